package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.domain.CenBdiPeriodicitiesManagement;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.persistence.CenbdtPeriodo;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenDynamicQueryTooManyRowsException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.RegOutBD;
import com.cydenex.ocen.util.ResultDBQueryDOMImpl;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidResult;
import isf.servlets.User;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;
import isf.util.StringHelper;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Clase que permite obtener la información de una medida. Implementa todos los métodos necesarios para la consulta de medidas y sus especificaciones, tanto asociadas al sistema como de intercambio, con sus datos asociados. Los principales
 * métodos son:
 * <ul>
 * <li>getMeasuresAssociatedData</li>
 * <li>getMeasurementsList</li>
 * </ul>
 */

public class CenBdiMeasurementsInfoHelper
{
  /**
   * Indicador de error de datos inicializados. Indica que no se ha podido determinar el origen de los datos.
   */
  private static final String _CEN_ERR_NO_DATA_FOUND_FOR_OPERATION = "NoDataFoundForOperation";
  /**
   * Error obtenido de la operación con el sistema de consultas
   */
  private static final String _CEN_ERR_OPERATING_QSYSTEM = "ErrorWhileOperatingQuerySystem";
  /**
   * Indicador de error a la hora de obtener la información general para la ejecución de las clases que lo necesiten. Indica que no se ha encontrado información básica para las medidas consultadas, a la hora de generar los datos básicos.
   */
  private static final String _CEN_ERR_NO_DATA_FOR_BATCH_MEASURES = "NoBasicDataForSelectedBatchMeasures";
  /**
   * Indicador de error obtención de la información general para la ejecución de las clases que lo necesiten. Indica que no han quedado datos de las medidas concernientes a las interfaces seleccionadas.
   */
  public static final String _CEN_ERR_NO_DATA_FOR_BATCH_INTERFACES = "NoMeasuresFoundForSelectedInterfaces";
  /**
   * Indicador de error a la hora de obtener la información específica de cada uno de los puntos de adquisición asociados a las medidas consultadas.
   */
  private static final String _CEN_ERR_NO_DATA_FOUND_FOR_ACQ_POINTS = "NoMeasuresAcqPointDataFound";
  /**
   * Bundle key for the too-many-rows error of the XML list. Its translated text is used as both
   * code and message.
   */
  private static final String _TOO_MANY_ROWS = "TooManyRowsException";
  /**
   * Máximo de medidas que se solicitan en cada llamada al QuerySystem
   */
  private static final int _MAX_MEASUREMENTS_FOR_ARRAY = 100;

  //Parámetros de los métodos del QuerySystem

  //Métodos usados para la obtención de la información básica. Deben coincidir con el método del QuerySystem específico.
  /**
   * Método del QuerySystem que permite obtener toda la información de las medidas para poder proceder a guardar todos los valores recogidos de un intercambio.
   */
  private final static String _QS_INFO_FOR_BATCH_READINGS_METHOD = "CENBDI_BDM_GET_MEASURES_INFO_FOR_BATCH_READINGS";
  /**
   * MTZ variant, used by type 2 when MTZ is active and enabled. It takes a different argument
   * list.
   */
  private final static String _QS_INFO_FOR_BATCH_READINGS_METHOD_MTZ = "CENBDI_BDM_GET_MEASURES_INFO_FOR_BATCH_READINGS_MTZ";
  /**
   * Método del QuerySystem que permite obtener toda la información de las medidas tal y como se pidió en el intercambio.
   */
  private final static String _QS_INFO_FOR_READINGS_ACQ_METHOD = "CENBDI_BDM_GET_MEASURES_INFO_FOR_READINGS_ACQ";
  /**
   * Método del QuerySystem que permite obtener la información relativa a los puntos de adquisición asociados a las medidas solicitadas.
   */
  private final static String _QS_INFO_FOR_SPECIFIC_ACQ_POINTS_METHOD = "CENBDI_BDM_GET_ACQ_POINT_SPECIFIC_FOR_READINGS_ACQ";
  /**
   * Método del QuerySystem que permite obtener información adicional sobre los destinos de las medidas devueltas.
   */
  private final static String _QS_INFO_FOR_READINGS_DEVOLUTION_METHOD = "CENBDI_BDM_GET_DESTINY_SPECIFIC_FOR_READINGS_ACQ";
  /**
   * Método del QuerySystem que permite obtener la información de las medidas usadas para adquirir en batch. Es necesario especificar las interfaces implicadas, así como la fecha del proceso.
   */
  private final static String _QS_INFO_FOR_SELECTED_BATCH_INTERFACES_METHOD = "CENBDI_BDM_GET_MEASURES_INFO_FOR_SELECT_BATCH_INTERF";
  /**
   * Método del QuerySystem que permite obtener la información de las medidas usadas para devolver en batch. Se especifica la fecha del proceso, así como las medidas implicadas.
   */
  private final static String _QS_INFO_FOR_SELECTED_MEASURES_METHOD = "CENBDI_BDM_GET_MEASURES_INFO_FOR_SELECT_BATCH_ONES";
  /**
   * Método del QuerySystem que permite obtener la información de las medidas usadas para adquirir en batch que tengan marcada la marca de adquisión en emergencia.
   */
  private final static String _QS_INFO_FOR_BATCH_READINGS_EMERGENCY_METHOD = "CENBDI_BDM_GET_MEASURES_INFO_FOR_BATCH_EMERGENCY";

  //Posiciones de los campos de información devueltos por el métodos del query system de los métodos de interfaces y medidas.
  //Los campos con la posición 1 corresponderán con la posición 0 del objeto MeasureCodes del cual se obtiene la información

  /**
   * Posición del código de la medida en el lista de campos del conjunto de resultados recibido.
   */
  private final static int _POS_MEASURE_CODE = 1;
  /**
   * Posición de la descripción de la medida en el lista de campos del conjunto de resultados recibido.
   */
  private final static int _POS_MEASURE_DESC = 2;
  /**
   * Posición del código del periodo de tiempo de la medida en el lista de campos del conjunto de resultados recibido.
   */
  private final static int _POS_MEASURE_PERIOD_CODE = 3;
  /**
   * Posición de la fecha de inicio del intercambio de la medida en el lista de campos del conjunto de resultados recibido.
   */
  private final static int _POS_INITIAL_DATE = 4;
  /**
   * Posición de la fecha de fin del intercambio de la medida en el lista de campos del conjunto de resultados recibido.
   */
  private final static int _POS_END_DATE = 5;
  /**
   * Posición del número de periodos del intercambio de la medida en el lista de campos del conjunto de resultados recibido.
   */
  private final static int _POS_NUM_PERIODS = 6;
  /**
   * Posición del código del tipo de medida en el lista de campos del conjunto de resultados recibido.
   */
  private final static int _POS_MEASURE_TYPE_CODE = 7;
  /**
   * Posición del código del valor del enumerado de la medida en el lista de campos del conjunto de resultados recibido.
   */
  private final static int _POS_ENUM_TYPE_CODE = 8;
  /**
   * Posición del código de partición, si es una medida agregada, de la medida en el lista de campos del conjunto de resultados recibido.
   */
  private final static int _POS_PART_MES_AGR_CODE = 9;
  /**
   * Posición de la marca del uso del calendario para la medida en el lista de campos del conjunto de resultados recibido.
   */
  private final static int _POS_CALENDAR_CONTROL = 10;
  /**
   * Posición de la marca de almacenamiento en base de datos de la medida en el lista de campos del conjunto de resultados recibido.
   */
  private final static int _POS_RECORD_DB = 11;
  /**
   * Posición del factor de conversión de la interfaz propietaria en el lista de campos del conjunto de resultados recibido.
   * <p>
   * Únicamente tiene sentido en el intercambio de medidas
   * </p>
   */
  private final static int _POS_CONVERSION_FACTOR = 12;
  /**
   * Posición de la marca de punto de adquisición activo en el la lista de campos del conjunto de resultados recibidos.
   */
  private final static int _POS_ACTIVE_POINT = 13;
  /**
   * Posición del código de la interfaz propietaria de la medida en el lista de campos del conjunto de resultados recibido.
   */
  private final static int _POS_INTERFACE_ID = 14;
  /**
   * Posición del flag de inicio/fin en el lista de campos del conjunto de resultados recibidos.
   */
  private final static int _POS_BEGIN_END_FLAG = 15;
  /**
   * Posición del flag de modificable en el lista de campos del conjunto de resultados recibidos.
   */
  private final static int _POS_MODIFIABLE = 16;
  /**
   * Posición del flag de protegida en el lista de campos del conjunto de resultados recibidos.
   */
  private final static int _POS_PROTECTED = 17;
  /**
   * Posición del código de la unidad de la medida en el lista de campos del conjunto de resultados recibido.
   */
  private final static int _POS_COD_UNIDAD = 18;
  /**
   * Posición del código de importación de la medida en el lista de campos del conjunto de resultados recibido.
   */
  private final static int _POS_COD_IMPORT_MEDIDA = 19;
  /**
   * Nombre del campo tipo de código de valor que se usaran para opcionalmente sobreescribir el tipo del valor
   */
  private static final String _COL_VALUE_TYPE_CODE = "COD_TIPO_VALOR";
  /**
   * Optional column read by name; the value "1" marks an emergency acquisition.
   */
  private static final String _F_EMERGENCIA = "F_EMERGENCIA";

  /**
   * Posición de código de medida en el vector de campos devuelto al pedir la información de los puntos de adquisición de una medida.
   */
  private final static int _POS_POINT_MEASURE_CODE = 1;
  /**
   * Posición del código del tag en el vector de campos devuelto al pedir la información de los puntos de adquisición de una medida.
   */
  private final static int _POS_POINT_MEASURE_TAG = 2;
  /**
   * Posición de la fecha inicial de validez del punto para obtener los datos.
   */
  private final static int _POS_POINT_INI_DATE = 3;
  /**
   * Posición de la fecha de final de validez del punto para obtener los datos.
   */
  private final static int _POS_POINT_END_DATE = 4;
  /**
   * Posición del número de periodos de validez del punto
   */
  private final static int _POS_POINT_NUM_PERIODS = 5;
  /**
   * Posición del formato de fecha del punto.
   */
  private final static int _POS_POINT_DATE_FORMAT = 6;
  /**
   * Posición de las funciones a realizar con la fecha de inicio obtenida del remoto.
   */
  private final static int _POS_POINT_DATE_FUNCTIONS = 7;
  /**
   * Posición del offset en años aplicado a la hora de obtener las medidas.
   */
  private final static int _POS_POINT_OFFSET_ANIOS = 8;
  /**
   * Posición del offset en meses aplicado a la hora de obtener las medidas.
   */
  private final static int _POS_POINT_OFFSET_MESES = 9;
  /**
   * Posición del offset en días aplicado a la hora de obtener las medidas.
   */
  private final static int _POS_POINT_OFFSET_DIAS = 10;
  /**
   * Posición del offset en horas aplicado a la hora de obtener las medidas.
   */
  private final static int _POS_POINT_OFFSET_HORAS = 11;
  /**
   * Posición del offset en minutos aplicado a la hora de obtener las medidas.
   */
  private final static int _POS_POINT_OFFSET_MINS = 12;
  /**
   * Posición del offset en segundos aplicado a la hora de obtener las medidas.
   */
  private final static int _POS_POINT_OFFSET_SEGS = 13;

  /**
   * Posición del código de la medida devuelta al obtener los codigos de interfaz de las medidas.
   */
  private final static int _POS_DESTINY_MEASURE_CODE = 1;
  /**
   * Posición del código de la interfaz propietaria de una de las medidas devuelta al obtener los codigos de interfaz de las medidas.
   */
  private final static int _POS_DESTINY_INTERFACE_CODE = 2;
  
  /**
  * Método que devuelve el listado de medidas de la base de datos ya formateado.
  * .<br>
  * 
  * @param conn Conexión a la base de datos.
  * @param stMeasuresFilter Estructura interna que determina la información recibida en la consulta.
  * @param errorBundle Objeto que contiene la clave errores configurada para el usuario.
  * @return Resultset con el listado de medidas encontradas y formateado.
  * @throws BusinessRuleException En cualquier error que impida la obtención del listado. Es chequeada.
   */
  public static ArrayList getMeasurementsList(Connection conn, CenBdiMeasuresFilterListData stMeasuresFilter, ResourceBundle errorBundle) 
    throws BusinessRuleException
  {
  	String szQuery = null;
    ArrayList lstResult = null;
    Log logInstance = null;
    
    logInstance = Log.getInstance();
    // The query is built without a user, so value dates are converted with user id 0.
    szQuery = getMeasurementsListQuery(conn, stMeasuresFilter, errorBundle,null);
    try
    {
    	DynamicQueryObject.ExecuteSentenceOptions opt=new DynamicQueryObject.ExecuteSentenceOptions();
		opt.setLanguage(errorBundle.getLocale().getLanguage());
    	lstResult = DynamicQueryObject.executeTempSentence(conn, szQuery,opt);
    }
    catch(SQLException e)
    {
      Object[] errores = {e.toString()};
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
      throw new BusinessRuleException(-100, "ErrorWhileOperatingDatabase", ((CenBdiResourceBundle)errorBundle).getString("ErrorWhileOperatingDatabase",errores));
    }
    catch (BusinessRuleException e)
    {
      // Any BusinessRuleException from the query layer is reported as NoDataFound.
      throw new BusinessRuleException(-100, "NoDataFound", ((CenBdiResourceBundle)errorBundle).getString("NoDataFound"));
    }
   
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Resultado obtenido");
    
    return lstResult;
  }
  
