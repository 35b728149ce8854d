package com.cydenex.ocen.bdi.report.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiQueryHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiUserHelper;
import com.cydenex.ocen.bdi.comun.helper.CenRqHeaderHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.bdi.report.persistence.CenbdtInfHistConfig;
import com.cydenex.ocen.bdi.report.persistence.CenbdtInfHistEnvio;
import com.cydenex.ocen.bdi.report.persistence.CenbdtInformeAlmacenado;
import com.cydenex.ocen.bdi.report.persistence.CenbdtInformeCorreo;
import com.cydenex.ocen.bdi.report.persistence.CenbdtInformeCriterio;
import com.cydenex.ocen.bdi.report.persistence.CenbdtInformeCriterioMedida;
import com.cydenex.ocen.bdi.report.persistence.CenbdtInformePlantilla;
import com.cydenex.ocen.bdi.report.persistence.CenbdtInformePlantillaExtra;
import com.cydenex.ocen.bdi.report.servlets.CenBdiReportFieldsContentRequestDOMImpl;
import com.cydenex.ocen.bdi.report.servlets.ICenBdiReportFieldsContentRequest;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenDynamicQueryNoDataFoundException;
import com.cydenex.ocen.util.CenDynamicQueryTimeOutException;
import com.cydenex.ocen.util.CenDynamicQueryTooManyRowsException;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.RegOutBD;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.MissingResourceException;
import java.util.Objects;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

import org.w3c.dom.Document;

/**
 * Helper for report generation. It fills the positional parameter list from a request, resolves
 * which template or stored report to use, and records generated reports with their delivery
 * history. It holds no state besides constants.
 */
public class CenBdiGenerateReportHelper {
	// Constantes de errores de bundle
	private static final String _ERRORWHILEEXECUTINGMETHOD = "ErrorWhileExecutingMethod";
	private static final String _ERROROPERATINGDB = "ErrorWhileOperatingDatabase";

	/**
	 * getDataXML
	 * Lee de un objeto HttpServletRequest la cadena de caracteres que contiene
	 * el fragmento de XML
	 * @param 	req		HTTP Servlet Request
	 * @return 	String	Cadena de caracteres que representa un fragmento de XML
	 * @throws 	IOException 
	 */
    private static String getDataXML(HttpServletRequest req) throws IOException {
        // The bytes are decoded with the platform default charset.
        return new String(req.getInputStream().readAllBytes());
    }
    
   /**El objeto lIdDocum recibido se usa como clave de la tabla CENBDT_DOCUMENTOS y por lo tanto como ID_DOCUM
     * Devuelve el path en el disco de la plantilla asociada al informe o plantilla recibid
     */
    public String obtainTemplate(long idDocument, Connection conn, List lErrors, ResourceBundle oBundle){
      CenbdtDocumentos objPlantilla = null;
  	  String pathname = "";
  	  
    	try {
    		// An empty path is returned both when the document does not exist and on a database
    		// error. An error is added only in the second case.
    		objPlantilla = CenbdtDocumentos.read(conn, idDocument);
    		if (objPlantilla != null)
    			pathname = objPlantilla.getPathDocum();
    		
    		
    	} catch(SQLException e){
    		lErrors.add(oBundle.getString("errorObtenerPlantilla"));
    		Log.getInstance().error(Exception_helper.getStackTrace(e));
    	}
    	
    	return pathname;
    }
    
    /**El objeto lIdDocum recibido se usa como clave de la tabla CENBDT_DOCUMENTOS y por lo tanto como ID_DOCUM
     * que se le pasa al metodo obtenerCampoBinario
     * Devuelve el InputStream con los bytes de la plantilla
     */
    public InputStream obtainInputStringTemplate(long idDocument, Connection conn, List lErrors, ResourceBundle oBundle){
      InputStream input = null;
      String sIdDocum = "";
      
        try {
	      sIdDocum = String.valueOf(idDocument);
          // The id is a long, so the condition is always a plain number.
          input = obtenerCampoBinario(conn, "CENBDT_DOCUMENTOS", "DOC_BYTES", 
                  			"ID_DOCUM =" + sIdDocum, lErrors, oBundle);
		} catch (SQLException e) {
		     lErrors.add(oBundle.getString("errorObtenerPlantilla"));
		     Log.getInstance().error(Exception_helper.getStackTrace(e));
		}
      return input;
    }

    /**El objeto idInformeAlmacenado recibido lo usa para buscar en la tabla CENBDT_INFORME_ALMACENADO
     * Devuelve el InputStream con los bytes del informe almacenado
     */
    public InputStream obtainInputStringTemplateStoredReport(long idInformeAlmacenado, 
    										Connection conn, List lErrors, ResourceBundle oBundle){
      InputStream input = null;
      
        try {
		  input = obtenerCampoBinario(conn, "CENBDT_INFORME_ALMACENADO", "FICHERO", 
		                		   	   "ID_INFORME_ALMACENADO =" + idInformeAlmacenado, lErrors, oBundle);
		} catch (SQLException e) {
		     lErrors.add(oBundle.getString("errorObtenerPlantilla"));
		     Log.getInstance().error(Exception_helper.getStackTrace(e));
		}
      return input;
    }
    
	/** Recoge un campo binario de la tabla que se le pasa por par?metro y con
	 * la condici?n que se le pasa por par?metro.
	 * @param conexion conexi?n con la base de datos
	 * @param strTabla nombre de la tabla
	 * @param strCampo nombre del campo binario
	 * @param strCondicion condici?n de selecci?n de registros de la tabla
	 * @param lErrors
	 * @param oBundle
	 * @return InputStream con el contenido del campo, o null si no existe o supera el tama?o permitido
	 * @throws SQLException
	 */
   public InputStream obtenerCampoBinario(Connection conexion, String strTabla, String strCampo,
										  String strCondicion, 
										  List lErrors, ResourceBundle oBundle) throws SQLException{
		Statement sentencia = null;
		ResultSet resultado = null;
		InputStream blobInputStream = null;
		String strSentencia = null;
		boolean bValidSize = false;
		
		try{
			sentencia = conexion.createStatement ();
			// The table, column and condition are inserted into the SQL text as given.
			strSentencia = "SELECT " + strCampo + " FROM " + strTabla + " WHERE " + strCondicion; 
			
            resultado = sentencia.executeQuery(strSentencia);
			// Only the first row is used. No row, a null blob, or an oversized blob returns null,
			// and only the oversized case adds an error.
			if (resultado.next ()) {
				Blob blob = resultado.getBlob(strCampo);
				if( blob != null ){
					bValidSize = isValidSize( blob.length() );
					if ( bValidSize ){
						blobInputStream = blob.getBinaryStream();
					} else {
						lErrors.add(oBundle.getString("noDocValidSize"));
					}
				}
			}
		} catch(SQLException eSql){
			Log.getInstance().error(Exception_helper.getStackTrace(eSql));
			throw eSql;
		} finally{
			if ( sentencia != null ){
                sentencia.close();
			}
			if (resultado != null)
				resultado.close();
		}
		return blobInputStream;
   }

   /**
    * Escapa las comillas simples de un valor que se inserta como literal en una condici?n SQL.
    */
   private static String escapeSqlLiteral(String value) {
	   // Doubles each single quote so the value stays one SQL literal: O'Neil becomes O''Neil.
	   // Null is returned unchanged.
	   return value == null ? null : value.replace("'", "''");
   }

