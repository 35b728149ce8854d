package com.cydenex.ocen.combustibles.domain.common;

import com.cydenex.ocen.combustibles.domain.delivery.CenCmbCommonQualityDeliveryProcess;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbCalidadConsumos;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumos;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumosCombMezcla;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbMuestrasConsumos;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbCalidadResultados;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbCalidadExistencias;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbExistencias;
import com.cydenex.ocen.combustibles.servlets.common.CenCmbEstimatedQualityRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.common.ICenCmbEstimatedQualityRequest;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.User;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * <p>Title: CenCmbCalculateEstimatedQualityConsumes</p>
 * <p>Description: Calcula la calidad estimada de los consumos seleccionados.</p>
 */
public final class CenCmbCalculateEstimatedQualityConsumes extends CenCmbStandardService {
	/** Contiene el archivo properties asociado a los botones de los menus. */
	private static ResourceBundle errorBundle = null;
	
/**
 * Returns the result that executeBusiness stored in the business object.
 */
protected Result getResult(ExecuteObject object) throws CenBusinessRuleException  {
	return (Result)object.getBusinessObject();
} 


/**
 * Estimates quality for the consumes named in the request, in one transaction on its own pooled
 * connection.
 */
protected  void executeBusiness(ExecuteObject object)
    throws CenBusinessRuleException  {

    Result rs = null;
    Request request = null;
    Connection conn = null;
    Pool dbPool = null;    
    ICenCmbEstimatedQualityRequest rq = null;
    ICenCmbEstimatedQualityRequest.ObjectsList objectList = null;
    List objectsForEstimated = null;
    ICenCmbEstimatedQualityRequest.ObjectsList.Object objectEstimated = null;
    CencmbConsumos objConsume = null; 
    CenRqHeaderData rqHeader = null;
    
    logger = Log.getInstance();
	logger.trace("BEGIN método 'executeBusiness'");
    
	request = object.getRequest();
	
    try {
    	rs = new ResultDOMImpl();
    	String language = request.getLanguage().getLanguageCode();
    	String country = request.getCountry().getCountryCode();
    			
    			
    	errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(language,country));
	
	   	dbPool = Pool.getInstance();	
		conn = dbPool.getConnection("dbcencom", this.getClass().getName());
		// All samples and quality rows written for every selected consume commit together or are
		// undone together.
		conn.setAutoCommit(false);
		
		rq = (CenCmbEstimatedQualityRequestDOMImpl)request;
		objectList = rq.getObjectsList();
		
	    rqHeader = new CenRqHeaderData();
	    rqHeader.setLanguage(rq.getLanguage());
	    rqHeader.setConn(conn);
	    rqHeader.setUser(rq.getUser());
	    rqHeader.setProfile(rq.getProfile());
	    rqHeader.setCountry(rq.getCountry());
	    rqHeader.setLog(logger);
	    
	    // With no object list, nothing is calculated, but the empty result is still set and
	    // committed.
	    if (objectList != null) {
	    	objectsForEstimated = new ArrayList();
	    	for (int i = 0; i < objectList.getObjectCount(); i++) {
	    		objectEstimated = objectList.getObject(i);
	    		// Keys that read no consume are skipped silently.
	    		objConsume = CencmbConsumos.read(conn, objectEstimated.getPrimaryKey());
	    		if (objConsume != null) {
	    			objectsForEstimated.add(objConsume);
	    		}
	    	}
	    	
	    	// Only consumes with a quality parameter still missing a result are estimated.
	    	objectsForEstimated = getConsWithoutQuality(objectsForEstimated, conn);
	    	
	        for (int i = 0; objectsForEstimated != null && i < objectsForEstimated.size(); i++) {
	        	objConsume = (CencmbConsumos)objectsForEstimated.get(i);
	        	calculateEstimatedConsume(rqHeader, objConsume, false);
	        }
	    }
	    
    	object.setBusinessObject(rs);

		// The commit happens inside the try so that the rollback in finally has nothing pending
		// after success. On an exception it undoes every partial write before the connection goes
		// back to the pool.
		conn.commit();
		logger.trace("COMMIT ejecutado.");
		
    }catch(Exception e){
    	logger.trace(e.getMessage());
    	e.printStackTrace();
    	// Any failure, including business ones from the calculation, is rethrown with the original
    	// message.
    	throw new CenBusinessRuleException(1 ,e.getMessage(),e.getMessage());
    }finally {
    	try {
    		if (conn != null) {
    			conn.rollback();
    			dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
    			conn = null;
    		}
    	}catch(SQLException sqle){
    		logger.trace(sqle.getMessage());
    		sqle.printStackTrace();
    		throw new CenBusinessRuleException(1, sqle.getMessage(), sqle.getMessage());
    	} 
    }
    logger.trace("END método 'executeBusiness'");
}
	
/**
 * Para hacer pruebas
 * @param args
 */
public static void main(String args[]){
	// Runs the estimate for a single consume. The work commits only when no exception is thrown,
	// and is rolled back otherwise.
	Pool dbPool = Pool.getInstance();
	CenRqHeaderData rqHeader = new CenRqHeaderData();
	Connection conn = Pool.getInstance().getConnection("dbcencom","CenCmbCalculateEstimatedQualityConsumes.class");
	
	try {
		conn.setAutoCommit(false);
		rqHeader.setLanguage(new Language("ES"));
		rqHeader.setConn(conn);
		User user = new User(723L);
		user.setName("Prueba");
		rqHeader.setUser(user);
		rqHeader.setProfile(new Profile(1L));
		rqHeader.setCountry(new Country("ES"));
		CencmbConsumos objConsumos = CencmbConsumos.read(conn, 88580L);
	

	    calculateEstimatedConsume(rqHeader, objConsumos, false);
	    
	    conn.commit();	
	} catch(Exception e) {
		try {
		conn.rollback();}
		catch(SQLException e1) {
			e1.printStackTrace();}
		e.printStackTrace();
	}
	finally {
		dbPool.freeConnection("dbcencom","CenCmbCalculateEstimatedQuality.class", conn);
	}
	
}

/**
 * Método principal de cálculo de la calidad estimada.
 * 
 * @param objHeader Datos de cabecera (Conexion, usuario logado, etc.)
 * @param objConsumo Objeto consumo.
 * @param isRatio Si el calculo de la fecha de contabilidad debe disminuirse en un mes.
 * @return True si se ha generado la calidad estimada.
 * @throws Exception
 */
