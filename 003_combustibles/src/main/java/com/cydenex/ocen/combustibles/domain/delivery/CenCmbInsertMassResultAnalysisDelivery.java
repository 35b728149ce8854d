package com.cydenex.ocen.combustibles.domain.delivery;

import com.cydenex.ocen.combustibles.persistence.consume.CencmbCalidadConsumos;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumos;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbGruposTestCalidad;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbMuestrasConsumos;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbCalidadMuestras;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbCalidadResultados;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.servlets.delivery.IInsertMassResultAnalysisDeliveryRequest;
import com.cydenex.ocen.combustibles.servlets.delivery.InsertMassResultAnalysisDeliveryRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.delivery.InsertMassResultAnalysisDeliveryResultDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbError;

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

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import org.w3c.dom.Document;

/**
* This class contains the implementation of the insertMassResultAnalysisDelivery service.
*/
public class CenCmbInsertMassResultAnalysisDelivery implements Service 
{
    /**
     * Lock keys combine this entity code with the ID from formar_numerico_lock. Deliveries and
     * consumptions use different codes.
     */
    private final String COD_ENTITY_ENTREGAS   = "CENCMB_Lock_Delivery_Analysis_Quality";//nombre de la entidad a la que se le hace el bloqueo para entregas
    private final String COD_ENTITY_CONSUMOS   = "CENCMB_Lock_Consume_Analysis_Quality";//nombre de la entidad a la que se le hace el bloqueo para consumos
    private final String NAME_PROGRAM = "insertMassResultAnalysisDelivery";//nombre del programa
    private final String TIME_OUT_LOCK = "1000000";//tiempo que durara el bloqueo
    /**
     * Node read from the lock result. Its text value "true" or "false" decides whether the sample
     * is inserted.
     */
    private final String NODO_RESULT_LOCK = "indLocked";//nombre del nodo del resultado del bloqueo

/**
* This method contains the implementation of this service.
*
* @param request Request
* @return Result
* @throws InvalidRequest
* @throws BusinessRuleException
* @throws Exception
*/
  public Result execute(Request request)
                  throws BusinessRuleException,
                         Exception,
                         InvalidRequest
  {

    Result rs = new ResultDOMImpl ();
    Log log = Log.getInstance ();
    log.trace ("INIT insertMassResultAnalysisDelivery");
    Language language = request.getLanguage();
    Country country   = request.getCountry ();
    Method method = request.getMethod ();
    String methodName = null;
    /* obtenemos el Resource Bundle para mostrar los mensajes de error */
    ResourceBundle errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util" + "." + "bundle.CenComResourceBundle", new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));
      methodName   = method.getMethodName();
    // The result built above is replaced here, and the method is set on the returned one.
    rs = insertMassResultAnalysisDelivery (request,errorBundle,log);
    rs.setMethod (method);
    log.trace ("END insertMassResultAnalysisDelivery");
    return rs;
  }

  /**
   * This method is specific to this service.
   *
   * @param request Request
   * @param errorBundle error bundle
   * @param log log
   * @return Result
   * @throws InvalidRequest
   * @throws BusinessRuleException
   * @throws Exception
   */
  private ResultDOMImpl insertMassResultAnalysisDelivery (Request request, ResourceBundle errorBundle, Log log)
	throws InvalidResult,
		   InvalidRequest,
		   BusinessRuleException,
		   Exception
	  {

		  boolean boo_result = false;
		  Long Lon_test_calidad=null;
		  String str_modulo="";
		  String Str_almacen = "";
		  String str_elemento_almacenamiento = "";
		  Hashtable Hsh_Analysis = new Hashtable();

		  Language language = request.getLanguage();
		  Country country   = request.getCountry ();
		  Method method     = request.getMethod ();
		  Pool dbPool        = null;
		  Connection conn    = null;

		  InsertMassResultAnalysisDeliveryRequestDOMImpl rq = (InsertMassResultAnalysisDeliveryRequestDOMImpl ) request;
		  InsertMassResultAnalysisDeliveryResultDOMImpl   rs = new InsertMassResultAnalysisDeliveryResultDOMImpl();
		  //Colocamos comprobaciones de mandatory fields
		  try {
			  // Validation runs before a connection is taken. Both kinds of failure become
			  // BusinessRuleException with code 1.
			  rq.validateMandatoryFields ();
		  } catch (MissingMandatoryFieldException e) {
			  throw new BusinessRuleException (CenCmbError.getString(errorBundle,"ErrorMissingMandatoryField"),1);
		  } catch (InvalidValueFormatException e) {
			  throw new BusinessRuleException (CenCmbError.getString(errorBundle,"ErrorInvalidValueFormat"),1);
		  }
		  
		  try 
		  {
			  //CONNECT TO DBMS
			  dbPool = Pool.getInstance();
			  conn = dbPool.getConnection ("dbcencom",this.getClass().getName());
			  // Autocommit is off so that all samples and results of the request are committed
			  // together, or none are.
			  conn.setAutoCommit(false);
			  
			  Lon_test_calidad = rq.getTestCalidad ();
			  str_modulo = rq.getModulo();
			  Str_almacen = rq.getAlmacen ();
			  str_elemento_almacenamiento = rq.getElementoAlmacenamiento();
			  
			  // Only "ENT" and "CON" insert anything. Any other module commits nothing and reports
			  // zero.
			  if (str_modulo.equals("ENT")) {
				  Hsh_Analysis = setGeneralData(rq.getListAnalysisQuality(),Lon_test_calidad,Str_almacen,str_elemento_almacenamiento, language, country, method, rq.getUser().getId(), rq.getUser().getName(), conn, errorBundle);
				  setListParameter (rq.getListParametersQuality(),Hsh_Analysis,rq.getUser().getId(),conn,errorBundle);
			  }
			  else if (str_modulo.equals("CON")) {
				  Hsh_Analysis = setGeneralDataConsumos(rq.getListAnalysisQuality(),Lon_test_calidad,Str_almacen,str_elemento_almacenamiento, language, country, method, rq.getUser().getId(), rq.getUser().getName(), conn, errorBundle);
				  setListParameterConsumos (rq.getListParametersQuality(),Hsh_Analysis,rq.getUser().getId(),conn,errorBundle);			      
			  }
			  //If everything has run ok, we do the commit
			  conn.commit ();
			  log.trace("Commit");
			  // The count is the number of distinct analysis indexes that got a sample, not the
			  // number of result rows.
			  rs.setNumberInsert(Hsh_Analysis.size());
		  }
		  catch(Exception e)
		  {
			  try{
			    // A failed rollback is swallowed so that the original exception is the one logged
			    // and rethrown.
			    conn.rollback();
			    log.trace("Rollback");
			  }catch(Exception e1){}
			  log.error(e.getMessage());
			  throw e;
		  }
		  finally
		  {
			  // Runs on success and failure alike, returning the connection to the pool under the
			  // same name and owner it was taken with.
			  dbPool.freeConnection ("dbcencom",this.getClass().getName(), conn);
			  conn = null;
		  }
		  
		  return rs;
	  }
  
