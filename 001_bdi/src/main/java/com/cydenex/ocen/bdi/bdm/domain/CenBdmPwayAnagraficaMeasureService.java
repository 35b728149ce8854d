package com.cydenex.ocen.bdi.bdm.domain;

import com.cydenex.ocen.bdi.bdm.servlets.CenBdmPwayAnagraficaMeasureRequestDOMImpl;
import com.cydenex.ocen.bdi.bdm.servlets.CenBdmPwayAnagraficaMeasureResultDOMImpl;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.interfaces.tibco.helper.CenBdiIntTibPwayAnagraficaMeasure;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Objeto de negocio que envía al interfaz Pway la anagrafica de las medidas recibidas.
 */
public class CenBdmPwayAnagraficaMeasureService extends CenBdiStandardService{
   //Constantes
   private static final int ERROR_BUSSINES_CODE                    	= -100;
   /**
    * The same key is used for both request and result format errors.
    */
   private static final String _INVALID_XML_FORMAT               		= "InvalidXMLFormat";
   private static final String _ERROR_BBDD               						= "ErrorWhileOperatingDatabase";
	

	/** 
	 * Este método implementa el método de acceso
	 * a través de la entidad CENBDM_MEASURE.
	 * @param object ExecuteObject con los datos de entrada, entrada:
	 * en formato DOM.
	 * @exception CenBusinessRuleException
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException
	{
		executeBusinessImpl(object);
	}

	/** 
	 * Este método implementa el método de acceso
	 * a través de la entidad CENBDM_MEASURE.
	 * <p>
	 * 1.Recuperación del XML con el listado de COD_MEDIDA
	 * 2.Recuperación del objeto CENBDM_MEASURES, para con ese valor saber que 
	 * valor de código de tipo de medida existe.
	 * 3.Si activado pway y cuadrado ese código medida, entonces se llama al método del interfaz Pway.
	 * 4.Si todo ha ido OK se devuelve uno en @RESULTADO, en otro caso, cero.
	 * </p>
	 * @param object ExecuteObject con los datos de entrada, entrada:
	 * en formato DOM, REQUEST.
	 * @exception CenBusinessRuleException
	 */
	private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException
	{
		// The header wraps the ExecuteObject and supplies the connection and error bundle used
		// below.
		CenRqHeaderData header = null;
		CenbdmMedidas pCenbdmMedidas = null;
		// The initial value is only seen by the logs if no measure is read.
		long lMeaCode = 1L;
		boolean booInterf = false;
		boolean booFallo = false;
		long llCodTipMedida = 0L;
		long llCodParam = 0L;
		
		//Variables para metodo interfaz de Pway
		ArrayList arrArgument = null;
		// Interface code checked for activation; the method name is passed to the interface helper
		// on each call.
		String strCodeInt = "TIBPINT060";
		String strNameMethod = "AnagraficaMeaCount";
              
		CenBdmPwayAnagraficaMeasureRequestDOMImpl request = null;
		CenBdmPwayAnagraficaMeasureResultDOMImpl result = null;
		
		try
		{
			header = new CenRqHeaderData(object);
			request = ( CenBdmPwayAnagraficaMeasureRequestDOMImpl )object.getRequest( );
		   result = new CenBdmPwayAnagraficaMeasureResultDOMImpl();
			
			// Measures are sent only when the Pway constant is 1 and the interface is active.
			// Otherwise nothing is sent and RESULTADO ends as 0.
			if ( ( CenBdiShared.getActivePwayMeasure() == 1 ) && 
				   ( CenBdiInterfaceLaunchHelper.isInterfaceActive(
				     header, strCodeInt, header.getErrBundle() ) == true ) )
			{
				// Each COD_MEDIDA is handled independently; a missing or non-matching measure is
				// logged and skipped without failing the request.
				for ( int i = 0; i < request.getMeasureCount(); i++ )
				{
					//Get values - COD_MEDIDA
					lMeaCode = request.getMeasure(i).getCodMedida();
					
					Log.getInstance().trace("Se procesa COD_MEDIDA: " + lMeaCode);
					
					//Se coge el registro de CENBDM_MEASURES
					pCenbdmMedidas = CenbdmMedidas.read ( header.getConn(), lMeaCode );
					
					if ( pCenbdmMedidas != null )//Existe ese código
					{
						// Only measures whose COD_TIPO_MEDIDA equals this shared parameter are
						// sent; it is re-read on every iteration.
						llCodTipMedida = CenBdiShared.getParamContDighe();
						
						if ( pCenbdmMedidas.getCodTipoMedida() == llCodTipMedida )
						{
							// A new one-element list per measure, so the interface is called once
							// for each matching measure.
							arrArgument = new ArrayList();
							arrArgument.add ( pCenbdmMedidas );
						    	//INTERFAZ PWAY - ANAGRAFICA CONTABLE
						   	booInterf = CenBdiIntTibPwayAnagraficaMeasure.setAnagraficaParamCont
						          (header.getConn(), strNameMethod, arrArgument, header );
						          
						   		// booInterf is overwritten on each call; any failed call is
						   		// remembered in booFallo so the final RESULTADO reflects all calls.
						   		if ( booInterf == false )
						   			booFallo = true;
						   		Log.getInstance().trace("RESULTADO LLAMADA: " + booInterf);
				
						}
						else
						{
							Log.getInstance().trace("MEDIDA NO PROCESADA: " + lMeaCode );
							Log.getInstance().trace("COD_TIPO_MEDIDA : " + pCenbdmMedidas.getCodTipoMedida()); 
							Log.getInstance().trace("COD_PARAM : " + pCenbdmMedidas.getCodParam());
					   }
				   }
				   else //No existe ese código, AVISAMOS
				   {
						Log.getInstance().trace("No existe la medida con COD_MEDIDA: " + lMeaCode );
				   }
				}
			}
			else//No está activo Pway o no está activo el interfaz
			{
				//Si la constante de Pway no está activa
				if ( CenBdiShared.getActivePwayMeasure() != 1 )
					Log.getInstance().error("Constante desactivada");
					
				// Activation is queried again here so that each inactive cause gets its own error
				// log line.
				if ( CenBdiInterfaceLaunchHelper.isInterfaceActive(
				   header,strCodeInt, header.getErrBundle() ) == false )
				   	Log.getInstance().error("Interfaz no activa");
			}
			
			//Ha ido correctamente, hemos actualizado mediante el interfaz, uno.
			if ( booInterf == true && booFallo == false )
				result.setRESULTADO(1L);
			else
				result.setRESULTADO(0L);
				
			// RESULTADO is 1 only if every interface call returned true. It is 0 with an empty
			// list, no matching measure, or inactive Pway.
			object.setBusinessObject(result);
		}
		
		catch(SQLException e)
		{
			String key = _ERROR_BBDD;
			String message = object.getBundleValue(key);
			throw Exception_helper.convertToCenBusinessRuleException (
					e, ERROR_BUSSINES_CODE, key, message);
		}	
		catch(InvalidRequest e)
		{
			String key = _INVALID_XML_FORMAT;
			String message = object.getBundleValue(key);
			throw Exception_helper.convertToCenBusinessRuleException (
					e, ERROR_BUSSINES_CODE, key, message);
		}
		catch (InvalidResult e)
		{
			String key = _INVALID_XML_FORMAT;
			String message = object.getBundleValue(key);
			throw Exception_helper.convertToCenBusinessRuleException (
					e, ERROR_BUSSINES_CODE, key, message);
		}

	}

	/**
	 * Returns whatever executeBusinessImpl stored; nothing is stored when it throws.
	 */
	public Result getResult(ExecuteObject object) throws CenBusinessRuleException
	{
		Result result = (Result) object.getBusinessObject();
		return result;
	}
	
}
