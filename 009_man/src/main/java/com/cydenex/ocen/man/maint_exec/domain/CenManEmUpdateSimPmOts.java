/*
 * Applies the edited rows of a maintenance simulation to the live tables. executeBusinessImpl
 * turns off auto-commit on the shared connection and finds the simulation's detail rows of type PM
 * and then WO with updated = 1. It passes each PM row to obtainParameterRequestPMs and each WO row
 * to obtainParameterRequestOTs, which write the simulated dates or counter values into the
 * maintenance-action and order tables, clear the row's flag and mark the simulation header as
 * updated. It then stores the header's optimistic lock and a result of 1 on the ExecuteObject and
 * commits; executeBusiness turns each checked failure into a CenBusinessRuleException with code
 * -100, and getResult hands back the stored result.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManDatesHelper;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGenContador;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGenPeriod;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoSimDetail;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoSimulation;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAccionMantenimiento;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtEstados;
import com.cydenex.ocen.man.maint_exec.servlets.CenmanEmUpdatePmOtResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmUpdatePmOtRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmUpdatePmOtResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.genbundle.DeviceException;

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
import java.sql.Date;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.ResourceBundle;
import java.util.Vector;

/**
* This class applies the updated PM and WO details of a simulation.
*/
public class CenManEmUpdateSimPmOts extends CenManStandardService
{
	// constants for types of simulations

	private static final String _TYPE_PM = "PM";
	/**
	 * Matched against the detail rows' type column in the two search filters, so PM rows go to
	 * obtainParameterRequestPMs and WO rows to obtainParameterRequestOTs.
	 */
	private static final String _TYPE_WO = "WO";

  // constants

  private static final String  _INVALID_XML_FORMAT = "InvalidXMLFormat" ;
  /**
   * Bundle key for every SQLException; its message is always formatted with _UPDATE and
   * _TABLE_NAME_SIM, so any SQL failure is reported as an update on the simulation detail table,
   * whichever table actually failed.
   */
  private static final String  _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable" ;
  /**
   * Single format argument given to the invalid-XML and method-error messages that take a
   * parameter.
   */
  private static final int     _INPUT = 0 ;
  /**
   * Error code carried by every CenBusinessRuleException this class builds or converts.
   */
  private static final int     _ERROR_BUSSINES_CODE = -100  ;
  private static final String  _UPDATE = "Update" ;
  private static final String  _CORRUPTED_REGISTER = "CorruptedRegister" ;
  private static final String  _TABLE_NAME_SIM = "CenmanEmAcMtoSimDetail" ;

  /**
  * Constructor
  */
	public CenManEmUpdateSimPmOts()
	{
  }

	public String toString()
  {
    return ObjectAnalyzer.toString(this, false, true);
  }

