/*
 * Cancels a batch of maintenance rounds inside one database transaction and resets the generation
 * data of the templates that produced them. executeBusiness wraps executeBusinessImpl and turns
 * every failure into a CenBusinessRuleException. The main loop works on each requested round in
 * turn. It checks the round's state, resets the linked template's periodic, counter, measure and
 * case data (and, recursively, those of its included templates), marks the round canceled, appends
 * a cancel note to its elements and writes a state history row. One Connection is threaded through
 * every static helper, and template objects are changed in place and written by whichever helper
 * saves them last. Mails go out only after the commit.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManDatesHelper;
import com.cydenex.ocen.man.common.domain.CenManMethodShared;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionInstalc;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantComprendidas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantGenCaso;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantGenContador;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantGenMedida;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantGenPeriod;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantillas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaElementos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaEstados;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondas;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmOtCancelUpdateResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmOtCancelUpdateRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmOtCancelUpdateResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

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
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * executeBusiness stores the result object on the ExecuteObject, and getResult reads it back from
 * there. Every other member is a step of the cancellation that executeBusinessImpl drives.
 */
public  class CenManEmRoundCancelUpdateService extends CenManStandardService {


    /**
     * Pool profile used both to borrow and to return the connection, so the two calls must keep
     * naming the same profile.
     */
    private static final String DB_PROFILE = "dbcenman";
    /** DEFINE DE PARAMETROS                        */
    private static final long _ID_SECUENCIAL_EMPRESA = 1;

    /** DEFINE PARA FUNCIONAMIENTO Y ERRORES        */
    private static final String _NOT_EXIST_PARAMETER = "ErrorParametroNoEsta";
    /**
     * Bundle key of the message thrown whenever a read of a round, template or generation row
     * returns null.
     */
    private static final String _CANT_FIND_ENTITY = "CantFindEntity";
    /**
     * Bundle key of the prefix text put before the motive description in each round element's
     * report.
     */
    private static final String _TEXTO_CANCEL = "TextoCancel";

