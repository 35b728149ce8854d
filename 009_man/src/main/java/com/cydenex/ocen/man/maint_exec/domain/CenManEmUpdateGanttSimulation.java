/*
 * Applies a batch of Gantt edits to simulation detail rows inside one database transaction.
 * executeBusinessImpl takes a pooled connection with auto-commit off and loops over the request
 * nodes. For each node, obtainParameterRequestModify reads the detail, copies in the non-null
 * request values and, for PM and WO details, shifts that detail's CenmanEmAcMtoSimDetDates rows by
 * the days moved. The loop then updates the detail and adds its id and new optimistic lock to the
 * result. After the loop, the simulation header of the last processed detail is marked as
 * modified, and the transaction commits. executeBusiness wraps all of this and turns each checked
 * failure into a CenBusinessRuleException with code -100 and a bundle message, and getResult hands
 * back the result stored on the ExecuteObject.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoSimDetDates;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoSimDetail;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoSimulation;
import com.cydenex.ocen.man.maint_exec.servlets.CenmanEmUpdateSimulationGanttResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmUpdateSimulationGanttRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmUpdateSimulationGanttResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.List;

/**
 *
 * Clase encargada de modificar los detalles de simulacion para el gantt 
 * <br>Las fechas y valores que lleguen vacios (null) no se modifican, salvo la fecha final de las ordenes de trabajo.
 */
public class CenManEmUpdateGanttSimulation extends CenManStandardService
{
	/**
	 * Pool profile name. It is passed both when the connection is taken and when it is freed, so
	 * the two calls must keep using the same value.
	 */
	private static final String _DB_PROFILE = "dbcenman";
	/**
	 * Clave del bundle para el mensaje a mostrar cuando el formato del XML no es valido
	 */
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
	/**
	 * Clave del bundle para mostrar al usuario que no se ha podido realizar un determinado 
	 * accion en la tabla
	 */
	private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";

	/**
	 * Detail type codes compared against getType(). A detail of any other type skips both branches
	 * in obtainParameterRequestModify and only has its audit fields refreshed.
	 */
	private static final String _TYPE_PM = "PM";
	private static final String _TYPE_WO = "WO";
	
	/**
	 * Argumento usado al formatear el mensaje de XML no valido
	 */
	private static final int _INPUT=0;
	/**
	 * Codigo a utilizar cuando se produce algun error relacionado con las reglas de negocio
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;
	/**
	 * Tipo de accion a realizar en la tabla: Update
	 */
	private static final String _UPDATE = "Update";
	/**
	 * Clave del bundle para el mensaje a mostrar cuando se detecta que el registro esta corrupto
	 */
	private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
	/**
	 * Nombre de la tabla de detalles de simulacion usado en los mensajes
	 */
	private static final String _TABLE_NAME_SIM = "CenmanEmAcMtoSimDetail";
	
