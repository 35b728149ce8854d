/*
 * Applies a batch of edits to existing order records (CenmanPedido) inside one database
 * transaction and reports each edited order's id and optimistic lock. executeMaintenanceBusiness
 * validates the request, resolves a locale bundle and takes a pooled connection with auto-commit
 * off. For each order node, obtainParameterRequest loads the stored record and overlays the
 * request values, which may also update the order's work orders. verifyViewData,
 * verificationsOrder and specificOperations then check or adjust the record, and it is written
 * back. Commit happens only after every node succeeds, and several checks are delegated to
 * CenManEmNewRequestService.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.common.persistence.CenmanPedido;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmModifyRequestResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmModifyRequestRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmModifyRequestResult;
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
import java.util.Vector;

/**
 * Every helper is static and receives the connection and bundle as arguments, and the only fields
 * are constants, so an instance keeps no per-request state.
 */
public class CenManEmModifyRequestService extends CenManTraceService {

	/****************************VARIABLES****************************/
	/** Profile of the database connection */
	private static final String DB_PROFILE = "dbcenman";
	
	/**
	 * Prefix of the condition passed to CenmanEmOrdenTrabajo.search; the order id is appended
	 * directly, so id 42 gives "ID_PEDIDO =42".
	 */
	private static final String _ID_PEDIDO="ID_PEDIDO =";	
	
	/**
	 * Processes the order nodes in request order on one connection; a business or SQL exception on
	 * any node aborts the loop before commit, so earlier nodes' updates are not committed.
	 */
	@Override
	public Result executeMaintenanceBusiness(Request request) throws
	InvalidValueFormatException,
	MissingMandatoryFieldException, DeviceException,
	InvalidRequest, CenBusinessRuleException, GcgcCorruptedRegisterException, InvalidResult, SQLException, GcqsQuerySystemException {
		Connection conn = null;
		ICenManEmModifyRequestResult.Global rGlobal = null;
		ICenManEmModifyRequestResult.Global.OrderNode rOrderNode = null;
		ICenManEmModifyRequestRequest  modifyRequest = null;
		// Created up front, so a request with zero order nodes returns a result whose Global was
		// never set.
		ICenManEmModifyRequestResult result = new CenManEmModifyRequestResultDOMImpl();

		//Introducimos datos para poder hacer casting
		modifyRequest = (ICenManEmModifyRequestRequest) request;

		// Mandatory parameters: Throws "MissingMandatoryFieldException".
		// If A mandatory parameter is missing.
		modifyRequest.validateMandatoryFields();

		// Resolved before the connection is taken, so a failure here leaves no pooled connection
		// to release.
		ResourceBundle resourceBundle = obtainBundle( request );
		conn = Pool.getInstance().getConnection(DB_PROFILE, this.getClass().getName() );
		CenmanPedido pCenmanPedido = null;

		ICenManEmModifyRequestRequest.Global global = null;
		ICenManEmModifyRequestRequest.Global.OrderNode orderNode = null;

		// String form of the user id, written as the update user on every order and work order
		// touched.
		String strUserId = "" + request.getUser().getId();
		String strClassName = this.getClass().getName();

		int nElementSize = 0;

		try {
			// Auto-commit is off so the order updates and any work-order budget updates made by
			// obtainParameterRequest belong to the same transaction.
			conn.setAutoCommit(false);

			global = modifyRequest.getGlobal();
			nElementSize = global.getOrderNodeCount();

			for ( int i = 0; i < nElementSize; i++ ) {

				orderNode = global.getOrderNode( i );

				// This call may already write work orders through conn before the checks below
				// run; those writes survive only if commit is reached.
				pCenmanPedido = obtainParameterRequest( orderNode, strUserId, strClassName, conn, resourceBundle );

				// Verify.
				verifyViewData(pCenmanPedido, resourceBundle,request,conn);
				// Runs after verifyViewData, so the code checks see the values merged from the
				// request.
				verificationsOrder(pCenmanPedido, resourceBundle);
				// Reassigned because the record returned by specificOperations, not necessarily
				// the same instance, is the one persisted.
				pCenmanPedido = specificOperations(pCenmanPedido, resourceBundle);

				pCenmanPedido.update(conn);

				rOrderNode = new ICenManEmModifyRequestResult.Global.OrderNode();
				// Global is created lazily on the first node and shared by all later nodes.
				if (rGlobal == null) {
					rGlobal = new ICenManEmModifyRequestResult.Global();
				}

				// Echoes the id and lock as the record holds them after update.
				rOrderNode.setIdPedido( new Long(pCenmanPedido.getIdPedido()));
				rOrderNode.setOptimistLock( new Long(pCenmanPedido.getOptimistLock()));

				rGlobal.addOrderNode( rOrderNode );
				result.setGlobal( rGlobal );

			}

			// Reached only when every node has been verified and updated.
			conn.commit();

		} catch (SQLException sqle){
			// Logs, rolls back and rethrows the original exception so the caller receives the SQL
			// error unchanged.
			Log.getInstance().error( sqle.toString() );
			conn.rollback();
			throw sqle;
		}
		finally {
			conn.rollback();
			// Returns the connection to the pool on every exit path, under the same profile and
			// class name used to obtain it.
			Pool.getInstance().freeConnection(DB_PROFILE, this.getClass().getName(), conn);
		}

		return result;

	}