	/**
	 * Maps every failure of executeBusinessImpl to a CenBusinessRuleException with code -100. The
	 * connection has already been rolled back and returned to the pool by the time any of these
	 * handlers run.
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		try  {
			executeBusinessImpl(object);
        } catch (CenBusinessRuleException cexc) {
            // Rethrown unchanged so that its own code and message reach the caller.
            throw cexc;
		} catch(GcgcCorruptedRegisterException cexc) {
			// A corrupted register gets a dedicated message from the ErrModCamEstRonda bundle
			// entry instead of the generic one.
			String strMessage = String_helper.format (object.getBundleValue("ErrModCamEstRonda"),
									new Integer(0));
			throw Exception_helper.convertToCenBusinessRuleException(cexc,
				-100, "ErrModCamEstRonda",
				strMessage);
		} catch(BusinessRuleException ex) {
			// The business rule description is used both as key and as message of the converted
			// exception.
			throw new CenBusinessRuleException(
									-100,
									ex.getErrorDescription(),
									ex.getErrorDescription());
		}
		catch(Exception exc) {
            // Any other exception is logged and reported with the generic
            // ErrorWhileExecutingMethod message.
            Log.getInstance().error(exc.toString());
            String strMessage = String_helper.format(object.getBundleValue("ErrorWhileExecutingMethod"),new Integer(0));
            throw Exception_helper.convertToCenBusinessRuleException(exc,-100,"ErrorWhileExecutingMethod", strMessage);
        }
	}

    /**
     * Cancels each round listed in the request, in request order, and returns a result that lists
     * every id as canceled or not canceled. A missing round or template, or any exception, aborts
     * the whole batch: nothing is committed until after the loop, and the finally block rolls
     * back. The only per-round skip is a state check that fails when more than one round was
     * requested.
     */
    public Result executeBusinessImpl(ExecuteObject object) throws BusinessRuleException,SQLException,InvalidRequest,
    InvalidResult,GcgcCorruptedRegisterException,MissingMandatoryFieldException,InvalidValueFormatException,GcqsQuerySystemException {

        Request                     request                     = object.getRequest();
        ICenManEmOtCancelUpdateResult.Global                rGlobal             = null;
        ICenManEmOtCancelUpdateResult.Global.OtCanceled     rOtCanceled         = null;
        ICenManEmOtCancelUpdateResult.Global.OtNotCanceled  rOtNotCanceled      = null;
        ICenManEmOtCancelUpdateRequest                      insertRequest       = null;
        // Filled with the global result at the end and also stored on the ExecuteObject for
        // getResult.
        ICenManEmOtCancelUpdateResult                       result              = new CenManEmOtCancelUpdateResultDOMImpl();
        insertRequest           = (ICenManEmOtCancelUpdateRequest)object.getRequest();
        // Runs before a pooled connection is taken, so a request with missing fields never holds a
        // connection.
        insertRequest.validateMandatoryFields();
        CenmanEmRondas pCenmanEmRonda                       = null;
        CenmanEmPlantGenPeriod        pCenmanEmPlantGenPeriod       = null;
        CenmanEmPlantGenContador      pCenmanEmPlantGenContador     = null;
        CenmanEmPlantGenCaso          pCenmanEmPlantGenCaso         = null;
        CenmanEmPlantGenMedida        pCenmanEmPlantGenMedida       = null;
        CenmanEmPlantillas            pCenmanEmPlantilla            = null;
        Long                        loIdRonda                   = null;
	    Long                        loOptimistLock              = null;
        String                      strCodMotivo                = null;
        String                      strDescMotivo               = null;
        String                      strTextoCancel              = null;
        String                      strMotivoCancel             = null;
	    String 					 	strComentarios 				= null;
	    CenmanEmRondaElementos 		pRondaElem                  = null;
	    boolean                     boSeguir                    = false;
        ICenManEmOtCancelUpdateRequest.Global               global              = null;
        ICenManEmOtCancelUpdateRequest.Global.IdOtCancel    idOtCancel          = null;
        ResourceBundle              resourceBundle              = null;
        // Messages come from the bundle for the request's language and country, so errors thrown
        // here are already localized.
        resourceBundle              = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
                                          new Locale(request.getLanguage().getLanguageCode(),request.getCountry().getCountryCode()));
        // Every write of the batch goes through this one connection with autocommit off, which is
        // what lets a failure on a later round undo the work already done for earlier rounds.
        Connection                  conn                        = Pool.getInstance().getConnection(DB_PROFILE, getClass().getName());
        try  {
            // Explicitly set the autocommit flag
            conn.setAutoCommit(false);
            //El request ya viene procesado en el paso a objeto.
            global                  = insertRequest.getGlobal();
            // With zero entries the loop is skipped and an empty global result is returned after
            // an empty commit.
            int nElementSize        = global.getIdOtCancelCount();
            // Canceled rounds are collected here so that mails can be sent after the commit, never
            // for work that might still be rolled back.
            Vector vRondasCanceladas = new Vector();
            rGlobal                 = new ICenManEmOtCancelUpdateResult.Global();
            rOtCanceled             = new ICenManEmOtCancelUpdateResult.Global.OtCanceled();
            rOtNotCanceled          = new ICenManEmOtCancelUpdateResult.Global.OtNotCanceled();
            for(int nCount=0; nCount < nElementSize; nCount++ ){

                idOtCancel = global.getIdOtCancel(nCount);
                loIdRonda = idOtCancel.getIdOt();
                // The OptimistLock value sent by the client is kept and put on the round just
                // before the round's update.
                loOptimistLock = idOtCancel.getOptimistLock();
                strCodMotivo = idOtCancel.getCodMotivo();
                strMotivoCancel=idOtCancel.getMotivoCancel();
                strComentarios = idOtCancel.getObservaciones();

                // A missing round throws rather than being reported as not canceled, so one bad id
                // fails the whole batch.
                pCenmanEmRonda = CenmanEmRondas.read(conn, loIdRonda);

                if ( null == pCenmanEmRonda ) {
                    throw new BusinessRuleException(resourceBundle.getString(_CANT_FIND_ENTITY), -100);
                }

                boSeguir = true;
                //Verificaciones iniciales
                boSeguir = this.cancelVerifications(pCenmanEmRonda,loIdRonda,request,resourceBundle,conn,nElementSize, idOtCancel);

                //Si hay plantilla se actualizan los datos de periodicidad
                if (boSeguir && (! pCenmanEmRonda.isNullIdPlantilla() ) ) {

                    // A round whose template id is set but whose template row is missing aborts
                    // the batch.
                    pCenmanEmPlantilla = CenmanEmPlantillas.read(conn,pCenmanEmRonda.getIdPlantilla());

                    if ( null == pCenmanEmPlantilla ) {
                        throw new BusinessRuleException(resourceBundle.getString(_CANT_FIND_ENTITY), -100);
                    }

                    //Verificamos si tiene tareas asociadas
                    if (pCenmanEmPlantilla.getNumTarea()==0){
                        // Reached only when the template has no associated tasks. Each kind of
                        // generation (period, counter, measure, case) is reset independently, so a
                        // template with several flags set gets each of them reset.
                        if(pCenmanEmPlantilla.getFlgGenPeriod()){
                            // Recomputes the template's periodic dates, and those of the active
                            // templates sharing its action code. It changes the same template
                            // object that is updated further down.
                            this.cancelPeriodicAccMto(pCenmanEmPlantGenPeriod,pCenmanEmPlantilla,
                                    pCenmanEmRonda,conn,resourceBundle,request);

                            // For the variable update type, the period row is read again after
                            // cancelPeriodicAccMto wrote it. The generation date is then
                            // recomputed with the calendar helper, and both rows are saved so that
                            // the calendar result is what remains.
                            if(pCenmanEmPlantilla.getTipoActualiz().equals(CenManShared.getManVariableTipActualizMaintenanceAction())){
                                pCenmanEmPlantGenPeriod = CenmanEmPlantGenPeriod.read(conn, pCenmanEmPlantilla.getIdPlantilla());

                                // Changes pCenmanEmPlantilla and the period row in memory only;
                                // the two updates that follow persist them.
                                CenManEmWorkingPlantCalendarHelper.updateGenDateByCalendarPeriod(pCenmanEmPlantilla, pCenmanEmPlantGenPeriod, request, resourceBundle, conn);
                                pCenmanEmPlantilla.update(conn);
                                pCenmanEmPlantGenPeriod.update(conn);
                            }
                            else if(pCenmanEmPlantilla.getTipoActualiz().equals(CenManShared.getManFijaTipActualizMaintenanceAction())){
                                pCenmanEmPlantGenPeriod = CenmanEmPlantGenPeriod.read(conn, pCenmanEmPlantilla.getIdPlantilla());
                                // ldFecGen is the reference date plus one period. For example, a
                                // reference date plus 3 units of the row's period type gives the
                                // date the round was due.
                                java.sql.Date ldFecGen = new java.sql.Date((CenManDatesHelper.addDateType(pCenmanEmPlantGenPeriod.getFecReferencia(),
                                                                                                          (new Long(pCenmanEmPlantGenPeriod.getCanPeriodo())).intValue(), pCenmanEmPlantGenPeriod.getUndPeriodo()).getTime()));
                                // The calendar recomputation runs only when the round has a real
                                // end timestamp later than that due date. A round with no end or
                                // finished on time leaves the dates written by
                                // cancelPeriodicAccMto.
                                if(!pCenmanEmRonda.isNullFecRealFinalTs() && pCenmanEmRonda.getFecRealFinalTs().after(ldFecGen)){
                                    CenManEmWorkingPlantCalendarHelper.updateGenDateByCalendarPeriod(pCenmanEmPlantilla, pCenmanEmPlantGenPeriod, request, resourceBundle, conn);
                                    pCenmanEmPlantilla.update(conn);
                                    pCenmanEmPlantGenPeriod.update(conn);
                                }
                            }
                        }
                        // The counter reset is followed by clearing the template's OT in course.
                        // Repeated setNullOtCurse calls below are harmless, because once the id is
                        // null later calls return false without writing.
                        if(pCenmanEmPlantilla.getFlgGenContad()){
                            this.cancelCountAccMto(pCenmanEmPlantGenContador,pCenmanEmPlantilla,conn,resourceBundle,request);
                            this.setNullOtCurse(pCenmanEmRonda,pCenmanEmPlantilla,conn,request);
                        }
                        // Clears the measure generation's next date, then releases the template's
                        // OT in course if it is this round.
                        if(pCenmanEmPlantilla.getFlgGenMedida()){
                            this.cancelMeasureMentAccMto(pCenmanEmPlantGenMedida,pCenmanEmPlantilla,conn,resourceBundle);
                            this.setNullOtCurse(pCenmanEmRonda,pCenmanEmPlantilla,conn,request);
                        }
                        // Resets the case generation's current value to zero, then releases the
                        // template's OT in course if it is this round.
                        if(pCenmanEmPlantilla.getFlgGenCaso()){
                            this.cancelCaseAccMto(pCenmanEmPlantGenCaso,pCenmanEmPlantilla,conn,resourceBundle);
                            this.setNullOtCurse(pCenmanEmRonda,pCenmanEmPlantilla,conn,request);
                        }

                    //Revisamos si existe de plantillas incluidas
                        if(CenmanEmPlantComprendidas.countByCriteria(conn,"id_plantilla =" + pCenmanEmPlantilla.getIdPlantilla())!=0){
                            this.accMtoIncluded(pCenmanEmRonda,pCenmanEmPlantilla,resourceBundle, conn,request);
                            this.setNullOtCurse(pCenmanEmRonda,pCenmanEmPlantilla,conn,request);
                        }
                    }
                    else{
                        // A template with associated tasks keeps its generation data; only its OT
                        // in course is released when it points at this round.
                        this.setNullOtCurse(pCenmanEmRonda,pCenmanEmPlantilla,conn,request);
                    }
                }

                // Reached for every round that passed the state check, whether or not it has a
                // template.
                if (boSeguir){

                    // Rellenamos rondas
                    pCenmanEmRonda.setUpdateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
                    pCenmanEmRonda.setUpdateUser(String.valueOf(request.getUser().getId()));
                    pCenmanEmRonda.setUpdateProgram(this.getClass().getName());
                    // The round moves to the canceled state, and the OptimistLock from the request
                    // is set before the update so that the update carries the client's value.
                    pCenmanEmRonda.setCodEstado(CenManShared.getManOtEstadoCanc());
                    pCenmanEmRonda.setOptimistLock(loOptimistLock);
                    pCenmanEmRonda.setFlgTipoImpresion(true);
                    pCenmanEmRonda.setFlgFueraPlazo(false);
                    // A null motive code from the request explicitly nulls the column, replacing
                    // any earlier motive; the free-text motive below follows the same rule.
                    if(strCodMotivo!=null) {
                        pCenmanEmRonda.setCodMotivo(strCodMotivo);
                    } else {
                        pCenmanEmRonda.setNullCodMotivo();
                    }
                    if(strMotivoCancel!=null) {
                        pCenmanEmRonda.setMotivoCancel(strMotivoCancel);
                    } else {
                        pCenmanEmRonda.setNullMotivoCancel();
                    }
                    // Observations are only overwritten when the request sends them; a null leaves
                    // the stored text in place.
                    if(strComentarios!=null){
                        pCenmanEmRonda.setObservaciones(strComentarios);
                    }
                    // The cancellation date is today's date, the same day stamped as the update
                    // date.
                    pCenmanEmRonda.setFecCancelacionOtExtended(new java.sql.Date((new java.util.Date()).getTime()));
                    pCenmanEmRonda.update(conn);

                    // The element reports are touched only when a non-empty motive code was sent;
                    // an empty or null code leaves them as they are.
                    if (strCodMotivo!=null && (!strCodMotivo.equals(""))) {
                        //se recupera en desctriion del motivo de cancelation
                        strDescMotivo = this.obtenerDescMotivo(strCodMotivo, conn);
                        strTextoCancel = resourceBundle.getString(_TEXTO_CANCEL);

                        // All elements of the round are fetched with a criteria string built from
                        // the round id, and each one is updated and saved individually.
                        List vCenmanEmRondaElementos = CenmanEmRondaElementos.search(conn,
                                        "ID_RONDA = " + loIdRonda, null);

                        if (vCenmanEmRondaElementos != null) {
                            for(int i=0;i<vCenmanEmRondaElementos.size();i++) {
                                pRondaElem = (CenmanEmRondaElementos)vCenmanEmRondaElementos.get(i);
                                // An element with no report gets only the cancel text, for example
                                // the prefix text, then the motive description, then " (motive
                                // text)" when a free-text motive was given.
                                if (pRondaElem.isNullInforme()) {
                                    if (strMotivoCancel!=null) {
                                        pRondaElem.setInforme( strTextoCancel + strDescMotivo + " (" + strMotivoCancel + ")" );
                                    } else {
                                        pRondaElem.setInforme( strTextoCancel + strDescMotivo );
                                    }
                                } else {
                                    if (strMotivoCancel!=null) {
                                        // An existing report keeps its text, and the cancel note
                                        // is appended after the two characters 10 and 13.
                                        pRondaElem.setInforme( pRondaElem.getInforme() + (char)10 + (char)13 + strTextoCancel + strDescMotivo + " (" + strMotivoCancel + ")" );
                                    } else {
                                        pRondaElem.setInforme( pRondaElem.getInforme() + (char)10 + (char)13 + strTextoCancel + strDescMotivo );
                                    }
                                }
                                pRondaElem.setUpdateDate( new java.sql.Date((new java.util.Date()).getTime()) );
                                pRondaElem.setUpdateUser( "" + request.getUser().getId() );
                                pRondaElem.setUpdateProgram( this.getClass().getName() );
                                pRondaElem.update(conn);
                            }
                        }
                    }

                    // Pasamos al log
                    this.storeLog(conn, loIdRonda, request, pCenmanEmRonda.getCodMotivo());
                    // The state history row has just been written by storeLog with the round's
                    // motive. The integration check then reads the installation parameter through
                    // the ExecuteObject's connection, not through conn.
                    if( CenManVerifications.checkParametrizationInstalation(object.getConnection(), object.getBundle(), CenManShared.getManIntegracionOPMTRondas()) )
                    {
                         CenManEmRondaHelper.insertLookBook( object, pCenmanEmRonda, CenManShared.getManOtEstadoCanc() );
                    }
                    // A new result entry is created for each canceled round, and the round object
                    // is kept for the mail step.
                    rOtCanceled = new ICenManEmOtCancelUpdateResult.Global.OtCanceled();
                    rOtCanceled.setIdOtCanceled(loIdRonda);
                    rGlobal.addOtCanceled(rOtCanceled);
                    vRondasCanceladas.addElement(pCenmanEmRonda);

                } else {

                    // Only rounds rejected by cancelVerifications in a multi-round batch land
                    // here; their rows are left unchanged.
                    rOtNotCanceled = new ICenManEmOtCancelUpdateResult.Global.OtNotCanceled();
                    rOtNotCanceled.setIdOtNotCanceled(loIdRonda);
                    rGlobal.addOtNotCanceled(rOtNotCanceled);
                }
            }
            // Single commit for the whole batch; all template, round, element and history writes
            // become visible together.
            conn.commit();
            // Mail is sent after the commit, only for the rounds that were canceled.
            for (int i = 0; i < vRondasCanceladas.size(); i++) {
                // Mails are sent for the canceled rounds only, in the order they were canceled,
                // with the canceled state code.
                enviarCorreo((CenmanEmRondas)vRondasCanceladas.elementAt(i),CenManShared.getManOtEstadoCanc(),object);
            }
            result.setGlobal(rGlobal);
            object.setBusinessObject(result);
            return result;
        }
        catch(SQLException sqle)    {
            // SQL errors are logged and rethrown after rollback, and executeBusiness converts them
            // to the generic business error.
            Log.getInstance().error(sqle.toString());
            conn.rollback();
            throw sqle;
        }
        finally {
            // Rollback (it is somewhat classical to rollback in a "finally" block, to prevent locks to remain active).
            conn.rollback();
            // Return the connection to the pool
            Pool.getInstance().freeConnection(DB_PROFILE, getClass().getName(), conn);
        }
    }

    /**
     * Sends a state change mail for a round after logging the inputs used in the decision. Three
     * conditions must all hold: the state code is found in the configured list of mail states, the
     * round's notification flag is set, and the installation parameter enabling state change mails
     * is on.
     */
    public static void enviarCorreo( CenmanEmRondas pRound , String strCodEstado , ExecuteObject object ) throws SQLException , BusinessRuleException
    {
        Log.getInstance().info("Estados envio correo:" + CenManShared.getEstadosEnvioCorreoOt());
        Log.getInstance().info("Cod Estado: " + strCodEstado);
        Log.getInstance().info("IndexOf:" + CenManShared.getEstadosEnvioCorreoOt().indexOf(strCodEstado) );
        Log.getInstance().info("Flg notificacion:" + pRound.getFlgNotificacion());
        // The state list check and the round flag are tested first, so the parameter lookup (which
        // can throw) is only done when a mail could actually be sent.
        if( CenManShared.getEstadosEnvioCorreoOt().indexOf( strCodEstado ) >= 0 && pRound.getFlgNotificacion() )
        {
             // This lookup throws when the parameter row is missing or duplicated, which
             // propagates to the caller after the commit has already happened.
             if( CenManEmRoundCancelUpdateService.checkParametrizationInstalationSendWOMail( object.getConnection() , object.getBundle() ) ){
                     EnvioCorreoHelper.enviarCorreoCambioEstado( pRound.getIdRonda() , strCodEstado , object );
            }
        }
    }

    // Limpia la OT en curso de la plantilla si es la ronda que se cancela
    // Devuelve true si la plantilla se ha guardado, false si no se ha tocado
    public static boolean setNullOtCurse (CenmanEmRondas pCenmanEmRonda,CenmanEmPlantillas pCenmanEmPlantilla,Connection conn, Request request) throws SQLException,InvalidRequest,GcgcCorruptedRegisterException{

        // The template is written only when its OT in course is set and equals this round's id.
        // Callers use the true result to know the template row has already been saved.
        if (!pCenmanEmPlantilla.isNullIdOtCurso())
            //Si existe plantilla  y además el identificador de orden de trabajo es igual al de la plantilla. Es decir, que es mismo identificador el que anula.
            if (pCenmanEmPlantilla.getIdOtCurso()==pCenmanEmRonda.getIdRonda()){
                //se pasa el identificador de orden de trabajo
                    pCenmanEmPlantilla.setNullIdOtCurso();
                    // The audit fields are stamped together with the cleared id, so the single
                    // update below saves both.
                    pCenmanEmPlantilla.setUpdateDateExtended(new java.sql.Date((new java.util.Date()).getTime() ));
                    pCenmanEmPlantilla.setUpdateUser(String.valueOf(request.getUser().getId()));
                    pCenmanEmPlantilla.setUpdateProgram( request.getClass().getName() );
                    pCenmanEmPlantilla.update(conn);
                    return true;

            }
        return false;
    }


   /**
    * Decides whether a round may be canceled, based on its current state. Accepted states are
    * requested, planned, executing, and waiting only when the round's motive is the PDA recovered
    * motive. For any other state, a single-round request throws a localized error, while a batch
    * just returns false.
    */
   private boolean cancelVerifications (CenmanEmRondas pCenmanEmRonda,Long loIdRound, Request request,
                                        ResourceBundle resourceBundle,Connection conn, int nElementSize,ICenManEmOtCancelUpdateRequest.Global.IdOtCancel rqIdOtCancel)
                                                                        throws InvalidRequest,SQLException,GcqsQuerySystemException,MissingMandatoryFieldException,InvalidResult,InvalidValueFormatException,
                                                                               BusinessRuleException,GcgcCorruptedRegisterException{

                    // The error text contains the DescOt wording, which is replaced by the round
                    // or task wording according to the round's work type. A null or unmatched type
                    // keeps DescOt.
                    String strReplaceErr = resourceBundle.getString("DescOt");
                    String strAmDesc = resourceBundle.getString("DescOt");
                    Long loIdTipoTbjo = null;
                    boolean boSeguir = true;
                    boSeguir = true;

                    if ( ! pCenmanEmRonda.isNullIdTipoTbjo())
                        loIdTipoTbjo = pCenmanEmRonda.getIdTipoTbjo();
                    if (null!= loIdTipoTbjo)
                    {
                        // The work type decides only the wording of the error message, not whether
                        // the round can be canceled.
                        if (loIdTipoTbjo==CenManShared.getTipoTbjoRonda())
                        {
                            strReplaceErr = resourceBundle.getString("DescRonda");
                        }
                        else if (loIdTipoTbjo==CenManShared.getManTipoTbjoAcciones())
                        {
                            strReplaceErr = resourceBundle.getString("DescTarea");
                        }
                    }

                    // The waiting state counts as cancelable only together with the PDA recovered
                    // motive; that is what the inner "or" expresses.
                    if ( !pCenmanEmRonda.getCodEstado().equals(CenManShared.getManOtEstadoSolic()) &&
                         !pCenmanEmRonda.getCodEstado().equals(CenManShared.getManOtEstadoPlanif()) &&
                       ( !pCenmanEmRonda.getCodEstado().equals(CenManShared.getManOtEstadoEspera()) ||
                         !pCenmanEmRonda.getCodMotivo().equals(CenManShared.getMotivoRecuperadoPDA())) &&
                         !pCenmanEmRonda.getCodEstado().equals(CenManShared.getManOtEstadoEjec())) {

                        // The whole batch fails only when exactly one round was requested.
                        if(nElementSize == 1)
                            throw new BusinessRuleException(resourceBundle.getString("ErrorNotCorrectState").replace(strAmDesc,strReplaceErr), -100);
                        else
                            boSeguir = false;
                    }

        return boSeguir;
    }

    //Metodo para verificar si en la plantilla hay plantillas incluidas, obtenemos un vector de las procedentes para modificar las generaciones
    public static void accMtoIncluded (CenmanEmRondas pCenmanEmRonda,CenmanEmPlantillas pCenmanEmPlantilla, ResourceBundle resourceBundle,Connection conn, Request request)
                                                                    throws InvalidRequest,SQLException,GcqsQuerySystemException,MissingMandatoryFieldException,
                                                                           InvalidResult,InvalidValueFormatException,BusinessRuleException,GcgcCorruptedRegisterException {
            //Si existe id en plantilla hijas vemos si son varian o fija
                if (pCenmanEmPlantilla.getFlgGenPeriod())
                {
                    // Periodic included templates are handled by update type. Fixed and variable
                    // types each have their own recursive walk, and any other type leaves included
                    // periodic data untouched. Counter-based included templates are handled
                    // separately below, so one template can go through both walks.
                    if (pCenmanEmPlantilla.getTipoActualiz().equals(CenManShared.getManFixesMaintenanceActionUpdateTypeCode()))
                    {
                        long loIdAccMtoParent=pCenmanEmPlantilla.getIdPlantilla();
                        accMtoIncludedFixes(loIdAccMtoParent,pCenmanEmRonda,pCenmanEmPlantilla,resourceBundle,conn,request);
                    }
                    else if (pCenmanEmPlantilla.getTipoActualiz().equals(CenManShared.getManVariableMaintenanceActionUpdateTypeCode()))
                    {
                        accMtoIncludedVariable(pCenmanEmRonda,pCenmanEmPlantilla,resourceBundle,conn,request);
                    }

                }


                // The counter walk starts with this template as parent, whose counter row was
                // already reset by cancelCountAccMto.
                if (pCenmanEmPlantilla.getFlgGenContad())
                {
                    long loIdAccMtoParent=pCenmanEmPlantilla.getIdPlantilla();
                    accMtoIncludedCount(loIdAccMtoParent,pCenmanEmPlantilla,resourceBundle,conn,request);
                }
    }

