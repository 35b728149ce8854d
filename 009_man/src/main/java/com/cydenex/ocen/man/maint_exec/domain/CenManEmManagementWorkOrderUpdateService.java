/*
 * Applies a batch of work-order management updates in one database transaction and returns, for
 * each element, the work order id and its lock values. For every request element it updates the
 * work order's management centre, project and accounting code. Depending on a general parameter,
 * it may also record a status-history row. It creates or updates the element's control-gest row,
 * and two installation parameters decide whether an EBS concept row and an accounts row are also
 * written. All writes share one connection with auto-commit off. Any exception before the final
 * commit rolls back the whole batch, including elements already processed.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManMethodShared;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionInstalc;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtAccounts;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtControlGest;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtControlGestEbs;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtEstados;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmProyecto;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmManagementWorkOrderUpdateResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmManagementWorkOrderUpdateRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmManagementWorkOrderUpdateResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.String_helper;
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
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Entity Service Class implementation
 * (One class |Service.java| per Entity)
 */
public class CenManEmManagementWorkOrderUpdateService extends CenManTraceService
{

    /**
     * Data Base Profile for this Service Class transactions
     */
    private static final String DB_PROFILE = "dbcenman";
	/**
	 * Company sequence number used as a fixed filter when the installation parameter table is
	 * searched.
	 */
	private static final long _ID_SECUENCIAL_EMPRESA = 1;
    /**
     * Resource-bundle key for the message raised when the account-interface parameter is not found
     * exactly once.
     */
    private static final String _NOT_EXIST_PARAMETER = "ErrorParametroNoEsta";
    /**
     * Index of the single parameter row expected from the search.
     */
    private static final int _INPUT = 0;
   	/**
   	 * Error code attached to every business-rule exception thrown by this service.
   	 */
   	private static final int _ERROR_BUSSINES_CODE = -100;



