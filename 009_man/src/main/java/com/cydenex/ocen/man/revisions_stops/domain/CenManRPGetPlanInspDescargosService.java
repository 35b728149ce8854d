package com.cydenex.ocen.man.revisions_stops.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.domain.CenManEmInterfacesDataHelper;
import com.cydenex.ocen.man.revisions_stops.servlets.CenManPlanInspecGetDescargosRequestDOMImpl;
import com.cydenex.ocen.man.revisions_stops.servlets.CenManPlanInspecGetDescargosResultDOMImpl;
import com.cydenex.ocen.man.revisions_stops.servlets.ICenManPlanInspecGetDescargosRequest;
import com.cydenex.ocen.man.revisions_stops.servlets.ICenManPlanInspecGetDescargosResult;
import com.cydenex.ocen.util.CenActionNotAllowedException;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Este servicio obtiene los datos de descargos del plan de inspección.
 */
public class CenManRPGetPlanInspDescargosService extends CenManStandardService
{

	private static final int _INPUT = 0;
	private static final int _ERROR_BUSSINES_CODE = -100;
	private static final String _ERROR_SQL = "ErrorWhileOperatingDatabase";
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
	private static Log miLog = Log.getInstance();

	/**
	 * Ejecuta la lógica inherente al servicio
	 * @param object con la información necesaria para dar respuesta a la petición
	 * @throws CenBusinessRuleException
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException
	{
		try
		{
		  	executeBusinessImpl(object);
		} catch (InvalidRequest e) {
			e.printStackTrace();
			String strMessage = String_helper.format( object.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(
				  e,
				  _ERROR_BUSSINES_CODE,
				  _INVALID_XML_FORMAT,
				  strMessage);
		} catch (InvalidResult e) {
			e.printStackTrace();
			String strMessage = object.getBundleValue(_INVALID_XML_FORMAT);
			throw Exception_helper.convertToCenBusinessRuleException(
				  e,
				  _ERROR_BUSSINES_CODE,
				  _INVALID_XML_FORMAT,
				  strMessage);

		}  catch (MissingMandatoryFieldException e) {
			// Rolls back inside treatXmlFormatException, in addition to the finally block, and
			// uses the bundle message unformatted.
			e.printStackTrace();
		  	treatXmlFormatException(e, object);
		} catch (InvalidValueFormatException exc) {
			exc.printStackTrace();
			Log.getInstance().error(exc.toString());
			String strMessage = String_helper.format( object.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(
				exc,
				_ERROR_BUSSINES_CODE,
				_INVALID_XML_FORMAT,
				strMessage);
		} catch (SQLException exc) {
			exc.printStackTrace();
			throw new CenBusinessRuleException(
				_ERROR_BUSSINES_CODE,
				object.getBundleValue(_ERROR_SQL),
				object.getBundleValue( _ERROR_SQL ));
		} finally {
			// Runs on success as well as on failure, so this service never commits. If the
			// rollback itself fails, the exception thrown here replaces any exception already
			// leaving the try block.
			try{
				object.getConnection().rollback();
			} catch (SQLException e) {
				throw new CenBusinessRuleException(
					_ERROR_BUSSINES_CODE,
					object.getBundleValue(_ERROR_SQL),
					object.getBundleValue( _ERROR_SQL ));
			}
		}
	}

	/**
	 * Ejecuta la lógica inherente al servicio
	 * @param object con la información necesaria para dar respuesta a la petición.
	 * @return resultado de la ejecución
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 * @throws InvalidRequest
	 * @throws InvalidResult
	 * @throws MissingMandatoryFieldException
	 * @throws InvalidValueFormatException
	 */
	public Result executeBusinessImpl (ExecuteObject object)
		throws CenBusinessRuleException,
			   SQLException,
			   InvalidRequest, InvalidResult, MissingMandatoryFieldException, InvalidValueFormatException
	{
		ICenManPlanInspecGetDescargosResult result = new CenManPlanInspecGetDescargosResultDOMImpl();
		ICenManPlanInspecGetDescargosResult.DatosDescargo resDatDescargo = new ICenManPlanInspecGetDescargosResult.DatosDescargo();
		ICenManPlanInspecGetDescargosResult.DatosDescargo.Datos resDatos = null;
		ArrayList inputParams = new ArrayList();
		ArrayList inputLabels = new ArrayList();
		ArrayList arrLstRes = null;
		Vector vResultado = null;
		Request request = object.getRequest();
		// Auto-commit is turned off so that the finally block in executeBusiness can roll back
		// whatever this call did on the connection.
		object.getConnection().setAutoCommit(false);
		ICenManPlanInspecGetDescargosRequest rq = (CenManPlanInspecGetDescargosRequestDOMImpl) request;
		rq.validateMandatoryFields();
		// inputParams and inputLabels are filled in the same order and paired by index. Reordering
		// one without the other gives the interface wrong names for its values.
		prepareInputParameters(inputParams, inputLabels, rq);
		//Invocación del método que llama a la interfaz.
		arrLstRes = callInterface(inputParams, inputLabels, object);
		if (arrLstRes != null && !arrLstRes.isEmpty())
		{
			miLog.info("Hay datos vuelta.");
			//Hay que recorrer los elementos del array y, a cada uno de estos, añadirlo al resultado
			Object obj = arrLstRes.get(0);
			if (obj!=null && obj instanceof ArrayList)
			{
				miLog.info("Datos vuelta: "+((ArrayList)obj).size());
				for (int i=0; i<((ArrayList)obj).size(); i++)
				{
					resDatos = new ICenManPlanInspecGetDescargosResult.DatosDescargo.Datos();
					// Expected row layout: 0 code, 1 sequential element id as a String, 2
					// inspection type code, 3 state, 4 start date, 5 end date (both
					// java.sql.Date), 6 type.
					vResultado = (Vector)((ArrayList)obj).get(i);
					//INGE
					miLog.info("Añadiendo INGE: "+(String)vResultado.get(0));
					resDatos.setCodigo((String)vResultado.get(0));
					// Parsed with new Long, so a non-numeric or null value throws
					// NumberFormatException.
					resDatos.setIdSecuencialElementos(new Long((String)vResultado.get(1)));
					resDatos.setCodTipoInspeccion((String)vResultado.get(2));
					resDatos.setEstado((String)vResultado.get(3));
					resDatos.setFechaInicio((Date)vResultado.get(4));
					resDatos.setFechaFin((Date)vResultado.get(5));
					resDatos.setTipo((String)vResultado.get(6));
					//Se añaden los datos al array
					resDatDescargo.addDatos(resDatos);
				}
			}
		}

		// The result is stored even when it has no rows, so getResult always finds one.
		result.setDatosDescargo(resDatDescargo);
		object.setBusinessObject(result);
		return result;
	}

