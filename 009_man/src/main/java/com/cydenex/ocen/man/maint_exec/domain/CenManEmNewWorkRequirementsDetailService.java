package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManMethodShared;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmSolicitudTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanPersonal;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmNewWorkRdetResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmNewWorkRdetRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmNewWorkRdetResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Clase que manipula la creación de una solicitud en base de datos... El
 * resultado devuelve el dato mas importante la solicitud
 */
public class CenManEmNewWorkRequirementsDetailService extends CenManTraceService {
	private static final String DB_PROFILE = "dbcenman";

	/**
	 * Método que comienza la ejecución en el argumento Request
	 * 
	 * @param request
	 * @return Result
	 */
	public Result executeMaintenanceBusiness(Request request) throws InvalidValueFormatException,
																	 MissingMandatoryFieldException, DeviceException,
																	 InvalidRequest, CenBusinessRuleException,
																	 GcgcCorruptedRegisterException, InvalidResult,
																	 SQLException, GcqsQuerySystemException {
		Connection conn = null;
		// Resultado de una solicitud de trabajo
		ICenManEmNewWorkRdetResult.Global rGlobal = null;
		ICenManEmNewWorkRdetRequest newRequest = null;
		ICenManEmNewWorkRdetResult result = new CenManEmNewWorkRdetResultDOMImpl();
		result.setUser(request.getUser());
		// Controlamos todos los valores obligatorios de la solicitud
		newRequest = (ICenManEmNewWorkRdetRequest) request;
		// Mandatory fields are checked before any connection is taken, so an incomplete request
		// never touches the pool.
		newRequest.validateMandatoryFields();
		// Obtenemos los datos internacionalizados
		ResourceBundle resourceBundle = obtainBundle(request);
		conn = Pool.getInstance().getConnection(DB_PROFILE, this.getClass().getName());
		CenmanEmSolicitudTrabajo pCenmanEmSolicitudTrabajo = null;
		ICenManEmNewWorkRdetRequest.Global global = null;
		// The user id is stored as text in UpdateUser.
		String strUserId = "" + request.getUser().getId();
		String strClassName = this.getClass().getName();
		try {
			// Auto-commit is off so that newId, the integrity check and the insert share one
			// transaction. Nothing is committed until the result has been built.
			conn.setAutoCommit(false);
			// Cogemos todos los datos de la solicitud
			global = newRequest.getGlobal();
			// Procesamos todos los datos del request en la tabla
			pCenmanEmSolicitudTrabajo = obtainParameterRequest(global, strUserId, strClassName, conn, request,
															   resourceBundle);
			// Integridad de datos (IQ)
			verifyIntegrityDataTable(global, resourceBundle, conn);
			// Rellenamos los campos en Oracle
			pCenmanEmSolicitudTrabajo.insert(conn);
			// The result is built from the record after the insert, so it carries the id from
			// newId, the number from the enterprise sequence and the plant from the element.
			rGlobal = returnResult(pCenmanEmSolicitudTrabajo);
			result.setGlobal(rGlobal);
			conn.commit();
		} catch (SQLException sqle) {
			Log.getInstance().error(sqle.toString());
			// The error is logged and rolled back before rethrowing, so the caller gets the
			// original SQLException. The finally block rolls back once more.
			try {
				conn.rollback();
			} catch (SQLException rbe) {
				Log.getInstance().error(rbe.toString());
			}
			throw sqle;
		} finally {
			// ****** TRANSACCION ******
			try {
				conn.rollback();
			} catch (SQLException rbe) {
				Log.getInstance().error(rbe.toString());
			}
			// The finally block runs on every path. After a commit its rollback has nothing left
			// to undo. For a non-SQL exception, such as the CenBusinessRuleException from
			// verifyIntegrityDataTable, it discards the uncommitted work. The connection goes back
			// to the pool under the same DB_PROFILE and class name it was taken with.
			Pool.getInstance().freeConnection(DB_PROFILE, this.getClass().getName(), conn);
		}
		return result;
	}

