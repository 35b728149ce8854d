/*
 * Runs a laboratory sample request inside one database transaction: executeBusiness delegates to
 * executeBusinessImpl, which opens a pooled connection, loads the localized error bundle, runs
 * executeAnalysis, commits, and then rolls back and releases the connection in every case.
 * executeAnalysis branches on the request module, "ENT" for deliveries and "CON" for consumptions.
 * For samples in state "ALA" it first calls the matching checkUniqueSample method to reject
 * conflicting pending analyses, then creates new sample records and builds one positional list per
 * delivery or consumption for CenCmbAnalysisInLab. getRealAction turns a send that carries a
 * repetition type into the matching repetition action. The static errorBundle is set in
 * executeBusinessImpl and read by executeAnalysis directly and by the check methods through the
 * header, so it must be loaded before either runs.
 */
package com.cydenex.ocen.combustibles.domain.common;

import com.cydenex.ocen.combustibles.domain.delivery.CenCmbAuthorizeDelivery;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumos;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbMuestrasConsumos;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbCalidadMuestras;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.servlets.common.ILaboratorySampleManagementRequest;
import com.cydenex.ocen.combustibles.servlets.common.LaboratorySampleManagementRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.common.LaboratorySampleManagementResultDOMImpl;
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
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

public class CenCmbLaboratorySampleManagement
	extends CenCmbStandardService
{
	/**
	 * Static, so all instances share it; executeBusinessImpl reassigns it on each call from the
	 * request's language and country before any method here reads it.
	 */
	private static ResourceBundle errorBundle = null;
	/**
	 * Static pool handle, refreshed from Pool.getInstance() on every executeBusinessImpl call and
	 * used both to get and to free the "dbcencom" connection.
	 */
	private static Pool dbPool = null;
	private static final Log logger =
		Log.getInstance();

	/**
	 * Only meaningful after executeBusiness has stored the LaboratorySampleManagementResultDOMImpl
	 * as the business object; before that it casts whatever the object held.
	 */
	protected Result getResult(ExecuteObject object)
		throws CenBusinessRuleException
	{
		return (Result) object.getBusinessObject();
	}

	@Override
	public String toString()
	{
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * Ejecuta la gestion de muestras de laboratorio
	 * @param object
	 *            Objeto de ejecucion
	 * @throws CenBusinessRuleException
	 *             Excepcion en el metodo execute
	 */
	protected void executeBusiness(ExecuteObject object)
		throws CenBusinessRuleException
	{
		Result rs = null;

		logger.trace("Inicio método 'execute'");
		
		try
		{
			// Any failure, including business rule exceptions from the analysis, is turned below
			// into a CenBusinessRuleException with code 100 and the original message, so callers
			// see one exception type.
			rs = executeBusinessImpl(object);
			object.setBusinessObject(rs);
		}
		catch (DeviceException e)
		{
			e.printStackTrace();
			throw new CenBusinessRuleException(
					100,
					"1",
					e.getMessage());
			
		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw new CenBusinessRuleException(
					100,
					"1",
					e.getMessage());
		}
		logger.trace("Fin método 'execute'");
	}

	private Result executeBusinessImpl(ExecuteObject object)
		throws Exception
	{
		Connection conn = null;
		LaboratorySampleManagementRequestDOMImpl request = null;
		boolean booError = false;

		LaboratorySampleManagementResultDOMImpl result = new LaboratorySampleManagementResultDOMImpl();

		logger.trace("Inicio método 'executeBusinessImpl'");
		
		// The connection runs with auto-commit off, so every insert and update made by
		// executeAnalysis and the CenCmb helpers it calls on this connection becomes permanent
		// only through the commit below.
		dbPool = Pool.getInstance();
		conn = dbPool.getConnection("dbcencom", this.getClass().getName());
		conn.setAutoCommit(false);
		request = (LaboratorySampleManagementRequestDOMImpl) object.getRequest();

		// Obtener el diccionario de mensajes de error
		errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",
				new Locale(
						request.getLanguage().getLanguageCode(),
						request.getCountry().getCountryCode()));
				
		// The bundle must be loaded before this call, because executeAnalysis reads errorBundle
		// directly and passes it to the header that the check methods use.
		try
		{
			// If executeAnalysis throws, the commit is skipped and the finally block's rollback
			// discards all database work done on this connection, including samples created before
			// the failure.
			booError = executeAnalysis(conn, request);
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
				if (conn != null)
				{
					// Rollback runs on success too; after a commit there is nothing pending, so it
					// only matters when an exception skipped the commit. The connection is then
					// handed back to the pool under the same name and owner used to get it.
					conn.rollback();
					dbPool.freeConnection(
							"dbcencom",
							this.getClass()
									.getName(),
							conn);
					conn = null;
				}
			}
			catch (SQLException sqle)
			{
				logger.error(sqle.getMessage());
				throw new CenBusinessRuleException(
						1,
						sqle.getMessage(),
						sqle.getMessage());
			}
		}
		logger.trace("Fin método 'executeBusinessImpl'");
		
		// The result carries error "1" only when the lab analysis itself reported problems;
		// failures that threw never reach this line.
		if(booError) result.setError("1");
		return result;
	}
	
	
	/**
	 * Rejects a delivery sample when the laboratory already holds a pending ("PEN") quality sample
	 * for the same lab code, analysis date, delivery number and version. Only the first delivery
	 * of the sample is used to build the search; if the sample has no deliveries nothing is
	 * searched and the method returns without error.
	 */
	private void checkUniqueSampleOpenDel(
			CenRqHeaderData objHeader,						 
			ILaboratorySampleManagementRequest.SampleList.Sample objSample,
			long lAction)
		throws Exception 
	{
		String sCodLaboratorio = "";
		String sWhere = "";
		Date datFechAnalisis = null;		
		List lisCalidadMuestras = null;
		ILaboratorySampleManagementRequest.SampleList.Sample.SampleDeliveryList.SampleDelivery objSampleDelivery = null;
		Long lNEntregas = null;		
		Long lCodVersion = null;
		CencmbCalidadMuestras objCalidadMuestras = null;
		boolean bIsRepeat = false;
		
		logger.trace("Inicio método 'checkUniqueSampleOpenDel'");

		sCodLaboratorio = objSample.getCodLaboratorio();
		datFechAnalisis = new Date(objSample.getFechaAnalisis()
				.getTime());
		// bIsRepeat tells whether the incoming sample is itself a repetition, which decides below
		// which of the existing pending rows count as conflicts.
		if (objSample.getSampleDeliveryList()
				.getSampleDeliveryCount() > 0)
		{
			objSampleDelivery = objSample.getSampleDeliveryList()
					.getSampleDelivery(0);

			lNEntregas = objSampleDelivery.getNEntregas();
			lCodVersion = objSampleDelivery.getCodVersion();
			bIsRepeat = objSampleDelivery.getTipoRepeticion() != null;

			// Se escapan las comillas del codigo de laboratorio dentro del literal SQL
			sWhere = "COD_LABORATORIO = '"
					+ (sCodLaboratorio == null ? null : sCodLaboratorio.replace("'", "''"))
					+ "'";
			// java.sql.Date.toString renders the date as yyyy-mm-dd, so only the day part of the
			// analysis time takes part in the match.
			sWhere += " AND FEC_ANALISIS = TO_DATE('"
					+ datFechAnalisis.toString()
					+ "', 'YYYY/MM/DD')";
			sWhere += " AND COD_ESTADO = '"
					+ "PEN"
					+ "'";
			// The numbers are appended as Long objects; a null delivery number or version would
			// put the text "null" into the clause.
			sWhere += " AND N_ENTREGAS = " + lNEntregas
					+ " AND COD_VERSION = " + lCodVersion;


			
			// A null or empty result means no pending sample conflicts, and the method returns
			// silently.
			lisCalidadMuestras = CencmbCalidadMuestras.search(
					objHeader.getConn(),
					sWhere,
					null);
		}
		if (lisCalidadMuestras != null
				&& !lisCalidadMuestras.isEmpty())
		{
			for (int i = 0; i < lisCalidadMuestras.size(); i++)
			{
				objCalidadMuestras = (CencmbCalidadMuestras) lisCalidadMuestras.get(
						i);

				// For a send (action 1) the three checks cover every combination except an
				// incoming repetition against an existing repetition: an incoming original
				// conflicts with any pending row, and an incoming repetition conflicts only with a
				// pending original.
				if (bIsRepeat
						&& objCalidadMuestras.isNullTipoRepeticion()
						&& lAction == 1L)
				{
					throw new Exception(
							objHeader.getErrBundle().getString(
									"ErrSendRepetitionWithOpenOrigin"));
				}
				if (!bIsRepeat
						&& !objCalidadMuestras.isNullTipoRepeticion()
						&& lAction == 1L)
				{
					throw new Exception(
							objHeader.getErrBundle().getString(
									"ErrSendOriginWithOpenRepetition"));
				}

				if (!bIsRepeat
						&& objCalidadMuestras.isNullTipoRepeticion()
						&& lAction == 1L)
				{
					throw new Exception(
							objHeader.getErrBundle().getString(
									"ErrSendOriginWithOpenOrigin"));
				}
				
				
				
				// For action 3 only an open ordinary repetition ("RO") blocks, and for action 2
				// only an open contradictory repetition ("RC"); for example, action 3 with an
				// existing pending "RC" row passes.
				if (lAction == 3L)
				{
					// 3.- Repetición ordinaria
					if (!objCalidadMuestras.isNullTipoRepeticion()
							&& objCalidadMuestras.getTipoRepeticion()
									.equals(
											"RO"))
					{
						throw new Exception(
								objHeader.getErrBundle().getString(
										"ErrSendRepOrdWithOpenRepOrd"));
					}
				}
				else if (lAction == 2L)
				{

					// 2.- Repetición contradictoria
					if (!objCalidadMuestras.isNullTipoRepeticion()
							&& objCalidadMuestras.getTipoRepeticion()
									.equals(
											"RC"))
					{
						throw new Exception(
								objHeader.getErrBundle().getString(
										"ErrSendRepConWithOpenRepCon"));
					}
				}
			}

		}
		logger.trace("Fin método 'checkUniqueSampleOpenDel'");
	}

	
	/**
	 * Same conflict rules as checkUniqueSampleOpenDel but for consumption samples: the search
	 * filters by analysis date, state "PEN", consumption number and version, without the
	 * laboratory code.
	 */
	private void checkUniqueSampleOpenCon(
			CenRqHeaderData objHeader,						 
			ILaboratorySampleManagementRequest.SampleList.Sample objSample,
			long lAction)
		throws Exception 
	{
		String sWhere = "";
		Date datFechAnalisis = null;		
		List lisMuestrasConsumos = null;
		ILaboratorySampleManagementRequest.SampleList.Sample.SampleDeliveryList.SampleDelivery objSampleDelivery = null;
		Long lNConsumos = null;		
		Long lCodVersion = null;
		CencmbMuestrasConsumos objMuestrasConsumos = null;
		boolean bIsRepeat = false;
		
		logger.trace("Inicio método 'checkUniqueSampleOpenCon'");

		datFechAnalisis = new Date(objSample.getFechaAnalisis()
				.getTime());
		if (objSample.getSampleDeliveryList()
				.getSampleDeliveryCount() > 0)
		{
			objSampleDelivery = objSample.getSampleDeliveryList()
					.getSampleDelivery(0);

			lNConsumos = objSampleDelivery.getNConsumos();
			lCodVersion = objSampleDelivery.getCodVersion();
			bIsRepeat = objSampleDelivery.getTipoRepeticion() != null;

			// Unlike the delivery check, no laboratory code takes part in the filter, so a pending
			// consumption sample from any lab with the same date, number and version counts as a
			// conflict.
			sWhere = "FEC_ANALISIS = TO_DATE('"
					+ datFechAnalisis.toString()
					+ "', 'YYYY/MM/DD')";
			sWhere += " AND COD_ESTADO = '"
					+ "PEN"
					+ "'";
			sWhere += " AND N_CONSUMOS = " + lNConsumos
					+ " AND COD_VERSION = " + lCodVersion;

			
			// Rows come back as CencmbMuestrasConsumos; an empty or null list lets the sample
			// through.
			lisMuestrasConsumos = CencmbMuestrasConsumos.search(
					objHeader.getConn(),
					sWhere,
					null);
		}
		if (lisMuestrasConsumos != null
				&& !lisMuestrasConsumos.isEmpty())
		{
			for (int i = 0; i < lisMuestrasConsumos.size(); i++)
			{
				objMuestrasConsumos = (CencmbMuestrasConsumos) lisMuestrasConsumos.get(
						i);

				// The action-1 rules mirror the delivery check: an incoming original fails against
				// any pending row, and an incoming repetition fails only against a pending
				// original.
				if (bIsRepeat
						&& objMuestrasConsumos.isNullTipoRepeticion()
						&& lAction == 1L)
				{
					throw new Exception(
							objHeader.getErrBundle().getString(
									"ErrSendRepetitionWithOpenOrigin"));
				}
				if (!bIsRepeat
						&& !objMuestrasConsumos.isNullTipoRepeticion()
						&& lAction == 1L)
				{
					throw new Exception(
							objHeader.getErrBundle().getString(
									"ErrSendOriginWithOpenRepetition"));
				}

				if (!bIsRepeat
						&& objMuestrasConsumos.isNullTipoRepeticion()
						&& lAction == 1L)
				{
					throw new Exception(
							objHeader.getErrBundle().getString(
									"ErrSendOriginWithOpenOrigin"));
				}
				
									
				if (lAction == 3L)
				{
					// 3.- Repetición ordinaria
					if (!objMuestrasConsumos.isNullTipoRepeticion()
							&& objMuestrasConsumos.getTipoRepeticion()
									.equals(
											"RO"))
					{
						throw new Exception(
								objHeader.getErrBundle().getString(
										"ErrSendRepOrdWithOpenRepOrd"));
					}
				}
				else if (lAction == 2L)
				{

					// 2.- Repetición contradictoria
					if (!objMuestrasConsumos.isNullTipoRepeticion()
							&& objMuestrasConsumos.getTipoRepeticion()
									.equals(
											"RC"))
					{
						throw new Exception(
								objHeader.getErrBundle().getString(
										"ErrSendRepConWithOpenRepCon"));
					}
				}
			}

		}
		logger.trace("Fin método 'checkUniqueSampleOpenCon'");
	}

	
	/**
	 * Envia a analisis de laboratorio las muestras de entregas o consumos
	 * indicadas en la peticion
	 * 
	 * @param conn
	 *            Conexion a base de datos
	 * @param rq
	 *            Peticion con las muestras a procesar
	 * @return true si el analisis devolvio errores
	 * @throws Exception
	 */
	private boolean executeAnalysis(
			Connection conn,
			LaboratorySampleManagementRequestDOMImpl rq)
		throws Exception
	{
		String sEntity = null;
		String strTipoRep = null;
		
		long lonTotalCount = 0L;
		long lonTotalCountPar = 0L;
		long lonTotalCountDel = 0L;
		
		CenRqHeaderData objHeader = new CenRqHeaderData();
		
		List listObjects = new ArrayList();
		List lisDatasDel = null;
		List lisDatasCon = null;
		List lisParameters = null;
		
		ILaboratorySampleManagementRequest.SampleList.Sample objSample = null;
		ILaboratorySampleManagementRequest.SampleList.Sample.SampleDeliveryList.SampleDelivery objSampleDelivery = null;
		ILaboratorySampleManagementRequest.SampleList.Sample.SampleDeliveryList.SampleDelivery objSampleConsume = null;
		ILaboratorySampleManagementRequest.SampleList.Sample.SampleDeliveryList.SampleDelivery.ParameterList.Parameter objParameter = null;
		CencmbCalidadMuestras objCalidadMuestras = null;
		CencmbMuestrasConsumos objMuestrasConsumos = null;		
		CencmbEntregas objEntregas = null;
		CencmbConsumos objConsumos = null;
		boolean booEnvio = false;		
		Map hmParameter = null;
		Map hmResults = null;
		
		boolean booError = false;
		
		// Collects the laboratory codes whose deliveries were skipped for lacking quality
		// correction parameters, without duplicates, so they can be reported together after the
		// analysis call.
		List listSamplesWithoutKs = new ArrayList();
		
		// Read per user before the request is validated; the value is passed unchanged to each
		// checkParamCorrecQuality call.
		String mejValidacionParamCorreccion = CenCmbParamFuncComb.getParamStringByUser(
				conn,
				rq.getUser().getId(),
				"MEJ_VALIDACION_PARAMETROS_CORRECCION",
				errorBundle);
		
		
		logger.trace("Inicio método 'executeAnalysis'");

		// Comprobamos que vengan los datos mandatorios
		try
		{
			// Each validation failure is turned into a BusinessRuleException carrying the
			// localized message, so the caller gets text in the requester's language.
			rq.validateMandatoryFields();
		}
		catch (MissingMandatoryFieldException e)
		{
			logger.error("Error capturado: " + e.toString());
			logger.error("Error lanzado: " + errorBundle.getString("MissingMandatoryFieldInRequestXML"));			
			throw new BusinessRuleException(errorBundle.getString(
					"MissingMandatoryFieldInRequestXML"),
					1L);
		}
		catch (InvalidValueFormatException e)
		{
			logger.error("Error capturado: " + e.toString());
			logger.error("Error lanzado: " + errorBundle.getString("InvalidRequestXMLFormat"));			
			throw new BusinessRuleException(errorBundle.getString("InvalidRequestXMLFormat"),
					1L);
		}
		
		String secondAction = null;
		
		if(rq.getSecondAction() != null)
		{
			secondAction = rq.getSecondAction();
		}
				
		// Action 1 is a send (booEnvio), 2 a contradictory repetition and 3 an ordinary
		// repetition, per the check methods and getRealAction; booEnvio decides which parameters
		// are forwarded and whether a repetition type is set.
		long lonAction = new Long(rq.getAction()).longValue();
		booEnvio = lonAction == 1L;
		sEntity = rq.getModulo();

		
		// Copia los datos en objHeader
		objHeader.setErrBundle(errorBundle);
		// The header bundles the shared connection, bundle, locale, logger, profile and user, so
		// the check methods and CenCmbAnalysisInLab work in this same transaction.
		objHeader.setConn(conn);
		objHeader.setCountry(rq.getCountry());
		objHeader.setLanguage(rq.getLanguage());		
		objHeader.setLog(logger);
		objHeader.setProfile(rq.getProfile());
		objHeader.setUser(rq.getUser());

		
		// A module other than "ENT" or "CON" falls through both branches, sends nothing and
		// returns false.
		if (sEntity.equals("ENT"))
		{
				

			lonTotalCount = rq.getSampleList()
					.getSampleCount();
			
			for (int iIndex = 0; iIndex < lonTotalCount; iIndex++)
			{
				objSample = rq.getSampleList()
						.getSample(iIndex);
				
				
				
				// Only samples in state "ALA" get the conflict check, a new sample record for
				// actions other than 2, and the parameter copy.
				if (objSample.getEstadoMuestra().equals("ALA")){

					checkUniqueSampleOpenDel(objHeader, objSample, lonAction);
				}
				
				
				lonTotalCountDel = objSample.getSampleDeliveryList().getSampleDeliveryCount();
								
																
				for (int iIndexDel = 0; iIndexDel < lonTotalCountDel; iIndexDel++)
				{
					
					objSampleDelivery = objSample.getSampleDeliveryList().getSampleDelivery(iIndexDel);
					
					long lonNEntregas = objSampleDelivery.getNEntregas();
					
					// The delivery is read with a fixed second key of 1.
					objEntregas = CencmbEntregas.read(conn, lonNEntregas, 1L);
					
					
					strTipoRep = objSampleDelivery.getTipoRepeticion();			
					long lonCodVersion = objSampleDelivery.getCodVersion();
					
					// Las entregas sin parámetros de corrección de calidad no se envían
					if (!CenCmbAuthorizeDelivery.checkParamCorrecQuality(
							conn, 
							lonNEntregas, 
							lonCodVersion,
							rq.getCentral(), 
							mejValidacionParamCorreccion))
					{
						// The delivery is skipped rather than failing at once, so the remaining
						// deliveries are still analysed; the collected codes cause an exception
						// after the lab call.
						if(!listSamplesWithoutKs.contains(objSample.getCodLaboratorio()))
						{
							listSamplesWithoutKs.add(objSample.getCodLaboratorio());
						}
												
						continue;
					} 
					
					
					//Creamos el objeto de muestra según la acción.
					if (lonAction ==2){
						// Action 2 always creates a new delivery analysis without the request's
						// sample code, whatever the sample state; other actions create one, with
						// the sample code, only for "ALA" samples and otherwise leave
						// objCalidadMuestras null.
						objCalidadMuestras = CenCmbNewAnalysis.newAnalysisDelivery(
								conn,
								objEntregas,
								new Long(objSample.getCodLaboratorio()),
								errorBundle,
								logger);	
						
					}else{
						
						objCalidadMuestras = null;
						if (objSample.getEstadoMuestra().equals("ALA")){
							objCalidadMuestras = CenCmbNewAnalysis.newAnalysisDelivery(
									conn,
									objEntregas,
									new Long(objSample.getCodLaboratorio()),
									objSample.getCodMuestra(),
									errorBundle,
									logger);	
							
						}
						
					}
					
					
					// A new record gets a repetition type derived from the action when the request
					// gives none and this is not a send; an explicit type from the request always
					// wins. A send without a type leaves the record untouched.
					if (strTipoRep == null && !booEnvio && objCalidadMuestras != null)
					{
						objCalidadMuestras.setTipoRepeticion(CenCmbAnalysisInLab.getStateByAction(
								lonAction,
								"A"));
						objCalidadMuestras.update(conn);
					}
					else if (strTipoRep != null
							&& objCalidadMuestras != null)
					{
						objCalidadMuestras.setTipoRepeticion(strTipoRep);
						objCalidadMuestras.update(conn);
					}

					
					// The list passed to analysisInLABDelivery is positional: delivery, lab code,
					// parameter codes, real action, quality sample id, observations, second action
					// and, when present, the humidity value, giving 7 or 8 entries.
					lisDatasDel = new ArrayList();
					
					lisDatasDel.add(objEntregas);
					lisDatasDel.add(new Long (objSample.getCodLaboratorio()));
					
					
					lonTotalCountPar = objSampleDelivery.getParameterList().getParameterCount();
					lisParameters = new ArrayList();
					
					for (int iIndexPar = 0; iIndexPar < lonTotalCountPar; iIndexPar++)
					{
						
						objParameter = objSampleDelivery.getParameterList().getParameter(iIndexPar);
						
						// On a send, parameters in state "A" or "E" are left out; for any other
						// action every parameter is included.
						if (!booEnvio
								|| (!"A".equals(
										objParameter.getEstadoParametro()) && !"E".equals(
												objParameter.getEstadoParametro()))){
							
							// Creamos y almacenamos en las estructuras de datos del servicio para dar de alta los valores param

							lisParameters.add(objParameter.getCodParametro());
							
						}
						
					}
					
					lisDatasDel.add(lisParameters);
					
					// Copies the chosen parameters from the delivery's existing quality sample to
					// the newly created one; for "ALA" samples objCalidadMuestras was created
					// above, whatever the action.
					if (objSample.getEstadoMuestra().equals("ALA")){

						CenCmbAnalysisInLab.copyParametersDelivery(
								conn,
								objSampleDelivery.getNCalidadMuestras(),
								new Long(objCalidadMuestras.getNCalidadMuestras()),
								booEnvio,
								lisParameters);
						
					}
					
					// For example, a send (1) whose delivery has repetition type "RC" is passed on
					// as action 2.
					lisDatasDel.add(new Long (getRealAction (lonAction, strTipoRep)) );
					
					// Without a new record, the quality sample id from the request is forwarded so
					// the lab call works on the existing sample.
					if (objCalidadMuestras == null)
					{
						lisDatasDel.add(objSampleDelivery.getNCalidadMuestras());
					}
					else
					{
						lisDatasDel.add(new Long(objCalidadMuestras.getNCalidadMuestras()));
					}
					lisDatasDel.add(rq.getObservaciones());
					lisDatasDel.add(secondAction);
					// Humidity is appended last and only when present, so consumers must check the
					// list size before reading it.
					if(objSampleDelivery.getValorParamHumedad() != null)
					{
						lisDatasDel.add(objSampleDelivery.getValorParamHumedad());
					}

					listObjects.add(lisDatasDel);
				}
			}
			
			// The lab call is skipped when every delivery was skipped or the request held none;
			// booError then stays false.
			if (!listObjects.isEmpty())
			{
				booError = CenCmbAnalysisInLab.analysisInLABDelivery(objHeader, listObjects, rq.getCentral());
			}
			
			// This exception comes after the lab call, so executeBusinessImpl skips the commit and
			// the rollback discards this request's database work on the connection. For codes
			// "101" and "102" the message ends in "101, 102".
			if (!listSamplesWithoutKs.isEmpty())
			{
				String strSamples = "";
				String strComma = "";
				
				for (int i = 0; i < listSamplesWithoutKs.size(); i++)
				{
					strSamples += strComma + (String) listSamplesWithoutKs.get(i);
					strComma = ", ";
				}
				
				throw new BusinessRuleException(
						"Existen entregas asociadas a la siguiente lista de muestras que no han podido ser enviadas a LAB por no existir parámetros de corrección de calidad: "
								+ strSamples,
						1L);
			}
			
			
		}
		
				
		else if (sEntity.equals("CON"))
		{
			
			lonTotalCount = rq.getSampleList()
			.getSampleCount();

			for (int iIndex = 0; iIndex < lonTotalCount; iIndex++)
			{
				objSample = rq.getSampleList()
						.getSample(iIndex);


				// Consumption samples follow the delivery flow but without the correction
				// parameter check and with only the first delivery entry of each sample read.
				if (objSample.getEstadoMuestra().equals("ALA")){
					checkUniqueSampleOpenCon(objHeader, objSample, lonAction);
				}
				
				
				// En este caso consumos, va a haber un único elemento.
				objSampleConsume = objSample.getSampleDeliveryList().getSampleDelivery(0);

				// The consumption is read by its number alone, unlike deliveries, which also pass
				// a fixed second key.
				long lonNConsumo = objSampleConsume.getNConsumos();
				objConsumos = CencmbConsumos.read(conn, lonNConsumo);

				strTipoRep = objSampleConsume.getTipoRepeticion();

				//Creamos el objeto de muestra según la acción.
				if (lonAction ==2){
					// Action 2 always creates a new consumption sample; other actions create one,
					// with the request's sample code, only for "ALA" samples.
					objMuestrasConsumos = CenCmbNewAnalysis.newAnalysisConsume(
							objHeader, 
							objConsumos, 
							false);
					
				}else{
					objMuestrasConsumos = null;
					if (objSample.getEstadoMuestra().equals("ALA")){
						objMuestrasConsumos = CenCmbNewAnalysis.newAnalysisConsume(
								objHeader, 
								objConsumos, 
								false,
								objSample.getCodMuestra());						
					}
					
				}
				
				// Same rule as for deliveries: a derived type for non-send actions without a
				// request type, otherwise the request's type when one is given.
				if (strTipoRep == null && !booEnvio && objMuestrasConsumos != null)
				{
					objMuestrasConsumos.setTipoRepeticion(CenCmbAnalysisInLab.getStateByAction(
							lonAction,
							"A"));
					objMuestrasConsumos.update(conn);
				}
				else if (strTipoRep != null
						&& objMuestrasConsumos != null)
				{
					objMuestrasConsumos.setTipoRepeticion(strTipoRep);
					objMuestrasConsumos.update(conn);
				}
				
				// The consumption list is positional and has no laboratory code: consumption,
				// parameter maps, real action, sample id, observations, second action and, when
				// present, humidity, giving 6 or 7 entries.
				lisDatasCon = new ArrayList();
				
				lisDatasCon.add(objConsumos);
				
				lonTotalCountPar = objSampleConsume.getParameterList().getParameterCount();
				
				lisParameters = new ArrayList();	
				
				for (int iIndexPar = 0; iIndexPar < lonTotalCountPar; iIndexPar++)
				{
					
					objParameter = objSampleConsume.getParameterList().getParameter(iIndexPar);					
					
					if (!booEnvio
							|| (!"A".equals(
									objParameter.getEstadoParametro()) && !"E".equals(
										objParameter.getEstadoParametro())))
					{
						
						// Unlike deliveries, consumption parameters are passed as maps keyed
						// "IdParameter" rather than as bare codes.
						hmParameter = new HashMap();
					
						// Creamos y almacenamos en las estructuras de datos del servicio para dar de alta los valores param
						hmParameter.put("IdParameter", objParameter.getCodParametro());
						lisParameters.add(hmParameter);						
						
					}
					
					
				}
				
								
				
				lisDatasCon.add(lisParameters);
				
				// For "ALA" samples objMuestrasConsumos is always created above, so its id can be
				// read here.
				if (objSample.getEstadoMuestra().equals("ALA")){
					//Solo copiamos los parámetros cuando estamos procesando muestras ALA.
					CenCmbAnalysisInLab.copyParametersConsume(
							conn,
							objSampleConsume.getNCalidadMuestras(),
							new Long(objMuestrasConsumos.getNMuestrasConsumos()),
							booEnvio,
							lisParameters);
				}
				
				
				lisDatasCon.add(new Long (getRealAction (lonAction, strTipoRep)) );
				
				
				// With no new record, the quality sample id from the request is forwarded instead
				// of a new consumption sample id.
				if (objMuestrasConsumos == null)
				{
					lisDatasCon.add(objSampleConsume.getNCalidadMuestras());
				}
				else
				{
					lisDatasCon.add(new Long(objMuestrasConsumos.getNMuestrasConsumos()));
				}
				lisDatasCon.add(rq.getObservaciones());
				
				lisDatasCon.add(secondAction);
				if(objSampleConsume.getValorParamHumedad() != null)
				{
					lisDatasCon.add(objSampleConsume.getValorParamHumedad());
				}
				
				listObjects.add(lisDatasCon);
				
				
				
			}
			// Called even when no samples were built; any entry in the returned map counts as an
			// analysis error.
			hmResults = CenCmbAnalysisInLab.analysisInLABConsume(objHeader, listObjects);
			booError = !hmResults.isEmpty();
			
		}

		logger.trace("Fin método 'executeAnalysis'");
		return booError;
	}
	
	
	/**
	 * Returns the action the lab should apply; only a send (1) is remapped, so for example action
	 * 2 with type "RO" stays 2.
	 */
	private long getRealAction (
			long lonAction,
			String strTipoRep)
	{
		long lonActionReal = lonAction;
		
		// En un envío, la acción real depende del tipo de repetición de la muestra.
		if (lonAction == 1L && strTipoRep != null)
		{
			// A type other than "RO" or "RC" leaves a send as action 1.
			if (strTipoRep.equals("RO"))
			{
				lonActionReal = 3L;
			}
			else if (strTipoRep.equals("RC"))
			{
				lonActionReal = 2L;
			}
		}
		else
		{
			lonActionReal = lonAction;
		}
		
		return lonActionReal;
	}
	
}
