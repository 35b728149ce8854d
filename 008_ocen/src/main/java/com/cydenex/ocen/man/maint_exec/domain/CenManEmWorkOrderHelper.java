/*
 * Validates and updates work orders (CenmanEmOrdenTrabajo rows, called OTs in the code), covering
 * their tasks, cost totals and state history. It also keeps the revision element hierarchy above
 * each OT in step with the OT's dates, and sends OT and round events to external log-book
 * interfaces. No method reads or writes anything but constant fields; each works only on the
 * Connection, Request, session or header the caller passes. A state change goes through
 * changeStatusOT: field checks, then compruebaRevisiones, then updateOrders, the OT update and a
 * history row filtered by logChangeState. compruebaRevisiones checks planned dates against the
 * revision and calls the Vector-based checkRevisionDates, which pushes dates bottom-up through the
 * elements and onto the revision. Log-book calls gather parallel label and argument lists, launch
 * them through CenBdiInterfaceLaunchHelper and read a single Boolean back in processReturnData.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsValuesData;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.comunef.helper.CenBdiRelaApuntesData;
import com.cydenex.ocen.bdi.comunef.helper.CenBdiRelaAvisosData;
import com.cydenex.ocen.bdi.comunef.helper.CenBdiRelaAvisosMedicionData;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeEmpresa;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.bdi.persistence.CenbdmUbicacion;
import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.common.domain.CenManMethodShared;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionInstalc;
import com.cydenex.ocen.man.common.persistence.CenmanPedido;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvAgrupacion;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvGarantias;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtAverias;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtElementos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtEstados;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtParteTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrAdmin;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrRrhhAdmin;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrTantoAlzado;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrTotalUuoo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrUnidadesObra;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtTareas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteAdmin;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteRrhhAdmin;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteTantoAlzado;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteTareas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteTotalUuoo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteUnidadesObra;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaEstados;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaMedidas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmTareaEstados;
import com.cydenex.ocen.man.revisions_stops.domain.CenManRPModifyDetailedRevision;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpElementos;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpRevision;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.Properties_helper;
import com.cydenex.ocen.util.String_helper;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.User;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Only static methods are offered; an instance is created just to take the class name, which is
 * stored as the update program on OT, task-state and history rows.
 */
public class CenManEmWorkOrderHelper
{

	/**
	 * Prefixes for search conditions, with the id appended directly: ID_OT with 42 gives id_ot=42.
	 * ID_OT2 starts the state-history lookup and the OT element search; ID_PADRE_REV finds
	 * children of an element or OTs hanging from it.
	 */
	private static final String ID_OT = "id_ot=";
	private static final String ID_OT2 = "ID_OT = ";
	private static final String ID_PADRE_REV = "id_padre_rev=";

	/**
	 * Resource-bundle keys handed to Exception_helper and String_helper when a checked failure is
	 * rethrown as CenBusinessRuleException; the generic wrappers pass _ERROR_METHOD as both key
	 * and message.
	 */
	private static final String _ERROR_METHOD = "ErrorWhileExecutingMethod" ;
	private static final String _CORRUPTED_EXCPT = "RegisterWasModified" ;
	private static final String _DELETE_ERROR = "ErrorDeletingInDB" ;
	private static final String _PART = "Part" ;
	/**
	 * Passed, boxed, as the first format argument when the catch blocks build bundle messages.
	 */
	private static final int _INPUT = 0 ;
	/**
	 * Error code given to every BusinessRuleException and CenBusinessRuleException raised in this
	 * class.
	 */
	private static final int _ERROR_BUSSINES_CODE = -100 ;
	private static final String _CANT_MAKE_ACTION_IN_TABLE="CantMakeTheActionInTable";
	private static final String _TABLE_NAME3="CenmanEmOrdenTrabajo";
	private static final String _INSERT="Insert";
	private static final String _INVALID_XML_FORMAT="InvalidXMLFormat";
	private static final String _ACCES_DB="AccessBBDD";
	private static final String _ELEMENTS="ElementsRevision";
	/**
	 * Pattern for the timestamp text placed inside the history lookups' to_date call; the slash
	 * pattern below is used only for the fechaPlanifIni value sent to the log-book interface.
	 */
	private static final String _DATE_FORMAT_DATE = "dd-MM-yyyy HH:mm:ss";
	private static final String _DATE_FORMAT = "dd/MM/yyyy HH:mm:ss";
	/**
	 * Initial capacity of the label and argument lists in callOpeInsertLookBook, which receive
	 * nine entries each.
	 */
	private static final int _ARRAY_SIZE=10;
	private static final String _INTERFAZ_ERROR = "ErrorCallOpeLB" ;

	/**
	 * Throws a BusinessRuleException when the work type does not fit the OT. Breakdown rules apply
	 * only to an OT without a grouping. Closing it with zero breakdowns fails. Closing an existing
	 * OT (loNumOt set) also fails when checkBreakdownDataComplete finds a breakdown without a
	 * corrective-action code. A grouped OT may not be a breakdown at all. strCodState is
	 * dereferenced only when booDamage is true and must then be non-null.
	 */
	public static void checkWorkType ( Long loIdTipoTrabajo,
									   Long loNumOt,
									   Long loNumOtPr,
									   Long loIdEmpresa,
									   int intNumAverias,
									   Long loIdAgrupacion,
									   String strCodState,
									   boolean booDamage,
									   Connection conn,
									   Request request,
									   ResourceBundle resourceBundle)
				throws BusinessRuleException, SQLException
	{

		//Comprueba que los datos sean consistentes
		//Comprueba que se mete los datos de averias, si es una avería
		if (loIdAgrupacion == null)
		{

			// Example: with booDamage true, the closed state code and intNumAverias 0, this fails
			// even when loNumOt is null. With 2 breakdowns the next branch checks their contents
			// instead, but only when loNumOt is set.
			if (( intNumAverias == 0 ) && ( booDamage ) && ( strCodState.equals(CenManShared.getManOtEstadoCerr()) ))
			{
				throw new BusinessRuleException ( resourceBundle.getString("ErrorOTNoAverias") ,_ERROR_BUSSINES_CODE );
			}
			else if (( booDamage ) && ( strCodState.equals(CenManShared.getManOtEstadoCerr()) ) && ( loNumOt != null ))
			{
				//Comprueba que los datos de las averías estén completos si el tipo de trabajo es una avería
				if (!checkBreakdownDataComplete (loNumOt,conn,request,resourceBundle))
				{
					throw new BusinessRuleException ( resourceBundle.getString("ErrorOTNoAverias") ,_ERROR_BUSSINES_CODE );
				}
			}

		}
		else if (( loIdAgrupacion != null ) && ( booDamage ))
		{
			// A grouping and a breakdown type never go together, whatever the state.
			throw new BusinessRuleException ( resourceBundle.getString("ErrorOTTipoTbjoAveriasAgrupacion") ,_ERROR_BUSSINES_CODE );
		}

		//Comprueba que el tipo de trabajo sea el mismo que el de la principal si la OT es una auxiliar
		boolean booOTMismoTipo = CenManMethodShared.readBooleanInstallationParameter( CenManShared.getManOtAuxSameTypeOtMain(),
																					  conn,
																					  resourceBundle );
		Long loIdTipoOTPrincipal;
		// The same-type parameter above is read on every call, but the type check runs only for an
		// OT that has a number and no main-OT number. loIdEmpresa is then unboxed into
		// obtainMainWorkTypeOt's long parameter, so it must be non-null.
		if (( loNumOt != null ) && ( loNumOtPr == null ))
		{

			//Obtiene el tipo de trabajo de la OT principal
			loIdTipoOTPrincipal = obtainMainWorkTypeOt (loIdEmpresa,loNumOt,conn,request,resourceBundle);

			//Comprueba que coincida con el tipo de trabajo de la OT auxiliar
			if (booOTMismoTipo)
			{
				// The three branches reject these cases: exactly one of the two types is null, or
				// both are set with different values; both null passes. Example: main type 7 with
				// auxiliary 7 passes, while main 7 with auxiliary 9 or null fails with
				// ErrorOTAuxDistintoTipo.
				if (( loIdTipoOTPrincipal != null ) && ( loIdTipoTrabajo == null ))
				{
					throw new BusinessRuleException ( resourceBundle.getString("ErrorOTAuxDistintoTipo"),_ERROR_BUSSINES_CODE );
				}
				else if (( loIdTipoOTPrincipal == null ) && ( loIdTipoTrabajo != null ))
				{
					throw new BusinessRuleException ( resourceBundle.getString("ErrorOTAuxDistintoTipo"),_ERROR_BUSSINES_CODE );
				}
				else if (( loIdTipoOTPrincipal != null ) && ( loIdTipoOTPrincipal.longValue() != loIdTipoTrabajo.longValue() ))
				{
					throw new BusinessRuleException ( resourceBundle.getString("ErrorOTAuxDistintoTipo"),_ERROR_BUSSINES_CODE );
				}
			}
		}
	}

	/**
	 *
	 * Comprueba si los datos se han rellenado.
	 */

	public static boolean checkBreakdownDataComplete ( Long loNumOt,Connection conn,Request request,ResourceBundle resourceBundle )
				throws SQLException
	{
		// Returns false when any breakdown lacks its corrective-action code; the loop still walks
		// every row. It returns true when loNumOt is null, no OT has that number, or the OT has no
		// breakdowns. Callers that need breakdowns to exist must count them separately, as
		// checkWorkType does with intNumAverias.
		Vector vecOts;
		Vector vecAverias;
		boolean booResult = true;
		CenmanEmOrdenTrabajo pOt = null;
		if (loNumOt != null)
		{
			// If several OTs share the number, only the first one returned is checked.
			vecOts = CenmanEmOrdenTrabajo.search (conn,"num_ot=" + loNumOt,"");
			if (( vecOts != null ) && ( !vecOts.isEmpty() ))
			{
				pOt = (CenmanEmOrdenTrabajo)vecOts.elementAt (0);
				vecAverias = CenmanEmOtAverias.search (conn,"id_ot=" + pOt.getIdOt(), "");

				if (( vecAverias != null ) && ( !vecAverias.isEmpty() ))
				{
					CenmanEmOtAverias averia = null;
					for (int i = 0 ; i < vecAverias.size() ; i++)
					{
						averia = (CenmanEmOtAverias)vecAverias.elementAt(i);
						if (averia.isNullCodAcCorrec())
						{
							booResult = false;
						}
					}
				}
			}

		}
		return booResult;
	}

	 /*******************************************************************/
	 //Si ya existen las tareas las actualiza
	 //En caso contrario las inserta
	 //Si no existe una tarea en la colección será eliminada
	 /****************************************************************************/
	 public static void setTaskForWorkOrder (CenmanEmOtTareas[] pCenmanEmOtTareasArray,CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo,Connection conn,Request request,ResourceBundle resourceBundle)
	 	throws BusinessRuleException, SQLException, GcgcCorruptedRegisterException, InvalidRequest
	 {
     // Makes the OT's stored task set match the array: stored tasks absent from it are deleted,
     // and each element is inserted or updated. The OT must be non-null, since its id scopes every
     // task search.
     long loIdOt = pCenmanEmOrdenTrabajo.getIdOt();
     CenmanEmOtTareas pCenmanEmOtTareasDetete = null;
     int intCount = 0;
     Vector vecActuallyTask;
     Vector vecPartTask = null;
     CenmanEmTareaEstados pEstTar = null;
     String strDateFormatted = "";
     String strCond = "";
     SimpleDateFormat formatter = new SimpleDateFormat(_DATE_FORMAT_DATE);
     List lstTarEstados = null;

     // Holds one instant for the whole call. A java.sql.Date built from currentTimeMillis keeps
     // the time of day in getTime(), so every task state row written for an existing OT gets the
     // same full timestamp.
     Date dFecAct = new java.sql.Date(System.currentTimeMillis());

     // A null or empty array means the OT keeps no tasks; that case, in the final branch, deletes
     // all of them.
     if (( pCenmanEmOtTareasArray != null ) && ( pCenmanEmOtTareasArray.length > 0 ))
     {
    	 // Stored tasks decide the branch: when none are found the OT is treated as new, and every
    	 // array element is inserted with a fresh id.
    	 vecActuallyTask = CenmanEmOtTareas.search(conn, ID_OT + loIdOt,"");
    	 if ( ( vecActuallyTask != null ) && ( ! vecActuallyTask.isEmpty() ) )
    	 {
	        // The deletion pass runs before new tasks get ids from newId, so only tasks the caller
	        // already knew can match. A stored task survives if any array element carries the same
	        // task id; the inner loop stops at the first match.
	        for ( intCount = 0 ; intCount < vecActuallyTask.size() ; intCount ++ )
	        {
	        	pCenmanEmOtTareasDetete = (CenmanEmOtTareas) vecActuallyTask.elementAt(intCount);
	        	int intAux = 0;
	            boolean booDelete = true;

	        	while ( ( booDelete ) && ( intAux < pCenmanEmOtTareasArray.length ) )
	        	{
	        		if ( ( pCenmanEmOtTareasDetete.getIdTarea() == pCenmanEmOtTareasArray[intAux].getIdTarea() ) )
	        		{
	        			booDelete = false;
	        		}
	        		intAux++;
	        	}

	        	if ( booDelete )
				{
					// A stored task that still has work-part task rows cannot be removed; the call
					// fails with ErrorTaskPartExist at the first such task.
					vecPartTask = CenmanEmParteTareas.search( conn,"id_tarea="+pCenmanEmOtTareasDetete.getIdTarea(),"");
					if (( vecPartTask != null ) && (!vecPartTask.isEmpty()))
					{
						throw new BusinessRuleException (resourceBundle.getString("ErrorTaskPartExist"),_ERROR_BUSSINES_CODE);
					}
					pCenmanEmOtTareasDetete.delete (conn);
				}
	        }
	        // Upsert pass: a null task id marks a new task, which gets its id from newId before
	        // insert; any other element is updated as given.
	        for ( intCount = 0 ; intCount < pCenmanEmOtTareasArray.length ; intCount ++ )
	        {
	        	if (pCenmanEmOtTareasArray[intCount].isNullIdTarea())
	        	{
	        		pCenmanEmOtTareasArray[intCount].newId(conn);
	        		pCenmanEmOtTareasArray[intCount].insert(conn);
	        	}
	        	else
	        	{
	        		pCenmanEmOtTareasArray[intCount].update(conn);
	        	}
		        // When the global flag is on and the task has a state code, a state history row is
		        // added. It is skipped if a row already exists for that task and code at any date,
		        // so this path writes at most one row per task and state.
		        if ( CenManShared.getManEnableGestOtIberd() &&
		        	 pCenmanEmOtTareasArray[intCount].getCodEstado() != null  )
		        {
		             strDateFormatted = formatter.format (new Timestamp( dFecAct.getTime()));
		             // The condition matches only task id and state code, the code quoted by
		             // quoteLiteral.
		             strCond = "ID_TAREA = " + pCenmanEmOtTareasArray[intCount].getIdTarea() + " AND COD_ESTADO = '" + quoteLiteral(pCenmanEmOtTareasArray[intCount].getCodEstado()) + "' ";
		             Log.getInstance().info ( "Buscando si existen estados tareas, condicion:"+ strCond );
		             lstTarEstados = CenmanEmTareaEstados.search( conn, strCond, null );
		             Log.getInstance().info ( "Buscando si existen estados tareas, resultado:"+ lstTarEstados.size() );
		             if ( lstTarEstados.isEmpty() )
		            {
	        	         // The new row copies the task's audit dates, user and program, takes the
	        	         // request user as responsible and the call's single instant as state
	        	         // time.
	        	         pEstTar = new CenmanEmTareaEstados();
	        	         pEstTar.newId ( conn );
			             pEstTar.setCreateDateExtended( pCenmanEmOtTareasArray[intCount].getCreateDate() );
			             pEstTar.setUpdateDateExtended( pCenmanEmOtTareasArray[intCount].getUpdateDate() );
			             pEstTar.setUpdateUser( Long.valueOf(pCenmanEmOtTareasArray[intCount].getUpdateUser()) );
			             pEstTar.setUpdateProgram (pCenmanEmOtTareasArray[intCount].getUpdateProgram());
			             pEstTar.setIdTarea( pCenmanEmOtTareasArray[intCount].getIdTarea() );
			             pEstTar.setCodResponsable( request.getUser().getId() );
			             pEstTar.setCodEstado( pCenmanEmOtTareasArray[intCount].getCodEstado() );
                         pEstTar.setFecEstadoTs( new Timestamp( dFecAct.getTime() ) );
			             pEstTar.insert( conn );
			        }
		        }
	        } //for ( intCount = 0 ; intCount < pCenmanEmOtTareasArray.length ; intCount ++ )
    	 }
    	 else
    	 {
    		 // Si es una nueva OT
    		 for ( intCount = 0 ; intCount < pCenmanEmOtTareasArray.length ; intCount ++ )
		     {
	    		// Each task is inserted as new; any id already set on the element is replaced by
	    		// newId.
	    		pCenmanEmOtTareasArray[intCount].newId(conn);
	    		pCenmanEmOtTareasArray[intCount].insert(conn);

		        // Unlike the existing-OT branch, the lookup here also matches the state timestamp,
		        // taken from the task's create date. The new row takes the OT's responsible rather
		        // than the request user.
		        if ( CenManShared.getManEnableGestOtIberd() &&
		        	 pCenmanEmOtTareasArray[intCount].getCodEstado() != null  )
		        {

		            // getCreateDate must be non-null here; it is rendered with the dd-MM-yyyy
		            // HH:mm:ss pattern and placed inside the condition's to_date call.
		            strDateFormatted = formatter.format (  new Timestamp( pCenmanEmOtTareasArray[intCount].getCreateDate().getTime()));
		            strCond = "ID_TAREA = " + pCenmanEmOtTareasArray[intCount].getIdTarea() +
							  " AND COD_ESTADO = '" + quoteLiteral(pCenmanEmOtTareasArray[intCount].getCodEstado()) + "' " +
							  " AND FEC_ESTADO_TS = to_date ('" + strDateFormatted + _FORMAT_DATE;
			          Log.getInstance().info ( "Buscando si existen estados tareas, condicion:"+ strCond );
		        	  lstTarEstados = CenmanEmTareaEstados.search( conn, strCond, null );
		        	  Log.getInstance().info ( "Buscando si existen estados tareas, resultado:"+ lstTarEstados.size() );
					  if ( lstTarEstados.isEmpty() )
					  {
			        	  pEstTar = new CenmanEmTareaEstados();
			              pEstTar.newId( conn );
			              pEstTar.setCreateDate( pCenmanEmOtTareasArray[intCount].getCreateDate() );
			              pEstTar.setUpdateDate( pCenmanEmOtTareasArray[intCount].getUpdateDate() );
			              pEstTar.setUpdateUser( Long.valueOf(pCenmanEmOtTareasArray[intCount].getUpdateUser()) );
			              pEstTar.setUpdateProgram (pCenmanEmOtTareasArray[intCount].getUpdateProgram());
			              pEstTar.setIdTarea( pCenmanEmOtTareasArray[intCount].getIdTarea() );
			              pEstTar.setCodResponsable( pCenmanEmOrdenTrabajo.getIdResponsable() );
			              pEstTar.setCodEstado( pCenmanEmOtTareasArray[intCount].getCodEstado() );
                          pEstTar.setFecEstadoTs( new Timestamp( pCenmanEmOtTareasArray[intCount].getCreateDate().getTime() ) );
	        			  pEstTar.insert( conn );
					  } //if ( lstTarEstados.isEmpty() )
		        } //if ( pCenmanEmOtTareasArray[intCount].getCodEstado() != null )
		     } //for ( intCount = 0 ; intCount < pCenmanEmOtTareasArray.length ; intCount ++ )
    	 }
     }
     else
     {
         //No se mete ninguna tarea y la colección es vacia

    	 // Se borran todas las tareas que tenia la OT
    	 Vector vecTaskDelete = CenmanEmOtTareas.search( conn, ID_OT + loIdOt, "" );
    	 // Same guard as the deletion pass: the first task with work-part rows stops the call with
    	 // ErrorTaskPartExist.
    	 if ( (vecTaskDelete != null) && (!vecTaskDelete.isEmpty()) )
    	 {
	         for ( int intCount1 = 0 ; intCount1 < vecTaskDelete.size() ; intCount1++ )
	    	 {
	    		 pCenmanEmOtTareasDetete = (CenmanEmOtTareas) vecTaskDelete.elementAt(intCount1);
	    		 vecPartTask = CenmanEmParteTareas.search( conn, "id_tarea="+pCenmanEmOtTareasDetete.getIdTarea(), "" );
				  if ( ( vecPartTask != null ) && ( !vecPartTask.isEmpty() ) )
				  {
					  throw new BusinessRuleException( resourceBundle.getString("ErrorTaskPartExist"), _ERROR_BUSSINES_CODE );
				  }
	    		 pCenmanEmOtTareasDetete.delete (conn);
	    	 }
    	 }
     }
	 }

