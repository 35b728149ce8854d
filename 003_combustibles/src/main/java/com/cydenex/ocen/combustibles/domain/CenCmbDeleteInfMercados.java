package com.cydenex.ocen.combustibles.domain;

import com.cydenex.ocen.combustibles.domain.adm.CencmbInfMarketConceptHelper;
import com.cydenex.ocen.combustibles.persistence.CencmbConcMercValores;
import com.cydenex.ocen.combustibles.persistence.CencmbConceptos;
import com.cydenex.ocen.combustibles.persistence.CencmbMercValoresCencor;
import com.cydenex.ocen.combustibles.servlets.DeleteInfMercadosRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.IDeleteInfMercadosRequest;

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
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Service that deletes a list of market-value records in one transaction and then hands the
 * affected concepts to the recalculation helper.
 */
public class CenCmbDeleteInfMercados implements Service { 

	/*Objeto de la clase Log donde se registran trazas y errores que se generen en el proceso*/
	Log miLog = Log.getInstance();

	/**
	 * Builds the error bundle from the request's language and country, delegates the work, and
	 * stamps the result with the request's method.
	 */
	public Result execute( Request request) throws BusinessRuleException, java.lang.Exception, InvalidResult, InvalidRequest
	{
		Result rs = new ResultDOMImpl();
		Method method=request.getMethod();

    // Lee el bundle para traducir los mensajes de error
    ResourceBundle errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(request.getLanguage().getLanguageCode(),request.getCountry().getCountryCode()));

		//Dispara el método adecuado para atender la solicitud
	
		rs = deleteInfMercadosDataList(request, errorBundle);
		