   /**
    * Realiza una b?squeda en la tabla CENBDT_INF_CRITERIO_MED para obtener 
    * las medidas asociadas a un criterio seleccionado y el c?digo de querysystem
    * Posteriormente se a?ade al array de par?metros.
    * 
    * @param stCriterio c?digo del criterio
    * @param stNodo c?digo de querysystem
    * @param lParam array de par?metros
    * @param connBdi conexi?n con la base de datos
    * @param bExternal no se utiliza.
    */
   public static void searchMeasures( String stCriterio, String stNodo, 
								      List lParam, Connection connBdi, boolean bExternal){
	   	// bExternal is not read. The body matches the private overload.
	   	String stWhere = null;
		StringBuffer stResult = null;
		List lstCritMed = null;
	   	CenbdtInformeCriterioMedida pMed = null;
	
	   	
	   	try{
			stWhere = "ID_CRITERIO = '" + escapeSqlLiteral(stCriterio) + "'" + " AND CODIGO = '" +
			 				escapeSqlLiteral(stNodo) + "'";
			lstCritMed = CenbdtInformeCriterioMedida.search( connBdi, stWhere, "ID_CRITERIO_MED");
			
			// With no matching rows nothing is appended, so lParam gains no measures entry.
			if ( lstCritMed != null && !lstCritMed.isEmpty()){
		      	stResult = new StringBuffer();
		      	// Every code but the last is followed by ", ", so codes M1, M2 and M3 give "M1,
		      	// M2, M3" in ID_CRITERIO_MED order.
		      	for ( int i = 0; i < (lstCritMed.size()-1); i++){
		      		pMed = (CenbdtInformeCriterioMedida) lstCritMed.get(i);
		      		stResult.append(pMed.getCodMedida());
		      		stResult.append(", ");
		      	}
		      	pMed = (CenbdtInformeCriterioMedida) lstCritMed.get(lstCritMed.size()-1);
		      	stResult.append(pMed.getCodMedida());
		            lParam.add(stResult.toString());
		      	Log.getInstance().trace("Criterio medidas"+
				 				   " - Valor --> " + stResult.toString());
			}
	   	} catch (SQLException ex){
		   	Log.getInstance().error("No se pudo leer de la tabla " +
			   						"CenbdtInformeCriterioMedida. Error: " +
			   						Exception_helper.getStackTrace(ex));
	   	}
   }

   /**
    * Compara el valor recibido con el l?mite permitido en la constante 
    * @param llSize
    * @return
    */
   private boolean isValidSize( long llSize ) {
		boolean okSizeFile = true;
		Long limSize = null;
		
		try {
			limSize = CenBdiShared.getBDTLimSizeFileReport();
			// The comparison is strict, so a size equal to the limit is accepted.
			if ( limSize < llSize ){
				okSizeFile = false;
				Log.getInstance().trace("El fichero supera el l\u00edmite permito");
			}
		} catch(CenBusinessRuleException e){
			Log.getInstance().error("No se ha definido valor para la constante BDT_LIM_SIZE_FILE_REPORT");
			// A missing limit rejects the file instead of allowing it.
			okSizeFile = false;
		}
	   return okSizeFile;
   }
   
   /**
    * Obtiene los par?metros de la peticion.
    * 
    * @param request Http Servlet Request
    * @param lParam lista de parametros recibidos.
    * @param connBdi connexi?n con la base de datos.
    * @return booCod devuelve true si la petici?n se hizo por c?digo.
    */
   public boolean obtainParamRequest(HttpServletRequest request, List lParam, Connection connBdi){
	   	String paramValue = null;
	   	String nodoValue = null;
	   	String[] paramValues = null;
	   	boolean booCod = false;
	   	   
	   	
		paramValues = request.getParameterValues("id");
		
		// Exactly one "id" value selects id mode. A missing or repeated "id" falls back to "cod"
		// mode and returns true.
		if(paramValues != null && paramValues.length == 1) {
			paramValue = paramValues[0];
		    if (paramValue.length()==0) {
		    	Log.getInstance().trace("El par\u00e1metro id no env\u00eda valor");
		    	// A null is added for an empty value so that later entries keep their positions in
		    	// lParam, which ORDEN indexes into.
		    	lParam.add(null);
		    }
		    else
		    	lParam.add(paramValues[0]);				    					  
		} else {
			booCod = true;
			paramValues = request.getParameterValues("cod");
			if(paramValues != null && paramValues.length == 1){
				paramValue = paramValues[0];
				if (paramValue.length()==0) {
					Log.getInstance().trace("El par\u00e1metro cod no env\u00eda valor");
					lParam.add(null);
				}
				else
					lParam.add(paramValues[0]);
			} else {
				// Even with no usable id or cod, slot 0 is filled with null.
				lParam.add(null);
			}
		}

		// Criterion values are appended in request order right after slot 0. Their position sets
		// the ORDEN each one answers to.
		paramValues = request.getParameterValues("c");
		    	
		if(paramValues != null && paramValues.length >= 1) {
			for(int i = 0; i < paramValues.length; i++){
				lParam.add(paramValues[i]);
				Log.getInstance().trace("Criterio c"+ i +
									   " Valor --> " + paramValues[i]);
			}
		} else {
			Log.getInstance().trace("No se han recibido criterios de filtrado");
		}
		
		paramValue = request.getParameter("i");
		nodoValue = request.getParameter("n");
			    	
		// The node and its measures are appended only when both "i" and "n" are non-empty. The
		// node is added first and the measure list after it.
		if (paramValue != null && nodoValue != null && 
			paramValue.length() > 0 && nodoValue.length() > 0){
			lParam.add(nodoValue);
			Log.getInstance().trace("Criterio nodo"+
								   " - Valor --> " + nodoValue);
			
			searchMeasures(paramValue, nodoValue, lParam, connBdi );
		}
	   
	   return booCod;
   }

   /**
    * 
    * Realiza una b?squeda en la tabla CENBDT_INF_CRITERIO_MED para obtener 
    * las medidas asociadas a un criterio seleccionado y el c?digo de querysystem
    * Posteriormente se a?ade al array de par?metros.
    * 
    * @param stCriterio c?digo del criterio
    * @param stNodo c?digo de querysystem
    * @param lParam array de par?metros
    * @param connBdi conexi?n con la base de datos
    */
   private static void searchMeasures( String stCriterio, String stNodo, 
								      List lParam, Connection connBdi) {
   	String stWhere = null;
	StringBuffer stResult = null;
	List lstCritMed = null;
   	CenbdtInformeCriterioMedida pMed = null;

   	
   	try{
		stWhere = "ID_CRITERIO = '" + escapeSqlLiteral(stCriterio) + "'" + " AND CODIGO = '" +
		 				escapeSqlLiteral(stNodo) + "'";
		lstCritMed = CenbdtInformeCriterioMedida.search(connBdi, stWhere, "ID_CRITERIO_MED");
		
		if ( lstCritMed != null && !lstCritMed.isEmpty()){
	      	stResult = new StringBuffer();
	      	// Joins the codes with ", " and no trailing separator. A single row yields its code
	      	// alone.
	      	for ( int i = 0; i < (lstCritMed.size()-1); i++){
	      		pMed = (CenbdtInformeCriterioMedida) lstCritMed.get(i);
	      		stResult.append(pMed.getCodMedida());
	      		stResult.append(", ");
	      	}
	      	pMed = (CenbdtInformeCriterioMedida) lstCritMed.get(lstCritMed.size()-1);
	      	stResult.append(pMed.getCodMedida());
	            lParam.add(stResult.toString());
	      	Log.getInstance().trace("Criterio medidas"+
			 				   " - Valor --> " + stResult.toString());
		}
   	} catch (SQLException ex){
	   	Log.getInstance().error("No se pudo leer de la tabla " +
		   						"CenbdtInformeCriterioMedida. Error: " +
		   						Exception_helper.getStackTrace(ex));
   	}
   }

   /**
    * Compara el valor recibido con el l?mite permitido en la constante 
    * @param sizeFileByte
    * @param conn
    * @return
   	* @throws CenBusinessRuleException 
    */
   public boolean isValidSizeBook( byte[] sizeFileByte, 
		   						   Connection conn ) throws CenBusinessRuleException {
   		Long limSize = null;
   		boolean okSizeFile = true;
   				
		// Unlike isValidSize, a missing limit is thrown to the caller rather than treated as a
		// rejection.
		limSize = CenBdiShared.getBDTLimSizeFileReport();
		if ( limSize.intValue() < sizeFileByte.length ){
			okSizeFile = false;
			Log.getInstance().trace("El fichero supera el l\u00edmite permito");
		}
	   return okSizeFile;
   }