	 /**
	  * Inserts the prepared history row or drops it, according to the general parameter read on
	  * each call. In "any change" mode it always inserts. In "state change" mode it inserts only
	  * when the initial code differs from the row's code. The third mode also inserts whenever the
	  * initial state was closed. Example: initial and new code equal under state-change mode
	  * writes nothing. The parameter value must be non-null, and so must strInitialStateCod in the
	  * last two modes.
	  */
	 public static void logChangeState ( CenmanEmOtEstados pCenmanEmOtEstados, String strInitialStateCod, Connection conn, ResourceBundle resourceBundle ) throws SQLException, BusinessRuleException
	 {

		 String strParameterValue = CenManMethodShared.readGeneralParameter( CenManShared.getManChangeLogInOt(), conn, resourceBundle );
		 String strStateCod = pCenmanEmOtEstados.getCodEstado();

		 // The three checks are separate ifs, not else-ifs, so the row is inserted once for each
		 // mode value the parameter equals.
		 if ( strParameterValue.equals (CenManShared.getResponsableAnyChangeValue()))
		 {
			pCenmanEmOtEstados.insert ( conn );
		 }

		 if ( strParameterValue.equals(CenManShared.getResponsableStateChangeValue()))
		 {
			if (!strInitialStateCod.equals(strStateCod))
			{
				pCenmanEmOtEstados.insert ( conn );
			}
		 }

		 if ( strParameterValue.equals (CenManShared.getResponsableStateAndClosedOtChangeValue()))
		 {
			if ( ( strInitialStateCod.equals (CenManShared.getManOtEstadoCerr())) || (!strInitialStateCod.equals(strStateCod))  )
			{
				pCenmanEmOtEstados.insert ( conn );
			}
		 }

	 }

    /**
     * Cambia el estado de la OT validando sus datos y registra el cambio en el histórico.
     *
     * @throws SQLException
    * @throws BusinessRuleException
     * @throws InvalidRequest
     * @throws GcqsQuerySystemException
     * @throws GcgcCorruptedRegisterException
	 */

    public static void changeStatusOT (	CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajoOriginal,
    									CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajoModified,
    									Connection conn,
    									Request request,
    									ResourceBundle resourceBundle )
    	throws BusinessRuleException, SQLException, InvalidRequest, GcgcCorruptedRegisterException,GcqsQuerySystemException
    {

		// The initial state comes from the original record. Every other checked value comes from
		// the modified copy, which is also the record written.
		String strInitialState = pCenmanEmOrdenTrabajoOriginal.getCodEstado();
		String strFinalState = pCenmanEmOrdenTrabajoModified.getCodEstado();
		String strCodServicioEjec = pCenmanEmOrdenTrabajoModified.getCodServEjec();
		String strCodCondOp = pCenmanEmOrdenTrabajoModified.getCodCondicOp();
		String strDesTrabajo = pCenmanEmOrdenTrabajoModified.getDesTrabajo();
		String strCodPrioridad = pCenmanEmOrdenTrabajoModified.getCodPrioridad();
		Date dateFecRealInicioTs = pCenmanEmOrdenTrabajoModified.getFecRealInicioTs();
		Date dateFecRealFinalTs = pCenmanEmOrdenTrabajoModified.getFecRealFinalTs() ;
		Date dateFecPrevInicioTs = pCenmanEmOrdenTrabajoModified.getFecPrevInicioTs() ;
		Date dateFecPrevFinalTs = pCenmanEmOrdenTrabajoModified.getFecPrevFinalTs() ;

		// The parameter only relaxes the realized state; OTs in execution, closed or cancelled are
		// always rejected.
		boolean booChangeWoDates=CenManEmWorkOrderPartDeleteService.checkInstalationParamChageWoDates(conn, resourceBundle);

		//Comprueba que el estado inicial sea válido para la operación
		if (( strInitialState.equals(CenManShared.getManOtEstadoEjec()) ) ||
			(( strInitialState.equals (CenManShared.getManOtEstadoReali()) ) && (!booChangeWoDates)) ||
			( strInitialState.equals (CenManShared.getManOtEstadoCerr()) ) ||
			( strInitialState.equals (CenManShared.getManOtEstadoCanc()) ))
		{
			throw new BusinessRuleException ( resourceBundle.getString("ErrorOTInitialStateIncorrect") ,_ERROR_BUSSINES_CODE );
		}

		//Comprueba que el servicio ejecutor tenga valor
		if ( (strCodServicioEjec == null) || ( strCodServicioEjec.equals("") ) )
		{
			// A value counts as missing only when it is null or exactly empty; whitespace passes.
			// Each missing field raises its own message, checked in this order: executing service,
			// operating condition, description, priority.
			throw new BusinessRuleException ( resourceBundle.getString("ErrorOTFaltaServicioEjecutor") ,_ERROR_BUSSINES_CODE );
		}

		//Comprueba que la condición operativa tenga valor
		if ( (strCodCondOp == null) || ( strCodCondOp.equals("") ) )
		{
			throw new BusinessRuleException ( resourceBundle.getString("ErrorOTFaltaCondicionOperacion") ,_ERROR_BUSSINES_CODE );
		}

		//Comprueba que la descripción tenga valor
		if ( (strDesTrabajo == null) || ( strDesTrabajo.equals("") ) )
		{
			throw new BusinessRuleException ( resourceBundle.getString("ErrorOTFaltaDescripcion") ,_ERROR_BUSSINES_CODE );
		}

		//Comprueba que la prioridad tenga valor
		if ( (strCodPrioridad == null) || ( strCodPrioridad.equals("") ) )
		{
			throw new BusinessRuleException ( resourceBundle.getString("ErrorOTFaltaPrioridad") ,_ERROR_BUSSINES_CODE );
		}

		//Comprueba que el elemento sobre el que se realiza el trabajo tenga valor
		if ( pCenmanEmOrdenTrabajoModified.isNullIdAgrupacion() &&
			 pCenmanEmOrdenTrabajoModified.isNullIdSecuencialElementos() &&
			 pCenmanEmOrdenTrabajoModified.isNullIdSecuencialInventario() )
		{
			// Fails only when grouping, element and inventory ids are all null; any one of them is
			// enough.
			throw new BusinessRuleException ( resourceBundle.getString("ErrorOrdTrabFisFunIdAgrup") ,_ERROR_BUSSINES_CODE );
		}

		//Comprueba que las fechas de inicio y fin previstas estén dentro del rango de la revisión
		Long loIdRevision = (pCenmanEmOrdenTrabajoModified.isNullIdRevision())?
							null:new Long(pCenmanEmOrdenTrabajoModified.getIdRevision());

		// Ids are boxed only when their null flags are clear, so an OT without a revision or
		// parent element reaches compruebaRevisiones with null and skips those checks. The checks
		// run before updateOrders and the OT update, so a rejected date or service leaves the
		// order and OT rows unwritten.
		Long loIdPadreRev = (pCenmanEmOrdenTrabajoModified.isNullIdPadreRev())?
							null:new Long(pCenmanEmOrdenTrabajoModified.getIdPadreRev());

		//Comprueba que las fechas de inicio y fin previtas esten dentro del rango de las revisiones.
		compruebaRevisiones(loIdRevision,
							loIdPadreRev,
							strCodServicioEjec,
							strInitialState,
							strFinalState,
							dateFecPrevInicioTs,
							dateFecPrevFinalTs,
							dateFecRealInicioTs,
							dateFecRealFinalTs,
							request,
							resourceBundle,
							conn);

		//Actualiza los pedidos si hubiera que hacerlo
		updateOrders(pCenmanEmOrdenTrabajoModified,conn);
		//Actualiza la OT con los datos referentes al nuevo estado
		pCenmanEmOrdenTrabajoModified.update(conn);

    	 // History row for the new state. A row with the same OT, state code and current second is
    	 // looked up first; only when none exists is one built and passed to logChangeState, which
    	 // may still skip it.
    	 String strDateFormatted = "";
    	 String strCond = "";
    	 SimpleDateFormat formatter = new SimpleDateFormat(_DATE_FORMAT_DATE);
    	 strDateFormatted = formatter.format (  new Timestamp( new Date().getTime()));
   	  	 // Condition shape: ID_OT = <id> AND COD_ESTADO = '<code>' AND FEC_ESTADO_TS =
   	  	 // to_date('<now>', mask). quoteLiteral doubles any quote in the code.
   	  	 strCond = ID_OT2 + pCenmanEmOrdenTrabajoModified.getIdOt() + _AND_COD_ESTADO_EQ + quoteLiteral(pCenmanEmOrdenTrabajoModified.getCodEstado()) + "' " +
						  _AND_FEC_ESTADO + strDateFormatted + _FORMAT_DATE;
        List lstOtEstados = CenmanEmOtEstados.search( conn, strCond, null );
        if ( lstOtEstados.isEmpty() )
    	{
			CenmanEmOtEstados pCenmanEmOtEstados =new CenmanEmOtEstados();
			pCenmanEmOtEstados.newId(conn);
			pCenmanEmOtEstados.setCreateDate(new java.sql.Date(System.currentTimeMillis()));
			pCenmanEmOtEstados.setUpdateDate(new java.sql.Date(System.currentTimeMillis()));
			pCenmanEmOtEstados.setUpdateUser(String.valueOf(request.getUser().getId()));
			// The class's fully qualified name is recorded as the update program.
			pCenmanEmOtEstados.setUpdateProgram(new CenManEmWorkOrderHelper().getClass().getName());
			pCenmanEmOtEstados.setIdOt(pCenmanEmOrdenTrabajoModified.getIdOt());
			pCenmanEmOtEstados.setCodResponsable(String.valueOf(request.getUser().getId())); //muestra el usuario que realiza la acción
			pCenmanEmOtEstados.setCodEstado(pCenmanEmOrdenTrabajoModified.getCodEstado());
			pCenmanEmOtEstados.setCodMotivo(pCenmanEmOrdenTrabajoModified.getCodMotivo());
			// The stored timestamp is taken again here, so it can differ in milliseconds from the
			// instant formatted for the lookup.
			pCenmanEmOtEstados.setFecEstadoTs( new Timestamp( new Date().getTime() ) );
			// Grabación en el historico
			logChangeState(pCenmanEmOtEstados, strInitialState,conn, resourceBundle);
     	} //if ( lstOtEstados.isEmpty() )
    }

	/**
	 * Cambia el estado de la OT y registra el cambio en el histórico.
     * @throws SQLException
     * @throws BusinessRuleException
    *
    */
    public static void changeStatusOtBack ( CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo,
    										long loOptimistLock,
    										String strState,
    										Connection conn,
    										Request request,
    										ResourceBundle resourceBundle )
    throws BusinessRuleException, SQLException, InvalidRequest, GcgcCorruptedRegisterException
    {

    	 // Sets the given state with no field or revision checks, unlike changeStatusOT; the
    	 // record only goes through CenManVerifications.verifyReadTable first.
    	 CenManVerifications.verifyReadTable(pCenmanEmOrdenTrabajo,resourceBundle);
		 // Read before the state is overwritten below, because logChangeState needs the old code
		 // to decide whether the change is logged.
		 String strInitialState = pCenmanEmOrdenTrabajo.getCodEstado();

		 pCenmanEmOrdenTrabajo.setCodEstado(strState);
		 pCenmanEmOrdenTrabajo.setOptimistLock ( loOptimistLock);
		 pCenmanEmOrdenTrabajo.setUpdateDate(new java.sql.Date(System.currentTimeMillis()));
		 pCenmanEmOrdenTrabajo.setUpdateUser(String.valueOf(request.getUser().getId()));
		 pCenmanEmOrdenTrabajo.setUpdateProgram(new CenManEmWorkOrderHelper().getClass().getName());
		 pCenmanEmOrdenTrabajo.update(conn);

    	 String strDateFormatted = "";
    	 String strCond = "";
    	 SimpleDateFormat formatter = new SimpleDateFormat(_DATE_FORMAT_DATE);
    	 strDateFormatted = formatter.format (  new Timestamp( new Date().getTime()));
    	 // Same lookup as in changeStatusOT: an existing row for this OT, state and second
    	 // suppresses a duplicate.
    	 strCond = ID_OT2 + pCenmanEmOrdenTrabajo.getIdOt() + _AND_COD_ESTADO_EQ + quoteLiteral(pCenmanEmOrdenTrabajo.getCodEstado()) + "' " +
						  _AND_FEC_ESTADO + strDateFormatted + _FORMAT_DATE;
        List lstOtEstados = CenmanEmOtEstados.search( conn, strCond, null );
        if ( lstOtEstados.isEmpty() )
  	  	{
    		CenmanEmOtEstados pCenmanEmOtEstados =new CenmanEmOtEstados();
    		pCenmanEmOtEstados.newId(conn);
    		pCenmanEmOtEstados.setCreateDate(new java.sql.Date(System.currentTimeMillis()));
    		pCenmanEmOtEstados.setUpdateDate(new java.sql.Date(System.currentTimeMillis()));
    		pCenmanEmOtEstados.setUpdateUser(String.valueOf(request.getUser().getId()));
    		pCenmanEmOtEstados.setUpdateProgram(new CenManEmWorkOrderHelper().getClass().getName());
    		pCenmanEmOtEstados.setIdOt(pCenmanEmOrdenTrabajo.getIdOt());
    		pCenmanEmOtEstados.setCodResponsable(String.valueOf(request.getUser().getId())); //muestra el usuario que realiza la acción
    		pCenmanEmOtEstados.setCodEstado(pCenmanEmOrdenTrabajo.getCodEstado());
    		pCenmanEmOtEstados.setFecEstadoTs( new Timestamp( new Date().getTime() ) );
    		pCenmanEmOtEstados.setCodMotivo(pCenmanEmOrdenTrabajo.getCodMotivo());
	  		logChangeState(pCenmanEmOtEstados, strInitialState,conn, resourceBundle);
  	  	} //if ( lstOtEstados.isEmpty() )

    } // changeStatusOtBack()------------------------------------------------------------------

	public static void updateOrders (CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo,
			 				         Connection conn)
				throws SQLException
	{
		 // Nothing happens for an OT without an order or without a real start. The order's real
		 // start is moved to the OT's only when it has none, or when the OT's real start is earlier.
		 if (!pCenmanEmOrdenTrabajo.isNullIdPedido())
		 {
			  CenmanPedido pCenmanPedido = CenmanPedido.read(conn,pCenmanEmOrdenTrabajo.getIdPedido());
			  // Example: an OT real start of 10:00 and an order real start of 12:00 on the same
			  // day compare below zero, so the order takes the OT's instant through a
			  // java.sql.Date. An order with no real start always takes it.
			  if ((!pCenmanEmOrdenTrabajo.isNullFecRealInicioTs()) &&
				  (( pCenmanPedido.isNullFecRealInicio()) ||
				    (pCenmanEmOrdenTrabajo.getFecRealInicioTs().compareTo(new Timestamp(pCenmanPedido.getFecRealInicio().getTime())) < 0  )))
			  {
				  pCenmanPedido.setFecRealInicio(new java.sql.Date(pCenmanEmOrdenTrabajo.getFecRealInicioTs().getTime()));
				  try
				  {
					  pCenmanPedido.update(conn);
				  }
				  catch (GcgcCorruptedRegisterException e)
				  {
					  // Only the message is carried into the SQLException, so the method declares
					  // nothing beyond SQLException.
					  throw new SQLException(e.getMessage());
				  }
			  }
		 }
	}