   /**
    * Execute: This method invoke specific Entity Service Class business layers
    *
    * @param: request - Standard Service/Request interface, must be casted to typed class.
    * @return: Result - Standard Service/Result interface, created/maped as typed class.
    * @exception: InvalidRequest request contains not enought or not specific information
    */
    @Override
    public Result executeMaintenanceBusiness(Request request)
                throws BusinessRuleException,
                         DeviceException,
                         SQLException,
                         InvalidRequest,
                         InvalidResult,
                         GcgcCorruptedRegisterException, MissingMandatoryFieldException, InvalidValueFormatException, GcqsQuerySystemException
    {
        // The connection is taken from the pool after these declarations and released in the
        // finally block, whatever the outcome.
        Connection conn = null;
        ICenManEmManagementWorkOrderUpdateResult.ManagementWorkOrderUpdate rCenManManagementWorkOrderUpdate = null;
        ICenManEmManagementWorkOrderUpdateRequest insertRequest = null;

        // One result object collects one entry per request element, in request order.
        CenManEmManagementWorkOrderUpdateResultDOMImpl result = null;
        result = new CenManEmManagementWorkOrderUpdateResultDOMImpl();

        insertRequest = (ICenManEmManagementWorkOrderUpdateRequest) request;

        // Mandatory fields are checked before any connection is taken, so an incomplete request
        // fails without touching the database.
        insertRequest.validateMandatoryFields();

        ResourceBundle resourceBundle = null;
        // Messages come from the bundle for the caller's language and country, so business errors
        // are reported in the request's locale.
        resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));

        //Request variables declaration
        CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = null;
        CenmanEmProyecto pCenmanEmProyecto = null;
        CenmanEmOtEstados pCenmanEmOtEstados= null;

        Long loIdOt = null;
        String strCodCentroGest = null;
        Long loIdProyecto = null;
        String strCuentaCble = null;
        Long loOptimistLock = null;
        String strParameter = null;
        // Taken once per call, so every status-history row written in this batch gets the same
        // timestamp.
        java.sql.Timestamp tsDateSys = new java.sql.Timestamp((new java.util.Date()).getTime());
        
        CenmanEmOtControlGest pCenmanEmOtControlGest = null;
        Long loIdOtControlGest = null;
        
        String strCodUnidadNegocio = null;
        String strCodCentroCoste = null;
        String strCodCuentaPersonal = null;
        String strCodCuentaOtros = null;
        String strCodCuentaTransporte = null;
        String strCodCuentaGasto = null;
        Long loOptimistLockControlGest = null;
        
        //for masive --------------------------
        ICenManEmManagementWorkOrderUpdateRequest.ManagementWorkOrderUpdate managementWorkOrderUpdate = null;
        //-------------------------------------

        conn = Pool.getInstance().getConnection(DB_PROFILE, getClass().getName());

		try
		{
            // With auto-commit off, nothing from any element is stored until the single commit
            // after the loop.
            conn.setAutoCommit(false);

            //for masive data --------------------------------
            int nElementSize = insertRequest.getManagementWorkOrderUpdateCount();

            // Each element is processed fully (work order, history, control-gest, optional EBS and
            // accounts rows) before the next one starts.
            for(int nCount = 0; nCount < nElementSize; nCount++)
            {
                managementWorkOrderUpdate = insertRequest.getManagementWorkOrderUpdate(nCount);
                // Reset for each element so a result entry never carries the control-gest id of an
                // earlier element when this one has no control-gest data.
                pCenmanEmOtControlGest = null;
            //-----------------------------------------------

                //request values extracted
                loIdOt = managementWorkOrderUpdate.getIdOt();
				// Management centre, project and accounting code are not trimmed, unlike the six
				// control-gest codes below.
				strCodCentroGest = managementWorkOrderUpdate.getCodCentroGest();
                loIdProyecto = managementWorkOrderUpdate.getIdProyecto();
                
				strCuentaCble = managementWorkOrderUpdate.getCuentaCble();
                loOptimistLock = managementWorkOrderUpdate.getOptimistLock();
                
                loIdOtControlGest = managementWorkOrderUpdate.getIdOtControlGest();
                
                strCodUnidadNegocio = managementWorkOrderUpdate.getCodUnidadNegocio();
                strCodCentroCoste = managementWorkOrderUpdate.getCodCentroCoste();
                strCodCuentaPersonal = managementWorkOrderUpdate.getCodCuentaPersonal();
                strCodCuentaOtros = managementWorkOrderUpdate.getCodCuentaOtros();
                strCodCuentaTransporte = managementWorkOrderUpdate.getCodCuentaTransporte();
                strCodCuentaGasto = managementWorkOrderUpdate.getCodCuentaGasto();
                loOptimistLockControlGest = managementWorkOrderUpdate.getOptimistLockControlGest();
                
                //trim received codes
                if(null != strCodUnidadNegocio && !strCodUnidadNegocio.equals(""))
                  strCodUnidadNegocio = strCodUnidadNegocio.trim();
                // Only non-null, non-empty codes are trimmed, so null stays null and is later
                // written as a null column. For example, " 4100 " becomes "4100", and a value of
                // only spaces becomes the empty string, not null.
                if(null != strCodCentroCoste && !strCodCentroCoste.equals(""))
                  strCodCentroCoste = strCodCentroCoste.trim();
                if(null != strCodCuentaPersonal && !strCodCuentaPersonal.equals(""))
                  strCodCuentaPersonal = strCodCuentaPersonal.trim();
                if(null != strCodCuentaOtros && !strCodCuentaOtros.equals(""))
                  strCodCuentaOtros = strCodCuentaOtros.trim();
                if(null != strCodCuentaTransporte && !strCodCuentaTransporte.equals(""))
                  strCodCuentaTransporte = strCodCuentaTransporte.trim();
                if(null != strCodCuentaGasto && !strCodCuentaGasto.equals(""))
                  strCodCuentaGasto = strCodCuentaGasto.trim();
                

                //Verifications & logic updating the foreign fields
                //-------------------------------------------------
                pCenmanEmOrdenTrabajo = CenmanEmOrdenTrabajo.read(conn, loIdOt);
                //------------------------------------------
                if (null == pCenmanEmOrdenTrabajo){
                	 // A missing work order aborts the entire batch, because the exception leaves
                	 // the loop before the commit.
                	 throw new BusinessRuleException(resourceBundle.getString("CantFindEntity"),_ERROR_BUSSINES_CODE);
                }

                // Audit fields record the current date, the requesting user's id and this class's
                // name as the updating program.
                pCenmanEmOrdenTrabajo.setUpdateDate(new java.sql.Date((new java.util.Date()).getTime()));
                pCenmanEmOrdenTrabajo.setUpdateUser(String.valueOf(request.getUser().getId()));
                pCenmanEmOrdenTrabajo.setUpdateProgram(this.getClass().getName());

		// A null centre clears the column; a non-null centre is stored only after the verification
		// call does not throw.
		if (strCodCentroGest == null)
		{
                    pCenmanEmOrdenTrabajo.setNullCodCentroGest();
		}
		else
		{
                    // The centre code is checked with a named verification view, using the
                    // caller's name, language, country, user id and profile id. Any exception it
                    // raises stops the batch.
                    CenManVerifications.VerifyViews(strCodCentroGest,"CENMAN_EM_BDI_Verify_Centro_Gestion", request.getUser().getName(), request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode(), request.getUser().getId(), request.getProfile().getId(), resourceBundle, conn);

                    //null o recibido
                    
                    
                    pCenmanEmOrdenTrabajo.setCodCentroGest(strCodCentroGest);
		}
                
        // A null project id clears the column; otherwise the id is stored after the optional
        // existence check below.
        if (loIdProyecto == null)
        {
                    pCenmanEmOrdenTrabajo.setNullIdProyecto();
        }
        else
        {
                    // When the account interface parameter is enabled, the project row is not
                    // read, so the id is stored without checking that the project exists. When it
                    // is disabled, a missing project raises ErrorRefreshData.
                    if (checkParametrizationCuentasZesco(conn))
                    {
                        pCenmanEmProyecto = null;

                    }
                    else
                    {

                        pCenmanEmProyecto = CenmanEmProyecto.read(conn, loIdProyecto);
                       if (null == pCenmanEmProyecto){
                                    throw new BusinessRuleException(resourceBundle.getString("ErrorRefreshData"),_ERROR_BUSSINES_CODE);
                        }
                    }
                    //null o recibido
                    pCenmanEmOrdenTrabajo.setIdProyecto(loIdProyecto);
        }

                //se grabará lo que sea
        if (strCuentaCble == null)
        {
                // A null accounting code clears the stored value rather than leaving it unchanged.
                pCenmanEmOrdenTrabajo.setNullCuentaCble();
        }
        else
        {
                 pCenmanEmOrdenTrabajo.setCuentaCble(strCuentaCble);
        }

        // The client's lock value is copied onto the row before the update; the row's lock value
        // after the update is what the result entry returns.
        pCenmanEmOrdenTrabajo.setOptimistLock(loOptimistLock);
        pCenmanEmOrdenTrabajo.update(conn);

        // The change-log general parameter is read again for every element.
        strParameter = CenManMethodShared.readGeneralParameter(CenManShared.getManChangeLogInOt(), conn, resourceBundle);

        // Only when the parameter equals the "responsible on any change" value is a history row
        // added. It keeps the work order's current status, has no reason code, names the
        // requesting user as responsible and uses the batch timestamp.
        if (strParameter.equals(CenManShared.getResponsableAnyChangeValue()))
        {
           //insert new OtEstado
           pCenmanEmOtEstados = new CenmanEmOtEstados();
           // A fresh id is assigned before the fields are set, so the row can be inserted straight
           // away.
           pCenmanEmOtEstados.newId(conn);
           pCenmanEmOtEstados.setCreateDate(new java.sql.Date((new java.util.Date()).getTime()));
           pCenmanEmOtEstados.setUpdateDate(new java.sql.Date((new java.util.Date()).getTime()));
           pCenmanEmOtEstados.setUpdateUser(String.valueOf(request.getUser().getId()));
           pCenmanEmOtEstados.setUpdateProgram(this.getClass().getName());

           pCenmanEmOtEstados.setIdOt(loIdOt);
           pCenmanEmOtEstados.setCodEstado(pCenmanEmOrdenTrabajo.getCodEstado());
           pCenmanEmOtEstados.setNullCodMotivo();
           pCenmanEmOtEstados.setCodResponsable(String.valueOf(request.getUser().getId()));
           pCenmanEmOtEstados.setFecEstadoTs(tsDateSys);

           pCenmanEmOtEstados.insert(conn);
        }
        
        
        //-----------------------
        // PARTE DE Control_Gest
        //-----------------------
        
        //Si existen nuevos datos de control de gestión o de imputación
        //modificamos o insertamos en control gestión.
        if( strCodCuentaGasto != null || strCodCuentaPersonal != null)
        {
            //Si nos pasan un id de ControlGest didstinto de nulo es que queremos modificar uno existnet.
            if(loIdOtControlGest != null)
            {
                // A supplied id means editing an existing row, which must exist; otherwise the
                // batch fails with CantFindEntity.
                pCenmanEmOtControlGest = CenmanEmOtControlGest.read(conn, loIdOtControlGest);
                
                if (null == pCenmanEmOtControlGest)
                {
                    throw new BusinessRuleException(resourceBundle.getString("CantFindEntity"),_ERROR_BUSSINES_CODE);
                }

                // The client's control-gest lock is copied onto the row read, as is done for the
                // work order.
                pCenmanEmOtControlGest.setOptimistLock(loOptimistLockControlGest);
            }
            else
            {
                //Si es nulo vamos a crear uno nuevo para darlo de alta después.
                pCenmanEmOtControlGest = new CenmanEmOtControlGest();

                // A new row gets its id and creation audit data here; the shared update audit
                // fields below are set in both cases.
                pCenmanEmOtControlGest.newId(conn);
                pCenmanEmOtControlGest.setCreateDate(new java.sql.Date((new java.util.Date()).getTime()));
                pCenmanEmOtControlGest.setCreateUser(String.valueOf(request.getUser().getId()));
            }
            
            
            
            //Pase lo que pase sea quien sea actualizamos estos datos.
            pCenmanEmOtControlGest.setUpdateDate(new java.sql.Date((new java.util.Date()).getTime()));
            pCenmanEmOtControlGest.setUpdateUser( String.valueOf( request.getUser().getId() ) );
            pCenmanEmOtControlGest.setUpdateProgram(this.getClass().getName());
            
            // Each of the six codes is written as given, and a null becomes a null column.
            // Updating an existing row therefore clears any code the request leaves out.
            pCenmanEmOtControlGest.setIdOt( loIdOt );
            
            if (strCodUnidadNegocio == null)
              pCenmanEmOtControlGest.setNullCodUnidadNegocio();
            else
              pCenmanEmOtControlGest.setCodUnidadNegocio( strCodUnidadNegocio );

            if (strCodCentroCoste == null)
              pCenmanEmOtControlGest.setNullCodCentroCoste();
            else
              pCenmanEmOtControlGest.setCodCentroCoste( strCodCentroCoste );

            if (strCodCuentaPersonal == null)
              pCenmanEmOtControlGest.setNullCodCuentaPersonal();
            else
              pCenmanEmOtControlGest.setCodCuentaPersonal( strCodCuentaPersonal );
              
            if (strCodCuentaOtros == null)
              pCenmanEmOtControlGest.setNullCodCuentaOtros();
            else
              pCenmanEmOtControlGest.setCodCuentaOtros( strCodCuentaOtros );              
              
            if (strCodCuentaTransporte == null)
              pCenmanEmOtControlGest.setNullCodCuentaTransporte();
            else
              pCenmanEmOtControlGest.setCodCuentaTransporte( strCodCuentaTransporte );                

            if (strCodCuentaGasto == null)
              pCenmanEmOtControlGest.setNullCodCuentaGasto();
            else
              pCenmanEmOtControlGest.setCodCuentaGasto( strCodCuentaGasto );

            // The branch depends on whether an id came in the request, the same test used above to
            // read or create the row.
            if( loIdOtControlGest != null )
            {
                pCenmanEmOtControlGest.update( conn );
            }
            else
            {
                pCenmanEmOtControlGest.insert( conn );
                // After an insert the new row's id is kept in the local variable, although the
                // result entry reads it from the row itself.
                loIdOtControlGest = new Long( pCenmanEmOtControlGest.getIdOtControlGest() );                
            }
        }
        
        //generate interface for send economic data at closing workOrder
        if( CenManEmWorkOrderPartInsertService.checkParametrizationInstalationSendEconomicDataClosingWo( conn ) )
        {
            updateControlGestEbs( conn, managementWorkOrderUpdate, String.valueOf(request.getUser().getId()));
        }        
        
        
        //gestion de cuentas
        boolean booIntAppr = CenManEmOtCloseUpdateService.checkParametrizationInstalationApproval( conn, resourceBundle );
        if( booIntAppr )
        {
            updateManagementDataKplc( conn, managementWorkOrderUpdate, String.valueOf(request.getUser().getId()));
        }                  

        
               //-------------------------
               // PARTE DE RESULTADO 
               //-------------------------
                rCenManManagementWorkOrderUpdate = new ICenManEmManagementWorkOrderUpdateResult.ManagementWorkOrderUpdate();

                // The result returns the work order id and its current lock so the client can send
                // both on its next update.
                rCenManManagementWorkOrderUpdate.setIdOt(loIdOt);
                rCenManManagementWorkOrderUpdate.setOptimistLock(new Long(pCenmanEmOrdenTrabajo.getOptimistLock()));
                
                // Control-gest id and lock are returned only when the control-gest block ran for
                // this element.
                if( pCenmanEmOtControlGest != null )
                {
                    rCenManManagementWorkOrderUpdate.setIdOtControlGest( new Long( pCenmanEmOtControlGest.getIdOtControlGest() ) );
                    rCenManManagementWorkOrderUpdate.setOptimistLockControlGest( new Long( pCenmanEmOtControlGest.getOptimistLock() ) );
                }

                //masive data ---------
                result.addManagementWorkOrderUpdate(rCenManManagementWorkOrderUpdate);
                
              } //fin del for
            
              //---------------------------------------------------------------------

              //Transaction SUCCESS and finish
                conn.commit();
		  // The result is returned only after the single commit, so a caller never receives
		  // entries for work that was not stored.
		  return result;
              }
              catch(SQLException sqle)
              {
                // SQL errors are logged, rolled back and rethrown. Business-rule and other
                // exceptions are not logged here and rely on the finally block's rollback.
                Log.getInstance().error(sqle.toString());
                  //Always log error on system, generic interface catchers depends on log system for debug
                conn.rollback();
                  throw sqle;
        }
        finally
        {
                // On every exit path, work that has not been committed is discarded and the
                // connection goes back to the pool under the same profile and class name it was
                // borrowed with.
                conn.rollback();
                Pool.getInstance().freeConnection(DB_PROFILE, getClass().getName(), conn);
        }
      } //fin executeMaintenanceBusiness


    //---------------------------------------------------------------
	// PARTE DE CONTROLGEST EBS
    //---------------------------------------------------------------

	private void updateControlGestEbs( java.sql.Connection conn,
									ICenManEmManagementWorkOrderUpdateRequest.ManagementWorkOrderUpdate managementWorkOrderUpdate, 
									String strUserId )
	    throws SQLException, InvalidRequest, GcgcCorruptedRegisterException
    {
        // Keeps one EBS concept row per work order: the first row found for the id is updated, and
        // a new one is inserted if none exists.
        boolean booInsert = false;
        // The filter is built by concatenating the numeric work order id, with no ordering, so if
        // several rows match, which one is updated depends on the search.
        List vControlGestEbs = CenmanEmOtControlGestEbs.search( conn, "id_ot = " + managementWorkOrderUpdate.getIdOt(), "" );
        CenmanEmOtControlGestEbs pControlGestEbs = null;
        if( !vControlGestEbs.isEmpty() )
        {        
            pControlGestEbs = (CenmanEmOtControlGestEbs) vControlGestEbs.get(0);
            pControlGestEbs.setUpdateDate(new java.sql.Date((new java.util.Date()).getTime()));
            pControlGestEbs.setUpdateUser(String.valueOf( strUserId ));
            pControlGestEbs.setUpdateProgram(this.getClass().getName());             
        }
        else
        {
            // A new row gets a generated id and a creation date. The update user and program are
            // set here too, because the existing-row branch above sets them separately.
            pControlGestEbs = new CenmanEmOtControlGestEbs();
            pControlGestEbs.newId( conn );
            pControlGestEbs.setCreateDate( new java.sql.Date( ( new java.util.Date() ).getTime() ) );
            pControlGestEbs.setUpdateUser( String.valueOf( strUserId ) );
            pControlGestEbs.setUpdateProgram( this.getClass().getName() );  
            booInsert = true;
        }       

        // Imputacion1 to Imputacion9 are copied to Concepto1 to Concepto9 in order, and a null
        // imputation clears the matching concept.
        if( managementWorkOrderUpdate.getImputacion1() != null )
        {
            pControlGestEbs.setConcepto1( managementWorkOrderUpdate.getImputacion1() );
        }
        else
        {
            pControlGestEbs.setNullConcepto1();
        }   

        if( managementWorkOrderUpdate.getImputacion2() != null )
        {
            pControlGestEbs.setConcepto2( managementWorkOrderUpdate.getImputacion2() );
        }
        else
        {
            pControlGestEbs.setNullConcepto2();
        }              

        if( managementWorkOrderUpdate.getImputacion3() != null )
        {
            pControlGestEbs.setConcepto3( managementWorkOrderUpdate.getImputacion3() );
        }
        else
        {
            pControlGestEbs.setNullConcepto3();
        }                

        if( managementWorkOrderUpdate.getImputacion4() != null )
        {
            pControlGestEbs.setConcepto4( managementWorkOrderUpdate.getImputacion4() );
        }
        else
        {
            pControlGestEbs.setNullConcepto4();
        }        

        if( managementWorkOrderUpdate.getImputacion5() != null )
        {
            pControlGestEbs.setConcepto5( managementWorkOrderUpdate.getImputacion5() );
        }
        else
        {
            pControlGestEbs.setNullConcepto5();
        }            

        if( managementWorkOrderUpdate.getImputacion6() != null )
        {
            pControlGestEbs.setConcepto6( managementWorkOrderUpdate.getImputacion6() );
        }
        else
        {
            pControlGestEbs.setNullConcepto6();
        }                  

        if( managementWorkOrderUpdate.getImputacion7() != null )
        {
            pControlGestEbs.setConcepto7( managementWorkOrderUpdate.getImputacion7() );
        }
        else
        {
            pControlGestEbs.setNullConcepto7();
        }                  

        if( managementWorkOrderUpdate.getImputacion8() != null )
        {
            pControlGestEbs.setConcepto8( managementWorkOrderUpdate.getImputacion8() );
        }
        else
        {
            pControlGestEbs.setNullConcepto8();
        }                 

        if( managementWorkOrderUpdate.getImputacion9() != null )
        {
            pControlGestEbs.setConcepto9( managementWorkOrderUpdate.getImputacion9() );
        }
        else
        {
            pControlGestEbs.setNullConcepto9();
        }         
  
        // The work order id is set in both branches, so a new row is linked to the work order
        // before it is inserted.
        pControlGestEbs.setIdOt( managementWorkOrderUpdate.getIdOt() );
       
        // The flag set when no row was found chooses insert over update.
        if( booInsert )
        {
            pControlGestEbs.insert( conn );        
        }
        else
        {
            pControlGestEbs.update( conn );
        }
        
        
    } 

    //-----------------------------------------------------------------------------------------------

    //---------------------------------------------------------------
	// PARTE DE MANTENIMIENTO CUENTAS PROYECTO
    //---------------------------------------------------------------
	private void updateManagementDataKplc(	java.sql.Connection conn, 
											ICenManEmManagementWorkOrderUpdateRequest.ManagementWorkOrderUpdate managementWorkOrderUpdate, 
											String strUserId ) 
	   throws SQLException, InvalidRequest, GcgcCorruptedRegisterException
	{
		// Writes an accounts row only when both the management centre and the accounting code are
		// present in the request element; otherwise it does nothing.
		CenmanEmOtAccounts pAcc = null;
		
		// These two values are read from the request element untrimmed, as they were for the work
		// order update.
		if( managementWorkOrderUpdate.getCodCentroGest() != null && managementWorkOrderUpdate.getCuentaCble() != null )
		{
			// The control-gest id and lock from the request are reused as the account row's id and
			// lock. A null or negative id means a new account row; zero or more means read and
			// update the existing one.
			boolean booInsert = managementWorkOrderUpdate.getIdOtControlGest() == null || managementWorkOrderUpdate.getIdOtControlGest() < 0;
			if( booInsert )
			{
				//Nueva
				pAcc = new CenmanEmOtAccounts();
				pAcc.newId( conn );
				pAcc.setCreateDateExtended( new java.sql.Date( ( new java.util.Date() ).getTime() ) );			
			}
			else
			{
				//Vieja
				pAcc = CenmanEmOtAccounts.read( conn, managementWorkOrderUpdate.getIdOtControlGest() );
                // The control-gest lock from the request becomes the account row's lock before the
                // update.
                pAcc.setOptimistLock( managementWorkOrderUpdate.getOptimistLockControlGest() );
			}

            // Logs the account id, which for a new row is the one just generated.
            Log.getInstance().info( "Ot account:" + pAcc.getIdOtAccount() );			

			// Centre and accounting code go to cost centre and code, and Imputacion1 to
			// Imputacion4 go to the four account setters in that order. Null imputations are
			// passed through to the setters as they are.
			pAcc.setIdOt( managementWorkOrderUpdate.getIdOt() );
			pAcc.setCostCenter( managementWorkOrderUpdate.getCodCentroGest() );
			pAcc.setCode( managementWorkOrderUpdate.getCuentaCble() );
			pAcc.setOwnMatAcc( managementWorkOrderUpdate.getImputacion1() );
			pAcc.setOwnLabAcc( managementWorkOrderUpdate.getImputacion2() );
			pAcc.setOwnTraAcc( managementWorkOrderUpdate.getImputacion3() );			
			pAcc.setOthAcc( managementWorkOrderUpdate.getImputacion4() );

            pAcc.setUpdateDateExtended( new java.sql.Date( ( new java.util.Date() ).getTime() ) );
            pAcc.setUpdateProgram( this.getClass().getName() );
            pAcc.setUpdateUser( strUserId );
			
			// A row created with newId is inserted and a row that was read is updated.
			if( booInsert )
			{
				//Nueva
				pAcc.insert( conn );
			}
			else
			{
				//Vieja
				pAcc.update( conn );				
			}
		}
	}

    //-----------------------------------------------------------------------------------------------
    /*
     *  checkParametrization
     *
     * @param conn Connection
     * @exception CenBusinessRuleException, SQLException
     */
    private static boolean checkParametrizationCuentasZesco( Connection conn )
        throws CenBusinessRuleException, SQLException
    {
   		// Returns true only when exactly one parameter row exists for the account-interface code
   		// and company sequence 1, and its value equals the enabled value.
   		boolean boo_result = false;
   		Vector vecParam = null;
   		CenmanParametrizacionInstalc pParametrizacionInstalc = null;

   		// The parameter code is inserted between quotes in the filter text, and the company
   		// sequence is appended as a number.
   		vecParam = CenmanParametrizacionInstalc.search( conn , "cod_parametro='"
  			+ CenManShared.getIsAccountInterfaseActivated()
			+ "' and id_secuencial_empresa="
			+ _ID_SECUENCIAL_EMPRESA
			, null );

   		// Zero rows or more than one row both raise the parameter-not-found exception, so the
   		// method never falls back to false when the parameter is missing.
   		if ( vecParam.size() != 1 ){
				launchException(_NOT_EXIST_PARAMETER);
   		}else{
   			pParametrizacionInstalc = (CenmanParametrizacionInstalc)vecParam.elementAt(_INPUT);

   			// Any value other than the enabled value, such as a disabled flag, leaves the result
   			// false.
   			if (pParametrizacionInstalc.getValor().equals(CenManShared.getManEnabled())){
   					boo_result = true;
   			}
   		}
		return boo_result;
    }//end checkParametrization

    private static void launchException( String strKey )
        throws CenBusinessRuleException
    {
    	 //OBTENGO EL MENSAJE DEL BUNDLE
       ResourceBundle bundle = null;
       // The locale comes from the shared interfaces data helper rather than from a request,
       // because this static method has no request to read it from.
       bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale( CenManEmInterfacesDataHelper.getInstance().getLanguageCode(), CenManEmInterfacesDataHelper.getInstance().getCountryCode()));

        // The bundle message is formatted with a single argument of zero before being wrapped.
        String strMESSAGE = String_helper.format(bundle.getString(strKey), new Integer(0));
    	 CenBusinessRuleException e = null;

       // The exception carries the business error code, the bundle key and the formatted message;
       // this method always throws and never returns normally.
       e = new CenBusinessRuleException(_ERROR_BUSSINES_CODE, strKey, strMESSAGE);

    	   throw e;
    }//end launchException

  }