   /**
    * Obtiene los datos del registro en CENBDT_INFORME_PLANTILLA de la 
    * plantilla de la que se va a generar el informe.
    * 
    * @param stReport
    * @param conn
    * @param oBundle
    * @param booCod
    * @return CenbdtInformePlantilla Informe a generar
	 * @throws SQLException Si surge alg?n problema con la base de datos
    */
   public static CenbdtInformePlantilla obtainDataReport(String stReport, 
		   											  Connection conn,
		   											  ResourceBundle oBundle, 
		   											  boolean booCod,
		   											  List lParam)
   throws SQLException{
	   List lstInforme = null;
	   int idInforme = 0;
	   String codInforme = null;
	   CenbdtInformePlantilla objData = null;
	   
	   if(booCod){
			codInforme = stReport;
			
			// In code mode the first row matching CODIGO is taken. If none match, null is returned
			// and no multi-template check runs.
			lstInforme = CenbdtInformePlantilla.search(conn, "CODIGO='" + escapeSqlLiteral(codInforme) + "'", null);
			if(!lstInforme.isEmpty()){
				objData = (CenbdtInformePlantilla) lstInforme.get(0);
			}
		} else {
		    // In id mode stReport must be an integer string. A null or non-numeric value throws
		    // NumberFormatException, which this method does not catch.
		    idInforme = (new Integer(stReport)).intValue();
			objData = CenbdtInformePlantilla.read(conn, idInforme);
   		}

	   // The multi-template check can overwrite objData's IdDocum before it is returned.
	   if (objData != null && objData.getFlgMultiplantilla() ){
		   checkMultiTemplate(objData, conn, lParam);
	   }
	   
     return objData;
   }
   
   
   /**
  * Se comprueba si se tiene que obtener una plantilla por tratamiento
  * multiplantilla.
  * 
  * @param objData 		Datos del informe
  * @param conn				Conexi?n a la base de datos
  * @param lParam			Lista de par?metros recibidos
   	*/
   private static void checkMultiTemplate( CenbdtInformePlantilla objData, 
					   					   Connection conn, 
					   					   List lParam){
	   try{
		   String stDate = obtainCriterioFecha(objData, conn, lParam);
		   if (stDate != null && !stDate.equals("")){
			   getTemplateMulti(objData, conn, stDate);
		   }
	   } catch (Exception ex){
		   // Any failure while choosing a multi-template is only logged, so the report is still
		   // generated with the IdDocum originally read.
		   Log.getInstance().trace("Error al obtener la multiplantilla, " +
		   						   "se genera con plantilla por defecto, " +
		   						   "id_docum = "+ objData.getIdDocum());
		   Log.getInstance().error(Exception_helper.getStackTrace(ex));
	   }
   }
   
   /**
  * Se obtiene la fecha que servir? para obtener la plantilla v?lida correcta.
  * 
  * @param objData 		Datos del informe
  * @param conn				Conexi?n a la base de datos
  * @param lParam			Lista de par?metros recibidos
  * @return String 		Fecha
   	* @throws SQLException 
  	*/
   private static String obtainCriterioFecha( CenbdtInformePlantilla objData, 
		   									  Connection conn, 
		   									  List lParam ) 
   throws SQLException{
	   String stDate = null;
	   CenbdtInformeCriterio pCriterio = null;
	   
	   if(!objData.isNullCriterioFecha() && 
		  objData.getCriterioFecha() > 0){
		   pCriterio = CenbdtInformeCriterio.read(conn, 
				   								  objData.getCriterioFecha());
		   // The criterion's ORDEN is used as a direct index into lParam. Index 0 holds the id or
		   // cod, and the "c" values follow in order. With lParam = [id, c0, c1], ORDEN 2 selects
		   // c1. If ORDEN is past the end, stDate stays null and the default template is kept.
		   if (lParam.size() > pCriterio.getOrden()){
				// The selected parameter must be a String in the form yyyy-MM-dd HH:mm:ss, or
				// getTemplateMulti fails to parse it.
				stDate = (String) lParam.get((int) pCriterio.getOrden());
		   }
			 
		   Log.getInstance().trace("Para el informe: "+
				   				   objData.getDescripcion() + 
				   				   ", id: "+ 
				   				   objData.getCodInformePlantilla());
	       Log.getInstance().trace("Se obtiene el criterio: "+
	       							pCriterio.getDescripcion() + 
	       							", id: "+ 
	       							pCriterio.getIdCriterio() + 
	       							", orden: "+ 
	       							pCriterio.getOrden() ); 	   
     	   Log.getInstance().trace("Par\u00e1metro de fecha le\u00eddo: " + 
     			   				   stDate);
	   }
	   return stDate;
   }
   
   /**
  * Se obtiene la plantilla a generar.
  * 
  * @param objData 		Datos del informe
  * @param conn				Conexi?n a la base de datos
  * @param stDate 			Fecha que indica el rango de vigencia para la parcilla
   	* @throws CenBusinessRuleException 
 * @throws SQLException 
 * @throws InvalidRequest 
 * @throws GcqsQuerySystemException 
   	*/
   private static void getTemplateMulti( CenbdtInformePlantilla objData, 
		   								 Connection conn, 
		   								 String stDate) 
   throws CenBusinessRuleException, SQLException, InvalidRequest, GcqsQuerySystemException{
	   Timestamp tsDate = null;
	   
	   try{
		   tsDate = convertStringToDate(stDate, 
				   						"yyyy-MM-dd HH:mm:ss");
		   getReportByDate(objData, conn, tsDate);
	   } catch (ParseException ex){
		   Log.getInstance().error("Error al parsear la fecha: " + stDate + 
		     					   ", con el patr\u00f3n: " + 
		     					   "yyyy-MM-dd HH:mm:ss" + ".\r\n" +
		     					   Exception_helper.getStackTrace(ex)); 
	   } 
	   
   }
   
  /**
  * Se realiza la consulta
  * 
  * @param objData 		Datos del informe
  * @param conn				Conexi?n a la base de datos
  * @param tsDate 			Fecha que indica el rango de vigencia para la parcilla
	* @throws InvalidRequest 
	* @throws GcqsQuerySystemException 
	* @throws SQLException 
   	* @throws CenBusinessRuleException 
   	*/
  private static void getReportByDate( CenbdtInformePlantilla objData, 
   		  							   Connection conn, 
   		  							   Timestamp tsDate) 
  throws SQLException, InvalidRequest, GcqsQuerySystemException, CenBusinessRuleException{
	  String strMethodName = "CENBDT_INF_GET_INFORME_MULTI_BY_DATE_MTD";
	  Object[][] obQueryValue = new Object[1][3];
	  List listData = null;
	  List listQuery = null;
	  Object[] ob = null;
	  
	  // The query parameters are positional: template code, reference timestamp, then the
	  // in-effect document state.
	  obQueryValue[0][0] = objData.getCodInformePlantilla();
	  obQueryValue[0][1] = tsDate;
	  obQueryValue[0][2] = CenBdiShared.getCteValue("DOC_state_in_effect");

	  listData = CenBdiQueryHelper.callQuerySystem(obQueryValue, strMethodName, conn);
	  
	  if(listData != null && !listData.isEmpty()){
		  // Only the first row of the first result list is used. Its fifth column replaces the
		  // template's IdDocum, even though the log labels it ID_INFORME_CONF.
		  listQuery = (List) listData.get(0);
		  if  (listQuery != null &&!listQuery.isEmpty()){
			  ob = (Object[]) listQuery.get(0);
			  Log.getInstance().trace("ATENCI\u00d3N: RECIBIDO ID_DOCUM = " +
					  				  objData.getIdDocum()  +
					  				  ". SE GENERA ID_INFORME_CONF = " + 
					  				  ob[4]);
			  objData.setIdDocum(Long.parseLong(ob[4].toString()));
		  }
	  }
	  
  }
  
