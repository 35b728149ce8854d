/*
 * Saves the quality data of one fuel consumption in a single database transaction. execute hands
 * the request to saveSamplesConsume, which updates the consumption and its mix components and
 * inserts or updates quality results. It then rewrites samples and their parameters, copies
 * automatic-sample results to deliveries, and may recalculate component quality and notify the MAM
 * module. The mix components' quality rows are snapshotted before any change, so updateQualityMAM
 * can compare them with the rows read back afterwards. actualizeSampleData must run before
 * actualizeSampleParamData, because it fills the registryNewKeys table the second one reads, and
 * any failure rolls everything back except errors from the MAM notification.
 */
package com.cydenex.ocen.combustibles.domain.consume;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.combustibles.domain.common.CenCmbCalculateParamBasic;
import com.cydenex.ocen.combustibles.domain.common.CenCmbWarningMamData;
import com.cydenex.ocen.combustibles.domain.delivery.CenCmbInsertMassResultAnalysisDelivery;
import com.cydenex.ocen.combustibles.domain.delivery.CenCmbModifySampleAnalysisDelivery;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbCalidadConsumos;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumos;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumosCombMezcla;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbMuestrasConsumos;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbCalidadMuestras;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbCalidadResultados;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.servlets.consume.IManagementSampleConsumeRequest;
import com.cydenex.ocen.combustibles.servlets.consume.ManagementSampleConsumeRequestDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.domain.gcls.GclsRegisterBlock;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.servlets.gcls.ResultLockRegisterDOMImp;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

import org.w3c.dom.Document;

/**
 * Service whose only public entry point is execute; every other method is a private step of the
 * save it performs.
 */
public class CenCmbManagementSampleConsume implements Service
{
	/**
	 * Entity code under which the consumption is locked in the register-locking service while its
	 * samples are rewritten.
	 */
	private final String COD_ENTITY      = "CENCMB_Lock_Consume_Analysis_Quality";
	private final String NAME_PROGRAM    = "managementSampleConsume";
	/**
	 * Lock timeout handed to lockRegister as a string; the locking service decides what unit it is
	 * read in.
	 */
	private final String TIME_OUT_LOCK   = "1000000";
	/**
	 * Name of the node in the lock result whose text is "false" when another user already holds
	 * the lock.
	 */
	private final String NODO_RESULT_LOCK  = "indLocked";

	Log iLog = Log.getInstance();

	/**
	 * Kernel principal
	 *
	 * @param request Objeto request enviado a la aplicacion
	 *
	 * @return Un objeto Result con el resultado de la llamada a la aplicacion
	 *
	 * @throws Exception Si ocurre un error en la ejecucion
	 */
	public Result execute(Request request) throws BusinessRuleException,Exception,InvalidResult,InvalidRequest
	{

		// This initial result is replaced by the one saveSamplesConsume returns; only the request
		// method is copied onto that returned result.
		Result rs = new ResultDOMImpl();
		Method method = request.getMethod();
		String methodName = null;
		// Error messages are resolved in the caller's language and country, so every
		// BusinessRuleException raised below carries localized text.
		ResourceBundle errorBundle = ResourceBundle.getBundle(
				"com.cydenex.ocen.util.bundle.CenComResourceBundle",
				new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));
		methodName = method.getMethodName();

		// All work, including commit or rollback, happens inside saveSamplesConsume, and its
		// exceptions reach the caller unchanged.
		rs = saveSamplesConsume(request, errorBundle);

		rs.setMethod(method);

