package com.cydenex.ocen.man.maint_exec.domain;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiDocInsertAssociationHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtDocTipoEntidad;
import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.common.domain.CenManDatesHelper;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvAgrupInventario;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmDocumentoInt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantDocExt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantDocInt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantGenPeriod;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantillas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaDocExt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaDocInt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaElementos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaEstados;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondasCorreos;
import com.cydenex.ocen.util.CenBusinessRuleException;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Vector;

/**
 * Fills a round's auxiliary rows from its template and moves the template's reference and
 * next-generation dates forward.
 */
public class CenManEmPlantRoundHelper
{
	/**
	 * Serves as "now" in actualizaAMconRepeticion, which reads it on every call, so it must be set
	 * before that method runs.
	 */
	private Calendar calFecSystem = null;	
	
	/** 
	 * Actualiza la fecha de referencia y las fechas de proxima generacion
	 * de la plantilla y de su periodicidad
	 * 
	 * @param pCenmanEmPlantGenPeriod - Periodicidad de generacion de la plantilla
	 * @param pCenmanEmPlantillas - Plantilla a actualizar
	 * @throws CenBusinessRuleException - Errores de reglas de negocio
	 */
	public void actualizaAMconRepeticion(
			CenmanEmPlantGenPeriod pCenmanEmPlantGenPeriod,
			CenmanEmPlantillas pCenmanEmPlantillas,
			String strUndPeriodo,
			long loCanPeriodo,
			long loTypeProcess,
			boolean booCalEnabled,
			boolean boOnline,
			Date dFecUltRonGen) throws CenBusinessRuleException		
	{
		Calendar calAddDaysFecha = null;
		Date dateFecTemp = null;
		boolean boResetFecha = false;
		
		
		// Calendar-driven batch runs where neither the template nor its periodicity has a next
		// date yet must end with both still empty. This is decided here, before the setters below
		// change the null state.
		if( booCalEnabled && !boOnline &&
			pCenmanEmPlantillas.isNullFecProximaGen() &&
			pCenmanEmPlantGenPeriod.isNullFecProxGen() )
		{
			boResetFecha = true;
		}
		
		// Batch runs keep a future next-generation date as the new reference, but only for
		// templates outside a related group (id null or 0). Online runs, grouped templates, or a
		// date already past fall back to the system date.
		if( (loTypeProcess != CenManShared.getManProcessOnline()) &&
			!pCenmanEmPlantGenPeriod.isNullFecProxGen() )
		{
			if( (pCenmanEmPlantillas.isNullIdGrupoRelac() ||
				pCenmanEmPlantillas.getIdGrupoRelac() == 0) &&
				pCenmanEmPlantGenPeriod.getFecProxGen().after(calFecSystem.getTime()) )
			{
				pCenmanEmPlantGenPeriod.setFecReferencia(
					pCenmanEmPlantGenPeriod.getFecProxGen());
			}
			else
			{
				pCenmanEmPlantGenPeriod.setFecReferencia(
						new java.sql.Date(calFecSystem.getTime().getTime()));
			}
		}
		else
		{
			pCenmanEmPlantGenPeriod.setFecReferencia(
				new java.sql.Date(calFecSystem.getTime().getTime()));
		}
		
		/*Insertar la fecha de la ultima generacion si es que la hay*/
		if (dFecUltRonGen != null)
		{
           // When a last round generation date is given, it replaces whichever reference was
           // chosen above. The earlier choice only counts when dFecUltRonGen is null.
           pCenmanEmPlantGenPeriod.setFecReferencia( new java.sql.Date(dFecUltRonGen.getTime()));
		}
		/*Asigna al calendario la fecha de Referencia*/
		calAddDaysFecha = Calendar.getInstance();
		calAddDaysFecha.setTime(pCenmanEmPlantGenPeriod.getFecReferencia());

		// Without a calendar, the next date is the reference plus the period. Given a count of 3,
		// the date moves three units of strUndPeriodo forward. The cast to int keeps only the low
		// 32 bits, so counts above Integer.MAX_VALUE wrap.
		if( !booCalEnabled )
		{				
			//--Agregarle al calendario el periodo correspondiente
			//--en función a la Unidad de Tiempo especificada
			dateFecTemp = new Date(CenManDatesHelper.addDateType(calAddDaysFecha.getTime(),
										(int)loCanPeriodo, strUndPeriodo).getTime());
			// After either branch, calAddDaysFecha and dateFecTemp hold the same instant. The
			// template and its periodicity therefore always receive the same next-generation date.
			calAddDaysFecha.setTime(dateFecTemp);
		}
		else
		{
			//--Con calendario se mantiene la fecha de referencia
			dateFecTemp = new Date(calAddDaysFecha.getTime().getTime());											
		}
								
		/*Setear la fecha proxima Generacion en base a la fecha obtenida*/
		if( booCalEnabled && boOnline )
		{
			// Online runs with a calendar clear the next date instead of computing one.
			pCenmanEmPlantGenPeriod.setNullFecProxGen();				
		}
		else
		{
			pCenmanEmPlantGenPeriod.setFecProxGen(new java.sql.Date(
				dateFecTemp.getTime() ));			
		}
		
		//--Obtener la fecha del calendario
		dateFecTemp = new Date(calAddDaysFecha.getTime().getTime());
		
		if( booCalEnabled && boOnline )
		{
			pCenmanEmPlantillas.setNullFecProximaGen();
		}
		else
		{
			pCenmanEmPlantillas.setFecProximaGen(new java.sql.Date(
				dateFecTemp.getTime() ));
		}				
		
		// Applied last so that it overrides the dates just set above.
		if( boResetFecha )
		{
			pCenmanEmPlantillas.setNullFecProximaGen();
			pCenmanEmPlantGenPeriod.setNullFecProxGen();
		}	
	}
	
	
    /**
	 * Carga datos a tablas auxiliares
	 *
	 */
	public void cargaDatosTablasAuxiliares(long loGenerationMode,
											CenmanEmRondas pRonda,
											CenmanEmPlantillas pPlantilla,
											boolean booAct25k,
											CenManBatchSessionObject object)
			throws BusinessRuleException, SQLException
	{
		CenmanEmRondaEstados pCenmanEmOtEstados = new CenmanEmRondaEstados();
		pCenmanEmOtEstados = cargaDatosEstadosOt(object.getConnection(), loGenerationMode, pRonda, object);
		// The state row is inserted first. It is followed by internal documents, document
		// associations, external documents, elements, e-mails, measures and routine tasks, all on
		// the same connection.
		pCenmanEmOtEstados.insert(object.getConnection());													
		CenmanEmRondaDocInt[] pCenmanEmOtDocInt = null;
		
		pCenmanEmOtDocInt = cargaDatosDocInt(pRonda, pPlantilla,  object);
		
		// The loader returns null, not an empty array, when the template has no internal
		// documents.
		if (pCenmanEmOtDocInt != null)
		{
			// The 25k check reads each document from the database. It runs only when booAct25k is
			// set, and otherwise every document is inserted.
			for (int i = 0; i < pCenmanEmOtDocInt.length; i++)
			{
				/*Con booAct25k no se insertan los documentos de tipo 25k*/
				if(booAct25k && !esDocumento25k(pCenmanEmOtDocInt[i].getIdDocumento(),
												object.getConnection()))
				{
					pCenmanEmOtDocInt[i].insert(object.getConnection());
				}
				else if(!booAct25k)
				{
					pCenmanEmOtDocInt[i].insert(object.getConnection());
				}
			}
		}
		
		//Manejo de documentos asociados
		Vector vecBusq = null;
		CenbdtDocTipoEntidad pCenbdtDocTipoEntidad = null;		
		
		Log.getInstance().trace("LLAMADA A BDI PARA INSERCION DE DOCUMENTOS EXTERNOS INIT");		
		String tipoTbjo, entity, codEntity;
		// The work type picks the source entity code, the target entity code and which round
		// number labels the copied associations. Rounds use the round number, actions the action
		// number, and any other type the work order number.
		if(pPlantilla.getIdTipoTbjo() == CenManShared.getTipoTbjoRonda())
		{
			tipoTbjo = CenManShared.getTemplateEntity();
			entity = CenManShared.getRoundEntity();
			codEntity = Long.toString(pRonda.getNumRonda());
		}
		else if(pPlantilla.getIdTipoTbjo() == CenManShared.getManTipoTbjoAcciones())
		{
			tipoTbjo = CenManShared.getRoutineEntity();
			entity = CenManShared.getActionEntity();
			codEntity = Long.toString(pRonda.getNumAccion());
		}
		else
		{
			tipoTbjo = CenManShared.getAmEntity();
			entity = CenManShared.getOtEntity();
			codEntity = Long.toString(pRonda.getNumOt());			
		}
		
		vecBusq = CenbdtDocTipoEntidad.search(object.getConnection(),
										"cod_tipo_entidad='" + entity + "'", "");		
		// If either entity type code is missing from the type table, no associations are copied
		// and no error is raised. Only the first match for each code is used.
		if(!vecBusq.isEmpty())
		{
			pCenbdtDocTipoEntidad = (CenbdtDocTipoEntidad)vecBusq.elementAt(0);
			long loTypeEntityOt = pCenbdtDocTipoEntidad.getIdTipoEntidad();			
			
			vecBusq = CenbdtDocTipoEntidad.search(object.getConnection(),
											"cod_tipo_entidad='" + tipoTbjo + "'", "");
			if(!vecBusq.isEmpty())
			{
				pCenbdtDocTipoEntidad = (CenbdtDocTipoEntidad)vecBusq.elementAt(0);
				long loTypeEntityAm = pCenbdtDocTipoEntidad.getIdTipoEntidad();			
				// Copies the template's document associations onto the round, under the target
				// entity type.
				CenBdiDocInsertAssociationHelper.copyEntityAssociationWithCodEntity(
							loTypeEntityAm,
							pPlantilla.getIdPlantilla(), 
							loTypeEntityOt,
							pRonda.getIdRonda(),
							codEntity);
			}								
		}						
		Log.getInstance().trace("LLAMADA A BDI PARA INSERCION DE DOCUMENTOS EXTERNOS END");		
		    
		/*Se insertan los documentos externos Obtenindos de la AM*/
		CenmanEmRondaDocExt[] pCenmanEmOtDocExt = null;
		pCenmanEmOtDocExt = cargaDatosDocExt(pRonda, pPlantilla, object);
		if (pCenmanEmOtDocExt != null)
		{
			for (int i = 0; i < pCenmanEmOtDocExt.length; i++)
			{
				pCenmanEmOtDocExt[i].insert(object.getConnection());    
			}
		}
		/*Se insertan los elementos obtenidos de la AM*/
		CenmanEmRondaElementos[] pCenmanEmOtElementos = null;		                                                         
		pCenmanEmOtElementos = cargaDatosElementosOt(object.getConnection(), pRonda, pPlantilla, object);

		if (pCenmanEmOtElementos != null)
		{
			for (int i = 0; i < pCenmanEmOtElementos.length; i++)
			{
				pCenmanEmOtElementos[i].insert(object.getConnection());    
			}
		}
			
		/*Se insertan los correos electronios obtenidos de la AM*/
		CenmanEmRondasCorreos[] pCenmanEmOtCorreos = null;
		pCenmanEmOtCorreos = cargaDatosEmailOt(pRonda, pPlantilla,
										object.getConnection(),
										String.valueOf(object.getSession().getUser().getId()));
		if (pCenmanEmOtCorreos != null)
		{
			for (int i = 0; i < pCenmanEmOtCorreos.length; i++)
			{
				pCenmanEmOtCorreos[i].insert(object.getConnection());    
			}
		}
		/**
		 * Copia las mediciones existentes en la AM a la OT
		 */
		Log.getInstance().info("Llamando a copyMeasuresToWo");
		copyMeasuresToWo(pRonda, pPlantilla, object.getConnection(),
						 String.valueOf(object.getSession().getUser().getId()));

		/**
		 * Copia las tareas de rutinas existentes a la OT.
		 */
		Log.getInstance().info("Llamando a copyTareasRutToWo");
		copyTareasRutToWo(pRonda, pPlantilla, object.getConnection(),
						  String.valueOf(object.getSession().getUser().getId()));											                                                                      
	}	
		
	
	/**
	 * Carga los datos de los Estados de la Ronda
	 *
	 */
	public CenmanEmRondaEstados cargaDatosEstadosOt(Connection conn,
													long loGenerationMode,
													CenmanEmRondas pCenmanEmOrdenTrabajo,
													CenManBatchSessionObject object)
			throws BusinessRuleException, SQLException
	{

		/*Instanciar los objetos de CenmanOtEstados*/
		CenmanEmRondaEstados pCenmanEmOtEstados = new CenmanEmRondaEstados();
		// The state row is built but not inserted here. The caller inserts it.
		GcssUser user = null;
		List lstUsuarios = null;
				
		/*Llenar todos los campos de dicha tabla*/
		
		/*Id del estado*/
		pCenmanEmOtEstados.newId(conn);
		pCenmanEmOtEstados.setCreateDate(new java.sql.Date((new Date()).getTime()));
		pCenmanEmOtEstados.setUpdateDate(new java.sql.Date((new Date()).getTime()));
		pCenmanEmOtEstados.setUpdateUser(String.valueOf(object.getSession().getUser().getId()));		
		pCenmanEmOtEstados.setUpdateProgram(this.getClass().getName());
		
		pCenmanEmOtEstados.setIdRonda(pCenmanEmOrdenTrabajo.getIdRonda());

		pCenmanEmOtEstados.setFecEstadoTs(new Timestamp((new Date()).getTime()));
		
		/*Estado de la Orden de Trabajo*/
		pCenmanEmOtEstados.setCodEstado(pCenmanEmOrdenTrabajo.getCodEstado());		
		
		/*Motivos*/
		if( pCenmanEmOrdenTrabajo.isNullCodMotivo() )
			pCenmanEmOtEstados.setNullCodMotivo();
		else
			pCenmanEmOtEstados.setCodMotivo(pCenmanEmOrdenTrabajo.getCodMotivo());				
        

        // Generation mode 0 makes the session user responsible. Any other mode uses the configured
        // batch responsible or, if none is configured, the round's own responsible.
        if (loGenerationMode == 0)
        {
			pCenmanEmOtEstados.setCodResponsable(String.valueOf(object.getSession().getUser().getId()));        
        }
        else
        {
			if(CenManShared.getManIdResponsableOtEstadosBatch() != null)
			{
				/*Obtener lista de usuarios cuyo login es el responsable batch configurado*/					
				lstUsuarios = GcssUser.search(
						conn,
						"LOGIN_NAME = '" +
						CenManShared.getManIdResponsableOtEstadosBatch() + "'",
						null);   				
	
				// If no user has the configured login, the responsible field stays unset. With
				// several matches, the first one is used.
				if (!lstUsuarios.isEmpty())
				{
					/*Obtener el id del registro de usuarios*/
					user = (GcssUser)lstUsuarios.get(0);
					pCenmanEmOtEstados.setCodResponsable(String.valueOf(user.getUserId()));
				}   			
			}
			else
			{
				pCenmanEmOtEstados.setCodResponsable(String.valueOf(pCenmanEmOrdenTrabajo.getIdResponsable()));
			}
        }
		    
		return pCenmanEmOtEstados;
	}
	
