/*
 * Propagates a main maintenance action's data to its associated actions, which share its
 * COD_ACCION_MTO, have a non-zero NUM_TAREA and are in the active state. For each one,
 * updateAssociatedVersion first copies the main action's fields onto it with updateDataVersion. It
 * then deletes the action's periodic, measure, counter and case generation rows, and rebuilds them
 * from the request object through the four updateGen*DataVersion methods. When versioning is
 * requested, versionatedAM first inserts a copy of the action with a new id, and the rebuilt
 * generation rows attach to that copy. The row that was read is then saved with updated generation
 * flags and, when versioning, the version state. All database work goes through the single
 * Connection passed in, in the order the loop calls it.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGenCaso;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGenContador;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGenMedida;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGenPeriod;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAccionMantenimiento;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Actualiza las acciones de mantenimiento asociadas a una accion principal
 * y sus datos de generacion (periodica, medida, contador y caso)
 *
 */
public class CenmanEmAccionMantenimientoVersionHelper
{
    /**
     * The private constants are pieces of the WHERE clause built in updateAssociatedVersion,
     * joined with no extra spaces except around AND.
     */
    private static final String _COD_ACCION_MTO = "COD_ACCION_MTO";
    private static final String _EQUAL = "=";
    /**
     * Holds a single quote, despite its name; it delimits the SQL string literals and is the
     * character doubled when escaping the action code.
     */
    private static final String _COMA = "'";
    private static final String _AND = " AND ";
    private static final String _NUM_TAREA = "NUM_TAREA";
    private static final String _DISTINCT = "<>";
    /**
     * Task number 0 is excluded by the search, so the main action's own row is never picked up as
     * one of its associated actions.
     */
    private static final int _NUM_TAREA_PPAL = 0;
    /**
     * Column compared against the active state code from CenManShared, so actions in any other
     * state are left untouched.
     */
    private static final String strCodEstado = "COD_ESTADO";

    /**
    * Actualiza en base de datos las acciones de mantenimiento asociadas
    * de un AM y, si se indica, las versiona
    *
    * @param conn Conexion.
    * @param cenmanEmAccionMantenimientoInsertGlobal Objeto con informacion de la accion
    *         de mantenimiento.
    * @param pCenmanEmAccionMantenimiento Objeto con informacion de la accion
    *         de mantenimiento
    * @param strUserId Identificador de usuario.
    * @exception BusinessRuleException propagada por las validaciones de los datos
    * @exception SQLException propagada por el acceso a base de datos
    */
    public static void updateAssociatedVersion( Connection conn,
        com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmAccionMantenimientoInsertRequest.InsertGlobal
            cenmanEmAccionMantenimientoInsertGlobal,
        CenmanEmAccionMantenimiento pCenmanEmAccionMantenimiento,
        java.lang.String strUserId, ResourceBundle resourceBundle
      , boolean actualizarVersionAsociadas
      , String strClassName
        )
        throws BusinessRuleException, java.sql.SQLException, isf.servlets.InvalidRequest,
            isf.servlets.InvalidResult, isf.persistence.GcgcCorruptedRegisterException,
            isf.servlets.MissingMandatoryFieldException, isf.servlets.InvalidValueFormatException,
            isf.util.GcqsQuerySystemException, DeviceException
    {
        // Datos temporales para cada una de las iteraciones en las cuales se
        // comprobara los datos de las AM asociadas
        CenmanEmAccionMantenimiento pCenmanEmMaintActReaded = null;
        // The empty Vector is replaced by the search result a few lines below.
        Vector vecAssociated = new Vector();
        // las comillas simples del codigo se duplican para el literal SQL
        String strWhere = _COD_ACCION_MTO + _EQUAL + _COMA
            + String.valueOf(pCenmanEmAccionMantenimiento.getCodAccionMto()).replace(_COMA, "''")
            + _COMA + _AND + _NUM_TAREA + _DISTINCT + _NUM_TAREA_PPAL + _AND + strCodEstado + _EQUAL + _COMA +
            CenManShared.getEmActiveStateMaintenanceAction() + _COMA;
        // variable que indica el loIdAccionMto anterior.
        Long loIdAccionMto = null;
        // realiza busqueda de las acciones de mantenimiento asociadas
        vecAssociated = CenmanEmAccionMantenimiento.search(conn, strWhere,
            null);
        // The size is read once, before the loop; an empty result means the method returns without
        // touching the database beyond the search. Example: the main action has code A'1, so after
        // the quote is doubled the clause is COD_ACCION_MTO='A''1' AND NUM_TAREA<>0 AND
        // COD_ESTADO='<active code>', and each matching row is processed in search order.
        int intNElementSize = vecAssociated.size();
        for( int i = 0; i < intNElementSize ; i++)
        {
            // Each element is an associated action as read from the database; the same object is
            // changed in memory and written back by update at the end of the iteration.
            pCenmanEmMaintActReaded = (CenmanEmAccionMantenimiento)vecAssociated.elementAt(i);
            // Starts as the id of the row that was read; the deletion below always uses this
            // original id, whether or not a new version is made.
            loIdAccionMto = new Long( pCenmanEmMaintActReaded.getIdAccionMto());
            // copia los datos de la AM principal en la asociada
            updateDataVersion( pCenmanEmAccionMantenimiento,
                pCenmanEmMaintActReaded, strUserId);

            // borra filas en tablas relacionadas con el AM (viejo)
            deleteRelationatedDataTable( conn, loIdAccionMto);
            //  setea los cambios realizados en tablas relacionadas con el AM
            
            if(actualizarVersionAsociadas) {
            	// Replaces the id with that of the newly inserted copy, so the generation rows
            	// built next belong to the new version; the old row keeps none, because its rows
            	// were deleted just above. versionatedAM copies the fields after updateDataVersion
            	// has run, so the copy already carries the main action's data.
            	loIdAccionMto = versionatedAM( conn, pCenmanEmMaintActReaded, strUserId, strClassName);
            }
            
            // Returns true only when the request holds exactly one periodic entry, in which case a
            // row is inserted for loIdAccionMto; the expiry date passed in is the one just copied
            // from the main action, so the date check uses the main action's expiry.
            boolean boFlg = updateGenPeriodDataVersion( loIdAccionMto,
                cenmanEmAccionMantenimientoInsertGlobal,
                strUserId, resourceBundle, conn,
                pCenmanEmMaintActReaded.getFecVencimiento());
            // The returned boolean overwrites the FlgGenPeriod value that updateDataVersion copied
            // from the main action, so the flag on this row follows the request's content rather
            // than the main action's stored flag.
            pCenmanEmMaintActReaded.setFlgGenPeriod( boFlg);
            // Same pattern for the measure entry, again checked against the copied expiry date; a
            // BusinessRuleException here stops the loop with earlier deletions and inserts already
            // issued on the connection.
            boFlg = updateGenMedidaDataVersion( loIdAccionMto,
                cenmanEmAccionMantenimientoInsertGlobal,
                strUserId, resourceBundle, conn,
                pCenmanEmMaintActReaded.getFecVencimiento());
            pCenmanEmMaintActReaded.setFlgGenMedida( boFlg);
            // The counter step takes no expiry date; besides inserting its own row it may update
            // the daily increase of other actions that use the same counter.
            boFlg = updateGenContadorDataVersion( loIdAccionMto,
                cenmanEmAccionMantenimientoInsertGlobal,
                strUserId, resourceBundle, conn);
            pCenmanEmMaintActReaded.setFlgGenContad( boFlg);
            // The case step validates its numeric values before inserting; counts other than one
            // leave no case row and a false flag.
            boFlg = updateGenCasoDataVersion( loIdAccionMto,
                cenmanEmAccionMantenimientoInsertGlobal,
                strUserId, resourceBundle, conn);
            pCenmanEmMaintActReaded.setFlgGenCaso( boFlg);
            
            // Only when a new version was inserted is the row that was read moved out of the
            // active state, leaving the new copy, which versionatedAM sets active, as the one the
            // next search will find.
            if(actualizarVersionAsociadas) {
	            // se coloca en Version la AM
	            pCenmanEmMaintActReaded.setCodEstado(
	                CenManShared.getEmVersionStateMaintenanceAction());
            }
	        
            // Writes back the copied fields, the four flags and possibly the new state; without
            // versioning this is the only write to the associated action row itself.
            pCenmanEmMaintActReaded.update(conn);
        }
    }


