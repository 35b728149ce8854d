/*
 * Runs the "raiseElement" request, which raises an element and its inventory record inside one
 * transaction. execute opens a pooled connection with autocommit off and calls raiseElement when
 * the method name matches. It then commits, and its finally block rolls back and frees the
 * connection. raiseElement first loads four state-relation rows selected by action name. It checks
 * that the functional element and the inventory record exist and that their optimistic-lock values
 * match the request. It then locates the parent element and passes everything to
 * CenBdiRaiseRelocateHelper.changeChilds.
 */
package com.cydenex.ocen.bdi.bdinst.domain;

import com.cydenex.ocen.bdi.bdinst.helper.CenBdiRaiseRelocateHelper;
import com.cydenex.ocen.bdi.bdinst.servlets.IRaiseRequest;
import com.cydenex.ocen.bdi.bdinst.servlets.RaiseRequestDOMImpl;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeInventario;
import com.cydenex.ocen.bdi.persistence.CenbdtRelacionesEstados;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.servlets.User;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenBdiRaiseElement implements Service {
	/**
	 * Base name of the message bundle, loaded per request for the request's language and country.
	 */
	private static final String _bundleClassName =	
		"com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
	private static final String CEN_ERR_REG_EXI = "RegisterNotFound";
	private static final String CEN_ERR_REG_MOD = "RegisterWasModified";
	private static final String CEN_ERR_CONCEPT_EMPTY = "ConceptIsEmptyInRequestXML";
	private static final String CEN_ERR_DATABASE = "ErrorWhileOperatingDatabase";
	private static final String CEN_ERR_INVALID_REQ_XML_FORMAT = "InvalidRequestXMLFormat";
	private static final String CEN_ERR_EXECUTING_METHOD = "ErrorWhileExecutingMethod";	

	/**
	 * SQL errors become database errors with the exception text as message argument. Any other
	 * unexpected exception becomes an executing-method error. BusinessRuleException is logged with
	 * its stack trace and rethrown as is.
	 */
	public Result execute(Request request) throws BusinessRuleException, InvalidResult, InvalidRequest {
		Result rs = new ResultDOMImpl();
		Language language = null;
		Country country = null;
		Method method = null;
		String methodName = null;
		ResourceBundle bundle = null;

		String db = null;
		Pool dbPool = null;
		Connection con = null;

		try {
			bundle = ResourceBundle.getBundle(
				_bundleClassName,
				new Locale(
					request.getLanguage().getLanguageCode(),
					request.getCountry().getCountryCode()));

			db = CenFilePropertiesHelper.getProfileNameBDI(bundle);
			dbPool = Pool.getInstance();
			con = dbPool.getConnection(db, this.getClass().getName());
			// Autocommit off makes every write done by raiseElement and the helper one unit,
			// committed only below.
			con.setAutoCommit(false);
			language = request.getLanguage();
			country = request.getCountry();
			method = request.getMethod();
			methodName = null;
			methodName = method.getMethodName();

			// Any other method name skips the work and still reaches the commit, returning an
			// empty result.
			if (methodName.compareTo("raiseElement") == 0) {
					rs = raiseElement(con, request, bundle);
				}
				// Reached only if raiseElement returned normally; an exception jumps straight to
				// the catch blocks without committing.
				con.commit();
			
		} catch (CenBusinessRuleException e) {
			throw e;
		} catch (BusinessRuleException e) {
			Log.getInstance().error(Exception_helper.getStackTrace(e));
			throw e;
		} catch (InvalidRequest e) {
			throw Exception_helper.convertToCenBusinessRuleException(
				e,
				-100,
				CEN_ERR_INVALID_REQ_XML_FORMAT,
				((CenBdiResourceBundle) bundle).getString(CEN_ERR_INVALID_REQ_XML_FORMAT));
		} catch (InvalidResult e) {
			throw Exception_helper.convertToCenBusinessRuleException(
				e,
				-100,
				CEN_ERR_INVALID_REQ_XML_FORMAT,
				((CenBdiResourceBundle) bundle).getString(CEN_ERR_INVALID_REQ_XML_FORMAT));
		} catch (SQLException e) {
			Object[] errArg = { e.toString()};
			throw Exception_helper.convertToCenBusinessRuleException(
				e,
				-100,
				CEN_ERR_DATABASE,
				((CenBdiResourceBundle) bundle).getString(CEN_ERR_DATABASE, errArg));
		} catch (Exception e) {
			throw Exception_helper.convertToCenBusinessRuleException(
				e,
				-100,
				CEN_ERR_EXECUTING_METHOD,
				((CenBdiResourceBundle) bundle).getString(CEN_ERR_EXECUTING_METHOD));
		} finally {
			if (con != null) {
				try {
					// After a successful commit this rollback has nothing pending; after an
					// exception it discards raiseElement's writes. A rollback failure is only
					// traced, and the connection is still freed.
					con.rollback();
				} catch (SQLException sex) {
					Log.getInstance().trace("error making rollback");
				}
				// Liberamos la conexion y la ponemos a null
				dbPool.freeConnection(db, this.getClass().getName(), con);
				con = null;
			}
		}
		// Set after the finally block, on either the initial empty result or the one raiseElement
		// returned.
		rs.setMethod(method);
		return rs;
	}

	/**
	 * Reads every identifier and optimistic-lock value from the request's code block. Each
	 * required lookup that finds nothing throws BusinessRuleException with code 100 before any
	 * helper call. The returned result is empty, since the helper does the writing.
	 */
	private ResultDOMImpl raiseElement(Connection con, Request request, ResourceBundle bundle)
		throws InvalidResult, InvalidRequest, BusinessRuleException {
		RaiseRequestDOMImpl rq = (RaiseRequestDOMImpl) request;
		IRaiseRequest.Code rq_code = rq.getCode();
		ResultDOMImpl rs = new ResultDOMImpl();
		CenbdeElementos Element = new CenbdeElementos();
		CenbdeInventario Inventory = new CenbdeInventario();
		CenbdtRelacionesEstados States_Funtional = new CenbdtRelacionesEstados();
		CenbdtRelacionesEstados States_Inventory = new CenbdtRelacionesEstados();
		CenbdtRelacionesEstados States_Funtional_Activate = new CenbdtRelacionesEstados();
		CenbdtRelacionesEstados States_Funtional_Deactivate = new CenbdtRelacionesEstados();
		// These action filters are used as where clauses on the state-relation table, and all four
		// rows must exist for the raise to proceed.
		String where_funtional_activate = "ACCION = 'ACTIVAR HUECO'";
		String where_funtional_deactivate = "ACCION = 'DESACTIVAR HUECO'";
		String where_funtional_available_activate = "ACCION = 'VACIAR HUECO'";
		String where_inventory_raised_activate = "ACCION = 'LEVANTAR INVENTARIO'";
		User user = request.getUser();
		new Date(new java.util.Date().getTime());

		try {
			String id_sequential_funtional = rq_code.getIdFuntional();
			String id_sequential_inventory = rq_code.getIdInventory();
			String optimist_funtional = rq_code.getOptimistFuntional();
			String optimist_inventory = rq_code.getOptimistInventory();
			String reason = rq_code.getReason();
			String comment = rq_code.getComment();
			String special_location = rq_code.getSpecialLocation();

			// Only the first matching row is used; an empty search throws RegisterNotFound with
			// the where text as the message argument.
			Vector states_funtional_activate =
				CenbdtRelacionesEstados.search(con,where_funtional_activate,null);
			if (states_funtional_activate.isEmpty()) {
				Object[] registerNotFound_arg = {where_funtional_activate};
				throw new BusinessRuleException(
					((CenBdiResourceBundle) bundle).getString(
						"RegisterNotFound",
						registerNotFound_arg),
					100L);
			} else {
				States_Funtional_Activate =
					(CenbdtRelacionesEstados) states_funtional_activate.elementAt(0);
			}

			Vector states_funtional_deactivate =
				CenbdtRelacionesEstados.search(con,where_funtional_deactivate,null);
			if (states_funtional_deactivate.isEmpty()) {
				Object[] registerNotFound_arg = {where_funtional_deactivate};
				throw new BusinessRuleException(
					((CenBdiResourceBundle) bundle).getString(
						"RegisterNotFound",
						registerNotFound_arg),
					100L);
			} else {
				States_Funtional_Deactivate =
					(CenbdtRelacionesEstados) states_funtional_deactivate.elementAt(0);
			}

			Vector funtional_available_activate =
				CenbdtRelacionesEstados.search(con,where_funtional_available_activate,null);
			if (funtional_available_activate.isEmpty()) {
				Object[] registerNotFound_arg =
					{where_funtional_available_activate};
				throw new BusinessRuleException(
					((CenBdiResourceBundle) bundle).getString(
						"RegisterNotFound",
						registerNotFound_arg),
					100L);
			} else {
				// The "VACIAR HUECO" row becomes the functional state handed to the helper,
				// alongside the activate and deactivate rows.
				States_Funtional =
					(CenbdtRelacionesEstados) funtional_available_activate.elementAt(0);
			}

			Vector inventory_raised_activate =
				CenbdtRelacionesEstados.search(con,where_inventory_raised_activate,null);
			if (inventory_raised_activate.isEmpty()) {
				Object[] registerNotFound_arg =
					{where_inventory_raised_activate};
				throw new BusinessRuleException(
					((CenBdiResourceBundle) bundle).getString(
						"RegisterNotFound",
						registerNotFound_arg),
					100L);
			} else {
				States_Inventory =
					(CenbdtRelacionesEstados) inventory_raised_activate.elementAt(0);
			}

			// A blank functional id skips this block and leaves Element as the freshly constructed
			// empty instance. A non-numeric id makes Long.valueOf throw, and execute's generic
			// catch maps that to an executing-method error.
			if (!id_sequential_funtional.trim().equals("")) {
				Element = CenbdeElementos.read(con, Long.valueOf(id_sequential_funtional));
				if (Element == null) {
					Object[] registerNotFound_arg =
						{ "ID FUNCIONAL: " + id_sequential_funtional + ""};
					throw new BusinessRuleException(
						((CenBdiResourceBundle) bundle).getString(
							"RegisterNotFound",
							registerNotFound_arg),
						100L);
				} else {
					// Compares the stored lock counter with the one the client sent; for example,
					// a stored 7 against a requested 6 means another change happened in between,
					// so RegisterWasModified is thrown.
					if (Element.getOptimistLock() != Long.valueOf(optimist_funtional).longValue()) {
						throw new BusinessRuleException(
							((CenBdiResourceBundle) bundle).getString("RegisterWasModified"),
							100L);
					}
				}
			}

			// Unlike the functional id, the inventory id is mandatory: a blank value throws
			// ConceptIsEmptyInRequestXML naming ID_INVENTARIO.
			if (!id_sequential_inventory.trim().equals("")) {
				Inventory = CenbdeInventario.read(con,Long.valueOf(id_sequential_inventory));
				if (Inventory == null) {
					Object[] registerNotFound_arg =
						{ "ID INVENTARIO: " + id_sequential_inventory + ""};
					throw new BusinessRuleException(
						((CenBdiResourceBundle) bundle).getString(
							"RegisterNotFound",
							registerNotFound_arg),
						100L);
				} else {
					if (Inventory.getOptimistLock() != Long.valueOf(optimist_inventory).longValue()) {
						throw new BusinessRuleException(
							((CenBdiResourceBundle) bundle).getString("RegisterWasModified"),
							100L);
					}
				}
			} else {
				Object[] concep_empty = { "ID_INVENTARIO" };
				throw new BusinessRuleException(
					((CenBdiResourceBundle) bundle).getString("ConceptIsEmptyInRequestXML", concep_empty),
					100L);
			}

			//Buscamos el elemento padre
			String where = "ID_SECUENCIAL_EMPRESA = " + Element.getIdSecuencialEmpresa()
				+ " AND COD_FUNCIONAL = '" + Element.getCodFuncionalPadre() + "'";
			Vector lstElement = CenbdeElementos.search(con,where,null);
			// When a parent row exists, its inventory record supplies the target code and id. If
			// that record is missing, changeChilds is not called and the method returns normally.
			if (!lstElement.isEmpty()) {
				CenbdeElementos Elem = (CenbdeElementos) lstElement.elementAt(0);
				CenbdeInventario Inv_father =
					CenbdeInventario.read(con,Elem.getIdSecuencialInventario());
				if (Inv_father != null) {
					CenBdiRaiseRelocateHelper.changeChilds(
						con,
						user,
						reason,
						comment,
						special_location,
						Element,
						Inv_father.getCodInventario(),
						Inv_father.getIdSecuencialInventario(),
						States_Funtional,
						States_Inventory,
						States_Funtional_Activate,
						States_Funtional_Deactivate,
						rq,
						bundle);
				}
			} else {
				// With no parent row, only a parent code of "-1" triggers the helper, with "-1"
				// and -1L as the target inventory code and id. Any other code leaves the data
				// unchanged.
				if (Element.getCodFuncionalPadre().equals("-1")) {
					CenBdiRaiseRelocateHelper.changeChilds(
						con,
						user,
						reason,
						comment,
						special_location,
						Element,
						"-1",
						-1L,
						States_Funtional,
						States_Inventory,
						States_Funtional_Activate,
						States_Funtional_Deactivate,
						rq,
						bundle);
				}
			}

		} catch (SQLException e) {
			// SQL failures from the searches, reads or helper become database errors carrying the
			// exception text.
			Object[] errArg = { e.toString()};
			throw Exception_helper.convertToCenBusinessRuleException(
				e,
				-100,
				CEN_ERR_DATABASE,
				((CenBdiResourceBundle) bundle).getString(CEN_ERR_DATABASE, errArg));
		}
		return rs;
	}
}