	/**
	 * Método que devuelve los valores de la insercion o modificacion de la tabla
	 * PLANTA_SOLICITUD_TRABAJO, para devolvelo en el resultado
	 * 
	 * @param pCenmanEmSolicitudTrabajo
	 * @return Result
	 * @exception SQLException
	 * @exception InvalidResult
	 */
	private static ICenManEmNewWorkRdetResult.Global returnResult(CenmanEmSolicitudTrabajo pCenmanEmSolicitudTrabajo) throws SQLException,
																															 InvalidResult {
		// Resultado de una solicitud de trabajo
		ICenManEmNewWorkRdetResult.Global rGlobal = null;
		// Guardamos el valor del resultado (resto de campos)
		rGlobal = new ICenManEmNewWorkRdetResult.Global();
		rGlobal.setIdSolicitud(new Long(pCenmanEmSolicitudTrabajo.getIdSolicitud()));
		// Numero solicitdu
		rGlobal.setNumSolicitud(new Long(pCenmanEmSolicitudTrabajo.getNumSolicitud()));
		// Bloqueo optimista
		rGlobal.setOptimistLock(new Long(pCenmanEmSolicitudTrabajo.getOptimistLock()));
		rGlobal.setCentral(new Long(pCenmanEmSolicitudTrabajo.getIdPlanta()));
		return rGlobal;
	}