    /**
     * Builds a new action object field by field from the given row, gives it a new id and fresh
     * audit data, inserts it and returns its id. Each optional field mirrors the source: a null
     * source gives an explicit null on the copy, otherwise the value is copied. The state is
     * forced to active and the version number is the source's plus one.
     */
    private static Long versionatedAM( Connection conn, CenmanEmAccionMantenimiento pCenmanEmMaintActReaded,
		String strUserId, String strClassName) throws java.sql.SQLException, BusinessRuleException {
    	
        // A fresh object rather than the read one, so the original row and its id stay as they are
        // and are updated separately by the caller.
        CenmanEmAccionMantenimiento pCenmanEmAccionMantenimiento = new CenmanEmAccionMantenimiento();
        // The id is assigned here from the connection and must be set before insert, because the
        // caller attaches the generation rows to it.
        pCenmanEmAccionMantenimiento.newId(conn);
        // Create and update dates are both set to the current time; the source row's creation date
        // is not carried over, so the copy is dated as a new record.
        pCenmanEmAccionMantenimiento.setCreateDateExtended(
            new java.sql.Date( ( new java.util.Date()).getTime()));
        
        pCenmanEmAccionMantenimiento.setUpdateDateExtended(
            new java.sql.Date( ( new java.util.Date()).getTime()));
        // The same user id is recorded as both creator and last updater of the new version, and
        // the update program is the class name the caller passed.
        pCenmanEmAccionMantenimiento.setUpdateUser(strUserId);
        pCenmanEmAccionMantenimiento.setUpdateProgram(strClassName);
        pCenmanEmAccionMantenimiento.setCreateUser(strUserId);
        // The copy is inserted as active, whatever state the source row had; the caller moves the
        // source to the version state afterwards.
        pCenmanEmAccionMantenimiento.setCodEstado(
            com.cydenex.ocen.man.common.domain.CenManShared.getEmActiveStateMaintenanceAction());
        
        // From here each optional field is copied with its null marker, so an unset value in the
        // source does not become a default value in the copy.
        if(pCenmanEmMaintActReaded.isNullFecGenOt())
        	pCenmanEmAccionMantenimiento.setNullFecGenOt();
        else 
        	pCenmanEmAccionMantenimiento.setFecGenOt(pCenmanEmMaintActReaded.getFecGenOt());

        if(pCenmanEmMaintActReaded.isNullFlgTecLegal())
        	pCenmanEmAccionMantenimiento.setNullFlgTecLegal();
        else 
        	pCenmanEmAccionMantenimiento.setFlgTecLegal(pCenmanEmMaintActReaded.getFlgTecLegal());
        
        if(pCenmanEmMaintActReaded.isNullFlgAsociadas())
        	pCenmanEmAccionMantenimiento.setNullFlgAsociadas();
        else 
        	pCenmanEmAccionMantenimiento.setFlgAsociadas(pCenmanEmMaintActReaded.getFlgAsociadas());
        
        if(pCenmanEmMaintActReaded.isNullDiasMaxInicio())
        	pCenmanEmAccionMantenimiento.setNullDiasMaxInicio();
        else 
        	pCenmanEmAccionMantenimiento.setDiasMaxInicio(pCenmanEmMaintActReaded.getDiasMaxInicio());
        
        if(pCenmanEmMaintActReaded.isNullFecEntVigor())
        	pCenmanEmAccionMantenimiento.setNullFecEntVigor();
        else 
        	pCenmanEmAccionMantenimiento.setFecEntVigor(pCenmanEmMaintActReaded.getFecEntVigor());
        
        if(pCenmanEmMaintActReaded.isNullCodServEjec())
        	pCenmanEmAccionMantenimiento.setNullCodServEjec();
        else 
        	pCenmanEmAccionMantenimiento.setCodServEjec(pCenmanEmMaintActReaded.getCodServEjec());
        
        if(pCenmanEmMaintActReaded.isNullDesTrabajo())
        	pCenmanEmAccionMantenimiento.setNullDesTrabajo();
        else 
        	pCenmanEmAccionMantenimiento.setDesTrabajo(pCenmanEmMaintActReaded.getDesTrabajo());
        
        if(pCenmanEmMaintActReaded.isNullDiasMaxFinal())
        	pCenmanEmAccionMantenimiento.setNullDiasMaxFinal();
        else 
        	pCenmanEmAccionMantenimiento.setDiasMaxFinal(pCenmanEmMaintActReaded.getDiasMaxFinal());
        
        if(pCenmanEmMaintActReaded.isNullDiasRetrRoj())
        	pCenmanEmAccionMantenimiento.setNullDiasRetrRoj();
        else 
        	pCenmanEmAccionMantenimiento.setDiasRetrRoj(pCenmanEmMaintActReaded.getDiasRetrRoj());
        
        // The action code is copied, so the new version matches the same COD_ACCION_MTO search
        // that found the source.
        if(pCenmanEmMaintActReaded.isNullCodAccionMto())
        	pCenmanEmAccionMantenimiento.setNullCodAccionMto();
        else 
        	pCenmanEmAccionMantenimiento.setCodAccionMto(pCenmanEmMaintActReaded.getCodAccionMto());
        
        if(pCenmanEmMaintActReaded.isNullObservaciones())
        	pCenmanEmAccionMantenimiento.setNullObservaciones();
        else 
        	pCenmanEmAccionMantenimiento.setObservaciones(pCenmanEmMaintActReaded.getObservaciones());
        
        if(pCenmanEmMaintActReaded.isNullCodContratista())
        	pCenmanEmAccionMantenimiento.setNullCodContratista();
        else 
        	pCenmanEmAccionMantenimiento.setCodContratista(pCenmanEmMaintActReaded.getCodContratista());
        
        if(pCenmanEmMaintActReaded.isNullIdReglamento())
        	pCenmanEmAccionMantenimiento.setNullIdReglamento();
        else 
        	pCenmanEmAccionMantenimiento.setIdReglamento(pCenmanEmMaintActReaded.getIdReglamento());
        
        if(pCenmanEmMaintActReaded.isNullIdTipoTbjo())
        	pCenmanEmAccionMantenimiento.setNullIdTipoTbjo();
        else 
        	pCenmanEmAccionMantenimiento.setIdTipoTbjo(pCenmanEmMaintActReaded.getIdTipoTbjo());
        
        if(pCenmanEmMaintActReaded.isNullFlgCarencia())
        	pCenmanEmAccionMantenimiento.setNullFlgCarencia();
        else 
        	pCenmanEmAccionMantenimiento.setFlgCarencia(pCenmanEmMaintActReaded.getFlgCarencia());
        
        if(pCenmanEmMaintActReaded.isNullHrsDuracion())
        	pCenmanEmAccionMantenimiento.setNullHrsDuracion();
        else 
        	pCenmanEmAccionMantenimiento.setHrsDuracion(pCenmanEmMaintActReaded.getHrsDuracion());
        
        if(pCenmanEmMaintActReaded.isNullFlgDescargo())
        	pCenmanEmAccionMantenimiento.setNullFlgDescargo();
        else 
        	pCenmanEmAccionMantenimiento.setFlgDescargo(pCenmanEmMaintActReaded.getFlgDescargo());
        
        if(pCenmanEmMaintActReaded.isNullCodPrioridad())
        	pCenmanEmAccionMantenimiento.setNullCodPrioridad();
        else 
        	pCenmanEmAccionMantenimiento.setCodPrioridad(pCenmanEmMaintActReaded.getCodPrioridad());
        
        if(pCenmanEmMaintActReaded.isNullTipoAislam())
        	pCenmanEmAccionMantenimiento.setNullTipoAislam();
        else 
        	pCenmanEmAccionMantenimiento.setTipoAislam(pCenmanEmMaintActReaded.getTipoAislam());
        
        if(pCenmanEmMaintActReaded.isNullIdPedido())
        	pCenmanEmAccionMantenimiento.setNullIdPedido();
        else 
        	pCenmanEmAccionMantenimiento.setIdPedido(pCenmanEmMaintActReaded.getIdPedido());
        
        if(pCenmanEmMaintActReaded.isNullIdResponsable())
        	pCenmanEmAccionMantenimiento.setNullIdResponsable();
        else 
        	pCenmanEmAccionMantenimiento.setIdResponsable(pCenmanEmMaintActReaded.getIdResponsable());
        
        if(pCenmanEmMaintActReaded.isNullCodEquipoTbjo())
        	pCenmanEmAccionMantenimiento.setNullCodEquipoTbjo();
        else 
        	pCenmanEmAccionMantenimiento.setCodEquipoTbjo(pCenmanEmMaintActReaded.getCodEquipoTbjo());
        
        if(pCenmanEmMaintActReaded.isNullIdGrupoRelac())
        	pCenmanEmAccionMantenimiento.setNullIdGrupoRelac();
        else 
        	pCenmanEmAccionMantenimiento.setIdGrupoRelac(pCenmanEmMaintActReaded.getIdGrupoRelac());
        
        if(pCenmanEmMaintActReaded.isNullDiasRetrAma())
        	pCenmanEmAccionMantenimiento.setNullDiasRetrAma();
        else 
        	pCenmanEmAccionMantenimiento.setDiasRetrAma(pCenmanEmMaintActReaded.getDiasRetrAma());
        
        if(pCenmanEmMaintActReaded.isNullCodGrupoTec())
        	pCenmanEmAccionMantenimiento.setNullCodGrupoTec();
        else 
        	pCenmanEmAccionMantenimiento.setCodGrupoTec(pCenmanEmMaintActReaded.getCodGrupoTec());
        
        if(pCenmanEmMaintActReaded.isNullDesTrabajoX())
        	pCenmanEmAccionMantenimiento.setNullDesTrabajoX();
        else 
        	pCenmanEmAccionMantenimiento.setDesTrabajoX(pCenmanEmMaintActReaded.getDesTrabajoX());
        
        // The task number is copied too; since the source was selected with NUM_TAREA<>0, the copy
        // is also treated as an associated action rather than the main one.
        if(pCenmanEmMaintActReaded.isNullNumTarea())
        	pCenmanEmAccionMantenimiento.setNullNumTarea();
        else 
        	pCenmanEmAccionMantenimiento.setNumTarea(pCenmanEmMaintActReaded.getNumTarea());
        
        if(pCenmanEmMaintActReaded.isNullIdNodoGestion())
        	pCenmanEmAccionMantenimiento.setNullIdNodoGestion();
        else 
        	pCenmanEmAccionMantenimiento.setIdNodoGestion(pCenmanEmMaintActReaded.getIdNodoGestion());
        
        if(pCenmanEmMaintActReaded.isNullIdNodoConexion())
        	pCenmanEmAccionMantenimiento.setNullIdNodoConexion();
        else 
        	pCenmanEmAccionMantenimiento.setIdNodoConexion(pCenmanEmMaintActReaded.getIdNodoConexion());
        
        if(pCenmanEmMaintActReaded.isNullIdPlanta())
        	pCenmanEmAccionMantenimiento.setNullIdPlanta();
        else 
        	pCenmanEmAccionMantenimiento.setIdPlanta(pCenmanEmMaintActReaded.getIdPlanta());
        
        if(pCenmanEmMaintActReaded.isNullIdSecuencialEmpresa())
        	pCenmanEmAccionMantenimiento.setNullIdSecuencialEmpresa();
        else 
        	pCenmanEmAccionMantenimiento.setIdSecuencialEmpresa(pCenmanEmMaintActReaded.getIdSecuencialEmpresa());
        
        if(pCenmanEmMaintActReaded.isNullTipoActuacion())
        	pCenmanEmAccionMantenimiento.setNullTipoActuacion();
        else 
        	pCenmanEmAccionMantenimiento.setTipoActuacion(pCenmanEmMaintActReaded.getTipoActuacion());
        
        if(pCenmanEmMaintActReaded.isNullFlgInstruccSegur())
        	pCenmanEmAccionMantenimiento.setNullFlgInstruccSegur();
        else 
        	pCenmanEmAccionMantenimiento.setFlgInstruccSegur(pCenmanEmMaintActReaded.getFlgInstruccSegur());
      
        if(pCenmanEmMaintActReaded.isNullFlgOtPlan())
        	pCenmanEmAccionMantenimiento.isNullFlgOtPlan();
        else 
        	pCenmanEmAccionMantenimiento.setFlgOtPlan(pCenmanEmMaintActReaded.getFlgOtPlan());

        // la nueva version incrementa el numero de version
        pCenmanEmAccionMantenimiento.setNumVersion(pCenmanEmMaintActReaded.getNumVersion() + 1);
        
        if(pCenmanEmMaintActReaded.isNullCalendarDayType())
        	pCenmanEmAccionMantenimiento.isNullCalendarDayType();
        else 
        	pCenmanEmAccionMantenimiento.setCalendarDayType(pCenmanEmMaintActReaded.getCalendarDayType());
        
        if(pCenmanEmMaintActReaded.isNullFlgCalendar())
        	pCenmanEmAccionMantenimiento.setNullFlgCalendar();
        else 
        	pCenmanEmAccionMantenimiento.setFlgCalendar(pCenmanEmMaintActReaded.getFlgCalendar());
        
        if(pCenmanEmMaintActReaded.isNullIdSecuencialInventario())
        	pCenmanEmAccionMantenimiento.setNullIdSecuencialInventario();
        else 
        	pCenmanEmAccionMantenimiento.setIdSecuencialInventario(pCenmanEmMaintActReaded.getIdSecuencialInventario());
        
        if(pCenmanEmMaintActReaded.isNullIdSecuencialElementos())
        	pCenmanEmAccionMantenimiento.setNullIdSecuencialElementos();
        else 
        	pCenmanEmAccionMantenimiento.setIdSecuencialElementos(pCenmanEmMaintActReaded.getIdSecuencialElementos());
        
        if(pCenmanEmMaintActReaded.isNullIdAgrupacion())
        	pCenmanEmAccionMantenimiento.setNullIdAgrupacion();
        else 
        	pCenmanEmAccionMantenimiento.setIdAgrupacion(pCenmanEmMaintActReaded.getIdAgrupacion());
        
        if(pCenmanEmMaintActReaded.isNullFlgFisicoFunc())
        	pCenmanEmAccionMantenimiento.setNullFlgFisicoFunc();
        else 
        	pCenmanEmAccionMantenimiento.setFlgFisicoFunc(pCenmanEmMaintActReaded.getFlgFisicoFunc());
        
        if(pCenmanEmMaintActReaded.isNullFecEntVigor())
        	pCenmanEmAccionMantenimiento.setNullFecEntVigor();
        else 
        	pCenmanEmAccionMantenimiento.setFecEntVigor(pCenmanEmMaintActReaded.getFecEntVigor());
        
        if(pCenmanEmMaintActReaded.isNullFecVencimiento())
        	pCenmanEmAccionMantenimiento.setNullFecVencimiento();
        else 
        	pCenmanEmAccionMantenimiento.setFecVencimiento(pCenmanEmMaintActReaded.getFecVencimiento());
        
        if(pCenmanEmMaintActReaded.isNullCodCondicOp())
        	pCenmanEmAccionMantenimiento.setNullCodCondicOp();
        else 
        	pCenmanEmAccionMantenimiento.setCodCondicOp(pCenmanEmMaintActReaded.getCodCondicOp());
        
        if(pCenmanEmMaintActReaded.isNullIdCondicGen())
        	pCenmanEmAccionMantenimiento.setNullIdCondicGen();
        else 
        	pCenmanEmAccionMantenimiento.setIdCondicGen(pCenmanEmMaintActReaded.getIdCondicGen());
        
        if(pCenmanEmMaintActReaded.isNullCodPrioridad())
        	pCenmanEmAccionMantenimiento.setNullCodPrioridad();
        else 
        	pCenmanEmAccionMantenimiento.setCodPrioridad(pCenmanEmMaintActReaded.getCodPrioridad());
        
        if(pCenmanEmMaintActReaded.isNullIdTipoTbjo())
        	pCenmanEmAccionMantenimiento.setNullIdTipoTbjo();
        else 
        	pCenmanEmAccionMantenimiento.setIdTipoTbjo(pCenmanEmMaintActReaded.getIdTipoTbjo());
        
        if(pCenmanEmMaintActReaded.isNullTipoActualiz())
        	pCenmanEmAccionMantenimiento.setNullTipoActualiz();
        else 
        	pCenmanEmAccionMantenimiento.setTipoActualiz(pCenmanEmMaintActReaded.getTipoActualiz());
        
        // These flags take the values currently on the source object, which at this point are the
        // ones updateDataVersion copied from the main action, not the booleans the caller sets
        // afterwards on the source row.
        if(pCenmanEmMaintActReaded.isNullFlgGenPeriod())
        	pCenmanEmAccionMantenimiento.setNullFlgGenPeriod();
        else 
        	pCenmanEmAccionMantenimiento.setFlgGenPeriod(pCenmanEmMaintActReaded.getFlgGenPeriod());
        
        if(pCenmanEmMaintActReaded.isNullFlgGenMedida())
        	pCenmanEmAccionMantenimiento.setNullFlgGenMedida();
        else 
        	pCenmanEmAccionMantenimiento.setFlgGenMedida(pCenmanEmMaintActReaded.getFlgGenMedida());
        
        if(pCenmanEmMaintActReaded.isNullFlgGenContad())
        	pCenmanEmAccionMantenimiento.setNullFlgGenContad();
        else 
        	pCenmanEmAccionMantenimiento.setFlgGenContad(pCenmanEmMaintActReaded.getFlgGenContad());
        
        if(pCenmanEmMaintActReaded.isNullFlgGenCaso())
        	pCenmanEmAccionMantenimiento.setNullFlgGenCaso();
        else 
        	pCenmanEmAccionMantenimiento.setFlgGenCaso(pCenmanEmMaintActReaded.getFlgGenCaso());
        
        if(pCenmanEmMaintActReaded.isNullDiasAdelanto())
        	pCenmanEmAccionMantenimiento.setNullDiasAdelanto();
        else 
        	pCenmanEmAccionMantenimiento.setDiasAdelanto(pCenmanEmMaintActReaded.getDiasAdelanto());
        
        if(pCenmanEmMaintActReaded.isNullFecLimiteGen())
        	pCenmanEmAccionMantenimiento.setNullFecLimiteGen();
        else 
        	pCenmanEmAccionMantenimiento.setFecLimiteGen(pCenmanEmMaintActReaded.getFecLimiteGen());
        
        if(pCenmanEmMaintActReaded.isNullFecProximaGen())
        	pCenmanEmAccionMantenimiento.setNullFecProximaGen();
        else 
        	pCenmanEmAccionMantenimiento.setFecProximaGen(pCenmanEmMaintActReaded.getFecProximaGen());
        
        if(pCenmanEmMaintActReaded.isNullIdReglamento())
        	pCenmanEmAccionMantenimiento.setNullIdReglamento();
        else 
        	pCenmanEmAccionMantenimiento.setIdReglamento(pCenmanEmMaintActReaded.getIdReglamento());
        
        // The insert must happen before the generation rows are written, because those rows
        // reference this id.
        pCenmanEmAccionMantenimiento.insert(conn);
        // Example: a source with version number 3 yields an inserted copy with version 4 and a new
        // id, which becomes the loIdAccionMto used for the generation rows.
        return new Long( pCenmanEmAccionMantenimiento.getIdAccionMto());
	}


