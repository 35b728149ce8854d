package com.cydenex.ocen.combustibles.domain.common;

import com.cydenex.ocen.bdi.comunef.helper.CenBdiInterfaceLabCmbResultAnalysis;
import com.cydenex.ocen.bdi.comunef.helper.CenBdiReturnInterfazResultAnalysis;
import com.cydenex.ocen.combustibles.domain.consume.CenCmbAuthorizeAnalysisConsume;
import com.cydenex.ocen.combustibles.domain.delivery.CenCmbAnalysisAuthDelivery;
import com.cydenex.ocen.combustibles.domain.delivery.CenCmbSampleDeliveryUtil;
import com.cydenex.ocen.combustibles.persistence.common.CencmbParamFuncComb;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbCalidadConsumos;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumos;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbMuestrasConsumos;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbCalidadMuestras;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbCalidadResultados;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.servlets.consume.AuthorizeAnalysisConsumeRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.consume.IAuthorizeAnalysisConsumeRequest;
import com.cydenex.ocen.combustibles.servlets.delivery.CenCmbAnalysisAuthDeliveryRequestDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbExceptions;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.DocumentFactoryDOMImpl;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.Profile;
import isf.servlets.Session;
import isf.servlets.User;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Title:        OCEN<p>
 * Description:  Integraci\u00F3n otras aplicaciones<p> 
 * Descripci\u00F3n: Se encarga de a\u00F1adir los par\u00E1metros de an\u00E1lisis a cada una de las muestras <br>correspondientes a entregas o consumos correspondiente a la central indicada
 * para la fecha especificada. Cada una de las muestras se consulta, en caso de encontrarla se comprobará si est\u00E1
 * devuelta o rechazada y se procede a a\u00F1adir nuevos par\u00E1metros por lo que se lanza los ratios de calculo de Factor y autorización<br>
 */

public final class CenCmbInterfazAnalysisOutLab
{
	
					
 /** Hacer uso de Log **/
 private static final Log	LOG =  Log.getInstance();
 private static ResourceBundle errorBundle;
 private static final String CONTENT = "content";
 private static final String SESSION_ID = "45678";
 private static final String AUTHORITY_ID = "45679";
 
	

 	/**
	 * bOpenMonthCon.
	 *	Mira si el mes tiene alg\u00FAn almacen abierto
	 *	@param conn conexi\u00F3n
	 *	@param objHeader Datos de la cebecera
	 *	@param objMuestrasConsumos objeto con los datos
	 *  @exception Exception exception..
	 */	
	public static boolean bOpenMonthCon(Connection conn,CenRqHeaderData objHeader,CencmbMuestrasConsumos objMuestrasConsumos)throws Exception
	{
		// Uses the consume's group code and entity 4. Throws if the consume cannot be read.
		CencmbConsumos objConsumos = null;
		objConsumos=CencmbConsumos.read(conn,objMuestrasConsumos.getNConsumos());

		String strLanguageCode=objHeader.getLanguage().getLanguageCode();
		String strCountryCode=objHeader.getCountry().getCountryCode();
		long lonCode = objConsumos.getCodGrupo();
		int intEntity = 4;
		long lonidProfile = (objHeader.getProfile()).getId();
		String strUserName = (objHeader.getUser()).getName();
		long lonIdEnterprise = objConsumos.getCodEmpresa();
		long lonUserId = objHeader.getUser().getId();
		
		// errorBundle is the static field set by addAnalysisParameters, so this must run after
		// that assignment.
		return CenCmbOpenMonth.isOpenMonth(conn,objConsumos.getFecHorConsumo(),lonCode,intEntity,lonUserId,strUserName,lonidProfile,strLanguageCode,strCountryCode,lonIdEnterprise,errorBundle);
		
	}//fin bOpenMonthCon
	
	
	/**
	 * bOpenMonthDel.
	 *	Mira si el mes tiene alg\u00FAn almacen abierto
	 *	@param conn conexi\u00F3n
	 *	@param objHeader Datos de la cebecera
	 *	@param objCalidadMuestras objeto con los datos
	 * 	@exception Exception exception..
	 */	
	public static boolean bOpenMonthDel(Connection conn, CenRqHeaderData objHeader, CencmbCalidadMuestras objCalidadMuestras)throws Exception
	{
		// Uses the delivery's store code and entity 3, and reads the delivery by number and
		// version.
		CencmbEntregas objEntregas = null;
		objEntregas=CencmbEntregas.read(conn, objCalidadMuestras.getNEntregas(), objCalidadMuestras.getCodVersion());
		
		String strLanguageCode=objHeader.getLanguage().getLanguageCode();
		String strCountryCode=objHeader.getCountry().getCountryCode();
		long lonCode = objEntregas.getCodAlmacen();
		int intEntity = 3;
		long lonidProfile = (objHeader.getProfile()).getId();
		String strUserName = (objHeader.getUser()).getName();
		long lonIdEnterprise = objEntregas.getCodEmpresa();
		long lonUserId = objHeader.getUser().getId();
		
		// The delivery timestamp is cut to a SQL date before the month check.
		Date datFecEntrega = new Date(objEntregas.getFecHorEntregaTs().getTime());
		
		return CenCmbOpenMonth.isOpenMonth(conn,datFecEntrega,lonCode,intEntity,lonUserId,strUserName,lonidProfile,strLanguageCode,strCountryCode,lonIdEnterprise,errorBundle);
		
	}//fin bOpenMonthDel
	
	
   /** 
     *	addAnalysisParameters. Anyade los Par\u00E1metros de an\u00E1lisis a cada una de las muestras correspondientes a entregas o consumos
     *  correspondientes a la central indicada para la fecha especificada. Cada una de las muestras se consulta, en caso de encontrarla se comprobará si est\u00E1
     *  devuelta o rechazada y se procede a a\u00F1adir nuevos par\u00E1metros por lo que se lanza los ratios de calculo de Factor y autorización unos 
     *  detrás de otros dependiendo de cual sea su tipo.
     * 	@param  alArgs Entidad con los datos de la interfaz 
     *	@return List	param
     * 	@exception Exception, capturada desde el servlet de interfaz
     */
    public static List addAnalysisParameters (List alArgs) throws Exception {

    	
    	// INICIALIZACI\u00D3N VARIABLES
    	
    	Pool dbPool = null;
		Connection conn = null;
		CenBdiInterfaceLabCmbResultAnalysis objResultAnalysis = null;
		long lonTipoMuestra=0;
		CenCmbInterfazAnalysisOutLab objInterfazAnalysisOutLab = new CenCmbInterfazAnalysisOutLab();
		CenRqHeaderData objHeaderData = null;
		List lisResult = new ArrayList();
		CenBdiReturnInterfazResultAnalysis objReturn =null;
		long lonReturn = 0;
		
		
		LOG.trace("Begin CenCmbInterfazAnalysisOutLab.addAnalysisParameters");
		
		// All samples in the list share one connection with auto-commit off and are committed
		// together only after the loop ends.
		try{

			
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencom",objInterfazAnalysisOutLab.getClass().getName());
			conn.setAutoCommit(false);
			
			// Errors are always reported in Spanish, whatever the header language is.
			errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale("es","ES"));
			
					
			
			//recorro la lista de muestras analisis externos
			for(int iIndex=0; iIndex< alArgs.size(); iIndex++){

				objResultAnalysis = (CenBdiInterfaceLabCmbResultAnalysis)alArgs.get(iIndex); 
				objHeaderData = objResultAnalysis.getobjHeaderData();
				lonTipoMuestra = objResultAnalysis.getlonTypeSample();
				objReturn = new CenBdiReturnInterfazResultAnalysis();
				
				// Type 1 is a delivery and type 2 is a consume. Any other type, or a delivery with
				// an empty reference, adds no entry to the result list.
				if (lonTipoMuestra == 1L){
					
					LOG.trace("Tratando Muestra para ENTREGA: " + objResultAnalysis.getstrReference() +" con fecha de muestra: " + objResultAnalysis.getdatDateSample());
					
					if (objResultAnalysis.getstrReference() != null && !objResultAnalysis.getstrReference().equals("")){
						
						
						lonReturn = insertParametersDelivery(conn,objHeaderData,objResultAnalysis,errorBundle);
						objReturn.setlonIdTaskLab(objResultAnalysis.getlonIdTaskLab());
 						// Error id 1 means no matching pending sample and 0 means it was
 						// processed; entries keep the order of the input list.
 						objReturn.setlonIdError(lonReturn);
						lisResult.add(objReturn);
					} 
				}
				if (lonTipoMuestra == 2L){
					
					LOG.trace("Tratando Muestra para CONSUMO: " + objResultAnalysis.getlonNMuestrasConsumos() +" con fecha de muestra: " + objResultAnalysis.getdatDateSample());
					lonReturn = insertParametersConsume(conn,objResultAnalysis,objHeaderData,errorBundle);
					objReturn.setlonIdError(lonReturn);
					objReturn.setlonIdTaskLab(objResultAnalysis.getlonIdTaskLab());
					lisResult.add(objReturn);
				}
			}
			// Fin  for(int iIndex=0; iIndex< alArgs.size(); iIndex++){

			conn.commit();
			LOG.trace("Realizado commit");
		}
		catch(SQLException e){
			
			LOG.error("ERROR addAnalysisParameters: " + e.getMessage());
			e.printStackTrace();
			
			// SQL failures are turned into a business rule exception; every other exception is
			// logged and rethrown as it is.
			throw CenCmbExceptions.getBusinessRuleException(e,errorBundle);
			
		}
		catch(Exception e){
			
			LOG.error("ERROR addAnalysisParameters: " + e.getMessage());
			e.printStackTrace();
			
			throw e;
		}
		finally{
		
			// Runs on every exit: after a successful commit it has nothing left to undo, and after
			// any exception it discards every change made for every item in the list, so one
			// failing sample loses the whole batch.
			conn.rollback();
			dbPool.freeConnection("dbcencom",objInterfazAnalysisOutLab.getClass().getName(), conn);
			conn=null;
		}
		