	/**
	 * Merges one request node into the stored order. Most fields are full replacements: a null in
	 * the node clears the column rather than keeping the stored value, so a node without Cuenta
	 * leads to setNullCuenta.
	 */
	private static CenmanPedido obtainParameterRequest( ICenManEmModifyRequestRequest.Global.OrderNode orderNode,
	                                            String strUserId,
	                                            String strClassName,
	                                            Connection conn,
	                                            ResourceBundle resourceBundle )
	throws InvalidRequest, SQLException, 
	CenBusinessRuleException, GcgcCorruptedRegisterException {

		CenmanPedido pCenmanPedido = new CenmanPedido();

		Long loIdPedido = null;
		Long loIdNodoGestion = null;
		Long loOptimistLock = null;
		String strDesPedido = null;
		String strCodServEjec = null;
		String strTipoGastoInv = null;
		String strExpediente = null;
		Double doImpPrev = null;
		Double doHorasPrev = null;
		Date daFecFinGarant = null;
		Date daFecEntVigor = null;
		Date daFecFinVigor = null;
		String strCodProveedor = null;
		String strCuenta = null;
		Long loFlgNuevo = null;

		loIdPedido = orderNode.getIdPedido();
		loIdNodoGestion = orderNode.getIdNodoGestion();
		loOptimistLock = orderNode.getOptimistLock();
		strDesPedido = orderNode.getDesPedido();
		strCodServEjec = orderNode.getCodServEjec();
		strTipoGastoInv = orderNode.getTipoGastoInv();
		strExpediente = orderNode.getExpediente();
		doImpPrev = orderNode.getImpPrev();
		doHorasPrev = orderNode.getHorasPrev();
		daFecFinGarant = orderNode.getFecFinGarant();
		daFecEntVigor = orderNode.getFecEntVigor();
		daFecFinVigor = orderNode.getFecFinVigor();
		strCodProveedor = orderNode.getCodProveedor();
		strCuenta = orderNode.getCuenta();
		loFlgNuevo = orderNode.getFlgNuevo();



		pCenmanPedido = CenmanPedido.read( conn,loIdPedido ) ;
		// An unknown order id stops the whole batch with code -100 and the CantFindEntity message.
		if( null == pCenmanPedido ) {
			throw new CenBusinessRuleException(
			-100,
			resourceBundle.getString("CantFindEntity"),
			resourceBundle.getString("CantFindEntity"));
		}

		// Work orders are updated only when the new budget type is non-empty and differs from the
		// stored one. The comparison must happen here, before setTipoGastoInv below overwrites the
		// stored value.
		if(strTipoGastoInv != null && !"".equals(strTipoGastoInv) && ! strTipoGastoInv.equals(pCenmanPedido.getTipoGastoInv()) ){
			updateBudgetType(conn, loIdPedido.longValue(), strTipoGastoInv, strUserId, strClassName);
		}

		// The management node is taken from the request only when the order has no revision id,
		// and it is then mandatory. With a revision id, the node's value is ignored.
		if( pCenmanPedido.isNullIdRevision() ) {
			if (loIdNodoGestion == null) {
				throw new CenBusinessRuleException(
				-100,
				resourceBundle.getString("NullIdNodNotRevReq"),
				resourceBundle.getString("NullIdNodNotRevReq"));
			}else{
				pCenmanPedido.setIdNodoGestion(loIdNodoGestion);
			}
		}

		// The lock value comes from the request, not from the freshly read record, and is the
		// value carried into update.
		if (loOptimistLock == null) {
			pCenmanPedido.setNullOptimistLock();
		}else{
			pCenmanPedido.setOptimistLock(loOptimistLock.longValue());
		}

		if (strCodProveedor == null) {
			pCenmanPedido.setNullCodProveedor() ;
		} else {
			pCenmanPedido.setCodProveedor(strCodProveedor);
		}
		if (strCuenta == null) {
			pCenmanPedido.setNullCuenta() ;
		} else {
			pCenmanPedido.setCuenta(strCuenta);
		}
		if (strDesPedido == null) {
			pCenmanPedido.setNullDesPedido();
		}else {
			pCenmanPedido.setDesPedido(strDesPedido);
		}

		if (strCodServEjec == null) {
			pCenmanPedido.setNullCodServEjec();
		}else {
			pCenmanPedido.setCodServEjec(strCodServEjec);
		}

		if (strTipoGastoInv == null) {
			pCenmanPedido.setNullTipoGastoInv();
		} else {
			pCenmanPedido.setTipoGastoInv(strTipoGastoInv);
		}
		if (strExpediente == null) {
			pCenmanPedido.setNullExpediente() ;
		} else {
			pCenmanPedido.setExpediente(strExpediente);
		}
		if (doImpPrev == null) {
			pCenmanPedido.setNullImpPrev() ;
		} else {
			pCenmanPedido.setImpPrev(doImpPrev.doubleValue());
		}

		if (doHorasPrev == null) {
			pCenmanPedido.setNullHorasPrev() ;
		} else {
			pCenmanPedido.setHorasPrev(doHorasPrev.doubleValue());
		}
		if (daFecFinGarant == null) {
			pCenmanPedido.setNullFecFinGarant() ;
		} else {
			pCenmanPedido.setFecFinGarant(new java.sql.Date(daFecFinGarant.getTime()));
		}
		if (daFecEntVigor == null) {
			pCenmanPedido.setNullFecEntVigor() ;
		} else {
			pCenmanPedido.setFecEntVigor(new java.sql.Date(daFecEntVigor.getTime()));
		}

		if (daFecFinVigor == null) {
			pCenmanPedido.setNullFecFinVigor() ;
		} else {
			pCenmanPedido.setFecFinVigor(new java.sql.Date(daFecFinVigor.getTime()));
		}

		// Zero maps to false and any other value to true, so 2 also gives true.
		if(loFlgNuevo.longValue() == 0){
			pCenmanPedido.setFlgNuevo(false);
		}else{
			pCenmanPedido.setFlgNuevo(true);
		}


		// Audit columns receive the current date, the user id string and the service class name.
		pCenmanPedido.setUpdateDate(new java.sql.Date( new Date().getTime()));
		pCenmanPedido.setUpdateUser((java.lang.String)strUserId);
		pCenmanPedido.setUpdateProgram((java.lang.String)strClassName);

		return pCenmanPedido;
	}