	/**
	 * @param inputParams ArrayList que contiene los argumentos de entrada para la interfaz
	 * @param inputLabels ArrayList que contiene los nombres de los argumentos de entrada para la interfaz
	 * @param rq request de entrada
	 * @throws InvalidRequest
	 */
	private static void prepareInputParameters(ArrayList inputParams, ArrayList inputLabels, ICenManPlanInspecGetDescargosRequest rq) throws InvalidRequest
	{
		ICenManPlanInspecGetDescargosRequest.DatosGenerales.Datos rqDatGen = null;
		ArrayList arrIdGrupo = new ArrayList();
		ArrayList arrTipoInspec = new ArrayList();

		inputLabels.add("arrIdGrupo");
		inputLabels.add("arrTipoInspec");
		inputLabels.add("fecInicio");
		inputLabels.add("fecFin");
		inputLabels.add("request");

		// arrIdGrupo and arrTipoInspec stay parallel: position i in both comes from the same
		// request row. With no rows, both lists are passed empty.
		for (int i=0; i<rq.getDatosGenerales().getDatosCount(); i++)
		{
			rqDatGen = rq.getDatosGenerales().getDatos(i);
			arrIdGrupo.add(rqDatGen.getIdSecuencialElementos());
			arrTipoInspec.add(rqDatGen.getCodTipoInspeccion());
		}

		inputParams.add(arrIdGrupo);
		inputParams.add(arrTipoInspec);
		// Each request date is passed as a Timestamp built from its millisecond value.
		inputParams.add(new Timestamp(rq.getFechas().getFechaInicio().getTime()));
		inputParams.add(new Timestamp(rq.getFechas().getFechaFin().getTime()));
		// The request itself goes last, matching the "request" label.
		inputParams.add(rq);
	}