	/**
	 * Carga los datos de los Documentos de la AM a la Ronda
	 *
	 */
	public CenmanEmRondaDocInt[] cargaDatosDocInt(CenmanEmRondas pCenmanEmOrdenTrabajo,
													 CenmanEmPlantillas pCenmanEmAccionMantenimiento,
													 CenManBatchSessionObject object) throws SQLException
	{
		
		// Returns null when the template has no internal documents. Otherwise one row per template
		// document, in search order.
		CenmanEmRondaDocInt pCenmanEmOtDocInt = null;
		CenmanEmRondaDocInt[] pCenmanEmOtDocIntRESULTADO = null;
		Vector vecCenmanEmAcMtoDocInt = new Vector();
				
		/*Acceso al CenmanEmPlantDocInt*/
		vecCenmanEmAcMtoDocInt = CenmanEmPlantDocInt.search(object.getConnection(),
				"id_plantilla=" + pCenmanEmAccionMantenimiento.getIdPlantilla(),"");
				
		/*Si no es vacio obtenga los datos de la lista vecCenmanEmAcMtoDocInt*/
		
		CenmanEmPlantDocInt pCenmanEmAcMtoDocInt = null;

		if (!vecCenmanEmAcMtoDocInt.isEmpty())
		{
			pCenmanEmOtDocIntRESULTADO = new CenmanEmRondaDocInt[vecCenmanEmAcMtoDocInt.size()];
			 
			for(int i = 0; i < vecCenmanEmAcMtoDocInt.size(); i++)
			{
				/*Obtenemos el objeto de la lista en caso exista*/
				pCenmanEmAcMtoDocInt = (CenmanEmPlantDocInt)vecCenmanEmAcMtoDocInt.elementAt(i);
				/*Instanciar el objeto pCenmanEmOtDocInt*/
				pCenmanEmOtDocInt = new CenmanEmRondaDocInt();
				/*Llenar los campos del documento interno de la ronda*/
				 pCenmanEmOtDocInt.setCreateDate(new java.sql.Date((new Date()).getTime()));
				 pCenmanEmOtDocInt.setUpdateDate(new java.sql.Date((new Date()).getTime()));
				 pCenmanEmOtDocInt.setUpdateUser(String.valueOf(object.getSession().getUser().getId()));
				 pCenmanEmOtDocInt.setUpdateProgram(this.getClass().getName());
				 
				 pCenmanEmOtDocInt.setIdRonda(pCenmanEmOrdenTrabajo.getIdRonda());
				 
				 // A null document id on the template row stays null on the round row.
				 if(pCenmanEmAcMtoDocInt.isNullIdDocumento())
				 {
				 	pCenmanEmOtDocInt.setNullIdDocumento();
				 }
				 else
				 {
				 	pCenmanEmOtDocInt.setIdDocumento(pCenmanEmAcMtoDocInt.getIdDocumento());	
				 }
				 /*Retornamos los valores*/
				 pCenmanEmOtDocIntRESULTADO[i] = pCenmanEmOtDocInt;			 
			}
			
		}
		
		return pCenmanEmOtDocIntRESULTADO;
		
	}
	
