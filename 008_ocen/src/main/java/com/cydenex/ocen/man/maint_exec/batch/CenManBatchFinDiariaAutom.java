package com.cydenex.ocen.man.maint_exec.batch;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.bdi.persistence.CenbdtWfAction;
import com.cydenex.ocen.bdi.persistence.CenbdtWfNotifications;
import com.cydenex.ocen.bdi.persistence.CenbdtWfStepAction;
import com.cydenex.ocen.bdi.persistence.CenbdtWfStepModel;
import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.domain.CenManAccionesWfHelper;
import com.cydenex.ocen.man.maint_exec.domain.CenManNotificacionesWfHelper;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanAccionesBatch;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtEstados;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Vector;

/**
 * Finalización diaria automática de OTs.
 * El listado de OTs a procesar se obtiene desde el método de consulta CENMAN_EM_GET_OTS_FIN_DIARIA_AUTO_METHOD.
 * Las consideraciones generales de procesamiento son las siguientes: las OTs a procesar pueden estar en
 * cualquier estado de WF, pero en todos los casos las operaciones a ejecutar habilitadas para esos estados
 * se ejecutarán en el mismo orden en el que se parametrizan en el "genérico" del estado asociado, lo que
 * las lleva a un nuevo estado en WF.
 */
public class CenManBatchFinDiariaAutom 
{
	private static final Log LOG = Log.getInstance();

	/**
	 * Set in main before any query is built; empty until then.
	 */
	private static String language = "";
	private static String country = "";

	// Constantes de Persistencia
	private static final String _IDTAB = "M4K";
	private static final String _PROCESS = "OCENMTFINDIA";
	private static final String _DBCENMAN = "dbcenman";
	private static final String _DATE_FORMAT_DATE = "dd-MM-yyyy HH:mm:ss";
	private static final String _ID_OT_EQ = "ID_OT = ";

	/**
	 * Método que nos dice si una ot tiene o no código de
	 * exención. En CEN_BDT_TABLA la etiqueta a comprobar es:
	 * IDTAB = M4K y Orden = 1
	 * @param strCodExento: código de exención a estudiar
	 * @param session: variable para obtener conexión a BDD
	 * @return: true:tiene exención.false:no tiene exención
	 */
	private static boolean estaExento(String strCodExento, CenManBatchSessionObject session)
		throws SQLException
	{
		boolean booRetorno = false;
		// CenBdtTabla
		CenbdtTabla pTabla;
		// Obtenemos la exención
		if (strCodExento != null)
		{
			List lstTabla = CenbdtTabla.search(session.getConnection(), ("IDTAB = '" + _IDTAB + "' AND COD = '"
				+ strCodExento + "'"), null);
			// Only the first matching row counts. A null code or no row means not exempt; only
			// ORDEN 1 means exempt.
			if (!lstTabla.isEmpty())
			{
				pTabla  = (CenbdtTabla)lstTabla.get(0);
				// Miramos si es exento o no
				if (pTabla.getOrden() == 1)
					booRetorno = true;
			}
		}
		return(booRetorno);
	}

