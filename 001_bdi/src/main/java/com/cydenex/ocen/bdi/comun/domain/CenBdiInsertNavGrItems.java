/*
 * Inserts or updates the graphical navigation items sent in a request. executeBusiness hands off
 * to executeBusinessImpl, which calls insertNavGrItems to write each request item on the execute
 * object's connection, then stores a result object and commits. Items are matched on ID_ITEM: a
 * matching row is updated, otherwise a new row is inserted. Each failure is logged with its stack
 * trace and rethrown as a CenBusinessRuleException with code -100 and a message from the resource
 * bundle.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.servlets.CenBdiInsertNavGrItemsRequestDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiInsertNavGrItemsResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiInsertNavGrItemsRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiInsertNavGrItemsResult;
import com.cydenex.ocen.bdi.persistence.CenbdtNavGrafItem;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Vector;

/**
 * <p> Caso de uso que inserta o actualiza los elementos de navegación gráfica </p>
 *    
 */
public class CenBdiInsertNavGrItems extends CenBdiStandardService {
	
	/**
	 * Bundle key for both SQL and corrupted-register failures; its message is formatted with the
	 * exception message and a zero.
	 */
	private static final String _KEY_DATABASE_ERROR= "ErrorWhileOperatingDatabase";
	/**
	 * Clave del archivo de recursos con el error para el formato 
	 *  del archivo xml de entrada
	 */
	private static final String _ERROR_XML= "InvalidXMLFormat";
	/**
	 * Error code given to every CenBusinessRuleException this class builds.
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;
	/**
	 * Constructor por defecto de la clase.
	 */
	public CenBdiInsertNavGrItems() {
		
	}

	/**************************************************/
	/**Procedimientos que realizan el caso de uso******/
	/**************************************************/
	protected void executeBusiness(ExecuteObject p_objExecuteObject)
			throws CenBusinessRuleException {
		executeBusinessImpl(p_objExecuteObject);
	}