	/**
    * Se borran las filas de las tablas relacionadas con el AM. se borra antes
    * para realizar las validaciones y codificar metodos posteriores que actualicen
    * las otras tuplas
    *
    * @param conn Conexion.
    * @param loIdAccionMto Identificador de la accion de mantenimiento
    * @exception SQLException propagada por el acceso a base de datos
    */
    static void deleteRelationatedDataTable( Connection conn, Long loIdAccionMto)
        throws isf.persistence.GcgcCorruptedRegisterException, SQLException
    {
        // objetos tablas relacionadas para borrar las tuplas
        CenmanEmAcMtoGenPeriod pCenmanEmAcMtoGenPeriod = null;
        // Reads every generation row of the four kinds that references the given action id, then
        // deletes each one in turn, so that the caller can insert fresh rows afterwards without
        // duplicating the old ones.
        CenmanEmAcMtoGenMedida pCenmanEmAcMtoGenMedida = null;
        CenmanEmAcMtoGenContador pCenmanEmAcMtoGenContador = null;
        CenmanEmAcMtoGenCaso pCenmanEmAcMtoGenCaso = null;
        // objetos vectores para hallar los datos que vamos a borrar
        Vector vecCenmanPeriodica = new Vector();
        // Each search filters on id_accion_mto with the numeric id appended directly, for example
        // id_accion_mto=57, and no ordering is requested; all four searches run before any delete.
        Vector vecCenmanMedida = new Vector();
        Vector vecCenmanContador = new Vector();
        Vector vecCenmanCaso = new Vector();

        // busquedas de las tuplas en las tablas relacionadas
        // Periodica
        vecCenmanPeriodica = CenmanEmAcMtoGenPeriod.search( conn,
            "id_accion_mto=" + loIdAccionMto.longValue(), "");
        // Medida
        vecCenmanMedida = CenmanEmAcMtoGenMedida.search( conn,
            "id_accion_mto=" + loIdAccionMto.longValue(), "");
        // Contador
        vecCenmanContador = CenmanEmAcMtoGenContador.search( conn,
            "id_accion_mto=" + loIdAccionMto.longValue(), "");
        // Caso
        vecCenmanCaso = CenmanEmAcMtoGenCaso.search( conn,
            "id_accion_mto=" + loIdAccionMto.longValue(), "");

        // borra las tuplas de las tablas de procesos de generacion
        // generacion periodica
        if( !vecCenmanPeriodica.isEmpty())
        {
			// The emptiness check only guards the loop; with no matching rows nothing is deleted
			// and no error is raised.
			for(int intCont = 0;
            intCont < vecCenmanPeriodica.size(); intCont++ )
            {
				// Each element is cast to the row type of the table searched; a row is deleted one
				// at a time through its own delete call on the same connection.
				pCenmanEmAcMtoGenPeriod =
                    (CenmanEmAcMtoGenPeriod)vecCenmanPeriodica.elementAt(intCont);
                // A failed delete throws SQLException and leaves the remaining rows of this and
                // the following tables undeleted.
                pCenmanEmAcMtoGenPeriod.delete(conn);
            }
        }
        // generacion por medida
        if( !vecCenmanMedida.isEmpty())
        {
			// Measure-based generation rows are handled exactly like the periodic ones, using
			// their own searched list.
			for(int intCont = 0;
            intCont < vecCenmanMedida.size(); intCont++ )
            {
                pCenmanEmAcMtoGenMedida =
                    (CenmanEmAcMtoGenMedida)vecCenmanMedida.elementAt(intCont);
                // Deletes the measure row for the old id before updateGenMedidaDataVersion may
                // insert a new one.
                pCenmanEmAcMtoGenMedida.delete(conn);
            }
        }
        // generacion por contador
        if( !vecCenmanContador.isEmpty())
        {
			// Counter-based generation rows for the same action id are removed next.
			for(int intCont = 0;
            intCont < vecCenmanContador.size(); intCont++ )
            {
                pCenmanEmAcMtoGenContador =
                    (CenmanEmAcMtoGenContador)vecCenmanContador.elementAt(intCont);
                // Only this action's counter rows are deleted; rows of other actions using the
                // same counter are left in place.
                pCenmanEmAcMtoGenContador.delete(conn);
            }
        }
        // generacion por caso
        if( !vecCenmanCaso.isEmpty())
        {
			// Case-based generation rows are the last of the four kinds removed.
			for(int intCont = 0;
            intCont < vecCenmanCaso.size(); intCont++ )
            {
                pCenmanEmAcMtoGenCaso =
                    (CenmanEmAcMtoGenCaso)vecCenmanCaso.elementAt(intCont);
                // After this loop no generation row of any kind references the given id, provided
                // every delete succeeded.
                pCenmanEmAcMtoGenCaso.delete(conn);
            }
        }
    }