	/**
	 * Proceso que permite pasar a un nuevo paso de WF
	 * pOt: Entidad de OT
	 * lIdStepModel: new id step model
	 */
	private static void avanzarPaso(CenmanEmOrdenTrabajo pOt, long lIdStepModel,
		CenManBatchSessionObject session)
		throws SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException,
					InvalidRequest, GcqsQuerySystemException, BusinessRuleException	
	{	LOG.trace("avanzarPaso Inicio con OT = " + pOt.getNumOt());
		List vAcciones = null;
		List vNotif = null;
		List lstWfActions = null;

		CenbdtWfStepAction pWfStepAct = null;
		CenbdtWfNotifications pWfNotif = null;
		CenbdtWfAction pAction = null;
		// Obtenemos Entidad CenbdtWfStepModel
		CenbdtWfStepModel pStepModel = CenbdtWfStepModel.read(session.getConnection(), lIdStepModel);
		// An unknown step model leaves the OT unchanged and runs no actions or notifications. The
		// caller still logs the advance and runs the daily finalization.
		if (pStepModel != null)
		{	Log.getInstance().info("Dentro avance paso");
			// Actualizamos OT con nuevo estado, motivo y etiqueta
			if (pStepModel.isNullNextStep()) {
				pOt.setNullCodEstado();
			}
			else {
				pOt.setCodEstado(pStepModel.getNextStep());
			}
			if (pStepModel.isNullCodNextReason()) {
				pOt.setNullCodMotivo();
			}
			else {
				pOt.setCodMotivo(pStepModel.getCodNextReason());
			}
			if (pStepModel.isNullCodEtiqueta()) {
				pOt.setNullCodEtiqueta();
			}
			else {
				pOt.setCodEtiqueta(pStepModel.getCodEtiqueta());
			}
			// Actualizamos históricos
			actualizarHistEstados(pOt,session);
			// Actualizamos OT
			pOt.setFlgOtModBatch(true);
			pOt.setFechaModBatchExtended(new Date(System.currentTimeMillis()));
			pOt.setUpdateDateExtended(new Date(System.currentTimeMillis()));
			pOt.setUpdateUser(String.valueOf(session.getSession().getUser().getId()));
			pOt.setUpdateProgram(CenManBatchFinDiariaAutom.class.getName());
			// The new state is written before any step action or notification runs. It stays
			// uncommitted until main commits.
			pOt.update(session.getConnection());
			// Obtenemos las acciones del paso
			String strCond = "ID_GRAPH = " + pStepModel.getIdGraph() + " AND "
												+ "ID_STEP_MODEL = " + lIdStepModel;
			// Step actions run in ascending IND_ORDER, the order configured for the state.
			vAcciones = CenbdtWfStepAction.search(session.getConnection(), strCond,
																						"IND_ORDER ASC");
			int iTamAcc = vAcciones.size();
			for (int j = 0;j < iTamAcc;j++)
			{	// Obtenemos entidad
				pWfStepAct = (CenbdtWfStepAction)vAcciones.get(j);
				// Only actions with FLG_MOBILE above 1 are run. A code with no such action is
				// skipped silently, and if several match, only the first is used.
				lstWfActions =  CenbdtWfAction.search(session.getConnection(),"COD_DEVELOP = "
											+ "'" +pWfStepAct.getCodAction() + "'" + " AND " + "FLG_MOBILE > 1",
															null);
				//  Ejecutamos acción
				if (!lstWfActions.isEmpty())
				{	
					pAction = (CenbdtWfAction)lstWfActions.get(0);
					// The same arguments, -1 and two empty strings, are passed in the daily
					// finalization loop.
					CenManAccionesWfHelper.ejecutarAccion(pAction,pOt,(new Long(-1)),session, "", "");
				}
			}
			// Enviamos las notificaciones del paso
			vNotif = CenbdtWfNotifications.search(session.getConnection(),
				                       ("ID_STEP_MODEL = " + lIdStepModel),null);
			int iTamNotif = vNotif.size();
			for (int j = 0;j < iTamNotif;j++)
			{	pWfNotif = (CenbdtWfNotifications)vNotif.get(j);
				CenManNotificacionesWfHelper.enviarNotificacion(pWfNotif,pOt,session);
			}						
		}
		LOG.trace("avanzarPaso Fin");
	}