  /**
  * Inserts a new Tabla Analisis Calidad data to database
  * 
  * @param stl_listAnalysis Listado analisis de calidad
  * @param Lon_test_calidad_xml Id del test de calidad
  * @param str_almacen almacen de entrega
  * @param str_elemento_almacenamiento elemento de almacenamiento
  * @param language language
  * @param country country
  * @param method method
  * @param lon_userId user id
  * @param name_user user name
  * @param conn database connection
  * @param errorBundle error bundle
  * @return Hashtable con el identificador de muestra insertado por cada indice de analisis
  *
  * @throws InvalidResult
  * @throws InvalidRequest
  * @throws Exception
  * @throws BusinessRuleException
  */
  private Hashtable setGeneralData(IInsertMassResultAnalysisDeliveryRequest.ListAnalysisQuality stl_listAnalysis,
									                     Long Lon_test_calidad_xml,
									                     String str_almacen,
									                     String str_elemento_almacenamiento,
									                     Language language,
	   							                     Country country,
	   							                     Method  method,
	                                 long lon_userId,
	                                 String name_user, 
	                                 Connection conn, 
	                                 ResourceBundle errorBundle) 
		throws InvalidResult,
			     InvalidRequest,
			     BusinessRuleException,
			     Exception 
	{
		
  CencmbEntregas               ccs_entregas = null;
  CencmbMarcosEntrega          ccs_marcoEntrega = null;
  CencmbGruposTestCalidad      ccs_gruposTestCalidad = null;
  
  long         lon_n_entregas   = 0;
  long         lon_n_consumos = 0;
  String       Str_code       = ""; 
  Hashtable    Hsh_listAnalysis = new Hashtable();
  
  Vector Vec_resultado   = null;
  Vector Vec_calidad     = null;
  String str_grupo       = "";
  
  String str_aux  = null;
  String str_aux1 = null;
  String str_aux2 = null;
  String str_aux3 = null;
  
  //variables para el bloqueo de entregas/consumos
  String str_entityID         = "";
  String s_resultLock         = "";
  String str_entityIDAnterior = "";
  String str_cod_entity       = "";
  Locale locale               = null;
  ResourceBundle resourcebundleLock = null;
  
  GclsRegisterBlock                        gcls                  = new GclsRegisterBlock();
  isf.servlets.gcls.ResultLockRegisterDOMImp rs_lock               = new isf.servlets.gcls.ResultLockRegisterDOMImp();
  ResultDOMImpl                            rs_unlock             = new ResultDOMImpl();
  
  long lon_test_calidad_objeto = 0;
  
  str_cod_entity = COD_ENTITY_ENTREGAS;
  try {
  /* recuperamos el locale */
	locale = new Locale(language.getLanguageCode(), country.getCountryCode());
	resourcebundleLock = ResourceBundle.getBundle("isf.domain.gcls.GclsRegisterBlockBundle", locale);
  
	int int_elementCount = stl_listAnalysis.getAnalysisCount();
  for (int i=0; i < int_elementCount; i++) 
  {
    IInsertMassResultAnalysisDeliveryRequest.ListAnalysisQuality.Analysis Ste_analysis = (IInsertMassResultAnalysisDeliveryRequest.ListAnalysisQuality.Analysis) stl_listAnalysis.getAnalysis(i);
  
    if (Ste_analysis==null)
      throw new BusinessRuleException (CenCmbError.getString(errorBundle,"ErrorMissingMandatoryField"),1);

    String str_referencia = Ste_analysis.getReferencia ();
    if (str_referencia != null && !str_referencia.equals(""))
      str_referencia = str_referencia.trim();
      
	  String str_fecha = Ste_analysis.getFecha();
    if (str_fecha != null && !str_fecha.equals(""))
      str_fecha = str_fecha.trim();
        
    str_grupo = Ste_analysis.getGrupo ();
    if (str_grupo != null && !str_grupo.equals(""))
      str_grupo = str_grupo.trim();
      
    //Tenemos que buscar las entregas que tengan referencia y fecha
    if(((str_referencia!=null && !str_referencia.equals("")) && (str_fecha!=null && !str_fecha.equals(""))) || 
	    ((str_grupo!=null && !str_grupo.equals("")) && (str_fecha!=null && !str_fecha.equals("")))){
        
      //Nos formamos el elemento de busqueda para coger la entrega
      String Str_where = "COD_REFERENCIA='"+escaparTexto(str_referencia)+"' AND " + "FEC_HOR_ENTREGA_TS BETWEEN TO_DATE('"+escaparTexto(str_fecha)+"','YYYYMMDD') AND " + "TO_DATE('"+escaparTexto(str_fecha)+" 23:59:59','YYYYMMDD HH24:MI:SS') AND " + "COD_ALMACEN="+valorNumerico(str_almacen);
		  Vec_resultado = CencmbEntregas.search(conn,Str_where,null);
		  // Exactly one matching delivery is required. With zero or several matches the analysis
		  // is skipped silently: no sample, no map entry, no error.
		  if(Vec_resultado.size()==1){//debe de haber una sola coincidencia de busqueda
        ccs_entregas	             = (CencmbEntregas) Vec_resultado.elementAt(0);
        lon_n_entregas      	     = ccs_entregas.getNEntregas();
        long lon_n_marcos_entregas = ccs_entregas.getNMarcosEntrega();

        ccs_marcoEntrega           = CencmbMarcosEntrega.read(conn, lon_n_marcos_entregas);
        // For deliveries the test comes from the delivery frame, not from the delivery itself.
        lon_test_calidad_objeto    = ccs_marcoEntrega.getNCodTestEnt();
      
        //se busca el test de la entrega y si el introducido en la request xml es el mismo se procede a hacer el bloqueo
		    if ((lon_test_calidad_objeto!=0) && (Lon_test_calidad_xml!=null) && (lon_test_calidad_objeto==Lon_test_calidad_xml.longValue())){
		      //la entrega cumple la condicion, se procede a bloquear
		      str_entityIDAnterior = str_entityID;
		      // Version is fixed at 1. For example, delivery 4711 gives the lock ID "471100001".
		      str_entityID = formar_numerico_lock(lon_n_entregas,1);//formamos la entityID para el bloqueo
		  
		      // The lock is taken only when the entity changes from the previous qualifying
		      // analysis. Consecutive analyses for the same delivery reuse the lock and the
		      // s_resultLock value from the earlier iteration. The previous lock is released
		      // before the next is requested, so at most one delivery lock is held at a time. A
		      // delivery that reappears after a different one is locked again.
		      if (!str_entityID.equals(str_entityIDAnterior)){
		        if (!str_entityIDAnterior.equals("")){//Se procede a desbloquear la entrega/consumo anterior
		          rs_unlock   = (isf.servlets.ResultDOMImpl)             gcls.unlockRegister(str_cod_entity, str_entityIDAnterior, Long.toString(lon_userId), resourcebundleLock);
		        }
					  //Se procede a bloquear el siguiente registro de entrega/consumo
					  rs_lock = (isf.servlets.gcls.ResultLockRegisterDOMImp) gcls.lockRegister(str_cod_entity, str_entityID, TIME_OUT_LOCK, Long.toString(lon_userId), name_user, NAME_PROGRAM, locale, resourcebundleLock);
            Document doc_documentXml = rs_lock.getDocument();
            s_resultLock = DOMHelper.getValueFromNode(doc_documentXml, NODO_RESULT_LOCK);
		      }
		      // The sample is inserted only when the lock node reads "true". "false" aborts the
		      // whole request, and the rollback undoes samples already inserted. Any other value
		      // skips this analysis without an error, so it gets no map entry and its parameters
		      // are skipped too.
		      if (s_resultLock.equals("true")){
		        CencmbCalidadMuestras    ccs_calMuestras  = new CencmbCalidadMuestras();
		        // newId must run before the sample id is read for the map and used in the codes.
		        ccs_calMuestras.newId(conn);//obtenemos el identificador de muestra
		        Long Lon_n_calidad_muestras = new Long(ccs_calMuestras.getNCalidadMuestras());
		        // The map from analysis index to new sample id is what setListParameter uses to
		        // attach results. An index that repeats overwrites the earlier entry, so its
		        // parameters go to the last sample created. Hashtable rejects a null key with
		        // NullPointerException.
		        Hsh_listAnalysis.put(Ste_analysis.getIndice(), Lon_n_calidad_muestras);
            ccs_calMuestras.setNEntregas(lon_n_entregas);
            // Version 1 matches the version used in the lock ID.
            ccs_calMuestras.setCodVersion(1);
            ccs_calMuestras.setCodLugarMuestreo("ALM");
            ccs_calMuestras.setTipoMuestra("NOR");
            
            // The sample code must be generated first, because the analysis code below is derived
            // from it via getCodMuestra.
            Str_code = CenCmbModifySampleAnalysisDelivery.getNewCode ("IDENTIFIER_SAMPLE_DELIVERY",null,ccs_calMuestras.getNEntregas(),0,0,ccs_calMuestras.getCodVersion(),conn,errorBundle);
            ccs_calMuestras.setCodMuestra(Str_code); 
		    
            Str_code = CenCmbModifySampleAnalysisDelivery.getNewCode ("IDENTIFIER_ANALYSIS_DELIVERY",ccs_calMuestras.getCodMuestra(),ccs_calMuestras.getNEntregas(),0,0,ccs_calMuestras.getCodVersion(),conn,errorBundle);
            ccs_calMuestras.setCodAnalisis(Str_code); //El número de análisis se asienta de forma automática
	    
                    // The analysis date is the current moment, stored as java.sql.Date.
                    ccs_calMuestras.setFecAnalisis(new Date(new java.util.Date().getTime()));
                    ccs_calMuestras.setTipoAnalisis("ORD");
                    ccs_calMuestras.setCodEjecAnalisis("LAB");
                    ccs_calMuestras.setCodEstado("PEN");
                    ccs_calMuestras.setNullCantPonder();
	    
	    // Vemos si esta entrega pertenece a un grupo de Test de calidad
                    str_aux=ccs_entregas.getCodTipoCalidad();
	    // SLM and INM never mark the sample as selected. SME marks it only when the frame's
	    // sampling place, analysis type and sample type are ALM, ORD and NOR, the same values set
	    // on this sample above. Any other quality type leaves Seleccionada unset.
	    if ( str_aux.equals("SLM") || str_aux.equals("INM")){//es del grupo SLM o INM
	      ccs_calMuestras.setSeleccionada("0");
	    }else{
	      if (str_aux.equals("SME")){
                        str_aux1 = ccs_marcoEntrega.getCodLugarMuestreo();
                        str_aux2 = ccs_marcoEntrega.getTipoAnalisis();
                        str_aux3 = ccs_marcoEntrega.getTipoMuestra();
		if ((str_aux1.equals("ALM")) && (str_aux2.equals("ORD")) && (str_aux3.equals("NOR"))){
	          ccs_calMuestras.setSeleccionada("1");
		}else{
	          ccs_calMuestras.setSeleccionada("0");
		}
	      }
	    }
                    ccs_calMuestras.setNUsuario(lon_userId);
	    
                    //Fecha y hora con milisegundos
                    ccs_calMuestras.setFecHorActExtended(new Date(new java.util.Date().getTime()));
	    
                    ccs_calMuestras.insert (conn);//insertamos el resultado
		      }
		      else if (s_resultLock.equals("false")){
		        //throw exception porque la request ha sido bloquedad
			      throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorRegisterLockByOtherUser"),1);
		      }	  
		    }//else se sigue buscando entrega
		  }//else se sigue buscando entrega
	  }
  }
  } catch (Exception e) {
    //se libera el bloqueo obtenido antes de propagar el error
    if (s_resultLock.equals("true")){
      try{
        rs_unlock = (isf.servlets.ResultDOMImpl) gcls.unlockRegister(str_cod_entity, str_entityID, Long.toString(lon_userId), resourcebundleLock);
      }catch(Exception e1){}
    }
    throw e;
  }
  //desbloqueamos el ultimo grupo de entregas que se ha insertado
  rs_unlock   = (isf.servlets.ResultDOMImpl) gcls.unlockRegister(str_cod_entity, str_entityID, Long.toString(lon_userId), resourcebundleLock);
  return Hsh_listAnalysis;
}