  /**
	* Convierte una fecha con el patr?n recibido en un objteo Timestap
	* 
	* @param date			String con la fecha 		
	* @param patron			Patr?n que la sigue
	* @return dateTs			Timestamp que corresponde a la fecha alamcenada
	* @throws ParseException 
  */
  public static Timestamp convertStringToDate ( String date, String patron ) 
  throws ParseException {
	  Date sdate = null;
	  Timestamp dateTs = null;
	  
	  try{
		  // A new formatter is built on each call. SimpleDateFormat is lenient by default, so
		  // out-of-range fields roll over instead of failing.
		  SimpleDateFormat formatter = new SimpleDateFormat(patron);
		  java.util.Date dd = formatter.parse(date);
		  
		  sdate = new Date(dd.getTime());
		  // Passing through java.sql.Date keeps the same milliseconds, time of day included.
		  dateTs = new Timestamp(sdate.getTime());
		  
	  } catch (ParseException e){
		  Log.getInstance().error(Exception_helper.getStackTrace(e));
		  Log.getInstance().error("Erro al intentar parsear la fecha: " + date + 
		  				 		" con el patr\u00f3n " + patron);
		  dateTs = null;
		  throw e;
	  }
	  
	  return dateTs;
  }
    
  /**
   * Comprueba si al plantilla asociada a un informe existe y es un fichero excel
   * */
  public String extensionPlantilla(long lIdDocum, Connection conn, ResourceBundle oBundle) throws SQLException{
  	// The error list is discarded, so callers only see the returned extension. "" means one of the
  	// earlier checks failed.
  	return extensionPlantilla(lIdDocum, conn, new ArrayList(), oBundle);
  }
  
  
  /**
   * Comprueba si al plantilla asociada a un informe existe y es un fichero excel
   * Se llama siempre con el bundle de por defecto (idioma del servidor)
 * @throws CenBusinessRuleException 
   * */
  public String extensionPlantillaInformeAlmacenado(long idInformeAlmacenado, Connection conn) 
  											throws SQLException, CenBusinessRuleException{
  	ResourceBundle oBundle = null;
  	 
  	CenRqHeaderHelper.getBundleBDI();
  	oBundle = CenBdiResourceBundle.
  			  getBundle("com.cydenex.ocen.util.bundle.CenBdiResourceBundle");

  	return extensionPlantillaInformeAlmacenado(idInformeAlmacenado, conn, new ArrayList(), oBundle);
  }
  
  /**
   * Comprueba si al plantilla asociada a un informe existe y es un fichero excel
   * */
  public String extensionPlantillaInformeAlmacenado(long idInformeAlmacenado, Connection conn, 
		  											ResourceBundle oBundle) throws SQLException{
  	return extensionPlantillaInformeAlmacenado(idInformeAlmacenado, conn, new ArrayList(), oBundle);
  }
  
  /**
   * Comprueba si al plantilla asociada a un informe existe y es un fichero excel
 * @throws CenBusinessRuleException 
   * */
  public String extensionPlantilla(long lIdDocum, Connection conn) throws SQLException, CenBusinessRuleException{
  	ResourceBundle oBundle = null;
  		
	CenRqHeaderHelper.getBundleBDI();
  	oBundle = CenBdiResourceBundle.
				  getBundle("com.cydenex.ocen.util.bundle.CenBdiResourceBundle");

  	return extensionPlantilla(lIdDocum, conn, new ArrayList(), oBundle);
  }
  
  /**
   * El objeto lIdDocum recibido se usa como clave de la tabla CENBDT_DOCUMENTOS y por lo tanto como ID_DOCUM
   * Devuelve la extension del fichero asociado a la plantilla
   */
  public String extensionPlantilla(long lIdDocum, Connection conn, List lErrors, ResourceBundle oBundle) throws SQLException{
  	CenbdtDocumentos objDocum = CenbdtDocumentos.read(conn, lIdDocum);
  	String nombreFichero = "";
    String extFichero = "";
    int pos = -1;
  	  
  	// The checks run in order: row exists, file imported, file name set, extension present,
  	// extension starting with "xls". Only the first failing check adds an error.
  	if (objDocum == null){
  		Log.getInstance().trace("Noexiste la configuraci\u00f3n para  el idDocum: " + lIdDocum);
  		lErrors.add(oBundle.getString("noDocument"));
  	}
  	else if (!objDocum.getDocFlag()){
  		Log.getInstance().trace("No se ha importado la plantilla para el idDocum: " + lIdDocum);
  		lErrors.add(oBundle.getString("noDocBytes"));
  	}
  	else if (objDocum.isNullNombreFichero()){
  		Log.getInstance().trace("No esta indicado el nombre del fichero de la plantilla para el idDocum: " + lIdDocum);
  		lErrors.add(oBundle.getString("noDocfileName"));
  	}
  	else{
 		pos = objDocum.getNombreFichero().lastIndexOf(".");
 		if (pos < 0){
 			Log.getInstance().trace("El fichero no tiene extensi\u00f3n: " + nombreFichero);
 			lErrors.add(oBundle.getString("noDocExcel")); 			
 		}
 		else{
	 		// The extension is returned without the dot, even when it is not Excel. "Informe.XLSX"
	 		// returns "XLSX", so callers must check lErrors.
	 		extFichero = objDocum.getNombreFichero().substring((pos+1));
 			// The test ignores case and matches by prefix, so xls, XLSX and xlsm all pass.
 			if (!extFichero.toLowerCase().startsWith("xls")){
 				lErrors.add(oBundle.getString("noDocExcel"));
 			}
 		}
  	}
  	return extFichero;
  }
  
  /**
   * El objeto idInformeAlmacenado recibido se usa como clave de la tabla CENBDT_INFORME_ALMACENADO
   * Devuelve la extension del fichero generado
   */
  public String extensionPlantillaInformeAlmacenado(long idInformeAlmacenado, Connection conn, 
		  					          List lErrors, ResourceBundle oBundle) throws SQLException{
  	CenbdtInformeAlmacenado objInformeAlmacenado = 
			  							CenbdtInformeAlmacenado.read(conn, idInformeAlmacenado);
  	String nombreFichero = "";
    String extFichero = "";
    int pos = -1;
  	  
  	if (objInformeAlmacenado == null){
  		Log.getInstance().trace("Noexiste la configuraci\u00f3n para  el idDocum: " + idInformeAlmacenado);
  		lErrors.add(oBundle.getString("noDocument"));
  	}
  	else if (objInformeAlmacenado.isNullNombreFichero()){
  		Log.getInstance().trace("No esta indicado el nombre del fichero de la plantilla para el idDocum: " + idInformeAlmacenado);
  		lErrors.add(oBundle.getString("noDocfileName"));
  	}
  	else{
 		pos = objInformeAlmacenado.getNombreFichero().lastIndexOf(".");
 		if (pos < 0){
 			Log.getInstance().trace("El fichero no tiene extensi\u00f3n: " + nombreFichero);
 			lErrors.add(oBundle.getString("noDocExcel")); 			
 		}
 		else{
	 		extFichero = objInformeAlmacenado.getNombreFichero().substring((pos+1));
 			if (!extFichero.toLowerCase().startsWith("xls")){
 				lErrors.add(oBundle.getString("noDocExcel"));
 			}
 		}
  	}
  	return extFichero;
  }
  
	/**
	 * Construye un objeto CenBdiReportFieldsContentRequestDOMImpl
	 * 
	 * @param request HTTP Servlet Request
	 * @param errorBundle Bundle de errores
	 * @return	reqReturn
	 * 		Objeto CenBdiReportFieldsContentRequestDOMImpl.
	 * @throws CenBusinessRuleException Si surge algún problema.
	 */
	public static ICenBdiReportFieldsContentRequest buildRequest( 
			HttpServletRequest request, ResourceBundle errorBundle)
			throws CenBusinessRuleException {
		
		ICenBdiReportFieldsContentRequest reqReturn = null;
		CenBdiReportFieldsContentRequestDOMImpl requestAux = null;
		Document document = null;
		String strReg = null;
		try {
			// The whole request body is read before parsing. Any read, parse or build failure is
			// reported as code -100.
			strReg = getDataXML(request);
			document = DOMHelper.stringToDOM(strReg);
			requestAux = new CenBdiReportFieldsContentRequestDOMImpl(document);
			reqReturn = requestAux;
		} catch (Exception nex) {
			nex.printStackTrace();
			throw new CenBusinessRuleException(-100, 
					_ERRORWHILEEXECUTINGMETHOD, 
					errorBundle.getString(_ERRORWHILEEXECUTINGMETHOD), 
					Exception_helper.getStackTrace(nex));
		}
		return reqReturn;
	}
  