    /**
    * valida e inserta los datos de Generacion Periodica de la version
    *
    * @param loIdAccionMto Identificador unico de accion de mantenimiento
    * @param cenmanEmAccionMantenimientoInsertGlobal Deviene de gbr
    * @param strUserId Identificador de modificador/creador
    * @param resourceBundle mensajes de servlet
    * @param conn conexion a bd
    * @Exception InvalidRequest Definida en Consulta de datos de vacio
    * @Exception BusinessRuleException Definida en insercion de datos
    * @Exception SQLException
    * @return boolean true si existe tupla periodica y se inserto,
    * false si no existe
    */
    static boolean updateGenPeriodDataVersion( Long loIdAccionMto,
        com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmAccionMantenimientoInsertRequest.InsertGlobal
            cenmanEmAccionMantenimientoInsertGlobal,
        java.lang.String strUserId, ResourceBundle resourceBundle, Connection conn,
        java.util.Date dateFecVencimiento)
        throws isf.servlets.InvalidRequest, BusinessRuleException, java.sql.SQLException
    {
        // Stays false unless the request holds exactly one periodic entry; zero or several entries
        // insert nothing and report false.
        boolean boIsPeriodica = false;
        // Holds the request's periodic entry once it is read; it is not touched when the count is
        // not one.
        com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmAccionMantenimientoInsertRequest.InsertGlobal.Periodica
            cenmanEmAcMtoGenPeriodica = null;
        // obtenemos el objeto periodico
        int intNElementSize = cenmanEmAccionMantenimientoInsertGlobal.getPeriodicaCount();
        // si hay periodica entonces se consulta sus datos
        if( intNElementSize == 1)
        {
            // The flag is set before validation, but a failed check throws, so a true value is
            // only returned after a successful insert.
            boIsPeriodica = true;
            // se consulta el elemento periodica existente
            cenmanEmAcMtoGenPeriodica = cenmanEmAccionMantenimientoInsertGlobal.getPeriodica( 0);
            // instancia el objeto retorna el nombre del paquete.clase
            CenmanEmAccionMantenimientoVersionHelper cenmanEmAccionMantenimientoVersionHelper =
                new CenmanEmAccionMantenimientoVersionHelper();
            // Gives the fully qualified name of this helper class, recorded as the update program
            // of the inserted row.
            String strClassName = cenmanEmAccionMantenimientoVersionHelper.getClass().getName();
            // tomamos los datos de la accion de mantenimiento en pagina
            java.util.Date dateFecReferencia = cenmanEmAcMtoGenPeriodica.getFecReferencia();
            // All five values come from the request entry, not from the database, and any of them
            // may be null.
            String strUndPeriodo = cenmanEmAcMtoGenPeriodica.getUndPeriodo();
            java.util.Date dateFecProxGen = cenmanEmAcMtoGenPeriodica.getFecProxGen();
            Long loCanPeriodo = cenmanEmAcMtoGenPeriodica.getCanPeriodo();
            // The next-generation check just above compares against the expiry date passed by the
            // caller; when either date is null the check is skipped. Example: a next generation
            // one day after expiry throws with code -100.
            Long loValIntInhiPeriod = cenmanEmAcMtoGenPeriodica.getValIntInhi();

            // se realizan las comprobaciones sobre las fechas
            // La fecha de proxima generacion no puede ser posterior a la de vencimiento
            if( (dateFecProxGen != null) && (dateFecVencimiento != null)
                && ( dateFecProxGen.after(dateFecVencimiento)) )
                throw new BusinessRuleException( resourceBundle.getString(
                "ErrorMaintActionFecProxFecVencInc"), -100);

            // A negative inhibition interval is rejected; zero or null passes. Both checks run
            // before any row is built, so a failure inserts nothing.
            if( (loValIntInhiPeriod != null) && ( loValIntInhiPeriod < 0) )
                throw new BusinessRuleException( resourceBundle.getString(
                "ErrorMaintActionIntInhPerInc"), -100);

            // se crea el objeto CenmanEmAcMtoGenPeriod
            CenmanEmAcMtoGenPeriod pCenmanEmAcMtoGenPeriod = new CenmanEmAcMtoGenPeriod();
            // The new row is linked to the given id, which is either the associated action's own
            // id or the id of its new version.
            pCenmanEmAcMtoGenPeriod.setIdAccionMto( loIdAccionMto);
            // Create and update dates are set to the current time; the create user is not set on
            // this row, only the update user and program.
            pCenmanEmAcMtoGenPeriod.setCreateDateExtended(new java.sql.Date(
                ( new java.util.Date()).getTime()));
            pCenmanEmAcMtoGenPeriod.setUpdateDateExtended(new java.sql.Date(
                ( new java.util.Date()).getTime()));
            pCenmanEmAcMtoGenPeriod.setUpdateUser(strUserId);
            // Each optional value is then stored either as an explicit null or as its value, with
            // java.util.Date values converted to java.sql.Date through their millisecond time.
            pCenmanEmAcMtoGenPeriod.setUpdateProgram(strClassName);
            // para los demas datos
            // fecha referencia
            if( null == dateFecReferencia)
                pCenmanEmAcMtoGenPeriod.setNullFecReferencia();
            else
                pCenmanEmAcMtoGenPeriod.setFecReferencia(new java.sql.Date(
                    dateFecReferencia.getTime()));
            // periodo de generacion
            if( null == strUndPeriodo)
                pCenmanEmAcMtoGenPeriod.setNullUndPeriodo();
            else
                pCenmanEmAcMtoGenPeriod.setUndPeriodo( strUndPeriodo);
            // dateFecProxGen generacion
            if( null == dateFecProxGen)
                pCenmanEmAcMtoGenPeriod.setNullFecProxGen();
            else
                pCenmanEmAcMtoGenPeriod.setFecProxGen(new java.sql.Date(
                    dateFecProxGen.getTime()));
            // cantidad de periodos
            if( null == loCanPeriodo)
                pCenmanEmAcMtoGenPeriod.setNullCanPeriodo();
            else
                pCenmanEmAcMtoGenPeriod.setCanPeriodo( loCanPeriodo);
            // intervalo de inhibicion
            if( null == loValIntInhiPeriod)
                pCenmanEmAcMtoGenPeriod.setNullValIntInhi();
            else
                pCenmanEmAcMtoGenPeriod.setValIntInhi( loValIntInhiPeriod);
            // cargar los datos en la bd
            pCenmanEmAcMtoGenPeriod.insert( conn);
        }
        else
        {
            // no existe tupla de periodica
            boIsPeriodica = false;
        }
        // retornamos el estado de la insercion
        return boIsPeriodica;
    }

