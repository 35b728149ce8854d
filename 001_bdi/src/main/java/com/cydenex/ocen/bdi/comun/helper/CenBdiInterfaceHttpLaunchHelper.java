package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.bdi.persistence.CenbdtInterfaseHttp;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenHttpConnectionHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.io.IOException;
import java.net.URLEncoder;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * Clase encargada de interpretar los datos extraídos de una peticion http
 */
public class CenBdiInterfaceHttpLaunchHelper
{

	// Constantes usadas internamente
	private static final String _CEN_ERR_EXECUTING_METHOD="ErrorWhileExecutingMethod";
	private static final String _CEN_ERR_EXECUTING_INTERFACE="InterfaceFailedExecutionError";
	private static final String _CEN_ERR_INTERFACE_INPUT_LACK="InterfaceFailedNotEnoughInputs";
	private static final String _CEN_ERR_INTERF_ELEMENT_NOT_FOUND="InterfaceFailedConceptNotFound";
	private static final String _CEN_ERR_INTERF_METHOD_NOT_ACCESS="InterfaceFailedMethodNotAccessible";
	private static final String _CEN_ERR_MANIPULATING_INTERFACE_DATA="InterfaceFailedWhileManipulatingData";
	private static final String _CEN_ERR_CONCEPT_MISSING="ConceptAssociatedMissing";
	private static final String _CEN_ERR_INTERFACE_NOT_ENABLED="CalledInterfaceNotEnabled";
	private static final String _CEN_ERR_INCOHERENT_DATA="IncoherentDataAt";
	private static final String _CEN_ERR_OPERATING_DB="ErrorWhileOperatingDatabase";
	private static final String _CEN_ERR_FILE_NOT_FOUND="FileNotFound";
	private static final String _CEN_ERR_IN_OUT="FailInI/OOperation";
	private static final String _CEN_ERR_CORRUPT_DATA="CorruptedData";
	
	private static final String _CEN_READ_FILES_PREFIX="Read";
	private static final String _PARAM_GET_METHOD="GET";
	private static final String _PARAM_POST_METHOD="POST";