  /**
  * Insertamos el listado de parametro_calidad perteneciente al agregado Analisis_Calidad
  * @param stl_listResults listado parametroscalidad
  * @param Hsh_Analysis collection con el listado de analisis de calidad 
  * @param lon_userId user id
  * @param conn database connection
  * @param errorBundle error bundle 
  * @throws InvalidResult
  * @throws InvalidRequest
  * @throws Exception
  * @throws BusinessRuleException
  */
  private void setListParameter (IInsertMassResultAnalysisDeliveryRequest.ListParametersQuality stl_listResults,
	                        		  Hashtable Hsh_Analysis,
	                        			long lon_userId,
	                        			Connection conn,
	                        			ResourceBundle errorBundle)
	    throws InvalidResult,
	  		  InvalidRequest,
		  	  BusinessRuleException,
		  	  Exception 
	{

      String str_aux = null;
      int int_elementCount = stl_listResults.getParameterCount();	
		  for (int i=0; i < int_elementCount; i++) 
		  {
		    IInsertMassResultAnalysisDeliveryRequest.ListParametersQuality.Parameter Ste_result = (IInsertMassResultAnalysisDeliveryRequest.ListParametersQuality.Parameter) stl_listResults.getParameter(i);
        
		    if (Ste_result == null)
		      throw new BusinessRuleException (CenCmbError.getString(errorBundle,"ErrorMissingMandatoryField"),1);
		  
        // Results are written only for indexes that received a sample in setGeneralData.
        // Parameters of skipped analyses are dropped without an error.
        Long Lon_n_calidad_muestras = (Long)Hsh_Analysis.get(Ste_result.getIndice());
        if (Lon_n_calidad_muestras !=null){
		      CencmbCalidadResultados    ccs_calResultado  = new CencmbCalidadResultados();
          ccs_calResultado.newId(conn);
          ccs_calResultado.setNCalidadMuestras(Lon_n_calidad_muestras);
          str_aux = Ste_result.getCodigoParametro();
          // Parameter and unit codes must be integer text. A NumberFormatException propagates and
          // rolls back every insert of the request.
          ccs_calResultado.setCodParametro( Long.parseLong(str_aux) );
          str_aux = Ste_result.getResultado();
          if (str_aux != null && !str_aux.equals(""))
          {
		    // A zero result is stored as null. A non-zero result is rounded half-up to
		    // getDecimales places, so 2.5 with 0 decimals gives 3.0 and 1.25 with 1 gives 1.3. A
		    // null or empty result leaves resultado unset.
		    double dou_aux = Double.parseDouble(str_aux);
		    if (dou_aux!=0){
		      dou_aux = redondearDecimales(dou_aux, Ste_result.getDecimales().intValue());
		       ccs_calResultado.setResultado( dou_aux );
		    }else{
		      ccs_calResultado.setNullResultado();
		    }
          }
          str_aux = Ste_result.getCodigoUnidad();
          ccs_calResultado.setCodUnidad( Long.parseLong(str_aux) );
          Double Dou_aux = Ste_result.getFactor();
          ccs_calResultado.setFactorHumedad(Dou_aux);
              
          ccs_calResultado.setNUsuario(lon_userId);
          //Fecha y hora con milisegundos
          ccs_calResultado.setFecHorActExtended(new Date(new java.util.Date().getTime()));
            	  
          ccs_calResultado.insert (conn);
        }
      }
  }
  