public static boolean calculateEstimatedConsume(CenRqHeaderData objHeader, CencmbConsumos objConsumo, boolean isRatio) throws Exception {
	boolean            bResult = false;
	boolean            bResultMix = false;
	StringBuffer       sbWhere = new StringBuffer(300);//Sentencia para recuperar consumos_comb_mezcla y calidad_con_comb_mezcla
	List               lstConsumeMix = null;//Lista de los consumos de la mezcla (cencmb_consumos_comb_mezcla)
	List               lstQualityMix = null;//Lista de calidad de los consumos de la mezcla (cencmb_calidad_con_comb_mezcla)
	List               lstResult = null;
	Map                hmQualityResult = null;//Calidad final calculada teniendo en cuenta las diferentes calidades (Entrega o existencia) y posteriormente generando los resultados de la calidad del consumo.
	CencmbConsumosCombMezcla objConsumeMix = null;
	
	logger       = Log.getInstance();
    errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",new Locale("ES","es"));
	logger.trace("BEGIN calculateEstimatedConsume");

	objHeader.setLog(logger);
	
	//Si es una mezcla tenemos que calcular la calidad sobre todas las filas de la mezcla
	if (objConsumo.getCodTipoConsumo().equals("MEZ")) {
		sbWhere.append("N_CONSUMOS = ").append(objConsumo.getNConsumos());
		lstConsumeMix = CencmbConsumosCombMezcla.search(objHeader.getConn(), sbWhere.toString(), null);
		if (lstConsumeMix != null) {
			for(int i = 0; i < lstConsumeMix.size(); i++) {
				if (!calculateConsumeQualCurrentMonth(objHeader, objConsumo, (CencmbConsumosCombMezcla)lstConsumeMix.get(i), isRatio)) {
					// The weighted mix step runs only if every row succeeded. The first failing
					// row stops the loop, and rows already processed keep the samples they
					// generated. An empty mix list also leaves this false.
					bResultMix = false;
					break;//No se ha podido calcular la calidad de alguna fila
				}
				else 
					bResultMix = true;
			}
			
			//Calcular la calidad ponderada de los resultados generados en el bucle anterior (Lógicamente antes de esto tiene que ejecutarse el cálculo de la calidad para todas las filas de la mezclas).
			if (bResultMix) {
				// Re-reads the mix rows after each one has had its quality copied onto it by the
				// loop above. Those copies, keyed by N_CONSUMOS_COMB_MEZCLA, are what the next
				// query collects.
				lstConsumeMix = CencmbConsumosCombMezcla.search(objHeader.getConn(), sbWhere.toString(), null);
				sbWhere = new StringBuffer();
				sbWhere.append("N_CONSUMOS_COMB_MEZCLA IN ( ");
				for (int i = 0; i < lstConsumeMix.size(); i++) {
					objConsumeMix = (CencmbConsumosCombMezcla)lstConsumeMix.get(i);
					// The last entry gets no trailing comma, so the IN list stays valid SQL. Two
					// rows give "((11),(12))".
					if (i + 1 == lstConsumeMix.size())
						sbWhere.append('(').append(objConsumeMix.getNConsumosCombMezcla()).append(')');
					else
						sbWhere.append('(').append(objConsumeMix.getNConsumosCombMezcla()).append("),");
				}
				sbWhere.append(" ) ");
				//Recuperamos los valores de calidad de los distintos consumos que componen la mezcla (cencmb_calidad_con_comb_mezcla)
				lstQualityMix = CencmbCalidadConsumos.search(objHeader.getConn(), sbWhere.toString(), null);
				//Calculamos la calidad ponderada de los consumos de la mezcla.
				lstResult = getWeightQualityConsume(lstQualityMix, lstConsumeMix);
				if (lstResult != null) {
				/*
				 * Para cada valor de calidad hemos calculado su ponderado sobre la cantidad
				 * de cada consumo de la mezcla.
				 */
					hmQualityResult = calculateWeightQuality((Map)lstResult.get(0), (Map)lstResult.get(1));
					// The mix sample is generated with a null mix row, so it is attached to the
					// parent consume.
					if (!hmQualityResult.isEmpty()) {
					  /*
					   * Tengo los resultados de calidad del monto ponderado de la calidad
					   * por el monto existente.
					   */
						bResult = true;
						//Generar nueva muestra y dejar autorizada.
						generateNewAnalysisConsume(hmQualityResult,  objConsumo, null, objHeader);
					}
				}
			}
		}
	}
	else if (calculateConsumeQualCurrentMonth(objHeader, objConsumo, null, isRatio)) {
		bResult = true; 
	}	

	logger.trace("END calculateEstimatedConsume");

	return bResult;
}

/**
 * Localizar las entregas del mismo mes calculado 
 * <FEC_REGUL> están pendientes de cierre del mes,
 * <FECHA_RECALCULO> es menor igual al útimo día del
 * consumo y mayor o igual al primer día del mes del
 * consumo (fecha del consumo).
 * 
 * @param conn Conexión a la base de datos.
 * @param objConsumo Objeto consumo.
 * @param objConsumoMezcla Objeto consumo mezcla.
 * @return
 * @throws SQLException
 */
private static List findDeliveriesCurrentMonth(Connection conn, CencmbConsumos objConsumo, CencmbConsumosCombMezcla objConsumoMezcla) throws SQLException {
	// A mix row is searched by its own storage element, and a plain consume by its simple one.
	List           lstDeliveries     = null;
	StringBuffer   sbWhere           = new StringBuffer(5000);
	String		   strCodElemAlmac	 = null; 
	
	logger.trace("BEGIN findDeliveriesCurrentMonth");
	
	if (objConsumoMezcla != null)
		strCodElemAlmac = objConsumoMezcla.getCodElemAlmac();
	else if (objConsumoMezcla == null)
		strCodElemAlmac = objConsumo.getCodElemAlmacSimple();
		
	//Localizar las entregas del mismo mes calculado 
	//Con la fecha de recalculo del gestor (Fecha real de la entregas, no la calculada por el sistema).
	sbWhere.append("COD_ELEM_ALMAC = ")
	       .append(strCodElemAlmac)
	       .append(" AND COD_ESTADO IN ('")
	       .append("LEV")
	       .append("','")
	       .append("CON")
	       .append("','")
	       .append("NOR")
	       .append("') AND FEC_REGUL IS NULL ")
	       .append("AND FECHA_RECALCULO BETWEEN TRUNC(TO_DATE('")
	       .append(CenCmbDate.getDateString(objConsumo.getFecHorConsumo()))
	       .append("', 'YYYY/MM/DD'), 'MONTH') ")
	       .append("AND LAST_DAY(TO_DATE('")
	       .append(CenCmbDate.getDateString(objConsumo.getFecHorConsumo()))
	       .append("', 'YYYY/MM/DD'))");
	lstDeliveries = CencmbEntregas.search(conn, sbWhere.toString(), "");
	
	logger.trace("END findDeliveriesCurrentMonth");
	
	return lstDeliveries;
}