/*
    *Metodo para actualizar el campo fecha proxima generación de las plantillas incluidas, t. fija
    */
    public static void accMtoIncludedFixes (long loIdAccMtoParent,CenmanEmRondas pCenmanEmRondas,CenmanEmPlantillas pCenmanEmPlantilla,ResourceBundle resourceBundle,Connection conn, Request request)
                                                    throws InvalidRequest,SQLException,GcqsQuerySystemException,MissingMandatoryFieldException,
                                                           InvalidResult,InvalidValueFormatException,BusinessRuleException,GcgcCorruptedRegisterException {

        // Walks the included templates of pCenmanEmPlantilla depth first, for fixed-type periodic
        // generation. Each child is considered only when it has no OT in course and its next
        // generation date lies outside the parent's inhibition window. The child's own included
        // templates are processed before its dates are moved. The dates are moved only when more
        // than one period has elapsed since the child's reference date.
        CenmanEmPlantComprendidas       pCenmanEmPlantComprendidas    = null;
        CenmanEmPlantGenPeriod          pCenmanEmPlantGenPeriod       = null;
        CenmanEmPlantGenPeriod          pCenmanEmPlantGenPeriodParent = null;
        int intPeriod2=0;
        int intCanPeriod=0;
        long loIdAccionMtoParent=0;
        Vector vecIncluded = null;
        java.sql.Date dateFecSystem = null;


        dateFecSystem= new java.sql.Date((new java.util.Date()).getTime());
        pCenmanEmPlantComprendidas = new CenmanEmPlantComprendidas();
        pCenmanEmPlantGenPeriod = new CenmanEmPlantGenPeriod();
        loIdAccionMtoParent=pCenmanEmPlantilla.getIdPlantilla();

        // The inclusion rows are looked up with the template id given to this call, which becomes
        // the child's id in recursive calls.
        vecIncluded = CenmanEmPlantComprendidas.search(conn,
                                                             "ID_PLANTILLA=" + pCenmanEmPlantilla.getIdPlantilla(),"");



        if (!vecIncluded.isEmpty())
        {
            for(int intCont=0;intCont < vecIncluded.size();intCont++)
            {
                pCenmanEmPlantComprendidas = (CenmanEmPlantComprendidas)vecIncluded.elementAt(intCont);
                pCenmanEmPlantilla = CenmanEmPlantillas.read(conn,pCenmanEmPlantComprendidas.getIdPlantComp());

                if ( null == pCenmanEmPlantilla )
                {
                    throw new BusinessRuleException(resourceBundle.getString(_CANT_FIND_ENTITY), -100);
                }

                // The parent period row is that of the template given to this call, so at each
                // depth a child is compared with its direct parent.
                pCenmanEmPlantGenPeriodParent = CenmanEmPlantGenPeriod.read(conn, loIdAccionMtoParent);

                if ( null == pCenmanEmPlantGenPeriodParent )
                {
                    throw new BusinessRuleException(resourceBundle.getString(_CANT_FIND_ENTITY), -100);
                }

                pCenmanEmPlantGenPeriod = CenmanEmPlantGenPeriod.read(conn, pCenmanEmPlantilla.getIdPlantilla());

                if ( null == pCenmanEmPlantGenPeriod )
                {
                    throw new BusinessRuleException(resourceBundle.getString(_CANT_FIND_ENTITY), -100);
                }

                // A child with an OT in course is skipped together with its whole subtree.
                if ((pCenmanEmPlantilla.isNullIdOtCurso()) &&
                    (verifyIntInhi(pCenmanEmPlantGenPeriod,pCenmanEmPlantGenPeriodParent,resourceBundle)))
                {
                    // The recursion passes the child as template, so grandchildren are checked
                    // against the child's period row.
                    accMtoIncludedFixes(loIdAccMtoParent,pCenmanEmRondas,pCenmanEmPlantilla,resourceBundle,conn,request);

                    // Counts the periods from the child's reference date up to now. For example, 3
                    // means the third period step is the first at or after today.
                    intPeriod2=calculateNumPeriod(dateFecSystem,pCenmanEmPlantGenPeriod.getFecReferencia(),(new Long(pCenmanEmPlantGenPeriod.getCanPeriodo())).intValue(),pCenmanEmPlantGenPeriod.getUndPeriodo());
                    intCanPeriod =(new Long(pCenmanEmPlantGenPeriod.getCanPeriodo())).intValue();
                    String strUndPeriod = pCenmanEmPlantGenPeriod.getUndPeriodo();

                    // With one period elapsed or none, the child keeps its dates; from two on, its
                    // next generation moves to reference plus elapsed periods.
                    if (intPeriod2>1) {
                          cancelPeriodicAccMtoOperations(pCenmanEmPlantGenPeriod,pCenmanEmPlantilla,pCenmanEmRondas,conn,
                                                                           resourceBundle,intCanPeriod,strUndPeriod,intPeriod2, CenManShared.getManFixesMaintenanceActionUpdateTypeCode(), request);
                    }
                 }

            }

        }

    }

