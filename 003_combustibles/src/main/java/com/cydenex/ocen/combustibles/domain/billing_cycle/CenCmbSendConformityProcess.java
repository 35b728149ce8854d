package com.cydenex.ocen.combustibles.domain.billing_cycle;

import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.combustibles.domain.bill.pay_fact.CenCmbBillVisa;
import com.cydenex.ocen.combustibles.domain.common.CenCmbVerifications;
import com.cydenex.ocen.combustibles.domain.sie.CenCmbSieCcInterfaceHelper;
import com.cydenex.ocen.combustibles.domain.sie.CenCmbSieCcInterfaceParams;
import com.cydenex.ocen.combustibles.domain.sie.CenCmbSieUtil;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFactMulticoncPadre;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFacturas;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.billing_cycle.CenCmbSendConformityProcessExtendedRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.billing_cycle.CenCmbSendConformityProcessRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.billing_cycle.ICenCmbSendConformityProcessRequest;
import com.cydenex.ocen.combustibles.util.CenCmbExceptions;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.DocumentFactoryDOMImpl;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Profile;
import isf.servlets.Session;
import isf.servlets.User;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Builds the conformity request for one invoice, sends it to SIE and reports whether SIE answered
 * without an error code. Every caller-identity value used in the request document is fixed at
 * construction.
 */
public class CenCmbSendConformityProcess {

	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * Constructor
	 * 
	 * 
	 * @param conn
	 *            DB Connection
	 * @param log
	 *            Logger
	 * @param userId
	 *            System user id
	 */
	public CenCmbSendConformityProcess(Connection conn, Log log, long profileId, String userName, long userId,
			Country country, Language language, String sessionId, String sessionAuthorityId, CenRqHeaderData header,
			ResourceBundle errorBundle) {
		_conn = conn;
		_log = log;
		_profileId = profileId;
		_userName = userName;
		_userId = userId;
		_cCountry = country;
		// Country and language must not be null, because their codes are read here once and reused
		// for every query and document.
		_countryCode = country.getCountryCode();
		_lLanguage = language;
		_languageCode = language.getLanguageCode();
		_sessionId = sessionId;
		_sessionAuthorityId = sessionAuthorityId;
		_header = header;
		_errorBundle = errorBundle;
	} // constructor

	/*
	 * PROPERTIES
	 */
	private Connection _conn = null; // To be passed into constructor
	private Log _log = null; // To be passed into constructor
	private CenRqHeaderData _header = null; // To be passed into constructor

	private ResourceBundle _errorBundle = null; // To be passed into constructor
	private long _profileId = 0; // To be passed into constructor
	private String _userName = null; // To be passed into constructor
	private long _userId = 0; // To be passed into constructor
	private Country _cCountry; // To be passed into constructor
	private String _countryCode = null; // To be passed into constructor
	private Language _lLanguage;
	private String _languageCode = null; // To be passed into constructor
	private String _sessionId = null;
	private String _sessionAuthorityId = null;

	/** CMB_Set_Empty_ref_int1 property id */
	private String SET_EMPTY_REFINT1 = "CMB_Set_Empty_ref_int1";

	/*
	 * METHODS
	 */

	/**
	 * sendingProcess
	 * 
	 * Send Rectification to SIE
	 * 
	 * @param cmbSendConformityProcess
	 * 
	 * 
	 * @param long lIdFactura
	 * 
	 * @return boolean
	 * 
	 * @exception GcqsQuerySystemException
	 * @exception BusinessRuleException
	 * @exception InvalidRequest
	 * @exception SQLException
	 * 
	 */
	public boolean sendingProcess(CenCmbSendConformityProcess cmbSendConformityProcess, long lIdFactura)
			throws GcqsQuerySystemException, BusinessRuleException, InvalidRequest, SQLException {
		// The document is built by the instance passed in, not by this one. Only logging and error
		// translation in the send step use this instance's log and bundle.
		Document document = cmbSendConformityProcess.getParameter(lIdFactura);
		return sendingProcess(cmbSendConformityProcess, document);
	}