	/**
	 * @see Object#toString()
	 */
	public String toString()
	{
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * Every catch below ends in convertToCenBusinessRuleException with code -100 and a bundle key.
	 * The caller therefore only ever sees business-rule errors. MissingMandatoryFieldException is
	 * routed through treatXmlFormatException, which also rolls back the ExecuteObject.
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException
	{
		try 
		{
			executeBusinessImpl(object);
		}
		catch (InvalidRequest e) {
			e.printStackTrace();
			String KEY = _INVALID_XML_FORMAT;
			// Only the InvalidRequest message is formatted, with argument _INPUT (0). The other
			// XML-related errors use the bundle text as is.
			String MESSAGE = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
			
			Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, MESSAGE);
		}
		catch (InvalidResult e) {
			e.printStackTrace();
			String KEY = _INVALID_XML_FORMAT;
			String MESSAGE = object.getBundleValue(_INVALID_XML_FORMAT);
			Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, MESSAGE);
		}
		catch (InvalidValueFormatException e) {
			e.printStackTrace();
			String KEY = _INVALID_XML_FORMAT;
			String MESSAGE = object.getBundleValue(_INVALID_XML_FORMAT);
			Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, MESSAGE);
		}
		catch (SQLException e) {
			e.printStackTrace();
			String KEY = _CANT_MAKE_ACTION_IN_TABLE;
			// The two placeholders of the bundle message are filled with "Update" and
			// "CenmanEmAcMtoSimDetail", the action and table named to the user.
			String MESSAGE = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _UPDATE, _TABLE_NAME_SIM);
			Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE, MESSAGE);
		}
		catch (GcgcCorruptedRegisterException e) {
			e.printStackTrace();
			String KEY = _CORRUPTED_REGISTER;
			String MESSAGE = object.getBundleValue(_CORRUPTED_REGISTER);
			Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CORRUPTED_REGISTER, MESSAGE);
		}
		catch (MissingMandatoryFieldException e) {
			e.printStackTrace();
			treatXmlFormatException(e, object);
		}
	}


	/**
	 * @param object
	 * @throws SQLException
	 * @throws InvalidRequest
	 * @throws InvalidResult
	 * @throws GcgcCorruptedRegisterException
	 * @throws MissingMandatoryFieldException
	 * @throws InvalidValueFormatException
	 * @throws CenBusinessRuleException
	 */
	protected void executeBusinessImpl(ExecuteObject object) throws SQLException,
																	InvalidRequest,
		                                                            InvalidResult,
		                                                            GcgcCorruptedRegisterException,
		                                                            MissingMandatoryFieldException,
		                                                            InvalidValueFormatException,
		                                                            CenBusinessRuleException 
	{
		Request request = object.getRequest();
        Method method = null; 
        method = object.getRequest().getMethod();

		Connection conn = null;
        // The connection is taken before the try block. If getConnection itself fails, the finally
        // block never runs, so there is nothing to free.
        conn = Pool.getInstance().getConnection( _DB_PROFILE, getClass().getName() ); 

        CenmanEmAcMtoSimDetail pCenmanEmAcMtoSimDetail = null;
	    // The user id is turned into a string once and reused for every audit column written in
	    // this call.
	    String strUserId = "" + request.getUser().getId();
        String strClassName = getClass().getName();
	    
	    try
	    {
	        // With auto-commit off, every detail update, date shift and the header update are
	        // committed together by the single commit below, or not at all.
	        conn.setAutoCommit(false);
                    
                    ICenmanEmUpdateSimulationGanttResult.Global rGlobal         = null;
	        ICenmanEmUpdateSimulationGanttRequest modRequest            = null; 
	        ICenmanEmUpdateSimulationGanttResult result                 = new CenmanEmUpdateSimulationGanttResultDOMImpl();
	        ICenmanEmUpdateSimulationGanttRequest.Global global         = null;
                long                                                  lContador             = 0L;

                // The cast requires that the framework delivered the Gantt update request type for
                // this service.
                modRequest        = (ICenmanEmUpdateSimulationGanttRequest) request;
                // Mandatory fields are checked before any row is read or written.
                modRequest.validateMandatoryFields();
                
                global       = modRequest.getGlobal();
                // getNodeCount returns a long, and the int index is widened for the comparison. A
                // count of zero skips the loop and leaves pCenmanEmAcMtoSimDetail null.
                lContador = global.getNodeCount();
                rGlobal      = new ICenmanEmUpdateSimulationGanttResult.Global();
                
                ICenmanEmUpdateSimulationGanttResult.Global.Node nodo = null;
                
                for ( int i = 0; i < lContador; i++ )
                {
                    // Each node's detail is read, modified and updated before the next node is
                    // handled. An exception on any node leaves earlier updates uncommitted.
                    pCenmanEmAcMtoSimDetail = obtainParameterRequestModify( global.getNode( i ), strUserId, strClassName, conn );                    
                    pCenmanEmAcMtoSimDetail.update( conn );

                    nodo = new ICenmanEmUpdateSimulationGanttResult.Global.Node();
                    // The optimistic lock is read after update, so the client receives the row's
                    // current lock value to send back on its next edit.
                    nodo.setIdSimulationDetail( new Long( pCenmanEmAcMtoSimDetail.getIdSimulationDetail() ) );
                    nodo.setOptimistLock( new Long( pCenmanEmAcMtoSimDetail.getOptimistLock() ) );
                    
                    rGlobal.addNode( nodo );
                }
                
                //Si se tiene cabecera de simulacion
                if( pCenmanEmAcMtoSimDetail != null && !pCenmanEmAcMtoSimDetail.isNullIdSimulation() )
                {
                    CenmanEmAcMtoSimulation pSimulation = CenmanEmAcMtoSimulation.read( conn, pCenmanEmAcMtoSimDetail.getIdSimulation() );

                    // The header's state is set to the shared "simulation modified" code, together
                    // with update date, program and user.
                    pSimulation.setCodState( CenManShared.getStateSimulModified() );
                    pSimulation.setUpdateDateExtended( new java.sql.Date( new java.util.Date().getTime() ) );
                    pSimulation.setUpdateProgram( strClassName );
                    pSimulation.setUpdateUser( strUserId );
                    pSimulation.update( conn );
                }
                
                result.setGlobal( rGlobal );
                object.setBusinessObject( result );
                
                // This single commit covers all nodes and the header. The result is already stored
                // on the ExecuteObject before this point.
                conn.commit();
            }
            catch (SQLException sqle) 
            {
                Log.getInstance().error(sqle.toString());
                // The rollback discards partial work, and the exception is rethrown so
                // executeBusiness can map it to the table-update message.
                conn.rollback();
                throw sqle;
            } 
            finally 
            {
                // Runs on every exit path. After a successful commit nothing is pending, so only
                // work left by an exception is discarded, and then the connection goes back to the
                // pool.
                conn.rollback();
                Pool.getInstance().freeConnection( _DB_PROFILE, getClass().getName(), conn);
            }
        }
	   
	
	/**
	 * Builds the modified detail for one node without updating the detail itself. The caller does
	 * that. Related date rows, however, are updated here directly on the same connection. Null
	 * request values leave the stored values untouched, except the WO end date, which a null value
	 * clears.
	 */
	private static CenmanEmAcMtoSimDetail obtainParameterRequestModify( ICenmanEmUpdateSimulationGanttRequest.Global.Node node,
	                                                                    String                                      strUserId,
	                                                                    String                                      strClassName,
	                                                                    Connection                                  conn )
        throws InvalidRequest, 
               SQLException, 
               CenBusinessRuleException, GcgcCorruptedRegisterException
    {      
        // Set when the PM reference-value branch has already shifted the dependent dates. The
        // generation-date branch checks it, so the same rows are not shifted twice for one node.
        boolean booDatesMoved = false;
		CenmanEmAcMtoSimDetail pCenmanEmSimDetail = null;
        CenmanEmAcMtoSimDetDates pSimDetDates = null;
        
        pCenmanEmSimDetail = CenmanEmAcMtoSimDetail.read( conn, node.getIdSimulationDetail() );
        // The client's optimistic-lock value is placed on the freshly read row before any change.
        // setUpdated(true) marks the row as modified.
        pCenmanEmSimDetail.setOptimistLock( node.getOptimistLock() );
        pCenmanEmSimDetail.setUpdated( true );
        
        Date datReferenceDate = null;
        Date datGenerationDate = null;
        Date datEndDate = null;
        Double dblReferenceValue = null;
        List vSimDetDates = null;
        // Stays 0 when the request gives no days moved. Every date-shifting block below is then
        // skipped.
        int intDaysMoved = 0;
        
        // One Calendar is reused for every shift. setTime resets it from each row's own date, so
        // no offset carries over between rows.
        Calendar calendar = Calendar.getInstance();
        
        if( node.getReferenceDate() != null )
            datReferenceDate = new Date( node.getReferenceDate().getTime() );
            
        if( node.getGenerationDate() != null )
            datGenerationDate = new Date( node.getGenerationDate().getTime() );
        
        if( node.getEndDate() != null )
            datEndDate = new Date( node.getEndDate().getTime() );
            
        if( node.getReferenceValue() != null )
            dblReferenceValue = node.getReferenceValue();
        
        if( node.getDaysMoved() != null )
            intDaysMoved = node.getDaysMoved().intValue();
        
        if( pCenmanEmSimDetail.getType().equals( _TYPE_PM ) )
        {
            //CASO: Se modifico la fecha de referencia
            if( datReferenceDate != null && !datReferenceDate.equals( pCenmanEmSimDetail.getReferenceDate() ) )
                pCenmanEmSimDetail.setReferenceDate( datReferenceDate );
            
            //CASO: Se modifico el Horometro
            if( dblReferenceValue != null && dblReferenceValue.doubleValue() != pCenmanEmSimDetail.getReferenceValue() )
            {
                pCenmanEmSimDetail.setReferenceValue( dblReferenceValue );
                
                //Modificar las fechas futuras si se indica el numero de dias modificado
                if( intDaysMoved != 0 )
                {
                    // Fetches every date row of this detail, using a filter built from the detail
                    // id and no ordering. All returned rows are shifted by the same number of
                    // days.
                    vSimDetDates = CenmanEmAcMtoSimDetDates.search( conn, "id_simulation_detail=" + pCenmanEmSimDetail.getIdSimulationDetail(), null );
                    if( vSimDetDates.size() > 0 )
                    {
                        booDatesMoved = true;
                        for( int j=0, TAM=vSimDetDates.size(); j<TAM; j++ )
                        {
                            pSimDetDates = (CenmanEmAcMtoSimDetDates)vSimDetDates.get( j );
                            
                            calendar.setTime( pSimDetDates.getGenerationDate() );
                            // Adding to DAY_OF_MONTH rolls over month and year. For example, with
                            // intDaysMoved = 5 a generation date of January 29 becomes February 3,
                            // and with -3 the 10th becomes the 7th.
                            calendar.add( Calendar.DAY_OF_MONTH, intDaysMoved );
                            
                            pSimDetDates.setGenerationDate( new Date( calendar.getTime().getTime() ) );
                            pSimDetDates.setUpdateDateExtended( new java.sql.Date( new java.util.Date().getTime() ) );
                            pSimDetDates.setUpdateUser( strUserId );
                            pSimDetDates.setUpdateProgram( strClassName );
                            // Each date row is updated immediately inside the open transaction,
                            // with its own audit date, user and program.
                            pSimDetDates.update( conn );
                        }
                    }
                }
            }
            
            //CASO: Se modifico la fecha de generacion
            if( datGenerationDate != null && !datGenerationDate.equals( pCenmanEmSimDetail.getNextGenerationDate() ) )
            {
                pCenmanEmSimDetail.setNextGenerationDate( datGenerationDate );

                //Modificar las fechas futuras si se indica el numero de dias modificado
                if( intDaysMoved != 0 )
                {
                    vSimDetDates = CenmanEmAcMtoSimDetDates.search( conn, "id_simulation_detail=" + pCenmanEmSimDetail.getIdSimulationDetail(), null );
                    
                    //Se comprueba que no se hayan modificado ya las fechas siguientes
                    if( vSimDetDates.size() > 0 && !booDatesMoved )
                    {
                        for( int j=0, TAM=vSimDetDates.size(); j<TAM; j++ )
                        {
                            pSimDetDates = (CenmanEmAcMtoSimDetDates)vSimDetDates.get( j );
                            
                            calendar.setTime( pSimDetDates.getGenerationDate() );
                            calendar.add( Calendar.DAY_OF_MONTH, intDaysMoved );
                            
                            pSimDetDates.setGenerationDate( new Date( calendar.getTime().getTime() ) );
                            pSimDetDates.setUpdateDateExtended( new java.sql.Date( new java.util.Date().getTime() ) );
                            pSimDetDates.setUpdateUser( strUserId );
                            pSimDetDates.setUpdateProgram( strClassName );
                            pSimDetDates.update( conn );
                        }
                    }
                }
            }
        }
        else if( pCenmanEmSimDetail.getType().equals( _TYPE_WO ) )
        {
            //CASO: Se modifico la fecha de generacion
            if( datGenerationDate != null )
            {
                //Cambiar estado si fuera solicitada
                if( pCenmanEmSimDetail.getCodState().equals( CenManShared.getManOtEstadoSolic() ) )
                    pCenmanEmSimDetail.setCodState( CenManShared.getManOtEstadoPlanif() );
                
                pCenmanEmSimDetail.setNextGenerationDate( datGenerationDate );
                pCenmanEmSimDetail.setReferenceDate( datGenerationDate );
                // The interval takes the days moved, which is 0 when the request gave none.
                pCenmanEmSimDetail.setInterval( intDaysMoved );
                
                //Modificar las fechas futuras si se indica el numero de dias modificado
                if( intDaysMoved != 0 )
                {
                    // This branch does not check booDatesMoved. That flag is only ever set in the
                    // PM branch, so it is always false here.
                    vSimDetDates = CenmanEmAcMtoSimDetDates.search( conn, "id_simulation_detail=" + pCenmanEmSimDetail.getIdSimulationDetail(), null );
                    
                    if( vSimDetDates.size() > 0 )
                    {
                        for( int j=0, TAM=vSimDetDates.size(); j<TAM; j++ )
                        {
                            pSimDetDates = (CenmanEmAcMtoSimDetDates)vSimDetDates.get( j );
                            
                            calendar.setTime( pSimDetDates.getGenerationDate() );
                            calendar.add( Calendar.DAY_OF_MONTH, intDaysMoved );
                            
                            pSimDetDates.setGenerationDate( new Date( calendar.getTime().getTime() ) );
                            pSimDetDates.setUpdateDateExtended( new java.sql.Date( new java.util.Date().getTime() ) );
                            pSimDetDates.setUpdateUser( strUserId );
                            pSimDetDates.setUpdateProgram( strClassName );
                            pSimDetDates.update( conn );
                        }
                    }
                }
            }
            
            //CASO: Se modifico la fecha final
            if( datEndDate != null )
            {
                if( !datEndDate.equals( pCenmanEmSimDetail.getEndDate() ) )
                {
                    pCenmanEmSimDetail.setEndDate( datEndDate );
                }
            }
             else
                pCenmanEmSimDetail.setNullEndDate();
        }
		
        // Audit fields are set for every detail, including types other than PM and WO. They are
        // persisted when the caller calls update.
        pCenmanEmSimDetail.setUpdateDateExtended( new java.sql.Date( new java.util.Date().getTime() ) );
        pCenmanEmSimDetail.setUpdateUser( strUserId );
        pCenmanEmSimDetail.setUpdateProgram( strClassName );
        
		return pCenmanEmSimDetail;
	}
    
    
    private static ICenmanEmUpdateSimulationGanttResult.Global returnResultModify( CenmanEmAcMtoSimDetail pCenmanEmModifySimDetail )
    	throws InvalidResult
    {
        ICenmanEmUpdateSimulationGanttResult.Global rGlobal     = null;
        
        rGlobal = new ICenmanEmUpdateSimulationGanttResult.Global();
        
        return rGlobal;
    }
	
	/**
	 * The ExecuteObject's work is rolled back before the exception is converted into a
	 * CenBusinessRuleException with the invalid-XML message.
	 */
	private static void treatXmlFormatException( Exception e, ExecuteObject object ) throws CenBusinessRuleException
	{
	    String KEY_ERR = _INVALID_XML_FORMAT;
        String MESSAGE = object.getBundleValue( _INVALID_XML_FORMAT ); 
        object.rollback(); 
        Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, MESSAGE);
	}


    /**
     * Returns the result that executeBusinessImpl stored with setBusinessObject, cast back to the
     * Gantt result interface.
     */
    protected Result getResult(ExecuteObject object)
    {

        ICenmanEmUpdateSimulationGanttResult result = (ICenmanEmUpdateSimulationGanttResult) object.getBusinessObject();
        return result;
    }
}
