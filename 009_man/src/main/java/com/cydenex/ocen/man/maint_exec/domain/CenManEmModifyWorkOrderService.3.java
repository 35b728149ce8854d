package com.cydenex.ocen.man.maint_exec.domain;
import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.man.common.persistence.CenmanPedido;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvAgrupInventario;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvAgrupacion;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmOrdenTrabajoModifyRequest;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.Date;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Holds one work-order modification as instance fields. extractionOTData fills them and other
 * methods read them, so an instance must not serve two requests at once.
 */
public class CenManEmModifyWorkOrderService extends CenManStandardService {

	private CenmanInvAgrupInventario pCenmanInvAgrupInventario = null;
	
	private Long		loIdOtOriginal				= null;
	private Long		loOptimistLock	 			= null;
	private Long		loIdNodoConexion			= null;
	private Long		loIdNodoGestion				= null;
	private String		strDesTrabajo				= null;
	private String	    strDesTrabajoX				= null;
	private Long		loIdSecuencialInventario	= null;
	private Long		loIdSecuencialElementos	    = null;
	private Long		loIdAgrupacion				= null;
	private String		strCodMotivo				= null;
	private String		strCodSolicitante			= null;
	private String		strCodServicioSolic		 	= null;
	private Long		loIdResponsable				= null;
	private String		strCodPrioridad				= null;
	private Long		loIdSolicitud				= null;
	private Long		loIdRevision 				= null;
	private Long		loIdPadreRev 				= null;
	private String		strCodServicioEjec			= null;
	private String		strCodEquipTbjo			    = null;
	private String		strCodCondOp				= null;
	private Long		loIdTipoTrabajo			    = null;
	private Long  		loFlgDescargo				= null;
	private Timestamp	dateFecPrevInicioTs			= null;
	private Timestamp	dateFecPrevFinalTs			= null;
	private Timestamp	dateFecRealInicioTs			= null;
	private Timestamp	dateFecRealFinalTs			= null;
	private Long		loCodContratista			= null;
	private Long		loIdPedido					= null;
	private Long		loIdCuadro					= null;
	private String		strTipoAislan				= null;
	private Boolean		booFlgAveria     	     	= null;
	private Boolean		booFlgRelevante 	    	= null;
	private Long		loIdProyecto 				= null;
	private Boolean		booExeChanges 				= null;
	private Boolean		booFlgInstruccSegur			= null;
	private Boolean     booFlgSoldadura				= null;
	private String		costCenter					= null;
	private boolean     booFlgNotificacion          = false;
	private String		codAtribuible				= null;
	private boolean     flgGamaAutom				= false;
	private String      strCodTurno                 = null;
	private String   	strCodTipoRutina		    = null;
	private Long 		lIdUsuarioMovilidad			= null;
	private Long   		lFlgGestMovilidad			= null;

