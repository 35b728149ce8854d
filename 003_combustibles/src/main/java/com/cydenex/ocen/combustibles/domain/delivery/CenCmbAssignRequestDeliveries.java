/*
 * Assigns one fuel request number to a list of deliveries. execute builds the error bundle from
 * the request's language and country, calls assignRequest and tags the result with the request
 * method. assignRequest validates the mandatory fields, then uses one pooled connection with
 * auto-commit off. For each row it reads the delivery by id and code, sets the request number, the
 * caller's optimistic-lock value, the user and the current date, and updates it. If any delivery
 * is missing, the whole batch is rolled back; a commit happens only after every row is updated.
 */
package com.cydenex.ocen.combustibles.domain.delivery;

import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.servlets.delivery.AssignRequestDeliveriesRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.delivery.IAssignRequestDeliveriesRequest;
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
import java.sql.Date;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * 
 * Método ASIGNAR PETICION A ENTREGAS
 */

public class CenCmbAssignRequestDeliveries implements Service
{
	public CenCmbAssignRequestDeliveries()
	{
	}
	public Result execute(Request request) throws BusinessRuleException, Exception, InvalidResult, InvalidRequest
	{
		
		Result rs = new ResultDOMImpl();

        String language = request.getLanguage().getLanguageCode();
        String country = request.getCountry().getCountryCode();

	    Method method = request.getMethod();			
		String methodName = null;
        
        ResourceBundle errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", 
        																			new Locale(language, country));
		methodName = method.getMethodName();

		// The result returned by assignRequest is empty, so the response carries only the method
		// set on the next line.
		rs = assignRequest(request, errorBundle);
		
		rs.setMethod(method);
		return rs;
	}
	private Result assignRequest (Request request, ResourceBundle errorBundle) throws InvalidResult, 
		InvalidRequest, BusinessRuleException, Exception
	{
		Log milog = Log.getInstance();
		milog.trace("BEGIN assignRequest");
		
		
		IAssignRequestDeliveriesRequest.DeliveriesList dlList = null;
		IAssignRequestDeliveriesRequest.DeliveriesList.DeliveryRow dlRegister = null;
		long idDelivery = 0;
		long codDelivery = 0;
		long olDelivery = 0;
		long codRequest = 0;
		
		int intLength = 0;
		int i = 0;
		
		long idUsuario = 0;
		
		// A single timestamp is taken once and written to every row in the batch.
		java.sql.Date datCurrent = new java.sql.Date((new java.util.Date()).getTime());	

		CencmbEntregas cmbEntrega = null;
	
		//Conexion a la base de datos.
		Pool dbPool = null;
		Connection conn = null;

		// Resultado
		Result rs = new ResultDOMImpl();
		
		//Request
		AssignRequestDeliveriesRequestDOMImpl rq = 
			(AssignRequestDeliveriesRequestDOMImpl) request;

		codRequest = rq.getCodRequest();

		// Comprobar que existen todos los campos obligatorios
		rq.validateMandatoryFields();
		
		// Validation runs before this try, so a missing field fails before any connection is
		// taken.
		try
		{	
			//Se obtiene un grupo de conexiones de pool de conexiones del sistema
			//y se coge una cualquiera del pool del constructor
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencom", this.getClass().getName());
			conn.setAutoCommit(false);	
			
			// list of deliveries
			dlList = rq.getDeliveriesList();
			// Usuario
			idUsuario = rq.getUser().getId();
			// Count
			intLength = dlList.getDeliveryRowCount();
			// peticiones
			codRequest = rq.getCodRequest();
						
			for(i = 0; i < intLength; i++)
			{
				dlRegister = dlList.getDeliveryRow(i);
				// obtención de los datos
				idDelivery = dlRegister.getIdDelivery();
				codDelivery = dlRegister.getCodDelivery();
				olDelivery = dlRegister.getOlDelivery();
				
				// A null read means no delivery exists with that id and code pair, and the whole
				// batch is aborted.
				cmbEntrega = CencmbEntregas.read(conn, idDelivery, codDelivery);
				if(cmbEntrega != null)
				{
					// seteo registro a modificar
					cmbEntrega.setNPeticionesComb(codRequest);
					// The optimistic-lock value comes from the caller's row and is set on the
					// record before it is updated.
					cmbEntrega.setOptimistLock(olDelivery);
					cmbEntrega.setNUsuario(idUsuario);
					cmbEntrega.setFecHorActExtended(datCurrent);

					//Modificacion
					cmbEntrega.update(conn);
				}
				else
				{
					//El registro no existe
					throw new BusinessRuleException(
						CenCmbError.getString(errorBundle,"ErrorRegisterNotFoundInDatabase"),1L);
				}
			}

			//Hacemos commit para garantizar que todas las llamadas se ejecutan correctamente
			conn.commit();
		}
		catch(Exception e)
		{
			try
			{
				// This undoes the rows already updated earlier in the loop. If no connection was
				// obtained, conn is null and the inner catch absorbs the resulting exception.
				conn.rollback();
			}
			catch(Exception e2)
			{
				e2.printStackTrace();
			}
			milog.error(e.getMessage());
			// The original exception is rethrown unchanged after it is logged.
			throw e;
		}
		finally
		{		
			//Se libera la conexion
			dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
			conn=null;
		}
		milog.trace("END assignRequest");

		// The Result returned here is always empty.
		return rs;
	}
}