	/**
	 * Método que nos permite buscar las ots y procesarlas una por una.
	 * lIdSecElementos: Elementos asociado a las ots
	 * session: variable para obtener conexión a la BDD
	 */
	private static void buscarOts(long lIdSecElementos, 
		CenManBatchSessionObject session)
		throws GcqsQuerySystemException, SQLException,
					CenBusinessRuleException, InvalidRequest, 
					GcgcCorruptedRegisterException, BusinessRuleException
	{	LOG.trace("buscarOts Inicio");
		final String strMethodName = "CENMAN_EM_GET_OTS_FIN_DIARIA_AUTO_METHOD";
		Vector results = new Vector();
		ResultSet rset = null;
		GcqsQuerySystem querySystem = null;

		// Parámetros de consulta	
		Vector vArgumentsList = null;
		Vector vArgumentsQuery = null;
		// Entidad de Ot
		CenmanEmOrdenTrabajo pOt = null;

		try
		{	// Preparamos parámetros de consulta
			vArgumentsList = new Vector();
			vArgumentsQuery = new Vector();
			// The single query argument is the segregation id as text.
			vArgumentsQuery.addElement(String.valueOf(lIdSecElementos));
			vArgumentsList.addElement(vArgumentsQuery);
			// Creamos query
			querySystem = new GcqsQuerySystem(strMethodName, vArgumentsList, 0,
				null, 0, language, country);
			// Binds the query to the batch connection, so it runs inside the same uncommitted
			// transaction.
			querySystem.setConnection(session.getConnection());  // Muy importante
			// Ejecución de consulta convencional
			querySystem.execute();
			// Obtenemos resultados
			results = querySystem.getResults();
			// A null result processes no OTs and leaves nothing to commit but an empty
			// transaction.
			if (results != null)
			{
				// Element 0 is the only query run, and its element 1 holds the ResultSet.
				Vector vecAux = (Vector)results.get(0); // Obtenemos el primero y
																								// único registro para
																								//cada consulta
				rset = (ResultSet)vecAux.elementAt(1); // Obtenemos ResultSet
				while (rset.next())
				{	long lIdOt = rset.getLong("ID_OT");
					long lIdStepModel = rset.getLong("ID_STEP_MODEL");
					// Obtenemos OT
					pOt = CenmanEmOrdenTrabajo.read(session.getConnection(), lIdOt);
					LOG.info("Procesando OT:" + lIdOt);
					// Comprobamos a ver si esta exento
					if (!estaExento(pOt.getCodExentoAutom(),session))
					{	// Avanzamos un paso de WF
						avanzarPaso(pOt,lIdStepModel,session);
						LOG.info("Avance de paso OT:" + lIdOt + " a id_step_model = " + lIdStepModel);
						// Procedemos a hacer la finalización diaria
						finalizacionDiaria(session,pOt);
					}
				}
			}
			LOG.trace("buscarOts Fin");
		}
		finally
		{	if (rset != null)
			{	rset.close();
				rset = null;
			}
			if (querySystem != null)
			{	querySystem.closeStatements();
				querySystem = null;
			}
		}
	}

	/**
	 * Método en el cual procesamos la finalización diaria automática.
	 * Procesa todas las OTs de la segregación y si dichas OTs están en estados 
	 * definidos cambia a otros estados y realiza determinadas acciones según la 
	 * parametrización.
	 * @param strNodo Segregación de las OTs
	 * @param session Sesión con la conexión a la base de datos
	 * @throws GcqsQuerySystemException Si se produce alguna excepción capturada por GcqsQuerySystemException
	 * @throws BusinessRuleException Si se produce alguna excepción capturada por BusinessRuleException
	 * @throws GcgcCorruptedRegisterException Si se produce alguna excepción capturada por GcgcCorruptedRegisterException
	 * @throws InvalidRequest Si se produce alguna excepción capturada por InvalidRequest
	*/
	private static void finalizazionDiariaAutomatica(String strNodo,
		CenManBatchSessionObject session)
		throws SQLException, GcqsQuerySystemException, CenBusinessRuleException,
					InvalidRequest, GcgcCorruptedRegisterException, BusinessRuleException
	{
		// A non-numeric or null segregation throws NumberFormatException.
		long lSegElementos = Long.parseLong(strNodo);
		// Obtenemos y procesamos las OTs para el elemento indicado
		buscarOts(lSegElementos,session);
	}

