/*
 * Propagates an edit of a main maintenance action template to every active template that shares
 * its action code under a non-zero task number. updateAssociatedVersion is the entry point. For
 * each associated row it copies a fixed set of fields from the main template and deletes that
 * row's period, measure, counter and case generation rows. It can optionally clone the row into a
 * new version, then rebuilds the generation rows from the request object and saves the row. Every
 * read and write goes through the caller's connection, and nothing here commits or rolls back.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantGenCaso;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantGenContador;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantGenMedida;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantGenPeriod;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantillas;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmAccionMantenimientoInsertRequest.InsertGlobal;

import isf.util.log.Log;

import java.sql.Date;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Stateless helper whose members are all static. The private constants below assemble the WHERE
 * clause that finds associated templates, and the instances created inside some methods exist only
 * to obtain the class name used as the update program.
 */
public class CenmanEmPlantillaVersionHelper {

    /**
     * Column holding the maintenance action code shared by a main template and its associated
     * templates.
     */
    private static final String _COD_ACCION_MTO = "COD_ACCION_MTO";
    private static final String _EQUAL = "=";
    /**
     * Holds a single quote, not a comma. It delimits the string literals in the WHERE clause and
     * is the character doubled when escaping the action code.
     */
    private static final String _COMA = "'";
    private static final String _AND = " AND ";
    /**
     * Task number column; the main template uses task number _NUM_TAREA_PPAL, so filtering on "not
     * equal to it" leaves only associated templates.
     */
    private static final String _NUM_TAREA = "NUM_TAREA";
    /**
     * SQL not-equal operator, used to exclude the main task number.
     */
    private static final String _DISTINCT = "<>";
    /**
     * Task number that marks the main template; every other task number counts as an associated
     * template.
     */
    private static final int _NUM_TAREA_PPAL = 0;
    /**
     * State column, compared against the active state code so that only active associated
     * templates are picked up.
     */
    private static final String strCodEstado = "COD_ESTADO";


    /**
     * Walks the associated templates of pCenmanEmPlantillas and refreshes each from the main data
     * and the request. For each one it applies updateDataVersion and then
     * deleteRelationatedDataTable. When actualizarVersionAsociadas is true it also calls
     * versionatedAM. It then runs the four updateGen*DataVersion methods against the resulting
     * template id, stores their flags and calls update(conn). A BusinessRuleException thrown
     * partway leaves earlier rows already written on conn, so the caller's transaction decides
     * what survives.
     */
    public static void updateAssociatedVersion(java.sql.Connection conn, InsertGlobal cenmanEmAccionMantenimientoInsertGlobal, CenmanEmPlantillas pCenmanEmPlantillas
            ,String strUserId, ResourceBundle resourceBundle, boolean actualizarVersionAsociadas, String strClassName)
            throws isf.servlets.BusinessRuleException, java.sql.SQLException, isf.servlets.InvalidRequest, isf.servlets.InvalidResult,
            isf.persistence.GcgcCorruptedRegisterException, isf.servlets.MissingMandatoryFieldException, isf.servlets.InvalidValueFormatException, isf.util.GcqsQuerySystemException, com.cydenex.ocen.util.genbundle.DeviceException{
 
        // Reused for each associated row in turn; the same object is mutated, its dependent rows
        // are rebuilt, and it is finally written back.
        CenmanEmPlantillas pCenmanEmPlantReaded = null;
        // The search filter built below has the form COD_ACCION_MTO='code' AND NUM_TAREA<>0 AND
        // COD_ESTADO='active code'. Any quote inside the action code is doubled, so a code AB'C
        // becomes 'AB''C' in the clause. Only active associated rows are returned, never the main
        // task itself.
        Vector vecAssociated = new Vector();

        // Obtenemos las versiones asociadas a la instancia de CenmanEmPlantillas que versionamos
        String strWhere = _COD_ACCION_MTO  + _EQUAL + _COMA + String.valueOf(pCenmanEmPlantillas.getCodAccionMto()).replace(_COMA, "''") + _COMA +
                        _AND + _NUM_TAREA + _DISTINCT +  _NUM_TAREA_PPAL +
                        _AND +strCodEstado+ _EQUAL + _COMA +CenManShared.getEmActiveStateMaintenanceAction()+ _COMA;

        //Obtenemos las versiones asociadas
        vecAssociated = CenmanEmPlantillas.search(conn, strWhere, null);

        // Size is read once before the loop; the loop only updates existing rows and inserts
        // versions, and the vector itself is not modified.
        int intNElementSize = vecAssociated.size();
        // Starts as the associated row's own id. When versioning is requested it is replaced by
        // the new version's id, so the generation rows attach to the new version rather than the
        // old row.
        Long loIdPlantilla = null;

        // Order per row matters. Main fields are copied first so that versionatedAM clones the
        // refreshed values. Old dependents are deleted before new ones are inserted, which keeps a
        // single set of generation rows per template id.
        for( int i = 0; i < intNElementSize; ++i ) {

            // The search returns an untyped Vector of CenmanEmPlantillas records, so each element
            // is cast back.
            pCenmanEmPlantReaded = (CenmanEmPlantillas) vecAssociated.elementAt(i);
            //Recogemos el ID de la Plantilla asociada
            loIdPlantilla = new Long(pCenmanEmPlantReaded.getIdPlantilla());
            //Actualizamos la versión asociada con los datos de la principal
            updateDataVersion(pCenmanEmPlantillas, pCenmanEmPlantReaded, strUserId);

            // Borramos los registros de las tablas dependientes de la plantilla asociada
            deleteRelationatedDataTable( conn, loIdPlantilla);

            // Si procede, creamos una nueva versión de la plantilla asociada
            if (actualizarVersionAsociadas)
                loIdPlantilla = versionatedAM( conn,pCenmanEmPlantReaded,strUserId,strClassName);

            // Creamos los nuevos registros de las tablas dependientes
            boolean boFlg = updateGenPeriodDataVersion( loIdPlantilla, cenmanEmAccionMantenimientoInsertGlobal,
                                        strUserId, resourceBundle,conn,pCenmanEmPlantReaded.getFecVencimiento());
            // Each flag records whether the request carried exactly one element of that generation
            // kind. It is set on the associated row being updated, overriding the value
            // updateDataVersion copied from the main template.
            pCenmanEmPlantReaded.setFlgGenPeriod(boFlg);
            // Measure generation is validated against the associated row's expiry date, which
            // updateDataVersion has just overwritten with the main template's expiry.
            boFlg = updateGenMedidaDataVersion( loIdPlantilla, cenmanEmAccionMantenimientoInsertGlobal,
                                        strUserId, resourceBundle,conn,pCenmanEmPlantReaded.getFecVencimiento());
            pCenmanEmPlantReaded.setFlgGenMedida(boFlg);
            // Counter and case generation take no expiry date because their validations involve
            // only values, not dates.
            boFlg = updateGenContadorDataVersion( loIdPlantilla, cenmanEmAccionMantenimientoInsertGlobal,
                                        strUserId, resourceBundle,conn);
            pCenmanEmPlantReaded.setFlgGenContad(boFlg);
            boFlg = updateGenCasoDataVersion( loIdPlantilla, cenmanEmAccionMantenimientoInsertGlobal,
                                        strUserId, resourceBundle,conn);
            // After the case flag, the row is marked with the versioned state when a new version
            // was created, so it no longer matches the active filter. The new copy carries the
            // active state instead. update(conn) then persists the copied fields, the flags and
            // any state change.
            pCenmanEmPlantReaded.setFlgGenCaso(boFlg);

            //actualizamos estado a versionada de la versión asociada
            if (actualizarVersionAsociadas)
                pCenmanEmPlantReaded.setCodEstado(CenManShared.getEmVersionStateMaintenanceAction());
            // Actualizamos la plantilla asociada
            pCenmanEmPlantReaded.update(conn);

        }

    }