  /**
   * Obtiene los par?metros de la peticion.
   * 
   * @param request Objeto request
   * @param lParam lista de parametros recibidos.
   * @param connBdi conexi?n con la base de datos.
   * @return booCod devuelve true si la petici?n se hizo por c?digo.
 * @throws InvalidRequest 
   */
  public boolean obtainParamContentRequest(ICenBdiReportFieldsContentRequest request, 
		   							   List lParam, Connection connBdi) throws InvalidRequest {
	   	String paramValue = null;
	   	String nodoValue = null;
	   	boolean booCod = false;
	   	   
	   	
		paramValue = request.getInforme().getId();
		
		// This follows the same lParam layout as obtainParamRequest, with values taken from the
		// parsed XML request.
		if(paramValue != null && paramValue != "") {
		    if (paramValue.length()==0) {
		    	Log.getInstance().trace("El par\u00e1metro id no env\u00eda valor en el XML.");
		    	lParam.add(null);
		    }
		    else
		    	lParam.add(paramValue);				    					  
		} else {
			booCod = true;
			paramValue = request.getInforme().getCod();
			if(paramValue != null && paramValue != ""){
				if (paramValue.length()==0) {
					Log.getInstance().trace("El par\u00e1metro cod no env\u00eda valor en el XML.");
				    lParam.add(null);
				}
				else
					lParam.add(paramValue);
			} else {
				lParam.add(null);
			}
		}

		if(request.getInforme().getListCriterios().getCCount() > 0){
			for(int i = 0; i < request.getInforme().getListCriterios().getCCount(); i++){
				lParam.add(request.getInforme().getListCriterios().getC(i));
				Log.getInstance().trace("Criterio c"+ i +
									   " Valor --> " + request.getInforme().getListCriterios().getC(i));
			}
		} else {
			Log.getInstance().trace("No se han recibido criterios de filtrado en el XML.");
		}
		
		paramValue = request.getInforme().getI();
	    nodoValue = request.getInforme().getN();
			    	
		// As in the HTTP variant, the node is added before the measure list, and only when both
		// values are non-empty.
		if (paramValue != null && nodoValue != null && 
			paramValue.length() > 0 && nodoValue.length() > 0){
			lParam.add(nodoValue);
			Log.getInstance().trace("Criterio nodo"+
								   " - Valor --> " + nodoValue);
			
			searchMeasures(paramValue, nodoValue, lParam, connBdi );
		}
	   
	   return booCod;
  }
    
    /**
	 * Algoritmo para obtener el id_informe_almacenado que debe utilizar que
	 * tengan el mayor valor de version, para un COD_INFORME_PLANTILLA y año recibidos.
	 * 
	 * @param conn			Conexi?n a la base de datos
	 * @param oBundle		Bundle 
	 * @param codInformePlantilla	COD_INFORME_PLANTILLA
	 * @param year			Año cuyo rango completo se busca en MES
	 * @return id_informe_almacenado		Identificador del registro en CENBDT_INFORME_ALMACENADO, -1 si no existe
	 * @throws CenBusinessRuleException
	 * @throws MissingResourceException
	 */
    public static long getIdInformeAlmacenado(Connection conn, ResourceBundle oBundle, 
    								long codInformePlantilla, String year)
    throws CenBusinessRuleException, MissingResourceException{
        List<CenbdtInformeAlmacenado> lstInformes = null;
        long lIInformeAlmacenado = 0;
        StringBuffer sbWhere = new StringBuffer();
        
		sbWhere.append("COD_INFORME_PLANTILLA=" + codInformePlantilla);
		// The year string is concatenated with -01-01 and -12-31 to span the whole year, so "YYYY"
		// covers YYYY-01-01 to YYYY-12-31. Its quotes are doubled before insertion.
		sbWhere.append(" AND MES BETWEEN TO_DATE((CONCAT('" + escapeSqlLiteral(year) + "'"); 
		sbWhere.append(", '-01-01')),'YYYY-MM-DD') AND ");
		sbWhere.append("TO_DATE((CONCAT('" + escapeSqlLiteral(year) + "'"); 
		sbWhere.append(", '-12-31')),'YYYY-MM-DD')");
		
		try{
		  lstInformes =  CenbdtInformeAlmacenado.search( conn, sbWhere.toString(),
														        		  "VERSION DESC");
		  // -1 signals that no stored report exists. Otherwise the first row of the VERSION DESC
		  // search, the highest version, wins.
		  if(lstInformes.isEmpty()){
			 lIInformeAlmacenado = -1;
		  } else {
			lIInformeAlmacenado = lstInformes.get(0).getIdInformeAlmacenado();
		  }
		} catch(SQLException e){
			final Object[] errArg = {e.toString()};
			throw Exception_helper.convertToCenBusinessRuleException(e,
					  -100,
					  _ERROROPERATINGDB,  
					  ((CenBdiResourceBundle)oBundle).getString(_ERROROPERATINGDB, errArg));
		}
		return lIInformeAlmacenado;
    }

