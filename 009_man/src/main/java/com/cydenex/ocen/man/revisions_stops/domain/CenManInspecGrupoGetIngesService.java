package com.cydenex.ocen.man.revisions_stops.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.domain.CenManEmInterfacesDataHelper;
import com.cydenex.ocen.man.revisions_stops.servlets.CenManInspecGrupoGetIngesResultDOMImpl;
import com.cydenex.ocen.man.revisions_stops.servlets.ICenManInspecGrupoGetIngesRequest;
import com.cydenex.ocen.man.revisions_stops.servlets.ICenManInspecGrupoGetIngesResult;
import com.cydenex.ocen.util.CenActionNotAllowedException;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Wrapper de la peticion
 * @see ICenManInspecGrupoGetIngesRequest
 *
 * Wrapper del resultado
 * @see ICenManInspecGrupoGetIngesResult
 */
public class CenManInspecGrupoGetIngesService extends CenManStandardService {

	//Atributos
	private static final int _INPUT                                = 0;
	/**
	 * Code attached to every business error this service raises.
	 */
	private static final int _ERROR_BUSSINES_CODE                  = -100;
	private static final String _INVALID_XML_FORMAT                = "InvalidXMLFormat";

	protected void executeBusiness(ExecuteObject executeObject) throws CenBusinessRuleException
	{
		executeBusinessImpl(executeObject);
	}