	/**
	 * Indica si el documento interno es de tipo 25K
	 * 
	 * @param lIdDocumento - Id del documento interno
	 * @param conn - Conexion a base de datos
	 * @return boolean - true si el documento es de tipo 25k y false si no lo es
	 * @throws SQLException - Errores de base de datos
	 * @throws BusinessRuleException - Errores de base de datos
	 */
	public boolean esDocumento25k(long lIdDocumento, Connection conn )
		throws SQLException, BusinessRuleException
	{
		boolean booRetorno = false;
		
		// Reads the document by id. The type is compared by exact equals against the configured
		// 25k type code.
		CenmanEmDocumentoInt pDocInt =
			CenmanEmDocumentoInt.read(conn, lIdDocumento);	
		
		if( pDocInt.getTipoDocumento().equals(CenManShared.getTipoDoc25k()) )
		{
			booRetorno = true;
		}
		
		return booRetorno;
		
	}
    
    /**
	 * Carga los datos relacionados con los documentos externos 
	 * de la Acción de mantenimiento al objeto CenmanOtDocExt
	 *
	 */
	public CenmanEmRondaDocExt[] cargaDatosDocExt(CenmanEmRondas pCenmanEmOrdenTrabajo,
													 CenmanEmPlantillas pCenmanEmAccionMantenimiento, 
													 CenManBatchSessionObject object) throws SQLException
	{

		/*Declarar las variables locales de tipo CenmanOtDocExt*/
		CenmanEmRondaDocExt pCenmanEmOtDocExt = null;
		// Returns null when the template has no external documents. Otherwise one row per template
		// document, in search order.
		CenmanEmRondaDocExt[] pCenmanEmOtDocExtRESULTADO = null;
		Vector vecCenmanEmAcMtoDocExt = new Vector();
		
		/*Acceder a los datos CenmanEmPlantDocExt*/
		vecCenmanEmAcMtoDocExt = CenmanEmPlantDocExt.search(object.getConnection(),
		"id_plantilla=" + pCenmanEmAccionMantenimiento.getIdPlantilla(),"");
		
		/*Si no es vacio obtenga los datos
		 *de la lista vecCenmanEmAcMtoDocExt*/
		CenmanEmPlantDocExt pCenmanEmAcMtoDocExt = null;

		if (!vecCenmanEmAcMtoDocExt.isEmpty())
		{
			pCenmanEmOtDocExtRESULTADO = new CenmanEmRondaDocExt[vecCenmanEmAcMtoDocExt.size()];
			 
			for (int i = 0; i < vecCenmanEmAcMtoDocExt.size(); i++)
			{
				/*Obtenemos el objeto de la lista en caso exista*/
				pCenmanEmAcMtoDocExt = (CenmanEmPlantDocExt)vecCenmanEmAcMtoDocExt.elementAt(i);
				/*Instanciar el objeto pCenmanEmOtDocExt*/
				pCenmanEmOtDocExt = new CenmanEmRondaDocExt();
				/*Llenar los campos del documento externo de la ronda*/
				 pCenmanEmOtDocExt.setCreateDate(new java.sql.Date((new Date()).getTime()));
				 pCenmanEmOtDocExt.setUpdateDate(new java.sql.Date((new Date()).getTime()));
				 pCenmanEmOtDocExt.setUpdateUser(String.valueOf(object.getSession().getUser().getId()));
				 pCenmanEmOtDocExt.setUpdateProgram(this.getClass().getName());
				 pCenmanEmOtDocExt.setIdRonda(pCenmanEmOrdenTrabajo.getIdRonda());
				 
				 // A null document id on the template row stays null on the round row.
				 if (pCenmanEmAcMtoDocExt.isNullIdDocumento())
				 {
				 	pCenmanEmOtDocExt.setNullIdDocumento();
				 }
				 else
				 {
				 	pCenmanEmOtDocExt.setIdDocumento(pCenmanEmAcMtoDocExt.getIdDocumento());		
				 }
				 
				 /*Retornamos los valores*/
				 pCenmanEmOtDocExtRESULTADO[i] = pCenmanEmOtDocExt;
			 
			}
			
		}
		
		return pCenmanEmOtDocExtRESULTADO;
	}
    