	/**
 	* Comprueba los estados de los equipos.
 	* @param loIdSecuencialInventario   Secuencial de inventario. NULL si llega agrupación.
 	* @param loIdSecuenciaslElementos   Secuencial de elemento. NULL si llega agrupación. 
 	* @param loIdAgrupacion         	 Identificador de agrupación. NULL si llega equipo y elemento.
 	* @param request                    The request
 	* @param connection		            Connection jdbc object
 	*/
	public Vector compruebaEquipoOt (Long loIdSecuencialInventario, Long loIdSecuenciaslElementos, Long loIdAgrupacion,
										  Request request, ResourceBundle resourceBundle, Connection connection)
										  throws BusinessRuleException, InvalidRequest,
										  GcqsQuerySystemException, SQLException
	{
		// Name of the query run for each equipment. Returns the group's rows when the group is
		// used; returns null when both inventory and element sequentials are given.
		String strMethodName			= "CENMAN_EM_BDI_Verify_Equip_State";					
		String strUserName				= request.getUser().getName(); 								//Obtenemos el usuario de la sesion
		String strLanguage				= request.getLanguage().getLanguageCode(); 					//Obtenemos el lenguaje de la sesion
		String strCountry				= request.getCountry().getCountryCode(); 					//Obtenemos el pais de la sesion
		long loUserId					= request.getUser().getId(); 								//Obtenemos el id de usuario
		long loProfileId				= request.getProfile().getId(); 							//Obtenemos el id de perfil
		GcqsQuerySystem querySystem		= null;
		Vector vecArgumentsForQuery1	= null; 
		Vector vecResults				= null;
		Vector vecArgumentsValues		= null;
		Vector vecAux 					= null;
		ResultSet rs 					= null;
		int intActivo 					= 1;

		Vector vecRows = null;
		
		// Si no llega el secuencial de inventario con el elemento, se usa la agrupación
		if ( loIdSecuencialInventario == null || loIdSecuenciaslElementos == null )
		{
		    // Obtenemos los equipos de la agrupación
			pCenmanInvAgrupInventario = new CenmanInvAgrupInventario();
			// Reached whenever either sequential is null, so loIdAgrupacion must then be non-null.
			vecRows = CenmanInvAgrupInventario.search(connection, "ID_AGRUPACION = " + loIdAgrupacion.longValue(), null);
			// Groups flagged as technical-legal skip the inactive-equipment rejection below.
			boolean boSchedProc = boIsLegalGroup(connection, loIdAgrupacion);
			boolean booInactivos = true;
		
			// Recorremos los equipos de la agrupación.
			// Basta con un equipo activo para permitir la creación de la OT.
			for (int j = 0; j < vecRows.size(); j++)
			{
				// Checks stop at the first equipment found active, so later equipment is never
				// queried.
				pCenmanInvAgrupInventario = (CenmanInvAgrupInventario) vecRows.elementAt(j);
				// Creamos el vector con el identificador secuencial del inventario del
				// equipo.
				vecArgumentsForQuery1 = new Vector(1);
				vecArgumentsForQuery1.addElement (String.valueOf (new Long(pCenmanInvAgrupInventario.getIdSecuencialInventario())));
				// Creamos el vector de consultas
				vecArgumentsValues = new Vector();
				vecArgumentsValues.addElement (vecArgumentsForQuery1);
				
				//Creamos el GcqsQuerySystem
				querySystem = new GcqsQuerySystem(strMethodName,vecArgumentsValues, loUserId, strUserName, loProfileId, strLanguage, strCountry);
		
				querySystem.setConnection(connection);
				querySystem.execute();
				vecResults = querySystem.getResults();
				
				for (int i = 0; i < vecResults.size(); i++)
				{
					vecAux = (Vector)vecResults.elementAt(i);
					rs = (ResultSet) vecAux.elementAt (1);
					// The first row of each result is skipped. The active flag is read from the
					// second row, and only when one exists.
					rs.next();
					if (rs.next())
						intActivo = rs.getInt(1); // indicador de activo del equipo
					// A result with no second row leaves intActivo as it was, starting from 1, so
					// such equipment counts as active.
					if (intActivo == 1)
						booInactivos = false;
				}
				// Statements are closed before the possible break, so no query stays open when the
				// loop ends early.
				querySystem.closeStatements();
				if (booInactivos == false)
					break;
			}
			
			// An empty group never clears booInactivos, so it is rejected like an all-inactive
			// group unless the group is technical-legal.
			if (booInactivos && !boSchedProc)
			{
				throw new BusinessRuleException(resourceBundle.getString("ErrorOrdTrabInactivos"), -100L);
			}
			
			return vecRows;
		}

		// Creamos el vector con el identificador secuencial del inventario del
		// equipo.
		vecArgumentsForQuery1 = new Vector(1);
		// Single-equipment branch: only loIdSecuencialInventario goes into the query.
		// loIdSecuenciaslElementos only picks the branch.
		vecArgumentsForQuery1.addElement (String.valueOf (loIdSecuencialInventario));
		// Creamos el vector de consultas
		vecArgumentsValues = new Vector();
        vecArgumentsValues.addElement (vecArgumentsForQuery1);

        //Creamos el GcqsQuerySystem
		querySystem = new GcqsQuerySystem(strMethodName,vecArgumentsValues, loUserId, strUserName, loProfileId, strLanguage, strCountry);

		querySystem.setConnection(connection);
		querySystem.execute();
		vecResults = querySystem.getResults();
		
		for (int i=0; i < vecResults.size(); i++)
		{
			vecAux = (Vector)vecResults.elementAt(i);
			rs = (ResultSet) vecAux.elementAt (1);
			rs.next();
			// Reset per result, so a result with no second row counts as active.
			intActivo = 1;
			if (rs.next())
				intActivo = rs.getInt(1); // indicador de activo del equipo
			if (intActivo == 0)
			{
				// Closed here because the throw skips the close after the loop.
				querySystem.closeStatements();
				throw new BusinessRuleException(resourceBundle.getString("ErrorOrdTrabInactivo"), -100L);
			}	
		}
		querySystem.closeStatements();
		return vecRows;
	}