    /**
     *  Versión del Acción Mantenimiento
     *
     * @param pCenmanEmPlantillasReaded  Tupla de la que tenemos que hacer la versión
     * @param conn  Conexión
     * @return Long con el Id de Plantilla
     * @throws java.sql.SQLException
     * @throws isf.servlets.BusinessRuleException
     */
    private static Long versionatedAM(java.sql.Connection conn, CenmanEmPlantillas pCenmanEmPlantillasReaded, String strUserId, String strClassName)
                                                        throws java.sql.SQLException, isf.servlets.BusinessRuleException {

        // Builds a fresh record to be inserted as the next version of pCenmanEmPlantillasReaded.
        // Its id comes from newId, and all other columns are copied field by field so that null
        // columns stay null instead of receiving default values.
        CenmanEmPlantillas pCenmanEmPlantillas = new CenmanEmPlantillas();

        // Assigns a new template id through the connection before any field is set. The id
        // returned at the end is this one, and the caller attaches the new generation rows to it.
        pCenmanEmPlantillas.newId(conn);
        // Creation and update stamps use the current time; strUserId is recorded as both creator
        // and updater, and strClassName as the update program.
        pCenmanEmPlantillas.setCreateDateExtended(new Date(new java.util.Date().getTime()));
        pCenmanEmPlantillas.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
        pCenmanEmPlantillas.setUpdateUser(strUserId);
        pCenmanEmPlantillas.setUpdateProgram(strClassName);
        pCenmanEmPlantillas.setCreateUser(strUserId);
        // The new version always starts active, whatever state the source row had. The caller
        // later moves the source row to the versioned state.
        pCenmanEmPlantillas.setCodEstado(CenManShared.getEmActiveStateMaintenanceAction());


        // Each column follows the same pattern: if the source is null, the target's null marker is
        // set; otherwise the value is copied. Source values already reflect the main template's
        // data because updateDataVersion ran first.
        if (  pCenmanEmPlantillasReaded.isNullFecGenOt() ) {
            pCenmanEmPlantillas.setNullFecGenOt();
        }
        else {
            pCenmanEmPlantillas.setFecGenOt( pCenmanEmPlantillasReaded.getFecGenOt() );
        }

        if (  pCenmanEmPlantillasReaded.isNullFlgTecLegal() ) {
            pCenmanEmPlantillas.setNullFlgTecLegal();
        }
        else {
            pCenmanEmPlantillas.setFlgTecLegal( pCenmanEmPlantillasReaded.getFlgTecLegal() );
        }

        if (  pCenmanEmPlantillasReaded.isNullFlgAsociadas() ) {
            pCenmanEmPlantillas.setNullFlgAsociadas();
        }
        else {
            pCenmanEmPlantillas.setFlgAsociadas( pCenmanEmPlantillasReaded.getFlgAsociadas() );
        }

        if (  pCenmanEmPlantillasReaded.isNullDiasMaxInicio() ) {
            pCenmanEmPlantillas.setNullDiasMaxInicio();
        }
        else {
            pCenmanEmPlantillas.setDiasMaxInicio( pCenmanEmPlantillasReaded.getDiasMaxInicio() );
        }

        if (  pCenmanEmPlantillasReaded.isNullFecEntVigor() ) {
            pCenmanEmPlantillas.setNullFecEntVigor();
        }
       else {
            pCenmanEmPlantillas.setFecEntVigor( pCenmanEmPlantillasReaded.getFecEntVigor() );
        }

       if (  pCenmanEmPlantillasReaded.isNullCodServEjec() ) {
            pCenmanEmPlantillas.setNullCodServEjec();
       }
       else {
            pCenmanEmPlantillas.setCodServEjec( pCenmanEmPlantillasReaded.getCodServEjec() );
       }

       if (  pCenmanEmPlantillasReaded.isNullDesTrabajo() ) {
            pCenmanEmPlantillas.setNullDesTrabajo();
       }
       else {
            pCenmanEmPlantillas.setDesTrabajo( pCenmanEmPlantillasReaded.getDesTrabajo() );
       }

       if (  pCenmanEmPlantillasReaded.isNullDiasMaxFinal() ) {
            pCenmanEmPlantillas.setNullDiasMaxFinal();
       }
       else{
            pCenmanEmPlantillas.setDiasMaxFinal( pCenmanEmPlantillasReaded.getDiasMaxFinal() );
      }

      if (  pCenmanEmPlantillasReaded.isNullDiasRetrRoj() ) {
            pCenmanEmPlantillas.setNullDiasRetrRoj();
      }
      else {
            pCenmanEmPlantillas.setDiasRetrRoj( pCenmanEmPlantillasReaded.getDiasRetrRoj() );
      }

      if (  pCenmanEmPlantillasReaded.isNullCodAccionMto() ) {
            pCenmanEmPlantillas.setNullCodAccionMto();
      }
      else {
            // Copying the action code keeps the new version in the same group as the main
            // template, so later runs of updateAssociatedVersion find it.
            pCenmanEmPlantillas.setCodAccionMto( pCenmanEmPlantillasReaded.getCodAccionMto() );
      }

      if (pCenmanEmPlantillasReaded.isNullObservaciones() ) {
            pCenmanEmPlantillas.setNullObservaciones();
      }
      else {
            pCenmanEmPlantillas.setObservaciones( pCenmanEmPlantillasReaded.getObservaciones() );
      }

      if (pCenmanEmPlantillasReaded.isNullCodContratista() ) {
            pCenmanEmPlantillas.setNullCodContratista();
      }
      else {
            pCenmanEmPlantillas.setCodContratista( pCenmanEmPlantillasReaded.getCodContratista() );
      }

      if (pCenmanEmPlantillasReaded.isNullIdReglamento() ) {
            pCenmanEmPlantillas.setNullIdReglamento();
      }
      else {
            pCenmanEmPlantillas.setIdReglamento( pCenmanEmPlantillasReaded.getIdReglamento() );
      }

      if (pCenmanEmPlantillasReaded.isNullIdTipoTbjo() ) {
            pCenmanEmPlantillas.setNullIdTipoTbjo();
      }
      else {
            pCenmanEmPlantillas.setIdTipoTbjo( pCenmanEmPlantillasReaded.getIdTipoTbjo() );
      }

      if (pCenmanEmPlantillasReaded.isNullFlgCarencia() ) {
            pCenmanEmPlantillas.setNullFlgCarencia();
      }
      else {
            pCenmanEmPlantillas.setFlgCarencia( pCenmanEmPlantillasReaded.getFlgCarencia() );
      }

      if (pCenmanEmPlantillasReaded.isNullHrsDuracion() ) {
            pCenmanEmPlantillas.setNullHrsDuracion();
      }
      else {
            pCenmanEmPlantillas.setHrsDuracion( pCenmanEmPlantillasReaded.getHrsDuracion() );
      }

      if (pCenmanEmPlantillasReaded.isNullFlgDescargo() ) {
            pCenmanEmPlantillas.setNullFlgDescargo();
      }
      else {
            pCenmanEmPlantillas.setFlgDescargo( pCenmanEmPlantillasReaded.getFlgDescargo() );
      }

      if (pCenmanEmPlantillasReaded.isNullCodPrioridad() ) {
            pCenmanEmPlantillas.setNullCodPrioridad();
      }
      else {
            pCenmanEmPlantillas.setCodPrioridad( pCenmanEmPlantillasReaded.getCodPrioridad() );
      }

      if (pCenmanEmPlantillasReaded.isNullTipoAislam() ) {
            pCenmanEmPlantillas.setNullTipoAislam();
      }
      else {
            pCenmanEmPlantillas.setTipoAislam( pCenmanEmPlantillasReaded.getTipoAislam() );
      }

      if (pCenmanEmPlantillasReaded.isNullIdPedido() ) {
            pCenmanEmPlantillas.setNullIdPedido();
      }
      else {
            pCenmanEmPlantillas.setIdPedido( pCenmanEmPlantillasReaded.getIdPedido() );
      }

      if (pCenmanEmPlantillasReaded.isNullIdResponsable() ) {
            pCenmanEmPlantillas.setNullIdResponsable();
      }
      else {
            pCenmanEmPlantillas.setIdResponsable( pCenmanEmPlantillasReaded.getIdResponsable() );
      }

      if (pCenmanEmPlantillasReaded.isNullCodEquipoTbjo() ) {
            pCenmanEmPlantillas.setNullCodEquipoTbjo();
      }
      else {
            pCenmanEmPlantillas.setCodEquipoTbjo( pCenmanEmPlantillasReaded.getCodEquipoTbjo() );
      }

      if (pCenmanEmPlantillasReaded.isNullIdGrupoRelac() ) {
            pCenmanEmPlantillas.setNullIdGrupoRelac();
      }
      else {
            pCenmanEmPlantillas.setIdGrupoRelac( pCenmanEmPlantillasReaded.getIdGrupoRelac() );
      }

      if (pCenmanEmPlantillasReaded.isNullDiasRetrAma() ) {
            pCenmanEmPlantillas.setNullDiasRetrAma();
      }
      else {
            pCenmanEmPlantillas.setDiasRetrAma( pCenmanEmPlantillasReaded.getDiasRetrAma() );
      }

      if (pCenmanEmPlantillasReaded.isNullCodGrupoTec() ) {
            pCenmanEmPlantillas.setNullCodGrupoTec();
      }
      else {
            pCenmanEmPlantillas.setCodGrupoTec( pCenmanEmPlantillasReaded.getCodGrupoTec() );
      }

      if (pCenmanEmPlantillasReaded.isNullDesTrabajoX() ) {
            pCenmanEmPlantillas.setNullDesTrabajoX();
      }
      else {
            pCenmanEmPlantillas.setDesTrabajoX( pCenmanEmPlantillasReaded.getDesTrabajoX() );
      }

      // The task number is copied unchanged, so the new version keeps a non-zero task number and
      // stays an associated template rather than becoming a main one.
      if (pCenmanEmPlantillasReaded.isNullNumTarea() ) {
            pCenmanEmPlantillas.setNullNumTarea();
      }
      else {
            pCenmanEmPlantillas.setNumTarea( pCenmanEmPlantillasReaded.getNumTarea() );
      }

      if (pCenmanEmPlantillasReaded.isNullIdNodoGestion() ) {
            pCenmanEmPlantillas.setNullIdNodoGestion();
      }
      else {
            pCenmanEmPlantillas.setIdNodoGestion( pCenmanEmPlantillasReaded.getIdNodoGestion() );
      }

      if (pCenmanEmPlantillasReaded.isNullIdNodoConexion() ) {
            pCenmanEmPlantillas.setNullIdNodoConexion();
      }
      else {
            pCenmanEmPlantillas.setIdNodoConexion( pCenmanEmPlantillasReaded.getIdNodoConexion() );
      }

      if (pCenmanEmPlantillasReaded.isNullIdPlanta() ) {
            pCenmanEmPlantillas.setNullIdPlanta();
      }
      else {
            pCenmanEmPlantillas.setIdPlanta( pCenmanEmPlantillasReaded.getIdPlanta() );
      }

      if (pCenmanEmPlantillasReaded.isNullIdSecuencialEmpresa() ) {
            pCenmanEmPlantillas.setNullIdSecuencialEmpresa();
      }
      else {
            pCenmanEmPlantillas.setIdSecuencialEmpresa( pCenmanEmPlantillasReaded.getIdSecuencialEmpresa() );
      }

      if (pCenmanEmPlantillasReaded.isNullTipoActuacion() ) {
            pCenmanEmPlantillas.setNullTipoActuacion();
      }
      else {
            pCenmanEmPlantillas.setTipoActuacion( pCenmanEmPlantillasReaded.getTipoActuacion() );
      }

      if (pCenmanEmPlantillasReaded.isNullFlgInstruccSegur() ) {
            pCenmanEmPlantillas.setNullFlgInstruccSegur();
      }
      else {
            pCenmanEmPlantillas.setFlgInstruccSegur( pCenmanEmPlantillasReaded.getFlgInstruccSegur() );
            }

      if (pCenmanEmPlantillasReaded.isNullFlgOtPlan() ) {
            pCenmanEmPlantillas.isNullFlgOtPlan();
      }
      else {
            pCenmanEmPlantillas.setFlgOtPlan( pCenmanEmPlantillasReaded.getFlgOtPlan() );
      }

      // The version number is the source's plus one; a source at version 3 produces version 4.
      pCenmanEmPlantillas.setNumVersion( pCenmanEmPlantillasReaded.getNumVersion() + 1 ); //Incrementamos la versión en 1

      if (pCenmanEmPlantillasReaded.isNullCalendarDayType() ) {
            pCenmanEmPlantillas.isNullCalendarDayType();
      }
      else {
            pCenmanEmPlantillas.setCalendarDayType( pCenmanEmPlantillasReaded.getCalendarDayType() );
      }

      if (pCenmanEmPlantillasReaded.isNullFlgCalendar() ) {
            pCenmanEmPlantillas.setNullFlgCalendar();
      }
      else {
            pCenmanEmPlantillas.setFlgCalendar( pCenmanEmPlantillasReaded.getFlgCalendar() );
      }

      if (pCenmanEmPlantillasReaded.isNullIdSecuencialInventario() ) {
            pCenmanEmPlantillas.setNullIdSecuencialInventario();
      }
      else {
            pCenmanEmPlantillas.setIdSecuencialInventario( pCenmanEmPlantillasReaded.getIdSecuencialInventario() );
      }

      if (pCenmanEmPlantillasReaded.isNullIdSecuencialElementos() ) {
            pCenmanEmPlantillas.setNullIdSecuencialElementos();
      }
      else {
            pCenmanEmPlantillas.setIdSecuencialElementos( pCenmanEmPlantillasReaded.getIdSecuencialElementos() );
      }

      if (pCenmanEmPlantillasReaded.isNullIdAgrupacion() ) {
            pCenmanEmPlantillas.setNullIdAgrupacion();
      }
      else {
            pCenmanEmPlantillas.setIdAgrupacion( pCenmanEmPlantillasReaded.getIdAgrupacion() );
      }

      if (pCenmanEmPlantillasReaded.isNullFlgFisicoFunc() ) {
            pCenmanEmPlantillas.setNullFlgFisicoFunc();
      }
      else {
            pCenmanEmPlantillas.setFlgFisicoFunc( pCenmanEmPlantillasReaded.getFlgFisicoFunc() );
      }

      if (pCenmanEmPlantillasReaded.isNullFecEntVigor() ) {
            pCenmanEmPlantillas.setNullFecEntVigor();
      }
      else {
            pCenmanEmPlantillas.setFecEntVigor( pCenmanEmPlantillasReaded.getFecEntVigor() );
      }

      if (pCenmanEmPlantillasReaded.isNullFecVencimiento() ) {
            pCenmanEmPlantillas.setNullFecVencimiento();
      }
      else {
            pCenmanEmPlantillas.setFecVencimiento( pCenmanEmPlantillasReaded.getFecVencimiento() );
      }

      if (pCenmanEmPlantillasReaded.isNullCodCondicOp() ) {
            pCenmanEmPlantillas.setNullCodCondicOp();
      }
      else {
            pCenmanEmPlantillas.setCodCondicOp( pCenmanEmPlantillasReaded.getCodCondicOp() );
      }

      if (pCenmanEmPlantillasReaded.isNullIdCondicGen() ) {
            pCenmanEmPlantillas.setNullIdCondicGen();
      }
      else {
            pCenmanEmPlantillas.setIdCondicGen( pCenmanEmPlantillasReaded.getIdCondicGen() );
      }

      if (pCenmanEmPlantillasReaded.isNullCodPrioridad() ) {
            pCenmanEmPlantillas.setNullCodPrioridad();
      }
      else {
            pCenmanEmPlantillas.setCodPrioridad( pCenmanEmPlantillasReaded.getCodPrioridad() );
      }

      if (pCenmanEmPlantillasReaded.isNullIdTipoTbjo() ) {
            pCenmanEmPlantillas.setNullIdTipoTbjo();
      }
      else {
            pCenmanEmPlantillas.setIdTipoTbjo( pCenmanEmPlantillasReaded.getIdTipoTbjo() );
      }

      if (pCenmanEmPlantillasReaded.isNullTipoActualiz() ) {
            pCenmanEmPlantillas.setNullTipoActualiz();
      }
      else {
            pCenmanEmPlantillas.setTipoActualiz( pCenmanEmPlantillasReaded.getTipoActualiz() );
      }

      // The generation flags copied here are the main template's, as set by updateDataVersion. The
      // caller later recomputes the flags only on the source row, not on this new record.
      if (  pCenmanEmPlantillasReaded.isNullFlgGenPeriod() ) {
            pCenmanEmPlantillas.setNullFlgGenPeriod();
      }
      else {
             pCenmanEmPlantillas.setFlgGenPeriod( pCenmanEmPlantillasReaded.getFlgGenPeriod() );
      }

      if (pCenmanEmPlantillasReaded.isNullFlgGenMedida() ) {
            pCenmanEmPlantillas.setNullFlgGenMedida();
      }
      else {
            pCenmanEmPlantillas.setFlgGenMedida( pCenmanEmPlantillasReaded.getFlgGenMedida() );
      }

      if (pCenmanEmPlantillasReaded.isNullFlgGenContad() ) {
            pCenmanEmPlantillas.setNullFlgGenContad();
      }
      else {
            pCenmanEmPlantillas.setFlgGenContad( pCenmanEmPlantillasReaded.getFlgGenContad() );
      }

      if (pCenmanEmPlantillasReaded.isNullFlgGenCaso() ) {
            pCenmanEmPlantillas.setNullFlgGenCaso();
      }
      else {
            pCenmanEmPlantillas.setFlgGenCaso( pCenmanEmPlantillasReaded.getFlgGenCaso() );
      }

      if (  pCenmanEmPlantillasReaded.isNullDiasAdelanto() ) {
            pCenmanEmPlantillas.setNullDiasAdelanto();
      }
      else {
            pCenmanEmPlantillas.setDiasAdelanto( pCenmanEmPlantillasReaded.getDiasAdelanto() );
      }

     if (  pCenmanEmPlantillasReaded.isNullFecLimiteGen() ) {
            pCenmanEmPlantillas.setNullFecLimiteGen();
      }
      else {
            pCenmanEmPlantillas.setFecLimiteGen( pCenmanEmPlantillasReaded.getFecLimiteGen() );
      }

      if (  pCenmanEmPlantillasReaded.isNullFecProximaGen() ) {
            pCenmanEmPlantillas.setNullFecProximaGen();
      }
      else {
            pCenmanEmPlantillas.setFecProximaGen( pCenmanEmPlantillasReaded.getFecProximaGen() );
      }

      if (  pCenmanEmPlantillasReaded.isNullIdReglamento() ) {
            pCenmanEmPlantillas.setNullIdReglamento();
      }
      else {
            pCenmanEmPlantillas.setIdReglamento( pCenmanEmPlantillasReaded.getIdReglamento() );
      }

        // Inserted on the caller's connection; no commit happens here.
        pCenmanEmPlantillas.insert(conn);

      // Returns the id assigned by newId, wrapped as a Long for the caller's generation inserts.
      return new Long(pCenmanEmPlantillas.getIdPlantilla());

    }

