package com.cydenex.ocen.combustibles.domain.delivery;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.persistence.common.CencmbHistoricos;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbCalidadMuestras;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbCalidadResultados;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.servlets.delivery.IManagementSampleDeliveryRequest;
import com.cydenex.ocen.combustibles.servlets.delivery.ManagementSampleDeliveryRequestDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;

import isf.db.Pool;
import isf.domain.gcls.GclsRegisterBlock;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.gcss.GcssUser;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import org.w3c.dom.Document;

/**
 * <p>Clase CenCmbManagementSampleDelivery.java</p>
 * <p>Descripcion: Esta clase contiene la lógica de la gestion de la calidad y las muestras de analisis de una entrega.</p>
 */
public class CenCmbManagementSampleDelivery implements Service {
	private final String codEntity = "CENCMB_Lock_Delivery_Analysis_Quality";
	Log iLog = Log.getInstance();
	
	public Result execute(Request request) throws BusinessRuleException, Exception, InvalidResult, InvalidRequest{
		Result rs =  new ResultDOMImpl();
		
		// Obtener la petición
		Method method = request.getMethod();
		String methodName = null;

		// Obtener el ResourceBundle del idioma_pais
		java.util.ResourceBundle errorBundle = java.util.ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));

		// Tratar las peticiones
		methodName = method.getMethodName();

		Pool dbPool = null;
		Connection conn = null;
		try {
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencom",this.getClass().getName());
			conn.setAutoCommit(false);

			rs = saveSamplesDelivery(conn, request,errorBundle);

			conn.commit();
		} catch (SQLException eSQL) {
			try {conn.rollback();} catch (Exception e2) {e2.printStackTrace();}

			eSQL.printStackTrace();
			iLog.error(eSQL.getMessage());
			// Loguear el error
			iLog.trace(CenCmbError.getString(errorBundle,"ErrorModifingDelivery"));
			throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorModifingDelivery"),1L);
		
		} catch (Exception e) {
			try {conn.rollback();} catch (Exception e2) {e2.printStackTrace();}
			e.printStackTrace();
			iLog.error(e.getMessage());
			throw e;

		} finally {
			// Liberar la conexión
			dbPool.freeConnection("dbcencom",this.getClass().getName(),conn);
			conn = null;
		}

		rs.setMethod(method);

		return rs;
	}


	/**
	 * Metodo que guarda los datos de la entrega, calidad y muestras
	 * @param conn  Conexion
	 * @param request Peticion (servlet)
	 * @param errorBundle Mensajes de error
	 * @return resultado
	 * @throws InvalidResult invalid
	 * @throws InvalidRequest invalid
	 * @throws BusinessRuleException negocio
	 * @throws Exception error
	 */
	@SuppressWarnings("unchecked")
	public ResultDOMImpl saveSamplesDelivery(Connection conn, Request request, ResourceBundle errorBundle) throws InvalidResult, InvalidRequest, BusinessRuleException,Exception 
	{

		Date datActualTime = new Date (new java.util.Date().getTime());
		Language language =request.getLanguage();
		Country country = request.getCountry();
		String strCodEstado="";
		String strObservaciones="";
		long nUsuario=request.getUser().getId();
		Log log = Log.getInstance();
		log.trace("Delivery:managementSampleDelivery ->Start");

		//  Variables de la entrega
		IManagementSampleDeliveryRequest.DeliveryDataList deliveryList;
		IManagementSampleDeliveryRequest.DeliveryDataList.DeliveryData delivery = null;
		Long entNEntregas;
		Long entCodVersion;
		Long entOptimistLock;
		String entSeleccionado;
		String action,actionQuality;
		long nEntregasLote=0;
		long lIdcompany;
		Vector data ;
		CencmbEntregas cmbEntregasRead = null;
		boolean hasLotQuality;

		ResultDOMImpl rs = new ResultDOMImpl();
		ManagementSampleDeliveryRequestDOMImpl rq =(ManagementSampleDeliveryRequestDOMImpl)request;
		try {
			rq.validateMandatoryFields();
		} catch (MissingMandatoryFieldException e) {
			throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorMissingMandatoryField"),1);
		} catch (InvalidValueFormatException e) {
			throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorInvalidValueFormat"), 1);
		}

		deliveryList = rq.getDeliveryDataList();
		delivery = deliveryList.getDeliveryData(0);
			

		if (delivery==null) {
			log.trace(CenCmbError.getString(errorBundle, "ErrorMissingMandatoryField"));
			throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorMissingMandatoryField"),1);
		}
		
		entNEntregas = delivery.getNEntregas();
		entCodVersion = delivery.getCodVersion();
		entOptimistLock = delivery.getOptimistLock();
		entSeleccionado = delivery.getSeleccionado();
		action = delivery.getAction();
		actionQuality = delivery.getActionQuality();
		
		// Obtenemos el codigo de empresa por el usuario		
		CenBdiSearchUserInfoData userData = CenBdiSearchUserInfoHelper.getUserInfoByModule(rq.getUser().getId(),"CMB");
		lIdcompany = (long)new Long(userData.getCodEmpresa()).longValue();
		
		String actFuncionalidadVentas = CenCmbParamFuncComb.getParamStringByCompany(conn, lIdcompany, "FUNCIONALIDAD_VENTAS", errorBundle);
		if ((actFuncionalidadVentas == null) || (actFuncionalidadVentas.equals(""))){
			actFuncionalidadVentas="N";
		}
		String updateSaleQualityAfterModif = CenCmbParamFuncComb.getParamStringByCompany(conn, lIdcompany, "UPDATE_SALE_QUALITY_AFTER_MODIF", errorBundle);
		if ((updateSaleQualityAfterModif == null) || (updateSaleQualityAfterModif.equals(""))){
			updateSaleQualityAfterModif="N";
		}
		

		data = CencmbEntregas.search(conn,"n_entregas = "+String.valueOf(entNEntregas)+" and cod_version= "+String.valueOf(entCodVersion), "");
		
		if(data.size()>0){
			cmbEntregasRead = (CencmbEntregas)data.firstElement();
			strCodEstado=cmbEntregasRead.getCodEstado();
			nEntregasLote=cmbEntregasRead.getNEntregasLote();
		}

		if (action!=null && action.equals("M")) {

			if(data.size() <=  0){
				log.trace(CenCmbError.getString(errorBundle, "ErrorRegisterNotFoundInDatabase"));
				throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorRegisterNotFoundInDatabase"),1);
			}
			cmbEntregasRead.setCodTipoCalidad(entSeleccionado);
			cmbEntregasRead.setOptimistLock(entOptimistLock);
			cmbEntregasRead.setNUsuario(nUsuario);
			cmbEntregasRead.setFecHorActExtended(datActualTime);
			cmbEntregasRead.update(conn);
		}

		IManagementSampleDeliveryRequest.QualityDataList qualityList = rq.getQualityDataList();
		IManagementSampleDeliveryRequest.QualityDataList.QualityData quality = null; 
		CenCmbCommonQualityDeliveryProcess calidad = new CenCmbCommonQualityDeliveryProcess(conn,entNEntregas.longValue(),entCodVersion.longValue(),language.toString(),country.toString(),nUsuario);
		boolean linkFrame =	CenCmbCommonDeliveryProcess.isFirstFrame(conn, entNEntregas.longValue(),entCodVersion.longValue(), errorBundle);
			
		if (actionQuality!=null && actionQuality.equals("M")) {
			String strCodIncumpCalidad;
			List<CencmbCalidadResultados> listCalidadResultados  = new ArrayList<CencmbCalidadResultados>();
			int numQualityDataList = qualityList.getQualityDataCount();
			for(int indexQualityDataList = 0; indexQualityDataList < numQualityDataList ; indexQualityDataList++){
				quality = qualityList.getQualityData(indexQualityDataList);
		
				if (quality== null){
					log.trace(CenCmbError.getString(errorBundle, "ErrorMissingMandatoryField"));
					throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorMissingMandatoryField"),1);
				}
		
				// Recoger las variables de un campo Quality
				Long calNCalidadResultados = quality.getNCalidadResultados();
		
		
				// Si el ID del registro es NULL creamos un nuevo registro en BBDD para insertar y sino obtenemos el ID para actualizarlo
				CencmbCalidadResultados cmbCalidadResultados = new CencmbCalidadResultados();
				if (calNCalidadResultados == null) cmbCalidadResultados.newId(conn);
				else {
					cmbCalidadResultados = CencmbCalidadResultados.read(conn, calNCalidadResultados);
					if(cmbCalidadResultados == null){
						log.trace(CenCmbError.getString(errorBundle,"ErrorRegisterNotFoundInDatabase"));
						throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorRegisterNotFoundInDatabase"),1);
					}
					cmbCalidadResultados.setOptimistLock(quality.getOptimistLock());
				}
		
		
				// Guardar unas variables de la entrega pasada como PADRE
				cmbCalidadResultados.setNEntregas(entNEntregas);
				cmbCalidadResultados.setCodVersion(entCodVersion);
		
				// Guardar las demas variables del registro
				cmbCalidadResultados.setCodParametro(quality.getParametro());
				cmbCalidadResultados.setCodUnidad(quality.getUnidad());
				cmbCalidadResultados.setFactorHumedad(quality.getFactor());
				if (quality.getValorMax()!=null) {
					cmbCalidadResultados.setResultado(quality.getValorMax());
				} else {
					cmbCalidadResultados.setNullResultado();
				}
		
		
				cmbCalidadResultados.setNUsuario(nUsuario);
				cmbCalidadResultados.setFecHorActExtended(datActualTime);
				
				// Calcular si hay una posible penalizacion
		
				if((quality != null)&& (quality.getValorMax() != null) && (quality.getParametro() != null) && linkFrame) {
					strCodIncumpCalidad = calidad.getBreachOfContract(cmbEntregasRead.getNUnidadSumin(), cmbEntregasRead.getNMarcosEntrega(), quality.getValorMax(), quality.getParametro(), conn, errorBundle);
					if (strCodIncumpCalidad == null){
						cmbCalidadResultados.setNullCodIncumplimientoCalidad();
					}
					else{
						cmbCalidadResultados.setCodIncumplimientoCalidad(strCodIncumpCalidad);
					}
				}
		
				// Si el ID del registro es NULL insertamos uno nuevo y sino se modifica el existente.
				if (calNCalidadResultados == null){
					cmbCalidadResultados.insert(conn);
				}
				else{
					cmbCalidadResultados.update(conn);
				}
				listCalidadResultados.add(cmbCalidadResultados);		
			}
			if(actFuncionalidadVentas.equals("S") && updateSaleQualityAfterModif.equals("S")){
				updateSamplesSales(conn,cmbEntregasRead, listCalidadResultados, nUsuario,errorBundle);
			}
		}

		// Llamada al metodo para insertar/modificar/eliminar las muestras (tabla de muestras)	
		Hashtable registryNewKeys = new Hashtable();
		actualizeSampleData(rq, errorBundle, conn,entNEntregas,entCodVersion,registryNewKeys);
		// Llamada al metodo para insertar/modificar los parametros (tabla de resultados)	
		actualizeSampleParamData(rq, errorBundle, conn, registryNewKeys);
		hasLotQuality = calidad.recalculateLoteQuality();
		
		
		if(strCodEstado.equals("LEV")){
			String strUF="";
			// Obtenemos el login del usuario
			Vector vUser = GcssUser.search(conn,"USER_ID = "+nUsuario,"");
			if(vUser.size()>0){
				strUF = ((GcssUser)vUser.elementAt(0)).getLoginName();
			}

			// Obtenemos el ultimo registro del historico
			CencmbHistoricos cmbHistoricos = CenCmbSaveHistoric.getHistorico(conn,"ENT",entNEntregas.longValue(),entCodVersion.longValue());
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
			String strDate = simpleDateFormat.format(datActualTime);
			if (cmbHistoricos!=null)
			{
				cmbHistoricos.setNUsuario(nUsuario);
				cmbHistoricos.setFecHorActExtended(datActualTime);
				
				strObservaciones=cmbHistoricos.getObservaciones()+"\r"+errorBundle.getString("modifyQualityBy")+" "+strUF+". " +strDate+ "." ;
				if(strObservaciones.length()<=500)
				{
					cmbHistoricos.setObservaciones(strObservaciones);
				}
				cmbHistoricos.update(conn);
			}
			// Calculamos las calidades de los lotes
			if (nEntregasLote>0)CenCmbCommonQualityDeliveryProcess.calculateFactLotQuality(conn,nEntregasLote,language.toString(),country.toString(),nUsuario);
		}   
		
		CencmbEntregas cmbEntregas = CencmbEntregas.read(conn, entNEntregas, entCodVersion);
		if (!cmbEntregas.getCodEstado().equals("PEN")) {	
		checkStateDelivery(conn, entNEntregas, entCodVersion,errorBundle, strCodEstado, nUsuario,language.toString(),country.toString(),hasLotQuality,iLog);
		}	
		iLog.trace("Delivery:managementSampleDelivery  ->End with Sucess");
		return rs;

	}
	
	public static void updateSamplesSales (Connection conn, CencmbEntregas cmbEntrega, List<CencmbCalidadResultados> listCalResEntrega, long nUser, ResourceBundle errorBundle) throws SQLException,GcgcCorruptedRegisterException{
		String strWhere="";
		List<CencmbMarcosEntrega> listMarcosVenta;
		List<CencmbEntregas> listVentas ;
		List<CencmbCalidadResultados> listQualityVenta;
		strWhere = "N_MARCO_ANT = " + cmbEntrega.getNMarcosEntrega() + " AND COD_TIPO_MARCO = '" + "VE" + "'";
		// Buscamos los marcos de venta  
		listMarcosVenta = CencmbMarcosEntrega.search(conn,strWhere,"");
		// Recorremos todos los marcos de venta  
		// para actualizar las posibles ventas que tiene el marco
		for (CencmbMarcosEntrega cmbMarcoVenta: listMarcosVenta){
			strWhere =  "N_MARCOS_ENTREGA = " + cmbMarcoVenta.getNMarcosEntrega()
						+ " AND FEC_REGUL IS NULL";
			//Selecciono las ventas asociadas al marco de entrega.	   		   		
			listVentas = CencmbEntregas.search(conn, strWhere, "");
			// Recorremos todos las ventas del marco
			for(CencmbEntregas venta : listVentas){
				// Recorremos la calidad de la venta
				strWhere =  "N_ENTREGAS = " + venta.getNEntregas()
							+ " AND COD_VERSION = " + venta.getCodVersion();
							
				listQualityVenta = CencmbCalidadResultados.search(conn, strWhere, "");
				// Recorremos todos la calidad de la venta
				for(CencmbCalidadResultados calResVenta : listQualityVenta){
					boolean find= false;
					CencmbCalidadResultados calResEntrega;
					for(int i=0; (i < listCalResEntrega.size()) && (find == false); i++){
						calResEntrega = listCalResEntrega.get(i);
						// Obtenemos la entrega con el mismo parametro
						if (calResEntrega.getCodParametro()==calResVenta.getCodParametro()){
							find = true;
							calResVenta.setFactorHumedad(calResEntrega.getFactorHumedad());
							calResVenta.setResultado(calResEntrega.getResultado());
							calResVenta.setNUsuario(nUser);
							calResVenta.setFecHorActExtended(new Date(new java.util.Date().getTime()));
							// Modificamos la calidad de la venta
							calResVenta.update(conn);
							Log.getInstance().trace("Actualizada Calidad de la Venta "+  venta.getNEntregas() + " con la Calidad de la Entrega " + cmbEntrega.getNEntregas());
						}
					}
				}
			}
		}
	}	
	
	

	/**
	 * Si la entrega pertenece al primer marco y no esta en estado LEV, actualiza su estado,
	 * recalcula las penalizaciones de la entrega (y del lote si lo tiene) y recalcula las existencias.
	 * @param conn Conexion
	 * @param nEntregas Entrega
	 * @param codVersion Version
	 * @param errorBundle Mensaje de error
	 * @param strCodEstado Estdo
	 * @param nUsuario Usuario
	 * @param language Idioma
	 * @param country PAis
	 * @param hasLotQuality Calidad
	 * @param log Log
	 * @throws Exception error
	 */
	public static void checkStateDelivery (Connection conn, long nEntregas, long codVersion,ResourceBundle errorBundle, String strCodEstado, long nUsuario, String language,String country,boolean hasLotQuality, Log log) throws Exception {
		Vector vDatasRecalculate=new Vector();
		Hashtable hashTable = new Hashtable();
		Hashtable hashTableVector = new Hashtable();
		
		if (CenCmbCommonDeliveryProcess.isFirstFrame(conn, nEntregas,codVersion, errorBundle)==true){
			if(!strCodEstado.equals("LEV")){
				CenCmbCommonStatusDeliveryProcess status = new CenCmbCommonStatusDeliveryProcess(conn, nEntregas,codVersion,language,country,nUsuario);
		    	
				status.deliveryStatusUpdate();
		        boolean hasLote= status.hasDeliveryLote(nEntregas,codVersion, errorBundle);
		        CencmbEntregas cmbEntregas = CencmbEntregas.read(conn, nEntregas, codVersion);
		        if(cmbEntregas == null) 
		        	throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorRegisterNotFoundInDatabase"),1);
		        	
		        if ( hasLote == true && hasLotQuality==true){
		        	long nUnidadSumin = cmbEntregas.getNUnidadSumin();
		        	status.LotStatusUpdate(cmbEntregas.getNEntregasLote(), nUnidadSumin,false);
		        }
		        CenCmbCommonQualityDeliveryProcess.calculateDeliveryPunishment(conn, nEntregas, codVersion,"PUN", language.toString(),country.toString(),nUsuario );
				if ( hasLote == true && hasLotQuality==true){
					
		        	CenCmbCommonQualityDeliveryProcess.calculateDeliveryPunishment(conn, cmbEntregas.getNEntregasLote(), cmbEntregas.getCodVersionLote(),"LOT", language.toString(),country.toString(),nUsuario );
		        }
		        
		        CenCmbCommonQuantityDeliveryProcess quantity = new CenCmbCommonQuantityDeliveryProcess(conn, nEntregas,codVersion, language.toString(),country.toString(),nUsuario);
		        if ( hasLote == true){
		        	quantity.recalculateLotQuantity();
		        }
		        vDatasRecalculate.add(new Long(cmbEntregas.getCodAlmacen()));
		        vDatasRecalculate.add(new Long(cmbEntregas.getCodUnidadExist()));
		        vDatasRecalculate.add(cmbEntregas.getCodTermEnCon());
		        if(hasLote == true){
		            Vector vcmbEntregas = new Vector();
					String strWhere="N_ENTREGAS_LOTE = ";
					strWhere = strWhere+cmbEntregas.getNEntregasLote()+" AND FEC_REGUL IS NULL ";
					vcmbEntregas = CencmbEntregas.search(conn,strWhere,"");
					for (int i=0;i<vcmbEntregas.size();i++){
						cmbEntregas=(CencmbEntregas)vcmbEntregas.elementAt(i);
                    	hashTable = CenCmbCommonQuantityDeliveryProcess.updateHashStoreElement(cmbEntregas.getCodElemAlmac(),CenCmbDate.getDate(cmbEntregas.getFechaRecalculo()),hashTable);
        				hashTableVector = CenCmbCommonQuantityDeliveryProcess.updateHashFrameVector(cmbEntregas.getNMarcosEntrega(),cmbEntregas.getNUnidadSumin(),CenCmbDate.getDate(cmbEntregas.getFechaRecalculo()),hashTableVector);
		            }
		        }else{
                 	hashTable = CenCmbCommonQuantityDeliveryProcess.updateHashStoreElement(cmbEntregas.getCodElemAlmac(),CenCmbDate.getDate(cmbEntregas.getFechaRecalculo()),hashTable);
        			hashTableVector = CenCmbCommonQuantityDeliveryProcess.updateHashFrameVector(cmbEntregas.getNMarcosEntrega(),cmbEntregas.getNUnidadSumin(),CenCmbDate.getDate(cmbEntregas.getFechaRecalculo()),hashTableVector);
		        }
       			CenCmbCommonQuantityDeliveryProcess.recalculateExistences(hashTable, hashTableVector,  conn,vDatasRecalculate, nUsuario, log, errorBundle);	       			
			}        
		}
	}
	
	
	public void actualizeSampleData(ManagementSampleDeliveryRequestDOMImpl rq, ResourceBundle errorBundle, Connection conn,long nEntregas, long codVersion, Hashtable registryNewKeys) throws BusinessRuleException, Exception {
		Date actualTime = new Date(new java.util.Date().getTime());
		long usuario = rq.getUser().getId();
		Locale locale=null;
		Language language =rq.getLanguage();
		Country country = rq.getCountry(); 
		
		
		ResourceBundle resourcebundleLock = null;
		GclsRegisterBlock gcls = new GclsRegisterBlock();
		ResultLockRegisterDOMImp lock = new ResultLockRegisterDOMImp();
		ResultDOMImpl rsUnlock = new ResultDOMImpl();
		String resultLock ="";
		Log log = Log.getInstance();
		locale= new Locale(language.getLanguageCode(),country.getCountryCode());
		resourcebundleLock =ResourceBundle.getBundle("isf.domain.gcls.GclsRegisterBlockBundle", locale);
		String entityID = CenCmbInsertMassResultAnalysisDelivery.formar_numerico_lock(nEntregas,codVersion);
		


		try{
			lock=(ResultLockRegisterDOMImp) gcls.lockRegister(codEntity,entityID,"1000000",Long.toString(usuario),rq.getUser().getName(),"managementSampleDelivery",locale,resourcebundleLock);
			Document documentXml = lock.getDocument();
			resultLock = DOMHelper.getValueFromNode(documentXml,"indLocked");
			if (resultLock.equals("false")){
					throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorRegisterLockByOtherUser"),1);	
			}
			
		//Eliminación de registro muestras "SamplesDelete" (tabla de muestras)
		IManagementSampleDeliveryRequest.SamplesDeleteDataList samplesDeleteList = rq.getSamplesDeleteDataList();
		IManagementSampleDeliveryRequest.SamplesDeleteDataList.SamplesDeleteData samplesDelete = null;
		int numSamplesDeleteDataList = samplesDeleteList.getSamplesDeleteDataCount();
		for(int indexSamplesDeleteData = 0; indexSamplesDeleteData < numSamplesDeleteDataList ; indexSamplesDeleteData++){
			
			samplesDelete = samplesDeleteList.getSamplesDeleteData(indexSamplesDeleteData);
			if (samplesDelete==null){
				log.trace(CenCmbError.getString(errorBundle, "ErrorMissingMandatoryField"));
				throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorMissingMandatoryField"),1);
			}
			
			// Recoger las variables de un campo samplesDelete (eliminaciones)
			Long nCalidadMuestrasCM = samplesDelete.getNCalidadMuestras();
			Long idOptimistLockCM = samplesDelete.getOptimistLock();
		
			//Realizar la eliminación
			CencmbCalidadMuestras cmbCalidadMuestras = new CencmbCalidadMuestras();
			
			if(nCalidadMuestrasCM!=null && nCalidadMuestrasCM>0){
				cmbCalidadMuestras.setNCalidadMuestras(nCalidadMuestrasCM);
				cmbCalidadMuestras.setOptimistLock(idOptimistLockCM);
				cmbCalidadMuestras.delete(conn);
					
			}
		}
		
		//actualización/alta registro muestras (tabla de muestras)
		// Array en el que se almacena la lista de id de clave principal de muestras
		// nuevas a crear, y sus correspondientes id generados de muestras.
		Hashtable newSamplesIds = new Hashtable();
		IManagementSampleDeliveryRequest.SamplesDataList samplesDataList;
		IManagementSampleDeliveryRequest.SamplesDataList.SamplesData samplesData = null;
		samplesDataList = rq.getSamplesDataList();
		int numSamplesDataList = samplesDataList.getSamplesDataCount();
		for(int indexSamplesData = 0; indexSamplesData < numSamplesDataList ; indexSamplesData++){
			
			samplesData = samplesDataList.getSamplesData(indexSamplesData);
			if (samplesData==null){
				log.trace(CenCmbError.getString(errorBundle, "ErrorMissingMandatoryField"));
				throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorMissingMandatoryField"),1);
			}
			
			String paramAction=samplesData.getAction();
			
			// Recoger las variables de un campo samplesData (alta/modificación)
			CencmbCalidadMuestras cmbCalidadMuestras = new CencmbCalidadMuestras();
			Long nCalidadMuestrasCM= samplesData.getNCalidadMuestras();

			
			// Si el ID principal de muestras es una "nueva" clave (precedida del signo negativo)
			// es una inserción, y sino es una actualización.
			if(nCalidadMuestrasCM < 0){
				
				// Generamos un nuevo ID principal para la nueva entidad
				cmbCalidadMuestras.newId(conn);
				
				// Primer paso: obtenemos el código de muestra a
				// almacenar, y las muestras y los análisis se
				// generan de dos modos diferentes:
				// Muestras:
				//   - En nuevas muestras se generan automáticamente en
				//     el servidor mediante la constante identificador:
				//     IDENTIFIER_SAMPLE_DELIVERY.
				//   - En el resto se obtiene el código
				//     de la muestra del campo samplesData "CodMuestra".
				// Análisis:
				//   - Se generan automáticamente en el servidor
				//     mediante la constante identificador:
				//     IDENTIFIER_ANALYSIS_DELIVERY.
				String sampleCode = "";
				if(paramAction!=null && paramAction.equals("N")){
					sampleCode = getNewCode(
							"IDENTIFIER_SAMPLE_DELIVERY",
							null,
							nEntregas,codVersion,
							conn,
							errorBundle);
					// Guardamos el nuevo código generado para cada
					// clave de entrada del servicio, para reutilizarlo en sus análisis.
					newSamplesIds.put(samplesData.getCodMuestra(), sampleCode);
				}
				else {
					String sampleId = (String)newSamplesIds.get(samplesData.getCodMuestra());
					if (sampleId != null) sampleCode = sampleId;
					else
						sampleCode = samplesData.getCodMuestra();
				}
				cmbCalidadMuestras.setCodMuestra(sampleCode);
				
				// Segundo paso: obtener el código de análisis a guardar
				String analysisCode = getNewCode(
						"IDENTIFIER_ANALYSIS_DELIVERY",
						sampleCode,
						nEntregas,codVersion,
						conn,
						errorBundle);
								
				cmbCalidadMuestras.setCodAnalisis(analysisCode);
				
				// Guardar unas variables de la entrega pasada como PADRE
				cmbCalidadMuestras.setNEntregas(nEntregas);
				cmbCalidadMuestras.setCodVersion(codVersion);
			}
			else{
				// Obtenemos los datos del registro de BBDD
				cmbCalidadMuestras = CencmbCalidadMuestras.read(conn,nCalidadMuestrasCM);
				if (cmbCalidadMuestras == null) {
					iLog.trace(CenCmbError.getString(errorBundle,"ErrorRegisterNotFoundInDatabase"));
					throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorRegisterNotFoundInDatabase"),1);			
				}
				
				// Obtener el OptimistLock para la modificación
				Long idOptimistLockCM = samplesData.getOptimistLock();
				cmbCalidadMuestras.setOptimistLock(idOptimistLockCM);
				
				// Guardar el código de muestra
				String sampleCode = samplesData.getCodMuestra();
				cmbCalidadMuestras.setCodMuestra(sampleCode);
				String analysisCode = samplesData.getCodAnalisis();
				cmbCalidadMuestras.setCodAnalisis(analysisCode);
			}

			// Guardar todas las demas variables del registro
			cmbCalidadMuestras.setTipoMuestra(samplesData.getTipoMuestra());
			cmbCalidadMuestras.setTipoAnalisis(samplesData.getTipoAnalisis());
			cmbCalidadMuestras.setCodLugarMuestreo(samplesData.getLugarMuestreo());
			cmbCalidadMuestras.setCodEjecAnalisis(samplesData.getEjecucionAnalisis());
			cmbCalidadMuestras.setCodEstado(samplesData.getEstadoAnalisis());
			cmbCalidadMuestras.setFecAnalisis(new Date(samplesData.getFechaAnalisis().getTime()));
			String seleccionadaCM= samplesData.getSelected();
			if(seleccionadaCM != null){
				cmbCalidadMuestras.setSeleccionada(seleccionadaCM);
			}	
			else{
				cmbCalidadMuestras.setNullSeleccionada();
			}
			
			//si se guarda con valor agregar el valor si no poner nulo
			if(samplesData.getCodLaboratorio()!= null){
				cmbCalidadMuestras.setCodLaboratorio(samplesData.getCodLaboratorio());
			}
			else{
				cmbCalidadMuestras.setNullCodLaboratorio();
			}
			
			//si se guarda con valor agregar el valor si no poner nulo
			Double cantPonderCM = samplesData.getCantPonder();
			if(cantPonderCM != null){
				cmbCalidadMuestras.setCantPonder(cantPonderCM);
			}
			else{
				cmbCalidadMuestras.setNullCantPonder();
			}
			//Agregar el valor tambien para el peso de la muestra si se inserta el valor ponder
			if(samplesData.getCodLaboratorio() != null  && cantPonderCM != null ){
				cmbCalidadMuestras.setPesoMuestra(cantPonderCM);
			}
			

			// Si el ID principal de muestras es una "nueva" clave (precedida del signo negativo)
			// es una inserción, y sino es una actualización.
			if(nCalidadMuestrasCM < 0){
				cmbCalidadMuestras.setNUsuario(usuario);
				cmbCalidadMuestras.setFecHorActExtended(actualTime);
				cmbCalidadMuestras.insert(conn);
				registryNewKeys.put(String.valueOf(nCalidadMuestrasCM), new Long(cmbCalidadMuestras.getNCalidadMuestras()));

			}
			else{
				cmbCalidadMuestras.setNUsuario(usuario);
				cmbCalidadMuestras.setFecHorActExtended(actualTime);
				cmbCalidadMuestras.update(conn);
				
				if(paramAction!=null && paramAction.equals("M")){
					registryNewKeys.put(String.valueOf(nCalidadMuestrasCM), new Long(cmbCalidadMuestras.getNCalidadMuestras()));
				}
			}
			
		}
		
		}
		finally{
			rsUnlock = (ResultDOMImpl)gcls.unlockRegister(codEntity,entityID,Long.toString(usuario),resourcebundleLock);		
		}
	}
	
	public void actualizeSampleParamData(ManagementSampleDeliveryRequestDOMImpl rq, ResourceBundle errorBundle, Connection conn, Hashtable registryNewKeys) throws BusinessRuleException, Exception {
		Date datActualTime = new Date(new java.util.Date().getTime());
		long nUsuario = rq.getUser().getId();
		
		
		// Bucle para insertar/modificar los parametros
		// (tabla de resultados)
		IManagementSampleDeliveryRequest.ParamDataList paramList = rq.getParamDataList();
		IManagementSampleDeliveryRequest.ParamDataList.ParamData params = null;
		int numParamDataList = paramList.getParamDataCount();
		for(int indexParamDataList = 0; indexParamDataList < numParamDataList ; indexParamDataList++){
			params = paramList.getParamData(indexParamDataList);
			if(params==null){
				iLog.trace(CenCmbError.getString(errorBundle,"ErrorMissingMandatoryField"));
				throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorMissingMandatoryField"),1);
			}
			
			// Recoger las variables de un campo ParamData
			Long nCalidadResultados = params.getNCalidadResultados();
			Long nCalidadMuestras = params.getNCalidadMuestras();
			
			

			// Si el ID del registro es NULL creamos un nuevo registro en BBDD para insertar y sino obtenemos el ID para actualizarlo
			CencmbCalidadResultados cmbCalidadResultados = new CencmbCalidadResultados();
			Long nCalidadMuestrasCR = (Long)registryNewKeys.get(nCalidadMuestras.toString()); 
			
			if(nCalidadMuestrasCR != null){
				if (nCalidadResultados == null){
					cmbCalidadResultados.newId(conn);
					
					// El Id_padre para el alta de la nueva entidad referente al resultado es el nuevo ID de la entidad de muestras.
					cmbCalidadResultados.setNCalidadMuestras(nCalidadMuestrasCR);
				}
				else {
					cmbCalidadResultados = CencmbCalidadResultados.read(conn, nCalidadResultados);
					if(cmbCalidadResultados == null){
						iLog.trace(CenCmbError.getString(errorBundle,"ErrorRegisterNotFoundInDatabase"));
						throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorRegisterNotFoundInDatabase"),1);
					}
					cmbCalidadResultados.setOptimistLock(params.getOptimistLock());
				}			
				
	
				// Obtener el CodParametro, Factor de Humedad y Unidad
				cmbCalidadResultados.setCodParametro(params.getParametro());
				cmbCalidadResultados.setFactorHumedad(params.getFactor());
				cmbCalidadResultados.setCodUnidad(params.getUnidad());
	
				// Obtener el resultado si aparece
				if (params.getValorMax()!=null) {
					cmbCalidadResultados.setResultado(params.getValorMax());
				} else {
					cmbCalidadResultados.setNullResultado();
				}
	
				cmbCalidadResultados.setNUsuario(nUsuario);
				cmbCalidadResultados.setFecHorActExtended(datActualTime);
				
	
				// Si el ID del registro es NULL insertamos uno nuevo y sino se modifica el existente.
				if (nCalidadResultados == null){
					cmbCalidadResultados.insert(conn);
				}	
				else{
					cmbCalidadResultados.update(conn);
				}
			}		
		}
		
	}
	
	/**
	 *  Genera un nuevo código de muestra o de análisis para la entrega.
	 *  @param strEntityType El identificador utilizado para la generación
	 *  del código.
	 *  @param strCodMuestra Código de la muestra (para los análisis), o <code>null</code>.
	 *  @param lonNEntregas Entrega
	 *  @param lonCodVersion Version
	 *  @param conn Conexion
	 *  @param errorBundle Errores
	 *  @return El nuevo código de muestra o análisis a almacenar.
	 *  @throws Exception Error
	 */
	public String getNewCode(String strEntityType, String strCodMuestra, long lonNEntregas,long lonCodVersion, Connection conn,ResourceBundle errorBundle) throws Exception
	{
		return CenCmbModifySampleAnalysisDelivery.getNewCode(strEntityType,strCodMuestra,lonNEntregas,0,0,lonCodVersion, conn,errorBundle);		
	}
}
