/*
 * Applies a batch of price-table assignments for orders as one transaction. Each order node in the
 * request is inserted ("A"), modified ("M") or deleted ("D") in CENMAN_PED_CUADRO_PRECIOS.
 * Inserted and modified rows are echoed back in the result with their ids and lock value.
 * Mandatory fields are checked and the locale bundle is loaded before a pooled connection is
 * taken. Nodes with any other action code are passed over without error.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.common.persistence.CenmanPedido;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanPedCuadroPrecios;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmPricesTableResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmPricesTableRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmPricesTableResult;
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
import java.sql.Date;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenManEmPricesTableUpdateService extends CenManTraceService {
    /**
     * Pool profile used both to take and to free the connection, so the two calls must keep naming
     * the same profile.
     */
    private final static String DB_PROFILE = "dbcenman";

	public Result executeMaintenanceBusiness(Request request) throws InvalidValueFormatException,
			MissingMandatoryFieldException, DeviceException,
			InvalidRequest, CenBusinessRuleException,
			GcgcCorruptedRegisterException, InvalidResult, SQLException, GcqsQuerySystemException {

		Connection conn = null;
		ICenManEmPricesTableResult.Global rGlobal = null;
		ICenManEmPricesTableResult.Global.OrderNode rOrderNode = null;
		ICenManEmPricesTableRequest modifyRequest = null;
		ICenManEmPricesTableResult result = new CenManEmPricesTableResultDOMImpl();
		modifyRequest = (ICenManEmPricesTableRequest) request;

		modifyRequest.validateMandatoryFields();
		obtainBundle(request);
		conn = Pool.getInstance().getConnection(DB_PROFILE, getClass().getName());
		CenmanPedido pCenmanPedido = null;
		ICenManEmPricesTableRequest.Global global = null;
        ICenManEmPricesTableRequest.Global.OrderNode orderNode = null;
        String strUserId = "" + request.getUser().getId();
        String strClassName = this.getClass().getName(); 
    	CenmanPedCuadroPrecios pCenManPedCp = null;

		try {
			// With autocommit off, every node's change stays pending until the single commit
			// below; if any node fails, the rollback in finally drops the work of the earlier
			// nodes too.
			conn.setAutoCommit(false);

			global = modifyRequest.getGlobal();
			int nElementSize = global.getOrderNodeCount();
			rGlobal = new ICenManEmPricesTableResult.Global();

			// Nodes are applied in request order, and the result lists only "A" and "M" nodes, in
			// that same order.
			for (int i=0; i<nElementSize; i++) {
				orderNode = global.getOrderNode(i);
				
				// The action code is compared case-sensitively; a null action throws
				// NullPointerException and so aborts the whole batch.
				if (orderNode.getAccion().equals("A")) {                	 
					pCenManPedCp = new CenmanPedCuadroPrecios();
					// The new primary key is assigned before the fields are set, which is what
					// lets getIdPedCuadroPrecios return it for the result node.
					pCenManPedCp.newId(conn);

	                pCenManPedCp.setIdPedido(orderNode.getIdPedido().longValue());
	                pCenManPedCp.setIdCuadro(orderNode.getIdCuadro().longValue());
	                // Only a flag value of exactly 1 marks the assignment as default; 0, 2 or any
	                // other number stores false.
	                pCenManPedCp.setFlgDefault(orderNode.getFlgDefault().longValue()==1);
					pCenManPedCp.setUpdateDateExtended(new Date(System.currentTimeMillis()));
					pCenManPedCp.setCreateDateExtended(new Date(System.currentTimeMillis()));
					pCenManPedCp.setUpdateProgram(getClass().getName());
					pCenManPedCp.setUpdateUser(String.valueOf(request.getUser().getId()));

					pCenManPedCp.insert(conn);
						
					rOrderNode = new ICenManEmPricesTableResult.Global.OrderNode();
					rOrderNode.setIdPedido(new Long(pCenManPedCp.getIdPedido()));
					// The lock value is read back after the insert so the client holds the current
					// value for a later "M" of the same row.
					rOrderNode.setOptimistLock(new Long(pCenManPedCp.getOptimistLock()));
					rOrderNode.setIdCuadro(new Long(pCenManPedCp.getIdCuadro()));
					rOrderNode.setIdPedCuadroPrecios(pCenManPedCp.getIdPedCuadroPrecios());
					rGlobal.addOrderNode(rOrderNode);
	            }
				
				else if (orderNode.getAccion().equals("M")) {                		
					// The row is located by its own assignment id; the order id of an existing row
					// is never changed here, only the price table, flag and audit fields.
					pCenManPedCp = CenmanPedCuadroPrecios.read(conn, orderNode.getIdPedCuadroPrecios());
					// A row another user deleted fails as a row another user changed does in update.
					if (pCenManPedCp == null)
						throw new GcgcCorruptedRegisterException("No rows updated in table "+"CENMAN_PED_CUADRO_PRECIOS");
                	
					pCenManPedCp.setIdCuadro(orderNode.getIdCuadro().longValue());
					pCenManPedCp.setFlgDefault(orderNode.getFlgDefault().longValue()==1);
					pCenManPedCp.setUpdateDateExtended(new Date(System.currentTimeMillis()));
					pCenManPedCp.setUpdateProgram(getClass().getName());
					pCenManPedCp.setUpdateUser(String.valueOf(request.getUser().getId()));
					// The lock value comes from the client rather than the row just read, so
					// update compares against what the client last saw.
					pCenManPedCp.setOptimistLock(orderNode.getOptimistLock().longValue());

					pCenManPedCp.update(conn);
						
					rOrderNode = new ICenManEmPricesTableResult.Global.OrderNode();
					rOrderNode.setIdPedido(new Long(pCenManPedCp.getIdPedido()));
					rOrderNode.setOptimistLock(new Long(pCenManPedCp.getOptimistLock()));
					rOrderNode.setIdCuadro(new Long(pCenManPedCp.getIdCuadro()));
					rOrderNode.setIdPedCuadroPrecios(pCenManPedCp.getIdPedCuadroPrecios());
					rGlobal.addOrderNode(rOrderNode);
	            }
				
				else if (orderNode.getAccion().equals("D")) {                	
					// A row that is already gone is ignored here, unlike "M", and deleted rows add
					// no node to the result.
					pCenManPedCp = CenmanPedCuadroPrecios.read(conn, orderNode.getIdPedCuadroPrecios());
	              	if (pCenManPedCp != null)
	              		pCenManPedCp.delete(conn);
	            }
			}

			// The result is filled and the transaction committed only after every node has
			// succeeded.
			result.setGlobal(rGlobal);
			conn.commit();
			return result;
		}catch(SQLException sqle){
				// SQL errors are logged and rethrown unchanged; other exception types reach
				// finally without being logged.
				Log.getInstance().error(sqle.toString());
				conn.rollback();
				throw sqle;
		} finally {
				// Runs on every exit. After a successful commit nothing is pending, so this
				// rollback only affects failed paths; the connection is then returned under the
				// same profile and class name it was taken with.
				conn.rollback();
				Pool.getInstance().freeConnection(DB_PROFILE, this.getClass().getName(), conn);
		}
	} // fin executeMaintenanceBusiness

    /**
     * Reads the order named by the node and overlays the client's lock value and price-table id; a
     * null in the node becomes a null column rather than keeping the stored value.
     */
    private static CenmanPedido obtainParameterRequest(
    												   ICenManEmPricesTableRequest.Global.
    												   OrderNode orderNode,
                                                       String strUserId,
                                                       String strClassName,
                                                       Connection conn)
                 throws InvalidRequest,
                        SQLException {
        CenmanPedido pCenmanPedido = new CenmanPedido();
    	
        Long loIdPedido = null;
        Long loOptimistLock = null;
        Long loIdCuadro = null;

        loIdPedido = orderNode.getIdPedido();
        loOptimistLock = orderNode.getOptimistLock();
        loIdCuadro = orderNode.getIdCuadro();

        // A null order id in the node throws NullPointerException here, before any read.
        pCenmanPedido = CenmanPedido.read(conn, loIdPedido.longValue());

        if(loOptimistLock == null)
        	pCenmanPedido.setNullOptimistLock();
        else
        	pCenmanPedido.setOptimistLock(loOptimistLock.longValue());
        
        if (loIdCuadro == null)
			pCenmanPedido.setNullIdCuadro();
		else
			pCenmanPedido.setIdCuadro(loIdCuadro.longValue());

        return pCenmanPedido;
    } // fin obtainParameterRequest

    /**
     * For language "es" and country "ES" this loads the es_ES variant of the bundle, with the
     * usual ResourceBundle fallback to less specific locales.
     */
    private static ResourceBundle obtainBundle(Request request) throws DeviceException, InvalidRequest {
    	String strLanguage = request.getLanguage().getLanguageCode();
		String strCountry = request.getCountry().getCountryCode();
		ResourceBundle resourceBundle = null;
		resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
				new Locale(strLanguage, strCountry));
		return resourceBundle;
    } // fin obtainBundle
    
    /**
     * Checks the order's price table through the named verification query, with the user, profile
     * and locale of the request.
     */
    private static void verifyViewData(CenmanPedido pCenmanPedido,
                                       ResourceBundle resourceBundle,
                                       Request request,
                                       Connection conn)
                                        throws SQLException, CenBusinessRuleException,
                                       InvalidRequest, DeviceException,
                                       MissingMandatoryFieldException, InvalidValueFormatException,
                                       InvalidResult, GcqsQuerySystemException {
    	String strUserName = request.getUser().getName();
    	String strLanguage = request.getLanguage().getLanguageCode();
		String strCountry = request.getCountry().getCountryCode();
        long loUserId = request.getUser().getId();
        long loProfileId = request.getProfile().getId();
        Object[][] ob_inputParamQuerys = null;
        int cont=0;
		//Se crea un vector con los valores para los campos de entrada de la query
		ob_inputParamQuerys = new Object[1][];
		if(!(pCenmanPedido.isNullIdCuadro())){
			ob_inputParamQuerys[cont] = new Object[1];
			ob_inputParamQuerys[cont][0] = new Long(pCenmanPedido.getIdCuadro());
			cont++;
		}
		// The input rows and the request's user, locale and profile are passed through to the
		// shared view verification.
		CenManVerifications.VerifyViews(ob_inputParamQuerys,"CENMAN_EM_BDI_Verify_Prices_Table_Query", strUserName, strLanguage, strCountry, loUserId, loProfileId, resourceBundle, conn);
        
    } // fin verifyViewData

} // fin clase CenManEmPricesTableUpdateService