    /**
     * Removes every period, measure, counter and case generation row linked to the given template
     * id. It loads each table's rows with an id_plantilla filter and deletes them one at a time.
     * If a table has no rows for that id, nothing is deleted there.
     */
    static void deleteRelationatedDataTable(java.sql.Connection conn, Long loIdPlantilla) throws
                                                                isf.persistence.GcgcCorruptedRegisterException, java.sql.SQLException {

        CenmanEmPlantGenPeriod pCenmanEmPlantGenPeriod = null;
        CenmanEmPlantGenMedida pCenmanEmPlantGenMedida = null;
        CenmanEmPlantGenContador pCenmanEmPlantGenContador = null;
        CenmanEmPlantGenCaso pCenmanEmPlantGenCaso = null;
        Vector vecCenmanPeriodica = new Vector();
        Vector vecCenmanMedida = new Vector();
        Vector vecCenmanContador = new Vector();
        Vector vecCenmanCaso = new Vector();

        // The filter embeds the numeric id directly, for example id_plantilla=500. All four
        // searches run before any delete.
        vecCenmanPeriodica =  CenmanEmPlantGenPeriod.search( conn, "id_plantilla=" + loIdPlantilla.longValue(), "" );
        vecCenmanMedida =  CenmanEmPlantGenMedida.search( conn, "id_plantilla=" + loIdPlantilla.longValue(), "" );
        vecCenmanContador =  CenmanEmPlantGenContador.search( conn, "id_plantilla=" + loIdPlantilla.longValue(), "" );
        vecCenmanCaso =  CenmanEmPlantGenCaso.search( conn, "id_plantilla=" + loIdPlantilla.longValue(), "" );

        // Deletion goes row by row through each record's own delete, in the order period, measure,
        // counter, case.
        if(!vecCenmanPeriodica.isEmpty()){
            for ( int intCont=0; intCont < vecCenmanPeriodica.size(); ++intCont ) {
                pCenmanEmPlantGenPeriod = (CenmanEmPlantGenPeriod) vecCenmanPeriodica.elementAt(intCont);
                pCenmanEmPlantGenPeriod.delete(conn);
            }
        }
        if(!vecCenmanMedida.isEmpty()){
            for ( int intCont=0; intCont < vecCenmanMedida.size(); ++intCont ) {
                pCenmanEmPlantGenMedida = (CenmanEmPlantGenMedida)  vecCenmanMedida.elementAt(intCont);
                pCenmanEmPlantGenMedida.delete(conn);
            }
        }
        if(!vecCenmanContador.isEmpty()){
            for ( int intCont=0; intCont < vecCenmanContador.size(); ++intCont ) {
                pCenmanEmPlantGenContador = (CenmanEmPlantGenContador)  vecCenmanContador.elementAt(intCont);
                pCenmanEmPlantGenContador.delete(conn);
            }
        }
        if(!vecCenmanCaso.isEmpty()){
            for ( int intCont=0; intCont < vecCenmanCaso.size(); ++intCont ) {
                pCenmanEmPlantGenCaso = (CenmanEmPlantGenCaso)  vecCenmanCaso.elementAt(intCont);
                pCenmanEmPlantGenCaso.delete(conn);
            }
        }
    }