		rs.setMethod(method);
		return rs;
	} //end execute


	/**
	 * Deletes every record in the request list inside one transaction. A failure on any item rolls
	 * back all earlier deletes in the same call.
	 */
	private ResultDOMImpl deleteInfMercadosDataList (Request request, ResourceBundle errorBundle)
	
		throws InvalidResult, InvalidRequest, BusinessRuleException, java.lang.Exception
	{
		//Permite el borrado de datos consolidados
		boolean deleteConsolidates=false;
	
		// Declaracion de Variables
			CencmbConcMercValores cmbMercValor = null;
		
			miLog.trace("Entro en el metodo de deleteInfMercados .");
						com.cydenex.ocen.combustibles.servlets.IDeleteInfMercadosRequest.InfMercadosDataList mdlInfMercadosDataList=null;

		boolean sendCencor = false;
		CencmbConceptos concepto = null;
		CencmbMercValoresCencor mvcValoresCencor = null;
		Vector conceptosModificados = new Vector();
		Pool dbPool = null;
		Connection conn = null;

			//result
		ResultDOMImpl rs = new ResultDOMImpl();

		//request
		DeleteInfMercadosRequestDOMImpl rq = ((DeleteInfMercadosRequestDOMImpl) request);
		mdlInfMercadosDataList =rq.getInfMercadosDataList();


try
{
	// Validation runs before a connection is taken, so a malformed request is rejected without
	// using the pool. Both validation failures are rethrown as BusinessRuleException with code 1.
	rq.validateMandatoryFields();
	// No se permite borrar datos consolidados
	deleteConsolidates=false;
}
catch (MissingMandatoryFieldException e)
{
	miLog.error("CAPTURADO: "+e.toString()+" "+errorBundle.getString("ErrorMissingMandatoryField"));
	throw(new BusinessRuleException(com.cydenex.ocen.combustibles.util.CenCmbError.getString(errorBundle,"ErrorMissingMandatoryField"),1L));

}
catch (InvalidValueFormatException e)
{
	miLog.error("CAPTURADO: "+e.toString()+" "+errorBundle.getString("ErrorInvalidValueFormat"));
	throw(new BusinessRuleException(com.cydenex.ocen.combustibles.util.CenCmbError.getString(errorBundle,"ErrorInvalidValueFormat"),1L));
}

		List listConcepto = new ArrayList();

try
{
	dbPool		 = Pool.getInstance();
	conn		 = dbPool.getConnection("dbcencom",this.getClass().getName());


		// Autocommit is off so that the deletes, the cencor changes and the recalculation are
		// committed together at the end or rolled back together.
		conn.setAutoCommit(false);

		int infMercadosDataCount = mdlInfMercadosDataList.getInfMercadosDataCount();

		// The empty-list check sits inside the transaction block, so it also goes through rollback
		// and connection release.
		if (infMercadosDataCount==0)
			// La lista de registros a borrar viene vacia
			throw (new BusinessRuleException(com.cydenex.ocen.combustibles.util.CenCmbError.getString(errorBundle,"ErrorEmptyList"),1L));

		for (int intPosicion=0;intPosicion<infMercadosDataCount;intPosicion++)
		{

			IDeleteInfMercadosRequest.InfMercadosDataList.InfMercadosData imdInfMercadosData = mdlInfMercadosDataList.getInfMercadosData(intPosicion);

				
				cmbMercValor=com.cydenex.ocen.combustibles.persistence.CencmbConcMercValores.read(conn,imdInfMercadosData.getIdConcMercValores());

			if (cmbMercValor==null)
				// El registro no existe en la Base de datos
				throw (new BusinessRuleException(com.cydenex.ocen.combustibles.util.CenCmbError.getString(errorBundle,"ErrorRegisterNotFoundInDatabase"),1L));

			// Optimistic lock: the version sent by the client must equal the stored one, otherwise
			// the record changed after the client read it.
			if (cmbMercValor.getOptimistLock() != imdInfMercadosData.getIdOptimistLock().longValue())
			{
				// El registro ha sido modificado por otro
				throw (new BusinessRuleException(com.cydenex.ocen.combustibles.util.CenCmbError.getString(errorBundle,"ErrorRegisterModifiedByOtherProcess"),1L));
			
			}

			//Se valida el borrado de datos consolidados
			if (!deleteConsolidates && cmbMercValor.getCodCaracterInfo().equals("CON"))
			{
				// deleteConsolidates is always false in this method, so any record whose character
				// code is CON aborts the whole batch.
				throw (new BusinessRuleException(com.cydenex.ocen.combustibles.util.CenCmbError.getString(errorBundle,"ErrorCantDeleteConsolidateData"),1L));
			}			

			// The row is deleted before its concept is read, but the in-memory object still
			// supplies the concept id and date.
			cmbMercValor.delete(conn);	
	
			concepto = new com.cydenex.ocen.combustibles.persistence.CencmbConceptos();
			concepto = concepto.read(conn,cmbMercValor.getNConcepto());
			
			sendCencor = concepto.getSendCencor();
			// Only concepts flagged sendCencor touch the cencor table. If no row exists for that
			// concept and date, one is inserted with a null value. Otherwise every matching row
			// has its value nulled.
			if(sendCencor)
			{
				mvcValoresCencor = new CencmbMercValoresCencor();	
				Vector vecIdListaCencor	= null;
				// The date is formatted as YYYY-MM-DD to match the TO_DATE mask in the filter
				// below.
				String dateString=com.cydenex.ocen.combustibles.util.CenCmbDate.getDateString(cmbMercValor.getFecConcepto());
					vecIdListaCencor = mvcValoresCencor.search(conn,	" N_CONCEPTO = "+cmbMercValor.getNConcepto()+" AND FEC_CONCEPTO=TO_DATE('"+dateString+"','YYYY-MM-DD')",null);

					if (vecIdListaCencor.size()<=0)
					{
						mvcValoresCencor = new CencmbMercValoresCencor();	
						//actualizar la tabla de valores cencor para indicar que existe un cambio en los valores
						mvcValoresCencor.newId(conn);
						mvcValoresCencor.setNUsuario(rq.getUser().getId());
						// New cencor rows start at lock version 1.
						mvcValoresCencor.setOptimistLock(1);
						mvcValoresCencor.setFecHorAct(new Date(new java.util.Date().getTime()));
						mvcValoresCencor.setFecConcepto(cmbMercValor.getFecConcepto());
						mvcValoresCencor.setNConcepto(cmbMercValor.getNConcepto());
						mvcValoresCencor.setNullValor();
						mvcValoresCencor.insert(conn);
					}
					else
					{
						for(int intPosCencor=0; intPosCencor<vecIdListaCencor.size(); intPosCencor++)
						{
							mvcValoresCencor = mvcValoresCencor.read(conn, ((com.cydenex.ocen.combustibles.persistence.CencmbMercValoresCencor) vecIdListaCencor.elementAt(intPosCencor)).getNMercValoresCencor());
							mvcValoresCencor.setNullValor();
							mvcValoresCencor.update(conn);
						}				
					}
			}// si hay que calcular lista cencor
			

			// Each entry is a fresh two-element list: index 0 the concept, index 1 the concept
			// date. Deleting two records of the same concept adds two entries.
			listConcepto = new ArrayList();
			listConcepto.add(0,concepto);
			listConcepto.add(1,cmbMercValor.getFecConcepto());
			conceptosModificados.add(listConcepto);
			
		} // for para recorrer la lista 
				
		Vector conceptosCalculados = new Vector();
		CencmbInfMarketConceptHelper conceptHelper = new CencmbInfMarketConceptHelper();
		// Recalculation uses the same connection before commit, so its changes share the
		// transaction with the deletes. conceptosCalculados starts empty.
		conceptHelper.recalculoValores(conn,rq.getUser(),errorBundle,conceptosModificados,conceptosCalculados);
		
	conn.commit();
} 
// si se produce alguna excepcion se pasa directamente aqui
catch (Exception e)
{
	// Every exception, including business-rule ones, is logged, rolled back and rethrown. A
	// rollback failure is only printed and does not replace the original exception.
	e.printStackTrace();
	miLog.error(e.toString());
	// Rollback de la transaccion y terminacion anormal
	try { conn.rollback(); }
	catch (Exception e2) { e2.printStackTrace(); }
	throw e;
}
// haya habido error o no, se liberan recursos
finally
{
	// Devuelve la conexion al pool sea cual fuere el resultado
	dbPool.freeConnection("dbcencom",this.getClass().getName(), conn);
	// The connection goes back to the pool on success and on failure.
	conn=null;
}
					
		// The result carries no data. Success is signalled by the absence of an exception.
		return(rs);
	}// end method deleteInfMercados


}
