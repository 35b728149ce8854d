package com.cydenex.ocen.combustibles.util;

import com.cydenex.ocen.bdi.comun.helper.CenBdiTranslateFilesHelper;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.persistence.CencmbConceptosTdmi;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;

import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.net.MalformedURLException;
import java.rmi.RemoteException;
import java.sql.SQLException;

import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMFactory;
import org.apache.axiom.om.OMNamespace;
import org.apache.axiom.soap.impl.llom.soap11.SOAP11Factory;
import org.apache.axis2.client.ServiceClient;
import org.apache.axis2.context.ConfigurationContext;
import org.apache.axis2.context.ConfigurationContextFactory;
import org.apache.ws.security.WSConstants;

import pt.edp.www.tdmi.tdmimarketdata.indicators.TDMIMarketDataPortTypeSOAP11BindingQSServiceStub;
import pt.edp.www.tdmi.tdmimarketdata.indicators.schema.GetIndicatorParameters;
import pt.edp.www.tdmi.tdmimarketdata.indicators.schema.GetIndicatorReq;
import pt.edp.www.tdmi.tdmimarketdata.indicators.schema.GetIndicatorResp;
import pt.edp.www.tdmi.tdmimarketdata.indicators.schema.ListIndicatorsReq;
import pt.edp.www.tdmi.tdmimarketdata.indicators.schema.ListIndicatorsResp;

/**
 * Static helpers for the TDMI market data web service. Overloads taking CenRqHeaderData build a
 * new stub on each call from per-user parameters. Overloads taking a stub reuse one the caller
 * already configured, which avoids that setup on repeated calls.
 */
public class CenCmbTdmiUtil {

	/**Obtiene la lista de indicadores*/
	public static ListIndicatorsResp getListIndicators(CenRqHeaderData cenRqData, String type) throws BusinessRuleException, SQLException, RemoteException{
		// Gets its stub from getConfigInterfaceTdmi, which throws when configuration fails.
		// The type is logged and sent unchanged.
		ListIndicatorsResp listIndicators = null;
		//instancia la peticion que requiere la operacion/consulta al servicio web
		ListIndicatorsReq listIndicatorsReq = new ListIndicatorsReq();
		//instancia la operacion/consulta al servicio web
		TDMIMarketDataPortTypeSOAP11BindingQSServiceStub interfaceTdmi = getConfigInterfaceTdmi(cenRqData);
		
		//traza el tipo de dato
		Log.getInstance().trace("INDICATOR TYPE = " + type);
		//incluye el tipo de dato solicitado
		listIndicatorsReq.setType(type);
		// se obtiene la lista de indicadores de acuerdo al tipo
		listIndicators = interfaceTdmi.listIndicators(listIndicatorsReq);
		
	    return listIndicators;
	}
	
