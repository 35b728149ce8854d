/*
 * Runs the laboratory analysis of fuel deliveries or consumptions inside one database transaction.
 * executeBusiness calls executeBusinessImpl, which takes a pooled connection and loads the
 * localized error bundle before calling analysisInLab. analysisInLab validates the request, reads
 * the records the request names and hands them to CenCmbAnalysisInLab. Any failure reaches the
 * caller as a CenBusinessRuleException with code 100. The pool and the error bundle sit in static
 * fields, so all instances share them and each call reassigns them.
 */
package com.cydenex.ocen.combustibles.domain.common;

import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumos;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.servlets.common.AnalysisInLabRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.common.IAnalysisInLabRequest;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/** Servicio de anlisis en laboratorio
 */
public class CenCmbAnalysisInLabService extends CenCmbStandardService
{
	/**
	 * Obtener el resultado a devolver en la respuesta
	 * 
	 * @param object Objecto a ejecutar
	 * @return Objeto result de la familia
	 * @throws CenBusinessRuleException Excepcin
	 */
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException
	{
		// Hands back the object executeBusiness stored, which is the empty ResultDOMImpl from
		// executeBusinessImpl, so the response carries no analysis data.
		return (Result)object.getBusinessObject();
	}
	
	/**
	 * Cadena que representa la clase CenCmbAnalysisInLabService
	 * 
	 * @return cadena con la representacin
	 */
	@Override
	public String toString()
    {
    	return ObjectAnalyzer.toString(this, false, true);
    }	

	/** 
	 * Ejecuta el servicio y guarda el resultado en el objeto de ejecucin.
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException
	{
		Result rs = null;
		
		logger.trace("Inicio m\u00e9todo 'execute'");

		try
		{
			// Both catch blocks wrap the failure the same way, with code 100, "1" and the original
			// message, so a DeviceException and any other cause look alike to the caller; the
			// business object is set only when the call succeeds.
			rs = executeBusinessImpl(object);
			object.setBusinessObject(rs);
		}
		catch (DeviceException e)
		{
			throw new CenBusinessRuleException(100,
											   "1",		
				                               e.getMessage());
		}
		catch (Exception e)
		{
			throw new CenBusinessRuleException(100,
										       "1",		
		                                       e.getMessage());
			
		}

		logger.trace("Fin m\u00e9todo 'execute'");
	}	

	/**	 
	 * Implementacin del servicio.
	 * 
	 * @param object	Objeto xom (request,result).
	 * @return Rsultado de la implementacin da servicio.
	 * @throws Exception	Excepcin general.	 
	 */
	private Result executeBusinessImpl(ExecuteObject object) throws Exception
	{
		Connection conn = null;
		AnalysisInLabRequestDOMImpl requestTemp = null;
		
		logger.trace("Inicio m\u00e9todo 'executeBusinessImpl'");
		
		dbPool = isf.db.Pool.getInstance();
		conn = dbPool.getConnection("dbcencom",this.getClass().getName());
		// With auto-commit off, every change made through analysisInLab stays pending until the
		// single commit below, so a failure part-way through writes nothing.
		conn.setAutoCommit(false);

		requestTemp = (AnalysisInLabRequestDOMImpl)object.getRequest();
		// The locale comes from the request's language and country codes. The bundle must be
		// loaded before analysisInLab runs, because its validation errors take their messages from
		// it.
		errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",new Locale(requestTemp.getLanguage().getLanguageCode(),requestTemp.getCountry().getCountryCode()));
		
		try
		{
			analysisInLab(conn,requestTemp);

			conn.commit();
		}
		catch (Exception ex)
		{
			logger.error(ex.getMessage());
			throw ex;		
		}
		finally
		{ 
		    try 
			{
				if(conn != null)
				{
					// Runs on success as well as on failure. After a commit there is nothing left
					// to undo; after an error it discards the pending changes before the
					// connection goes back to the pool.
					conn.rollback();
    				dbPool.freeConnection("dbcencom",this.getClass().getName(),conn);
    				conn = null;
				}
		  	}
		  	catch(SQLException sqle) 
			{
				logger.error(sqle.getMessage());
		  		throw new CenBusinessRuleException(1, sqle.getMessage(), sqle.getMessage());
		  	}
		}
		
		logger.trace("Fin m\u00e9todo 'executeBusinessImpl'");
		return new ResultDOMImpl();  
	}  