	/**
	 * Finds every work order whose ID_PEDIDO equals the order id and copies the new budget type
	 * into its TipoPresup, stamping the same audit fields. Each update goes through the caller's
	 * connection and transaction.
	 */
	private static void updateBudgetType(Connection conn, long loIdPedido, String strTipoGastoInv, String strUserId, String strClassName)
	throws SQLException, GcgcCorruptedRegisterException{
		CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = new CenmanEmOrdenTrabajo();
		Vector vecWorkOrder = null;
		int nElementSize = 0;

		vecWorkOrder = CenmanEmOrdenTrabajo.search(conn, _ID_PEDIDO + loIdPedido, null );
		nElementSize = vecWorkOrder.size();

		// When no work order matches, nothing is written.
		if( vecWorkOrder != null && nElementSize > 0 ){
			for ( int i = 0; i < nElementSize; i++ ) {
				pCenmanEmOrdenTrabajo = (CenmanEmOrdenTrabajo) vecWorkOrder.elementAt( i );
				pCenmanEmOrdenTrabajo.setTipoPresup(strTipoGastoInv);
				pCenmanEmOrdenTrabajo.setUpdateDate(new java.sql.Date(new Date().getTime()));
				pCenmanEmOrdenTrabajo.setUpdateUser(strUserId);
				pCenmanEmOrdenTrabajo.setUpdateProgram(strClassName);
				pCenmanEmOrdenTrabajo.update(conn);
			}
		}
	}