    /**
    * valida e inserta los datos de Generacion por Medida de la version
    *
    * @param loIdAccionMto Identificador unico de accion de mantenimiento
    * @param cenmanEmAccionMantenimientoInsertGlobal IGBR
    * @param strUserId Identificador de usuario
    * @param resourceBundle mensajes de servlet
    * @param conn Conexion
    * @Exception InvalidRequest Definida en Consulta de datos de vacio
    * @Exception BusinessRuleException Definida en insercion de datos
    * @Exception SQLException
    *
    * @return boolean
    */
    static boolean updateGenMedidaDataVersion( Long loIdAccionMto,
        com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmAccionMantenimientoInsertRequest.InsertGlobal
            cenmanEmAccionMantenimientoInsertGlobal,
        java.lang.String strUserId, ResourceBundle resourceBundle, Connection conn,
        java.util.Date dateFecVencimiento)
        throws java.sql.SQLException, isf.servlets.InvalidRequest, BusinessRuleException
    {
        // Stays false unless the request holds exactly one measure entry, in which case exactly
        // one measure row is inserted for the given id.
        boolean boIsMedida = false;
        com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmAccionMantenimientoInsertRequest.InsertGlobal.Medida
            cenmanEmAcMtoGenMedida = null;
        // obtenemos el objeto medida
        int intNElementSize = cenmanEmAccionMantenimientoInsertGlobal.getMedidaCount();
        // si hay medida entonces se consulta sus datos
        if( intNElementSize == 1)
        {
            // Set before the checks; a failed check throws instead of returning, so true always
            // follows a completed insert.
            boIsMedida = true;
            // se consulta el elemento medida existente
            cenmanEmAcMtoGenMedida = cenmanEmAccionMantenimientoInsertGlobal.getMedida( 0);
            // instancia el objeto retorna el nombre del paquete.clase
            CenmanEmAccionMantenimientoVersionHelper cenmanEmAccionMantenimientoVersionHelper =
                new CenmanEmAccionMantenimientoVersionHelper();
            // The fully qualified name of this class becomes the update program of the measure
            // row.
            String strClassName = cenmanEmAccionMantenimientoVersionHelper.getClass().getName();
            // tomamos los datos de la accion de mantenimiento en pagina
            java.util.Date dateFecProxGenMedidas = cenmanEmAcMtoGenMedida.getFecProxGen();
            String strOperador = cenmanEmAcMtoGenMedida.getOperador();
            Long loCodMedida = cenmanEmAcMtoGenMedida.getCodMedida();
            // The request's reference value is what later goes into the row's ValMedida field.
            Double doValReferenciaMed = cenmanEmAcMtoGenMedida.getValReferencia();

            // la fecha siguiente generacion no puede ser posterior a la fecha vencimiento
            if( (dateFecProxGenMedidas != null) && (dateFecVencimiento != null)
                && ( dateFecProxGenMedidas.after(dateFecVencimiento)) )
                throw new BusinessRuleException( resourceBundle.getString(
                "ErrorMaintActionProxVenc"), -100);

            // se crea el objeto CenmanEmAcMtoGenMedida
            CenmanEmAcMtoGenMedida pCenmanEmAcMtoGenMedida = new CenmanEmAcMtoGenMedida();
            // Only the next-generation date is validated, against the caller's expiry date and
            // only when both are present; operator and measure code are stored as given.
            pCenmanEmAcMtoGenMedida.setIdAccionMto( loIdAccionMto);
            pCenmanEmAcMtoGenMedida.setCreateDateExtended(new java.sql.Date(
                ( new java.util.Date()).getTime()));
            pCenmanEmAcMtoGenMedida.setUpdateDateExtended(new java.sql.Date(
                ( new java.util.Date()).getTime()));
            pCenmanEmAcMtoGenMedida.setUpdateUser( strUserId);
            pCenmanEmAcMtoGenMedida.setUpdateProgram( strClassName);
            // para los datos opcionales respectivos
            // fecha siguiente
            if( null == dateFecProxGenMedidas)
                pCenmanEmAcMtoGenMedida.setNullFecProxGen();
            else
                pCenmanEmAcMtoGenMedida.setFecProxGen(new java.sql.Date(
                    dateFecProxGenMedidas.getTime()));
            // Operador generacion
            if( null == strOperador)
                pCenmanEmAcMtoGenMedida.setNullOperador();
            else
                pCenmanEmAcMtoGenMedida.setOperador( strOperador);
            // Medida
            if( null == loCodMedida)
                pCenmanEmAcMtoGenMedida.setNullCodMedida();
            else
                pCenmanEmAcMtoGenMedida.setCodMedida( loCodMedida);
            // Valor referencia
            if( null == doValReferenciaMed)
                pCenmanEmAcMtoGenMedida.setValMedida( 0.0);
            else
                pCenmanEmAcMtoGenMedida.setValMedida( doValReferenciaMed);
            // cargar los datos en la bd
            pCenmanEmAcMtoGenMedida.insert( conn);
        }
        else
        {
            // no existe tupla de medida
            boIsMedida = false;
        }
        // A null reference value is stored as 0.0 rather than as null, unlike the other optional
        // fields of this row.
        return boIsMedida;
    }

