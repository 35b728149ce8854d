/*
 * Serves a request for the consumption and quality data of one central and group over a date
 * range. It builds a request header from the ExecuteObject's connection and session. It looks up
 * the action stored under the code "GetConGas" and runs it through CenBdiActionHelper with the
 * four request values. It then copies the returned consumptions, quality readings and last closed
 * month into a result object kept on the ExecuteObject, which getResult returns later. Checked
 * failures are rethrown as CenBusinessRuleException with code -100 and a message read from the
 * resource bundle.
 */
package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsValuesData;
import com.cydenex.ocen.bdi.comun.helper.CenBdiActionHelper;
import com.cydenex.ocen.bdi.comunef.helper.CenBdiConsumptions;
import com.cydenex.ocen.bdi.persistence.CenbdtAcciones;
import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.measures.servlets.CenMamConsumptionQualityInterfaceCmbResultDOMImpl;
import com.cydenex.ocen.mam.measures.servlets.ICenMamConsumptionQualityInterfaceCmbRequest;
import com.cydenex.ocen.mam.measures.servlets.ICenMamConsumptionQualityInterfaceCmbResult;
import com.cydenex.ocen.util.CenActionNotAllowedException;
import com.cydenex.ocen.util.CenActionNotDefinedException;
import com.cydenex.ocen.util.CenActionNotImplementedException;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

public class CenMamConsumptionQualityInterfazCmbService extends CenMamStandardService {

	/**
	 * Passed as the only format argument when the InvalidXMLFormat and CantMakeTheActionInTable
	 * messages are built, so a placeholder in those texts shows 0.
	 */
	private static final int _INPUT = 0;
	/**
	 * Every business error raised in this class uses this code, whatever exception it came from.
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
	private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
	private static final int _INITIAL_SIZE = 10;
	/**
	 * Value of COD_ACCION that identifies, in the action table, the action this service runs.
	 */
	private static final String _COD_ACTION_DATA_CMB = "GetConGas";
	/**
	 * Bundle key used when the action is reported as not implemented or not defined; both cases
	 * share it.
	 */
	private static final String _CEN_ERR_CONF_ACTION = "InterfaceActionConfigError";
		