  /**
  * Método que devuelve el listado de medidas de la base de datos con el formato XML usado en los servicios y usando la ResultDBQueryDOMImpl definido dentro del ISF.
  * .<br>
  * 
  * @param conn Conexión a la base de datos.
  * @param stMeasuresFilter Estructura interna que determina la información recibida en la consulta.
  * @param errorBundle Objeto que contiene la clave errores configurada para el usuario.
  * @param user
  * @return Resultset con el listado de medidas encontradas y formateado.
  * @throws BusinessRuleException En cualquier error que impida la obtención del listado. Es chequeada.
  * @throws InvalidResult En caso de no encontrar datos devolvemos un InvalidResult que será manejado por monitor.
  */
  public static ResultDBQueryDOMImpl getMeasurementsListXML(Connection conn, CenBdiMeasuresFilterListData stMeasuresFilter, ResourceBundle errorBundle, User user) 
    throws BusinessRuleException, InvalidResult
  {  	
  	String szQuery = null;
    ResultDBQueryDOMImpl result = null;
    Log logInstance = null;
    result = new ResultDBQueryDOMImpl();
    
    logInstance = Log.getInstance();
    szQuery = getMeasurementsListQuery(conn, stMeasuresFilter, errorBundle,user);
    try
    {
    	DynamicQueryObject.ExecuteSentenceOptions opt=new DynamicQueryObject.ExecuteSentenceOptions();
		//Queremos que devuelva el error para gestionarlo 
		opt.setException(false);
		opt.setLanguage(errorBundle.getLocale().getLanguage());
		//por Mtz
		opt.setConvertirMtz(true);
		opt.setUser(user);
    	result=DynamicQueryObject.executeSentence(conn, szQuery,opt);
    }
    catch(SQLException e)
    {
      Object[] errores = {e.toString()};
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
      throw new BusinessRuleException(-100, "ErrorWhileOperatingDatabase", ((CenBdiResourceBundle)errorBundle).getString("ErrorWhileOperatingDatabase",errores));
    }
	catch (CenDynamicQueryTooManyRowsException ex){
		// The same bundle text serves as both code and message.
		throw new BusinessRuleException(-100,
				((CenBdiResourceBundle) errorBundle).getString(_TOO_MANY_ROWS),
				((CenBdiResourceBundle) errorBundle).getString(_TOO_MANY_ROWS));
	}
    catch (BusinessRuleException e)
    {
      // Any other BusinessRuleException from the query layer is reported as NoDataFound.
      throw new BusinessRuleException(-100, "NoDataFound", ((CenBdiResourceBundle)errorBundle).getString("NoDataFound"));
    }
   
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Resultado obtenido");
    
    return result;
  }
  