/**
 * Cálculo de la calidad para el elemento de almacén expresado.
 *
 * @param objHeader Datos de cabecera (conexión, usuario logado, etc.).
 * @param objConsumo Consumo.
 * @param objConsumoMezcla Objeto consumo mezcla.
 * @param isRatio Si el calculo de la fecha de contabilidad debe disminuirse en un mes.
 * @return True si se ha generado la calidad estimada.
 * @throws Exception
 */
private static boolean calculateConsumeQualCurrentMonth(CenRqHeaderData objHeader, CencmbConsumos objConsumo, CencmbConsumosCombMezcla objConsumoMezcla, boolean isRatio) throws Exception {
	boolean              bResult           = false;
	CencmbEntregas objDelivery = null;
	List                 lstDeliveries     = null;
	// Starts as an empty list rather than null. With no deliveries in the month, the weighting
	// still runs on empty maps, so the storage element's stock alone can supply the estimate.
	List 		         lstQualityDel     = new ArrayList();
	List                 lstResults        = null;
	StringBuffer         sbWhere           = new StringBuffer(5000);
	StringBuffer         sbOrderBy         = new StringBuffer(5000);
	Map                  hmResultadosCalidad = null;
	
	logger.trace("BEGIN calculateConsumeQualCurrentMonth");
	
	//Localizar las entregas del mismo mes calculado 
	lstDeliveries = findDeliveriesCurrentMonth(objHeader.getConn(), objConsumo, objConsumoMezcla);
	

	//Si existen entregas en el mes del calculo se cogera la calidad de las 
	//entregas; además se suma la calidad de la existencia del elemento de almacén.
	if(lstDeliveries != null && !lstDeliveries.isEmpty()) {
		// Collects result rows for each (delivery, version) pair, ordered by parameter. As above,
		// the last pair is written without a trailing comma.
		sbWhere = new StringBuffer();
		sbWhere.append("(N_ENTREGAS,COD_VERSION) IN ( ");
		
		sbOrderBy.append("COD_PARAMETRO, N_ENTREGAS, COD_VERSION");
		for(int i = 0; i < lstDeliveries.size(); i++) {
			objDelivery = (CencmbEntregas) lstDeliveries.get(i);
			if(i + 1 == lstDeliveries.size()) {
				sbWhere.append("  (")
				 .append(objDelivery.getNEntregas())
				 .append(',')
				 .append(objDelivery.getCodVersion())
				 .append(')');
			}
			else {
		  		sbWhere.append("  (")
				 .append(objDelivery.getNEntregas())
				 .append(',')
				 .append(objDelivery.getCodVersion())
				 .append("),");
			}
		}
		sbWhere.append(" ) ");

		lstQualityDel = CenCmbCommonQualityDeliveryProcess.getCalidadResultadoByCondition(objHeader.getConn(), sbWhere.toString(), sbOrderBy.toString());
	}
		
	// A null from the delivery-quality lookup skips the whole estimate and returns false.
	if(lstQualityDel != null) {
	  	//Calculamos la calidad ponderada de las entregas.
	  	lstResults = getWeightQualityDeliveries(lstQualityDel, lstDeliveries);
		/*
	   	 * Cogeremos la ponderación de la calidad para cada tipo (Existencia o entrega).
	   	 * Con estos datos tendremos en las dos posiciones de la lista los mapas que 
	   	 * necesitaremos para posterior poder calcular el promedio de la misma.
	   	 */
	  	lstResults = getQualityOfStorageElem(objHeader, objConsumo, (Map)lstResults.get(0), (Map)lstResults.get(1), objConsumoMezcla, isRatio);
		  /*
		   * Para cada valor de calidad hemos calculado su ponderado sobre la cantidad existente de él en la 
		   * existencia auxiliar.
		   */
	  	hmResultadosCalidad = calculateWeightQuality((Map)lstResults.get(0), (Map)lstResults.get(1));
	  	// An empty result map means nothing could be weighted, so no sample is generated and false
	  	// is returned.
	  	if (!hmResultadosCalidad.isEmpty()) {
		  /*
		   * Tengo los resultados de calidad del monto ponderado de la calidad
		   * por el monto existente.
		   */		
	  		bResult = true;
			//Generar nueva muestra y dejar autorizada.
	  		generateNewAnalysisConsume(hmResultadosCalidad, objConsumo, objConsumoMezcla, objHeader);
		}
	}
	
	logger.trace("END calculateConsumeQualCurrentMonth");
	
	return bResult;
}

/**
 * Métodos para tratar la existencia que se ha llevado desde el mes de calculo
 * hasta el inicio del cálculo (está no tiene las entregas que no han sido 
 * liquidadas del actual mes).
 * 
 * @param objHeader Datos de cabecera (Conexion, usuario logado, etc.)
 * @param objConsumo Objeto consumo.
 * @param hmDividendo Listado de calidades ponderadas por la cantidad de existencias que hay en ese momento o cantidad de salida.
 * @param hmDivisor Conjunto de las calidades existentes.
 * @param objConsumoMezcla Objeto consumo mezcla.
 * @param isRatio Si el calculo de la fecha de contabilidad debe disminuirse en un mes.
 * @return
 * @throws Exception
 */
