package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdtThreadSessionHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtThreadSession;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmRepOtResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmRepOtRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmRepOtResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.sql.SQLException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import org.w3c.dom.Document;

/**
 * Informe de seguimiento de ordenes.
 * Metodos: executeMaintenanceBusiness()(funcion comprobar),buildResult()(Informacion Relativa,secundaria),
 * launchThread()(Inicia Lectura Datos), obtainData()(Obtiene datos).
 *
 * @see CenManStandardService
 */
public class CenManEmRepOtService extends CenManStandardService
{

	// ////////////////////////////////////////////////////////
	// Constantes de la clase /////////////////////////////////
	// ////////////////////////////////////////////////////////

	/**
	 * Codigo de error de regla de negocio
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;

	/**
	 * Clave del mensaje de error en el fichero de recursos.
	 */
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";

	/**
	 * Capacidad inicial de la tabla de resultados pendientes
	 */
	private static final int _INITIAL_SIZE = 10;

	/**
	 * Numero de registros por bloque de resultado
	 */
	private static final int _BUFFER_SIZE = 500;

	/**
	 * Parametro del mensaje de error
	 */
	private static final int _INPUT = 0;

	// ////////////////////////////////////////////////////////
	// Metodos de la clase ////////////////////////////////////
	// ////////////////////////////////////////////////////////

