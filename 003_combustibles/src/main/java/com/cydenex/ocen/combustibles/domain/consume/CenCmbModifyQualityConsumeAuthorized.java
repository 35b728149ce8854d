package com.cydenex.ocen.combustibles.domain.consume;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGroups;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.common.CenCmbWarningMamData;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbCalidadConsumos;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumos;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbMuestrasConsumos;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbCalidadMuestras;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbCalidadResultados;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.servlets.consume.CenCmbModifyQualityConsumeAuthorizedExtendedRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.consume.ICenCmbModifyQualityConsumeAuthorizedExtendedRequest;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

/**
* Business Rule CModifyQualityConsumeAuthorized which changes the quality
* parameters of a consume and of the deliveries of the same day.
*/

public class CenCmbModifyQualityConsumeAuthorized extends CenCmbStandardService {

	/*
	*Implementa el Algoritmo Abstracto de la Clase Matriz
	*@param 	ExecuteObject
	*@return	Result
	*@exception 	CenBusinessRuleException
	*/    
	
	protected Result getResult(ExecuteObject executeObject) throws CenBusinessRuleException  {
		return (Result)executeObject.getBusinessObject();
	}
	
	
    /*
     * Execute the program
 	* <br>
    @exception CenBusinessRuleException		M<%Exception Code%> try message
   	*/
  
	protected void executeBusiness(ExecuteObject executeObject) throws CenBusinessRuleException {
		Pool dbPool = null;
		Connection conn = null;
		Log log = Log.getInstance();
		Request request = executeObject.getRequest();		
		try {
			ResourceBundle bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", 			
			new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));
              		
			Result rs = new ResultDOMImpl();
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencom", this.getClass().getName()); 
			// Auto-commit is off so every quality, delivery and recalculation update is committed
			// together by the single commit below.
			conn.setAutoCommit(false);

			rs = modifyQualityConsumeAuthorized (dbPool, conn, request,bundle);
			
			executeObject.setBusinessObject(rs);
			
