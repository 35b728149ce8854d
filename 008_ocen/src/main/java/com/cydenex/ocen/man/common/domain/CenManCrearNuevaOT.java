/*
 * Creates a new work order from a request and stores it with its linked rows in one transaction.
 * Text values from the request are matched against element, work type, user and personnel tables
 * to resolve ids, and the remaining order fields get fixed defaults. The code then inserts the
 * order, its single element link, its initial state row and, when the request asks for it, a
 * breakdown row, then commits. The new order id is stored on the ExecuteObject by executeBusiness,
 * and getResult reads it back, so getResult only works after executeBusiness has run. Checked and
 * SQL errors are rethrown as CenBusinessRuleException with code -100.
 */
package com.cydenex.ocen.man.common.domain;

import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.servlets.CenManCrearNuevaOtResultDOMImpl;
import com.cydenex.ocen.man.common.servlets.ICenManCrearNuevaOtRequest;
import com.cydenex.ocen.man.common.servlets.ICenManCrearNuevaOtResult;
import com.cydenex.ocen.man.maint_exec.domain.CenManEmWorkOrderHelper;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtAverias;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtElementos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtEstados;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmTipoTbjo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanPersonal;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;
import java.util.Vector;

/**
 *
 * Clase para crear nuevas OTs
 *
 */

public class CenManCrearNuevaOT extends CenManStandardService
{
	public CenManCrearNuevaOT() {
		super();
	} // constructor

	/**
	 * Convierte el objeto y toda su informacion en una cadena
	 * representativa y util como informacion para un log
	 */
	public String toString() {
		// de esta forma se crea un string que engloba los datos de un objeto
		return (ObjectAnalyzer.toString(this, false, true));
	} // toString

	/**
	 * Metodo que ejecuta la logica de Negocio con los datos del objeto <code>object</code>
	 *
	 * @param object  Objeto que contiene los datos necesarios para esta operacion
	 */
	protected void executeBusiness(ExecuteObject object)
			throws CenBusinessRuleException {
		executeBusinessImpl(object);
	} // metodo executar

