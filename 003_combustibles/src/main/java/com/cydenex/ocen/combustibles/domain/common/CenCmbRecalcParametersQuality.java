package com.cydenex.ocen.combustibles.domain.common;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.helper.CenBdiActionHelper;
import com.cydenex.ocen.bdi.comunef.helper.CenBdiInterfaceLabCmbResultAnalysis;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.bdi.persistence.CenbdtAcciones;
import com.cydenex.ocen.combustibles.domain.consume.CenCmbAuthorizeAnalysisConsume;
import com.cydenex.ocen.combustibles.domain.delivery.CenCmbCommonQualityDeliveryProcess;
import com.cydenex.ocen.combustibles.domain.delivery.CenCmbModifySampleAnalysisDelivery;
import com.cydenex.ocen.combustibles.persistence.adm.CencmbParamCorrecCalidad;
import com.cydenex.ocen.combustibles.persistence.common.CencmbDatosNivelAgr;
import com.cydenex.ocen.combustibles.persistence.common.CencmbParamTestCalidad;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbCalidadConsumos;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumos;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumosCombMezcla;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbGruposTestCalidad;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbMuestrasConsumos;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbCalidadMuestras;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbCalidadResultados;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.servlets.common.RecalculateParametersLabOutResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.common.RecalculateParametersLabRequestDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenActionNotAllowedException;
import com.cydenex.ocen.util.CenActionNotDefinedException;
import com.cydenex.ocen.util.CenActionNotImplementedException;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;
import isf.util.timer.IWork;
import isf.util.timer.IWorkManager;
import isf.util.timer.IWorkManagerFactory;
import isf.util.timer.WorkManagerHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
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

 /**
 ****************************************************************************************************
 * 
 * <p> <B>Name</B>: CenCmbRecalcParametersQuality </p>
 * <p> <B>Description</B>: Clase que recalcula el PCS cenizas de los parámetros de calidad de entregas y consumos </p>
 * 
 * ****************************************************************************************************
 */
public class CenCmbRecalcParametersQuality extends CenCmbStandardService implements IWork {
	/**
	 * Action code looked up in CenbdtAcciones to get the id of the action that calls the lab
	 * interface.
	 */
	private static final String COD_ACTION_DATA_CMB = "CMBLAB-03";
	/** Código de error */
	private static final String CEN_ERR_INTERF_NOT_ALLOW = "InterfaceActionNotAllowed";
	/** Código de error */
	private static final String CEN_ERR_CONF_ACTION = "InterfaceActionConfigError";

	/**
	 * Constructor del servicio.
	 * 
	 */
	public CenCmbRecalcParametersQuality() {
	}

	public static void main(String[] args) {
	}

