/*
 * Deletes a maintenance-action template together with every row that depends on it, after checking
 * that the delete is allowed. executeMaintenanceBusiness is the entry point: it opens a pooled
 * connection and calls exeMainBusiness, which opens its own connection and does all the work.
 * exeMainBusiness refuses the delete if the template is missing, is not in the inactive state, has
 * rounds, has versioned siblings with rounds, or carries a stale optimistic lock. Otherwise it
 * refreshes associations, collects the child rows, deletes them, removes document associations,
 * deletes the template and commits. The result carries the deleted template's id.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiDocDeleteAssociationHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtDocTipoEntidad;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantComprendidas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantCorreos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantDocExt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantDocInt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantGenCaso;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantGenContador;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantGenMedida;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantGenPeriod;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantMedidas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantTareasRutina;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantVinculadas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantillas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondas;
import com.cydenex.ocen.man.maint_exec.servlets.CenmanEmAccionMantenimientoResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmAccionMantenimientoDeleteRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmAccionMantenimientoResult;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenmanEmPlantillaDeleteService extends CenManTraceService {

    /**
     * Pool profile name; getting and freeing a connection both pass this profile and the class
     * name, so the two must stay the same.
     */
    private static final String DB_PROFILE = "dbcenman";
    /**
     *  Constants Strings to help search
     */
    private static final String strPlantilla = "id_plantilla=";

    /**
     * Doubles single quotes so the value can be embedded in a SQL string literal
     * @param value text to embed
     * @return value with single quotes doubled
     */
    private static String quoteLiteral(String value) {
        // A null value passes through as null. Otherwise each quote is doubled, so the code A'B
        // becomes A''B and stays inside the quoted literal built in exeMainBusiness.
        return (value == null) ? null : value.replace("'", "''");
    }



     /**
     * Runs the template deletion inside a transaction
     * @param request to handle passed parameters
     * @return Result of database call
     * @throws BusinessRuleException when the entity doesn't exist or cannot be deleted
     * @throws SQLException when a database error causes the method to break
     * @throws MissingMandatoryFieldException when mandatory fields are missing
     */
    @Override
    public Result executeMaintenanceBusiness(Request request)
	throws BusinessRuleException, SQLException, InvalidRequest, InvalidResult, GcgcCorruptedRegisterException, MissingMandatoryFieldException, InvalidValueFormatException, DeviceException, GcqsQuerySystemException{
        ICenmanEmAccionMantenimientoResult result = null;
		Connection conn = null;

        // This connection is separate from the one exeMainBusiness takes for itself.
        conn = Pool.getInstance()
                .getConnection(DB_PROFILE, getClass().getName());

		try{
			// Autocommit is switched off so that the commit and rollback calls below control this
			// connection's transaction.
			conn.setAutoCommit(false);
            // exeMainBusiness commits its own work on its own connection before returning, so the
            // commit that follows applies only to this connection.
            result = exeMainBusiness(request);

            conn.commit();

            return result;
        } catch (SQLException sqle) {
            // The rollback runs before the exception is rethrown, so an SQL failure leaves nothing
            // uncommitted on this connection.
            conn.rollback();
			
			throw sqle;
        } finally {
            // This rollback runs on every exit, including after a successful commit, where it has
            // nothing left to undo. On the other checked exceptions it discards pending work
            // before the connection goes back to the pool.
            conn.rollback();
            Pool.getInstance().freeConnection(DB_PROFILE, 
                    getClass().getName(), conn);
        }
	}

    /**
     * Method to process the deletion of all relations related with information of the desired entity to delete
     * @param request to handle passed parameters
     * @return Result of database call
     * @throws BusinessRuleException when the entity doesn't exist, is not inactive or has associated rounds
     * @throws SQLException when a database error causes the method to break
     * @throws MissingMandatoryFieldException when mandatory fields are missing
     */
    public ICenmanEmAccionMantenimientoResult exeMainBusiness(Request request)
	throws BusinessRuleException, SQLException, InvalidRequest, InvalidResult, GcgcCorruptedRegisterException, MissingMandatoryFieldException, InvalidValueFormatException, DeviceException {
        
		Connection conn = null;

        ICenmanEmAccionMantenimientoResult.CenmanEmAccionMantenimiento rCenmanEmAccionMantenimiento = null;
        ICenmanEmAccionMantenimientoDeleteRequest deleteRequest = null;
        ICenmanEmAccionMantenimientoResult result = new CenmanEmAccionMantenimientoResultDOMImpl();
        // The cast assumes the caller always passes a delete request; any other Request type
        // throws ClassCastException here, before a connection is taken.
        deleteRequest = (ICenmanEmAccionMantenimientoDeleteRequest) request;
        Vector            vecCenmanPeriodica = new Vector();
        Vector            vecCenmanMedida    = new Vector();
        Vector            vecCenmanContador  = new Vector();
        Vector            vecCenmanCaso      = new Vector();
        Vector vecCenmanComprendidas         = new Vector();
        Vector vecCenmanVinculadas           = new Vector();
        Vector vecCenmanDocInt               = new Vector();
        Vector vecCenmanDocExt               = new Vector();
        Vector vecCenmanVinculadasVinc       = new Vector();
        Vector vecCenmanComprendidasComp     = new Vector();
        Vector vecCenmanEmRonda              = new Vector();
        Vector vecCenmanTareas               = new Vector();
        Vector vecCenmanVesionated           = new Vector();
        Vector            vecCenmanCorreos   = new Vector(); 

        CenmanEmPlantillas pCenmanEmPlantillas              = null;
        CenmanEmPlantGenPeriod      pCenmanEmPlantGenPeriod = null;
        CenmanEmPlantComprendidas   pCenmanEmPlantComprendidas = null;
        CenmanEmPlantVinculadas     pCenmanEmPlantVinculadas = null;
        CenmanEmPlantGenCaso        pCenmanEmPlantGenCaso = null;
        CenmanEmPlantGenMedida        pCenmanEmPlantGenMedida = null;
        CenmanEmPlantGenContador      pCenmanEmPlantGenContador = null;
        CenmanEmPlantDocInt      pCenmanEmPlantDocInt = null;
        CenmanEmPlantDocExt      pCenmanEmPlantDocExt = null;
        CenmanEmPlantTareasRutina pCenmanEmPlantTareasRutina = null;
        CenmanEmPlantCorreos        pCenmanEmPlantCorreos = null;

		Vector vecCenmanMedidas = null;
        CenmanEmPlantMedidas     pCenmanEmPlantMedidas = null;

        Long loIdPlantilla = null;
        Long loOptimistLock = null;
        ICenmanEmAccionMantenimientoDeleteRequest.CenmanEmAccionMantenimiento cenmanEmPlantillas = null;
        CenbdtDocTipoEntidad pCenbdtDocTipoEntidad = null;

		ResourceBundle resourceBundle = null;

		// Messages for every BusinessRuleException thrown below come from this bundle, in the
		// request's language and country. Each of those exceptions carries code -100.
		resourceBundle = ResourceBundle.getBundle(
			"com.cydenex.ocen.util.bundle.CenManResourceBundle", 
			new Locale(request.getLanguage().getLanguageCode(), 
                    request.getCountry().getCountryCode()));

        // Validation runs before the connection is taken, so a missing field throws without any
        // pooled connection to free.
        deleteRequest.validateMandatoryFields();

		conn = Pool.getInstance().getConnection(
			DB_PROFILE, this.getClass().getName());
		
		try{

			// With autocommit off, all checks and deletes below form one unit until the commit at
			// the end.
			conn.setAutoCommit(false);
            cenmanEmPlantillas = deleteRequest.getCenmanEmAccionMantenimiento();
            loIdPlantilla = cenmanEmPlantillas.getIdAccionMto();
            loOptimistLock = cenmanEmPlantillas.getOptimistLock();

			// The template is read by the id in the request; a null read means no such row, and
			// the delete is refused.
			pCenmanEmPlantillas = CenmanEmPlantillas.read(conn, loIdPlantilla);
			if (null == pCenmanEmPlantillas) {
                throw new BusinessRuleException(
				    resourceBundle.
						getString("CantFindEntity"), -100L);
			}

            /*** Check if the status change is valid ***/
			Log.getInstance().info("Borrado de plantilla con código:" +
                pCenmanEmPlantillas.getCodAccionMto() + " ID=" +
                pCenmanEmPlantillas.getIdPlantilla());

            String strCodEStado = pCenmanEmPlantillas.getCodEstado();
            // Only the stored state is upper-cased before the comparison. Any template whose state
            // does not equal the shared inactive-state code is refused.
            if (!strCodEStado.toUpperCase().equals(
                CenManShared.getEmInactiveStateMaintenanceAction())) {
                throw new BusinessRuleException(
                    resourceBundle.getString("ErrorActiveMaintenanceAction"),-100L);
            }

            /* 
            * Check if we have any CenMan_em_Rondas associated with this AM 
            * If we do, this action cannot be deleted
            */
            vecCenmanEmRonda = CenmanEmRondas.search(
                conn, strPlantilla + loIdPlantilla.longValue(), "");
            // A single round that references this template is enough to block the delete.
            if (!vecCenmanEmRonda.isEmpty()) {
                throw new BusinessRuleException(
                    resourceBundle.getString("CantDeleteMaintAction"), -100L);
            }
            
            String strCodAccionMto = pCenmanEmPlantillas.getCodAccionMto();
            // This clause selects the templates that share this action code and are in the
            // versioned state. For code A'B it reads COD_ACCION_MTO = 'A''B' and cod_estado =
            // '<versioned state>'.
            String strWhere = "COD_ACCION_MTO = '" + quoteLiteral(strCodAccionMto) + "'" + 
                            " and cod_estado = '" + CenManShared.getEmVersionStateMaintenanceAction() + "'";

            vecCenmanVesionated = CenmanEmPlantillas.search(conn, strWhere, "");

            // Each versioned sibling is only checked for rounds, and the first one that has rounds
            // aborts the whole delete. The searches and deletes below touch only rows tied to
            // loIdPlantilla.
            for (int i = 0; i<vecCenmanVesionated.size(); i++) {
                long loIdPlant = ((CenmanEmPlantillas)vecCenmanVesionated.get(i)).getIdPlantilla();
                vecCenmanEmRonda = CenmanEmRondas.search(
                     conn, strPlantilla + loIdPlant, "");
                if (!vecCenmanEmRonda.isEmpty()) {
                    throw new BusinessRuleException(resourceBundle.getString("CantDeleteMaintActionVersion"),
                                                        -100L);
                }
            }


            // A lock from the request that no longer matches the stored template refuses the
            // delete. The row is read again before its delete below, because RefreshAssociated
            // may update it and move its lock.
            if (null != loOptimistLock && loOptimistLock.longValue() != pCenmanEmPlantillas.getOptimistLock()) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_PLANTILLAS");
            }

            // The request's lock, or its absence, is copied onto the loaded object. The final
            // delete does not use this object; it works on a fresh read.
            if (null == loOptimistLock) {
                pCenmanEmPlantillas.setNullOptimistLock();
            } else {
                pCenmanEmPlantillas.setOptimistLock(loOptimistLock);;
            }

            // CenMan_EM_Plant_GEN_Period
            // CenMan_EM_Plant_Gen_Medida
            // CenMan_EM_Plant_Gen_Contador
            // CenMan_EM_Plant_Gen_Caso
            // Comprendidas
            // Vinculadas

            CenManEmPlantillaHelper.RefreshAssociated(pCenmanEmPlantillas.getIdSecuencialEmpresa(),
                                                    pCenmanEmPlantillas.getCodAccionMto(),
                                                    conn, 0L, String.valueOf(request.getUser().getId()));

            // All child rows are collected first and deleted afterwards. Each search runs once, on
            // conn, inside the open transaction.
            vecCenmanPeriodica = CenmanEmPlantGenPeriod.search(
                conn, strPlantilla + loIdPlantilla.longValue(), "");

            vecCenmanMedida = CenmanEmPlantGenMedida.search(
                conn, strPlantilla + loIdPlantilla.longValue(), "");

            vecCenmanContador = CenmanEmPlantGenContador.search(
                conn, strPlantilla + loIdPlantilla.longValue(), "");

            vecCenmanCaso = CenmanEmPlantGenCaso.search(
                conn, strPlantilla + loIdPlantilla.longValue(), "");

            vecCenmanComprendidas = CenmanEmPlantComprendidas.search(
                conn, strPlantilla + loIdPlantilla.longValue(), "");

            vecCenmanVinculadas = CenmanEmPlantVinculadas.search(
                conn, strPlantilla + loIdPlantilla.longValue(), "");

            vecCenmanDocInt = CenmanEmPlantDocInt.search(
                conn, strPlantilla + loIdPlantilla.longValue(), "");

            vecCenmanDocExt = CenmanEmPlantDocExt.search(
                conn, strPlantilla + loIdPlantilla.longValue(), "");

            // Link and containment rows are also gathered from the other side, where this template
            // is the linked or contained one, so that no row still points at it once it is gone.
            vecCenmanVinculadasVinc = CenmanEmPlantVinculadas.search(
                conn, "id_plant_vinc=" + loIdPlantilla.longValue(), "");

            vecCenmanComprendidasComp = CenmanEmPlantComprendidas.search(
                conn, "id_plant_comp=" + loIdPlantilla.longValue(), "");

            // Mail, measure and task rows filter on the same ID_PLANTILLA column, written with
            // spaces.
            vecCenmanCorreos = CenmanEmPlantCorreos.search(conn, "ID_PLANTILLA = " + loIdPlantilla.longValue(), "");

            vecCenmanMedidas = CenmanEmPlantMedidas.search(
		    	conn, "ID_PLANTILLA = " + loIdPlantilla.longValue(), "");

            vecCenmanTareas = CenmanEmPlantTareasRutina.search(
                conn, "ID_PLANTILLA = " + loIdPlantilla.longValue(), "");

            // Each child row is deleted one at a time through its own delete on conn. All of them
            // go before the template row, which is deleted last.
            if (!vecCenmanPeriodica.isEmpty()) {
                for(int intCont=0;intCont < vecCenmanPeriodica.size();intCont++){
                    pCenmanEmPlantGenPeriod = (CenmanEmPlantGenPeriod)vecCenmanPeriodica.elementAt(intCont);
                    pCenmanEmPlantGenPeriod.delete(conn);
                }
            }
            if (!vecCenmanMedida.isEmpty()) {
                for(int intCont=0;intCont < vecCenmanMedida.size();intCont++){
                    pCenmanEmPlantGenMedida = (CenmanEmPlantGenMedida)vecCenmanMedida.elementAt(intCont);
                    pCenmanEmPlantGenMedida.delete(conn);
                }
            }
            if (!vecCenmanContador.isEmpty()) {
                for(int intCont=0;intCont < vecCenmanContador.size();intCont++){
                    pCenmanEmPlantGenContador = (CenmanEmPlantGenContador)vecCenmanContador.elementAt(intCont);
                    pCenmanEmPlantGenContador.delete(conn);
                }
            }
            if (!vecCenmanCaso.isEmpty()) {
                for(int intCont=0;intCont < vecCenmanCaso.size();intCont++){
                    pCenmanEmPlantGenCaso = (CenmanEmPlantGenCaso)vecCenmanCaso.elementAt(intCont);
                    pCenmanEmPlantGenCaso.delete(conn);
                }
            }

            if (!vecCenmanComprendidas.isEmpty()) {
                for(int intCont=0;intCont < vecCenmanComprendidas.size();intCont++){
                    pCenmanEmPlantComprendidas = (CenmanEmPlantComprendidas)vecCenmanComprendidas.elementAt(intCont);
                    pCenmanEmPlantComprendidas.delete(conn);
                }
            }

            if (!vecCenmanVinculadas.isEmpty()) {
                for(int intCont=0;intCont < vecCenmanVinculadas.size();intCont++){
                    pCenmanEmPlantVinculadas = (CenmanEmPlantVinculadas)vecCenmanVinculadas.elementAt(intCont);
                    pCenmanEmPlantVinculadas.delete(conn);
                }
            }

            if (!vecCenmanDocInt.isEmpty()) {
                for(int intCont=0;intCont < vecCenmanDocInt.size();intCont++){
                    pCenmanEmPlantDocInt = (CenmanEmPlantDocInt)vecCenmanDocInt.elementAt(intCont);
                    pCenmanEmPlantDocInt.delete(conn);
                }
            }

            if (!vecCenmanDocExt.isEmpty()) {
                for(int intCont=0;intCont < vecCenmanDocExt.size();intCont++){
                    pCenmanEmPlantDocExt = (CenmanEmPlantDocExt)vecCenmanDocExt.elementAt(intCont);
                    pCenmanEmPlantDocExt.delete(conn);
                }
            }

            // These are the reverse-side rows, where this template appears as id_plant_vinc or
            // id_plant_comp.
            if (!vecCenmanVinculadasVinc.isEmpty()) {
                for(int intCont=0;intCont < 
                    vecCenmanVinculadasVinc.size();intCont++){
                    pCenmanEmPlantVinculadas = (CenmanEmPlantVinculadas)
                        vecCenmanVinculadasVinc.elementAt(intCont);
                    pCenmanEmPlantVinculadas.delete(conn);
                }
            }

            if (!vecCenmanComprendidasComp.isEmpty()) {
                for(int intCont=0;intCont < vecCenmanComprendidasComp.size();intCont++){
                    pCenmanEmPlantComprendidas = (CenmanEmPlantComprendidas)vecCenmanComprendidasComp.elementAt(intCont);
                    pCenmanEmPlantComprendidas.delete(conn);
                }
            }

            if (!vecCenmanCorreos.isEmpty()) {
                for (int iCont = 0; iCont < vecCenmanCorreos.size(); iCont++) {
                    pCenmanEmPlantCorreos = ((CenmanEmPlantCorreos)vecCenmanCorreos.get(iCont));
                    pCenmanEmPlantCorreos.delete(conn);
                }
            }

            if (!vecCenmanMedidas.isEmpty()) {
                for (int iCont = 0; iCont < vecCenmanMedidas.size(); iCont++) {
                    pCenmanEmPlantMedidas = ((CenmanEmPlantMedidas)vecCenmanMedidas.get(iCont));
                    pCenmanEmPlantMedidas.delete(conn);
                }
            }
            
            if (!vecCenmanTareas.isEmpty()) {
                for (int iCont = 0; iCont < vecCenmanTareas.size(); iCont++) {
                    pCenmanEmPlantTareasRutina = ((CenmanEmPlantTareasRutina)vecCenmanTareas.get(iCont));
                    pCenmanEmPlantTareasRutina.delete(conn);
                }
            }

            // Get Entity Type 
            Vector vecbusq = CenbdtDocTipoEntidad.search(conn, "cod_tipo_entidad='"+ CenManShared.getAmEntity() +"'", "");
            if ( !vecbusq.isEmpty() ) { 
				pCenbdtDocTipoEntidad = (CenbdtDocTipoEntidad) vecbusq.elementAt(0);
                // The helper is given the entity type id and the template id, but not conn.
                CenBdiDocDeleteAssociationHelper.deleteEntityAssociations(
                        pCenbdtDocTipoEntidad.getIdTipoEntidad(),
                        loIdPlantilla);
            }

            /**********************************************
			 *    Build the response
			 **********************************************/
            rCenmanEmAccionMantenimiento = new ICenmanEmAccionMantenimientoResult.CenmanEmAccionMantenimiento();
            // The response holds only the id of the deleted template, taken from the row read at
            // the start.
            rCenmanEmAccionMantenimiento.setIdActionmaintenance(
                new Long(pCenmanEmPlantillas.getIdPlantilla()));
            result.setCenmanEmAccionMantenimiento(rCenmanEmAccionMantenimiento);

            /**********************************************
			 *    Delete the object from the database
			 **********************************************/
			CenmanEmPlantillas pAm = CenmanEmPlantillas.read(conn, pCenmanEmPlantillas.getIdPlantilla());
			// The template row goes last, after every child row above has been removed.
			pAm.delete(conn);

            // Everything deleted above becomes permanent only at this commit; any exception thrown
            // before it leaves the whole delete unapplied.
            conn.commit();

			return result;
		} catch (SQLException sqle) {
            // The SQL error is logged and the connection rolled back before the exception goes on
            // to the caller.
            Log.getInstance().error(sqle.toString());
            conn.rollback();
			
			throw sqle;
        } finally {
            // As in executeMaintenanceBusiness, this rollback runs on every exit. After the commit
            // it has nothing left to undo; on a business-rule refusal it discards the partial work
            // before the connection is freed.
            conn.rollback();
            Pool.getInstance().freeConnection(DB_PROFILE, 
                    getClass().getName(), conn);
        }
	};
	
}