	/**
	 * Proceso en el cual se realiza la finalización diaria.
	 * pOt: Entidad Ot
	 * session: variable para obtener conexión a la BDD
	 */
	private static void finalizacionDiaria(CenManBatchSessionObject session,
		CenmanEmOrdenTrabajo pOt)
		throws SQLException, InvalidRequest, GcgcCorruptedRegisterException,
						BusinessRuleException, GcqsQuerySystemException
	{	LOG.trace("finalizacionDiaria Inicio con OT = " + pOt.getNumOt());
		// Obtenemos las acciones batch para la finalización diaria
		String where = "COD_BATCH = '" + CenManShared.getManFinDiariaAcc() + "'";
		String order = "";
		List<CenmanAccionesBatch> vListCod = CenmanAccionesBatch.search(session.getConnection(),
																		where,order);
		CenbdtWfAction  pAction = null;
		CenmanAccionesBatch  pWfAccBatch = null;
		List lstWfActions = null;
		// Procesamos el array
		int iTamAcc = vListCod.size();
		Log.getInstance().info("Tamaño:" + iTamAcc);
		// Every batch action selected by COD_BATCH runs for each non-exempt OT, after its step
		// advance.
		for (int j = 0;j <  iTamAcc;j++)
		{	// Obtenemos la entidad correspondiente
			pWfAccBatch = vListCod.get(j);
			Log.getInstance().info("Cod Accion:" + pWfAccBatch.getCodAccion());
			lstWfActions =  CenbdtWfAction.search(session.getConnection(),
												 ("COD_DEVELOP = " + "'" + pWfAccBatch.getCodAccion() + "'"+ " AND " + "FLG_MOBILE > 1"),null);	
			Log.getInstance().info("Tamaño acciones: " + lstWfActions.size());
			// Ejecutamos la acción
			if (!lstWfActions.isEmpty())
			{	
				pAction = (CenbdtWfAction)lstWfActions.get(0);
				Log.getInstance().info("Ejecutando acción:" + pAction.getActionType());
				CenManAccionesWfHelper.ejecutarAccion(pAction,pOt,(new Long(-1)),session, "", "");
			}       
		}
		LOG.trace("finalizacionDiaria Fin");
	}

	/**
	 * Método Principal que inicializa todos los parametros
	 * y lanza el batch
	 */
	public static void main(String[] args)
	{
		// The finally block always calls System.exit, with status 0 only after a committed run.
		// Failure is also reported through CenBdiLogMonitor.
		int exitStatus = 1;
		try{
			LOG.trace("CenManBatchFinDiariaAutom Inicio");
			String profileDB = "dbcenman";

			LOG.trace("Creamos CenManBatchSessionObject");
			CenManBatchSessionObject session = null;

			session = CenManBatchRequestsHelper.obtainObjectWithoutConn();
			session.setConnection(Pool.getInstance().getConnection(profileDB, new CenManBatchFinDiariaAutom().getClass().getName()));
			// The whole run is one transaction. Every OT update, history row and action is
			// committed together at the end. Nothing is committed when one of the caught
			// exceptions returns early.
			session.getConnection().setAutoCommit(false);

			LOG.trace("Obtenemos language, country");
			language = CenManBatchRequestsHelper.getLanguage();
			country = CenManBatchRequestsHelper.getCountry();

			// Comprobamos si hay algún parametro
			if (args[0] != null)
			{	// Buscamos segregación (elementos)
				LOG.trace("Main con argumentos leemos Elemento");
				CenbdeElementos pElementos = 
					CenbdeElementos.read(session.getConnection(),Long.valueOf(args[0]));
				if (pElementos != null)
				{
					LOG.trace("initExecution con Elementos");
					// The monitored execution name is the process code with the segregation's
					// functional code appended. An unknown segregation uses the plain code.
					CenBdiLogMonitor.initExecution(_PROCESS + pElementos.getCodFuncional());
				}
				else
				{
					LOG.trace("initExecution sin Elementos");
					CenBdiLogMonitor.initExecution(_PROCESS);
				}
			} else
			{	
				LOG.trace("Main sin argumentos initExecution");
				CenBdiLogMonitor.initExecution(_PROCESS);
			}

			finalizazionDiariaAutomatica(args[0],session);
			session.getConnection().commit();
			exitStatus = 0;
			LOG.trace("CenManBatchFinDiariaAutom Termin\u00ef\u00bf\u00bd Ok");
			CenBdiLogMonitor.endExecutionOK();
		}
		catch(SQLException e)
		{	printError(e);
			return;
		} 
		catch(BusinessRuleException e)
		{	printError(e);
			return;
		}
		catch(GcqsQuerySystemException e)
		{	printError(e);
			return;
		}
		catch(GcgcCorruptedRegisterException e)
		{	printError(e);
			return;
		}
		catch(InvalidRequest e)
		{	printError(e);
			return;
		}
		finally
		{	System.exit(exitStatus);
		}
	}

