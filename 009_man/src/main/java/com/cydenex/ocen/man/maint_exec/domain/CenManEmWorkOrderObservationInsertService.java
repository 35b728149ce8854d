package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionGeneral;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtEstados;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmWorkOrderObservationInsertRequestDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmWorkOrderObservationInsertResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmWorkOrderObservationInsertRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmWorkOrderObservationInsertResult;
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
import java.util.Vector;

import org.w3c.dom.Document;

/**
 * Saves the observations text of a work order and, when the change-log parameter asks for it, also
 * writes a row to its state history, all in one transaction.
 */
public class CenManEmWorkOrderObservationInsertService extends CenManTraceService
{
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
		ICenManEmWorkOrderObservationInsertResult rsCenManEmWorkOrderObservationInsert = null;
		ICenManEmWorkOrderObservationInsertRequest rqCenManEmWorkOrderObservationInsert = null;
		ICenManEmWorkOrderObservationInsertResult.CenManEmWorkOrderObservation rsCenManEmWorkObservation =
		new ICenManEmWorkOrderObservationInsertResult.CenManEmWorkOrderObservation();
		ICenManEmWorkOrderObservationInsertRequest.CenManEmWorkOrderObservation rqCenManEmWorkObservation = null;
		CenManEmWorkOrderObservationInsertResultDOMImpl result = new CenManEmWorkOrderObservationInsertResultDOMImpl();
		rqCenManEmWorkOrderObservationInsert = (ICenManEmWorkOrderObservationInsertRequest)request;
		// Mandatory fields are checked before a pooled connection is taken, so a rejected request
		// never holds a connection.
		rqCenManEmWorkOrderObservationInsert.validateMandatoryFields();