	// Determina si se trata de una OT asociada a una agrupación que lleva equipos del 
	// tipo técnico legal
	private static boolean boIsLegalGroup(Connection connection, long loIdAgrupacion) throws SQLException
	{
		CenmanInvAgrupacion pCenmanInvAgrupacion = null;
		boolean boReturn = false;
		
		// Obtenemos la agrupación
		pCenmanInvAgrupacion = CenmanInvAgrupacion.read(connection, loIdAgrupacion);
		
		// A group that cannot be read counts as not technical-legal.
		if (pCenmanInvAgrupacion!=null && pCenmanInvAgrupacion.getFlgTecnicoLegal())
		{
			boReturn = true;
		}
		else
		{
			boReturn = false;
		}
		
		return boReturn;
	}
	
	/**
     * Comprueba las revisiones
     * @param loIdRevision                      Identificador de la revision para leerla de la bd.
     * @param strCodEstadoInicial				Estado inicial de la revisión
     * @param strCodEstadoFinal					Estado final de la revisión
     * @param dateFecPrevInicioTs    			Fecha prevista de inicio
     * @param dateFecPrevFinalTs 				Fecha prevista del final
     * @param dateFecRealInicioTs    			Fecha real inicio
     * @param dateFecRealFinalTs 				Fecha real del final
     * @param request                           The request
     * @param resourceBundle             		To refer messages inside properties file
     * @param connection		                Connection jdbc object
 	 */
	public void compruebaRevisiones(Long loIdRevision, String strCodEstadoInicial, String strCodEstadoFinal,
											  Date dateFecPrevInicioTs, Date dateFecPrevFinalTs,
											  Date dateFecRealInicioTs, Date dateFecRealFinalTs,											
											  Request request, ResourceBundle resourceBundle, Connection connection) 
											  throws BusinessRuleException, SQLException, InvalidRequest, GcqsQuerySystemException,
											  GcgcCorruptedRegisterException, InvalidResult, MissingMandatoryFieldException,
											  DeviceException, InvalidValueFormatException
	{
		// Also passes loIdPadreRev and strCodServicioEjec from the instance fields, so
		// extractionOTData must run first. Otherwise they are null or left over from earlier data.
		CenManEmWorkOrderHelper.compruebaRevisiones(loIdRevision, loIdPadreRev,
			    strCodServicioEjec,
			    strCodEstadoInicial,
			    strCodEstadoFinal,
			    dateFecPrevInicioTs,
			    dateFecPrevFinalTs,
			    dateFecRealInicioTs,
			    dateFecRealFinalTs,
			    request,
			    resourceBundle,
				connection );
	}
	