    /**
    * valida e inserta los datos de Generacion por Contador de la version
    *
    * @param loIdAccionMto
    * @param cenmanEmAccionMantenimientoInsertGlobal
    * @param strUserId
    * @param resourceBundle mensajes de servlet
    * @param conn
    * @Exception InvalidRequest Definida en Consulta de datos de vacio
    * @Exception BusinessRuleException Definida en insercion de datos
    * @Exception SQLException
    * @Exception GcgcCorruptedRegisterException
    *
    * @return boolean
    */
    static boolean updateGenContadorDataVersion( Long loIdAccionMto,
        com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmAccionMantenimientoInsertRequest.InsertGlobal
            cenmanEmAccionMantenimientoInsertGlobal,
        java.lang.String strUserId, ResourceBundle resourceBundle, Connection conn)
        throws isf.servlets.InvalidRequest, BusinessRuleException, java.sql.SQLException,
            isf.persistence.GcgcCorruptedRegisterException
    {
        // Stays false unless the request holds exactly one counter entry; only then is a counter
        // row inserted and, possibly, other actions' counter rows updated.
        boolean boIsContador = false;
        com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmAccionMantenimientoInsertRequest.InsertGlobal.Contador
            cenmanEmAcMtoGenContador = null;
        // obtenemos el objeto contador
        int intNElementSize = cenmanEmAccionMantenimientoInsertGlobal.getContadorCount();
        // si hay contador entonces se consulta sus datos
        if( intNElementSize == 1)
        {
            // Set before the checks, but a failed check throws, so the returned true means the
            // insert was reached.
            boIsContador = true;
            // se consulta el elemento contador existente
            cenmanEmAcMtoGenContador = cenmanEmAccionMantenimientoInsertGlobal.getContador( 0);
            // instancia el objeto retorna el nombre del paquete.clase
            CenmanEmAccionMantenimientoVersionHelper cenmanEmAccionMantenimientoVersionHelper =
                new CenmanEmAccionMantenimientoVersionHelper();
            String strClassName = cenmanEmAccionMantenimientoVersionHelper.getClass().getName();
            // tomamos los datos de la accion de mantenimiento en pagina
            Double doValIntervalo = cenmanEmAcMtoGenContador.getValIntervalo();
            Double doValProxGen = cenmanEmAcMtoGenContador.getValProxGen();
            Double doValUltGen = cenmanEmAcMtoGenContador.getValUltGen();
            // The counter code read here is also used below to find other actions that share the
            // same counter.
            Long loCodContador = cenmanEmAcMtoGenContador.getCodContador();
            Long loValIntInhiCont = cenmanEmAcMtoGenContador.getValIntInhi();
            Double doValReferencia = cenmanEmAcMtoGenContador.getValReferencia();
            // The daily increase, when present, is applied not only to this row but to every other
            // counter row with the same counter code.
            Double doDailyMeter = cenmanEmAcMtoGenContador.getDailyMeterIncrease();
            // Se valida el intervalo de inhibicion
            if( (loValIntInhiCont != null) && (loValIntInhiCont < 0) )
                throw new BusinessRuleException( resourceBundle.getString(
                "ErrorMaintActionIntInhContInc"), -100);
            // se crea el objeto CenmanEmAcMtoGenContador
            CenmanEmAcMtoGenContador pCenmanEmAcMtoGenContador = new CenmanEmAcMtoGenContador();
            // The row is linked to the given id before the search below, because that search
            // excludes rows with this id.
            pCenmanEmAcMtoGenContador.setIdAccionMto( loIdAccionMto);
            pCenmanEmAcMtoGenContador.setCreateDateExtended(new java.sql.Date(
                ( new java.util.Date()).getTime()));
            pCenmanEmAcMtoGenContador.setUpdateDateExtended(new java.sql.Date(
                ( new java.util.Date()).getTime()));
            pCenmanEmAcMtoGenContador.setUpdateUser( strUserId);
            pCenmanEmAcMtoGenContador.setUpdateProgram( strClassName);
            // ahora para los datos opcionales respectivos
            // Valor intervalo
            if( null == doValIntervalo)
                pCenmanEmAcMtoGenContador.setNullValIntervalo();
            else
                pCenmanEmAcMtoGenContador.setValIntervalo( doValIntervalo);
            // Valor siguiente generacion
            if( null == doValProxGen)
                pCenmanEmAcMtoGenContador.setNullValProxGen();
            else
                pCenmanEmAcMtoGenContador.setValProxGen( doValProxGen);
            // Valor ultima generacion
            if( null == doValUltGen)
                pCenmanEmAcMtoGenContador.setNullValUltGen();
            else
                pCenmanEmAcMtoGenContador.setValUltGen( doValUltGen);
            // Contador
            if( null == loCodContador)
                pCenmanEmAcMtoGenContador.setNullCodContador();
            else
                pCenmanEmAcMtoGenContador.setCodContador( loCodContador);
            // Intervalo de inhibicion
            if( null == loValIntInhiCont)
                pCenmanEmAcMtoGenContador.setNullValIntInhi();
            else
                pCenmanEmAcMtoGenContador.setValIntInhi( loValIntInhiCont);
            // Valor Referencia
            if( null == doValReferencia)
                pCenmanEmAcMtoGenContador.setNullValReferencia();
            else
                pCenmanEmAcMtoGenContador.setValReferencia( doValReferencia);
            // Daily Meter
            if( null == doDailyMeter)
                pCenmanEmAcMtoGenContador.setNullDailyMeterIncrease();
            else
            {
                // Hay que actualizar el Daily Meter a todos aquellas AM que cojan
                // el mismo Contador y distinto Id AM.
                pCenmanEmAcMtoGenContador.setDailyMeterIncrease( doDailyMeter);
                // Busca las generaciones por contador del mismo contador en otras AM
                List vAmCont = CenmanEmAcMtoGenContador.search(conn,
                        "COD_CONTADOR = "+ pCenmanEmAcMtoGenContador.getCodContador()
                        +" AND ID_ACCION_MTO <> "
                        +pCenmanEmAcMtoGenContador.getIdAccionMto(), null);
                // The search above matches on counter code and excludes this action id. Example:
                // counter 12 and action 57 give COD_CONTADOR = 12 AND ID_ACCION_MTO <> 57. With no
                // match nothing else is updated.
                if( !vAmCont.isEmpty() )
                {
                    // Logs how many other counter rows will receive the new daily increase before
                    // updating them.
                    Log.getInstance().info("Se van a actualizar "+vAmCont.size()+
                            " AM por contador para actualizar el Daily Meter.");
                    // The size is read once; each matching row is updated in order on the same
                    // connection.
                    long loTamCont = vAmCont.size();
                    CenmanEmAcMtoGenContador pGenContTmp = null;
                    for(int i=0; i<loTamCont; i++ )
                    {
                        // Each element is a counter generation row belonging to another action
                        // that uses the same counter.
                        pGenContTmp = (CenmanEmAcMtoGenContador)vAmCont.get(i);
                        // Only the daily increase and audit fields change; the other values of
                        // those rows are left as they were.
                        pGenContTmp.setDailyMeterIncrease( doDailyMeter);
                        pGenContTmp.setUpdateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
                        pGenContTmp.setUpdateUser( strUserId);
                        pGenContTmp.setUpdateProgram( strClassName);
                        // These updates run before this action's own row is inserted, so a failure
                        // here leaves no new counter row for this action.
                        pGenContTmp.update(conn);
                    }
                }
            }
            // cargar los datos en la bd
            pCenmanEmAcMtoGenContador.insert( conn);
        }
        else
        {
            // no existe tupla de contador
            boIsContador = false;
        }
        // retornamos el estado de la insercion
        return boIsContador;
    }