	/**
	 * sendingProcessMultiBill
	 * 
	 * Send Rectification to SIE
	 * 
	 * @param cmbSendConformityProcess
	 * 
	 * 
	 * @param long lIdFactura
	 * 
	 * @return boolean
	 * 
	 * @exception GcqsQuerySystemException
	 * @exception BusinessRuleException
	 * @exception InvalidRequest
	 * @exception SQLException
	 * 
	 */
	public boolean sendingProcessMultiBill(CenCmbSendConformityProcess cmbSendConformityProcess, long lIdFactura)
			throws GcqsQuerySystemException, BusinessRuleException, InvalidRequest, SQLException {
		// The multi-concept parent invoice is read instead of CencmbFacturas; the send step after
		// that is shared.
		Document document = cmbSendConformityProcess.getParameterFMC(lIdFactura);
		return sendingProcess(cmbSendConformityProcess, document);

	}

	/**
	 * sendingProcess
	 * 
	 * Send Rectification to SIE
	 * 
	 * @param cmbSendConformityProcess
	 * 
	 * 
	 * @param Document document
	 * 
	 * @return boolean
	 * 
	 * @exception GcqsQuerySystemException
	 * @exception BusinessRuleException
	 * @exception InvalidRequest
	 * @exception SQLException
	 * 
	 */
	public boolean sendingProcess(CenCmbSendConformityProcess cmbSendConformityProcess, Document document)
			throws GcqsQuerySystemException, BusinessRuleException, InvalidRequest, SQLException {
		boolean booSending = false;
		CenCmbSendConformityProcessRequestDOMImpl rqConformity = new CenCmbSendConformityProcessRequestDOMImpl(document);
		new CenCmbSendConformityProcessServlet();
		try {
			ICenCmbSendConformityProcessRequest rq = rqConformity;
			CenCmbSendConformityProcessExtendedRequestDOMImpl result = new CenCmbSendConformityProcessExtendedRequestDOMImpl();

			/*
			 * Validates request
			 */
			rq.validateMandatoryFields();

			/*
			 * Invokes business process
			 */
			ArrayList al_invInf = cmbSendConformityProcess.sendConformityProcess(rq);

			/*
			 * Sets result
			 */
			cmbSendConformityProcess.setResult(al_invInf, result);

			/*
			 * Check if the invoice has been sent correctly
			 */
			if (result.getErrorCode().equals("")) {
				booSending = true;
			}

		} catch (MissingMandatoryFieldException mmfe) {
			_log.error(mmfe.getMessage());
			throw CenCmbExceptions.getBusinessRuleException(mmfe, _errorBundle);
		} catch (InvalidValueFormatException ivfe) {
			_log.error(ivfe.getMessage());
			throw CenCmbExceptions.getBusinessRuleException(ivfe, _errorBundle);
		} catch (InvalidRequest irq) {
			_log.error(irq.getMessage());
			throw CenCmbExceptions.getBusinessRuleException(irq, _errorBundle);
		} catch (InvalidResult irs) {
			_log.error(irs.getMessage());
			throw CenCmbExceptions.getBusinessRuleException(irs, _errorBundle);
		} catch (SQLException sqle) {
			_log.error(sqle.getMessage());
			throw CenCmbExceptions.getBusinessRuleException(sqle, _errorBundle);
		} catch (GcgcCorruptedRegisterException cre) {
			_log.error(cre.getMessage());
			throw CenCmbExceptions.getBusinessRuleException(cre, _errorBundle);
		} catch (GcqsQuerySystemException qse) {
			_log.error(qse.getMessage());
			throw CenCmbExceptions.getBusinessRuleException(qse, _errorBundle);
		} catch (BusinessRuleException bre) {
			_log.error(bre.getMessage());
			throw bre;
		} catch (Exception exc) {
			_log.error(exc.getMessage());
		}

		return booSending;
	}