	/**
     * Amplía las fechas del pedido con las fechas recibidas
     * @param loIdRevision                      Identificador de la revision
     * @param loIdPedido                        Identificador del pedido para leerlo de la bd.
     * @param dateFecPrevInicioTs    			Fecha prevista de inicio
     * @param dateFecPrevFinalTs 				Fecha prevista del final
     * @param dateFecRealInicioTs    			Fecha real inicio
     * @param dateFecRealFinalTs 				Fecha real del final
     * @param request                           The request
     * @param resourceBundle             		To refer messages inside properties file
     * @param connection		                Connection jdbc object
 	 */
	public void compruebaFechasPedidosRevisiones (Long loIdRevision, Long loIdPedido,
													   Date dateFecPrevInicioTs, Date dateFecPrevFinalTs,
													   Date dateFecRealInicioTs, Date dateFecRealFinalTs, 
													   Request request, ResourceBundle resourceBundle, Connection connection) 
															   throws BusinessRuleException, SQLException, InvalidRequest, GcqsQuerySystemException,
															   GcgcCorruptedRegisterException
	{
		CenmanPedido  pCenmanPedido 		 = null;
		Date dateFecPrevInicioPedido = null;
		Date dateFecPrevFinalPedido  = null;
		Date dateFecRealInicioPedido = null;
		Date dateFecRealFinalPedido  = null;
		
		// Si llega el identificador de pedido
		if ( loIdPedido != null )
		{
			// The order's dates are only widened, never narrowed. A start moves earlier and an end
			// moves later. Example: order planned start day 10, end day 20; OT start day 8, end
			// day 15 gives day 8 to day 20. A null order date takes the OT date. A null OT date
			// leaves the order date as it is.
			pCenmanPedido  				= CenmanPedido.read(connection,loIdPedido);
			dateFecPrevInicioPedido 	= pCenmanPedido.getFecPrevInicio();
			dateFecPrevFinalPedido  	= pCenmanPedido.getFecPrevFinal();				
			dateFecRealInicioPedido 	= pCenmanPedido.getFecRealInicio();
			dateFecRealFinalPedido  	= pCenmanPedido.getFecRealFinal();
			// Actualizar la fecha prevista de inicio
			if ( dateFecPrevInicioTs != null )
				if ( (dateFecPrevInicioPedido == null) || (dateFecPrevInicioTs.before(dateFecPrevInicioPedido)) )
					pCenmanPedido.setFecPrevInicio( new java.sql.Date(dateFecPrevInicioTs.getTime()) );
			
			// Actualizar la fecha prevista de fin
			if ( dateFecPrevFinalTs != null ) 
				if ( (dateFecPrevFinalPedido == null) || (dateFecPrevFinalTs.after(dateFecPrevFinalPedido)) )
					pCenmanPedido.setFecPrevFinal( new java.sql.Date(dateFecPrevFinalTs.getTime()) );
			
			// Actualizar la fecha de ejecucion de inicio
			if ( dateFecRealInicioTs != null ) 
				if ( (dateFecRealInicioPedido == null) || (dateFecRealInicioTs.before(dateFecRealInicioPedido)) )
					pCenmanPedido.setFecRealInicio( new java.sql.Date(dateFecRealInicioTs.getTime()) );
			
			// Actualizar la fecha de ejecucion de fin
			if ( dateFecRealFinalTs != null ) 
				if ( (dateFecRealFinalPedido == null) || (dateFecRealFinalTs.after(dateFecRealFinalPedido)) )
					pCenmanPedido.setFecRealFinal( new java.sql.Date(dateFecRealFinalTs.getTime()) );
			
			// Writes the order even when no date changed. Nothing is read or written when
			// loIdPedido is null.
			pCenmanPedido.update(connection);
			pCenmanPedido = null;
		}// if (llega pedido)
		
		return;
	}