    /**
     * Método que comprueba que las fechas reales de una revision se corresponden con las fechas de las ots y elementos revision que se encuentran por debajo de ella en el árbol.
     *
     */
    public static void compruebaRevisiones ( Long loIdRevision,
    										 Long loIdPadreRev,
    										 String strCodServicioEjec,
    										 String strCodEstadoInicial,
    										 String strCodEstadoFinal,
    										 Date dateFecPrevInicioTs,
    										 Date dateFecPrevFinalTs,
    										 Date dateFecRealInicioTs,
    										 Date dateFecRealFinalTs,
    										 Request request,
    										 ResourceBundle resourceBundle,
    										 Connection conn) throws BusinessRuleException, SQLException, InvalidRequest, GcqsQuerySystemException, GcgcCorruptedRegisterException
    {

    	// Checks the OT's planned dates against its revision and its executing service against its
    	// parent element. It also moves planned-structure elements to executed when the OT leaves
    	// the requested or planned state. Nothing is checked when loIdRevision is null, though the
    	// hierarchy query still runs when loIdPadreRev is set. The hierarchy rows also go to the
    	// Vector-based checkRevisionDates, which updates element and revision dates.
    	Vector vecQS = null;
    	Vector vecElementos = null;

		CenmanRpRevision pCenmanRpRevision = null;
  		CenmanRpElementos pCenmanRpElementos = null;
  		Log.getInstance().trace("Mira");
  		if (loIdPadreRev != null)
     	{

    	 	Object[][] obQueryValue = new Object[1][1];
     	 	obQueryValue[0][0] = loIdPadreRev ;
      		vecQS = CenManVerifications.callQuerySystem(obQueryValue,
    		  											"CENMAN_RP_HierarchicalElements",
    		  											request,
    		  											resourceBundle,
    		  											conn);
     		// Rows of the first result are Object[]: a BigDecimal element id at index 0, with
     		// start and end dates at 1 and 2. The code treats the last row as the element the OTs
     		// hang from and row 0 as the top, whose revision is totalled later.
     		vecElementos = (Vector)vecQS.elementAt(0);

     	}

  	 	if (loIdRevision != null)
  	 	{

  	 		pCenmanRpRevision = new CenmanRpRevision();
  	  		pCenmanRpRevision = CenmanRpRevision.read(conn,loIdRevision);

  	  		Date dateFecRevIni = pCenmanRpRevision.getFecPrevInicio();
    	 	Date dateFecRevFin = pCenmanRpRevision.getFecPrevFinal();
  	  		String strCodEstadoRev = pCenmanRpRevision.getCodEstado();

  			if (dateFecPrevInicioTs != null)
  			{
     			// The date is cut to midnight before comparing, so only the day counts;
     			// milliseconds are not reset. Example: with a revision planned start of day D
     			// 00:00, an OT planned start of D 08:00 becomes D 00:00 and passes. One of D-1
     			// 23:00 becomes D-1 00:00 and fails with ErrorOrdTrabFecPreRevI.
     			Calendar calAux = null;
    			calAux=Calendar.getInstance();
    			calAux.setTime(dateFecPrevInicioTs);
    			calAux.set(Calendar.HOUR_OF_DAY,0);
    			calAux.set(Calendar.MINUTE,0);
    			calAux.set(Calendar.SECOND,0);
    			Date datAux=null;
    			datAux=calAux.getTime();

    			if (( dateFecRevIni != null ) && (datAux.compareTo(dateFecRevIni) < 0) )
    				{
    					throw new BusinessRuleException ( resourceBundle.getString("ErrorOrdTrabFecPreRevI") ,_ERROR_BUSSINES_CODE );
    				}
    		}

    		if (dateFecPrevFinalTs != null)
    		{
    			// The end is also cut to midnight, so an OT ending late on the revision's last day
    			// still passes. Example: D 23:00 becomes D 00:00, which is not after a revision
    			// end of D 00:00 when its milliseconds are zero.
    			Calendar calAux = null;
    			calAux=Calendar.getInstance();
    			calAux.setTime(dateFecPrevFinalTs);
    	  		calAux.set(Calendar.HOUR_OF_DAY,0);
    	  		calAux.set(Calendar.MINUTE,0);
    	  		calAux.set(Calendar.SECOND,0);
    	  		Date datAux=null;
    			datAux=calAux.getTime();

    			if (( dateFecRevFin != null ) && (datAux.compareTo(dateFecRevFin) > 0) )
    	  			{
    	  				throw new BusinessRuleException ( resourceBundle.getString("ErrorOrdTrabFecPreRevF") ,_ERROR_BUSSINES_CODE );
    	  			}
    		}

    		// Si el estado inicial es solicitada o planificada y el estado final
    		// no es ni solicitada ni planificada, los elementos de revisión padres
    		// en estado estructura prevista pasan a estado estructura ejecutada.

    		if ( ( ( strCodEstadoInicial.equals( CenManShared.getManOtEstadoSolic() ) ) ||
    			   ( strCodEstadoInicial.equals( CenManShared.getManOtEstadoPlanif() ) ) )
    			 &&
    			 ( ( !strCodEstadoFinal.equals( CenManShared.getManOtEstadoSolic() ) ) &&
    			   ( !strCodEstadoFinal.equals( CenManShared.getManOtEstadoPlanif() ) ) ) )
            {
    			// Si la revisión está en estado REVISION PREVISTA no se puede ejecutar
    			if ( strCodEstadoRev.equals( CenManShared.getManRevisionStatePrevista() ) )
    			{
					// Leaving the requested or planned state is refused while the revision is
					// still in the planned-revision state; the revision's state code must be
					// non-null here.
					throw new BusinessRuleException ( resourceBundle.getString("ErrorOTRevisonPrevista") ,_ERROR_BUSSINES_CODE );
				}

                // vecElementos is loaded only when a parent element was given.
                if (loIdPadreRev != null)
                {
                    //El bucle empieza por el final de la jerarquía
                    int i = vecElementos.size() - 1;
                    Object[] objRow;
			    	Long loIdEle;
			    	String strCodEstadoEstadoPadre;
    				// Walks upward from the last row and stops at the first element not in planned
    				// structure, so ancestors above it stay unchanged. Example: for rows A
    				// executed, B planned, C planned, C and then B become executed, and A stops
    				// the loop.
    				for ( ; i >= 0 ; i--)
	    			{

		    			objRow = (Object[])vecElementos.elementAt(i);
		    			// The query must return the id column as BigDecimal; any other numeric
		    			// type fails this cast.
		    			loIdEle = new Long((((BigDecimal)objRow[0]).longValue()));
		    			pCenmanRpElementos = CenmanRpElementos.read(conn,loIdEle);

		    			strCodEstadoEstadoPadre = pCenmanRpElementos.getCodEstado();
		    			if (!strCodEstadoEstadoPadre.equals(CenManShared.getManRevisionStateEstructPrev()))
		    			{
		    				break;
		    			}

		    			// El estado para el elemento de revisión es estructura ejecutada y no prevista.
			       		pCenmanRpElementos.setCodEstado(CenManShared.getManRevisionStateEstructEjec());
        			    pCenmanRpElementos.update(conn);

	    		 	}
                }
    		}


			if (loIdPadreRev != null)
    		{

    	 		// The parent element is re-read after the loop above, so it reflects any state
    	 		// just written. A null or blank service on the element accepts any OT service.
    	 		// Otherwise the element's untrimmed value must equal the OT's.
    	 		pCenmanRpElementos = CenmanRpElementos.read(conn,loIdPadreRev);
	 	 	 	if (( !pCenmanRpElementos.isNullCodServEjec() ) &&
	 	 	 		(!pCenmanRpElementos.getCodServEjec().trim().equals("")) &&
	 	 	 		( !pCenmanRpElementos.getCodServEjec().equals(strCodServicioEjec)) )
	 	 	 	{
	 	 	 		throw new BusinessRuleException (resourceBundle.getString("ErrorServicioEjecDistinto"),_ERROR_BUSSINES_CODE);
	 	 	 	}
	 	 	 	boolean booCheckPrevDates = true;
	 	 	 	boolean booCheckRealDates = true;
	 	 	 	boolean booCheckRevisionLevel = true;
	 	 	 	// Planned propagation needs both dates, since the later code calls compareTo on
	 	 	 	// them; real dates and revision totals are always processed.
	 	 	 	if (( dateFecPrevInicioTs == null ) || ( dateFecPrevFinalTs == null ) )
	 	 	 	{
	 	 	 		booCheckPrevDates = false;
	 	 	 	}
	 	 	 	Log.getInstance().trace("Llama al checkRevisionDates");
	 	 	 	// The hierarchy result loaded at the start is reused here rather than queried
	 	 	 	// again.
	 	 	 	checkRevisionDates (dateFecPrevInicioTs,
	 	 	 						dateFecPrevFinalTs,
	 	  								dateFecRealInicioTs,
	 	  								dateFecRealFinalTs,
	 	  								booCheckPrevDates,
	 	  								booCheckRealDates,
	 	  								booCheckRevisionLevel,
	 	  								vecQS,
	 	  								conn,
	 	  								request.getUser().getId());

    		}
    	} // if (loIdRevision != null)

    } // compruebaRevisiones()-----------------------------------------------------------------------------