/*
    *Metodo para verificar si las plantillas incluidas hijas entran en el intervalo para ser modificadas ó no su fecha prox gen
    */

    public static boolean verifyIntInhi (CenmanEmPlantGenPeriod pCenmanEmPlantGenPeriod,CenmanEmPlantGenPeriod pCenmanEmPlantGenPeriodParent,
                                         ResourceBundle resourceBundle)
                                                 throws BusinessRuleException {


        // Returns false when the child's next generation date falls strictly inside the parent's
        // next generation date plus or minus the parent's inhibition value in days. For example,
        // with a parent date at day 10 and a value of 5, the window runs from day 5 to day 15,
        // both excluded. A child at day 12 returns false, and a child at day 15 or day 3 returns
        // true.
        Date   dateInt1 = null;
        Date   dateInt2 = null;
        Date   dateFecProxGen = null;
        boolean boResult = true;


        dateFecProxGen=pCenmanEmPlantGenPeriod.getFecProxGen();
        // The window is symmetric around the parent's next generation date and is built with the
        // day helper, so the inhibition value counts in days whatever the period unit is.
        dateInt1 = CenManMethodShared.addDaysDate(pCenmanEmPlantGenPeriodParent.getFecProxGen(), -(new Long(pCenmanEmPlantGenPeriodParent.getValIntInhi())).intValue(), resourceBundle);
        dateInt2 = CenManMethodShared.addDaysDate(pCenmanEmPlantGenPeriodParent.getFecProxGen(), (new Long(pCenmanEmPlantGenPeriodParent.getValIntInhi())).intValue(), resourceBundle);

        // Both bounds are exclusive, so a child date equal to a bound counts as outside the window
        // and may be updated.
        if((dateFecProxGen.after(dateInt1))&&(dateFecProxGen.before(dateInt2)))
        {
             boResult=false;
        }


        return boResult;

    }

