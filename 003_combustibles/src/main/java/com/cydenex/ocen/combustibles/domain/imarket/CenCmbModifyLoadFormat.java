/*
 * Renames a load format and replaces its whole list of concepts in one transaction. execute loads
 * the CenComResourceBundle for the request's locale, passes it to modifyLoadFormatDataList and
 * sets the request's Method on the returned result. The worker validates the request and compares
 * the stored format's optimistic lock with the request's. It then updates the name, deletes every
 * existing concept link of the format and inserts one link per requested concept. All of this
 * commits together after the last insert, and any exception rolls back every step, including the
 * rename and the deletions.
 */
package com.cydenex.ocen.combustibles.domain.imarket;

import com.cydenex.ocen.combustibles.persistence.imarket.CencmbConcepFormato;
import com.cydenex.ocen.combustibles.persistence.imarket.CencmbFormatos;
import com.cydenex.ocen.combustibles.servlets.imarket.IModifyLoadFormatRequest;
import com.cydenex.ocen.combustibles.servlets.imarket.ModifyLoadFormatRequestDOMImpl;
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
import java.util.Vector;

public class CenCmbModifyLoadFormat implements Service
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
		// The locale comes from the request, so language "en" with country "GB" gives en_GB and
		// the error texts below follow the caller's language.
		_resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));

        methodName = method.getMethodName();

		rs=(ResultDOMImpl) this.modifyLoadFormatDataList(request, _resourceBundle);
		rs.setMethod(method);
		return rs;
	}

	private ResultDOMImpl modifyLoadFormatDataList(Request request, ResourceBundle _resourceBundle) throws InvalidResult, InvalidRequest, BusinessRuleException, Exception
	{
		miLog.trace("Entro en el metodo de modifyLoadFormat.");
		IModifyLoadFormatRequest.ConceptList mdlInfMercadosDataList = null;
		String Str_nombreFormato = new String();
		boolean boo_deleteConsolidates = false;
		IModifyLoadFormatRequest.LoadFormatData lf_objeto = null;
		IModifyLoadFormatRequest.ConceptList lf_objetos = null;
		long long_IdLoadFormat = 0L;
		long long_IdOptimistLock = 0L;
		long long_IdConcepto = 0L;
		long long_IdFormato = 0L;
		long long_IdCopnceptoFormato = 0L;
		CencmbConcepFormato ccf_registro = null;
		CencmbFormatos cf_registro = null;
		Pool dbPool=null;
		Connection conn=null;
		ResultDOMImpl rs = new ResultDOMImpl();
		ModifyLoadFormatRequestDOMImpl rq = (ModifyLoadFormatRequestDOMImpl) request;
		lf_objeto = rq.getLoadFormatData();
		lf_objetos = rq.getConceptList();
		try
		{
			// Validation happens before any connection is taken, and each failure becomes a
			// BusinessRuleException with code 1.
			rq.validateMandatoryFields();
			boo_deleteConsolidates = true;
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
			// With auto-commit off, the rename, deletions and inserts stay invisible until the
			// commit after the insert loop.
			conn.setAutoCommit(false);
			long_IdLoadFormat = lf_objeto.getIdFormato();
			long_IdOptimistLock = lf_objeto.getIdOptimistLock();
			Str_nombreFormato = lf_objeto.getNombreFormato();
			cf_registro = CencmbFormatos.read(conn, long_IdLoadFormat);
			// The request must be based on the version currently stored.
			if (cf_registro.getOptimistLock() != long_IdOptimistLock)
				throw new BusinessRuleException(CenCmbError.getString(_resourceBundle,"ErrorRegisterModifiedByOtherProcess"),1L);
			cf_registro.setNomFormato(Str_nombreFormato);
			cf_registro.update(conn);
			Vector Vec_idLista = null;
			// The filter is built from the long id, so format 42 gives " N_FORMATO = 42" and
			// returns every concept link of that format.
			Vec_idLista = CencmbConcepFormato.search(conn, " N_FORMATO = " + long_IdLoadFormat, null);
			for (int int_pos = 0; int_pos < Vec_idLista.size(); int_pos++)
			{
				// Each match is re-read by its own key and deleted, so the format has no links
				// left before the new ones are inserted.
				ccf_registro = CencmbConcepFormato.read(conn, ((CencmbConcepFormato) Vec_idLista.elementAt(int_pos)).getNConcepFormato());
				ccf_registro.delete(conn); //Intento borrar
			}
			int int_infMercadosDataCount = lf_objetos.getLoadConceptFormatDataCount(); //tamanyo de la lista
			// An empty concept list is detected only after the old links are deleted; the
			// exception leads to a rollback that restores them along with the old name.
			if (int_infMercadosDataCount == 0)
				throw new BusinessRuleException(CenCmbError.getString(_resourceBundle,"ErrorEmptyList"),1L);
			for (int int_posicion = 0; int_posicion < int_infMercadosDataCount; int_posicion++) //para cada concepto insertar un registro nuevo
			{
				IModifyLoadFormatRequest.ConceptList.LoadConceptFormatData imd_infMercadosData = lf_objetos.getLoadConceptFormatData(int_posicion);
				// newId is called on each pass before the fields are set; order and concept come
				// from the request item, and every new link's optimistic lock starts at 1.
				ccf_registro.newId(conn);
				ccf_registro.setOrden(imd_infMercadosData.getIdOrden());
				ccf_registro.setNConcepto(imd_infMercadosData.getIdConcepto());
				ccf_registro.setNUsuario(rq.getUser().getId());
				ccf_registro.setNFormato(long_IdLoadFormat);
				ccf_registro.setOptimistLock(1L);
				ccf_registro.setFecHorAct(new java.sql.Date(new java.util.Date().getTime()));
				boolean boo_resultado = ccf_registro.insert(conn);
				// A failed insert aborts the batch, and the rollback also undoes the rename and
				// the deletions.
				if (!boo_resultado)
					throw new BusinessRuleException(CenCmbError.getString(_resourceBundle,"ErrorInsertingRegister"),1L);
			}
			conn.commit();
		}
		catch(Exception e)
		{
			miLog.error(e.toString());
			try
			{
				// Rollback errors are ignored so that the original exception is rethrown.
				conn.rollback();
			}
			catch(Exception ex1)
			{
			}
			throw e;
		}
		finally
		{
			// The connection returns to the pool whether the transaction committed or not.
			dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
			conn=null;
		}
		return rs;
	}


}
