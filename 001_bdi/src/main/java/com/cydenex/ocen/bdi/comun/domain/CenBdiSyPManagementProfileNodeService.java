package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiSyPPerfilHelper;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiSyPManagementPerfilNodoResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiSyPManagementPerfilNodoRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiSyPManagementPerfilNodoResult;
import com.cydenex.ocen.bdi.persistence.CenbdtSypPerfilNode;
import com.cydenex.ocen.bdi.persistence.CenbdtSypPerfilNodeEnt;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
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
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CenBdiSyPManagementProfileNodeService extends CenBdiStandardService

{

	//ERRORS        
	private static final int _INPUT = 0;
	/**
	 * These strings serve both as bundle keys for the messages and as the keys carried by the
	 * thrown exceptions.
	 */
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";

	private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";

	private static final String _TABLE_NAME = "Cenbdt_Syp_Perfil_Node";

	private static final String _CORRUPTED_REGISTER = "CorruptedRegister";

	/**
	 * The error code given to every exception converted in executeBusinessImpl and to a duplicate
	 * found on modify.
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;

	/**
	 * @see java.lang.Object#toString()
	 * @return java.lang.String
	 */
	public String toString()
	{
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * Returns Result object necessary in case of RuntimeException
	 * @param  pEo
	 * @return isf.business.Result
	 * @exception  com.cydenex.ocen.util.CenBusinessRuleException
	 *
	 */
	protected Result getResult(ExecuteObject pEo)
		throws CenBusinessRuleException
	{
		// The business object must be the DOM implementation. Any other type fails this cast with
		// ClassCastException.
		ICenBdiSyPManagementPerfilNodoResult result =
			(CenBdiSyPManagementPerfilNodoResultDOMImpl) pEo.getBusinessObject();

		return result;
	}

	/**
	 *
	 * Executes business logic. If there is any exception (RuntimeException,
	 * CenBusinessRuleException and others), then it sets the parameter pEo with
	 * the error code and the error message.
	 * When this method finishes successfully, the resulting ExecuteObject is set
	 * in pEo.setBusinessObject.
	 *
	 */
	protected void executeBusiness(ExecuteObject pEo)
		throws CenBusinessRuleException
	{
		executeBusinessImpl(pEo);
	}

	/**
	 * Builds the result document with the identifier and the optimistic lock
	 * of the given profile node.
	 * @param  pCenbdtSypPerfilNode
	 * @exception isf.servlets.InvalidResult
	 */
	private static ICenBdiSyPManagementPerfilNodoResult obtainResult(
		CenbdtSypPerfilNode pCenbdtSypPerfilNode)
		throws InvalidResult
	{
		// Result
		ICenBdiSyPManagementPerfilNodoResult result = new CenBdiSyPManagementPerfilNodoResultDOMImpl();
		// Only the identifier and the optimistic lock are returned. The client needs both to send
		// a later modification.
		ICenBdiSyPManagementPerfilNodoResult.PerfilNodo rsPerfil =
			new ICenBdiSyPManagementPerfilNodoResult.PerfilNodo();

		rsPerfil.setIdPerfilNode(new Long(pCenbdtSypPerfilNode.getIdPerfilNode()));
		rsPerfil.setOptimistLock(new Long(pCenbdtSypPerfilNode.getOptimistLock()));
		result.setPerfilNodo(rsPerfil);

		return result;
	}

	/** Executes business logic. If there is any exception (RuntimeException,
	 * CenBusinessRuleException and others, then it sets the parameter pEo with
	 * the error code and the error message).
	 * When this method finishes successfully, the resulting ExecuteObject is set
	 * in pEo.setBusinessObject.
	 * @param  pEo
	 * @exception  com.cydenex.ocen.util.CenBusinessRuleException
	 */
	private static void executeBusinessImpl(ExecuteObject pEo)
		throws CenBusinessRuleException
	{
		CenbdtSypPerfilNode pCenbdtSypPerfilNodo = null;

		try
			{
				ICenBdiSyPManagementPerfilNodoResult result =
					new CenBdiSyPManagementPerfilNodoResultDOMImpl();
				//Manage ProfileNode data
				pCenbdtSypPerfilNodo = managementProfileNode(pEo);

				result = obtainResult(pCenbdtSypPerfilNodo);
				pEo.setBusinessObject(result);

				// Commit comes after the result is built, so an InvalidResult from obtainResult
				// also stops the changes from being committed.
				pEo.commit();
			}
		catch (InvalidRequest ex)
			{
				Log.getInstance().error(ex.getMessage());
				String KEY = _INVALID_XML_FORMAT;
				String MESSAGE =
					String_helper.format(pEo.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
				throw (
					Exception_helper.convertToCenBusinessRuleException(
						ex,
						_ERROR_BUSSINES_CODE,
						KEY,
						MESSAGE));
			}
		catch (InvalidResult ex)
			{
				Log.getInstance().error(ex.getMessage());
				String KEY = _INVALID_XML_FORMAT;
				String MESSAGE =
					String_helper.format(pEo.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
				throw (
					Exception_helper.convertToCenBusinessRuleException(
						ex,
						_ERROR_BUSSINES_CODE,
						KEY,
						MESSAGE));
			}
		catch (SQLException e)
			{
				Log.getInstance().error(e.getMessage());
				String KEY = _CANT_MAKE_ACTION_IN_TABLE;
				// The message names the action that was running and the table. The action comes
				// from _action, which the insert and modify paths set.
				String MESSAGE =
					String_helper.format(
						pEo.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),
						pEo.getBundleValue(_action),
						_TABLE_NAME);
				throw (
					Exception_helper.convertToCenBusinessRuleException(
						e,
						_ERROR_BUSSINES_CODE,
						KEY,
						MESSAGE));
			}
		catch (GcgcCorruptedRegisterException e)
			{
				Log.getInstance().error(e.getMessage());
				String KEY = _CORRUPTED_REGISTER;
				String MESSAGE = pEo.getBundleValue(_CORRUPTED_REGISTER);
				throw (
					Exception_helper.convertToCenBusinessRuleException(
						e,
						_ERROR_BUSSINES_CODE,
						KEY,
						MESSAGE));
			}
	}

	/**
	 * Inserts or modifies a ProfileNode together with its entries and returns
	 * the managed profile node. If an exception occurs, it is thrown with one
	 * of the following exception types:
	 * - InvalidRequest : invalid request document
	 * - InvalidResult : invalid result document
	 * - SQLException : when a query to the database fails
	 * - CenBusinessRuleException : business rule violation
	 * - GcgcCorruptedRegisterException : if database has a corrupted register
	 * @param  pEo
	 */
	private static CenbdtSypPerfilNode managementProfileNode(ExecuteObject pEo)
		throws SQLException,
			CenBusinessRuleException,
			InvalidRequest,
			InvalidResult,
			GcgcCorruptedRegisterException
	{
		Long idPerfilNode = null;
		CenbdtSypPerfilNode pCenPerfilNode = null;

		ICenBdiSyPManagementPerfilNodoRequest REQUEST =
			(ICenBdiSyPManagementPerfilNodoRequest) pEo.getRequest();

		Connection conn = null;
		conn = pEo.getConnection();
		// Auto-commit is switched off so that the node row, its entries and the profile counter
		// change as one unit. Nothing is committed until pEo.commit() in executeBusinessImpl, so
		// any exception thrown before that point leaves all of them uncommitted.
		conn.setAutoCommit(false);
		ICenBdiSyPManagementPerfilNodoRequest.PerfilNode rqPerfil =
			REQUEST.getPerfilNode();
		/* -----------------------------------------------------
		 *			NODE TABLE PROCESS
		 *----------------------------------------------------- */

		idPerfilNode = rqPerfil.getIdPerfilNode();
		
		// A null identifier or -1 means the client is creating a node. Any other value is taken as
		// the identifier of an existing node to modify.
		if ((idPerfilNode == null) || (idPerfilNode.longValue() == -1))
			{
				// Insert a new profile node
				pCenPerfilNode = insertProfileNode(pEo, rqPerfil);

				// Return node identifier
				idPerfilNode = new Long(pCenPerfilNode.getIdPerfilNode());
				//Inserta las entradas relacionadas con el perfil node
				manageEntries(pEo, rqPerfil.getEntries(), idPerfilNode);
			}
		else
			{
				// Manages entries
				manageEntries(pEo, rqPerfil.getEntries(), idPerfilNode);
				// Modify profile node
				pCenPerfilNode = modifyProfileNode(pEo, rqPerfil);
			}

		return pCenPerfilNode;
	}

	/**
	 * Inserts a profile node on the Cenbdt_Syp_Perfil_Node table and returns it.
	 * If an exception occurs it is sent to managementProfileNode. One
	 * of the preconditions is:
	 * - idPerfilNode is null
	 * @param  pEo
	 * @param  rqPerfilNode
	 * @return CenbdtSypPerfilNode
	 * @exception java.sql.SQLException
	 * @exception isf.persistence.GcgcCorruptedRegisterException
	 * @exception isf.servlets.InvalidRequest
	 * @exception com.cydenex.ocen.util.CenBusinessRuleException
	 */
	private static CenbdtSypPerfilNode insertProfileNode(
		ExecuteObject pEo,
		ICenBdiSyPManagementPerfilNodoRequest.PerfilNode rqPerfilNode)
		throws SQLException,
			GcgcCorruptedRegisterException,
			InvalidRequest,
			CenBusinessRuleException
	{
		CenbdtSypPerfilNode pCenPerfilNode = null;
		List vVector = null;

		pCenPerfilNode = new CenbdtSypPerfilNode();
		// Set before any SQL runs, so the SQLException handler can name the action in its message.
		_action = _INSERT;

		//Check
		String WHERE =
			"DES_PERFIL_NODE = '"
				+ escapeSqlLiteral(rqPerfilNode.getDesPerfilNode())
				+ "' AND ID_PERFIL = "
				+ String.valueOf(rqPerfilNode.getIdPerfil());

		// A description must be unique within one profile (ID_PERFIL). Any match blocks the
		// insert.
		vVector = CenbdtSypPerfilNode.search(pEo.getConnection(), WHERE, null);

		if (vVector.size() > 0)
			{
				//ERROR
				String KEY = _DUPLICATED_REGISTERS;
				String MESSAGE = pEo.getBundleValue(_DUPLICATED_REGISTERS);
				throw (new CenBusinessRuleException(100, KEY, MESSAGE));
			}

		// Set profile node data
		if (rqPerfilNode.getDesPerfilNode() == null)
			{
				pCenPerfilNode.setNullDesPerfilNode();
			}
		else
			{
				pCenPerfilNode.setDesPerfilNode(rqPerfilNode.getDesPerfilNode());
			}
		if (rqPerfilNode.getCodPerfilNode() == null)
			{
				pCenPerfilNode.setNullCodPerfilNode();
			}
		else
			{
				pCenPerfilNode.setCodPerfilNode(rqPerfilNode.getCodPerfilNode());
			}
		pCenPerfilNode.setIdPerfil(rqPerfilNode.getIdPerfil());
		// New rows always start with optimistic lock 0.
		pCenPerfilNode.setOptimistLock((long) 0);
		
		pCenPerfilNode.setCodUsuario(String.valueOf(pEo.getSession().getUser().getId()));
		

		// Insert new profile node
		Connection conn = pEo.getConnection();
		// The identifier is assigned before insert. The insert path and incNumNodes both rely on
		// getIdPerfilNode() afterwards.
		pCenPerfilNode.newId(conn);
		pCenPerfilNode.insert(conn);
		
		// Increments the number of nodes which are related to that profile
		CenBdiSyPPerfilHelper.incNumNodes(pEo, pCenPerfilNode.getIdPerfil());
		return pCenPerfilNode;
	}

	/** 
	 * Modifies a profile Node on Cenbdt_Syp_Perfil_Node table and returns it.
	 * If an exception occurs it is sent to managementProfileNode.
	 * One of the preconditions is:
	 * -  idPerfilNode is != null
	 * @param  pEo
	 * @param  rqPerfilNodo
	 * @return CenbdtSypPerfilNode
	 * @exception java.sql.SQLException
	 * @exception isf.persistence.GcgcCorruptedRegisterException
	 * @exception isf.servlets.InvalidRequest
	 * @exception com.cydenex.ocen.util.CenBusinessRuleException
	 */
	private static CenbdtSypPerfilNode modifyProfileNode(
		ExecuteObject pEo,
		ICenBdiSyPManagementPerfilNodoRequest.PerfilNode rqPerfilNodo)
		throws SQLException,
			GcgcCorruptedRegisterException,
			InvalidRequest,
			CenBusinessRuleException
	{
		Long idPerfilNodo = null;
		CenbdtSypPerfilNode pCenPerfilNodo = null;
		String strWhere = null;
		List vVector = null;

		idPerfilNodo = rqPerfilNodo.getIdPerfilNode();
		_action = _MODIFY;

		//Check
		strWhere =
			"DES_PERFIL_NODE = '"
				+ escapeSqlLiteral(rqPerfilNodo.getDesPerfilNode())
				+ "' AND ID_PERFIL = "
				+ String.valueOf(rqPerfilNodo.getIdPerfil())
				+ "  AND NOT ID_PERFIL_NODE = "
				+ idPerfilNodo;

		vVector = CenbdtSypPerfilNode.search(pEo.getConnection(), strWhere, null);
		

		if (vVector.size() > 0)
			{
				//ERROR
				String KEY = _DUPLICATED_REGISTERS;
				String MESSAGE = pEo.getBundleValue(_DUPLICATED_REGISTERS);
				throw (new CenBusinessRuleException(_ERROR_BUSSINES_CODE, KEY, MESSAGE));
			}

		//Getting the CenbdtSypPerfilNode object 
		pCenPerfilNodo =
			CenbdtSypPerfilNode.read(
				pEo.getConnection(),
				idPerfilNodo);
		// Set profile node data
		pCenPerfilNodo.setIdPerfil(rqPerfilNodo.getIdPerfil());
		// Unlike insert, a null description is passed straight to the setter rather than through
		// setNullDesPerfilNode.
		pCenPerfilNodo.setDesPerfilNode(rqPerfilNodo.getDesPerfilNode());
		if (rqPerfilNodo.getCodPerfilNode() == null)
			{
				pCenPerfilNodo.setNullCodPerfilNode();
			}
		else
			{
				pCenPerfilNodo.setCodPerfilNode(rqPerfilNodo.getCodPerfilNode());
			}
		// The lock value comes from the request, not from the row just read, so the update carries
		// the version the client last saw.
		pCenPerfilNodo.setOptimistLock(rqPerfilNodo.getOptimistLock());
	          
		pCenPerfilNodo.setCodUsuario(String.valueOf(pEo.getSession().getUser().getId()));


		// Modify the profilenode
		pCenPerfilNodo.update(pEo.getConnection());

		vVector = new ArrayList(1);
		vVector.add(idPerfilNodo);

		return pCenPerfilNodo;
	}

	/**
	 * Doubles single quotes so the value can be placed inside a SQL string literal.
	 */
	private static String escapeSqlLiteral(String value)
	{
		// Doubles each single quote, so it's becomes it''s. A null value stays null.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	  * Manages the insertion/deletion of entries related to a node profile.
	  * If an exception occurs it is sent to executeBusiness.
	  * @param  pEo
	  * @param  entries
	  * @param  idPerfilNode
	  * @exception isf.servlets.InvalidRequest
	  * @exception java.sql.SQLException
	  * @exception com.cydenex.ocen.util.CenBusinessRuleException
	  * @exception isf.persistence.GcgcCorruptedRegisterException
	  */
	private static void manageEntries(
		ExecuteObject pEo,
		ICenBdiSyPManagementPerfilNodoRequest.PerfilNode.Entries entries,
		Long idPerfilNode)
		throws InvalidRequest, SQLException, CenBusinessRuleException, 
			GcgcCorruptedRegisterException
	{
		ICenBdiSyPManagementPerfilNodoRequest.PerfilNode.Entries.DeleteEntries deleteEntries =
			null;
		ICenBdiSyPManagementPerfilNodoRequest.PerfilNode.Entries.NewEntries newEntries =
			null;

		// A request without entries leaves the node's entries untouched.
		if (entries == null)
			return;

		deleteEntries = entries.getDeleteEntries();
		newEntries = entries.getNewEntries();
		//Delete entries
		if (deleteEntries != null)
			{
				int DELETIONS_NUM = deleteEntries.getEntryCount();
				for (int i = 0; i < DELETIONS_NUM; i++)
					deleteNodeEntry(pEo, deleteEntries.getEntry(i), idPerfilNode);
			}

		//insert entries
		if (newEntries != null)
			{
				int INSERTIONS_NUM = newEntries.getEntryCount();
				for (int i = 0; i < INSERTIONS_NUM; i++)
					insertNodeEntry(pEo, newEntries.getEntry(i), idPerfilNode);
			}
	}

	/** 	
	 * Deletes the entry node. If an exception occurs it is sent to the next
	 * level.
	 * @param  pEo
	 * @param  entry
	 * @param  idPerfilNode
	 * @exception java.sql.SQLException
	 * @exception com.cydenex.ocen.util.CenBusinessRuleException
	 * @exception isf.servlets.InvalidRequest
	 * @exception isf.persistence.GcgcCorruptedRegisterException
	 */
	private static void deleteNodeEntry(
		ExecuteObject pEo,
		ICenBdiSyPManagementPerfilNodoRequest.PerfilNode.Entries.DeleteEntries.Entry entry,
		Long idPerfilNode)
		throws SQLException,
			CenBusinessRuleException,
			InvalidRequest,
			GcgcCorruptedRegisterException
	{
		CenbdtSypPerfilNodeEnt pPerfilNodeEnt = null;

		/**
		 * Precondition:
		 * - entry.idEntrada is != null
		 * - entry.idNodo is != null
		 */
		pPerfilNodeEnt = new CenbdtSypPerfilNodeEnt();
		// The entry is matched by node, entrada and nodo, and carries the lock value the client
		// supplied.
		pPerfilNodeEnt.setIdPerfilNode(idPerfilNode);

		pPerfilNodeEnt.setIdEntrada(entry.getIdEntrada());
		pPerfilNodeEnt.setIdNodo(entry.getIdNodo());
		pPerfilNodeEnt.setOptimistLock(entry.getOptimistLock());

		pPerfilNodeEnt.delete(pEo.getConnection());
	}

	/** 	
	 * Inserts the entry node. If an exception occurs, it is sent to the next
	 * level.
	 * @param  pEo
	 * @param  entry
	 * @param  idPerfilNode
	 * @exception java.sql.SQLException
	 * @exception com.cydenex.ocen.util.CenBusinessRuleException
	 * @exception isf.servlets.InvalidRequest
	 */
	private static void insertNodeEntry(
		ExecuteObject pEo,
		ICenBdiSyPManagementPerfilNodoRequest.PerfilNode.Entries.NewEntries.Entry entry,
		Long idPerfilNode)
		throws SQLException, CenBusinessRuleException, InvalidRequest
	{
		CenbdtSypPerfilNodeEnt pPerfilEnt = null;

		/**
		 * Precondition:
		 * - entry.idEntrada is not null
		 * - entry.idNodo is not null
		 */
		pPerfilEnt = new CenbdtSypPerfilNodeEnt();
		pPerfilEnt.setIdPerfilNode(idPerfilNode);
		pPerfilEnt.setIdEntrada(entry.getIdEntrada());
		pPerfilEnt.setIdNodo(entry.getIdNodo());
		// New entry rows always start with optimistic lock 0.
		pPerfilEnt.setOptimistLock((long)0);
		pPerfilEnt.setCodUsuario(String.valueOf(pEo.getSession().getUser().getId()));
		pPerfilEnt.insert(pEo.getConnection());
	}

	private static String _action = null;
	private static final String _MODIFY = "Modify";
	private static final String _INSERT = "Insert";

	private static final String _DUPLICATED_REGISTERS =
		"DuplicatedDescriptionsProfileNode";

}
