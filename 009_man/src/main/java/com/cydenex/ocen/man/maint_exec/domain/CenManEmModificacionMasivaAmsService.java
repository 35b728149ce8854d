/*
 * Applies a batch of edits to maintenance actions within one transaction. executeBusinessImpl
 * turns off auto-commit and validates the request. For each requested action it calls
 * actualizarAccion to update the action and its period, counter and document rows, then
 * actualizarAmsRelacionadas to copy period and counter settings onto other actions sharing its
 * action code, then addResultModify to report the id and lock value. Both update methods share the
 * processed-id hashtable, which is reset at the start of every run, so no related action is
 * written twice. executeBusiness wraps the run and turns each checked failure into a business-rule
 * exception with code -100 and a bundle message.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoDocInt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGenContador;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGenPeriod;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAccionMantenimiento;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmAmMassiveModificationResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmAmMassiveModificationRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmAmMassiveModificationResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;

public class CenManEmModificacionMasivaAmsService extends CenManStandardService
{
	/**
	 * Ids, as strings, of actions already written during the current run. Only the presence of a
	 * key matters; the stored value is always "1".
	 */
	private Hashtable _htAmsProcesadas = null;
	private final static String _INVALID_XML_FORMAT = "InvalidXMLFormat";
	private final static String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
	private final static int _INPUT = 0;
	private final static int _ERROR_BUSSINES_CODE = -100;
	private final static String _UPDATE = "Update";
	private final static String _CORRUPTED_REGISTER = "CorruptedRegister";
	/**
	 * Used only as an argument of the SQL failure message, together with _UPDATE.
	 */
	private final static String _TABLE_NAME = "CenmanEmAcccionMantenimiento";
	/**
	* 
	* Devuelve una representacion en cadena del objeto
	* 
	*/
	@Override
	public String toString()
	{
		return ObjectAnalyzer.toString( this, false, true );
	}

	/**
	 * Maps each failure type from executeBusinessImpl to a bundle key. For request-side format
	 * errors the message is formatted with _INPUT (0) as its argument.
	 */
	protected void executeBusiness( ExecuteObject object ) throws CenBusinessRuleException
	{
		try
		{
			executeBusinessImpl( object );
		}
		catch( InvalidRequest e )
		{
			e.printStackTrace();
			String KEY = _INVALID_XML_FORMAT;
			String MESSAGE = String_helper.format( object.getBundleValue( _INVALID_XML_FORMAT ), new Integer( _INPUT ) );
			Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, KEY, MESSAGE );
		}
		catch( InvalidResult e )
		{
			e.printStackTrace();
			String KEY = _INVALID_XML_FORMAT;
			String MESSAGE = object.getBundleValue( _INVALID_XML_FORMAT );
			Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, KEY, MESSAGE );
		}
		catch( GcgcCorruptedRegisterException e )
		{
			e.printStackTrace();
			String KEY = _CORRUPTED_REGISTER;
			String MESSAGE = object.getBundleValue( _CORRUPTED_REGISTER );
			Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, KEY, MESSAGE );
		}
		catch( MissingMandatoryFieldException e )
		{
			e.printStackTrace();
			// Missing mandatory fields go through treatXmlFormatException, which also rolls back
			// through the ExecuteObject before converting.
			treatXmlFormatException( e, object );
		}
		catch( InvalidValueFormatException exc )
		{
			exc.printStackTrace();
			Log.getInstance().error( exc.toString() );
			String KEY = _INVALID_XML_FORMAT;
			String MESSAGE = String_helper.format( object.getBundleValue( _INVALID_XML_FORMAT ), new Integer( _INPUT ) );
			throw Exception_helper.convertToCenBusinessRuleException( exc, _ERROR_BUSSINES_CODE, KEY, MESSAGE );
		}
	}

	protected void executeBusinessImpl( ExecuteObject object ) throws InvalidRequest, InvalidResult, GcgcCorruptedRegisterException, MissingMandatoryFieldException, InvalidValueFormatException, CenBusinessRuleException
	{
		// Recreated on every run so that ids marked by an earlier request do not suppress updates
		// in this one.
		_htAmsProcesadas = new Hashtable();
		Request request = object.getRequest();
		Connection conn = object.getConnection();
		try
		{
			// With auto-commit off, every action, related-action and document-link write becomes
			// durable together at the commit below, or not at all.
			conn.setAutoCommit( false );
			// INICIALIZAR LOS OBJ
			ICenManEmAmMassiveModificationRequest modRequest = null;
			ICenManEmAmMassiveModificationResult.ListaAcciones rGlobal = null;
			ICenManEmAmMassiveModificationRequest.ListaAcciones rqAcciones = null;
			ICenManEmAmMassiveModificationRequest.ListaAcciones.Accion rqAccion = null;
			ICenManEmAmMassiveModificationResult result = new CenManEmAmMassiveModificationResultDOMImpl();
			CenmanEmAccionMantenimiento pAm = null;
			// FIN INICIALIZAR LOS OBJ
			rGlobal = new ICenManEmAmMassiveModificationResult.ListaAcciones();
			// The cast requires the incoming request to implement the massive-modification
			// interface; any other request type fails here with a ClassCastException.
			modRequest = (ICenManEmAmMassiveModificationRequest) request;
			// Validation runs before any row is touched, so a missing field raises
			// MissingMandatoryFieldException with nothing written.
			modRequest.validateMandatoryFields();
			rqAcciones = modRequest.getListaAcciones();
			// Entries are handled in request order. Each entry's own update runs before its
			// related pass, so its id is already marked when related actions are searched.
			for( int i = 0; i < rqAcciones.getAccionCount(); i++ )
			{
				rqAccion = rqAcciones.getAccion( i );
				pAm = actualizarAccion( rqAccion, object );
				actualizarAmsRelacionadas( rqAccion, object );
				addResultModify( pAm, rGlobal );
			}
			result.setListaAcciones( rGlobal );
			object.setBusinessObject( result );
			conn.commit();
		}
		catch( SQLException e )
		{
			e.printStackTrace();
			String KEY = _CANT_MAKE_ACTION_IN_TABLE;
			// The message is filled with "Update" and the table-name constant.
			String MESSAGE = String_helper.format( object.getBundleValue( _CANT_MAKE_ACTION_IN_TABLE ), _UPDATE, _TABLE_NAME );
			Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, KEY, MESSAGE );
		}
		finally
		{
			try
			{
				// Runs on every exit. After a successful commit nothing is pending, so this only
				// discards writes from a run that stopped before committing.
				conn.rollback();
			}
			catch( SQLException e )
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Reads the action by id and stamps the audit fields, then applies only the request fields
	 * that are non-null. Period and counter rows are changed only when one already exists, and the
	 * first search match is used. The action row itself is saved last.
	 */
	private CenmanEmAccionMantenimiento actualizarAccion( ICenManEmAmMassiveModificationRequest.ListaAcciones.Accion rqAccion, ExecuteObject object ) throws InvalidRequest, SQLException,
																																								   CenBusinessRuleException, GcgcCorruptedRegisterException
	{
		CenmanEmAccionMantenimiento pAm = null;
		CenmanEmAcMtoGenPeriod pGenPer = null;
		CenmanEmAcMtoGenContador pGenCont = null;
		pAm = CenmanEmAccionMantenimiento.read( object.getConnection(), rqAccion.getIdAccionMto() );
		Log.getInstance().info( "AM = " + pAm.getIdAccionMto() + " OL=" + pAm.getOptimistLock() );
		// Replaces the lock value just read with the one the client sent, so the update below
		// carries the version the client saw.
		pAm.setOptimistLock( rqAccion.getOptimistLock() );
		pAm.setUpdateDateExtended( new Date( System.currentTimeMillis() ) );
		pAm.setUpdateProgram( this.getClass().getName() );
		pAm.setUpdateUser( String.valueOf( object.getRequest().getUser().getId() ) );
		// Marked before actualizarAmsRelacionadas runs, so the related pass never rewrites this
		// action.
		_htAmsProcesadas.put( rqAccion.getIdAccionMto().toString(), "1" );
		// Presence of the next generation date selects the period update, but the reference date
		// is read unconditionally inside.
		if( rqAccion.getFechaProxGen() != null )
		{
			List vGenPer = CenmanEmAcMtoGenPeriod.search( object.getConnection(), "id_accion_mto = " + pAm.getIdAccionMto(), "" );
			if( vGenPer != null && vGenPer.size() > 0 )
			{
				pGenPer = (CenmanEmAcMtoGenPeriod) vGenPer.get( 0 );
				pGenPer.setFecReferencia( new Date( rqAccion.getFechaReferencia().getTime() ) );
				pGenPer.setCanPeriodo( rqAccion.getValorFrecuencia() );
				pGenPer.setUndPeriodo( rqAccion.getTipoFrecuencia() );
				pGenPer.setFecProxGen( new Date( rqAccion.getFechaProxGen().getTime() ) );
				Calendar cal = Calendar.getInstance();
				cal.setTime( rqAccion.getFechaProxGen() );
				// Shifts the stored date forward by the action's advance days. For example, a next
				// date of 10 March with 5 advance days stores 15 March, replacing the value set
				// just above.
				cal.add( Calendar.DAY_OF_YEAR, new Long( pAm.getDiasAdelanto() ).intValue() );
				pGenPer.setFecProxGen( new Date( cal.getTime().getTime() ) );
				pGenPer.setUpdateDateExtended( new Date( System.currentTimeMillis() ) );
				pGenPer.setUpdateProgram( this.getClass().getName() );
				pGenPer.setUpdateUser( String.valueOf( object.getRequest().getUser().getId() ) );
				pGenPer.update( object.getConnection() );
				// The action keeps the unshifted date, while the period row holds the shifted one.
				pAm.setFecProximaGen( new Date( rqAccion.getFechaProxGen().getTime() ) );
			}
		}
		if( rqAccion.getValorProxGen() != null )
		{
			List vGenCont = CenmanEmAcMtoGenContador.search( object.getConnection(), "id_accion_mto = " + pAm.getIdAccionMto(), "" );
			if( vGenCont != null && vGenCont.size() > 0 )
			{
				pGenCont = (CenmanEmAcMtoGenContador) vGenCont.get( 0 );
				pGenCont.setValReferencia( rqAccion.getValorReferencia() );
				pGenCont.setValIntervalo( rqAccion.getIntervalo() );
				// When no daily meter is sent, the counter keeps its current daily increase.
				if( rqAccion.getDailyMeter() != null )
				{
					pGenCont.setDailyMeterIncrease( rqAccion.getDailyMeter() );
				}
				pGenCont.setValProxGen( rqAccion.getValorProxGen() );
				pGenCont.setUpdateDateExtended( new Date( System.currentTimeMillis() ) );
				pGenCont.setUpdateProgram( this.getClass().getName() );
				pGenCont.setUpdateUser( String.valueOf( object.getRequest().getUser().getId() ) );
				pGenCont.update( object.getConnection() );
			}
		}
		// Sets the action's next date even when no period row exists for it.
		if( rqAccion.getFechaProxGen() != null )
		{
			pAm.setFecProximaGen( new Date( rqAccion.getFechaProxGen().getTime() ) );
		}
		if( rqAccion.getDesServEjec() != null )
		{
			pAm.setCodServEjec( rqAccion.getDesServEjec() );
		}
		if( rqAccion.getIdResponsable() != null )
		{
			pAm.setIdResponsable( rqAccion.getIdResponsable() );
		}
		if( rqAccion.getCodGrupoTec() != null )
		{
			pAm.setCodGrupoTec( rqAccion.getCodGrupoTec() );
		}
		// Se actualiza o se crea el docInt si existe el idJob
		if( rqAccion.getIdJobProcedure() != null )
		{
			if( rqAccion.getIdAmDocInt() != null )
			{
				CenmanEmAcMtoDocInt docInt = CenmanEmAcMtoDocInt.read( object.getConnection(), rqAccion.getIdAmDocInt() );
				if( docInt != null )
				{
					docInt.setUpdateUser( String.valueOf( object.getRequest().getUser().getId() ) );
					docInt.setUpdateProgram( this.getClass().getName() );
					docInt.setUpdateDateExtended( new Date( System.currentTimeMillis() ) );
					docInt.setIdDocumento( rqAccion.getIdJobProcedure() );
					docInt.update( object.getConnection() );
				}
			}
			else
			{
				CenmanEmAcMtoDocInt docInt = new CenmanEmAcMtoDocInt();
				docInt.newId( object.getConnection() );
				docInt.setUpdateUser( String.valueOf( object.getRequest().getUser().getId() ) );
				docInt.setUpdateProgram( this.getClass().getName() );
				docInt.setUpdateDateExtended( new Date( System.currentTimeMillis() ) );
				docInt.setCreateDateExtended( new Date( System.currentTimeMillis() ) );
				docInt.setIdAccionMto( pAm.getIdAccionMto() );
				docInt.setIdDocumento( rqAccion.getIdJobProcedure() );
				docInt.insert( object.getConnection() );
			}
		}
		// Saved after all dependent rows, so the audit stamps and lock value set earlier go out in
		// one update.
		pAm.update( object.getConnection() );
		return pAm;
	}

	/**
	 * Finds the other actions with the same action code but a different task number. It copies the
	 * request's period settings to those flagged as periodic, and its counter settings to those
	 * flagged as counter-based.
	 */
	private void actualizarAmsRelacionadas( ICenManEmAmMassiveModificationRequest.ListaAcciones.Accion rqAccion, ExecuteObject object ) throws SQLException, CenBusinessRuleException,
																																			 InvalidRequest, GcgcCorruptedRegisterException
	{
		CenmanEmAcMtoGenPeriod pGenPer = null;
		CenmanEmAcMtoGenContador pGenCont = null;
		CenmanEmAccionMantenimiento pAmAsoc = null;
		CenmanEmAccionMantenimiento pAm = null;
		// Re-read after actualizarAccion saved it, so the code and task number come from the
		// stored row.
		pAm = CenmanEmAccionMantenimiento.read( object.getConnection(), rqAccion.getIdAccionMto() );
		// Se escapan las comillas simples del codigo antes de armar el filtro
		List lstAsociadas = CenmanEmAccionMantenimiento.search( object.getConnection(), "COD_ACCION_MTO = '" + String.valueOf( pAm.getCodAccionMto() ).replace( "'", "''" ) + "' AND NUM_TAREA <> " + pAm.getNumTarea(), null );
		if( lstAsociadas != null )
		{
			for( int i = 0; i < lstAsociadas.size(); i++ )
			{
				pAmAsoc = (CenmanEmAccionMantenimiento) lstAsociadas.get( i );
				Log.getInstance().info( "AM ASOC= " + pAmAsoc.getIdAccionMto() );
				// Skips actions already written in this run, including ones handled as related to
				// an earlier entry. When two entries share a code, the second entry's related pass
				// leaves the first one untouched.
				if( !_htAmsProcesadas.containsKey( "" + pAmAsoc.getIdAccionMto() ) )
				{
					Log.getInstance().info( "PROCESANDO AM ASOC= " + pAmAsoc.getIdAccionMto() );
					// Marked before writing, so later entries of the batch do not process it
					// again.
					_htAmsProcesadas.put( "" + pAmAsoc.getIdAccionMto(), "1" );
					if( pAmAsoc.getFlgGenPeriod() )
					{
						List lstAmPeriod = CenmanEmAcMtoGenPeriod.search( object.getConnection(), "ID_ACCION_MTO = " + pAmAsoc.getIdAccionMto(), "" );
						if( lstAmPeriod != null && lstAmPeriod.size() > 0 )
						{
							pGenPer = (CenmanEmAcMtoGenPeriod) lstAmPeriod.get( 0 );
							pGenPer.setFecReferencia( new Date( rqAccion.getFechaReferencia().getTime() ) );
							pGenPer.setCanPeriodo( rqAccion.getValorFrecuencia() );
							pGenPer.setUndPeriodo( rqAccion.getTipoFrecuencia() );
							// Here the request date is stored as given, with no advance-day shift.
							pGenPer.setFecProxGen( new Date( rqAccion.getFechaProxGen().getTime() ) );
							pGenPer.setUpdateDateExtended( new Date( System.currentTimeMillis() ) );
							pGenPer.setUpdateProgram( this.getClass().getName() );
							pGenPer.setUpdateUser( String.valueOf( object.getRequest().getUser().getId() ) );
							pGenPer.update( object.getConnection() );
							pAmAsoc.setUpdateDateExtended( new Date( System.currentTimeMillis() ) );
							pAmAsoc.setUpdateProgram( this.getClass().getName() );
							pAmAsoc.setUpdateUser( String.valueOf( object.getRequest().getUser().getId() ) );
							pAmAsoc.setFecProximaGen( new Date( rqAccion.getFechaProxGen().getTime() ) );
							pAmAsoc.update( object.getConnection() );
						}
					}
					// Counter settings are copied only when the request carries a next counter
					// value, whereas the period copy depends only on the flag.
					if( pAmAsoc.getFlgGenContad() && rqAccion.getValorProxGen() != null )
					{
						List lstAmContad = CenmanEmAcMtoGenContador.search( object.getConnection(), "ID_ACCION_MTO = " + pAmAsoc.getIdAccionMto(), "" );
						if( lstAmContad != null && lstAmContad.size() > 0 )
						{
							pGenCont = (CenmanEmAcMtoGenContador) lstAmContad.get( 0 );
							pGenCont.setValReferencia( rqAccion.getValorReferencia() );
							pGenCont.setValIntervalo( rqAccion.getIntervalo() );
							if( rqAccion.getDailyMeter() != null )
							{
								pGenCont.setDailyMeterIncrease( rqAccion.getDailyMeter() );
							}
							pGenCont.setValProxGen( rqAccion.getValorProxGen() );
							pGenCont.setUpdateDateExtended( new Date( System.currentTimeMillis() ) );
							pGenCont.setUpdateProgram( this.getClass().getName() );
							pGenCont.setUpdateUser( String.valueOf( object.getRequest().getUser().getId() ) );
							pGenCont.update( object.getConnection() );
						}
					}
				}
			}
		}
	}

	/**
	 * Builds one result entry from the id and lock value that pAm holds after its update.
	 */
	private void addResultModify( CenmanEmAccionMantenimiento pAm, ICenManEmAmMassiveModificationResult.ListaAcciones rNode ) throws InvalidResult
	{
		ICenManEmAmMassiveModificationResult.ListaAcciones.Accion rsAccion = new ICenManEmAmMassiveModificationResult.ListaAcciones.Accion();
		rsAccion.setIdAccionMto( new Long( pAm.getIdAccionMto() ) );
		rsAccion.setOptimistLock( new Long( pAm.getOptimistLock() ) );
		rNode.addAccion( rsAccion );
	}

	/**
	* Permite determinar el mensaje de error asociado a un problema al validar
	* los datos de un nodo del xml del input debido a una excepción del tipo
	* MissingMandatoryFieldException
	* 
	* @param e -
	* Captura excepcion producida por tener un campo nulo
	* @param object -
	* Representa al objeto en ejecucion
	* @throws CenBusinessRuleException
	*/
	private static void treatXmlFormatException( Exception e, ExecuteObject object ) throws CenBusinessRuleException
	{
		String KEY_ERR = _INVALID_XML_FORMAT;
		String MESSAGE = object.getBundleValue( _INVALID_XML_FORMAT );
		// Rolls back through the ExecuteObject before converting, so partial writes of the run are
		// discarded.
		object.rollback();
		Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, KEY_ERR, MESSAGE );
	}

	/**
	 * Returns the result that executeBusinessImpl stored on the ExecuteObject, cast to the
	 * massive-modification result type.
	 */
	protected Result getResult( ExecuteObject object )
	{
		ICenManEmAmMassiveModificationResult result = (ICenManEmAmMassiveModificationResult) object.getBusinessObject();
		return ( result );
	}
}