	/**
	 * Este método invoca el método que llama a la interfaz de Plan de Inspección.
	 * @param inputArguments ArrayList que contiene los argumentos de entrada para la interfaz.
	 * @param inputLabels ArrayList que contiene los nombres de los argumentos de entrada para la interfaz.
	 * @param object con la información necesaria para dar respuesta a la petición.
	 * @return outputData ArrayList con los datos de salida.
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 */
	private static ArrayList callInterface(ArrayList inputArguments, ArrayList inputLabels, ExecuteObject object)
		throws CenBusinessRuleException,
		SQLException
	{
		CenRqHeaderData rqHeaderData = null;
		ArrayList outputData = null;
		try
		{
			rqHeaderData = new CenRqHeaderData(object.getRequest(),object.getConnection());
			Log.getInstance().info("Llamando a interfaz: "+CenManShared.getManCodInterfaseManOpeInsp2());
			// CenActionNotAllowedException, BusinessRuleException and InvalidRequest from this
			// call all go to treatException. SQLException propagates to executeBusiness.
			outputData = CenBdiInterfaceLaunchHelper.launchInterface(rqHeaderData, CenManShared.getManCodInterfaseManOpeInsp2(), inputArguments, inputLabels);
		} catch(CenActionNotAllowedException e) {
			treatException(e);
		} catch(BusinessRuleException e) {
			treatException(e);
		} catch(InvalidRequest e) {
			treatException(e);
		}
		return outputData;
	}

	/**
	 * Este método obtiene el objeto Result que retorna el servicio asociado al caso de uso,
	 * el cual se encuentra en el objeto del negocio
	 * @param object con la información necesaria para dar respuesta a la petición.
	 * @return Result
	 */
	protected Result getResult(ExecuteObject object)
	{
	 	ICenManPlanInspecGetDescargosResult result = (ICenManPlanInspecGetDescargosResult) object.getBusinessObject();
		return result;
	}

	/**
	 * Trata una excepción de formato del XML de entrada
	 * @param e excepción
	 * @param object con la información necesaria para dar respuesta a la petición.
	 * @throws CenBusinessRuleException
	 */
	private static void treatXmlFormatException(Exception e, ExecuteObject object) throws CenBusinessRuleException
	{
		String strMessage = object.getBundleValue( _INVALID_XML_FORMAT );
	  	object.rollback();
		throw Exception_helper.convertToCenBusinessRuleException(
		  e,
		  _ERROR_BUSSINES_CODE,
		  _INVALID_XML_FORMAT,
		  strMessage);
	}
	
	/**
	 * Método que convierte las excepciones CenActionNotAllowedException, BusinessRuleException e InvalidRequest
	 * en una CenBusinessRuleException con el mensaje de error de llamada a la interfaz.
	 * @param e exception captured.
	 * @throws CenBusinessRuleException
	 */
	private static void treatException(Exception e) throws CenBusinessRuleException
	{
	 	ResourceBundle bundle = null;
		
		// The locale comes from CenManEmInterfacesDataHelper, not from the request. A missing
		// bundle or key throws MissingResourceException.
		bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
		    		new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
				CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
			
	 	final String strKEY = "ErrorCallingV10";
          	String strMESSAGE = "";
          	Object[] objARGS = {};

	    strMESSAGE = String_helper.format(bundle.getString( strKEY ), new Integer( _INPUT ), objARGS );
	    throw Exception_helper.convertToCenBusinessRuleException(
		  e,
		  _ERROR_BUSSINES_CODE,
		  strKEY,
		  strMESSAGE);
	}
  }