	/**
	 * Only request and result format errors are translated here; a CenBusinessRuleException from
	 * the interface call passes through unchanged.
	 */
	private void executeBusinessImpl(ExecuteObject executeObject) throws CenBusinessRuleException
	{
		Log misLog = Log.getInstance();
	    try
	    {
	        misLog.trace("BEGIN update Process");
	        makeBussiness(executeObject);
	        misLog.trace("END update Process");
	    }
	    catch(InvalidResult e)
		{
			String key = _INVALID_XML_FORMAT;
			// The bundle message is formatted with _INPUT (0) as its argument.
			String message = String_helper.format(executeObject.getBundleValue(key),
                                                 new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e,
                                                                     _ERROR_BUSSINES_CODE,
                                                                     key,message);

	    }
	catch(InvalidRequest e)
	    {
		    String key = _INVALID_XML_FORMAT;
		    String message = String_helper.format(executeObject.getBundleValue(key),
                                                 new Integer(_INPUT));
		    throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,key,message);
	       }
	    }

	/**
	 * Devuelve el resultado de la peticion
	 *
	 * @param executeObject Objeto ejecutable
	 * @return Result Resultado de la peticion
	 * @throws CenBusinessRuleException Se genera si se ha producido un erRor de
	 *         ejecucion (logica de negocio o base de datos)
	 */
	protected Result getResult(ExecuteObject executeObject) throws CenBusinessRuleException
	{
		Result result = null;

		result = (Result)executeObject.getBusinessObject();
		return result;
	}

	/**
	 * Realiza el servicio
	 *
	 * @param executeObject Objeto de ejecucion
	 * @throws InvalidResult El resultado de la peticion no es correcto
	 * @throws InvalidRequest La peticion no es correcta
	 * @throws CenBusinessRuleException Se genera si se ha producido un erRor (lógica de negocio o base de datos)
	 *
	 */
	private void makeBussiness(ExecuteObject executeObject) throws InvalidResult,
																  InvalidRequest,
																  CenBusinessRuleException
	{
		// Builds the engineer list returned by the interface and, for each inspection type, the
		// latest end date among closed inspections.
		Log miLog = Log.getInstance();		
		CenManInspecGrupoGetIngesResultDOMImpl result = new CenManInspecGrupoGetIngesResultDOMImpl();

		ICenManInspecGrupoGetIngesRequest request = (ICenManInspecGrupoGetIngesRequest)executeObject.getRequest();
		ICenManInspecGrupoGetIngesResult.FechasUltInsp.Datos datoFec = new ICenManInspecGrupoGetIngesResult.FechasUltInsp.Datos();
		ICenManInspecGrupoGetIngesResult.DatosInge.Datos dato = new ICenManInspecGrupoGetIngesResult.DatosInge.Datos();				
		// Filled in the loop but attached to the result only when the interface returns a list as
		// its first element.
		ICenManInspecGrupoGetIngesResult.DatosInge datosInge = new ICenManInspecGrupoGetIngesResult.DatosInge();
		
		ArrayList arInputParams = new ArrayList();
		ArrayList arInputLabels = new ArrayList();
		ArrayList arOutputData = null;
		Vector vResultado = null;
		
		Hashtable htFechas = new Hashtable();
		String strCodTipo = "";
		String strCodEstado = "";
		Date datFecUlt = null;
		
		//Preparo los parametros para la interfaz v10
		prepareInputParameters(arInputParams, arInputLabels, request);
		
		//Miro si hay ingenieros
		arOutputData = callInterface(arInputParams, arInputLabels, executeObject);		
		if ((arOutputData != null) && (!arOutputData.isEmpty()))
		{
			miLog.info("Hay datos vuelta.");			
			
			// Only the first output element is read; it must be a list of Vectors holding 0 code,
			// 1 description, 2 inspection type, 3 state, 4 start date, 5 end date, 6 descargo.
			Object objAux = arOutputData.get(0);
			
			if ((objAux != null) && (objAux instanceof ArrayList))
			{
				miLog.info("Datos vuelta: " + ((ArrayList)objAux).size());
				for (int i=0; i < ((ArrayList)objAux).size(); i++)
				{
					dato = new ICenManInspecGrupoGetIngesResult.DatosInge.Datos();				
					vResultado = (Vector)((ArrayList)objAux).get(i);
					miLog.info("Añadiendo INGE: " + ((String)vResultado.get(0)));
					
					//Seteo datos del inge
					dato.setCodigo((String)vResultado.get(0));
					dato.setDescripcion((String)vResultado.get(1));
					dato.setCodTipoInspeccion((String)vResultado.get(2));					
					dato.setEstado((String) vResultado.get(3));
					dato.setFecInicio((Date)vResultado.get(4));
					dato.setFecFin((Date)vResultado.get(5));
					dato.setDescargoGen((String)vResultado.get(6));
						
					//Añado los datos del inge
					strCodEstado = (String) vResultado.get(3);
					datosInge.addDatos(dato);
					
					//Guardo en la hashtable las fechas si la inspeccion está cerrada y (no hay fecha registrada o la fecha actual es mayor a la registrada)
					strCodTipo = (String)vResultado.get(2);
					miLog.info("Estado inc.: " + strCodEstado);
					// Only inspections in state "CERRADA" contribute to the last-inspection dates;
					// every row still goes into the engineer list.
					if (strCodEstado.equals("CERRADA"))
					{
						if (htFechas.containsKey(strCodTipo))
						{
							miLog.info("Contiene: " + strCodTipo);
							datFecUlt = (Date)vResultado.get(5);
							Date datFecUltHt = (Date)htFechas.get(strCodTipo);
							// Only a strictly later date replaces the stored one; closed rows of
							// one type ending on day 10, then 12, then 12 leave day 12, kept from
							// the first row that reached it.
							if (datFecUlt.after(datFecUltHt))
							{							
								htFechas.remove(strCodTipo);
								htFechas.put(strCodTipo, datFecUlt);								
							}							
						}
						else
						{
							miLog.info("NO Contiene: " + strCodTipo);
							// Hashtable does not accept null values, so a closed row arriving here
							// must carry an end date at position 5.
							htFechas.put(strCodTipo, ((Date)vResultado.get(5)));
						}						
					}
				}				
				result.setDatosInge(datosInge);
			}
			else
			{
				miLog.info("No hay datos vuelta.");
			}			
		}		
		
		ICenManInspecGrupoGetIngesResult.FechasUltInsp fecUltInsp = new ICenManInspecGrupoGetIngesResult.FechasUltInsp();
		//Quieno las fechas de las keys de la Hashtable
	   Enumeration listaInspecs = htFechas.keys(); 
	   // Hashtable key order is unspecified, so the date entries do not follow the order of the
	   // interface rows.
	   while(listaInspecs.hasMoreElements())
	   {
		 strCodTipo = (String)listaInspecs.nextElement();
		 miLog.info("KEY: " + strCodTipo);
		 datoFec = new ICenManInspecGrupoGetIngesResult.FechasUltInsp.Datos();
		 datoFec.setCodTipoInspeccion(strCodTipo);
		 datoFec.setFechaUltInsp((Date)htFechas.get(strCodTipo));
		 fecUltInsp.addDatos(datoFec); 
	   }
	   // Set even when empty, unlike DatosInge, which stays unset when nothing comes back.
	   result.setFechasUltInsp(fecUltInsp);
	   	   
	   executeObject.setBusinessObject(result);
	}
	
	/**
	 * Metodo de implementado para preparar los parametros de la interfaz
	 * @param arInputParams ArrayList de parámetros de entrada
	 * @param arInputLabels ArrayList de etiquetas de los parámetros de entrada
	 * @param rq Requsest recibida por el servicio wen
	 */
	private void prepareInputParameters (ArrayList arInputParams, ArrayList arInputLabels,
																			 ICenManInspecGrupoGetIngesRequest rq) throws InvalidRequest
	{
		List listTipos = new ArrayList();
		
		//INPUT PARAMETERS 
		arInputLabels.add("id_grupo");
		arInputLabels.add("tipos");
		arInputLabels.add("request");
		
		//INPUT ARGUMENTS		
		arInputParams.add(rq.getDatosGenerales().getIdSecuencialElementos());
		
		// With no types in the request, an empty list is still sent as the second parameter.
		for (int i=0; i < rq.getTipos().getValorCount(); i++)
		{
			listTipos.add(rq.getTipos().getValor(i).getCodTipoInspeccion());
		}		
		arInputParams.add(listTipos);
		arInputParams.add(rq);
	}
	
	
	/**
	* Método implementado para la llamada a la interfaz v10
	*
	* @param inputArguments   Parametros de Entrada
	* @param inputLabels      Labels de Entrada
	* @param executeObject    Objeto de Ejecucion
	*
	* @throws CenBusinessRuleException
	*/

	private static ArrayList callInterface(ArrayList     inputArguments,
		                                    ArrayList     inputLabels,
		                                    ExecuteObject executeObject) throws CenBusinessRuleException
	{
		CenRqHeaderData cenRqHeaderData = null;
		ArrayList				outputData      = null;

	try
	{
		cenRqHeaderData = new CenRqHeaderData(executeObject.getRequest(),executeObject.getConnection());
		
		Log miLog = Log.getInstance();
		miLog.info("Llamando a interfaz: " + CenManShared.getManCodInterfaseManOpeInsp1());
		
		// The interface code comes from CenManShared; the header data carries the request and the
		// connection.
		outputData      = CenBdiInterfaceLaunchHelper.launchInterface(cenRqHeaderData,
			  														  CenManShared.getManCodInterfaseManOpeInsp1(),
			                                                          inputArguments,
			                                                          inputLabels);
	}
	catch(CenActionNotAllowedException e)
	{
		// treatException always throws, so the return below is reached only after a successful
		// launch.
		treatException(e);	    
	}    
	catch(BusinessRuleException e)
	{
		treatException(e);
	}
	catch(InvalidRequest e)
	{
		treatException(e);
	}	
	   return outputData;
    }


    /**
     * Metodo privado para el tratamiento de excepciones
     */
    private static void treatException(Exception e) throws CenBusinessRuleException
    {
		ResourceBundle bundle      = null;

		// The locale comes from CenManEmInterfacesDataHelper rather than the request bundle, since
		// this static method has no ExecuteObject.
		bundle      = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
										       new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
														  CenManEmInterfacesDataHelper.getInstance().getCountryCode()));

		String strKEY =  "ErrorCallingV10";
		Object [] objARGS =  new Object[0] ;
		// The message takes _INPUT (0) and no further arguments.
		String strMESSAGE = String_helper.format(bundle.getString(strKEY),new Integer(_INPUT),objARGS);
    
	    throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,strKEY,strMESSAGE);
	}
	
}