	private static void printError(Exception e)
	{	e.printStackTrace();
		// Marks the monitored execution as failed with the exception text.
		CenBdiLogMonitor.criticalError("Error :["+e.toString()+"]",true);
		CenBdiLogMonitor.endExecutionNOK("Error inesperado: "+ CenBdiLogMonitor.standardMessage(e.toString(),e)) ;
	}

	/**
	 * Método que nos permite actualizar los históricos de los estados
	 *@param pOt: Entidad Ot
	 *@param session: variable para obtener conexión a la BDD
	 */
	public static void actualizarHistEstados(CenmanEmOrdenTrabajo pOt,
		CenManBatchSessionObject session)
		throws SQLException
	{
		CenmanEmOtEstados pCenmanEmOtEstados= new CenmanEmOtEstados();
		Date dateFecEstadoTs = new Date(System.currentTimeMillis());;
		String strDateFormatted = "";
		SimpleDateFormat formatter = new SimpleDateFormat(_DATE_FORMAT_DATE);
		// The lookup uses seconds precision, while the inserted FEC_ESTADO_TS keeps milliseconds.
		strDateFormatted = formatter.format(new Timestamp(dateFecEstadoTs.getTime()));

		String strCond = _ID_OT_EQ + pOt.getIdOt() + " AND " + "COD_ESTADO = " +
				 "'"+pOt.getCodEstado() + "' "+ " AND " + "FEC_ESTADO_TS = to_date ('"+
				 strDateFormatted+"','DD/MM/YYYY HH24:MI:SS')" + " AND " + "COD_MOTIVO"+
				 " = " + "'"+pOt.getCodMotivo()+"'";

		List lstOtEstados = CenmanEmOtEstados.search(session.getConnection(), strCond, null);

		Log.getInstance().info("Dentro histórico de estados");
		// A row is inserted only when none matches OT, state, reason and the current time
		// truncated to seconds.
		if (lstOtEstados.isEmpty()) // Sólo introducimos si no existe
		{	Log.getInstance().info("Dentro actualizar histórico de estados");
			//	PK
			pCenmanEmOtEstados.newId(session.getConnection());
			// Campos FLAGS
			pCenmanEmOtEstados.setCreateDateExtended(new Date(dateFecEstadoTs.getTime()));
			pCenmanEmOtEstados.setUpdateDateExtended(new Date(dateFecEstadoTs.getTime()));
			pCenmanEmOtEstados.setUpdateUser(String.valueOf(session.getSession().getUser().getId()));
			pCenmanEmOtEstados.setUpdateProgram(CenManBatchFinDiariaAutom.class.getName());
			// Resto
			pCenmanEmOtEstados.setIdOt(pOt.getIdOt());
			pCenmanEmOtEstados.setCodEstado(pOt.getCodEstado());
			// This is read before avanzarPaso sets the batch update user. So the responsible is
			// whoever last modified the OT, not this process.
			pCenmanEmOtEstados.setCodResponsable(pOt.getUpdateUser());
			pCenmanEmOtEstados.setFecEstadoTs(new Timestamp(dateFecEstadoTs.getTime()));
			pCenmanEmOtEstados.setCodMotivo(pOt.getCodMotivo());
			// Insertamos								
			pCenmanEmOtEstados.insert(session.getConnection());
		}
	}
}