  /**
  * Método que obtiene la query que está configurada para seleccionar las medidas
  * .<br>
  * 
  * @param conn Conexión a la base de datos.
  * @param stMeasuresFilter Estructura interna que determina la información recibida en la consulta.
  * @param errorBundle Objeto que contiene la clave errores configurada para el usuario.
   */
  private static String getMeasurementsListQuery(Connection conn, CenBdiMeasuresFilterListData stMeasuresFilter, ResourceBundle errorBundle,User user) 
    throws BusinessRuleException
   {
  	String szSearchParameter = null;
   	String szMeasureAllocation = null;
   	String szTableColumn = null;
   	boolean bParamObtained = false;
   	boolean bChildFlag = false;
   	boolean bElmntCode = true;
   	String szWhereMeds = null;
    String szUbicacionQuery = null;
    StringBuffer sbQuery = null;
	  StringBuffer sbConnectBy = null;
	  long       lFilterVirtualTreeId = 0;
   	boolean bResultReturnPtoAdqInfo = false;
   	Log logInstance = null;
   	String szLanguage = errorBundle.getLocale().getLanguage().toUpperCase();
   	
   	szWhereMeds="";
   	sbConnectBy = new StringBuffer();
 		
   	logInstance = Log.getInstance();
   	logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Comienzo del método getAcqPoints");
   
   	try{
			// Options may be absent. Without them no virtual tree is used and the acquisition
			// point columns come back empty.
			if(!stMeasuresFilter.getOptionsIsNull()){
	    	lFilterVirtualTreeId = stMeasuresFilter.getOptions().getFilterVirtualTreeId();
	    	bResultReturnPtoAdqInfo = stMeasuresFilter.getOptions().getResultReturnPtoAdqInfo();
			}
			
			if(!stMeasuresFilter.getAllocationChildsIsNull()){
				szSearchParameter = stMeasuresFilter.getAllocationChilds();
				// Child search is enabled only by "S" after trimming.
				bChildFlag = szSearchParameter.trim().equals("S");
			}
      
	    if (!stMeasuresFilter.getAllocationIsNull())
		  {
		    bParamObtained = true;
     	  szMeasureAllocation = Long.toString(stMeasuresFilter.getAllocation());
		    
			// An allocation without its type cannot be located, so it is rejected as
			// CorruptedData.
			if (stMeasuresFilter.getAllocationTypeIsNull())
		    {
		      throw new BusinessRuleException(-100, "CorruptedData", ((CenBdiResourceBundle)errorBundle).getString("CorruptedData"));
		    }
      
		    szSearchParameter = Long.toString(stMeasuresFilter.getAllocationType());
		    
        bElmntCode = true;
        // Finds which element column holds the allocation code for this type: key 6 gives
        // ID_SECUENCIAL_ELEMENTOS and key 7 gives ID_SECUENCIAL_INVENTARIO. The type is written
        // into the text as a number.
        szUbicacionQuery = "SELECT DECODE(COD_CLAVE,6,'ID_SECUENCIAL_ELEMENTOS',7,'ID_SECUENCIAL_INVENTARIO',NULL) \n" +
                           "  FROM CENBDT_REF_COD_PARAM \n" +
                           " WHERE COD_CLAVE IN (6,7) \n" +
                           "   AND CODIGO = " + szSearchParameter;
        
        try
        {
        	// The value from the first row is used as a column name in the SQL built below.
        	szTableColumn = ((RegOutBD)DynamicQueryObject.executeTempSentence(conn, szUbicacionQuery).get(0)).getString();
        }
        catch(SQLException e)
        {
          Object[] errores = {e.toString()};
          logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
          throw new BusinessRuleException(-100, "ErrorWhileOperatingDatabase", ((CenBdiResourceBundle)errorBundle).getString("ErrorWhileOperatingDatabase",errores));
        }
        catch (BusinessRuleException e)
        {
		      // When the lookup raises BusinessRuleException, the allocation is taken as a direct
		      // ID_UBICACION and children are not searched.
		      bChildFlag = false;
          bElmntCode = false;
        }
      
		    if(bChildFlag)
		    {
			    // Without a virtual tree, the CENBDE_ELEMENTOS hierarchy is walked from the
			    // allocation down through COD_FUNCIONAL_PADRE. With one, the walk follows
			    // CENBDT_ARBOL_VIRTUAL_ELEM for that tree. Both build the derived table tr, with
			    // COD_UBICACION as text.
			    if (lFilterVirtualTreeId == 0)
			    {
				    sbConnectBy.append("(SELECT TO_CHAR(");
				    sbConnectBy.append(szTableColumn);
				    sbConnectBy.append(") AS COD_UBICACION \n FROM CENBDE_ELEMENTOS START WITH ");
				    sbConnectBy.append(szTableColumn);
				    sbConnectBy.append(" = ");
				    sbConnectBy.append(szMeasureAllocation);
				    // The trailing comma is needed because this text goes into the FROM list ahead
				    // of CENBDM_UBICACION.
				    sbConnectBy.append(" CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE) tr, \n");
			    }else{
  				  sbConnectBy.append("(SELECT TO_CHAR(E.");
	  			  sbConnectBy.append(szTableColumn);
		  		  sbConnectBy.append(") AS COD_UBICACION \n FROM CENBDE_ELEMENTOS E, (SELECT ID_ELEMENTO FROM CENBDT_ARBOL_VIRTUAL_ELEM  WHERE ID_ARBOL = ");
				    sbConnectBy.append(lFilterVirtualTreeId);
			  	  sbConnectBy.append(" START WITH ID_ELEMENTO = (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS WHERE ");
				    sbConnectBy.append(szTableColumn);
				    sbConnectBy.append(" = ");
  				  sbConnectBy.append(szMeasureAllocation);
	  			  sbConnectBy.append(") CONNECT BY PRIOR ID_ELEM_ARBOL=ID_ELEM_ARBOL_PADRE) V WHERE E.ID_SECUENCIAL_ELEMENTOS = V.ID_ELEMENTO) tr, \n");
		    	}	
				  // Every filter fragment ends in AND because the fixed join conditions are
				  // appended after all of them.
				  szWhereMeds = szWhereMeds + 
		                  "       ub.COD_UBICACION      = tr.COD_UBICACION AND \n" +
                      "       ub.COD_TIPO_UBICACION = " + szSearchParameter + " AND \n"; 
		    }else{
          if(bElmntCode)
          {
            szWhereMeds = szWhereMeds + 
		                      "       ub.COD_UBICACION = " + szMeasureAllocation + " AND \n" +
		                      "       ub.COD_TIPO_UBICACION = " + szSearchParameter + " AND \n";
          }
          else
          {
            szWhereMeds = szWhereMeds + 
                      "       ub.ID_UBICACION       = " + szMeasureAllocation + " AND \n";
          }
		    }	        
		  }                        

		  // Precedence within each group: allocation over allocation type over group id, parameter
		  // over parameter type, origin over origin type. bParamObtained is reset between groups.
		  if (!bParamObtained && (!stMeasuresFilter.getAllocationTypeIsNull()))
		  {
		    bParamObtained = true;
		    szSearchParameter = Long.toString(stMeasuresFilter.getAllocationType());
		    szWhereMeds = szWhereMeds + 
		                  "       ub.COD_TIPO_UBICACION = " + szSearchParameter + " AND \n"; 
		  }

		  if (!bParamObtained && (!stMeasuresFilter.getGroupIdIsNull()))
		  {
		    szSearchParameter = Long.toString(stMeasuresFilter.getGroupId());
		    szWhereMeds = szWhereMeds + 
		                  "       EXISTS (SELECT 1 FROM CENBDM_GRUPOS_MEDIDAS_ELEM WHERE ID_GRUPO = " + szSearchParameter + "  AND COD_MEDIDA = md.COD_MEDIDA) AND  \n"; 
		  }

		  bParamObtained = false;
		  if (!stMeasuresFilter.getParameterIsNull())
		  {
		    bParamObtained = true;
		    szSearchParameter = Long.toString(stMeasuresFilter.getParameter());
		    szWhereMeds = szWhereMeds + 
		                  "       mp.COD_PARAM          = " + szSearchParameter + " AND \n"; 
		  } 
		  
      if (!bParamObtained && (!stMeasuresFilter.getParameterTypeIsNull()))
		  {
		    szSearchParameter = Long.toString(stMeasuresFilter.getParameterType());
		    szWhereMeds = szWhereMeds + 
		                  "       mp.COD_TIPO_PARAM     = " + szSearchParameter + " AND \n"; 
		  }              

	    bParamObtained = false;
		  if (!stMeasuresFilter.getOriginIsNull())
		  {
		    bParamObtained = true;
		    szSearchParameter = Long.toString(stMeasuresFilter.getOrigin());
		    szWhereMeds = szWhereMeds + 
		                  "       og.COD_ORIGEN         = " + szSearchParameter + " AND \n"; 
		  } 

		  if (!bParamObtained && (!stMeasuresFilter.getOriginTypeIsNull()))
		  {
		    szSearchParameter = Long.toString(stMeasuresFilter.getOriginType());
		    szWhereMeds = szWhereMeds + 
		                  "       og.COD_TIPO_ORIGEN    = " + szSearchParameter + " AND \n"; 
		  }        

		  if (!stMeasuresFilter.getUnitIsNull())
		  {
		    szSearchParameter = Long.toString(stMeasuresFilter.getUnit());
		    szWhereMeds = szWhereMeds + 
		                  "       md.COD_UNIDAD         = " + szSearchParameter + " AND \n"; 
		  }        

		  if (!stMeasuresFilter.getMeasurePeriodIsNull())
		  {
		    szSearchParameter = Long.toString(stMeasuresFilter.getMeasurePeriod());
		    szWhereMeds = szWhereMeds + 
		                  "       md.COD_PERIODO        = " + szSearchParameter + " AND \n"; 
		  }

		  if (!stMeasuresFilter.getValueTypeIsNull())
		  {
		    szSearchParameter = Long.toString(stMeasuresFilter.getValueType());
		    szWhereMeds = szWhereMeds + 
		                  "       md.COD_TIPO_VALOR     = " + szSearchParameter + " AND \n"; 
		  }

		  if (!stMeasuresFilter.getMeasureDeviceIsNull())
		  {
		    szSearchParameter = Long.toString(stMeasuresFilter.getMeasureDevice());
		    szWhereMeds = szWhereMeds + 
		                  "       md.COD_EQMED_ACT      = " + szSearchParameter + " AND \n"; 
		  }  

		  if (!stMeasuresFilter.getMeasureTypeIsNull())
		  {
		    szSearchParameter = Long.toString(stMeasuresFilter.getMeasureType());

        if (!szSearchParameter.trim().equals(""))
        {
		      szWhereMeds = szWhereMeds + 
		                    "       md.COD_TIPO_MEDIDA    = " + szSearchParameter + " AND \n"; 
        }
		  }    

		  // Las comillas simples se duplican para que los literales SQL no se puedan romper
		  if (!stMeasuresFilter.getUpdateableFlagIsNull())
		  {
		    szSearchParameter = stMeasuresFilter.getUpdateableFlag();
        if (!szSearchParameter.trim().equals(""))
        {
		      szWhereMeds = szWhereMeds + 
		                    "       md.F_MODIFICABLE      = '" + szSearchParameter.replace("'", "''") + "' AND \n"; 
        }
		  } 

      if (!stMeasuresFilter.getProtectedFlagIsNull())
		  {
		    szSearchParameter = stMeasuresFilter.getProtectedFlag();
        if (!szSearchParameter.trim().equals(""))
        {
		      szWhereMeds = szWhereMeds + 
		                    "       md.F_PROTEGIDA        = '" + szSearchParameter.replace("'", "''") + "' AND \n"; 
        }
		  }		  

		  if (!stMeasuresFilter.getMeasurementFlagIsNull())
		  {
		    szSearchParameter = stMeasuresFilter.getMeasurementFlag();
        if (!szSearchParameter.trim().equals(""))
        {
		      szWhereMeds = szWhereMeds + 
		                    "       md.TIENE_MEDICIONES   = '" + szSearchParameter.replace("'", "''") + "' AND \n"; 
        }
		  }  

		  if (!stMeasuresFilter.getCalendarFlagIsNull())
		  {
		    szSearchParameter = stMeasuresFilter.getCalendarFlag();
        if (!szSearchParameter.trim().equals(""))
        {
		      szWhereMeds = szWhereMeds + 
		                    "       md.GESTION_CALENDARIO = '" + szSearchParameter.replace("'", "''") + "' AND \n"; 
        }
		  } 

		  if (!stMeasuresFilter.getStoreValueFlagIsNull())
		  {
		    szSearchParameter = stMeasuresFilter.getStoreValueFlag();
        if (!szSearchParameter.trim().equals(""))
        {
		      szWhereMeds = szWhereMeds + 
		                    "       md.F_GUARDA_VALOR = '" + szSearchParameter.replace("'", "''") + "' AND \n"; 
        }
		  } 

		  if (!stMeasuresFilter.getStoreMaxminFlagIsNull())
		  {
		    szSearchParameter = stMeasuresFilter.getStoreMaxminFlag();
        if (!szSearchParameter.trim().equals(""))
        {
		      szWhereMeds = szWhereMeds + 
		                    "       md.F_GUARDA_MAXMIN = '" + szSearchParameter.replace("'", "''") + "' AND \n"; 
        }
		  } 
		  
		  if (!stMeasuresFilter.getDescriptionNull())
		  {
		    szSearchParameter = stMeasuresFilter.getDescription();

        // LIKE is used, so % and _ in the description act as wildcards, and the match ignores
        // case.
        if (!szSearchParameter.trim().equals(""))
        {
		      szWhereMeds = szWhereMeds + 
		                    "       upper(md.DES_MEDIDA) like upper('" + szSearchParameter.replace("'", "''") + "') AND \n"; 
        }
		  }    
 
 	 	  sbQuery = new StringBuffer();
      
 	 	  sbQuery.append("SELECT md.COD_MEDIDA              AS MD_CODE,  \n");
		  sbQuery.append("       md.DES_MEDIDA              AS MD_DESC, \n");
      sbQuery.append("       md.COD_FOR_ACT              AS MD_FORMULA, \n");
      sbQuery.append("       md.COD_UTILIZACION              AS MD_USO, \n");
		  sbQuery.append("       md.COD_TIPO_MEDIDA         AS MD_MEASURE_TYPE, \n");
      sbQuery.append("       md.COD_PART_AGR            AS COD_PART_AGR, \n");
      sbQuery.append("       (SELECT DESCRIPCION  \n"); 
		  sbQuery.append("         from  cenbdt_v_tipo_medida  \n");
		  sbQuery.append("         where to_number(CODIGO) = md.COD_TIPO_MEDIDA \n");
		  // Type descriptions whose COD_IDIOMA is null match any language.
		  sbQuery.append("           and nvl(COD_IDIOMA,'" + szLanguage);
		  sbQuery.append("')='" + szLanguage + "')     \n");
		  sbQuery.append("                                  AS MD_MEASURE_TYPE_DESC, \n");

		  sbQuery.append("       md.COD_EQMED_ACT           AS MD_MEASURE_DEVICE, \n");
		  sbQuery.append("       (SELECT NOM_INVENTARIO  \n"); 
      sbQuery.append("         from  cenbde_inventario  \n");
			sbQuery.append("         where ID_SECUENCIAL_INVENTARIO = md.COD_EQMED_ACT) \n");
		  sbQuery.append("                                  AS MD_MEASURE_DEVICE_DESC, \n");

		  sbQuery.append("       md.COD_ORIGEN              AS MD_ORIGIN, \n");
		  sbQuery.append("       CENBDT_TRASLATE_TEXT (og.DES_ORIGEN, 'LAN_i18N') AS MD_ORIGIN_DESC, \n");

		  sbQuery.append("       md.COD_PARAM               AS MD_PARAMETER, \n");
		  sbQuery.append("       CENBDT_TRASLATE_TEXT (mp.DES_PARAM, 'LAN_i18N')  AS MD_PARAMETER_DESC, \n");
      
		  sbQuery.append("       md.COD_PERIODO             AS MD_PERIODICITY, \n");
		  sbQuery.append("       (SELECT  CENBDT_TRASLATE_TEXT (DES_PERIODO, 'LAN_i18N') AS DES_PERIODO \n"); 
      sbQuery.append("         from  CENBDT_PERIODO \n");
			sbQuery.append("         where COD_PERIODO = md.COD_PERIODO) \n");
		  sbQuery.append("                                  AS MD_PERIODICITY_DESC, \n");

		  sbQuery.append("       TO_CHAR(md.ID_UBICACION)   AS MD_POSITION,\n");
      sbQuery.append("       TO_CHAR(ub.COD_UBICACION)  AS MD_POSITION_COD, \n");
	    sbQuery.append("       ub.DES_UBICACION           AS MD_POSITION_DESC, \n");
      // MD_PTO_ADQ is 'S' when the measure has an acquisition point and 'N' otherwise. As a scalar
      // subquery it expects at most one such row per measure; Oracle raises an error for more.
      sbQuery.append("       DECODE((SELECT COD_MEDIDA  \n"); 
      sbQuery.append("               from  CENBDM_PUNTO_ADQUISICION \n");
      sbQuery.append("               where COD_MEDIDA = md.COD_MEDIDA),NULL,'N','S') \n");
		  sbQuery.append("                                  AS MD_PTO_ADQ, \n");

		  sbQuery.append("       md.COD_UNIDAD              AS MD_UNIT, \n");
      sbQuery.append("       (SELECT DES_UNIDAD \n"); 
      sbQuery.append("         from  CENBDT_UNIDAD_IDIOMA \n");
			sbQuery.append("         where COD_UNIDAD = md.COD_UNIDAD AND (COD_IDIOMA IS NULL OR COD_IDIOMA = 'LAN_i18N')) \n");
		  sbQuery.append("                                  AS MD_UNIT_DESC, \n");

      sbQuery.append("       md.COD_TIPO_VALOR          AS MD_VALUE_TYPE, \n");
      sbQuery.append("       (SELECT CENBDT_TRASLATE_TEXT (DES_TIPO_VALOR,'LAN_i18N') AS DES_TIPO_VALOR \n"); 
      sbQuery.append("         from  CENBDM_MED_TIPO_VALOR \n");
			sbQuery.append("         where COD_TIPO_VALOR = md.COD_TIPO_VALOR) \n");
		  sbQuery.append("                                  AS MD_VALUE_TYPE_DESC, \n");

      sbQuery.append("       md.F_MODIFICABLE           AS MD_UPDATEABLE_FLAG, \n");
      sbQuery.append("       md.F_PROTEGIDA             AS MD_PROTECTED_FLAG, \n");
      
	  	sbQuery.append("       md.TIENE_MEDICIONES        AS MD_MEASUREMENT_FLAG, \n");
      sbQuery.append("       md.GESTION_CALENDARIO      AS MD_CALENDAR_FLAG, \n");
      sbQuery.append("       md.COD_FOR_ACT             AS MD_COD_FOR_ACT, \n");
      sbQuery.append("       md.VALOR_MIN               AS MD_VALOR_MIN, \n");
      sbQuery.append("       md.VALOR_MAX               AS MD_VALOR_MAX, \n");
      
      sbQuery.append("       md.COD_TIPO_ENUM           AS MD_COD_TIPO_ENUM, \n");
      // With this flag on, daily, weekly, monthly and annual values are truncated to the day.
      // Other periodicities are converted to the user's time, with user id 0 when no user is
      // given.
      if(CenBdiShared.getBdiNoAjustFecLecMed()) {
	      sbQuery.append("DECODE(COD_PERIODO, ");
	      sbQuery.append("(select valor from cenbdt_global_cte where global_cte = 'BDI_periodicidadDiariaBDM'), TRUNC(FECHA_VALOR), ");
		    sbQuery.append("(select valor from cenbdt_global_cte where global_cte = 'BDI_periodicidadSemanalBDM'), TRUNC(FECHA_VALOR), ");
		    sbQuery.append("(select valor from cenbdt_global_cte where global_cte = 'BDI_periodicidadMensualBDM'), TRUNC(FECHA_VALOR), ");
		    sbQuery.append("(select valor from cenbdt_global_cte where global_cte = 'BDI_periodicidadAnualBDM'), TRUNC(FECHA_VALOR), ");
		    if(user != null){
		    	sbQuery.append("CENBDT_F_SRV_TO_USR_DATE(FECHA_VALOR, " + user.getId() + ")) AS MD_FECHA_VALOR, \n");
		    }else{
		    	sbQuery.append("CENBDT_F_SRV_TO_USR_DATE(FECHA_VALOR, 0 )) AS MD_FECHA_VALOR, \n");
		    }
      } else {
        sbQuery.append("       md.FECHA_VALOR           AS MD_FECHA_VALOR, \n");
      }
      sbQuery.append("       md.VALOR           AS MD_VALOR, \n");
      sbQuery.append("       (SELECT COD_ENUM \n"); 
      sbQuery.append("         from  CENBDM_MED_ENUM \n");
			sbQuery.append("         where md.VALOR = CENBDM_MED_ENUM.ID_ENUM) \n");
		  sbQuery.append("                                  AS MD_COD_ENUM, \n");
      sbQuery.append("       (SELECT DES_ENUM \n"); 
      sbQuery.append("         from  CENBDM_MED_ENUM \n");
			sbQuery.append("         where md.VALOR = CENBDM_MED_ENUM.ID_ENUM) \n");
		  sbQuery.append("                                  AS MD_DESC_ENUM, \n");
      
      sbQuery.append("       md.MAXIMO_MED           AS MD_MAXIMO_MED, \n");
      sbQuery.append("       md.MINIMO_MED           AS MD_MINIMO_MED, \n");
      
      sbQuery.append("       md.F_GUARDA_VALOR           AS MD_F_GUARDA_VALOR, \n");
      sbQuery.append("       md.F_GUARDA_MAXMIN           AS MD_F_GUARDA_MAXMIN, \n");
      
      sbQuery.append("       md.V_MIN_CONTADOR           AS MD_V_MIN_CONTADOR, \n");
      sbQuery.append("       md.V_MAX_CONTADOR           AS MD_V_MAX_CONTADOR, \n");
      
      sbQuery.append("       md.F_INDEX_ANT           AS MD_F_INDEX_ANT, \n");
      sbQuery.append("       md.F_INDEX_POST           AS MD_F_INDEX_POST, \n");
      
      
      sbQuery.append("       (SELECT EQV_REF_SS_N \n"); 
      sbQuery.append("         from  CENBDT_PERIODO \n");
			sbQuery.append("         where COD_PERIODO = md.COD_PERIODO) \n");
		  sbQuery.append("                                  AS MD_PERIODICITY_SEC, \n");
      sbQuery.append("       md.COD_TIPO_RECALCULO           AS COD_TIPO_RECALCULO, \n");
      sbQuery.append("       md.TIENE_VALIDACIONES          AS TIENE_VALIDACIONES, \n");
      sbQuery.append("       md.COD_PER_RECALCULO           AS COD_PER_RECALCULO, \n");
      if (bResultReturnPtoAdqInfo)
		  {
		    sbQuery.append("       ct.COD_TAG_MEDIDA           AS COD_TAG_MEDIDA, \n");
		    sbQuery.append("       cpa.GRABAR_BD_FLAG           AS GRABAR_BD_FLAG, \n");
		  }else{
  	    // These empty placeholders keep the same column list whether or not acquisition point data
  	    // is requested.
  	    sbQuery.append("      ''           AS COD_TAG_MEDIDA, \n");
  		  sbQuery.append("      ''           AS GRABAR_BD_FLAG, \n");
		  }
		  
		  sbQuery.append("       md.COD_IMPORT_MEDIDA           AS MD_COD_IMPORT, \n");
		  
		  sbQuery.append("       md.COD_BARRAS           AS COD_BARRAS, \n");
		  
		  sbQuery.append("       md.ID_ZONA_HORARIA AS ID_ZONA_HORARIA,\n");
		  
		  sbQuery.append("       (SELECT DESCRIPCION FROM CENBDT_ZONA_HORARIA WHERE ID_ZONA_HORARIA = md.ID_ZONA_HORARIA) AS DES_ZONA_HORARIA, \n");
		  sbQuery.append("       (SELECT CODIGO FROM CENBDT_ZONA_HORARIA WHERE ID_ZONA_HORARIA = md.ID_ZONA_HORARIA) AS COD_ZONA_HORARIA, \n");
		  
	    sbQuery.append("       md.OPTIMIST_LOCK, \n");
		  
		  sbQuery.append("       md.F_LECTURA_MARCHA           AS F_LECTURA_MARCHA, \n");
		  sbQuery.append("       md.F_LECTURA_PARADA           AS F_LECTURA_PARADA, \n");
		  sbQuery.append("       md.ALARMA_3           AS ALARMA_3 \n");
		  sbQuery.append(" FROM  CENBDM_MEDIDAS md, \n");
		  // Empty unless children are searched; otherwise this adds the tr derived table followed
		  // by its comma.
		  sbQuery.append(sbConnectBy.toString());    
		  sbQuery.append("       CENBDM_UBICACION ub, \n");
		  sbQuery.append("       CENBDM_MEDIDAS_ORIGEN og, \n");
		  sbQuery.append("       CENBDM_MEDIDAS_PARAM mp \n");
		  if (bResultReturnPtoAdqInfo)
		  {
		    sbQuery.append(",       CENBDM_MEDIDA_TAG cmt, \n");  
		    sbQuery.append("       CENBDM_TAG ct, \n");  
		    sbQuery.append("       CENBDM_PUNTO_ADQUISICION cpa \n");
		  }
		  sbQuery.append(" WHERE \n"); 
		  sbQuery.append("       md.COD_MEDIDA         = md.COD_MEDIDA AND \n"); 
		  sbQuery.append(szWhereMeds);
		  if (bResultReturnPtoAdqInfo)
		  {
		    // Keeps the latest tag of each measure, or measures with no tag row through the outer
		    // join.
		    sbQuery.append("(cmt.ID_TAG IS NULL OR cmt.FECHA_DESDE = (SELECT MAX(FECHA_DESDE)");
        sbQuery.append(" FROM CENBDM_MEDIDA_TAG WHERE COD_MEDIDA = md.COD_MEDIDA)) AND \n");
		  }
		  sbQuery.append("       md.ID_UBICACION       = ub.ID_UBICACION AND \n");
		  sbQuery.append("       md.COD_ORIGEN         = og.COD_ORIGEN AND \n");
		  sbQuery.append("       md.COD_PARAM          = mp.COD_PARAM \n");
		  if (bResultReturnPtoAdqInfo)
		  {
		    // The (+) outer joins keep measures that have no tag or no acquisition point.
		    sbQuery.append("AND       md.COD_MEDIDA         = cmt.COD_MEDIDA(+) AND \n"); 
		    sbQuery.append("       cmt.ID_TAG            = ct.ID_TAG(+) AND \n"); 
		    sbQuery.append("       md.COD_MEDIDA         = cpa.COD_MEDIDA(+) \n");
		    // ORDER BY is added only with acquisition point data; without it the row order is not
		    // fixed.
		    sbQuery.append("       ORDER BY cmt.FECHA_DESDE ASC, cmt.ID_TAG ASC ");
		  }
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Query construida, vamos a ejecutarla");
  	  
      return sbQuery.toString(); 

		}
		catch (BusinessRuleException e)
		{
		  throw e;
		}

	}
	
