package com.cydenex.ocen.interfaces.tibco.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeAssocGrupCombNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeInvioAnagraficaNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeInvioConsumiNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmOdmPmidDegeAddData;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibGeodeAssocGrupCombNERequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibGeodeInvioAnagraficaNERequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibGeodeInvioConsumoNERequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibSapPmOdmPmidDegeAddRequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibGeodeAssocGrupCombNERequest;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibGeodeInvioAnagraficaNERequest;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibGeodeInvioConsumoNERequest;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibSapPmOdmPmidDegeAddRequest;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.ResourceBundle;

/**
 * Service that publishes four kinds of request, each through its own numbered interface code:
 * TIBPINT026, TIBPINT030, TIBPINT031 and TIBPINT032. Every publish method runs the same steps in
 * the same order: validate mandatory fields, build the BDI header, launch the interface by name,
 * read the named output and commit. Only a commit that succeeds returns a result.
 */
public class CenIntTibcoPublish implements Service
{
	/**
	 * <p>
   * Este m&eacute;todo analiza la petici&oacute;n entrante y verifica 
   * si tiene forma v&aacute;lida. Recoge los datos del objeto request que encapsula 
   * la petici&oacute;n, lanza la interfaz correspondiente y confirma 
   * la transacci&oacute;n.
   * Cualquier excepci&oacute;n tratada en el proceso dar&aacute; un resultado
   *  de tipo negocio para informar de lo sucedido al cliente.
   * </p>
	 *
	 * @param conn Conexi&oacute;n a BBDD
	 * @param errorBundle Recursos de entrada a las excepciones
	 * @param request Objeto que encapsula la parametrizaci&oacute;n de la operaci&oacute;n
   * @return Objeto resultado
	 */
	private ResultDOMImpl publishSapPmOdmPmidDegeAdd(Connection conn, ResourceBundle errorBundle, Request request)
		throws BusinessRuleException, InvalidResult, InvalidRequest
	{
		ResultDOMImpl result = null;
		CenTibSapPmOdmPmidDegeAddRequestDOMImpl rq = null;
		ICenTibSapPmOdmPmidDegeAddRequest.SapPmOdmPmidDegeAdd rqSapPmOdmPmidDegeAdd = null;
		CenTibSapPmOdmPmidDegeAddData dtSapPmOdmPmidDegeAddData = null;
		// Contiene la información de la cabecera de la transación BDI
		CenRqHeaderData stHeader = null;
		// Objeto resultante
		Integer iResult = null;
		// Código del interfaz a lanzar
		String szInterfaceCode = null;
	
		// Parametros de entrada a la interfaz
		ArrayList lstArguments = null;
		// Nombres de los parametros corresponidente a cada uno de los arguments
		ArrayList lstArgumentsName = null;
		// Valor devuelto por la interfaz
		ArrayList lstResult = null;
	
		Log logInstance = null;

		// Recogemos los datos de la petición
		rq = (CenTibSapPmOdmPmidDegeAddRequestDOMImpl) request;
		rqSapPmOdmPmidDegeAdd = rq.getSapPmOdmPmidDegeAdd();
	
		result = new ResultDOMImpl();
		// Only this method sets the requesting user on the result. The other publish methods
		// return a result without it.
		result.setUser(request.getUser());
	
		logInstance = Log.getInstance();
		// Every log line is prefixed with the current time in Timestamp format, so the entries of
		// one request can be ordered.
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString()+"]: Comienzo del método CenIntSapPmOdmPmidDegeAdd");
	