    /**
    * valida e inserta los datos de Generacion por Caso de la version
    *
    * @param loIdAccionMto
    * @param cenmanEmAccionMantenimientoInsertGlobal
    * @param strUserId
    * @param resourceBundle mensajes de servlet
    * @param conn
    * @Exception InvalidRequest Definida en Consulta de datos de vacio
    * @Exception BusinessRuleException Definida en insercion de datos
    * @Exception SQLException
    *
    * @return boolean
    */
    static boolean updateGenCasoDataVersion( Long loIdAccionMto,
        com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmAccionMantenimientoInsertRequest.InsertGlobal
            cenmanEmAccionMantenimientoInsertGlobal,
        java.lang.String strUserId, ResourceBundle resourceBundle, Connection conn)
        throws isf.servlets.InvalidRequest, BusinessRuleException, java.sql.SQLException
    {
        // Stays false unless the request holds exactly one case entry, in which case one case row
        // is inserted for the given id.
        boolean boIsCaso = false;
        com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmAccionMantenimientoInsertRequest.InsertGlobal.Caso
            cenmanEmAcMtoGenCaso = null;
        // obtenemos el objeto caso
        int intNElementSize = cenmanEmAccionMantenimientoInsertGlobal.getCasoCount();
        // si hay caso entonces se consulta sus datos
        if( intNElementSize == 1)
        {
            // Set before validation; a failed check throws, so true is only returned after the
            // insert.
            boIsCaso = true;
            // se consulta el elemento caso existente
            cenmanEmAcMtoGenCaso = cenmanEmAccionMantenimientoInsertGlobal.getCaso( 0);
            // instancia el objeto retorna el nombre del paquete.clase
            CenmanEmAccionMantenimientoVersionHelper cenmanEmAccionMantenimientoVersionHelper =
                new CenmanEmAccionMantenimientoVersionHelper();
            String strClassName = cenmanEmAccionMantenimientoVersionHelper.getClass().getName();
            // tomamos los datos de la accion de mantenimiento en pagina
            Double doValActualCaso = cenmanEmAcMtoGenCaso.getValActual();
            // The case code is stored as given; only the two numeric values are validated.
            String strCodCaso = cenmanEmAcMtoGenCaso.getCodCaso();
            Double doValGenCaso = cenmanEmAcMtoGenCaso.getValGen();
            // se realizan las comprobaciones sobre los datos numericos del formulario
            if( (doValActualCaso != null) && ( doValActualCaso < 0) )
                throw new BusinessRuleException( resourceBundle.getString(
                "ErrorMaintActionValActualInc"), -100);
            // The current value may be zero but not negative, while the generation value must be
            // strictly positive. Example: a generation value of 0 throws with code -100; null
            // values skip both checks.
            if( (doValGenCaso != null) && ( doValGenCaso <= 0) )
                throw new BusinessRuleException( resourceBundle.getString(
                "ErrorMaintActionValGenInc"), -100);
            // se crea el objeto CenmanEmAcMtoGenCaso
            CenmanEmAcMtoGenCaso pCenmanEmAcMtoGenCaso = new CenmanEmAcMtoGenCaso();
            // The row is linked to the given id and stamped with the current date, the user and
            // this class's name, like the other generation rows.
            pCenmanEmAcMtoGenCaso.setIdAccionMto( loIdAccionMto);
            pCenmanEmAcMtoGenCaso.setCreateDateExtended(new java.sql.Date(
                ( new java.util.Date()).getTime()));
            pCenmanEmAcMtoGenCaso.setUpdateDateExtended(new java.sql.Date(
                ( new java.util.Date()).getTime()));
            pCenmanEmAcMtoGenCaso.setUpdateUser( strUserId);
            pCenmanEmAcMtoGenCaso.setUpdateProgram( strClassName);
            // ahora para los datos opcionales respectivos
            // Valor actual
            if( null == doValActualCaso)
                pCenmanEmAcMtoGenCaso.setNullValActual();
            else
                pCenmanEmAcMtoGenCaso.setValActual( doValActualCaso);
            // Caso
            if( null == strCodCaso)
                pCenmanEmAcMtoGenCaso.setNullCodCaso();
            else
                pCenmanEmAcMtoGenCaso.setCodCaso( strCodCaso);
            // Valor generacion
            if( null == doValGenCaso)
                pCenmanEmAcMtoGenCaso.setNullValGen();
            else
                pCenmanEmAcMtoGenCaso.setValGen( doValGenCaso);
            // cargar los datos en la bd
            pCenmanEmAcMtoGenCaso.insert( conn);
        }
        else
        {
            // no existe tupla de caso
            boIsCaso = false;
        }
        // retornamos el estado de la insercion
        return boIsCaso;
    }