	/**
	 * Método privado donde se rellena todos campos opcionales de la tabla
	 * CenmanEmPlantasSolicitudesTrabajo
	 * 
	 * @param global
	 * @param strUserId
	 * @param strClassName
	 * @param conn
	 * @param request
	 * @param resourceBundle
	 * @return CenmanEmSolicitudTrabajo
	 * @exception InvalidRequest
	 * @exception SQLException
	 * @exception CenBusinessRuleException
	 * @exception GcqsQuerySystemException
	 */
	private static CenmanEmSolicitudTrabajo obtainParameterRequest(ICenManEmNewWorkRdetRequest.Global global,
																   String strUserId, String strClassName,
																   Connection conn, Request request,
																   ResourceBundle resourceBundle)
			throws InvalidRequest, SQLException, CenBusinessRuleException, GcqsQuerySystemException {
		// Tabla donde se guardan todos los datos de la solicitud
		CenmanEmSolicitudTrabajo pCenmanEmSolicitudTrabajo = new CenmanEmSolicitudTrabajo();
		Log log = Log.getInstance();
		// Campos del request que necesitaremos
		String strCodSolicitante = null;
		String strCodServSolic = null;
		Long loIdSecuencialInventario = null;
		Long loIdSecuencialElementos = null;
		String strDesSolicitud = null;
		String strCodPrioridad = null;
		Long loIdTipoTbjo = null;
		String strCodCondicOp = null;
		String strTelefono = null;
		String strNomContacto = null;
		String strEMail = null;
		String strCodServEjec = null;
		String strCodEquipTbjo = null;
		Long loIdResponsable = null;
		Long loIdNodoGestion = null;
		Long loIdNodoConexion = null;
		Date daFecDeteccion = null;
		Long loIdSolicitudPadre = null;
		String strCodAtribuible = null;
		Boolean breakdown = null;
		Boolean hiddenFailure = null;
		String woScheduling = null;
		String codStatus = null;
		// Cogemos todos los campos de la solicitud
		strNomContacto = global.getNomContacto();
		strCodSolicitante = global.getCodSolicitante();
		strCodServSolic = global.getCodServSolic();
		loIdSecuencialInventario = global.getIdSecuencialInventario();
		loIdSecuencialElementos = global.getIdSecuencialElementos();
		strDesSolicitud = global.getDesSolicitud();
		strCodPrioridad = global.getCodPrioridad();
		loIdTipoTbjo = global.getIdTipoTbjo();
		strCodCondicOp = global.getCodCondicOp();
		strTelefono = global.getTelefono();
		strEMail = global.getEMail();
		strCodServEjec = global.getCodServEjec();
		strCodEquipTbjo = global.getCodEquipTbjo();
		strCodAtribuible = global.getCodAtribuible();
		loIdResponsable = global.getIdResponsable();
		loIdNodoGestion = global.getIdNodoGestion();
		loIdNodoConexion = global.getIdNodoConexion();
		daFecDeteccion = global.getFecDeteccion();
		loIdSolicitudPadre = global.getIdSolicitudPadre();
		// WoScheduling is copied only when the request carries it; otherwise its setter is not
		// called.
		if (global.existsWoScheduling()) {
			woScheduling = global.getWoScheduling();
		}
		if (global.existsBreakdown()) {
			// Only a value of 1 marks a breakdown and any other number stores false. When the
			// field is absent, breakdown stays null and setBreakdown is not called below.
			if (global.getBreakdown().longValue() == 1)
				breakdown = true;
			else
				breakdown = false;
		}
		// Same rule as breakdown: 1 is true, any other value is false, and an absent field leaves
		// the setter uncalled.
		if (global.existsHidden()) {
			if (global.getHidden().longValue() == 1)
				hiddenFailure = true;
			else
				hiddenFailure = false;
		}
		codStatus = global.getCodStatus();
		// Rellenamos la solicitud
		pCenmanEmSolicitudTrabajo.setNumSolicitud(generateNextValue(loIdSecuencialInventario, conn, request,
																	resourceBundle));
		// A request without a status gets the default state from CenManShared.
		if (codStatus == null) {
			pCenmanEmSolicitudTrabajo.setCodEstado(CenManShared.getManReqStateReq());
		} else {
			pCenmanEmSolicitudTrabajo.setCodEstado(codStatus);
		}
		// The request date is the server's current date, not a value from the request.
		pCenmanEmSolicitudTrabajo.setFecSolicitudExtended(new java.sql.Date(new Date().getTime()));
		if (strCodSolicitante == null) {
			pCenmanEmSolicitudTrabajo.setNullCodSolicitante();
		} else {
			pCenmanEmSolicitudTrabajo.setCodSolicitante(strCodSolicitante);
		}
		if (woScheduling != null) {
			pCenmanEmSolicitudTrabajo.setWoScheduling(woScheduling);
		}
		if (strCodServSolic == null) {
			pCenmanEmSolicitudTrabajo.setNullCodServSolic();
		} else {
			pCenmanEmSolicitudTrabajo.setCodServSolic(strCodServSolic);
		}
		if (loIdSecuencialInventario == null) {
			pCenmanEmSolicitudTrabajo.setNullIdSecuencialInventario();
		} else {
			pCenmanEmSolicitudTrabajo.setIdSecuencialInventario(loIdSecuencialInventario);
		}
		if (daFecDeteccion == null) {
			pCenmanEmSolicitudTrabajo.setNullFecDeteccion();
		} else {
			pCenmanEmSolicitudTrabajo.setFecDeteccionExtended(new java.sql.Date(daFecDeteccion.getTime()));
		}
		if (loIdSecuencialElementos == null) {
			pCenmanEmSolicitudTrabajo.setNullIdSecuencialElementos();
		} else {
			pCenmanEmSolicitudTrabajo.setIdSecuencialElementos(loIdSecuencialElementos);
		}
		if (strDesSolicitud == null) {
			pCenmanEmSolicitudTrabajo.setNullDesSolicitud();
		} else {
			pCenmanEmSolicitudTrabajo.setDesSolicitud(strDesSolicitud);
		}
		if (strCodPrioridad == null) {
			pCenmanEmSolicitudTrabajo.setNullCodPrioridad();
		} else {
			pCenmanEmSolicitudTrabajo.setCodPrioridad(strCodPrioridad);
		}
		if (loIdTipoTbjo == null) {
			pCenmanEmSolicitudTrabajo.setNullIdTipoTbjo();
		} else {
			pCenmanEmSolicitudTrabajo.setIdTipoTbjo(loIdTipoTbjo);
		}
		if (strNomContacto == null) {
			pCenmanEmSolicitudTrabajo.setNullNomContacto();
		} else {
			pCenmanEmSolicitudTrabajo.setNomContacto(strNomContacto);
		}
		if (strCodCondicOp == null) {
			pCenmanEmSolicitudTrabajo.setNullCodCondicOp();
		} else {
			pCenmanEmSolicitudTrabajo.setCodCondicOp(strCodCondicOp);
		}
		if (strTelefono == null) {
			pCenmanEmSolicitudTrabajo.setNullTelefono();
		} else {
			pCenmanEmSolicitudTrabajo.setTelefono(strTelefono);
		}
		if (strEMail == null) {
			pCenmanEmSolicitudTrabajo.setNullEMail();
		} else {
			pCenmanEmSolicitudTrabajo.setEMail(strEMail);
		}
		if (strCodServEjec == null) {
			pCenmanEmSolicitudTrabajo.setNullCodServEjec();
		} else {
			pCenmanEmSolicitudTrabajo.setCodServEjec(strCodServEjec);
		}
		if (strCodEquipTbjo == null) {
			pCenmanEmSolicitudTrabajo.setNullCodEquipTbjo();
		} else {
			pCenmanEmSolicitudTrabajo.setCodEquipTbjo(strCodEquipTbjo);
		}
		if (strCodAtribuible == null) {
			pCenmanEmSolicitudTrabajo.setNullCodAtribuible();
		} else {
			pCenmanEmSolicitudTrabajo.setCodAtribuible(strCodAtribuible);
		}
		if (loIdResponsable == null) {
			pCenmanEmSolicitudTrabajo.setNullIdResponsable();
		} else {
			pCenmanEmSolicitudTrabajo.setIdResponsable(loIdResponsable);
		}
		if (loIdNodoGestion == null) {
			pCenmanEmSolicitudTrabajo.setNullIdNodoGestion();
		} else {
			pCenmanEmSolicitudTrabajo.setIdNodoGestion(loIdNodoGestion);
		}
		if (loIdNodoConexion == null) {
			pCenmanEmSolicitudTrabajo.setNullIdNodoConexion();
		} else {
			pCenmanEmSolicitudTrabajo.setIdNodoConexion(loIdNodoConexion);
		}
		if (breakdown != null) {
			pCenmanEmSolicitudTrabajo.setBreakdown(breakdown);
		}
		if (hiddenFailure != null) {
			pCenmanEmSolicitudTrabajo.setHiddenFailure(hiddenFailure);
		}
		// The plant is taken from the element, so IdSecuencialElementos is required here. Unboxing
		// a null value throws NullPointerException before anything is inserted.
		long lo_centralAssociated = CenManMethodShared.getCentralIdAssociated(loIdSecuencialElementos.longValue(),
																			  request);
		pCenmanEmSolicitudTrabajo.setIdPlanta(lo_centralAssociated);
		if (loIdSolicitudPadre == null) {
			pCenmanEmSolicitudTrabajo.setNullIdSolicitudPadre();
		} else {
			log.trace("Guardando solicitud asociada a " + loIdSolicitudPadre.longValue());
			pCenmanEmSolicitudTrabajo.setIdSolicitudPadre(loIdSolicitudPadre);
		}
		// newId runs on the open connection of this transaction, after all fields are set and
		// before the integrity check and insert.
		pCenmanEmSolicitudTrabajo.newId(conn);
		pCenmanEmSolicitudTrabajo.setCreateDateExtended(new java.sql.Date(new Date().getTime()));
		pCenmanEmSolicitudTrabajo.setUpdateDateExtended(new java.sql.Date(new Date().getTime()));
		pCenmanEmSolicitudTrabajo.setUpdateUser(strUserId);
		pCenmanEmSolicitudTrabajo.setUpdateProgram(strClassName);
		return pCenmanEmSolicitudTrabajo;
	}

