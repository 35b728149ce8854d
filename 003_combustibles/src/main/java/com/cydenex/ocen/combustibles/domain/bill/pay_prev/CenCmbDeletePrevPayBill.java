/*
 * Deletes one CencmbPrevisPago record together with the prefacturas, facturas and precargos of its
 * supply unit, all inside a single database transaction. The request is validated first, then a
 * pooled connection is opened with auto-commit off. Two guard checks on deviation groups can
 * refuse the deletion with a BusinessRuleException. The dependent rows are removed before the
 * record itself, using CenCmbDeletePreBill, CenCmbDeleteBill and CenCmbGeneratePreLoads. Success
 * commits; any exception rolls back, is rethrown, and the connection is always returned to the
 * pool.
 */
package com.cydenex.ocen.combustibles.domain.bill.pay_prev;

import com.cydenex.ocen.combustibles.domain.bill.pay_fact.CenCmbDeleteBill;
import com.cydenex.ocen.combustibles.domain.bill.pay_fact.CenCmbDeletePreBill;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFacturas;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbGrupoDesvios;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrecargos;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrefacturas;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrevisPago;
import com.cydenex.ocen.combustibles.servlets.bill.pay_prev.DeletePrevPayBillRequestDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenCmbDeletePrevPayBill implements Service {

  /**
   * Loads the message bundle for the request's language and country, runs the deletion and stamps
   * the request's method on the returned result.
   */
  public Result execute(Request request) throws BusinessRuleException, Exception, InvalidResult, InvalidRequest, DeviceException {

    Result rs = new ResultDOMImpl();
    Method method = request.getMethod();
    String methodName = null;
    ResourceBundle resourceBundle = null;

    resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",
      new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));
    methodName = method.getMethodName();

    // The result replaces the one created above; on success it is an empty ResultDOMImpl, and any
    // failure arrives as an exception instead.
    rs = DeletePrevPayBill(request, resourceBundle);

    rs.setMethod(method);
    return rs;
  }

  private ResultDOMImpl DeletePrevPayBill(Request request, ResourceBundle errorBundle)
    throws InvalidResult, InvalidRequest, BusinessRuleException, Exception {
    final Log milog = Log.getInstance();
   
    CencmbPrevisPago cmbPrevisPago = null;
    String strWhere = "";
    Vector vPreloads = null;
    CencmbPrecargos cmbPreLoad = null;
    
    Pool dbPool = null;
    Connection conn = null;
    ResultDOMImpl rs = new ResultDOMImpl();
    // The cast requires the concrete DeletePrevPayBillRequestDOMImpl; any other Request type fails
    // here with a ClassCastException before validation.
    DeletePrevPayBillRequestDOMImpl rq = (DeletePrevPayBillRequestDOMImpl) request;
    
    try {
		// Validation runs before a connection is taken, so these two failures become plain
		// Exceptions with localized text and need no rollback.
		rq.validateMandatoryFields();
	} catch (MissingMandatoryFieldException e) {
		milog.error(errorBundle.getString("MissingMandatoryFieldInRequestXML"));
	    throw new Exception(errorBundle.getString("MissingMandatoryFieldInRequestXML"));
	} catch (InvalidValueFormatException e) {
		milog.error(errorBundle.getString("InvalidRequestXMLFormat"));
		throw new Exception(errorBundle.getString("InvalidRequestXMLFormat"));
	}
    try {
      milog.trace("Entro en Metodo deletePrevPayBill");
      dbPool = Pool.getInstance();
      conn = dbPool.getConnection("dbcencom", this.getClass().getName());
      // Auto-commit is off so every deletion below is committed together at the end or undone
      // together by the rollback in the catch.
      conn.setAutoCommit(false);
      
      // These constants are read through the same connection, so they are part of the transaction.
      String monthlyRevision = CenCmbShared.getGlobalCteString(conn, "CMB_COD_TIPO_REVISION_MONTHLY", errorBundle);
      String withOutRevision = CenCmbShared.getGlobalCteString(conn, "CMB_COD_TIPO_REVISION_WITHOUT_REVISION", errorBundle);
      String tipoEnviosSistEcon = CenCmbShared.getGlobalCteString(conn, "CMB_TIPO_ENVIOS_SIST_ECON", errorBundle);
      String tipoEnviosSistEconDetail = CenCmbShared.getGlobalCteString(conn, "CMB_TIPO_ENVIOS_SIST_ECON_DETAIL", errorBundle);
      cmbPrevisPago = CencmbPrevisPago.read(conn, rq.getNPrevisPago());
      
      // An unknown record number raises a BusinessRuleException with code 1; the catch below rolls
      // back and rethrows it.
      if (cmbPrevisPago == null){
    	  milog.error(errorBundle.getString("errRegisterNotFound"));
          throw new BusinessRuleException(errorBundle.getString("errRegisterNotFound"), 1);
      }
      //comprobar si dentro de los precargos asociados a la prevision hay alguno con desvios.                
      
      if (monthlyRevision.equals(cmbPrevisPago.getCodTipoRevision()) || (withOutRevision.equals(cmbPrevisPago.getCodTipoRevision()) && tipoEnviosSistEcon.equals(tipoEnviosSistEconDetail))){                 
          // This check runs only when the record's revision type equals the monthly code, or
          // equals the no-revision code while the two shipment-type constants are equal. In that
          // case, a single prefactura or precargo of the unit with a non-null N_GRUPO_DESVIOS
          // blocks the deletion.
          strWhere = "N_UNIDAD_SUMIN = "+ cmbPrevisPago.getNUnidadSumin() + " AND N_GRUPO_DESVIOS IS NOT NULL";
          Vector vPrefacturas = CencmbPrefacturas.search(conn, strWhere, "");
          vPreloads = CencmbPrecargos.search(conn, strWhere, "");
          // For example, 0 prefacturas and 1 precargo gives 1 > 0, so the deletion is refused.
          if (vPrefacturas.size()+vPreloads.size()>0) {
			milog.error(errorBundle.getString(_BUNDLE_DELPP));
			throw new BusinessRuleException(errorBundle.getString(_BUNDLE_DELPP), 1);
          }            
      } 
      
      /* comprobar si algun precargo de la UM con grupo de desvios tiene desvios de tipo PAS */
      
      strWhere = "N_UNIDAD_SUMIN = "+ cmbPrevisPago.getNUnidadSumin() + " AND N_GRUPO_DESVIOS IS NOT NULL";
      // This second scan runs for every revision type. It stops at the first precargo whose
      // deviation group contains a row with TIPO_DESVIO 'PAS'.
      vPreloads = CencmbPrecargos.search(conn, strWhere, "");
      for (int i=0 ; i<vPreloads.size() ; i++) {            	               	
    	cmbPreLoad = (CencmbPrecargos) vPreloads.elementAt(i);                       
        /* Buscar los desvios de tipo PAS del grupo de desvios */
        strWhere = "N_GRUPO_DESVIOS = " + cmbPreLoad.getNGrupoDesvios() + " AND TIPO_DESVIO = '" + "PAS" + "'";
        Vector vGrupoDevios = CencmbGrupoDesvios.search(conn, strWhere, "");
        if(vGrupoDevios.size() > 0){
        	milog.error(_BUNDLE_DELPP_FACT_ASOC);
			throw new BusinessRuleException(_BUNDLE_DELPP_FACT_ASOC, 1);
        }                    
      }      
      
      /* Borra las prefacturas y las facturas de la UM en las tablas */
      strWhere = "N_UNIDAD_SUMIN = "+ cmbPrevisPago.getNUnidadSumin();
      // Prefacturas are deleted before facturas and precargos. Each one is passed the optimistic
      // lock value just read from its own row, plus the requesting user's id.
      Vector vPrefacturas = CencmbPrefacturas.search(conn, strWhere, "");
      if(vPrefacturas.size()>0){
	      for (int i=0 ; i<vPrefacturas.size() ; i++) {            	               	
	    	  CencmbPrefacturas cmbPrefactura = (CencmbPrefacturas) vPrefacturas.elementAt(i);
	          long nPrefacturas = cmbPrefactura.getNPrefacturas();
	          long optimistLock = cmbPrefactura.getOptimistLock();
	          CenCmbDeletePreBill.deletePreBill(nPrefacturas, optimistLock, dbPool, conn, errorBundle, request.getUser().getId(), milog);                 
	      }
      }
      strWhere = "N_UNIDAD_SUMIN = "+ cmbPrevisPago.getNUnidadSumin();
      Vector vFacturas = CencmbFacturas.search(conn, strWhere, "");
      if(vFacturas.size() > 0){
	      for (int i=0 ; i<vFacturas.size() ; i++) {            	               	
	          CencmbFacturas cmbFactura = (CencmbFacturas) vFacturas.elementAt(i);         
	          long nFacturas = cmbFactura.getNFacturas();
	          long optimistLock = cmbFactura.getOptimistLock();
	          CenCmbDeleteBill.deleteBill(nFacturas, optimistLock, conn, errorBundle, milog);                 
	      }               	      
      }  	                    	           
      
      
      strWhere = "N_UNIDAD_SUMIN = "+ cmbPrevisPago.getNUnidadSumin();
      vPreloads = CencmbPrecargos.search(conn, strWhere, "");    
      if (!vPreloads.isEmpty()) {
		milog.trace("Deleting "+vPreloads.size() +" preloads.......");
	  	for (int i=0 ; i<vPreloads.size() ; i++) {            	               	
	  		cmbPreLoad = (CencmbPrecargos) vPreloads.elementAt(i);
	        // The precargo's historic rows are removed before the precargo row itself.
	        CenCmbGeneratePreLoads.deleteHistoric(conn, cmbPreLoad.getNPrecargos());
	        cmbPreLoad.delete(conn);   
	  	}
      }   
    
      // The lock value for the record's own delete comes from the request, not from the row read
      // above.
      cmbPrevisPago.setOptimistLock(rq.getOptimistLock());
      
      boolean booResult = cmbPrevisPago.delete(conn);
      
      // A false result is turned into an Exception, so the catch undoes every deletion made
      // earlier in this method.
      if (!booResult) {
        milog.error(errorBundle.getString("errDeletingRegister"));
        throw new Exception(errorBundle.getString("errDeletingRegister"));
      }
      
      conn.commit();
      milog.trace("commit");

    } catch (Exception e) {
      e.printStackTrace();
      milog.error(e.toString());
		try {
			conn.rollback();
			milog.trace("rollback");
		} catch (Exception e2) {
			milog.error(e2.toString());
		}
      throw e;
    } finally {
      // Runs on both success and failure, returning the connection under the same pool name and
      // owner it was taken with.
      dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
      conn = null;
    }
    milog.trace("Salgo de Metodo deletePrevPayBill");
    return rs;
  }
	
  /**
   * A key looked up in the error bundle.
   */
  private String _BUNDLE_DELPP = "billErrDelPrevPayBillWithCosts";
  /**
   * Literal message text that is logged and thrown as is, without being looked up in the bundle.
   */
  private String _BUNDLE_DELPP_FACT_ASOC = "No se puede borrar la previsi\u00f3n si ya tiene facturas asociadas a precargos.";
}