/*
    *Metodo para actualizar el campo fecha proxima generación de las plantillas incluidas, t. Variable
    */

    public static void accMtoIncludedVariable (CenmanEmRondas pCenmanEmRondas,CenmanEmPlantillas pCenmanEmPlantillas, ResourceBundle resourceBundle,Connection conn,Request request)
                                                throws InvalidRequest,SQLException,GcqsQuerySystemException,MissingMandatoryFieldException,
                                                       InvalidResult,InvalidValueFormatException,BusinessRuleException,GcgcCorruptedRegisterException {

        // Walks the included templates depth first for variable-type periodic generation,
        // resetting each child's reference date to today when one of three conditions holds.
        // Either the child has no next generation date, or the canceled round finished after the
        // child's reference date, or the round has no real end and today is after that reference
        // date.
        CenmanEmPlantComprendidas       pCenmanEmPlantComprendidas    = null;
        CenmanEmPlantGenPeriod          pCenmanEmPlantGenPeriod       = null;
        int intPeriod2=0;
        String strUndPeriod =null;
        int intCanPeriod=0;
        Vector vecIncluded = null;
        java.sql.Date dateFecSystem = null;

        dateFecSystem= new java.sql.Date((new java.util.Date()).getTime());
        pCenmanEmPlantComprendidas = new CenmanEmPlantComprendidas();
        pCenmanEmPlantGenPeriod = new CenmanEmPlantGenPeriod();

        vecIncluded = CenmanEmPlantComprendidas.search(conn,
                                                             "ID_PLANTILLA=" + pCenmanEmPlantillas.getIdPlantilla(),"");



        if (!vecIncluded.isEmpty())
        {
            for(int intcont=0;intcont < vecIncluded.size();intcont++)
            {
                pCenmanEmPlantComprendidas = (CenmanEmPlantComprendidas)vecIncluded.elementAt(intcont);
                pCenmanEmPlantillas = CenmanEmPlantillas.read(conn,pCenmanEmPlantComprendidas.getIdPlantComp());

                if ( null == pCenmanEmPlantillas )
                {
                    throw new BusinessRuleException(resourceBundle.getString(_CANT_FIND_ENTITY), -100);
                }


                // Children with an OT in course are skipped together with their subtree, so an
                // already generated order keeps its dates.
                if (pCenmanEmPlantillas.isNullIdOtCurso())
                {
                    //Se hace esta llamada recursiva para realizar las actualizaciones contabres en funcion de las ordenes generadas
                    accMtoIncludedVariable(pCenmanEmRondas,pCenmanEmPlantillas,resourceBundle,conn,request);

                    pCenmanEmPlantGenPeriod = CenmanEmPlantGenPeriod.read(conn, pCenmanEmPlantillas.getIdPlantilla());

                    if ( null == pCenmanEmPlantGenPeriod )
                    {
                        throw new BusinessRuleException(resourceBundle.getString(_CANT_FIND_ENTITY), -100);
                    }

                    // The elapsed period count is passed along, but the variable branch of
                    // cancelPeriodicAccMtoOperations recomputes from today instead of using it.
                    intPeriod2=calculateNumPeriod(dateFecSystem,pCenmanEmPlantGenPeriod.getFecReferencia(),(new Long(pCenmanEmPlantGenPeriod.getCanPeriodo())).intValue(),pCenmanEmPlantGenPeriod.getUndPeriodo());
                    intCanPeriod =(new Long(pCenmanEmPlantGenPeriod.getCanPeriodo())).intValue();
                    strUndPeriod = pCenmanEmPlantGenPeriod.getUndPeriodo();

                    // A child that has never had a next date is always reset.
                    if (pCenmanEmPlantillas.isNullFecProximaGen())
                    {
                        cancelPeriodicAccMtoOperations(pCenmanEmPlantGenPeriod,pCenmanEmPlantillas,pCenmanEmRondas,conn,
                                                                                        resourceBundle,intCanPeriod,strUndPeriod,intPeriod2, CenManShared.getManVariableMaintenanceActionUpdateTypeCode(), request);

                    }
                    else if(!pCenmanEmRondas.isNullFecRealFinalTs())
                    {
                        // The round's real end timestamp is truncated to a date before being
                        // compared with the child's reference date.
                        if((new java.sql.Date(pCenmanEmRondas.getFecRealFinalTs().getTime()).after(pCenmanEmPlantGenPeriod.getFecReferencia())))
                        {
                            cancelPeriodicAccMtoOperations(pCenmanEmPlantGenPeriod,pCenmanEmPlantillas,pCenmanEmRondas,conn,
                                                                                            resourceBundle,intCanPeriod,strUndPeriod,intPeriod2, CenManShared.getManVariableMaintenanceActionUpdateTypeCode(), request);
                        }

                    }
                    else
                    {
                        // Without a real end on the round, today stands in for the end date.
                        if(dateFecSystem.after(pCenmanEmPlantGenPeriod.getFecReferencia()))
                        {
                            cancelPeriodicAccMtoOperations(pCenmanEmPlantGenPeriod,pCenmanEmPlantillas,pCenmanEmRondas,conn,
                                                                                            resourceBundle,intCanPeriod,strUndPeriod,intPeriod2, CenManShared.getManVariableMaintenanceActionUpdateTypeCode(), request);
                        }
                    }

                }


            }
        }

    }