	/**
	 * Llama a la interfase http dada y obtiene los datos retornados por el
	 * servidor.
	 * <pre>
	 * Precondiciones:
	 *     1. No hay
	 * </pre>
	 *
	 * @param stHeader
	 * @param errorBundle
	 * @param lInterfaceId
	 * @param lstArguments
	 * @param nameArguments
	 * @param bDirectInterface
	 * @param optionalInterfaceData Datos adicionales de la interfaz; si contiene
	 * usuario y contraseña se usan para la autenticacion.
	 * @return datos de salida de la interfaz http tratada
	 */
	public static ArrayList launchHttpInterface( CenRqHeaderData stHeader, ResourceBundle errorBundle
	                                        , long lInterfaceId, List lstArguments, List nameArguments
	                                        , boolean bDirectInterface
	                                        , CenBdiInterfaceData optionalInterfaceData )
		throws BusinessRuleException
	{
		// Datos de interfaz
		CenbdtInterfaseHttp rowHttpInterface = null;

		// Datos para ejecutar la llamada al Servidor HTTP
		ArrayList sendDataList = null;

		// Datos a anotar a la salida con su etiqueta
		List lstInputDataLabels = null;
		List lstInputDataClass = null;
		List lstOutputDataLabels = null;
		List lstOutputDataClass = null;
		List lstHeaderAttribs = null;
		List lstAttribsValues = null;

		ArrayList lstResult = null;

		// Datos de Log
		Log logInstance = null;

		// Datos adicionales
		String urlRequest = "";
		String methodRequest = "";
		String parametersQueryString = "";

		logInstance = Log.getInstance();

		logInstance.detail( "[" +  new java.sql.Timestamp( System.currentTimeMillis() ).toString() +
		            "]: Inicio de launchInterface Id:[" + lInterfaceId + "]" );
		
		// Buscamos la definicion de la interfaz http
      try 
      { 
         rowHttpInterface = CenbdtInterfaseHttp.read(stHeader.getConn(), lInterfaceId );
      } catch( SQLException sqle )
   	{
         logInstance.error( "[" +  new java.sql.Timestamp( System.currentTimeMillis() ).toString() +
                    "]: Error [" + sqle.toString() + "]" );
   		throw Exception_helper.convertToCenBusinessRuleException(sqle, -100,
                                                   _CEN_ERR_OPERATING_DB,
                                                   ((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_OPERATING_DB));
   	}
	   
	   // Obtenemos la lista de datos de la cabecera para la peticion
	   lstHeaderAttribs = CenBdiInterfaceLaunchHelper.getInterfaceDataList( stHeader,
	                                                                        errorBundle,
	                                                                        rowHttpInterface.getAtributosRequest() );

	   // Obtenemos la lista de valores de datos en la cabecera para la peticion
	   lstAttribsValues = CenBdiInterfaceLaunchHelper.getInterfaceDataList( stHeader,
	                                                                        errorBundle,
	                                                                        rowHttpInterface.getValoresAtributos() );

	   // Obtenemos la lista de etiquetas de datos enviados
	   lstInputDataLabels = CenBdiInterfaceLaunchHelper.getInterfaceDataList( stHeader,
	                                                                          errorBundle,
	                                                                          rowHttpInterface.getCamposIda() );

	   // Obtenemos la lista de etiquetas de datos recuperados
      lstOutputDataLabels = CenBdiInterfaceLaunchHelper.getInterfaceDataList( stHeader,
                                                                              errorBundle,
                                                                              rowHttpInterface.getCamposVuelta() );

      // Obtenemos la lista de clases de datos de entrada
      lstInputDataClass = CenBdiInterfaceLaunchHelper.getInterfaceDataList( stHeader,
                                                                            errorBundle,
                                                                            rowHttpInterface.getClaseDatosIda() );

      // Obtenemos la lista de clases de datos de salida
	   lstOutputDataClass = CenBdiInterfaceLaunchHelper.getInterfaceDataList( stHeader,
	                                                                          errorBundle,
	                                                                          rowHttpInterface.getClaseDatosVuelta() );
	   logInstance.trace( "[" +  new java.sql.Timestamp( System.currentTimeMillis() ).toString() +
	               "]: Obtenidos marco de datos." );
      
	   // Obtenemos la url de Http y traducimos parametros si hay macros
	   urlRequest = CenBdiTranslateFilesHelper.getInstance().translate( rowHttpInterface.getHttpUrl() );

      // Obtenemos el método de llamada al Http
	   methodRequest = rowHttpInterface.getMetodoRequest();
	   // Only the exact string "POST" takes this branch. Any other method value puts attributes
	   // and arguments into the query string and sends an empty body.
	   if( methodRequest.equals( _PARAM_POST_METHOD ) )
	   {
         // With the URL flag set, the header attributes go into the query string and only the
         // arguments travel in the body. Without it, the attribute values come first in the body,
         // followed by the arguments.
         if( rowHttpInterface.getAtributoUrl() )
         {
            // Colocamos los atributos en la cadena de peticion
            parametersQueryString += addParam( lstHeaderAttribs, lstAttribsValues );
            // This copies the caller's list, so later changes to the body never touch
            // lstArguments.
            sendDataList = new ArrayList( lstArguments );
         }
         else
         {
            // Colocamos los atributos en los datos de envio
            sendDataList = new ArrayList( lstAttribsValues );
            sendDataList.addAll( lstArguments );
         }
	   }
	   else
	   {
         // Colocamos los atributos en la cadena de peticion
         parametersQueryString += addParam( lstHeaderAttribs, lstAttribsValues );
         // Input labels pair with arguments by position. If the two lists differ in size, addParam
         // returns an empty string and no argument reaches the URL.
         parametersQueryString += addParam( lstInputDataLabels, lstArguments );
	      // Non-POST requests carry no body data.
	      sendDataList = new ArrayList();
	   }
	   
	   // "?" is added only when at least one pair was built. For example, attributes [a, b] with
	   // values [1, "x y"] give "a=1&b=x+y&", and the URL becomes "<url>?a=1&b=x+y&".
	   if( parametersQueryString.length() > 0 )
	   {
	      urlRequest += ("?" + parametersQueryString);
	   }

      logInstance.trace( "[" +  new java.sql.Timestamp( System.currentTimeMillis() ).toString() +
                  "]: Obtenidos Datos envío con la llamada HTTP." );
		
		// Hacemos la llamada al servidor Http
		lstResult = (ArrayList) callHttpInterface( stHeader, errorBundle, urlRequest, methodRequest,
		                                             lstOutputDataClass, lstOutputDataLabels,
		                                             sendDataList, optionalInterfaceData);
		
	   // The result is passed on as callHttpInterface built it: element 0 holds the response data
	   // and element 1 the output labels.
	   logInstance.trace( "[" +  new java.sql.Timestamp( System.currentTimeMillis() ).toString() +
                  "]: Obtenidos los datos del servidor HTTP" );

		logInstance.detail( "[" +  new java.sql.Timestamp( System.currentTimeMillis() ).toString() +
		            "]: Saliendo de launchFileInterface" );
		      
		// Al pasar por aqui se indica que el proceso fue exitoso
		return lstResult;
	}

   /**
    * Realiza la llamada al servidor HTTP de la interfaz y obtiene su retorno.
    *
    * @param szUrl Url a la que llamar.
    * @param szRequestMethod Método de la peticion HTTP.
    * @param sendDataList Lista de valores Objeto a enviar en la llamada.
    * @param optionalInterfaceData Datos adicionales de la interfaz; si contiene
    * usuario y contraseña se usan para la autenticacion.
    *
    * @return Lista con los datos retornados por el servidor y sus etiquetas.
    */
   private static List callHttpInterface( CenRqHeaderData stHeader, ResourceBundle errorBundle
                                       , String szUrl, String szRequestMethod, List lstOutputDataClass
                                       , List lstOutputDataLabels, List sendDataList
                                       , CenBdiInterfaceData optionalInterfaceData
                                       )
      throws CenBusinessRuleException
   {
   List lstResultData = null;
   List lstResultLabels = null;
   List lstResult = null;
   
   // The input type stays null and the output type is fixed to "text/plain". Both are passed
   // unchanged to the connection helper.
   String szInputType = null;
   String szOutputType = "text/plain";
   
   Log logInstance = null;
   String firstElementClass = "";
   
      lstResultData = new ArrayList(1);
      lstResultLabels = new ArrayList();
      lstResult = new ArrayList();
      
      logInstance = Log.getInstance();
      try 
      {
         logInstance.detail( "[" +  new java.sql.Timestamp( System.currentTimeMillis() ).toString() +
                     "]: Inicio de callHttpInterface. URL:[" + szUrl + "]. Método:[" + szRequestMethod + "]" );
         // Only the first output class decides how the response is read. With an empty class list
         // the response is read as a String.
         if( lstOutputDataClass.size() > 0 )
         {
            firstElementClass = (String)lstOutputDataClass.get( 0 );
         }
         
         String userPass = null;
         Map hOptionalInterfaceData = new HashMap();
         if( optionalInterfaceData != null )
         {
            // Obtenemos los datos necesarios para la autenticacion en caso de existir.
            if( optionalInterfaceData.getUserAuthentication() != null
                && !optionalInterfaceData.getUserAuthentication().equals( "" )
                && optionalInterfaceData.getPasswordAuthentication() != null
                && !optionalInterfaceData.getPasswordAuthentication().equals( "" ) )
            {
               // Credentials are sent only when both user and password are non-null and non-empty.
               // They are joined as "user:password" under the key "userPass", for example "u" and
               // "p" give "u:p".
               userPass = optionalInterfaceData.getUserAuthentication() + ":" + optionalInterfaceData.getPasswordAuthentication();
               hOptionalInterfaceData.put( "userPass", userPass );
            }
         }
         // The class name must match "java.io.InputStream" exactly to get the stream. Any other
         // value, including an empty one, reads the response as a String.
         if( firstElementClass.equals( "java.io.InputStream" ) )
         {
            lstResultData.add( CenHttpConnectionHelper.obtainInputStreamDataFromHttpUrl( szUrl, sendDataList, szInputType,
                                                                                         szOutputType, szRequestMethod,
                                                                                         hOptionalInterfaceData ) );
         }
         else
         {
            lstResultData.add( CenHttpConnectionHelper.obtainStringDataFromHttpUrl( szUrl, sendDataList, szInputType,
                                                                                    szOutputType, szRequestMethod,
                                                                                    hOptionalInterfaceData ) );
         }            
         
         logInstance.trace( "[" +  new java.sql.Timestamp( System.currentTimeMillis() ).toString() +
                     "]: Llamada al Servidor HTTP hecha." );
         // Colocamos las cabeceras de los datos a retornar
         lstResultLabels.addAll( lstOutputDataLabels );
      }
      catch (IOException ie)
      {
         logInstance.error( "[" +  new java.sql.Timestamp( System.currentTimeMillis() ).toString() +
                     "]: Error [" + ie.toString() + "]" );
         // Any I/O failure of the call becomes a business rule exception with code -100 and the
         // bundle's I/O message.
         throw Exception_helper.convertToCenBusinessRuleException(ie, -100,
                                                   _CEN_ERR_IN_OUT,
                                                   ((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_IN_OUT));
      }

      // The data list always holds exactly one element, the whole response, while the labels list
      // holds every output label.
      lstResult.add( lstResultData );
      lstResult.add( lstResultLabels );

      logInstance.detail( "[" +  new java.sql.Timestamp( System.currentTimeMillis() ).toString() +
                  "]: Saliendo de callHttpInterface. URL:[" + szUrl + "]. Método:[" + szRequestMethod + "]" );
      return lstResult;
   }
   
   /**
    * Builds "name=value&" pairs by position, URL-encoding the values but not the names. Both lists
    * must hold Strings. When their sizes differ the result is an empty string, and two empty lists
    * also give an empty string.
    */
   public static String addParam( List lstHeaderAttribs, List lstAttribsValues )
   {
   String returnParams = "";
   
      if( lstHeaderAttribs.size() == lstAttribsValues.size() )
      {
         for( int indexArray = 0; indexArray < lstHeaderAttribs.size(); indexArray++ )
         {
            returnParams += (String)lstHeaderAttribs.get( indexArray ) + "="
                               + URLEncoder.encode( (String)lstAttribsValues.get( indexArray ) ) + "&";
         }
      }
      
      return returnParams;
   }
}