private static List getQualityOfStorageElem(CenRqHeaderData objHeader, CencmbConsumos objConsumo, Map hmDividendo, Map hmDivisor, CencmbConsumosCombMezcla objConsumoMezcla, boolean isRatio) throws Exception {
	List            	 lstResults         = null;
	Date                 datCountableDate   = null;
	List                 lstExist           = null;
	List                 lstQualityExist    = null;
	CencmbExistencias      objExistencias     = null;
	CencmbCalidadExistencias objCalidadExist    = null;
	StringBuffer         sbWhere            = new StringBuffer(1000);
	Long                 lCodParamIndex     = null;
	Map                  hmCodUnidad        = new HashMap();
	double               douResultado       = 0;
	double               douCantExistencias = 0;
	double               dDivisor           = 0;
	String               strCodElemAlmac	= null;
	
	logger.trace("BEGIN getQualityOfStorageElem");
	
	// Accounting date from which the stock record is chosen. When isRatio is set it is moved back
	// one month.
	datCountableDate = CenCmbOpenMonth.getMaxRateDate(
			objHeader.getConn(), objConsumo.getCodGrupo(), 
			4, 
			objHeader.getUser().getId(), objHeader.getUser().getName(), 
			objHeader.getProfile().getId(),  
			objHeader.getLanguage().getLanguageCode(),
			objHeader.getCountry().getCountryCode(),
			objConsumo.getCodEmpresa(), errorBundle);
	if (isRatio)
		datCountableDate = CenCmbDate.calculaFecha(datCountableDate, "MEN", -1);
	
	// With no accounting date, the maps come back unchanged and only deliveries count.
	if (datCountableDate != null) {
		if (objConsumoMezcla != null)
			strCodElemAlmac = objConsumoMezcla.getCodElemAlmac();
		else if (objConsumoMezcla == null)
			strCodElemAlmac = objConsumo.getCodElemAlmacSimple();
	  /* 
	   * Buscamos la existencia del elemento de almacén
	   * registrada el último día del mes de la fecha
	   * de contabilidad.
	   */		
		sbWhere.append("COD_ELEM_ALMAC =")
		       .append(strCodElemAlmac)
		       .append(" AND FEC_REGISTRO = LAST_DAY(TO_DATE('")
		       .append(CenCmbDate.getDateString(datCountableDate))
		       .append("', 'YYYY/MM/DD'))");				
		lstExist = CencmbExistencias.search(objHeader.getConn(), sbWhere.toString(), "");
		
	  /*
	   * Generaremos por cada tipo de parametro el primer
	   * resultado.
	   */
		if (lstExist != null && !lstExist.isEmpty()) {
			// Only the first stock record found for that last day is used.
			objExistencias = (CencmbExistencias)lstExist.get(0);
			sbWhere = null;
			sbWhere = new StringBuffer(1000);
			sbWhere.append("N_EXISTENCIAS = ").append(objExistencias.getNExistencias());
			lstQualityExist = CencmbCalidadExistencias.search(objHeader.getConn(), sbWhere.toString(), "");
			if (lstQualityExist != null && !lstQualityExist.isEmpty()){
			  /*
			   * Recorriendo la calidad de la existencia buscaremos
			   * su valor de calidad y el factor de humedad calculando
			   * bajo este el resultado y lo sumamos al valor
			   * actual de la calidad previa en un hashmap. El código
			   * del parametro de calidad será el índice de éste.
			   */
				for (int i = 0; i < lstQualityExist.size(); i++) {
					objCalidadExist = (CencmbCalidadExistencias)lstQualityExist.get(i);
					lCodParamIndex = new Long(objCalidadExist.getCodParametro());
					if (hmDividendo.containsKey(lCodParamIndex)) {
						douResultado =  ((Double)hmDividendo.get(lCodParamIndex)).doubleValue();
						// Stock is weighted by its end-of-period quantity, the same way deliveries
						// are weighted by their paid quantity.
						douCantExistencias = objExistencias.getCantExistFinPer();
						douResultado += objCalidadExist.getResultado() * douCantExistencias * objCalidadExist.getFactorHumedad();
						hmDividendo.put(lCodParamIndex, new Double(douResultado));//Mi posición la sustituyo con el nuevo valor
						dDivisor = ((Double)hmDivisor.get(lCodParamIndex)).doubleValue();
						dDivisor += douCantExistencias * objCalidadExist.getFactorHumedad();
						hmDivisor.put(lCodParamIndex, new Double(dDivisor));//Mi posición la sustituyo con el nuevo valor
					} else {
						douCantExistencias = objExistencias.getCantExistFinPer();
						douResultado = objCalidadExist.getResultado() * douCantExistencias * objCalidadExist.getFactorHumedad();
						hmDividendo.put(lCodParamIndex, new Double(douResultado));
						dDivisor = douCantExistencias * objCalidadExist.getFactorHumedad();
						hmDivisor.put(lCodParamIndex, new Double(dDivisor));
						hmCodUnidad.put(lCodParamIndex, new Long(objCalidadExist.getCodUnidad()));
					}
				}
			}
		}
	}
	
	logger.trace("END getQualityOfStorageElem");
	
	lstResults = new ArrayList();
	lstResults.add(hmDividendo);
	lstResults.add(hmDivisor);
	return lstResults;
}


/**
 * Método para calcular la calidad ponderada de las entregas de consumo.
 * 
 * @param lstCalidadResultados Listado de código de parametros con código resultados (código entrega (lstEntregas) y la versión) con los resultados.
 * @param lstEntregas Listado de entregas afectadas.
 * @return Listado de las calidades ponderadas.
 * @throws Exception
 */
private static List getWeightQualityDeliveries(List lstCalidadResultados, List lstEntregas) throws Exception {
	int                       j                   = 0;
	Long                      lCodParamIndex      = null;
	Map                       hmNewResultados     = new HashMap();
	Map                       hmCodUnidad         = new HashMap();
	Map                       hmDivisor           = new HashMap();
	double                    douResultado        = 0;
	double                    douCantEntPago      = 0;
	double                    dDivisor            = 0;
	CencmbCalidadResultados cmbCalidadResultados = null;
	List					  lstResults		  = null;
	
	logger.trace("BEGIN getWeightQuality");
	
	for (; j < lstCalidadResultados.size(); j++) {
		cmbCalidadResultados =(CencmbCalidadResultados) lstCalidadResultados.get(j);
		
		// Rows without a result are ignored, so they neither add value nor weight.
		if (!cmbCalidadResultados.isNullResultado()) {
			lCodParamIndex = new Long(cmbCalidadResultados.getCodParametro());
			if (hmNewResultados.containsKey(lCodParamIndex)) {
				douResultado = ((Double)hmNewResultados.get(lCodParamIndex)).doubleValue();
				douCantEntPago = CenCmbCommonQualityDeliveryProcess.getDeliveryCantEntPago(
						cmbCalidadResultados.getNEntregas(),
						cmbCalidadResultados.getCodVersion(),
						(Vector)lstEntregas);
				// -1 means the delivery quantity is not available. That result then adds nothing
				// to either the sum or the weight.
				if (Double.compare(douCantEntPago, -1) != 0) {
					douResultado += (cmbCalidadResultados.getResultado() * douCantEntPago *
							cmbCalidadResultados.getFactorHumedad());
					hmNewResultados.put(lCodParamIndex, new Double(douResultado));
		  		
					dDivisor = ((Double)hmDivisor.get(lCodParamIndex)).doubleValue();
					dDivisor += douCantEntPago * cmbCalidadResultados.getFactorHumedad();
					hmDivisor.put(lCodParamIndex, new Double(dDivisor));
				}
			} else {
				douCantEntPago = CenCmbCommonQualityDeliveryProcess.getDeliveryCantEntPago(
						cmbCalidadResultados.getNEntregas(),
						cmbCalidadResultados.getCodVersion(),
						(Vector)lstEntregas);
				if (Double.compare(douCantEntPago, -1) != 0) {
					douResultado = cmbCalidadResultados.getResultado() * 
						douCantEntPago * cmbCalidadResultados.getFactorHumedad();
					hmNewResultados.put(lCodParamIndex, new Double(douResultado));
					dDivisor = douCantEntPago * cmbCalidadResultados.getFactorHumedad();
					hmDivisor.put(lCodParamIndex, new Double(dDivisor));
					hmCodUnidad.put(lCodParamIndex, new Long(cmbCalidadResultados.getCodUnidad()));
				}
			}
		}
	}
	
	lstResults = new ArrayList();
	lstResults.add(hmNewResultados);
	lstResults.add(hmDivisor);
	
	logger.trace("END getWeightQuality");
	
	return lstResults;
}


