package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.alarms.persistence.CenmamAlarms;
import com.cydenex.ocen.mam.measures.persistence.CenmamActiveEntry;
import com.cydenex.ocen.mam.measures.persistence.CenmamConfigRecalculation;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasures;
import com.cydenex.ocen.mam.measures.servlets.CenMamUpdateStateElementsResultDOMImpl;
import com.cydenex.ocen.mam.measures.servlets.ICenMamUpdateStateElementsRequest;
import com.cydenex.ocen.mam.measures.servlets.ICenMamUpdateStateElementsResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Classname:		 		CenMamActiveElementsService
 * Description : 		Servicios para Activar/Desactivar elementos (Medidas/Configuraciones de Formulaciones/Alarmas) 
 */
public class CenMamActiveElementsService extends CenMamStandardService
{

	//*************************************************************************/
	// Java methods
	//*************************************************************************/
	/**
	* Returns a string representation of the object
	*	@return Object data in a string
	*/ 
	public String toString()
	{
		return ObjectAnalyzer.toString( this, false, true );
	}
	
	//*************************************************************************/
	// Constant declarations
	//*************************************************************************/
	private static final String _UPDATE_PROGRAM = "com.cydenex.ocen.mam.measures.domain.CenMamUpdateStateElementsService";

	private static final String _ERROR_XML = "InvalidRequestXMLFormat";

	/**
	*	Position in the request to know who is responsable to repair the error, the server or the client
	*/	
	private static final int _INPUT								= 0;

	/**
	* Error code to send to client in case of a business error
	*/
	private static final int _ERROR_BUSSINES_CODE				= -100;

	/**
	* Cannot make the action table error.<br>
	*/
	private static final String _CANT_MAKE_ACTION_IN_TABLE		= "CantMakeTheActionInTable";

	/**
	 * Generic Operation
	 */
	 private static final String _OPERATION		= "";

	/**
	* Table name Alarms
	*/
	private static final String _TABLE_NAME_ALA	= "CenmamAlarms";

	/**
	* Table name Measures
	*/
	private static final String _TABLE_NAME_MEA	= "CenmamMeasures";

	/**
	* Table name Active Entry
	*/
	private static final String _TABLE_NAME_ACT	= "CenmamActiveEntry";

	/**
	 * Error corrupted register GCGC
	 */
	 private static final String _CORRUPTED_REGISTER = "CorruptedRegister";


	/**
	* Executes the business logic on the database
	* @param	object			Object to be persisted or modified
	* @throws CenBusinessRule	Error in connection with the Database
	*/

	protected void executeBusiness( ExecuteObject object ) throws CenBusinessRuleException
	{
		executeBusinessImpl( object );
	}
	
