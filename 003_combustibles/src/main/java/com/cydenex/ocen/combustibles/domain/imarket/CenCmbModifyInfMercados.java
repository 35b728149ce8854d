/*
 * Applies a batch of changes to stored market concept values and records each change in a history
 * table. execute loads the CenComResourceBundle for the request's language and country, passes it
 * to modifyInfMercadosDataList for error texts, and sets the request's Method on the returned
 * result. The worker validates the request. Then, on one pooled "dbcencom" connection, it updates
 * or deletes each listed row and inserts a history row for it, committing only after every item
 * succeeds and rolling back the whole batch on any exception.
 */
package com.cydenex.ocen.combustibles.domain.imarket;

import com.cydenex.ocen.combustibles.persistence.imarket.CencmbConcMercValores;
import com.cydenex.ocen.combustibles.persistence.imarket.CencmbMercValoresHist;
import com.cydenex.ocen.combustibles.servlets.imarket.IModifyInfMercadosRequest;
import com.cydenex.ocen.combustibles.servlets.imarket.ModifyInfMercadosRequestDOMImpl;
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
import java.util.Locale;
import java.util.ResourceBundle;

public class CenCmbModifyInfMercados implements Service
{
	Log miLog = Log.getInstance();

	public Result execute(Request request)throws BusinessRuleException, Exception, InvalidResult, InvalidRequest
	{
		Result rs = new ResultDOMImpl();
		request.getLanguage();
		request.getCountry();
		Method method = request.getMethod();
		String methodName = null;
		ResourceBundle _resourceBundle;
		// The locale is built from the request's codes, so language "es" with country "ES" loads
		// the es_ES variant, falling back through ResourceBundle's usual lookup chain.
		_resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));

        methodName = method.getMethodName();

		// The worker already returns a ResultDOMImpl carrying no data, so the caller receives only
		// the method set below.
		rs=(ResultDOMImpl) this.modifyInfMercadosDataList(request, _resourceBundle);
		rs.setMethod(method);
		return rs;
	}

	private ResultDOMImpl modifyInfMercadosDataList(Request request, ResourceBundle _resourceBundle) throws InvalidResult, InvalidRequest, BusinessRuleException, Exception
	{
		miLog.trace("Entro en el metodo de modifyInfMercados.");
		boolean boo_resultado = false;
		boolean boo_resultado_insert = false;
		boolean boo_deleteConsolidates = false;
		CencmbConcMercValores cmv_mercValor = null;
		CencmbMercValoresHist mvh_val_hist = null;
		IModifyInfMercadosRequest.ModConceptList mdlModConceptList = null;
		Pool dbPool=null;
		Connection conn=null;
		ResultDOMImpl rs = new ResultDOMImpl();
		ModifyInfMercadosRequestDOMImpl rq = (ModifyInfMercadosRequestDOMImpl) request;
		mdlModConceptList = rq.getModConceptList();
		try
		{
			// Validation runs before any connection is taken, and both failures below become a
			// BusinessRuleException with code 1 and a localized message.
			rq.validateMandatoryFields();
		}
		catch (MissingMandatoryFieldException e)
		{
			miLog.error("CAPTURADO: " + e.toString() + " " +_resourceBundle.getString("ErrorMissingMandatoryField"));
			throw new BusinessRuleException (CenCmbError.getString(_resourceBundle, "ErrorMissingMandatoryField"), 1L);
		}
		catch(InvalidValueFormatException e)
		{
			miLog.error("CAPTURADO: " + e.toString() + " " +_resourceBundle.getString("ErrorInvalidValueFormat"));
			throw new BusinessRuleException (CenCmbError.getString(_resourceBundle, "ErrorInvalidValueFormat"), 1L);
		}
		try
		{
			dbPool=Pool.getInstance();
			conn=dbPool.getConnection("dbcencom",this.getClass().getName());
			// With auto-commit off, every update, delete and history insert of the batch belongs
			// to one transaction, made permanent only by the commit after the loop.
			conn.setAutoCommit(false);
			int int_modConceptDataCount = mdlModConceptList.getModConceptDataCount(); //tamaño de la lista
			// An empty list is rejected before any row is touched; the throw still passes through
			// the catch below, so a rollback runs with nothing to undo.
			if (int_modConceptDataCount == 0)
				throw new BusinessRuleException(CenCmbError.getString(_resourceBundle, "ErrorEmptyList"),1L);
			for (int int_posicion = 0; int_posicion < int_modConceptDataCount; int_posicion++)
			{
				IModifyInfMercadosRequest.ModConceptList.ModConceptData imd_modConceptData = mdlModConceptList.getModConceptData(int_posicion);
				cmv_mercValor = CencmbConcMercValores.read(conn, imd_modConceptData.getIdModConceptValores());
				// An unknown id aborts the whole batch, and the rollback undoes the rows already
				// changed for earlier items.
				if (cmv_mercValor == null) //No existe en bbdd
					throw new BusinessRuleException(CenCmbError.getString(_resourceBundle,"ErrorRegisterNotFoundInDatabase"),1L);
				// A non-null value means update and a null value means delete: with items {id 5,
				// value 10} and {id 6, no value}, row 5 gets valor 10 and row 6 is removed.
				if (imd_modConceptData.getValorModConceptValores() != null) //Caso de modificar
				{
					cmv_mercValor.setValor(imd_modConceptData.getValorModConceptValores()); //grabo el nuevo valor
					boo_resultado = cmv_mercValor.update(conn); //Intento modificar
				}
				else //Caso de borrado
					boo_resultado = cmv_mercValor.delete(conn); //Intento borrar
				// A history row is written for updates and deletes alike, copying concept, date
				// and info code from the in-memory row, which still holds its fields after a
				// delete.
				mvh_val_hist = new CencmbMercValoresHist();
				mvh_val_hist.newId(conn);
				mvh_val_hist.setNUsuario(rq.getUser().getId());
				mvh_val_hist.setOptimistLock(1L);
				mvh_val_hist.setFecHorAct(new java.sql.Date(new java.util.Date().getTime()));
				mvh_val_hist.setNConcMercValores(cmv_mercValor.getNConcMercValores());
				mvh_val_hist.setFecConcepto(cmv_mercValor.getFecConcepto());
				mvh_val_hist.setCodCaracterInfo(cmv_mercValor.getCodCaracterInfo());
				// The history valor mirrors the request, so a delete is recorded with a null
				// valor.
				if (imd_modConceptData.getValorModConceptValores() == null)
					mvh_val_hist.setNullValor();
				else
					mvh_val_hist.setValor(imd_modConceptData.getValorModConceptValores());
				mvh_val_hist.setNConcepto(cmv_mercValor.getNConcepto());
				mvh_val_hist.setFecModifyTs(new java.sql.Timestamp(new java.util.Date().getTime()));
				boo_resultado_insert = mvh_val_hist.insert(conn); //Intento insertar el valor historico
				// Both results are checked only after the history insert, so a failed update still
				// attempts the insert; either failure aborts, and the rollback removes both.
				if ((!boo_resultado) || (!boo_resultado_insert)) //Si falla modificar o insertar valor historico
					throw new BusinessRuleException(CenCmbError.getString(_resourceBundle,"ErrorModifingRegister"),1L);
			}
			conn.commit();
		}
		catch(Exception e)
		{
			miLog.error(e.toString());
			try
			{
				// A rollback failure is swallowed so that the original exception, not the rollback
				// error, reaches the caller.
				conn.rollback();
			}
			catch(Exception ex1)
			{
			}
			throw e;
		}
		finally
		{
			// The connection goes back to the pool on success and on failure alike.
			dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
			conn=null;
		}
		return rs;
	}


}