	/**
	 * Obtiene los datos de la respuesta del servicio.
	 *
	 * @param object
	 *            ExecuteObject
	 * 
	 * @return Result
	 * @throws CenBusinessRuleException
	 *             error en la ejecucion del servicio.
	 */
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
		// Returns what executeBusiness stored as the business object.
		return (Result) object.getBusinessObject();
	}

	/**
	 * Ejecuta el servicio.
	 *
	 * @param object
	 *            ExecuteObject
	 * @throws CenBusinessRuleException
	 *             error en la ejecucion del servicio.
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		Result rs = null;

		// Any exception, checked or unchecked, is reported as CenBusinessRuleException code 100
		// with the original message.
		try {
			rs = executeBusinessImpl(object);
			object.setBusinessObject(rs);
		} catch (Exception e) {
			e.printStackTrace();
			throw new CenBusinessRuleException(100, "1", e.getMessage());
		}

	}

	/**
	 * Ejecuta el servicio.
	 *
	 * @param object
	 *            ExecuteObject
	 * @throws Exception
	 *             error en la ejecucion del servicio.
	 */
	private Result executeBusinessImpl(ExecuteObject object) throws Exception {

		Connection conn = null;
		RecalculateParametersLabRequestDOMImpl request = null;
		ResourceBundle errorBundle = null;
		Pool dbPool = null;
		RecalculateParametersLabOutResultDOMImpl result = null;

		logger.trace("Inicio método 'CenCmbRecalcParametersQuality'");

		try {

			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencom", this.getClass().getName());

			// Auto-commit is off, and the finally block always rolls back, so nothing done on this
			// connection is kept. The recalculation commits on its own connection in run().
			conn.setAutoCommit(false);

			request = (RecalculateParametersLabRequestDOMImpl) object.getRequest();

			result = new RecalculateParametersLabOutResultDOMImpl();

			errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));

			// objHeader, lCompany, datFecha and lCodCentral are per instance, so the values set
			// here are copied by hand below to the scheduled instance that reads them in run().
			objHeader = new CenRqHeaderData();		
			objHeader.setErrBundle(errorBundle);
			objHeader.setConn(conn);
			objHeader.setCountry(request.getCountry());
			objHeader.setLanguage(request.getLanguage());
			objHeader.setLog(logger);
			objHeader.setProfile(request.getProfile());
			objHeader.setUser(request.getUser());

			// The company comes from the user's "CMB" module data and must parse as a long. A
			// NumberFormatException is not among the catches below and reaches executeBusiness.
			lCompany = Long.parseLong(CenBdiSearchUserInfoHelper.getUserInfoByModule(request.getUser().getId(),"CMB").getCodEmpresa());
			lCodCentral = request.getCodCentral();

			Date datFecLastRatio = CenCmbOpenMonth.getMaxRateDate(
					objHeader.getConn(),
					request.getCodCentral(),
					1,
	        		objHeader.getUser().getId(),
	        		objHeader.getUser().getName(),
	        		objHeader.getProfile().getId(), 
	        		objHeader.getLanguage().toString(),
	        		objHeader.getCountry().getCountryCode(),
	        		lCompany,
	        		objHeader.getErrBundle());

			datFecha = new Date(request.getFecha().getTime());

			// Only a requested date strictly after the latest rate date is scheduled. An equal or
			// earlier date returns code "1" with the message.
			if(CenCmbDate.compareDate(datFecha, datFecLastRatio) > 0)
			{
				CenCmbRecalcParametersQuality recalParamThread = new CenCmbRecalcParametersQuality();
				// Copied because run() reads these fields from the scheduled instance. A nonzero
				// lCodCentral makes run() recalculate this one central and month instead of every
				// flagged one.
				recalParamThread.lCodCentral = lCodCentral;
				recalParamThread.objHeader = objHeader;
				recalParamThread.lCompany = lCompany;
				recalParamThread.datFecha = datFecha;
				
				IWorkManagerFactory workManagerFactory = WorkManagerHelper.getWorkManagerFactory();
				IWorkManager workManager = workManagerFactory.getWorkManager("CMB_WORKMANAGER_RECAL_PARAM_QUALITY");
				
				// Code "0" only records that the work was handed to the work manager. run()
				// reports its outcome through the process log, not through this result.
				workManager.schedule(recalParamThread);
				
				result.setCodigo("0");
			}
			else
			{
				result.setCodigo("1");
				result.setReturned("No se puede ejecutar el recalculo del PCS cenizas al existir un cierre firme para la central y mes seleccionados");
			}
		}
		catch (SQLException ex) {
			logger.error(ex.getMessage());
			ex.printStackTrace();
			throw ex;
		}
		catch (InvalidRequest e) {
			logger.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
		catch (CenBusinessRuleException e) {
			logger.error(e.getMessage());
			e.printStackTrace();
			throw e;
		} 
		catch (BusinessRuleException e) {
			logger.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
		finally {
			try {
				if (conn != null) {
					conn.rollback();
					
					dbPool.freeConnection("dbcencom", this.getClass()
							.getName(), conn);
					conn = null;
				}

			} catch (SQLException sqle) {
				logger.error(sqle.getMessage());
				// A failure to roll back or to free the connection replaces any exception already
				// in flight.
				throw new CenBusinessRuleException(1, sqle.getMessage(), sqle.getMessage());
			}
		}		

		logger.trace("Fin método 'CenCmbRecalcParametersQuality'");

		return result;
	}

	/**
	 * ALMACENES
	 * Recalcula parámetros de calidad de las entregas y de los consumos de una central para un mes.
	 * @param rqHeader : datos transversales. Debe estar informada la conexión.
	 * @param codCentral : código de la central.
	 * @param fecRatio : fecha de validez del ratio.
	 * @param lonCompany : Código de la empresa.
	 * @param errorBundle : configuración de errores.
	 * @param listUS: lista con los códigos de las unidades de suministro (si está vacía se cogen todas)
	 * @param listGroups: lista con los códigos de los grupos (si está vacía se cogen todas)
	 * @throws Exception : excepción.
	 */
	private static void recalcParameters(CenRqHeaderData rqHeader,
									  long codCentral,
									  Date fecRatio,
									  long lonCompany,
									  ResourceBundle errorBundle,
									  List listUS,
									  List listGroups)
	throws Exception{
		logger.trace("START recalcParameters");

		// The store list is used in updateParamDel to keep only samples whose delivery store
		// belongs to this central.
		CenCmbBdiElements				cmbBdiElements = CenCmbBdiElements.getInstance(lonCompany);		//Elementos BDI
		Vector							vStorageElements = cmbBdiElements.getStorageElementsByCentral(codCentral);//Elementos de almacenamiento
		List							listStores = cmbBdiElements.getStoresByCentral(codCentral);	    //Almacenes, con todos los elementos de almacenamiento
		CenCmbStorageElements			cmbStorageElements = null;										//Elementos de almacenamiento	
		// One string per storage element, in vector order. An empty vector gives an empty array.
		String[]						strElementAlmac = new String[vStorageElements.size()];			//Para buscar las entregas
		
		for(int i=0;i<vStorageElements.size();i++) {
			cmbStorageElements = (CenCmbStorageElements)vStorageElements.get(i);
			strElementAlmac[i] = Long.toString(cmbStorageElements.getNCodElemAlmac());
		}
		
		List 						listTasks = getTasks(rqHeader.getConn(),
														 fecRatio, 
														 strElementAlmac, 
														 rqHeader.getUser().getId(), 
														 rqHeader.getUser().getName(), 
														 rqHeader.getProfile().getId(), 
														 rqHeader.getLanguage().getLanguageCode(), 
														 rqHeader.getCountry().getCountryCode(),
														 codCentral,
														 listUS,
														 listGroups);
		//Entregas
		List 						listTasksDel = (ArrayList)listTasks.get(0);											//Tareas
		// The whole block from getTasks, header entries included, is what the lab action receives
		// as "DATA".
		List 						listReturnDel = callInterfaceModuleLab(listTasksDel,rqHeader);		//Resultado de LA interfaz
		// Deliveries are written before consumptions, all on the header's connection. Nothing is
		// committed in this method.
		updateParamDel(rqHeader.getConn(),listReturnDel,listStores,rqHeader,cmbBdiElements,errorBundle);
		
		//Consumos
		List 						listTasksCon = (ArrayList)listTasks.get(1);											//Tareas
		List 						listReturnCon = callInterfaceModuleLab(listTasksCon,rqHeader);		//Resultado de LA interfaz
		updateParamCon(listReturnCon,rqHeader,cmbBdiElements,errorBundle);
		
		logger.trace("END recalcParameters");
		
	}
	
	/**
	 * ALMACENES
	 * Recalcula parámetros de calidad de las centrales y meses marcados para recalcular el PCS.
	 * @param rqHeader : datos de las cabeceras de la operación.
	 * @param company : código de empresa
	 * @throws Exception : excepción.
	 */
	private static void recalcParameters(CenRqHeaderData rqHeader, long company)
	throws Exception{
		Map hmCentralDateUS = new HashMap();
		Map hmDateUS = new HashMap();
		List listUS = new ArrayList();
		List listGroups = new ArrayList();
		Log log = Log.getInstance();
		String strWhere = "COD_GRUPO IS NULL AND RECALCULAR_PCS = 1";
		List listModifyK = CencmbParamCorrecCalidad.search(rqHeader.getConn(), strWhere,"");
		CencmbParamCorrecCalidad cmbParam = null;
		
		// Groups flagged rows by central, then month, collecting supply units. Example: (5, Jan,
		// 10), (5, Jan, 11), (5, Feb, 12) gives {5: {Jan: [10, 11], Feb: [12]}}.
		for (int i=0; i<listModifyK.size(); i++) {
			cmbParam = (CencmbParamCorrecCalidad) listModifyK.get(i);
			Date keyDate = cmbParam.getMesanno();
			Long keyCentral = new Long(cmbParam.getCodCentral());
			
			if (hmCentralDateUS.containsKey(keyCentral)) {
				hmDateUS = (Map) hmCentralDateUS.get(keyCentral);
				if (hmDateUS.containsKey(keyDate)) {
					listUS = (List) hmDateUS.get(keyDate);
				} else {
					listUS = new ArrayList();
				}
				listUS.add(new Long(cmbParam.getNUnidadSumin()));
			} else {
				listUS = new ArrayList();
				hmDateUS = new HashMap();				
				listUS.add(new Long(cmbParam.getNUnidadSumin()));
			} 
			
			hmDateUS.put(keyDate, listUS);
			hmCentralDateUS.put(keyCentral, hmDateUS);
			
			// The flag is cleared on the same connection as the recalculation, so a failure in
			// run() rolls the flag back as well.
			cmbParam.setRecalcularPcs(false);
			cmbParam.update(rqHeader.getConn());
		}
		
		Iterator iterCentral = hmCentralDateUS.keySet().iterator();
		while (iterCentral.hasNext()) {
			Long keyCentral = (Long)iterCentral.next();
			hmDateUS = (Map) hmCentralDateUS.get(keyCentral);
			Iterator iterDate = hmDateUS.keySet().iterator();
			while (iterDate.hasNext()) {
				Date keyDate = (Date) iterDate.next();
				listUS = (List) hmDateUS.get(keyDate);
				
				//Recupero el valor de los grupos del periodo
				strWhere = "COD_CENTRAL = "+ keyCentral + " AND COD_GRUPO IS NOT NULL AND RECALCULAR_PCS = 1 AND MESANNO = TO_DATE('" + CenCmbDate.getDateString(keyDate) + "', 'YYYY/MM/DD')";
				listModifyK = CencmbParamCorrecCalidad.search(rqHeader.getConn(), strWhere,"");
				listGroups = new ArrayList();
				
				for (int i=0; i<listModifyK.size(); i++) {
					cmbParam = (CencmbParamCorrecCalidad)listModifyK.get(i);
					listGroups.add(new Long(cmbParam.getCodGrupo()));
					cmbParam.setRecalcularPcs(false);
					cmbParam.update(rqHeader.getConn());
				}
				
				// The flags above are already cleared on the connection before this check. A month
				// that is not open loses its mark without being recalculated, and that clear is
				// committed together with the rest in run().
				if(CenCmbOpenMonth.isOpenMonth(
						rqHeader.getConn(), 
						keyDate, 
						keyCentral.longValue(), 
						1,
		        		rqHeader.getUser().getId(), 
		        		rqHeader.getUser().getName(), 
		        		rqHeader.getProfile().getId(), 
		        		rqHeader.getLanguage().getLanguageCode(),
		        		rqHeader.getCountry().getCountryCode(),
		        		company,
		        		rqHeader.getErrBundle())) {
					
					log.trace("Comienzo recálculo central = " + keyCentral +" y fecha = " + keyDate);
					// getTasks treats an empty list as "no filter". A lone 0 turns that off, so
					// only rows whose unit or group code equals 0 pass. In this path listUS always
					// holds at least one entry from the first loop, so in practice the placeholder
					// acts only on groups.
					if (listUS.isEmpty()){
						listUS.add(new Long(0));
					}
					if (listGroups.isEmpty()){
						listGroups.add(new Long(0));
					}
					
					recalcParameters(rqHeader, keyCentral.longValue(), keyDate, company, rqHeader.getErrBundle(),listUS,listGroups);
					log.trace("Fin recálculo central = " + keyCentral +" y fecha = " + keyDate);
				}
			}
		}
		
	}
	
	/**
	 * ALMACENES
	 * Recalcula parámetros de calidad de una entrega de combustible.
	 * @param conn : conexión.
	 * @param listTaskDel : lista de muestras/análisis.
	 * @param listStores : almacenes.
	 * @param rqHeader : datos transversales.
	 * @param cmbBdiElements : elementos BDI
	 * @param errorBundle : configuración de errores.
	 * @throws Exception : excepción.
	 */
	public static void updateParamDel(Connection conn,
			List							listTaskDel,
			List							listStores,
			CenRqHeaderData					rqHeader,
			CenCmbBdiElements				cmbBdiElements,
			ResourceBundle					errorBundle)
	throws Exception {

		CenBdiInterfaceLabCmbResultAnalysis		bdiResultAnalysis = null;
		long									lonTipoMuestra=0;
		List									listSamples = null;
		CencmbCalidadMuestras					cmbCalidadMuestras = null;
		long									nCalidadMuestras=0;
		CenCmbCommonQualityDeliveryProcess		pCalidad = null;
		List									listCalidad = null;
		String 									strKey = "";
		// One timestamp is used for every row updated in this call.
		Date									dToday = new Date(new java.util.Date().getTime());
		Map hashParameters=null;

		for (int i=0; i<listTaskDel.size(); i++) {
			bdiResultAnalysis =(CenBdiInterfaceLabCmbResultAnalysis)listTaskDel.get(i);
			lonTipoMuestra =  bdiResultAnalysis.getlonTypeSample();
			
			// Only results with sample type 1 are applied. Other types are ignored.
			if(lonTipoMuestra==1){		
				
				// A task with no parameter map is skipped, and nothing is read or written for it.
				if(bdiResultAnalysis.getmapParameters() == null) {
					hashParameters = new HashMap();
				} else {
					hashParameters = (HashMap)bdiResultAnalysis.getmapParameters();

					listSamples = findSamplesDel(conn,bdiResultAnalysis.getdatDateSample(),
							bdiResultAnalysis.getstrReference(),
							bdiResultAnalysis.getAccion());

					for (int j=0; j<listSamples.size(); j++) {
						cmbCalidadMuestras = (CencmbCalidadMuestras)listSamples.get(j);
						nCalidadMuestras = cmbCalidadMuestras.getNCalidadMuestras();
						CencmbEntregas	cmbEntregas = CencmbEntregas.read(conn,cmbCalidadMuestras.getNEntregas(),cmbCalidadMuestras.getCodVersion());
						CenCmbStores cmbEstores = cmbBdiElements.getStore(cmbEntregas.getCodAlmacen());

						// Samples are found only by date, laboratory and repetition type, so they
						// can belong to deliveries of other centrals. Only those whose store is in
						// this central's list are touched.
						if(listStores.contains(cmbEstores)){

							//Obtengo los resultados asociados a esa muestra (ya que puede haber alguno más puesto de manera manual)
							//Actualizar con el resultado obtenido en el array de resultados
							listCalidad = CencmbCalidadResultados.search(conn, "N_CALIDAD_MUESTRAS = "+nCalidadMuestras,"");												

							// Humidity factors are calculated from the stored rows and the
							// incoming map before the results below are overwritten.
							CenCmbInterfazAnalysisOutLab.calculateHumidityFactorDeliveries(conn, listCalidad, hashParameters, rqHeader, errorBundle);
							
							for (int k=0; k<listCalidad.size();k++) {
								CencmbCalidadResultados cmbCalidad = (CencmbCalidadResultados)listCalidad.get(k);
								strKey = Long.toString(cmbCalidad.getCodParametro());
								
								// Only parameters present in the map, keyed by the parameter code
								// as a decimal string, are overwritten. Other rows, including ones
								// entered by hand, keep their values. Map values must be Double or
								// the cast fails.
								if(hashParameters.containsKey(strKey)) {
									cmbCalidad.setResultado((Double)hashParameters.get(strKey));
									cmbCalidad.setFecHorActExtended(dToday);
									cmbCalidad.update(conn);
								}
							}//k
							//Recalcula la calidad de la muestra y del lote
							pCalidad = new CenCmbCommonQualityDeliveryProcess(conn,nCalidadMuestras, rqHeader.getLanguage().toString(), rqHeader.getCountry().toString(), rqHeader.getUser().getId());	
							// The lot is recalculated only when the delivery recalculation returns
							// true.
							if (pCalidad.recalculateDeliveryQuality()) { 
								pCalidad.recalculateLoteQuality();
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Función que devuelve un List con las muestras/análisis de laboratorios, almacén e informados en
	 * la interfaz lab de laboratorios.
	 *
	 * @param conn : conexión de base de datos.
	 * @param dateSample : fecha de muestreo.
	 * @param strReference : referencia (almacén o mezcla o consumo).
	 * @param accion : acción que indica el tipo de repetición.
	 * @return List: lista de muestras.
	 * @throws SQLException : Error SQL.
	 */
	public static List findSamplesDel(Connection conn, Date dateSample,
			String strReference, String accion) throws SQLException {
		List listSamples = new ArrayList();
		StringBuffer strWhere = new StringBuffer(1000);

		strWhere.append("FEC_ANALISIS = TO_DATE('").append(dateSample.toString()).append("', 'YYYY/MM/DD')");
		strWhere.append(" AND COD_LABORATORIO = ").append(strReference);

		// This is the inverse of the mapping in getTasks. "1" selects samples without a repetition
		// type, "3" selects RO, and every other value, including "2", selects RC. A null accion
		// throws NullPointerException.
		if (accion.equals(new Long(1L).toString())) {
			strWhere.append(" AND TIPO_REPETICION IS NULL");
		} else if (accion.equals(new Long(3L).toString())) {
			strWhere.append(" AND TIPO_REPETICION = '").append("RO").append('\'');
		} else {
			strWhere.append(" AND TIPO_REPETICION = '").append("RC").append('\'');
		}

		listSamples = CencmbCalidadMuestras.search(conn, strWhere.toString(),"");

		return listSamples;

	}
	
	/**
	 * CONSUMOS
	 * Recalcula parámetros de calidad de un consumo.
	 * @param listTaskCon : lista de muestras/análisis.
	 * @param rqHeader : datos transversales.
	 * @param cmbBdiElements : elementos BDI
	 * @param errorBundle : configuración de errores.
	 * @throws Exception : excepción.
	 */
	public static void updateParamCon(List							listTaskCon,
			CenRqHeaderData					rqHeader,
			CenCmbBdiElements				cmbBdiElements,
			ResourceBundle					errorBundle)
	throws Exception{
		CenBdiInterfaceLabCmbResultAnalysis		bdiResultAnalysis = null;
		long									nMuestrasConsumos=0;
		List									lisCalidadConsumos = null;
		CencmbMuestrasConsumos					cmbMuestrasConsumos = null;
		// The humidity parameter code is read once per call and passed to every consumption.
		long 									codParamHumedad = CenCmbParamFuncComb.getParamLongByCompany(rqHeader.getConn(),
				1L,
				"FCH",
				errorBundle);
		Map										hashParameters=null;
		
		for (int i=0; i<listTaskCon.size(); i++) {
			bdiResultAnalysis =(CenBdiInterfaceLabCmbResultAnalysis)listTaskCon.get(i);
			nMuestrasConsumos = bdiResultAnalysis.getlonNMuestrasConsumos();
			
			if(bdiResultAnalysis.getmapParameters() == null) {
				hashParameters = new HashMap();
			} else {
				hashParameters = (HashMap)bdiResultAnalysis.getmapParameters();

				// Se recuperan los valores guardados a la muestra
				lisCalidadConsumos = CencmbCalidadConsumos.search(rqHeader.getConn(),
						"N_MUESTRAS_CONSUMOS = " + nMuestrasConsumos,
						null);
				
				cmbMuestrasConsumos = CencmbMuestrasConsumos.read(rqHeader.getConn(), nMuestrasConsumos);
				
				// A missing sample row is replaced by an empty object, so updateQualityConsume
				// never receives null from here and its no-sample branches are not taken.
				// cmbMezcla stays null.
				if (cmbMuestrasConsumos == null) {
					cmbMuestrasConsumos = new CencmbMuestrasConsumos();
				}
				
				CencmbConsumosCombMezcla	cmbMezcla = null;
				
				updateQualityConsume(rqHeader, 
									 cmbMuestrasConsumos, 
									 codParamHumedad, 
									 rqHeader.getUser().getId(), 
									 errorBundle,
									 lisCalidadConsumos,
									 hashParameters,
									 cmbMezcla);
			}
		}	
	}
	
	/**
	 * CONSUMOS
	 * Recalcula parámetros de calidad de un consumo y una central.
	 * @param rqHeader : datos transversales.
	 * @param cmbMuestraConsumo : muestras del consumo.
	 * @param codParamHumedad : código parámetro de humedad.
	 * @param userId : código usuario.
	 * @param errorBundle : configuración de errores.
	 * @param lCalidadConsumos : calidad del consumo.
	 * @param hashParameters : parámetros y resultados.
	 * @param cmbMezcla : mezcla asociada al consumo.
	 * @throws Exception : excepción.
	 */
	public static void updateQualityConsume(CenRqHeaderData rqHeader, 
			  								CencmbMuestrasConsumos cmbMuestraConsumo,
			  								long codParamHumedad, 
			  								long userId,
			  								ResourceBundle errorBundle,
			  								List lCalidadConsumos,
			  								Map hashParameters,
			  								CencmbConsumosCombMezcla	cmbMezcla)
	throws Exception{
		
		Log 							log = Log.getInstance();
		log.trace("Begin updateQualityConsume");
		
		String      					tipoConsumo = "";
		CencmbConsumos 					cmbConsumo = null;
		long    						nConsumosCombMezcla = 0;
		CencmbCalidadConsumos 			cmbCalidadConsumos = null;
		long    						lonCodParameter = 0;
		Double  						douResult = null;
		Date  							dToday = new Date(new java.util.Date().getTime());
		
		// Se recuperan los valores guardados a la muestra
		if(lCalidadConsumos!=null && !lCalidadConsumos.isEmpty()){
			
			long	nMuestrasConsumos=0;
			
			//Si no hay muestra asociada se crean las muestras iniciales.
			if(cmbMuestraConsumo==null) {
				nMuestrasConsumos = insertSample(rqHeader.getConn(), cmbMezcla, errorBundle);
			}
			
			CenCmbInterfazAnalysisOutLab.calculateHumidityFactorConsume(rqHeader.getConn(), lCalidadConsumos, hashParameters, rqHeader, errorBundle);
			
			// Se actualizan los parámetros que vienen en el Hashmap
			for (int j=0;j<lCalidadConsumos.size();j++) {
				
				cmbCalidadConsumos = (CencmbCalidadConsumos) lCalidadConsumos.get(j);
				
				lonCodParameter = cmbCalidadConsumos.getCodParametro();
				
				if (hashParameters.containsKey(Long.toString(lonCodParameter))) {
					
					douResult = (Double)hashParameters.get(Long.toString(lonCodParameter));	
					cmbCalidadConsumos.setResultado(douResult);
					cmbCalidadConsumos.setFecHorActExtended(dToday);
					cmbCalidadConsumos.update(rqHeader.getConn());// Se actualiza con el resultado del parámetro
					
					// Each updated row is copied onto the newly created sample, with no mixture
					// link and humidity factor 1. Rows absent from the map are not copied.
					if(cmbMuestraConsumo==null && nMuestrasConsumos!=0){
						CencmbCalidadConsumos	cmbCalidad = cmbCalidadConsumos.copy();//clone
						cmbCalidad.newId(rqHeader.getConn());
						cmbCalidad.setNullNConsumosCombMezcla();
						cmbCalidad.setNMuestrasConsumos(nMuestrasConsumos);
						cmbCalidad.setFactorHumedad(1D);
						cmbCalidad.insert(rqHeader.getConn());
					}
				}
			}
			// The sample's own rows are reloaded and handled apart from lCalidadConsumos, with
			// their humidity factor recalculated.
			if(cmbMuestraConsumo!=null){
				String strWhere = "N_MUESTRAS_CONSUMOS = " + cmbMuestraConsumo.getNMuestrasConsumos();
				lCalidadConsumos = CencmbCalidadConsumos.search(rqHeader.getConn(), strWhere, "");
				CenCmbInterfazAnalysisOutLab.calculateHumidityFactorConsume(rqHeader.getConn(), lCalidadConsumos, hashParameters, rqHeader, errorBundle);
				
				for(int j=0;j<lCalidadConsumos.size();j++){
					cmbCalidadConsumos = (CencmbCalidadConsumos)lCalidadConsumos.get(j);
					lonCodParameter = cmbCalidadConsumos.getCodParametro();
					if (hashParameters.containsKey(Long.toString(lonCodParameter))) {
						douResult =(Double)hashParameters.get(Long.toString(lonCodParameter));
						cmbCalidadConsumos.setResultado(douResult);
						cmbCalidadConsumos.setFecHorActExtended(dToday);
						cmbCalidadConsumos.update(rqHeader.getConn());// Se actualiza con el resultado del parámetro
					}
				}
			}
		} else {//Si no hay parámetros de calidad, entonces se crean las tuplas
			lCalidadConsumos = insertParamQuality(rqHeader.getConn(), cmbMezcla, userId, hashParameters, errorBundle, rqHeader,cmbMuestraConsumo);			
		}
		
		//Lista de parametros con calculo aplicado a los parametros de humedad del LAB
		long[]						lonParamApplyH = CenCmbInterfazAnalysisOutLab.getParametersApply(rqHeader.getConn(), rqHeader, lCalidadConsumos, errorBundle);

		//Actualiza parámetros de los consumos
		if(cmbMuestraConsumo==null){//No tiene muestra asociada
			// Both a missing sample and a sample without N_CONSUMOS are treated as mixture
			// ("COM1") and use the mixture's consumption. Only a sample with N_CONSUMOS counts as
			// simple ("SIM").
			tipoConsumo = "COM1";
			nConsumosCombMezcla = cmbMezcla.getNConsumosCombMezcla();
			cmbConsumo = CencmbConsumos.read(rqHeader.getConn(), cmbMezcla.getNConsumos());
		} else if(cmbMuestraConsumo.isNullNConsumos()){//Mezcla
			tipoConsumo = "COM1";
			cmbMezcla = CencmbConsumosCombMezcla.read(rqHeader.getConn(), cmbMuestraConsumo.getNConsumosCombMezcla());
			cmbConsumo = CencmbConsumos.read(rqHeader.getConn(), cmbMezcla.getNConsumos());
			nConsumosCombMezcla = cmbMezcla.getNConsumosCombMezcla();
		} else {//Muestra simple
			tipoConsumo = "SIM";
			cmbConsumo = CencmbConsumos.read(rqHeader.getConn(), cmbMuestraConsumo.getNConsumos());
		}

		//Se anula la cantidad ponderada de las muestras seleccionadas
		StringBuffer				strWhere = new StringBuffer(1000);
		// The buffer is shared, but only one of the two branches fills it, since tipoConsumo holds
		// exactly one value.
		if (tipoConsumo.equals("SIM")){
			strWhere.append("N_CONSUMOS").append(" = ").append(cmbConsumo.getNConsumos()).append(" AND ");
			strWhere.append("SELECCIONADA").append(" = '1'");
			
			List			listMuestras = CencmbMuestrasConsumos.search(rqHeader.getConn(), strWhere.toString(), null);
			CencmbMuestrasConsumos cmbMuestras = null;
			for (int j=0; j<listMuestras.size(); j++) {
				cmbMuestras = (CencmbMuestrasConsumos)listMuestras.get(j);
				cmbMuestras.setNullCantPonder();
				cmbMuestras.setFecHorActExtended(dToday);
				cmbMuestras.update(rqHeader.getConn());
			}//for 
		}//if (SIMPLE)		
		
		if (tipoConsumo.equals("COM1")){
			strWhere.append("N_CONSUMOS_COMB_MEZCLA").append("=").append(cmbMezcla.getNConsumosCombMezcla()).append(" AND ");
			strWhere.append("SELECCIONADA").append(" = '1'");
				
			List			listMuestras = CencmbMuestrasConsumos.search(rqHeader.getConn(), strWhere.toString(), null);
			CencmbMuestrasConsumos	cmbMuestras = null;
			for (int j=0; j<listMuestras.size(); j++) {
				cmbMuestras = (CencmbMuestrasConsumos)listMuestras.get(j);
				cmbMuestras.setNullCantPonder();
				cmbMuestras.setFecHorActExtended(dToday);
				cmbMuestras.update(rqHeader.getConn());
			}//for
		}

		//Lanza los cálculos según los códigos de parámetro
		log.trace("Call recalculateQualityConsume N_CONSUMOS="+cmbConsumo.getNConsumos());
		// recalculateQualityConsume receives this map. Afterwards every parameter code from the
		// lab result is added as both key and value before the MAM warning.
		Map hParamAdviseMAM = new HashMap();
		CenCmbAuthorizeAnalysisConsume.recalculateQualityConsume(lonParamApplyH, tipoConsumo, cmbConsumo.getNConsumos(), 
							new Long(codParamHumedad), userId, rqHeader.getConn(), errorBundle, nConsumosCombMezcla, hParamAdviseMAM );
		try{
			String codParametro="";
			Iterator iterCodParametros = hashParameters.keySet().iterator();
			while(iterCodParametros.hasNext()){
				codParametro = (String)iterCodParametros.next();
				hParamAdviseMAM.put(codParametro, codParametro);
			}
			CenCmbWarningMamData.warnigMAM(cmbConsumo,rqHeader.getConn(),errorBundle, CenBdiShared.getBdmAccionRegulCmb(),hParamAdviseMAM);
			CenCmbWarningMamData.clear(hParamAdviseMAM);
		} catch (Exception e){
			Log.getInstance().error("ERROR: Se ha producido un error en la interfaz con MAM");
			Log.getInstance().error(e.toString());
		}
		log.trace("End updateQualityConsume");
	}
	
	/**
	 * CONSUMOS
	 * Crea los parámetros de calidad asociados al consumo/muestra del consumo.
	 * @param conn : conexión.
	 * @param cmbComponente : componentes de la mezcla.
	 * @param idUser : código usuario.
	 * @param hashParameters : parámetros y resultados.
	 * @param errorBundle : configuración de errores.
	 * @param rqHeader : datos transversales.
	 * @param cmbMuestraConsumo : muestras del consumo.
	 * @return List : lista de calidades.
	 * @throws Exception : excepción.
	 */
	public static List insertParamQuality(Connection conn,
			CencmbConsumosCombMezcla 	cmbComponente,
			long						idUser,
			Map 						hashParameters,
			ResourceBundle				errorBundle,
			CenRqHeaderData 			rqHeader,
			CencmbMuestrasConsumos	    cmbMuestraConsumo
	)throws Exception {

		List							listParam = new ArrayList();
		List							listParamSample = new ArrayList();
		CencmbParamTestCalidad  		cmbTest = null;
		// cmbComponente must not be null. Its consumption gives the company and group, and its
		// storage element code must parse as a long.
		CencmbConsumos 					cmbConsumo = CencmbConsumos.read(conn, cmbComponente.getNConsumos());
		long 							codGrupo = cmbConsumo.getCodGrupo();
		List							listParamTest = getParamTestCalidad(conn, cmbConsumo.getCodEmpresa(),
				Long.parseLong(cmbComponente.getCodElemAlmac()),
				codGrupo);
		long 							nMuestrasConsumos=0;
		
		//Se crean las muestras iniciales.
		if(cmbMuestraConsumo==null){
			nMuestrasConsumos = insertSample(conn, cmbComponente, errorBundle);
		}
		
		for (int i=0; i<listParamTest.size(); i++) {
			cmbTest = (CencmbParamTestCalidad) listParamTest.get(i);

			//Crea el parametro de calidad asociado al consumo, con su resultado informado o a null
			CencmbCalidadConsumos cmbCalidadConsumos = new CencmbCalidadConsumos();
			cmbCalidadConsumos.newId(conn);
			Double douResult = null;
			if (hashParameters.containsKey(Long.toString(cmbTest.getCodParametro()))) {
				douResult = (Double)hashParameters.get(Long.toString(cmbTest.getCodParametro()));
				cmbCalidadConsumos.setResultado(douResult);
			} else {
				cmbCalidadConsumos.setNullResultado();
			}	
			cmbCalidadConsumos.setCodParametro(cmbTest.getCodParametro());	
			cmbCalidadConsumos.setFecHorActExtended(new Date (new java.util.Date().getTime()));
			cmbCalidadConsumos.setNullNMuestrasConsumos();
			cmbCalidadConsumos.setNullNConsumos();
			cmbCalidadConsumos.setNConsumosCombMezcla(cmbComponente.getNConsumosCombMezcla());
			CenbdmMedidas	bdmMedidas = CenbdmMedidas.read(conn, cmbTest.getCodParametro());
			cmbCalidadConsumos.setCodUnidad(bdmMedidas.getCodUnidad());//Unidad en función del parámetro
			cmbCalidadConsumos.setNUsuario(idUser);
			cmbCalidadConsumos.insert(conn);
			listParam.add(cmbCalidadConsumos);
			
			// Without a sample, a copy with humidity factor 1 and no mixture link is placed on the
			// new sample.
			if(cmbMuestraConsumo==null){
				CencmbCalidadConsumos	cmbCalidad = cmbCalidadConsumos.copy();//clone
				cmbCalidad.newId(conn);
				cmbCalidad.setNullNConsumosCombMezcla();
				cmbCalidad.setNMuestrasConsumos(nMuestrasConsumos);
				cmbCalidad.setFactorHumedad(1D);
				cmbCalidad.insert(conn);
				listParamSample.add(cmbCalidad);
			}
		}

		// Humidity factors are calculated separately for the mixture rows and the sample rows.
		// Only the mixture rows are returned.
		CenCmbInterfazAnalysisOutLab.calculateHumidityFactorConsume(conn, listParam, hashParameters, rqHeader, errorBundle);
		if(!listParamSample.isEmpty()){
			CenCmbInterfazAnalysisOutLab.calculateHumidityFactorConsume(conn, listParamSample, hashParameters, rqHeader, errorBundle);
		}

		return listParam;
	}
	
	/**
	 * CONSUMOS
	 * Inserta las muestras de consumo.
	 * @param conn : conexión.
	 * @param cmbComponente : componentes de la mezcla.
	 * @param errorBundle : configuración de errores.
	 * @return long : muestras del consumo.
	 * @throws Exception : excepción.
	 */
	public static long insertSample(Connection conn,
			CencmbConsumosCombMezcla 	cmbComponente,
			ResourceBundle				errorBundle)
	throws Exception { 
		CencmbMuestrasConsumos	cmbMuestras = new CencmbMuestrasConsumos(); // Nueva muestra
		cmbMuestras.newId(conn);
		cmbMuestras.setNConsumosCombMezcla(cmbComponente.getNConsumosCombMezcla());
		cmbMuestras.setCodVersion(1);
		cmbMuestras.setCodLugarMuestreo("ALM");// Se muestrea en almacén.
		cmbMuestras.setTipoMuestra("NOR");// Muestra nueva.
		cmbMuestras.setNullCodLaboratorio();// Cod_laboratorio es null, porque no se ha enviado.
		String strCodeMuestra=CenCmbModifySampleAnalysisDelivery.getNewCode("IDENTIFIER_SAMPLE_DELIVERY",
				null, // csdm	
				0, // codCentral no se utiliza
				0, // numAlmacen, no se utiliza
				cmbComponente.getNConsumosCombMezcla(),// consumos componente
				cmbMuestras.getCodVersion(),
				conn, // conexion, no se hace commit.
				errorBundle);
		cmbMuestras.setCodMuestra(strCodeMuestra);	
		// The analysis code is generated from the sample code, so the sample code must be set
		// first.
		String strCodeAnalysis=CenCmbModifySampleAnalysisDelivery.getNewCode("IDENTIFIER_ANALYSIS_DELIVERY", 
				cmbMuestras.getCodMuestra(), 
				0, // codCentral no se utiliza
				0, // numAlmacen, no se utiliza
				cmbComponente.getNConsumosCombMezcla(),// consumos componente 
				cmbMuestras.getCodVersion(),
				conn, // conexion, no se hace commit.
				errorBundle); 
		cmbMuestras.setCodAnalisis(strCodeAnalysis);
		cmbMuestras.setFecAnalisis(new Date(new java.util.Date().getTime())); // A dia de hoy.
		cmbMuestras.setTipoAnalisis("ORD");// Tipo de análisis, ordinario y externo.
		cmbMuestras.setCodEjecAnalisis("LAB");// Codigo del ejecutor de análisis (Laboratorio), no del laboratorio.
		cmbMuestras.setCodEstado("ALA");// Estado, pendiente de análisis.
		cmbMuestras.setNullCantPonder();// Al insertar, cantidad ponderada a null 
		cmbMuestras.setSeleccionada("1");	
		cmbMuestras.setNUsuario(cmbComponente.getNUsuario());// Usuario identificador del ususario.	
		cmbMuestras.setFecHorActExtended(new Date(new java.util.Date().getTime()));// Fecha y hora de actualización
		cmbMuestras.insert(conn);
		// Returns the id assigned by newId. The row stays in the caller's transaction.
		return cmbMuestras.getNMuestrasConsumos();
	}
	
	/**
	 * CONSUMOS
	 * Devuelve los parámetros de calidad para poder crear los consumos.
	 * @param conn : conexión.
	 * @param company : código compañía.
	 * @param elemAlmac : código de almacén.
	 * @param codGrupo : código grupo.
	 * @return List : lista de parámetros de calidad.
	 * @throws SQLException : error BBDD.
	 */
	public static List getParamTestCalidad(Connection conn, long company, long elemAlmac, long codGrupo)throws SQLException{
		List 							listParam = new ArrayList();//List de todos los parametros de calidad

		StringBuffer 					strWhere = new StringBuffer(1000);
		strWhere.append("COD_EMPRESA").append(" = ").append(company);
		CenCmbBdiElements 				bdiElements = CenCmbBdiElements.getInstance(company);
		CenCmbStorageElements 			cmbElements  = bdiElements.getStorageElement(elemAlmac);

		// At aggregation level 1 only the fuel type is matched. At any other level the subtype
		// must match too.
		if(cmbElements.getNNivelAgr()==1L) {	
			strWhere.append(" AND ").append("COD_TIPO_COMBUSTIBLE").append(" = ").append(cmbElements.getNTipoCombustible());
		} else {
			strWhere.append(" AND ").append("COD_TIPO_COMBUSTIBLE").append(" = ").append(cmbElements.getNTipoCombustible());
			strWhere.append(" AND ").append("COD_SUBTIPO_COMBUSTIBLE").append(" = ").append(cmbElements.getNSubtipoCombustible());
		}
		long codCentral = bdiElements.getCodCentralByGroup(codGrupo);
		// Rows for the group's central and rows with no central both match.
		strWhere.append(" AND (").append("COD_CENTRAL_AGR").append(" = ").append(codCentral).append(" OR ").append("COD_CENTRAL_AGR IS NULL)");

		List 		vNivelAgr = CencmbDatosNivelAgr.search(conn, strWhere.toString(), "");
		long 		nDatosNivelAgr;
		List        vTestCalidad;

		// Only the first aggregation row and the first group test are used. If any step finds
		// nothing, or the test id is null, an empty list is returned.
		if(!vNivelAgr.isEmpty()){
			CencmbDatosNivelAgr 	cmbDatosNivelagr = (CencmbDatosNivelAgr)vNivelAgr.get(0);

			nDatosNivelAgr = cmbDatosNivelagr.getNDatosNivelAgr();

			strWhere = new StringBuffer(100);
			strWhere.append("COD_GRUPO").append(" = ").append(codGrupo);
			strWhere.append(" AND ").append("N_DATOS_NIVEL_AGR").append(" = ").append(nDatosNivelAgr);

			vTestCalidad = CencmbGruposTestCalidad.search(conn, strWhere.toString(), "");

			if(!vTestCalidad.isEmpty()){
				CencmbGruposTestCalidad cmbTestCalidad = (CencmbGruposTestCalidad)vTestCalidad.get(0);

				if(!cmbTestCalidad.isNullNTestCalidad()){
					String strFind = "N_TEST_CALIDAD = " + cmbTestCalidad.getNTestCalidad();
					// Parameters come back ordered by ORDEN, which fixes the order in which rows
					// are inserted.
					listParam = CencmbParamTestCalidad.search(conn, strFind, "ORDEN");
				}	
			}
		}

		return listParam;
	}
	
	/**
	 * Obtiene las tareas de recálculo de entregas y consumos, con el criterio de aceptación para cada parámetro de calidad
	 * @param conn : conexión.
	 * @param fecRatio : fecha del ratio.
	 * @param strElementAlmac : lista de elementos de almacenamiento.
	 * @param userId : Código del usuario.
	 * @param userName : Nombre de usuario.
	 * @param profileId : código perfil.
	 * @param sLanguaje : idioma.
	 * @param sCountry : código país.
	 * @param codCentral : código central.
	 * @param listUS: lista con los códigos de las unidades de suministro (si está vacía se cogen todas)
	 * @param listGroups: lista con los códigos de los grupos (si está vacía se cogen todas)
	 * @return List : lista de las tareas a realizar.
	 * @throws SQLException : excepción
	 * @throws BusinessRuleException : excepción
	 */
	public static List getTasks(Connection conn,
								Date fecRatio,
								String[] strElementAlmac,
								long userId,
								String userName,
								long profileId,
								String sLanguaje,
								String sCountry,
								long codCentral,
								List listUS,
								List listGroups)
								throws SQLException,
	BusinessRuleException {
		//Variables recalcular parámetros de calidad
		String 					nMuestrasConsumos = "";
		String 					codTipoCombus = "";
		String 					codSubtipoCombus = "";
		String 					codCombus = "";
		String 					codGrupo = "";
		String 					codLaboratorio = "";
		String 					typeTask = "";
		String 					nUnidadSumin = "";
		String 					nSumin = "";
		String 					nCombustible = "";
		String 					codParamPCS = "";
		Date   					dateDelivery = null;
		List					listTaskConsumes = new ArrayList();
		List					listTaskCon = new ArrayList();
		List					listTaskCons = new ArrayList();
		List					listTaskDeliveries = new ArrayList();
		List					listTaskDel = new ArrayList();
		List 					listParam = new ArrayList();
		ResultSet				rs = null;
		List					vResuls = new ArrayList();
		Vector					vArguments = new Vector();
		String					sMethodName = "CENCMB_SEND_LAB_RECALCULATE_PARAMETER";
		Map						hashTask = new Hashtable();
		GcqsQuerySystem		querySystem = null;
		
		try{
			//ENTREGAS
			List				vArgQuery = new Vector(3);
	        // Both blocks get the same three arguments: fecRatio, the last day of its month, and
	        // the storage element codes. The first block feeds the delivery result, the second the
	        // consumption result.
	        vArgQuery.add(CenCmbDate.getDateString(fecRatio));
	        vArgQuery.add(CenCmbDate.getDateString(CenCmbDate.lastDay(fecRatio)));
	        vArgQuery.add(strElementAlmac);
	              
	        vArguments.add(vArgQuery);
			
	        //CONSUMOS
			vArgQuery = new Vector(3);
	        vArgQuery.add(CenCmbDate.getDateString(fecRatio));
	        vArgQuery.add(CenCmbDate.getDateString(CenCmbDate.lastDay(fecRatio)));
	        vArgQuery.add(strElementAlmac);
	              
	        vArguments.add(vArgQuery);
			
	        querySystem = new GcqsQuerySystem(
	  				  		  				  sMethodName, 
	  				  		  				  vArguments, 
						                      userId, 
						                      userName, 
						                      profileId, 
						                      sLanguaje, 
						                      sCountry);

	        querySystem.setConnection(conn);
	        
	        querySystem.execute();
	        
	        // Results are read by position: get(0) for deliveries, get(1) for consumptions. Within
	        // each, element 1 holds the ResultSet.
	        vResuls = querySystem.getResults();

			if (!vResuls.isEmpty()) {//Hay resultados (entregas)
				List				aux = (List) vResuls.get(0);
				rs = (ResultSet)aux.get(1);

				if (rs != null) {
					listTaskDeliveries.add("1");//Entregas
					listTaskDeliveries.add(String.valueOf(1L));

					while (rs.next()) {
						dateDelivery 		= Date.valueOf(rs.getString("FECHA_ENTREGA"));
						codLaboratorio 		= rs.getString("COD_LABORATORIO");
						typeTask			= rs.getString("TIPO_REPETICION");
						nUnidadSumin  		= rs.getString("N_UNIDAD_SUMIN");
						nSumin	  			= rs.getString("N_SUMIN");
						nCombustible  		= rs.getString("N_COMBUSTIBLE");
						codParamPCS		  	= rs.getString("COD_PARAMETRO_PCS");

						// Maps repetition types to the action codes that findSamplesDel reads
						// back: OR to "1", RO to "3", RC to "2". Any other value passes unchanged,
						// and a null one throws NullPointerException.
						if(typeTask.equals("OR"))
							typeTask = String.valueOf(1L);
						if(typeTask.equals("RO"))
							typeTask = String.valueOf(3L);
						if(typeTask.equals("RC"))
							typeTask = String.valueOf(2L);

						// Only the first row for each delivery date and laboratory becomes a task,
						// so that row's supply unit, supply and fuel decide the acceptance
						// criteria sent for the pair. N_UNIDAD_SUMIN is parsed before the
						// empty-list test, so a null or non-numeric value throws
						// NumberFormatException.
						if((listUS.contains(new Long(nUnidadSumin))||listUS.isEmpty())&&!hashTask.containsKey(dateDelivery+"-"+codLaboratorio)) {
							hashTask.put(dateDelivery+"-"+codLaboratorio,""); //Para que no entre más de una vez por laboratorio

							List	listTasks = new ArrayList();
							listTasks.add(new Long(codCentral));
							listTasks.add(dateDelivery);
							listTasks.add(codLaboratorio);
							listTasks.add(typeTask);
							listTasks.add(CenCmbAnalysisInLab.getParamCorrecQualityDel(conn,fecRatio,Long.parseLong(nUnidadSumin),Long.parseLong(nSumin), 
									Long.parseLong(nCombustible), codCentral));//Criterio de aceptación para cada parámetro de calidad.
							listParam = new ArrayList();
							listParam.add(codParamPCS);
							listTasks.add(listParam);

							listTaskDel.add(listTasks);
						}
					}
					listTaskDeliveries.add(listTaskDel);
				}
			}
			
        	if (!vResuls.isEmpty()) {//Hay resultados (consumos)
				List				aux = (List) vResuls.get(1);
				rs = (ResultSet)aux.get(1);

				if (rs != null) {
					listTaskConsumes.add("1");//Consumos
					listTaskConsumes.add(String.valueOf(2L));

					while (rs.next()) {
						nMuestrasConsumos = rs.getString("N_MUESTRAS_CONSUMOS");//Puede que no haya muestras
						codTipoCombus = rs.getString("COD_TIPO_COMBUSTIBLE");
						codSubtipoCombus = rs.getString("COD_SUBTIPO_COMBUSTIBLE");
						codCombus = "";
						if(rs.getString("N_COMBUSTIBLE") != null){
							codCombus = rs.getString("N_COMBUSTIBLE");
						}
						codGrupo = rs.getString("COD_GRUPO");
						codParamPCS		  	= rs.getString("COD_PARAMETRO_PCS");
						
						// Consumption rows are not deduplicated: each row that passes the group
						// filter becomes its own task. COD_GRUPO is parsed even when the list is
						// empty.
						if(listGroups.contains(new Long(codGrupo))||listGroups.isEmpty()) {

							listTaskCon = new ArrayList();
							listTaskCon.add(nMuestrasConsumos);
							listTaskCon.add(CenCmbAnalysisInLab.getAllParamCorrecQualityCon(conn,codTipoCombus,codSubtipoCombus,codCombus,codGrupo,fecRatio));//Criterio de aceptación para cada parámetro de calidad.	
							listParam = new ArrayList();
							listParam.add(codParamPCS);
							listTaskCon.add(listParam);			 				

							listTaskCons.add(listTaskCon);
						}
					}
					listTaskConsumes.add(listTaskCons);
				}
			}
		} catch (GcqsQuerySystemException e) {
			// A query-system failure is printed and reported to the caller as SQLException, so no
			// partial task list is processed.
			e.printStackTrace();
			throw new SQLException(e.getMessage());
		} finally {
			rs = null;
			if (querySystem != null) {
				querySystem.closeStatements();
				querySystem = null;
			}
		}//finally

		// Shape of the return value: index 0 holds deliveries and index 1 consumptions. Each block
		// is ["1", type "1" or "2", task list], or empty when the query gave no ResultSet. A
		// delivery task is [central, date, laboratory, repetition code, criteria, [PCS
		// parameter]]. A consumption task is [sample id, criteria, [PCS parameter]].
		List listReturn = new ArrayList();
		listReturn.add(listTaskDeliveries);
		listReturn.add(listTaskConsumes);

		return listReturn;	
	}

	/**
	 * Lanza un acción que invoca la interfaz de laboratorio para recalcular los parámetros de calidad.
	 * @param lisDatas: tareas a realizar.
	 * @param rqHeader: datos transversales.
	 * @return List resultado de la interfaz
	 * @throws CenBusinessRuleException : excepción
	 * @throws SQLException : error BBDD.
	 */
	public static List callInterfaceModuleLab(List							lisDatas,
			CenRqHeaderData			rqHeader)
	throws CenBusinessRuleException, SQLException {
		long						llIdAction = 0;
		List						lArgumentValue = new ArrayList();
		List  						lArgumentName = new ArrayList(0);
		List						resultInterfaz = null;
		ResourceBundle				rB = rqHeader.getErrBundle();
		List                        lstResultValues = new ArrayList();
		
		
		Log.getInstance().trace("Buscando acciones...");

		List				lActions = CenbdtAcciones.search(rqHeader.getConn(),
				"COD_ACCION ='"+COD_ACTION_DATA_CMB+"'",
		"");

		// If no action row is found, the id stays 0 and executeAction is still called with it.
		if (!lActions.isEmpty()){
			CenbdtAcciones accionData = (CenbdtAcciones)lActions.get(0);
			llIdAction = accionData.getIdAccion();
			Log.getInstance().trace("Acción recuperada:"+llIdAction);
		}

		lArgumentValue.add(lisDatas);
		lArgumentName.add("DATA");
		
		try {
			resultInterfaz = CenBdiActionHelper.executeAction(rqHeader,
											llIdAction,
											"CMB",
											(ArrayList)lArgumentValue,
											(ArrayList)lArgumentName,
											"LAB");			
		} catch (CenActionNotImplementedException e) {
			// "Not implemented" and "not defined" share the configuration error key, and "not
			// allowed" has its own. Any other BusinessRuleException becomes code 100.
			Log.getInstance().error("[La accion '"+COD_ACTION_DATA_CMB+"' no esta implementada]");                             

			String key = CEN_ERR_CONF_ACTION;
			String message = rB.getString(key);

			throw Exception_helper.convertToCenBusinessRuleException(e, 1, key, message);
		} catch (CenActionNotDefinedException e) {
			Log.getInstance().error("[La accion '"+COD_ACTION_DATA_CMB+"' no esta definida]");	    		

			String key = CEN_ERR_CONF_ACTION;
			String message = rB.getString(key);

			throw Exception_helper.convertToCenBusinessRuleException(e, 1, key, message);
		} catch (CenActionNotAllowedException e) {
			Log.getInstance().error("[La accion '"+COD_ACTION_DATA_CMB+"' no esta permitida]");

			String key = CEN_ERR_INTERF_NOT_ALLOW;
			String message = rB.getString(key);

			throw Exception_helper.convertToCenBusinessRuleException(e, 1, key, message);
		} catch (BusinessRuleException e) {
			throw new CenBusinessRuleException(100, "1", e.getMessage());				
		} finally {
			// The header's error bundle is set back to the one read at entry, whatever
			// executeAction did with it.
			rqHeader.setErrBundle(rB);
		}
		
		// The values sit at result[0][0]. When either level is missing or empty, an empty list is
		// returned and callers loop zero times.
		if((resultInterfaz != null) && (!resultInterfaz.isEmpty())){//Resultado de la interfaz.
			ArrayList aResultado = (ArrayList)resultInterfaz.get(0);
			if ((aResultado != null) && (!aResultado.isEmpty())){
				lstResultValues = (ArrayList)aResultado.get(0);
			}
		}


		return lstResultValues;		
	}
	public void run(){
		Connection						conn = null;
		Pool							dbPool = null;
		long							lSequence = 0;
		long							lIdSecuencialCompany = 0;
		CenCmbBdiElements				bdiElem = null;
		
		logger.trace("EJECUTANDO EL THREAD de recálculo de parámetros de calidad laboratorios -----------------");	
		
		try {
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencom", this.getClass().getName());
			conn.setAutoCommit(false);
			
			objHeader.setConn(conn);
			
			// lCodCentral 0 is the batch mode, which walks every central/month flagged with
			// RECALCULAR_PCS = 1. Callers scheduling it must first set objHeader and lCompany
			// through the setters, because both are read here.
			if (lCodCentral == 0) {
				recalcParameters(objHeader, lCompany);
			} else {
				CenBdiSearchUserInfoData		objCenBdiSearchUserInfoData = CenBdiSearchUserInfoHelper.getUserInfoByModule(objHeader.getUser().getId(),"CMB");
				lIdSecuencialCompany = objCenBdiSearchUserInfoData.getIdSecuencialElementosEmpresa();
				bdiElem = CenCmbBdiElements.getInstance(lCompany);
				CenCmbCentrals objCentral = bdiElem.getCentral(lCodCentral);

				//Se crea una nueva conexion para poder guardar los errores antes de crear la conexion 
				//para el cálculo, por si se produce un error que luego se resetee la conexion.
				connProcess = dbPool.getConnection("dbcencom", this.getClass().getName());
	    		connProcess.setAutoCommit(false);

				try {
					// If the sequence cannot be read, lSequence stays 0 and the log entries are
					// written with it.
					lSequence = dbPool.getSequence("CENCMB_SEQ_ID_EJEC");
				} catch (SQLException e) {
					e.printStackTrace();
				}

				CenCmbGeneralCalc.guardarErrorProc(connProcess,
        		        		  objHeader.getUser().getId(),
        		        		  "INICIO recálculo PCS cenizas para la central  '" + objCentral.getSDescripcion() + "' y fecha " + CenCmbDate.getDateString(datFecha, "MM/yyyy"),
        		        		  lIdSecuencialCompany,
        		        		  strCodProceso,
        		        		  lSequence);		
				
				recalcParameters(objHeader, lCodCentral, datFecha, lCompany, objHeader.getErrBundle(),new ArrayList(),new ArrayList());

				CenCmbGeneralCalc.guardarErrorProc(connProcess,
						objHeader.getUser().getId(),
						"FIN recálculo PCS cenizas para la central  '" + objCentral.getSDescripcion() + "' y fecha " + CenCmbDate.getDateString(datFecha, "MM/yyyy"),
						lIdSecuencialCompany,
						strCodProceso,
						lSequence);		
			}
			
			// This is the only commit. Flag clears, result updates, and inserted samples and
			// quality rows all become visible together or not at all.
			conn.commit();
		} catch (Exception e){
			logger.trace("Error ejecutando método run");	
			e.printStackTrace();
			try{
				CenCmbGeneralCalc.guardarErrorProc(connProcess,
						objHeader.getUser().getId(),
						"Thread: Se ha producido un error al recalcular el PCS Ceniza.",
						lIdSecuencialCompany,
						strCodProceso,
						lSequence);
			} catch (Exception exc){
				e.printStackTrace();
			}
		} finally {
			try{
				if (conn != null){
					// After a successful commit this rollback has nothing left to undo. On failure
					// it discards the whole recalculation.
					conn.rollback();
				}
				if (connProcess!=null){
					connProcess.rollback();
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
			dbPool.freeConnection("dbcencom", "CenCmbRecalcParametersQuality.class", conn);
			dbPool.freeConnection("dbcencom", "CenCmbRecalcParametersQuality.class", connProcess);
			conn = null;
			connProcess = null;
		}
		
		logger.trace("END EJECUTANDO EL THREAD de recálculo de parámetros de calidad laboratorios-----------");	
	}
	public boolean isDaemon(){
		return false;
	}
	public void release(){
	}
	/**
	 * These setters write instance fields. Batch callers need both, because run() reads them.
	 */
	public void setObjHeader(CenRqHeaderData object){
		this.objHeader = object;
	}
	public void setlCompany(long company){
		this.lCompany = company;
	}
	
	/** Log de la aplicación */
	private static final Log logger = Log.getInstance();	
	
	/** Conexión */
	private Connection 		connProcess = null;

	/** Cabeceras transversales */
	private CenRqHeaderData 	objHeader = null;
	
	/** Codigo de la central a recalcular */
	private long lCodCentral = 0L; // todas las centrales
	
	/** Compañia */
	private long	lCompany = 0L;

	/** Fecha del cierre a recalcular */
	private Date	datFecha;

	/** Código de proceso al guardar los errores del proceso */
	private static final String strCodProceso = "RECALPAR";
}