	/**
	 * getParameter
	 * 
	 * Get the parameter variables
	 * 
	 * 
	 * @param long lNBill
	 * 
	 * @return Document document
	 * 
	 * @exception SQLException
	 * @exception InvalidRequest
	 * @exception BusinessRuleException
	 * @exception GcqsQuerySystemException
	 * 
	 */
	public Document getParameter(long lNBill)
			throws SQLException, InvalidRequest, SQLException, SQLException, BusinessRuleException, InvalidRequest,
			SQLException, InvalidRequest, SQLException, GcqsQuerySystemException, InvalidRequest, SQLException {

		String strEmpresa = null;
		String strNif = null;
		String strDocTerc = null;
		String strCodFactura = null;
		String strPedido = null;
		String strImporte = null;
		String strMoneda = null;
		String strFechaVencim = null;
		String strRefInt1 = null;
		String strDato1 = null;
		String strDato2 = null;
		String strDato3 = null;
		String strDato4 = null;
		String strDato5 = null;
		String strFacturaOMEL = null;
		String strFacturaOCEN = null;
		String strObservaciones = null;
		CencmbFacturas fac = new CencmbFacturas();
		boolean booHasTransits = false;
		String strType = null;
		long lTypeCoal = 0;
		long lSubtypeCoal = 0;

		fac = CencmbFacturas.read(_conn, lNBill);

		/*
		 * Codigo empresa SIE
		 */
		strEmpresa = CenCmbSieCcInterfaceHelper.rellenarDerecha(fac.getCodEmpresaSie(), ' ', 2);

		Object[] record = null;
		Iterator iterator = null;

		Object[][] obQueryValue = new Object[1][1];
		obQueryValue[0][0] = new Long(fac.getNSumin());
		List vec_QS = CenCmbVerifications.callQuerySystem(obQueryValue, "CENCMB_GET_SUPPLIER_METHOD", _userName,
				_languageCode.toUpperCase(), _countryCode, _userId, _profileId, _errorBundle, _conn);

		// Only the first query result list is used, and only its first row. If the query returns
		// no rows, strNif stays null.
		List queryNumberOne = (List) vec_QS.get(0);
		if (queryNumberOne.size() > 0) {
			iterator = queryNumberOne.iterator();
			while (iterator.hasNext()) {
				record = (Object[]) iterator.next();
				// A first row with fewer than three columns, or with an empty third column, stops
				// the build with errorNifNotFound. No later rows are tried.
				if (record == null || record.length < 3 || record[2] == null) {
					String errorNoExisteSuministrador = _errorBundle.getString("errorNifNotFound");
					throw new BusinessRuleException(errorNoExisteSuministrador, 1);
				}
				strNif = CenCmbSieCcInterfaceHelper.rellenarDerecha(record[2].toString(), ' ', 10);
				break;
			}
		}

		/*
		 * Documento terceros
		 */
		strDocTerc = CenCmbSieCcInterfaceHelper.rellenarDerecha(fac.getDocSum(), ' ', 20);

		/*
		 * Documento. Num. Factura combustible
		 */
		strCodFactura = CenCmbSieCcInterfaceHelper.rellenarDerecha(fac.getCodFactura(), ' ', 16);

		/*
		 * Num. Pedido. NIF Agente Retenedor
		 */
		strPedido = CenCmbSieCcInterfaceHelper.rellenarDerecha(fac.getPedido(), ' ', 11);

		/*
		 * Importe factura: se envía el importe recargo si está marcado el check
		 */
		double importeSend = fac.getImpFact();
		// The surcharge amount replaces the invoice amount only when the check flag is present and
		// equals 1. A null flag or any other value sends getImpFact.
		if (!fac.isNullCheckImporteRecargo() && fac.getCheckImporteRecargo() == 1) {
			importeSend = fac.getImporteRecargo();
		} // if
		// getParameterFMC uses the same 13 and 3 arguments, so both invoice kinds produce the same
		// amount layout.
		strImporte = CenCmbSieCcInterfaceHelper.getSieFromDecimal(importeSend, 13, 3);

		/*
		 * Moneda de la factura
		 */
		Vector vTab = null;
		// The currency code is looked up in table C93 for the upper-cased session language. Quotes
		// in the language code are doubled so they stay inside the literal. If nothing matches,
		// strMoneda stays null.
		vTab = CenbdtTabla.search(_conn, "IDTAB = 'C93' AND COD = '" + fac.getNMonedaFact() + "' AND COD_IDIOMA = '"
				+ _languageCode.toUpperCase().replace("'", "''") + "'", "");

		if (vTab.size() > 0) {
			CenbdtTabla tab = new CenbdtTabla();
			tab = (CenbdtTabla) vTab.get(0);
			// Unlike getParameterFMC, this path does not check for a null description before
			// filling it.
			strMoneda = CenCmbSieCcInterfaceHelper.rellenarDerecha(tab.getDes(), ' ', 2);
		}

		/*
		 * Fecha vencimiento: da la fecha de corte correspondiente en el formato
		 * de SIE
		 */
		strFechaVencim = CenCmbSieCcInterfaceHelper.getDateSie(fac.getFecVencimiento());

		/*
		 * Si la propiedad CMB_Set_Empty_ref_int1 == N se calcula la referencia
		 * interna; si == S se rellena con espacios
		 */
		if (CenCmbShared.getGlobalCteString(_conn, SET_EMPTY_REFINT1, _errorBundle).equals("N")) {

			// The delivery document type and the fuel type and subtype are passed only when the
			// supply unit has transits. Otherwise they are an empty type and zeros.
			booHasTransits = CenCmbBillVisa.hasTransits(_conn, fac.getNUnidadSumin());

			/*
			 * Obtenemos los valores correspondientes del CenCmbUsSumin para
			 * saber el tipo y subtipo de combustible
			 */
			CencmbUnidadSumin cus = new CencmbUnidadSumin();
			cus = CencmbUnidadSumin.read(_conn, fac.getNUnidadSumin());

			strType = booHasTransits ? "CMB_SIE_DOC_SOPORTE_DELIVERY" : "";
			lTypeCoal = booHasTransits ? cus.getCodTipoCombustible() : 0;
			lSubtypeCoal = booHasTransits ? cus.getCodSubtipoCombustible() : 0;
			strRefInt1 = CenCmbSieUtil.getReferenceInternal(_conn, fac.getFecFactura(), fac.getNUnidadSumin(), strType,
					lTypeCoal, lSubtypeCoal);

			/*
			 * Referencia interna
			 */
			strRefInt1 = CenCmbSieCcInterfaceHelper.rellenarDerecha(strRefInt1, ' ', 12);

		} else if (CenCmbShared.getGlobalCteString(_conn, SET_EMPTY_REFINT1, _errorBundle).equals("S")) {
			strRefInt1 = CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 12);
		}