    /**
     * Inserts one period generation row for loIdPlantilla when the request holds exactly one
     * period element, and returns whether it did. With zero or several elements it inserts nothing
     * and returns false. The caller stores the result as the template's period generation flag.
     */
    static boolean updateGenPeriodDataVersion(Long loIdPlantilla, InsertGlobal cenmanEmAccionMantenimientoInsertGlobal, String strUserId, ResourceBundle resourceBundle,java.sql.Connection conn, java.util.Date dateFecVencimiento)
                                                throws isf.servlets.InvalidRequest, isf.servlets.BusinessRuleException, java.sql.SQLException {

        int intNElementSize;
        boolean boIsPeriodica = false;
        InsertGlobal.Periodica  cenmanEmAcMtoGenPeriodica = null;

        // The count comes from the request, not from the database, so the same request data is
        // applied to every associated template.
        intNElementSize = cenmanEmAccionMantenimientoInsertGlobal.getPeriodicaCount();

        // Only a count of exactly one triggers an insert; a count of two is treated the same as
        // zero.
        if (intNElementSize == 1) {
            boIsPeriodica = true;
            cenmanEmAcMtoGenPeriodica = cenmanEmAccionMantenimientoInsertGlobal.getPeriodica(0); // Obtenemos las generaciones por periodo

            // A throwaway instance is built only to read the fully qualified name of this class,
            // which is recorded as the update program on the new row.
            CenmanEmPlantillaVersionHelper cenmanEmAccionMantenimientoVersionHelper = new CenmanEmPlantillaVersionHelper();
            String strClassName = cenmanEmAccionMantenimientoVersionHelper.getClass().getName();

            java.util.Date dateFecReferencia = cenmanEmAcMtoGenPeriodica.getFecReferencia();
            String strUndPeriodo = cenmanEmAcMtoGenPeriodica. getUndPeriodo();
            java.util.Date dateFecProxGen = cenmanEmAcMtoGenPeriodica.getFecProxGen();
            Long loCanPeriodo = cenmanEmAcMtoGenPeriodica.getCanPeriodo();
            Long loValIntInhiPeriod = cenmanEmAcMtoGenPeriodica.getValIntInhi();

            // Validaciones para la generación por periodo
            if( dateFecProxGen != null && dateFecProxGen.after(dateFecVencimiento) ) {
                // Rejects a next generation date later than the template's expiry date, for
                // example a next date one day after expiry. The message text comes from the
                // resource bundle key, and the error code is -100.
                throw new isf.servlets.BusinessRuleException(resourceBundle.getString("ErrorPlantFecProxFecVencInc"), -100);
            }
            // A negative inhibition interval is rejected, for example -1. Zero and null both pass,
            // and a null value is stored as a null column.
            if ( loValIntInhiPeriod != null && loValIntInhiPeriod < 0)
                throw new isf.servlets.BusinessRuleException(resourceBundle.getString("ErrorMaintActionIntInhPerInc"), -100);

            // New row linked to the template id chosen by the caller, which is either the
            // associated row's own id or the id of its fresh version.
            CenmanEmPlantGenPeriod pCenmanEmPlantGenPeriod = new CenmanEmPlantGenPeriod();

            pCenmanEmPlantGenPeriod.setIdPlantilla(loIdPlantilla);
            pCenmanEmPlantGenPeriod.setCreateDateExtended(new Date(new java.util.Date().getTime()));
            pCenmanEmPlantGenPeriod.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
            pCenmanEmPlantGenPeriod.setUpdateUser(strUserId);
            pCenmanEmPlantGenPeriod.setUpdateProgram(strClassName);

             // Request dates are java.util.Date and are converted to java.sql.Date via their
             // millisecond value before storing. A null date becomes an explicit null column.
             if(null == dateFecReferencia)
                 pCenmanEmPlantGenPeriod.setNullFecReferencia();
             else
                pCenmanEmPlantGenPeriod.setFecReferencia(new Date(dateFecReferencia.getTime()));

            if(null == strUndPeriodo)
                pCenmanEmPlantGenPeriod.setNullUndPeriodo();
            else
                pCenmanEmPlantGenPeriod.setUndPeriodo(strUndPeriodo);

            if(null == dateFecProxGen)
                pCenmanEmPlantGenPeriod.setNullFecProxGen();
            else
                pCenmanEmPlantGenPeriod.setFecProxGen(new Date(dateFecProxGen.getTime()));

            if(null == loCanPeriodo)
                pCenmanEmPlantGenPeriod.setNullCanPeriodo();
            else
                pCenmanEmPlantGenPeriod.setCanPeriodo(loCanPeriodo);

            if(null == loValIntInhiPeriod)
                pCenmanEmPlantGenPeriod.setNullValIntInhi();
            else
                pCenmanEmPlantGenPeriod.setValIntInhi(loValIntInhiPeriod);


            // Inserted only after both validations pass, so a rejected request leaves no period
            // row for this template.
            pCenmanEmPlantGenPeriod.insert(conn);
        }
        else
            boIsPeriodica = false;

          return boIsPeriodica;
   }