  /**
  * Formamos el str con los datos para el bloqueo
  * @param lon_n_entregas identificador de la entrega del agregado Entregas
  * @param lon_cod_version version del agregado Entregas
  * @return String con el identificador de entregas + version
  */
  public static String formar_numerico_lock(long lon_n_entregas, long lon_cod_version){
    String s_aux = "";
    
    // The version is left-padded with zeros to five digits and appended to the id. For example,
    // (35, 7) gives "3500007" and (35, 123) gives "3500123". Versions of 10000 or more are
    // appended unpadded, so the width then grows.
    if (lon_cod_version < 10)
      s_aux = "0000"+Long.toString(lon_cod_version);
    else if (lon_cod_version < 100)
      s_aux = "000"+Long.toString(lon_cod_version);
    else if (lon_cod_version < 1000)
      s_aux = "00"+Long.toString(lon_cod_version);
    else if (lon_cod_version < 10000)
      s_aux = "0"+Long.toString(lon_cod_version);
    else
      s_aux =  Long.toString(lon_cod_version);
    
    return Long.toString(lon_n_entregas) + s_aux;
  
  }
  /**
  * Inserts a new Tabla Analisis Calidad data to database
  * 
  * @param stl_listAnalysis Listado analisis de calidad
  * @param Lon_test_calidad_xml Id del test de calidad
  * @param str_almacen almacen de entrega
  * @param str_elemento_almacenamiento elemento de almacenamiento
  * @param language language
  * @param country country
  * @param method method
  * @param lon_userId user id
  * @param name_user user name
  * @param conn database connection
  * @param errorBundle error bundle
  * @return Hashtable con el identificador de muestra insertado por cada indice de analisis
  *
  * @throws InvalidResult
  * @throws InvalidRequest
  * @throws Exception
  * @throws BusinessRuleException
  */
  private Hashtable setGeneralDataConsumos(IInsertMassResultAnalysisDeliveryRequest.ListAnalysisQuality stl_listAnalysis,
									                         Long Lon_test_calidad_xml,
									                         String str_almacen,
									                         String str_elemento_almacenamiento,
									                         Language language,
	   							                         Country country,
	   							                         Method  method,
	                                     long lon_userId,
	                                     String name_user, 
	                                     Connection conn, 
	                                     ResourceBundle errorBundle) 
		throws InvalidResult,
			     InvalidRequest,
			     BusinessRuleException,
			     Exception 
	{
		
  CencmbConsumos               ccs_consumos = null;
  CencmbGruposTestCalidad      ccs_gruposTestCalidad = null;
  
  long         lon_n_entregas   = 0;
  long         lon_n_consumos = 0;
  String       Str_code       = ""; 
  Hashtable    Hsh_listAnalysis = new Hashtable();
  
  Vector Vec_resultado   = null;
  Vector Vec_calidad     = null;
  String str_grupo       = "";
  
  String str_aux  = null;
  String str_aux1 = null;
  String str_aux2 = null;
  String str_aux3 = null;
  
  //variables para el bloqueo de entregas/consumos
  String str_entityID         = "";
  String s_resultLock         = "";
  String str_entityIDAnterior = "";
  String str_cod_entity       = "";
  Locale locale               = null;
  ResourceBundle resourcebundleLock = null;
  
  GclsRegisterBlock                        gcls                  = new GclsRegisterBlock();
  ResultLockRegisterDOMImp                 rs_lock               = new ResultLockRegisterDOMImp();
  ResultDOMImpl                            rs_unlock             = new ResultDOMImpl();
  
  long lon_test_calidad_objeto = 0;
  
  str_cod_entity = COD_ENTITY_CONSUMOS;
  try {
  /* recuperamos el locale */
	locale = new Locale(language.getLanguageCode(), country.getCountryCode());
	resourcebundleLock = ResourceBundle.getBundle("isf.domain.gcls.GclsRegisterBlockBundle", locale);
  
	int int_elementCount = stl_listAnalysis.getAnalysisCount();
  for (int i=0; i < int_elementCount; i++) 
  {
    IInsertMassResultAnalysisDeliveryRequest.ListAnalysisQuality.Analysis Ste_analysis = (IInsertMassResultAnalysisDeliveryRequest.ListAnalysisQuality.Analysis) stl_listAnalysis.getAnalysis(i);
  
    if (Ste_analysis==null)
      throw new BusinessRuleException (CenCmbError.getString(errorBundle,"ErrorMissingMandatoryField"),1);

    String str_referencia = Ste_analysis.getReferencia ();
    if (str_referencia != null && !str_referencia.equals(""))
      str_referencia = str_referencia.trim();
      
	  String str_fecha = Ste_analysis.getFecha();
    if (str_fecha != null && !str_fecha.equals(""))
      str_fecha = str_fecha.trim();
        
    str_grupo = Ste_analysis.getGrupo ();
    if (str_grupo != null && !str_grupo.equals(""))
      str_grupo = str_grupo.trim();
      
    //Tenemos que buscar los consumos que contengan referencia o grupo y fecha
    if(((str_referencia!=null && !str_referencia.equals("")) && (str_fecha!=null && !str_fecha.equals(""))) || 
	    ((str_grupo!=null && !str_grupo.equals("")) && (str_fecha!=null && !str_fecha.equals("")))){
        
      //Nos formamos el elemento de busqueda para coger el consumo
      String  Str_where = "COD_GRUPO='"+escaparTexto(str_grupo)+"' AND " + "FEC_HOR_CONSUMO=TO_DATE('"+escaparTexto(str_fecha)+"','YYYYMMDD') AND " + "COD_ELEM_ALMAC_SIMPLE="+valorNumerico(str_elemento_almacenamiento);
		  Vec_resultado = CencmbConsumos.search(conn,Str_where,null);
		  // Exactly one matching consumption is required. Otherwise the analysis is skipped
		  // without an error.
		  if(Vec_resultado.size()==1){//debe de haber una sola coincidencia de busqueda
        ccs_consumos	             = (CencmbConsumos) Vec_resultado.elementAt(0);
        lon_n_consumos      	     = ccs_consumos.getNConsumos();
        // For consumptions the test is read directly from the consumption record.
        lon_test_calidad_objeto    = ccs_consumos.getNTestCalidad();
      
        //se busca el test del consumo y si el introducido en la request xml es el mismo se procede a hacer el bloqueo
		    if ((lon_test_calidad_objeto!=0) && (Lon_test_calidad_xml!=null) && (lon_test_calidad_objeto==Lon_test_calidad_xml.longValue())){
		      //el consumo cumple la condicion, se procede a bloquear
		      str_entityIDAnterior = str_entityID;
		      str_entityID = formar_numerico_lock(lon_n_consumos,1);//formamos la entityID para el bloqueo
		  
		      // Same rule as for deliveries. Consecutive analyses on one consumption share a
		      // single lock and its last result. The previous consumption is unlocked before the
		      // next is locked, so only one lock is held at a time.
		      if (!str_entityID.equals(str_entityIDAnterior)){
		        if (!str_entityIDAnterior.equals("")){//Se procede a desbloquear la entrega/consumo anterior
		          rs_unlock   = (isf.servlets.ResultDOMImpl)             gcls.unlockRegister(str_cod_entity, str_entityIDAnterior, Long.toString(lon_userId), resourcebundleLock);
		        }
					  //Se procede a bloquear el siguiente registro de entrega/consumo
					  rs_lock = (isf.servlets.gcls.ResultLockRegisterDOMImp) gcls.lockRegister(str_cod_entity, str_entityID, TIME_OUT_LOCK, Long.toString(lon_userId), name_user, NAME_PROGRAM, locale, resourcebundleLock);
            Document doc_documentXml = rs_lock.getDocument();
            s_resultLock = DOMHelper.getValueFromNode(doc_documentXml, NODO_RESULT_LOCK);
		      }
		      if (s_resultLock.equals("true")){
		        CencmbMuestrasConsumos    ccs_calMuestras  = new CencmbMuestrasConsumos();
		        ccs_calMuestras.newId(conn);//obtenemos el identificador de muestra
		        Long Lon_n_calidad_muestras = new Long(ccs_calMuestras.getNMuestrasConsumos());
		        Hsh_listAnalysis.put(Ste_analysis.getIndice(), Lon_n_calidad_muestras);
            ccs_calMuestras.setNConsumos(lon_n_consumos);
            ccs_calMuestras.setCodVersion(1);
            ccs_calMuestras.setCodLugarMuestreo("ALM");
            ccs_calMuestras.setTipoMuestra("NOR");
            
            // Consumption codes pass 0 for the delivery id and for the version, and they identify
            // the sample by consumption and mix instead.
            Str_code = CenCmbModifySampleAnalysisDelivery.getNewCode ("IDENTIFIER_SAMPLE_DELIVERY",null,0,ccs_calMuestras.getNConsumos(),ccs_calMuestras.getNConsumosCombMezcla(),0,conn,errorBundle);
            ccs_calMuestras.setCodMuestra(Str_code); 
		    
            Str_code = CenCmbModifySampleAnalysisDelivery.getNewCode ("IDENTIFIER_ANALYSIS_DELIVERY",ccs_calMuestras.getCodMuestra(),0,ccs_calMuestras.getNConsumos(),ccs_calMuestras.getNConsumosCombMezcla(),0,conn,errorBundle);
            ccs_calMuestras.setCodAnalisis(Str_code); //El número de análisis se asienta de forma automática
	    
            ccs_calMuestras.setFecAnalisis(new Date(new java.util.Date().getTime()));
            ccs_calMuestras.setTipoAnalisis("ORD");
            ccs_calMuestras.setCodEjecAnalisis("LAB");
            ccs_calMuestras.setCodEstado("PEN");
            ccs_calMuestras.setNullCantPonder();
	    
            // The consumption is read again by the id stored on the sample before its quality type
            // is checked.
            ccs_consumos     = (CencmbConsumos) CencmbConsumos.read(conn, ccs_calMuestras.getNConsumos());
            // Vemos si este consumo pertenece a un grupo de Test de calidad
            str_aux=ccs_consumos.getCodTipoCalidad();
	    
	    // Only SGC can mark a consumption sample as selected. That happens when the consumption's
	    // sampling place, analysis type and sample type equal the ones just set on the sample. All
	    // other types get "0".
	    if ( str_aux.equals("SGC") ){
          str_aux1 = ccs_consumos.getCodLugarMuestreo();
                        str_aux2 = ccs_consumos.getCodTipoAnalisis();
                        str_aux3 = ccs_consumos.getCodTipoMuestra();
          if ((str_aux1.equals(ccs_calMuestras.getCodLugarMuestreo())) && (str_aux2.equals(ccs_calMuestras.getTipoAnalisis())) && (str_aux3.equals(ccs_calMuestras.getTipoMuestra()))){
	          ccs_calMuestras.setSeleccionada("1");
		}else{
	          ccs_calMuestras.setSeleccionada("0");
		}
	     }else{
	         ccs_calMuestras.setSeleccionada("0");
	     }
            ccs_calMuestras.setNUsuario(lon_userId);
	    
            //Fecha y hora con milisegundos
            ccs_calMuestras.setFecHorActExtended(new Date(new java.util.Date().getTime()));
	    
            ccs_calMuestras.insert (conn);//insertamos el resultado
		      }
		      else if (s_resultLock.equals("false")){
		        //throw exception porque la request ha sido bloquedad
			      throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorRegisterLockByOtherUser"),1);
		      }	  
		    }//else se sigue buscando consumo
		  }//else se sigue buscando consumo
	  }
  }
  } catch (Exception e) {
    //se libera el bloqueo obtenido antes de propagar el error
    if (s_resultLock.equals("true")){
      try{
        rs_unlock = (isf.servlets.ResultDOMImpl) gcls.unlockRegister(str_cod_entity, str_entityID, Long.toString(lon_userId), resourcebundleLock);
      }catch(Exception e1){}
    }
    throw e;
  }
  //desbloqueamos el ultimo consumo que se ha insertado
  rs_unlock   = (isf.servlets.ResultDOMImpl) gcls.unlockRegister(str_cod_entity, str_entityID, Long.toString(lon_userId), resourcebundleLock);
  return Hsh_listAnalysis;
}
  /**
  * Insertamos el listado de parametro_calidad perteneciente al agregado Analisis_Calidad
  * @param stl_listResults listado parametroscalidad
  * @param Hsh_Analysis collection con el listado de analisis de calidad 
  * @param lon_userId user id
  * @param conn database connection
  * @param errorBundle error bundle 
  * @throws InvalidResult
  * @throws InvalidRequest
  * @throws Exception
  * @throws BusinessRuleException
  */
  private void setListParameterConsumos (IInsertMassResultAnalysisDeliveryRequest.ListParametersQuality stl_listResults,
	                        		             Hashtable Hsh_Analysis,
	                        			           long lon_userId,
	                        			           Connection conn,
	                        			           ResourceBundle errorBundle)
	    throws InvalidResult,
	  		  InvalidRequest,
		  	  BusinessRuleException,
		  	  Exception 
	{

      String str_aux = null;
      int int_elementCount = stl_listResults.getParameterCount();	
		  for (int i=0; i < int_elementCount; i++) 
		  {
		    IInsertMassResultAnalysisDeliveryRequest.ListParametersQuality.Parameter Ste_result = (IInsertMassResultAnalysisDeliveryRequest.ListParametersQuality.Parameter) stl_listResults.getParameter(i);
        
		    if (Ste_result == null)
		      throw new BusinessRuleException (CenCmbError.getString(errorBundle,"ErrorMissingMandatoryField"),1);
		  
        // Results are attached only to consumption samples created earlier in this request.
        // Unknown indexes are skipped.
        Long Lon_n_calidad_muestras = (Long)Hsh_Analysis.get(Ste_result.getIndice());
        if (Lon_n_calidad_muestras !=null){
		      CencmbCalidadConsumos     ccs_calResultado  = new CencmbCalidadConsumos();
          ccs_calResultado.newId(conn);
          ccs_calResultado.setNMuestrasConsumos(Lon_n_calidad_muestras);
          str_aux = Ste_result.getCodigoParametro();
          ccs_calResultado.setCodParametro( Long.parseLong(str_aux) );
          str_aux = Ste_result.getResultado();
          if (str_aux != null && !str_aux.equals(""))
          {
		    double dou_aux = Double.parseDouble(str_aux);
		    if (dou_aux!=0){
		      dou_aux = redondearDecimales(dou_aux, Ste_result.getDecimales().intValue());
		       ccs_calResultado.setResultado( dou_aux );
		    }else{
		      ccs_calResultado.setNullResultado();
		    }
          }
          str_aux = Ste_result.getCodigoUnidad();
          ccs_calResultado.setCodUnidad( Long.parseLong(str_aux) );
          Double Dou_aux = Ste_result.getFactor();
          ccs_calResultado.setFactorHumedad(Dou_aux);
              
          ccs_calResultado.setNUsuario(lon_userId);
          //Fecha y hora con milisegundos
          ccs_calResultado.setFecHorActExtended(new Date(new java.util.Date().getTime()));
            	  
          ccs_calResultado.insert (conn);
        }
      }
  }
  