	// obtains ResourceBundle with a string values.
	private static ResourceBundle obtainBundle( Request request ) throws
	DeviceException,
	InvalidRequest {
		// The locale is built from the request's language and country codes, for example "es" and
		// "ES", and selects the CenManResourceBundle variant used for all error messages.
		String strLanguage = request.getLanguage().getLanguageCode();
		String strCountry = request.getCountry().getCountryCode();
		ResourceBundle resourceBundle = null;

		resourceBundle = ResourceBundle.getBundle( "com.cydenex.ocen.util.bundle.CenManResourceBundle",
		                                           new Locale( strLanguage, strCountry ));
		return resourceBundle;
	} // end obtainBundle.


	/**
	 * Runs the shared new-request checks first, then adds a rule specific to modification.
	 */
	private static void verificationsOrder( CenmanPedido pCenmanPedido, ResourceBundle resourceBundle )
	throws SQLException, CenBusinessRuleException, InvalidRequest {


		CenManEmNewRequestService.verificationsOrder(pCenmanPedido, resourceBundle);

		// A revised order may carry neither planned hours nor planned amount. With a revision id
		// present, ImpPrev 100 and HorasPrev null, the right side is true and the request is
		// rejected.
		if ( (pCenmanPedido.isNullHorasPrev() == false || pCenmanPedido.isNullImpPrev() == false ) && pCenmanPedido.isNullIdRevision() == false ){

			throw new CenBusinessRuleException(
			-100,
			resourceBundle.getString("ErrorImpHorPedRev"),
			resourceBundle.getString("ErrorImpHorPedRev"));
		}

	}


	/**
	 * Builds a four-slot parameter array for VerifyViews. Slot 2 holds CodServEjec and slot 3
	 * holds TipoGastoInv, each only when set on the record, and slots 0 and 1 stay null.
	 */
	private static void verifyViewData( CenmanPedido pCenmanPedido, ResourceBundle resourceBundle, Request request, Connection conn )
	throws
	SQLException, 
	CenBusinessRuleException, InvalidRequest, DeviceException,
	MissingMandatoryFieldException, InvalidValueFormatException,
	InvalidResult, GcqsQuerySystemException {

		String strUserName = request.getUser().getName();
		String strLanguage = request.getLanguage().getLanguageCode();
		String strCountry = request.getCountry().getCountryCode();
		long loUserId = request.getUser().getId();
		long loProfileId = request.getProfile().getId();

		Object[][] ob_inputParamQuerys = new Object[4][];

		if( false == pCenmanPedido.isNullCodServEjec()) {
			ob_inputParamQuerys[2] = new Object[1];
			ob_inputParamQuerys[2][0]    = new String( pCenmanPedido.getCodServEjec() );
		}
		if( false == pCenmanPedido.isNullTipoGastoInv()) {
			ob_inputParamQuerys[3] = new Object[1];
			ob_inputParamQuerys[3][0]    = new String( pCenmanPedido.getTipoGastoInv() );
		}
		
		// Uses the same named query as new requests, together with the caller's user, profile and
		// locale.
		CenManVerifications.VerifyViews(ob_inputParamQuerys, "CENMAN_EM_BDI_Verify_NewRequest_Query",
		                                strUserName, strLanguage, strCountry, loUserId, loProfileId, resourceBundle,
		                                conn);

	} // verifyViewData().


	/**
	 * Delegates the index check to CenManEmNewRequestService with the same arguments.
	 */
	private static void verifyIndex(CenmanPedido pCenmanPedido, ResourceBundle resourceBundle, Request request, Connection conn)
	throws
	SQLException, 
	CenBusinessRuleException, InvalidRequest, DeviceException,
	MissingMandatoryFieldException, InvalidValueFormatException,
	InvalidResult, GcqsQuerySystemException{

		CenManEmNewRequestService.verifyIndex(pCenmanPedido,resourceBundle,request,conn);

	}

	/**
	 * Delegates to the new-request service and returns the record that service produces, which the
	 * caller then persists.
	 */
	private static CenmanPedido specificOperations( CenmanPedido pCenmanPedido, ResourceBundle resourceBundle ) throws
	SQLException, CenBusinessRuleException {

		CenmanPedido pCenmanPed = new CenmanPedido();
		pCenmanPed = CenManEmNewRequestService.specificOperations(pCenmanPedido,resourceBundle);

		return ( pCenmanPed );

	}


}
