/*
 * Serves segregation requests, reading a record with its daily and hourly data, changing its
 * state, deleting it, or starting a background calculation, depending on the method name and
 * action in the request. The executeBusiness method opens one pooled connection with auto-commit
 * off and validates the request. It builds a header object holding that connection, the user and
 * an error bundle, then sends the work to the private helpers. It commits at the end and always
 * rolls back and frees the connection in the finally block. The result object it stores is later
 * returned by getResult.
 */
package com.cydenex.ocen.combustibles.domain.segregation;

import com.cydenex.ocen.combustibles.domain.batch.CenCmbBatchUtil;
import com.cydenex.ocen.combustibles.persistence.segregation.CencmbSegregaciones;
import com.cydenex.ocen.combustibles.persistence.segregation.CencmbSegregacionesConfig;
import com.cydenex.ocen.combustibles.persistence.segregation.CencmbSegregacionesDatos;
import com.cydenex.ocen.combustibles.servlets.segregation.ISegregationGetResult;
import com.cydenex.ocen.combustibles.servlets.segregation.SegregationGetRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.segregation.SegregationGetResultDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Result;
import isf.util.log.Log;
import isf.util.timer.IWorkManager;
import isf.util.timer.IWorkManagerFactory;
import isf.util.timer.WorkException;
import isf.util.timer.WorkManagerHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

public class CenCmbSegregationGet extends CenCmbStandardService 
{
	/**
	 * Devuelve el resultado de la ejecución del servicio.
	 *
	 * @param object ExecuteObject Objeto contenedor de petición y respuesta, así como del estado de la operación
	 * @return Result Devuelve un resultado de la operación.
	 * @throws CenBusinessRuleException Excepción del servicio
	 */
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException
	{
		// Returns whatever executeBusiness stored; if executeBusiness threw before storing,
		// nothing set here by this class is returned.
		return (Result)object.getBusinessObject();
	}
	
	/**
	 * Ejecuta el servicio a nivel de negocio.
	 *
	 * @param object ExecuteObject Objeto contenedor de petición y respuesta, así como del estado de la operación
	 * @throws CenBusinessRuleException Excepción del servicio
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException
	{
		// Kept outside the try so the finally block can roll back and return the same connection
		// to the pool.
		Connection conn = null;
		Log log = Log.getInstance();
		Pool dbPool = null;
		
		log.trace("START method CenCmbSegregationGet");		
		
		try 
		{
			/**** CONEXIÓN ******************************************************************/
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencom", this.getClass().getName());
			// Auto-commit is off, so a state change or delete and any rows written alongside it
			// are committed together at the commit below, or discarded by the rollback in finally.
			conn.setAutoCommit(false);
			
			/**** Parsear Objeto a Request especifico de Segregation *************************/			
			SegregationGetRequestDOMImpl rq = (SegregationGetRequestDOMImpl)object.getRequest();
			
			/**** VALIDACIÓN *****************************************************************/
			rq.validateMandatoryFields();
			
			/**** PREPARACIÓN RQ y RS ********************************************************/
			SegregationGetResultDOMImpl rs = new SegregationGetResultDOMImpl();
			
			/**** MENSAJES DE ERROR **********************************************************/
			Language lang = rq.getLanguage();
			Country country = rq.getCountry();
			// The bundle locale is built from the request's language and country codes, for
			// example "es" and "ES". The header data carries it as the error bundle, and the
			// background calculation also uses it when looking up the work manager name.
			ResourceBundle bundle = 
				ResourceBundle.getBundle(
						"com.cydenex.ocen.util.bundle.CenComResourceBundle",
						new Locale(lang.getLanguageCode(), country.getCountryCode()));
			
			CenRqHeaderData cenRqData = new CenRqHeaderData(conn, rq.getUser(), rq.getProfile(), rq.getLanguage(), rq.getCountry());
			cenRqData.setErrBundle(bundle);

			//cencmb/Segregaciones lee BD
			if (rq.getMethod().getMethodName().equals("segregationGet"))
			{
				// Action "N" only schedules a calculation and leaves rs as the empty result
				// created above; any action other than "N" or "C" also returns that empty result.
				if (("N").equals(rq.getAction()))
				{
					calcSegregationThread(dbPool, cenRqData, rq);
				}
				
				if (("C").equals(rq.getAction()))
				{
					// Only action "C" replaces the empty result with the stored segregation and
					// its data.
					rs = getSegregation(cenRqData, rq);
				}
			}
			