	/**
	 * Handles every element of the request in list order on the one session connection, then
	 * commits once and stores the response for getResult.
	 */
	private void executeBusinessImpl( ExecuteObject object ) throws CenBusinessRuleException
	{
		try{
		

		
		/*
		Obtenemos el objeto request
		*/
		int int_result=1;
				
		ICenMamUpdateStateElementsRequest REQUEST = (ICenMamUpdateStateElementsRequest)(ICenMamUpdateStateElementsRequest)object.getRequest(); 
		
		ICenMamUpdateStateElementsRequest.CenMamElementList rqElementList = REQUEST.getCenMamElementList();

		
		//Extraemos el numero de Elementos
		int  n_elements= rqElementList.getCenMamElementCount();
	
							
		// Each call overwrites int_result, so the response carries only the last element's
		// outcome. With an empty list the loop does not run and the response carries 1.
		for ( int i = 0; i < n_elements; i++ )
		{
								
			//obtenemos Elementos
			ICenMamUpdateStateElementsRequest.CenMamElementList.CenMamElement rqElement = rqElementList.getCenMamElement( i );
									
			//Accion de activar Elementos
			int_result = activeElement( rqElement , object );
			
		}
		
		ICenMamUpdateStateElementsResult
		result = (ICenMamUpdateStateElementsResult)new
		CenMamUpdateStateElementsResultDOMImpl();
		
		ICenMamUpdateStateElementsResult.CenMamElement
		rsElement = new ICenMamUpdateStateElementsResult.CenMamElement();
		
								
		// Holds 0 when the last element was activated and 1 when its active entry was removed
		// instead.
		rsElement.setResult( new Long( int_result ) );
										
		//Agregamos datos al Resultado						
		result.setCenMamElement( rsElement );
		
		// Reached only after every element has been handled. An exception from any element leaves
		// this method before the commit, and before the response object is stored.
		object.commit();
		
		object.setBusinessObject( result );
		
		}
		catch( InvalidRequest e )
		{
			String KEY = _ERROR_XML;
			// Only the request-format message is given an argument, _INPUT (0). The result-format
			// message is used as read from the bundle.
			String MESSAGE = String_helper.format(object.getBundleValue(_ERROR_XML) ,new Integer(_INPUT));
			throw Exception_helper.
			convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, KEY, MESSAGE );
		}
		catch( InvalidResult e )
		{
			String KEY = _ERROR_XML;
			String MESSAGE = object.getBundleValue(_ERROR_XML);
			throw Exception_helper.
			convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, KEY, MESSAGE );
		}
		catch( GcgcCorruptedRegisterException e )
		{
			String KEY = _CORRUPTED_REGISTER;
			String MESSAGE = object.getBundleValue(_CORRUPTED_REGISTER);
			throw Exception_helper.
			convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, KEY, MESSAGE );
		}
		
		
	}

	/**
	* Set In Active Element With Quality Code
	* @param	rqElement		Elements to be active
	* @param 	object			Session Object
	* @return	int					0 when the element was activated, 1 otherwise
	* @throws CenBusinessRule	Error in connection with the Database
	*/
	protected int activeElement( ICenMamUpdateStateElementsRequest.CenMamElementList.CenMamElement
			rqElement, ExecuteObject object )
			throws CenBusinessRuleException, InvalidRequest, GcgcCorruptedRegisterException
	{
		
		int int_return=1;
	
		// An existing active entry takes priority over activation. An element that has an entry
		// gets only its entry deleted, and its ACTIVE flag is not touched here. Any other element
		// is activated.
		if(verifyIfExistInActiveEntry(rqElement, object))
		{
			//Desactivar elemento de Activate Entry
			deleteElementActiveEntry( rqElement , object );
			
		}
		else if( rqElement.getIdMeasure() != null )
		{
			//activar Medida
			int_return = activeMeasure( rqElement , object );
		}
		else if (rqElement.getIdAlarm() != null)
		{
			//activar Alarma
			int_return = activeAlarm( rqElement , object );
		}
		
		else
		{
			
			// Reached when neither a measure nor an alarm id is set. getIdConfRecalc() must then
			// be non-null, or the call inside throws NullPointerException.
			int_return = activeMeasureRecalc(rqElement, object);
		}

		// In the delete branch int_return stays 1, whatever deleteElementActiveEntry returns.
		return int_return;
	}



	/**
	* Remove Element from ActiveEntry
	* @param	rqElement		Elements to be active
	* @param 	object			Session Object
	* @return int					0 OK<br>
	*							
	*/
	protected int deleteElementActiveEntry(ICenMamUpdateStateElementsRequest.CenMamElementList.CenMamElement rqElement,ExecuteObject object)
			throws CenBusinessRuleException, InvalidRequest, GcgcCorruptedRegisterException
	{
		
		Connection      conn     	= object.getConnection();

		int 			int_result		= 1;
		
		CenmamActiveEntry pActiveEntry = null;

		StringBuffer sb_SQL=new StringBuffer();
		String strSQL=null;
		
		List listActiveEntry= new ArrayList();

		try
		{
			// The filter is built from a long value, so only a signed number follows the column
			// name, for example "ID_MEASURE = 15".
			if(rqElement.getIdMeasure() != null)
			{
				long idMeasure = rqElement.getIdMeasure().longValue();
				sb_SQL.append("ID_MEASURE = "+idMeasure);
				strSQL= sb_SQL.toString();
			}
			else if (rqElement.getIdAlarm() != null)
			{
				long idAlarm = rqElement.getIdAlarm().longValue();
				sb_SQL.append("ID_ALARM = "+idAlarm);
				strSQL= sb_SQL.toString();
			}
			else
			{
				long idMeasureRecalc = rqElement.getIdConfRecalc().longValue();
				sb_SQL.append("ID_CONFIG_RECALC = "+idMeasureRecalc);
				strSQL= sb_SQL.toString();
			}
			
			listActiveEntry = CenmamActiveEntry.search( conn, strSQL, "" );

			// Only the first match is deleted. Any further entries with the same id stay in the
			// table.
			if(listActiveEntry.size()>0)
			{
				pActiveEntry = (CenmamActiveEntry)listActiveEntry.get(0);

				pActiveEntry.setOptimistLock( pActiveEntry.getOptimistLock() );

				pActiveEntry.delete( conn );

				int_result=0;
			}
			else
			{
				int_result=1;
			}

		}
		catch (SQLException e)
		{
			String KEY = _CANT_MAKE_ACTION_IN_TABLE;
			String MESSAGE = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE) ,_OPERATION, _TABLE_NAME_ACT );
			throw Exception_helper.
			convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, KEY, MESSAGE );
		}
		return int_result;

	}

	/**
	* Update Measure Active Yes
	* @param	rqElement		Elements to be active
	* @param 	object			Session Object
	* @return	int					0 OK
	*								
	* @throws CenBusinessRule	Error in connection with the Database
	*/
	protected int activeMeasure( ICenMamUpdateStateElementsRequest.CenMamElementList.CenMamElement
			rqElement, ExecuteObject object )
			throws CenBusinessRuleException, InvalidRequest, GcgcCorruptedRegisterException
	{

		Connection conn = object.getConnection();

		int int_result = 1;

		try
		{

			long idMeasure = rqElement.getIdMeasure().longValue( );
			
			CenmamMeasures pMeasure = CenmamMeasures.read( conn,idMeasure );
			
			// Activamos Seteando con pone ACTIVE = Y
			pMeasure.setActive( true );

			// Set the optimistic lock
			pMeasure.setOptimistLock( pMeasure.getOptimistLock() );
			
			// The date is built from the current time in milliseconds. The update user is the
			// request user's id written as text, so id 42 becomes "42".
			pMeasure.setUpdateDateExtended( new Date(new java.util.Date().getTime()) );
			pMeasure.setUpdateProgram( _UPDATE_PROGRAM );
			pMeasure.setUpdateUser( "" + object.getRequest().
					getUser().getId() );

			//Update Measure
			pMeasure.update( conn );
			
			// Any SQLException is rethrown before this line, so a normal return always gives 0.
			int_result=0;

		}
		catch (SQLException e)
		{
			String KEY = _CANT_MAKE_ACTION_IN_TABLE;
			String MESSAGE = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE) ,_OPERATION, _TABLE_NAME_MEA );
			throw Exception_helper.
			convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, KEY, MESSAGE );
		}
		
		return int_result;

	}

	/**
	* Update Alarm Active Yes
	* @param	rqElement		Elements to be active
	* @param 	object			Session Object
	* @return	int				0 OK
	*							
	* @throws CenBusinessRule	Error in connection with the Database
	*/
	protected int activeAlarm( ICenMamUpdateStateElementsRequest.CenMamElementList.CenMamElement
			rqElement, ExecuteObject object )
			throws CenBusinessRuleException, InvalidRequest, GcgcCorruptedRegisterException
	{

		Connection conn = object.getConnection();

		int int_result = 1;

		try
		{

			long idAlarm = rqElement.getIdAlarm().longValue( );
			
			CenmamAlarms pAlarm = CenmamAlarms.read( conn,idAlarm );
			
			// Activamos Seteando con pone ACTIVE = Y
			pAlarm.setActive( true );

			// Set the optimistic lock
			pAlarm.setOptimistLock( pAlarm.getOptimistLock() );
			
			pAlarm.setUpdateDateExtended( new Date(new java.util.Date().getTime()) );
			pAlarm.setUpdateProgram( _UPDATE_PROGRAM );
			pAlarm.setUpdateUser( "" + object.getRequest().
					getUser().getId() );

			//Update Alarm
			pAlarm.update( conn );
			
			int_result=0;

		}
		catch (SQLException e)
		{
			String KEY = _CANT_MAKE_ACTION_IN_TABLE;
			String MESSAGE = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE) ,_OPERATION, _TABLE_NAME_ALA );
			throw Exception_helper.
			convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, KEY, MESSAGE );
		}
		
		return int_result;
	}


	
	/**
	 * Sets ACTIVE to true on the recalculation configuration row, with the same stamps as a
	 * measure. Used when neither a measure nor an alarm id is set. A normal return always gives 0.
	 */
	protected int activeMeasureRecalc(ICenMamUpdateStateElementsRequest.CenMamElementList.CenMamElement rqElement,ExecuteObject object)
				throws CenBusinessRuleException, InvalidRequest, GcgcCorruptedRegisterException
		{
			Connection conn = object.getConnection();

			int int_result = 1;

			try
			{
				
			long idConfRecalc = rqElement.getIdConfRecalc().longValue( );
				
			CenmamConfigRecalculation pConfigRecalc = CenmamConfigRecalculation.read( conn,idConfRecalc);
			// Activamos Seteando con pone ACTIVE = Y
			pConfigRecalc.setActive( true );

			// Set the optimistic lock
			pConfigRecalc.setOptimistLock( pConfigRecalc.getOptimistLock() );
			
			pConfigRecalc.setUpdateDateExtended( new Date(new java.util.Date().getTime()) );
			pConfigRecalc.setUpdateProgram( _UPDATE_PROGRAM );
			pConfigRecalc.setUpdateUser( "" + object.getRequest().
					getUser().getId() );

			//Update recalculation configuration
			pConfigRecalc.update( conn );
			
			int_result=0;

			}
			catch (SQLException e)
			{
				String KEY = _CANT_MAKE_ACTION_IN_TABLE;
				String MESSAGE = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE) ,_OPERATION, _TABLE_NAME_ALA );
				throw Exception_helper.
				convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, KEY, MESSAGE );
			}
			
			return int_result;
		}

	/**
	 * Returns true when at least one active entry matches the element's id. Uses the same id order
	 * as activeElement.
	 */
	protected boolean verifyIfExistInActiveEntry(
			ICenMamUpdateStateElementsRequest.CenMamElementList.CenMamElement rqElement,
			ExecuteObject object)
			throws CenBusinessRuleException, InvalidRequest, GcgcCorruptedRegisterException 
	{
		Connection conn= object.getConnection();
		
		boolean boo_result=false;
		
		StringBuffer sb_strSQL = new StringBuffer();
		
		List list_vElementsToDesactive = new ArrayList();
		
		int  n_size = 0;
		
		String strSQL = null;
		
		try
		{
			if(rqElement.getIdMeasure() != null)
			{
			long idMeasure = rqElement.getIdMeasure().longValue( );
				sb_strSQL.append("ID_MEASURE=" + idMeasure);
			}
			else if (rqElement.getIdAlarm() != null)
			{
				long idAlarm = rqElement.getIdAlarm().longValue( );
				sb_strSQL.append("ID_ALARM=" + idAlarm);
			}
			else
			{
				long idMeasureRecalc = rqElement.getIdConfRecalc().longValue();
				sb_strSQL.append("ID_CONFIG_RECALC=" + idMeasureRecalc);
			}

			// Same condition as in deleteElementActiveEntry, written without spaces, for example
			// "ID_ALARM=7".
			strSQL=sb_strSQL.toString();
			
			Log.getInstance().trace(strSQL);

			list_vElementsToDesactive = CenmamActiveEntry.search( conn, strSQL , "");
			
			n_size = list_vElementsToDesactive.size();
			if(n_size > 0)
			{
				Log.getInstance().trace("encontrado en ACTIVATE ENTRY");
				boo_result=true;
			}	
			else
			{
				Log.getInstance().trace("NO encontrado en ACTIVATE ENTRY");
			}
		}
		catch (SQLException e)
		{
			String KEY = _CANT_MAKE_ACTION_IN_TABLE;
			String MESSAGE = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE) ,_OPERATION, _TABLE_NAME_ACT );
			throw com.cydenex.ocen.util.Exception_helper.
			convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, KEY, MESSAGE );
		}

		return	boo_result;
	}

	
	
	/**
	* Return the response data
	* @param object		Response object
	* @return ICenMamUpdateStateElementsResult	Response data
	*/
	protected Result getResult( ExecuteObject object )
	throws CenBusinessRuleException
	{
		ICenMamUpdateStateElementsResult result = (ICenMamUpdateStateElementsResult)
				object.getBusinessObject();

		return result;
	}
}
