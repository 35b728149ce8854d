package com.cydenex.ocen.interfaces.tibco.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmAnagraficaNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmCatAdmNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmModifAdmNEData;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibSapPmAnagraficaNERequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibSapPmCatAdmNERequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibSapPmModifAdmNERequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibSapPmAnagraficaNERequest;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibSapPmCatAdmNERequest;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibSapPmModifAdmNERequest;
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
import java.util.Date;
import java.util.ResourceBundle;

/**
 * Service that publishes three kinds of incoming request through CenBdiInterfaceLaunchHelper. Each
 * method validates, copies the request into a data object, launches one interface and commits the
 * connection.
 */
public class CenIntTibcoPublish implements Service
{
	/**
	 * Handles the ANAGRAF_NE request under interface TIBPINT008. The request must be a
	 * CenTibSapPmAnagraficaNERequestDOMImpl, or the cast throws ClassCastException. The returned
	 * result carries only the request user.
	 */
	private ResultDOMImpl publishSapPmAnagraficaNE (Connection conn, ResourceBundle errorBundle, Request request) throws BusinessRuleException, InvalidResult, InvalidRequest
	{
		ResultDOMImpl result = null;
		CenTibSapPmAnagraficaNERequestDOMImpl rq = null;
		ICenTibSapPmAnagraficaNERequest.SapPmAnagraficaNE rqSapPmAnagraficaNE = null;
		CenTibSapPmAnagraficaNEData stSapPmAnagraficaNEData = null;
		CenRqHeaderData stHeader = null;

		int ll_conta_01 = 0;
		int ll_total_01 = 0;

		Integer iResult = null;
		
		String szInterfaceCode = null;
		
		ArrayList lstArguments = null;
		ArrayList lstArgumentsName = null;
		ArrayList lstResult = null;

		Log logInstance = null;


		rq = (CenTibSapPmAnagraficaNERequestDOMImpl)request;
		rqSapPmAnagraficaNE = rq.getSapPmAnagraficaNE();

		result = new ResultDOMImpl();
		result.setUser (request.getUser());

		logInstance = Log.getInstance();
		logInstance.trace ("["+new Timestamp (System.currentTimeMillis()).toString()+"]: Comienzo del método CenIntSapPmAnagraficaNE");

		try
		{
			// Validación de los campos mandatorios
			try
			{
				rq.validateMandatoryFields();
			}
			catch (InvalidValueFormatException e)
			{
				logInstance.error ("["+new Timestamp (System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");
				// Every failure in this class is reported with code -100. Only the bundle message
				// and the original exception text tell failures apart.
				throw new BusinessRuleException (-100, ((CenBdiResourceBundle)errorBundle).getString ("InvalidRequestXMLFormat"), e.toString());
			}
			catch (MissingMandatoryFieldException e)
			{
				logInstance.error ("["+new Timestamp (System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");
				throw new BusinessRuleException (-100, ((CenBdiResourceBundle)errorBundle).getString ("MissingMandatoryFieldInRequestXML"), e.toString());
			}

			// Built from the request and the same connection that is committed below, before the
			// interface is launched.
			stHeader = new CenRqHeaderData(request, conn);
			// The interface code selects which interface the helper launches and must match the
			// argument name and the expected output name below.
			szInterfaceCode = "TIBPINT008";
			lstArguments = new ArrayList();
			lstArgumentsName = new ArrayList();
			
			stSapPmAnagraficaNEData = new CenTibSapPmAnagraficaNEData();
			
			// Null request fields are skipped, so the data object keeps its own default for them.
			if(rqSapPmAnagraficaNE.getFecHorAct() != null)
			stSapPmAnagraficaNEData.setFecHorAct(new Date (rqSapPmAnagraficaNE.getFecHorAct().getTime()));
			
			if(rqSapPmAnagraficaNE.getCodST() != null)
			stSapPmAnagraficaNEData.setCodST(rqSapPmAnagraficaNE.getCodST());
			
			if(rqSapPmAnagraficaNE.getCodExito() != null)
			stSapPmAnagraficaNEData.setCodExito(rqSapPmAnagraficaNE.getCodExito());
			
			if(rqSapPmAnagraficaNE.getDesExito() != null)
			stSapPmAnagraficaNEData.setDesExito(rqSapPmAnagraficaNE.getDesExito());
			
			if(rqSapPmAnagraficaNE.getSapClient() != null)
			stSapPmAnagraficaNEData.setSapClient(rqSapPmAnagraficaNE.getSapClient());
			
			if(rqSapPmAnagraficaNE.getSapSystem() != null)
			stSapPmAnagraficaNEData.setSapSystem(rqSapPmAnagraficaNE.getSapSystem());
			
			if(rqSapPmAnagraficaNE.getDestSystem() != null)
			stSapPmAnagraficaNEData.setDestSystem(rqSapPmAnagraficaNE.getDestSystem());
			
			if(rqSapPmAnagraficaNE.getIdocNumber() != null)
			stSapPmAnagraficaNEData.setIdocNumber(rqSapPmAnagraficaNE.getIdocNumber());
			
			lstArguments.add(stSapPmAnagraficaNEData);
			
		    // Names are matched to lstArguments by position, so each name must be added in the
		    // same order as its argument.
		    lstArgumentsName.add("ANAGRAF_NE");

			
			logInstance.trace ("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Datos de entrada introducidos en Work class");

			lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode, lstArguments, lstArgumentsName);

			// Index 1 of the helper result holds output names and index 0 the matching values. The
			// value is taken only when the first name is exactly "ANAGRAF_NE_V" (case-sensitive);
			// any other name gives -100. An empty list or a non-String or non-Integer entry throws
			// a runtime exception that the BusinessRuleException handler below does not catch.
			if(((String)((ArrayList)lstResult.get(1)).get(0)).compareTo("ANAGRAF_NE_V") == 0)
				iResult = (Integer)((ArrayList)lstResult.get(0)).get(0);
			else
				iResult = new Integer(-100);

			logInstance.trace ("["+new Timestamp(System.currentTimeMillis()).toString()+"]: El resultado es "+iResult.toString());

			
			// Commit conexión
			try
			{
				// The commit comes after the launch, so work done on conn persists only if every
				// step above succeeded. Any exception thrown earlier leaves the connection
				// uncommitted.
				conn.commit();
			}
			catch (SQLException e)
			{
				logInstance.error ("["+new Timestamp (System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");
				throw new BusinessRuleException (-100, ((CenBdiResourceBundle)errorBundle).getString ("ErrorWhileOperatingDatabase"), e.toString());
			}
		}
		catch (BusinessRuleException e)
		{
			logInstance.error ("["+new Timestamp (System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");
			throw e;
		}

		return result;
	}

	/**
	 * Handles the MOD_ADM_NE request under interface TIBPINT010. It follows the same steps and
	 * failure rules as publishSapPmAnagraficaNE, and the request must be a
	 * CenTibSapPmModifAdmNERequestDOMImpl.
	 */
	private ResultDOMImpl publishSapPmModifAdmNE (Connection conn, ResourceBundle errorBundle, Request request) throws BusinessRuleException, InvalidResult, InvalidRequest
	{
		ResultDOMImpl result = null;
		CenTibSapPmModifAdmNERequestDOMImpl rq = null;
		ICenTibSapPmModifAdmNERequest.SapPmModifAdmNE rqSapPmModifAdmNE = null;
		CenTibSapPmModifAdmNEData stSapPmModifAdmNEData = null;
		CenRqHeaderData stHeader = null;


		Integer iResult = null;
		
		String szInterfaceCode = null;
		
		ArrayList lstArguments = null;
		ArrayList lstArgumentsName = null;
		ArrayList lstResult = null;
		
		Log logInstance = null;


		rq = (CenTibSapPmModifAdmNERequestDOMImpl)request;
		rqSapPmModifAdmNE = rq.getSapPmModifAdmNE();

		result = new ResultDOMImpl();
		result.setUser (request.getUser());

		logInstance = Log.getInstance();
		logInstance.trace ("["+new Timestamp (System.currentTimeMillis()).toString()+"]: Comienzo del método CenIntSapPmModifAdmNE");

		try
		{
			// Validación de los campos mandatorios
			try
			{
				rq.validateMandatoryFields();
			}
			catch (InvalidValueFormatException e)
			{
				logInstance.error ("["+new Timestamp (System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");
				throw new BusinessRuleException (-100, ((CenBdiResourceBundle)errorBundle).getString ("InvalidRequestXMLFormat"), e.toString());
			}
			catch (MissingMandatoryFieldException e)
			{
				logInstance.error ("["+new Timestamp (System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");
				throw new BusinessRuleException (-100, ((CenBdiResourceBundle)errorBundle).getString ("MissingMandatoryFieldInRequestXML"), e.toString());
			}
			
			stHeader = new CenRqHeaderData(request, conn);
			szInterfaceCode = "TIBPINT010";
			lstArguments = new ArrayList();
			lstArgumentsName = new ArrayList();
			
			stSapPmModifAdmNEData = new CenTibSapPmModifAdmNEData();
			
			if(rqSapPmModifAdmNE.getCodAnomaliaSAP() != null)
			stSapPmModifAdmNEData.setCodAnomaliaSAP(rqSapPmModifAdmNE.getCodAnomaliaSAP());
			
			if(rqSapPmModifAdmNE.getFecHorAct() != null)
			stSapPmModifAdmNEData.setFecHorAct(new Date (rqSapPmModifAdmNE.getFecHorAct().getTime()));
			
			if(rqSapPmModifAdmNE.getCodExito() != null)
			stSapPmModifAdmNEData.setCodExito(rqSapPmModifAdmNE.getCodExito());
			
			if(rqSapPmModifAdmNE.getDesExito() != null)
			stSapPmModifAdmNEData.setDesExito(rqSapPmModifAdmNE.getDesExito());
			
			if(rqSapPmModifAdmNE.getSapClient() != null)
			stSapPmModifAdmNEData.setSapClient(rqSapPmModifAdmNE.getSapClient());
			
			if(rqSapPmModifAdmNE.getSapSystem() != null)
			stSapPmModifAdmNEData.setSapSystem(rqSapPmModifAdmNE.getSapSystem());
			
			// The value from getDesSystem is stored through setDestSystem.
			if(rqSapPmModifAdmNE.getDesSystem() != null)
			stSapPmModifAdmNEData.setDestSystem(rqSapPmModifAdmNE.getDesSystem());
			
			if(rqSapPmModifAdmNE.getIdocNumber() != null)
			stSapPmModifAdmNEData.setIdocNumber(rqSapPmModifAdmNE.getIdocNumber());
			
			lstArguments.add(stSapPmModifAdmNEData);
			
		    lstArgumentsName.add("MOD_ADM_NE");

			
			logInstance.trace ("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Datos de entrada introducidos en Work class");

			lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode, lstArguments, lstArgumentsName);

			// The value is accepted only when the first output name is exactly "MOD_ADM_NE_V". Any
			// other name gives -100.
			if(((String)((ArrayList)lstResult.get(1)).get(0)).compareTo("MOD_ADM_NE_V") == 0)
				iResult = (Integer)((ArrayList)lstResult.get(0)).get(0);
			else
				iResult = new Integer(-100);

			logInstance.trace ("["+new Timestamp(System.currentTimeMillis()).toString()+"]: El resultado es "+iResult.toString());

			// Commit conexión
			try
			{
				// The commit comes after the launch, so changes made through conn are kept only
				// when no earlier step threw.
				conn.commit();
			}
			catch (SQLException e)
			{
				logInstance.error ("["+new Timestamp (System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");
				throw new BusinessRuleException (-100, ((CenBdiResourceBundle)errorBundle).getString ("ErrorWhileOperatingDatabase"), e.toString());
			}
		}
		catch (BusinessRuleException e)
		{
			logInstance.error ("["+new Timestamp (System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");
			throw e;
		}

		return result;
	}

	/**
	 * Handles the CATADM_NE request under interface TIBPINT011. It follows the same steps and
	 * failure rules as publishSapPmAnagraficaNE, and the request must be a
	 * CenTibSapPmCatAdmNERequestDOMImpl.
	 */
	private ResultDOMImpl publishSapPmCatAdmNE (Connection conn, ResourceBundle errorBundle, Request request) throws BusinessRuleException, InvalidResult, InvalidRequest
	{
		ResultDOMImpl result = null;
		CenTibSapPmCatAdmNERequestDOMImpl rq = null;
		ICenTibSapPmCatAdmNERequest.SapPmCatAdmNE rqSapPmCatAdmNE = null;
		CenTibSapPmCatAdmNEData stSapPmCatAdmNEData = null;
		ArrayList alSapPmCatAdmElemNE = null;
		CenRqHeaderData stHeader = null;

		Integer iResult = null;
		
		String szInterfaceCode = null;
		
		ArrayList lstArguments = null;
		ArrayList lstArgumentsName = null;
		ArrayList lstResult = null;
		
		int ll_conta_01 = 0;
		int ll_total_01 = 0;

		Log logInstance = null;


		rq = (CenTibSapPmCatAdmNERequestDOMImpl)request;
		rqSapPmCatAdmNE = rq.getSapPmCatAdmNE();

		result = new ResultDOMImpl();
		result.setUser (request.getUser());

		logInstance = Log.getInstance();
		logInstance.trace ("["+new Timestamp (System.currentTimeMillis()).toString()+"]: Comienzo del método CenIntSapPmCatAdmNE");

		try
		{
			// Validación de los campos mandatorios
			try
			{
				rq.validateMandatoryFields();
			}
			catch (InvalidValueFormatException e)
			{
				logInstance.error ("["+new Timestamp (System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");
				throw new BusinessRuleException (-100, ((CenBdiResourceBundle)errorBundle).getString ("InvalidRequestXMLFormat"), e.toString());
			}
			catch (MissingMandatoryFieldException e)
			{
				logInstance.error ("["+new Timestamp (System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");
				throw new BusinessRuleException (-100, ((CenBdiResourceBundle)errorBundle).getString ("MissingMandatoryFieldInRequestXML"), e.toString());
			}
			
			
			stHeader = new CenRqHeaderData(request, conn);
			szInterfaceCode = "TIBPINT011";
			lstArguments = new ArrayList();
			lstArgumentsName = new ArrayList();
			
			stSapPmCatAdmNEData = new CenTibSapPmCatAdmNEData();
			
			if(rqSapPmCatAdmNE.getFecHorAct() != null)
			stSapPmCatAdmNEData.setDataOra(new Date (rqSapPmCatAdmNE.getFecHorAct().getTime()));
			
			if(rqSapPmCatAdmNE.getTipoCatalogo() != null)
			stSapPmCatAdmNEData.setTipoCatalogo(rqSapPmCatAdmNE.getTipoCatalogo());
			
			if(rqSapPmCatAdmNE.getCodExito() != null)
			stSapPmCatAdmNEData.setCodExito(rqSapPmCatAdmNE.getCodExito());
			
			if(rqSapPmCatAdmNE.getDesExito() != null)
			stSapPmCatAdmNEData.setDesExito(rqSapPmCatAdmNE.getDesExito());
			
			if(rqSapPmCatAdmNE.getSapClient() != null)
			stSapPmCatAdmNEData.setSapClient(rqSapPmCatAdmNE.getSapClient());
			
			if(rqSapPmCatAdmNE.getSapSystem() != null)
			stSapPmCatAdmNEData.setSapSystem(rqSapPmCatAdmNE.getSapSystem());
			
			// The value from getDesSystem is stored through setDestSystem.
			if(rqSapPmCatAdmNE.getDesSystem() != null)
			stSapPmCatAdmNEData.setDestSystem(rqSapPmCatAdmNE.getDesSystem());
			
			if(rqSapPmCatAdmNE.getIdocNumber() != null)
			stSapPmCatAdmNEData.setIdocNumber(rqSapPmCatAdmNE.getIdocNumber());
			
			lstArguments.add(stSapPmCatAdmNEData);
			
		    lstArgumentsName.add("CATADM_NE");

			
			logInstance.trace ("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Datos de entrada introducidos en Work class");

			lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode, lstArguments, lstArgumentsName);

			// The value is accepted only when the first output name is exactly "CATADM_NE_V". Any
			// other name gives -100.
			if(((String)((ArrayList)lstResult.get(1)).get(0)).compareTo("CATADM_NE_V") == 0)
				iResult = (Integer)((ArrayList)lstResult.get(0)).get(0);
			else
				iResult = new Integer(-100);

			logInstance.trace ("["+new Timestamp(System.currentTimeMillis()).toString()+"]: El resultado es "+iResult.toString());

			// Commit conexión
			try
			{
				// The commit comes after the launch, so changes made through conn are kept only
				// when no earlier step threw.
				conn.commit();
			}
			catch (SQLException e)
			{
				logInstance.error ("["+new Timestamp (System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");
				throw new BusinessRuleException (-100, ((CenBdiResourceBundle)errorBundle).getString ("ErrorWhileOperatingDatabase"), e.toString());
			}
		}
		catch (BusinessRuleException e)
		{
			logInstance.error ("["+new Timestamp (System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");
			throw e;
		}

		return result;
	}
}
