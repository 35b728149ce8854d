/*
 * Applies a batch of work-order task changes from a request as one transaction.
 * executeBusinessImpl turns off auto-commit, passes each request node to processModo, and commits
 * only after the loop ends. processModo builds the row with obtainParameterRequest and the three
 * setFieldsValue methods, then inserts, updates or deletes it according to the node's mode, and
 * answers with a node from returnResultInsUpd. Checked failures are converted to
 * CenBusinessRuleException through Exception_helper, using resource-bundle keys set in the static
 * block. getResult returns the result that executeBusinessImpl stored on the ExecuteObject.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtTareasPers;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmOTTasksResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmOTTasksRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmOTTasksResult;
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

public class CenManEmAddTaskWo extends CenManStandardService
{
	private static final String _DB_PROFILE = "dbcenman";

	/**
	 * Resource-bundle keys for error messages, plus the business error code and the one-letter
	 * mode codes; all are assigned in the static block at the end of the class.
	 */
	private static final String _INVALID_XML_FORMAT;
	private static final String _INVALID_XML_SECTION;
	private static final String _CANT_MAKE_ACTION_IN_TABLE;
	private static final int _INPUT;
	private static final int _ERROR_BUSSINES_CODE;
	private static final String _CORRUPTED_REGISTER;
	private static final String _MODO_NUEVO;
	private static final String _MODO_MODIF;
	private static final String _MODO_BORRA;


	public CenManEmAddTaskWo()
	{
		;
	}
	@Override
	public String toString()
	{
		return ObjectAnalyzer.toString( this, false, true ); //$NON-NLS-1$
	}


	/**
	 * Delegates straight to executeBusinessImpl.
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException
	{
		executeBusinessImpl( object );
	}


	/**
	 * Walks the request's task nodes in order, collects one reply node per request node into
	 * resTask, and stores the finished result on the ExecuteObject only when every node was
	 * written and committed.
	 */
	protected void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {
		Request request = object.getRequest();
		int iTamNodes = 0;
		Connection conn = object.getConnection();

		try {
			ICenManEmOTTasksRequest.Tasks refTask = null;
			ICenManEmOTTasksRequest.Tasks.Nodo refNodo = null;
			
			ICenManEmOTTasksResult.Tasks.Nodo resNodo = null;
			ICenManEmOTTasksResult.Tasks resTask = new ICenManEmOTTasksResult.Tasks();
			
			ICenManEmOTTasksRequest modRequest = null;
			ICenManEmOTTasksResult result = new CenManEmOTTasksResultDOMImpl();
			result.setUser(request.getUser());
			
			// The request must implement ICenManEmOTTasksRequest; any other type fails this cast,
			// and no catch clause here handles that failure.
			modRequest = (ICenManEmOTTasksRequest) request;
			modRequest.validateMandatoryFields();
			refTask = modRequest.getTasks();
			iTamNodes = refTask.getNodoCount();
			// Auto-commit is off before the first write, so every node's insert, update or delete
			// joins a single transaction.
			conn.setAutoCommit(false);
			
			for (int i = 0; i < iTamNodes; i++)
			{
				refNodo = refTask.getNodo(i);
				// The numeric user id becomes a string by concatenation with the empty string;
				// obtainParameterRequest stores it as the row's update user.
				resNodo = processModo(refNodo, object, "" +  request.getUser().getId() );
				resTask.addNodo(resNodo);
			}
			// Commit runs once, after all nodes have been written.
			conn.commit();
			result.setTasks(resTask);
			object.setBusinessObject(result);
		}
		catch (MissingMandatoryFieldException e)
		{
			e.printStackTrace();
			treatXmlFormatException(e, object);
		}
		catch (InvalidRequest e)
		{
			e.printStackTrace();
			String KEY = _INVALID_XML_FORMAT;
			// This bundle message is formatted with _INPUT as its argument; the InvalidResult
			// branch below uses the raw bundle text instead.
			String MESSAGE = String_helper.format( object.getBundleValue( _INVALID_XML_FORMAT ), new Integer( _INPUT ) );
			Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, MESSAGE );

		}
		catch (InvalidResult e)
		{
			e.printStackTrace();
			String KEY = _INVALID_XML_FORMAT;
			String MESSAGE = object.getBundleValue(_INVALID_XML_FORMAT);
			Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, MESSAGE );
		}
		catch (InvalidValueFormatException ex)
		{
			ex.printStackTrace();
			String KEY = _INVALID_XML_SECTION;
			String MESSAGE = object.getBundleValue(_INVALID_XML_SECTION);
			Exception_helper.convertToCenBusinessRuleException( ex, _ERROR_BUSSINES_CODE, _INVALID_XML_SECTION, MESSAGE );
		}
		catch (SQLException sqle)
		{
			// A failed rollback is only printed, so the original SQLException is still converted
			// below.
			try
			{
				conn.rollback();
			}
			catch (SQLException ex)
			{
				ex.printStackTrace();
			}
			sqle.printStackTrace();
			String KEY = _CANT_MAKE_ACTION_IN_TABLE;
			// The message names the failed action "Commit" and the persistence class.
			String MESSAGE = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), "Commit","CenmanEmOtTareasPers");
			Exception_helper.convertToCenBusinessRuleException( sqle, _ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE, MESSAGE );
		}
	}


	/**
	 * Prepares the row for one node, runs the write its mode asks for, and returns the reply node;
	 * on failure it converts the exception and returns null.
	 */
	private ICenManEmOTTasksResult.Tasks.Nodo processModo(ICenManEmOTTasksRequest.Tasks.Nodo refNodo, ExecuteObject object, String strUserId)throws CenBusinessRuleException
	{
		CenmanEmOtTareasPers pCenmanEmOtTareasPers = null;
		String strClassName = "CenManEmAddTaskWo";
		String strAction = "";
		Connection conn = object.getConnection();

		ICenManEmOTTasksResult.Tasks.Nodo resNodo = null;
		
		try {
			pCenmanEmOtTareasPers = obtainParameterRequest(refNodo, strUserId, strClassName, conn, object);
			// Mode "M" updates, "N" inserts and "D" deletes. For example, mode "M" with idTarea 42
			// reads task 42, applies the request's fields and updates it.
			if (refNodo.getModo().equals(_MODO_MODIF) )
			{
				Log.getInstance().info("Modificando ID =" + refNodo.getIdTarea());
				pCenmanEmOtTareasPers.update(conn);
				strAction = "Update";
			}
			else if (refNodo.getModo().equals(_MODO_NUEVO))
				{
				Log.getInstance().info("Añadiendo ID =" + refNodo.getIdTarea());
				pCenmanEmOtTareasPers.insert(conn);
				strAction = "Insert";
			}
			else if (refNodo.getModo().equals(_MODO_BORRA))
			{
				Log.getInstance().info("Eliminando ID =" + refNodo.getIdTarea());
				pCenmanEmOtTareasPers.delete(conn);
				strAction = "Delete";
			}
			// The reply node is built after the write, so it carries the id and lock held by the
			// persistence object at that point.
			resNodo = returnResultInsUpd(pCenmanEmOtTareasPers,refNodo.getIdTarea(), object);
			return resNodo;
		}
		catch (InvalidRequest e)
		{
			e.printStackTrace();
			String KEY = _INVALID_XML_FORMAT;
			String MESSAGE = String_helper.format( object.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT) );
			Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, MESSAGE );
			return resNodo;
		}
		catch (SQLException sqle)
		{
			sqle.printStackTrace();
			try
			{
				// Rolls back the connection's open transaction, which also drops writes made for
				// earlier nodes in the batch.
				conn.rollback();
			}
			catch (SQLException ex)
			{
				ex.printStackTrace();
			}
			String KEY = _CANT_MAKE_ACTION_IN_TABLE;
			String MESSAGE = String_helper.format( object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), strAction, "CenmanEmOtTareasPers" );
			Exception_helper.convertToCenBusinessRuleException( sqle, _ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE, MESSAGE );
			return resNodo;
		}
		catch (GcgcCorruptedRegisterException ex)
		{
			ex.printStackTrace();

			String KEY = _CORRUPTED_REGISTER;
			String MESSAGE = object.getBundleValue(_CORRUPTED_REGISTER);
			Exception_helper.convertToCenBusinessRuleException( ex, _ERROR_BUSSINES_CODE, _CORRUPTED_REGISTER, MESSAGE );
			return resNodo;
		}
		finally
		{
		}
	}

	/**
	 * Returns a persistence object filled from the node. Rows being modified or deleted are read
	 * by id; anything else gets a fresh row with a new id.
	 */
	private static CenmanEmOtTareasPers obtainParameterRequest(ICenManEmOTTasksRequest.Tasks.Nodo refNodo, String strUserId, String strClassName, Connection conn, ExecuteObject object)throws CenBusinessRuleException
	{
		CenmanEmOtTareasPers pOtTareasPers = null;

		try {

			// Any mode other than "M" or "D" is treated as new. For example, "N" calls newId and
			// sets the creation date and lock 1 without reading the table.
			if( !refNodo.getModo().equals(_MODO_MODIF ) && ! refNodo.getModo().equals(_MODO_BORRA) )
     {
				pOtTareasPers = new CenmanEmOtTareasPers();
				pOtTareasPers.newId( conn );
				pOtTareasPers.setCreateDateExtended(new Date(
				new java.util.Date().getTime() ));
				// New rows start at optimistic-lock value 1.
				pOtTareasPers.setOptimistLock(1L);
     }
     else
     {
				pOtTareasPers = CenmanEmOtTareasPers.read(conn, refNodo.getIdTarea());
				// The lock value is taken from the request, not from the row that was read, so the
				// persistence object holds the version the client last saw.
				pOtTareasPers.setOptimistLock(refNodo.getOptimistLock() );
     }
			setFieldsValueA(pOtTareasPers, refNodo);
			setFieldsValueB(pOtTareasPers, refNodo);
			setFieldsValueC(pOtTareasPers, refNodo);

			// Update date, user and program are stamped for every mode, deletes included.
			pOtTareasPers.setUpdateDateExtended(new Date(
			new java.util.Date().getTime() ) );
			pOtTareasPers.setUpdateUser(strUserId);
			pOtTareasPers.setUpdateProgram(strClassName);

			return pOtTareasPers;

		}
		catch (SQLException ex)
		{
			ex.printStackTrace();
			String KEY = _CANT_MAKE_ACTION_IN_TABLE;
			String MESSAGE = String_helper.format( object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), "Read", "CenmanEmOtTareasPers" );
			Exception_helper.convertToCenBusinessRuleException( ex, _ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE, MESSAGE );
			return pOtTareasPers;
		}
		catch (InvalidRequest ex)
		{
			ex.printStackTrace();
			String KEY = _INVALID_XML_FORMAT;
			String MESSAGE = String_helper.format( object.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT) );
			Exception_helper.convertToCenBusinessRuleException( ex, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, MESSAGE );
			return pOtTareasPers;
		}
		finally
		{
		}
	}


	/**
	 * Optional columns (task code, duration, document id) are set explicitly to null when the node
	 * lacks them. Orden is stored as NumTarea and CodEquipo as CodEquipTbjo.
	 */
	private static void setFieldsValueA(CenmanEmOtTareasPers pOtTareasPers, ICenManEmOTTasksRequest.Tasks.Nodo refNodo)throws InvalidRequest
	{
		if (refNodo.getCodTarea() != null)
			pOtTareasPers.setCodTarea(refNodo.getCodTarea());
		else
			pOtTareasPers.setNullCodTarea();

		pOtTareasPers.setIdOt(refNodo.getIdOt());
		pOtTareasPers.setDesTarea(refNodo.getDesTarea());
		pOtTareasPers.setNumTarea(refNodo.getOrden());
		pOtTareasPers.setCodEquipTbjo(refNodo.getCodEquipo());

		if (refNodo.getDuracion() != null)
			pOtTareasPers.setDuracion(refNodo.getDuracion());
		else
			pOtTareasPers.setNullDuracion();
		
		if (refNodo.getIdDocumento() != null)
			pOtTareasPers.setIdDocumento(refNodo.getIdDocumento());
		else
			pOtTareasPers.setNullIdDocumento();
	}


	/**
	 * Each present date is copied into a java.sql.Date built from its epoch milliseconds; an
	 * absent date sets the column to null.
	 */
	private static void setFieldsValueB(CenmanEmOtTareasPers pOtTareasPers, ICenManEmOTTasksRequest.Tasks.Nodo refNodo)throws InvalidRequest
	{
		if (refNodo.getFecIniPrev() != null)
			pOtTareasPers.setFecIniPrevExtended(new Date(refNodo.getFecIniPrev().getTime()));
		else
			pOtTareasPers.setNullFecIniPrev();

		if (refNodo.getFecFinPrev() != null)
			pOtTareasPers.setFecFinPrevExtended(new Date(refNodo.getFecFinPrev().getTime()));
		else
			pOtTareasPers.setNullFecFinPrev();

		if (refNodo.getFecIniReal() != null)
			pOtTareasPers.setFecIniRealExtended(new Date(refNodo.getFecIniReal().getTime()));
		else
			pOtTareasPers.setNullFecIniReal();
	}


	/**
	 * Same null handling as the other setters, for the real end date and the quantity.
	 */
	private static void setFieldsValueC(CenmanEmOtTareasPers pOtTareasPers, ICenManEmOTTasksRequest.Tasks.Nodo refNodo)throws InvalidRequest
	{
		if (refNodo.getFecFinReal() != null)
			pOtTareasPers.setFecFinRealExtended(new Date(refNodo.getFecFinReal().getTime()));
		else
			pOtTareasPers.setNullFecFinReal();

		if (refNodo.getCantidad() != null)
			pOtTareasPers.setCantidad(refNodo.getCantidad());
		else
			pOtTareasPers.setNullCantidad();
	}


	/**
	 * IdTarea is the id held by the persistence object (the newly generated one for inserts),
	 * while IdTareaIda echoes the id sent in the request. This lets the caller pair each reply
	 * with its request node, and the returned lock is the value the persistence object holds after
	 * the write.
	 */
	private static ICenManEmOTTasksResult.Tasks.Nodo returnResultInsUpd(CenmanEmOtTareasPers pCenmanEmOtTareasPers, Long lonIdTareaIda, ExecuteObject object) throws CenBusinessRuleException
	{
		ICenManEmOTTasksResult.Tasks.Nodo rNode = null;
			
		try {
			rNode = new ICenManEmOTTasksResult.Tasks.Nodo();
			rNode.setIdTarea(new Long(pCenmanEmOtTareasPers.getIdTarea()));
			rNode.setIdTareaIda(lonIdTareaIda);
			rNode.setOptimistLock( new Long(pCenmanEmOtTareasPers.getOptimistLock()) );
			
			return rNode;
		}
		catch (InvalidResult e)
		{
			e.printStackTrace();
			String KEY = _INVALID_XML_FORMAT;
			String MESSAGE = object.getBundleValue(_INVALID_XML_FORMAT);
			Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, MESSAGE );
			return rNode;
		}
		finally
		{
		}
	}


	/**
	 * Rolls back through the ExecuteObject rather than the connection, then converts the exception
	 * using the invalid-XML bundle message.
	 */
	private static void treatXmlFormatException(Exception e, ExecuteObject object) throws CenBusinessRuleException
	{
		String KEY_ERR = _INVALID_XML_FORMAT;
		String MESSAGE = object.getBundleValue(_INVALID_XML_FORMAT);
		object.rollback();
		Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, MESSAGE );
	}


	/**
	 * Returns whatever executeBusinessImpl stored as the business object; that is null if it never
	 * reached setBusinessObject.
	 */
	protected Result getResult( ExecuteObject object )
	{
		ICenManEmOTTasksResult result =
		(ICenManEmOTTasksResult)object.getBusinessObject();
		return result;
	}
	/**
	 * Initializes the constants declared at the top. _INPUT is only passed as a message-format
	 * argument, and _ERROR_BUSSINES_CODE is the code given with every converted exception.
	 */
	static
	{
		_INVALID_XML_FORMAT = "InvalidXMLFormat";
		_INVALID_XML_SECTION = "ErrorNoSection";
		_CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
		_INPUT = 0;
		_ERROR_BUSSINES_CODE = -100;
		_CORRUPTED_REGISTER = "CorruptedRegister";
		_MODO_NUEVO = "N";
		_MODO_MODIF = "M";
		_MODO_BORRA = "D";
	}
}
