/*
 * Deletes every order listed in the request, on one pooled connection and in one transaction. For
 * each order node it first removes document associations, when a document entity type matching
 * CenManShared.getContrEntity() exists. It then runs CenManEMRequestHelper.verificationsOrder,
 * reads the order and deletes it with the client's optimistic-lock value, and echoes the id and
 * lock into the result. All the orders are committed together after the loop. The finally block
 * then rolls back and returns the connection to the pool. Message texts come from a resource
 * bundle chosen by the request's language and country.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiDocDeleteAssociationHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtDocTipoEntidad;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.common.persistence.CenmanPedido;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmDeleteRequestResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmDeleteRequestRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmDeleteRequestResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenManEmDeleteRequestService extends CenManTraceService {

	/**
	 * Pool profile used both to borrow the connection and to free it in the finally block.
	 */
	private final static String DB_PROFILE = "dbcenman";
    private final static String _TABLE_NAME = "CenManPedido";
    /**
     * Error code for the exceptions raised in read.
     */
    private static final int _EVENT_ACTION = -100;

    /**
     * This method was implemented in order to execute the main business logic.
     *
     * @param request Request
     * @return Result
     * @throws InvalidValueFormatException
     * @throws MissingMandatoryFieldException
     * @throws DeviceException
     * @throws InvalidRequest
     * @throws BusinessRuleException
     * @throws GcgcCorruptedRegisterException
     * @throws InvalidResult
     * @throws SQLException
     */
    @Override
    public Result executeMaintenanceBusiness(Request request)
            throws InvalidValueFormatException,
            MissingMandatoryFieldException, DeviceException, InvalidRequest,
            BusinessRuleException, GcgcCorruptedRegisterException,
            InvalidResult, SQLException {
        Connection conn = null;
        ICenManEmDeleteRequestResult.Global rGlobal = null;
        ICenManEmDeleteRequestResult.Global.OrderNode rOrderNode = null;
        ICenManEmDeleteRequestRequest deleteRequest = null;
        ICenManEmDeleteRequestResult result = new
                CenManEmDeleteRequestResultDOMImpl();
        deleteRequest = (ICenManEmDeleteRequestRequest) request;
        // Validation happens before a connection is borrowed, so a malformed request never takes
        // one from the pool.
        deleteRequest.validateMandatoryFields();
        ResourceBundle resourceBundle = obtainBundle(request);
        conn = Pool.getInstance().getConnection(DB_PROFILE,this.getClass().getName());
        CenmanPedido pCenmanPedido = null;
        Long loIdOrder = null;
        Long loOptimistLock = null;
        ICenManEmDeleteRequestRequest.Global global = null;
        ICenManEmDeleteRequestRequest.Global.OrderNode orderNode = null;
        CenbdtDocTipoEntidad pCenbdtDocTipoEntidad = null;

		try {
			// With auto-commit off, a failure on the third order also undoes the deletes of the
			// first two.
			conn.setAutoCommit(false);
			global = deleteRequest.getGlobal();
			int nElementSize = global.getOrderNodeCount();
			for (int i = 0; i < nElementSize; i++) {
				orderNode = (ICenManEmDeleteRequestRequest.Global.OrderNode) global.getOrderNode(i);
				loIdOrder = orderNode.getIdPedido();
				loOptimistLock = orderNode.getOptimistLock();

				// borrado previo de los documentos asociados al pedido en caso
				// de tener
				// implementado CBDI
				Vector vec_busq = CenbdtDocTipoEntidad.search(conn,
						"cod_tipo_entidad='" + CenManShared.getContrEntity() + "'", "");
				// Only the first matching entity type is used to remove the order's document
				// associations.
				if (vec_busq != null && vec_busq.size() > 0) {
					pCenbdtDocTipoEntidad = (CenbdtDocTipoEntidad) vec_busq.elementAt(0);
					CenBdiDocDeleteAssociationHelper.deleteEntityAssociations(
							pCenbdtDocTipoEntidad.getIdTipoEntidad(), loIdOrder);
				}
				// Any exception from these checks aborts the whole batch, not just the current
				// order.
				CenManEMRequestHelper.verificationsOrder(loIdOrder, conn, resourceBundle);
				pCenmanPedido = read(conn, loIdOrder, resourceBundle);				
				// The lock value sent by the client is handed to the helper's delete along with
				// the order that was read.
				CenManEMRequestHelper.delete(conn, pCenmanPedido, loOptimistLock, resourceBundle);
				

				rOrderNode = new ICenManEmDeleteRequestResult.Global.OrderNode();
				// The first pass builds the Global; every pass adds its node to it and hands it to setGlobal.
				if (rGlobal == null) {
					rGlobal = new ICenManEmDeleteRequestResult.Global();
				}

				// Id and lock come from the order object read from the database, not from the
				// request node.
				rOrderNode.setIdPedido(new Long(pCenmanPedido.getIdPedido()));
				rOrderNode.setOptimistLock(new Long(pCenmanPedido.getOptimistLock()));
				rGlobal.addOrderNode(rOrderNode);

				result.setGlobal(rGlobal);
			}

			// The single commit for all orders in the request.
			conn.commit();
		} catch (SQLException sqle) {
			Log.getInstance().error(sqle.toString());
			conn.rollback();
			throw sqle;
		} catch (CenBusinessRuleException e) {
			// Rethrown unchanged; the rollback in finally discards the orders deleted so far.
			throw e;

		} finally {
			// Runs on every path, including after a successful commit, where JDBC rollback finds
			// nothing pending; the connection is then returned to the pool.
			conn.rollback();
			Pool.getInstance().freeConnection(DB_PROFILE,this.getClass().getName(),conn);
		}
        return result;
    }

    /**
     * Turns a missing order into a CenBusinessRuleException whose key and message are both the
     * CantFindEntity text.
     */
    private CenmanPedido read(Connection connection, long primaryKey,
            ResourceBundle resourceBundle) throws CenBusinessRuleException {
        CenmanPedido pCenmanPedido = null;
        try {
            pCenmanPedido= CenmanPedido.read(connection, primaryKey);
			if (pCenmanPedido == null) {
				final String KEY = resourceBundle.getString(BundleKey._REGISTER_NOT_FOUND_ON_TABLE);
				final String MESSAGE = resourceBundle.getString(BundleKey._REGISTER_NOT_FOUND_ON_TABLE);
				throw new CenBusinessRuleException(_EVENT_ACTION, KEY, MESSAGE);
			}
        } catch (SQLException e) {
            final String KEY = resourceBundle.getString(BundleKey.
                    _CANT_MAKE_THE_ACTION_IN_TABLE);
            final String MESSAGE = resourceBundle.getString(BundleKey.
                    _CANT_MAKE_THE_ACTION_IN_TABLE);
            Exception_helper.convertToCenBusinessRuleException(e, _EVENT_ACTION,
                    KEY, MESSAGE);
        }
        return pCenmanPedido;
    }

    /**
     * Builds the locale from the request's codes. For example, language "es" and country "ES" give
     * Locale es_ES, and getBundle falls back to less specific bundles if that one is missing.
     */
    private static ResourceBundle obtainBundle(Request request)throws
            DeviceException, InvalidRequest {
        String strLanguage = request.getLanguage().getLanguageCode();
        String strCountry = request.getCountry().getCountryCode();
        ResourceBundle resourceBundle = null;
        resourceBundle = ResourceBundle.getBundle(
                "com.cydenex.ocen.util.bundle.CenManResourceBundle",
                new Locale(strLanguage, strCountry));
        return resourceBundle;
    }

    /**
     * Names for the bundle keys looked up through resourceBundle.getString.
     */
    private static final class BundleKey {
        private static String _CANT_MAKE_THE_ACTION_IN_TABLE =
                "CantMakeActionInTable";
        private static String _REGISTER_NOT_FOUND_ON_TABLE =
                "CantFindEntity";
        private static String _ORDER_IN_USE_BY_WORK_ORDER =
                "OrderInUseByWorkOrder";
        private static String _ORDER_IN_USE_BY_ELEMENTS =
                "OrderInUseByElements";
        private static String _ORDER_IN_USE_BY_MAINT_ACTIONS =
                "OrderInUseByMaintActions";
    }

}