	/**
	 * Copies the request's work order into the instance fields. Mobile fields are only overwritten
	 * when present. The four dates are only set when present. Otherwise those fields keep any
	 * earlier value.
	 */
	private void extractionOTData ( ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OrdenTrabajo cenmanEmOrdenTrabajo, long lUserId) 
												    throws InvalidRequest
	{
		String strFecha	= null;

		loIdOtOriginal				= cenmanEmOrdenTrabajo.getIdOtOriginal();
		loOptimistLock				= cenmanEmOrdenTrabajo.getOptimistLock();
		loIdNodoConexion			= cenmanEmOrdenTrabajo.getIdNodoConexion();
		loIdNodoGestion				= cenmanEmOrdenTrabajo.getIdNodoGestion();
		strDesTrabajo				= cenmanEmOrdenTrabajo.getDesTrabajo();
		strDesTrabajoX				= cenmanEmOrdenTrabajo.getDesTrabajoX();
		loIdSecuencialInventario	= cenmanEmOrdenTrabajo.getIdSecuencialInventario();
		loIdSecuencialElementos		= cenmanEmOrdenTrabajo.getIdSecuencialElementos();
		loIdAgrupacion				= cenmanEmOrdenTrabajo.getIdAgrupacion();
		strCodMotivo				= cenmanEmOrdenTrabajo.getCodMotivo();
		strCodSolicitante			= cenmanEmOrdenTrabajo.getCodSolicitante();
		strCodServicioSolic			= cenmanEmOrdenTrabajo.getCodServicioSolic();
		loIdResponsable				= cenmanEmOrdenTrabajo.getIdResponsable();
		strCodPrioridad				= cenmanEmOrdenTrabajo.getCodPrioridad();
		loIdSolicitud				= cenmanEmOrdenTrabajo.getIdSolicitud();
		loIdRevision				= cenmanEmOrdenTrabajo.getIdRevision();
		loIdPadreRev				= cenmanEmOrdenTrabajo.getIdPadreRev();
		strCodServicioEjec			= cenmanEmOrdenTrabajo.getCodServicioEjec();
		strCodEquipTbjo				= cenmanEmOrdenTrabajo.getCodEquipTbjo();
		strCodCondOp				= cenmanEmOrdenTrabajo.getCodCondOp();		
		loIdTipoTrabajo				= cenmanEmOrdenTrabajo.getIdTipoTbjo();
		loFlgDescargo				= cenmanEmOrdenTrabajo.getFlgDescargo();


		// Each date is converted from the user's time zone to server time and then parsed.
		// Timestamp.valueOf needs the yyyy-[m]m-[d]d hh:mm:ss[.f...] form and throws
		// IllegalArgumentException otherwise, which this block does not catch.
		try
		{
			if(cenmanEmOrdenTrabajo.getFecPrevInicioTs() != null)
			{
				strFecha = CenBdiTimeZoneHelper.getInstance().convertToServerDate(cenmanEmOrdenTrabajo.getFecPrevInicioTs(), lUserId);
				dateFecPrevInicioTs = Timestamp.valueOf(strFecha);
			}
				
			if(cenmanEmOrdenTrabajo.getFecPrevFinalTs() != null)
			{
				strFecha = CenBdiTimeZoneHelper.getInstance().convertToServerDate(cenmanEmOrdenTrabajo.getFecPrevFinalTs(), lUserId);
				dateFecPrevFinalTs = Timestamp.valueOf(strFecha);
			}	
				
			if(cenmanEmOrdenTrabajo.getFecRealInicioTs() != null)
			{
				strFecha = CenBdiTimeZoneHelper.getInstance().convertToServerDate(cenmanEmOrdenTrabajo.getFecRealInicioTs(), lUserId);
				dateFecRealInicioTs = Timestamp.valueOf(strFecha);
			}	
				
			if(cenmanEmOrdenTrabajo.getFecRealFinalTs() != null)
			{
				strFecha = CenBdiTimeZoneHelper.getInstance().convertToServerDate(cenmanEmOrdenTrabajo.getFecRealFinalTs(), lUserId);	
				dateFecRealFinalTs = Timestamp.valueOf(strFecha);
			}
		}
		catch (ParseException e)
		{
			// A ParseException is only logged. That date and any later ones in the block stay
			// unconverted, keeping their earlier value, and extraction carries on.
			Log.getInstance().info("Error:" + e.getMessage());
		}
		
		loCodContratista    		= cenmanEmOrdenTrabajo.getCodContratista();
		loIdPedido          		= cenmanEmOrdenTrabajo.getIdPedido();
		loIdCuadro		    		= cenmanEmOrdenTrabajo.getIdCuadro();
		strTipoAislan	    		= cenmanEmOrdenTrabajo.getTipoAislam();
		booFlgAveria	    		= cenmanEmOrdenTrabajo.getFlgAveria();
		booFlgRelevante			 	= cenmanEmOrdenTrabajo.getFlgRelevante();
		loIdProyecto		    	= cenmanEmOrdenTrabajo.getIdProyecto();
		booExeChanges 				= cenmanEmOrdenTrabajo.getFlgModificacion();
		booFlgInstruccSegur			= cenmanEmOrdenTrabajo.getFlgInstruccSegur();
		booFlgSoldadura 			= cenmanEmOrdenTrabajo.getFlgSoldadura();
		costCenter 					= cenmanEmOrdenTrabajo.getCostCenter();
		Log.getInstance().info("##Modificando cuenta:" + costCenter);
		// Only the value 1 turns notification on; any other value turns it off. The value must be
		// present, because it is unboxed.
		booFlgNotificacion			= (cenmanEmOrdenTrabajo.getFlgNotificacion().longValue()==1)
																	?true:false;
		codAtribuible				= cenmanEmOrdenTrabajo.getCodAtribuible();
		flgGamaAutom				= cenmanEmOrdenTrabajo.getGamaAutomat();
		strCodTurno                 = cenmanEmOrdenTrabajo.getCodTurno();
		strCodTipoRutina		    = cenmanEmOrdenTrabajo.getCodTipoRutina();
		
		// When the request has no mobile user or mobile-management flag, the field keeps its
		// previous value, which is null on a new instance.
		if (cenmanEmOrdenTrabajo.existsIdUsuarioMobile()){	// Identificador del usuario móvil
	    	lIdUsuarioMovilidad = cenmanEmOrdenTrabajo.getIdUsuarioMobile();
    	}
	    if ( cenmanEmOrdenTrabajo.existsFlgGestionarMobile() ){
	    	lFlgGestMovilidad = cenmanEmOrdenTrabajo.getFlgGestionarMobile();
	    }
		
		return;
	}
	
}
