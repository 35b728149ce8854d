package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiActionHelper;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiPlanifCalendarRequestDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiPlanifCalendarResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiPlanifCalendarRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiPlanifCalendarResult;
import com.cydenex.ocen.bdi.persistence.CenbdtAcciones;
import com.cydenex.ocen.bdi.persistence.CenbdtPlanifCalendar;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenActionNotAllowedException;
import com.cydenex.ocen.util.CenActionNotDefinedException;
import com.cydenex.ocen.util.CenActionNotImplementedException;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Service that inserts and deletes calendar planning rows per entity and per day, one row per day
 * in each received period. After committing, it calls the scheduler action with the next future
 * occurrence of every entity touched.
 */
public class CenBdiPlanifCalendarService extends CenBdiStandardService {

	private static final String INVALID_XML_FORMAT = "InvalidXMLFormat";
	private static final int INPUT = 0;

	/** Código de error de negocio retornado */
	private static final int ERROR_BUSSINES_CODE = -100;
	
    /** Modo de insercion en planificacion calendario */
    public static final String _INSERT = "I";
    
    /** Modo de actualización en planificacion calendario */
    public static final String _UPDATE = "U";

    /** Constante para el nombre de la clase */
    private static final String CLASS_NAME = "CenBdiPlanifCalendarService";

    /** And de sql */
    private static final String _AND = "' AND ";
    