    /**
     * Inserts one measure generation row when the request holds exactly one measure element, and
     * returns whether it did. It follows the same shape as the period case: it validates the next
     * generation date against the expiry date, then copies fields, writing null columns where
     * values are missing.
     */
    static boolean updateGenMedidaDataVersion(Long loIdPlantilla, InsertGlobal cenmanEmAccionMantenimientoInsertGlobal, String strUserId, ResourceBundle resourceBundle,java.sql.Connection conn, java.util.Date dateFecVencimiento) throws java.sql.SQLException, isf.servlets.InvalidRequest, isf.servlets.BusinessRuleException {




        int intNElementSize;
        boolean boIsMedida = false;
        InsertGlobal.Medida  cenmanEmAcMtoGenMedida = null;

        // Read from the request; counts other than one skip the insert and yield false.
        intNElementSize = cenmanEmAccionMantenimientoInsertGlobal.getMedidaCount();

        if (intNElementSize == 1) {
            boIsMedida = true;
            cenmanEmAcMtoGenMedida = cenmanEmAccionMantenimientoInsertGlobal.getMedida(0); // Obtenemos las generaciones por medida

            CenmanEmPlantillaVersionHelper cenmanEmAccionMantenimientoVersionHelper = new CenmanEmPlantillaVersionHelper();
            String strClassName = cenmanEmAccionMantenimientoVersionHelper.getClass().getName();

            java.util.Date dateFecProxGenMedidas  = cenmanEmAcMtoGenMedida.getFecProxGen();
            String strOperador = cenmanEmAcMtoGenMedida.getOperador();
            Long loCodMedida = cenmanEmAcMtoGenMedida.getCodMedida();
            Double doValReferenciaMed = cenmanEmAcMtoGenMedida.getValReferencia();

            // Validaciones para la generación por medida
            if( dateFecProxGenMedidas  != null && dateFecProxGenMedidas.after(dateFecVencimiento) ) {
            // Thrown when the measure's next generation date is after the template's expiry date;
            // this uses a different bundle key from the period check but the same error code -100.
            throw new isf.servlets.BusinessRuleException(resourceBundle.getString("ErrorPlantProxVenc"), -100);
            }

            // Audit columns are filled the same way as for the period row: current time for both
            // stamps, the given user, and this class's name.
            CenmanEmPlantGenMedida pCenmanEmPlantGenMedida = new CenmanEmPlantGenMedida();
            pCenmanEmPlantGenMedida.setIdPlantilla(loIdPlantilla);
            pCenmanEmPlantGenMedida.setCreateDateExtended(new Date(new java.util.Date().getTime()));
            pCenmanEmPlantGenMedida.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
            pCenmanEmPlantGenMedida.setUpdateUser(strUserId);
            pCenmanEmPlantGenMedida.setUpdateProgram(strClassName);

            if(null == dateFecProxGenMedidas)
                pCenmanEmPlantGenMedida.setNullFecProxGen();
            else
                pCenmanEmPlantGenMedida.setFecProxGen(new Date(dateFecProxGenMedidas.getTime()));

            if(null == strOperador)
                pCenmanEmPlantGenMedida.setNullOperador();
            else
                pCenmanEmPlantGenMedida.setOperador(strOperador);

            if(null == loCodMedida)
                pCenmanEmPlantGenMedida.setNullCodMedida();
            else
                pCenmanEmPlantGenMedida.setCodMedida(loCodMedida);

            // Unlike the other columns, a missing reference value is not stored as null; it is
            // written as measure value 0. A request with no reference value therefore yields a row
            // whose value is 0.
            if(null == doValReferenciaMed)
                pCenmanEmPlantGenMedida.setValMedida(0);
            else
                pCenmanEmPlantGenMedida.setValMedida(doValReferenciaMed);

            // The row is inserted after the single date validation, so a failed check leaves no
            // measure row.
            pCenmanEmPlantGenMedida.insert(conn);
        }
        else
            boIsMedida = false;

        return boIsMedida;
    }