		return rs;
	}

	/**
	 * @return ResultDOMImpl
	 */
	private ResultDOMImpl saveSamplesConsume(Request request, ResourceBundle errorBundle)
			throws InvalidResult, InvalidRequest, BusinessRuleException, Exception
	{

		// Collects the quality changes to be advised to the MAM module; the review calls in the
		// quality loop fill it, updateQualityMAM adds to it, and it is sent only if not empty.
		java.util.Map hParamAdviseMAM = new HashMap();

		// Copy of a stored quality row taken before the row is changed, so the MAM review can
		// compare old and new values.
		CencmbCalidadConsumos objCmbCalidadResultadosBD = null;
		// Quantity of the consumption or mix component that the current quality row belongs to;
		// MAM review only happens when it is above zero.
		double cantidad = 0.0;
		boolean blnReadConsumo = false;

		// One timestamp for the consumption, mix component and quality rows saved in this method;
		// the helper methods take their own.
		Date datActualTime = new Date((new java.util.Date()).getTime());
		long nUsuario = request.getUser().getId();

		Pool dbPool = null;
		Connection conn = null;

		iLog.trace("Consume:managementSampleConsume  ->Start");

		ResultDOMImpl rs = new ResultDOMImpl();
		// The cast requires the framework to deliver this concrete request type; any other Request
		// fails with ClassCastException.
		ManagementSampleConsumeRequestDOMImpl rq  =
				(ManagementSampleConsumeRequestDOMImpl)request;

		try
		{

			// Validation failures become BusinessRuleException with code 1 before any connection
			// is opened.
			rq.validateMandatoryFields();
		}
		catch (MissingMandatoryFieldException e)
		{
			iLog.error ("CAPTURADO: "+e.toString()+ errorBundle.getString("ErrorMissingMandatoryField"));
			throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorMissingMandatoryField"), 1);

		}
		catch (InvalidValueFormatException e)
		{
			iLog.error ("CAPTURADO: "+e.toString()+ errorBundle.getString("ErrorInvalidValueFormat"));
			throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorInvalidValueFormat"), 1);
		}

		try
		{
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencom", this.getClass().getName());
			// Autocommit is off, so every insert, update and delete below commits together at the
			// end or is rolled back on any exception.
			conn.setAutoCommit(false);

			IManagementSampleConsumeRequest.ConsumeDataList consumeList = rq.getConsumeDataList();
			IManagementSampleConsumeRequest.ConsumeDataList.ConsumeData consume = null;

			// Only the first consumption entry is used; its consumption id drives the sample,
			// automatic-sample and MAM steps.
			consume = consumeList.getConsumeData(0);
			if (consume == null)
			{
				iLog.trace(CenCmbError.getString(errorBundle, "ErrorMissingMandatoryField"));
				throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorMissingMandatoryField"), 1);
			}

			Long nConsumos                 = consume.getNConsumos();
			Long nConsumosCombMezcla       = consume.getNConsumosCombMezcla();
			Long optimistLock              = consume.getOptimistLock();
			String seleccionado             = consume.getSeleccionado();
			String action                   = consume.getAction();

			//Mantener objeto anteror calidad - componentes
			Map mapQualityOld = getQualityComponents(conn, nConsumos.longValue());

			// Modificacion consumo
			if(action != null && action.equals("M"))
			{
				// Action "M" means modify: the consumption row is found by id and gets the
				// selected quality type, the client's optimistic-lock value, the user and the
				// timestamp; any other action leaves the consumption untouched.
				String criteria = "n_consumos = " + String.valueOf(nConsumos);
				String order    = "";
				Vector data = CencmbConsumos.search(conn, criteria, order);
				if(data.size() > 0)
				{
					CencmbConsumos cmbConsumos = (CencmbConsumos) data.firstElement();

					// The criterion is recomputed only when the type really changes; for example,
					// switching from CEA to SLM gives GMU.
					if (!cmbConsumos.getCodTipoCalidad().equals(seleccionado))
					{
						// The criterion is derived from the newly selected type, which is set
						// below.
						cmbConsumos.setCriterioCalidad(this.getCriteriaFromTypeQuality(seleccionado));
					}

					cmbConsumos.setCodTipoCalidad(seleccionado);
					cmbConsumos.setOptimistLock(optimistLock);
					cmbConsumos.setNUsuario(nUsuario);
					cmbConsumos.setFecHorActExtended(datActualTime);

					// The quantity is kept for the MAM check, but the quality loop clears the read
					// flag and reads a quantity again for each row.
					cantidad = cmbConsumos.getCantidad();
					blnReadConsumo = true;
					cmbConsumos.update(conn);
				}                  // fin de consumo
				else
				{
					// A missing consumption aborts the request before any row has been written.
					iLog.trace(CenCmbError.getString(errorBundle, "ErrorRegisterNotFoundInDatabase"));
					throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorRegisterNotFoundInDatabase"), 1);
				}
			}
			// -----------------------------------------------------------
			// Modificacion para el consumo de mezcla
			// -----------------------------------------------------------
			IManagementSampleConsumeRequest.Fuel1ConsumeDataList fuel1CconsumeList = rq.getFuel1ConsumeDataList();
			IManagementSampleConsumeRequest.Fuel1ConsumeDataList.Fuel1ConsumeData fuel1Consume = null;
			// Mix components are processed only when the consumption entry names one; each entry
			// with action M gets the same type, criterion, lock, user and time update as the
			// consumption.
			if(nConsumosCombMezcla != null)
			{
				for (int z=0;z<fuel1CconsumeList.getFuel1ConsumeDataCount();z++)
				{	
					fuel1Consume = fuel1CconsumeList.getFuel1ConsumeData(z);
					Long fuel1ConsumosNConsumosCombMezcla  = fuel1Consume.getNConsumosCombMezcla();
					Long fuel1ConsumosOptimistLock         = fuel1Consume.getOptimistLock();
					String fuel1ConsumosSeleccionado       = fuel1Consume.getSeleccionado();
					String fuel1Action                     = fuel1Consume.getAction();
					// Modificacion consumo
					if(fuel1Action != null && fuel1Action.equals("M"))
					{
						String criteria = "n_consumos_comb_mezcla = " + String.valueOf(fuel1ConsumosNConsumosCombMezcla);
						String order    = "";
						Vector data = CencmbConsumosCombMezcla.search(conn, criteria, order);
						if(data.size() > 0)
						{
							CencmbConsumosCombMezcla cmbConsumosCombMezcla = (CencmbConsumosCombMezcla) data.firstElement();
							// Same rule as for the consumption: the criterion changes only when
							// the quality type changes.
							if (!cmbConsumosCombMezcla.getCodTipoCalidad().equals(fuel1ConsumosSeleccionado))
							{
								cmbConsumosCombMezcla.setCriterioCalidad(this.getCriteriaFromTypeQuality(fuel1ConsumosSeleccionado));
							}

							cmbConsumosCombMezcla.setCodTipoCalidad(fuel1ConsumosSeleccionado);
							cmbConsumosCombMezcla.setOptimistLock(fuel1ConsumosOptimistLock);
							cmbConsumosCombMezcla.setNUsuario(nUsuario);
							cmbConsumosCombMezcla.setFecHorActExtended(datActualTime);
							cmbConsumosCombMezcla.update(conn);
						}
						else
						{
							iLog.trace(CenCmbError.getString(errorBundle, "ErrorRegisterNotFoundInDatabase"));
							throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorRegisterNotFoundInDatabase"), 1);
						}
					}
				}
			}
			// -----------------------------------------------------------
			// 1- Modificacion o nuevo registro de Quality
			// -----------------------------------------------------------

			IManagementSampleConsumeRequest.QualityDataList qualityList = rq.getQualityDataList();
			IManagementSampleConsumeRequest.QualityDataList.QualityData quality = null;


			// Each quality entry either creates a result row, when it has no result id, or
			// modifies an existing one; new rows get their key from newId before any field is set.
			int intNumQualityDataList = qualityList.getQualityDataCount();

			for (int indexQualityDataList = 0; indexQualityDataList < intNumQualityDataList; indexQualityDataList++)
			{
				// The flag is cleared for each row, so the quantity of the consumption or mix
				// component that this particular result belongs to is read again.
				blnReadConsumo = false;
				quality = qualityList.getQualityData(indexQualityDataList);
				if (quality == null)
				{
					iLog.trace(CenCmbError.getString(errorBundle, "ErrorMissingMandatoryField"));
					throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorMissingMandatoryField"), 1);

				}
				Long calidadResultadosNCalidadResultados = quality.getNCalidadResultados();

				CencmbCalidadConsumos cmbCalidadResultados = new CencmbCalidadConsumos();

				if(calidadResultadosNCalidadResultados == null)
				{
					cmbCalidadResultados.newId(conn);
				}
				else
				{
					// For an existing row the stored state is copied first, so the MAM review
					// compares against the values as they were before this request.
					cmbCalidadResultados = CencmbCalidadConsumos.read(conn,calidadResultadosNCalidadResultados);
					if (cmbCalidadResultados == null)
					{
						iLog.trace(CenCmbError.getString(errorBundle, "ErrorRegisterNotFoundInDatabase"));
						throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorRegisterNotFoundInDatabase"), 1);
					}
					objCmbCalidadResultadosBD = (CencmbCalidadConsumos)cmbCalidadResultados.copy();
					cmbCalidadResultados.setOptimistLock(quality.getOptimistLock());
				}
				if (!blnReadConsumo)
				{
					/* si es modificacion de muestra y la altacion genera avisos de modificacion
                   	para modulo MAM se leen los datos del consumo para enviar el mensaje. */
					CencmbConsumos cmbConsumos = null;
					CencmbConsumosCombMezcla cmbConsumoComp = null;
					// A result without a mix component id takes its quantity from the consumption
					// itself; otherwise the quantity comes from the mix component.
					if (cmbCalidadResultados.isNullNConsumosCombMezcla())
					{
						cmbConsumos = CencmbConsumos.read(conn,cmbCalidadResultados.getNConsumos());
						if (cmbConsumos != null)
						{
							cantidad = cmbConsumos.getCantidad();
							blnReadConsumo = true;
						}
					}
					else
					{
						// recogemos los consumos de combustibles de mezcla
						cmbConsumoComp = CencmbConsumosCombMezcla.read(conn,cmbCalidadResultados.getNConsumosCombMezcla());
						if (cmbConsumoComp != null)
						{
							cantidad = cmbConsumoComp.getCantidad();
							blnReadConsumo = true;
						}
					}
				}

				Long calidadResultadosNConsumos = quality.getNConsumos();
				Long calidadResultadosNConsumosCombMezcla = quality.getNConsumosCombMezcla();
				// The ids are overwritten only when the request sends them, so an existing row
				// keeps its links when the entry omits them.
				if(calidadResultadosNConsumos != null)
				{
					cmbCalidadResultados.setNConsumos (calidadResultadosNConsumos);
				}
				if(calidadResultadosNConsumosCombMezcla != null)
				{
					cmbCalidadResultados.setNConsumosCombMezcla (calidadResultadosNConsumosCombMezcla);
				}

				cmbCalidadResultados.setCodParametro (quality.getParametro());

				cmbCalidadResultados.setCodUnidad (quality.getUnidad());
				// A missing humidity factor defaults to 1.
				if(quality.getFactor() == null)
				{
					cmbCalidadResultados.setFactorHumedad (1);
				}
				else
				{
					cmbCalidadResultados.setFactorHumedad (quality.getFactor());
				}
				// The request's maximum value is stored as the result; without it, the result is
				// set to null rather than kept.
				if(quality.getValorMax() != null)
				{
					cmbCalidadResultados.setResultado (quality.getValorMax());
				}
				else
				{
					cmbCalidadResultados.setNullResultado();
				}

				cmbCalidadResultados.setNUsuario(nUsuario);
            	cmbCalidadResultados.setFecHorActExtended(datActualTime);
				// The MAM review runs before the insert or update, and only for a positive
				// quantity; for example, with a quantity of 0 no advice is collected for this row.
				if(calidadResultadosNCalidadResultados == null)
				{
					if (cantidad > 0)
					    CenCmbWarningMamData.reviewDataNewQuality (cmbCalidadResultados, hParamAdviseMAM, conn, errorBundle);
					cmbCalidadResultados.insert(conn);
				}
				else
				{
					if (cantidad > 0)
					    CenCmbWarningMamData.reviewDataModifiedQuality(objCmbCalidadResultadosBD, cmbCalidadResultados, hParamAdviseMAM, conn, errorBundle);
					cmbCalidadResultados.update(conn);
				}
			}

			// ---------------------------------------

			// 2- Actualizar los datos de Samples
			// ---------------------------------------

			Hashtable registryNewKeys = new Hashtable();
			// Samples are saved with the consumption locked; registryNewKeys receives, for each
			// inserted or modified sample, the request's sample id as text mapped to the stored
			// id.
			actualizeSampleData (rq, errorBundle, conn, nConsumos.longValue(), registryNewKeys);

			// ---------------------------------------

			//  3- Actualiza los datos de SamplesParamDataList
			// -----------------------------------------------

			actualizeSampleParamData (rq, errorBundle, conn, registryNewKeys);

			// Trasladar los resultados de las muestras automaticas a los parametros de las entregas
			updateAutomaticSamples(conn, nConsumos.longValue(), rq.getUser().getId(), errorBundle);
			
			// The consumption is read back after all updates, to drive the recalculation and the
			// MAM step.
			CencmbConsumos cmbConsumos = CencmbConsumos.read(conn, nConsumos.longValue());
			
			// Recalculo de la calidad de los componentes para consumos de mezcla
			String recalParam = CenCmbShared.getGlobalCteString(conn, "MEJ_LAB_NUEVOS_REQUERIMIENTOS", "LAB", errorBundle);
			if ( "S".equals(recalParam) &&
			     cmbConsumos.getCodTipoConsumo().equals("MEZ")) {
		         CenRqHeaderData rqHeader = new CenRqHeaderData();
				rqHeader.setConn       ( conn                );
				rqHeader.setCountry    ( rq.getCountry()     );
				rqHeader.setErrBundle  ( errorBundle         );
				rqHeader.setLanguage   ( rq.getLanguage()    );
				rqHeader.setLog        ( iLog                );
				rqHeader.setProfile    ( rq.getProfile()     );
				rqHeader.setUser       ( rq.getUser()        );
				CenCmbCalculateParamBasic.recalCalidadComponente(conn, cmbConsumos, cmbConsumos.getCodEmpresa(), rqHeader, errorBundle);				
			}
			
			// MAM notification runs only when this global constant is "1"; any error from it is
			// printed and ignored, so it never undoes the saved data.
			String strActiveMAM = CenCmbShared.getGlobalCteString(conn, "CMB_ACTIVATE_INTERFACE_MAM", errorBundle);
            
			if("1".equals(strActiveMAM)){
				try {
					updateQualityMAM(conn, cmbConsumos, mapQualityOld, hParamAdviseMAM, errorBundle);
				}
				catch (Exception ex) {
					//El aviso al modulo MAM no interrumpe el proceso aunque de error.
					ex.printStackTrace();
				}
			}
			
			// A single commit covers everything done on this connection, including the sample and
			// parameter changes made by the helper methods.
			conn.commit();
		}
		catch (SQLException eSQL)
		{
			// SQL errors are rolled back and reported as a generic BusinessRuleException; because
			// it is thrown from a catch clause, the catch below does not handle it again.
			try {conn.rollback();}
			catch (Exception e) {}
			iLog.error ("CAPTURADO: "+eSQL.toString()+ errorBundle.getString("ErrorModifingDelivery"));
			throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorModifingDelivery"), 1);
		}
		catch (Exception e)
		{
			// Any other exception, including BusinessRuleException from the steps above, is rolled
			// back and rethrown unchanged.
			e.printStackTrace();
			iLog.error(e.toString());
			try {conn.rollback();}
			catch (Exception e1) {}

			throw e;
		}
		finally
		{
			// The connection goes back to the pool on success and on failure.
			dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
			conn = null;
		}
		iLog.trace("Consume:managementSampleConsume  ->End with Sucess");
		return rs;
	}
	
	/**
	 * Obtener lista de calidad por consumo - componente
	 * @param conn
	 * @param nConsumos
	 * @return Map Lista de componentes y listas de calidad
	 * @throws SQLException
	 */
    private Map getQualityComponents(Connection conn, long nConsumos) throws SQLException {
    	// Maps each mix component id of the consumption to its quality rows; components without
    	// quality rows are left out, so a consumption without components gives an empty map.
    	Map mapComponentQuality = new HashMap();
    	List listQuality = new ArrayList();
    	
    	String strWhere = "N_CONSUMOS = " + nConsumos;
    	List listComponents = CencmbConsumosCombMezcla.search(conn, strWhere, "");
    	
    	for (int i=0; i<listComponents.size(); i++) {
    		CencmbConsumosCombMezcla cmbComponent = (CencmbConsumosCombMezcla)listComponents.get(i);

    		// Quality rows are found through the component id only, so rows linked only to the
    		// consumption are not included.
    		strWhere = "N_CONSUMOS_COMB_MEZCLA = " + cmbComponent.getNConsumosCombMezcla();
    		listQuality = CencmbCalidadConsumos.search(conn, strWhere, "");

    		if (!listQuality.isEmpty())
    			mapComponentQuality.put(cmbComponent.getNConsumosCombMezcla(), listQuality);    			
    	}
		
    	return mapComponentQuality;
	}

    /**
     * Compares, per mix component, the quality rows read back after saving with the snapshot taken
     * before. A row whose parameter matches an old row is reviewed as modified, and any other row
     * as new. The reviews add to hParamAdviseMAM, which already holds entries from the quality
     * loop, and the MAM module is called only if the map is not empty.
     */
    private void updateQualityMAM(Connection conn, CencmbConsumos cmbConsumos, Map mapQualityOld, Map hParamAdviseMAM, ResourceBundle bundle) throws SQLException, BusinessRuleException {
        boolean             findParamOld  = false;
        Log                 log = Log.getInstance();
        
        log.trace("Inicio updateQualityMAM N_CONSUMOS = " + cmbConsumos.getNConsumos());
        
    	//Obtener valores modificados
    	Map mapQualityNew = getQualityComponents(conn, cmbConsumos.getNConsumos());
        
    	// Only the new map is iterated, so components whose quality rows were all removed produce
    	// no advice.
    	for (Iterator iterNMezcla = mapQualityNew.keySet().iterator(); iterNMezcla.hasNext();) {
    		long nConsumosMezcla = ((Long)iterNMezcla.next()).longValue();
    		List listQualityNew = (List)mapQualityNew.get(nConsumosMezcla);
    		// This is null when the component had no quality rows before the save, in which case
    		// every row is treated as new.
    		List listQualityOld = (List)mapQualityOld.get(nConsumosMezcla);
    		
    		//Listas de calidades por componente
    		for (int i=0; i<listQualityNew.size(); i++) {
    			CencmbCalidadConsumos cmbCalidadNew = (CencmbCalidadConsumos)listQualityNew.get(i);
    			findParamOld = false;
    	        
    	        if (listQualityOld != null) {
	    			for (int j=0; j<listQualityOld.size(); j++) {
		    			CencmbCalidadConsumos cmbCalidadOld = (CencmbCalidadConsumos)listQualityOld.get(j);
		    			//Si existe se compara la diferencia entre valores
		    			if (cmbCalidadNew.getCodParametro() == cmbCalidadOld.getCodParametro()) {
		    				findParamOld = true;
		    				CenCmbWarningMamData.reviewDataModifiedQuality(cmbCalidadOld, cmbCalidadNew, hParamAdviseMAM, conn, bundle);
		    				// Only the first old row with the same parameter is compared.
		    				break;
		    			} 
	    			}
    	        }
    			//No existe se da de alta
    			if (!findParamOld)
    				CenCmbWarningMamData.reviewDataNewQuality (cmbCalidadNew, hParamAdviseMAM, conn, bundle);
    			
    		}
    		
    	}
    	
        try {
	        // A failure while sending the advice is printed and swallowed here as well.
	        if(!hParamAdviseMAM.isEmpty()){
	        	callMAMComponents(conn, cmbConsumos, hParamAdviseMAM, bundle);
	        }
        }
    	catch (Exception ex) {
    		//El aviso al modulo MAM no interrumpe el proceso aunque de error.
        	ex.printStackTrace();
		}
        log.trace("Fin updateQualityMAM N_CONSUMOS = " + cmbConsumos.getNConsumos());
    }
    
    /**
     * Genera aviso de modificacion o insercion de datos de calidad adviriendo al Modulo MAM
     *
     * @param conn Conexion con la base de datos
     * @param cmbConsumos Datos relativos al consumo
     * @param hParamAdviseMAM Datos los valores de consumo - producto que han cambiado
     * @param bundle  Fichero de recursos para tratamiento de errores
     * @exception BusinessRuleException Error al avisar al modulo MAM
     */
    private void callMAMComponents(Connection conn, CencmbConsumos cmbConsumos, Map hParamAdviseMAM, ResourceBundle bundle) throws BusinessRuleException {
        // The header starts with only the connection and bundle, and initializeHeader completes
        // it. The advice is then sent for the consumption's single group, dated with the
        // consumption's date and time.
        CenRqHeaderData         stHeader;

    	stHeader = new CenRqHeaderData();
        stHeader.setConn(conn);
        stHeader.setErrBundle(bundle);

        CenCmbWarningMamData.initializeHeader(stHeader);
 
        List lGroup = new ArrayList(1);
        lGroup.add(new Long(cmbConsumos.getCodGrupo()));

        // The action code comes from CenBdiShared, and the changed parameters come from
        // hParamAdviseMAM.
        CenCmbWarningMamData.adviseModuleMAM(lGroup, cmbConsumos.getFecHorConsumo(), stHeader, CenBdiShared.getBdmAccionSamplesAnalysis(), hParamAdviseMAM);

    }    
	/**
	 * Borra, crea y modifica las muestras del consumo con el consumo bloqueado.
	 * Guarda en registryNewKeys las claves de las muestras nuevas o modificadas.
	 */
	private void actualizeSampleData(ManagementSampleConsumeRequestDOMImpl rq, ResourceBundle errorBundle, Connection conn,long nConsumos, Hashtable registryNewKeys) throws BusinessRuleException, Exception
	{

		Date datActualTime = new Date((new java.util.Date()).getTime());
		long nUsuario = rq.getUser().getId();

		Locale locale = null;
		Language language          = rq.getLanguage();
		Country country          = rq.getCountry();
		ResourceBundle resourcebundleLock=null;

		GclsRegisterBlock gcls = new GclsRegisterBlock();
		ResultLockRegisterDOMImp rsLock = new ResultLockRegisterDOMImp();
		ResultDOMImpl rsUnlock = new ResultDOMImpl();
		String sResultLock = "";

		locale = new Locale(language.getLanguageCode(),country.getCountryCode());
		// Lock messages come from the locking component's own bundle, in the request's locale.
		resourcebundleLock = ResourceBundle.getBundle("isf.domain.gcls.GclsRegisterBlockBundle", locale);
		// Identificador del bloqueo del consumo
		String strEntityID =  CenCmbInsertMassResultAnalysisDelivery.formar_numerico_lock (nConsumos, 1);
		// The finally block releases the lock with the same entity id whenever this try is
		// entered, including when the lock was refused or a later step failed.
		try
		{
			// Bloqueo del consumo
			rsLock = (ResultLockRegisterDOMImp) gcls.lockRegister(
					this.COD_ENTITY,
					strEntityID,
					this.TIME_OUT_LOCK,
					Long.toString(nUsuario),
					rq.getUser().getName(),
					this.NAME_PROGRAM,
					locale,
					resourcebundleLock);
			// The lock outcome is read from the result document: indLocked "false" means another
			// user holds it, and the request fails.
			Document docDocumentXml = rsLock.getDocument();


			sResultLock = DOMHelper.getValueFromNode(docDocumentXml, NODO_RESULT_LOCK);
			if(sResultLock.equals("false"))
					throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorRegisterLockByOtherUser"), 1);		
			
			// -----------------------------------------------------------
			// Borrado de muestras marcadas para borrar
			// -----------------------------------------------------------

			IManagementSampleConsumeRequest.SamplesDeleteDataList samplesDeleteList = rq.getSamplesDeleteDataList();
			IManagementSampleConsumeRequest.SamplesDeleteDataList.SamplesDeleteData samplesDelete = null;

			// Deletes run before inserts and updates; only entries with a positive id are deleted,
			// each carrying the client's optimistic-lock value.
			int intNumSamplesDelete = samplesDeleteList.getSamplesDeleteDataCount();
			for (int indexSample = 0; indexSample < intNumSamplesDelete; indexSample++)
			{
				samplesDelete = samplesDeleteList.getSamplesDeleteData(indexSample);
				if (samplesDelete == null)
				{
					iLog.trace(CenCmbError.getString(errorBundle, "ErrorMissingMandatoryField"));
					throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorMissingMandatoryField"), 1);
				}

				Long nCalidadMuestras = samplesDelete.getNCalidadMuestras();
				Long idOptimistLock   = samplesDelete.getOptimistLock();

				CencmbMuestrasConsumos cmbCalidadMuestras = new CencmbMuestrasConsumos();
				if(nCalidadMuestras != null && nCalidadMuestras.longValue() > 0)
				{
					cmbCalidadMuestras.setNMuestrasConsumos (nCalidadMuestras);
					cmbCalidadMuestras.setOptimistLock (idOptimistLock);
					cmbCalidadMuestras.delete(conn);
				}
			}

			// ---------------------------------
			// ALTA Y MODIFICACION DE MUESTRAS
			// ---------------------------------
			Hashtable newSamplesIds = new Hashtable();
			// Maps a request sample code to the code generated for it, so later new rows with the
			// same request code reuse it.
			IManagementSampleConsumeRequest.SamplesDataList samplesDataList = rq.getSamplesDataList();
			IManagementSampleConsumeRequest.SamplesDataList.SamplesData samplesData = null;

			int intNumSamplesDataList = samplesDataList.getSamplesDataCount();
			for (int indexSamplesData = 0; indexSamplesData < intNumSamplesDataList; indexSamplesData++)
			{
				samplesData = samplesDataList.getSamplesData(indexSamplesData);
				if (samplesData == null)
				{
					iLog.trace(CenCmbError.getString(errorBundle, "ErrorMissingMandatoryField"));
					throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorMissingMandatoryField"), 1);
				}
				String paramAction = samplesData.getAction();
				CencmbMuestrasConsumos cmbCalidadMuestras 	= new CencmbMuestrasConsumos();
				Long nCalidadMuestras = samplesData.getNCalidadMuestras();
				Long cmbCMnConsumos = samplesData.getNConsumos();
				Long cmbCMnConsumosCombMezcla = samplesData.getNConsumosCombMezcla();
				// Creando una muestra
				if (nCalidadMuestras.longValue() < 0)
				{
					// A negative sample id marks a sample the client created; it gets a new key
					// and a newly generated analysis code.
					cmbCalidadMuestras.newId(conn);
					String strSampleCode = "";
					// Action N generates a new sample code and records it. Any other new row
					// reuses a code generated earlier in this loop for the same request code, or
					// else keeps the request code as sent, so an N row must come before the rows
					// that share its code.
					if(paramAction != null && paramAction.equals("N"))
					{
						// Generamos el codigo de la muestra
						strSampleCode = this.getNewCode("IDENTIFIER_SAMPLE_DELIVERY", null, cmbCMnConsumos, cmbCMnConsumosCombMezcla, conn, errorBundle);
						newSamplesIds.put(samplesData.getCodMuestra(), strSampleCode);
					}
					else
					{
						String sampleId = (String)newSamplesIds.get(samplesData.getCodMuestra());
						if (sampleId != null)
							strSampleCode = sampleId;
						else
							strSampleCode = samplesData.getCodMuestra();
					}
					cmbCalidadMuestras.setCodMuestra(strSampleCode);

					// Generamos el codigo del analisis
					String strAnalysisCode = this.getNewCode("IDENTIFIER_ANALYSIS_DELIVERY", strSampleCode, cmbCMnConsumos, cmbCMnConsumosCombMezcla, conn, errorBundle);
					cmbCalidadMuestras.setCodAnalisis(strAnalysisCode);
				}
				// Modificando una muestra
				else
				{
					// A non-negative id is an existing sample; its sample and analysis codes are
					// taken from the request as sent.
					cmbCalidadMuestras = CencmbMuestrasConsumos.read(conn,nCalidadMuestras);
					if (cmbCalidadMuestras == null)
					{
						iLog.trace(CenCmbError.getString(errorBundle, "ErrorRegisterNotFoundInDatabase"));
						throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorRegisterNotFoundInDatabase"), 1);
					}
					Long cmbCMidOptimistLock = samplesData.getOptimistLock();
					cmbCalidadMuestras.setOptimistLock(cmbCMidOptimistLock);

					String strSampleCode = samplesData.getCodMuestra();
					cmbCalidadMuestras.setCodMuestra(strSampleCode);

					String strAnalysisCode = samplesData.getCodAnalisis();
					cmbCalidadMuestras.setCodAnalisis(strAnalysisCode);
				}
				cmbCalidadMuestras.setTipoMuestra(samplesData.getTipoMuestra());

				cmbCalidadMuestras.setTipoAnalisis(samplesData.getTipoAnalisis());

				cmbCalidadMuestras.setCodLugarMuestreo(samplesData.getLugarMuestreo());

				cmbCalidadMuestras.setCodEjecAnalisis(samplesData.getEjecucionAnalisis());

				cmbCalidadMuestras.setCodEstado(samplesData.getEstadoAnalisis());

				// The analysis date must not be null, since it is converted to java.sql.Date
				// directly.
				cmbCalidadMuestras.setFecAnalisis(new Date(samplesData.getFechaAnalisis().getTime()));

				// Son datos numericos, hay que comprobar previamente si tienen algun dato
				if(cmbCMnConsumos != null)
				{
					cmbCalidadMuestras.setNConsumos (cmbCMnConsumos);
				}
				if(cmbCMnConsumosCombMezcla != null)
				{
					cmbCalidadMuestras.setNConsumosCombMezcla (cmbCMnConsumosCombMezcla);
				}
				// Son datos Strings, hay que comprobar previamente si tienen algun dato
				if(samplesData.getCodLaboratorio() != null)
				{
					cmbCalidadMuestras.setCodLaboratorio (samplesData.getCodLaboratorio());
				}
				else
				{
					// Optional text and numeric fields are stored as null when missing, unlike the
					// ids above, which are left untouched.
					cmbCalidadMuestras.setNullCodLaboratorio();
				}
				// Indicador de seleccion, hay que comprobar previamente si tiene algun dato
				String cmbCMseleccionada = samplesData.getSelected();
				if(cmbCMseleccionada != null)
				{
					cmbCalidadMuestras.setSeleccionada (cmbCMseleccionada);
				}
				else
				{
					cmbCalidadMuestras.setNullSeleccionada();
				}
				// Son los datos de tipo double, hay que comprobar previamente si tienen algun dato
				Double cmbCMcantPonder = samplesData.getCantPonder();
				if(cmbCMcantPonder != null)
				{
					cmbCalidadMuestras.setCantPonder (cmbCMcantPonder);
				}
				else
				{
					cmbCalidadMuestras.setNullCantPonder();
				}

				// Inserted samples are registered under their negative request id; for example,
				// "-3" maps to the new stored key, so parameters sent with sample id -3 find their
				// real sample.
				if(nCalidadMuestras < 0)
				{
					cmbCalidadMuestras.setNUsuario(nUsuario);
					cmbCalidadMuestras.setFecHorActExtended(datActualTime);
					cmbCalidadMuestras.insert(conn);
					//Guardamos la clave del nuevo registro
					registryNewKeys.put(String.valueOf(nCalidadMuestras),new Long(cmbCalidadMuestras.getNMuestrasConsumos()));
				}
				else
				{
					// Updated samples are registered under their own id only with action M;
					// parameters of other updated samples are not saved.
					cmbCalidadMuestras.setNUsuario(nUsuario);
					cmbCalidadMuestras.setFecHorActExtended(datActualTime);
					cmbCalidadMuestras.update(conn);
					//Si se modifico el registro se guarda la clave para actualizar sus parametros.
					if(paramAction != null && paramAction.equals("M"))
						registryNewKeys.put(String.valueOf(nCalidadMuestras),new Long(cmbCalidadMuestras.getNMuestrasConsumos()));
				}
			}
		}
		finally
		{
			// Desbloqueo del consumo
			rsUnlock = (ResultDOMImpl) gcls.unlockRegister(
					this.COD_ENTITY,
					strEntityID,
					Long.toString(nUsuario),
					resourcebundleLock);
		}
	}

	/**
	 * Crea o modifica los parametros de calidad de las muestras guardadas en registryNewKeys.
	 */
	private void actualizeSampleParamData(ManagementSampleConsumeRequestDOMImpl rq, ResourceBundle errorBundle, Connection conn, Hashtable registryNewKeys) throws BusinessRuleException, Exception
	{

		// Timestamp for the parameter rows saved here.
		Date datActualTime = new Date((new java.util.Date()).getTime());
		long nUsuario = rq.getUser().getId();

		// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
		//  3- Actualiza los datos de SamplesParamDataList
		// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

		IManagementSampleConsumeRequest.ParamDataList paramList = rq.getParamDataList();
		IManagementSampleConsumeRequest.ParamDataList.ParamData params = null;

		// Each parameter is matched to its sample through registryNewKeys, keyed by the request's
		// sample id as text.
		int numParamDataList = paramList.getParamDataCount();
		for (int indexParamDataList = 0; indexParamDataList < numParamDataList; indexParamDataList++)
		{
			params = paramList.getParamData(indexParamDataList);
			if (params == null)
			{
				iLog.trace(CenCmbError.getString(errorBundle, "ErrorMissingMandatoryField"));
				throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorMissingMandatoryField"), 1);
			}

			Long nCalidadResultados = params.getNCalidadResultados();
			Long nCalidadMuestras = params.getNCalidadMuestras();

			CencmbCalidadConsumos cmbCalidadResultados = new CencmbCalidadConsumos();
			Long calidadRnCalidadMuestras = (Long)registryNewKeys.get(nCalidadMuestras.toString());
			// Entries whose sample is not in the table are skipped without error.
			if(calidadRnCalidadMuestras != null)
			{
				// A new parameter gets a fresh key and the stored sample id; an existing one keeps
				// its sample link and takes the client's lock value.
				if (nCalidadResultados == null)
				{
					cmbCalidadResultados.newId(conn);
					cmbCalidadResultados.setNMuestrasConsumos (calidadRnCalidadMuestras);
				}
				else
				{
					cmbCalidadResultados = CencmbCalidadConsumos.read(conn,nCalidadResultados);
					if (cmbCalidadResultados == null)
					{
						iLog.trace(CenCmbError.getString(errorBundle, "ErrorRegisterNotFoundInDatabase"));
						throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorRegisterNotFoundInDatabase"), 1);
					}
					cmbCalidadResultados.setOptimistLock(params.getOptimistLock());
				}

				cmbCalidadResultados.setCodParametro (params.getParametro());

				cmbCalidadResultados.setCodUnidad (params.getUnidad());

				// Unlike the quality list in saveSamplesConsume, the factor is stored as sent,
				// with no default of 1.
				cmbCalidadResultados.setFactorHumedad (params.getFactor());

				if(params.getValorMax() != null)
				{
					cmbCalidadResultados.setResultado (params.getValorMax());
				}
				else
				{
					cmbCalidadResultados.setNullResultado();
				}

				cmbCalidadResultados.setNUsuario(nUsuario);
				cmbCalidadResultados.setFecHorActExtended(datActualTime);

				if(nCalidadResultados == null)
				{
					cmbCalidadResultados.insert(conn);
				}
				else
				{
					cmbCalidadResultados.update(conn);
				}
			}
		}
	}

	/**
	 * Genera un nuevo codigo del tipo indicado para el consumo o consumo de mezcla.
	 *
	 * @throws Exception
	 */
	private String getNewCode(String strEntityType, String strCodMuestra, Long nConsumos, Long nConsumosCombMezcla, Connection conn, ResourceBundle errorBundle) throws Exception
	{
		long lonNConsumos;
		long lonNConsumosCombMezcla;
		// Null ids are passed as 0, and the two remaining numeric arguments of the delegated call
		// are 0 here.
		if(nConsumos != null) lonNConsumos = nConsumos.longValue();
		else lonNConsumos = 0;
		if(nConsumosCombMezcla != null) lonNConsumosCombMezcla = nConsumosCombMezcla.longValue();
		else lonNConsumosCombMezcla = 0;

		return CenCmbModifySampleAnalysisDelivery.getNewCode(strEntityType, strCodMuestra, 0, lonNConsumos, lonNConsumosCombMezcla, 0, conn, errorBundle);
	}

	/**
	 * Obtenemos el criterio de la calidad en funcion del tipo de calidad que se nos pasa
	 *
	 * @param  strTypeQuality
	 *
	 * @return strCriteria
	 */
	private static String getCriteriaFromTypeQuality(String strTypeQuality){

		// SGC, SLM and INM give GMU, CEA and CCM map to themselves, and any other type falls back
		// to GMU; a null type throws NullPointerException.
		String strCriteria;

		if (strTypeQuality.equals("SGC") || strTypeQuality.equals("SLM") || strTypeQuality.equals("INM"))
			strCriteria = "GMU";//"Gasoleos/Mezclas usadas";
		else if (strTypeQuality.equals("CEA"))
			strCriteria = "CEA";//"Carbones para centrales";
		else if (strTypeQuality.equals("CCM"))
			strCriteria = "CCM";//"Coques";
		else
			strCriteria = "GMU";//"Gasoleos/Mezclas usadas";

		return strCriteria;

	}
	/**
	 * Para consumos automaticos copia los resultados de calidad del consumo a los parametros de sus entregas
	 * @param conn
	 * @param nConsumos
	 * @param nUser
	 * @param errorBundle
	 * @return void
	 */
	private void updateAutomaticSamples(Connection conn, long nConsumos, long nUser, ResourceBundle errorBundle)
			throws BusinessRuleException, Exception
	{
		// Timestamp for the delivery results updated below.
		Date datActualTime = new Date((new java.util.Date()).getTime());
		String strFilter;
		//Leemos el consumo para saber si es necesario hacer alguna accion
		CencmbConsumos cmbConsumos = CencmbConsumos.read(conn, nConsumos);
		// Only automatic consumptions are processed; a missing consumption or a non-automatic one
		// leaves deliveries unchanged.
		if(cmbConsumos != null && cmbConsumos.getAutomatico())
		{
			iLog.trace("Consume:managementSampleConsume  ->Begin updateAutomaticSamples");
			// Leemos las muestras del consumo cuyo codigo de analisis empieza por 'A'
			strFilter = "N_CONSUMOS = " + nConsumos + " AND " + "SUBSTR(COD_ANALISIS,1,1) = 'A'";
			// Consumption samples whose analysis code starts with A are the ones whose results are
			// copied.
			Vector vMuestrasConsumos = CencmbMuestrasConsumos.search(conn, strFilter, "");
			String tipoAnalisis = "";
			String codEjecAnalisis = "";
			long nMuestrasConsumos = 0;
			if(vMuestrasConsumos.size() > 0)
			{
				CencmbMuestrasConsumos cmbMuestrasConsumos = (CencmbMuestrasConsumos)vMuestrasConsumos.elementAt(0);
				tipoAnalisis           = cmbMuestrasConsumos.getTipoAnalisis();
				codEjecAnalisis        = cmbMuestrasConsumos.getCodEjecAnalisis();
				nMuestrasConsumos      = cmbMuestrasConsumos.getNMuestrasConsumos();
			}
			String strNMuestrasConsumos = "";
			// Builds an OR filter of their ids; for example, samples 11 and 12 give
			// "N_MUESTRAS_CONSUMOS = 11 OR N_MUESTRAS_CONSUMOS = 12", and the filter is empty when
			// there are none.
			for(int i=0; i<vMuestrasConsumos.size(); i++)
			{
				CencmbMuestrasConsumos cencmbMuestrasConsumos = (CencmbMuestrasConsumos)vMuestrasConsumos.elementAt(i);
				if(i>0) strNMuestrasConsumos += " OR ";
				strNMuestrasConsumos += "N_MUESTRAS_CONSUMOS = " + cencmbMuestrasConsumos.getNMuestrasConsumos();
			}
			// Leemos las entregas del consumo
			strFilter = "N_CONSUMOS = " + nConsumos;
			Vector vEntregas = CencmbEntregas.search(conn, strFilter, "");
			String strDeliveries = "";
			// Each delivery of the consumption is identified by id and version, and the conditions
			// are joined with OR.
			for(int i=0; i<vEntregas.size(); i++)
			{
				CencmbEntregas cmbEntregas = (CencmbEntregas)vEntregas.elementAt(i);
				if(i>0) strDeliveries += " OR ";
				strDeliveries += "(N_ENTREGAS = " + cmbEntregas.getNEntregas() + " AND COD_VERSION = " + cmbEntregas.getCodVersion() + ")";
			}
			// Sin entregas no hay parametros que actualizar
			if(strDeliveries.equals(""))
				return;
			// Leemos las muestras de las entregas
			Vector vCalidadMuestras = CencmbCalidadMuestras.search(conn, strDeliveries, "");
			// Sample ids of those deliveries are joined the same way; an empty list adds nothing
			// to the filter below.
			String strNCalidadMuestras = "";
			for(int i=0; i<vCalidadMuestras.size(); i++)
			{
				CencmbCalidadMuestras cmbCalidadMuestras = (CencmbCalidadMuestras)vCalidadMuestras.elementAt(i);
				if(i>0) strNCalidadMuestras += " OR ";
				strNCalidadMuestras += "N_CALIDAD_MUESTRAS = " + cmbCalidadMuestras.getNCalidadMuestras();
			}
			// Realizamos la lectura de los parametros tanto de los consumos como de las entregas
			strFilter = strDeliveries;
			// Delivery parameters are read both by delivery and by delivery sample.
			if(strNCalidadMuestras != null && !strNCalidadMuestras.equals(""))
				strFilter = strDeliveries + " OR " + strNCalidadMuestras;
			Vector vParametersDeliveries = CencmbCalidadResultados.search(conn, strFilter, "");
			long vParamDeliveries = vParametersDeliveries.size();
			// Consumption parameters are read by consumption id and by the automatic sample ids.
			strFilter = "N_CONSUMOS = " + nConsumos;
			if(strNMuestrasConsumos != null && !strNMuestrasConsumos.equals(""))
				strFilter = strFilter + " OR " + strNMuestrasConsumos;
			Vector vParametersConsume = CencmbCalidadConsumos.search(conn, strFilter, "");
			long vParamConsume = vParametersConsume.size();
			// Comprobamos si los parametros coinciden y actualizamos si es necesario
			for(int i=0; i<vParamDeliveries; i++)
			{
				// Every delivery parameter gets user and time and is updated, whether or not a
				// matching consumption parameter is found.
				CencmbCalidadResultados cmbCalidadResultados = (CencmbCalidadResultados)vParametersDeliveries.elementAt(i);
				cmbCalidadResultados.setNUsuario(nUser);
				cmbCalidadResultados.setFecHorActExtended(datActualTime);
				for(int j=0; j<vParamConsume; j++)
				{
					CencmbCalidadConsumos cmbCalidadConsumos = (CencmbCalidadConsumos)vParametersConsume.elementAt(j);
					// Comprobamos que tengan la misma procedencia y que los parametros coincidan
					if((cmbCalidadConsumos.isNullNConsumos() || cmbCalidadResultados.isNullNEntregas()) &&
							(cmbCalidadConsumos.isNullNMuestrasConsumos() || cmbCalidadResultados.isNullNCalidadMuestras())) continue;
					// A pair is kept if the consumption row has a consumption id and the delivery
					// row a delivery id, or if the consumption row has a sample id and the
					// delivery row a delivery sample id. For example, a row with only a
					// consumption id paired with a row with only a delivery sample id is skipped.
					// The first kept row with the same parameter copies its result, null included.
					if(cmbCalidadConsumos.getCodParametro() == cmbCalidadResultados.getCodParametro())
					{
						if(cmbCalidadConsumos.isNullResultado()) cmbCalidadResultados.setNullResultado();
						else cmbCalidadResultados.setResultado(cmbCalidadConsumos.getResultado());
						break;
					}
				}
				// An update that returns false aborts the request with a not-found error, and the
				// caller rolls back everything.
				if(!cmbCalidadResultados.update(conn))
					throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorRegisterNotFoundInDatabase"), 1);
			}
			iLog.trace("Consume:managementSampleConsume  ->End updateAutomaticSamples");
		}
	}
}