	/**
	* Método principal que obtiene a partir de una lista de objetos {@link CenBdiMeasureReadingsRequestData}, toda la información necesaria para generar las estructuras {@link CenBdiMeasureInfoInterChangeData}
	* internas, que recogen la información sobre cada medida. Igualmente, se encarga de separar dicha lista de aquellas medidas que no han podido ser obtenidas correctamente.
	* @param stHeader
	* @param lstMeasuresRequest
	* @param lstGoodMeasuresResult
	* @param lstBadMeasuresResult
	* @param lstPeriods Lista de periodos que se utilizan para buscar medidas. Es un parámetro de salida que se emplea para identificar qué medidas deben devolverse
	*                   en valor operativo. 
   * @param errorBundle
   * @param iExecutionType
	* @throws CenBusinessRuleException
	*/
	protected static void getMeasuresAssociatedData(CenRqHeaderData stHeader, ArrayList lstMeasuresRequest, ArrayList lstGoodMeasuresResult, 
													 ArrayList lstBadMeasuresResult, ArrayList lstPeriods, ResourceBundle errorBundle, int iExecutionType)
	throws CenBusinessRuleException
	{
		ArrayList lstSearchDestinyCodes = null;
		ArrayList lstTempMeasureDataFailed = null;
		ArrayList lstGoodNotTreated = null;
		ArrayList lstTempSubRequest = null;
		ArrayList lstTempSubGood = null;
		ArrayList lstTempStore = null;
		int iTempNumRequest = 0;
		int i, iFrom, iTo;
		CenBdiMeasureInfoInterChangeData stTempInfoData = null;
		int iNumObtained = 0;
		Log logInstance = null;

		lstTempMeasureDataFailed = new ArrayList();
		lstSearchDestinyCodes = new ArrayList();
		lstGoodNotTreated = new ArrayList();
		lstTempSubRequest = new ArrayList();
		lstTempSubGood = new ArrayList();
		lstTempStore = new ArrayList();
		logInstance = Log.getInstance();
		
		// Execution types 1, 4 and 5 fetch basic info per measure in chunks, types 2 and 3 read it
		// in one batch call, and type 6 reads the emergency measures. Any other type fetches
		// nothing and continues with empty lists.
		if(lstMeasuresRequest != null){
			switch(iExecutionType){
			case 1:
			case 4:
			case 5:
				iTempNumRequest = lstMeasuresRequest.size();
				// The list is processed in chunks of _MAX_MEASUREMENTS_FOR_ARRAY. With 250
				// requests the ranges are [0,100), [100,200) and [200,250); iTo is clamped to the
				// size on the last pass.
				for(iFrom = 0, iTo = _MAX_MEASUREMENTS_FOR_ARRAY; iFrom < iTempNumRequest; iFrom += _MAX_MEASUREMENTS_FOR_ARRAY, iTo += _MAX_MEASUREMENTS_FOR_ARRAY)
				{
					// The chunk lists are reused, so they are cleared on every pass. The subList
					// view is copied with addAll so the chunk does not depend on the source list.
					lstTempSubRequest.clear();
					lstTempSubGood.clear();
					if(iTo >= iTempNumRequest){iTo = iTempNumRequest;}
					
					lstTempSubRequest.addAll(lstMeasuresRequest.subList(iFrom,iTo));
					
	 				getMeasurementsBasicInfo(stHeader, errorBundle, lstTempSubRequest, lstTempSubGood, lstBadMeasuresResult, iExecutionType);
	 				lstGoodMeasuresResult.addAll(lstTempSubGood);
				}				
				// Only type 4 fails on an empty result. Types 1 and 5 return an empty good list,
				// with the failures in lstBadMeasuresResult.
				if (lstGoodMeasuresResult.isEmpty() && iExecutionType==4){
					//Error: No se han encontrado datos básicos para las medidas seleccionadas.
					throw new CenBusinessRuleException(-100, _CEN_ERR_NO_DATA_FOR_BATCH_MEASURES, ((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_NO_DATA_FOR_BATCH_MEASURES));
				}
				break;
	
			case 2:
			case 3:
				// For these types lstMeasuresRequest loses its first element, the process date.
				getMeasurementsBasicInfoBatch(stHeader, errorBundle, lstMeasuresRequest, lstGoodMeasuresResult, lstBadMeasuresResult, lstPeriods, iExecutionType);
				if (lstGoodMeasuresResult.isEmpty()){
					//Error: No se han encontrado medidas para las interfaces seleccionadas.
					throw new CenBusinessRuleException(-100, _CEN_ERR_NO_DATA_FOR_BATCH_INTERFACES, ((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_NO_DATA_FOR_BATCH_INTERFACES));
				}
				break;
	
			case 6:
				getMeasurementsBasicInfoBatchEmergency(stHeader, lstMeasuresRequest, lstGoodMeasuresResult, lstBadMeasuresResult, lstPeriods);
		    if (lstGoodMeasuresResult.isEmpty()) {
		    
	        throw new CenBusinessRuleException(-100, _CEN_ERR_NO_DATA_FOR_BATCH_INTERFACES, 
	                                           ((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_NO_DATA_FOR_BATCH_INTERFACES),
	                                           false);
	      }
				
	      break;
			}
		}
		else{
			//Error Inesperado
			throw new CenBusinessRuleException(-100, _CEN_ERR_NO_DATA_FOUND_FOR_OPERATION, ((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_NO_DATA_FOUND_FOR_OPERATION));
		}
		
		// Batch runs look up destination interfaces in chunks of 100 after the basic info. The
		// good list is emptied and refilled chunk by chunk.
		if(CenBdiMeasureReadingsHelper.isBatch(iExecutionType)){
			lstTempStore.addAll(lstGoodMeasuresResult);
			lstGoodMeasuresResult.clear();
			iTempNumRequest = lstTempStore.size();
			
			for(iFrom = 0, iTo = _MAX_MEASUREMENTS_FOR_ARRAY; iFrom < iTempNumRequest; iFrom += _MAX_MEASUREMENTS_FOR_ARRAY, iTo += _MAX_MEASUREMENTS_FOR_ARRAY)
			{
				if(iTo >= iTempNumRequest){iTo = iTempNumRequest;}
				lstTempSubGood.clear();
				lstTempSubGood.addAll(lstTempStore.subList(iFrom,iTo));
				
			  getDestinyInterfacesCodes(stHeader, errorBundle, lstTempSubGood, lstBadMeasuresResult);
                          lstGoodMeasuresResult.addAll(lstTempSubGood);
			}
		}
		
		logInstance.trace("Info básica obtenida");
		
		iNumObtained = lstGoodMeasuresResult.size();

		// Measures with an interface code other than "0" need acquisition point data. The rest
		// pass through unchanged.
		for(i = 0; i < iNumObtained; i++){
			stTempInfoData = (CenBdiMeasureInfoInterChangeData)lstGoodMeasuresResult.get(i);
			if(!stTempInfoData.getInterfaceCodeIsNull() &&
				!stTempInfoData.getInterfaceCode().equals("0")){
				lstSearchDestinyCodes.add(stTempInfoData);
			}
			else{
				lstGoodNotTreated.add(stTempInfoData);
			}
		}
		
		lstGoodMeasuresResult.clear();
		lstTempStore.clear();
		iTempNumRequest = lstSearchDestinyCodes.size();
		
		for(iFrom = 0, iTo = _MAX_MEASUREMENTS_FOR_ARRAY; iFrom < iTempNumRequest; iFrom += _MAX_MEASUREMENTS_FOR_ARRAY, iTo += _MAX_MEASUREMENTS_FOR_ARRAY)
		{
			if(iTo >= iTempNumRequest){iTo = iTempNumRequest;}
			lstTempSubGood.clear();
			lstTempSubGood.addAll(lstSearchDestinyCodes.subList(iFrom,iTo));
	  	
	  	// Failures from this step are gathered separately and added to lstBadMeasuresResult after
	  	// all chunks.
	  	getAcqPointSpecificInfo(stHeader, errorBundle, lstTempSubGood, lstTempMeasureDataFailed);
	  	lstTempStore.addAll(lstTempSubGood);
		}
			
		lstSearchDestinyCodes.clear();
		// Final order: measures expanded with their acquisition points first, then measures
		// without interface.
		lstSearchDestinyCodes.addAll(lstTempStore);
		lstSearchDestinyCodes.addAll(lstGoodNotTreated);
				
		lstGoodNotTreated.clear();
		
		lstBadMeasuresResult.addAll(lstTempMeasureDataFailed);
		lstTempMeasureDataFailed.clear();
		
		// Only batch runs fail when nothing is left; other runs return an empty good list.
		if(lstSearchDestinyCodes.isEmpty() && CenBdiMeasureReadingsHelper.isBatch(iExecutionType)){
			throw new CenBusinessRuleException(-100, _CEN_ERR_NO_DATA_FOUND_FOR_ACQ_POINTS, ((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_NO_DATA_FOUND_FOR_ACQ_POINTS));
		}
		
		logInstance.trace("Info de los Puntos de Adquisición obtenidos");
		
		lstGoodMeasuresResult.addAll(lstSearchDestinyCodes);
	}
	
	/**
	* Método que obtiene la información básica de las medidas mediante el QuerySystem y genera tanto cada uno de los objetos internos {@link CenBdiMeasureInfoInterChangeData}
	* con la información útil de cada medida, como las listas relativas a quiénes tienen o no datos, y a las que no tienen periodos válidos.
	* @param stHeader
	* @param errorBundle
	* @param lstMeasuresRequest Información de lo que se ha pedido en el request.
	* @param lstMeasureDataOK Listado de las medidas tratadas que cumplen los valores necesarios para ser tratadas con la información a usar, así como los destinos aplicables.
	* @param lstMeasureDataFailed Listado de las medidas tratadas que tienen algún error y que por tanto no van a ser tratadas.
	* @param iExecutionType
	* @throws CenBusinessRuleException
	*/
	protected static void getMeasurementsBasicInfo(CenRqHeaderData stHeader, ResourceBundle errorBundle, ArrayList lstMeasuresRequest, 
													 ArrayList lstMeasureDataOK, ArrayList lstMeasureDataFailed, int iExecutionType)
   throws CenBusinessRuleException
	{
		GcqsQuerySystem querySystem = null;
		ResultSet rsetResultRegs = null;
		int      iNumRequested = 0;
		int      iIndex = 0;
		boolean  bError = false;
		Exception   exception = null;
		Vector vArgumentsList = null;
		Vector vArgumentsQuery = null;
		CenBdiMeasureReadingsRequestData stTempMeasureRequested = null;
		CenBdiMeasureInfoInterChangeData stTempMeasureInfo = null;
		String szMeasureCodes = null;
		String szIniDates = null;
		String szEndDates = null;
		String szNumPeriods = null;
		ArrayList lstGoodMeasureRequest = null;
		SimpleDateFormat fmtQuerySystem = null;
		String szExecutionMethod = null;

		szMeasureCodes = "";
		szIniDates = "";
		szEndDates = "";
		szNumPeriods = "";
		lstGoodMeasureRequest = new ArrayList(); 
		vArgumentsList = new Vector(1);
		vArgumentsQuery = new Vector(5);
		fmtQuerySystem = new SimpleDateFormat("yyyy-MM-dd HH.mm.ss");

		iNumRequested = lstMeasuresRequest.size();

		for(int i = 0; i < iNumRequested; i++){
			stTempMeasureRequested = (CenBdiMeasureReadingsRequestData)lstMeasuresRequest.get(i);
			
			//Se tratan primero todas las medidas con errores básicos
			if(!stTempMeasureRequested.validateNecessaryData()){
				// Requests failing validateNecessaryData never reach the QuerySystem and are
				// failed with flag 1. The log message carries their 1-based position within the
				// chunk.
				stTempMeasureInfo = new CenBdiMeasureInfoInterChangeData(stTempMeasureRequested);
				
				if(stTempMeasureInfo.getFlagOK() == 0){
					stTempMeasureInfo.setFlagOK(1);
					// Flag 1 is set only if the request carried no earlier flag, so a previous
					// error code is kept.
					CenBdiLogMonitor.dataError(CenBdiMeasureReadingsHelper.getErrorMessage(1) + (i + 1), true);
				}
				lstMeasureDataFailed.add(stTempMeasureInfo);
			}
			else{
				// Arguments go to the QuerySystem as fixed-width concatenated strings: codes
				// padded to 10 digits, dates of 19 characters, periods of 10 digits. For example,
				// measures 123 and 45 give "00000001230000000045". Every valid measure adds one
				// entry to each string, with blanks for null values, so entry n refers to the same
				// measure in all of them.
				szMeasureCodes += StringHelper.padLeft(Long.toString(stTempMeasureRequested.getMeasureCode()), 10, '0');
				
				if(!stTempMeasureRequested.getIniDateIsNull()){
					// The pattern "yyyy-MM-dd HH.mm.ss" always yields 19 characters, which matches
					// the blank padding used for null dates. The batch methods use colons instead,
					// and each pattern must match the method it is sent to.
					szIniDates += fmtQuerySystem.format(stTempMeasureRequested.getIniDate());
				}
				else{
					szIniDates += StringHelper.padLeft("", 19, ' ');
				}
				
				if(!stTempMeasureRequested.getEndDateIsNull()){
					szEndDates += fmtQuerySystem.format(stTempMeasureRequested.getEndDate());
				}
				else{
					szEndDates += StringHelper.padLeft("", 19, ' ');
				}
				
				if(!stTempMeasureRequested.getNumPeriodIsNull()){
					szNumPeriods += StringHelper.padLeft(Long.toString(stTempMeasureRequested.getNumPeriod()), 10, '0');
				}
				else{
					szNumPeriods += StringHelper.padLeft("", 10, ' ');
				}
				
				// Only valid requests are kept, so the ones the QuerySystem did not return can be
				// found later.
				lstGoodMeasureRequest.add(stTempMeasureRequested);
			}
		}
		
		//Rellenamos de la información pedida con todas las medidas de la lista, lo que nos permitirá determinar posteriormente
		//si se ha perdido alguna medida en el proceso de obtener la información de todas las medidas.
		try{
			//Se hace toda la ocupación del vector de parámetros y la ejecución del método.
			vArgumentsQuery.add(szMeasureCodes);
			vArgumentsQuery.add(szIniDates);
			vArgumentsQuery.add(szEndDates);
			vArgumentsQuery.add(szNumPeriods);
			vArgumentsQuery.add(Long.toString(iNumRequested));
			vArgumentsList.addElement(vArgumentsQuery);
			// Types 1 and 5 use the acquisition method and type 4 the selected-measures method.
			// Any other type leaves the method null.
			switch(iExecutionType){
			case 1:
			case 5:
				szExecutionMethod = _QS_INFO_FOR_READINGS_ACQ_METHOD;
				break;
			case 4:
				szExecutionMethod = _QS_INFO_FOR_SELECTED_MEASURES_METHOD;
				break;
			default:
				break;
			}
			querySystem = new GcqsQuerySystem(szExecutionMethod, vArgumentsList, stHeader.getUser().getId(), stHeader.getUser().getName(), stHeader.getProfile().getId(), stHeader.getLanguage().getLanguageCode(), stHeader.getCountry().getCountryCode());
			querySystem.setConnection(stHeader.getConn());
			querySystem.execute();
			Log.getInstance().trace("Método ejecutado. Parámetros: [" + vArgumentsList.toString() + "]");
			rsetResultRegs = querySystem.getResultSet(szExecutionMethod);

			// bAdjustDateToPeriod is false here, so dates stay as read.
			insertBasicInfoQuery(stHeader, rsetResultRegs, lstMeasureDataOK, lstMeasureDataFailed, false);

			//Se verifica que es necesario meter alguna información de error.
			getMeasuresBasicInfoLostAsFailed(lstMeasureDataOK, lstGoodMeasureRequest, lstMeasureDataFailed);

		} catch(SQLException e){
			bError = true;
			exception = e;
		} catch(GcqsQuerySystemException e){
			bError = true;
			exception = e;
		} finally{
			try{
				// The result set is closed before the statements. A close error is only logged and
				// does not change the outcome.
				if(rsetResultRegs != null){
					rsetResultRegs.close();
				}
				if(querySystem != null){
					querySystem.closeStatements();
				}
			} catch(SQLException e){
				CenBdiLogMonitor.criticalError(CenBdiLogMonitor.standardMessage("", e), true);
			}
		}

		// On a QuerySystem or SQL error this method does not throw. It logs the error, and
		// anything already in lstMeasureDataOK is discarded.
		if(bError){
			CenBdiLogMonitor.criticalError(CenBdiLogMonitor.standardMessage(CenBdiMeasureReadingsHelper.getErrorMessage(6), exception), true);
			iNumRequested = lstGoodMeasureRequest.size();

			//Se inserta que ha ocurrido este error en todas las medidas.
			for(iIndex = 0; iIndex < iNumRequested; iIndex++){
				stTempMeasureInfo = new CenBdiMeasureInfoInterChangeData((CenBdiMeasureReadingsRequestData)lstGoodMeasureRequest
						.get(iIndex));
				CenBdiLogMonitor.criticalError(CenBdiLogMonitor.standardMessage(CenBdiMeasureReadingsHelper.getErrorMessage(6) + stTempMeasureInfo.getMeasureCode(), exception));

				if(stTempMeasureInfo.getFlagOK() == 0){
					stTempMeasureInfo.setFlagOK(6);
				}
				lstMeasureDataFailed.add(stTempMeasureInfo);
			}
			lstMeasureDataOK.clear();
		}
	}
	

	/**
	 * Método que compara el listado de información obtenida de las medidas con la información solicitada, para añadir a la lista de medidas con error aquellas que no han sido obtenidas.
	 * @param lstMeasureDataOK Lista con la información de las medidas obtenidas a tratar.
	 * @param lstGoodMeasureRequest Lista con la información que se solicitó al obtener los datos de las medidas.
	 * @param lstMeasureDataFailed Lista en la que se añaden aquellas medidas que se han perdido con una marca de error.
	 */
	private static void getMeasuresBasicInfoLostAsFailed(ArrayList lstMeasureDataOK, ArrayList lstGoodMeasureRequest,
															   ArrayList lstMeasureDataFailed)
	{
		CenBdiMeasureInfoInterChangeData stTempMeasureInfo = null;
		Long lTempMeasureCode = null;
		int iIndex = 0;
		int iNumRequested = 0;
		int iNumObtained = 0;
		Map mapObtained = null;
		Map mapRequested = null;
		
		// The check runs only when the counts differ. With equal counts no code-by-code comparison
		// is made.
		iNumObtained = lstMeasureDataOK.size();
		iNumRequested = lstGoodMeasureRequest.size();
				
		//Se valida que el resultado obtenido contiene toda la información necesaria para las medidas, para en caso contrario añadir aquellas
		//que no se puedan obtener como errores a la lista de medidas tratadas con error.
		if(iNumObtained != iNumRequested){
			//Se crea un mapa con las medidas obtenidas para hacer el cruce de información.
			mapObtained = new HashMap();
		
			// Only the keys are used, as a set of the codes returned by the QuerySystem.
			for(iIndex = 0; iIndex < iNumObtained; iIndex++){
				lTempMeasureCode = new Long(((CenBdiMeasureInfoInterChangeData)lstMeasureDataOK.get(iIndex)).getMeasureCode());
				mapObtained.put(lTempMeasureCode, null);
			}
			
			mapRequested = new HashMap();
			//Se valida que no se ha obtenido para cada medida.
			for(iIndex = 0; iIndex < iNumRequested; iIndex++){
				lTempMeasureCode = new Long(((CenBdiMeasureReadingsRequestData)lstGoodMeasureRequest.get(iIndex)).getMeasureCode());
				
				// A requested code missing from the result becomes a failed entry with flag 7,
				// built from the request.
				if(!mapObtained.containsKey(lTempMeasureCode)){
					stTempMeasureInfo =  new CenBdiMeasureInfoInterChangeData((CenBdiMeasureReadingsRequestData)lstGoodMeasureRequest.get(iIndex));

					if(stTempMeasureInfo.getFlagOK() == 0){
						CenBdiLogMonitor.dataError(CenBdiMeasureReadingsHelper.getErrorMessage(7) + stTempMeasureInfo.getMeasureCode());
						stTempMeasureInfo.setFlagOK(7);
					}
					lstMeasureDataFailed.add(stTempMeasureInfo);
				}
				
				// A code requested twice is logged with message 18, and both occurrences are still
				// checked against the result.
				if (mapRequested.containsKey(lTempMeasureCode)){
					Log.getInstance().warning(CenBdiMeasureReadingsHelper.getErrorMessage(18) + lTempMeasureCode);
				}
				mapRequested.put(lTempMeasureCode, null);
			}
		}
	}
	
	/**
	 * Método que introduce la información recibida en la lista final de las medidas
	 * @param header header
	 * @param rsetRegisters Conjunto de resultados con la información de todas las medidas.
	 * @param lstMeasureDataOK Lista en la que se deben añadir las medidas con la información correcta.
	 * @param lstMeasureDataFailed Lista en la que se deben añadir las medidas cuyos datos han sido modificados por algún error.
	 * @param bAdjustDateToPeriod Indica que debe ajustarse la fecha de la lectura al periodo pedido
	 * @throws SQLException En caso de error al obtener los datos del ResultSet.
	 */
	private static void insertBasicInfoQuery(CenRqHeaderData header, ResultSet rsetRegisters, ArrayList lstMeasureDataOK, 
															 ArrayList lstMeasureDataFailed, boolean bAdjustDateToPeriod)
		throws SQLException
	{
		CenBdiMeasureInfoInterChangeData stTempData = null;
		String szExtractDatum = null;
		Map<Long, CenbdtPeriodo> mapPeriods = null;
		Date dtDate = null;
    Long lPeriod = null;
		
		// The period map is loaded once per result set, and only when dates must be adjusted.
		// Otherwise it stays null and is never read.
		if (bAdjustDateToPeriod) { mapPeriods = CenBdiPeriodicitiesManagement.mapPeriods(header.getConn()); }
		while(rsetRegisters.next()){
			try{
  			stTempData = new CenBdiMeasureInfoInterChangeData();
          // Reset for each row, so a row without a period code does not reuse the previous row's
          // period when adjusting dates.
          lPeriod = null;
          
  			//////////////////////////////////////CÓDIGO DE MEDIDA////////////////////////////////////////////////////////
  			szExtractDatum = rsetRegisters.getString(_POS_MEASURE_CODE);

  			if(szExtractDatum != null){
  				stTempData.setMeasureCode(Long.parseLong(szExtractDatum));
  			}
  			
  			////////////////////////////////////DESCRIPCIÓN DE MEDIDA/////////////////////////////////////////////////////
  			szExtractDatum = rsetRegisters.getString(_POS_MEASURE_DESC);
  			
  			if(szExtractDatum != null){
  				stTempData.setDescMeasure(szExtractDatum);
  			}
  			
  			//////////////////////////////////////CÓDIGO DE PERIODO///////////////////////////////////////////////////////
  			szExtractDatum = rsetRegisters.getString(_POS_MEASURE_PERIOD_CODE);
  			
  			if(szExtractDatum != null){
          lPeriod = Long.valueOf(szExtractDatum);
  				stTempData.setMeasurePeriod(lPeriod);
  			}
  			
  			//////////////////////////////////////FECHA INICIAL///////////////////////////////////////////////////////////
  			szExtractDatum = rsetRegisters.getString(_POS_INITIAL_DATE);
  			
  			if(szExtractDatum != null){
          dtDate = DateConverse.stringLargerToDate(szExtractDatum);
          
          // The start date goes through getNextPeriodDate and the end date below through
          // getPreviousPeriodDate, both using the measure's own period. With no period code, or
          // when no adjustment is asked, the dates are kept as read.
          if (bAdjustDateToPeriod && lPeriod != null) {
            dtDate = CenBdiPeriodicitiesManagement.getNextPeriodDate(header.getConn(), dtDate, mapPeriods.get(lPeriod));
          }
  				stTempData.setIniDate(new Timestamp(dtDate.getTime()));
  			}
  			
        //////////////////////////////////////FECHA FINAL/////////////////////////////////////////////////////////////
        szExtractDatum = rsetRegisters.getString(_POS_END_DATE);
  			
  			if(szExtractDatum != null){

          dtDate = DateConverse.stringLargerToDate(szExtractDatum);
          
          if (bAdjustDateToPeriod && lPeriod != null) {
            dtDate = CenBdiPeriodicitiesManagement.getPreviousPeriodDate(header.getConn(), dtDate, mapPeriods.get(lPeriod));
          }
          stTempData.setEndDate(new Timestamp(dtDate.getTime()));            
  			}
  			
  			////////////////////////////////////NUMERO PERIODOS///////////////////////////////////////////////////////////
  			szExtractDatum = rsetRegisters.getString(_POS_NUM_PERIODS);
  			
  			if(szExtractDatum != null){
  				// Parsed through Double so decimal text such as "24.0" is accepted. longValue
  				// truncates, so "2.9" becomes 2.
  				stTempData.setNumPeriod(Double.valueOf(szExtractDatum).longValue());
  			}
  			
  			////////////////////////////////////CÓDIGO TIPO MEDIDA////////////////////////////////////////////////////////
  			szExtractDatum = rsetRegisters.getString(_POS_MEASURE_TYPE_CODE);
  			
  			if(szExtractDatum != null){
  				stTempData.setCodTipoMedida(Long.parseLong(szExtractDatum));
  			}
  			
  			////////////////////////////////////CÓDIGO VALOR ENUMERADO////////////////////////////////////////////////////
  			szExtractDatum = rsetRegisters.getString(_POS_ENUM_TYPE_CODE);
  			
  			if(szExtractDatum != null){
  				stTempData.setCodValorEnum(Long.parseLong(szExtractDatum));
  			}
  			
  			////////////////////////////////////CÓDIGO PARTICIÓN DE MEDIDA////////////////////////////////////////////////
  			szExtractDatum = rsetRegisters.getString(_POS_PART_MES_AGR_CODE);
  			
  			if(szExtractDatum != null){
  				stTempData.setCodPartMesAgr(Long.parseLong(szExtractDatum));
  			}
  			
  			////////////////////////////////////MARCA DE USO DE CALENDARIO////////////////////////////////////////////////
  			szExtractDatum = rsetRegisters.getString(_POS_CALENDAR_CONTROL);
  			
  			if(szExtractDatum != null){
  				stTempData.setCalendarFlag(szExtractDatum);
  			}
  			
  			////////////////////////////////////MARCA DE ALMACENAMIENTO EN BD/////////////////////////////////////////////
  			szExtractDatum = rsetRegisters.getString(_POS_RECORD_DB);
  			
  			if(szExtractDatum != null){
  				stTempData.setRecordBD(szExtractDatum);
  			}
  			
  			////////////////////////////////////FACTOR DE CONVERSIÓN DE LA MEDIDA////////////////////////////////////////
  			szExtractDatum = rsetRegisters.getString(_POS_CONVERSION_FACTOR);
  			
  			if(szExtractDatum != null){
  				stTempData.setConvFactor(szExtractDatum);
  			}
  			
  			////////////////////////////////////MARCA DE PUNTO DE ADQUISICIÓN ACTIVO///////////////////////////////////////////////
  			szExtractDatum = rsetRegisters.getString(_POS_ACTIVE_POINT);
  			
  			if(szExtractDatum != null){
  				stTempData.setPtoAdqActivoFlag(szExtractDatum);
  			}
        
        // A missing or non-"S" active-point mark gives the row flag 4, unless an earlier flag is
        // already set.
        if(!"S".equalsIgnoreCase(szExtractDatum) && stTempData.getFlagOK() == 0) {
          stTempData.setFlagOK(4);
        }
  			
  			////////////////////////////////////INTERFACE PROPIETARIA DE LA MEDIDA////////////////////////////////////////
  			szExtractDatum = rsetRegisters.getString(_POS_INTERFACE_ID);
  			
  			// The interface code must be numeric for the Long.parseLong check below; any other
  			// value sends the row to the catch block with flag 10.
  			if(szExtractDatum != null){
  				stTempData.setInterfaceCode(szExtractDatum);
  			}
  			
  			////////////////////////////////////MARCA DE INICIO/FIN DE MEDIDA////////////////////////////////////////
  			szExtractDatum = rsetRegisters.getString(_POS_BEGIN_END_FLAG);
  			
  			if(szExtractDatum != null){
  				stTempData.setStartEndFlag(szExtractDatum);
  			}
  			
  			//Sin interfaz propietaria o con el punto de adquisición inactivo, la medida se trata sin interfaz.
  			if(Long.parseLong(stTempData.getInterfaceCode()) != 0 &&
  			   (stTempData.getFlagOK() != 4)){
  				if(stTempData.getFlagOK() == 4){
  					CenBdiLogMonitor.dataError(CenBdiMeasureReadingsHelper.getErrorMessage(4) + stTempData.getMeasureCode());
  				}
  			}
  			else{
  				// Flag 4 is cleared here. A measure with an inactive acquisition point, like one
  				// with interface 0, stays in the OK list without interface instead of failing.
  				stTempData.setInterfaceCode("0");
  				stTempData.setFlagOK(0);
        }

  			////////////////////////////////////MARCA DE MODIFICABLE DE LA MEDIDA////////////////////////////////////////
  			szExtractDatum = rsetRegisters.getString(_POS_MODIFIABLE);
  			
  			if(szExtractDatum != null){
  				stTempData.setModifiable(szExtractDatum);
  			}
        else {
          // Defaults when the column is null: modifiable "S", protected "N".
          stTempData.setModifiable("S");
        }

  			////////////////////////////////////MARCA DE PROTEGIDA DE LA MEDIDA////////////////////////////////////////
  			szExtractDatum = rsetRegisters.getString(_POS_PROTECTED);
  			
  			if(szExtractDatum != null){
  				stTempData.setProtected(szExtractDatum);
  			}
        else {
          stTempData.setProtected("N");
        }
  			
  			//////////////////////////////////////CÓDIGO DE UNIDAD DE LA MEDIDA////////////////////////////////////////////////////
  			szExtractDatum = rsetRegisters.getString(_POS_COD_UNIDAD);
  			
  			if(szExtractDatum != null){
  				stTempData.setCodUnidad(Long.parseLong(szExtractDatum));
  			}
  			
  			//////////////////////////////////////CÓDIGO DE IMPORTACIÓN DE LA MEDIDA////////////////////////////////////////////////////
  			szExtractDatum = rsetRegisters.getString(_POS_COD_IMPORT_MEDIDA);
  			
  			if(szExtractDatum != null){
  				stTempData.setCodImportMedida(szExtractDatum);
  			}
        
        //////////////////////////////////////CÓDIGO DEL TIPO DEL VALOR EN EL QUE SE ALMACENA////////////////////////////////////////////////////
        szExtractDatum = rsetRegisters.getString(_COL_VALUE_TYPE_CODE);
        
        // COD_TIPO_VALOR is read by name and not through getColumnOptional. Every QuerySystem
        // method feeding this loop must therefore return it; without it getString throws
        // SQLException and the row gets flag 10.
        if(szExtractDatum != null){
  				stTempData.setCodTipoValor(Long.parseLong(szExtractDatum));
  			}
        
        //////////////////////////////////////SI ES ADQUISICION DE EMERGENCIA O NO
        szExtractDatum = getColumnOptional(rsetRegisters, _F_EMERGENCIA);
        
        // F_EMERGENCIA is optional, and result sets without it give null. A value of "1" sends an
        // otherwise good row to the failed list with flag 21.
        if(szExtractDatum != null && "1".equals(szExtractDatum) && stTempData.getFlagOK() == 0){
          stTempData.setFlagOK(21);
        }
        
  		}
  		catch(Exception e){
  			// Any read or parse error in a row is logged with the measure code read so far and
  			// gives the row flag 10. The loop then goes on with the next row.
  			CenBdiLogMonitor.criticalError(CenBdiLogMonitor.standardMessage(CenBdiMeasureReadingsHelper.getErrorMessage(10) + stTempData
  					.getMeasureCode(), e), true);
  			
  			if(stTempData.getFlagOK() == 0){
  				stTempData.setFlagOK(10);
  			}
  		}
  		
  		// This sits outside the try, so it also runs for rows that failed midway.
  		if(Long.parseLong(stTempData.getInterfaceCode()) == 0){
  			stTempData.initConvFactor();
  		}
  		
  		// Only rows still at flag 0 go to lstMeasureDataOK; every other flag goes to
  		// lstMeasureDataFailed.
  		if(stTempData.getFlagOK() == 0){
        lstMeasureDataOK.add(stTempData);
  		}
  		else{
  			lstMeasureDataFailed.add(stTempData);
  		}
  	}

	}
	
	/**
	* Método que obtiene la información específica de los puntos de adquisición de las medidas indicadas mediante el QuerySystem.
	* @param stHeader
	* @param errorBundle
	* @param lstMeasureDataOK
	* @param lstMeasureDataFailed
	*/
	private static void getAcqPointSpecificInfo(CenRqHeaderData stHeader, ResourceBundle errorBundle, ArrayList lstMeasureDataOK, 
														  ArrayList lstMeasureDataFailed)
	{
		GcqsQuerySystem querySystem = null;
		ResultSet rsetResultRegs = null;
		int      iNumRequested = 0;
		int      iIndex = 0;
		boolean  bError = false;
		Exception   exception = null;
		Vector vArgumentsList = null;
		Vector vArgumentsQuery = null;
		CenBdiMeasureInfoInterChangeData stTempMeasureRequested = null;
		String szMeasureCodes = null;
		String szIniDates = null;
		String szEndDates = null;
		String szNumPeriods = null;
		String szCodPeriods = null;
		SimpleDateFormat fmtQuerySystem = null;

		szMeasureCodes = "";
		szIniDates = "";
		szEndDates = "";
		szNumPeriods = "";
		szCodPeriods = "";
		vArgumentsList = new Vector(1);
		vArgumentsQuery = new Vector(6);
		fmtQuerySystem = new SimpleDateFormat("yyyy-MM-dd HH.mm.ss");

		iNumRequested = lstMeasureDataOK.size();

		for(int i = 0; i < iNumRequested; i++){
			stTempMeasureRequested = (CenBdiMeasureInfoInterChangeData)lstMeasureDataOK.get(i);
			szMeasureCodes += StringHelper.padLeft(Long.toString(stTempMeasureRequested.getMeasureCode()), 10, '0');
			
			if(!stTempMeasureRequested.getIniDateIsNull()){
				szIniDates += fmtQuerySystem.format(stTempMeasureRequested.getIniDate());
			}
			else{
				szIniDates += StringHelper.padLeft("", 19, ' ');
			}
			
			if(!stTempMeasureRequested.getEndDateIsNull()){
				szEndDates += fmtQuerySystem.format(stTempMeasureRequested.getEndDate());
			}
			else{
				szEndDates += StringHelper.padLeft("", 19, ' ');
			}
			
			if(!stTempMeasureRequested.getNumPeriodIsNull()){
				szNumPeriods += StringHelper.padLeft(Long.toString(stTempMeasureRequested.getNumPeriod()), 10, '0');
			}
			else{
				szNumPeriods += StringHelper.padLeft("", 10, ' ');
			}

			// The period code of each measure is sent as a fifth fixed-width string of 10 digits;
			// the count follows as the sixth argument.
			szCodPeriods += StringHelper.padLeft(Long.toString(stTempMeasureRequested.getMeasurePeriod()), 10, '0');
			
		}
		//Se hace todo el llenado del vector de parámetros y la llamada al método.
		try{
			vArgumentsQuery.add(szMeasureCodes);
			vArgumentsQuery.add(szIniDates);
			vArgumentsQuery.add(szEndDates);
			vArgumentsQuery.add(szNumPeriods);
			vArgumentsQuery.add(szCodPeriods);
			vArgumentsQuery.add(Long.toString(iNumRequested));
			vArgumentsList.addElement(vArgumentsQuery);

			querySystem = new GcqsQuerySystem(_QS_INFO_FOR_SPECIFIC_ACQ_POINTS_METHOD, vArgumentsList, 
					stHeader.getUser().getId(), stHeader.getUser().getName(), stHeader.getProfile().getId(), 
					stHeader.getLanguage().getLanguageCode(), stHeader.getCountry().getCountryCode());
			querySystem.setConnection(stHeader.getConn());
			querySystem.execute();
			Log.getInstance().trace("Método ejecutado. Parámetros: [" + vArgumentsList.toString() + "]");
			rsetResultRegs = querySystem.getResultSet(_QS_INFO_FOR_SPECIFIC_ACQ_POINTS_METHOD);

			insertAcqPointSpecificInfoQuery(rsetResultRegs, lstMeasureDataOK, lstMeasureDataFailed);

		} catch(SQLException e){
			bError = true;
			exception = e;
		} catch(GcqsQuerySystemException e){
			bError = true;
			exception = e;
		} finally{
			try{
				if(rsetResultRegs != null){
					rsetResultRegs.close();
				}
				if(querySystem != null){
					querySystem.closeStatements();
				}
			} catch(SQLException e){
				CenBdiLogMonitor.criticalError(CenBdiLogMonitor.standardMessage("", e), true);
			}
		}

		// On failure, whatever lstMeasureDataOK holds at that moment moves to the failed list.
		// insertAcqPointSpecificInfoQuery empties and refills that list, so after an error
		// mid-read it holds only the entries produced so far.
		if (bError)
		{
		  CenBdiLogMonitor.criticalError(CenBdiLogMonitor.standardMessage(CenBdiMeasureReadingsHelper.getErrorMessage(6), exception), true);

		  //Se inserta que ha ocurrido este error en todas las medidas.
		  for(iIndex = iNumRequested; iIndex < iNumRequested; iIndex++){
			stTempMeasureRequested = (CenBdiMeasureInfoInterChangeData)lstMeasureDataOK.get(iIndex);
			
			CenBdiLogMonitor.criticalError(CenBdiLogMonitor.standardMessage(CenBdiMeasureReadingsHelper.getErrorMessage(6) + stTempMeasureRequested
					.getMeasureCode(), exception));
			
			if(stTempMeasureRequested.getFlagOK() == 0){
			  stTempMeasureRequested.setFlagOK(6);
			}
		  }
		  
		  lstMeasureDataFailed.addAll(lstMeasureDataOK);
		  lstMeasureDataOK.clear();
		}
	}

	
	
	/**
	 * Método que cruza los registros de puntos de adquisición con las medidas pedidas, generando una copia de la medida por cada punto obtenido.
	 * @param rsetResultRegisters
	 * @param lstMeasureDataOK
	 * @param lstMeasureDataFailed
	 * @throws SQLException
	 */
	private static void insertAcqPointSpecificInfoQuery(ResultSet rsetResultRegisters, ArrayList lstMeasureDataOK, 
																	ArrayList lstMeasureDataFailed)
		 throws SQLException
	{
	  int iNumInfos = 0;
	  int iIndex = 0;
	  ArrayList lstTempGoods = null;
	  ArrayList lstTempRequest = null;
	  ArrayList lstTempBads = null;
	  CenBdiMeasureInfoInterChangeData stTempInfo = null;
	  CenBdiMeasureInfoInterChangeData stTempResult = null;
	  String szExtractDatum = null;
	  boolean bRegistersLeft = false;
	  Map mapObtained = null;
	  
	  lstTempRequest = new ArrayList();
	  lstTempGoods = new ArrayList();
	  lstTempBads = new ArrayList();
	  
	  
	  mapObtained = new HashMap();
	  
	  // The input list is copied and emptied so that it can be refilled with one copy per
	  // acquisition point.
	  lstTempRequest.addAll(lstMeasureDataOK);
	  lstMeasureDataOK.clear();
	  
	  iNumInfos = lstTempRequest.size();
	  
	  // The cursor is advanced once before the loop, so each measure is compared with the first
	  // row not yet consumed.
	  bRegistersLeft = rsetResultRegisters.next();
	  
	  // Merge join between the requested measures and the acquisition point rows. The cursor only
	  // moves forward, so the rows must come back grouped by measure code and in the same order as
	  // lstTempRequest. A measure whose rows arrive out of that order finds no match and is failed
	  // with flag 8.
	  for(iIndex = 0; iIndex < iNumInfos; iIndex++){
		stTempInfo = (CenBdiMeasureInfoInterChangeData)lstTempRequest.get(iIndex);
		
		// A row whose measure code in column 1 is null never matches any measure.
		while(bRegistersLeft &&
			  (rsetResultRegisters.getString(1) != null) &&
			  (Long.parseLong(rsetResultRegisters.getString(1)) == stTempInfo.getMeasureCode())){
		  
		  // Each acquisition point row produces its own copy of the measure, so a measure with
		  // three points yields three entries. The original stTempInfo never goes into the OK
		  // list.
		  stTempResult = stTempInfo.copy();

		  try{
			////////////////////////////////CÓDIGO TAG//////////////////////////////////////////////////////////
			szExtractDatum = rsetResultRegisters.getString(_POS_POINT_MEASURE_TAG);

			// A missing tag, start date, end date or number of periods gives the copy flag 8. The
			// date format, date functions and offsets are optional.
			if(szExtractDatum != null){
			  stTempResult.setTagCode(szExtractDatum);
			}
			else if(stTempResult.getFlagOK() == 0){
			  stTempResult.setFlagOK(8);
			}
			
			////////////////////////////////FECHA INICIO////////////////////////////////////////////////////////
			szExtractDatum = rsetResultRegisters.getString(_POS_POINT_INI_DATE);

			if(szExtractDatum != null){
			  stTempResult.setIniDate(new Timestamp(DateConverse.stringLargerToDate(szExtractDatum).getTime()));
			}
			else if(stTempResult.getFlagOK() == 0){
			  stTempResult.setFlagOK(8);
			}

			////////////////////////////////FECHA FIN/////////////////////////////////////////////////////////
			szExtractDatum = rsetResultRegisters.getString(_POS_POINT_END_DATE);

			if(szExtractDatum != null){
			  stTempResult.setEndDate(new Timestamp(DateConverse.stringLargerToDate(szExtractDatum).getTime()));
			}
			else if(stTempResult.getFlagOK() == 0){
			  stTempResult.setFlagOK(8);
			}
			
			////////////////////////////////NUMERO PERIODOS/////////////////////////////////////////////////////////
			szExtractDatum = rsetResultRegisters.getString(_POS_POINT_NUM_PERIODS);

			if(szExtractDatum != null){
			  stTempResult.setNumPeriod(Double.valueOf(szExtractDatum).longValue());
			}
			else if(stTempResult.getFlagOK() == 0){
			  stTempResult.setFlagOK(8);
			}
			////////////////////////////FORMATO DEL PUNTO DE ADQUISICION//////////////////////////////////////////
			szExtractDatum = rsetResultRegisters.getString(_POS_POINT_DATE_FORMAT);

			if(szExtractDatum != null){
			  stTempResult.setAdqPointDateFormat(szExtractDatum);
			}
			/////////////////////FUNCIONES DE LA FECHA INICIAL////////////////////////////////////////////
			szExtractDatum = rsetResultRegisters.getString(_POS_POINT_DATE_FUNCTIONS);
			if(szExtractDatum != null){
			  stTempResult.setAdqPointDateFunctions(szExtractDatum);
			} 
			
			/////////////////////OFFSETS DEL PUNTO DE ADQUISICION////////////////////////////////////////////
			szExtractDatum = rsetResultRegisters.getString(_POS_POINT_OFFSET_ANIOS);
			if(szExtractDatum != null){
			  // Offsets must be integer text. Anything else throws and gives the copy flag 10.
			  stTempResult.setAdqPointOffsetAnios(new Long(szExtractDatum));
			}
			szExtractDatum = rsetResultRegisters.getString(_POS_POINT_OFFSET_MESES);
			if(szExtractDatum != null){
			  stTempResult.setAdqPointOffsetMeses(new Long(szExtractDatum));
			}
			szExtractDatum = rsetResultRegisters.getString(_POS_POINT_OFFSET_DIAS);
			if(szExtractDatum != null){
			  stTempResult.setAdqPointOffsetDias(new Long(szExtractDatum));
			}
			szExtractDatum = rsetResultRegisters.getString(_POS_POINT_OFFSET_HORAS);
			if(szExtractDatum != null){
			  stTempResult.setAdqPointOffsetHoras(new Long(szExtractDatum));
			} 
			szExtractDatum = rsetResultRegisters.getString(_POS_POINT_OFFSET_MINS);
			if(szExtractDatum != null){
			  stTempResult.setAdqPointOffsetMins(new Long(szExtractDatum));
			} 
			
			szExtractDatum = rsetResultRegisters.getString(_POS_POINT_OFFSET_SEGS);
			if(szExtractDatum != null){
			  stTempResult.setAdqPointOffsetSegs(new Long(szExtractDatum));
			} 
		  }
		  catch(Exception e){
			CenBdiLogMonitor.criticalError(CenBdiLogMonitor.standardMessage(CenBdiMeasureReadingsHelper.getErrorMessage(10) +
														 stTempResult.getMeasureCode(), e), true);
			
			if(stTempResult.getFlagOK() == 0){
			  stTempResult.setFlagOK(10);
			}
		  }
		  
		  if(stTempResult.getFlagOK() == 0){
			lstTempGoods.add(stTempResult);
		  }
		  else{
			lstTempBads.add(stTempResult);
		  }

		  bRegistersLeft = rsetResultRegisters.next();
		}

		// Both temporary lists are emptied after every measure that got rows, so an empty total
		// here means this measure matched no row.
		if((lstTempGoods.size() + lstTempBads.size()) == 0){
		  // Suppose a measure code is repeated and all its rows were consumed by its first
		  // occurrence. The later occurrence is dropped here without a failed entry. Only a first
		  // occurrence without rows is flagged 8.
		  if(!mapObtained.containsKey(new Long(stTempInfo.getMeasureCode()))){
			if(stTempInfo.getFlagOK() == 0){
			  stTempInfo.setFlagOK(8);
			}
			
			lstMeasureDataFailed.add(stTempInfo);
		  }
		}
		else{
		  lstMeasureDataOK.addAll(lstTempGoods);
		  lstMeasureDataFailed.addAll(lstTempBads);
		   
		  lstTempGoods.clear();
		  lstTempBads.clear();
		}
		
		mapObtained.put(new Long(stTempInfo.getMeasureCode()), null);
		// At this point only a measure without rows can carry flag 8; the copies keep their own
		// flags.
		if(stTempInfo.getFlagOK() == 8){
		  CenBdiLogMonitor.dataError(CenBdiMeasureReadingsHelper.getErrorMessage(8) + stTempInfo.getMeasureCode());
		}
	  }

	}
	
	
	/**
	* Método que obtiene la información básica de las medidas que se van a añadir a los intercambios cuando el proceso se ejecuta en batch. 
	* @param stHeader
	* @param errorBundle
	* @param lstMeasuresRequest
	* @param lstMeasureDataOK
	* @param lstMeasureDataFailed
	* @param lstPeriods
	* @param iExecutionType
	* @throws CenBusinessRuleException
	*/
	protected static void getMeasurementsBasicInfoBatch(CenRqHeaderData stHeader, ResourceBundle errorBundle, 
													 ArrayList lstMeasuresRequest, ArrayList lstMeasureDataOK, 
													 ArrayList lstMeasureDataFailed, ArrayList lstPeriods, 
													 int iExecutionType)
   throws CenBusinessRuleException
	{
		GcqsQuerySystem querySystem = null;
		ResultSet rsetObtained = null;
		Vector vArgumentsList = null;
		Vector vArgumentsQuery = null;
		Timestamp dtProcessDate = null;
		String[] szPeriodCodes = null;
		String szExecutionMethod = null;
		
		SimpleDateFormat fmtQuerySystem = null;
		String szCteHourlyPeriodicity = null;
		String szCteDailyPeriodicity = null;
		String szFilterByHour = null;
		String szIsHourly = null;
		
		// Precondition: element 0 of lstMeasuresRequest is the process Timestamp and the rest are
		// period code Strings. The array is sized before the date is removed, so it fits exactly
		// the period codes. An empty list throws NegativeArraySizeException here, before the try.
		szPeriodCodes = new String[lstMeasuresRequest.size() - 1];

		vArgumentsList = new Vector(1);
		vArgumentsQuery = new Vector(2);
		fmtQuerySystem = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try{
			// This removes the date from the caller's list. After the call lstMeasuresRequest
			// holds only the period codes, which are also copied to lstPeriods.
			dtProcessDate = (Timestamp)lstMeasuresRequest.remove(0);
			szPeriodCodes = (String[])lstMeasuresRequest.toArray(szPeriodCodes);
			lstPeriods.addAll(lstMeasuresRequest);
			
			szFilterByHour = CenBdiShared.getBdmMeaAdqAllowDailyScheduleByHours() ? "1" : "0";
			szCteHourlyPeriodicity = CenBdiShared.getBDIHourlyPeriodicity();
			szCteDailyPeriodicity = CenBdiShared.getBDIDailyPeriodicity();
			// szIsHourly is "1" when the hourly periodicity code is among the requested periods.
			// Only the non-MTZ method receives it.
			if (lstMeasuresRequest.contains(szCteHourlyPeriodicity))
		  {
		    szIsHourly = "1";
		  }
		  else
		  {
		    szIsHourly = "0";
		  }

			// Only types 2 and 3 are handled here; any other value leaves szExecutionMethod null
			// when the QuerySystem is built.
			switch(iExecutionType){
			case 2:
			  if (CenBdiShared.getBdiActivarMtz() == 1 && CenBdmMTZ.isEnabled()){
			    // The argument order must match the QuerySystem method. The MTZ method takes
			    // period codes, hour filter, hourly and daily constants, process date and
			    // reference time zone id. The standard method starts with the hourly mark and
			    // takes no daily constant and no zone.
			    vArgumentsQuery.add(szPeriodCodes);
          vArgumentsQuery.add(szFilterByHour);
          vArgumentsQuery.add(szCteHourlyPeriodicity);
          vArgumentsQuery.add(szCteDailyPeriodicity);
          vArgumentsQuery.add(fmtQuerySystem.format(dtProcessDate));
          vArgumentsQuery.add(String.valueOf(CenBdiShared.getBdiIdZonaHorariaRef()));
		          
          vArgumentsList.addElement(vArgumentsQuery);
		          
          szExecutionMethod = _QS_INFO_FOR_BATCH_READINGS_METHOD_MTZ;
				}else{
				  vArgumentsQuery.add(szIsHourly);
          vArgumentsQuery.add(szPeriodCodes);
          vArgumentsQuery.add(szFilterByHour);
          vArgumentsQuery.add(szCteHourlyPeriodicity);
          vArgumentsQuery.add(fmtQuerySystem.format(dtProcessDate));
          vArgumentsList.addElement(vArgumentsQuery);
						
				  szExecutionMethod = _QS_INFO_FOR_BATCH_READINGS_METHOD;
				}
				break;
			
			case 3:
				// The selected-interfaces method takes the process date first and then the period
				// codes, the reverse of type 2.
				vArgumentsQuery.add(fmtQuerySystem.format(dtProcessDate));
				vArgumentsQuery.add(szPeriodCodes);
				vArgumentsList.addElement(vArgumentsQuery);
        
        szExecutionMethod = _QS_INFO_FOR_SELECTED_BATCH_INTERFACES_METHOD;
				break;
			}

			querySystem = new GcqsQuerySystem(szExecutionMethod,
			  vArgumentsList, stHeader.getUser().getId(), stHeader.getUser().getName(), stHeader.getProfile().getId(),
			  stHeader.getLanguage().getLanguageCode(), stHeader.getCountry().getCountryCode());
			querySystem.setConnection(stHeader.getConn());
			querySystem.execute();
			Log.getInstance().trace("Método ejecutado. Parámetros: [" + vArgumentsList.toString() + "]");
			rsetObtained = querySystem.getResultSet(szExecutionMethod);
			insertBasicInfoQuery(stHeader, rsetObtained, lstMeasureDataOK, lstMeasureDataFailed, false);
		} catch(SQLException e){
			// Unlike the per-measure lookups, a failure in a batch read aborts the whole run by
			// throwing instead of marking measures as failed.
			CenBdiLogMonitor.criticalError(CenBdiLogMonitor.standardMessage(CenBdiMeasureReadingsHelper.getErrorMessage(6),e), true);
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _CEN_ERR_OPERATING_QSYSTEM, ((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_OPERATING_QSYSTEM));
		} catch(GcqsQuerySystemException e){
			CenBdiLogMonitor.criticalError(CenBdiLogMonitor.standardMessage(CenBdiMeasureReadingsHelper.getErrorMessage(6),e), true);
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _CEN_ERR_OPERATING_QSYSTEM, ((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_OPERATING_QSYSTEM));
		} finally{
			try{
				if(rsetObtained != null){
					rsetObtained.close();
				}
				if(querySystem != null){
					querySystem.closeStatements();
				}
			} catch(SQLException e){
				CenBdiLogMonitor.criticalError(CenBdiLogMonitor.standardMessage("", e), true);
			}
		}
	}
	
	
	/**
	 * Devuelve las medidas en emergencia
	 * 
	 * @param header
	 * @param lstMeasuresRequest
	 * @param lstMeasureDataOK
	 * @param lstMeasureDataFailed
	 * @param lstPeriods
	 * @throws CenBusinessRuleException
	 */
	protected static void getMeasurementsBasicInfoBatchEmergency(CenRqHeaderData header, ArrayList lstMeasuresRequest, ArrayList lstMeasureDataOK, ArrayList lstMeasureDataFailed, ArrayList lstPeriods)
	            throws CenBusinessRuleException
	{
	  GcqsQuerySystem querySystem = null;
	  ResultSet rsetObtained = null;
	  Vector vArgumentsMethod = null;
	  Vector vArgumentsQuery = null;
	  Timestamp dtProcessDate = null;
	  SimpleDateFormat fmtQuerySystem = null;
	  
	  vArgumentsQuery = new Vector(1);
	  vArgumentsMethod = new Vector(1);
	  fmtQuerySystem = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	  try {
	    // Element 0 of lstMeasuresRequest must be a Date; it is read but not removed. lstPeriods
	    // receives the marker "EMR" instead of period codes.
	    dtProcessDate = new Timestamp(((Date) lstMeasuresRequest.get(0)).getTime());
      lstPeriods.add("EMR"); 
      
	    vArgumentsQuery.add(fmtQuerySystem.format(dtProcessDate));
	    vArgumentsMethod.addElement(vArgumentsQuery);
	    
	    querySystem = new GcqsQuerySystem(_QS_INFO_FOR_BATCH_READINGS_EMERGENCY_METHOD, vArgumentsMethod, 
	                                      header.getUser().getId(), header.getUser().getName(), header.getProfile().getId(),
	                                      header.getLanguage().getLanguageCode(), header.getCountry().getCountryCode());
	    querySystem.setConnection(header.getConn());
	    querySystem.execute();
	    
	    Log.getInstance().trace("Método ejecutado. Parámetros: [" + vArgumentsMethod.toString() + "]");
	    
	    rsetObtained = querySystem.getResultSet(_QS_INFO_FOR_BATCH_READINGS_EMERGENCY_METHOD);
	    
	    // Only the emergency path asks insertBasicInfoQuery to move the dates to period
	    // boundaries.
	    insertBasicInfoQuery(header, rsetObtained, lstMeasureDataOK, lstMeasureDataFailed, true);
	  } catch(SQLException e){
      CenBdiLogMonitor.criticalError(CenBdiLogMonitor.standardMessage(CenBdiMeasureReadingsHelper.getErrorMessage(6),e), true);
      throw Exception_helper.convertToCenBusinessRuleException(e, -100, _CEN_ERR_OPERATING_QSYSTEM, ((CenBdiResourceBundle)header.getErrBundle()).getString(_CEN_ERR_OPERATING_QSYSTEM));
    } catch(GcqsQuerySystemException e){
      CenBdiLogMonitor.criticalError(CenBdiLogMonitor.standardMessage(CenBdiMeasureReadingsHelper.getErrorMessage(6),e), true);
      throw Exception_helper.convertToCenBusinessRuleException(e, -100, _CEN_ERR_OPERATING_QSYSTEM, ((CenBdiResourceBundle)header.getErrBundle()).getString(_CEN_ERR_OPERATING_QSYSTEM));
    } finally{
      try{
        if(rsetObtained != null){
          rsetObtained.close();
        }
        if(querySystem != null){
          querySystem.closeStatements();
        }
      } catch(SQLException e){
        CenBdiLogMonitor.criticalError(CenBdiLogMonitor.standardMessage("", e), true);
      }
    }
	  
	  
	}
	
	/**
	 * Método que obtiene mediante el QuerySystem los códigos de las interfaces destino de las medidas indicadas.
	 * @param stHeader
	 * @param errorBundle
	 * @param lstMeasureDataOK
	 * @param lstMeasureDataFailed
	 */
	private static void getDestinyInterfacesCodes(CenRqHeaderData stHeader, ResourceBundle errorBundle, 
													 ArrayList lstMeasureDataOK, ArrayList lstMeasureDataFailed)
	{
		CenBdiMeasureInfoInterChangeData stTempMeasureRequested = null;
		GcqsQuerySystem querySystem = null;
		ResultSet rsetResultRegs = null;
		int      iNumRequested = 0;
		int      iIndex = 0;
		boolean  bError = false;
		Exception   exception = null;
		Vector vArgumentsList = null;
		Vector vArgumentsQuery = null;
		String szMeasureCodes = null;

		szMeasureCodes = "";
		vArgumentsList = new Vector(2);
		vArgumentsQuery = new Vector(1);

		iNumRequested = lstMeasureDataOK.size();

		for(int i = 0; i < iNumRequested; i++){
			stTempMeasureRequested = (CenBdiMeasureInfoInterChangeData)lstMeasureDataOK.get(i);
			szMeasureCodes += StringHelper.padLeft(Long.toString(stTempMeasureRequested.getMeasureCode()), 10, '0');
		}
		//Se hace todo el llenado del vector de parámetros y la llamada al método.
		try{
			vArgumentsQuery.add(szMeasureCodes);
			vArgumentsQuery.add(Long.toString(iNumRequested));
			vArgumentsList.addElement(vArgumentsQuery);

			querySystem = new GcqsQuerySystem(_QS_INFO_FOR_READINGS_DEVOLUTION_METHOD, vArgumentsList, 
					stHeader.getUser().getId(), stHeader.getUser().getName(), stHeader.getProfile().getId(), 
					stHeader.getLanguage().getLanguageCode(), stHeader.getCountry().getCountryCode());
			querySystem.setConnection(stHeader.getConn());
			querySystem.execute();
			rsetResultRegs = querySystem.getResultSet(_QS_INFO_FOR_READINGS_DEVOLUTION_METHOD);

			insertDestinyInterfacesCodes(rsetResultRegs, lstMeasureDataOK, lstMeasureDataFailed);

		} catch(SQLException e){
			bError = true;
			exception = e;
		} catch(GcqsQuerySystemException e){
			bError = true;
			exception = e;
		} finally{
			try{
				if(rsetResultRegs != null){
					rsetResultRegs.close();
				}
				if(querySystem != null){
					querySystem.closeStatements();
				}
			} catch(SQLException e){
				CenBdiLogMonitor.criticalError(CenBdiLogMonitor.standardMessage("", e), true);
			}
		}

		// On failure, every measure of this chunk moves to the failed list and the OK list is left
		// empty; the method never throws for these errors.
		if(bError){
			CenBdiLogMonitor.criticalError(CenBdiLogMonitor.standardMessage(CenBdiMeasureReadingsHelper.getErrorMessage(6), exception), true);

			//Se inserta que ha ocurrido este error en todas las medidas.
			for(iIndex = iNumRequested; iIndex < iNumRequested; iIndex++){
				stTempMeasureRequested = (CenBdiMeasureInfoInterChangeData)lstMeasureDataOK.get(iIndex);
				
				CenBdiLogMonitor.criticalError(CenBdiLogMonitor.standardMessage(CenBdiMeasureReadingsHelper.getErrorMessage(6) + stTempMeasureRequested
						.getMeasureCode(), exception));

				if(stTempMeasureRequested.getFlagOK() == 0){
					stTempMeasureRequested.setFlagOK(6);
				}
			}
			
			lstMeasureDataFailed.addAll(lstMeasureDataOK);
			lstMeasureDataOK.clear();
		}
	}

	
	/**
	 * Método que asigna a cada medida los códigos de interfaz destino obtenidos.
	 * @param rsetResultRegisters Conjunto de datos con la información de los destinos para las medidas recibida como parámetro.
	 * @param lstMeasureDataOK Listado de medidas obtenidas hasta el momento con información aceptable. Al final de ejecutar el método tendrán todos los destinos apuntados.
	 * @param lstMeasureDataFailed Listado de los datos obtenidos que han sufrido errores. No se modifica.
	 * @throws SQLException En caso de que el lector de datos genere algún error.
	 */
	private static void insertDestinyInterfacesCodes(ResultSet rsetResultRegisters, ArrayList lstMeasureDataOK, ArrayList lstMeasureDataFailed)
		 throws SQLException
	{
	  int iNumInfos = 0;
	  int iIndex1 = 0;
	  ArrayList lstDestinyCodes = null;
	  CenBdiMeasureInfoInterChangeData stTempInfo = null;
	  String szExtractDatum = null;
	  boolean bRegistersLeft = false;
	  
	  iNumInfos = lstMeasureDataOK.size();
	  
	  bRegistersLeft = rsetResultRegisters.next();
	  if(bRegistersLeft){
		szExtractDatum = rsetResultRegisters.getString(1);
	  }
	  
	  for(iIndex1 = 0; iIndex1 < iNumInfos && szExtractDatum != null; iIndex1++){
		stTempInfo = (CenBdiMeasureInfoInterChangeData)lstMeasureDataOK.get(iIndex1);
		lstDestinyCodes = new ArrayList();
		
		// This is the same forward-only merge as for acquisition points, so destination rows must
		// be grouped by measure code in the order of lstMeasureDataOK. A measure with no rows
		// keeps its destinations unset. Once the rows run out, szExtractDatum is null and the
		// outer loop stops.
		while(bRegistersLeft && szExtractDatum != null &&
			  (Long.parseLong(szExtractDatum) == stTempInfo.getMeasureCode())){
		  
		  //Si se alcanza este punto es correcto.
		  szExtractDatum = rsetResultRegisters.getString(2);

		  if(szExtractDatum != null){
			// Null destination codes are skipped, so a measure whose rows all have null
			// destinations gets no destination list.
			lstDestinyCodes.add(Long.valueOf(szExtractDatum));
		  }
		  
		  bRegistersLeft = rsetResultRegisters.next();
		  if(bRegistersLeft){

			szExtractDatum = rsetResultRegisters.getString(1);
		  }
		  else{
			szExtractDatum = null;
		  }
		}

		//Añadimos todos los destinos.
		if(!lstDestinyCodes.isEmpty()){
		  stTempInfo.setDestinyCodes(lstDestinyCodes);
		}
	  }
	}	
	
  /**
   * Exrae la columna opcional del ResultSet
   * @param rsetRegisters ResultSet del que obtener la columna.
   * @param colName Nombre de la columna.
   * @return El valor de la colunma colName de rsetRegisters.
   */
  private static String getColumnOptional(ResultSet rsetRegisters, String colName) 
  {
    String szExtractDatum = null;
    
    // Any error, such as a missing column, yields null, so callers cannot tell a missing column
    // from a null value.
    try { szExtractDatum = rsetRegisters.getString(colName); } catch(Exception e) { }
    
    return szExtractDatum;
  }  
}