	private void executeBusinessImpl(ExecuteObject p_objExecuteObject)
			throws CenBusinessRuleException {
		try {
			
			ICenBdiInsertNavGrItemsResult objResult = null;
			ICenBdiInsertNavGrItemsResult.Global rsGlobal  = null;
			
			objResult = new CenBdiInsertNavGrItemsResultDOMImpl();
			rsGlobal = new ICenBdiInsertNavGrItemsResult.Global();
			
			// Every insert and update runs before the commit below, so if any item throws, the
			// catch blocks rethrow without ever reaching the commit.
			this.insertNavGrItems(p_objExecuteObject);

			rsGlobal.setResult(0L);
			rsGlobal.setMessage("All OK");
			
			// Establecemos el objeto de negocio con el modelo devuelto. 
	        p_objExecuteObject.setBusinessObject(objResult);
			// Reached only when every item was processed without an exception.
			p_objExecuteObject.commit();
			
		} catch (InvalidRequest ir) {
			Log.getInstance().error(
					Exception_helper.getStackTrace(ir));
			final String key = _ERROR_XML;
			// The message for an unreadable request is formatted with input position 0.
			String message = String_helper.format(
					p_objExecuteObject.getBundleValue(key), new Integer(0));
			throw Exception_helper.convertToCenBusinessRuleException(
					ir, _ERROR_BUSSINES_CODE, key, message);
		} catch (SQLException sqle) {
			Log.getInstance().error(
					Exception_helper.getStackTrace(sqle));
			String message = String_helper.format(p_objExecuteObject
					.getBundleValue(_KEY_DATABASE_ERROR), sqle.getMessage(),
					new Integer(0));
			throw Exception_helper.convertToCenBusinessRuleException(sqle,
					_ERROR_BUSSINES_CODE, _KEY_DATABASE_ERROR, message);
		} catch (InvalidResult ir) {
			Log.getInstance().error(
					Exception_helper.getStackTrace(ir));
			final String key = _ERROR_XML;
			// Reuses the XML format key but, unlike the InvalidRequest case, leaves the message
			// unformatted.
			String message = p_objExecuteObject.getBundleValue(key);

			throw Exception_helper.convertToCenBusinessRuleException(ir,
					_ERROR_BUSSINES_CODE, key, message);
		} catch (GcgcCorruptedRegisterException gcre) {
			Log.getInstance().error(
					Exception_helper.getStackTrace(gcre));
			String message = String_helper.format(p_objExecuteObject
					.getBundleValue(_KEY_DATABASE_ERROR), gcre.getMessage(),
					new Integer(0));
			throw Exception_helper.convertToCenBusinessRuleException(gcre,
					_ERROR_BUSSINES_CODE, _KEY_DATABASE_ERROR, message);
		} 
	}

	
	private void insertNavGrItems( ExecuteObject p_objExecuteObject )
	throws InvalidRequest, CenBusinessRuleException, SQLException,
				GcgcCorruptedRegisterException
	{
		// Cast to the concrete request class because getUser is read from it, while items are read
		// through the interface view below.
		CenBdiInsertNavGrItemsRequestDOMImpl rq = 
			(CenBdiInsertNavGrItemsRequestDOMImpl)p_objExecuteObject.getRequest();
		ICenBdiInsertNavGrItemsRequest objData = rq;
		Connection conn = p_objExecuteObject.getConnection();
		
		// An empty item list writes nothing and still reaches the commit.
		for(int i=0;i<objData.getItemCount();i++)
		{
			// Computed per item, so items in one request can carry slightly different timestamps.
			java.sql.Date dtToday = new java.sql.Date(new java.util.Date().getTime());
			ICenBdiInsertNavGrItemsRequest.Item item = objData.getItem( i );
			// Se duplican las comillas simples para que el valor quede dentro del literal SQL
			String where = "ID_ITEM = '" + String.valueOf(item.getIdItem()).replace("'", "''")
				+ "'";
			// Single quotes are doubled first, so an id of A'1 gives the filter ID_ITEM = 'A''1'.
			Vector<CenbdtNavGrafItem> vItems = CenbdtNavGrafItem.search( conn, where, null );
			// A null or empty result means no row has this ID_ITEM, so a new one is inserted; if
			// several rows match, only the first is updated.
			if( vItems!=null && vItems.size() > 0 )
			{
				// update
				CenbdtNavGrafItem navGrafItemUpd = vItems.get( 0 );
				navGrafItemUpd.setPosX( item.getPosX() );
				navGrafItemUpd.setPosY( item.getPosY() );
				navGrafItemUpd.setCreateDateExtended( dtToday );
				navGrafItemUpd.setUpdateDateExtended( dtToday );
				navGrafItemUpd.setUpdateUser( String.valueOf(rq.getUser().getId()) );
				navGrafItemUpd.setUpdateProgram( CenBdiInsertNavGrItems.class.getName() );
				// On an existing row only position, dates and audit fields change; image id and
				// item type stay as stored.
				navGrafItemUpd.update( conn );
			}
			else
			{
				// alta
				CenbdtNavGrafItem navGrafItem = new CenbdtNavGrafItem();
				// The new identifier is fetched through the connection before the fields are
				// filled and the row is inserted.
				navGrafItem.newId(conn);
				navGrafItem.setIdNavGrafImg( item.getIdNavGrImg() );
				navGrafItem.setTipoItem( item.getTipoItem() );
				navGrafItem.setIdItem( item.getIdItem() );
				navGrafItem.setPosX( item.getPosX() );
				navGrafItem.setPosY( item.getPosY() );
				navGrafItem.setCreateDateExtended( dtToday );
				navGrafItem.setUpdateDateExtended( dtToday );
				// The audit user is the requesting user's id as text, and the program is this
				// class's fully qualified name.
				navGrafItem.setUpdateUser( String.valueOf(rq.getUser().getId()) );
				navGrafItem.setUpdateProgram( CenBdiInsertNavGrItems.class.getName() );
				navGrafItem.insert( conn );
			}
		}
	}
}