	/**
	 *	@return Retorna la representacion del objeto de forma compleja
	 */
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * Ejecuta la lógica de negocio sin necesidad de control de BusinessRuleException
	 * 
	 * @param object  Objeto con los datos necesarios para el procesado de la regla de negocio
	 * @throws CenBusinessRuleException
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		executeBusinessImpl(object);
	}

	/**
	 * Ejecuta la lógica de negocio sin necesidad de control de BusinessRuleException
	 * 
	 * @param object  Objeto con los datos necesarios para el procesado de la regla de negocio
	 * @throws CenBusinessRuleException
	 */
	private static void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {

		// Entradas y salidas de la función
		ICenBdiPlanifCalendarRequest request = null;
		ICenBdiPlanifCalendarResult result = null;
		// Declaracion de HashMap para saber que Entidades a modificado en el calendario
		Map hModified = null;
		try {
			// Recuperamos entrada
			request = (CenBdiPlanifCalendarRequestDOMImpl) object.getRequest();

			// Prepara objeto de salida
			result = new CenBdiPlanifCalendarResultDOMImpl();

			// Realizamos inserción o borrado
			hModified = new HashMap();
			processRequest( request, result, hModified, object );

			// The commit happens before the process-engine action is called, so the action sees
			// the new calendar rows. Errors raised by executeAction are logged inside
			// callInterfaceAction and do not undo this commit.
			object.commit();
			// Llamada a la acción del motor de procesos
			callInterfaceAction(object, hModified);			
			object.setBusinessObject(result);
			

		} catch (InvalidRequest ex) {

			// Request and result format errors map to the same "InvalidXMLFormat" message with
			// argument 0, under business code -100.
			Log.getInstance().error(Exception_helper.getStackTrace(ex));
			String key = INVALID_XML_FORMAT;
			String message = String_helper.format(object.getBundleValue(key), new Integer(INPUT));
			// Generación de la excepción controlada
			throw Exception_helper.convertToCenBusinessRuleException(ex, ERROR_BUSSINES_CODE, key, message);
		} catch (InvalidResult ex) {

			Log.getInstance().error(Exception_helper.getStackTrace(ex));
			String key = INVALID_XML_FORMAT;
			String message = String_helper.format(object.getBundleValue(key), new Integer(INPUT));
			// Generación de la excepción controlada
			throw Exception_helper.convertToCenBusinessRuleException(ex, ERROR_BUSSINES_CODE, key, message);
		} catch (SQLException ex) {

			// Database errors pass the driver's message into the "ErrorWhileOperatingDatabase"
			// text, also under code -100.
			Log.getInstance().error(Exception_helper.getStackTrace(ex));
			String key = "ErrorWhileOperatingDatabase";
			String error = ex.getMessage();
			String message = String_helper.format(object.getBundleValue(key), error);
			// Generación de la excepción controlada
			throw Exception_helper.convertToCenBusinessRuleException(ex, ERROR_BUSSINES_CODE, key, message);
		} catch (GcgcCorruptedRegisterException ex) {

			Log.getInstance().error(Exception_helper.getStackTrace(ex));
			String key = "ErrorWhileOperatingDatabase";
			String error = ex.getMessage();
			String message = String_helper.format(object.getBundleValue(key), error);
			// Generación de la excepción controlada
			throw Exception_helper.convertToCenBusinessRuleException(ex, ERROR_BUSSINES_CODE, key, message);
		}

	}

	/**
	 * Funcion encargada de llamar a la acción del planificador con la siguiente
	 * ocurrencia del calendario de cada entidad modificada.
	 * 
	 * @param object						Objeto que recibe el lote
	 * @param hModified					Map con las entidades modificadas
	 * @throws CenBusinessRuleException		Error en el proceso
	 * @throws SQLException					Error por BBDD
	 * @throws InvalidRequest				Error de peticion
	 */
	private static void callInterfaceAction(ExecuteObject object, Map hModified) throws CenBusinessRuleException, SQLException, InvalidRequest {
		
		long llIdAction = 0;						// Identificador de la acción a ejecutar
		String codAction = null;					// Código de la acción a ejecutar
		Boolean boOK = true;						// Booleano del resultado de la llamada
		String strMessage = null;					// Mensaje de éxito o error de la llamada
		List lArgumentName = null;					// Array con el nombre de los parametros de entrada de la acción
		List lArgumentValue = null;					// Array con el valor de los parametros de entrada de la acción
		List lData = null;							// Datos para la acción (Arrays)
		List resultInterfaz = null;					// Array de resultado de la llamada
		List<CenbdtAcciones> lActions = null;	// Lista de acciones a ejecutar para la acción determinada
		ArrayList lstResponderModules = null;		// Array de módulos resolvedores
		CenRqHeaderData rqHeaderData = null;		// Objeto header de la peticion anterior

		// Obtencion del identificador de la accion a ejecutar
		codAction = CenBdiShared.getPlanificadorCodAccion();
		
		// Creo elementos para poder llamar a la acción en base al array de peticion
		lstResponderModules = new ArrayList();
		
		// Header de la petición a la interfaz
		rqHeaderData = new CenRqHeaderData(object);
			
		// Llamada a la acción del motor de procesos
		// Recorro el Hash de entidades modificadas guardadas en el Insert y Delete
		// para obtener la primera fecha de cada entidad modificada y ejecutar la acción
		// con dichos datos
		if (!hModified.isEmpty()) {
		
			// If no row was inserted or deleted, no action is looked up or called.
			Log.getInstance().trace("Buscando acciones...");
			// Obtenemos todas las acciones para la acción determinada
			lActions =  CenbdtAcciones.search(rqHeaderData.getConn(), "COD_ACCION ='" + codAction + "'", null);
			
			// Recorro todas las acciones recuperadas
			for (int i=0; i<lActions.size(); i++ ) {
	
				// Recuperación de datos de la accion recuperada anteriormente
				CenbdtAcciones accionData = (CenbdtAcciones)lActions.get(i);
				
				// Obtenemos el identificador de la acción a ejecutar
				llIdAction = accionData.getIdAccion();
				Log.getInstance().trace("Acción recuperada:" + llIdAction);
				
				// Obtenemos los datos de la acción a realizar
				Log.getInstance().trace("Buscamos la siguiente ocurrencia en el calendario.");
				// The next occurrences are read on the same connection that just committed, so
				// they already reflect this request's changes.
				lData = getNextOcurrency(object, hModified);
				
				// Preparo los valores que se pasaran a la funcion ejecutora de acciones
				lArgumentValue = new ArrayList();
				lArgumentName = new ArrayList();
				lArgumentValue.add( lData );
				lArgumentName.add( "dataIn" );
				
				// Llamada a la acción (Ejecutora de las ACCIONES del módulo seleccionado BDI)
				try {
					resultInterfaz = CenBdiActionHelper.executeAction(rqHeaderData, llIdAction, "BDI", (ArrayList)lArgumentValue, (ArrayList)lArgumentName, lstResponderModules);
				} catch (CenActionNotImplementedException e) {
					Log.getInstance().error("[La accion '" + codAction + "' no esta implementada]");
					Log.getInstance().error(Exception_helper.getStackTrace(e));
				} catch (CenActionNotDefinedException e) {
					Log.getInstance().error("[La accion: '" + codAction + "' no esta definida]");
					Log.getInstance().error(Exception_helper.getStackTrace(e));
				} catch (CenActionNotAllowedException e) {
					Log.getInstance().error("[La accion: '" + codAction + "' no esta permitida]");
					Log.getInstance().error(Exception_helper.getStackTrace(e));
				} catch (BusinessRuleException e) {
					Log.getInstance().error("[La accion '" + codAction + "' ha acabado con error]");
					Log.getInstance().error(Exception_helper.getStackTrace(e));
				}
				
				// Si se ha obtenido un valor valido, se mira su valor para saber impactar la informacion de la entidad
				if (resultInterfaz != null && !resultInterfaz.isEmpty()) {
					// The action result is expected as a nested list whose first element holds a
					// row. That row's first element is a list of a Boolean status and a String
					// message. Any other element type fails the cast with ClassCastException.
					ArrayList aResultado = (ArrayList)resultInterfaz.get( 0 );
					
					if ( !aResultado.isEmpty() ) {
						ArrayList aResultValues = (ArrayList)aResultado.get( 0 );
						
						if ( !aResultValues.isEmpty() ) {
							boOK = (Boolean)aResultValues.get( 0 );
							Log.getInstance().trace("Resultado de interfaz " + codAction + ": " + boOK);
							strMessage = (String)aResultValues.get( 1 );
							Log.getInstance().trace("Mensaje de interfaz " + codAction + ": " + strMessage);
							
						}
					}
	
				}
			}
		}
	}

	/**
	 * Obtiene la siguiente ocurrencia en el calendario de una determinada entidad
	 * 
	 * @param object						Objeto con los datos de la función.
	 * @param hModified					Hash con los datos de la entidad modificada.
	 * @return							Lista con los datos del calendario correspondientes a la fecha.
	 * @throws CenBusinessRuleException	Gestor de errores propio.
	 * @throws SQLException			Gestor de errores de la BBDD.
	 */
	private static List getNextOcurrency( ExecuteObject object, Map hModified ) throws CenBusinessRuleException, SQLException {
	
		List lReturn = null;
		List lData = null;
		String stTipoEntidad = null;
		String stCodEntidad = null;
		Map hEntidad = null;
		Iterator it = null;
		Iterator itEnt = null;
		Map.Entry entry = null;
		Map.Entry entryEnt = null;
		
		//Fase de búsqueda.
		String stWhere = null;
		String stSort = null;
		List lstPlanif = null;
		CenbdtPlanifCalendar pCalendar = null;
	
		// hModified maps entity type to a map whose keys are the entity codes; its values are
		// always null. One result list is built per (type, code) pair.
		it = hModified.entrySet().iterator();
	
		stSort = "DIA ASC";
		
		lReturn = new ArrayList();
		while( it.hasNext() ) {
			entry = (Map.Entry)it.next();
			stTipoEntidad = (String)entry.getKey();
			hEntidad = (Map)entry.getValue();
			
			itEnt = hEntidad.entrySet().iterator();
			while ( itEnt.hasNext() ) {
				entryEnt = (Map.Entry)itEnt.next();
				stCodEntidad = (String)entryEnt.getKey();
				
				// DIA > SYSDATE keeps only occurrences after the current instant. The "DIA ASC"
				// sort makes element 0 the earliest of them.
				stWhere = 	"COD_TIPO_ENTIDAD = '" + escapeSql(stTipoEntidad) + 
							_AND + "COD_ENTIDAD = '" + escapeSql(stCodEntidad) + 
							_AND + "DIA > SYSDATE";
				
				lstPlanif = CenbdtPlanifCalendar.search(object.getConnection(), stWhere, stSort);
				// Pasamos los datos del calendario
				lData = new ArrayList( 8 );
				// An entity with no future occurrence still gets a list of the same eight
				// positions, so the action always receives one entry per modified entity. Here
				// position 0 is "" rather than the entity type.
				if ( lstPlanif == null || lstPlanif.isEmpty() ) {
					lData.add( "" );
					lData.add( stCodEntidad );
					lData.add( "" );
					lData.add( "" );
					lData.add( null );
					lData.add( null );
					lData.add( null );
					lData.add( null );
				} else {
					// Fixed layout of the eight positions: 0 entity type, 1 entity code, 2 hour, 3
					// shift, 4 day, 5 shift-config relation id, 6 shift user id, 7 generation
					// hours.
					pCalendar = (CenbdtPlanifCalendar)lstPlanif.get(0);
					lData.add( pCalendar.getCodTipoEntidad() );
					lData.add( pCalendar.getCodEntidad() );
					lData.add( pCalendar.getHora() );
					lData.add( pCalendar.getTurno() );
					lData.add( pCalendar.getDia() );
					lData.add( new Long(pCalendar.getIdRelaConfigTurno()) );
					lData.add( new Long(pCalendar.getIdUsuarioTurno()) );
					lData.add( pCalendar.getHorasGeneracion() );
				}
				
				lReturn.add( lData );
				
			}
					
		}
		
		return lReturn;
	}

	/**
	 * Recibe el XML y decide que accion llamar en funcion del tag inicial
	 *
	 * @param request Petición de entrada
	 * @param result XML de salida
	 * @param hModified 	Hash donde se guarda las entida,
	 * @param object Objeto con datos premodulares y de tiempo de corrida
	 * @throws InvalidRequest
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 * @throws InvalidResult
	 */
	private static void processRequest(ICenBdiPlanifCalendarRequest request, ICenBdiPlanifCalendarResult result, Map hModified,
			ExecuteObject object) throws InvalidRequest, InvalidResult, CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {

		// Deletes always run before inserts. If one request carries both blocks, rows inserted for
		// a day survive, even when the delete block covers that day.
		if (request.existsBorrar()) {
			Log.getInstance().trace("Pasamos a Borrar Datos");
			processDelete(request.getBorrar(), result, hModified, object);

		}
		
		if (request.existsInsertar()) {
			Log.getInstance().trace("Pasamos a Insertar Datos");
			processInsert(request.getInsertar(), result, hModified, object);
		}
	}

	/**
	 * Procesa el Insert de una BBDD
	 *
	 * @param reqInsert Parte del XML de peticion referente a la insercion de los datos
	 * @param result Tree Mapa con el XML de salida
	 * @param hModified 	Hash donde se guarda las entida,
	 * @param object Objeto con datos premodulares y de tiempo de corrida
	 * @throws SQLException Excepcion SQL
	 * @throws CenBusinessRuleException Excepcion propia de la logica de negocio.
	 * @throws InvalidRequest Excepcion de peticion no valida
	 * @throws GcgcCorruptedRegisterException
	 * @throws InvalidResult
	 */
	private static void processInsert(ICenBdiPlanifCalendarRequest.Insertar reqInsert, ICenBdiPlanifCalendarResult result, Map hModified,
			ExecuteObject object) throws InvalidRequest, CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException, InvalidResult {
		
		// When the request gives no mode, it defaults to insert mode, which replaces existing rows
		// for each day.
		String stModo = _INSERT;

	    if (reqInsert.existsModo()) {
	    	stModo = reqInsert.getModo();
	    }
	    // Por cada agrupacion de elemento
	    if (reqInsert.existsDatos()) {
			
			// Por cada conjunto de valores de un mismo elemento
			for( int i = 0; i < reqInsert.getDatosCount(); i++ ) {
				processDataInsert(stModo, reqInsert.getDatos(i), result, hModified, object);
			}
	    }
	}

	/**
	 * Procesa el Insert de la BBDD por cada elemento recibido.
	 * Llama a un metodo generico para insertar el periodo recibido.
	 *
	 * @param result Tree Mapa con el XML de salida
	 * @param hModified 	Hash donde se guarda las entida,
	 * @param object Objeto con datos premodulares y de tiempo de corrida
	 * @param stModo Modo de ejecucion
	 * @param data Datos de un elemento a procesar
	 * @throws SQLException Excepcion SQL
	 * @throws InvalidRequest
	 * @throws CenBusinessRuleException
	 * @throws GcgcCorruptedRegisterException
	 * @throws InvalidResult
	 */
	private static void processDataInsert(String stModo, ICenBdiPlanifCalendarRequest.Insertar.Datos data, ICenBdiPlanifCalendarResult result,
			Map hModified, ExecuteObject object) throws InvalidRequest, CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException, InvalidResult {
		ICenBdiPlanifCalendarRequest.Insertar.Datos.Periodos periodos = null;
		Date dtFechaIni = null;
		Date dtFechaFin = null;

		// Si existe periodo
		if ( ( data.existsPeriodos() ) && ( data.getPeriodos().getPeriodoCount() > 0 ) ) {
			
			periodos = data.getPeriodos();
			// Por cada periodo se debe insertar el rango de fechas del mismo.
			for ( int i = 0; i < periodos.getPeriodoCount(); i++ ) {
				dtFechaIni = periodos.getPeriodo(i).getFechaIni();
				dtFechaFin = periodos.getPeriodo(i).getFechaFin();
				insertData(stModo, data, dtFechaIni, dtFechaFin, result, hModified, object);
			}
		}

	}

	/**
	 * Inserta los datos.
	 * Muchos de los inserts se realizan de fecha a fecha
	 *
	 * @param stModo Modo de ejecucion
	 * @param data Datos de un elemento a procesar
	 * @param dtFechaIni Fecha donde empieza el calendario
	 * @param dtFechaFin Fecha donde termina el calendario.
	 * @param result Tree Mapa con el XML de salida
	 * @param hModified 	Hash donde se guarda las entida,
	 * @param object Objeto con datos premodulares y de tiempo de corrida
	 * @return Numero de registros insertados
	 * @throws SQLException Excepcion SQL
	 * @throws InvalidRequest
	 * @throws CenBusinessRuleException
	 * @throws GcgcCorruptedRegisterException
	 * @throws InvalidResult
	 */
	private static Long insertData(String stModo, ICenBdiPlanifCalendarRequest.Insertar.Datos data, Date dtFechaIni, Date dtFechaFin, ICenBdiPlanifCalendarResult result,
			Map hModified, ExecuteObject object) throws CenBusinessRuleException, SQLException, InvalidRequest, GcgcCorruptedRegisterException, InvalidResult {
		
		Calendar cal = null;
		Calendar calFin = null;
		CenbdtPlanifCalendar pCalendar = null;
		// Counts days processed, not rows. A three-day range returns 3.
		Long lInsert = new Long(0);
		
		String stCodTipoEntidad = null;
		String stCodEntidad = null;
		Long llIdRelaTurno = null;
		Long llIdTipoTurno = null;
		String stTurno = null;
		String stHora = null;
		Long idUsuarioTurno = null;
		String horasGeneracion = null;
		
		stCodTipoEntidad = data.getCodTipoEntidad();
		stCodEntidad = data.getCodEntidad();
		llIdRelaTurno = data.getIdRelaConfigTurno();
		llIdTipoTurno = data.getIdTipoTurno();
		stTurno = data.getTurno();
		stHora = data.getHora();
		
		if (data.existsUsuarioTurno())
			idUsuarioTurno = data.getUsuarioTurno();
		
		if (data.existsHorasGeneracion())
			horasGeneracion = data.getHorasGeneracion();
		
		// Recogemos la fecha de inicio y de final
		cal = Calendar.getInstance();
		cal.setTimeInMillis( dtFechaIni.getTime() );
		calFin = Calendar.getInstance();
		calFin.setTimeInMillis( dtFechaFin.getTime() );

		// Establecemos las horas a 0 para evitar problemas
		setZeroHours(cal);
		setZeroHours(calFin);
	
		// Insertamos todas las fechas.
		while ( ( cal.before(calFin) ) || ( cal.equals(calFin) ) ) {
			pCalendar = new CenbdtPlanifCalendar();
			// A new id is drawn for every day, before that day's old rows are deleted.
			pCalendar.newId( object.getConnection() );
			
			// Si es modo inserción se deberán borrar los registros que previamente habían.
			if (stModo.equalsIgnoreCase( _INSERT ) ) {
				// Only mode "I" (any letter case) first clears the rows buildWhere matches for
				// that day. Any other mode, such as "U", inserts next to the existing rows.
				// Deleted rows are also recorded in hModified.
				deleteRegister(stCodTipoEntidad, stCodEntidad, llIdRelaTurno, llIdTipoTurno, cal, result, hModified, object);
			}
			
			// Introducimos los datos recibidos en el objeto
			setData(pCalendar, stCodTipoEntidad, stCodEntidad, llIdRelaTurno, llIdTipoTurno, stTurno, stHora, cal, hModified, object, 
					idUsuarioTurno, horasGeneracion);
			
			// Continuamos con la inserción para la siguiente fecha
			cal.add(Calendar.DAY_OF_MONTH, 1);
			lInsert ++;
		}
		
		return lInsert;
		
	}

	/**
	 * Borra lo indicado
	 *
	 * @param stCodTipoEntidad Tipo de entidad a borrar
	 * @param stCodEntidad Codigo de la entidad a borrar
	 * @param llIdRelaTurno Relacion del turno a borrar
	 * @param llIdTipoTurno Tipo del turno a borrar
	 * @param dtFechaIni Fecha inicio a borrar
	 * @param dtFechaFin Fecha fin a borrar
	 * @param result Tree Mapa con el XML de salida
	 * @param hModified 	Hash donde se guarda las entida,
	 * @param object Objeto con datos premodulares y de tiempo de corrida
	 * @throws SQLException Excepcion SQL
	 * @throws InvalidRequest Excepcion en la peticion XML recibida
	 * @throws CenBusinessRuleException
	 * @throws GcgcCorruptedRegisterException
	 * @throws InvalidResult
	 */
	private static void deleteData(String stCodTipoEntidad, String stCodEntidad, Long llIdRelaTurno, Long llIdTipoTurno,
			Date dtFechaIni, Date dtFechaFin, ICenBdiPlanifCalendarResult result, Map hModified, ExecuteObject object) throws CenBusinessRuleException, SQLException, InvalidRequest, GcgcCorruptedRegisterException, InvalidResult {
		
		Calendar cal = null;
		Calendar calFin = null;

		// Recogemos la fecha de inicio y de final para eliminar las ocurrencias
		cal = Calendar.getInstance();
		cal.setTimeInMillis( dtFechaIni.getTime() );
		calFin = Calendar.getInstance();
		calFin.setTimeInMillis( dtFechaFin.getTime() );
		
		// Establecemos las horas a 0 para evitar problemas
		setZeroHours(cal);
		setZeroHours(calFin);
	
		// Borramos todas las fechas.
		while ( (cal.before(calFin)) || ( cal.equals(calFin)) ) {
			deleteRegister(stCodTipoEntidad, stCodEntidad, llIdRelaTurno, llIdTipoTurno, cal, result, hModified, object);
			cal.add(Calendar.DAY_OF_MONTH, 1);
		}

	}

	/**
	 * Inserta en la BBDD el registro
	 *
	 * @param stCodTipoEntidad Tipo de entidad a insertar
	 * @param stCodEntidad Codigo de la entidad donde se realiza el insert
	 * @param llIdRelaTurno Relacion del turno a insertar
	 * @param llIdTipoTurno Tipo del turno a insertar
	 * @param idUsuarioTurno Usuario teorico al que se le alina el turno 
	 * @param horasGeneracion Numero de horas del turno
	 * @param cal Fecha donde se inserta los datos
	 * @param hModified 	Hash donde se guarda las entida,
	 * @param object Objeto con datos premodulares y de tiempo de corrida
	 * @param stTurno Codigo del turno a insertar
	 * @param stHora Hora en la que se alininea el turno
	 * @param pCalendar Objeto donde se realizar el insert
	 * @throws InvalidRequest
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 */
	private static void setData(CenbdtPlanifCalendar pCalendar, String stCodTipoEntidad, String stCodEntidad, Long llIdRelaTurno,
			Long llIdTipoTurno, String stTurno, String stHora, Calendar cal, Map hModified, ExecuteObject object, Long idUsuarioTurno,
			String horasGeneracion) throws InvalidRequest, CenBusinessRuleException, SQLException {

		// Establecemos los datos del objeto.
		// Lo ubicamos y agregamos al hashMap para su posterior modificado y la llamda a la lógica
		pCalendar.setCodTipoEntidad(stCodTipoEntidad);
		pCalendar.setCodEntidad(stCodEntidad);
		pCalendar.setIdRelaConfigTurno(llIdRelaTurno);
		pCalendar.setTurno(stTurno);
		pCalendar.setIdTipoTurno(llIdTipoTurno);
		pCalendar.setHora(stHora);
		// The stored day is the local midnight of the loop day.
		pCalendar.setDia( new java.sql.Date( cal.getTime().getTime()) );
		// Every inserted row starts in the pending state taken from CenBdiShared.
		pCalendar.setEstado( CenBdiShared.getPlanifCalEstadoPendiente() );
		// An absent shift user or generation hours is stored as an explicit null, not left unset.
		if (idUsuarioTurno == null)
			pCalendar.setNullIdUsuarioTurno();
		else
			pCalendar.setIdUsuarioTurno(idUsuarioTurno);
		if (horasGeneracion == null)
			pCalendar.setNullHorasGeneracion();
		else
			pCalendar.setHorasGeneracion(horasGeneracion);

		pCalendar.setCreateDateExtended( new java.sql.Date(new Date().getTime()) );
		pCalendar.setUpdateDateExtended( new java.sql.Date(new Date().getTime()) );
		pCalendar.setUpdateProgram( CLASS_NAME );
		pCalendar.setUpdateUser( Long.toString( object.getRequest().getUser().getId() ) );
		// Optimistic locking starts at version 1 for every new row.
		pCalendar.setOptimistLock( 1L );
		
		Log.getInstance().trace("Insertamos la ocurrencia:");
		Log.getInstance().trace("ID: " + pCalendar.getIdPlanifCalendar());
		Log.getInstance().trace("CodTipoEntidad: " + pCalendar.getCodTipoEntidad());
		Log.getInstance().trace("CodEntidad: " + pCalendar.getCodEntidad());
		Log.getInstance().trace("Dia: " + pCalendar.getDia());
		Log.getInstance().trace("Turno: " + pCalendar.getTurno());
		Log.getInstance().trace("IdRelaTurno: " + pCalendar.getIdRelaConfigTurno());
		Log.getInstance().trace("IdTipoTurno: " + pCalendar.getIdTipoTurno());
		Log.getInstance().trace("Hora: " + pCalendar.getHora());
		Log.getInstance().trace("Estado: " + pCalendar.getEstado());
		
		pCalendar.insert( object.getConnection() );
		// The row is recorded only after a successful insert. If the insert throws, hModified
		// stays unchanged for this row.
		addModified( pCalendar, hModified);	
		
	}

	/**
	 * Borra en la BBDD para un registro determinado
	 *
	 * @param stCodTipoEntidad Tipo de entidad a borrar
	 * @param stCodEntidad Codigo de la entidad a borrar
	 * @param idRelaTurno Identificador de la relacion del turno
	 * @param llIdTipoTurno Tipo de turno del borrado
	 * @param cal Fecha del borrado
	 * @param result Mapa con la salida
	 * @param hModified 	Hash donde se guarda las entida,
	 * @param object Objeto con datos premodulares y de tiempo de corrida
	 * @throws CenBusinessRuleException
	 * @throws SQLException Excepcion SQL
	 * @throws GcgcCorruptedRegisterException
	 * @throws InvalidResult
	 */
	private static void deleteRegister(String stCodTipoEntidad, String stCodEntidad, 
			Long idRelaTurno, Long llIdTipoTurno, Calendar cal, ICenBdiPlanifCalendarResult result, Map hModified, ExecuteObject object) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException, InvalidResult {
	
		String stWhere = null;
		List<CenbdtPlanifCalendar> lstCalendario = null;
		CenbdtPlanifCalendar pCalAux = null;
		Long lBorrados = new Long(0);
		
		// Construimos la select String
		stWhere = buildWhere(stCodTipoEntidad, stCodEntidad,
				idRelaTurno, llIdTipoTurno, cal); 
		
		// Buscamos registros a borrar.
		Log.getInstance().trace("Se buscan datos para borrar con la select: " + stWhere);
		lstCalendario = CenbdtPlanifCalendar.search( object.getConnection(), stWhere, null );
		Log.getInstance().trace("Encontrados " + lstCalendario.size());
		
		// Borramos los regitros.
		for ( int i = 0; i < lstCalendario.size(); i ++ ) {
			pCalAux = (CenbdtPlanifCalendar)lstCalendario.get(i);
			Log.getInstance().trace("Se borra el registro con:");
			Log.getInstance().trace("ID: " + pCalAux.getIdPlanifCalendar());
			Log.getInstance().trace("CodTipoEntidad: " + pCalAux.getCodTipoEntidad());
			Log.getInstance().trace("CodEntidad: " + pCalAux.getCodEntidad());
			Log.getInstance().trace("Dia: " + pCalAux.getDia());
			Log.getInstance().trace("Turno: " + pCalAux.getTurno());
			Log.getInstance().trace("IdRelaTurno: " + pCalAux.getIdRelaConfigTurno());
			Log.getInstance().trace("IdTipoTurno: " + pCalAux.getIdTipoTurno());
			Log.getInstance().trace("Hora: " + pCalAux.getHora());
			Log.getInstance().trace("Estado: " + pCalAux.getEstado());
			
			pCalAux.delete( object.getConnection() );
			addModified( pCalAux, hModified );
			lBorrados ++;
		}
		
		// Guardamos datos de respuesta.
		result.setBorrados( lBorrados );
		
	}

	/**
	 * Añade el registro a un hash.
	 *
	 * @param pCalendar Registro a añadir al hash
	 * @param hModified 	Hash donde se guarda las entida,
	 */
	private static void addModified(CenbdtPlanifCalendar pCalendar, Map<String, Map<String, String>> hModified) {
		Map hCodEntidad = null;
		
		// Si la entidad no existe en el Hash, lo metemos.
		if ( hModified.containsKey( pCalendar.getCodTipoEntidad() ) ) {
			hCodEntidad = (Map)hModified.get( pCalendar.getCodTipoEntidad() );
			if ( !hCodEntidad.containsKey( pCalendar.getCodEntidad() ) ) {
				hCodEntidad.put( pCalendar.getCodEntidad(), null );
				hModified.put( pCalendar.getCodTipoEntidad(), hCodEntidad );
			}
		} else {
			hCodEntidad = new HashMap();
			hCodEntidad.put( pCalendar.getCodEntidad(), null );
			hModified.put( pCalendar.getCodTipoEntidad(), hCodEntidad );
		}
		
	}

	/**
	 * Construimos la condicion de la query.
	 *
	 * @param stCodTipoEntidad Tipo de entidad
	 * @param stCodEntidad Codigo de la entidad
	 * @param idRelaTurno Identificador de la relacion del turno
	 * @param idTipoTurno Tipo de turno del borrado
	 * @param cal Fecha del borrado
	 * @return Condicion SQL de busqueda
	 */
	private static String buildWhere(String stCodTipoEntidad, String stCodEntidad, 
			Long idRelaTurno, Long idTipoTurno, Calendar cal) {

		String stWhere = null;
		// Each criterion that is null is left out, so it matches any value; only the day is always
		// constrained. With type "A", code "B" and no ids, the result is: COD_TIPO_ENTIDAD = 'A'
		// AND COD_ENTIDAD = 'B' AND TRUNC(DIA, 'DD') = TO_DATE('<day>','YYYY-MM-DD').
		StringBuffer sbWhere = new StringBuffer(143);

		// Construimos la select String
		if (stCodTipoEntidad != null) {
			// _AND begins with the quote that closes the preceding literal, so every clause here
			// must open a quoted literal.
			sbWhere.append("COD_TIPO_ENTIDAD"
					+ " = '" + escapeSql(stCodTipoEntidad) + _AND);
		}
		if (stCodEntidad != null) {
			sbWhere.append("COD_ENTIDAD" + " = '"
					+ escapeSql(stCodEntidad) + _AND);
		}
		if (idRelaTurno != null) {
			// The numeric ids are also written inside quotes, so the comparison depends on the
			// database converting the text to the column type.
			sbWhere.append("ID_RELA_CONFIG_TURNO"
					+ " = '" + idRelaTurno + _AND);
		}
		if (idTipoTurno != null) {
			sbWhere.append("ID_TIPO_TURNO"
					+ " = '" + idTipoTurno + _AND);
		}
		// Truncating DIA matches a stored row at any time of that day. simpleDateWithoutTime must
		// produce text that fits the 'YYYY-MM-DD' mask, or TO_DATE will fail.
		sbWhere.append("TRUNC(" + "DIA"
				+ ", 'DD') = TO_DATE('"
				+ SQLLanguageHelper.simpleDateWithoutTime( cal.getTime() ) + "','YYYY-MM-DD')");
		
		stWhere = sbWhere.toString();
		return stWhere;
	}

	/**
	 * Duplica las comillas simples para usar el valor dentro de un literal SQL.
	 *
	 * @param value Valor a escapar
	 * @return Valor escapado, o null si el valor es null
	 */
	private static String escapeSql(String value) {
		// Doubling single quotes keeps a value inside its SQL literal; for example, a'b becomes
		// a''b. A null value stays null, and buildWhere then omits that criterion.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Procesa el borrado de la BBDD
	 *
	 * @param reqDelete Parte del XML de peticion referente al borrado de los datos
	 * @param result Mapa con la salida
	 * @param hModified 	Hash donde se guarda las entida,
	 * @param object Objeto con datos premodulares y de tiempo de corrida
	 * @throws CenBusinessRuleException
	 * @throws InvalidRequest Excepcion en la peticion recibida por XML
	 * @throws SQLException Excepcion SQL
	 * @throws GcgcCorruptedRegisterException
	 * @throws InvalidResult
	 */
	private static void processDelete(ICenBdiPlanifCalendarRequest.Borrar reqDelete, ICenBdiPlanifCalendarResult result,
			Map hModified, ExecuteObject object) throws CenBusinessRuleException, InvalidRequest, SQLException, GcgcCorruptedRegisterException, InvalidResult {
		
	    // Por cada agrupacion de elemento
	    if (reqDelete.existsDatosborrar()) {
			
			// Por cada conjunto de valores de un mismo elemento
			for( int i = 0; i < reqDelete.getDatosborrarCount(); i++ ) {
				processDataDelete(reqDelete.getDatosborrar(i), result, hModified, object);
			}
	    }
	}

	/**
	 * Borra los datos de la BBDD para un registro determinado
	 *
	 * @param data Datos de un elemento a procesar
	 * @param result Mapa con la salida
	 * @param hModified 	Hash donde se guarda las entida,
	 * @param object Objeto con datos premodulares y de tiempo de corrida
	 * @throws InvalidRequest Excepcion en la peticion recibida por XML
	 * @throws CenBusinessRuleException
	 * @throws SQLException Excepcion SQL
	 * @throws GcgcCorruptedRegisterException
	 * @throws InvalidResult
	 */
	private static void processDataDelete(ICenBdiPlanifCalendarRequest.Borrar.Datosborrar data, ICenBdiPlanifCalendarResult result,
			Map hModified, ExecuteObject object) throws InvalidRequest, CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException, InvalidResult {
		ICenBdiPlanifCalendarRequest.Borrar.Datosborrar.Periodos periodos = null;
		String stCodTipoEntidad = null;
		String stCodEntidad = null;
		Long llIdRelaTurno = null;
		Long llIdTipoTurno = null;
		Date dtFechaIni = null;
		Date dtFechaFin = null;

		stCodTipoEntidad = data.getCodTipoEntidad();
		stCodEntidad = data.getCodEntidad();
		llIdRelaTurno = data.getIdRelaConfigTurno();
		llIdTipoTurno = data.getIdTipoTurno();
		
		// Si existe periodo
		if ( ( data.existsPeriodos() ) && ( data.getPeriodos().getPeriodoCount() > 0 ) ) {
			
			periodos = data.getPeriodos();
			// Por cada periodo se debe borrar el rango de fechas del mismo.
			for ( int i = 0; i < periodos.getPeriodoCount(); i++ ) {
				dtFechaIni = periodos.getPeriodo(i).getFechaIni();
				dtFechaFin = periodos.getPeriodo(i).getFechaFin();
				deleteData(stCodTipoEntidad, stCodEntidad, llIdRelaTurno, llIdTipoTurno, dtFechaIni, dtFechaFin, result, 
						hModified, object);
			}
		}

	}

	/**
	 * Empieza en 0 horas.
	 *
	 * @param cal Fecha a poner a 0
	 */
	private static void setZeroHours(Calendar cal) {
		// A null calendar is ignored. Otherwise only the time of day is cleared; the date is kept.
		if (cal != null) {
			cal.set(Calendar.HOUR_OF_DAY, 0);
			cal.set(Calendar.MINUTE, 0);
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
		}
	}
	
	/**
	 * Devuelve el resultado
	 *
	 * @param	object Objeto con datos premodulares y de tiempo de corrida
	 * @return Resultado en formato Result
	 * @throws CenBusinessRuleException Excepcion propia de la logica de negocio.
	 */
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
		// Returns the result object stored by executeBusinessImpl after a successful run.
		ICenBdiPlanifCalendarResult result = (ICenBdiPlanifCalendarResult) object.getBusinessObject();
		return result;
	}

}