		try
		{
			// 1. Valida los campos obligatorios (MANDATORY).
			try
			{
				rq.validateMandatoryFields();
			}
			catch (InvalidValueFormatException ey)
			{
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString()+"]: Error [" + ey.toString()+"]");
				// Both validation failures use code -100 and differ only in the message key.
				// errorBundle must be a CenBdiResourceBundle or the cast throws instead.
				throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle).getString("InvalidRequestXMLFormat"), ey.toString());
			}
			catch (MissingMandatoryFieldException ez)
			{
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString()+"]: Error [" + ez.toString()+"]");
				throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle).getString("MissingMandatoryFieldInRequestXML"), ez.toString());
			}
			
			// 2. Lanza la interfaz con los datos de la petición.
			stHeader = new CenRqHeaderData(request, conn);
			
			szInterfaceCode = "TIBPINT026";		
			lstArguments = new ArrayList();
			lstArgumentsName = new ArrayList();
						
			dtSapPmOdmPmidDegeAddData = new CenTibSapPmOdmPmidDegeAddData();
			// The request values are copied field by field into the data object. The launcher
			// receives only this object, so a new request field is ignored until a matching set
			// call is added here.
			dtSapPmOdmPmidDegeAddData.setCodOdm(rqSapPmOdmPmidDegeAdd.getCodOdm());
			dtSapPmOdmPmidDegeAddData.setOperacionOdm(rqSapPmOdmPmidDegeAdd.getOperacionOdm());
			dtSapPmOdmPmidDegeAddData.setCodRdl(rqSapPmOdmPmidDegeAdd.getCodRdl());
			dtSapPmOdmPmidDegeAddData.setFecHorIniIndisp(rqSapPmOdmPmidDegeAdd.getFecHorIniIndisp());
			dtSapPmOdmPmidDegeAddData.setFecHorFinIndisp(rqSapPmOdmPmidDegeAdd.getFecHorFinIndisp());
			dtSapPmOdmPmidDegeAddData.setCodIndisp(rqSapPmOdmPmidDegeAdd.getCodIndisp());
			dtSapPmOdmPmidDegeAddData.setEstadoIndisp(rqSapPmOdmPmidDegeAdd.getEstadoIndisp());
			dtSapPmOdmPmidDegeAddData.setIdMsg(rqSapPmOdmPmidDegeAdd.getIdMsg());	
			
			lstArguments.add(dtSapPmOdmPmidDegeAddData);
			// Names pair with arguments by index, so each add to lstArguments needs a matching add
			// here. The expected output name is this name with "_V" appended.
			lstArgumentsName.add("OPMIDDEGE");		      
						      
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString()+"]: Datos de entrada introducidos en Work class");
			
			lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode, lstArguments, lstArgumentsName);
			// The launcher returns parallel lists: index 1 holds the output names and index 0
			// their values. The first value is read as the Integer result only if the first name
			// is the argument name plus "_V", here "OPMIDDEGE_V". A shorter list or a different
			// element type throws an unchecked exception that escapes without a commit.
			if((((String)((ArrayList)lstResult.get(1)).get(0)).compareTo("OPMIDDEGE_V"))==0)
			{
				iResult = ((Integer)((ArrayList)lstResult.get(0)).get(0));
			}				
			else
			{
				// Any other first output name gives -100, the same code every
				// BusinessRuleException in this class carries.
				iResult = new Integer(-100);
			}
					
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString()+"]: El resultado es " + iResult.toString());
									
			// Finaliza la conversación
			try
			{
				// The commit is the last step, so a failure at any earlier point returns before
				// anything from this request is committed. Rollback is not done here.
				conn.commit();
				return result; 
			}
			catch (SQLException e1)
			{
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString()+"]: Error ["+e1.toString()+"]");
				// A failed commit is turned into a business error under the
				// "ErrorWhileOperatingDatabase" key. The outer catch then logs it again and
				// rethrows it.
				throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle).getString("ErrorWhileOperatingDatabase"), e1.toString());
			}
		}
		catch (BusinessRuleException e)
		{
			// Only BusinessRuleException is caught here, and it is logged and rethrown unchanged.
			// Runtime exceptions such as the casts on the launcher output pass through without
			// being logged.
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");
			throw e;
		}
	}

	/**
	 * <p>
   * Este m&eacute;todo analiza la petici&oacute;n entrante y verifica 
   * si tiene forma v&aacute;lida. Recoge los datos del objeto request que encapsula 
   * la petici&oacute;n, lanza la interfaz correspondiente y confirma 
   * la transacci&oacute;n.
   * Cualquier excepci&oacute;n tratada en el proceso dar&aacute; un resultado
   *  de tipo negocio para informar de lo sucedido al cliente.
   * </p>
	 *
	 * @param conn Conexi&oacute;n a BBDD
	 * @param errorBundle Recursos de entrada a las excepciones
	 * @param request Objeto que encapsula la parametrizaci&oacute;n de la operaci&oacute;n
   * @return Objeto resultado
	 */
	private ResultDOMImpl publishGeodeInvioAnagraficaNE(Connection conn, ResourceBundle errorBundle, Request request)
		throws BusinessRuleException, InvalidResult, InvalidRequest
	{
		ResultDOMImpl result = null;
		CenTibGeodeInvioAnagraficaNERequestDOMImpl rq = null;
		ICenTibGeodeInvioAnagraficaNERequest.GeodeInvioAnagraficaNE rqGeodeInvioAnagraficaNE = null;
		CenTibGeodeInvioAnagraficaNEData dtGeodeInvioAnagraficaNEData = null;
		// Contiene la información de la cabecera de la transación BDI
		CenRqHeaderData stHeader = null;
		// Objeto resultante
		Integer iResult = null;
		// Código del interfaz a lanzar
		String szInterfaceCode = null;
	
		// Parametros de entrada a la interfaz
		ArrayList lstArguments = null;
		// Nombres de los parametros corresponidente a cada uno de los arguments
		ArrayList lstArgumentsName = null;
		// Valor devuelto por la interfaz
		ArrayList lstResult = null;
	
		Log logInstance = null;

		// Recogemos los datos de la petición
		rq = (CenTibGeodeInvioAnagraficaNERequestDOMImpl) request;
		rqGeodeInvioAnagraficaNE = rq.getGeodeInvioAnagraficaNE();
	
		result = new ResultDOMImpl();
	
		logInstance = Log.getInstance();
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString()+"]: Comienzo del método CenIntGeodeInvioAnagrafica");
	
		try
		{
			// 1. Valida los campos obligatorios (MANDATORY).
			try
			{
				rq.validateMandatoryFields();
			}
			catch (InvalidValueFormatException ey)
			{
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString()+"]: Error [" + ey.toString()+"]");
				throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle).getString("InvalidRequestXMLFormat"), ey.toString());
			}
			catch (MissingMandatoryFieldException ez)
			{
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString()+"]: Error [" + ez.toString()+"]");
				throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle).getString("MissingMandatoryFieldInRequestXML"), ez.toString());
			}
			
			// 2. Lanza la interfaz con los datos de la petición.
			stHeader = new CenRqHeaderData(request, conn);
			
			szInterfaceCode = "TIBPINT030";		
			lstArguments = new ArrayList();
			lstArgumentsName = new ArrayList();
						
			dtGeodeInvioAnagraficaNEData = new CenTibGeodeInvioAnagraficaNEData();
			// Three fields are copied and the data object is the only argument, named
			// "INVIO_ANAGRAFICA_NE".
			dtGeodeInvioAnagraficaNEData.setClassComb(rqGeodeInvioAnagraficaNE.getClassComb());
			dtGeodeInvioAnagraficaNEData.setCodExito(rqGeodeInvioAnagraficaNE.getCodExito());
			dtGeodeInvioAnagraficaNEData.setIdMsg(rqGeodeInvioAnagraficaNE.getIdMsg());
			
			lstArguments.add(dtGeodeInvioAnagraficaNEData);
			lstArgumentsName.add("INVIO_ANAGRAFICA_NE");		      
						      
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString()+"]: Datos de entrada introducidos en Work class");
			
			lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode, lstArguments, lstArgumentsName);
			// Same result layout as the other interfaces: the first output name must be
			// "INVIO_ANAGRAFICA_NE_V" before the first value is read as an Integer.
			if((((String)((ArrayList)lstResult.get(1)).get(0)).compareTo("INVIO_ANAGRAFICA_NE_V"))==0)
			{
				iResult = ((Integer)((ArrayList)lstResult.get(0)).get(0));
			}				
			else
			{
				iResult = new Integer(-100);
			}
					
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString()+"]: El resultado es " + iResult.toString());
									
			// Finaliza la conversación
			try
			{
				conn.commit();
				return result; 
			}
			catch (SQLException e1)
			{
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString()+"]: Error ["+e1.toString()+"]");
				throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle).getString("ErrorWhileOperatingDatabase"), e1.toString());
			}
		}
		catch (BusinessRuleException e)
		{
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");
			throw e;
		}
	}
	
	/**
	 * <p>
   * Este m&eacute;todo analiza la petici&oacute;n entrante y verifica 
   * si tiene forma v&aacute;lida. Recoge los datos del objeto request que encapsula 
   * la petici&oacute;n, lanza la interfaz correspondiente y confirma 
   * la transacci&oacute;n.
   * Cualquier excepci&oacute;n tratada en el proceso dar&aacute; un resultado
   *  de tipo negocio para informar de lo sucedido al cliente.
   * </p>
	 *
	 * @param conn Conexi&oacute;n a BBDD
	 * @param errorBundle Recursos de entrada a las excepciones
	 * @param request Objeto que encapsula la parametrizaci&oacute;n de la operaci&oacute;n
   * @return Objeto resultado
	 */
	private ResultDOMImpl publishGeodeAssocGrupCombNE(Connection conn, ResourceBundle errorBundle, Request request)
		throws BusinessRuleException, InvalidResult, InvalidRequest
	{
		ResultDOMImpl result = null;
		CenTibGeodeAssocGrupCombNERequestDOMImpl rq = null;
		ICenTibGeodeAssocGrupCombNERequest.GeodeAssocGrupCombNE rqGeodeAssocGrupCombNE = null;
		CenTibGeodeAssocGrupCombNEData dtGeodeAssocGrupCombNEData = null;
		// Contiene la información de la cabecera de la transación BDI
		CenRqHeaderData stHeader = null;
		// Objeto resultante
		Integer iResult = null;
		// Código del interfaz a lanzar
		String szInterfaceCode = null;
	
		// Parametros de entrada a la interfaz
		ArrayList lstArguments = null;
		// Nombres de los parametros corresponidente a cada uno de los arguments
		ArrayList lstArgumentsName = null;
		// Valor devuelto por la interfaz
		ArrayList lstResult = null;
	
		Log logInstance = null;

		// Recogemos los datos de la petición
		rq = (CenTibGeodeAssocGrupCombNERequestDOMImpl) request;
		rqGeodeAssocGrupCombNE = rq.getGeodeAssocGrupCombNE();
	
		result = new ResultDOMImpl();
	
		logInstance = Log.getInstance();
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString()+"]: Comienzo del método CenIntGeodeAssocGrupComb");
	
		try
		{
			// 1. Valida los campos obligatorios (MANDATORY).
			try
			{
				rq.validateMandatoryFields();
			}
			catch (InvalidValueFormatException ey)
			{
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString()+"]: Error [" + ey.toString()+"]");
				throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle).getString("InvalidRequestXMLFormat"), ey.toString());
			}
			catch (MissingMandatoryFieldException ez)
			{
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString()+"]: Error [" + ez.toString()+"]");
				throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle).getString("MissingMandatoryFieldInRequestXML"), ez.toString());
			}
			
			// 2. Lanza la interfaz con los datos de la petición.
			stHeader = new CenRqHeaderData(request, conn);
			
			szInterfaceCode = "TIBPINT031";		
			lstArguments = new ArrayList();
			lstArgumentsName = new ArrayList();
						
			dtGeodeAssocGrupCombNEData = new CenTibGeodeAssocGrupCombNEData();
			// The data object is the only argument, named "ASSOC_GRUPCOMB_NE". Its output name
			// gets the "_V" suffix.
			dtGeodeAssocGrupCombNEData.setCodExito(rqGeodeAssocGrupCombNE.getCodExito());
			dtGeodeAssocGrupCombNEData.setGrupProd(rqGeodeAssocGrupCombNE.getGrupProd());
			dtGeodeAssocGrupCombNEData.setIdMsg(rqGeodeAssocGrupCombNE.getIdMsg());
			
			lstArguments.add(dtGeodeAssocGrupCombNEData);
			lstArgumentsName.add("ASSOC_GRUPCOMB_NE");		      
						      
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString()+"]: Datos de entrada introducidos en Work class");
			
			lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode, lstArguments, lstArgumentsName);
			// The first output name must be "ASSOC_GRUPCOMB_NE_V", otherwise the result is -100.
			if((((String)((ArrayList)lstResult.get(1)).get(0)).compareTo("ASSOC_GRUPCOMB_NE_V"))==0)
			{
				iResult = ((Integer)((ArrayList)lstResult.get(0)).get(0));
			}				
			else
			{
				iResult = new Integer(-100);
			}
					
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString()+"]: El resultado es " + iResult.toString());							

			// Finaliza la conversación
			try
			{
				conn.commit();
				return result; 
			}
			catch (SQLException e1)
			{
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString()+"]: Error ["+e1.toString()+"]");
				throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle).getString("ErrorWhileOperatingDatabase"), e1.toString());
			}
		}
		catch (BusinessRuleException e)
		{
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");
			throw e;
		}
	}
	
	/**
	 * Publishes a consumption request through TIBPINT032. It follows the same validate, launch,
	 * check and commit steps as the other methods, but copies only the optional fields that are
	 * present.
	 */
	private ResultDOMImpl publishGeodeInvioConsumoNE(Connection conn, ResourceBundle errorBundle, Request request)
		throws BusinessRuleException, InvalidResult, InvalidRequest
	{
		ResultDOMImpl result = null;
		CenTibGeodeInvioConsumoNERequestDOMImpl rq = null;
		ICenTibGeodeInvioConsumoNERequest.GeodeInvioConsumoNE rqGeodeInvioConsumoNE = null;
		
		CenTibGeodeInvioConsumiNEData dtGeodeInvioConsumiNEData = null;
		// Contiene la información de la cabecera de la transación BDI
		CenRqHeaderData stHeader = null;
		// Objeto resultante
		Integer iResult = null;
		// Código del interfaz a lanzar
		String szInterfaceCode = null;
	
		// Parametros de entrada a la interfaz
		ArrayList lstArguments = null;
		// Nombres de los parametros corresponidente a cada uno de los arguments
		ArrayList lstArgumentsName = null;
		// Valor devuelto por la interfaz
		ArrayList lstResult = null;	
		Log logInstance = null;

		// Recogemos los datos de la petición
		rq = (CenTibGeodeInvioConsumoNERequestDOMImpl) request;
		rqGeodeInvioConsumoNE = rq.getGeodeInvioConsumoNE();
	
		result = new ResultDOMImpl();
	
		logInstance = Log.getInstance();
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString()+"]: Comienzo del método CenIntGeodeAssocGrupComb");
	
		try
		{
			// 1. Valida los campos obligatorios (MANDATORY).
			try
			{
				rq.validateMandatoryFields();
			}
			catch (InvalidValueFormatException ey)
			{
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString()+"]: Error [" + ey.toString()+"]");
				throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle).getString("InvalidRequestXMLFormat"), ey.toString());
			}
			catch (MissingMandatoryFieldException ez)
			{
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString()+"]: Error [" + ez.toString()+"]");
				throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle).getString("MissingMandatoryFieldInRequestXML"), ez.toString());
			}
			
			// 2. Lanza la interfaz con los datos de la petición; solo se copian los campos presentes.
			stHeader = new CenRqHeaderData(request, conn);
			
			szInterfaceCode = "TIBPINT032";		
			lstArguments = new ArrayList();
			lstArgumentsName = new ArrayList();
						
			dtGeodeInvioConsumiNEData = new CenTibGeodeInvioConsumiNEData();
			// Each field is copied only when the request reports it present, and absent fields
			// keep the data object's defaults. Validation has already passed, so only the fields
			// checked by validateMandatoryFields are sure to exist.
			if(rqGeodeInvioConsumoNE.existsId1())
			{
				dtGeodeInvioConsumiNEData.setId1(rqGeodeInvioConsumoNE.getId1());
			}
			if(rqGeodeInvioConsumoNE.existsAmountCoal()) 
			{
				// The request's coal amount is stored under the data object's QtaCarbon field.
				dtGeodeInvioConsumiNEData.setQtaCarbon(rqGeodeInvioConsumoNE.getAmountCoal());
			}
			if(rqGeodeInvioConsumoNE.existsDesExito()) 
			{
				dtGeodeInvioConsumiNEData.setDesExito(rqGeodeInvioConsumoNE.getDesExito());
			}
			if(rqGeodeInvioConsumoNE.existsIdMsg()) 
			{
				dtGeodeInvioConsumiNEData.setIdMsg(rqGeodeInvioConsumoNE.getIdMsg());
			}
			
			lstArguments.add(dtGeodeInvioConsumiNEData);
			lstArgumentsName.add("CONSUMPTION_NE");		      
						      
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString()+"]: Datos de entrada introducidos en Work class");
			
			lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode, lstArguments, lstArgumentsName);
			// The first output name must be "CONSUMPTION_NE_V", otherwise the result is -100.
			if((((String)((ArrayList)lstResult.get(1)).get(0)).compareTo("CONSUMPTION_NE_V"))==0)
			{
				iResult = ((Integer)((ArrayList)lstResult.get(0)).get(0));
			}				
			else
			{
				iResult = new Integer(-100);
			}
					
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString()+"]: El resultado es " + iResult.toString());							

			// Finaliza la conversación
			try
			{
				conn.commit();
				return result; 
			}
			catch (SQLException e1)
			{
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString()+"]: Error ["+e1.toString()+"]");
				throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle).getString("ErrorWhileOperatingDatabase"), e1.toString());
			}
		}
		catch (BusinessRuleException e)
		{
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");
			throw e;
		}
	}
}