			//cencmb/Segregaciones cambia BD
			if (rq.getMethod().getMethodName().equals("segregationChangeState"))
			{
				
				// The three method-name checks are independent, and each matches one exact name;
				// an unknown method name does no work and still commits and returns an empty
				// result.
				changeStateSegregation(cenRqData.getConn(), rq.getNSegregacion(), cenRqData.getUser().getId());
				
			}
			
			//cencmb/Segregaciones Borra
			if (rq.getMethod().getMethodName().equals("segregationDelete"))
			{
				
				CenCmbSegregationUtil.deleteSegregation(cenRqData.getConn(), rq.getNSegregacion(), rq.getOptimistLock());
				
			}
			
			// Commit comes before storing the result, so a failed commit reaches the SQLException
			// handler and no result is stored.
			conn.commit();
			object.setBusinessObject(rs);
		}
		catch (SQLException e)
		{
			e.printStackTrace();
	    	throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
		}	
	    catch (InvalidRequest e)
	    {
	    	e.printStackTrace();
	    	throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
	    }
		catch (InvalidResult e)
	    {
			e.printStackTrace();
	    	throw new CenBusinessRuleException(1, e.getMessage(),e.getMessage());
	    }
		catch (Exception e)
		{
			e.printStackTrace();
	    	// Any exception not caught above, including the work scheduling and corrupted register
	    	// exceptions from the helpers, is wrapped with code 100 and the original message as
	    	// the last argument.
	    	throw new CenBusinessRuleException(100, "1", e.getMessage());
		}	
		finally
		{
			try
			{
				if (conn != null)
				{
					// Rollback runs on every path. After a successful commit there is nothing left
					// to undo, while after a failure it discards partial changes before the
					// connection goes back to the pool.
					conn.rollback();
					dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
					conn = null;
				}
			}
			catch (SQLException sqle)
			{
				log.trace(sqle.getMessage());
				throw new CenBusinessRuleException(1, sqle.getMessage(), sqle.getMessage());
			}
		}
		log.trace("END method CenCmbSegregationGet");
	}

	/**
	 * Moves a segregation from state "BOR" to "CAL" and records who did it. A missing record or
	 * any other state leaves the data untouched without error.
	 */
	private void changeStateSegregation (Connection conn, long nSegregation, long nUser) 
	throws SQLException, GcgcCorruptedRegisterException{
		
		Log log = Log.getInstance();
		
		log.trace("Inicio changeStateSegregation");

		CencmbSegregaciones cmbSegregation = CencmbSegregaciones.read(conn, nSegregation);
		
		if (cmbSegregation != null && cmbSegregation.getCodEstado().equals("BOR")) 
		{
				cmbSegregation.setCodEstado("CAL");
				cmbSegregation.setNUsuario(nUser);
				
				// The history row is written with today's date before the record update, on the
				// same connection passed in, so both are committed or rolled back together by the
				// caller.
				CenCmbSaveHistoric.saveHistoric(conn, "SEG", "CAL", 
						new Date(new java.util.Date().getTime()), "Cambio de estado Calculada", 
						nSegregation, nUser);
				
				cmbSegregation.update(conn);
		}	
		
		log.trace("End changeStateSegregation");
	}

	/**
	 * Builds the full read response: header fields, then the "DIA" configuration and its values,
	 * then the "HOR" configuration and its values. When no record exists, the result carries only
	 * an explanatory message and no lists.
	 */
	private SegregationGetResultDOMImpl getSegregation(CenRqHeaderData cenRqData, 
			SegregationGetRequestDOMImpl rq) 
	throws InvalidRequest, InvalidResult, SQLException, BusinessRuleException
	{
		Log log = Log.getInstance();
		log.trace("Inicio getSegregation = " + rq.getCodCentral());
		
		SegregationGetResultDOMImpl rsResult = new SegregationGetResultDOMImpl();
		CencmbSegregaciones cmbSegregation = CencmbSegregaciones.read(cenRqData.getConn(), rq.getNSegregacion());
		
		if (cmbSegregation == null)
		{
			rsResult.setMessage("No existe segregación para la central, fecha, unidad de suministro y concepto");
		}
		else
		{
			rsResult.setNSegregacion(cmbSegregation.getNSegregacion());
			rsResult.setOptimistLock(cmbSegregation.getOptimistLock());
			rsResult.setCodigo(cmbSegregation.getCodigo());
			rsResult.setCodEstado(cmbSegregation.getCodEstado());
			rsResult.setFecha(cmbSegregation.getFecha());
			
			// The same "DIA" config list both fills the response and gives getSegregationDia the
			// map from config id to display order, so values line up with their columns.
			List<CencmbSegregacionesConfig> listConfigDia = CenCmbSegregationUtil.getSegregationConfig(
					cenRqData.getConn(), cmbSegregation.getNSegregacion(), "DIA");
									
			ISegregationGetResult.ConfigDiaList rsConfigListDia = new ISegregationGetResult.ConfigDiaList();
			ISegregationGetResult.ConfigDiaList.Config rsConfigDia = null;

			for (int i = 0; i < listConfigDia.size(); i++)
			{
				CencmbSegregacionesConfig cmbConfig = listConfigDia.get(i);
				rsConfigDia = new ISegregationGetResult.ConfigDiaList.Config();			
				rsConfigDia.setDesValor(cmbConfig.getDesValor());
				rsConfigDia.setDesUnidad(cmbConfig.getDesUnidad());
				rsConfigDia.setOrden(cmbConfig.getOrden());			
				rsConfigListDia.addConfig(rsConfigDia);
			}
			
			rsResult.setConfigDiaList(rsConfigListDia);
			
			ISegregationGetResult.SegregationDiaList rsSegregationDiaList = null;
			
			rsSegregationDiaList = getSegregationDia(cenRqData.getConn(), 
					cmbSegregation.getNSegregacion(), listConfigDia);
			
			rsResult.setSegregationDiaList(rsSegregationDiaList);
			
			// The hourly part repeats the daily steps with type "HOR", and uses its own
			// configuration list for the ordering.
			List<CencmbSegregacionesConfig> listConfigHor = CenCmbSegregationUtil.getSegregationConfig(
					cenRqData.getConn(), cmbSegregation.getNSegregacion(), "HOR");
									
			ISegregationGetResult.ConfigHorList rsConfigListHor = new ISegregationGetResult.ConfigHorList();
			ISegregationGetResult.ConfigHorList.Config rsConfigHor = null;

			for (int i = 0; i < listConfigHor.size(); i++)
			{
				CencmbSegregacionesConfig cmbConfig = listConfigHor.get(i);
				rsConfigHor = new ISegregationGetResult.ConfigHorList.Config();			
				rsConfigHor.setDesValor(cmbConfig.getDesValor());
				rsConfigHor.setDesUnidad(cmbConfig.getDesUnidad());
				rsConfigHor.setOrden(cmbConfig.getOrden());			
				rsConfigListHor.addConfig(rsConfigHor);
			}
			
			rsResult.setConfigHorList(rsConfigListHor);
			
			ISegregationGetResult.SegregationHorList rsSegregationHorList = null;
			
			rsSegregationHorList = getSegregationHor(cenRqData.getConn(), 
					cmbSegregation.getNSegregacion(), listConfigHor);
			
			rsResult.setSegregationHorList(rsSegregationHorList);
		}
		
		log.trace("Fin getSegregation");
		
		return rsResult;
	}
	
	/**
	 * Turns each stored daily value into a response row. The row gets its config's order through
	 * the map, and the timestamp is kept as is.
	 */
	private ISegregationGetResult.SegregationDiaList getSegregationDia(Connection conn, long nSegregation,
			List<CencmbSegregacionesConfig> listConfig) 
	throws BusinessRuleException, InvalidResult, SQLException
	{
		Log log = Log.getInstance();
		log.trace("Inicio getSegregationDia");
		
		Map<Long, Long> hmConfigOrden = getConfigOrden(listConfig); 
		List<CencmbSegregacionesDatos> listDatos = CenCmbSegregationUtil.getCmbSegregationDatos(conn, 
				nSegregation, "DIA");
		
		ISegregationGetResult.SegregationDiaList rsSegreList = new ISegregationGetResult.SegregationDiaList();
		ISegregationGetResult.SegregationDiaList.Segregation rsSegregation = null;
		
		for (int i = 0; i < listDatos.size(); i++)
		{
			CencmbSegregacionesDatos cmbDato = listDatos.get(i);
			rsSegregation = new ISegregationGetResult.SegregationDiaList.Segregation();
			rsSegregation.setFecha(cmbDato.getFechaTs());
			// For example, with config rows (id 10, order 1) and (id 11, order 2), a value stored
			// under config 11 gets order 2. A value whose config id is not in the list gets a null
			// order from the map.
			rsSegregation.setOrden(hmConfigOrden.get(cmbDato.getNSegregacionConfig()));
			rsSegregation.setValor(cmbDato.getValor());
			rsSegreList.addSegregation(rsSegregation);
		}
		
		log.trace("Fin getSegregationDia");
		
		return rsSegreList;
	}
	
	/**
	 * Works like getSegregationDia for "HOR" data. The only difference is that the timestamp is
	 * sent as a formatted string.
	 */
	private ISegregationGetResult.SegregationHorList getSegregationHor(Connection conn, long nSegregation,
			List<CencmbSegregacionesConfig> listConfig) 
	throws BusinessRuleException, InvalidResult, SQLException
	{
		Log log = Log.getInstance();
		log.trace("Inicio getSegregationHor");
		
		Map<Long, Long> hmConfigOrden = getConfigOrden(listConfig); 
		List<CencmbSegregacionesDatos> listDatos = CenCmbSegregationUtil.getCmbSegregationDatos(conn, 
				nSegregation, "HOR");
		
		ISegregationGetResult.SegregationHorList rsSegreList = new ISegregationGetResult.SegregationHorList();
		ISegregationGetResult.SegregationHorList.Segregation rsSegregation = null;
		
		for (int i = 0; i < listDatos.size(); i++)
		{
			CencmbSegregacionesDatos cmbDato = listDatos.get(i);
			rsSegregation = new ISegregationGetResult.SegregationHorList.Segregation();
			// The pattern keeps the time to the second, so a value at hour 14, minute 5 has
			// "14:05:00" in its time part.
			rsSegregation.setFecha(
					CenCmbDate.getDateString(cmbDato.getFechaTs(), "yyyy-MM-dd HH:mm:ss"));
			rsSegregation.setOrden(hmConfigOrden.get(cmbDato.getNSegregacionConfig()));
			rsSegregation.setValor(cmbDato.getValor());
			rsSegreList.addSegregation(rsSegregation);
		}
		
		log.trace("Fin getSegregationHor");
		
		return rsSegreList;
	}
	
	/**
	 * Maps each config id to its order. An empty list gives an empty map, and if an id repeats,
	 * the later entry's order wins.
	 */
	private Map<Long, Long> getConfigOrden(List<CencmbSegregacionesConfig> listConfig)
	{
		Map<Long, Long> hmConfig = new HashMap<Long, Long>();
		
		for (int i = 0; i < listConfig.size(); i++)
		{
			CencmbSegregacionesConfig cmbConfig = listConfig.get(i);
			hmConfig.put(cmbConfig.getNSegregacionConfig(), cmbConfig.getOrden());			
		}
				
		return hmConfig;	
	}
	
	/**
	 * Starts the segregation calculation in the background instead of running it inside this
	 * request.
	 */
	private void calcSegregationThread (Pool dbPool, CenRqHeaderData rqHeader,
			SegregationGetRequestDOMImpl rq)
	throws WorkException, SQLException, BusinessRuleException
	{
		Log log = Log.getInstance();
		
		log.trace("Inicio calcSegregationThread");
		
		// Takes a fresh execution id from the pool sequence and looks up the user's company
		// element id. The thread is given both, along with the request, the header data and the
		// pool.
		long lSequence = dbPool.getSequence("CENCMB_SEQ_ID_EJEC");
		long lIdSecCompany = CenCmbBatchUtil.getIdSecElemCompany(rqHeader.getUser().getId());
		CenCmbSegregationCalcThread segreThread = new CenCmbSegregationCalcThread(rqHeader, dbPool, lIdSecCompany, lSequence, rq);
		
		IWorkManagerFactory wManagerFactory = WorkManagerHelper.getWorkManagerFactory();
		// The work manager is chosen by the value of the global constant
		// "CMB_WORKMANAGER_CALC_SEGREGATION", read through the request connection and error
		// bundle.
		IWorkManager workManager = wManagerFactory.getWorkManager(CenCmbShared.getGlobalCteString(
				rqHeader.getConn(), "CMB_WORKMANAGER_CALC_SEGREGATION", rqHeader.getErrBundle()));
		// Once scheduled, the task is owned by the work manager. The caller then commits and frees
		// its own connection, and the response carries no calculation output.
		workManager.schedule(segreThread);
		
		Log.getInstance().trace("[" + new Timestamp(System.currentTimeMillis()).toString() 
				+"]: Thread CenCmbSegregationCalcThread lanzado");
		log.trace("End calcSegregationThread");
	}
}