/*
    *Metodo para modificar los datos de contadores de las plantillas incluidas
    */

    public static void accMtoIncludedCount (long loIdPlantParent, CenmanEmPlantillas pCenmanEmPlantillas, ResourceBundle resourceBundle,Connection conn,Request request)
                                                                         throws InvalidRequest,SQLException,GcqsQuerySystemException,MissingMandatoryFieldException,
                                                                                InvalidResult,InvalidValueFormatException,BusinessRuleException,GcgcCorruptedRegisterException {

        // Walks the included templates depth first for counter generation. Each child without an
        // OT in course has its own subtree processed first. The child's counter is then reset to
        // the meter reading, but only when the parent's reference value is greater than the
        // child's and the parent template has no next generation date.
        CenmanEmPlantComprendidas       pCenmanEmPlantComprendidas    = null;
        CenmanEmPlantGenContador        pCenmanEmPlantGenContador     = null;
        CenmanEmPlantGenContador        pCenmanEmAcMtoGenContadorParent  = null;
        CenmanEmPlantillas            pCenmanEmPlantillaParent     = null;

        Vector vecIncluded = null;


        pCenmanEmPlantComprendidas = new CenmanEmPlantComprendidas();
        pCenmanEmPlantGenContador = new CenmanEmPlantGenContador();
        long loIdPlantillaParent=pCenmanEmPlantillas.getIdPlantilla();
        vecIncluded = CenmanEmPlantComprendidas.search(conn,
                                                             "ID_PLANTILLA=" + pCenmanEmPlantillas.getIdPlantilla(),"");



        if (!vecIncluded.isEmpty()){
            for(int intcont=0;intcont < vecIncluded.size();intcont++){

                pCenmanEmPlantComprendidas = (CenmanEmPlantComprendidas)vecIncluded.elementAt(intcont);
                pCenmanEmPlantillas = CenmanEmPlantillas.read(conn,pCenmanEmPlantComprendidas.getIdPlantComp());

                if ( null == pCenmanEmPlantillas ) {
                    throw new BusinessRuleException(resourceBundle.getString(_CANT_FIND_ENTITY), -100);
                }

                // A child with an OT in course is skipped together with its subtree.
                if (pCenmanEmPlantillas.isNullIdOtCurso()) {
                    //Se hace esta llamada recursiva para realizar las actualizaciones contabres en funcion de las ordenes generadas
                    accMtoIncludedCount (pCenmanEmPlantillas.getIdPlantilla(),pCenmanEmPlantillas,resourceBundle,conn,request);

                    pCenmanEmPlantGenContador = CenmanEmPlantGenContador.read(conn, pCenmanEmPlantillas.getIdPlantilla());

                    if ( null == pCenmanEmPlantGenContador ) {
                        throw new BusinessRuleException(resourceBundle.getString(_CANT_FIND_ENTITY), -100);

                    }

                    // The parent's counter row and template are re-read on each pass, so values
                    // written by deeper recursive calls are taken into account.
                    pCenmanEmAcMtoGenContadorParent = CenmanEmPlantGenContador.read(conn, loIdPlantParent);

                    if ( null == pCenmanEmAcMtoGenContadorParent ) {
                        throw new BusinessRuleException(resourceBundle.getString(_CANT_FIND_ENTITY), -100);

                    }

                    pCenmanEmPlantillaParent = CenmanEmPlantillas.read(conn, loIdPlantParent);
                    if ( null == pCenmanEmPlantillaParent ) {
                        throw new BusinessRuleException(resourceBundle.getString(_CANT_FIND_ENTITY), -100);

                    }


                    // For example, a parent reference of 1500 and a child reference of 1200 reset
                    // the child when the parent has no next date. Equal references leave the child
                    // as it is.
                    if ((pCenmanEmAcMtoGenContadorParent.getValReferencia() > pCenmanEmPlantGenContador.getValReferencia()) && pCenmanEmPlantillaParent.isNullFecProximaGen()) {

                        cancelCountAccMto(pCenmanEmPlantGenContador,pCenmanEmPlantillas,conn, resourceBundle,request);
                   }


                }

            }
        }


    }


/*@param Connection conn
    *@param ResourceBundle resourceBundle*/


   public static void cancelPeriodicAccMto (CenmanEmPlantGenPeriod pCenmanEmPlantGenPeriod,CenmanEmPlantillas pCenmanEmPlantilla,CenmanEmRondas pCenmanEmRonda,
                                                                         Connection conn,ResourceBundle resourceBundle,Request request)
                                                                                 throws SQLException, BusinessRuleException,GcgcCorruptedRegisterException,InvalidRequest {

        // Recomputes the periodic dates for a canceled round's template and for every active
        // template of the same company that shares its action code. The elapsed days and period
        // count are computed once from the starting template's period row and reused for each
        // associated template. Templates with an unknown update type only have their OT in course
        // released.
        long loSeconds=0;
        long loHours=0;
        int intDays=0;
        int intPeriod2=0;
        int intCanPeriod=0;
        java.sql.Date dateFecSystem = null;

        Vector vecAsociadas = null;
        CenmanEmPlantillas pCenmanEmPlantillaInicial =null;
        // The starting template object is kept so that, when it shows up among the associated
        // templates, the caller's own instance is the one changed. The caller later saves that
        // instance, and it must not carry stale dates.
        pCenmanEmPlantillaInicial=pCenmanEmPlantilla;

        dateFecSystem= new java.sql.Date((new java.util.Date()).getTime());
        vecAsociadas = new Vector();


        pCenmanEmPlantGenPeriod = CenmanEmPlantGenPeriod.read(conn, pCenmanEmPlantilla.getIdPlantilla());

        if ( null == pCenmanEmPlantGenPeriod ) {
            throw new BusinessRuleException(resourceBundle.getString(_CANT_FIND_ENTITY), -100);

        }


        // The elapsed time is truncated to whole days. For example, 10.5 days since the reference
        // date gives 907200 seconds, then 252 hours, then 10 days.
        loSeconds=((dateFecSystem.getTime())-(pCenmanEmPlantGenPeriod.getFecReferencia()).getTime())/1000;
        loHours=loSeconds/3600;
        intDays=new Long(loHours/24).intValue();

        intPeriod2=calculateNumPeriod(dateFecSystem,pCenmanEmPlantGenPeriod.getFecReferencia(),(new Long(pCenmanEmPlantGenPeriod.getCanPeriodo())).intValue(),pCenmanEmPlantGenPeriod.getUndPeriodo());
        intCanPeriod =(new Long(pCenmanEmPlantGenPeriod.getCanPeriodo())).intValue();
        String strUndPeriod = pCenmanEmPlantGenPeriod.getUndPeriodo();


        // The associated templates are selected by action code, company and active state; the
        // search includes the starting template itself when it is active.
        vecAsociadas = CenmanEmPlantillas.search(conn, "cod_accion_mto='" + pCenmanEmPlantilla.getCodAccionMto() + "' and id_secuencial_empresa="
                                                       + pCenmanEmPlantilla.getIdSecuencialEmpresa() + " and cod_estado='"
                                                       + CenManShared.getManEmActiveStateMaintenanceAction() + "'","");



        // For the fixed update type, the dates move only when the elapsed days exceed the period
        // amount as a plain number, without taking the period unit into account.
        if(pCenmanEmPlantilla.getTipoActualiz().equals(CenManShared.getManFixesMaintenanceActionUpdateTypeCode())){
        //Éste vector  será el encargado de almacenar las plantillas implicadas si las hay
            if (intDays> intCanPeriod){
                // Each associated template gets the same period amount, unit and elapsed count,
                // although its period row is re-read inside the operation.
                for (int intCont=0;intCont<vecAsociadas.size();intCont++)
                {

                    pCenmanEmPlantilla =  (CenmanEmPlantillas)vecAsociadas.elementAt(intCont);


                        // Ids are compared so that the instance from the search result is replaced
                        // by the caller's instance.
                        if (pCenmanEmPlantilla.getIdPlantilla()==pCenmanEmPlantillaInicial.getIdPlantilla())
                        {
                            pCenmanEmPlantilla=pCenmanEmPlantillaInicial;
                        }

                        cancelPeriodicAccMtoOperations(pCenmanEmPlantGenPeriod,pCenmanEmPlantilla,pCenmanEmRonda,conn,
                                                                                                             resourceBundle,intCanPeriod,strUndPeriod,intPeriod2, CenManShared.getManFixesMaintenanceActionUpdateTypeCode(), request);

                }
            }
            else
            {
                // Too little time has elapsed, so the dates stay and only the OT in course is
                // released.
                setNullOtCurse(pCenmanEmRonda,pCenmanEmPlantilla,conn,request);
            }
        }

        else if(pCenmanEmPlantilla.getTipoActualiz().equals(CenManShared.getManVariableMaintenanceActionUpdateTypeCode()))
        {
            // Variable templates are always recomputed, whatever the elapsed time.
            for (int intCont=0;intCont<vecAsociadas.size();intCont++)
            {

                pCenmanEmPlantilla =  (CenmanEmPlantillas)vecAsociadas.elementAt(intCont);

                if (pCenmanEmPlantilla.getIdPlantilla()==pCenmanEmPlantillaInicial.getIdPlantilla())
                {
                        pCenmanEmPlantilla=pCenmanEmPlantillaInicial;
                }


                cancelPeriodicAccMtoOperations(pCenmanEmPlantGenPeriod,pCenmanEmPlantilla,pCenmanEmRonda,conn,
                                                                                  resourceBundle,intCanPeriod,strUndPeriod,intPeriod2, CenManShared.getManVariableMaintenanceActionUpdateTypeCode(), request);

               }

        }
        else
        {
            // Any other update type only releases the OT in course.
            setNullOtCurse(pCenmanEmRonda,pCenmanEmPlantilla,conn,request);
        }


   }