			conn.commit();
			log.trace("method modifyQualityConsumeAuthorized COMMIT");
				
		} catch (SQLException sqle) {
			sqle.printStackTrace();
			throw new CenBusinessRuleException(1, sqle.getMessage(), sqle.getMessage());
		} catch (InvalidRequest ire) {
			ire.printStackTrace();
			throw new CenBusinessRuleException(1, ire.getMessage(), ire.getMessage());
        } catch (InvalidResult isr){
			isr.printStackTrace();
			throw new CenBusinessRuleException(1, isr.getMessage(), isr.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			log.trace(e.getMessage());
			throw new CenBusinessRuleException(100,"1", e.getMessage()); 
		} finally {
			try {
				if (conn != null) {
					// The rollback always runs. After a successful commit it has nothing to undo,
					// and on any exception it discards partial updates. The connection is returned
					// to the pool either way.
					conn.rollback();
					dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
					conn = null;
				} 
			} catch (SQLException sex) {

				log.trace(sex.getMessage());
				// An SQLException here replaces any exception already being thrown from the try
				// block.
				throw new CenBusinessRuleException(1, sex.getMessage(), sex.getMessage());
			}
		}
		log.trace("END modifyQualityConsumeAuthorized");
	}

	/**
	 * Updates the quality parameters of the consume and of its deliveries.
	 * throw InvalidRequest
	 * throw InvalidValueFormatException
	 * throw MissingMandatoryFieldException
	 * throw SQLException
	 * throw InvalidResult
	 * throw GcgcCorruptedRegisterException
	 *
	 */
	public Result modifyQualityConsumeAuthorized(Pool dbPool, Connection conn, Request request, ResourceBundle errorBundle) throws 
		SQLException,InvalidResult, MissingMandatoryFieldException, InvalidValueFormatException, InvalidRequest, GcgcCorruptedRegisterException {

		Map hParamAdviseMAM = new HashMap ();
		ResultDOMImpl rs = new ResultDOMImpl();
		
		long codParametro = 0;
		double resultado = 0;
		Log log = Log.getInstance();

		log.trace("BEGIN modifyQualityConsumeAuthorized");
		
		CenCmbModifyQualityConsumeAuthorizedExtendedRequestDOMImpl rq = 
		    (CenCmbModifyQualityConsumeAuthorizedExtendedRequestDOMImpl) request;

		rq.validateMandatoryFields();

		long nConsumos = rq.getNConsumos();
		CencmbConsumos cmbConsumos = CencmbConsumos.read(conn, nConsumos);
		Date dateConsume = cmbConsumos.getFecHorConsumo();

		ICenCmbModifyQualityConsumeAuthorizedExtendedRequest.ParametersList parametersList = rq.getParametersList();
		int paramsCount = parametersList.getParameterCount();

		String strWhere = "N_CONSUMOS = " + nConsumos;
		List vMuestrasConsumos = CencmbMuestrasConsumos.search(conn, strWhere, "");

		long nMuestrasConsumos = 0;
		if(!vMuestrasConsumos.isEmpty())
			nMuestrasConsumos = 
			((CencmbMuestrasConsumos)vMuestrasConsumos.get(0)).getNMuestrasConsumos();
		
		// Quality rows are taken when linked directly to the consume or to its first sample.
		// nMuestrasConsumos stays 0 when the consume has no sample.
		strWhere = "N_CONSUMOS = " + nConsumos + " OR " +
			"N_MUESTRAS_CONSUMOS = " + nMuestrasConsumos;
		List vParametersConsumes = CencmbCalidadConsumos.search(conn, strWhere, "");
		
		// Deliveries are limited to the consume's calendar day, 00:00:00 to 23:59:59 inclusive.
		// Only the first one found is used below.
		strWhere = "N_CONSUMOS = " + nConsumos + " AND " +
			"FEC_HOR_ENTREGA_TS BETWEEN "+
			"TO_DATE('" + CenCmbDate.getDateString(dateConsume) + " 00:00:00','YYYY-MM-DD HH24:MI:SS')" + " AND " +
			"TO_DATE('" + CenCmbDate.getDateString(dateConsume) + " 23:59:59','YYYY-MM-DD HH24:MI:SS')";
		List vEntregas = CencmbEntregas.search (conn, strWhere, "");

		long nEntregas = 0;
		if(!vEntregas.isEmpty())
			nEntregas = 
			((CencmbEntregas)vEntregas.get(0)).getNEntregas();

		strWhere = ("N_ENTREGAS = " + nEntregas);
		List vCalidadMuestras = CencmbCalidadMuestras.search(conn, strWhere, "");
		
		long nCalidadMuestras = 0;
		if(!vCalidadMuestras.isEmpty())
			nCalidadMuestras = 
			((CencmbCalidadMuestras)vCalidadMuestras.get(0)).getNCalidadMuestras();

		strWhere = "N_ENTREGAS = " + nEntregas + " OR " +
			"N_CALIDAD_MUESTRAS = " + nCalidadMuestras;
		List vParametersDeliveries = CencmbCalidadResultados.search(conn, strWhere, "");

		// For each requested parameter, every matching consume row and delivery row gets the new
		// result. Codes with no matching row are ignored without error.
		for (int i = 0;i < paramsCount; i++) {
			ICenCmbModifyQualityConsumeAuthorizedExtendedRequest.ParametersList.Parameter parameter = parametersList.getParameter(i);
			codParametro = parameter.getCodParametro();
			resultado = parameter.getResultado();

			Iterator j = vParametersConsumes.iterator();
			while(j.hasNext()){
				CencmbCalidadConsumos cmb = (CencmbCalidadConsumos) j.next();
				if(cmb.getCodParametro() == codParametro){	
					try {
						//Se notifica el cambio del parámetro si existe consumos y si el valor ha cambiado
						if (cmbConsumos != null && cmbConsumos.getCantidad() > 0 && cmb.getResultado() != resultado) {							
							// The map acts as a set keyed by the code as text, so a repeated code
							// is notified once.
							hParamAdviseMAM.put(codParametro+"",codParametro+"");
						}
					} catch (Exception e1) {
						log.error("Se ha producido un error al comparar valores...");
						log.error("El parámetro no se notificará a MAM.." + codParametro);
					}
					cmb.setResultado(resultado);
					cmb.update(conn); 	
				}
			}

			Iterator k = vParametersDeliveries.iterator();
			while(k.hasNext()){
				CencmbCalidadResultados cmb = (CencmbCalidadResultados) k.next();
				if(cmb.getCodParametro() == codParametro){
					cmb.setResultado(resultado);
					cmb.update(conn); 
				}
			}
		}
		
		/*
		 * Se actualizan los consumos sin desplazamiento asociados a los consumos.
		 * 
		 * La actualización se hace a nivel de central, puesto que los elementos sin despl. calculan
		 * el consumo para todos los GRUPOS de la misma central a la que pertenecen.
		 * 		Obtenemos los grupos asociados al consumo...
		 */
		 try {
			String updateConsSinDespl = 
			CenCmbParamFuncComb.getParamStringByUser(conn, request.getUser().getId(), "ACT_CONSUMOS_SIN_DESPL", errorBundle);

			// The per-group recalculation runs only when the user's ACT_CONSUMOS_SIN_DESPL
			// parameter is exactly "S".
			if ("S".equals(updateConsSinDespl) && cmbConsumos!=null) {				
				//Actualizamos el consumo de los grupos que pueden verse afectados por este
				//cambio.

				//Recuperamos el grupo dado el consumo
				CenCmbBdiElements cmbBdiElem = CenCmbBdiElements.getInstance(cmbConsumos.getCodEmpresa()); 
				//Recuperamos la central asociada al grupo.
				long codCentral = cmbBdiElem.getCodCentralByGroup( cmbConsumos.getCodGrupo() );
				//Recuperamos todos los grupos asociados a la misma central.
				List listGroups = cmbBdiElem.getGroupsByCentral( codCentral );			
				for (int i = 0; i < listGroups.size(); i++){
					CenCmbGroups cmbGroup = (CenCmbGroups) listGroups.get(i);
					//Por cada grupo, calculamos el consumo de dicho grupo para todos los elementos sin despl. 
					//asociados al mismo, tanto para calidades horarias como mensuales.
					CenCmbConsumeUtil.calcCalConsumeSinDesplDia(conn,cmbGroup.getNCodGrupo(),Long.parseLong(cmbConsumos.getCodElemAlmacSimple()), cmbConsumos.getFecHorConsumo(),request.getUser().getId());
					CenCmbConsumeUtil.calcCalConsumeSinDesplMen(conn,cmbGroup.getNCodGrupo(),Long.parseLong(cmbConsumos.getCodElemAlmacSimple()), cmbConsumos.getFecHorConsumo(),request.getUser().getId());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e.getMessage(), e);
		}
		
		//Se notifica a MAM
		try{
			
			// A MAM failure is logged and does not stop the method, so the caller still commits.
			CenCmbWarningMamData.warnigMAM( cmbConsumos, conn, errorBundle, CenBdiShared.getBdmAccionConsumCmb(), hParamAdviseMAM );
			CenCmbWarningMamData.clear(hParamAdviseMAM);
		}catch (Exception e){
			log.error("ERROR: Se ha producido un error en la interfaz con MAM");
			log.error(e.toString());
		}
		log.trace("END modifyQualityConsumeAuthorized");

		// The result carries no data. Success is signalled by returning without an exception.
		return rs;

	} // end modifyQualityConsumeAuthorized 

} // end class CenCmbModifyQualityConsumeAuthorized
