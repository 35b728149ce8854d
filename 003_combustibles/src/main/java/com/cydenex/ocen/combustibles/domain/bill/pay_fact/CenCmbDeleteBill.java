/*
 * Deletes a bill on request. The request path validates the input, opens a pooled dbcencom
 * connection with auto-commit off, and passes the bill number and optimistic-lock value to the
 * static deleteBill. That method deletes the rows on the given connection and leaves commit or
 * rollback to its caller. It removes the bill, the bill's visa records when it is code version 1,
 * and its FAC historic entries, so a caller with its own transaction can reuse it.
 */
package com.cydenex.ocen.combustibles.domain.bill.pay_fact;

import com.cydenex.ocen.combustibles.persistence.bill.CencmbFactVisados;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFacturas;
import com.cydenex.ocen.combustibles.servlets.bill.pay_fact.IDeleteBillExtendedRequest;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Language;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenCmbDeleteBill implements Service {
public CenCmbDeleteBill() {
	super();
}
/**
 * This method deletes a Bill
 * @param request The request data
 * @return The result data
 */
public Result execute(Request request) throws BusinessRuleException, Exception, InvalidResult, InvalidRequest {
	Result rs = new ResultDOMImpl();
	Log log = Log.getInstance();
	Language language = request.getLanguage();
	Country country = request.getCountry();
	request.getMethod();
	String methodName = null;
	ResourceBundle errorBundle = null;

	// Error texts come from CenComResourceBundle in the request's language and country, and the
	// static deleteBill reads billErrDeleteBill from this bundle.
	errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle." + "CenComResourceBundle", new Locale(language.getLanguageCode(),country. getCountryCode()));
	
	rs = deleteBill(request, errorBundle, log);
	return rs;
}
/********************************************************************************************************************
 * DELETE A BILL
 *******************************************************************************************************************/
private ResultDOMImpl deleteBill(Request request, ResourceBundle errorBundle, Log log) throws InvalidResult, InvalidRequest, BusinessRuleException, Exception{
	Pool dbPool = null;
	Connection conn = null;

	CencmbFacturas cmbFacturas = null;
	CenCmbSaveHistoric cmb_historic = null;
	
	ResultDOMImpl rs = new ResultDOMImpl();
	
	// The caller must pass an IDeleteBillExtendedRequest; any other Request type fails here with
	// ClassCastException.
	IDeleteBillExtendedRequest rq = (IDeleteBillExtendedRequest)request;
	try{
		// Validation errors are rethrown unchanged before any connection is taken, so nothing
		// needs rolling back.
		rq.validateMandatoryFields();
	}catch (MissingMandatoryFieldException e){
		throw e;
	}catch (InvalidValueFormatException e) {
		throw e;
	}
	try{
		dbPool = Pool.getInstance();
		conn = dbPool.getConnection("dbcencom", this.getClass().getName());
		// With auto-commit off, the bill, visa and historic deletions are committed or rolled back
		// together.
		conn.setAutoCommit(false);			

		long lon_n_facturas = rq.getNFacturas();
		long lon_optimist_lock = rq.getOptimistLock();

		// Delete the bill
		
		deleteBill(lon_n_facturas, lon_optimist_lock, conn, errorBundle, log);
		
		// Commit the transaction 
		conn.commit();
		log.trace ("Commit");
	}catch (Exception e){
		// Any failure rolls back everything done on this connection. A failure in rollback itself
		// is swallowed, so the original exception is the one rethrown.
		log.error(e.getMessage());
		try{
			log.trace ("Rollback");
			conn.rollback();
		}catch (Exception ex){}
		throw e;
	} finally {
		// The connection goes back to the pool on both the success and the failure path.
		dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
		conn = null;
	}

	// The result carries no data, so only the absence of an exception signals success.
	return rs;
}
/**
 * Works on the caller's connection and never commits, so the caller owns the transaction. A bill
 * that is not found throws BusinessRuleException with code 1 before anything is deleted.
 */
public static void deleteBill (long lon_n_facturas, long lon_optimist_lock, Connection conn, ResourceBundle errorBundle, Log log) throws SQLException, BusinessRuleException, InvalidResult, Exception{
	CencmbFacturas cmbFacturas = null;
	CenCmbSaveHistoric cmb_historic = null;

	log.trace("INIT deleteBill");
	
	// Delete the bill
	cmbFacturas = CencmbFacturas.read (conn, lon_n_facturas);
	if (cmbFacturas == null){
		throw new BusinessRuleException(errorBundle.getString("billErrDeleteBill"), 1);
	}else{
		// Both version ids are read before the delete so they are still available for the visa and
		// historic cleanup that follows.
		long lon_n_fact_version = cmbFacturas.getNFactVersion();
		long lon_cod_version = cmbFacturas.getCodVersion();
		
		// The caller's optimistic-lock value replaces the one just read, so the delete uses the
		// value the client supplied.
		cmbFacturas.setOptimistLock (lon_optimist_lock);
		cmbFacturas.delete (conn);
		//If version 1 is deleted, delete its records in CencmbFactVisados
		if (lon_cod_version==1) {
			deleteFactVisados (conn, lon_n_fact_version);
		}
		
		// Delete the historic records
		log.trace ("Deleting Historics Bill");
		cmb_historic = new CenCmbSaveHistoric();
		// Historic rows are selected by document type FAC, the bill version number and the code
		// version.
		cmb_historic.deleteHistoric (conn, "FAC", lon_n_fact_version, lon_cod_version);
		log.trace ("Deleted Historics Bill");
	}	
	log.trace("END deleteBill");
}

//Elimina los registros en CencmbFactVisados de la versión de factura
private static void deleteFactVisados (Connection conn, long lon_n_fact_version) throws SQLException, GcgcCorruptedRegisterException{
	Vector vFactVisados;
	CencmbFactVisados cmbFactVisados;
	
	// Finds every visa row whose N_FACT_VERSION matches and deletes them one at a time. If none
	// are found, nothing is deleted.
	vFactVisados = CencmbFactVisados.search (conn, "N_FACT_VERSION="+lon_n_fact_version, null);
	
	for (int i=0; i<vFactVisados.size(); i++) {
		cmbFactVisados = (CencmbFactVisados)vFactVisados.get(i);
		cmbFactVisados.delete(conn);
	}
}
}