	/**
	 * Lista todos los campos del objeto.
	 */
	@Override
	public String toString(){
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * Ejecuta la logica de negocio registrando los errores producidos.
	 */
	protected void executeBusiness(ExecuteObject object)
		throws CenBusinessRuleException{
		try{
			executeMaintenanceBusiness(object);
		} catch (InvalidRequest e){
			Log.getInstance().error(e.toString());
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, e.toString());
		} catch (SQLException e){
			Log.getInstance().error(e.toString());
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, e.toString());
		} catch (GcgcCorruptedRegisterException e){
			Log.getInstance().error(e.toString());
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, e.toString());
		} catch (MissingMandatoryFieldException e){
			Log.getInstance().error(e.toString());
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, e.toString());
		} catch (InvalidValueFormatException e){
			Log.getInstance().error(e.toString());
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, e.toString());
		}
	}

	/**
	 * @see isf.servlets.Result
	 * @param object
	 *          contiene los objetos necesarios para la ejecucion
	 * @return Result
	 *          devuelve el cursor correcto con la informacion requerida por el
	 *          usuario
	 * @throws	InvalidRequest
	 * @throws	SQLException
	 * @throws	GcgcCorruptedRegisterException
	 * @throws	MissingMandatoryFieldException
	 * @throws	InvalidValueFormatException
	 * @exception CenBusinessRuleException Excepci&oacute;n de Negocio
	 */
	public Result executeMaintenanceBusiness(ExecuteObject object) /*Definicion de lo que mostramos al cliente*/
			throws CenBusinessRuleException, InvalidRequest, SQLException,
			GcgcCorruptedRegisterException, MissingMandatoryFieldException,
			InvalidValueFormatException{

		request = (ICenManEmRepOtRequest) object.getRequest(); /* obtengo la peticion desde el objeto*/
		
		ICenManEmRepOtResult result = null;
		
		// Mandatory fields are checked before the try block, so a MissingMandatoryFieldException
		// goes straight to the caller and is not turned into a business exception.
		request.validateMandatoryFields(); //Valida todos los campos requeridos en la clase (campo.setMandatory(true)).
		
		// The bundle is loaded before the try block because the catch blocks below read messages
		// from it. The locale comes from the request's language and country codes.
		resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(object.getRequest().getLanguage().getLanguageCode(), object.getRequest().getCountry().getCountryCode()));
				
		String strKeySession = null;
		String strWhere = null;
		try
		{
			//Creamos el objeto result y asignamos el usuario 
			result = new CenManEmRepOtResultDOMImpl();
			result.setUser(request.getUser());

			//Coger el identificador de sesion de la peticion
			//Obtengo la identificacion de la peticion: id+fecha
			Log.getInstance().trace("=============NUEVA LLAMADA=============");
			Log.getInstance().trace("Id de la peticion:"+request.getSessionId()+" "+request.getDataGlobal().getGlobal().getFechaPeticion());
			
			// The key is the session id, a space and the request date. Every poll for the same
			// report sends the same pair, so this key finds the same thread_session rows across
			// calls.
			strKeySession = 
				request.getSessionId()+
				" "+
				request.getDataGlobal().getGlobal().getFechaPeticion();

			//Obtengo la cabecera
			header = new CenRqHeaderData(object);

			//Si se trata de una nueva peticion se lanza el thread
			if (request.getDataGlobal().getGlobal().getNuevaPeticion())
			{
				// The row must exist before its request XML is stored and before the thread writes
				// results into it, so the insert comes first and the thread starts last.
				Log.getInstance().trace("----Es Nueva peticion----");
				
				//Crea una tupla en la tabla thread_session para la peticion recibida 
				CenBdtThreadSessionHelper.insertThread(header, strKeySession, strType);
				
				//Guarda el xml de la peticion para la tupla
				strWhere = "KEY_SESSION = '"+strKeySession.replace("'", "''")+"' AND TYPE = '"+strType+"'";
				CenBdtThreadSessionHelper.setXMLRequestDocument(header, strWhere,request.getDocument());
				
				//Arranca el thread
				launchThread();
			}
			else
			{
				//Petición No nueva, obtiene información y se borra ésta; 
				//Flag = 1;significa que se ha terminado de escribir todo
				//en la bd el resultado
				//Flag = -1;significa que todavia no se ha terminado de escribir
				//todo en la bd el resultado
				
				strWhere = "KEY_SESSION = '"+strKeySession.replace("'", "''")+"' AND TYPE = '"+strType+"'";
				// A value of 1 means the thread has stored every block. A value of -1 means
				// it has not finished. For any other value, the empty result built above is
				// returned.
				long loResultado = CenBdtThreadSessionHelper.obtenerResultado(header, strKeySession, strType);
				
				if (loResultado == 1)
				{
					//Comprobación: saber cuál de los registros en bbdd que comparten la misma key session es el que hay que mostar al cliente;
					//Obtener todos los registros con tal key session ordenados de forma ascendente, y nos quedamos con el primero
					Vector vThreadSession = null;
					// Rows are read in ascending ORDEN order, and the first row is returned and
					// then deleted. Successive polls therefore hand out blocks 0, 1, 2 and so on
					// in order. If no rows remain, get(0) throws and only the catch-all below logs
					// it.
					vThreadSession = CenbdtThreadSession.search(object.getConnection(),  "KEY_SESSION = '"+strKeySession.replace("'", "''")+"' AND TYPE = '"+strType+"'", "ORDEN ASC");
					CenbdtThreadSession pThreadSession = (CenbdtThreadSession) vThreadSession.get(0);
					//Obtiene el xml result de la tupla.
					strWhere = "KEY_SESSION = '"+strKeySession.replace("'", "''")+"' AND TYPE = '"+strType+"' AND ORDEN = "+pThreadSession.getOrden();
					Document document = CenBdtThreadSessionHelper.getXMLResultDocument(header, strWhere);
					result = new CenManEmRepOtResultDOMImpl(document);
					//Borra dicha tupla
					CenBdtThreadSessionHelper.deleteOrdenThread(header, strKeySession, strType, pThreadSession.getOrden());
				}
				else if (loResultado == -1)
				{
					//Se recupera la peticion original y se relanza la consulta.
					strWhere = "KEY_SESSION = '"+strKeySession.replace("'", "''")+"' AND TYPE = '"+strType+"'";
					// The original request XML is read back before the row is deleted, because the
					// delete removes it. It is put into the request field that the new thread
					// reads.
					Document dRq = CenBdtThreadSessionHelper.getXMLRequestDocument(header, strWhere);
					request.setDocument(dRq);
					//Se borra el registro
					CenBdtThreadSessionHelper.deleteThread(header, strKeySession, strType);
					CenBdtThreadSessionHelper.insertThread(header, strKeySession, strType);
					launchThread();
				}
			}
			// This is reached only when no exception was thrown, so on the catch-all path the
			// business object is left unset.
			object.setBusinessObject(result);
		} catch (InvalidRequest e){
			String strKey = _INVALID_XML_FORMAT;
			String strMessage = String_helper.format(resourceBundle.getString(strKey), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKey, strMessage);
		} catch (InvalidResult e){
			String strKey = _INVALID_XML_FORMAT;
			String strMessage = String_helper.format(resourceBundle.getString(strKey), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKey, strMessage);
		} catch (Exception e)
		{
			Log.getInstance().error(e.toString());
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, e.toString());
		}

		Log.getInstance().trace("----DEVUELTO CONTROL AL CLIENTE----");
		
		return result;
	}

	/**
	 * Lanza el thread que se emplea en la obtencion de los datos del informe.
	 */
	private void launchThread()
	{
		/*Lanzado del thread que se va a encargar de obtener los datos*/
		class BatchThread extends Thread{
			public BatchThread(){
				super();
			}

			@Override
			public void run(){
				// Errors in the background query are only logged. The thread_session row keeps
				// whatever flag it already had.
				try{
					obtainData();
				} catch (CenBusinessRuleException e){
					Log.getInstance().error(e.toString());
				} catch (SQLException sqle){
					Log.getInstance().error(sqle.toString());
				} catch (GcqsQuerySystemException sqle){
					Log.getInstance().error(sqle.toString());
				} catch (InvalidRequest e) {
					Log.getInstance().error(e.toString());
				} catch (InvalidResult e) {
					Log.getInstance().error(e.toString());
				} catch (Exception e) {
					Log.getInstance().error(e.toString());
				}
			}
		}
		// The thread reads the request, header and resourceBundle fields of this instance after
		// executeMaintenanceBusiness has returned.
		BatchThread thread = new BatchThread();

		thread.start();
	}

	/**
	 * Configura la clase que recibe por parametro con el objetivo de ser devuelta al servicio que la llamo y asi poder mostrarse por pantalla.
	 * @param row Numero de bloque a construir
	 * @param strId Clave de la sesion en la tabla de resultados
	 * @param statList Tabla de resultados pendientes
	 * 
	 * @return ICenManEmRepOtResult result con los registros del bloque.
	 * @throws InvalidResult 
	 */
	private ICenManEmRepOtResult buildResult(int row,String strId, Hashtable statList) throws InvalidResult
	{
		/*
		 * Obtiene la informacion asociada al informe y devuelve un result que generara el Document que se
		 * devolvera al servlet
		 */
		ICenManEmRepOtResult.DataGlobal rDataGlobal = new ICenManEmRepOtResult.DataGlobal();
		ICenManEmRepOtResult.DataGlobal.Global rGlobal = new ICenManEmRepOtResult.DataGlobal.Global();
		
		ICenManEmRepOtResult result = new CenManEmRepOtResultDOMImpl();
		
		Vector <ICenManEmRepOtResult.DataGlobal.Global> vecElements = new Vector <ICenManEmRepOtResult.DataGlobal.Global>();
		// The list built by obtainData for this key replaces the empty Vector created above.
		vecElements = (Vector <ICenManEmRepOtResult.DataGlobal.Global>) statList.get(strId);
		
		// Blocks cover elements from row*500 up to (row+1)*500. With 1200 elements, block 0 covers
		// 0–499 and leaves 700, block 1 covers 500–999 and leaves 200, and block 2 covers
		// 1000–1199 and leaves 0.
		int lInicio = row*_BUFFER_SIZE;
		long lFinal = (row+1)*_BUFFER_SIZE;
		
		long lNumElems = vecElements.size();
		
		long lNumRowReturn = 0;
		
		// Only the block that reaches the end of the list removes the key from statList, so
		// earlier blocks must be built before it.
		if ( lNumElems < lFinal )
		{
			lFinal = lNumElems;
			statList.remove(strId);
		}
	
		// NumeroRegistros holds how many records remain after this block, not the size of the
		// block.
		lNumRowReturn = lNumElems - lFinal;
		
		// For an empty list no records are added and NumeroRegistros is 0.
		if (!vecElements.isEmpty())
		{
			for( int i = lInicio ; i < lFinal ;i++)
			{
				rGlobal = (ICenManEmRepOtResult.DataGlobal.Global) vecElements.elementAt(i);
				rDataGlobal.addGlobal(rGlobal);
			}
		}
		rDataGlobal.setNumeroRegistros(new Long(lNumRowReturn));
		result.setDataGlobal(rDataGlobal);
		
		return result;
	}
	
	/**
	 * Obtiene los datos de la informacion requerida por el cliente
	 * 
	 * @exception CenBusinessRuleException Excepci&oacute;n de Negocio
	 */
	private void obtainData() throws Exception
	{
		ICenManEmRepOtResult result = null;
		String strKeySession = null;
		
		String strWhere = null;
		
		try
		{
			strKeySession = 
				request.getSessionId()+
				" "+
				request.getDataGlobal().getGlobal().getFechaPeticion();
			
			// Ejecuta la consulta
			CenManEmRepOt cenmanEmRepOt = new CenManEmRepOt();
			
			Log.getInstance().trace("----Empieza a leer datos en "+new Date()+"----");
			
			Vector vecResult = new Vector();
			vecResult = cenmanEmRepOt.throwQueryWorkOrderReport(request,resourceBundle);
			
			Log.getInstance().trace("----Termina de leer datos en "+new Date()+"----");
			
			Log.getInstance().trace("StrId añadido a la pila:"+strKeySession);
			// statList is static and shared by all instances. Each entry stays there until
			// buildResult builds its last block.
			statList.put(strKeySession, vecResult);
		
			long lnum = 0;
			
			// The number of extra blocks is size/500 only when size is above 500. For 1200 records
			// lnum is 2, which gives blocks 0, 1 and 2. For 400 records only block 0 is built.
			if (vecResult.size() > _BUFFER_SIZE )
			{
					lnum = vecResult.size()/_BUFFER_SIZE;
			}

			for(int i=0; i<= lnum; i++)
			{
					result = buildResult(i,strKeySession, statList);

					// Block 0 goes into the row created by insertThread, which this WHERE clause
					// matches only if that row has ORDEN 0.
					if(i==0)
					{
							//Nos quedamos con el primer registro
							//Mete el xml result en la tupla.
							
							Document doResult = DOMHelper.stringToDOM(result.toString());
							strWhere = "KEY_SESSION = '"+strKeySession.replace("'", "''")+"' AND TYPE = '"+strType+"' AND ORDEN = "+i;
							// The flag is set to 1 only after every block has its own row.
							CenBdtThreadSessionHelper.setXMLResultDocument(header, strWhere, doResult);
					}
					else
					{
							//El segundo registro y siguientes creados, para cada uno de ellos, se crea una tupla en la tabla
							//thread , con ORDEN = 1, 2, 3, 4, .... y con el xml result leido del result generado en el ciclo for.
							//Se crea una tupla en la tabla thread_session para la peticion recibida 
							CenBdtThreadSessionHelper.insertThreadOrden(header, strKeySession, strType, i);
							
							//Guarda el xml de la peticion para la tupla
							strWhere = "KEY_SESSION = '"+strKeySession.replace("'", "''")+"' AND TYPE = '"+strType+"' AND ORDEN = "+i;
							// Each extra row also stores the request XML, as row 0 does.
							CenBdtThreadSessionHelper.setXMLRequestDocument(header, strWhere,request.getDocument());
								
							Document doResult = DOMHelper.stringToDOM(result.toString());
							CenBdtThreadSessionHelper.setXMLResultDocument(header, strWhere, doResult);
					}
					Log.getInstance().trace("TERMINAMOS");
			}
			//Para solo un flag de fin
			CenBdtThreadSessionHelper.updateThread(header, strKeySession, new Long(1), "", strType);
		} catch (InvalidRequest ex)
		{
			String strKey = _INVALID_XML_FORMAT;
			String strMessage = String_helper.format(resourceBundle.getString(strKey), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE, strKey, strMessage);
		} catch (InvalidResult e)
		{
			String strKey = _INVALID_XML_FORMAT;
			String strMessage = String_helper.format(resourceBundle.getString(strKey), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKey, strMessage);
		} 
	}
	
	/**
	  * Hace un casting del objeto de negocio para transformarlo en un objeto result que alberga el document
	  */
	@Override
	protected Result getResult(ExecuteObject object)
			throws CenBusinessRuleException{
		// This returns the object stored by executeMaintenanceBusiness, cast to the report result
		// type.
		return(ICenManEmRepOtResult) object.getBusinessObject();
	}
	
	/*Atributos de la clase*/
	private static Hashtable statList = new Hashtable(_INITIAL_SIZE);
	/**
	 * Every WHERE clause also filters on this type, so rows from other reports that share a key
	 * session are not touched.
	 */
	private static String strType = "MAN_INFORMEOTS";
	private CenRqHeaderData header = null;
	private ICenManEmRepOtRequest request = null;
	private ResourceBundle resourceBundle = null;
}