	/**
	* Runs the service
  */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException{

    // Each checked exception type from executeBusinessImpl is printed, then mapped to a
    // CenBusinessRuleException with a bundle key and message; one already of that type is rethrown
    // unchanged.
    try
    {
      executeBusinessImpl( object ) ;
    }
    catch ( CenBusinessRuleException cexc )
    {
      cexc.printStackTrace();
      throw cexc;
    }
    catch ( BusinessRuleException ex )
    {
      ex.printStackTrace();
      // The error description is used as both key and message, since no bundle lookup is done for
      // business rule failures.
      throw new CenBusinessRuleException (_ERROR_BUSSINES_CODE,ex.getErrorDescription(),ex.getErrorDescription());
    }
    catch ( InvalidRequest e )
    {
      e.printStackTrace() ;
      String strKey = _INVALID_XML_FORMAT;
      String strMessage = String_helper.format(object.getBundleValue(strKey), new Integer(_INPUT));
      throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,strKey,strMessage);
    }
    catch ( InvalidResult e )
    {
      e.printStackTrace() ;
      String strKey = _INVALID_XML_FORMAT;
      String strMessage = object.getBundleValue(strKey);
      throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,strKey,strMessage);
    }
    catch ( InvalidValueFormatException e )
    {
      e.printStackTrace() ;
      String strKey = _INVALID_XML_FORMAT;
      String strMessage = object.getBundleValue(strKey);
      throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,strKey,strMessage);
    }
    catch ( SQLException e )
    {
      e.printStackTrace() ;
      String strKey = _CANT_MAKE_ACTION_IN_TABLE;
      String strMessage = String_helper.format(object.getBundleValue(strKey), _UPDATE,_TABLE_NAME_SIM );
      throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,strKey,strMessage);
    }
    catch ( GcgcCorruptedRegisterException e)
    {
      e.printStackTrace() ;
      String strKey = _CORRUPTED_REGISTER;
      String strMessage = object.getBundleValue(strKey);
      throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,strKey,strMessage);
    }
    catch ( MissingMandatoryFieldException e )
    {
      e.printStackTrace() ;
      // treatXmlFormatException rolls the connection back and always throws, so this branch also
      // ends with a CenBusinessRuleException.
      treatXmlFormatException( e, object) ;
    }
    catch ( DeviceException exc )
    {
      exc.printStackTrace() ;
      // Device errors are also written to the application log, not only printed.
      Log.getInstance().error(exc.toString());
      String sKey = "ErrorWhileExecutingMethod";
      String sMessage = String_helper.format(object.getBundleValue(sKey), new Integer(_INPUT));
      throw Exception_helper.convertToCenBusinessRuleException (exc, _ERROR_BUSSINES_CODE, sKey, sMessage);
    }
	}



	/**
  * This method is where the actual implementation resides. The above method
  * acts as a wrapper of this one. This pattern is used because of the exception
  * handling.
  */
  protected void executeBusinessImpl(ExecuteObject object) throws BusinessRuleException , SQLException, InvalidRequest, InvalidResult, GcgcCorruptedRegisterException, MissingMandatoryFieldException, InvalidValueFormatException, DeviceException
  {

	  Request request = object.getRequest();
    long   idSimulation = 0 ;
    String strUserId = String.valueOf(request.getUser().getId());
    String strClassName = this.getClass().getName();

    try
    {

      // With auto-commit off, every update from both loops and their helpers stays in one
      // transaction until the commit after the result is stored.
      object.getConnection().setAutoCommit(false);

      ICenmanEmUpdatePmOtRequest modRequest = null ;

		  ICenmanEmUpdatePmOtResult result;
      result = new CenmanEmUpdatePmOtResultDOMImpl();

      modRequest = ( ICenmanEmUpdatePmOtRequest ) request;
      // A missing field throws MissingMandatoryFieldException here, before any row is read or
      // written.
      modRequest.validateMandatoryFields() ;

      idSimulation = modRequest.getGlobal().getIdSimulation() ;

      Vector vSearch =null;


	    // The simulation id is a long concatenated into the filter, and updated = 1 limits the
	    // work to details that still have pending changes.
	    vSearch =CenmanEmAcMtoSimDetail.search( object.getConnection(),
													"id_simulation = " + idSimulation + " and type = '" + _TYPE_PM + "' and updated = 1" ,null);

	    long loTam = vSearch.size();

	 	 for(int i=0;i<loTam;i++)
		 {
				 // Each call also re-reads and rewrites the simulation header, so the header is
				 // updated once per processed detail.
				 obtainParameterRequestPMs( (CenmanEmAcMtoSimDetail)vSearch.get(i), strUserId, strClassName, object);
		 }


	    // WO details are handled only after all PM details, reusing the same vector variable for
	    // the new search.
	    vSearch =CenmanEmAcMtoSimDetail.search( object.getConnection(),
													"id_simulation = " + idSimulation + " and type = '" + _TYPE_WO + "' and updated = 1",null);

	    long loTamOt = vSearch.size();

		 for(int i=0;i<loTamOt;i++)
	   {
			obtainParameterRequestOTs( (CenmanEmAcMtoSimDetail)vSearch.get(i), strUserId, strClassName, object.getConnection(), request, object.getBundle() );
	   }


	    // Read after both loops so the optimistic lock reflects the header updates made for each
	    // detail.
	    CenmanEmAcMtoSimulation pSimulation = CenmanEmAcMtoSimulation.read(object.getConnection(),idSimulation);

			// Returned to the caller so a later request on this simulation can send the current
			// lock value.
			result.setOptimistLock(new Long(pSimulation.getOptimistLock()));

      result.setResultado( new Long(1L) ) ; //Success
      object.setBusinessObject( result ) ;
      object.getConnection().commit() ;

    }
    catch (SQLException sqle)
    {
				Log.getInstance().error(sqle.toString());
				// Only an SQLException is rolled back here; other exceptions reach executeBusiness
				// with the transaction uncommitted.
				object.getConnection().rollback();
				throw sqle;
    }

  }

	/**
	* This method obtain the Parameter Request for PMs
  */
	private static void obtainParameterRequestPMs( CenmanEmAcMtoSimDetail pSimDetail, String strUserId, String strClassName, ExecuteObject object )
	                throws InvalidRequest, SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException
	{
		// Reads the maintenance action named by the detail's entity id, then updates every action
		// sharing its code with the detail's reference date and reference value.
		CenmanEmAccionMantenimiento pAM = null ;
	  CenmanEmAcMtoGenPeriod pGenPeriod = null;
	  CenmanEmAcMtoGenContador pGenContador = null;
	  long    lIdAccion = 0 ;
	  String  strCode = null;
	  // One update timestamp is shared by every row this call writes.
	  Date    datFecUpdate = new Date(System.currentTimeMillis());
	  Calendar calendar = Calendar.getInstance();


	  Date datFecProxGen = null;

	  Vector vSearch = null;

	  lIdAccion = pSimDetail.getIdEntity();

	  if ( pSimDetail != null )
	  {

			//update Simulation
			CenmanEmAcMtoSimulation pSimulation = CenmanEmAcMtoSimulation.read(object.getConnection(),pSimDetail.getIdSimulation());

			// The header is moved to the state from CenManShared.getStateSimulUpdated() each time
			// a detail is applied.
			pSimulation.setCodState(CenManShared.getStateSimulUpdated());
			pSimulation.setUpdateDateExtended(datFecUpdate);
			pSimulation.setUpdateProgram(strClassName);
			pSimulation.setUpdateUser(strUserId);

		  pSimulation.update(object.getConnection());
	        //end update Simulation



		}


		// Clearing the flag drops the row from the updated = 1 search, so rerunning the service
		// does not apply it again.
		pSimDetail.setUpdated(false);
		pSimDetail.setUpdateDateExtended(datFecUpdate);
		pSimDetail.setUpdateProgram(strClassName);
		pSimDetail.setUpdateUser(strUserId);

    pSimDetail.update(object.getConnection());


	//recover fields from CenmanEmAcMtoSimulDetail.






          pAM = CenmanEmAccionMantenimiento.read(object.getConnection(), lIdAccion);

		  // The code, not the id, drives the search below, so every action carrying this code
		  // receives the same new dates.
		  strCode = pAM.getCodAccionMto();

		  // quotes in the code are doubled so they stay inside the SQL literal
		  vSearch = CenmanEmAccionMantenimiento.search(object.getConnection(),"COD_ACCION_MTO ='" + (strCode == null ? null : strCode.replace("'", "''"))+"'",null);

		  if (vSearch != null) {

			  long loTam = vSearch.size();

			  //update the maintenance actions sharing the same code.

			  for( int i=0; i<loTam; i++)
			  {

				   pAM = (CenmanEmAccionMantenimiento)vSearch.get(i);


				// Period generation is changed only when the action uses it and the detail holds a
				// reference date.
				if(pAM.getFlgGenPeriod())
				{
			    //update Data instanced
				   if (pSimDetail.getReferenceDate()!=null)
                   {
 					  pGenPeriod = CenmanEmAcMtoGenPeriod.read(object.getConnection(), pAM.getIdAccionMto());

		            pGenPeriod.setFecReferencia(new Date( (pSimDetail.getReferenceDate()).getTime() ));

	  		        // The next generation date is the reference date moved by canPeriodo units of
	  		        // undPeriodo through CenManDatesHelper.addDateType; with a count of 3 it lies
	  		        // three of those units after the reference.
	  		        datFecProxGen = new Date(CenManDatesHelper.addDateType (pGenPeriod.getFecReferencia(),new Long(pGenPeriod.getCanPeriodo()).intValue(), pGenPeriod.getUndPeriodo()).getTime() );


			      if (pAM.getFlgCalendar())
		          {

			        // With a working calendar, the helper may shift the computed date according to
			        // that calendar before it is stored.
			        datFecProxGen = CenManEmWorkingCalendarHelper.getGenDateSimByCalendar(datFecProxGen, pAM, pSimDetail,
																				                                 object.getRequest(), object.getBundle(), object.getConnection());

                  }

				  pGenPeriod.setFecProxGen(datFecProxGen);
				  pGenPeriod.setUpdateDateExtended(datFecUpdate);
				  pGenPeriod.setUpdateProgram(strClassName);
				  pGenPeriod.setUpdateUser(strUserId);

		          pGenPeriod.update(object.getConnection());

				  // Without a calendar the advance days are subtracted only for the action's own
				  // date; for example a period next date on day 20 with 5 advance days gives the
				  // action day 15, while the period row keeps day 20.
				  if ( !pAM.getFlgCalendar() )
				  {
					  calendar.setTime( pGenPeriod.getFecProxGen() );
					  calendar.add(Calendar.DAY_OF_MONTH ,-(new Long(pAM.getDiasAdelanto())).intValue());
					  //la fecha de la siguiente Ot generada se adelanta tb.
					  datFecProxGen = new Date(calendar.getTime().getTime() );
				  }

			      // update the maintenance action
	 	          pAM.setFecProximaGen(datFecProxGen);
			      pAM.setUpdateDateExtended(datFecUpdate);
			      pAM.setUpdateProgram(strClassName);
			      pAM.setUpdateUser(strUserId);

	              pAM.update(object.getConnection());

                  }

				}

				// Counter generation is checked separately from period generation, so one action
				// can have both updated; a reference value of 1000 with an interval of 250 gives a
				// next value of 1250.
				if (pAM.getFlgGenContad() && !pSimDetail.isNullReferenceValue()){

					pGenContador = CenmanEmAcMtoGenContador.read(object.getConnection(), pAM.getIdAccionMto());

		            pGenContador.setValReferencia (pSimDetail.getReferenceValue());
		            pGenContador.setValProxGen (pGenContador.getValReferencia() + pGenContador.getValIntervalo());

			        pGenContador.setUpdateDateExtended(datFecUpdate);
					pGenContador.setUpdateProgram(strClassName);
			       	pGenContador.setUpdateUser(strUserId);

                    pGenContador.update(object.getConnection());

				}


			}

		  }


  }

	/**
	* This method obtain the Parameter Request for OTs
  */
	private static void
  obtainParameterRequestOTs( CenmanEmAcMtoSimDetail pSimDetail, String strUserId, String strClassName,
                              Connection conn , Request request, ResourceBundle bundle )
	               throws InvalidRequest, SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException
	{
		// Applies one WO detail: copies its dates onto the order, moves the order to the state
		// from getManOtEstadoPlanif, then records a state row or checks revision and requirement
		// dates.
		CenmanEmOrdenTrabajo pOT = null ;
	  long    lIdOt = 0 ;
	  // One timestamp is shared by the header, detail and order updates and by the state row's
	  // create and update dates.
	  Date    datFecUpdate = new Date(System.currentTimeMillis());
	  CenmanEmOtEstados pEstados = null;
		Calendar calendar = Calendar.getInstance();

	  lIdOt = pSimDetail.getIdEntity();

	  if ( pSimDetail != null )
	  {

			//update Simulation
			CenmanEmAcMtoSimulation pSimulation = CenmanEmAcMtoSimulation.read(conn, pSimDetail.getIdSimulation());

			pSimulation.setCodState(CenManShared.getStateSimulUpdated());
			pSimulation.setUpdateDateExtended(datFecUpdate);
			pSimulation.setUpdateProgram(strClassName);
			pSimulation.setUpdateUser(strUserId);

		  pSimulation.update(conn);
	          //end update Simulation
		}



		// The flag is cleared before the order is read, inside the same transaction.
		pSimDetail.setUpdated(false);
		pSimDetail.setUpdateDateExtended(datFecUpdate);
		pSimDetail.setUpdateProgram(strClassName);
		pSimDetail.setUpdateUser(strUserId);

        pSimDetail.update(conn);

	    //recover fields from CenmanEmAcMtoSimulDetail.

		pOT =CenmanEmOrdenTrabajo.read(conn, lIdOt);

		// Only three starting states are changed and each ends in the planned state; an order in
		// any other state is left as it was but still passes through the checks below.
		if (pOT.getCodEstado().equals( CenManShared.getManOtEstadoSolic() ) ) {

			// The planned start copies the detail's next generation date to the millisecond.
			pOT.setFecPrevInicioTs(new java.sql.Timestamp(pSimDetail.getNextGenerationDate().getTime()));

			if ( pSimDetail.getEndDate() != null )
			{
				// The end date is stretched to 23:59:59.999 of its day, so an end date at midnight
				// still covers the whole last day.
				calendar.setTime(pSimDetail.getEndDate());
				calendar.set(Calendar.HOUR_OF_DAY,23);
				calendar.set(Calendar.MINUTE,59);
				calendar.set(Calendar.SECOND,59);
				calendar.set(Calendar.MILLISECOND,999);

				pOT.setFecPrevFinalTs(new java.sql.Timestamp(calendar.getTime().getTime()));

            }

			pOT.setCodEstado( CenManShared.getManOtEstadoPlanif() );

			pOT.setUpdateDateExtended(datFecUpdate);
			pOT.setUpdateProgram(strClassName);
			pOT.setUpdateUser(strUserId);
			pOT.update(conn);

		} else if (pOT.getCodEstado().equals( CenManShared.getManOtEstadoPlanif() )) {

			// An order already in the planned state has its dates refreshed and keeps that state.
			pOT.setFecPrevInicioTs(new java.sql.Timestamp(pSimDetail.getNextGenerationDate().getTime()));


			if ( pSimDetail.getEndDate() != null )
			{
				calendar.setTime(pSimDetail.getEndDate());
				calendar.set(Calendar.HOUR_OF_DAY,23);
				calendar.set(Calendar.MINUTE,59);
				calendar.set(Calendar.SECOND,59);
				calendar.set(Calendar.MILLISECOND,999);

				pOT.setFecPrevFinalTs(new java.sql.Timestamp(calendar.getTime().getTime()));

            }

			pOT.setCodEstado( CenManShared.getManOtEstadoPlanif() );

			pOT.setUpdateDateExtended(datFecUpdate);
			pOT.setUpdateProgram(strClassName);
			pOT.setUpdateUser(strUserId);
			pOT.update(conn);

		} else if (pOT.getCodEstado().equals( CenManShared.getManOtEstadoEspera() ) ) {

			pOT.setFecPrevInicioTs(new java.sql.Timestamp(pSimDetail.getNextGenerationDate().getTime()));


			if ( pSimDetail.getEndDate() != null )
			{
				// In this branch the end date is copied as it is, without the end-of-day
				// adjustment used in the other two.
				pOT.setFecPrevFinalTs(new java.sql.Timestamp(pSimDetail.getEndDate().getTime()));
            }

			pOT.setCodEstado( CenManShared.getManOtEstadoPlanif() );

			pOT.setUpdateDateExtended(datFecUpdate);
			pOT.setUpdateProgram(strClassName);
			pOT.setUpdateUser(strUserId);
			pOT.update(conn);

      }

		// When either simulated date is null or the order has no revision, a state row for the
		// planned state is inserted; otherwise the new dates are checked against the revision.
		if( pSimDetail.isNullNextGenerationDate() || pSimDetail.isNullEndDate() || pOT.isNullIdRevision() )
    {
      pEstados = new CenmanEmOtEstados();
      pEstados.setIdOt( pOT.getIdOt() );
      pEstados.setFecEstadoTs( new java.sql.Timestamp(System.currentTimeMillis()) );
      pEstados.setCodEstado( CenManShared.getManOtEstadoPlanif() );
      pEstados.setCodResponsable( strUserId );
      pEstados.setCreateDate( datFecUpdate );
      pEstados.setUpdateDate( datFecUpdate );
      pEstados.setUpdateUser( strUserId );
      pEstados.setUpdateProgram( strClassName );
      // newId assigns the row's key from the connection before the insert.
      pEstados.newId( conn );
      pEstados.insert( conn );

    }//if
    else
    {
      //we check the dates of the order
      CenManEmWorkOrderHelper.checkRevisionDates( lIdOt, pSimDetail.getNextGenerationDate(), pSimDetail.getEndDate(), request, bundle, conn );

    }


    // Orders linked to a requirement have their stored dates checked against it through the modify
    // service.
    if( !pOT.isNullIdPedido() )
    {
      //we check the dates of the requirement
      CenManEmModifyWorkOrderService service = new CenManEmModifyWorkOrderService();
	  try
	  {
         service.compruebaFechasPedidosRevisiones( new Long(pOT.getIdRevision()), new Long(pOT.getIdPedido()), pOT.getFecPrevInicioTs(),
												  pOT.getFecPrevFinalTs(), pOT.getFecRealInicioTs(), pOT.getFecRealInicioTs(), request, bundle, conn );
	  }
	  catch( GcqsQuerySystemException gcqs )
	  {
		  // Query and business rule failures from this check are printed only, so the update goes
		  // on and can still be committed.
		  gcqs.printStackTrace();
	  }
	  catch( BusinessRuleException e )
	  {
		  e.printStackTrace();
	  }

    }
  }

  /**
  * This method is in charge of the treatment of the XML exceptions.
  * We will declare the exception of the xml and rollback the transaction.
  */
  private static void treatXmlFormatException(Exception e, ExecuteObject object) throws CenBusinessRuleException
  {
    // The rollback happens before the exception is built, so no partial update from this request
    // stays on the connection.
    String strKeyErr = _INVALID_XML_FORMAT ;
    String strMessage = object.getBundleValue(strKeyErr) ;
    object.rollback() ;
    throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,strKeyErr,strMessage) ;
  }

	/**
  * Returns the object execute with the result that should be sent to the requester.
  */
  protected Result getResult(ExecuteObject object )
  {
		// The business object is the result stored by executeBusinessImpl just before it commits.
		ICenmanEmUpdatePmOtResult result = (ICenmanEmUpdatePmOtResult) object.getBusinessObject();

		return result;

  }



}