/**
 * Método para calcular el promedio ponderado de los resultados obtenidos desde
 * los resultados de los consumos de una mezcla.
 * 
 * @param lstCalidadConsumos Listado de calidad de los consumos de la mezcla (cencmb_calidad_con_comb_mezcla).
 * @param lstConsumos Listado de consumos de la mezcla (cencmb_consumos_comb_mezcla).
 * @return Listado de HashMap con el valor de la calidad ponderada por el peso de la entrada de la mezcla con respecto a la salida generada.
 * @throws Exception
 */
private static List getWeightQualityConsume(List lstCalidadConsumos, List lstConsumos) throws Exception {
	int                       j                   = 0;
	Long                      lCodParamIndex      = null;
	Map                       hmNewResultados     = new HashMap();
	Map                       hmDivisor           = new HashMap();
	double                    douResultado        = 0;
	double                    douCantConsumo      = 0;
	double                    dDivisor            = 0;
	CencmbCalidadConsumos     cmbCalidadConsumos  = null;
	List					  lstResults		  = null;
	
	logger.trace("BEGIN getWeightQualityConsume");
	
	for (; j < lstCalidadConsumos.size(); j++) {
		cmbCalidadConsumos =(CencmbCalidadConsumos) lstCalidadConsumos.get(j);
		
		if (!cmbCalidadConsumos.isNullResultado()) {
			lCodParamIndex = new Long(cmbCalidadConsumos.getCodParametro());
			if (hmNewResultados.containsKey(lCodParamIndex)) {
				douResultado = ((Double)hmNewResultados.get(lCodParamIndex)).doubleValue();
				douCantConsumo = getConsumeQuantity(cmbCalidadConsumos.getNConsumosCombMezcla(), lstConsumos);
				// -1 marks a mix row whose quantity is null, and that row is skipped. A row not
				// present in lstConsumos yields 0, so it adds zero weight.
				if (Double.compare(douCantConsumo, -1) != 0) {
					douResultado += cmbCalidadConsumos.getResultado() * douCantConsumo * cmbCalidadConsumos.getFactorHumedad();
					hmNewResultados.put(lCodParamIndex, new Double(douResultado));
					dDivisor = ((Double)hmDivisor.get(lCodParamIndex)).doubleValue();
					dDivisor += douCantConsumo * cmbCalidadConsumos.getFactorHumedad();
					hmDivisor.put(lCodParamIndex, new Double(dDivisor));
				}
			} 
			else {
				douCantConsumo = getConsumeQuantity(cmbCalidadConsumos.getNConsumosCombMezcla(), lstConsumos);
				if (Double.compare(douCantConsumo, -1) != 0) {
					douResultado = cmbCalidadConsumos.getResultado() * douCantConsumo * cmbCalidadConsumos.getFactorHumedad();
					hmNewResultados.put(lCodParamIndex, new Double(douResultado));
					dDivisor = douCantConsumo * cmbCalidadConsumos.getFactorHumedad();
					hmDivisor.put(lCodParamIndex, new Double(dDivisor));
				}
			}
		}
	}
	lstResults = new ArrayList();
	lstResults.add(hmNewResultados);
	lstResults.add(hmDivisor);
	
	logger.trace("END getWeightQualityConsume");
	
	return lstResults;
}

/**
 * Cogemos la cantidad para nConsumesMix buscando en el listado de cencmb_consumos_com_mezcla.
 * 
 * @param nConsumeMix Número de clave primaria de cencmb_consumos_comb_mezcla
 * @param lstConsumesMix Listado de cencmb_consumos_com_mezcla (consumos de la mezcla).
 * @return Cantidad; -1 si la cantidad es nula.
 */
public static double getConsumeQuantity(long nConsumeMix, List lstConsumesMix) {
	CencmbConsumosCombMezcla cmbConsume = new CencmbConsumosCombMezcla();
	double                    dResult     = 0;
	
	logger.trace("BEGIN getConsumeQuantity");
	
	for(int i = 0; i < lstConsumesMix.size(); i++)
		{
			cmbConsume = (CencmbConsumosCombMezcla)lstConsumesMix.get(i);
			// Returns the quantity of the first row with this key, -1 if that quantity is null,
			// and 0 if no row matches.
			if(cmbConsume.getNConsumosCombMezcla() == nConsumeMix){
				if(cmbConsume.isNullCantidad())
					dResult = -1;
				else
					dResult = cmbConsume.getCantidad();
				break;
			}
		}
		
	logger.trace("END getConsumeQuantity");
	
	return dResult;
}

/**
 * A partir del resultado de las listas conseguidas con los anteriores métodos vamos
 * a generar un nuevo hashmap con el código parametro y los valores resultantes de las
 * ponderaciones a la cantidad existente del tipo de entrega o existencia de la cual
 * el código del parametro sea.
 * 
 * @param hmDividendo Resultados de la calidades ponderadas por la cantidad de las existencias existentes ó cantidad de salida.
 * @param hmDivisor Suma de las cantidades existentes para cada calidad.
 * @return
 */