    /**
     * Carga los datos de los CenmanEmRondaElementos utilizando
     * CenmanEmPlantillas
     *
     */
    public CenmanEmRondaElementos[] cargaDatosElementosOt(Connection conn,
    										CenmanEmRondas pCenmanEmRondas,
    										CenmanEmPlantillas pCenmanEmPlantillas,
    										CenManBatchSessionObject object)
    			throws SQLException
    {

        /*Delarar las variables locales del tipo CenmanOtElementos*/
        CenmanEmRondaElementos pCenmanEmRondaElementos = null;
        CenmanInvAgrupInventario pCenmanInvAgrupInventario = null;
        // Returns null when the grouping has no available elements. When the template names a
        // single inventory item, it returns exactly one element.
        CenmanEmRondaElementos[] pCenmanEmRondaElementosRESULTADO = null;
        Vector vecCenmanEmRondaElementos = new Vector();
        
        
        /*Instanciar objetos*/
        pCenmanInvAgrupInventario = new CenmanInvAgrupInventario();

        /*Si no existe CenmanEmPlantillas.IdSecuencialInventario*/
        if( pCenmanEmPlantillas.isNullIdSecuencialInventario() )
        {           
        	/*Se recorren los elementos disponibles de la agrupacion CenmanEmPlantillas.IdAgrupacion */
        	vecCenmanEmRondaElementos = CenmanInvAgrupInventario.search(
			object.getConnection(),
			"id_agrupacion=" + pCenmanEmPlantillas.getIdAgrupacion() + " " +
			"and flg_disponible='1'", "num_orden");   
        	
        	/*Si no es vacio, entonces recorra todo el grupo y llene los datos del objeto
        	  * pCenmanEmRondaElementos[]*/		
        	if (!vecCenmanEmRondaElementos.isEmpty())
        	{
        		
        		// Only elements flagged available ('1') in the template's grouping are taken,
        		// sorted by num_orden.
        		pCenmanEmRondaElementosRESULTADO = new CenmanEmRondaElementos[vecCenmanEmRondaElementos.size()];
        		 
        		for (int i = 0; i < vecCenmanEmRondaElementos.size(); i++)
        		{
        			/*Obtenemos el objeto de la lista*/
        			pCenmanInvAgrupInventario = (CenmanInvAgrupInventario)vecCenmanEmRondaElementos.elementAt(i);
        			
        			/*Crear el objeto CenmanOtElementos[i]*/
        			pCenmanEmRondaElementos = new CenmanEmRondaElementos();
        			
					/*Llenar todos los objetos correspondientes*/
					pCenmanEmRondaElementos.newId(conn);
					pCenmanEmRondaElementos.setCreateDate(new java.sql.Date((new Date()).getTime()));
					pCenmanEmRondaElementos.setUpdateDate(new java.sql.Date((new Date()).getTime()));
					pCenmanEmRondaElementos.setUpdateUser(String.valueOf(object.getSession().getUser().getId()));
					pCenmanEmRondaElementos.setUpdateProgram(this.getClass().getName());
					pCenmanEmRondaElementos.setIdRonda(pCenmanEmRondas.getIdRonda());
        			        			
        			/*Id del inventario*/
        			if( pCenmanInvAgrupInventario.isNullIdSecuencialInventario() )
        			{
        				pCenmanEmRondaElementos.setNullIdSecuencialInventario();
        			}
        			else
        			{
        				pCenmanEmRondaElementos.setIdSecuencialInventario(
        				pCenmanInvAgrupInventario.getIdSecuencialInventario());	
        			}
        			/*Id de elementos*/
        			if( pCenmanInvAgrupInventario.isNullIdSecuencialElementos() )
        			{
        				pCenmanEmRondaElementos.setNullIdSecuencialElementos();
        			}
        			else
        			{
        				pCenmanEmRondaElementos.setIdSecuencialElementos(
        				pCenmanInvAgrupInventario.getIdSecuencialElementos());	
        			}
        			
        			// Order is renumbered from 1 without gaps. Stored orders 10, 20 and 30 become
        			// 1, 2 and 3.
        			pCenmanEmRondaElementos.setNumOrden(i+1);
        			
        			/*Setar el objeto CenmanOtElementos[i] al cenmanOtElementos correspondiente*/
        			pCenmanEmRondaElementosRESULTADO[i] = pCenmanEmRondaElementos;
        		}        		
        	}        	
        }
        else /* Si existe CenmanEmPlantillas.IdSecuencialInventario*/
        {
        	// A template tied to one inventory item yields a single element with order 1. The
        	// grouping is not searched.
        	pCenmanEmRondaElementosRESULTADO = new CenmanEmRondaElementos[1];
        	pCenmanEmRondaElementos = new CenmanEmRondaElementos();
		
			/*Llenar todos los objetos correspondientes*/
			pCenmanEmRondaElementos.newId(conn);
			pCenmanEmRondaElementos.setCreateDate(new java.sql.Date((new Date()).getTime()));
			pCenmanEmRondaElementos.setUpdateDate(new java.sql.Date((new Date()).getTime()));
			pCenmanEmRondaElementos.setUpdateUser(String.valueOf(object.getSession().getUser().getId()));
			pCenmanEmRondaElementos.setUpdateProgram(this.getClass().getName());
			pCenmanEmRondaElementos.setIdRonda(pCenmanEmRondas.getIdRonda());
			
			/*Id del inventario*/
			if( pCenmanEmPlantillas.isNullIdSecuencialInventario() )
			{
				pCenmanEmRondaElementos.setNullIdSecuencialInventario();
			}
			else
			{
				pCenmanEmRondaElementos.setIdSecuencialInventario(
				pCenmanEmPlantillas.getIdSecuencialInventario());	
			}
			/*Id de elementos*/
			if( pCenmanEmPlantillas.isNullIdSecuencialElementos() )
			{
				pCenmanEmRondaElementos.setNullIdSecuencialElementos();
			}
			else
			{
				pCenmanEmRondaElementos.setIdSecuencialElementos(
				pCenmanEmPlantillas.getIdSecuencialElementos());	
			}
        	
        	pCenmanEmRondaElementos.setNumOrden(1L);
        
        	/*Setar el objeto CenmanOtElementos[0] al cenmanOtElementos correspondiente*/
        	pCenmanEmRondaElementosRESULTADO[0] = pCenmanEmRondaElementos;  
        	                   
        }                          
        return pCenmanEmRondaElementosRESULTADO;
    }
    

}