   /**
    * Inserts one counter generation row when the request holds exactly one counter element, and
    * returns whether it did. Before inserting, it writes any supplied daily meter increase onto
    * every other template's counter rows for the same counter, so all templates sharing that
    * counter carry the same daily increase.
    */
   static boolean updateGenContadorDataVersion(Long loIdPlantilla, InsertGlobal cenmanEmAccionMantenimientoInsertGlobal,
                                      String strUserId, ResourceBundle resourceBundle,java.sql.Connection conn) throws isf.servlets.InvalidRequest, isf.servlets.BusinessRuleException, java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException {

        int intNElementSize;
        boolean boIsContador = false;
        InsertGlobal.Contador  cenmanEmAcMtoGenContador = null;

        // Read from the request; counts other than one skip both the propagation and the insert
        // and return false.
        intNElementSize = cenmanEmAccionMantenimientoInsertGlobal.getContadorCount();

        if (intNElementSize == 1) {
            boIsContador = true;
            cenmanEmAcMtoGenContador = cenmanEmAccionMantenimientoInsertGlobal.getContador(0); // Obtenemos generación por contador

            CenmanEmPlantillaVersionHelper cenmanEmAccionMantenimientoVersionHelper = new CenmanEmPlantillaVersionHelper();
            String strClassName = cenmanEmAccionMantenimientoVersionHelper.getClass().getName();

            // All counter values are wrapper objects, and each null becomes an explicit null
            // column below.
            Double doValIntervalo  = cenmanEmAcMtoGenContador.getValIntervalo();
            Double  doValProxGen = cenmanEmAcMtoGenContador.getValProxGen();
            Double doValUltGen = cenmanEmAcMtoGenContador.getValUltGen();
            Long loCodContador = cenmanEmAcMtoGenContador.getCodContador();
            Long loValIntInhiCont = cenmanEmAcMtoGenContador.getValIntInhi();
            Double doValReferencia = cenmanEmAcMtoGenContador.getValReferencia();
            Double doDailyMeter = cenmanEmAcMtoGenContador.getDailyMeterIncrease();

            // Validaciones para la generación por contador
            if ( loValIntInhiCont != null && loValIntInhiCont < 0)
                throw new isf.servlets.BusinessRuleException(resourceBundle.getString("ErrorMaintActionIntInhContInc"), -100);

            // The only validation above rejects a negative inhibition interval, such as -5; zero
            // and null pass.
            CenmanEmPlantGenContador pCenmanEmPlantGenContador = new CenmanEmPlantGenContador();

            pCenmanEmPlantGenContador.setIdPlantilla(loIdPlantilla);
            pCenmanEmPlantGenContador.setCreateDateExtended(new Date(new java.util.Date().getTime()));
            pCenmanEmPlantGenContador.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
            pCenmanEmPlantGenContador.setUpdateUser(strUserId);
            pCenmanEmPlantGenContador.setUpdateProgram(strClassName);

            if(null == doValIntervalo)
               pCenmanEmPlantGenContador.setNullValIntervalo();
            else
               pCenmanEmPlantGenContador.setValIntervalo(doValIntervalo);

           if(null == doValProxGen)
                pCenmanEmPlantGenContador.setNullValProxGen();
            else
                pCenmanEmPlantGenContador.setValProxGen(doValProxGen);

            if(null == doValUltGen)
                pCenmanEmPlantGenContador.setNullValUltGen();
            else
                pCenmanEmPlantGenContador.setValUltGen(doValUltGen);

            if(null == loCodContador)
                pCenmanEmPlantGenContador.setNullCodContador();
            else
                pCenmanEmPlantGenContador.setCodContador(loCodContador);

            if(null == loValIntInhiCont)
                pCenmanEmPlantGenContador.setNullValIntInhi();
            else
                pCenmanEmPlantGenContador.setValIntInhi(loValIntInhiCont);

             if(null == doValReferencia)
                pCenmanEmPlantGenContador.setNullValReferencia();
             else
                pCenmanEmPlantGenContador.setValReferencia(doValReferencia);

             // A null daily increase stores null on this row only and leaves other templates
             // untouched. A non-null value is also pushed to the other templates.
             if(null == doDailyMeter){
                pCenmanEmPlantGenContador.setNullDailyMeterIncrease();
             } else{
                pCenmanEmPlantGenContador.setDailyMeterIncrease(doDailyMeter);
                /*
                 * Obtenemos las AM de otras plantillas asociadas a este contador, sin tener en cuenta
                 * el estado de la AM.
                 */
                List vAmCont = CenmanEmPlantGenContador.search(conn, "COD_CONTADOR = " + pCenmanEmPlantGenContador.getCodContador() + " AND ID_PLANTILLA <> " + pCenmanEmPlantGenContador.getIdPlantilla() , null );
                // The search above matches on counter code and excludes this template id, for
                // example COD_CONTADOR = 17 AND ID_PLANTILLA <> 500. As its own comment notes,
                // rows are matched regardless of action state. If none match, only the new row
                // receives the value.
                if(!vAmCont.isEmpty()){
                    Log.getInstance().info("Se van a actualizar " + vAmCont.size() + " AM por contador para actualizar el Daily Meter.");
                    // Each matched row gets the new daily increase and fresh update stamp, user
                    // and program, then is updated in place on the same connection.
                    long loTamCont = vAmCont.size();
                    CenmanEmPlantGenContador pGenContTmp = null;
                    for(int i = 0; i < loTamCont; i++){
                        pGenContTmp = (CenmanEmPlantGenContador) vAmCont.get(i);
                        pGenContTmp.setDailyMeterIncrease(doDailyMeter);
                        pGenContTmp.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
                        pGenContTmp.setUpdateUser(strUserId);
                        pGenContTmp.setUpdateProgram(strClassName);

                        // These updates happen before this template's own row is inserted, so an
                        // exception during insert still leaves the other templates' daily increase
                        // already changed on conn.
                        pGenContTmp.update(conn);
                    }

                }
             }

           // Inserted after propagation; because the propagation search excluded this id, the new
           // row is not touched by the loop.
           pCenmanEmPlantGenContador.insert(conn);
        }
        else
            boIsContador = false;

        return boIsContador;

    }