		ResourceBundle resourceBundle = null;
		// The locale comes from the request's language and country, and this bundle is only used
		// here for the message of a missing parameter.
		resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));
		conn = Pool.getInstance().getConnection(DB_PROFILE, this.getClass().getName());

		try
		{
			// Auto-commit is off so the history insert and the work order update are committed
			// together or not at all.
			conn.setAutoCommit(false);
			rqCenManEmWorkObservation = rqCenManEmWorkOrderObservationInsert.getCenManEmWorkOrderObservation();

			//Obtenemos los datos que nos llegan de la petición.
			Long loIdOt = rqCenManEmWorkObservation.getIdOt();
			// This client value replaces the lock just read from the row, so the update works with
			// the version the user saw, not the current one.
			Long loOptimistLock = rqCenManEmWorkObservation.getOptimistLock();
			String Str_observaciones = rqCenManEmWorkObservation.getObservaciones();
			// Concatenation turns the user id into text, e.g. id 42 gives "42", and the result is
			// never null.
			String Str_codResponsable = "" + request.getUser().getId();

			//Aquí buscamos la ot que nos llega como parámetro.
			CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = null;
			pCenmanEmOrdenTrabajo = CenmanEmOrdenTrabajo.read(conn, loIdOt);

			//Introducimos el valor del campo optimist lock, que nos llega como parámetro.
			pCenmanEmOrdenTrabajo.setOptimistLock(loOptimistLock);
			//Introducimos el campo de observaciones con el texto que haya metido el usuario.
			pCenmanEmOrdenTrabajo.setObservaciones(Str_observaciones);
			//----------------- ALMACENAMOS EL LOG DEL CAMBIO ---------------------------------------------------
			//Aquí leemos el parámetro que nos dice si hay que registrar el cambio en el histórico de la ot.
			String Str_parameterValue = readParameter(CenManShared.getManChangeLogInOt(),conn,resourceBundle);

			//Si el parámetro indica registrar cualquier cambio, guardamos el estado actual.
			if ( Str_parameterValue.equals(CenManShared.getResponsableAnyChangeValue()) )
			{
				//Creamos el bean de cenman_em_ot_estados que insertaremos en la tabla cenman_em_ot_estados
				CenmanEmOtEstados pCenmanEmOtEstados = new CenmanEmOtEstados();
				//Nuevo lock ID
				pCenmanEmOtEstados.newId(conn);
				// This block runs only when the parameter equals the "any change" value. The row
				// copies the state and reason as read, before the update below.
				pCenmanEmOtEstados.setCreateDate(new Date(new java.util.Date().getTime()));
				pCenmanEmOtEstados.setUpdateDate(new Date(new java.util.Date().getTime()));
				pCenmanEmOtEstados.setUpdateUser("" + request.getUser().getId());
				pCenmanEmOtEstados.setUpdateProgram(this.getClass().getName());
				//Id de ot de la tabla de cenman_em_orden_trabajo
				pCenmanEmOtEstados.setIdOt(pCenmanEmOrdenTrabajo.getIdOt());
				//Motivo de ot de la tabla de cenman_em_orden_trabajo
				pCenmanEmOtEstados.setCodMotivo(pCenmanEmOrdenTrabajo.getCodMotivo());
				//Código de estado de la tabla de cenman_em_orden_trabajo
				pCenmanEmOtEstados.setCodEstado(pCenmanEmOrdenTrabajo.getCodEstado());
				//Fecha de cambio de estado
				pCenmanEmOtEstados.setFecEstadoTs(new Timestamp(new java.util.Date().getTime()));
				//Código del usuario que hace el cambio
				pCenmanEmOtEstados.setCodResponsable(Str_codResponsable);
				//Insertamos el registro
				pCenmanEmOtEstados.insert(conn);
			}
			//----------------- FIN - ALMACENAMOS EL LOG DEL CAMBIO ---------------------------------------------------
			//Hacemos el update del bean de pCenmanEmOrdenTrabajo
			pCenmanEmOrdenTrabajo.update(conn);
			//----------------- RETORNAMOS EL RESULTADO ---------------------------------------------------------------
			//Metemos el valor de la clave actualizada en el bean de salida.
			rsCenManEmWorkObservation.setIdOt( new Long(pCenmanEmOrdenTrabajo.getIdOt()));
			//Metemos el valor del optimist lock actualizado en el bean de salida.
			rsCenManEmWorkObservation.setOptimistLock( new Long(pCenmanEmOrdenTrabajo.getOptimistLock()));
			//----------------- COMMITEAMOS LA TRANSACCION -------------------------------------------------------------
			conn.commit();
			//Metemos datos al resultado final del servicio
			result.setCenManEmWorkOrderObservation(rsCenManEmWorkObservation);
			// The result is filled only after the commit has succeeded.
			return result;
		}
		//Tratamiento del error que ha saltado.
		catch (SQLException sqle)
		{
			//Registramos el error en el log.
			Log.getInstance().error(sqle.toString());
			//Rollback
			conn.rollback();
			// The original SQLException is rethrown after logging. Other exceptions skip this
			// catch but still pass through the finally block.
			throw sqle;
		}
		finally
		{
			// This runs on every exit. After a commit there is nothing left to undo, and on any
			// other exception it drops the uncommitted work before the connection goes back to the
			// pool.
			try
			{
				conn.rollback();
			}
			finally
			{
				Pool.getInstance().freeConnection(DB_PROFILE, this.getClass().getName(), conn);
			}
		}
	}

	/**
	 * Returns the value of the first row whose COD_PARAMETRO matches. If that value is null, it
	 * throws a BusinessRuleException with code -100 and the localized "ErrorParametroNoEsta" text.
	 */
	public String readParameter(String Str_codParam,Connection conn,ResourceBundle resourceBundle)
		throws BusinessRuleException, SQLException
	{
		//Creamos objetos de tipo bean de la tabla cenman_parametrizacion_general, objetos para búsquedas y resultados de búsqueda.
		CenmanParametrizacionGeneral pCenmanParametrizacionGeneral = new CenmanParametrizacionGeneral();
		Vector vec_parametros = new Vector();
		String str_resultado = new String("");
		String Str_condicion = " COD_PARAMETRO='" + Str_codParam + "'";
		vec_parametros = CenmanParametrizacionGeneral.search(conn, Str_condicion, "");
		// A null or empty search result leaves the freshly built bean in place, and the null check
		// below then runs on that bean.
		if (vec_parametros!=null && vec_parametros.size()>0)
			pCenmanParametrizacionGeneral = (CenmanParametrizacionGeneral)vec_parametros.elementAt(0);
		//Si El valor del parámetro está informado, se devuelve el valor
		if ( !pCenmanParametrizacionGeneral.isNullValor() )
			str_resultado = pCenmanParametrizacionGeneral.getValor();
		else
			throw new BusinessRuleException(resourceBundle.getString("ErrorParametroNoEsta"),-100L);
		return str_resultado;
	}

	/**
	 * Test driver. It reads a request XML from a fixed path, runs it through the inherited execute
	 * entry point and prints the result.
	 */
	public static void main(String [] args) throws Exception
	{
		String Str_ficheroIN = "c:/ocen/ocen_mnto/fuentes/com/cydenex/ocen/man/maint_exec/domain/xml_CENMAN_EM_WORK_ORDER_OBSERVATION_INSERT_REQUEST.xml";
		StringBuffer SB_fichero = new StringBuffer();
		String linea = "";
		try
		{
			FileInputStream fichero = new FileInputStream (Str_ficheroIN);
			BufferedReader in = new BufferedReader(new InputStreamReader(fichero));
			// Lines are appended with no separator, so every line break in the file is lost.
			while(linea!=null)
			{
				linea = in.readLine();
				if (linea!=null)
					SB_fichero.append(linea);
			}
			String Str_xml = SB_fichero.toString();
			System.out.println(Str_xml);
			Document document = DOMHelper.stringToDOM(Str_xml);
			CenManEmWorkOrderObservationInsertRequestDOMImpl request_ = new CenManEmWorkOrderObservationInsertRequestDOMImpl(document);
      CenManEmWorkOrderObservationInsertService dominio_ = new CenManEmWorkOrderObservationInsertService();
      Result result_ = null;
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
