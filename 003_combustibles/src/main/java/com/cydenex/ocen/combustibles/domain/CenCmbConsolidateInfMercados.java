/*
 * Marks each requested market value record as consolidated and writes a history row for it, all in
 * one database transaction. `execute` resolves a locale-specific message bundle from the request
 * and delegates to `consolidateInfMercadosDataList`. That method validates the request, then
 * checks each listed record for existence and optimistic lock. It sets the record's information
 * code to "CON", inserts a history copy and updates the record. Any failure rolls back every
 * record in the request, and success returns an empty result.
 */
package com.cydenex.ocen.combustibles.domain;

import com.cydenex.ocen.combustibles.persistence.CencmbConcMercValores;
import com.cydenex.ocen.combustibles.persistence.CencmbMercValoresHist;
import com.cydenex.ocen.combustibles.servlets.ConsolidateInfMercadosRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.IConsolidateInfMercadosRequest;
import com.cydenex.ocen.combustibles.util.CenCmbError;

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
import java.sql.Date;
import java.sql.Timestamp;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * El objetivo de esta clase es la consolidación de los datos de mercados. 
 * Idioma de programación: Java
 */
public class CenCmbConsolidateInfMercados implements Service {	
	
	/**
	 * Builds the message bundle from the request's language and country codes so error texts match
	 * the caller's locale, then attaches the request's method to the result returned by the worker
	 * method.
	 */
	public Result execute(Request request) throws BusinessRuleException, Exception, InvalidResult, InvalidRequest{		
	
		Result rs = new ResultDOMImpl();
		request.getLanguage();
		request.getCountry();
		Method method = request.getMethod();
		String messageLog = null;
				
		ResourceBundle resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",new Locale(request.getLanguage().getLanguageCode(),request.getCountry().getCountryCode()));
		messageLog = method.getMethodName();
				
		// obtiene los datos del request utilizando el objeto de consulta			
		rs = consolidateInfMercadosDataList (request, resourceBundle);		
		rs.setMethod(method);		
		return rs;
	}
	
	/**
	 * Success is signalled only by returning without an exception. Every business error becomes a
	 * BusinessRuleException with code 1 and a localized message looked up by key.
	 */
	private ResultDOMImpl consolidateInfMercadosDataList(Request request, ResourceBundle resourceBundle) throws InvalidResult, InvalidRequest, BusinessRuleException, Exception{
	
		Log miLog = Log.getInstance();
		miLog.trace("Entro en el metodo de consolidateInfMercados.");
		boolean booResultado = false;
		boolean booResultadoHis = false;
		boolean booDeleteConsolidates = false;
		
		CencmbConcMercValores cmbMercValor = null;
		IConsolidateInfMercadosRequest.ConsConceptList mdlConsConceptList = null;
		CencmbMercValoresHist mvhValHist = null;
		

		Pool dbPool = null;
		Connection conn = null;	

		ResultDOMImpl rs = new ResultDOMImpl();		
		ConsolidateInfMercadosRequestDOMImpl rq = (ConsolidateInfMercadosRequestDOMImpl)request;		
		mdlConsConceptList	= rq.getConsConceptList();
		
		// Se comprueba si hay algún campo obligatorio que no haya venido en el xml requerido
		try {
			// Validation runs before any connection is taken, so a malformed request never touches
			// the pool.
			rq.validateMandatoryFields();
		}
		catch(MissingMandatoryFieldException e){				
			miLog.error("CAPTURADO: " + e.toString()+ " " + resourceBundle.getString("ErrorMissingMandatoryField"));
			throw new BusinessRuleException(CenCmbError.getString(resourceBundle, "ErrorMissingMandatoryField"),1L);
		}
		catch(InvalidValueFormatException e){				
			miLog.error("CAPTURADO: " + e.toString()+ " " + resourceBundle.getString("ErrorInvalidValueFormat"));
			throw new BusinessRuleException(CenCmbError.getString(resourceBundle, "ErrorInvalidValueFormat"),1L);	
		}
				
		// Consolidadción de datos.
		try{
			
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencom",this.getClass().getName());		
			// Auto-commit is off so all records of the request are committed or rolled back
			// together.
			conn.setAutoCommit(false);		
							
			int intConsConceptDataCount = mdlConsConceptList.getConsConceptDataCount();
			
			// An empty list is rejected rather than committing an empty transaction.
			if(intConsConceptDataCount == 0)
				throw new BusinessRuleException(CenCmbError.getString(resourceBundle, "ErrorEmptyList"),1L);
		
			for(int intPosicion = 0; intPosicion < intConsConceptDataCount ; intPosicion ++){					
				
				IConsolidateInfMercadosRequest.ConsConceptList.ConsConceptData imdConsConceptData = mdlConsConceptList.getConsConceptData(intPosicion);
															
				// A record that no longer exists aborts the whole batch, including records already
				// processed in earlier iterations.
				cmbMercValor = CencmbConcMercValores.read(conn,imdConsConceptData.getIdConsConceptValores());
				
				if(cmbMercValor == null)
					throw new BusinessRuleException(CenCmbError.getString(resourceBundle, "ErrorRegisterNotFoundInDatabase"),1L);				
					
				// The caller must send the lock value it last read. For example, stored lock 4
				// against a requested 3 means another process changed the record, so the batch is
				// rejected.
				if(cmbMercValor.getOptimistLock() != imdConsConceptData.getIdConsOptimistLock().longValue())
					throw new BusinessRuleException(CenCmbError.getString(resourceBundle, "ErrorRegisterModifiedByOtherProcess"),1L);									
				
				// The code is set before the history row is built, so the history copies the
				// consolidated state "CON" rather than the previous one.
				cmbMercValor.setCodCaracterInfo("CON");
				
				mvhValHist = new CencmbMercValoresHist();
				mvhValHist.newId(conn);
				mvhValHist.setNUsuario(rq.getUser().getId());
				mvhValHist.setOptimistLock(1L);
				// The history row takes its own new id and a lock starting at 1, with the current
				// time as both date and timestamp.
				mvhValHist.setFecHorAct(new Date(new java.util.Date().getTime()));
				mvhValHist.setNConcMercValores(cmbMercValor.getNConcMercValores());
				mvhValHist.setFecConcepto(cmbMercValor.getFecConcepto());
				mvhValHist.setCodCaracterInfo(cmbMercValor.getCodCaracterInfo());
				mvhValHist.setValor(cmbMercValor.getValor());
				mvhValHist.setNConcepto(cmbMercValor.getNConcepto());
				mvhValHist.setFecModifyTs(new Timestamp(new java.util.Date().getTime()));
				
				// The history insert happens before the update on the same connection. A failed
				// update therefore also discards the history row on rollback.
				booResultadoHis = mvhValHist.insert(conn);				
				booResultado = cmbMercValor.update(conn);
								
				if(!booResultado)
					throw new BusinessRuleException(CenCmbError.getString(resourceBundle, "ErrorConsolidatingRegister"),1L);
			}
								
			// Commit is reached only after every record passed its checks and updated.
			conn.commit();
		}			
		catch (Exception e){
			// The original exception is rethrown after the rollback attempt, so the caller sees
			// the real cause rather than a rollback error.
			miLog.error(e.toString());
	    	try	{
				conn.rollback();
			}
			catch(Exception e2){
				e2.printStackTrace();
			}
			throw e;
		}
		finally	{
			
			// The connection returns to the pool on both success and failure.
			dbPool.freeConnection("dbcencom",this.getClass().getName(), conn);
			conn = null;
		}
		
		return rs;
	}
}