		LOG.trace("End CenCmbInterfazAnalysisOutLab.addAnalysisParameters");

		return lisResult;
		
    }// Fin addAnalysisParameters

	
    
    /**
     * insertParametersDelivery. Inserta parametros.
     * @param conn
     * @param objHeaderData
     * @param bdiInterface
     * @param errorBundle
     * @return 1 si no se encuentran muestras, 0 en otro caso
     * @throws Exception
     */
	public static long insertParametersDelivery(Connection conn,CenRqHeaderData objHeaderData, CenBdiInterfaceLabCmbResultAnalysis bdiInterface, ResourceBundle errorBundle)throws Exception{

		long lonReturn = 0;
		Date dToday = new Date(new java.util.Date().getTime());
  		String sSampleTypeOrdinary = "";		
		String sSampleTypeContrasts = "";


		//para controlar si todos los parametros estan rellenos o hay alguno pendiente de introducir
		//para autorizar si ya no hay ningún parametro sin resultado
		boolean bAllParametersComplete = true;
		boolean bAnyParameterComplete = false;
		
		LOG.trace("Begin CenCmbInterfazAnalysisOutLab.insertParametersDelivery");
			
		List listCodLaboratorio = new ArrayList();

		CenCmbBdiElements cmbBdiElements = null;
  		
		//vamos a recoger una lista con todos los almacenes relacionados con la central
		List listStores = new ArrayList();

		HashMap hashParameters=null;
  		
        if (bdiInterface.getmapParameters()==null)
            hashParameters=new HashMap();
        else
		    hashParameters= (HashMap) bdiInterface.getmapParameters();
        
        		
		// Only pending samples ('PEN') with the given analysis date and lab code are selected; the
		// repetition filter is added below.
		StringBuffer strWhere = new StringBuffer(100);
		strWhere.append("FEC_ANALISIS = TO_DATE('").append(bdiInterface.getdatDateSample().toString());
		strWhere.append("', 'YYYY/MM/DD') AND COD_LABORATORIO = ");
		// A reference made only of digits, optionally with a leading minus, goes into the SQL
		// unquoted. Anything else is wrapped in quotes with inner quotes doubled, so O'B becomes
		// 'O''B'.
		String strReference = bdiInterface.getstrReference();
		// una referencia no numerica se escapa como literal para evitar inyeccion SQL
		if (strReference != null && !strReference.matches("-?\\d+"))
			strReference = "'" + strReference.replace("'", "''") + "'";
		strWhere.append(strReference);
		strWhere.append(" AND COD_ESTADO = '").append("PEN").append('\'');

		
        // Both constants are read even when the action does not need them.
        sSampleTypeOrdinary = CenCmbShared.getGlobalCteString(conn, "CMB_state_param_repeat",errorBundle);
		sSampleTypeContrasts = CenCmbShared.getGlobalCteString(conn, "CMB_state_param_contrast",errorBundle);

		// controlar la accion para elegir si debe ser del tipo normal o alguno de los tipo repeticion
	  	if (bdiInterface.getAccion().equals(new Long(1L).toString()))
		  strWhere.append(" AND TIPO_REPETICION IS NULL");
   	    else if (bdiInterface.getAccion().equals(new Long(3L).toString()))
		  strWhere.append(" AND TIPO_REPETICION = '").append(sSampleTypeOrdinary).append('\'');
   	  	else
		  strWhere.append(" AND TIPO_REPETICION = '").append(sSampleTypeContrasts).append('\'');
        

		List listCalidadMuestas = CencmbCalidadMuestras.search(conn, strWhere.toString(), "");
		
		// Returns 1 only when no pending sample matches. Otherwise it returns 0, whatever happened
		// to each sample.
		if(listCalidadMuestas.isEmpty()==true){
		  
		   LOG.trace("No se han encontrado datos para COD_LABORATORIO = " + bdiInterface.getstrReference() + " con fecha de muestra: " + bdiInterface.getdatDateSample());

		   lonReturn = 1;
        
		}
		else{

			lonReturn = 0;
                    
			//recorro la lista de calidadMuestras por si recibo por interfaz varias muestras
			for(int i = 0; i < listCalidadMuestas.size(); i++){
					
					CencmbCalidadMuestras cmbCalidadMuestras = (CencmbCalidadMuestras)listCalidadMuestas.get(i);
					
					CencmbEntregas cmbEntregas = CencmbEntregas.read(conn, cmbCalidadMuestras.getNEntregas(), cmbCalidadMuestras.getCodVersion());
					
					// Elements are loaded once, from the company of the first sample's delivery.
					// The store list of the central is then reused for every later sample in this
					// call.
					if(cmbBdiElements == null){
					
						cmbBdiElements = CenCmbBdiElements.getInstance(cmbEntregas.getCodEmpresa());
	
						//recojo todos los almacenes de la central
						listStores = cmbBdiElements.getStoresByCentral(bdiInterface.getlonCentral());
					}
					//inicializacion al pricipio para cada una de las muestras que me llegan
					bAllParametersComplete = true;
					bAnyParameterComplete = false;
					
					//antes de hacer nada sustituyo el peso de muestra si me lo pasa la interfaz
					if (bdiInterface.getSampleWeight() != null) cmbCalidadMuestras.setPesoMuestra(bdiInterface.getSampleWeight());
					//lo grabo
					cmbCalidadMuestras.update(conn);
					
					//Para cada almacen compruebo si está en la lista recogida con la central 
					//si no esta no hay que hacer nada
	  				CenCmbStores cmbEstores = cmbBdiElements.getStore(cmbEntregas.getCodAlmacen());
	                // Samples whose store does not belong to the central are skipped without
	                // changing the return value, which stays 0.
	                if (listStores.contains(cmbEstores)) {
					
						// The humidity factor is written before the results loop below, and the
						// loop then updates some of the same rows a second time with their
						// results.
						List listCalidad = CencmbCalidadResultados.search(conn,"N_CALIDAD_MUESTRAS = " + cmbCalidadMuestras.getNCalidadMuestras(),"");
        			
						//llamo al metodo que actualiza el factor de humedad
						calculateHumidityFactorDeliveries(conn, listCalidad, hashParameters, objHeaderData, errorBundle);
						
						LOG.trace("Actualizando parametros para muestra de ENTREGA: " + cmbCalidadMuestras.getCodLaboratorio() +" con fecha de muestra: " + cmbCalidadMuestras.getFecAnalisis());
						
						// ME QUEDO CON LOS RESULTADOS DE LA CALIDAD DE LOS MATERIALES
						for(int j=0;j<listCalidad.size();j++)
		   				{
		      				CencmbCalidadResultados cmbCalidad = (CencmbCalidadResultados) listCalidad.get(j);
					  		// Result map keys are the decimal text of the parameter code, such as
					  		// "104", and values must be Double or the cast fails.
					  		String strKey = Long.toString(cmbCalidad.getCodParametro());
					  				
					  		if(hashParameters.containsKey(strKey))
		            		{
						 		cmbCalidad.setResultado((Double) hashParameters.get(strKey));
						 		cmbCalidad.setCodEstado("A");
						 		cmbCalidad.setFecHorActExtended(dToday);	//fecha de hoy
						 		bAnyParameterComplete = true;
					  			cmbCalidad.update(conn);
							}
                            else{
         	              
								//además de acabarme el for chequearé si todos est\u00E1n rellenos para autorizar la muestra
								//esto se hace para no tener que estar llamando al metodo de autorizar por cada parametro
								bAllParametersComplete = bAllParametersComplete && !(cmbCalidad.isNullResultado());
								
								//Poner el par\u00E1metro a devuelto o aceptado segun corresponda
						  		if(cmbCalidad.isNullResultado() && bdiInterface.getbAuthorizeAnalysis())
						  		{
					  				// These state changes happen only for parameters still without
					  				// a result when authorization was requested: E becomes C, and
					  				// RO or RC becomes R. Any other state is left unchanged.
					  				if(cmbCalidad.getCodEstado().equals("E")){
					  				  cmbCalidad.setCodEstado("C");
					  				  cmbCalidad.update(conn);
					  				}
					  				else if(cmbCalidad.getCodEstado().equals("RO") || 
					  				      cmbCalidad.getCodEstado().equals("RC")){
					  				  cmbCalidad.setCodEstado("R");
					  				  cmbCalidad.update(conn);
					  				}
						  		}
		
								//si el resultado es distito de null marco alguno de los par\u00E1metros como con valor
        	                    if (cmbCalidad.isNullResultado()==false) 
	                            	bAnyParameterComplete = true;
        	                
            	            }
														
		   				}//fin del for de parametros
					  	
						//se autoriza la muestra de entrega si encuentro todos los parametros con resultado
						//o, si se pide autorizar, si alguno tiene resultado y el mes esta abierto
	                    if (bAllParametersComplete || (bdiInterface.getbAuthorizeAnalysis() && bAnyParameterComplete && bOpenMonthDel(conn, objHeaderData, cmbCalidadMuestras)))
	                    {
	                    	LOG.trace("Se procede a autorizar la muestra para ENTREGA: " + cmbCalidadMuestras.getCodLaboratorio() +" con fecha de muestra: " + cmbCalidadMuestras.getFecAnalisis());
					  		
							//sin tipo de muestreo o con tipo 1 o 2 se autoriza directamente; con tipo 3 y peso de muestra se pasa a la ratio de peso
							if((cmbEntregas.isNullTipoMuestreo() == true) || (cmbEntregas.getTipoMuestreo()==1L) || (cmbEntregas.getTipoMuestreo()==2L)) 
	    					{
							
								callAuthorizeAnalysisDelivery(conn, objHeaderData, cmbCalidadMuestras, errorBundle, false);
	    					   
							}
							else if (cmbEntregas.getTipoMuestreo()==3L && cmbCalidadMuestras.isNullPesoMuestra() == false){
								
								// obtencion del almacen para realizar la ratio de peso por entrega
								String strCodFecha = String.valueOf(cmbCalidadMuestras.getCodLaboratorio())+cmbCalidadMuestras.getFecAnalisis();
								// The key is the lab code followed by the analysis date's text, so
								// the weight ratio runs only once per lab code and date within one
								// call, however many matching samples share them.
								if(!listCodLaboratorio.contains(strCodFecha)){
										
										listCodLaboratorio.add(strCodFecha);	
										
										//llamo al metodo que se encarga de la ratio de peso
										CenCmbSampleDeliveryUtil.sampleDeliveryWeight(conn, cmbCalidadMuestras, objHeaderData, errorBundle);
										
								}
									
							}
							
							LOG.trace("Autorizada muestra para ENTREGA: " + cmbCalidadMuestras.getCodLaboratorio() +" con fecha de muestra: " + cmbCalidadMuestras.getFecAnalisis());
					  		
	   					}
				  		
	                }//fin if (listStores.contains(cmbEstores)) {
			
			}//fin del for de las muestras
		
		}//fin del else de comprobar listCalidadMuestras.isEmpty())==false
		
		LOG.trace("End CenCmbInterfazAnalysisOutLab.insertParametersDelivery");
		return lonReturn;
		
	}// Fin insertParametersDelivery
		
	
 	/**
	 * callAuthorizeAnalysisDelivery. Método creado ya que tanto en el de entregas como en el de consumos es necesario
	 * dar soluci\u00F3n a las que son tipo quimico, es decir con un par\u00E1metro corresponde IP.
	 * @param conn
	 * @param objHeader
	 * @param cmbCalidadMuestras
	 * @param errorBundle
	 * @param callFromRatio
	 * @throws Exception
	 */
	public static void callAuthorizeAnalysisDelivery(Connection conn,CenRqHeaderData objHeader, CencmbCalidadMuestras cmbCalidadMuestras,ResourceBundle errorBundle, boolean callFromRatio)throws Exception{

		Method method = new Method();
		    		   
		LOG.trace("START CenCmbInterfazAnalysisOutLab.callAuthorizeAnalysisDelivery: "+cmbCalidadMuestras.getNCalidadMuestras());
				
							        					
		method.setMethodName("analysisAuthDelivery");
		Session session = new Session(objHeader.getUser(), objHeader.getCountry(), objHeader.getLanguage(), objHeader.getProfile(), method);
		// Document creation
		DocumentFactoryDOMImpl documentFactoryDOMImpl = new DocumentFactoryDOMImpl();
		Document document = documentFactoryDOMImpl.createNewDocument(session);
		document.createElement(CONTENT);
		Node myNode = DOMHelper.getNodeByKey(document,CONTENT);
		// If the content node is not found, the method returns without authorizing anything and
		// gives no error.
		if( myNode != null )
		{
			DOMHelper.insertNewAttribute((Element)myNode, "user",Long.toString(objHeader.getUser().getId()));
			DOMHelper.insertNewAttribute((Element)myNode, "userName",objHeader.getUser().getName());
			DOMHelper.insertNewAttribute((Element)myNode, "language", objHeader.getLanguage().getLanguageCode());
			DOMHelper.insertNewAttribute((Element)myNode, "country",objHeader.getCountry().getCountryCode());
			DOMHelper.insertNewAttribute((Element)myNode, "method",method.getMethodName());				
			// The same fixed session and authority values are written into every generated
			// request.
			DOMHelper.insertNewAttribute((Element)myNode, "sessionId",SESSION_ID);	
			DOMHelper.insertNewAttribute((Element)myNode, "authorityId",	AUTHORITY_ID);	
			
			
		    Node nodelistQualitySamples = DOMHelper.insertNewChildElementEscaped((Element)myNode, "QualitySamplesList",null);
		    Node nodeQualitySample = DOMHelper.insertNewChildElementEscaped((Element)nodelistQualitySamples, "QualitySample",null);
			DOMHelper.insertNewChildElementEscaped((Element)nodeQualitySample,"n_calidad_muestras",Long.toString(cmbCalidadMuestras.getNCalidadMuestras()));
			DOMHelper.insertNewChildElementEscaped((Element)nodeQualitySample,"optimist_lock",Long.toString(cmbCalidadMuestras.getOptimistLock()));
		   
		   CenCmbAnalysisAuthDeliveryRequestDOMImpl rqRequest = new CenCmbAnalysisAuthDeliveryRequestDOMImpl(document);
		   // callFromRatio is passed through unchanged; the interface path above always passes
		   // false.
		   CenCmbAnalysisAuthDelivery.analysisAuthDelivery(conn, rqRequest, errorBundle, LOG, callFromRatio);

		}//fin if( myNode != null )
	
		
		LOG.trace("END CenCmbInterfazAnalysisOutLab.callAuthorizeAnalysisDelivery: "+cmbCalidadMuestras.getNCalidadMuestras());
		
	}// fin callAuthorizeAnalysisDelivery
	
	
	/**
	 * insertParametersConsume. Parámetros de nuevo requerimiento del consumo
	 * @param conn
	 * @param objResultAnalysis
	 * @param objHeader: objeto que contiene información del usuario
	 * @param errorBundle
	 * @return 1 o 0
	 * @throws Exception
	 */
	public static long insertParametersConsume(Connection conn,CenBdiInterfaceLabCmbResultAnalysis objResultAnalysis, CenRqHeaderData objHeader, ResourceBundle errorBundle)throws Exception{

			
	 		HashMap hmParameters = null;
			List lisCalidadConsumos = null;
			long lonCodParameter = 0;
			long lonReturn = 0;
			long lonNMuestrasConsumos = 0;
			CencmbCalidadConsumos objCalidadConsumos = null;
			Double douResult = null;
			boolean bAllParametersComplete = true;
			boolean bAnyParameterComplete = false;
			Date dToday = new Date(new java.util.Date().getTime());
        
			Map mapParameters = null;
			CencmbMuestrasConsumos objMuestrasConsumos = null;
		
			LOG.trace("Begin CenCmbInterfazAnalysisOutLab.insertParametersConsume");

			//rescado el c\u00F3digo de la muestra de consumo.
			lonNMuestrasConsumos=objResultAnalysis.getlonNMuestrasConsumos();
		
			//rescado el mapa
			mapParameters = objResultAnalysis.getmapParameters();
		
			// The incoming map must be a HashMap or null; a null map is treated as no parameters.
			hmParameters = (HashMap)mapParameters;
			if(hmParameters==null)
			{
					hmParameters=new HashMap();
			}
			
			//Recojo la información de CENCMB_CALIDAD_CONSUMOS
			lisCalidadConsumos = CencmbCalidadConsumos.search(conn, "N_MUESTRAS_CONSUMOS = "+ lonNMuestrasConsumos, null);
			
			//Recojo la información de CENCMB_MUESTRAS_CONSUMOS
			objMuestrasConsumos = CencmbMuestrasConsumos.read(conn, lonNMuestrasConsumos);
			// A missing sample becomes an empty object whose state is not "PEN", so it takes the
			// "not found" branch and returns 1.
			if(objMuestrasConsumos == null)
				objMuestrasConsumos = new CencmbMuestrasConsumos();
			
			//en caso de que la lista no este vacía y el estado de la muestra sea pendiente puedo proseguir.
			if(!lisCalidadConsumos.isEmpty()  && "PEN".equals(objMuestrasConsumos.getCodEstado()))
			{
				lonReturn = 0;
				
				LOG.trace("Actualizando parametros para muestra de CONSUMO: " + objMuestrasConsumos.getNMuestrasConsumos() +" con fecha de muestra: " + objMuestrasConsumos.getFecAnalisis());
				
				//llamo al metodo que se encarga de actualizar el factor de humedad
				calculateHumidityFactorConsume(conn, lisCalidadConsumos, hmParameters, objHeader, errorBundle);
				
				//me recorro la lista de parámetros
			    for(int i=0;i<lisCalidadConsumos.size();i++)
		   		{
					// Results from the map set the state to "A" and today's date. Parameters not
					// in the map only count toward completeness.
					objCalidadConsumos = (CencmbCalidadConsumos)lisCalidadConsumos.get(i);
					
					lonCodParameter = objCalidadConsumos.getCodParametro();
										
					//miro si esta en el mapa y pongo a aceptado el par\u00E1metro
					if(hmParameters.containsKey(Long.toString(lonCodParameter)))
	            	{
						 douResult = (Double) hmParameters.get(Long.toString(lonCodParameter));	
						 objCalidadConsumos.setResultado(douResult);
						 objCalidadConsumos.setCodEstado("A");
						 objCalidadConsumos.setFecHorActExtended(dToday);	//fecha de hoy
						 bAnyParameterComplete = true;
						 objCalidadConsumos.update(conn);
					}
					else{
								
						//además de acabarme el for chequearé si todos estan rellenos para autorizar la muestra
						//esto se hace para no tener que estar llamando al metodo de autorizar por cada parametro
						bAllParametersComplete = bAllParametersComplete && !(objCalidadConsumos.isNullResultado());
									
						if (objCalidadConsumos.isNullResultado()  && objResultAnalysis.getbAuthorizeAnalysis()){
																	 
							if (objCalidadConsumos.getCodEstado().equals("E")){
								  objCalidadConsumos.setCodEstado("C");
								  objCalidadConsumos.update(conn);
							} else if (objCalidadConsumos.getCodEstado().equals("RO") ||
							            objCalidadConsumos.getCodEstado().equals("RC")){
							  objCalidadConsumos.setCodEstado("R");
							  objCalidadConsumos.update(conn);
							}
						}// fin if (objCalidadConsumos.isNullResultado()  && objResultAnalysis.getbAuthorizeAnalysis())
						
						//si el resultado es distito de null marco alguno de los par\u00E1metros como con valor
                        if (objCalidadConsumos.isNullResultado()==false) 
                        	bAnyParameterComplete = true;
					}
		   		}//fin del for 1
			    
			    // Unlike deliveries, the open-month check here applies to both cases, so a sample
			    // whose parameters are all complete is still not authorized in a closed month.
			    if ((bAllParametersComplete || (objResultAnalysis.getbAuthorizeAnalysis() && bAnyParameterComplete)) && bOpenMonthCon(conn, objHeader, objMuestrasConsumos)){
				
					LOG.trace("Se procede a autorizar la muestra para CONSUMO: " + objMuestrasConsumos.getNMuestrasConsumos() +" con fecha de muestra: " +  objMuestrasConsumos.getFecAnalisis());
				
					callAuthorizeAnalysisConsume(conn, lisCalidadConsumos, objMuestrasConsumos, objHeader, errorBundle);
					
					LOG.trace("Autorizada muestra para CONSUMO: " + objMuestrasConsumos.getNMuestrasConsumos() +" con fecha de muestra: " +  objMuestrasConsumos.getFecAnalisis());
							
			        // Read again after authorization so the recalculation sees the consume's
			        // current values.
			        CencmbConsumos cmbConsumos = CencmbConsumos.read(conn, objMuestrasConsumos.getNConsumos());
	
	 	            String recalParam = CenCmbShared.getGlobalCteString(conn, "MEJ_LAB_NUEVOS_REQUERIMIENTOS", "LAB", errorBundle);

	 	            // Components are recalculated only when the LAB constant is "S" and the
	 	            // consume type is "MEZ". The header carries the connection so the
	 	            // recalculation works inside the same transaction.
	 	            if ("S".equals(recalParam) && cmbConsumos.getCodTipoConsumo().equals("MEZ"))
					{
                        objHeader.setConn(conn);
		                 
		                LOG.trace("Constante MEJ_LAB_NUEVOS_REQUERIMIENTOS activada.");
		                 
				        // recalculamos par\u00E1metros
		                CenCmbCalculateParamBasic.recalCalidadComponente(	conn, 
																			cmbConsumos, 
																			cmbConsumos.getCodEmpresa(), 
																			objHeader, 
																			errorBundle);
					} 
					else
						LOG.trace("Constante MEJ_LAB_NUEVOS_REQUERIMIENTOS desactivada.");
			    }//fin de la autorizacion de la muestra
			}
			else{
					LOG.trace("No se han encontrado datos para N_MUESTRAS_CONSUMOS = " + objResultAnalysis.getlonNMuestrasConsumos());
					
					lonReturn = 1;
			}
			
			LOG.trace("End CenCmbInterfazAnalysisOutLab.insertParametersConsume");
			
			return lonReturn;								
	}// Fin insertParametersConsume

	/**
	 * callAuthorizeAnalysisConsume.
	 * Método creado ya que tanto en el de entregas como en el de consumos es necesario
	 * dar solución a las que son tipo quimico, es decir con un parámetro corresponde IP.
	 * @param conn 
	 * @param lisCalidadConsumos
	 * @param objMuestrasConsumos
	 * @param objHeader
	 * @param errorBundle
	 * @throws Exception
	 */
	public static void callAuthorizeAnalysisConsume(Connection conn,List lisCalidadConsumos, CencmbMuestrasConsumos objMuestrasConsumos,CenRqHeaderData objHeader, ResourceBundle errorBundle)throws Exception{
		
		Method method = new Method();
		
		 
	 	long[] lonParameters = null;
	 	long lonCodParameterHum = 0;
	 	    
		CencmbConsumos objConsumos = null;
		String strCodTipoConsumo = "";
   		   
   		LOG.trace("START CenCmbInterfazAnalysisOutLab.callAuthorizeAnalysisConsume: "+objMuestrasConsumos.getNMuestrasConsumos());
		

		method.setMethodName("authorizeAnalysisConsume");
		Session session = new Session(objHeader.getUser(), objHeader.getCountry(), objHeader.getLanguage(), objHeader.getProfile(), method);
		// Document creation
		DocumentFactoryDOMImpl documentFactoryDOMImpl = new DocumentFactoryDOMImpl();
		Document document = documentFactoryDOMImpl.createNewDocument(session);
		document.createElement(CONTENT);
		Node myNode = DOMHelper.getNodeByKey(document,CONTENT);
		if( myNode != null )
		{
			Node nodelistParam;
			DOMHelper.insertNewAttribute((Element)myNode, "user",Long.toString(objHeader.getUser().getId()));
			DOMHelper.insertNewAttribute((Element)myNode, "userName",objHeader.getUser().getName());
			DOMHelper.insertNewAttribute((Element)myNode, "language", objHeader.getLanguage().getLanguageCode());
			DOMHelper.insertNewAttribute((Element)myNode, "country",objHeader.getCountry().getCountryCode());
			DOMHelper.insertNewAttribute((Element)myNode, "method",method.getMethodName());				
			DOMHelper.insertNewAttribute((Element)myNode, "sessionId",SESSION_ID);	
			DOMHelper.insertNewAttribute((Element)myNode, "authorityId",AUTHORITY_ID);	
			
			//En el request del authorizeAnalysisConsume viene el par\u00E1metro de humedad
			lonCodParameterHum = CenCmbParamFuncComb.getParamLongByCompany(conn, 1L, "FCH" ,errorBundle);
			
			DOMHelper.insertNewChildElementEscaped((Element)myNode,"cod_parametro_humedad",Long.toString(lonCodParameterHum));
			
			//Miro si mis parametros aplican al factor de humedad o no y paso al request los que aplican
            lonParameters = getParametersApply(conn, objHeader, lisCalidadConsumos, errorBundle);
            			
		    nodelistParam =  DOMHelper.insertNewChildElementEscaped((Element)myNode, "ParameterList",null);
			for(int i=0;i<lonParameters.length;i++){
				// Zero entries are the unused tail of the array from getParametersApply, not
				// parameter codes.
				if(lonParameters[i]!=0)
				{
					Node nodeParameter = DOMHelper.insertNewChildElementEscaped((Element)nodelistParam,"Parameter",null);
					DOMHelper.insertNewChildElementEscaped((Element)nodeParameter,"cod_parametro",Long.toString(lonParameters[i]));
				}
			 }
			
            
		    Node nodelistQualitySamples = DOMHelper.insertNewChildElementEscaped((Element)myNode, "QualitySamplesList",null);
		   			  
			//recupero el consumo
			objConsumos = CencmbConsumos.read(conn, objMuestrasConsumos.getNConsumos());
    			  
				Node nodeQualitySample = DOMHelper.insertNewChildElementEscaped((Element)nodelistQualitySamples, "QualitySample",null);
				// The consume sample number is sent in the n_calidad_muestras element, together
				// with the lock version read by the caller.
				DOMHelper.insertNewChildElementEscaped((Element)nodeQualitySample,"n_calidad_muestras",Long.toString(objMuestrasConsumos.getNMuestrasConsumos()));
				DOMHelper.insertNewChildElementEscaped((Element)nodeQualitySample,"optimist_lock",Long.toString(objMuestrasConsumos.getOptimistLock()));
				
				//tipo de consumo
				strCodTipoConsumo = objConsumos.getCodTipoConsumo();
					   				   			
	    		// A consume sample linked to a mixed-fuel consume is sent as "COM1" instead of its
	    		// own consume type.
	    		if(objMuestrasConsumos.isNullNConsumosCombMezcla()==false)
                {
					// Si la muestra de consumo pertenece a un consumo de combustible mezcla se envia COM1
	    		  strCodTipoConsumo = "COM1";
                 } // Fin if(objMuestrasConsumos.isNullNConsumosCombMezcla()==false)
                	DOMHelper.insertNewChildElementEscaped((Element)nodeQualitySample,"tipo_consumo",strCodTipoConsumo);
					
			        IAuthorizeAnalysisConsumeRequest rqRequest = new AuthorizeAnalysisConsumeRequestDOMImpl(document);
    	            CenCmbAuthorizeAnalysisConsume.authorizeAnalysisConsume(conn, rqRequest, errorBundle, LOG);
		      }

		
			LOG.trace("END CenCmbInterfazAnalysisOutLab.callAuthorizeAnalysisConsume: "+objMuestrasConsumos.getNMuestrasConsumos());
		      
	}// fin callAuthorizeAnalysisConsume

	
 	/**
	 * getParametersApply.
	 *
	 * Comprobamos si para sus correspondientes tipos de medida informamos o no el factor.
	 * en nuestro caso del factor tabla CENCMB_PARAM_FUNC_COMB, el cod_param_func = TMS de esta tabla
	 * cod_param_func -> 'TMS' == Tipo de medida para factor humedad, no está relacionada con la empresa.
	 * El cod_valor_param contiene el TIPO_MEDIDA al que aplica el factor
	 *
	 * @param conn,objHeader,lisCalidadConsumos
	 * @return codigos de los parametros a los que aplica el factor
	 */
	public static long[] getParametersApply(Connection conn, CenRqHeaderData objHeader, List lisCalidadConsumos, ResourceBundle errorBundle) throws Exception{

		//GENERACION DE DATOS PARA REALIZAR EL QUERY
		String methodName = "CENCMB_BDI_PARAMETERS_QUALITY";
		String userName = (objHeader.getUser()).getName();
		String language = (objHeader.getLanguage()).getLanguageCode();
		String country = (objHeader.getCountry()).getCountryCode();
		long userId = (objHeader.getUser()).getId();
		long profileId = (objHeader.getProfile()).getId();

		GcqsQuerySystem querySystem = null;
		Vector argumentsValues = null;
		List lisResults = null;
		List lisparamFuncComb = null;

		String strAux = "";
		int iIndex =0;
		ResultSet rs=null;
		HashMap hshParametros = new HashMap();
		// The array has one slot per input row and is filled from the front, so unused slots stay
		// 0. For example, 4 rows of which 2 match give {a, b, 0, 0}. Callers must skip zeros.
		long[] lonParametrosAplican = new long[lisCalidadConsumos.size()];

		//Obtengo	Tipo de medida para factor humedad
		argumentsValues=new Vector(1);

		//Generamos el vector de parametros primero
		Vector argumentsForQuery1=new Vector(0);
		argumentsValues.addElement(argumentsForQuery1);

		try
		{
			// The query takes a single empty argument list. Its rows map each parameter code to
			// its measure type, and the result set is the second element of the first result.
			querySystem = new GcqsQuerySystem(methodName, argumentsValues, userId, userName, profileId, language,country);
			querySystem.setConnection(conn);
			querySystem.execute();

			lisResults=querySystem.getResults();
			List aux=(List)lisResults.get(0);
			rs=(ResultSet)aux.get(1);

			rs.next();
			hshParametros.put(new Long(rs.getLong("CODIGO")), new Long(rs.getLong("TIPO_MEDIDA")));

			while(rs.next())
			{
				hshParametros.put(new Long(rs.getLong("CODIGO")), new Long(rs.getLong("TIPO_MEDIDA")));
			}

			//obtencion de los par\u00E1metros factores de humedad
			lisparamFuncComb = CencmbParamFuncComb.search(conn,"cod_param_func='TMS'",null);
			// Only the first 'TMS' row is used; its value is the measure type the humidity factor
			// applies to.
			CencmbParamFuncComb objParamFuncComb = (CencmbParamFuncComb)lisparamFuncComb.get(0);

			for(int i = 0 ; i < lisCalidadConsumos.size(); i++)
			{
				CencmbCalidadConsumos objCalConsumos = (CencmbCalidadConsumos)lisCalidadConsumos.get(i);

				if(hshParametros.containsKey(new Long(objCalConsumos.getCodParametro())))
				{
					strAux = ((Long) hshParametros.get(new Long(objCalConsumos.getCodParametro()))).toString();
				}

				// A parameter counts as applying when its measure type text equals the TMS value.
				// The comparison uses strAux, which keeps its value from earlier rows when a code
				// is not found in the query results.
				if(((objParamFuncComb.getCodValorParam()).equals(strAux)))
				{
					lonParametrosAplican[iIndex] = objCalConsumos.getCodParametro();
					iIndex++;
				}
			}

		}// fin try
		catch (SQLException e){
			LOG.error("ERROR getParametersApply: " + e.getMessage());
			// SQL errors are wrapped as business rule exceptions using the bundle; other
			// exceptions propagate unchanged.
			throw  CenCmbExceptions.getBusinessRuleException(e,errorBundle);
		}
		finally{
			if (rs != null)
				rs.close();
		}//fin del finally

		return lonParametrosAplican;

	}// fin getParametersApply
 	
	/**
	 * getParametersApplyDeliveries.
	 *
	 * Comprobamos si para sus correspondientes tipos de medida informamos o no el factor.
	 * en nuestro caso del factor tabla CENCMB_PARAM_FUNC_COMB, el cod_param_func = TMS de esta tabla
	 * cod_param_func -> 'TMS' == Tipo de medida para factor humedad, no está relacionada con la empresa.
	 * El cod_valor_param contiene el TIPO_MEDIDA al que aplica el factor
	 *
	 * @param conn,objHeader,lisCalidadEntregas
	 * @return codigos de los parametros a los que aplica el factor
	 */
	public static long[] getParametersApplyDeliveries(Connection conn, CenRqHeaderData objHeader, List lisCalidadEntregas, ResourceBundle errorBundle) throws GcqsQuerySystemException, BusinessRuleException, SQLException
	{

		//GENERACION DE DATOS PARA REALIZAR EL QUERY
		String methodName = "CENCMB_BDI_PARAMETERS_QUALITY";
		String userName = (objHeader.getUser()).getName();
		String language = (objHeader.getLanguage()).getLanguageCode();
		String country = (objHeader.getCountry()).getCountryCode();
		long userId = (objHeader.getUser()).getId();
		long profileId = (objHeader.getProfile()).getId();

		GcqsQuerySystem querySystem = null;
		Vector argumentsValues = null;
		List lisResults = null;
		List lisparamFuncComb = null;

		String strAux = "";
		int iIndex =0;
		ResultSet rs=null;
		HashMap hshParametros = new HashMap();
		// Same logic as getParametersApply, but over delivery quality result rows.
		long[] lonParametrosAplican = new long[lisCalidadEntregas.size()];

		LOG.trace("BEGIN getParametersApplyDeliveries");

		//Obtengo	Tipo de medida para factor humedad
		argumentsValues=new Vector(1);

		//Generamos el vector de parametros primero
		Vector argumentsForQuery1=new Vector(0);
		argumentsValues.add(argumentsForQuery1);

		try
		{
			querySystem = new GcqsQuerySystem(methodName, argumentsValues, userId, userName, profileId, language,country);
			querySystem.setConnection(conn);
			querySystem.execute();

			lisResults=querySystem.getResults();
			List aux=(List)lisResults.get(0);
			rs=(ResultSet)aux.get(1);

			rs.next();
			hshParametros.put(new Long(rs.getLong("CODIGO")), new Long(rs.getLong("TIPO_MEDIDA")));

			while(rs.next())
			{
				hshParametros.put(new Long(rs.getLong("CODIGO")), new Long(rs.getLong("TIPO_MEDIDA")));
			}

			lisparamFuncComb = CencmbParamFuncComb.search(conn,"cod_param_func='TMS'",null);
			CencmbParamFuncComb objParamFuncComb = (CencmbParamFuncComb)lisparamFuncComb.get(0);

			for(int i = 0 ; i < lisCalidadEntregas.size(); i++)
			{
				CencmbCalidadResultados objCalEntregas = (CencmbCalidadResultados)lisCalidadEntregas.get(i);

				if(hshParametros.containsKey(new Long(objCalEntregas.getCodParametro())))
				{
					strAux = ((Long) hshParametros.get(new Long(objCalEntregas.getCodParametro()))).toString();
				}

				if(((objParamFuncComb.getCodValorParam()).equals(strAux)))
				{
					lonParametrosAplican[iIndex] = objCalEntregas.getCodParametro();
					iIndex++;
				}
			}

		}// fin try
		catch (SQLException e)
		{
			LOG.error("ERROR getParametersApply: " + e.getMessage());
			throw  CenCmbExceptions.getBusinessRuleException(e,errorBundle);
		}
		finally{
			if (rs != null)
				rs.close();
		}//fin del finally


		LOG.trace("END getParametersApplyDeliveries");
		return lonParametrosAplican;

	}// fin getParametersApplyDeliveries
 
	/**
	 * calculateHumidityFactorConsume.
	 * 
	 * Va a ser el encargado de calcular el factor de humedad.
	 * Para ello necesita recoger 
	 *  - la lista con los registros de los parámetros.
	 *  - el mapa con el código del parámetro y su resultado
	 *  - objHeader: objeto con información del login del usuario.
	 * @param conn
	 * @param lisCalidadConsumos
	 * @param hmParameters
	 * @param objHeader
	 * @param errorBundle
	 * @throws Exception
	 */
	public static void calculateHumidityFactorConsume(Connection conn,List lisCalidadConsumos, Map hmParameters, CenRqHeaderData objHeader, ResourceBundle errorBundle)throws Exception{

			long lonCodParameterHum = 0;
			long lonConParam = 0;
			// Stays 1 unless the humidity parameter arrives. Otherwise it becomes (100 - humidity)
			// / 100, so humidity 13 gives 0.87, 0 gives 1 and 100 gives 0. Nothing is written when
			// humidity is absent.
			double douHumidityFactor = 1;
			double douValueParam = 0;
			long[] lonParametersApply = null;
			int i = 0;
			int j = 0;
			Date dToday = new Date(new java.util.Date().getTime());
			
			//Recupero el cod_parametro de la humedad de CENCMB_PARAM_FUNC_COMB para la empresa 1
			lonCodParameterHum = CenCmbParamFuncComb.getParamLongByCompany(conn, 1L, "FCH" ,errorBundle);
			
			//me miro si entre los par\u00E1metros que me llegan está el de humedad
			if(hmParameters.containsKey(new Long(lonCodParameterHum).toString())){
					
				 //recojo el valor que tiene en el mapa
				 douValueParam = ((Double) hmParameters.get(new Long(lonCodParameterHum).toString())).doubleValue();
				 //Factor Humedad=(100 -humedad)/100
				 douHumidityFactor = (100 - douValueParam) /100;
				 
				//Miro si mis parametros aplican al factor de humedad o no
		    	lonParametersApply = getParametersApply(conn, objHeader, lisCalidadConsumos, errorBundle);
		    	//ojo vamos a actualizar los parametros que aplican
		    	for(i=0;i<lisCalidadConsumos.size();i++)
		    	{
		    		// Each row is compared against every applying code; a matching row gets the
		    		// factor and today's date and is updated at once.
		    		CencmbCalidadConsumos objCalidadConsumos = (CencmbCalidadConsumos)lisCalidadConsumos.get(i);
					lonConParam=objCalidadConsumos.getCodParametro();
						 	
					for(j=0;j<lonParametersApply.length;j++){
									
						if (lonConParam == lonParametersApply[j]){
										
							objCalidadConsumos.setFactorHumedad(douHumidityFactor);
							objCalidadConsumos.setFecHorActExtended(dToday);
							objCalidadConsumos.update(conn);
									
						}	 	
					}//fin del for 2	 	
				}//fin del for 1
							
		   }//fin if(hmParameters.containsKey(new Long(lonCodParameterHum).toString()))
	}// fin calculateHumidityFactorConsume
	
	/**
	 * calculateHumidityFactorDeliveries.
	 * 
	 * Va a ser el encargado de calcular el factor de humedad.
	 * Para ello necesita recoger 
	 *  - la lista con los registros de los parámetros.
	 *  - el mapa con el código del parámetro y su resultado
	 *  - objHeader: objeto con información del login del usuario.
	 * @param conn
	 * @param lisCalidadResultados
	 * @param hmParameters
	 * @param objHeader
	 * @param errorBundle
	 * @throws Exception
	 */
	public static void calculateHumidityFactorDeliveries(Connection conn,List lisCalidadResultados, Map hmParameters, CenRqHeaderData objHeader, ResourceBundle errorBundle)throws Exception{

			long lonCodParameterHum = 0;
			long lonConParam = 0;
			// Same rule as for consumes: humidity 13 gives a factor of 0.87, and records are
			// written only when the humidity code is among the incoming keys.
			double douHumidityFactor = 1;
			double douValueParam = 0;
			long[] lonParametersApply = null;
			int i = 0;
			int j = 0;
			Date dToday = new Date(new java.util.Date().getTime());
			
			//Recupero el cod_parametro de la humedad de CENCMB_PARAM_FUNC_COMB para la empresa 1
			lonCodParameterHum = CenCmbParamFuncComb.getParamLongByCompany(conn, 1L, "FCH" ,errorBundle);
			
			//me miro si entre los par\u00E1metros que me llegan está el de humedad
			if(hmParameters.containsKey(new Long(lonCodParameterHum).toString())){
					
				 //recojo el valor que tiene en el mapa
				 douValueParam = ((Double) hmParameters.get(new Long(lonCodParameterHum).toString())).doubleValue();
				 //Factor Humedad=(100 -humedad)/100
				 douHumidityFactor = (100 - douValueParam) /100;
				 
				//Miro si mis parametros aplican al factor de humedad o no
		    	lonParametersApply = getParametersApplyDeliveries(conn, objHeader, lisCalidadResultados, errorBundle);
		    	//ojo vamos a actualizar los parametros que aplican
		    	for(i=0;i<lisCalidadResultados.size();i++)
		    	{
		    		CencmbCalidadResultados objCalidadResultados = (CencmbCalidadResultados)lisCalidadResultados.get(i);
					lonConParam=objCalidadResultados.getCodParametro();
						 	
					for(j=0;j<lonParametersApply.length;j++){
									
						if (lonConParam == lonParametersApply[j]){
										
							objCalidadResultados.setFactorHumedad(douHumidityFactor);
							objCalidadResultados.setFecHorActExtended(dToday);
							objCalidadResultados.update(conn);
									
						}	 	
					}//fin del for 2									
				}//fin del for 1

		   }//fin if(hmParameters.containsKey(new Long(lonCodParameterHum).toString()))
	}// fin calculateHumidityFactorDeliveries

 	/**
	 * main
	 */		
	public static void main(String args[]) throws Exception{

		// Builds one delivery request and runs it against the real pool, so running it changes the
		// database.
		List lisPrueba = new ArrayList();
		CenRqHeaderData objHeader = new CenRqHeaderData();
		
		//datos para la cabecera de usuario que estaría de login
		objHeader.setUser(new User(1570L,"UsuarioPrueba"));
		objHeader.setLanguage(new Language("es"));
		objHeader.setCountry(new Country("ES"));
		objHeader.setProfile(new Profile(1L));
		
		
		//objeto que se recoge en addAnalysisParameters
		CenBdiInterfaceLabCmbResultAnalysis objInt = new CenBdiInterfaceLabCmbResultAnalysis();
		objInt.setAccion("1");
		objInt.setstrReference("487");
		objInt.setlonTypeSample(new Long(1));
		objInt.setlonNMuestrasConsumosl(null);
		objInt.setlonCentral(new Long(2725));
		objInt.setdatDateSample(new Date(109,5,10));
		
		objInt.setobjHeaderData(objHeader);
		Map hmPrueba = new HashMap();

		//parametros del analisis
		hmPrueba.put("104", new Double(13));
		hmPrueba.put("101", new Double(12));
		
		objInt.setmapParameters(hmPrueba);
		objInt.setbAuthorizeAnalysis(false);
		objInt.setSampleWeight(new Double(1200));
		lisPrueba.add(objInt);
		
		addAnalysisParameters(lisPrueba);
			
	}// fin main
	
}