	 /**
	 * Valida la peticin y lanza el anlisis en laboratorio de entregas o consumos.
	 * 
	 * @param conn conexin a base de datos.
	 * @param rq Request.
	 * @throws Exception Excepcin.
	 */
	private void analysisInLab(Connection conn,
								AnalysisInLabRequestDOMImpl rq) throws Exception
	{
		String sEntity = null;
		long lonTotalCount = 0;
		long lonTotalCountPar = 0;
		CenRqHeaderData objHeader = new CenRqHeaderData();
		List listObjects = new ArrayList();
		List lisDatasDel = null;
		List lisParameters = null;
		IAnalysisInLabRequest.Consumes.ConsumesDatasList.ConsumeDatas objConsumeDatas = null;
		IAnalysisInLabRequest.Deliveries.DeliveriesDatasList.DeliveryDatas objDeliveryData = null;
		
		try
		{
			// Both kinds of validation failure become a BusinessRuleException carrying the
			// localized message; the original exception is only logged.
			rq.validateMandatoryFields();
		}
		catch(MissingMandatoryFieldException e)
		{
			logger.error("Error capturado: " + e.toString());
			logger.error("Error lanzado: " + errorBundle.getString("MissingMandatoryFieldInRequestXML"));
			throw new BusinessRuleException(errorBundle.getString("MissingMandatoryFieldInRequestXML"), 1);
		}
		catch(InvalidValueFormatException e)
		{
			logger.error("Error capturado: " + e.toString());
			logger.error("Error lanzado: " + errorBundle.getString("InvalidRequestXMLFormat"));
			throw new BusinessRuleException(errorBundle.getString("InvalidRequestXMLFormat"), 1);
		}
		
		sEntity = rq.getTypeEntity();
		
		objHeader.setErrBundle(errorBundle);
		objHeader.setConn(conn);
		objHeader.setCountry(rq.getCountry());
		objHeader.setLanguage(rq.getLanguage());
		objHeader.setLog(logger);
		objHeader.setProfile(rq.getProfile());
		objHeader.setUser(rq.getUser());
		
		// Only "ENT" and "CON" are handled. Any other entity type skips both branches, so nothing
		// is analysed and executeBusinessImpl still commits.
		if(sEntity.equals("ENT"))
		{
			lonTotalCount = rq.getDeliveries().getDeliveriesDatasList().getDeliveryDatasCount();
			
			for(int iIndex=0; iIndex<lonTotalCount; iIndex++)
			{
				objDeliveryData = rq.getDeliveries().getDeliveriesDatasList().getDeliveryDatas(iIndex);
				long lonNEntregas = objDeliveryData.getNEntregas();

				// Each delivery becomes a three-item list in a fixed order: the delivery record
				// read by its number, the laboratory code, and the list of parameter codes. For
				// example, two deliveries where the first has three parameters give listObjects =
				// [[delivery1, lab1, [p1, p2, p3]], [delivery2, lab2, [...]]].
				lisDatasDel = new ArrayList();

				lisDatasDel.add(CencmbEntregas.read(conn, lonNEntregas, 1));
				lisDatasDel.add(objDeliveryData.getCodLaboratorio());
			
				lonTotalCountPar = objDeliveryData.getParameterList().getParameterCount();
				lisParameters = new ArrayList();
				
				for(int iIndexPar=0; iIndexPar<lonTotalCountPar; iIndexPar++)
				{
					lisParameters.add(objDeliveryData.getParameterList().getParameter(iIndexPar).getCodParametro());
				}
				
				lisDatasDel.add(lisParameters);
				listObjects.add(lisDatasDel);

			}
			
			// Deliveries are analysed together with the central code from the deliveries block,
			// while consumptions below pass only the list of records read by number.
			CenCmbAnalysisInLab.analysisInLABDelivery(objHeader,listObjects,rq.getDeliveries().getCodCentral());
		}
		else if(sEntity.equals("CON"))
		{
			lonTotalCount = rq.getConsumes().getConsumesDatasList().getConsumeDatasCount();
			
			for(int iIndex=0; iIndex<lonTotalCount; iIndex++)
			{
				objConsumeDatas = rq.getConsumes().getConsumesDatasList().getConsumeDatas(iIndex);
				long lonNConsumo = objConsumeDatas.getNConsumos();
	
				listObjects.add(CencmbConsumos.read(conn, lonNConsumo));
			}
			
			CenCmbAnalysisInLab.analysisInLABConsume(objHeader,listObjects);
		}
	}

	private static ResourceBundle errorBundle = null;
	
	private static Pool dbPool = null;
	
	private static final Log logger = Log.getInstance();	
}