	/**
	 * Does the whole creation in a fixed order: resolve ids, fill the order, insert the order,
	 * then insert the rows that reference its id, then commit. Each caught exception type is
	 * turned into a CenBusinessRuleException with a resource-bundle message.
	 */
	private void executeBusinessImpl(ExecuteObject object)
			throws CenBusinessRuleException
   {
		// Declaracion de variables
		Log logger		 = null;		// log
		ICenManCrearNuevaOtRequest request	= (ICenManCrearNuevaOtRequest)object.getRequest(); // Objeto Request helper
		ICenManCrearNuevaOtResult result = null;

		String strClassName = this.getClass().getName();
		logger = Log.getInstance();
		logger.trace("Inicio del servicio " + strClassName);

		try {
			GcssUser pUserSrv=null;
			CenmanEmOrdenTrabajo pOt= new CenmanEmOrdenTrabajo();
			CenmanEmOtElementos pOtElem= new CenmanEmOtElementos();
			CenmanEmOtAverias pOtAverias= new CenmanEmOtAverias();
			List vUsuario;
			// The order id is assigned before any lookup so that the element, state and breakdown
			// rows inserted later can copy it with getIdOt().
			pOt.newId(object.getConnection());
			CenbdeElementos elemCodFunc;
			elemCodFunc = null;
			CenbdeElementos elemEmplzPadre;
			elemEmplzPadre = null;

			// The WHERE clause is built by concatenating text, with escapeSql doubling single
			// quotes; if several elements share the functional code, only the first one returned
			// is used.
			Vector<CenbdeElementos> elemsFunc = CenbdeElementos.search(
					object.getConnection(),
					"COD_FUNCIONAL = '"+escapeSql(request.getCodFuncional())+"'",
					null
				);

			if (!elemsFunc.isEmpty()) {
					elemCodFunc = (CenbdeElementos)elemsFunc.get(0);
					pOt.setIdSecuencialElementos(elemCodFunc.getIdSecuencialElementos());
					pOt.setIdSecuencialInventario(elemCodFunc.getIdSecuencialInventario());

					//obtener num OT
					Long loNumOtDef = obtenerNumOt(elemCodFunc.getIdSecuencialInventario(), object);
					// A zero number means the sequence returned 0, because obtenerNumOt turns 0
					// into "000", which parses to 0. Either case stops creation before anything is
					// inserted.
					if (loNumOtDef == null || loNumOtDef == 0L) {

						throw new CenBusinessRuleException(
								_ERROR_BUSSINES_CODE,
								object.getBundle().getString("ErrorGenNumOt"),
								object.getBundle().getString("ErrorGenNumOt"));
					}
					pOt.setNumOt(loNumOtDef);
			} else {
					// With no matching element the order is still created, with no element,
					// inventory or number; the element link and breakdown rows later copy whatever
					// these fields then hold.
					pOt.setNullIdSecuencialElementos();
					pOt.setNullIdSecuencialInventario();
					pOt.setNullNumOt();
				}


			Vector<CenbdeElementos> elemsEmplz = CenbdeElementos.search(
					object.getConnection(),
					"COD_FUNCIONAL = '"+escapeSql(request.getEmplazPadre())+"'",
					null
				);

			if (!elemsEmplz.isEmpty()) {
				elemEmplzPadre = (CenbdeElementos)elemsEmplz.get(0);
				// The same parent element id fills the connection node, management node and plant
				// fields.
				pOt.setIdNodoConexion(elemEmplzPadre.getIdSecuencialElementos());
				pOt.setIdNodoGestion(elemEmplzPadre.getIdSecuencialElementos());
				pOt.setIdPlanta(elemEmplzPadre.getIdSecuencialElementos());
			} else {
					pOt. setNullIdNodoConexion ();
					pOt. setNullIdNodoGestion ();
					pOt. setNullIdPlanta ();
				}

			pOt.setNullIdSolicitud();
			pOt.setDesTrabajo(request.getDesc());
			pOt.setDesTrabajoX(request.getDesc());
			// The initial state set here is also written to the state history row inserted after
			// the order.
			pOt.setCodEstado(CenManShared.getManOtEstadoSolic());
			pOt.setCodPrioridad(request.getCriticidad());
			
			Vector<CenmanEmTipoTbjo> tipTbjo = CenmanEmTipoTbjo.search(
					object.getConnection(),
				"DES_TIPO_TBJO = '"+escapeSql(request.getTipTrabajo())+"'",
					null
				);
			
			if (!tipTbjo.isEmpty()) {
				pOt.setIdTipoTbjo(((CenmanEmTipoTbjo)tipTbjo.get(0)).getIdTipoTbjo());
			} else {
				pOt.setNullIdTipoTbjo();
			}
			pOt.setCodEquipTbjo(request.getEquipTrabajo());
			pOt.setCodCondicOp(CenManShared.getManCondOperacMarcha());
			// This is only a default: it is replaced by the matching user's id when the login
			// lookup below succeeds.
			pOt.setCodSolicitante(request.getServSolic()); //CHECK REQUIRED
			pOt.setFlgProgramado(false);
			pOt.setFlgFueraPlazo(false);
			pOt.setFlgNotificacion(false);
			pOt.setFecGeneracionTs(new Timestamp(System.currentTimeMillis()));
			pOt.setNumOtExterno(request.getIdIncidencia());
			
			pOt.setFlgDescargo(false);
			pOt.setFlgRelevante(false);
			pOt.setFlgAveria(false);
			pOt.setFlgCritico(false);
			pOt.setFlgGamaAutom(false);
			pOt.setFlgConfBalance(false);
			pOt.setFlgEnvioContratista(false);
			pOt.setFlgInstruccSegur(false);

			// capturar usuario
			Log.getInstance().info("Usuario Recibido:" + request.getUsuario());
			// The login match is case-insensitive, because both the column and the value are
			// uppercased.
			if (request.getUsuario() != null ) {
				vUsuario = GcssUser.search(
						object.getConnection(),
						"UPPER(LOGIN_NAME) = '"+escapeSql(request.getUsuario().toUpperCase())+"'",
						null
				);
				if (!vUsuario.isEmpty()) {
					pUserSrv = (GcssUser)vUsuario.get(0);
					Log.getInstance().info("Usuario RACF a guardar:" + pUserSrv.getUserId());
					if (pUserSrv!=null)
						pOt.setCodSolicitante(String.valueOf(pUserSrv.getUserId()));
				}
			}
			
			// Capturar servicio ejecutor (Proveedor)
			if (request.existsServEjecutor()) {
				pOt.setCodServEjec(request.getServEjecutor());
			} else if (request.getUsuario() != null) {
				CenmanPersonal pPers;
				List vPers = CenmanPersonal.search(
						object.getConnection(),
						"COD_PERSONAL = '"+ escapeSql(request.getUsuario().toUpperCase()) +"'",
						null
				);

				if (!vPers.isEmpty()) {
					pPers = (CenmanPersonal)vPers.get(0);
					if (pPers!=null && !pPers.isNullCodServicio())
						pOt.setCodServEjec(pPers.getCodServicio());
				}
			}

			// Capturar tecnico (Personal asociado Ingen Mobile
			if (request.existsTecnico()) {
				// The technician is stored as the matching user's numeric id, not the login text;
				// an unknown login leaves the field unset.
				vUsuario = GcssUser.search(
						object.getConnection(),
						"UPPER(LOGIN_NAME) = '"+escapeSql(request.getTecnico()).toUpperCase()+"'",
						null
				);
				if (!vUsuario.isEmpty()) {
					pUserSrv = (GcssUser)vUsuario.get(0);
					Log.getInstance().info("Técnico a asociar Ingen mobile" + pUserSrv.getUserId());
					if (pUserSrv!=null)
						pOt.setIdUsuarioIngenMobile(pUserSrv.getUserId());
				}
			}

			// Planned start and end are only set when the request carries them.
			if (request.existsFecIniPrev())
				pOt.setFecPrevInicioTs(new Timestamp(request.getFecIniPrev().getTime()));
			if (request.existsFecFinPrev())
				pOt.setFecPrevFinalTs(new Timestamp(request.getFecFinPrev().getTime()));

			pOt.setNullFecCargaRonda();
			pOt.setNullCodUsuarioCarga();
			pOt.setCreateDateExtended(new java.sql.Date(System.currentTimeMillis()));
			pOt.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
			pOt.setUpdateProgram(_CLASS_NAME);
			pOt.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));