	/**
	 * Método que genera el siguiente valor de la emrpesa dentro del campo Numero de
	 * solicitud
	 * 
	 * @param loField
	 * @param conn
	 * @param request
	 * @param resourceBundle
	 * @return long
	 * @exception SQLException
	 * @exception CenBusinessRuleException
	 */
	private static long generateNextValue(Long loField, Connection conn, Request request, ResourceBundle resourceBundle)
			throws SQLException, CenBusinessRuleException {
		// The enterprise is derived from the inventory sequential id passed as loField, so the
		// request number depends on IdSecuencialInventario.
		long loIdEmpresa = 0;
		// Obtenemos el idEmpresa
		loIdEmpresa = CenManEmWorkOrderHelper.ObtainEmpresa(loField, conn, request, resourceBundle);
		// Pasamos al número de solicitud pertecene a una empesa
		long loNextValue = 1;
		Pool myPool = Pool.getInstance();
		// The sequence key is the full class name plus "Enterprise" plus the enterprise id, so
		// each enterprise has its own request numbering. For enterprise 7 the key ends in
		// "CenManEmNewWorkRequirementsDetailServiceEnterprise7". The public overload below builds
		// the same key and draws from the same counter.
		loNextValue = myPool.getSequence(new CenManEmNewWorkRequirementsDetailService().getClass().getName() +
										 "Enterprise" + loIdEmpresa);
		return loNextValue;
	}