		/*
		 * Datos integración
		 */
		strDato1 = CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 11);
		strDato2 = CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 11);
		strDato3 = CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 11);
		strDato4 = CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 11);
		strDato5 = CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 11);

		/*
		 * Si la factura debe incluirse o no en posterior proceso de publicación
		 * de datos en la WEB
		 */
		strFacturaOMEL = " ";

		/*
		 * Si la factura debe incluirse en posterior proceso de comprobación de
		 * reparto de impuestos
		 */
		strFacturaOCEN = "S";

		/*
		 * Observaciones de la factura
		 */
		strObservaciones = CenCmbSieCcInterfaceHelper.rellenarDerecha(fac.getObservaciones(), ' ', 240);

		/*
		 * Prepare the input parameters
		 */

		User user = new User();
		user.setId(_userId);
		user.setName(_userName);
		Profile profile = new Profile();
		profile.setId(_profileId);
		// The session built from the stored user, profile, country and language is what the
		// document factory uses to build the new document. The Method is empty, matching the empty
		// method attribute below.
		Session session = new Session(user, _cCountry, _lLanguage, profile, new Method());

		DocumentFactoryDOMImpl documentFactoryDOMImpl = new DocumentFactoryDOMImpl();
		Document document = documentFactoryDOMImpl.createNewDocument(session);

		Node myNode;
		document.createElement("content");
		// Fields are written only under the content node found in the factory's document. When
		// getNodeByKey returns null, the document is returned with no identity attributes and no
		// invoice fields.
		myNode = DOMHelper.getNodeByKey(document, "content");

		if (myNode != null) {
			// These attributes carry the caller identity held by this instance, not anything read
			// from the invoice.
			DOMHelper.insertNewAttribute((Element) myNode, "user", Long.toString(_userId));
			DOMHelper.insertNewAttribute((Element) myNode, "userName", _userName);
			DOMHelper.insertNewAttribute((Element) myNode, "language", _languageCode);
			DOMHelper.insertNewAttribute((Element) myNode, "country", _countryCode);
			DOMHelper.insertNewAttribute((Element) myNode, "method", "");
			DOMHelper.insertNewAttribute((Element) myNode, "sessionId", _sessionId);
			DOMHelper.insertNewAttribute((Element) myNode, "authorityId", _sessionAuthorityId);

			// empresa.
			DOMHelper.insertNewChildElementEscaped((Element) myNode, "empresa",
					strEmpresa);

			// nif
			DOMHelper.insertNewChildElementEscaped((Element) myNode, "nif",
					strNif);

			// doc_terc
			DOMHelper.insertNewChildElementEscaped((Element) myNode, "doc_terc",
					strDocTerc);

			// cod_factura
			DOMHelper.insertNewChildElementEscaped((Element) myNode,
					"cod_factura", strCodFactura);

			// pedido
			DOMHelper.insertNewChildElementEscaped((Element) myNode, "pedido",
					strPedido);

			// importe
			DOMHelper.insertNewChildElementEscaped((Element) myNode, "importe",
					strImporte);

			// moneda
			DOMHelper.insertNewChildElementEscaped((Element) myNode, "moneda",
					strMoneda);

			// fecha_vencim
			DOMHelper.insertNewChildElementEscaped((Element) myNode,
					"fecha_vencim", strFechaVencim);

			// ref_int1
			DOMHelper.insertNewChildElementEscaped((Element) myNode, "ref_int1",
					strRefInt1);

			// dato1
			DOMHelper.insertNewChildElementEscaped((Element) myNode, "dato1",
					strDato1);

			// dato2
			DOMHelper.insertNewChildElementEscaped((Element) myNode, "dato2",
					strDato2);

			// dato3
			DOMHelper.insertNewChildElementEscaped((Element) myNode, "dato3",
					strDato3);

			// dato4
			DOMHelper.insertNewChildElementEscaped((Element) myNode, "dato4",
					strDato4);

			// dato5
			DOMHelper.insertNewChildElementEscaped((Element) myNode, "dato5",
					strDato5);

			// factura_omel
			DOMHelper.insertNewChildElementEscaped((Element) myNode,
					"factura_omel", strFacturaOMEL);

			// factura_ocen
			DOMHelper.insertNewChildElementEscaped((Element) myNode,
					"factura_ocen", strFacturaOCEN);

			// observaciones
			DOMHelper.insertNewChildElementEscaped((Element) myNode,
					"observaciones", strObservaciones);

		}

		return document;
	}

	/**
	 * getParameterFMC
	 * 
	 * Get the parameter variables
	 * 
	 * 
	 * @param long lNBill
	 * 
	 * @return Document document
	 * 
	 * @exception SQLException
	 * @exception InvalidRequest
	 * @exception BusinessRuleException
	 * @exception GcqsQuerySystemException
	 * 
	 */
	public Document getParameterFMC(long lNBill)
			throws SQLException, BusinessRuleException, InvalidRequest, GcqsQuerySystemException {

		String strEmpresa = null;
		String strNif = null;
		String strDocTerc = null;
		String strCodFactura = null;
		String strPedido = null;
		String strImporte = null;
		String strMoneda = null;
		String strFechaVencim = null;
		String strRefInt1 = null;
		String strDato1 = null;
		String strDato2 = null;
		String strDato3 = null;
		String strDato4 = null;
		String strDato5 = null;
		String strFacturaOMEL = null;
		String strFacturaOCEN = null;
		String strObservaciones = null;
		CencmbFactMulticoncPadre fac = new CencmbFactMulticoncPadre();
		String strType = null;
		long lTypeCoal = 0;
		long lSubtypeCoal = 0;
		long lNUnidadSumin = 0;

		// The multi-concept parent invoice supplies the same fields as getParameter, except for
		// the ones noted below.
		fac = CencmbFactMulticoncPadre.read(_conn, lNBill);

		/*
		 * Codigo empresa SIE
		 */
		strEmpresa = CenCmbSieCcInterfaceHelper.rellenarDerecha(fac.getCodEmpresaSie(), ' ', 2);

		Object[] record = null;
		Iterator iterator = null;

		Object[][] obQueryValue = new Object[1][1];
		obQueryValue[0][0] = new Long(fac.getNSumin());
		List vec_QS = CenCmbVerifications.callQuerySystem(obQueryValue, "CENCMB_GET_SUPPLIER_METHOD", _userName,
				_languageCode.toUpperCase(), _countryCode, _userId, _profileId, _errorBundle, _conn);

		List queryNumberOne = (List) vec_QS.get(0);
		if (queryNumberOne.size() > 0) {
			iterator = queryNumberOne.iterator();
			while (iterator.hasNext()) {
				record = (Object[]) iterator.next();
				if (record == null || record.length < 3 || record[2] == null) {
					String errorNoExisteSuministrador = _errorBundle.getString("errorNifNotFound");
					throw new BusinessRuleException(errorNoExisteSuministrador, 1);
				}
				strNif = CenCmbSieCcInterfaceHelper.rellenarDerecha(record[2].toString(), ' ', 10);
				break;
			}
		}

		/*
		 * Documento terceros
		 */
		strDocTerc = CenCmbSieCcInterfaceHelper.rellenarDerecha(fac.getDocSum(), ' ', 20);

		/*
		 * Documento. Num. Factura combustible
		 */
		strCodFactura = CenCmbSieCcInterfaceHelper.rellenarDerecha(fac.getCodFactura(), ' ', 16);

		/*
		 * Num. Pedido. NIF Agente Retenedor
		 */
		strPedido = CenCmbSieCcInterfaceHelper.rellenarDerecha(fac.getPedido(), ' ', 11);

		/*
		 * Importe factura
		 */
		strImporte = CenCmbSieCcInterfaceHelper.getSieFromDecimal(fac.getImporteFact(), 13, 3);

		/*
		 * Moneda de la factura
		 */
		Vector vTab = null;
		vTab = CenbdtTabla.search(_conn, "IDTAB = 'C93' AND COD = '" + fac.getNMonedaFact() + "' AND COD_IDIOMA = '"
				+ _languageCode.toUpperCase().replace("'", "''") + "'", "");

		if (vTab.size() > 0) {
			CenbdtTabla tab = new CenbdtTabla();
			tab = (CenbdtTabla) vTab.get(0);
			// A null description becomes two blanks rather than being passed to the fill call.
			if (tab.isNullDes()) {
				strMoneda = CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 2);
			} else {
				strMoneda = CenCmbSieCcInterfaceHelper.rellenarDerecha(tab.getDes(), ' ', 2);
			}
		}

		/*
		 * Fecha vencimiento: da la fecha de corte correspondiente en el formato
		 * de SIE
		 */
		strFechaVencim = CenCmbSieCcInterfaceHelper.getDateSie(fac.getFecPago());

		/*
		 * Si la propiedad CMB_Set_Empty_ref_int1 == N se calcula la referencia
		 * interna; si == S se rellena con espacios
		 */
		if (CenCmbShared.getGlobalCteString(_conn, SET_EMPTY_REFINT1, _errorBundle).equals("N")) {

			// The internal reference is always computed with supply unit 0, an empty type, and
			// zero fuel type and subtype. No transit lookup is done for this invoice kind.
			strType = "";
			lTypeCoal = 0;
			lSubtypeCoal = 0;
			strRefInt1 = CenCmbSieUtil.getReferenceInternal(_conn, fac.getFecFactura(), lNUnidadSumin, strType,
					lTypeCoal, lSubtypeCoal);

			/*
			 * Referencia interna
			 */
			strRefInt1 = CenCmbSieCcInterfaceHelper.rellenarDerecha(strRefInt1, ' ', 12);

		} else if (CenCmbShared.getGlobalCteString(_conn, SET_EMPTY_REFINT1, _errorBundle).equals("S")) {
			strRefInt1 = CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 12);
		}

		/*
		 * Datos integración
		 */
		strDato1 = CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 11);
		strDato2 = CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 11);
		strDato3 = CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 11);
		strDato4 = CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 11);
		strDato5 = CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 11);

		/*
		 * Si la factura debe incluirse o no en posterior proceso de publicación
		 * de datos en la WEB
		 */
		strFacturaOMEL = " ";

		/*
		 * Si la factura debe incluirse en posterior proceso de comprobación de
		 * reparto de impuestos
		 */
		strFacturaOCEN = "S";

		/*
		 * Observaciones de la factura
		 */
		strObservaciones = CenCmbSieCcInterfaceHelper.rellenarDerecha(fac.getObservaciones(), ' ', 240);

		/*
		 * Prepare the input parameters
		 */

		User user = new User();
		user.setId(_userId);
		user.setName(_userName);
		Profile profile = new Profile();
		profile.setId(_profileId);
		Session session = new Session(user, _cCountry, _lLanguage, profile, new Method());

		DocumentFactoryDOMImpl documentFactoryDOMImpl = new DocumentFactoryDOMImpl();
		Document document = documentFactoryDOMImpl.createNewDocument(session);

		Node myNode;
		document.createElement("content");
		myNode = DOMHelper.getNodeByKey(document, "content");

		if (myNode != null) {
			DOMHelper.insertNewAttribute((Element) myNode, "user", Long.toString(_userId));
			DOMHelper.insertNewAttribute((Element) myNode, "userName", _userName);
			DOMHelper.insertNewAttribute((Element) myNode, "language", _languageCode);
			DOMHelper.insertNewAttribute((Element) myNode, "country", _countryCode);
			DOMHelper.insertNewAttribute((Element) myNode, "method", "");
			DOMHelper.insertNewAttribute((Element) myNode, "sessionId", _sessionId);
			DOMHelper.insertNewAttribute((Element) myNode, "authorityId", _sessionAuthorityId);

			// empresa.
			DOMHelper.insertNewChildElementEscaped((Element) myNode, "empresa",
					strEmpresa);

			// nif
			DOMHelper.insertNewChildElementEscaped((Element) myNode, "nif",
					strNif);

			// doc_terc
			DOMHelper.insertNewChildElementEscaped((Element) myNode, "doc_terc",
					strDocTerc);

			// cod_factura
			DOMHelper.insertNewChildElementEscaped((Element) myNode,
					"cod_factura", strCodFactura);

			// pedido
			DOMHelper.insertNewChildElementEscaped((Element) myNode, "pedido",
					strPedido);

			// importe
			DOMHelper.insertNewChildElementEscaped((Element) myNode, "importe",
					strImporte);

			// moneda
			DOMHelper.insertNewChildElementEscaped((Element) myNode, "moneda",
					strMoneda);

			// fecha_vencim
			DOMHelper.insertNewChildElementEscaped((Element) myNode,
					"fecha_vencim", strFechaVencim);

			// ref_int1
			DOMHelper.insertNewChildElementEscaped((Element) myNode, "ref_int1",
					strRefInt1);

			// dato1
			DOMHelper.insertNewChildElementEscaped((Element) myNode, "dato1",
					strDato1);

			// dato2
			DOMHelper.insertNewChildElementEscaped((Element) myNode, "dato2",
					strDato2);

			// dato3
			DOMHelper.insertNewChildElementEscaped((Element) myNode, "dato3",
					strDato3);

			// dato4
			DOMHelper.insertNewChildElementEscaped((Element) myNode, "dato4",
					strDato4);

			// dato5
			DOMHelper.insertNewChildElementEscaped((Element) myNode, "dato5",
					strDato5);

			// factura_omel
			DOMHelper.insertNewChildElementEscaped((Element) myNode,
					"factura_omel", strFacturaOMEL);

			// factura_ocen
			DOMHelper.insertNewChildElementEscaped((Element) myNode,
					"factura_ocen", strFacturaOCEN);

			// observaciones
			DOMHelper.insertNewChildElementEscaped((Element) myNode,
					"observaciones", strObservaciones);
		}

		return document;
	}

	/**
	 * sendConformityProcess
	 * 
	 * Send the Rectification to SIE
	 * 
	 * @param rq
	 *            Request with the input parameters
	 * 
	 * @return ArrayList containing the sieOutputString, the resultErrorCode and
	 *         the resultErrorDesc
	 * 
	 * @exception MissingMandatoryFieldException
	 *                Check the functional specification for the list of
	 *                mandatory request fields
	 * 
	 * @exception InvalidValueFormatException
	 *                Check the functional specification for the list of request
	 *                fields asked for special formats
	 * 
	 * @exception InvalidRequest
	 * 
	 * @exception SQLException
	 * 
	 */
	public ArrayList sendConformityProcess(ICenCmbSendConformityProcessRequest rq)
			throws MissingMandatoryFieldException, InvalidValueFormatException, InvalidRequest, InvalidResult,
			SQLException, GcgcCorruptedRegisterException, BusinessRuleException, GcqsQuerySystemException {

		// The request is sent without further checks here; sendingProcess has already run
		// validateMandatoryFields.
		_log.trace("BEGIN sendConformityProcess");

		CenCmbSieCcInterfaceParams params = null;
		params = new CenCmbSieCcInterfaceParams(_conn, _errorBundle);
		/*
		 * Gets the SIE helper
		 */

		CenCmbSieCcInterfaceHelper sieCcInterfaceHelper = new CenCmbSieCcInterfaceHelper(_conn, _log, _header,
				_errorBundle);

		/*
		 * Creates the output message and send it
		 */
		ArrayList al_returnData = sieCcInterfaceHelper.getOutConformityProcessOpenlink(rq,
				params.getConformityProcessICode(), params);

		_log.trace("END sendConformityProcess");

		return al_returnData;
	}

	/**
	 * al_invInf must hold at least three String entries, in the order SIE output, error code,
	 * error description. A shorter list throws IndexOutOfBoundsException, and a non-String entry
	 * throws ClassCastException.
	 */
	public void setResult(ArrayList al_invInf, CenCmbSendConformityProcessExtendedRequestDOMImpl result)
			throws InvalidResult {
		result.setSieOutput((String) al_invInf.get(0));
		result.setErrorCode((String) al_invInf.get(1));
		result.setErrorDesc((String) al_invInf.get(2));
	}

} // class CenCmbSendConformityProcess