  /**
  * Redondea a los numeros los decimales necesarios
  * @param _cifra cifra que queremos redondear
  * @param _numDecimeales decimales que queremos mostrar en el numero
  * @return valor redondeado a los decimales propuestos
  */
  private static double redondearDecimales(double _cifra, int _numDecimeales) throws Exception{
    // BigDecimal(double) takes the exact binary value of the double. A decimal written as an exact
    // half may therefore sit just below it and round down: 2.675 to two places gives 2.67, while
    // 0.125 gives 0.13.
    BigDecimal obj_Round = new BigDecimal(_cifra);
    _cifra = obj_Round.setScale(_numDecimeales, BigDecimal.ROUND_HALF_UP).doubleValue();
    return _cifra;  
  }

  /**
  * Duplica las comillas simples para usar el texto dentro de un literal SQL
  * @param str_texto texto a escapar (puede ser null)
  * @return texto escapado, o null si el texto es null
  */
  private static String escaparTexto(String str_texto){
    if (str_texto == null)
      return null;
    // Doubling the quote keeps the text inside one SQL literal: a'b becomes a''b. Null is returned
    // as is.
    return str_texto.replace("'", "''");
  }

  /**
  * Devuelve el valor si es un numero valido; en otro caso NULL, que no coincide con ningun registro
  * @param str_valor valor numerico en texto (puede ser null)
  * @return valor para incluir en la condicion SQL
  */
  private static String valorNumerico(String str_valor){
    // Accepts optional surrounding spaces, an optional minus sign, digits and an optional
    // fraction, so " 12 " and "-3.5" pass. Anything else, such as "1e3", becomes NULL, which never
    // equals a column. Null input is returned unchanged.
    if (str_valor == null || str_valor.matches("\\s*-?\\d+(\\.\\d+)?\\s*"))
      return str_valor;
    return "NULL";
  }
}