private static Map calculateWeightQuality(Map hmDividendo, Map hmDivisor) {
	double douResultado = 0;
	Long lCodParamIndex = null;
	Map hmResult = new HashMap();
	double dDivisor = 0;
	
	logger.trace("BEGIN calculateWeightQuality");
	
	if (!hmDividendo.isEmpty()) {
		for (Iterator iterCodParametros = hmDividendo.keySet().iterator(); iterCodParametros.hasNext();) {
			lCodParamIndex = (Long) iterCodParametros.next();
			// Every key in hmDividendo needs a matching entry in hmDivisor. The builders always
			// put both maps together under the same parameter code.
			dDivisor = ((Double)hmDivisor.get(lCodParamIndex)).doubleValue();
			// A parameter whose weights add up to zero is left out of the result rather than
			// divided by zero. An empty map tells callers that no estimate was produced.
			if (Double.compare(dDivisor, 0) != 0) {
				// Weighted mean per parameter is sum(result * quantity * humidity factor) /
				// sum(quantity * humidity factor). Example: a delivery of 100 with factor 0.9 and
				// result 5, plus stock of 50 with factor 1 and result 8. That gives (450 + 400) /
				// (90 + 50) = 850 / 140, about 6.07.
				douResultado = ((Double)hmDividendo.get(lCodParamIndex)).doubleValue() / (dDivisor);
				hmResult.put(lCodParamIndex, new Double(douResultado));
			}
		}
	}
	
	logger.trace("END calculateWeightQuality");
	
	return hmResult;
}


/**
 * Genera la muestra de consumos estimada, asigna a sus parametros de calidad
 * los resultados calculados, copia esos parametros al consumo y deja la
 * muestra en estado autorizado.
 * 
 * @param hmResults Resultados de calidad por código de parametro.
 * @param objConsumo Objeto consumo.
 * @param objConsumoMezcla Objeto consumo mezcla.
 * @param objHeader Datos de cabecera (Conexion, usuario logado, etc.).
 * @throws Exception
 */
private static void generateNewAnalysisConsume(Map hmResults, 
		                                  CencmbConsumos objConsumo, 
		                                  CencmbConsumosCombMezcla objConsumoMezcla,
		                                  CenRqHeaderData objHeader) throws Exception {
	Map                  hmParameters        = new HashMap();
	CencmbCalidadConsumos objCalidadConsumos  = null;
	List                 lstCalResult        = null;
	CencmbMuestrasConsumos objMuestrasConsumos = null;
	StringBuffer         sbWhere             = new StringBuffer(500);
	long                 lHumidityParam      = 0;
	double               dHumidityValue      = 0;
	long                 alParameters[]      = null;
	int                  iIsContains         = -2;
	Map                  hmParametersWithRealQuality      = null;//Parametros con calidad real.
	Connection 			 conn				 = null;
	List             	 lstQuality 		 = null;
	
	logger.trace("BEGIN generateNewAnalysisConsume");
	
	conn = objHeader.getConn();
	//Vamos a recuperar los parametros de calidad con calidad real para no cambiarles la calidad introducida por la estimada
	hmParametersWithRealQuality = getConsParametersWithQuality(objConsumo, objConsumoMezcla, objHeader);
	
	//Generar la muestra de consumos estimada.
	if (objConsumoMezcla != null)
		objMuestrasConsumos = CenCmbNewAnalysis.insertAnalysisComp(objHeader, objConsumoMezcla, objConsumo);
	else if (objConsumoMezcla == null)
		objMuestrasConsumos = CenCmbNewAnalysis.newAnalysisConsume(objHeader, objConsumo, true);
	
	//Recuperar los parametros de calidad asociados a la muestra de consumos.
	sbWhere.append("N_MUESTRAS_CONSUMOS = ").append(objMuestrasConsumos.getNMuestrasConsumos());
	lstCalResult = CencmbCalidadConsumos.search(conn, sbWhere.toString(), "");
	if (lstCalResult != null && !lstCalResult.isEmpty()) {
		//Generar un hashmap con clave el código de parametro y valor el objeto de calidad.
		for(int i = 0; i < lstCalResult.size(); i++) {
			objCalidadConsumos = (CencmbCalidadConsumos)lstCalResult.get(i);
			if (!hmParameters.containsKey(new Long(objCalidadConsumos.getCodParametro())))
				hmParameters.put(new Long(objCalidadConsumos.getCodParametro()), objCalidadConsumos);
		}
	}
	/*
	 * Tenemos el HashMap de los parametros y sus calidades aplicables de la muestra. Ahora sólo hay que
	 * enlazar los parametros con los resultados y actualizar el resultado
	 * de cada parametro existente en la muestra de calidad.
	 */
	//Factor humedad.
	lHumidityParam = CenCmbCommonQualityDeliveryProcess.getFactorParameter(conn);
	// A humidity result of 12 gives a factor of (100 - 12) / 100 = 0.88. If the sample has no
	// humidity parameter, or no humidity result was calculated, the factor is 1.
	if (hmParameters.containsKey(new Long(lHumidityParam)) && hmResults.containsKey(new Long(lHumidityParam))) {
		double dAux = ((Double)hmResults.get(new Long(lHumidityParam))).doubleValue();
		dHumidityValue = (100 - dAux) / 100;
	}
	else
		dHumidityValue = 1.0;
	//Localizar los parametros a los que se aplica el factor humedad.
	alParameters = CenCmbInterfazAnalysisOutLab.getParametersApply(conn, objHeader, lstCalResult, errorBundle);
	
	if (!hmResults.isEmpty()) {
		double dResultado = 0;
		
		for (Iterator iterCodParametros = hmResults.keySet().iterator(); iterCodParametros.hasNext();) {
			Long lCodParamIndex = (Long) iterCodParametros.next();
			
			//Si el parametro tiene calidad real se conserva su resultado;
			//en otro caso se toma el estimado.
			if (hmParametersWithRealQuality.containsKey(lCodParamIndex))
				dResultado = ((Double)hmParametersWithRealQuality.get(lCodParamIndex)).doubleValue();
			else	
				dResultado = ((Double)hmResults.get(lCodParamIndex)).doubleValue();
				
			// Only parameters present both in the estimate and in the new sample are updated.
			// Estimated parameters the sample lacks are dropped.
			if (hmParameters.containsKey(lCodParamIndex)) {
				// hmParameters holds the same objects as lstCalResult, so these changes are also
				// what authorizeConsume later copies onto the consume.
				objCalidadConsumos = (CencmbCalidadConsumos)hmParameters.get(lCodParamIndex);
				objCalidadConsumos.setResultado(dResultado);
				objCalidadConsumos.setFecHorActExtended(new Date((new java.util.Date()).getTime()));
				objCalidadConsumos.setCalidadEstimada(true);
				/*
				 * Hay que distribuir el factor humedad: si el 
				 * parametro no está en la lista de parametros
				 * aplicables se le asigna 1; en otro caso el
				 * factor humedad calculado.
				 */
				iIsContains = isContainsOnArray(lCodParamIndex, alParameters);
				// Parameters outside the humidity-applicable list are stored with factor 1, so
				// they are not corrected for humidity.
				if (iIsContains == -1)
					objCalidadConsumos.setFactorHumedad(1);
				else
					objCalidadConsumos.setFactorHumedad(dHumidityValue);
				//update calidad de consumos
				objCalidadConsumos.update(conn);
			}
		}
		//Copiamos los parametros de la muestra al consumo
		if (objConsumoMezcla != null)
			authorizeConsume(conn, lstCalResult, objConsumoMezcla.getNConsumosCombMezcla(), true);
		else if (objConsumoMezcla == null)
			authorizeConsume(conn, lstCalResult, objConsumo.getNConsumos(), false);
	}
	/*
	 * Ahora sólo ha de modificarse la ejecución, el tipo y el estado
	 * de la muestra de consumos generada.
	 */
	objMuestrasConsumos = CencmbMuestrasConsumos.read(conn, objMuestrasConsumos.getNMuestrasConsumos());
	objMuestrasConsumos.setCodEjecAnalisis("AUT");
	objMuestrasConsumos.setTipoAnalisis("ORD");
	objMuestrasConsumos.setCodEstado("AIN");
	objMuestrasConsumos.update(conn);
	
	//Antes de salir marcamos como estimada la calidad del consumo
	//de los parametros sin calidad real.
	if (objConsumoMezcla != null)
		lstQuality = CencmbCalidadConsumos.search(conn, "N_CONSUMOS_COMB_MEZCLA = " + objConsumoMezcla.getNConsumosCombMezcla(), "");
	else
		lstQuality = CencmbCalidadConsumos.search(conn, "N_CONSUMOS = " + objConsumo.getNConsumos(), "");
	
	
	// Marks the consume's quality rows, including the copies just inserted, as estimated.
	// Parameters that had real quality are not marked, which lets deleteEstimatedQuality remove
	// only estimates.
	if (lstQuality != null && !lstQuality.isEmpty()) {
		for (int i = 0; i < lstQuality.size(); i++) {
			objCalidadConsumos = (CencmbCalidadConsumos)lstQuality.get(i);
			Long lCodParamIndex = new Long(objCalidadConsumos.getCodParametro());
			if (!hmParametersWithRealQuality.containsKey(lCodParamIndex)) {
				objCalidadConsumos.setCalidadEstimada(true);
				objCalidadConsumos.update(conn);
			}
		}
	}
	
	logger.trace("END generateNewAnalysisConsume");

}