			// The order is inserted before the dependent rows because each of them references its
			// id.
			pOt.insert(object.getConnection());

			pOtElem.newId(object.getConnection());
			pOtElem.setIdOt(pOt.getIdOt());
			// The order has exactly one element, so its link row always gets position 1.
			pOtElem.setNumOrden(1L);
			pOtElem.setIdSecuencialElementos(pOt.getIdSecuencialElementos());
			pOtElem.setIdSecuencialInventario(pOt.getIdSecuencialInventario());
			pOtElem.setCreateDateExtended(new java.sql.Date(System.currentTimeMillis()));
			pOtElem.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
			pOtElem.setUpdateProgram(_CLASS_NAME);
			pOtElem.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));

			pOtElem.insert(object.getConnection());

			CenmanEmOtEstados pOtEst= new CenmanEmOtEstados();
			pOtEst.newId(object.getConnection());
			pOtEst.setCodEstado(pOt.getCodEstado());
			pOtEst.setIdOt(pOt.getIdOt());
			pOtEst.setFecEstadoTs(new Timestamp(System.currentTimeMillis()));
			pOtEst.setCreateDateExtended(new java.sql.Date(System.currentTimeMillis()));
			pOtEst.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
			pOtEst.setUpdateProgram(_CLASS_NAME);
			pOtEst.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));


			pOtEst.insert(object.getConnection());
			
			// The breakdown row needs the request's breakdown date and type; it is written only
			// when the breakdown flag is true.
			if (request.getAveria()) {
//			 Insertar averia en tabla CENMAN_EM_OT_AVERIAS
				pOtAverias.newId(object.getConnection());
				pOtAverias.setIdOt(pOt.getIdOt());
				pOtAverias.setIdSecuencialElementos(pOt.getIdSecuencialElementos());
				pOtAverias.setIdSecuencialInventario(pOt.getIdSecuencialInventario());
				pOtAverias.setFecAveriaTs(new Timestamp(request.getFecAveria().getTime()));
				pOtAverias.setCreateDateExtended(new java.sql.Date(System.currentTimeMillis()));
				pOtAverias.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
				pOtAverias.setUpdateProgram(_CLASS_NAME);
				pOtAverias.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
				pOtAverias.setIdAveria(Long.valueOf(request.getTipAveria()));
				pOtAverias.setNullCodTipoObjeto();

				pOtAverias.insert(object.getConnection());
				
			}
			

			// Nothing is committed until every insert above has succeeded; an exception earlier
			// skips this commit.
			object.commit();

			// The result carries only the new order id.
			result = new CenManCrearNuevaOtResultDOMImpl();
			result.setIdOt(pOt.getIdOt());
			object.setBusinessObject(result);
			logger.trace("Fin del servicio " + strClassName);

		} catch (InvalidRequest e) {
				String key = _INVALID_XML_FORMAT;
				// The message for a malformed request is the bundle text formatted with _INPUT
				// (0).
				String message = String_helper.format(object.getBundleValue(key),
						new Integer(_INPUT));
				throw Exception_helper.convertToCenBusinessRuleException(e,
						_ERROR_BUSSINES_CODE, key,
						message);
		} catch (InvalidResult e) {
				String key = _INVALID_XML_FORMAT;
				String message = object.getBundleValue(key);
				throw Exception_helper.convertToCenBusinessRuleException(e,
						_ERROR_BUSSINES_CODE, key,
						message);
		} catch (SQLException e) {
				String key = "ErrorWhileOperatingDatabase";
				// The database error message is formatted with the service's class name.
				String message = String_helper.format(
						object.getBundleValue(key),
						this.getClass().getName());
				throw Exception_helper.convertToCenBusinessRuleException(e,
						_ERROR_BUSSINES_CODE, key, message);
		} catch ( BusinessRuleException  e) {
			String key = _INVALID_XML_FORMAT;
			String message = object.getBundleValue(key);
			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, key, message);
			}

	} // executeBusinessImpl
	
	
    // Obtener numero de OT para la planta
	private static Long obtenerNumOt(long idSecuencialInventario, ExecuteObject object) throws BusinessRuleException, SQLException,
	InvalidRequest{

		// Builds the order number from a sequence per company. For example, company 4 reads
		// sequence "OTEmpresa4"; if that returns 57, the text "57" + "00" = "5700" parses to 5700.
		// A sequence value too large for the appended digits makes Long.valueOf throw
		// NumberFormatException.
		Long loNumOtGenerado = null;
		Pool myPool = Pool.getInstance();
		long loIdEmpresa = 0;

		// 1) Obtener la empresa
		loIdEmpresa = CenManEmWorkOrderHelper.obtainEmpresa(idSecuencialInventario,
				object.getConnection(), object.getRequest(),
				object.getBundle());

		// 2) obtner el siguiente secuencial para el la empresa
		long loNumUltOtPlant = myPool.getSequence("OTEmpresa" + loIdEmpresa);

	    // 3) concatenar el secuencial con "00" para crear el numero de OT definitivo
		Long loNuevoNumeroOT = Long.valueOf(loNumUltOtPlant + "00");

		// 4) Asignar el nuevo numero de OT generado
		loNumOtGenerado = loNuevoNumeroOT.longValue();

		return loNumOtGenerado;
	}

	// Duplica las comillas simples para usar el valor dentro de un literal SQL
	private static String escapeSql(Object value) {
		// For example, O'Brien becomes O''Brien. A null value becomes the text "null" through
		// String.valueOf, so the query then matches that literal.
		return String.valueOf(value).replace("'", "''");
	}

	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
		// The cast succeeds only if executeBusiness stored an ICenManCrearNuevaOtResult on the
		// object.
		return (ICenManCrearNuevaOtResult)object.getBusinessObject();
	} // getResult

	/*######################## Constantes ###############################*/
	private static final String _CLASS_NAME = CenManCrearNuevaOT.class.getName();
	private static final int _INPUT = 0;
	/**
	 * The same negative business error code is used for every failure this service reports.
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";


} // class