	/**
	 * Actualiza las fechas previstas de la OT, registra el estado en el histórico
	 * y comprueba las fechas de las revisiones.
	 */
	public static void checkRevisionDates ( long loIdOT,
											Date dateFecPrevInicioTs,
											Date dateFecPrevFinalTs,
											Request request,
											ResourceBundle resourceBundle,
											Connection conn )
		throws SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException
	{
		// Stores new planned dates on the OT, a null clearing a date, then logs history and reruns
		// compruebaRevisiones with the current state as both initial and final. With equal states,
		// the requested-or-planned transition branch there never fires, so element states are not
		// moved. The ids are always passed non-null, unlike in changeStatusOT.
		try
		{
			CenmanEmOrdenTrabajo pOT = CenmanEmOrdenTrabajo.read( conn, loIdOT );
			if ( dateFecPrevInicioTs == null )
			{
				pOT.setNullFecPrevInicioTs();
			}
			else
			{
				pOT.setFecPrevInicioTs( new Timestamp( dateFecPrevInicioTs.getTime() ) );
			}
			if ( dateFecPrevFinalTs == null )
			{
				pOT.setNullFecPrevFinalTs();
			}
			else
			{
				pOT.setFecPrevFinalTs( new Timestamp( dateFecPrevFinalTs.getTime() ) );
			}
			pOT.update( conn );

			String strDateFormatted = "";
			String strCond = "";
			SimpleDateFormat formatter = new SimpleDateFormat(_DATE_FORMAT_DATE);
			strDateFormatted = formatter.format (  new Timestamp( new Date().getTime()));
			strCond = ID_OT2 + pOT.getIdOt() + _AND_COD_ESTADO_EQ + quoteLiteral(pOT.getCodEstado()) + "' " +
						  _AND_FEC_ESTADO + strDateFormatted + _FORMAT_DATE;
			List lstOtEstados = CenmanEmOtEstados.search( conn, strCond, null );
			// logChangeState gets the current code as the initial one, so state-change mode
			// inserts nothing. The any-change mode still inserts, and so does the third mode when
			// the OT is closed.
			if ( lstOtEstados.isEmpty() )
			{
				CenmanEmOtEstados pCenmanEmOtEstados =new CenmanEmOtEstados();
				pCenmanEmOtEstados.newId(conn);
				pCenmanEmOtEstados.setCreateDate(new java.sql.Date(System.currentTimeMillis()));
				pCenmanEmOtEstados.setUpdateDate(new java.sql.Date(System.currentTimeMillis()));
				pCenmanEmOtEstados.setUpdateUser(String.valueOf(request.getUser().getId()));
				pCenmanEmOtEstados.setUpdateProgram(new CenManEmWorkOrderHelper().getClass().getName());
				pCenmanEmOtEstados.setIdOt(pOT.getIdOt());
				pCenmanEmOtEstados.setCodResponsable(String.valueOf(request.getUser().getId()));
				pCenmanEmOtEstados.setCodEstado(pOT.getCodEstado());
				pCenmanEmOtEstados.setCodMotivo(pOT.getCodMotivo());
				pCenmanEmOtEstados.setFecEstadoTs( new Timestamp( System.currentTimeMillis() ) );
				// Grabación en el historico
				logChangeState(pCenmanEmOtEstados, pOT.getCodEstado(), conn, resourceBundle);
			} //if ( lstOtEstados.isEmpty() )

			compruebaRevisiones(new Long(pOT.getIdRevision()),
								new Long(pOT.getIdPadreRev()),
								pOT.getCodServEjec(),
								pOT.getCodEstado(),
								pOT.getCodEstado(),
								dateFecPrevInicioTs,
								dateFecPrevFinalTs,
								pOT.getFecRealInicioTs(),
								pOT.getFecRealFinalTs(),
								request,
								resourceBundle,
								conn);
		}
		catch (InvalidRequest e)
		{
			// The three checked failures become CenBusinessRuleException, with the generic
			// method-error key as both key and message.
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,_ERROR_METHOD,_ERROR_METHOD);
		}
		catch (GcqsQuerySystemException e)
		{
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,_ERROR_METHOD,_ERROR_METHOD);
		}
		catch (BusinessRuleException e)
		{
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,_ERROR_METHOD,_ERROR_METHOD);
		}
	}

	 /*******************************************************************
	  *
	  *Método que comprueba las fechas de la revisión según la fecha real de inicio y de fin
	  *
	 */

	public static void  	checkRevisionDates (	Long loIdRevisionElement,
						Date dateFecPrevInicioTs,
						Date dateFecPrevFinalTs,
						Date dateFecRealInicioTs,
						Date dateFecRealFinalTs,
						Request request,
						ResourceBundle resourceBundle,
						Connection conn)
	throws SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException
	{
		// Runs every check: planned dates, real dates and revision level.
		checkRevisionDates (loIdRevisionElement,
			 				dateFecPrevInicioTs,
			 				dateFecPrevFinalTs,
			 				dateFecRealInicioTs,
			 				dateFecRealFinalTs,
			 				true,
			 				true,
			 				true,
			 				request,
			 				resourceBundle,
			 				conn);

	}

	/**
	 * Loads the hierarchy for the given element through the query system and delegates to the
	 * Vector-based variant. The element id must be non-null: without it vecQS stays null, and the
	 * delegate reads its first element unconditionally.
	 */
	public static void  	checkRevisionDates (	Long loIdRevisionElement,
								Date dateFecPrevInicioTs,
								Date dateFecPrevFinalTs,
								Date dateFecRealInicioTs,
								Date dateFecRealFinalTs,
								boolean booCheckPrevDates,
								boolean booCheckRealDates,
								boolean booCheckRevisionLevel,
								Request request,
								ResourceBundle resourceBundle,
								Connection conn)
	throws SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException
    {

		//	comprueba que las fechas de la revisión se corresponden con las fechas de los elementos, de los elementos estado y de las ots;

		Vector vecQS = null;

		try
		{
			if (loIdRevisionElement != null)
	     	{

	    	 	Object[][] obQueryValue = new Object[1][1];
	     	 	obQueryValue[0][0] = loIdRevisionElement ;
	      		vecQS = CenManVerifications.callQuerySystem(obQueryValue,
	    		  											"CENMAN_RP_HierarchicalElements",
	    		  											request,
	    		  											resourceBundle,
	    		  											conn);
	     	}

			checkRevisionDates ( dateFecPrevInicioTs,
								 dateFecPrevFinalTs,
								 dateFecRealInicioTs,
								 dateFecRealFinalTs,
								 booCheckPrevDates,
								 booCheckRealDates,
								 booCheckRevisionLevel,
								 vecQS,
								 conn,
								 request.getUser().getId() );
		}
		catch (InvalidRequest e)
		{
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,_ERROR_METHOD,_ERROR_METHOD);
		}
		catch (GcqsQuerySystemException e)
		{
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,_ERROR_METHOD,_ERROR_METHOD);
		}
		catch (SQLException e)
		{
			// SQLException is converted too, so callers see CenBusinessRuleException both for
			// query failures and for SQL errors raised while dates are propagated.
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,_ERROR_METHOD,_ERROR_METHOD);
		}
    }


	 /*******************************************************************
	  *
	  * Método que comprueba las fechas de la revisión según la fecha real de inicio y de fin
	  *
	 */


	public static void  	checkRevisionDates (  Date dateFecPrevInicioTs,
						Date dateFecPrevFinalTs,
						Date dateFecRealInicioTs,
						Date dateFecRealFinalTs,
						boolean booChekPrevDates,
						boolean booCheckRealDates,
						boolean booCheckRevisionLevel,
						Vector vecQS,
						Connection conn,
						long loUserId
					 )
		throws SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException
	{

	// Propagates OT dates up the hierarchy rows in vecQS and onto the revision. Planned dates only
	// widen each element's range. Real dates are recomputed bottom-up from the OTs and child
	// elements, and the revision then takes the range of its base elements. vecQS must be
	// non-null, and its first result must be non-empty when real dates are processed, because the
	// bottom row is read without a check.
	Vector vecElementos = null;
    CenmanRpElementos pCenmanRpElementosPadre = null;
    CenmanRpElementos pElemento = null;
    long idRevisionCalculo = 0;


    vecElementos = (Vector) vecQS.elementAt( 0 );

    Object[] objRow = null;
    if ( ( vecElementos != null ) && ( ! vecElementos.isEmpty() ) )
    {
		objRow = new Object [3];
		objRow = (Object[]) vecElementos.elementAt (0);

		// The revision to total up is the one of row 0; with no rows, idRevisionCalculo stays 0
		// and that id is read at revision level.
		Long loIdElementoRevision = new Long( ( (BigDecimal) objRow[0]).longValue() );
		pElemento = CenmanRpElementos.read( conn, loIdElementoRevision );
		idRevisionCalculo = pElemento.getIdRevision();
    }

    if (booChekPrevDates)
    {
       	int i = vecElementos.size() - 1;

    	// Every row is updated, whether or not a date moved. Example: an element spanning
    	// 08:00–17:00 and an OT planned for 06:00–15:00 give 06:00–17:00. New dates are set
    	// through java.sql.Date values built from the OT's millis.
    	for ( ; i >= 0 ; i--)
    	{

    			objRow = new Object [3];
    			objRow = (Object[])vecElementos.elementAt(i);

    			Long loIdElementoRevision = new Long((((BigDecimal)objRow[0]).longValue()));
    			Date dateFecInicioElemnt = (Date)objRow[1];
    			Date dateFecFinalElemnt = (Date)objRow[2];

    			pCenmanRpElementosPadre = CenmanRpElementos.read(conn,loIdElementoRevision);

    			if (dateFecPrevInicioTs.compareTo(dateFecInicioElemnt) < 0)
    			{
					pCenmanRpElementosPadre.setFecPrevInicioExtended(new java.sql.Date(dateFecPrevInicioTs.getTime()));
    			}

   				if (dateFecPrevFinalTs.compareTo(dateFecFinalElemnt) > 0)
   				{
   					pCenmanRpElementosPadre.setFecPrevFinalExtended(new java.sql.Date(dateFecPrevFinalTs.getTime()));
   				}
   				pCenmanRpElementosPadre.update(conn);
    	}
    }

    if ( booCheckRealDates )
    {
	    Boolean booNullFinalSon = null;
	    Boolean booNullInitialSon = null;

	    // The OTs hanging from the bottom row can replace the caller's real dates; see
	    // updateIfNeedsRealInitialDate and updateIfNeedsRealFinalDate.
	    dateFecRealInicioTs = updateIfNeedsRealInitialDate ( dateFecRealInicioTs, vecElementos, conn );
	    Log.getInstance().info("Fecha Real Ini obtenida Ot:"+dateFecRealInicioTs);
	    dateFecRealFinalTs = updateIfNeedsRealFinalDate ( dateFecRealFinalTs, vecElementos, conn );
	    Log.getInstance().info("Fecha Real Final obtenida Ot:"+dateFecRealFinalTs);

	    // Bottom-up order matters. Each element is updated before its parent is reached, and the
	    // parent reads its children's real dates from the database, so it sees the values just
	    // written.
	    for ( int i = vecElementos.size() - 1 ; i >= 0 ; i-- )
     	{
    		objRow = new Object [3];
     		objRow = (Object[])vecElementos.elementAt(i);

    		Long loIdElementoRevision = new Long((((BigDecimal)objRow[0]).longValue()));

    		pCenmanRpElementosPadre = CenmanRpElementos.read( conn, loIdElementoRevision );
    		Log.getInstance().info("Elemento Padre:"+pCenmanRpElementosPadre.getIdElemento());
    		String strCond = null;

    			    // The bottom row takes the computed OT start directly. Any higher row takes
    			    // the earliest real start among its child elements, or null when no child has
    			    // one or it has no children.
    			    if ( dateFecRealInicioTs != null )
    			    {
    			        // El último elemento de la jerarquía toma la fecha real de inicio calculada
    			        if ( i == (vecElementos.size() -1) )
    			        {

    			          	Log.getInstance().info("7:"+dateFecRealInicioTs);
    			        	pCenmanRpElementosPadre.setFecRealInicioExtended( new java.sql.Date( dateFecRealInicioTs.getTime() ) );
    			        }
    			        else
    			        {
    			            strCond = ID_PADRE_REV + pCenmanRpElementosPadre.getIdElemento();
    		        		Vector vecHijos = CenmanRpElementos.search( conn, strCond, "" );

    		        		if ( ( vecHijos != null ) && ( !vecHijos.isEmpty() ) )
    		        		{

    	        				Vector vecResult = sameLevelElementLimitDates( vecHijos );

    		        			booNullInitialSon = (Boolean) vecResult.elementAt(4); // Ninguna fecha inicio del mismo nivel existe
    		        			Date dateMinFecIniRealSon = (Date) vecResult.elementAt(0); // Sube la menor de las fechas inicio de los hijos

    		        			if ( booNullInitialSon )
    		        			{
    		    			        pCenmanRpElementosPadre.setNullFecRealInicio();
    		        			}
    		        			else
    		        			{
    		    			        Log.getInstance().info("8:"+dateMinFecIniRealSon);
    		    			        pCenmanRpElementosPadre.setFecRealInicioExtended( new java.sql.Date( dateMinFecIniRealSon.getTime() ) );
    		        			}
    		        		}
    		        		else
	          			    {
    		        			pCenmanRpElementosPadre.setNullFecRealInicio();
    		        		}
    			        }
    			    }
    			    else
    			    {
    			        // Without an OT start, even the bottom row is set from its child elements,
    			        // or cleared when it has none.
    			        strCond = ID_PADRE_REV + pCenmanRpElementosPadre.getIdElemento();
    		    		Vector vecHijos = CenmanRpElementos.search( conn, strCond, "" );

    		    		if ( ( vecHijos != null ) && ( !vecHijos.isEmpty() ) )
    		    		{

    			        	Vector vecResult = sameLevelElementLimitDates( vecHijos );

    			        	booNullInitialSon = (Boolean) vecResult.elementAt(4); // Ninguna fecha inicio del mismo nivel existe
    			        	Date dateMinFecIniRealSon = (Date) vecResult.elementAt(0); // Sube la menor de las fechas inicio de los hijos

    			        	if ( booNullInitialSon )
    				        {
    				          	pCenmanRpElementosPadre.setNullFecRealInicio();
    				        }
    				        else
    				        {
    			    	        Log.getInstance().info("9:"+dateMinFecIniRealSon);
    				          	pCenmanRpElementosPadre.setFecRealInicioExtended( new java.sql.Date( dateMinFecIniRealSon.getTime() ) );
    				        }
    		    		}
    		    		else
    		    		{
    		    			pCenmanRpElementosPadre.setNullFecRealInicio();
    		    		}
    			    }

    			    // A null OT end clears the end on every row, and marks the row in execution
    			    // when the OT has a real start.
    			    if ( dateFecRealFinalTs == null )
     			   {
    					pCenmanRpElementosPadre.setNullFecRealFinal();
    					// Si la fecha fin es nula y la fecha inicio no nula, entonces el estado pasa a EN EJECUCION
    					if ( dateFecRealInicioTs != null )
    					{
    						pCenmanRpElementosPadre.setCodEstado(CenManShared.getManRevisionStateEjec());
    					}
    			   }
    		        else
    		        {
    		          		// With an OT end, a row with a child lacking a real end gets a null
    		          		// end, plus the in-execution state if it has a start. Otherwise it
    		          		// takes the latest child end. A row with no children takes the OT end
    		          		// directly.
    		          		strCond = ID_PADRE_REV + pCenmanRpElementosPadre.getIdElemento();
    		        		Vector vecHijos = CenmanRpElementos.search( conn, strCond, "" );

    		        		if ( ( vecHijos != null ) && ( !vecHijos.isEmpty() ) )
    		        		{

    	        				Vector vecResult = sameLevelElementLimitDates( vecHijos );

    		        			booNullFinalSon = (Boolean) vecResult.elementAt(5); // Alguna fecha fin del mismo nivel no existe
    			          		Date dateMaxFecFinRealSon = (Date) vecResult.elementAt(3);

    		        			if ( booNullFinalSon )
    		        			{
    		        				pCenmanRpElementosPadre.setNullFecRealFinal();
    		        				// The in-execution decision here uses the row's own start,
    		        				// which was just set from its children or from the OT.
    		        				if (!pCenmanRpElementosPadre.isNullFecRealInicio())
    		        				{
    	        						pCenmanRpElementosPadre.setCodEstado(
    	        								CenManShared.getManRevisionStateEjec());
    		        				}
    		        			}
    		        			else
    		        			{
    		        			    Log.getInstance().info("10:"+dateMaxFecFinRealSon);
    		        				pCenmanRpElementosPadre.setFecRealFinalExtended(new java.sql.Date( dateMaxFecFinRealSon.getTime() ) );
    		        			}
    	        			}
    		        		else
    		        		{
    		        			Log.getInstance().info("11:"+dateFecRealFinalTs);
    		        			pCenmanRpElementosPadre.setFecRealFinalExtended(new java.sql.Date( dateFecRealFinalTs.getTime() ) );
    		        		}
    			    }
  			    Log.getInstance().trace("Mira");
    		    pCenmanRpElementosPadre.update(conn);
    	}
   }

	Log.getInstance().info("booCheckRevisionLevel:"+booCheckRevisionLevel);
    // Revision totals come from base elements, those with no parent. Example: base starts 07:00
    // and 09:00 with ends 15:00 and null give a revision start of 07:00, a null end and the
    // in-execution state, and a history entry is attempted.
    if ( booCheckRevisionLevel )
    {
		// The revision and its base elements are read even when real dates are off; in that case
		// nothing is changed or written.
		CenmanRpRevision pRevision = CenmanRpRevision.read( conn, idRevisionCalculo );
		String strCond = "id_revision="+idRevisionCalculo+" and id_padre_rev is null"; 	// Se obtienen los elementos base de la revision
		Vector vecHijos = CenmanRpElementos.search( conn , strCond , "" );
		Log.getInstance().info("booCheckRealDates:"+booCheckRealDates);
		if ( booCheckRealDates )
		{
			Vector vecResult = sameLevelElementLimitDates( vecHijos );

			Boolean booNullInitialSon = (Boolean) vecResult.elementAt(4); // Ninguna fecha inicio del mismo nivel existe
			Date dateMinFecIniRealSon = (Date) vecResult.elementAt(0); // Menor fecha inicio de los elementos base

			Boolean booNullFinalSon = (Boolean) vecResult.elementAt(5); // Alguna fecha fin del mismo nivel no existe
			Date dateMaxFecFinRealSon = (Date) vecResult.elementAt(3); // Mayor fecha fin de los elementos base

			Log.getInstance().info("Fecha Real Inicio:"+dateMinFecIniRealSon);
			Log.getInstance().info("Fecha Real Fin:"+dateMaxFecFinRealSon);
			if ( booNullInitialSon )
			{
			    pRevision.setNullFecRealInicio();
			}
			else
			{
			    pRevision.setFecRealInicioExtended( new java.sql.Date( dateMinFecIniRealSon.getTime() ) );
			}

			if ( booNullFinalSon )
			{
			    pRevision.setNullFecRealFinal();
                if ( !booNullInitialSon )
                {
                    // saveRevisionHistoricState re-reads the revision before pRevision.update
                    // runs, so it compares against the previous stored state and writes history
                    // only on an actual change into execution.
                    pRevision.setCodEstado(CenManShared.getRevStateInExecution());
                    // Añade el cambio de estado al histórico de la revisión
                    saveRevisionHistoricState (
    				   pRevision.getIdRevision(),
    				   pRevision.getIdResponsable(),
    				   pRevision.getCodEstado(),
    				   new java.sql.Date(System.currentTimeMillis()),
    				   loUserId,
    				   new CenManEmWorkOrderHelper().getClass().getName(),
    				   conn );
                }
			}
			else
			{
			    pRevision.setFecRealFinalExtended( new java.sql.Date( dateMaxFecFinRealSon.getTime() ) );
			}
		    // The revision is written only on the real-dates path.
		    pRevision.update(conn);
		}
    }
}

	// Guarda el estado en el histórico de modificaciones de la revisión
	// si su estado anterior no era en ejecución
    public static void saveRevisionHistoricState(
    		long loIdRevision, long loIdResponsable, String strCodEstado,
    		java.sql.Date updateDate, long loUserId, String strUpdateProgram,
    		Connection conn )
	throws SQLException, CenBusinessRuleException
	{

		// Reads the stored revision and delegates to CenManRPModifyDetailedRevision.saveHistoric
		// only when that state is not already in execution; the stored state must be non-null.
		// Called after the new state is written, it would find in-execution and save nothing.
		CenmanRpRevision pRevisionTemp = new CenmanRpRevision();
		pRevisionTemp = CenmanRpRevision.read( conn, loIdRevision );
		String strOldCodState = pRevisionTemp.getCodEstado();
		CenManRPModifyDetailedRevision pCenManRPModifyDetailedRev = null;
		if ( !strOldCodState.equals( CenManShared.getRevStateInExecution() ) )
		{
			pCenManRPModifyDetailedRev = new CenManRPModifyDetailedRevision();
			pCenManRPModifyDetailedRev.saveHistoric( loIdRevision,
											 loIdResponsable,
											 strCodEstado,
											 updateDate,
											 loUserId,
											 strUpdateProgram,
											 conn );
		}
		return;
	} // saveRevisionHistoricState()


	private static Date updateIfNeedsRealInitialDate( Date dateFecRealInicioTs, Vector vecElementos, Connection conn ) throws SQLException
	{
		// Returns the real start to use for the bottom row. A null caller date is returned as null
		// with no OT examined. Otherwise, among the OTs whose id_padre_rev is the bottom row's
		// element, the one at index 0 (if it has a start) replaces the caller date, and any
		// earlier OT start lowers the result. Example: caller 09:00 with OTs at 08:00 and 10:00
		// gives 08:00.
		Date dateFecResult = null;
		if ( dateFecRealInicioTs != null )
		{
			dateFecResult = new Date (dateFecRealInicioTs.getTime());
		}

		Date dateFecOt = null;
        CenmanEmOrdenTrabajo pOT = null;
        Vector vecOt;

        // Obtiene fecha real inicio de las OTs y la comprara con la fecha que se calculo en
        // el sistema para ver si es menor y en tal caso la actualiza
        Object[] objRow = new Object[3];
        // The bottom row must exist; an empty hierarchy fails at this elementAt.
        objRow = (Object [])vecElementos.elementAt( vecElementos.size() -1 );
        // The BigDecimal id is appended as its text to form the id_padre_rev condition.
        vecOt = CenmanEmOrdenTrabajo.search( conn, ID_PADRE_REV + objRow[0], "" );
        if ( (vecOt != null) && (!vecOt.isEmpty()) )
        {
    		for ( int i = 0 ; i < vecOt.size() ; i++ )
    		{
    			pOT = (CenmanEmOrdenTrabajo) vecOt.elementAt(i);
                Log.getInstance().info ( "ID OT = " + pOT.getIdOt());
    			if ( ( dateFecRealInicioTs != null ) && ( !pOT.isNullFecRealInicioTs() ) )
    			{
    				dateFecOt = new Date (pOT.getFecRealInicioTs().getTime());
    				if (i == 0)
    				{
    					dateFecResult = new Date (dateFecOt.getTime());
    				}
                    Log.getInstance().info ( "FECHA OT = " + dateFecOt);
                    Log.getInstance().info ( "FECHA RESULT = " + dateFecResult);
    				if ( dateFecOt.compareTo( dateFecResult ) < 0 )
    				{
    					dateFecResult = new Date(dateFecOt.getTime());
    					Log.getInstance().info ( "FECHA DEVOLVER RESULT = " + dateFecResult);
    				}
    		    }
    		}
        }

		return ( dateFecResult );
	}

	/**
	 * Mirror of the start case, keeping the latest end: caller 17:00 with OTs ending 18:00 and
	 * 16:00 gives 18:00. A null caller end stays null.
	 */
	private static Date updateIfNeedsRealFinalDate( Date dateFecRealFinalTs, Vector vecElementos, Connection conn ) throws SQLException
	{
		Date dateFecResult = null;
		if ( dateFecRealFinalTs != null )
		{
			dateFecResult = new Date (dateFecRealFinalTs.getTime());
		}

		Date dateFecOt = null;
        CenmanEmOrdenTrabajo pOT = null;
        Vector vecOt;

        // Obtiene fecha real fin de las OTs y la comprara con la fecha que se calculo en
        // el sistema para ver si es mayor y en tal caso la actualiza
        Object[] objRow = new Object[3];
        objRow = (Object [])vecElementos.elementAt( vecElementos.size() -1 );
        vecOt = CenmanEmOrdenTrabajo.search( conn, ID_PADRE_REV + objRow[0], "" );
        if ( (vecOt != null) && (!vecOt.isEmpty()) )
        {
    		for ( int i = 0 ; i < vecOt.size() ; i++ )
    		{
    			pOT = (CenmanEmOrdenTrabajo) vecOt.elementAt(i);
    			if ( ( dateFecRealFinalTs != null ) && ( !pOT.isNullFecRealFinalTs() ) )
    			{
    				dateFecOt = pOT.getFecRealFinalTs();
    				if (i == 0)
    				{
    					dateFecResult = new Date (dateFecOt.getTime());
    				}
    				if ( dateFecOt.compareTo( dateFecResult ) > 0 )
    				{
   						dateFecResult = new Date(dateFecOt.getTime());
    				}
    		    }
    		}
        }
		return ( dateFecResult );
	}



	private static Vector sameLevelElementLimitDates( Vector vecElRevHermanos )
	{

	      // Returns a six-slot Vector: minimum and maximum real start, minimum and maximum real
	      // end, a flag true when no sibling has a real start, and a flag true when any sibling
	      // lacks a real end.
	      CenmanRpElementos elemento = null;
	      Boolean booNullInitial = Boolean.TRUE;
	      Boolean booNullFinal = Boolean.FALSE;
	      Date dateMinFecIniReal = null;
	      Date dateMaxFecIniReal = null;
	      Date dateMinFecFinReal = null;
	      Date dateMaxFecFinReal = null;
	      Vector vecDates;

	      // The first pass only seeds the bounds, leaving them at the last sibling that has each
	      // date, so the compareTo calls in the second pass never meet a null bound.
	      for (int i=0; i<vecElRevHermanos.size(); i++)
	      {
	      	elemento = (CenmanRpElementos) vecElRevHermanos.elementAt( i );
	      	Log.getInstance().info ( "1.sameLevelElementLimitDates.idElemento = " + elemento.getIdElemento());
	      	if ( !elemento.isNullFecRealInicio() )
	      	{
	      		dateMinFecIniReal = new Date(elemento.getFecRealInicioTs().getTime());
	      		dateMaxFecIniReal = new Date(elemento.getFecRealInicioTs().getTime());
	      		Log.getInstance().info ( "1#sameLevelElementLimitDates.dateMinFecIniReal = " + dateMinFecIniReal );
	      		Log.getInstance().info ( "2#sameLevelElementLimitDates.dateMaxFecIniReal = " + dateMaxFecIniReal );
	      	}
	      	if ( !elemento.isNullFecRealFinal() )
	  		{
	      		dateMinFecFinReal = new Date(elemento.getFecRealFinalTs().getTime());
	      		dateMaxFecFinReal = new Date(elemento.getFecRealFinalTs().getTime());
	  			Log.getInstance().info ( "3#sameLevelElementLimitDates.dateMinFecFinReal = " + dateMinFecFinReal);
	  			Log.getInstance().info ( "4#sameLevelElementLimitDates.dateMaxFecIniReal = " + dateMaxFecFinReal);
	  		}

	      } // for

	      // Example: starts 08:00, none, 07:00 and ends 12:00, none, 15:00 give minimum start
	      // 07:00, maximum start 08:00 and maximum end 15:00; the no-start flag is false and the
	      // missing-end flag true. An empty list leaves all bounds null, the no-start flag true
	      // and the missing-end flag false.
	      for (int i=0; i<vecElRevHermanos.size(); i++)
	      {
	      	elemento = (CenmanRpElementos) vecElRevHermanos.elementAt( i );
	      	Log.getInstance().info ( "2.sameLevelElementLimitDates.idElemento = " + elemento.getIdElemento());
	      	if ( !elemento.isNullFecRealInicio() )
	  		{
	  			booNullInitial = Boolean.FALSE;

	  			if (elemento.getFecRealInicio().compareTo(dateMinFecIniReal) < 0)
	  			{
	      			dateMinFecIniReal = new Date(elemento.getFecRealInicioTs().getTime());
	      			Log.getInstance().info ( "5#sameLevelElementLimitDates.dateMinFecIniReal = " + dateMinFecIniReal );
	  			}

	  			if (elemento.getFecRealInicio().compareTo(dateMaxFecIniReal) > 0)
	  			{
	  				dateMaxFecIniReal = new Date(elemento.getFecRealInicioTs().getTime());
	  				Log.getInstance().info ( "6#sameLevelElementLimitDates.dateMaxFecIniReal = " + dateMaxFecIniReal );
	  			}
	  		}


  			if ( !elemento.isNullFecRealFinal() )
  			{
  				if (elemento.getFecRealFinal().compareTo(dateMinFecFinReal) < 0)
  				{
  					dateMinFecFinReal = new Date(elemento.getFecRealFinalTs().getTime());
  					Log.getInstance().info ( "7#sameLevelElementLimitDates.dateMinFecFinReal = " + dateMinFecFinReal);
  				}

  				if (elemento.getFecRealFinal().compareTo(dateMaxFecFinReal) > 0)
  				{
  					dateMaxFecFinReal = new Date(elemento.getFecRealFinalTs().getTime());
  					Log.getInstance().info ( "8#sameLevelElementLimitDates.dateMaxFecFinReal = " + dateMaxFecFinReal);
  				}
  			}
  			else
  			{
  				booNullFinal = Boolean.TRUE;
  			}
	      }

	      // Fecha min inicio, fecha max inicio, fecha min fin, fecha max fin, booNullInicial, booNullFinal
	      vecDates = new Vector( 6 );
	      vecDates.addElement(dateMinFecIniReal);
	      vecDates.addElement(dateMaxFecIniReal);
	      vecDates.addElement(dateMinFecFinReal);
	      vecDates.addElement(dateMaxFecFinReal);
	      vecDates.addElement(booNullInitial);
	      vecDates.addElement(booNullFinal);

	      return vecDates;

	}

    public static long obtainEmpresa (long loIdSecuencialInventario, Connection conn, Request request, ResourceBundle resourceBundle) throws CenBusinessRuleException
	{
		// Returns the company id of an inventory item from the first row of
		// CENMAN_EmObtainEmpresa, accepting the value as BigDecimal or Long. An empty result fails
		// on elementAt. A value of any other type leaves the Long null, which the long return type
		// cannot unbox.
		Object[][] obQueryValue = null;
	  	Vector vecQS;
	  	Vector vecMeasure;
	  	Object[] objRow = null;
	  	Long loIdSecuencialEmpresa = null;

	  	try
	  	{
		    obQueryValue = new Object[1][1];
			obQueryValue[0][0]=new Long(loIdSecuencialInventario);
	      	vecQS = CenManVerifications.callQuerySystem( obQueryValue, "CENMAN_EmObtainEmpresa", request, resourceBundle, conn );
			vecMeasure = (Vector)vecQS.elementAt(0);
			objRow = (Object[])((Vector) vecMeasure).elementAt(0);

			if (objRow[0] instanceof BigDecimal)
			{
				loIdSecuencialEmpresa = new Long(((BigDecimal)objRow[0]).longValue());
			}
			else if (objRow[0] instanceof Long)
			{
				loIdSecuencialEmpresa = ((Long)objRow[0]).longValue();
			}
		}
		catch (InvalidRequest e)
		{
				throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,_ERROR_METHOD,_ERROR_METHOD);
		}
		catch (GcqsQuerySystemException e)
		{
				throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,_ERROR_METHOD,_ERROR_METHOD);
		}
		catch (SQLException e)
		{
				throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,_ERROR_METHOD,_ERROR_METHOD);
		}
		return  loIdSecuencialEmpresa;
	}

	public static long obtainIdEmpresaOT (CenmanEmOrdenTrabajo pOT, Connection conn, Request request, ResourceBundle resourceBundle ) throws CenBusinessRuleException
	{
		// An OT without an inventory item goes through its grouping, whose inventory item gives
		// the company; that OT then needs a grouping id that can be read.
		long loIdAgrup;
		long loIdEmpresa = 0;
		CenmanInvAgrupacion pAgrup;

		if (pOT.isNullIdSecuencialInventario())
		{
			loIdAgrup = pOT.getIdAgrupacion();

			try
			{
				pAgrup = CenmanInvAgrupacion.read(conn, loIdAgrup);
				loIdEmpresa = obtainEmpresa(pAgrup.getIdSecuencialInventario(), conn, request, resourceBundle);
			}
			catch (SQLException e)
			{
				throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,_ERROR_METHOD,_ERROR_METHOD);
			}
		}
		else
		{
			loIdEmpresa = obtainEmpresa(pOT.getIdSecuencialInventario(), conn, request, resourceBundle);
		}

		return loIdEmpresa;
	}

    private static Long obtainMainWorkTypeOt ( long loIdEmpresa,
    		                                   long loNumOt,
    		                                   Connection conn,
    		                                   Request request,
    		                                   ResourceBundle resourceBundle ) throws CenBusinessRuleException
	{
		// Reads the work type of the main OT with the given company and number; a null first
		// column gives null, meaning the main OT has no type. An empty result fails on elementAt.
		Object[][] obQueryValue = null;
        Vector vecQS;
        Vector vMeasure;
        Object[] objRow = null;
        Long loIdTipoTrabajo = null;

        try
        {
        	obQueryValue = new Object[1][2];
        	obQueryValue[0][0] = new Long(loIdEmpresa);
        	obQueryValue[0][1] = new Long(loNumOt);
        	vecQS = CenManVerifications.callQuerySystem( obQueryValue, "CENMAN_EM_OtObtainWorkTypeMain_Query", request, resourceBundle, conn);
            vMeasure = (Vector)vecQS.elementAt(0);
            objRow = (Object[])((Vector) vMeasure).elementAt(0);
            if (objRow[0] != null)
            {
            	loIdTipoTrabajo = new Long(((BigDecimal)objRow[0]).longValue());
            }

        return loIdTipoTrabajo;
        }
        catch (InvalidRequest e)
		{
				throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,_ERROR_METHOD,_ERROR_METHOD);
		}
		catch (GcqsQuerySystemException e)
		{
				throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,_ERROR_METHOD,_ERROR_METHOD);
		}
		catch (SQLException e)
		{
				throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,_ERROR_METHOD,_ERROR_METHOD);
		}

    }