/**
 * Comprueba si el código de parametro está en el vector de los parametros
 * aplicables del factor humedad.
 *  
 * @param lNElement codParametro Código del parametro.
 * @param alArray Listado de códigos del factor humedad.
 * @return -1 No está incorporado en el listado. En otro caso se da el valor de la posición del factor buscado en el vector. 
 */
private static int isContainsOnArray(long lNElement, long[] alArray) {
	int intResultado = -1;

	logger.trace("BEGIN isContainsOnArray");
	
	// Returns the index of the first match, or -1 if the code is not in the list.
	for (int m = 0; m < alArray.length; m++) {
		if (alArray[m] == lNElement) {
			intResultado = m;
			break;
		}
	}	
	
	logger.trace("END isContainsOnArray");
	
	return intResultado;
}

/**
 * Método que copia los parametros de calidad de la muestra de consumos generada
 * al consumo o al consumo de la mezcla.
 * 
 * @param conn Conexión de base de datos.
 * @param lstParameters Listado de parametros de calidad.
 * @param lNConsumos Código del consumo.
 * @param isMix Variable indicadora si es un proceso normal o de mezcla.
 * @throws SQLException
 */
private static void authorizeConsume(Connection conn, List lstParameters, long lNConsumos, boolean isMix) throws SQLException {
	CencmbCalidadConsumos objCalidadConsumos = null;
	CencmbCalidadConsumos objCalidadConsumosAux = null;
		
	if (lstParameters != null && !lstParameters.isEmpty()) {
		for (int i = 0; i < lstParameters.size(); i++) {
			objCalidadConsumos = (CencmbCalidadConsumos)lstParameters.get(i);
			// Each copy gets a new key and loses its sample link. It is then attached either to
			// the mix row or to the consume, depending on isMix.
			objCalidadConsumosAux = objCalidadConsumos.copy();
			objCalidadConsumosAux.newId(conn);
			objCalidadConsumosAux.setNullNMuestrasConsumos();
			if (isMix)
				objCalidadConsumosAux.setNConsumosCombMezcla(lNConsumos);
			else
				objCalidadConsumosAux.setNConsumos(lNConsumos);
			objCalidadConsumosAux.insert(conn);
		}
	}

}

/**
 * Método que recupera los parametros en los cuales ya existe calidad introducida para
 * el consumo o los consumos relacionados con la mezcla dependiendo de los valores de
 * entrada.
 * 
 * @param objConsumo Objeto consumo.
 * @param objConsumoMezcla Objeto consumo mezcla.
 * @param objHeader Datos de cabecera (Conexion, usuario logado, etc.)
 * @return HashMap de parametros y resultados existentes con calidad ya introducida en todos los consumos.
 * @throws Exception
 */
public static Map getConsParametersWithQuality(CencmbConsumos objConsumo, 
		                                CencmbConsumosCombMezcla objConsumoMezcla,
		                                CenRqHeaderData objHeader) throws Exception {
	StringBuffer              sbWhere   = null;
	Map					  	  hmResult  = new HashMap();
	CencmbCalidadConsumos 		objQuality = null;
	
	logger.trace("BEGIN getConsParametersWithQuality");
	
	sbWhere = new StringBuffer();
	if (objConsumoMezcla != null)
		sbWhere.append("N_CONSUMOS_COMB_MEZCLA = ").append(objConsumoMezcla.getNConsumosCombMezcla());
	else if (objConsumoMezcla == null)
		sbWhere.append("N_CONSUMOS = ").append(objConsumo.getNConsumos());
		
	List lstQualityCons = CencmbCalidadConsumos.search(objHeader.getConn(), sbWhere.toString(), "");
	for(int i = 0; i < lstQualityCons.size(); i++) {
		objQuality = (CencmbCalidadConsumos) lstQualityCons.get(i);
		// The first non-null result per parameter wins. Rows without a result do not count as real
		// quality.
		if (objQuality != null && !hmResult.containsKey(new Long(objQuality.getCodParametro())) && !objQuality.isNullResultado()) 
			hmResult.put(new Long(objQuality.getCodParametro()), new Double(objQuality.getResultado()));
	}
	
	logger.trace("END getConsParametersWithQuality");
	
	return hmResult;
}