   /**
    * Inserts one case generation row when the request holds exactly one case element, and returns
    * whether it did. It checks the current and generation values before building the row, and both
    * checks throw BusinessRuleException with code -100.
    */
   static boolean updateGenCasoDataVersion(Long loIdPlantilla, InsertGlobal cenmanEmAccionMantenimientoInsertGlobal,
                                       String strUserId, ResourceBundle resourceBundle,java.sql.Connection conn) throws isf.servlets.InvalidRequest, isf.servlets.BusinessRuleException, java.sql.SQLException{

        int intNElementSize;
        boolean boIsCaso = false;
        InsertGlobal.Caso  cenmanEmAcMtoGenCaso = null;
        CenmanEmPlantGenCaso oCenmanEmPlantGenCaso = null;

        // Counts other than one skip the insert and return false.
        intNElementSize = cenmanEmAccionMantenimientoInsertGlobal.getCasoCount();

        if (intNElementSize == 1) {
            boIsCaso = true;
            cenmanEmAcMtoGenCaso = cenmanEmAccionMantenimientoInsertGlobal.getCaso(0); // Obtenemos generación por caso

            CenmanEmPlantillaVersionHelper cenmanEmAccionMantenimientoVersionHelper = new CenmanEmPlantillaVersionHelper();
            String strClassName = cenmanEmAccionMantenimientoVersionHelper.getClass().getName();

            // Values read from the request element; null values pass validation and are stored as
            // null columns.
            Double doValActualCaso = cenmanEmAcMtoGenCaso.getValActual();
            String strCodCaso = cenmanEmAcMtoGenCaso.getCodCaso();
            Double doValGenCaso = cenmanEmAcMtoGenCaso.getValGen();

            // Validaciones para la generación por caso
            if ( doValActualCaso != null && doValActualCaso < 0 )
                throw new isf.servlets.BusinessRuleException(resourceBundle.getString("ErrorMaintActionValActualInc"), -100);
            // The current value must not be negative, and the generation value must be strictly
            // positive. A generation value of 0 is rejected, while a current value of 0 is
            // accepted.
            if ( doValGenCaso != null && doValGenCaso <= 0 )
                throw new isf.servlets.BusinessRuleException(resourceBundle.getString("ErrorMaintActionValGenInc"), -100);


            // Audit columns mirror the other generation rows: current time for both stamps, the
            // given user, and this class's name as program.
            oCenmanEmPlantGenCaso = new CenmanEmPlantGenCaso();
            oCenmanEmPlantGenCaso.setIdPlantilla(loIdPlantilla);
            oCenmanEmPlantGenCaso.setCreateDateExtended(new Date(new java.util.Date().getTime()));
            oCenmanEmPlantGenCaso.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
            oCenmanEmPlantGenCaso.setUpdateUser(strUserId);
            oCenmanEmPlantGenCaso.setUpdateProgram(strClassName);

            if(null == doValActualCaso)
                oCenmanEmPlantGenCaso.setNullValActual();
            else
                oCenmanEmPlantGenCaso.setValActual(doValActualCaso);

            if(null == strCodCaso)
                oCenmanEmPlantGenCaso.setNullCodCaso();
            else
                oCenmanEmPlantGenCaso.setCodCaso(strCodCaso);

            if(null == doValGenCaso)
                oCenmanEmPlantGenCaso.setNullValGen();
            else
                oCenmanEmPlantGenCaso.setValGen(doValGenCaso);

            // Inserted on the caller's connection after validation; nothing is committed here.
            oCenmanEmPlantGenCaso.insert(conn);
        }
        else
            boIsCaso = false;

        return boIsCaso;
    }