	/**Obtiene la lista de indicadores*/
	public static ListIndicatorsResp getListIndicators(TDMIMarketDataPortTypeSOAP11BindingQSServiceStub interfaceTdmi, String type) throws BusinessRuleException, SQLException, RemoteException{
		// Sends the same request as the overload above, but over a stub supplied by the caller.
		// Its URL and security header are whatever that stub was configured with.
		ListIndicatorsResp listIndicators = null;
		//instancia la peticion que requiere la operacion/consulta al servicio web
		ListIndicatorsReq listIndicatorsReq = new ListIndicatorsReq();
		//traza el tipo de dato
		Log.getInstance().trace("INDICATOR TYPE = " + type);
		//incluye el tipo de dato solicitado
		listIndicatorsReq.setType(type);
		// se obtiene la lista de indicadores de acuerdo al tipo
		listIndicators = interfaceTdmi.listIndicators(listIndicatorsReq);
		
	    return listIndicators;
	}

	
	/**Obtiene el indicador*/
	public static GetIndicatorResp getIndicator(TDMIMarketDataPortTypeSOAP11BindingQSServiceStub interfaceTdmi, String code,
					String type, String dateType, String startDate, String endDate,
					String valueType, int tdmiGeneratedFlag) throws BusinessRuleException, SQLException, RemoteException{
		//instancia la peticion que requiere la operacion/consulta al servicio web del indicador
		GetIndicatorReq payload = new GetIndicatorReq();
		//instancia los parametros que requiere la operacion/consulta al indicador
		GetIndicatorParameters parameters = new GetIndicatorParameters();
		//crea el objeto de respuesta del indicador
		GetIndicatorResp indicator;
		// traza de inicio
		Log.getInstance().trace("BEGIN getIndicator");
		//carga la informacion en los parametros que requiere la operacion/consulta al servicio web
		parameters.setCode(code);
		parameters.setType(type);
		parameters.setDateType(dateType);
		// Dates and the other parameters go out unchanged. They are not parsed or checked here, so
		// their format is whatever the service accepts.
		parameters.setStartDate(startDate);
		parameters.setEndDate(endDate);
		parameters.setValueType(valueType);
		// The flag is sent as an int; the concept-based overload maps true to 1 and false to 0.
		parameters.setTdmiGeneratedFlag(tdmiGeneratedFlag);
		//carga la informacion en la peticion con los parametros cargados anteriormente
		payload.setParameters(parameters);
		//obtiene el indicador de acuerdo a la peticion
		indicator = interfaceTdmi.getIndicator(payload);
		// traza de fin
		Log.getInstance().trace("END getIndicator");
		//retorna el indicador obtenido
		return indicator;		
	}
	
	
	/**Obtiene el indicador*/
	public static GetIndicatorResp getIndicator(CenRqHeaderData cenRqData, String code,
			String type, String dateType, String startDate, String endDate,
			String valueType, int tdmiGeneratedFlag) throws BusinessRuleException, SQLException, RemoteException{
		//instancia la peticion que requiere la operacion/consulta al servicio web del indicador
		GetIndicatorReq payload = new GetIndicatorReq();
		//instancia los parametros que requiere la operacion/consulta al indicador
		GetIndicatorParameters parameters = new GetIndicatorParameters();
		//crea el objeto de respuesta del indicador
		GetIndicatorResp indicator;
		//obtiene la interfaz tdmi con su configuracion necesaria para la consulta
		TDMIMarketDataPortTypeSOAP11BindingQSServiceStub interfaceTdmi = getConfigInterfaceTdmi(cenRqData);
		// traza de inicio
		Log.getInstance().trace("BEGIN getIndicator");
		//carga la informacion en los parametros que requiere la operacion/consulta al servicio web
        parameters.setCode(code);
        parameters.setType(type);
        parameters.setDateType(dateType);
        parameters.setStartDate(startDate);
        parameters.setEndDate(endDate);
        parameters.setValueType(valueType);
        parameters.setTdmiGeneratedFlag(tdmiGeneratedFlag);
        //carga la informacion en la peticion con los parametros cargados anteriormente
        payload.setParameters(parameters);
        //obtiene el indicador de acuerdo a la peticion
        indicator = interfaceTdmi.getIndicator(payload);
		// traza de fin
		Log.getInstance().trace("END getIndicator");
		//retorna el indicador obtenido
		return indicator;
	}
	
	
	/**Obtiene el indicador segun el identificativo que se use y fecha inicial y final*/
	public static GetIndicatorResp getIndicator(CenRqHeaderData cenRqData, CencmbConceptosTdmi conceptosTdmi, String startDate, String endDate) throws BusinessRuleException, SQLException, RemoteException{
		GetIndicatorResp indicator;
        // The stored concept supplies code, type, date type, value type and generated flag; only
        // the date range comes from the caller. A null conceptosTdmi throws NullPointerException
        // here.
        indicator = getIndicator(cenRqData, conceptosTdmi.getCodeConcepto(),conceptosTdmi.getTypeConcepto() , 
        		conceptosTdmi.getDateType(),startDate,
        		endDate, conceptosTdmi.getValueType(),(conceptosTdmi.getGeneratedFlag()?1:0));
        return indicator;	
	}
	
	
	