    /**
    * copia los datos de la accion de mantenimiento principal en la asociada
    *
    * @param pCenmanEmAccionMantenimiento
    * @param pCenmanEmMaintActReaded
    * @param strUserId
    */
    private static void updateDataVersion( CenmanEmAccionMantenimiento pCenmanEmAccionMantenimiento,
        CenmanEmAccionMantenimiento pCenmanEmMaintActReaded, java.lang.String strUserId)
    {
        // devuelve el nombre de paquete+clase
        CenmanEmAccionMantenimientoVersionHelper cenmanEmAccionMantenimientoVersionHelper
            = new CenmanEmAccionMantenimientoVersionHelper();
        // Gives the fully qualified class name, stored as the update program on the associated
        // action.
        String strClassName = cenmanEmAccionMantenimientoVersionHelper.getClass().getName();
        // Datos obligatorios
        // actualizacion respectivas
        pCenmanEmMaintActReaded.setUpdateDateExtended(new java.sql.Date(
            ( new java.util.Date()).getTime()));
        // Only the update date, user and program are refreshed; the associated action's creation
        // data are kept.
        pCenmanEmMaintActReaded.setUpdateUser( strUserId);
        pCenmanEmMaintActReaded.setUpdateProgram( strClassName);

        // Each listed field is copied from the main action onto the associated one, with nulls
        // copied as explicit nulls. Fields not listed, such as the id, action code, task number,
        // state and version number, keep the associated action's own values.
        if(pCenmanEmAccionMantenimiento.isNullIdSecuencialInventario())
        	pCenmanEmMaintActReaded.setNullIdSecuencialInventario();
        else 
        	pCenmanEmMaintActReaded.setIdSecuencialInventario(pCenmanEmAccionMantenimiento.getIdSecuencialInventario());
        
        if(pCenmanEmAccionMantenimiento.isNullIdSecuencialElementos())
        	pCenmanEmMaintActReaded.setNullIdSecuencialElementos();
        else 
        	pCenmanEmMaintActReaded.setIdSecuencialElementos(pCenmanEmAccionMantenimiento.getIdSecuencialElementos());
        
        if(pCenmanEmAccionMantenimiento.isNullIdAgrupacion())
        	pCenmanEmMaintActReaded.setNullIdAgrupacion();
        else 
        	pCenmanEmMaintActReaded.setIdAgrupacion(pCenmanEmAccionMantenimiento.getIdAgrupacion());
        
        if(pCenmanEmAccionMantenimiento.isNullFlgFisicoFunc())
        	pCenmanEmMaintActReaded.setNullFlgFisicoFunc();
        else 
        	pCenmanEmMaintActReaded.setFlgFisicoFunc(pCenmanEmAccionMantenimiento.getFlgFisicoFunc());
        
        if(pCenmanEmAccionMantenimiento.isNullFecEntVigor())
        	pCenmanEmMaintActReaded.setNullFecEntVigor();
        else 
        	pCenmanEmMaintActReaded.setFecEntVigor(pCenmanEmAccionMantenimiento.getFecEntVigor());
        
        // The expiry date copied here is the one the caller later passes to the periodic and
        // measure checks.
        if(pCenmanEmAccionMantenimiento.isNullFecVencimiento())
        	pCenmanEmMaintActReaded.setNullFecVencimiento();
        else 
        	pCenmanEmMaintActReaded.setFecVencimiento(pCenmanEmAccionMantenimiento.getFecVencimiento());
        
        if(pCenmanEmAccionMantenimiento.isNullCodCondicOp())
        	pCenmanEmMaintActReaded.setNullCodCondicOp();
        else 
        	pCenmanEmMaintActReaded.setCodCondicOp(pCenmanEmAccionMantenimiento.getCodCondicOp());
        
        if(pCenmanEmAccionMantenimiento.isNullIdCondicGen())
        	pCenmanEmMaintActReaded.setNullIdCondicGen();
        else 
        	pCenmanEmMaintActReaded.setIdCondicGen(pCenmanEmAccionMantenimiento.getIdCondicGen());
        
        if(pCenmanEmAccionMantenimiento.isNullCodPrioridad())
        	pCenmanEmMaintActReaded.setNullCodPrioridad();
        else 
        	pCenmanEmMaintActReaded.setCodPrioridad(pCenmanEmAccionMantenimiento.getCodPrioridad());
        
        if(pCenmanEmAccionMantenimiento.isNullIdTipoTbjo())
        	pCenmanEmMaintActReaded.setNullIdTipoTbjo();
        else 
        	pCenmanEmMaintActReaded.setIdTipoTbjo(pCenmanEmAccionMantenimiento.getIdTipoTbjo());
        
        if(pCenmanEmAccionMantenimiento.isNullTipoActualiz())
        	pCenmanEmMaintActReaded.setNullTipoActualiz();
        else 
        	pCenmanEmMaintActReaded.setTipoActualiz(pCenmanEmAccionMantenimiento.getTipoActualiz());
        
        // These flags are copied from the main action, but the caller overwrites all four after
        // rebuilding the generation rows.
        if(pCenmanEmAccionMantenimiento.isNullFlgGenPeriod())
        	pCenmanEmMaintActReaded.setNullFlgGenPeriod();
        else 
        	pCenmanEmMaintActReaded.setFlgGenPeriod(pCenmanEmAccionMantenimiento.getFlgGenPeriod());
        
        if(pCenmanEmAccionMantenimiento.isNullFlgGenMedida())
        	pCenmanEmMaintActReaded.setNullFlgGenMedida();
        else 
        	pCenmanEmMaintActReaded.setFlgGenMedida(pCenmanEmAccionMantenimiento.getFlgGenMedida());
        
        if(pCenmanEmAccionMantenimiento.isNullFlgGenContad())
        	pCenmanEmMaintActReaded.setNullFlgGenContad();
        else 
        	pCenmanEmMaintActReaded.setFlgGenContad(pCenmanEmAccionMantenimiento.getFlgGenContad());
        
        if(pCenmanEmAccionMantenimiento.isNullFlgGenCaso())
        	pCenmanEmMaintActReaded.setNullFlgGenCaso();
        else 
        	pCenmanEmMaintActReaded.setFlgGenCaso(pCenmanEmAccionMantenimiento.getFlgGenCaso());
        
        if(pCenmanEmAccionMantenimiento.isNullDiasAdelanto())
        	pCenmanEmMaintActReaded.setNullDiasAdelanto();
        else 
        	pCenmanEmMaintActReaded.setDiasAdelanto(pCenmanEmAccionMantenimiento.getDiasAdelanto());
        
        if(pCenmanEmAccionMantenimiento.isNullFecLimiteGen())
        	pCenmanEmMaintActReaded.setNullFecLimiteGen();
        else 
        	pCenmanEmMaintActReaded.setFecLimiteGen(pCenmanEmAccionMantenimiento.getFecLimiteGen());
        
        // The next generation date is the last field copied; the object is not saved here, the
        // caller writes it with update.
        if(pCenmanEmAccionMantenimiento.isNullFecProximaGen())
        	pCenmanEmMaintActReaded.setNullFecProximaGen();
        else 
        	pCenmanEmMaintActReaded.setFecProximaGen(pCenmanEmAccionMantenimiento.getFecProximaGen());
    }

}