    /**
     * Copies a fixed set of fields from the main template onto an associated template in memory.
     * These cover the element and grouping ids, the validity and expiry dates, the conditions,
     * priority and work type, the update type, the four generation flags, and the generation dates
     * and lead days. Fields outside this set, such as task number or description, keep the
     * associated row's own values. Nothing is written to the database here; the caller persists
     * the row with update.
     */
    private static void updateDataVersion(CenmanEmPlantillas pCenmanEmPlantillas, CenmanEmPlantillas pCenmanEmPlantillasReaded, String strUserId){

        // The instance exists only to supply the fully qualified class name recorded as update
        // program.
        CenmanEmPlantillaVersionHelper cenmanEmAccionMantenimientoVersionHelper = new CenmanEmPlantillaVersionHelper();
        String strClassName = cenmanEmAccionMantenimientoVersionHelper.getClass().getName();

        // Audit fields are refreshed on the associated row before the data copy; its creation
        // fields are left as they were.
        pCenmanEmPlantillasReaded.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
        pCenmanEmPlantillasReaded.setUpdateUser(strUserId);
        pCenmanEmPlantillasReaded.setUpdateProgram(strClassName);

        // Each field copies null-ness as well as value, so a null column on the main template
        // clears the same column on the associated row.
        if ( pCenmanEmPlantillas.isNullIdSecuencialInventario() ) {
            pCenmanEmPlantillasReaded.setNullIdSecuencialInventario();
        }
        else {
          pCenmanEmPlantillasReaded.setIdSecuencialInventario( pCenmanEmPlantillas.getIdSecuencialInventario() );
        }

        if ( pCenmanEmPlantillas.isNullIdSecuencialElementos() ) {
            pCenmanEmPlantillasReaded.setNullIdSecuencialElementos();
        }
        else {
          pCenmanEmPlantillasReaded.setIdSecuencialElementos( pCenmanEmPlantillas.getIdSecuencialElementos() );
        }

        if ( pCenmanEmPlantillas.isNullIdAgrupacion() ) {
            pCenmanEmPlantillasReaded.setNullIdAgrupacion();
        }
        else {
          pCenmanEmPlantillasReaded.setIdAgrupacion( pCenmanEmPlantillas.getIdAgrupacion() );
        }

        if ( pCenmanEmPlantillas.isNullFlgFisicoFunc() ) {
            pCenmanEmPlantillasReaded.setNullFlgFisicoFunc();
        }
        else {
          pCenmanEmPlantillasReaded.setFlgFisicoFunc( pCenmanEmPlantillas.getFlgFisicoFunc() );
        }

        if ( pCenmanEmPlantillas.isNullFecEntVigor() ) {
            pCenmanEmPlantillasReaded.setNullFecEntVigor();
        }
        else {
          pCenmanEmPlantillasReaded.setFecEntVigor( pCenmanEmPlantillas.getFecEntVigor() );
        }

        // The expiry date copied here is what the caller passes to the period and measure
        // validations, so those checks compare against the main template's expiry.
        if ( pCenmanEmPlantillas.isNullFecVencimiento() ) {
            pCenmanEmPlantillasReaded.setNullFecVencimiento();
        }
        else {
          pCenmanEmPlantillasReaded.setFecVencimiento( pCenmanEmPlantillas.getFecVencimiento() );
        }

        if ( pCenmanEmPlantillas.isNullCodCondicOp() ) {
            pCenmanEmPlantillasReaded.setNullCodCondicOp();
        }
        else {
          pCenmanEmPlantillasReaded.setCodCondicOp( pCenmanEmPlantillas.getCodCondicOp() );
        }

        if ( pCenmanEmPlantillas.isNullIdCondicGen() ) {
            pCenmanEmPlantillasReaded.setNullIdCondicGen();
        }
        else {
          pCenmanEmPlantillasReaded.setIdCondicGen( pCenmanEmPlantillas.getIdCondicGen() );
        }

        if ( pCenmanEmPlantillas.isNullCodPrioridad() ) {
            pCenmanEmPlantillasReaded.setNullCodPrioridad();
        }
        else {
          pCenmanEmPlantillasReaded.setCodPrioridad( pCenmanEmPlantillas.getCodPrioridad() );
        }

        if ( pCenmanEmPlantillas.isNullIdTipoTbjo() ) {
            pCenmanEmPlantillasReaded.setNullIdTipoTbjo();
        }
        else {
          pCenmanEmPlantillasReaded.setIdTipoTbjo( pCenmanEmPlantillas.getIdTipoTbjo() );
        }

        if ( pCenmanEmPlantillas.isNullTipoActualiz() ) {
            pCenmanEmPlantillasReaded.setNullTipoActualiz();
        }
        else {
          pCenmanEmPlantillasReaded.setTipoActualiz( pCenmanEmPlantillas.getTipoActualiz() );
        }

        // These generation flags are provisional; the caller overwrites all four with the results
        // of the generation inserts.
        if (  pCenmanEmPlantillas.isNullFlgGenPeriod() ) {
            pCenmanEmPlantillasReaded.setNullFlgGenPeriod();
        }
        else {
           pCenmanEmPlantillasReaded.setFlgGenPeriod( pCenmanEmPlantillas.getFlgGenPeriod() );
        }

        if (pCenmanEmPlantillas.isNullFlgGenMedida() ) {
            pCenmanEmPlantillasReaded.setNullFlgGenMedida();
        }
        else {
          pCenmanEmPlantillasReaded.setFlgGenMedida( pCenmanEmPlantillas.getFlgGenMedida() );
        }

        if (pCenmanEmPlantillas.isNullFlgGenContad() ) {
            pCenmanEmPlantillasReaded.setNullFlgGenContad();
        }
        else {
          pCenmanEmPlantillasReaded.setFlgGenContad( pCenmanEmPlantillas.getFlgGenContad() );
        }

        if (pCenmanEmPlantillas.isNullFlgGenCaso() ) {
            pCenmanEmPlantillasReaded.setNullFlgGenCaso();
        }
        else {
          pCenmanEmPlantillasReaded.setFlgGenCaso( pCenmanEmPlantillas.getFlgGenCaso() );
        }

        // Lead days, limit date and next generation date are taken from the main template so that
        // associated templates generate on the same schedule.
        if (  pCenmanEmPlantillas.isNullDiasAdelanto() ) {
            pCenmanEmPlantillasReaded.setNullDiasAdelanto();
        }
        else {
           pCenmanEmPlantillasReaded.setDiasAdelanto( pCenmanEmPlantillas.getDiasAdelanto() );
        }

        if (  pCenmanEmPlantillas.isNullFecLimiteGen() ) {
            pCenmanEmPlantillasReaded.setNullFecLimiteGen();
        }
        else {
           pCenmanEmPlantillasReaded.setFecLimiteGen( pCenmanEmPlantillas.getFecLimiteGen() );
        }

        // Last field in the copied set; any column not listed in this method is left unchanged on
        // the associated row.
        if (  pCenmanEmPlantillas.isNullFecProximaGen() ) {
            pCenmanEmPlantillasReaded.setNullFecProximaGen();
        }
        else {
           pCenmanEmPlantillasReaded.setFecProximaGen( pCenmanEmPlantillas.getFecProximaGen() );
        }


    }

}
