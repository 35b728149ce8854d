package com.cydenex.ocen.combustibles.domain;

import com.cydenex.ocen.combustibles.servlets.DeleteLoadFormatRequestDOMImpl;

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

/**
 * Service that deletes a load format after checking that it has concept rows and that the client's
 * lock version matches.
 */
public class CenCmbDeleteLoadFormat implements Service { 


	/*Objeto de la clase Log donde se registran trazas y errores que se generen en el proceso*/
	 Log miLog = Log.getInstance();

	/**
	 * Builds the error bundle from the request locale, delegates the work, and stamps the result
	 * with the request's method.
	 */
	public Result execute( Request request) throws BusinessRuleException, java.lang.Exception, InvalidResult, InvalidRequest
	{
		Result rs = new ResultDOMImpl();
		request.getLanguage();
		request.getCountry();
		Method method=request.getMethod();
		String methodName=null;

		// Lee el bundle para traducir los mensajes de error
		ResourceBundle errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(request.getLanguage().getLanguageCode(),request.getCountry().getCountryCode()));
	
		methodName=method.getMethodName();
		rs=deleteLoadFormat(request, errorBundle);
		
		rs.setMethod(method);
		return rs;
	} //end execute


	/**
	 * Locates the format through its first concept-format row, checks the optimistic lock, and
	 * deletes the format in one transaction.
	 */
	private ResultDOMImpl deleteLoadFormat (Request request, ResourceBundle errorBundle)
		throws InvalidResult, InvalidRequest, BusinessRuleException, java.lang.Exception
	{
		boolean deleteConsolidates = false;
	
		miLog.trace("Entro en el metodo de deleteLoadFormat.");
		// Declaracion de Variables
		com.cydenex.ocen.combustibles.servlets.IDeleteLoadFormatRequest.LoadFormat lfObjeto=null;
		long idLoadFormat = 0;
		long idOptimistLock = 0;
		long idFormato = 0;
		com.cydenex.ocen.combustibles.persistence.CencmbConcepFormato ccfRegistro=null;
		com.cydenex.ocen.combustibles.persistence.CencmbFormatos cfRegistro=null;
		boolean booResultado2 = false;
		Pool dbPool = null;
	    Connection conn = null;
	    Vector vConcepFormato = new Vector();
	    String strWhere = new String();

		//result
		ResultDOMImpl rs = new ResultDOMImpl();

		//request
		DeleteLoadFormatRequestDOMImpl rq = ((DeleteLoadFormatRequestDOMImpl) request);
		lfObjeto=rq.getLoadFormat();

		// Validacion de campos Mandatorios
		try
		{
			rq.validateMandatoryFields();
			// deleteConsolidates becomes true only after validation passes, and a failed
			// validation throws first. As a result the consolidated-data check further down never
			// throws.
			deleteConsolidates = true;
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


		try
		{
			// combustible: se obtiene una conexion del pool
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencom",this.getClass().getName());

			// combustible: se establece el modo transaccional a falso para que no se haga commit de forma automatica
			// con cada operacion
			conn.setAutoCommit(false);
			
			idLoadFormat = lfObjeto.getIdLoadFormat();
			idOptimistLock = lfObjeto.getIdOptimistLock();

			// Se buscan los conceptos asociados al formato
			strWhere="N_FORMATO="+Long.toString(idLoadFormat);
			// A format with no concept rows is reported as not found, even if the format row
			// itself exists.
			vConcepFormato=com.cydenex.ocen.combustibles.persistence.CencmbConcepFormato.search(conn,strWhere, new String());
			// Ninguno de los registros existe en la Base de datos
			if (vConcepFormato.size()==0) throw(new BusinessRuleException(com.cydenex.ocen.combustibles.util.CenCmbError.getString(errorBundle,"ErrorRegisterNotFoundInDatabase"),1L));
			// Only the first row is used. The filter makes its N_FORMATO the requested id.
			ccfRegistro = (com.cydenex.ocen.combustibles.persistence.CencmbConcepFormato)vConcepFormato.elementAt(0);

			idFormato = ccfRegistro.getNFormato();

			//Buscamos el Formato
			cfRegistro = cfRegistro.read(conn, idFormato);
			if (cfRegistro==null)
				// Ninguno de los registros existe en la Base de datos
				throw (new BusinessRuleException(com.cydenex.ocen.combustibles.util.CenCmbError.getString(errorBundle,"ErrorRegisterNotFoundInDatabase"),1L));

			// Se valida la concurrencia optimista.
			if (cfRegistro.getOptimistLock() != idOptimistLock)
			{
				// El registro ha sido modificado por otro
				throw (new BusinessRuleException(com.cydenex.ocen.combustibles.util.CenCmbError.getString(errorBundle,"ErrorRegisterModifiedByOtherProcess"),1L));
			}

			//Control basado en si el borrado pueda o no "tocar" datos de negocio.
			if (!deleteConsolidates)
			{
				throw (new BusinessRuleException(com.cydenex.ocen.combustibles.util.CenCmbError.getString(errorBundle,"ErrorCantDeleteConsolidateData"),1L));
			}

			// Solicitando borrado fisico del registro en la BBDD
			booResultado2=cfRegistro.delete(conn);
			// A delete that reports false is turned into an error, so the transaction is rolled
			// back.
			if (!booResultado2)
				
				// Error inesperado.
				throw(new BusinessRuleException(com.cydenex.ocen.combustibles.util.CenCmbError.getString(errorBundle,"ErrorDeletingRegister"),1L));

			// Haciendo commit de la transaccion
			conn.commit();
		} 
		// si se produce alguna excepcion se pasa directamente aqui
		catch (Exception e)
		{
			// Any exception is logged, rolled back and rethrown. A rollback failure is only
			// printed.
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
			// The connection goes back to the pool whatever the outcome.
			conn=null;
		}

      // The result is empty. Success is signalled by the absence of an exception.
      return(rs);
	}//end method deleteLoadFormat
	
} //end class