	/**obtiene la url del webservice*/
	public static String getURL(CenRqHeaderData cenRqData) throws MalformedURLException, BusinessRuleException, SQLException{
		// TDMI_URL is read per user and then passed through translate before use, so the traced
		// value is the translated one.
		String strURL =CenBdiTranslateFilesHelper.getInstance().translate(
				CenCmbParamFuncComb.getParamStringByUser(cenRqData.getConn(), 
						cenRqData.getUser().getId(), "TDMI_URL", cenRqData.getErrBundle()));
		Log.getInstance().trace("TDMI_URL = " + strURL);
		return strURL; 
		
	}

	
	/** 
	 * Método encargado de establecer la configuración de conexión con el aplicativo que 
	 * suministra la información para los conceptos de precio y avituallamiento
	 * @param cenRqData
	 * @return TDMIMarketDataPortTypeSOAP11BindingQSServiceStub
	 * @throws BusinessRuleException
	 * @throws SQLException
	 */
	public static TDMIMarketDataPortTypeSOAP11BindingQSServiceStub getConfigInterfaceTdmi(CenRqHeaderData cenRqData) throws BusinessRuleException, SQLException{
		// Each call creates a new default ConfigurationContext and a new stub, and reads URL, user
		// name and password again from the per-user parameters.
		Log log=Log.getInstance();
		log.trace("BEGIN getConfigInterfaceTdmi");
			// Obtiene la interfaz con el servicio web a consultar
	        TDMIMarketDataPortTypeSOAP11BindingQSServiceStub interfaceTdmi = null;
	        // Any exception raised in this block is logged and rethrown. The declared
	        // BusinessRuleException and SQLException keep their type; others are wrapped in a
	        // RuntimeException.
	        try {
				// obtiene la URL de la aplicación tdmi
				String url = getURL(cenRqData);
				// obtiene el usuario necesario para la consulta al servicio web
				String userName = CenCmbParamFuncComb.getParamStringByUser(cenRqData.getConn(), 
						cenRqData.getUser().getId(), "TDMI_USERNAME", cenRqData.getErrBundle());
				// obtiene la contraseña necesaria para la consulta al servicio web
				String password = CenCmbParamFuncComb.getParamStringByUser(cenRqData.getConn(), 
						cenRqData.getUser().getId(), "TDMI_PASSWORD", cenRqData.getErrBundle());
				
				
				//crea el contexto de configuracion por defecto
	            ConfigurationContext ctx;
				ctx = ConfigurationContextFactory.createDefaultConfigurationContext();
				//instancia la interfaz para acceder al servicio web
				interfaceTdmi = new TDMIMarketDataPortTypeSOAP11BindingQSServiceStub(ctx, url);

	            // The header goes on the ServiceClient, so it is sent with every request made
	            // through this stub, not just the next one.
	            ServiceClient serviceClient = interfaceTdmi._getServiceClient();
	            //establece la autenticación en el cliente del servicio
	            serviceClient.addHeader(createSecurityHeader(userName, password));
	            //setea la autenticación para el servicio
	            interfaceTdmi._setServiceClient(serviceClient);
			} 
	        catch (BusinessRuleException e) {
	        	Log.getInstance().error(Exception_helper.getStackTrace(e));
	        	throw e;
			}
	        catch (SQLException e) {
	        	Log.getInstance().error(Exception_helper.getStackTrace(e));
	        	throw e;
			}
	        catch (Exception e) {
	        	e.printStackTrace();
	        	Log.getInstance().error(Exception_helper.getStackTrace(e));
	        	throw new RuntimeException(e);
			}
		log.trace("END getConfigInterfaceTdmi");
        return interfaceTdmi;
	}
	
	
	
	/** Crea la cabecera WS-Security con UsernameToken y contraseña en texto plano */
    private static OMElement createSecurityHeader(String userName,String password)
    {
        // A SOAP 1.1 factory, matching the SOAP 1.1 binding of the stub.
        OMFactory omFactory = new SOAP11Factory();
        OMNamespace wsseNS = omFactory.createOMNamespace(WSConstants.WSSE_NS,"wsse");
        OMElement utElement = omFactory.createOMElement("UsernameToken",wsseNS);
        OMElement nameE = omFactory.createOMElement("Username",wsseNS);
        nameE.setText(userName);
        utElement.addChild(nameE);
        OMElement passwordE = omFactory.createOMElement("Password",wsseNS);
        passwordE.setText(password);
        // PasswordText means the password is sent as given rather than as a digest. The Type
        // attribute carries no namespace (null).
        passwordE.addAttribute("Type",
                "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-username-token-profile-1.0#PasswordText",null);
        utElement.addChild(passwordE);
        OMElement secElement = omFactory.createOMElement("Security",wsseNS);
        // mustUnderstand="1" requires the receiver to process the Security header or answer with a
        // fault.
        secElement.addAttribute("mustUnderstand","1",null);
        secElement.addChild(utElement);
        return secElement;
    }
}