/*@param Connection conn
    *@param String strUndPeriod*/

  public static void cancelPeriodicAccMtoOperations (CenmanEmPlantGenPeriod pCenmanEmPlantGenPeriod,CenmanEmPlantillas pCenmanEmPlantilla, CenmanEmRondas pCenmanEmRonda,
                                                                                Connection conn,ResourceBundle resourceBundle,int intCanPeriod,
                                                                                             String strUndPeriod, int intPeriod2, String strPeriodicType, Request request)
                                                                                                         throws SQLException, BusinessRuleException,GcgcCorruptedRegisterException,InvalidRequest {




        // The period row is always re-read from the template id, so each template's own reference
        // date is the one used.
        pCenmanEmPlantGenPeriod = CenmanEmPlantGenPeriod.read(conn, pCenmanEmPlantilla.getIdPlantilla());

        if ( null == pCenmanEmPlantGenPeriod ) {
            throw new BusinessRuleException(resourceBundle.getString(_CANT_FIND_ENTITY), -100);

        }


        // Dependiendo del tipo entonces debemos muturlar las fechas de una forma u otra
        if (strPeriodicType.equals(CenManShared.getManVariableMaintenanceActionUpdateTypeCode()))
        {
            // For the variable type the reference becomes today and the next generation becomes
            // today plus the given period amount. The template's next date is that minus its
            // advance days. For example, a period of 30 days with 5 advance days gives today plus
            // 30 and today plus 25.
            pCenmanEmPlantGenPeriod.setFecReferencia(new java.sql.Date((new java.util.Date()).getTime()));
            pCenmanEmPlantGenPeriod.setFecProxGen(new java.sql.Date(CenManDatesHelper.addDateType(pCenmanEmPlantGenPeriod.getFecReferencia(), intCanPeriod, strUndPeriod).getTime()));
            // The advance days are negated and applied with the day helper, so the template's date
            // always comes before or on the generation date.
            pCenmanEmPlantilla.setFecProximaGen( CenManMethodShared.addDaysDate( pCenmanEmPlantGenPeriod.getFecProxGen(), ((new Long(-pCenmanEmPlantilla.getDiasAdelanto()).intValue())), resourceBundle) );

            // Para actualizar las acciones de mantenimiento compreenidas en la variable actualizada tambien.

            long loIdPlantComp = 0;

            // The included templates are recomputed in the same way from their own period amount
            // and unit; this is a single level, not recursive.
            Vector vComprende = CenmanEmPlantComprendidas.search(conn,"ID_PLANTILLA =" + pCenmanEmPlantilla.getIdPlantilla(),"");
            for(int i = 0;i<vComprende.size();i++){
                loIdPlantComp = ((CenmanEmPlantComprendidas)vComprende.get(i)).getIdPlantComp();
                CenmanEmPlantillas pTemp = CenmanEmPlantillas.read(conn,loIdPlantComp);
                // Se actulizan si esta no tiene ot generada
                if (pTemp.getIdOtCurso() == 0 || pTemp.isNullIdOtCurso()){
                    // An included template counts as free when its OT in course is zero or null,
                    // and only free templates are reset and saved.
                    CenmanEmPlantGenPeriod pAmPeriod = CenmanEmPlantGenPeriod.read(conn, loIdPlantComp);
                    pAmPeriod.setFecReferencia(new java.sql.Date((new java.util.Date()).getTime()));
                    pAmPeriod.setFecProxGen(new java.sql.Date(CenManDatesHelper.addDateType(pAmPeriod.getFecReferencia(), (new Long(pAmPeriod.getCanPeriodo())).intValue(), pAmPeriod.getUndPeriodo()).getTime()));
                    pTemp.setFecProximaGen( CenManMethodShared.addDaysDate( pAmPeriod.getFecProxGen(), ((new Long(-pTemp.getDiasAdelanto()).intValue())), resourceBundle));
                    pTemp.update(conn);
                }
            }

        }
        else if(strPeriodicType.equals(CenManShared.getManFixesMaintenanceActionUpdateTypeCode()))
        {
            // For the fixed type the reference date stays, and the next generation is the
            // reference plus elapsed periods times the period amount. For example, reference day
            // 0, 7-day periods and today day 20 give 3 periods, so day 21; with 2 advance days the
            // template date is day 19.
            pCenmanEmPlantGenPeriod.setFecProxGen(new java.sql.Date(CenManDatesHelper.addDateType(pCenmanEmPlantGenPeriod.getFecReferencia(), (intPeriod2*intCanPeriod), strUndPeriod).getTime()));
            pCenmanEmPlantilla.setFecProximaGen(  CenManMethodShared.addDaysDate( pCenmanEmPlantGenPeriod.getFecProxGen(), ((new Long(-pCenmanEmPlantilla.getDiasAdelanto())).intValue()), resourceBundle) );

        }
        // The template row is written here, clearing its OT in course when it is this round.
        if (!setNullOtCurse(pCenmanEmRonda,pCenmanEmPlantilla,conn,request)) {
            // Skipped when setNullOtCurse already saved the template, so the row is written once
            // with both the new dates and the cleared id.
            pCenmanEmPlantilla.update(conn);
        }

        // The period row is always saved with fresh audit fields, whichever branch ran.
        pCenmanEmPlantGenPeriod.setUpdateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
        pCenmanEmPlantGenPeriod.setUpdateUser(String.valueOf(request.getUser().getId()));
        pCenmanEmPlantGenPeriod.setUpdateProgram(request.getClass().getName());
        pCenmanEmPlantGenPeriod.update(conn);

   }

/*@param CenmanEmPlantillas pCenmanEmPlantilla
    *@param Connection conn*/

   public static void cancelCountAccMto (CenmanEmPlantGenContador pCenmanEmPlantGenContador,CenmanEmPlantillas pCenmanEmPlantilla,Connection conn, ResourceBundle resourceBundle,Request request)
                                                                                    throws SQLException, GcgcCorruptedRegisterException, BusinessRuleException,
                                                                                           InvalidRequest,GcqsQuerySystemException {


        // Resets a template's counter generation to the counter's current reading, fetched through
        // a query system call. For example, a reading of 1250 with an interval of 500 gives
        // reference 1250, last generation 1250 and next generation 1750.
        pCenmanEmPlantGenContador = CenmanEmPlantGenContador.read(conn, pCenmanEmPlantilla.getIdPlantilla());

        if ( null == pCenmanEmPlantGenContador ) {
            throw new BusinessRuleException(resourceBundle.getString(_CANT_FIND_ENTITY), -100);

        }

        // The query system takes its parameters as a table of rows and columns; here a single cell
        // holding the counter code as a Double.
        Object[][] obQueryValue = new Object [1][1];
        obQueryValue[0][0] = new Double(pCenmanEmPlantGenContador.getCodContador());

        List vecQS = CenManVerifications.callQuerySystem(obQueryValue,"CENMAN_BDI_MeasurementValueQuery",request,resourceBundle,conn);

        // Only the first result set's first row and first column are used; further rows are
        // ignored.
        List vecMeasure = (Vector)(((Vector)vecQS).elementAt(0));
        Object[] objRow = null;
        long loValActualContador= 0;
        if (!vecMeasure.isEmpty())
        {
            objRow=(Object[])(Object[])((Vector)vecMeasure).elementAt(0);


            if (objRow[0] != null)
            {
                // The value is parsed through its text form and truncated to a long, so a reading
                // of 1250.9 becomes 1250.
                loValActualContador= new Double(objRow[0].toString()).longValue();
            }
        }

        // With no rows or a null value, the reading counts as 0, so all three values are based on
        // zero.
        pCenmanEmPlantGenContador.setValReferencia(loValActualContador);
        pCenmanEmPlantGenContador.setValProxGen( (loValActualContador + pCenmanEmPlantGenContador.getValIntervalo()) );
        pCenmanEmPlantGenContador.setValUltGen(loValActualContador);
        pCenmanEmPlantGenContador.update(conn);

   }