	/**
	 * Obtener el numero de solicitud en funcion de la empresa seleccionada
	 * 
	 * @param loIdEmpresa
	 * @return long
	 * @exception SQLException
	 */
	public static long generateNextValue(long loIdEmpresa) throws SQLException {
		long loNextValue = 1;
		Pool myPool = Pool.getInstance();
		loNextValue = myPool.getSequence(new CenManEmNewWorkRequirementsDetailService().getClass().getName() +
										 "Enterprise" + loIdEmpresa);
		return loNextValue;
	}

	/**
	 * Método que devuelve el objeto necesario para internacionalizar el servicio
	 * 
	 * @param request
	 * @return ResourceBundle
	 * @exception DeviceException
	 * @exception InvalidRequest
	 */
	private static ResourceBundle obtainBundle(Request request) throws DeviceException, InvalidRequest {
		// Internacionalizaciones por paises
		String strLanguage = request.getLanguage().getLanguageCode();
		// The bundle locale comes from the request's language and country. Standard ResourceBundle
		// lookup falls back to less specific bundles when there is no exact match.
		String strCountry = request.getCountry().getCountryCode();
		ResourceBundle resourceBundle = null;
		resourceBundle =
				ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
										 new Locale(strLanguage, strCountry));
		return resourceBundle;
	}

	/**
	 * Méotodo que verifica con la base de datos la integridad de los datos a
	 * insertar
	 * 
	 * @param global
	 * @param resourceBundle
	 * @param conn
	 * @exception SQLException
	 * @exception CenBusinessRuleException
	 * @exception InvalidRequest
	 * @exception DeviceException
	 * @exception MissingMandatoryFieldException
	 * @exception InvalidValueFormatException
	 * @exception InvalidResult
	 * @exception GcqsQuerySystemException
	 */
	protected static void verifyIntegrityDataTable(ICenManEmNewWorkRdetRequest.Global global,
												   ResourceBundle resourceBundle, Connection conn)
			throws SQLException, CenBusinessRuleException, InvalidRequest, DeviceException,
				   MissingMandatoryFieldException, InvalidValueFormatException, InvalidResult,
				   GcqsQuerySystemException {
		// The message is read before the responsible is checked, so this bundle key must exist
		// even for requests without a responsible. ResourceBundle.getString throws
		// MissingResourceException otherwise.
		String message = resourceBundle.getString("ErrorNotResponsableExits");
		Long loIdResponsable = global.getIdResponsable();
		if (loIdResponsable != null) {
			// 1) Controlamos que exista un Codigo de Responsable
			CenmanPersonal pCenmanPersonal = new CenmanPersonal();
			pCenmanPersonal = CenmanPersonal.read(conn, loIdResponsable);
			// If there is no personnel row for the given id, the request is rejected with code
			// -100 before the insert runs.
			if (pCenmanPersonal == null) {
				throw new CenBusinessRuleException(-100, message, message);
			}
		}
	}
}
