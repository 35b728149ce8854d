/*
 * Applies a client's edit of four work order attributes and records a state-history row for it,
 * all in one transaction. executeMaintenanceBusiness validates the request, reads the work order
 * by id, and overwrites the new, critical and scheduled flags and the budget type. For each of
 * these, a null in the request becomes an explicit null on the row. It then sets the client's
 * optimistic lock, updates the row, and passes a history record copied from the updated order to
 * CenManEmWorkOrderHelper.logChangeState. The id and optimistic lock of the bean after the update
 * go back in the result. main is a standalone driver that feeds a request read from an XML file
 * through execute.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtEstados;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmWorkOrderOtherDataRequestDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmWorkOrderOtherDataResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmWorkOrderOtherDataRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmWorkOrderOtherDataResult;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Locale;
import java.util.ResourceBundle;

import org.w3c.dom.Document;

public class CenManEmWorkOrderOtherDataUpdateService extends CenManTraceService
{
	/**
	 * Pool profile used both to borrow the connection and to return it in the finally block.
	 */
	private static final String DB_PROFILE = "dbcenman";

    /**
    * Service that implements maintenance business logic
    * @param request a value object that contains request data
    * @return a value object with result data
    */
	@Override
	public Result executeMaintenanceBusiness(Request request)
      throws BusinessRuleException, SQLException, InvalidRequest, InvalidResult,
             GcgcCorruptedRegisterException, MissingMandatoryFieldException,
             InvalidValueFormatException, DeviceException
	{
	  Connection conn = null;
		ICenManEmWorkOrderOtherDataResult rsCenManEmWorkOtherData = null;
		ICenManEmWorkOrderOtherDataRequest rqCenManEmWorkOtherData = null;
		ICenManEmWorkOrderOtherDataResult.CenManEmWorkOrder rsCenManEmWorkOrder = new ICenManEmWorkOrderOtherDataResult.CenManEmWorkOrder();
		ICenManEmWorkOrderOtherDataRequest.CenManEmWorkOrder rqCenManEmWorkOrder = null;
		CenManEmWorkOrderOtherDataResultDOMImpl result = new CenManEmWorkOrderOtherDataResultDOMImpl();
		rqCenManEmWorkOtherData = (ICenManEmWorkOrderOtherDataRequest)request;
		// Validation runs before a connection is borrowed, so a request missing mandatory fields
		// fails without touching the pool.
		rqCenManEmWorkOtherData.validateMandatoryFields();

		ResourceBundle resourceBundle = null;
		// The bundle is built from the request's language and country and is later passed to the
		// state-logging helper.
		resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));
		// The connection is taken outside the try, so if getConnection throws, the finally block
		// that frees it does not run.
		conn = Pool.getInstance().getConnection(DB_PROFILE, this.getClass().getName());

		try
		{
			// With autocommit off, the update and the history logging become visible together only
			// at the commit below.
			conn.setAutoCommit(false);
			rqCenManEmWorkOrder = rqCenManEmWorkOtherData.getCenManEmWorkOrder();

			//Obtenemos los datos que nos llegan de la petición.
			Long loIdOt = rqCenManEmWorkOrder.getIdOt();
			Long loOptimistLock = rqCenManEmWorkOrder.getOptimistLock();
			Boolean Bo_flgNuevo = rqCenManEmWorkOrder.getFlgNuevo();
			Boolean Bo_flgProgramado = rqCenManEmWorkOrder.getFlgProgramado();
			Boolean Bo_flgCritico = rqCenManEmWorkOrder.getFlgCritico();
			String  Str_tipoPresup = rqCenManEmWorkOrder.getTipoPresup();
			// The user id is turned into text by concatenation; the same id also fills the history
			// row's update user.
			String Str_codResponsable = "" + request.getUser().getId();

			//Aquí buscamos la ot que nos llega como parámetro.
			CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = null;
			// Work order whose flags are replaced; every value below is applied to this bean
			// before the single update call.
			pCenmanEmOrdenTrabajo = CenmanEmOrdenTrabajo.read(conn, loIdOt);

			//OPERAMOS CON LOS CAMPOS DE LA TABLA QUE SEAN APROPIADOS
			//Operamos con el campo FLG_NUEVO
			if (Bo_flgNuevo == null)
				pCenmanEmOrdenTrabajo.setNullFlgNuevo();
			else
				pCenmanEmOrdenTrabajo.setFlgNuevo(Bo_flgNuevo);
			//Operamos con el campo FLG_CRITICO
			if (Bo_flgCritico == null)
				pCenmanEmOrdenTrabajo.setNullFlgCritico();
			else
				pCenmanEmOrdenTrabajo.setFlgCritico(Bo_flgCritico);
			//Operamos con el campo FLG_PROGRAMADO
			if (Bo_flgProgramado == null)
				pCenmanEmOrdenTrabajo.setNullFlgProgramado();
			else
				pCenmanEmOrdenTrabajo.setFlgProgramado(Bo_flgProgramado);
			//Operamos con el campo TIPO_PRESUP
			if (Str_tipoPresup == null)
				pCenmanEmOrdenTrabajo.setNullTipoPresup();
			else
				pCenmanEmOrdenTrabajo.setTipoPresup(Str_tipoPresup);
			// The client's lock value replaces the one just read, so the update is made against
			// the version the client last saw.
			pCenmanEmOrdenTrabajo.setOptimistLock(loOptimistLock);
			pCenmanEmOrdenTrabajo.update(conn);
			//----------------- ALMACENAMOS EL LOG DEL CAMBIO ---------------------------------------------------
      CenmanEmOtEstados pCenmanEmOtEstados = new CenmanEmOtEstados();
      //put the unique lock ID
      pCenmanEmOtEstados.newId(conn);
      // Create and update dates share the same day-precision value, while the state timestamp
      // below keeps the time of day.
      pCenmanEmOtEstados.setCreateDate(new Date(new java.util.Date().getTime()));
      pCenmanEmOtEstados.setUpdateDate(new Date(new java.util.Date().getTime()));
      pCenmanEmOtEstados.setUpdateUser("" + request.getUser().getId());
      pCenmanEmOtEstados.setUpdateProgram(this.getClass().getName());
      // The history row copies id, state and motivo from the bean after update, with nulls carried
      // over as nulls.
      pCenmanEmOtEstados.setIdOt(pCenmanEmOrdenTrabajo.getIdOt());
      if (null==Str_codResponsable)
				pCenmanEmOtEstados.setNullCodResponsable();
			else
				pCenmanEmOtEstados.setCodResponsable(Str_codResponsable);
      pCenmanEmOtEstados.setFecEstadoTs(new Timestamp(new java.util.Date().getTime()));
	 		if ( pCenmanEmOrdenTrabajo.isNullCodEstado() )
				pCenmanEmOtEstados.setNullCodEstado();
			else
				pCenmanEmOtEstados.setCodEstado(pCenmanEmOrdenTrabajo.getCodEstado());
	 		if ( pCenmanEmOrdenTrabajo.isNullCodMotivo() )
				pCenmanEmOtEstados.setNullCodMotivo();
			else
				pCenmanEmOtEstados.setCodMotivo(pCenmanEmOrdenTrabajo.getCodMotivo());
			// The helper receives the filled history bean plus the order's state code, connection
			// and bundle; any SQLException it raises rolls back the work order update too.
			CenManEmWorkOrderHelper.logChangeState(pCenmanEmOtEstados, pCenmanEmOrdenTrabajo.getCodEstado(),conn,resourceBundle);
			//----------------- FIN - ALMACENAMOS EL LOG DEL CAMBIO ---------------------------------------------------
			//----------------- RETORNAMOS EL RESULTADO ---------------------------------------------------------------
			//Metemos el valor de la clave actualizada en el bean de salida.
			rsCenManEmWorkOrder.setIdOt( new Long(pCenmanEmOrdenTrabajo.getIdOt()));
			//Metemos el valor del optimist lock actualizado en el bean de salida.
			rsCenManEmWorkOrder.setOptimistLock( new Long(pCenmanEmOrdenTrabajo.getOptimistLock()));
			//----------------- COMMITEAMOS LA TRANSACCION -------------------------------------------------------------
			conn.commit();
			//Metemos datos al resultado final del servicio
			result.setCenManEmWorkOrder(rsCenManEmWorkOrder);
			// The result carries the optimistic lock as read from the bean after update, which the
			// client needs for its next edit.
			return result;
		}
		//Tratamiento del error que ha saltado.
		catch (SQLException sqle)
		{
			//Registramos el error en el log.
			Log.getInstance().error(sqle.toString());
			//Rollback
			conn.rollback();
			// The exception is logged and rethrown after an explicit rollback; the finally block
			// still runs afterwards.
			throw sqle;
		}
		finally
		{
			// This rollback runs on every exit, including after a successful commit; it then has
			// nothing pending, and on other exceptions it discards partial work.
			try
			{
				conn.rollback();
			}
			finally
			{
				// The nested finally returns the connection to the pool even if the rollback
				// itself throws.
				Pool.getInstance().freeConnection(DB_PROFILE, this.getClass().getName(), conn);
			}
		}
	}

	public static void main(String [] args) throws Exception
	{
		// Fixed input file for the manual driver; if it is absent, main prints a message instead
		// of failing.
		String Str_ficheroIN = "c:/ocen/ocen_mnto/fuentes/com/cydenex/ocen/man/maint_exec/domain/xml_otros_datos.xml";
		StringBuffer SB_fichero = new StringBuffer();
		String linea = "";
		try
		{
			FileInputStream fichero = new FileInputStream (Str_ficheroIN);
			BufferedReader in = new BufferedReader(new InputStreamReader(fichero));
			while(linea!=null)
			{
				// Lines are appended without separators, so the XML is parsed as one joined
				// string.
				linea = in.readLine();
				if (linea!=null)
					SB_fichero.append(linea);
			}
			String Str_xml = SB_fichero.toString();
			System.out.println(Str_xml);
			Document document = DOMHelper.stringToDOM(Str_xml);
			CenManEmWorkOrderOtherDataRequestDOMImpl request_ = new CenManEmWorkOrderOtherDataRequestDOMImpl(document);
      CenManEmWorkOrderOtherDataUpdateService dominio_ = new CenManEmWorkOrderOtherDataUpdateService();
      Result result_ = null;
      // execute, not executeMaintenanceBusiness, is invoked, so the inherited service wrapper runs
      // around the business method.
      result_ = dominio_.execute(request_);
			System.out.println("" + result_);
		}
		catch (FileNotFoundException e)
		{
			System.out.println("El fichero especificado no existe");
		}
		catch (IOException e)
		{
			System.out.println("Error leyendo el fichero");
		}
	}

}
