/*
 * Sends a permit request (PCI) for a work order to an external SOAP service and then runs the
 * workflow actions configured for it. executeBusiness wraps executeBusinessImpl in a manual
 * transaction and turns each checked exception into a CenBusinessRuleException.
 * executeBusinessImpl builds the result and delegates to enviarPci. enviarPci reads the work order
 * and both PCI records, has crearXml render them as XML text, parses that text into a DOM and
 * sends its root element through ServiceSoapStub.altaPCI. It copies the reply code into the
 * result, then executes the mapped CenbdtWfAction for each matching CenmanAccionesEntidad row, in
 * "orden" order.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.bdi.persistence.CenbdtWfAction;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanAccionesEntidad;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPciBasicData;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPciAdvancedInfo;
import com.cydenex.ocen.man.maint_exec.servlets.AltaPCIXml;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmEnvioPetPciCicResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmEnvioPetPciResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmEnvioPetPciRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmEnvioPetPciResult;
import com.cydenex.ocen.man.maint_exec.servlets.ServiceSoapStub;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.io.IOException;
import java.io.StringReader;
import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.axis.message.MessageElement;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class CenManEnvioPetPciService extends CenManStandardService {

	/**
	 * These keys are passed to Exception_helper as both code and message; _ERR_CORRUPT_REG and
	 * _ERR_WEBSERVICE are also resolved through object.getBundleValue before use.
	 */
	private static final String _ERROR_METHOD = "ErrorWhileExecutingMethod";
	private static final String _ERROR_XML = "InvalidRequestXMLFormat";
	private static final String _ERR_CORRUPT_REG = "CorruptedRegister";
	/**
	 * Prefix for the log lines written when parsing the generated XML or calling the SOAP service
	 * fails.
	 */
	private static final String _ERROR_AGER = "Error llamada a CIC: ";
	private static final String _ERR_WEBSERVICE = "ErrorWebserviceCall";
	/**
	 * crearXml compares the PCI description against these values to choose tipoPci: TipoPermAlm
	 * gives 1, TipoPermSol 2, TipoPermRot 3 and TipoPermInt 4.
	 */
	private static final String _PERM_ALM = "TipoPermAlm";
	private static final String _PERM_SOL = "TipoPermSol";
	private static final String _PERM_ROT = "TipoPermRot";
	private static final String _PERM_INT = "TipoPermInt";
	/**
	 * Filter values for the CenmanAccionesEntidad search in enviarPci; _ACCION_PCI is inserted
	 * unquoted, as a numeric COD_ACCION.
	 */
	private static final String _COD_ENTIDAD_OPE = "PCI";
	private static final String _ACCION_PCI = "1";

	// ----------------------------------------------------------------------------

	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	// ---------------------------------------------------------------------------
	// IMPLEMENTATIONS
	// ---------------------------------------------------------------------------

	public CenManEnvioPetPciService() {
		super();
	}

	// ---------------------------------------------------------------------------
	protected Result getResult(ExecuteObject object) throws com.cydenex.ocen.util.CenBusinessRuleException {
		// Expects executeBusiness to have stored an ICenManEmEnvioPetPciResult as the business
		// object; an object of any other type would make this cast throw ClassCastException.
		return (ICenManEmEnvioPetPciResult) object.getBusinessObject();
	}

	// ---------------------------------------------------------------------------
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		try {
			// Auto-commit is switched off so that database writes made through this connection
			// during the call, including the workflow actions, are committed together at the end.
			object.getConnection().setAutoCommit(false);
			executeBusinessImpl(object);
			object.getConnection().commit();
		} catch (InvalidResult e) {
			// Request and result format problems all map to code -100 with the _ERROR_XML key,
			// while SQL and query-system errors below map to _ERROR_METHOD.
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML,
					_ERROR_XML);
		} catch (MissingMandatoryFieldException e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML,
					_ERROR_XML);
		} catch (InvalidValueFormatException e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML,
					_ERROR_XML);
		} catch (SQLException e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_METHOD,
					_ERROR_METHOD);
		} catch (InvalidRequest e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML,
					_ERROR_XML);
		} catch (GcgcCorruptedRegisterException e) {
			// Only the corrupted-register case gets a localized message, formatted from the bundle
			// text with argument 0.
			String strMessage = String_helper.format(object.getBundleValue(_ERR_CORRUPT_REG), 0);
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERR_CORRUPT_REG,
					strMessage);
		} catch (BusinessRuleException e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML,
					_ERROR_XML);
		} catch (GcqsQuerySystemException e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_METHOD,
					_ERROR_METHOD);
		} finally {
			try {
				// Rollback runs on every exit. After a successful commit nothing is pending; on a
				// failure it discards partial writes. A rollback error is only logged, so it does
				// not replace the exception already propagating.
				object.getConnection().rollback();
			} catch (SQLException ex) {
				Log.getInstance().error("Error rollback:" + ex.getMessage());
			}
		}
	}

	// -----------------------------------------------------------------------
	private void executeBusinessImpl(ExecuteObject object)
			throws InvalidResult, MissingMandatoryFieldException, InvalidValueFormatException, SQLException,
			InvalidRequest, InvalidResult, GcgcCorruptedRegisterException, BusinessRuleException, GcqsQuerySystemException {

		ICenManEmEnvioPetPciRequest rq = (ICenManEmEnvioPetPciRequest) (ICenManEmEnvioPetPciRequest) object.getRequest();
		ICenManEmEnvioPetPciResult.Global res = new ICenManEmEnvioPetPciResult.Global();
		ICenManEmEnvioPetPciResult result = new CenManEmEnvioPetPciResultDOMImpl();
		// enviarPci fills res, and only afterwards is res attached to result and stored in object,
		// so getResult sees a result only when enviarPci returned normally.
		enviarPci(rq, res, object);
		result.setGlobal(res);
		object.setBusinessObject(result);
	}

	// -----------------------------------------------------
	private static void enviarPci(ICenManEmEnvioPetPciRequest request, ICenManEmEnvioPetPciResult.Global result,
			ExecuteObject object) throws InvalidRequest, SQLException, InvalidResult, GcgcCorruptedRegisterException,
			BusinessRuleException, GcqsQuerySystemException {

		// All three reads use ids from the request's OT node; the same idPci keys both PCI tables.
		CenmanEmOrdenTrabajo pOt = CenmanEmOrdenTrabajo.read(object.getConnection(),
				request.getGlobal().getNodeOt().getIdOt());

		CenmanEmOtPciBasicData pPciBasicData = CenmanEmOtPciBasicData.read(object.getConnection(),
				request.getGlobal().getNodeOt().getIdPci());

		CenmanEmPciAdvancedInfo pPciAdvacedInfo = CenmanEmPciAdvancedInfo.read(object.getConnection(),
				request.getGlobal().getNodeOt().getIdPci());

		AltaPCIXml petConsolaXml = null;
		String strResponse = null;
		ICenManEmEnvioPetPciResult.Global.NodeOt nodeGlobal = null;
		CenmanAccionesEntidad pactionent = null;
		CenbdtWfAction paction = null;

		try {
			// If either the work order or the basic PCI data is missing, nothing is sent, no
			// actions run and res keeps no OT node.
			if (pOt != null && pPciBasicData != null) {

				ServiceSoapStub stub = new ServiceSoapStub();

				petConsolaXml = new AltaPCIXml();

				// The SOAP request carries the permit as a single DOM element placed in
				// AltaPCIXml's any slot.
				MessageElement[] eleXml = new MessageElement[1];

				String strXml = crearXml(pPciBasicData, pPciAdvacedInfo, pOt,
						request.getGlobal().getNodeOt().getAccion(), object);

				Log.getInstance().info("XML:" + strXml);
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                // The parser rejects DOCTYPE declarations and does not load external entities,
                // external DTDs or XInclude content, so the generated text is read only as plain
                // markup.
                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);    
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                factory.setXIncludeAware(false);
                factory.setExpandEntityReferences(false);
                Document xmlDoc = factory.newDocumentBuilder().parse(new InputSource(new StringReader(strXml)));
			    
				Element element = xmlDoc.getDocumentElement();

				// copio en el altaPCI del stub
				eleXml[0] = new MessageElement(element);
				petConsolaXml.set_any(eleXml);

				// enviamos el xml
				Log.getInstance().info("Enviando a PCI, accion = " + request.getGlobal().getNodeOt().getAccion());
				Log.getInstance().info("OT, id_ot = " + pOt.getIdOt() + " ID_PCI = " + pPciBasicData.getIdPci());

				// This is a synchronous SOAP call to the URL held in CenManShared. The reply is
				// read as a two-character status code followed by optional error text.
				strResponse = stub.altaPCI(petConsolaXml, CenManShared.getManUrlCicIberdrola());
				Log.getInstance().info("Respuesta de CIC:" + strResponse);
				/* Si la respuesta no empieza por "00", habrá error */
				if (strResponse.startsWith("00")) {
					nodeGlobal = new ICenManEmEnvioPetPciResult.Global.NodeOt();
					// Ponemos ahora el codigo de respuesta obtenido.
					nodeGlobal.setCodigoPci(strResponse);
					result.setNodeOt(nodeGlobal);
				} else {
					nodeGlobal = new ICenManEmEnvioPetPciResult.Global.NodeOt();
					// Ponemos ahora el codigo de respuesta, que será el error encontrado.
					nodeGlobal.setCodigoPci(strResponse.substring(0, 2));
					if (strResponse.length() > 2)
						nodeGlobal.setDescErrorPci(strResponse.substring(2, strResponse.length()));
					result.setNodeOt(nodeGlobal);
				}
				// The actions run for success and error replies alike. The search selects rows for
				// entity PCI, action 1 and the work order's plant, ordered by orden.
				List<?> lstAcciones = CenmanAccionesEntidad.search(object.getConnection(), "COD_ENTIDAD = '" +
						CenManEnvioPetPciService._COD_ENTIDAD_OPE + "' AND COD_ACCION = " +
						CenManEnvioPetPciService._ACCION_PCI + " AND ID_SECUENCIAL_ELEMENTOS = " +
						pOt.getIdPlanta(), "orden");

				int numacciones = lstAcciones.size();
				Log.getInstance().info("Acciones encontradas = " + numacciones);
				// Recorremos las acciones existentes en las tablas de trazabilidad y ejecutamos las acciones asociadas
				for (int k = 0; k < numacciones; k++) {
					pactionent = (CenmanAccionesEntidad) lstAcciones.get(k);
					// Each entity action names a workflow action by its COD_DEVELOP. Only the
					// first matching workflow action is executed, and entity rows with no match
					// are skipped.
					List<?> lstActions = CenbdtWfAction.search(object.getConnection(),
							"COD_DEVELOP = '" + pactionent.getCodAccionWf() + "'", null);
					if (!lstActions.isEmpty()) {
						paction = (CenbdtWfAction) lstActions.get(0);
						Log.getInstance().info("Ejecutando acciones: " + paction.getCodDevelop());
						CenManAccionesWfHelper.ejecutarAccion(paction, pOt, Long.valueOf(-1L), object, "-1", "");
					}
				}
			}
		} catch (ParserConfigurationException ex) {
			// A parser configuration failure occurs before anything is sent. It is only logged, so
			// the method returns normally with no OT node and the transaction still commits.
			Log.getInstance().error("Error parsing XML:" + ex.getMessage());
		} catch (SAXException ex) {
			Log.getInstance().error(CenManEnvioPetPciService._ERROR_AGER + ex.getMessage());
			// Malformed generated XML aborts with the _ERR_WEBSERVICE bundle message;
			// executeBusiness lets that exception propagate after rolling back.
			throw new CenBusinessRuleException(-100,
					object.getBundleValue(CenManEnvioPetPciService._ERR_WEBSERVICE),
					object.getBundleValue(CenManEnvioPetPciService._ERR_WEBSERVICE));
		} catch (RemoteException rex) {
			Log.getInstance().error(CenManEnvioPetPciService._ERROR_AGER + rex.getMessage());
			throw new CenBusinessRuleException(-100,
					object.getBundleValue(CenManEnvioPetPciService._ERR_WEBSERVICE),
					object.getBundleValue(CenManEnvioPetPciService._ERR_WEBSERVICE));
		} catch (IOException ex) {
			Log.getInstance().error("Error parsing XML:" + ex.getMessage());
		}
	}

	// --------------------------------------------------------------------------------
	private static String crearXml(CenmanEmOtPciBasicData pPciBasicData, CenmanEmPciAdvancedInfo pPciAdvacedInfo,
			CenmanEmOrdenTrabajo pOt, long lAccion, ExecuteObject object)
			throws InvalidRequest, InvalidResult, SQLException, CenBusinessRuleException {

		String strRetorno = "";
		long lTipo = 0L;

		// A single timestamp is taken here, so both signature dates, when they are set, carry the
		// same value.
		Date dFecAct = new Date(System.currentTimeMillis());

		CenManEmEnvioPetPciCicResultDOMImpl result = new CenManEmEnvioPetPciCicResultDOMImpl();
		result.setUser(object.getRequest().getUser());
		result.setAccion(lAccion);
		result.setCodigo(pPciBasicData.getCodPci());
		// codigo tipo tarjeta
		if (pPciBasicData.getDescripcion().equals(CenManEnvioPetPciService._PERM_ALM))
			lTipo = 1L;
		if (pPciBasicData.getDescripcion().equals(CenManEnvioPetPciService._PERM_SOL))
			lTipo = 2L;
		if (pPciBasicData.getDescripcion().equals(CenManEnvioPetPciService._PERM_ROT))
			lTipo = 3L;
		if (pPciBasicData.getDescripcion().equals(CenManEnvioPetPciService._PERM_INT))
			lTipo = 4L;
		result.setTipoPci(lTipo);
		result.setNumeroDemanda(Long.valueOf(pPciAdvacedInfo.getNumDemanda()));
		result.setEmpresa(pOt.getEmpresaPci());
		result.setUnidad(pOt.getCodUnidad());
		// Optional columns are only copied when not null; the user ids are turned into user names,
		// or "" when no user row exists.
		if (!pOt.isNullIdUsuarioSolicitante())
			result.setSolicitante(CenManEnvioPetPciService.getUsuario(pOt.getIdUsuarioSolicitante(), object.getConnection()));
		if (!pOt.isNullIdUsuarioSupervisor())
			result.setSupervisor(CenManEnvioPetPciService.getUsuario(pOt.getIdUsuarioSupervisor(), object.getConnection()));
		if (!pPciAdvacedInfo.isNullTelSolicitante())
			result.setTelefono(pPciAdvacedInfo.getTelSolicitante());
		if (!pPciAdvacedInfo.isNullTelSupervisor())
			result.setTelefonoSupervisor(pPciAdvacedInfo.getTelSupervisor());
		if (!pPciAdvacedInfo.isNullLocalizacion())
			result.setLocalizacion(pPciAdvacedInfo.getLocalizacion());
		if (!pPciBasicData.isNullFechaInicio())
			result.setFechaInicioPrev(pPciBasicData.getFechaInicio());
		if (!pPciBasicData.isNullFechaFin())
			result.setFechaFinPrev(pPciBasicData.getFechaFin());
		if (!pPciAdvacedInfo.isNullListadoMateriales())
			result.setMateriales(pPciAdvacedInfo.getListadoMateriales());
		if (!pPciAdvacedInfo.isNullObservaciones())
			result.setObservaciones(pPciAdvacedInfo.getObservaciones());
		if (!pPciAdvacedInfo.isNullFirmaSolicitante()) {
			result.setFirmaSolicitante(pPciAdvacedInfo.getFirmaSolicitante());
			result.setFechaFirmaSolicitante(dFecAct);
		}
		if (!pPciAdvacedInfo.isNullFormacionProteccion())
			result.setFormacionProteccion(pPciAdvacedInfo.getFormacionProteccion());
		// The same element id feeds both mpl and equipoPci, so both receive the same functional
		// code, or "" when the element is not found.
		result.setMpl(CenManEnvioPetPciService.getCodFuncional(pOt.getIdSecuencialElementos(), object.getConnection()));
		if (!pPciAdvacedInfo.isNullEdificio())
			result.setEdificio(pPciAdvacedInfo.getEdificio());
		if (!pPciAdvacedInfo.isNullCubiculo())
			result.setCubiculo(pPciAdvacedInfo.getCubiculo());
		if (!pPciAdvacedInfo.isNullElevacion())
			result.setElevacion(pPciAdvacedInfo.getElevacion());
		// The six boolean flags are sent as 1 for true and 0 for false.
		result.setCortar(pPciAdvacedInfo.getFlgCortar()?new Long(1):new Long(0));
		result.setSoldar(pPciAdvacedInfo.getFlgSoldar()?new Long(1):new Long(0));
		result.setGeneracionLlama(pPciAdvacedInfo.getFlgGenLlama()?new Long(1):new Long(0));
		result.setGeneracionPolvo(pPciAdvacedInfo.getFlgGenPolvo()?new Long(1):new Long(0));
		result.setGeneracionGases(pPciAdvacedInfo.getFlgGenGases()?new Long(1):new Long(0));
		result.setGeneracionVapores(pPciAdvacedInfo.getFlgGenVapores()?new Long(1):new Long(0));
		if (!pPciAdvacedInfo.isNullGasEmpleado())
			result.setGas(pPciAdvacedInfo.getGasEmpleado());
		if (!pPciAdvacedInfo.isNullCodTipoBarrera())
			result.setTipoBarrera(
					CenManEnvioPetPciService.getDescBarrera(pPciAdvacedInfo.getCodTipoBarrera(), object.getConnection()));
		if (!pPciAdvacedInfo.isNullMplBarrera())
			result.setMplBarrera(pPciAdvacedInfo.getMplBarrera());
		if (!pPciAdvacedInfo.isNullFirmaResponsable()) {
			result.setFirmaResponsable(pPciAdvacedInfo.getFirmaResponsable());
			result.setFechaFirmaResponsable(dFecAct);
		}
		result.setEquipoPci(CenManEnvioPetPciService.getCodFuncional(pOt.getIdSecuencialElementos(), object.getConnection()));
		if (!pPciAdvacedInfo.isNullDesTrabajo())
			result.setDescripcion(pPciAdvacedInfo.getDesTrabajo());
		if (!pPciAdvacedInfo.isNullMroTarjeta())
			result.setMro(pPciAdvacedInfo.getMroTarjeta());
		if (!pPciAdvacedInfo.isNullTarjeta())
			result.setTarjeta(pPciAdvacedInfo.getTarjeta());

		// The XML text is produced by the DOM result object's toString, which enviarPci then
		// parses back into a Document.
		strRetorno = result.toString();
		return strRetorno;
	}

	// --------------------------------------------------------------------------
	private static String getCodFuncional(long lIdSecElementos, Connection conn) throws SQLException {

		// Returns "" rather than null when no element row exists, so callers can set the value
		// without a null check.
		String strReturn = "";
		CenbdeElementos pElem = CenbdeElementos.read(conn, lIdSecElementos);
		if (pElem != null)
			strReturn = pElem.getCodFuncional();
		return strReturn;
	}

	// ------------------------------------------------------------------------------------

	private static String getUsuario(long lUserId, Connection conn) throws SQLException {

		// Returns the user's name, or "" when no user row exists for the id.
		String strRetorno = "";
		GcssUser pUser = GcssUser.read(conn, lUserId);
		if (pUser != null)
			strRetorno = pUser.getName();
		return strRetorno;
	}

	// -------------------------------------------------------------------------------------
	private static String getDescBarrera(String strCod, Connection conn) throws SQLException {

		String strRetorno = "";
		CenbdtTabla pTabla = null;
		// The code is quoted through literalSql before being embedded, and only the first matching
		// row's description is used.
		List vTabla = CenbdtTabla.search(conn, "IDTAB = 'M4E' and COD = '" + literalSql(strCod) + "'",
				null);
		if (!vTabla.isEmpty()) {
			pTabla = (CenbdtTabla) vTabla.get(0);
			strRetorno = pTabla.getDes();
		}
		return strRetorno;
	}

	// -------------------------------------------------------------------------------------
	private static String literalSql(String strValor) {
		// Doubling single quotes keeps a value such as a'b intact inside an SQL literal as a''b;
		// null passes through unchanged.
		return strValor == null ? null : strValor.replace("'", "''");
	}

}