/*@param CenmanEmPlantillas pCenmanEmPlantilla Param de entrada
    @param Connection conn*/

   public static void cancelMeasureMentAccMto (CenmanEmPlantGenMedida pCenmanEmPlantGenMedida,CenmanEmPlantillas pCenmanEmPlantilla,
                                                                                       Connection conn,ResourceBundle resourceBundle)
                                                                                       throws SQLException, GcgcCorruptedRegisterException, BusinessRuleException {


        // Clears the next generation date of a template's measure generation row and saves it; a
        // missing row throws.
        pCenmanEmPlantGenMedida = CenmanEmPlantGenMedida.read(conn, pCenmanEmPlantilla.getIdPlantilla());

        if ( null == pCenmanEmPlantGenMedida ) {
            throw new BusinessRuleException(resourceBundle.getString(_CANT_FIND_ENTITY), -100);

        }

        pCenmanEmPlantGenMedida.setNullFecProxGen();
        pCenmanEmPlantGenMedida.update(conn);

   }

/*@param CenmanEmPlantillas pCenmanEmPlantilla
    *@param Connection conn*/

    public static void cancelCaseAccMto (CenmanEmPlantGenCaso pCenmanEmPlantGenCaso,CenmanEmPlantillas pCenmanEmPlantilla,
                                         Connection conn, ResourceBundle resourceBundle)
                                                                       throws SQLException, GcgcCorruptedRegisterException, BusinessRuleException {

        // Resets the current value of a template's case generation row to zero and saves it; a
        // missing row throws.
        pCenmanEmPlantGenCaso = CenmanEmPlantGenCaso.read(conn, pCenmanEmPlantilla.getIdPlantilla());

        if ( null == pCenmanEmPlantGenCaso ) {
            throw new BusinessRuleException(resourceBundle.getString(_CANT_FIND_ENTITY), -100);

        }

        pCenmanEmPlantGenCaso.setValActual(0);
        pCenmanEmPlantGenCaso.update(conn);

    }

/*@param Connection conn
    *@param Request request
    @throws SQLException*/

    private void storeLog( Connection conn, Long loIdRound, Request request, String strCodMotivo )
                    throws SQLException, InvalidRequest , BusinessRuleException {

        // Inserts one state history row for the canceled round, with the current user as
        // responsible and the current time as state timestamp.
        CenmanEmRondaEstados    pCenmanEmRondaEstados           = null;
        pCenmanEmRondaEstados = new CenmanEmRondaEstados();
        // The new id is drawn through the same connection, so an id used by a rolled back batch is
        // not committed.
        pCenmanEmRondaEstados.newId(conn);
        pCenmanEmRondaEstados.setCreateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
        pCenmanEmRondaEstados.setUpdateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
        pCenmanEmRondaEstados.setUpdateUser(String.valueOf(request.getUser().getId()));
        pCenmanEmRondaEstados.setUpdateProgram(this.getClass().getName());
        pCenmanEmRondaEstados.setCodResponsable(String.valueOf(request.getUser().getId()));
        pCenmanEmRondaEstados.setFecEstadoTs(new Timestamp((new java.util.Date()).getTime()));
        pCenmanEmRondaEstados.setIdRonda(loIdRound);
        pCenmanEmRondaEstados.setCodEstado(CenManShared.getManOtEstadoCanc());

        // The motive stored is the one just saved on the round, null when the request sent none.
        if(null==strCodMotivo)
            pCenmanEmRondaEstados.setNullCodMotivo();
        else
            pCenmanEmRondaEstados.setCodMotivo(strCodMotivo);

        pCenmanEmRondaEstados.insert(conn);
    }

 /*** @param Date refdate   FECHA DE REFERENCIA
     * @param Date today    FECHA DE EJECUCION
     * @param int numPeriod   CANTIDAD DE PERIODO
     * @param String typePeriod  TIPO DE PERIODO
     *
     * @return int (número de periodos que hay entre la fecha de hoy y la fecha de referencia) */

    public static int calculateNumPeriod(Date today, Date refdate, int numPeriod, String typePeriod)
            throws CenBusinessRuleException {

        // Counts how many period steps from the reference date are needed to reach or pass today.
        // The reference date is cloned, so the caller's date is not changed. For example, a
        // reference at day 0, steps of 7 days and today at day 20 step to days 7, 14 and 21, and
        // return 3.
        Date dateAux = (Date)refdate.clone();
        int numPeriodos = 0;

        // When today is not after the reference date, the loop does not run and the result is 0; a
        // step that lands exactly on today stops the count.
        while (today.after(dateAux)) {

			dateAux = CenManDatesHelper.addDateType(dateAux, numPeriod, typePeriod);
            numPeriodos++;
        }
        return numPeriodos;
    }

/*@param Connection conn
    *@param Resource-Bundle resourceBundle
    */

    public static boolean checkParametrizationInstalationSendWOMail(Connection conn, ResourceBundle resourceBundle)
            throws SQLException, BusinessRuleException {

        // Reads the state change mail parameter for company 1 and returns true only when its value
        // equals the enabled code.
        boolean                     booResult                     = false;
        Vector                      vecParam                    = null;
        CenmanParametrizacionInstalc  pParametrizacionInstalc       = null;
        vecParam = CenmanParametrizacionInstalc.search(conn, "cod_parametro='" + CenManShared.getEnvioCorreoCambioEstado()
                                                                 + "' and id_secuencial_empresa=" + _ID_SECUENCIAL_EMPRESA , null);
        // Exactly one parameter row is required; none or several throw the missing parameter
        // message instead of returning false.
        if((vecParam.size()==1)) {
            pParametrizacionInstalc = (CenmanParametrizacionInstalc)vecParam.elementAt(0);
            if(pParametrizacionInstalc.getValor().equals(CenManShared.getManEnabled()))
                booResult              = true;
        } else {
            throw new BusinessRuleException(resourceBundle.getString(_NOT_EXIST_PARAMETER), -100);
        }
        return booResult;
    }

    /**
     * Returns the description of a cancel motive code from the generic table, or an empty string
     * when no row matches, so callers can concatenate it without a null check.
     */
    private String obtenerDescMotivo(String strCodMotivo, Connection conn) throws SQLException {

        String strDescMotivo = "";
        CenbdtTabla pTabla = null;
        // Se escapan las comillas del codigo recibido en la peticion
        List vTabla = CenbdtTabla.search(conn, "IDTAB = 'M0V' and COD = '" + strCodMotivo.replace("'", "''") + "'", null);

        // When several rows match, the first one found is used.
        if (vTabla != null && !vTabla.isEmpty()) {
            pTabla = (CenbdtTabla)vTabla.get(0);
            strDescMotivo = pTabla.getDes();
        }
        return strDescMotivo;
    }

     /**
      * Returns the result object that executeBusinessImpl stored on the ExecuteObject, cast back
      * to the result interface.
      */
     protected Result  getResult(ExecuteObject pObject) {

        return (ICenManEmOtCancelUpdateResult)pObject.getBusinessObject();
    }


}