/**
 * Filtra los consumos que no tienen calidad
 * @param vConsumes vector de consumos a tratar.
 * @param conn conexion con la bbdd.
 * @return vector con los consumos sin calidad.
 */
public static List getConsWithoutQuality(List vConsumes, Connection conn) throws SQLException{
	StringBuffer sbWhere 				= new StringBuffer(1000);
	int          intAux					= 0;
	String       strAux					= "";
	CencmbConsumos    cmbConsumes 		= null;      
	boolean      booResult				= false;	
	List         result				= null;	
	
	Log.getInstance().trace(" Init  getConsWithoutQuality");
	// Selects consumes that have at least one quality row with a null result. Consumes with no
	// quality rows at all are not returned.
	sbWhere.append("n_consumos in (Select n_consumos ")
		.append("from cencmb_calidad_consumos where (");
	
	intAux = vConsumes.size();
	booResult = (intAux==0);
	Iterator iterator = vConsumes.iterator();
	while (iterator.hasNext()) {
		cmbConsumes = (CencmbConsumos) iterator.next();
		sbWhere.append(strAux)
		.append(" ( N_CONSUMOS =")
		.append(cmbConsumes.getNConsumos())
		.append(") ");
		strAux = 	" OR ";
	}
	// With an empty input no query is built and null is returned. The result comes from the
	// search, not in input order.
	if(!"".equals(strAux)) {
		sbWhere.append(") AND RESULTADO IS NULL)");
		result =  CencmbConsumos.search(conn, sbWhere.toString(),  null);
	}
	
	Log.getInstance().trace(" End  getConsWithoutQuality ="+booResult);
	return result;
}

/**
 * Metodo encargado de eliminar toda la calidad estimada asociada 
 * a los consumos vConsumes y vMixConsumes.
 * 
 * @param vConsumes Vector de consumos a tratar.
 * @param vMixConsumes Vector de consumos mezcla a tratar.
 * @param conn Conexion con la bbdd.
 * @throws GcgcCorruptedRegisterException
 * @throws SQLException 
 */
public static void deleteEstimatedQuality(List vConsumes, List vMixConsumes, Connection conn)
throws GcgcCorruptedRegisterException, SQLException{
	CencmbConsumos objConsumo = null;
	CencmbConsumosCombMezcla objConsumoMezcla = null;
	CencmbCalidadConsumos objCalidadConsumos = null;
	CencmbMuestrasConsumos objMuestrasConsumos = null;
	List lstCalidad = null;
	List lstMuestras = null;
	
	if (vConsumes != null) {
		for (int i = 0; i < vConsumes.size(); i++) {
			objConsumo = (CencmbConsumos) vConsumes.get(i);
			if (objConsumo != null) {
				// Only rows flagged as estimated are removed. Entered quality stays.
				lstCalidad = CencmbCalidadConsumos.search(conn, "N_CONSUMOS = " +
						objConsumo.getNConsumos() + " AND CALIDAD_ESTIMADA = 1", null);
				if (lstCalidad != null) {
					for (int j = 0; j < lstCalidad.size(); j++) {
						objCalidadConsumos = (CencmbCalidadConsumos) lstCalidad.get(j);
						objCalidadConsumos.delete(conn);
					}
				}
				
				//Borro posibles muestras estimadas
				lstMuestras = CencmbMuestrasConsumos.search(conn, "N_CONSUMOS = " +
						objConsumo.getNConsumos() + " AND SELECCIONADA = 1", null);
				if (lstMuestras != null) {
					for (int j = 0; j < lstMuestras.size(); j++) {
						objMuestrasConsumos = (CencmbMuestrasConsumos) lstMuestras.get(j);
						lstCalidad = CencmbCalidadConsumos.search(conn, "N_MUESTRAS_CONSUMOS = " +
								objMuestrasConsumos.getNMuestrasConsumos() + " AND CALIDAD_ESTIMADA = 1", null);
						if (lstCalidad != null && !lstCalidad.isEmpty()) {
							for (int k = 0; k < lstCalidad.size(); k++) {
								objCalidadConsumos = (CencmbCalidadConsumos) lstCalidad.get(k);
								objCalidadConsumos.delete(conn);
							}
							// A selected sample is deleted only when it had estimated quality
							// rows. Its quality rows go first, then the sample itself.
							objMuestrasConsumos.delete(conn);
						}
					}
				}
			}
		}
	}
	if (vMixConsumes != null) {
		for (int i = 0; i < vMixConsumes.size(); i++) {
			objConsumoMezcla = (CencmbConsumosCombMezcla) vMixConsumes.get(i);
			if (objConsumoMezcla != null) {
				// For a mix row, estimated quality is matched both on the parent consume and on
				// the mix row itself.
				lstCalidad = CencmbCalidadConsumos.search(conn, "(N_CONSUMOS = " +
						objConsumoMezcla.getNConsumos() + " OR N_CONSUMOS_COMB_MEZCLA = " +
						objConsumoMezcla.getNConsumosCombMezcla() + ") AND CALIDAD_ESTIMADA = 1", null);
				if (lstCalidad != null) {
					for (int j = 0; j < lstCalidad.size(); j++) {
						objCalidadConsumos = (CencmbCalidadConsumos) lstCalidad.get(j);
						objCalidadConsumos.delete(conn);
					}
				}
				//Borro posibles muestras estimadas
				lstMuestras = CencmbMuestrasConsumos.search(conn, "(N_CONSUMOS = " +
						objConsumoMezcla.getNConsumos() + " OR N_CONSUMOS_COMB_MEZCLA = " + 
						objConsumoMezcla.getNConsumosCombMezcla() + ") AND SELECCIONADA = 1", null);
				if (lstMuestras != null) {
					for (int j = 0; j < lstMuestras.size(); j++) {
						objMuestrasConsumos= (CencmbMuestrasConsumos) lstMuestras.get(j);
						lstCalidad = CencmbCalidadConsumos.search(conn, "N_MUESTRAS_CONSUMOS = " +
								objMuestrasConsumos.getNMuestrasConsumos() + " AND CALIDAD_ESTIMADA = 1", null);
						if (lstCalidad != null && !lstCalidad.isEmpty()) {
							for (int k = 0; k < lstCalidad.size(); k++) {
								objCalidadConsumos = (CencmbCalidadConsumos) lstCalidad.get(k);
								objCalidadConsumos.delete(conn);
							}
							objMuestrasConsumos.delete(conn);
						}
					}
				}
			}
		}
	}
}

private static Log logger =null;
}