	private static final String _CEN_ERR_INTERF_NOT_ALLOW = "InterfaceActionNotAllowed";
	
	
	
	
	@Override
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	} 
	
	
	protected void executeBusiness(ExecuteObject object)
		 throws CenBusinessRuleException {
	 	executeBusinessImpl(object);
	}
	
	private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException
	 {
		Log log = Log.getInstance();	
		
		try {
			// The request must implement this interface. Any other type throws ClassCastException,
			// which none of the catch blocks below handle.
			ICenMamConsumptionQualityInterfaceCmbRequest request = (ICenMamConsumptionQualityInterfaceCmbRequest) object.getRequest();
			CenRqHeaderData rqHeader = new CenRqHeaderData();
						
			// Must run before callInterfaceModuleCmb, which searches the action table and executes
			// the action through the connection stored in this header.
			createObjectRequest( rqHeader, object );
			
			ICenMamConsumptionQualityInterfaceCmbResult 	result;
			result = new CenMamConsumptionQualityInterfaceCmbResultDOMImpl();
			
			//Montamos el objeto de consulta

			ICenMamConsumptionQualityInterfaceCmbRequest.Global global = request.getGlobal();
			log.trace("Llamando a la interfaz con los siguientes elementos.");
			//Llamamos a interfaz
			List listResult = this.callInterfaceModuleCmb(global,object.getBundle(),rqHeader); 
			 
			// Construimos la respuesta.
			List listConsumos = (ArrayList)((ArrayList)listResult.get(0)).get(0);
			// The action result is read as nested lists. Element 0 of element 0 holds three
			// entries: [0] the consumptions, [1] the quality readings and [2] a java.sql.Date for
			// the last closed month. Any other shape fails with an unchecked exception that is not
			// converted.
			log.trace("Regresamos de la llamada a la interfaz.");
			// En este momento tenemos todaslas listas por separado, vamos a rellenar, ahora, el objeto respuesta.
			ICenMamConsumptionQualityInterfaceCmbResult.Global myGlobal = new ICenMamConsumptionQualityInterfaceCmbResult.Global();
			//Consumos.
			List<CenBdiConsumptions> listCantidad = (ArrayList<CenBdiConsumptions>)listConsumos.get(0);
			ICenMamConsumptionQualityInterfaceCmbResult.Global.ListaConsumos myListaConsumos = 	getListConsumos(listCantidad);
			myGlobal.setListaConsumos(myListaConsumos);
			
			//Calidades
			List<CenBdiMeasureReadingsValuesData> listCalidad = (ArrayList<CenBdiMeasureReadingsValuesData>)listConsumos.get(1);
			ICenMamConsumptionQualityInterfaceCmbResult.Global.ListaCalidades myListaCalidades = getListCalidades(listCalidad);
			myGlobal.setListaCalidades(myListaCalidades);
			
			
			//cierre
			Date lastMonthClosed = (Date)listConsumos.get(2);
			myGlobal.setMesCierre(lastMonthClosed);
			
			result.setGlobal(myGlobal);
			object.setBusinessObject(result);
		} catch (CenBusinessRuleException ex) {
			// Rewraps with code -100 and reuses the error description as both message and
			// description, so the original error code is not passed on.
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, ex.getErrorDescription(), ex.getErrorDescription());			
		}
		catch (InvalidRequest e) {
			String key = _INVALID_XML_FORMAT;
			// Only this branch and the SQLException branch format the bundle text with _INPUT; the
			// InvalidResult branch uses the raw text.
			String message = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,_INVALID_XML_FORMAT,message);
		} 
		catch (InvalidResult e) {
			String key = _INVALID_XML_FORMAT;
			String message = object.getBundleValue(_INVALID_XML_FORMAT);
			throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,_INVALID_XML_FORMAT,message);
		}	catch (SQLException e) {
			e.printStackTrace();
			e.printStackTrace();
			String key = _CANT_MAKE_ACTION_IN_TABLE;
			String message = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,_CANT_MAKE_ACTION_IN_TABLE,message);
		}
	}
	
	/**
	 * Copies the connection and the session's user, language, profile and country into the header.
	 * Nothing else is read from the ExecuteObject here.
	 */
	private static void createObjectRequest( CenRqHeaderData rqHeader, ExecuteObject object ) 
	throws SQLException, CenBusinessRuleException{
		rqHeader.setConn(object.getConnection());
		rqHeader.setUser(object.getSession().getUser());
		rqHeader.setLanguage(object.getSession().getLanguage());
		rqHeader.setProfile(object.getSession().getProfile());
		rqHeader.setCountry(object.getSession().getCountry());
	}
	
	
	
	/**
	 * Builds one Consumo per input element, keeping input order. An empty list yields an empty
	 * ListaConsumos. The boolean reliable flag is stored as Long 1 or 0, taken from the static
	 * fields at the end of the class.
	 */
	private static ICenMamConsumptionQualityInterfaceCmbResult.Global.ListaConsumos getListConsumos(List<CenBdiConsumptions> listCantidad)
			throws InvalidRequest, InvalidResult {
		ICenMamConsumptionQualityInterfaceCmbResult.Global.ListaConsumos lstConsumos = new ICenMamConsumptionQualityInterfaceCmbResult.Global.ListaConsumos();
		for (CenBdiConsumptions bdiConsumptions : listCantidad) {
			ICenMamConsumptionQualityInterfaceCmbResult.Global.ListaConsumos.Consumo consumo = new ICenMamConsumptionQualityInterfaceCmbResult.Global.ListaConsumos.Consumo();
			consumo.setCodUnidad(bdiConsumptions.getUnitCode());
			consumo.setConsumoAutorizado(bdiConsumptions.getAuthorizedConsumption());
			consumo.setConsumoSinValidar(bdiConsumptions.getUnverifiedConsumption());
			consumo.setConsumoValidado(bdiConsumptions.getValidatedConsumption());
			consumo.setFecha(bdiConsumptions.getDate());
			consumo.setFiable(bdiConsumptions.getReliable()?measureReliable:measureNoReliable);		
			lstConsumos.addConsumo(consumo);	
		}
		return lstConsumos;
	}
	
	
	/**
	 * Maps each reading to a Calidad in input order. The reading's turn number becomes the
	 * Calidad's order.
	 */
	private static ICenMamConsumptionQualityInterfaceCmbResult.Global.ListaCalidades getListCalidades(List<CenBdiMeasureReadingsValuesData> listCalidades)
			throws InvalidRequest, InvalidResult {
		ICenMamConsumptionQualityInterfaceCmbResult.Global.ListaCalidades lstCalidades = new ICenMamConsumptionQualityInterfaceCmbResult.Global.ListaCalidades();
		for (CenBdiMeasureReadingsValuesData bdiMeasureReadingsValuesData : listCalidades) {
			ICenMamConsumptionQualityInterfaceCmbResult.Global.ListaCalidades.Calidad calidad = new ICenMamConsumptionQualityInterfaceCmbResult.Global.ListaCalidades.Calidad();
		
			calidad.setCodMedida(bdiMeasureReadingsValuesData.getMeasureCode());
			calidad.setCodUnidad(bdiMeasureReadingsValuesData.getCodUnidad());
			calidad.setDesMedida(bdiMeasureReadingsValuesData.getDescMeasure());
			calidad.setFecha(bdiMeasureReadingsValuesData.getMeasureDate());
			calidad.setOrden(bdiMeasureReadingsValuesData.getTurnNumber());
			calidad.setValorMedida(bdiMeasureReadingsValuesData.getValue());		
			lstCalidades.addCalidad(calidad);	
		}
		return lstCalidades;
	}
	
	/**
	 * Resolves the action id, packs the request values and runs the action under module "MAM" and
	 * interface "CMB". The raw nested list returned by the helper goes back unchanged for
	 * executeBusinessImpl to unpack.
	 */
	private static List callInterfaceModuleCmb( ICenMamConsumptionQualityInterfaceCmbRequest.Global rq
												,ResourceBundle bundle
												,CenRqHeaderData request) 
	throws	CenBusinessRuleException
		,	SQLException
		,	NumberFormatException
		,	InvalidRequest{
				
			Log log = Log.getInstance();
			long llIdAction = 0;
			List lArgumentValue = new ArrayList(0);
			List lArgumentName = new ArrayList(0);
			List resultInterfaz = null;
			String key = "";
			String message = "";
			
			
			// Filters the action table with the clause COD_ACCION ='GetConGas'. The StringBuffer's
			// initial capacity of 10 only sizes the buffer; it grows as text is appended.
			List lActions = CenbdtAcciones.search( request.getConn(), new StringBuffer( _INITIAL_SIZE )
					.append( "COD_ACCION =" )
					.append( "'" )
					.append( _COD_ACTION_DATA_CMB )
					.append( "'" ).toString(), null );

			// When no row matches, llIdAction stays 0 and that id is still passed to
			// executeAction.
			if( !lActions.isEmpty() )
			{
				// Only the first matching row is used if several share the code.
				CenbdtAcciones accionData = ( CenbdtAcciones ) lActions.get( 0 );
				llIdAction = accionData.getIdAccion();
				Log.getInstance().trace("Acción recuperada:"+llIdAction);
			}
			
			// The order here is what the action receives: central, group, start date, end date.
			// Both dates are rebuilt as java.sql.Date from their millisecond time.
			ArrayList<Object> alArgs = new ArrayList<Object>(4);
			alArgs.add(Long.valueOf(rq.getCentral()));
			alArgs.add(Long.valueOf(rq.getGrupo()));
			alArgs.add(new Date(rq.getFechaDesde().getTime()));
			alArgs.add(new Date(rq.getFechaHasta().getTime()));
			
			// The value and name lists are paired by index, so the single DATA name matches the
			// whole four-element list added here.
			lArgumentValue.add(alArgs);
			lArgumentName.add("DATA");
	
			try{			
				resultInterfaz = CenBdiActionHelper.executeAction(request,llIdAction,"MAM",(ArrayList)lArgumentValue,(ArrayList)lArgumentName,"CMB");
			}
			catch(CenActionNotImplementedException e)
			{
				// ResourceBundle.getString throws MissingResourceException if the key is absent
				// from the bundle, and that exception would replace this error.
				Log.getInstance().error("[La accion 'GetConGas' no esta implementada]");		
				key = _CEN_ERR_CONF_ACTION;
				message = bundle.getString(key);		
				throw Exception_helper.convertToCenBusinessRuleException(	e,
																			_ERROR_BUSSINES_CODE,
																			key,					
																			message );			
									
			}
			catch(CenActionNotDefinedException e)
			{				
				Log.getInstance().error("[La accion 'GetConGas' no esta definida]");		
				key = _CEN_ERR_CONF_ACTION;
				message = bundle.getString(key);
				throw Exception_helper.convertToCenBusinessRuleException(	e,
																			_ERROR_BUSSINES_CODE, 
																			key,					
																			message );
			
			}
			catch(CenActionNotAllowedException e)
			{
				Log.getInstance().error("[La accion 'GetConGas' no esta permitida]");		
				// "Not allowed" gets its own key, separate from the configuration key shared by
				// the two cases above.
				key = _CEN_ERR_INTERF_NOT_ALLOW;
				message = bundle.getString(key);
				throw Exception_helper.convertToCenBusinessRuleException(	e,
																			_ERROR_BUSSINES_CODE, 
																			key,					
																			message );
			} catch (BusinessRuleException e) {
				// Any other BusinessRuleException from the helper keeps its message, used as both
				// message and description, under code -100.
				throw new CenBusinessRuleException(	_ERROR_BUSSINES_CODE, 
				        									e.getMessage(), 
				        									e.getMessage() );
			}
			log.trace("callInterfaceModuleCmb END");
			return resultInterfaz;
		}
	
	
	/**
	 * Returns what executeBusinessImpl stored with setBusinessObject. It is null if that call did
	 * not get that far.
	 */
	protected Result getResult(ExecuteObject object)
		throws CenBusinessRuleException {
	
		Result result = (Result) object.getBusinessObject();
	
		return result;
	}
	
	/**
	 * Static fields are initialised when the class loads, so getListConsumos can use them even
	 * though they are declared last.
	 */
	private static Long measureReliable = Long.valueOf(1);
	private static Long measureNoReliable = Long.valueOf(0);
}
