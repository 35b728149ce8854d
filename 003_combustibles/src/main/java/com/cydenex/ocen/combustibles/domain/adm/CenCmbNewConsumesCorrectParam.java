/*
 * Inserts a new quality-correction parameter record marked with entity "CON" and returns its
 * generated id. execute loads the message bundle for the caller's locale, calls newCorrectParam,
 * and stamps the request's method on the result. newCorrectParam validates the request and
 * allocates an id inside a transaction. It fills in the fuel type, plant and group, the optional
 * subtype, fuel and hydrogen, and the month-year, user and timestamp, starting the lock at 1. It
 * flags the record for PCS recalculation, inserts and commits. The new id is placed in the result
 * only after the connection is released.
 */
package com.cydenex.ocen.combustibles.domain.adm;

import com.cydenex.ocen.combustibles.persistence.adm.CencmbParamCorrecCalidad;
import com.cydenex.ocen.combustibles.servlets.adm.INewCorrectParamExtendedRequest;
import com.cydenex.ocen.combustibles.servlets.adm.NewCorrectParamExtendedRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.adm.NewCorrectParamResultDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbError;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Method;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenCmbNewConsumesCorrectParam implements Service
{
	public Result execute (Request request)	throws BusinessRuleException, Exception, InvalidResult, InvalidRequest
	{
		Result rs = new ResultDOMImpl();
	
		Method method = request.getMethod();

		ResourceBundle errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));
	
		rs = newCorrectParam (request,errorBundle);

		rs.setMethod(method);
		return rs;
	}
	
	private NewCorrectParamResultDOMImpl newCorrectParam(Request request, ResourceBundle errorBundle) throws InvalidResult, InvalidRequest, BusinessRuleException, Exception 
	{
		Log milog = Log.getInstance();
		milog.trace("Entro en el metodo de newCorrectParam");
		long lonTipo = 0;
		long lonCentral = 0;
		long lonGrupo = 0;
		java.util.Date datMesanno = null;
		long lonIdUsuario = 0;
	    long lonIdCorrectParam = 0;
	    boolean booRes = true;
		java.sql.Date f = new java.sql.Date(new java.util.Date().getTime());
		CencmbParamCorrecCalidad cpccRegistro = new CencmbParamCorrecCalidad();
		Pool dbPool = null;
		Connection conn = null;
		NewCorrectParamResultDOMImpl rs = new NewCorrectParamResultDOMImpl();
	
		// Obtener parametros
		INewCorrectParamExtendedRequest rq = (NewCorrectParamExtendedRequestDOMImpl)request;
		// Validation runs before any connection is taken.
		rq.validateMandatoryFields();

		try
		{
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencom", getClass().getName());
			conn.setAutoCommit(false); 

			// Type, plant and group are unboxed without a null check, unlike subtype, fuel and
			// hydrogen below.
			lonTipo = rq.getTipo().longValue();
			Long lonSubtipo = rq.getSubtipo();
			Long lonCombustible = rq.getCombustible();
			lonCentral = rq.getCentral().longValue();
			lonGrupo = rq.getGrupo().longValue();
			datMesanno = rq.getMesanno();
			Double douHidrogeno = rq.getHidrogeno();
			lonIdUsuario = ((Long)(rq.getUser().getId())).longValue();

			// The id must be allocated before it is read below, so the result can report it.
			cpccRegistro.newId(conn);
			cpccRegistro.setCodTipoCombustible(lonTipo);
			// A null subtype, fuel or hydrogen value is stored as an explicit database null.
			if (lonSubtipo == null)
			{
				cpccRegistro.setNullCodSubtipoCombustible();
			} else
			{
				cpccRegistro.setCodSubtipoCombustible(lonSubtipo.longValue());
			}
			if (lonCombustible == null)
			{
				cpccRegistro.setNullNCombustible();
			} else
			{
				cpccRegistro.setNCombustible(lonCombustible.longValue());
			}
			if (douHidrogeno == null)
			{
				cpccRegistro.setNullH2();
			}
			else
			{
				cpccRegistro.setH2(douHidrogeno.doubleValue());
			}
			// The java.util.Date is converted to java.sql.Date with the same millisecond value; a
			// null month-year would throw here.
			cpccRegistro.setMesanno(new java.sql.Date(datMesanno.getTime()));
			cpccRegistro.setCodGrupo(lonGrupo);
			cpccRegistro.setCodCentral(lonCentral);
			cpccRegistro.setEntidad("CON");
			cpccRegistro.setNUsuario(lonIdUsuario);
			cpccRegistro.setFecHorActExtended(f);
			// Every new record starts at lock value 1.
			cpccRegistro.setOptimistLock(1);

			lonIdCorrectParam = ((Long)(cpccRegistro.getNParamCorrecCalidad())).longValue();
			cpccRegistro.setRecalcularPcs(true);
			booRes = cpccRegistro.insert(conn);
			
			// A false return from insert becomes a BusinessRuleException with code 1 and leads to
			// the rollback.
			if (!booRes)
			{
				milog.trace("Error al insertar el parametro de calidad de Consumos");
				throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorInsertingRegister"), 1);
			}
			conn.commit();
		}
		catch (Exception e)
		{
			milog.error(e.toString());
			try
			{
				// If the connection was never obtained, this call throws; the catch block only
				// prints it, and the original exception is still rethrown.
				conn.rollback();
			}catch (Exception  e2)
			{
				e2.printStackTrace();
			}
			throw e;
		}
		finally
		{
			dbPool.freeConnection("dbcencom", getClass().getName(), conn);
			conn = null;
		}
		// This line is reached only after a successful commit, so a failed insert never returns an
		// id. The result is validated before it is returned.
		rs.setIdCorrectParam(new Long(lonIdCorrectParam));
		rs.validateMandatoryFields();
		milog.trace("Salgo del metodo de newCorrectParam: " + lonIdCorrectParam);
		return rs;
	}
}