/*******************************************************************
	 *
	 * Elimina todos los datos de contrato de una ot.
	 * Precondicion, se supone que el estado de la OT es admisible
	 *
	 *
	 * @param loIdOt					id de la ot
	 * @param object				 	ExecuteObeject, conexion.
	 * @exception CenBusinessRuleException
	 *
	*/
	public static void deleteDataContractOt(long loIdOt, ExecuteObject object)
			throws CenBusinessRuleException
	{
		// Deletes the OT-level contract rows, then for each work part removes its contract lines
		// and takes their costs off the OT totals. A part is deleted as well when its cost was
		// non-zero before and is zero after, for example 250 then 0; a part already at 0 is kept.
		try
		{
			Connection conn = object.getConnection();
			// OT-level rows go first: rrhh admin lines, the admin and tanto alzado rows, work-unit
			// lines and the work-unit total.
			Vector vecPrRRHHAdmin = CenmanEmOtPrRrhhAdmin.search(conn, ID_OT + loIdOt,"");
			if ((vecPrRRHHAdmin != null) && (!vecPrRRHHAdmin.isEmpty()))
			{
				// Borrado de las ot pr trabajos rrhh admin
				for ( int i = 0 ; i < vecPrRRHHAdmin.size() ; i++ )
				{
					CenmanEmOtPrRrhhAdmin pPrAdmin = (CenmanEmOtPrRrhhAdmin) vecPrRRHHAdmin.elementAt(i);
					pPrAdmin.delete(conn);
				}
			}

			// Borrado de las ot pr de tipo administración
			CenmanEmOtPrAdmin pPrAdmin = CenmanEmOtPrAdmin.read(conn, loIdOt);
			if ( pPrAdmin != null )
			{
				pPrAdmin.delete(conn);
			}

			CenmanEmOtPrTantoAlzado pPrTantoAlz = CenmanEmOtPrTantoAlzado.read(conn,loIdOt);
			if ( pPrTantoAlz != null )
			{
				pPrTantoAlz.delete(conn);
			}

			Vector vecPrUnidadesObra = CenmanEmOtPrUnidadesObra.search(conn,ID_OT + loIdOt,"");
			if ((vecPrUnidadesObra != null) && (!vecPrUnidadesObra.isEmpty()))
			{
				// Borrado de las ot pr uuoo
				for ( int i = 0 ; i < vecPrUnidadesObra.size() ; i++ )
				{
					CenmanEmOtPrUnidadesObra pPrUO = (CenmanEmOtPrUnidadesObra) vecPrUnidadesObra.elementAt(i);
					pPrUO.delete(conn);
				}
			}

			CenmanEmOtPrTotalUuoo pPrTotalUO = CenmanEmOtPrTotalUuoo.read(conn,loIdOt);
			if ( pPrTotalUO != null)
			{
				pPrTotalUO.delete(conn);
			}

			Vector vPartes = CenmanEmOtParteTrabajo.search(conn,
													 	   ID_OT + loIdOt,
													 	   "");

			if ((vPartes != null) && (!vPartes.isEmpty()))
			{
				for ( int i = 0 ; i < vPartes.size() ; i++ )
				{
					// For each part, its line rows are fetched before the cost is computed and
					// before anything is deleted.
					CenmanEmOtParteTrabajo pParte = (CenmanEmOtParteTrabajo) vPartes.elementAt(i);

					// Líneas de rrhh admin del parte
					Vector vecRrhhAdmin = CenmanEmParteRrhhAdmin.search(conn,
																	    "id_parte=" + pParte.getIdParte(),
																		"");

					// Unidades de obra del parte
				    Vector vecParteUO = CenmanEmParteUnidadesObra.search(conn,
				    													 "id_parte=" + pParte.getIdParte(),
				    													 "");

				    Vector vecParteTotalUO = CenmanEmParteTotalUuoo.search(conn,
						   												   "id_parte=" + pParte.getIdParte(),
						   												   "");

					// Se recalcula el coste del parte
					// Si el coste anterior es distinto de 0 y el nuevo es igual a 0 el parte se borra
					CenManEmWorkOrderPartCostsHelper coster = new CenManEmWorkOrderPartCostsHelper();
					// The cost is computed before any line is deleted. Those amounts are what
					// reComputeWorkOrderAmounts takes off the OT, and douTot is the before value
					// for the deletion test.
					coster.calculateCostOfPart(new Long(pParte.getIdParte()), object);
					reComputeWorkOrderAmounts(pParte, object, coster);
					double douTot = coster.getTotalCost();

					if ((vecRrhhAdmin != null) && (!vecRrhhAdmin.isEmpty()))
					{
						for ( int j = 0 ; j < vecRrhhAdmin.size() ; j++ )
						{
							CenmanEmParteRrhhAdmin pParteAdmin = (CenmanEmParteRrhhAdmin) vecRrhhAdmin.elementAt(j);
							pParteAdmin.delete(conn);
						}
					}

					CenmanEmParteAdmin pParteAdminTot = CenmanEmParteAdmin.read(conn, pParte.getIdParte());
					if ( pParteAdminTot != null )
					{
						pParteAdminTot.delete(conn);
					}

					CenmanEmParteTantoAlzado pParteTantoAlz = CenmanEmParteTantoAlzado.read(conn,pParte.getIdParte());
					if ( pParteTantoAlz != null )
					{
						pParteTantoAlz.delete(conn);
					}

					if ((vecParteUO != null) && (!vecParteUO.isEmpty()))
					{
						for (int j = 0; j < vecParteUO.size(); j++)
						{
							CenmanEmParteUnidadesObra pCenmanEmParteUnidadesObra = (CenmanEmParteUnidadesObra)vecParteUO.elementAt(j);
							pCenmanEmParteUnidadesObra.delete(conn);
						}
					}

					if ((vecParteTotalUO != null) && (!vecParteTotalUO.isEmpty()))
					{
						for (int j = 0; j < vecParteTotalUO.size(); j++)
						{
							CenmanEmParteTotalUuoo pCenmanEmParteTotalUuoo = (CenmanEmParteTotalUuoo)vecParteTotalUO.elementAt(j);
							pCenmanEmParteTotalUuoo.delete(conn);
						}
					}
					// A fresh cost helper after the deletions gives the cost of the rows still
					// stored.
					CenManEmWorkOrderPartCostsHelper costerAfter = new CenManEmWorkOrderPartCostsHelper();
					costerAfter.calculateCostOfPart(new Long(pParte.getIdParte()), object);

					if ((douTot != 0) && (costerAfter.getTotalCost() == 0))
					{
						pParte.delete(conn);
					}
				}
			}

		} // try
		catch (SQLException e)
		{
			throw Exception_helper.convertToCenBusinessRuleException (e, _ERROR_BUSSINES_CODE, _ERROR_METHOD, _ERROR_METHOD);
		}
		catch (GcgcCorruptedRegisterException e)
		{
			throw Exception_helper.convertToCenBusinessRuleException (e, _ERROR_BUSSINES_CODE, _ERROR_METHOD, _ERROR_METHOD);
		}

	} // deleteDataContractOt()
            
      /*******************************************************************/
	  //Método que comprueba los pedidos y las rondas para cambiar de estado la OT.
	  /****************************************************************************/

	public static void changeStatusOTWait(CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajoOriginal, Connection conn,
			ExecuteObject object, Request rq, ResourceBundle resourceBundle) throws CenBusinessRuleException
	{

		// Works on a copy, so the original keeps the old state for changeStatusOT's checks.
		// Without a real start, the OT becomes requested when it has no planned dates, otherwise
		// planned. With a real start, it becomes in execution and its real start is reset to now.
		CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = null;

		try
		{
			pCenmanEmOrdenTrabajo = pCenmanEmOrdenTrabajoOriginal.copy();

			if (pCenmanEmOrdenTrabajo.isNullFecRealInicioTs())
			{
				if ((pCenmanEmOrdenTrabajo.isNullFecPrevInicioTs())
						&& (pCenmanEmOrdenTrabajo.isNullFecPrevFinalTs()))
				{
					pCenmanEmOrdenTrabajo.setCodEstado(CenManShared.getManOtEstadoSolic());
					pCenmanEmOrdenTrabajo.setNullFecPrevInicioTs();
					pCenmanEmOrdenTrabajo.setNullFecPrevFinalTs();
				}
				else
				{
					pCenmanEmOrdenTrabajo.setCodEstado(CenManShared.getManOtEstadoPlanif());
				}
			}
			else
			{
				pCenmanEmOrdenTrabajo.setCodEstado(CenManShared.getManOtEstadoEjec());
				pCenmanEmOrdenTrabajo.setFecRealInicioTs(new Timestamp(System.currentTimeMillis()));
			}

			// Cuando se quita de lista de espera se borra el motivo
			if (pCenmanEmOrdenTrabajoOriginal.getCodEstado().equals(CenManShared.getManOtEstadoEspera()))
			{
				// Leaving the waiting state clears the reason code, which changeStatusOT then
				// writes to the OT and its history row.
				pCenmanEmOrdenTrabajo.setNullCodMotivo();
			}
			// changeStatusOT validates and writes the copy; the original only supplies the initial
			// state.
			changeStatusOT(pCenmanEmOrdenTrabajoOriginal, pCenmanEmOrdenTrabajo, conn, rq, resourceBundle);

		}
		catch (BusinessRuleException e)
		{
			// Business errors keep their own description as key and message. The other failures
			// get bundle messages naming the OT table or the element query.
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, e.getErrorDescription(),
					e.getErrorDescription());
		}
		catch (GcgcCorruptedRegisterException e)
		{
			String strKEY = _CANT_MAKE_ACTION_IN_TABLE;
			String strMESSAGE = String_helper.format(object.getBundleValue(strKEY), _INSERT, _TABLE_NAME3);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKEY, strMESSAGE);
		}
		catch (InvalidRequest e)
		{
			String strKEY = _INVALID_XML_FORMAT;
			String strMESSAGE = String_helper.format(object.getBundleValue(strKEY), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKEY, strMESSAGE);
		}

		catch (GcqsQuerySystemException e)
		{
			String strKEY = _ACCES_DB;
			Object[] objARGS =
			{ _ELEMENTS };
			String strMESSAGE = String_helper.format(resourceBundle.getString(strKEY), new Integer(_INPUT), objARGS);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKEY, strMESSAGE);
		}
		catch (SQLException e)
		{
			String strKEY = _CANT_MAKE_ACTION_IN_TABLE;
			String strMESSAGE = String_helper.format(object.getBundleValue(strKEY), _INSERT, _TABLE_NAME3);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKEY, strMESSAGE);
		}
	} // changeStatusOTWait()--------------------------------------------------------------------

	/**
	 * Recalcula los valores de los costes de parte en la OT.
	 */

	public static void reComputeWorkOrderAmounts ( CenmanEmOtParteTrabajo pParte,
							   					   ExecuteObject object,
							   					   CenManEmWorkOrderPartCostsHelper helper )
		throws CenBusinessRuleException
	{
		// Subtracts a part's external personnel and work-unit amounts from the OT, or adds them
		// back for a regularization part. Example: with OT external hours 40 and a part of 8, a
		// normal part gives 32 and a regularization part gives 48. Own personnel and material
		// totals are left as they are.
		CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo;
		int iRegularizationFactor = 1;

		if ( pParte.getFlgRegularizacion() )
		{
			iRegularizationFactor = -1;
		}

		try
		{
			Connection conn = object.getConnection();
			pCenmanEmOrdenTrabajo = CenmanEmOrdenTrabajo.read(conn,pParte.getIdOt());
            pCenmanEmOrdenTrabajo.setHorasPersonalExterno(pCenmanEmOrdenTrabajo.getHorasPersonalExterno()-iRegularizationFactor*helper.getExternalPersonnelHours());
            pCenmanEmOrdenTrabajo.setCostePersonalContrataAdmini(pCenmanEmOrdenTrabajo.getCostePersonalContrataAdmini()-iRegularizationFactor*helper.getExternalPersonnelAdminCost());
            pCenmanEmOrdenTrabajo.setHorasTantoAlzado(pCenmanEmOrdenTrabajo.getHorasTantoAlzado()-iRegularizationFactor*helper.getExternalPersonnelCashSettlementHours());
            pCenmanEmOrdenTrabajo.setCostePersonalContrataTtoAl(pCenmanEmOrdenTrabajo.getCostePersonalContrataTtoAl()-iRegularizationFactor*helper.getExternalPersonnelCashSettlementCost());
            pCenmanEmOrdenTrabajo.setCosteUnidadesObra(pCenmanEmOrdenTrabajo.getCosteUnidadesObra()-iRegularizationFactor*helper.getWorkUnitsCost());
            pCenmanEmOrdenTrabajo.setHorasUnidadesObra(pCenmanEmOrdenTrabajo.getHorasUnidadesObra()-iRegularizationFactor*helper.getWorkUnitsHours());
            pCenmanEmOrdenTrabajo.setNumeroUnidadesObra(pCenmanEmOrdenTrabajo.getNumeroUnidadesObra()-iRegularizationFactor*helper.getWorkUnitsNumber());
            pCenmanEmOrdenTrabajo.update(conn);
		}
		catch ( SQLException e )
		{
			String strKEY = _DELETE_ERROR;
			Object[] objARGS = { _PART };
			String strMESSAGE = String_helper.format( object.getBundleValue(strKEY), new Integer(_INPUT), objARGS );
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,strKEY,strMESSAGE);
		}
		catch ( GcgcCorruptedRegisterException e )
		{
			String strKEY = _CORRUPTED_EXCPT;
			String strMESSAGE = String_helper.format(object.getBundleValue(strKEY),new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,strKEY,strMESSAGE);
		}

	}

	public static void reComputeWorkOrderAmountsTotal (
			CenmanEmOtParteTrabajo pParte,
			ExecuteObject object,
			CenManEmWorkOrderPartCostsHelper helper) throws CenBusinessRuleException
	{
		CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo;
		// The factor is fixed at -1, so every helper amount is added to the OT: a cost of 100 with
		// a part cost of 30 becomes 130. Unlike reComputeWorkOrderAmounts, this also covers own
		// personnel, materials and other costs, and it ignores the part's regularization flag.
		int iRegularizationFactor = -1;

		try
		{
			Connection conn = object.getConnection();
			pCenmanEmOrdenTrabajo = CenmanEmOrdenTrabajo.read(conn, pParte
					.getIdOt());

			pCenmanEmOrdenTrabajo.setCostePersonalPropio(
					pCenmanEmOrdenTrabajo.getCostePersonalPropio() - iRegularizationFactor * helper.getOwnPersonnelCost());
			pCenmanEmOrdenTrabajo.setHorasPersonalPropio(
					pCenmanEmOrdenTrabajo.getHorasPersonalPropio() - iRegularizationFactor
							* helper.getOwnPersonnelHours());
			pCenmanEmOrdenTrabajo.setHorasPersonalExterno(
					pCenmanEmOrdenTrabajo.getHorasPersonalExterno() - iRegularizationFactor
							* helper.getExternalPersonnelHours());
			pCenmanEmOrdenTrabajo.setCostePersonalContrataAdmini(
					pCenmanEmOrdenTrabajo.getCostePersonalContrataAdmini() - iRegularizationFactor
							* helper.getExternalPersonnelAdminCost());
			pCenmanEmOrdenTrabajo.setHorasTantoAlzado(
					pCenmanEmOrdenTrabajo.getHorasTantoAlzado() - iRegularizationFactor
							* helper.getExternalPersonnelCashSettlementHours());
			pCenmanEmOrdenTrabajo.setCostePersonalContrataTtoAl(
					pCenmanEmOrdenTrabajo.getCostePersonalContrataTtoAl() - iRegularizationFactor
							* helper.getExternalPersonnelCashSettlementCost());
			pCenmanEmOrdenTrabajo.setCosteUnidadesObra(
					pCenmanEmOrdenTrabajo.getCosteUnidadesObra() - iRegularizationFactor * helper.getWorkUnitsCost());
			pCenmanEmOrdenTrabajo.setHorasUnidadesObra(
					pCenmanEmOrdenTrabajo.getHorasUnidadesObra() - iRegularizationFactor * helper.getWorkUnitsHours());
			pCenmanEmOrdenTrabajo.setNumeroUnidadesObra(
					pCenmanEmOrdenTrabajo.getNumeroUnidadesObra() - iRegularizationFactor
							* helper.getWorkUnitsNumber());
			Log.getInstance().info("Num uuoo total(1):" + helper.getWorkUnitsNumber());
			Log.getInstance().info("Num uuoo total(2):" + pCenmanEmOrdenTrabajo.getNumeroUnidadesObra());

			pCenmanEmOrdenTrabajo.setCosteMaterialExterno(
					pCenmanEmOrdenTrabajo.getCosteMaterialExterno() - iRegularizationFactor * helper.getExternalMaterialCost());
			pCenmanEmOrdenTrabajo.setCosteMaterialPropioGenerale(
					pCenmanEmOrdenTrabajo.getCosteMaterialPropioGenerale() - iRegularizationFactor
							* helper.getOwnMaterialGeneralCost());
			pCenmanEmOrdenTrabajo.setCosteMaterialPropioEspecifi(
					pCenmanEmOrdenTrabajo.getCosteMaterialPropioEspecifi() - iRegularizationFactor
							* helper.getOwnMaterialSpecificCost());
			pCenmanEmOrdenTrabajo.setCosteOtrosPropio(
					pCenmanEmOrdenTrabajo.getCosteOtrosPropio() - iRegularizationFactor * helper.getOwnOthersCost());
			pCenmanEmOrdenTrabajo.setCosteOtrosExterno(
					pCenmanEmOrdenTrabajo.getCosteOtrosExterno() - iRegularizationFactor * helper.getExternalOthersCost());

			pCenmanEmOrdenTrabajo.update(conn);
		}
		catch (SQLException e)
		{
			String strKEY = _DELETE_ERROR;
			Object[] objARGS =
			{ _PART };
			String strMESSAGE =
			String_helper.format(object.getBundleValue(strKEY), new Integer(_INPUT),objARGS);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,strKEY,strMESSAGE);
		}
		catch (GcgcCorruptedRegisterException e)
		{
			String strKEY = _CORRUPTED_EXCPT;
			String strMESSAGE = String_helper.format(object.getBundleValue(strKEY),new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,strKEY,strMESSAGE);
		}
	}

	/**
	 * Same totals for batch runs; error messages come from the batch session's resource bundle
	 * instead of ExecuteObject.getBundleValue.
	 */
	public static void reComputeWorkOrderAmountsTotal (CenmanEmOtParteTrabajo pParte, CenManBatchSessionObject object,
			CenManEmWorkOrderPartCostsHelper helper) throws CenBusinessRuleException
	{
		CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo;
		int iRegularizationFactor = -1;

		try
		{
			Connection conn = object.getConnection();
			pCenmanEmOrdenTrabajo = CenmanEmOrdenTrabajo.read(conn, pParte.getIdOt());

			pCenmanEmOrdenTrabajo.setCostePersonalPropio(
					pCenmanEmOrdenTrabajo.getCostePersonalPropio() - iRegularizationFactor * helper.getOwnPersonnelCost());
			pCenmanEmOrdenTrabajo.setHorasPersonalPropio(
					pCenmanEmOrdenTrabajo.getHorasPersonalPropio() - iRegularizationFactor
							* helper.getOwnPersonnelHours());
			pCenmanEmOrdenTrabajo.setHorasPersonalExterno(
					pCenmanEmOrdenTrabajo.getHorasPersonalExterno() - iRegularizationFactor
							* helper.getExternalPersonnelHours());
			pCenmanEmOrdenTrabajo.setCostePersonalContrataAdmini(
					pCenmanEmOrdenTrabajo.getCostePersonalContrataAdmini() - iRegularizationFactor
							* helper.getExternalPersonnelAdminCost());
			pCenmanEmOrdenTrabajo.setHorasTantoAlzado(
					pCenmanEmOrdenTrabajo.getHorasTantoAlzado() - iRegularizationFactor
							* helper.getExternalPersonnelCashSettlementHours());
			pCenmanEmOrdenTrabajo.setCostePersonalContrataTtoAl(
					pCenmanEmOrdenTrabajo.getCostePersonalContrataTtoAl() - iRegularizationFactor
							* helper.getExternalPersonnelCashSettlementCost());
			pCenmanEmOrdenTrabajo.setCosteUnidadesObra(
					pCenmanEmOrdenTrabajo.getCosteUnidadesObra() - iRegularizationFactor * helper.getWorkUnitsCost());
			pCenmanEmOrdenTrabajo.setHorasUnidadesObra(
					pCenmanEmOrdenTrabajo.getHorasUnidadesObra() - iRegularizationFactor * helper.getWorkUnitsHours());
			pCenmanEmOrdenTrabajo.setNumeroUnidadesObra(
					pCenmanEmOrdenTrabajo.getNumeroUnidadesObra() - iRegularizationFactor
							* helper.getWorkUnitsNumber());

			pCenmanEmOrdenTrabajo.setCosteMaterialExterno(
					pCenmanEmOrdenTrabajo.getCosteMaterialExterno() - iRegularizationFactor * helper.getExternalMaterialCost());
			pCenmanEmOrdenTrabajo.setCosteMaterialPropioGenerale(
					pCenmanEmOrdenTrabajo.getCosteMaterialPropioGenerale() - iRegularizationFactor
							* helper.getOwnMaterialGeneralCost());
			pCenmanEmOrdenTrabajo.setCosteMaterialPropioEspecifi(
					pCenmanEmOrdenTrabajo.getCosteMaterialPropioEspecifi() - iRegularizationFactor
							* helper.getOwnMaterialSpecificCost());
			pCenmanEmOrdenTrabajo.setCosteOtrosPropio(
					pCenmanEmOrdenTrabajo.getCosteOtrosPropio() - iRegularizationFactor * helper.getOwnOthersCost());
			pCenmanEmOrdenTrabajo.setCosteOtrosExterno(
					pCenmanEmOrdenTrabajo.getCosteOtrosExterno() - iRegularizationFactor * helper.getExternalOthersCost());

			pCenmanEmOrdenTrabajo.update(conn);
		}
		catch (SQLException e)
		{
			String strKEY = _DELETE_ERROR;
			Object[] objARGS =
			{ _PART };
			String strMESSAGE = String_helper.format(object.getResourceBundle().getString(strKEY),
			new Integer(_INPUT), objARGS);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKEY, strMESSAGE);
		}
		catch (GcgcCorruptedRegisterException e)
		{
			String strKEY = _CORRUPTED_EXCPT;
			String strMESSAGE = String_helper.format(object.getResourceBundle().getString(strKEY), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKEY, strMESSAGE);
		}
	}

	public static boolean checkGuaranteesByEquipment ( Long lonIdSecInventario,
			Date datActual,
			Connection conn )
			throws CenBusinessRuleException
	{
		// True once any warranty row of the inventory item ends strictly after datActual; the loop
		// stops at the first such row. A warranty ending exactly at datActual does not count. A
		// null item id or no rows gives false. datActual must be non-null when rows exist.
		boolean booReturn = false;

		try
		{
			if ( lonIdSecInventario != null )
			{
				Vector vecRegisters = CenmanInvGarantias.search ( conn,
						"ID_SECUENCIAL_INVENTARIO = " + lonIdSecInventario.longValue() ,
				null );

				if ( ( vecRegisters != null ) && ( !vecRegisters.isEmpty() ) )
				{
					CenmanInvGarantias pCenmanInvGarantias = null;
					for ( int i = 0; i < vecRegisters.size() && booReturn == false ; i++ )
					{
						pCenmanInvGarantias = (CenmanInvGarantias)vecRegisters.elementAt( i );
						if ( datActual.compareTo ( pCenmanInvGarantias.getFecFin() ) < 0 )
						{
							// La fecha actual es anterior al fin de la garantía
							booReturn = true;
						}
					} // for ( int i = 0; i < vecRegisters.size() && booReturn == false ; i++ )
				} // if ( ( vecRegisters != null ) && ( !vecRegisters.isEmpty() ) )
			} // if ( lonIdSecInventario != null )

		}
		catch ( SQLException e )
		{
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _ERROR_METHOD, _ERROR_METHOD);
		}

		return( booReturn );

	} // checkGuaranteesByEquipment -------------------------------------

	/**
	 * Method to call the operation interface for Libro de Registros
	 *
	 * @throws CenBusinessRuleException
	 */
	public static void insertLookBook ( ExecuteObject object,
			CenmanEmOrdenTrabajo pOT, String strNewEstado ) throws CenBusinessRuleException
	{
		// Takes user, profile, language, country, connection and bundle from the executing
		// session.
		insertLookBook(object.getSession().getUser(), object.getSession().getProfile(), object.getSession().getLanguage(),
				object.getSession().getCountry(), object.getConnection(), object.getBundle(), pOT, strNewEstado);
	}

	public static void insertLookBook(Request request, Connection conn, CenmanEmOrdenTrabajo pOT, String strNewEstado)
			throws CenBusinessRuleException
	{
		// The bundle uses the locale set in CenManEmInterfacesDataHelper, not the request's, and
		// serves only this overload's error message.
		ResourceBundle bundle = ResourceBundle.getBundle(
				"com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(CenManEmInterfacesDataHelper
						.getInstance().getLanguageCode(), CenManEmInterfacesDataHelper.getInstance()
						.getCountryCode()));

		try
		{
			insertLookBook(request.getUser(), request.getProfile(), request.getLanguage(),
					request.getCountry(), conn, bundle, pOT, strNewEstado);
		}
		catch (InvalidRequest e)
		{
			Log.getInstance().error(e.toString());

			String strKEY = _INTERFAZ_ERROR ;
			String strMessage = String_helper.format(bundle.getString(_INTERFAZ_ERROR),
			Integer.valueOf(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, strKEY, strMessage);
		}
	}

	public static void insertLookBook ( CenManBatchSessionObject object,
			CenmanEmOrdenTrabajo pOT, String strNewEstado ) throws CenBusinessRuleException
	{
		insertLookBook(object.getSession().getUser(), object.getSession().getProfile(), object.getSession().getLanguage(),
				object.getSession().getCountry(), object.getConnection(), object.getResourceBundle(), pOT, strNewEstado);
	}

	public static void insertLookBook ( User user, Profile profile,
			Language language, Country country, Connection conn, ResourceBundle bundle,
			CenmanEmOrdenTrabajo pOT, String strNewEstado  ) throws CenBusinessRuleException
	{

		// Calls the log-book interface for an OT whose log-book flag is set, when the
		// configuration query answers IND_RELATORIO = 1 for its plant, work type and the given new
		// state. Every failure, including those from the interface call, is rethrown under the
		// interface-error key.
		String strMethodName = "";
		Vector vArgumentsForQuery1 = new Vector();
		Vector vArgumentsValues = new Vector();
		Vector vResults = new Vector();
		GcqsQuerySystem querySystem;
		long loIndRelatorio = 0;

		try
		{
			// An OT without the log-book flag returns at once with no query.
			if (pOT.getFlgLgb())
			{
				// Consulta en la base de datos si es
				// necesario enviar un dato a Libro de registros
				vArgumentsForQuery1.addElement(String.valueOf(pOT.getIdPlanta()));
				vArgumentsForQuery1.addElement(String.valueOf(pOT
						.getIdTipoTbjo()));
				vArgumentsForQuery1.addElement(strNewEstado);

				strMethodName = "CENMAN_EM_CHECK_RONDAS_RELATORIO_METHOD";
				vArgumentsValues.addElement(vArgumentsForQuery1);

				// The arguments go as one inner Vector of strings: plant id, work type id and new
				// state.
				querySystem = new GcqsQuerySystem(strMethodName, vArgumentsValues,
						user.getId(), user.getName(), profile.getId(), language.getLanguageCode(),
						country.getCountryCode());

				querySystem.setConnection(conn);
				querySystem.execute();

				vResults = querySystem.getResults();
				Vector vecAux = (Vector) vResults.elementAt(0);
				ResultSet rs = (ResultSet) vecAux.elementAt(1);

				// With several rows, the last IND_RELATORIO read wins; no rows leaves 0, and no
				// call is made.
				while (rs.next())
				{
					loIndRelatorio = rs.getLong("IND_RELATORIO");
				}
				querySystem.closeStatements();
				if (rs != null)
				{
					rs.close();
				}

				// Si se requiere relatorio se llama a la interfaz
				if (loIndRelatorio == 1)
				{
					CenRqHeaderData rqHeaderData = new CenRqHeaderData(conn, user, profile, language, country);
					callOpeInsertLookBook(rqHeaderData, user.getId(), conn, pOT);
				}
			}

		}

		catch (CenBusinessRuleException e)
		{
			String strKEY = _INTERFAZ_ERROR;
			String strMessage = String_helper.format(bundle.getString(_INTERFAZ_ERROR),
			Integer.valueOf(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, strKEY, strMessage);

		}
		catch (BusinessRuleException e)
		{
			Log.getInstance().error(e.toString());

			String strKEY = _INTERFAZ_ERROR;
			String strMessage = String_helper.format(bundle.getString(_INTERFAZ_ERROR),
			Integer.valueOf(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, strKEY, strMessage);

		}
		catch (InvalidRequest e)
		{
			Log.getInstance().error(e.toString());

			String strKEY = _INTERFAZ_ERROR;
			String strMessage = String_helper.format(bundle.getString(_INTERFAZ_ERROR),
			Integer.valueOf(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, strKEY, strMessage);
		}
		catch (SQLException e)
		{
			Log.getInstance().error(e.toString());

			String strKEY = _INTERFAZ_ERROR;
			String strMessage = String_helper.format(bundle.getString(_INTERFAZ_ERROR),
			Integer.valueOf(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, strKEY, strMessage);
		}
		catch (GcqsQuerySystemException e)
		{
			Log.getInstance().error(e.toString());

			String strKEY = _INTERFAZ_ERROR;
			String strMessage = String_helper.format(bundle.getString(strKEY),
			Integer.valueOf(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, strKEY, strMessage);
		}

	} // insertLookBook ()--------------------------------------------------------------

	/**
	 * Method to call the operation interface for Libro de Registros
	 *
	 * @throws BusinessRuleException
	 * @throws InvalidRequest
	 * @throws SQLException
	 */
	public static boolean callOpeInsertLookBook(CenRqHeaderData rqHeaderData, long userId, Connection conn, CenmanEmOrdenTrabajo pOT) throws BusinessRuleException, InvalidRequest, SQLException
	{
		// Labels and arguments are parallel lists, so the value at each index is sent under the
		// label at the same index.
		List inputArguments = new ArrayList(_ARRAY_SIZE);
		List inputLabels = new ArrayList(_ARRAY_SIZE);
		List outputData = null;
		boolean boResult = true;	

		Log.getInstance().trace("Interfase OPERACION Insertar Libro de Registros");

		prepareInputParameters(inputArguments, inputLabels, pOT, userId, conn);
		// Ejecuta la llamada a la interfaz
		outputData = CenBdiInterfaceLaunchHelper.launchInterface(rqHeaderData,
				CenManShared.getCodInterfaseInsertLookBook(), (ArrayList) inputArguments,
				(ArrayList) inputLabels);

		// Procesamos los datos devueltos por la interfaz
		boResult = processReturnData(outputData);

		Log.getInstance().trace("END interfase OPERACION Insertar Libro de Registros");
		return boResult;
	}

	//Etiquetas de interfaz para insertar en libro de registro
	// "fechaPlanifIni", "nodo", "estado", "descripcion"
	//formato fecha: dd/MM/aaaa HH:mm:ss

	private static void prepareInputParameters(List inputParams, List inputLabels, CenmanEmOrdenTrabajo pOT,
			long lUserId, Connection conn) throws CenBusinessRuleException, SQLException
	{
		// Fills nine label-and-value pairs in a fixed order. The OT's planned start must be
		// non-null for the formatter, and its state code must have a row in the chosen code table.
		boolean boRonda = true;
		String strNumero = "";
		String strNewEstado = "";

		// Determinar si es ronda o acción
		if (pOT.getIdTipoTbjo() == CenManShared.getTipoTbjoRonda())
		{
			boRonda = true;
		}
		else if (pOT.getIdTipoTbjo() == CenManShared.getManTipoTbjoAcciones())
		{
			boRonda = false;
		}
		// boRonda starts true, so any work type other than the actions type is sent as a round:
		// round number, round entry type, and state text from the M0R table.
		String strFecIniPlanif = "";
		SimpleDateFormat formatter = new SimpleDateFormat(_DATE_FORMAT);
		strFecIniPlanif = formatter.format(pOT.getFecPrevInicioTs());
		inputParams.add(strFecIniPlanif);
		inputLabels.add("fechaPlanifIni");

		inputParams.add(String.valueOf(pOT.getIdPlanta()));
		inputLabels.add("nodo");


		// The state sent is the description of the OT's current code, not the new state given to
		// insertLookBook; only the first matching table row is read.
		if (boRonda)
		{
			//hay que sacar el cambio al nuevo estado de ronda
			Vector vTabla = CenbdtTabla.search(conn,
					"idtab = 'M0R' and cod = '" + quoteLiteral(pOT.getCodEstado()) + "'",
			"");
			strNewEstado = ((CenbdtTabla) vTabla.get(0)).getDes();
		}
		else
		{
			Vector vTabla = CenbdtTabla.search(conn, "idtab = 'M3C' and cod = '"
					+ quoteLiteral(pOT.getCodEstado()) + "'", "");
			strNewEstado = ((CenbdtTabla) vTabla.get(0)).getDes();
		}
		inputParams.add(strNewEstado);
		inputLabels.add("estado");

		inputParams.add(pOT.getDesTrabajo());
		inputLabels.add("descripcion");

		if (boRonda)
		{
			// numero_ot carries the round or action number, not the OT number.
			strNumero = String.valueOf(pOT.getNumRonda());
		}
		else
		{
			strNumero = String.valueOf(pOT.getNumAccion());
		}
		inputParams.add(strNumero);
		inputLabels.add("numero_ot");

		inputParams.add(String.valueOf(lUserId));
		inputLabels.add("usuario");

		String strTipoApunte = "";
		if (boRonda)
		{
			strTipoApunte = CenManShared.getManTipoApunteRondas();
		}
		else
		{
			strTipoApunte = CenManShared.getManTipoApunteAcciones();
		}

		inputParams.add(strTipoApunte);
		inputLabels.add("tipo");

		inputParams.add(String.valueOf(pOT.getIdOt()));
		inputLabels.add("id_ot");

		inputParams.add(String.valueOf(pOT.getIdSecuencialElementos()));
		inputLabels.add("equipo_afectado");

	}

	private static boolean processReturnData(List outputData) throws CenBusinessRuleException
	{
		// The first list in outputData must hold exactly one Boolean; any other count throws
		// through launchException. Otherwise the method returns that Boolean's value.
		int intNumberOfOutputData = 0;
		Boolean boReturnedData = null;
		List alTemp = null;
		boolean booReturn = false;

		alTemp = (ArrayList) outputData.get(0);
		intNumberOfOutputData = alTemp.size();
		if (intNumberOfOutputData != 1)
		{
			launchException(_INTERFAZ_ERROR);
		}
		else
		{
			boReturnedData = (Boolean) alTemp.get(0);
			Log.getInstance().trace(
					"Resultado interfase OPERACION insertar en el Libro de Registros: "
							+ boReturnedData);

			if (boReturnedData.booleanValue())
			{
				booReturn = true;
			}
		}
		return booReturn;
	}

	// Comprueba si la OT tiene documentos 25K obligatorios y/o documentos de gamas
	public static int comprobarDocs25K(long lIdOt, Connection conn, Session session, Request request, ResourceBundle resourceBundle) throws  CenBusinessRuleException
	{
		// Returns 0 for none, 1 for mandatory 25K documents, 2 for gamas documents and 3 for both.
		// The query runs through request when present, otherwise through session; with neither, it
		// returns 0.
		boolean booTiene25KOblig = false;
		boolean booTieneGamas = false;
		BigDecimal bdNumOblig = null;
		int iRetorno = 0;  // 0: Ninguno; 1: 25k obligatorio;
		// 2: Gamas; 3: Ambos
		try
		{
			Vector vecQS = null;
			String[] strListaTiposDoc = new String[2];
			strListaTiposDoc[0] = CenManShared.getTipoDoc25k();
			strListaTiposDoc[1] = CenManShared.getGamasTypeDocument();

			Object[][] obQueryValue = new Object[1][3];
			obQueryValue[0][0] = lIdOt;
			obQueryValue[0][1] = strListaTiposDoc;
			obQueryValue[0][2] = CenManShared.getCodGamaBase25K();

			if (request != null)
			{
				vecQS = CenManVerifications.callQuerySystem(obQueryValue,
						"CENMAN_EM_AC_MTO_GET_DOC_INT_25K_DATA_METHOD",
						request.getUser().getName(),
						request.getLanguage().getLanguageCode(),
						request.getCountry().getCountryCode(),
						request.getUser().getId(), request.getProfile().getId(),
						resourceBundle, conn);

			}
			else if (session != null)
			{
				vecQS = CenManVerifications.callQuerySystem(obQueryValue,
						"CENMAN_EM_AC_MTO_GET_DOC_INT_25K_DATA_METHOD",
						session.getUser().getName(),
						session.getLanguage().getLanguageCode(),
						session.getCountry().getCountryCode(),
						session.getUser().getId(), session.getProfile().getId(),
						resourceBundle, conn);

			}
			if (vecQS != null)
			{
				Vector vecElementos = (Vector) vecQS.elementAt(0);
				if (!vecElementos.isEmpty())
				{
					// Each row holds the document type at index 1 and a mandatory count at index
					// 2. Example: 25K with count 2 plus gamas gives 3; 25K with count 0 plus gamas
					// gives 2; only 25K with count 1 gives 1.
					for (int i = 0; i < vecElementos.size(); i++)
					{
						Object[] objRow = (Object[]) vecElementos.elementAt(i);
						if (objRow != null)
						{
							bdNumOblig = (BigDecimal) objRow[2];
							if (objRow[1].toString().equals(
									CenManShared.getTipoDoc25k()))
							{
								if (bdNumOblig.longValue() > 0)
								{
									booTiene25KOblig = true;
									iRetorno = 1;
								}
							}
							if (objRow[1].toString().equals(
									CenManShared.getGamasTypeDocument()))
							{
								booTieneGamas = true;
								iRetorno = 2;
							}
						}
					}
				}
			}
			if (booTiene25KOblig && booTieneGamas)
			{
				iRetorno = 3;
			}
		}
		catch (GcqsQuerySystemException e)
		{
			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, _ERROR_METHOD, _ERROR_METHOD);
		}
		catch (SQLException e)
		{
			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, _ERROR_METHOD, _ERROR_METHOD);
		}
		catch (InvalidRequest e)
		{
			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, _ERROR_METHOD, _ERROR_METHOD);
		}
		return iRetorno;
	}

	

	// Método que recoge el identificador de Elemento superior para unos tipos concretos de elemento
	private static long getIdInstalByTypes(long lIdSecElem, String[] strCodTiposElem, CenRqHeaderData header)
			throws  CenBusinessRuleException, SQLException, GcqsQuerySystemException
	{
		// Returns the id of the first element above lIdSecElem whose type is in the list, or 0
		// when the query finds none. Statements and result set are closed in finally, on the error
		// path too.
		Vector vArguments = null;
		Vector aux = new Vector();
		GcqsQuerySystem querySystem = null;
		ResultSet rs = null;

		String strMethod = "CENBDI_MET_COMUN_GET_ELEMENTS_UP_NODE_BY_TYPES";
		String strQuery = "CENBDI_QRY_COMUN_GET_ELEMENTS_UP_NODE_BY_TYPES";

		long lIdSecElemUp = 0;

		// Insertar los argumentos en la query
		aux.addElement(strCodTiposElem);
		aux.addElement(String.valueOf(lIdSecElem));

		vArguments = new Vector();
		vArguments.addElement(aux);

		// Ejecutamos la query
		try
		{

			querySystem = new GcqsQuerySystem(strMethod, vArguments,
					header.getUser().getId(),
					header.getUser().getName(), header.getProfile().getId(),
					header.getLanguage().getLanguageCode(), header
					.getCountry().getCountryCode());

			querySystem.setConnection(header.getConn());

			querySystem.execute();
			rs = querySystem.getResultSet(strQuery);
			// Only the first row is read.
			if (rs.next())
			{
				lIdSecElemUp = rs
				.getLong("ID_SECUENCIAL_ELEMENTOS");
			}
		}
		catch (GcqsQuerySystemException gcqse)
		{
			Log.getInstance().error(gcqse.getMessage());
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
					header.getErrBundle().getString("ErrorCallingQuerySystem"),
					header.getErrBundle().getString("ErrorCallingQuerySystem"));
		}
		finally
		{
			// Cerrar las sentencias abiertas
			if (querySystem != null)
			{
				querySystem.closeStatements();
			}

			if (rs != null)
			{
				rs.close();
			}
		} // finally

		return lIdSecElemUp;
	}



	// Método que obtiene la configuración de estados por elemento para una OT
	private static Map getStateConfigByOt(long lIdOt, String strEstado, CenRqHeaderData header)
			throws  CenBusinessRuleException, SQLException, GcqsQuerySystemException
	{
		// Maps element id to configured state code for the OT and state; a repeated element id
		// keeps the last row's code. An empty map means no element has a configuration.
		Vector vArguments = null;
		Vector aux = new Vector();
		GcqsQuerySystem querySystem = null;
		ResultSet rs = null;

		String strMethod = "CENMAN_EM_GET_CONFIG_STATUS_LB_BY_OT_METHOD";
		String strQuery = "CENMAN_EM_GET_CONFIG_STATUS_LB_BY_OT_QUERY";

		long lIdSecElem = 0;
		String strCodEstado = null;
		Map hashConfigEst = new HashMap();

		// Insertar los argumentos en la query
		aux.addElement(String.valueOf(lIdOt));
		aux.addElement(strEstado);

		vArguments = new Vector();
		vArguments.addElement(aux);

		// Ejecutamos la query
		try
		{

			querySystem = new GcqsQuerySystem(strMethod, vArguments, header
					.getUser().getId(), header.getUser().getName(), header
					.getProfile().getId(), header.getLanguage()
					.getLanguageCode(), header.getCountry().getCountryCode());

			querySystem.setConnection(header.getConn());

			querySystem.execute();
			rs = querySystem.getResultSet(strQuery);

			while (rs.next())
			{
				strCodEstado = rs
				.getString("COD_ESTADO");
				lIdSecElem = rs
				.getLong("ID_SECUENCIAL_ELEMENTOS");
				hashConfigEst.put(new Long(lIdSecElem), strCodEstado);
			}
		}
		catch (GcqsQuerySystemException gcqse)
		{
			Log.getInstance().error(gcqse.getMessage());
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
					"ErrorCallingQuerySystem", header.getErrBundle().getString(
					"ErrorCallingQuerySystem"));
		}
		finally
		{
			// Cerrar las sentencias abiertas
			if (querySystem != null)
			{
				querySystem.closeStatements();
			}

			if (rs != null)
			{
				rs.close();
			}
		} // finally

		return hashConfigEst;
	}



	// Inserción en libro de registros rellenando la información de la cabecera
	// de forma automática
	public static boolean insertLogBook(CenmanEmOrdenTrabajo ordenTrabajo, long lUserId, Connection conn) throws SQLException,
			GcqsQuerySystemException, BusinessRuleException, InvalidRequest {
		// Builds a header from the query_system_call properties; a positive lUserId replaces the
		// configured user.
		boolean bResult = true;

		CenRqHeaderData header = new CenRqHeaderData();

		fillHeader(header, lUserId,
				conn);

		bResult = insertLogBook(ordenTrabajo, header);

		return bResult;
	}


	/**
	 * The header takes its user, profile, language and country from the request.
	 */
	public static boolean insertLogBook(CenmanEmOrdenTrabajo ordenTrabajo, Request rq, Connection conn) throws SQLException,
			GcqsQuerySystemException, InvalidRequest, BusinessRuleException {
		boolean bResult = true;

		CenRqHeaderData header = new CenRqHeaderData(rq, conn);

		bResult = insertLogBook(ordenTrabajo, header);

		return bResult;
	}

	// Inserción en libro de registros

	private static boolean insertLogBook(CenmanEmOrdenTrabajo ordenTrabajo, CenRqHeaderData header) throws SQLException,
			GcqsQuerySystemException, BusinessRuleException, InvalidRequest
	{
			// Builds one log-book entry per distinct installation found above the OT's configured
			// elements and sends them all in one call. With integration off or no entries, it
			// returns true without calling. Example: elements E1, E2 and E3 under one
			// installation, configured for E1 and E3, give a single entry built from E1.
			CenBdiRelaApuntesData relaApuntesData = null;
		CenmanEmOtElementos otElemento = null;
		CenmanInvAgrupacion agrup = null;
		CenbdeElementos pElem = null;
		ArrayList alRelaApuntes = new ArrayList();
		ArrayList alIdsInst = new ArrayList();
		List vElem = null;
		boolean bFound = false;
		boolean bResult = true;
		long lIdInst = 0;
		long lIdSecElemAgrup = 0;
		String strDescripcion = null;
		Map hashConfig = new HashMap();

		String[] strTiposElem =
		{ CenManShared.getManCodTipoElementoGrupo(),
				CenManShared.getManTipoElementoCentral() };

		// Ver si está activada la integración con libro de registros
		if (checkActIntLogBook(header.getConn()))
		{
			// Obtener mapa con información sobre los estados y las configuraciones.
			hashConfig = getStateConfigByOt(ordenTrabajo.getIdOt(),
					ordenTrabajo.getCodEstado(), header);

			// Obtener el elemento de la agrupación de la OT
			if (!ordenTrabajo.isNullIdAgrupacion())
			{
				// When the grouping has no element, lIdSecElemAgrup stays 0, and 0 is sent as the
				// affected equipment.
				agrup = CenmanInvAgrupacion.read(header.getConn(),
						ordenTrabajo.getIdAgrupacion());
				if (!agrup.isNullIdSecuencialElementos())
				{
					lIdSecElemAgrup = agrup.getIdSecuencialElementos();
				}
			}

			// Elementos asociados a la orden de trabajo
			vElem = CenmanEmOtElementos.search(header.getConn(), ID_OT2
					+ ordenTrabajo.getIdOt(), "");

			// Elements with no configuration for the OT's current state are skipped.
			for (int j = 0; j < vElem.size(); j++)
			{
				bFound = false;
				otElemento = (CenmanEmOtElementos) vElem.get(j);

				// Verificar que existe una configuración para el estado
				if (hashConfig.get(new Long(otElemento
						.getIdSecuencialElementos())) != null)
				{

					// Se obtiene el elemento de nivel superior de los tipos indicados;
					// si ya se ha obtenido antes se obvia para no repetirlo.
					lIdInst = getIdInstalByTypes(otElemento
							.getIdSecuencialElementos(), strTiposElem, header);

					// Comprobar si la instalación ya se ha añadido
					for (int k = 0; k < alIdsInst.size() && !bFound; k++)
					{
						if (lIdInst == ((Long) alIdsInst.get(k)).longValue())
						{
							bFound = true;
						}
					}
					// Installation ids of 0 or less, which getIdInstalByTypes returns when none is
					// found, are skipped along with ones already taken.
					if (!bFound && lIdInst > 0)
					{
						alIdsInst.add(new Long(lIdInst));
						// Recuperar el equipo afectado
						relaApuntesData = new CenBdiRelaApuntesData();
						relaApuntesData.setIdInstalacion(lIdInst);
						if (!ordenTrabajo.isNullIdAgrupacion())
						{
							relaApuntesData.setEquipoAfectado(lIdSecElemAgrup);
						}
						else
						{
							relaApuntesData.setEquipoAfectado(otElemento
									.getIdSecuencialElementos());
						}

						// Obtener el tipo de apunte
						relaApuntesData
						.setTipoApunte(CenManShared.getManTipoApunteOt());

						// Obtener la descripcion general, con la fecha de cierre si existe
						strDescripcion = "Descripción: "
							+ ordenTrabajo.getDesTrabajo();
						// The close date is appended using Java's default text for that value.
						if ( !ordenTrabajo.isNullFecCierreOt() )
						{
							strDescripcion = strDescripcion.concat(" Fecha Cierre: " + ordenTrabajo.getFecCierreOt());
						}
						relaApuntesData.setDesApunte(strDescripcion);
						relaApuntesData.setNumOt(ordenTrabajo.getNumOt());
						relaApuntesData.setIdOt(ordenTrabajo.getIdOt());
						relaApuntesData.setIdUsuario(header.getUser().getId());
						if (!ordenTrabajo.isNullIdAgrupacion())
						{
							relaApuntesData.setDesDescripcion(agrup
									.getDesAgrupacion());
						}
						else
						{
							pElem = CenbdeElementos.read(header.getConn(),
									otElemento.getIdSecuencialElementos());
							relaApuntesData.setDesDescripcion(pElem
									.getNomFuncional());

						} // if (!ordenTrabajo.isNullIdAgrupacion())

						alRelaApuntes.add(relaApuntesData);
					}
				}
			}
		} // if (checkActIntLogBook(header.getConn()))

		// Efectuar la llamada si hay que actualizar el Libro de registros

		if (!alRelaApuntes.isEmpty())
		{
			bResult = callOpeInsertLogBook(alRelaApuntes, header);
		}

		return bResult;
	}

	// Método para insertar en libro de registros los avisos
		public static boolean insertLogBookAviso(CenmanEmRondas pRonda, CenmanEmRondaMedidas pRondaMed,
			CenBdiMeasureReadingsValuesData pCenBdiMedicion, CenBdiMeasureReadingsValuesData pCenBdiMedicionPi,
			int nAlarma, CenRqHeaderData header) throws SQLException, BusinessRuleException
	{
		// Builds one warning record for a round measure and sends it when the measure read is
		// non-null; otherwise nothing is sent and true is returned.
		CenBdiRelaAvisosData relaAvisosData = new CenBdiRelaAvisosData();
		CenBdiRelaAvisosMedicionData relaAvisosMedicionData = null;
		CenBdiRelaAvisosMedicionData relaAvisosMedicionDataPi = null;
		CenmanEmRondaEstados pRondaEstados = null;
		ArrayList alRelaApuntes = new ArrayList();
		List lstRondaEstados = null;
		List lstAvisosMedicion = new ArrayList();
		List lstAvisosMedicionPi = new ArrayList();
		boolean bResult = true;
		boolean booAddMedicion = false;
		java.sql.Date fechaM = null;
		NumberFormat numForm = null;

		// Instalación a la que afecta el aviso
		relaAvisosData.setInstalacion(pRonda.getIdPlanta());

		// Creación del numero de ronda y identificador de la ronda
		relaAvisosData.setCodRonda(pRonda.getNumRonda());
		relaAvisosData.setIdRonda(pRonda.getIdRonda());

		// Usuario que ha actualizado a estado cerrado la ronda
		lstRondaEstados = CenmanEmRondaEstados.search(header.getConn(), "ID_RONDA = " + pRonda.getIdRonda()
				+ " AND COD_ESTADO = '" + CenManShared.getManOtEstadoCerr() + "'", "FEC_ESTADO_TS DESC, ID_ESTADO DESC");

		// The newest closed-state history row gives the user, read from its responsible code as a
		// number; without such a row the user stays unset.
		if (lstRondaEstados != null && !lstRondaEstados.isEmpty())
		{
			pRondaEstados = (CenmanEmRondaEstados) lstRondaEstados.get(0);
			relaAvisosData.setIdUsuario(Long.valueOf(pRondaEstados.getCodResponsable()));
		}

		// Tipo de Aviso
		relaAvisosData.setTipoAviso(pRondaMed.getCodAnomalia());

		// Comentarios
		relaAvisosData.setComentario(pRondaMed.getComentarios());

		// Fecha de inicio de la ronda
		Log.getInstance().trace("Comprueba fecha de inicio");
		if (!pRondaMed.isNullFechaMedidaTs())
		{
			relaAvisosData.setFechaInicio(new java.sql.Date(pRondaMed.getFechaMedidaTs().getTime()));
		}

		// Estado de Parada
		relaAvisosData.setEstadoEquipoParada((pRondaMed.getFlgParada()));

		// Estado de Marcha
		relaAvisosData.setEstadoEquipoMarcha(pRondaMed.getFlgMarcha());

		// Elemento PM
		CenbdmMedidas pMedida = CenbdmMedidas.read(header.getConn(), pRondaMed.getIdMedida());
		CenbdmUbicacion pUbicacion = null;
		if (pMedida != null)
		{
			pUbicacion = CenbdmUbicacion.read(header.getConn(), pMedida.getIdUbicacion());
			if (pUbicacion != null)
			{
				Log.getInstance().trace("Valor cod_ubicacion " + pUbicacion.getCodUbicacion());
				relaAvisosData.setElementoPM(Long.valueOf(pUbicacion.getCodUbicacion()));
			}

			Log.getInstance().trace("Interfaz MAN_OPE: Añadido elemento PM = " + relaAvisosData.getElementoPM());

			// Values render with at least one integer digit and three decimals: 12.5 gives 12.500,
			// so an upper alarm with value 105.2 and limit 100 reads 105.200 >= 100.000.
			numForm = new DecimalFormat("#######0.000");

			// Desviación con respecto a las Consignas
			switch (nAlarma)
			{
			// Cases 1 to 3 write value-versus-limit text, unless the measure's value type is the
			// enum criterion, which sends the enum description instead. Case 4 compares the
			// deviation with the user limit, and case 5 adds only the measurement. Any other
			// nAlarma adds no measurement, but the record is still sent.
			case 1: // Superior
				if (pMedida.getCodTipoValor() != Long.valueOf(CenBdiShared.getBdiTipoCriterioEnum()).longValue())
				{
					relaAvisosData.setAlarmaDesviacion(numForm.format(pCenBdiMedicion.getValue()) + " >= "
							+ numForm.format(pRondaMed.getAlarmaSup()));
				}
				else
				{
					relaAvisosData.setAlarmaDesviacion(pCenBdiMedicion.getDescValueEnum());
				}
				booAddMedicion = true;
				break;

			case 2: // Inferior
				if (pMedida.getCodTipoValor() != Long.valueOf(CenBdiShared.getBdiTipoCriterioEnum()).longValue())
				{
					relaAvisosData.setAlarmaDesviacion(numForm.format(pCenBdiMedicion.getValue()) + " <= "
							+ numForm.format(pRondaMed.getAlarmaInf()));
				}
				else
				{
					relaAvisosData.setAlarmaDesviacion(pCenBdiMedicion.getDescValueEnum());
				}
				booAddMedicion = true;
				break;

			case 3: // Valor fijo
				if (pMedida.getCodTipoValor() != Long.valueOf(CenBdiShared.getBdiTipoCriterioEnum()).longValue())
				{
					relaAvisosData.setAlarmaDesviacion(numForm.format(pCenBdiMedicion.getValue()) + " = "
							+ numForm.format(pRondaMed.getAlarma3()));
				}
				else
				{
					relaAvisosData.setAlarmaDesviacion(pCenBdiMedicion.getDescValueEnum());
				}
				booAddMedicion = true;
				break;

			case 4: // Desviación padron
				relaAvisosData.setAlarmaDesviacion(numForm.format(pRondaMed.getValorDesviacion()) + " >= "
						+ numForm.format(pRondaMed.getValorAlarma4Usuario()));
				relaAvisosData.setValorDesviacion(pRondaMed.getValorDesviacion());
				booAddMedicion = true;
				break;

			case 5: // Comentario
				booAddMedicion = true;
				break;

			default:
				booAddMedicion = false;
			}

			// Añadimos las mediciones en el caso que deba ser:
			if (booAddMedicion && pCenBdiMedicion != null)
			{
				// A measurement is attached only for a known alarm case with a non-null reading.
				relaAvisosMedicionData = new CenBdiRelaAvisosMedicionData();
				relaAvisosMedicionData.setCodMedida(pRondaMed.getIdMedida());
				if (!pCenBdiMedicion.getDescValueEnumIsNull())
				{
					relaAvisosMedicionData.setDesValor(pCenBdiMedicion.getDescValueEnum());
				}
				relaAvisosMedicionData.setValor(pCenBdiMedicion.getValue());
				relaAvisosMedicionData.setCodUnidad(pCenBdiMedicion.getCodUnidad());

				fechaM = new java.sql.Date(pCenBdiMedicion.getMeasureDate().getTime());
				relaAvisosMedicionData.setFecha(fechaM);
				relaAvisosMedicionData.setCodUsuario(pCenBdiMedicion.getCodUserAct());

				lstAvisosMedicion.add(relaAvisosMedicionData);
				Log.getInstance().trace(
						"Interfaz MAN_OPE: Se añade medición para medida " + relaAvisosMedicionData.getCodMedida()
								+ " en fecha " + SQLLanguageHelper.simpleDateToFullString(relaAvisosMedicionData.getFecha())
								+ "con valor = " + relaAvisosMedicionData.getValor());

				// Si es desviación de padrón se añade entonces la medición de PI:
				if (nAlarma == 4 && pCenBdiMedicionPi != null)
				{
					// For deviation alarms, the PI reading goes in its own list with its own date
					// and value, but the unit is copied from the main reading.
					fechaM = new java.sql.Date(pCenBdiMedicionPi.getMeasureDate().getTime());
					relaAvisosMedicionDataPi = new CenBdiRelaAvisosMedicionData();
					relaAvisosMedicionDataPi.setFecha(fechaM);
					relaAvisosMedicionDataPi.setCodMedida(pRondaMed.getCodMedidaPi());
					if (!pCenBdiMedicionPi.getDescValueEnumIsNull())
					{
						relaAvisosMedicionDataPi.setDesValor(pCenBdiMedicionPi.getDescValueEnum());
					}
					relaAvisosMedicionDataPi.setValor(pCenBdiMedicionPi.getValue());
					relaAvisosMedicionDataPi.setCodUnidad(pCenBdiMedicion.getCodUnidad());

					lstAvisosMedicionPi.add(relaAvisosMedicionDataPi);
					Log.getInstance().trace(
							"Interfaz MAN_OPE: Se añade medición para medida PI " + relaAvisosMedicionDataPi.getCodMedida()
									+ " en fecha "
									+ SQLLanguageHelper.simpleDateToFullString(relaAvisosMedicionDataPi.getFecha())
									+ "con valor = " + relaAvisosMedicionDataPi.getValor());
				}
			}

			relaAvisosData.setInfPML(lstAvisosMedicion);

			relaAvisosData.setInfMedCompPI(lstAvisosMedicionPi);

			alRelaApuntes.add(relaAvisosData);

			// The list always holds the one record just added, so the interface is called whenever
			// the measure was found.
			if (!alRelaApuntes.isEmpty())
			{
				bResult = callOpeInsertLogBookAviso(alRelaApuntes, header);
			}
		}

		return bResult;
	}

	public static boolean callOpeInsertLogBookAviso(List alRelaApuntes, CenRqHeaderData header) throws BusinessRuleException
	{
		// The whole record list travels as the single argument labelled relaList.
		List inputLabels = new ArrayList(1);
		List inputArguments = new ArrayList(1);
		List outputData = null;
		boolean boResult = true;

		Log.getInstance().trace("Interfase OPERACION Insertar Libro de Registros");

		inputLabels.add("relaList");
		inputArguments.add(alRelaApuntes);

		// Ejecuta la llamada a la interfaz
		outputData = CenBdiInterfaceLaunchHelper.launchInterface(header, CenManShared.getManOpeInterfazInsertLogBookAviso(),
				(ArrayList) inputArguments, (ArrayList) inputLabels);

		// Procesamos los datos devueltos por la interfaz
		boResult = processReturnData(outputData);

		Log.getInstance().trace("END interfase OPERACION Insertar Libro de Registros");
		return boResult;
	}

	/**
	 * Same call shape as callOpeInsertLogBookAviso, but sent to the OT-state interface code.
	 */
	public static boolean callOpeInsertLogBook(List alRelaApuntes, CenRqHeaderData header) throws BusinessRuleException,
			InvalidRequest, SQLException
	{
		List inputLabels = new ArrayList(1);
		List inputArguments = new ArrayList(1);
		List outputData = null;
		boolean boResult = true;

		Log.getInstance().trace("Interfase OPERACION Insertar Libro de Registros");

		inputLabels.add("relaList");
		inputArguments.add(alRelaApuntes);

		// Ejecuta la llamada a la interfaz
		outputData = CenBdiInterfaceLaunchHelper.launchInterface(header,
				CenManShared.getManOpeInterfazInsertLogBookStateOt(), (ArrayList) inputArguments, (ArrayList) inputLabels);

		// Procesamos los datos devueltos por la interfaz
		boResult = processReturnData(outputData);

		Log.getInstance().trace("END interfase OPERACION Insertar Libro de Registros");
		return boResult;
	}

	// Método para saber si está activada la integración con libro de registros según la parametrización de instalación
	public static boolean checkActIntLogBook(Connection conn) throws SQLException, BusinessRuleException
	{
		// True only when the company of the configured root node exists, has the log-book
		// integration installation parameter, and that parameter's value equals the enabled value;
		// any missing row gives false. The root-node value is appended unquoted into the
		// condition.
		boolean booResult = false;
		List vParam = null;
		String strIdSecElem = null;

		CenmanParametrizacionInstalc pParametrizacionInstalc = null;
		CenbdeEmpresa empresa = null;

		strIdSecElem = CenManShared.getManNodoRaizEmpresa();

		vParam = CenbdeEmpresa.search(conn,
				"ID_SECUENCIAL_ELEMENTOS = " + strIdSecElem, "");

		if (!vParam.isEmpty())
		{
			empresa = (CenbdeEmpresa) vParam.get(0);
			vParam = CenmanParametrizacionInstalc.search(conn,
					"cod_parametro='" + CenManShared.getManActIntegLibRegistros()
					+ "' and id_secuencial_empresa="
					+ empresa.getIdSecuencialEmpresa(), "");
			if (!vParam.isEmpty())
			{
				pParametrizacionInstalc = (CenmanParametrizacionInstalc) vParam
				.get(0);
				if (pParametrizacionInstalc.getValor().equals(
						CenManShared.getManEnabled()))
				{
					booResult = true;
				}
			}
		}
		return booResult;
	}


	private static void launchException(String strKey) throws CenBusinessRuleException
	{
		// Always throws: it builds the message for strKey from the interfaces-helper locale and
		// raises it with the shared error code.
		ResourceBundle bundle = null;
		bundle = ResourceBundle.getBundle(
				"com.cydenex.ocen.util.bundle.CenManResourceBundle",
				new Locale(CenManEmInterfacesDataHelper.getInstance()
						.getLanguageCode(), CenManEmInterfacesDataHelper
						.getInstance().getCountryCode()));
		String strMessage = String_helper.format(bundle.getString(strKey),
				new Integer(0));

		throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
				strKey, strMessage);
	}

	// Duplica las comillas simples para usar el valor dentro de un literal SQL
	private static String quoteLiteral(String strValue)
	{
		// Example: a'b becomes a''b. A null value stays null, and string concatenation then writes
		// the text null between the quotes.
		return (strValue == null) ? null : strValue.replace("'", "''");
	}


	// Método que rellena un objeto CenRqHeaderdata recogiendo de las
	// propiedades la información necesaria
	public static void fillHeader(CenRqHeaderData header, long lUserId, Connection conn)
			throws CenBusinessRuleException
	{
		// Reads language, country, user name, profile id and user id from the query_system_call
		// property node; both ids are parsed with Long.parseLong and fail on non-numeric text. A
		// positive lUserId is used with an empty name, otherwise the configured user. The error
		// bundle follows the configured locale.
		String strLanguageCode = null;
		String strCountryCode = null;
		String strUserName = null;
		ResourceBundle errorBundle = null;
		long profileId = 0;
		long userId = 0;

		strLanguageCode = Properties_helper
		.getPropertyFromNode(NODE_QUERY_SYSTEM,
				NODE_LANGUAGE);
		strCountryCode = Properties_helper
		.getPropertyFromNode(NODE_QUERY_SYSTEM,
				NODE_COUNTRY);
		strUserName = Properties_helper.getPropertyFromNode(
				NODE_QUERY_SYSTEM, NODE_USER_NAME);
		profileId = Long.parseLong(Properties_helper
				.getPropertyFromNode(NODE_QUERY_SYSTEM,
						NODE_PROFILE_ID));
		userId = Long.parseLong(Properties_helper.getPropertyFromNode(
				NODE_QUERY_SYSTEM, NODE_USER_ID));

		errorBundle = ResourceBundle.getBundle(
				"com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(
						strLanguageCode, strCountryCode));

		User user = new User();
		if ( lUserId > 0 )
		{
			user.setId(lUserId);
			user.setName("");
		}
		else
		{
			user.setName(strUserName);
			user.setId(userId);
		}

		Language language = new Language();
		language.setLanguageCode(strLanguageCode);

		Country country = new Country();
		country.setCountryCode(strCountryCode);

		Profile profile = new Profile();
		profile.setId(profileId);

		// The header carries the caller's connection, so the log-book queries run on it.
		header.setConn(conn);
		header.setErrBundle(errorBundle);
		header.setUser(user);
		header.setLanguage(language);
		header.setProfile(profile);
		header.setCountry(country);

	}

	private static String user_name = new String();
	private static String language = new String();
	private static String country = new String();
	private static long user_id = 0;
	private static long profile_id = 0;

	/**
	 * Property node and keys read by fillHeader.
	 */
	private static final String NODE_QUERY_SYSTEM = "ocen.mantenimiento.query_system_call";
	private static final String NODE_USER_NAME = "user_name";
	private static final String NODE_LANGUAGE = "language_code";
	private static final String NODE_COUNTRY = "country_code";
	private static final String NODE_USER_ID = "user_id";
	private static final String NODE_PROFILE_ID = "profile_id";

	private static final String ERROR_CALLING_QS = "ErrorCallingQuerySystem";

	/**
	 * Pieces of the history lookup. ID_OT2 and an id, then these two with the quoted state code
	 * and a formatted timestamp, then _FORMAT_DATE, give ID_OT = 42 AND COD_ESTADO = 'X'  AND
	 * FEC_ESTADO_TS = to_date ('<timestamp>', followed by the mask.
	 */
	private static final String _AND_COD_ESTADO_EQ = " AND COD_ESTADO = '";
	private static final String _AND_FEC_ESTADO = " AND FEC_ESTADO_TS = to_date ('";
	private static final String _FORMAT_DATE = "','DD/MM/YYYY HH24:MI:SS')";

}