    /**
	 * Algoritmo para obtener el id_docum que debe utilizar
	 * 
	 * @param conn			Conexi?n a la base de datos
	 * @param oBundle		Bundle 
	 * @param lIdDocum		ID_DOCUM para obtener las plantillas de sus versiones
	 * @param lUserId		ID_USUARIO
	 * @return documento en vigor		Id de la versión más alta del documento en vigor; si el usuario
	 * 									es implantador o se fuerza por propiedad, también de las versiones
	 * 									en edición. Si no está activo el manejo de versiones, lIdDocum.
	 * @throws CenBusinessRuleException
	 */
    public static long getDocumEnVigor(Connection conn, ResourceBundle oBundle, long lIdDocum, long lUserId)
    throws CenBusinessRuleException{
        List<CenbdtDocumentos> lstDocum = null;
        long lIdDocumResult = 0L;
        StringBuffer sbWhere = new StringBuffer();
        String lsEstado = null;
        /* Pueden ver la versión en edición los usuarios autorizados:
         * 1) IMPLANTADOR
         * 2) FORZADO VIA PROPIEDAD JAVA DEL SERVIDOR
         */
        boolean bIsUserImplanter = false;
        boolean bForceEditVersion = false;
        String sForceEditVersion = null;
        
		try{
	        lIdDocumResult = lIdDocum;
			//Si esta activo el manejo de versiones... busco la activa para devolver su IdDocum
			if ("1".equals(CenBdiShared.getCteValueWithOutException("BDI_EXCEL_GET_ACTIVE_VERSION"))){
			    bIsUserImplanter = CenBdiUserHelper.isImplanter(conn, lUserId);
                sForceEditVersion = System.getProperty("BDI_EXCEL_FORCE_EDIT_VERSION");
                // The server property forces access to edit versions when it is "1" or "true" in
                // any letter case.
                bForceEditVersion = sForceEditVersion != null  &&
                                    ("1".equals(sForceEditVersion) || "TRUE".equals(sForceEditVersion.toUpperCase())); 
			    
		        // The subquery collects every version sharing the COD_DOCUM of the received id.
		        // DOC_FLAG = 1 limits the result to versions whose file was imported.
		        sbWhere.append("COD_DOCUM IN (SELECT COD_DOCUM FROM CENBDT_DOCUMENTOS WHERE ID_DOCUM = ");
			    sbWhere.append(lIdDocum);
			    // The state conditions are opened in parentheses here and closed after the
			    // optional editing state. This keeps DOC_FLAG = 1 applying to both states.
			    sbWhere.append(") AND DOC_FLAG = 1 AND (COD_ESTADO_DOCUM = '");
			    sbWhere.append(CenBdiShared.getCteValue("DOC_state_in_effect"));
			    sbWhere.append("' ");
			    //Si el usuario está autorizado se incluye también la versión en edición
			    if (bIsUserImplanter || bForceEditVersion) {
			        sbWhere.append(" OR COD_ESTADO_DOCUM = '");
			        sbWhere.append(CenBdiShared.getCteValue("DOC_state_editing"));
			        sbWhere.append("' ");
			    }
			    sbWhere.append(") ");
			    
		        //Se devuelve la versión más alta de las encontradas
			    lstDocum =  CenbdtDocumentos.search( conn, sbWhere.toString(), "VERSION_DOCUM DESC");
			    // Finding no usable version is an error rather than a fallback to the received id.
			    if(lstDocum.isEmpty()){
			       //Si no hay ninguna activa se lanza la excepción
			       throw new CenBusinessRuleException(-100, "noTemplateInForce", 
			                                          oBundle.getString("noTemplateInForce"));
			    } else {
			       // Rows are sorted by VERSION_DOCUM descending, so the first row is the highest
			       // version. It may differ from the received id, and in that case a warning is
			       // logged.
			       lIdDocumResult = lstDocum.get(0).getIdDocum();
			       lsEstado = lstDocum.get(0).getCodEstadoDocum();			       	       
			       if (lIdDocum != lIdDocumResult){
				       Log.getInstance().warning("WARNING!: Se va a generar un id_docum distinto al recibido: " +
						                         "Recibido["+lIdDocum+"] Generado["+lIdDocumResult+"]["+lsEstado+"]");
				  }
			    }
			}
		} catch(SQLException e){
			final Object[] errArg = {e.toString()};
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROROPERATINGDB,  
												((CenBdiResourceBundle)oBundle).getString(_ERROROPERATINGDB, errArg));
		}
		return lIdDocumResult;
    }
    
    /**
	 * Algoritmo para detectar si recibo un request de BDI sin User, para devolver error si está
	 * activo MTZ y la constante BDI_EXCEL_DETECT_NO_USER
	 * 
	 * @param request		Request recibido
	 * @throws CenBusinessRuleException
	 */
    public static void detectRequestWithoutUser(HttpServletRequest request)
    throws CenBusinessRuleException{
		// The request is rejected only when all three hold: no "u" parameter, MTZ active, and the
		// constant set to "1".
		if(request.getParameter("u") == null && CenBdiTimeZoneHelper.getInstance().activateMTZ() && 
		  ("1".equals(CenBdiShared.getCteValueWithOutException("BDI_EXCEL_DETECT_NO_USER")))){
		  throw new CenBusinessRuleException(-100, "Parameter 'user' is missing in request", "Parameter 'user' is missing in request");
		}
    }

    /**
	 * Algoritmo para detectar si recibo un request de BDI sin User, para devolver error si está
	 * activo MTZ y la constante BDI_EXCEL_DETECT_NO_USER
	 * 
	 * @param userParam		User recibido por parámetros
	 * @throws CenBusinessRuleException
	 */
    public static void detectRequestWithoutUser(String userParam)
    throws CenBusinessRuleException{
		if(userParam == null && CenBdiTimeZoneHelper.getInstance().activateMTZ() && 
		  ("1".equals(CenBdiShared.getCteValueWithOutException("BDI_EXCEL_DETECT_NO_USER")))){
		  throw new CenBusinessRuleException(-100, "Parameter 'user' is missing in request", "Parameter 'user' is missing in request");
		}
    }

    /** Salvamos los datos para el envio */	
    public static String storeReportAndHistConfig(CenbdtInformePlantilla pPlant, ByteArrayOutputStream bOut, 
											      ExecuteObject object, String strNamePanel, String strFileName) 
	throws SQLException{
		CenbdtInformePlantillaExtra pExtra = null; 
		String stError = null;
		
		try{
			List<CenbdtInformePlantillaExtra> vExtra = CenbdtInformePlantillaExtra.search(object.getConnection(), 
															 "COD_INFORME_PLANTILLA = " + pPlant.getCodInformePlantilla(), 
															 "ID_INF_PLANT_EXTRA DESC");
		
			if (vExtra != null && !vExtra.isEmpty()){
				// Rows are sorted by ID_INF_PLANT_EXTRA descending, so the most recent
				// extra-config row decides.
				pExtra = (CenbdtInformePlantillaExtra) vExtra.get(0);
			}
			
			// Storing happens when either GUARDAR or ENVIAR is set. A null flag counts as not set.
			if ( pExtra != null && 
			     (( !pExtra.isNullGuardar() && pExtra.getGuardar() ) ||
			      ( !pExtra.isNullEnviar() && pExtra.getEnviar() ))){
				storeReport(pPlant, bOut, object, strNamePanel, pExtra, strFileName); 			
			} else {
			    Log.getInstance().warning("NO se permite guardar el informe generado.");
			    Log.getInstance().warning("Para habilitar ponga a 1 el campo GUARDAR de la tabla");				
				Log.getInstance().warning("CENBDT_INFORME_PLANTILLA_EXTRA.");
			}
		} catch (Exception e){
		  // Every failure is caught here. The caller gets the stack trace text, and null means no
		  // error occurred, including when storing was not allowed.
		  Log.getInstance().warning("Se ha producido un error inesperado"); 			
		  stError = Exception_helper.getStackTrace(e); 
		  Log.getInstance().error(stError);
		}
		return stError;
    }
    
    /** Salvamos los datos para el envio */	
    private static void storeReport(CenbdtInformePlantilla pPlant, ByteArrayOutputStream bOut, 
								    ExecuteObject object, String strNamePanel, 
								    CenbdtInformePlantillaExtra pExtra, String strFileName) 
		throws SQLException, CenBusinessRuleException, CenDynamicQueryTooManyRowsException, 
		CenDynamicQueryTimeOutException, CenDynamicQueryNoDataFoundException, InvalidRequest{
		CenbdtInformeAlmacenado pAlmacenado = null; 
	
		// The stored report is inserted first because the history config row needs its
		// IdInformeAlmacenado.
		pAlmacenado = insertReportAlmacenado(pPlant, bOut, object, strNamePanel, pExtra, strFileName);
		checkCenbdtInfHistConfig(pPlant, pAlmacenado, object, strNamePanel, pExtra);
    }

    /**
	 * Se guarda el informe en CENBDT_INFORME_ALMACENADO
	 * 
	 * @param pPlant			Datos de la plantilla
	 * @param bOut				Array de byte con los bytes a almacenar
	 * @param object			Objeto Execute Object
	 * @param strNamePanel		Nombre del panel
	 * @param pExtra			Datos de la tabla de informes extra
	 * @param strFileName		Nombre del fichero
	 * @return pAlmacenado		POJO de informe devuelto.
	 * @throws SQLException
	 * @throws CenBusinessRuleException
	 * @throws CenDynamicQueryTooManyRowsException
	 * @throws CenDynamicQueryTimeOutException
     * @throws CenDynamicQueryNoDataFoundException
     * @throws InvalidRequest 
	 */
    private static CenbdtInformeAlmacenado insertReportAlmacenado(CenbdtInformePlantilla pPlant, 
												ByteArrayOutputStream bOut, 
												ExecuteObject object, 
												String strNamePanel,
												CenbdtInformePlantillaExtra pExtra,
												String strFileName) 
													throws SQLException, CenBusinessRuleException,
					CenDynamicQueryTooManyRowsException, CenDynamicQueryTimeOutException,
					CenDynamicQueryNoDataFoundException, InvalidRequest {
		CenbdtInformeAlmacenado pAlmacenado = new CenbdtInformeAlmacenado();
	    Date mes = new Date(new java.util.Date().getTime());
		    
	    pAlmacenado.newId(object.getConnection());
	    pAlmacenado.setCodInformePlantilla(pPlant.getCodInformePlantilla());
	    pAlmacenado.setPanel(strNamePanel);
	    pAlmacenado.setMes(mes);
	    pAlmacenado.setNombreFichero(strFileName);
		// The generated bytes are kept only when GUARDAR_FICHERO_ENVIO is set. Otherwise the row
		// records the report without its file.
		if ( !pExtra.isNullGuardarFicheroEnvio()&& pExtra.getGuardarFicheroEnvio()){
		    pAlmacenado.setFichero(bOut.toByteArray());
	    }
		pAlmacenado.setNullObservaciones();
		pAlmacenado.setOficial(false);
	    pAlmacenado.setActivo(true);
	    pAlmacenado.setCreateDateExtended(new Date(new java.util.Date().getTime()));
	    pAlmacenado.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
	    pAlmacenado.setUpdateProgram(CenBdiGenerateReportHelper.class.getName());
	    pAlmacenado.setOptimistLock(1L);

	    // The version is computed before this row is inserted, so the current row is not counted
	    // in MAX(VERSION).
	    pAlmacenado.setVersion(getVersion( pPlant, object));
	    pAlmacenado.setEnviado(true);
	    pAlmacenado.setUpdateUser(String.valueOf(object.getSession().getUser().getId()));
	    pAlmacenado.insert(object.getConnection());

	    return pAlmacenado;
    }

    /**
	 * Se comprueban los datos para guardar la información de envio en caso de existir.
	 * 
	 * @param pPlant			Datos de la plantilla
	 * @param pAlmacenado		POJO de informe devuelto.
	 * @param object			Objeto Execute Object
	 * @param strNamePanel		Nombre del panel
	 * @param pExtra			Datos de la tabla de informes extra
	 * @throws SQLException
	 * @throws CenBusinessRuleException
	 */
    private static void checkCenbdtInfHistConfig(CenbdtInformePlantilla pPlant, 
												CenbdtInformeAlmacenado pAlmacenado, 
												ExecuteObject object, 
												String strNamePanel,
												CenbdtInformePlantillaExtra pExtra) 
	throws CenBusinessRuleException, SQLException{
			
		Object obHistEnvio = null;
		List<CenbdtInformeCorreo> lstCorreos = null;
		boolean bGenNewEnvio = false;
		
		
		Log.getInstance().trace("Procesandolos datos necesarios de configuraci\u00f3n hca de envios");
		
		lstCorreos = CenbdtInformeCorreo.search( object.getConnection(), 
														  "COD_INFORME_PLANTILLA = " + 
														  pPlant.getCodInformePlantilla(), 
														  null );
		// The highest ID_HIST_ENVIO recorded for this template identifies the most recent delivery
		// group.
		obHistEnvio = CenbdtInfHistConfig.maxByCriteria(object.getConnection(), 
					   												 "COD_INFORME_PLANTILLA = " + 
					   												 pPlant.getCodInformePlantilla(), 
					   												 "ID_HIST_ENVIO");
		// Reuses the previous delivery group when the configured mails are unchanged, and creates
		// a new one otherwise.
		bGenNewEnvio = compareCorreo( object.getConnection(), lstCorreos, obHistEnvio);
		storeHistConfigEnvio( object, 
							  bGenNewEnvio, 
							  pPlant,
							  pAlmacenado,
							  lstCorreos,
							  obHistEnvio);
				
	}

    /**
	 * Se comprueba si la configuración de correos actual difiere de la del último
	 * histórico de envíos.
	 * 
	 * @param conn				Conexión con la bbdd
	 * @param lstCorreos		Lista de correos en CENBDT_INFORME_CORREO
	 * @param obHistEnvio		Id del último histórico de envíos, o null si no existe
	 * @return boolean			true si hay que generar una nueva configuración de envío.
	 * @throws SQLException
	 */
    private static boolean compareCorreo(Connection conn, List<CenbdtInformeCorreo> lstCorreos, 
				   Object obHistEnvio) throws SQLException{
    	
    	boolean boGenNewEnvio = false;
    	List<CenbdtInfHistEnvio> lstStoredSend = null;

    	// With no previous history the method always asks for a new group. This guarantees
    	// obHistEnvio is non-null whenever storeHistConfigEnvio reuses it.
    	if ( obHistEnvio == null ){
    		boGenNewEnvio = true;
    	} else {
    		// If obHistEnvio is a Double, it prints with a decimal part, for example ID_HIST_ENVIO
    		// = 57.0. The database compares that numerically with 57.
    		lstStoredSend = CenbdtInfHistEnvio.search(conn, "ID_HIST_ENVIO = " + obHistEnvio, null);
    		// A different row count means a new delivery group is always created, without
    		// comparing rows.
    		if ( lstStoredSend.size() != lstCorreos.size() ){
    			boGenNewEnvio = true;
    		} else {
    			boGenNewEnvio = compareCorreoByRow(lstCorreos, lstStoredSend);
    		}
    	}
    	
    	return boGenNewEnvio;
    }

    /**
	 * Se comparan los correos de la nueva configuración de envio con los correos previamente 
	 * configurados.
	 * 
	 * @param lstCorreos			Lista de correos en CENBDT_INFORME_CORREO;
	 * @param lstStoredSend			Lista de correos del histórico de envíos;
	 * @return bDiff				Indica si es la misma configuración que antes o no.
	 */
    private static boolean compareCorreoByRow( List<CenbdtInformeCorreo> lstCorreos,
    										   List<CenbdtInfHistEnvio> lstStoredSend ){
    	
    	boolean bDiff = false;
    	boolean bFound = false;
    	CenbdtInformeCorreo pCorreo = null;
    	CenbdtInfHistEnvio pEnvio = null;
    	
    	// The update clause runs after each inner search, so bDiff becomes true as soon as a
    	// current mail has no stored match, and the loop stops there. With current {A,B} and
    	// stored {A,C}, A is found, B is not, and the result is true. An empty current list
    	// returns false.
    	for( int i=0; i < lstCorreos.size() && bDiff == false; i++, bDiff = !bFound){
    		bFound = false;
    		pCorreo =  lstCorreos.get(i);
    		// Stored rows are not consumed when matched, so with current {A,A} and stored {A,B}
    		// every current row finds a match and the lists count as equal. The size check in
    		// compareCorreo is the only count test.
    		for ( int j = 0; j < lstStoredSend.size() && bFound == false; j++ ){
    			pEnvio = lstStoredSend.get(j);
    			if ( Objects.equals(pEnvio.getCorreo(), pCorreo.getCorreo()) &&
    					pEnvio.getIdGrupoCorreo() == pCorreo.getIdGrupoCorreo() &&
    					pEnvio.getIdCorreoElectronico() == pCorreo.getIdCorreoElectronico() ){
    				bFound = true;
    			}
    		}
    	}
    	
    	return bDiff;
    }

    /**
	 * Se procesa la información de envio y de configuración del informe para el envio
	 * 
	 * @param object				Objeto Execute Object
	 * @param bGenNewEnvio			Boolean que indica si hay que generar una configuración
	 * 								nueva de datos de envio, o está duplicada
	 * @param pPlant				Datos de la plantilla
	 * @param pAlmacenado			POJO de informe devuelto.
	 * @param lstCorreos			Lista de correos en CENBDT_INFORME_CORREO;
	 * @param obHistEnvio			Objeto con el id de registro de envio
	 * @throws SQLException
	 * @throws CenBusinessRuleException
	 */
    private static void storeHistConfigEnvio( ExecuteObject object,
											  boolean bGenNewEnvio,
											  CenbdtInformePlantilla pPlant,
											  CenbdtInformeAlmacenado pAlmacenado,
											  List<CenbdtInformeCorreo> lstCorreos,
    										  Object obHistEnvio)
	throws CenBusinessRuleException, SQLException{
		long llHistEnvio = 0;
		
		if(bGenNewEnvio){
			llHistEnvio = storeHistEnvio(object.getConnection(), lstCorreos,
										 object.getSession().getUser().getId());
	} else {
		   // This line is reached only when compareCorreo returned false, which needs a non-null
		   // obHistEnvio. The cast expects maxByCriteria to return the maximum as a Double.
		   llHistEnvio = ((Double) obHistEnvio).longValue();
	   }
		storeHistConfig(  object.getConnection(), llHistEnvio, 
	   					  pPlant.getCodInformePlantilla(),
	   					  pAlmacenado.getIdInformeAlmacenado(),
	   					  object.getSession().getUser().getId());
	}

    /**
	 * Se inserta en el histórico de envíos cada uno de los correos.
	 * 
	 * @param conn				  	Conexión con la bbdd
	 * @param lstCorreos			Lista con los datos de los correos.
	 * @param userId				Codigo del usuario
	 * @return lIdHistEnvio			Id de historico de envios
	 * @throws SQLException
	 */
    private static long storeHistEnvio(Connection conn, List<CenbdtInformeCorreo> lstCorreos, long userId)
			throws SQLException{
		CenbdtInfHistEnvio pEnvio = null;
		long llHistEnvio = 0;
		Date dtNow = null;
		
		// One sequence value is shared by every row of the group, and each row still gets its own
		// id from newId. With an empty mail list the value is still consumed and the config row
		// points to a group with no rows.
		llHistEnvio = histEnvioSequence(conn);
		dtNow = new Date(new java.util.Date().getTime());
		
		for ( CenbdtInformeCorreo pCorreo : lstCorreos ){
			
			pEnvio = new CenbdtInfHistEnvio();
			pEnvio.newId(conn);
			
			pEnvio.setIdHistEnvio(llHistEnvio);
			if(!pCorreo.isNullCorreo()){
				// Null source fields are not copied, so they stay at whatever the new history row
				// holds by default.
				pEnvio.setCorreo(pCorreo.getCorreo()); 
			}
			if(!pCorreo.isNullIdCorreoElectronico()){
				pEnvio.setIdCorreoElectronico(pCorreo.getIdCorreoElectronico());
			}
			if(!pCorreo.isNullIdGrupoCorreo()){
				pEnvio.setIdGrupoCorreo(pCorreo.getIdGrupoCorreo());
			}

			pEnvio.setCreateDateExtended(dtNow);
			pEnvio.setUpdateDateExtended(dtNow);
			pEnvio.setUpdateProgram(CenBdiGenerateReportHelper.class.getName());
			pEnvio.setUpdateUser(Long.toString(userId));
			pEnvio.setOptimistLock(1L);

			pEnvio.insert(conn);
		}
		
		return llHistEnvio;
	}
    
    /**
	 * Se realiza el select que recupera el id_hist_envio en cada luamada a la función.
	 * 
	 * @param conn				  	Conexión con la bbdd
	 * @return lIdHistEnvio			Id de histórico de envios
	 * @throws SQLException
	 */
    private static long histEnvioSequence(Connection conn) throws SQLException{
		java.sql.ResultSet rs = null;
		java.sql.Statement st = null;
		long lIdHistEnvio = 0;
		try {
			st = conn.createStatement();
			rs = st.executeQuery("SELECT CENBDT_SEQ_HIST_ENVIO.NEXTVAL FROM DUAL");
			// If the sequence query returns no row, 0 is returned as the group id.
			if (rs.next()) {
				lIdHistEnvio = rs.getLong(1);
			}
			rs.close();
		} finally {
			if (st != null) {
				st.close();
			}
		}
        return lIdHistEnvio;
	}
    
    /**
	 * Se inserta el registro de configuración del histórico de envíos.
	 * 
	 * @param conn				  	Conexión con la bbdd
	 * @param llHistEnvio			Id de histórico de envios;
	 * @param codInformePlantilla	Codigo de la pantilla
	 * @param idInformeAlmacenado	Id del Informe
	 * @param userId				Codigo del usuario
	 * @throws SQLException
	 */
    private static void storeHistConfig(Connection conn, long llHistEnvio, 
											  long codInformePlantilla, 
											  long idInformeAlmacenado,
											  long userId)
	throws SQLException{
    	CenbdtInfHistConfig pConfig = new CenbdtInfHistConfig();
		Date dtNow = new Date(new java.util.Date().getTime());
		
    	pConfig.newId(conn);
    	
    	pConfig.setCodInformePlantilla(codInformePlantilla);
    	pConfig.setIdHistEnvio(llHistEnvio);
    	pConfig.setIdInformeAlmacenado(idInformeAlmacenado);
    	
    	pConfig.setCreateDateExtended(dtNow);
    	pConfig.setUpdateDateExtended(dtNow);
    	pConfig.setUpdateProgram(CenBdiGenerateReportHelper.class.getName());
    	pConfig.setUpdateUser(Long.toString(userId));
    	pConfig.setOptimistLock(1L);
    	
    	pConfig.insert(conn);
    }

    /**
	 * Obtiene el nombre del documento en vigor
	 * 
	 * @param pPlant				POJO de la plantilla obtenida
	 * @param object				Objeto Execute Object
	 * @return NombreFichero		Nombre del fichero calculado.
	 * @throws SQLException
     * @throws CenBusinessRuleException
	 */
    public static String getDocumName(CenbdtInformePlantilla pPlant, ExecuteObject object)
	throws SQLException, CenBusinessRuleException{
	long llDoc = 0;
	CenbdtDocumentos pDoc = null;
	String stName = null;
		
	try {

	   llDoc = getDocumEnVigor(object.getConnection(),
							   object.getBundle(), pPlant.getIdDocum(), object.getSession().getUser().getId());
	} catch(CenBusinessRuleException ex){
	   stName = null;
	   Log.getInstance().error(Exception_helper.getStackTrace(ex));
	}
	
	// If getDocumEnVigor threw, llDoc is still 0 and null is returned without reading any
	// document.
	if (llDoc > 0 ){
	   pDoc = CenbdtDocumentos.read(object.getConnection(), llDoc);
	   stName = pDoc.getNombreFichero();
	}
	
	
	return stName;
    }

    /**
	 * Se calcula la versión del nuevo registro
	 * 
	 * @param pPlant					Datos de la plantilla
	 * @param object					Objeto Execute Object
	 * @return version				Numeral correspondiente a la versión
	 * @throws InvalidRequest
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 * @throws CenDynamicQueryTooManyRowsException
	 * @throws CenDynamicQueryTimeOutException
	 * @throws CenDynamicQueryNoDataFoundException
	 */
	private static long getVersion( CenbdtInformePlantilla pPlant, 
							  ExecuteObject object) 
	throws InvalidRequest, 
		   CenBusinessRuleException, 
		   SQLException, 
		   CenDynamicQueryTooManyRowsException, 
		   CenDynamicQueryTimeOutException, 
		   CenDynamicQueryNoDataFoundException{
		
		long version = 1;
		List vSearch = null;
		String stWhere = null;
		ArrayList lstVersion = null;
		
		stWhere = "COD_INFORME_PLANTILLA = " + pPlant.getCodInformePlantilla();
		Log.getInstance().trace("getVersion - Datos de la select: "+ stWhere);
		
		
		vSearch = CenbdtInformePlantillaExtra.search( object.getConnection(), 
															   stWhere, 
															   null); 
		
		// MAX(VERSION) is read only when the template has at least one extra-config row, otherwise
		// the version is 1. On the storeReportAndHistConfig path, storeReport runs only after such
		// a row was found, so the maximum is always read there.
		if ( vSearch != null && !vSearch.isEmpty() ){
			lstVersion = DynamicQueryObject.executeTempSentence(object.getConnection(), 
																			"SELECT MAX(VERSION) " +
																			"FROM CENBDT_INFORME_ALMACENADO " +
																			"WHERE COD_INFORME_PLANTILLA = " +
																			pPlant.getCodInformePlantilla()); 
			
			if ( lstVersion != null && !lstVersion.isEmpty() ){
				RegOutBD regOut = (RegOutBD) lstVersion.get(0);
				String szVersion = regOut.getString();
				
				// MAX over no stored reports yields no value, which keeps version 1. A stored
				// maximum of 3 gives 4.
				if ( szVersion != null && !"".equals(szVersion) ){
					version= Long.parseLong(szVersion) + 1;
				}
			}
		}
		return version;
	}

}
