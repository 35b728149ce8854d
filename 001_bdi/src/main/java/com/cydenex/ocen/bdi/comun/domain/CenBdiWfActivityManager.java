package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.persistence.CenbdtWfAction;
import com.cydenex.ocen.bdi.persistence.CenbdtWfCactivity;
import com.cydenex.ocen.bdi.persistence.CenbdtWfChangeStep;
import com.cydenex.ocen.bdi.persistence.CenbdtWfPactivity;
import com.cydenex.ocen.bdi.persistence.CenbdtWfStepAction;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Session;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import org.apache.commons.logging.LogFactory;

/**
 * Holds no state beyond the three final references set by either constructor, so one instance can
 * serve many calls on the same connection and session. Error texts are looked up in the bundle
 * with the error number as key, so code 301 reads the key "301".
 */
@SuppressWarnings("unchecked")
public class CenBdiWfActivityManager {
	// Variables apuntando al workflow.
	private final Session oSession;

	/**
	 * Connection that every search, read, insert, update and delete in the class runs on; the
	 * class never opens, commits or closes it.
	 */
	private final Connection oConnection;

	/**
	 * Bundle of error texts; each BusinessRuleException takes its message from the key formed by
	 * Long.toString of its code, so a missing key makes getString throw MissingResourceException
	 * instead of the rule exception.
	 */
	private final ResourceBundle oBundle;

	/**
	 * Opens a quoted module literal; it must be followed by the module value and then ID_OBJECT,
	 * whose leading quote closes it. With module 7 and object 42 the pair yields COD_MODULE = '7'
	 * AND ID_OBJECT = 42.
	 */
	private static final String COD_MODULE = "COD_MODULE = '";

	private static final String ID_OBJECT = "' AND ID_OBJECT = ";

	/**
	 * Ascending sort on IND_ORDER, so rows come back in the step's configured order, negative
	 * orders first.
	 */
	private static final String IND_ORDER = "IND_ORDER ASC";

	/**
	 * Ends with an open quote: the caller appends a step status code and then text starting with a
	 * closing quote, such as STESTA0001 followed by ' AND ..., to keep the SQL balanced. Limits
	 * matches to rows flagged both enabled and current.
	 */
	private static final String IND_ENABLE_CURRENT = " AND IND_ENABLE = 1 AND IND_CURRENT = 1 AND STEP_STATUS = '";

	/**
	 * Constructor a partir del flujo de trabajo.
	 * 
	 * @param workitem
	 *            C&aacute;sculo de flujo de trabajo.
	 */
	public CenBdiWfActivityManager(final CenBdiWfWorkflowClass workitem) {
		// Takes the connection, session and exception bundle from the workflow item once, so the
		// manager keeps using whatever connection the item carried at construction time.
		oConnection = workitem.getConnection();
		oSession = workitem.getSession();
		oBundle = workitem.getResourceBundleT();
	}

	/**
	 * Constructor a partir de la conexi&oacute;n, la sesi&oacute;n y el bundle.
	 * 
	 * @param refConnection
	 *            Conexi&oacute;n con la base de datos.
	 * @param refSession
	 *            Sesi&oacute;n del usuario.
	 * @param bundle
	 *            Bundle de excepciones.
	 */
	public CenBdiWfActivityManager(final Connection refConnection, final Session refSession, final ResourceBundle bundle) {
		// Stores the three references as given; none is checked for null, so a null session or
		// bundle only shows up when a method first uses it.
		oConnection = refConnection;
		oSession = refSession;
		oBundle = bundle;
	}

	/**
	 * Obtener el c&aacute;sculo de la acci&oacute;n de activities para una acci&oacute;n.
	 * 
	 * @param module
	 *            M&oacute;dulo de la actividad.
	 * @param idObject
	 *            Identificador del objeto
	 * @return Lista con las acciones pendientes.
	 */
	public ArrayList getActionsActualStep(final Long module, final Long idObject) throws BusinessRuleException {
		// Returns the open, enabled, current actions of the object whose type is ACTTYP0002 or
		// ACTTYP0005, ordered by IND_ORDER; on success the list may be empty but is not null. A
		// null module gives 300 and a null object id 301; any search failure is rethrown as
		// CenBusinessRuleException with code -100 and the cause's message.
		String where = null;
		String sort = null;
		ArrayList aActivities = null;
		Vector vActivities = null;
		CenBdiWfActivityStruct oActivityStruct = null;
		int size = 0;
		int count = 0;

		// Comprobar que se proporcionan los argumentos necesarios.
		if (module != null && !String.valueOf(module).trim().equals("")) {
			if (idObject == null) {
				throw new BusinessRuleException(oBundle.getString(Long.toString(301L)), 301L);
			}

			// Obtener las acciones actuales no ejecutadas.
			final StringBuffer sb = new StringBuffer(200);
			// For module 7 and object 42 this builds COD_MODULE = '7' AND ID_OBJECT = 42 AND
			// IND_ENABLE = 1 AND IND_CURRENT = 1 AND STEP_STATUS = 'STESTA0001' AND (ACTION_TYPE =
			// 'ACTTYP0002' OR ACTION_TYPE = 'ACTTYP0005' ). The parentheses keep the OR from
			// loosening the AND conditions before it.
			sb.append(COD_MODULE);
			sb.append(module);
			sb.append(ID_OBJECT);
			sb.append(idObject);
			sb.append(IND_ENABLE_CURRENT);
			sb.append("STESTA0001");
			sb.append("' AND (ACTION_TYPE = '");
			sb.append("ACTTYP0002");
			sb.append("' OR ACTION_TYPE = '");
			sb.append("ACTTYP0005");
			sb.append("' )");

			where = new String(sb);
			sort = IND_ORDER;

			try {
				// Catches any exception, not only SQLException, so even a runtime failure inside
				// search reaches the caller as code -100.
				vActivities = CenbdtWfCactivity.search(oConnection, where, sort);
			} catch (final Exception e1) {
				throw new CenBusinessRuleException(-100, e1.getMessage(), e1.getMessage());
			}

			// Convertir la lista obtenida en estructuras.
			size = vActivities.size();
			// Each row goes through getActivityStruct, which copies the columns one by one; the
			// caller gets structs, never the persistence objects themselves.
			aActivities = new ArrayList(size);
			for (count = 0; count < size; count++) {
				oActivityStruct = getActivityStruct((CenbdtWfCactivity) vActivities.elementAt(count));
				aActivities.add(oActivityStruct);
			}

			return aActivities;
		} else {
			// Reached only for a null module: String.valueOf of a non-null Long always yields
			// digits, so the blank test never fails for a real value.
			throw new BusinessRuleException(oBundle.getString(Long.toString(300L)), 300L);
		}
	}

	/**
	 * Obtener el c&aacute;sculo de la accion para una &uacute;nica acci&oacute;n.
	 * 
	 * @param module
	 *            C&oacute;digo del M&oacute;dulo.
	 * @param idObject
	 *            Identificador del objeto.
	 * @param codAction
	 *            C&oacute;digo de la acci&oacute;n.
	 * @return Estructura con dicha acci&oacute;n.
	 */
	public CenBdiWfActivityStruct getCurrentAction(final Long module, final Long idObject, final String codAction) throws BusinessRuleException {
		// Finds the open row of codAction in step status STESTA0001; when several match only the
		// first returned is used, and with no sort given the database decides which that is.
		// Checks run 300, 301, then 304, so a call missing both the object id and the action
		// reports 301.
		String where = null;
		Vector vActivities = null;
		CenBdiWfActivityStruct oActivityStruct = null;

		// Comprobar que se proporcionan los argumentos necesarios.
		if (module != null && !String.valueOf(module).trim().equals("")) {
			if (idObject == null) {
				throw new BusinessRuleException(oBundle.getString(Long.toString(301L)), 301L);
			}
			if (codAction == null || codAction.trim().equals("")) {
				throw new BusinessRuleException(oBundle.getString(Long.toString(304L)), 304L);
			}

			// Obtener la acci&oacute;n actual no ejecutada.
			final StringBuffer sb = new StringBuffer(200);
			sb.append(COD_MODULE);
			sb.append(module);
			sb.append(ID_OBJECT);
			sb.append(idObject);
			sb.append(IND_ENABLE_CURRENT);
			sb.append("STESTA0001");
			sb.append("' AND COD_ACTION = '");
			// Quotes inside the action code are doubled by escapeLiteral, so a code a'b appears in
			// the condition as 'a''b'.
			sb.append(escapeLiteral(codAction));
			sb.append("' ");

			where = new String(sb);

			try {
				vActivities = CenbdtWfCactivity.search(oConnection, where, "");
			} catch (final Exception e1) {
				throw new CenBusinessRuleException(-100, e1.getMessage(), e1.getMessage());
			}

			if (!vActivities.isEmpty()) {
				oActivityStruct = getActivityStruct((CenbdtWfCactivity) vActivities.elementAt(0));
			} else {
				// With no open row for this action, the lookup falls back to the post-action in
				// the step the object left most recently. Change steps are filtered by ID_OBJECT
				// only and sorted newest first. With no change step the lookup ends in 306. A
				// missing post-action ends in 306, thrown by getPostAction.
				final String strWhere = "ID_OBJECT = " + idObject;
				final String strSort = "CHANGE_DATE_TS DESC";
				try {
					final Vector<CenbdtWfChangeStep> vecChangeStep = CenbdtWfChangeStep.search(oConnection, strWhere, strSort);
					if (vecChangeStep.isEmpty()) {
						throw new BusinessRuleException(oBundle.getString(Long.toString(306L)), 306L);
					}
					// getPreviousStep of the latest change names the step whose closed rows are
					// searched; the argument checks repeated inside getPostAction cannot fail here
					// because the same ones already passed.
					oActivityStruct = getPostAction(module, idObject, codAction, vecChangeStep.firstElement().getPreviousStep());
				} catch (final SQLException e) {
					// Only SQLException is caught, so the 306 rule exception thrown inside the
					// try, and any thrown by getPostAction, pass through to the caller unchanged.
					LogFactory.getLog(getClass()).error(e.getMessage(), e);
					throw new CenBusinessRuleException(-100, e.getMessage(), e.getMessage());
				}
			}
			// Non-null on every normal return, since each path that finds nothing throws.
			return oActivityStruct;
		} else {
			throw new BusinessRuleException(oBundle.getString(Long.toString(300L)), 300L);
		}
	}

	/**
	 * Obtener el c&aacute;sculo de postactions de una acci&oacute;n.
	 * 
	 * @param module
	 *            C&oacute;digo del m&oacute;dulio.
	 * @param idObject
	 *            Identificador del objeto.
	 * @param codAction
	 *            C&oacute;digo de la acci&oacute;n.
	 * @param codStep
	 *            C&oacute;digo del paso.
	 * @return Estructura con dicha acci&oacute;n.
	 */
	public CenBdiWfActivityStruct getPostAction(final Long module, final Long idObject, final String codAction, final String codStep) throws BusinessRuleException {
		// Looks in the closed table for the row of codAction in step codStep whose step status is
		// STESTA0002, the status changeStep gives the rows it moves; the enabled and current flags
		// must also be 1. A match returns the first row found, none throws 306.
		String where = null;
		Vector vActivities = null;
		CenBdiWfActivityStruct oActivityStruct = null;

		// Comprobar que se proporcionan los argumentos necesarios.
		if (module != null && !String.valueOf(module).trim().equals("")) {
			if (idObject == null) {
				throw new BusinessRuleException(oBundle.getString(Long.toString(301L)), 301L);
			}
			if (codAction == null || codAction.trim().equals("")) {
				throw new BusinessRuleException(oBundle.getString(Long.toString(304L)), 304L);
			}

			// Obtener la acci&oacute;n actual no ejecutada.
			final StringBuffer sb = new StringBuffer(200);
			sb.append(COD_MODULE);
			sb.append(module);
			sb.append(ID_OBJECT);
			sb.append(idObject);
			sb.append(IND_ENABLE_CURRENT);
			sb.append("STESTA0002");
			sb.append("' AND COD_STEP = '");
			// codStep is not among the checked arguments; a null value comes back from
			// escapeLiteral as null and StringBuffer.append writes the text null between the
			// quotes.
			sb.append(escapeLiteral(codStep));
			sb.append("' AND COD_ACTION = '");
			sb.append(escapeLiteral(codAction));
			sb.append("' ");

			where = new String(sb);

			try {
				// Same -100 mapping as the open-table searches, with the underlying message
				// repeated in both message slots.
				vActivities = CenbdtWfPactivity.search(oConnection, where, "");
			} catch (final Exception e1) {
				throw new CenBusinessRuleException(-100, e1.getMessage(), e1.getMessage());
			}

			if (!vActivities.isEmpty()) {
				oActivityStruct = getActivityStruct((CenbdtWfPactivity) vActivities.elementAt(0));
			} else {
				throw new BusinessRuleException(oBundle.getString(Long.toString(306L)), 306L);
			}
			return oActivityStruct;
		} else {
			throw new BusinessRuleException(oBundle.getString(Long.toString(300L)), 300L);
		}
	}

	/**
	 * Obtener las acciones de un step.
	 * 
	 * @param idGraph
	 *            Identificador del modo funcional.
	 * @param codStep
	 *            C&oacute;digo del paso.
	 * @return Lista de acciones.
	 */
	public ArrayList getStepAction(final Long idGraph, final String codStep) throws BusinessRuleException {
		// Reads the catalogue rows of step codStep in graph idGraph, ordered by IND_ORDER. A null
		// graph gives 302 and a null or blank step 303, checked in that order; a step with no
		// catalogue rows yields an empty list.
		String where = null;
		String sort = null;
		Vector vActions = null;
		ArrayList aReturn = null;

		// Verificar argumentos.
		if (idGraph == null) {
			throw new BusinessRuleException(oBundle.getString(Long.toString(302L)), 302L);
		}
		if (codStep == null || codStep.trim().equals("")) {
			throw new BusinessRuleException(oBundle.getString(Long.toString(303L)), 303L);
		}

		// Obtener las acciones del paso.
		where = "ID_GRAPH =" + idGraph + " AND COD_STEP = '" + escapeLiteral(codStep) + "' ";
		sort = IND_ORDER;

		try {
			vActions = CenbdtWfStepAction.search(oConnection, where, sort);
		} catch (final Exception e1) {
			throw new CenBusinessRuleException(-100, e1.getMessage(), e1.getMessage());
		}

		// The list holds CenbdtWfStepAction persistence objects, not structs; changeStep depends
		// on this and casts each element back to that type.
		aReturn = new ArrayList(vActions);
		return aReturn;
	}

	/**
	 * Obtener un c&aacute;sculo a partir de una persistencia.
	 * 
	 * @param persistence
	 *            Persistencia obtenida de la b&uacute;squeda
	 * @return Estructura asociada a la persistencia.
	 */
	private CenBdiWfActivityStruct getActivityStruct(final CenbdtWfCactivity persistence) throws BusinessRuleException {
		// Copies the 21 action columns of an open row into a new struct; audit columns such as
		// update user and program are not carried over. The declared BusinessRuleException is
		// never raised in this body.
		final CenBdiWfActivityStruct oStruct = new CenBdiWfActivityStruct();
		oStruct.setOptimistLock(persistence.getOptimistLock());
		oStruct.setIdActivity(persistence.getIdActivity());
		oStruct.setIdObject(persistence.getIdObject());
		oStruct.setCodModule(persistence.getCodModule());
		oStruct.setIdGraph(persistence.getIdGraph());
		oStruct.setCodStep(persistence.getCodStep());
		oStruct.setStepStatus(persistence.getStepStatus());
		oStruct.setCodAction(persistence.getCodAction());
		oStruct.setActionStatus(persistence.getActionStatus());
		oStruct.setActionType(persistence.getActionType());
		// Wraps the row timestamp's millisecond value in java.sql.Date; if getActionDateTs
		// returned null, getTime would throw NullPointerException here.
		oStruct.setActionDate(new java.sql.Date(persistence.getActionDateTs().getTime()));
		oStruct.setIndOrder(persistence.getIndOrder());
		oStruct.setIndMandatory(persistence.getIndMandatory());
		oStruct.setIndAutomatic(persistence.getIndAutomatic());
		oStruct.setIndEnable(persistence.getIndEnable());
		oStruct.setIndVisible(persistence.getIndVisible());
		oStruct.setIndShow(persistence.getIndShow());
		oStruct.setIdRef(persistence.getIdRef());
		oStruct.setComments(persistence.getComments());
		oStruct.setIdChange(persistence.getIdChange());
		oStruct.setIndCurrent(persistence.getIndCurrent());
		return oStruct;
	}

	/**
	 * Obtener un c&aacute;sculo a partir de una persistencia.
	 * 
	 * @param persistence
	 *            Persistencia obtenida de la b&uacute;squeda
	 * @return Estructura asociada a la persistencia.
	 */
	private CenBdiWfActivityStruct getActivityStruct(final CenbdtWfPactivity persistence) {
		// Same 21-column copy for a closed row, so callers can treat structs from both tables
		// alike, as getLastAction does when it puts them in one list.
		final CenBdiWfActivityStruct oStruct = new CenBdiWfActivityStruct();
		oStruct.setOptimistLock(persistence.getOptimistLock());
		oStruct.setIdActivity(persistence.getIdActivity());
		oStruct.setIdObject(persistence.getIdObject());
		oStruct.setCodModule(persistence.getCodModule());
		oStruct.setIdGraph(persistence.getIdGraph());
		oStruct.setCodStep(persistence.getCodStep());
		oStruct.setStepStatus(persistence.getStepStatus());
		oStruct.setCodAction(persistence.getCodAction());
		oStruct.setActionStatus(persistence.getActionStatus());
		oStruct.setActionType(persistence.getActionType());
		oStruct.setActionDate(new java.sql.Date(persistence.getActionDateTs().getTime()));
		oStruct.setIndOrder(persistence.getIndOrder());
		oStruct.setIndMandatory(persistence.getIndMandatory());
		oStruct.setIndAutomatic(persistence.getIndAutomatic());
		oStruct.setIndEnable(persistence.getIndEnable());
		oStruct.setIndVisible(persistence.getIndVisible());
		oStruct.setIndShow(persistence.getIndShow());
		oStruct.setIdRef(persistence.getIdRef());
		oStruct.setComments(persistence.getComments());
		oStruct.setIdChange(persistence.getIdChange());
		oStruct.setIndCurrent(persistence.getIndCurrent());
		return oStruct;
	}

	/**
	 * Obtener la persistencia de una activity a partir de una estructura.
	 * 
	 * @param struct
	 *            Estructura rellena.
	 * @return Persistencia asociada.
	 */
	private CenbdtWfCactivity getCActivityPersistence(final CenBdiWfActivityStruct struct) {
		// Reverse of getActivityStruct for the open table: builds a fresh, unsaved
		// CenbdtWfCactivity from the struct and leaves the audit fields to the caller, which
		// insertUpdateAction sets right after.
		final CenbdtWfCactivity oPersistence = new CenbdtWfCactivity();
		oPersistence.setOptimistLock(struct.getOptimistLock());
		oPersistence.setIdActivity(struct.getIdActivity());
		oPersistence.setIdObject(struct.getIdObject());
		oPersistence.setCodModule(struct.getCodModule());
		oPersistence.setIdGraph(struct.getIdGraph());
		oPersistence.setCodStep(struct.getCodStep());
		oPersistence.setStepStatus(struct.getStepStatus());
		oPersistence.setCodAction(struct.getCodAction());
		oPersistence.setActionStatus(struct.getActionStatus());
		oPersistence.setActionType(struct.getActionType());
		// Turns the struct's date back into a Timestamp with the same millisecond value; the
		// struct must carry a non-null action date.
		oPersistence.setActionDateTs(new java.sql.Timestamp(struct.getActionDate().getTime()));
		oPersistence.setIndOrder(struct.getIndOrder());
		oPersistence.setIndMandatory(struct.getIndMandatory());
		oPersistence.setIndAutomatic(struct.getIndAutomatic());
		oPersistence.setIndEnable(struct.getIndEnable());
		oPersistence.setIndVisible(struct.getIndVisible());
		oPersistence.setIndShow(struct.getIndShow());
		oPersistence.setIdRef(struct.getIdRef());
		oPersistence.setComments(struct.getComments());
		oPersistence.setIdChange(struct.getIdChange());
		oPersistence.setIndCurrent(struct.getIndCurrent());
		return oPersistence;
	}

	/**
	 * Finalizar una acci&oacute;n.
	 * 
	 * @param action
	 *            C&aacute;sculo de acci&oacute;n con los datos actualizados.
	 * @return C&aacute;sculo con los datos actualizados.
	 */
	@SuppressWarnings("null")
	public CenBdiWfActivityStruct finishAction(final CenBdiWfActivityStruct action) throws BusinessRuleException {
		// Closes one action by id. The open row is reread rather than taken from the struct, so
		// only the struct's comments and IdRef reach the database, while status, action date and
		// audit fields are set here. A null struct gives 304.
		CenbdtWfCactivity oWfActivity = null;

		// Verificar argumentos.
		if (action == null) {
			throw new BusinessRuleException(oBundle.getString(Long.toString(304L)), 304L);
		}

		// Obtener la original y guardar los valores modificados.
		try {
			// A read failure of any kind becomes -100; a null result is not an error but the sign
			// that the id is in the closed table.
			oWfActivity = CenbdtWfCactivity.read(oConnection, action.getIdActivity());
		} catch (final Exception e1) {
			throw new CenBusinessRuleException(-100, e1.getMessage(), e1.getMessage());
		}

		if (oWfActivity == null) {
			// Si el idActivity no est&aacute; en CenbdtWfCactivity, se finaliza la acci&oacute;n en CenbdtWfPactivity.
			finishPostAction(action);
			// finishPostAction updates this same struct object in place, so returning it hands
			// back the new status and OptimistLock.
			return action;
		}

		oWfActivity.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
		// A null method name in the session is stored as a null update program rather than the
		// text null; the session, its method and its user are dereferenced directly and must be
		// present.
		if (null == oSession.getMethod().getMethodName()) {
			oWfActivity.setNullUpdateProgram();
		} else {
			oWfActivity.setUpdateProgram(oSession.getMethod().getMethodName());
		}
		oWfActivity.setUpdateUser(Long.toString(oSession.getUser().getId()));

		// Comprobamos si la acción es de tipo re-ejecutable
		CenbdtWfStepAction wfStepAction = null;
		try {
			// Finds the catalogue entry for the row's graph, step and action to learn whether the
			// action may run again; when no entry exists the action is treated as not
			// re-executable.
			final String where = "ID_GRAPH =" + oWfActivity.getIdGraph() + " AND COD_STEP ='" + escapeLiteral(oWfActivity.getCodStep()) + "' AND COD_ACTION = '" + escapeLiteral(oWfActivity.getCodAction()) + "'";
			final List<CenbdtWfStepAction> wfStepActionList = CenbdtWfStepAction.search(oConnection, where, "");
			if (null != wfStepActionList && !wfStepActionList.isEmpty()) {
				wfStepAction = wfStepActionList.get(0);
			}
		} catch (final SQLException e) {
			throw new CenBusinessRuleException(-100, e.getMessage(), e.getMessage());
		}

		// A re-executable action is closed as ACTSTA0004 instead of ACTSTA0002; cancelStep turns
		// ACTSTA0004 back into ACTSTA0001 when it reopens rows, so such actions become pending
		// again after a cancel.
		if (wfStepAction != null && wfStepAction.getReExecutable()) {
			oWfActivity.setActionStatus("ACTSTA0004");
		} else {
			oWfActivity.setActionStatus("ACTSTA0002");
		}

		// Para capturar la fecha del cambio.
		oWfActivity.setActionDateTs(new java.sql.Timestamp(new java.util.Date().getTime()));

		// Incluir comentarios si se informan.
		if (action.getComments() != null && action.getComments().length() != 0) {
			// A null or empty comment clears any stored comment rather than keeping the old one.
			oWfActivity.setComments(action.getComments());
		} else {
			oWfActivity.setNullComments();
		}
		// An IdRef of zero or less counts as absent and nulls the column: 0 and -1 both give NULL,
		// while 15 is stored as 15.
		if (action.getIdRef() > 0L) {
			oWfActivity.setIdRef(action.getIdRef());
		} else {
			oWfActivity.setNullIdRef();
		}

		try {
			// Any update failure is reported as -100 with the cause's message in both slots.
			oWfActivity.update(oConnection);
		} catch (final Exception updActividad) {
			throw new CenBusinessRuleException(-100, updActividad.getMessage(), updActividad.getMessage());
		}

		// Copies back the status chosen above and the OptimistLock the row now carries, so the
		// struct can be used for a later update of the same row.
		action.setActionStatus(oWfActivity.getActionStatus());
		action.setOptimistLock(oWfActivity.getOptimistLock());
		return action;
	}

	/**
	 * Finalizar una acci&oacute;n en PostActivities.
	 * 
	 * @param action
	 *            C&aacute;sculo de acci&oacute;n con los datos actualizados.
	 * @return C&aacute;sculo con los datos actualizados.
	 */
	public CenBdiWfActivityStruct finishPostAction(final CenBdiWfActivityStruct action) throws BusinessRuleException {
		// Closes an action found in the closed table: reads it by IdActivity and sets ACTSTA0002
		// with no re-executable check, applying the same comment and IdRef rules as finishAction.
		// A null struct and an id with no closed row both give 304.
		CenbdtWfPactivity oWfActivity = null;

		// Verificar argumentos.
		if (action == null) {
			throw new BusinessRuleException(oBundle.getString(Long.toString(304L)), 304L);
		}

		// Obtener la original y guardar los valores modificados.
		try {
			oWfActivity = CenbdtWfPactivity.read(oConnection, action.getIdActivity());
		} catch (final Exception e1) {
			throw new CenBusinessRuleException(-100, e1.getMessage(), e1.getMessage());
		}

		if (oWfActivity == null) {
			throw new BusinessRuleException(oBundle.getString(Long.toString(304L)), 304L);
		}

		oWfActivity.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
		if (null == oSession.getMethod().getMethodName()) {
			oWfActivity.setNullUpdateProgram();
		} else {
			oWfActivity.setUpdateProgram(oSession.getMethod().getMethodName());
		}
		oWfActivity.setUpdateUser(Long.toString(oSession.getUser().getId()));

		try {
			final String where = "ID_GRAPH =" + oWfActivity.getIdGraph() + " AND COD_STEP ='" + escapeLiteral(oWfActivity.getCodStep()) + "' AND COD_ACTION = '" + escapeLiteral(oWfActivity.getCodAction()) + "'";
			CenbdtWfStepAction.search(oConnection, where, "");
		} catch (final SQLException e) {
			throw new CenBusinessRuleException(-100, e.getMessage(), e.getMessage());
		}

		oWfActivity.setActionStatus("ACTSTA0002");

		// Para capturar la fecha del cambio.
		oWfActivity.setActionDateTs(new java.sql.Timestamp(new java.util.Date().getTime()));

		// Incluir comentarios si se informan.
		if (action.getComments() != null && action.getComments().length() != 0) {
			oWfActivity.setComments(action.getComments());
		} else {
			oWfActivity.setNullComments();
		}
		if (action.getIdRef() > 0L) {
			oWfActivity.setIdRef(action.getIdRef());
		} else {
			oWfActivity.setNullIdRef();
		}

		try {
			oWfActivity.update(oConnection);
		} catch (final Exception updActividad) {
			throw new CenBusinessRuleException(-100, updActividad.getMessage(), updActividad.getMessage());
		}

		// The struct gets the fixed status directly instead of reading it back from the row.
		action.setActionStatus("ACTSTA0002");
		action.setOptimistLock(oWfActivity.getOptimistLock());
		return action;
	}

	/**
	 * Obtener el c&aacute;sculo de los trabajos en un determinado paso de trabajo.
	 * 
	 * @param module
	 *            M&oacute;dulo del proceso.
	 * @param idObject
	 *            Identificador del objeto del proceso.
	 * @return Lista de acciones relacionadas con dicho objeto.
	 */
	public List<CenBdiWfActivityStruct> getJobsActualStep(final Long module, final Long idObject) throws BusinessRuleException {
		// Same query as getActionsActualStep restricted to type ACTTYP0002 and returned as a typed
		// list; with no match the list is empty.
		String where = null;
		String sort = null;

		// Inicializar las variables que contendr&aacute;n los datos.
		final List<CenBdiWfActivityStruct> aActivities = new ArrayList<CenBdiWfActivityStruct>();
		List<CenbdtWfCactivity> vActivities = null;
		CenBdiWfActivityStruct oActivityStruct = null;
		int size = 0;
		int count = 0;

		// Comprobar que se proporcionan los argumentos necesarios.
		if (module != null && !String.valueOf(module).trim().equals("")) {
			if (idObject == null) {
				throw new BusinessRuleException(oBundle.getString(Long.toString(301L)), 301L);
			}

			// Obtener las acciones actuales no ejecutadas.
			final StringBuffer sb = new StringBuffer(200);
			sb.append(COD_MODULE);
			sb.append(module);
			sb.append(ID_OBJECT);
			sb.append(idObject);
			sb.append(IND_ENABLE_CURRENT);
			sb.append("STESTA0001");
			sb.append("' AND ACTION_TYPE = '");
			sb.append("ACTTYP0002");
			sb.append("' ");

			where = new String(sb);
			sort = IND_ORDER;

			try {
				// Typed as List here, so the rows are walked with get instead of elementAt.
				vActivities = CenbdtWfCactivity.search(oConnection, where, sort);

			} catch (final Exception e1) {
				throw new CenBusinessRuleException(-100, e1.getMessage(), e1.getMessage());
			}

			// Convertir la lista obtenida en estructuras.
			size = vActivities.size();
			for (count = 0; count < size; count++) {
				oActivityStruct = getActivityStruct(vActivities.get(count));
				aActivities.add(oActivityStruct);
			}

			return aActivities;
		} else {
			throw new BusinessRuleException(oBundle.getString(Long.toString(300L)), 300L);
		}
	}

	/**
	 * Habilitar o no una acci&oacute;n.
	 * 
	 * @param codModule
	 *            C&oacute;digo del M&oacute;dulo.
	 * @param idObject
	 *            Identificador del Objeto.
	 * @param codAction
	 *            C&oacute;digo de la acci&oacute;n.
	 * @param enable
	 *            true.- la acci&oacute;n se habilitar&aacute;; false deshabilitar&aacute;.
	 * @return Estructura de la acci&oacute;n.
	 */
	public CenBdiWfActivityStruct enableAction(final Long codModule, final Long idObject, final String codAction, final boolean enable) throws BusinessRuleException {
		// Sets the enable flag on the first current STESTA0001 row of codAction and returns it as
		// a struct; 325 when no row matches, after the same 300, 301 and 304 checks as the other
		// lookups.
		String where = null;
		List<CenbdtWfCactivity> vActivities = null;
		CenbdtWfCactivity oAction = null;

		// Comprobar que se proporcionan los argumentos necesarios.
		if (codModule != null && !String.valueOf(codModule).trim().equals("")) {
			if (idObject == null) {
				throw new BusinessRuleException(oBundle.getString(Long.toString(301L)), 301L);
			}
			if (codAction == null || codAction.trim().equals("")) {
				throw new BusinessRuleException(oBundle.getString(Long.toString(304L)), 304L);
			}

			// Obtener la acci&oacute;n actual no ejecutada.
			final StringBuffer sb = new StringBuffer(200);
			sb.append(COD_MODULE);
			sb.append(codModule);
			sb.append(ID_OBJECT);
			sb.append(idObject);
			// Unlike the other lookups, IND_ENABLE is left out of the filter, so a disabled action
			// can be found and switched back on.
			sb.append(" AND IND_CURRENT = 1");
			sb.append(" AND STEP_STATUS = '");
			sb.append("STESTA0001");
			sb.append("' AND COD_ACTION = '");
			sb.append(escapeLiteral(codAction));
			sb.append("' ");

			where = new String(sb);
			// Logs the built condition at error level on every call, so it appears wherever error
			// logging is kept.
			LogFactory.getLog(getClass()).error("str_where: " + where);

			try {
				vActivities = CenbdtWfCactivity.search(oConnection, where, "");
			} catch (final Exception e1) {
				throw new CenBusinessRuleException(-100, e1.getMessage(), e1.getMessage());
			}

			// Only the first matching row is changed; with no sort given, which row that is when
			// several match is up to the database.
			if (vActivities.size() > 0) {
				oAction = vActivities.get(0);
				oAction.setIndEnable(enable);
				oAction.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
				if (null == oSession.getMethod().getMethodName()) {
					oAction.setNullUpdateProgram();
				} else {
					oAction.setUpdateProgram(oSession.getMethod().getMethodName());
				}
				oAction.setUpdateUser(Long.toString(oSession.getUser().getId()));

				try {
					oAction.update(oConnection);
				} catch (final Exception updAct) {
					throw new CenBusinessRuleException(-100, updAct.getMessage(), updAct.getMessage());
				}

				// The struct is built from the object just updated, so it carries the new enable
				// flag and whatever OptimistLock the object holds after update.
				return getActivityStruct(oAction);
			} else {
				throw new BusinessRuleException(oBundle.getString(Long.toString(325L)), 325L);
			}
		} else {
			throw new BusinessRuleException(oBundle.getString(Long.toString(300L)), 300L);
		}
	}

	/**
	 * Cambio de status de una solicitud.
	 * 
	 * @param codModule
	 *            C&oacute;dio de M&oacute;dulo.
	 * @param idObject
	 *            Identificador del objeto.
	 * @param idGraph
	 *            Identificador del gr&aacute;fico de evoluci&oacute;n.
	 * @param codStep
	 *            C&oacute;digo del paso.
	 * @param codNextStep
	 *            C&oacute;digo del nuevo paso.
	 * @param idChangeStep
	 *            Identificador del cambio de paso.
	 * @param comments
	 *            Comentarios.
	 * @return Lista con las acciones a ejecutar en el nuevo paso.
	 */
	public ArrayList changeStep(final Long codModule, final Long idObject, final Long idGraph, final String codStep, final String codNextStep, final Long idChangeStep, final String comments, final boolean indAutomatic) throws BusinessRuleException,
			SQLException, GcgcCorruptedRegisterException {
		// Moves the object from its current step to codNextStep: all its open rows go to the
		// closed table stamped with idChangeStep, a marker ACTIWF0002 opens the new step, and one
		// pending row per catalogue action is created. Returns structs of the created catalogue
		// rows only, not of the marker. Arguments are not checked up front; idGraph and
		// codNextStep are checked by getStepAction only after the old rows were moved and the
		// marker inserted.
		CenbdtWfCactivity oDelWfActivity = null;
		CenbdtWfCactivity oInsWfActivity = null;
		CenbdtWfPactivity oInsWfPactivity = null;
		CenbdtWfStepAction oConWfStepAction = null;
		CenbdtWfAction oConWfAction = null;
		CenBdiWfActivityStruct actionStruct = null;
		Vector vActivities = null;
		ArrayList aActions = null;
		ArrayList aActionsReturn = null;
		int numActivities = 0;
		int numActions = 0;
		int count = 0;
		String where = null;
		String sort = null;
		CenbdtWfPactivity oReadWfPactivity = null;

		// Obtener todas las acciones relacionadas con el objeto.
		where = "COD_MODULE = '" + codModule + "' AND ID_OBJECT =" + idObject;
		// All open rows of the object move, whatever their step, status or enable flag; ascending
		// IND_ORDER fixes the order they are copied in.
		sort = IND_ORDER;

		try {
			vActivities = CenbdtWfCactivity.search(oConnection, where, sort);
		} catch (final Exception e1) {
			throw new CenBusinessRuleException(-100, e1.getMessage(), e1.getMessage());
		}

		numActivities = vActivities.size();
		// Mover las acciones a la tabla def&iacute;nitiva.
		for (count = 0; count < numActivities; count++) {
			// Each open row is copied column by column into a new closed row with step status
			// STESTA0002, which getPostAction searches for, and IdChange set to idChangeStep,
			// which cancelStep uses to find these rows again.
			oDelWfActivity = (CenbdtWfCactivity) vActivities.elementAt(count);
			oInsWfPactivity = new CenbdtWfPactivity();
			oInsWfPactivity.setIdActivity(oDelWfActivity.getIdActivity());
			oInsWfPactivity.setCreateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
			oInsWfPactivity.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
			if (null == oSession.getMethod().getMethodName()) {
				oInsWfPactivity.setNullUpdateProgram();
			} else {
				oInsWfPactivity.setUpdateProgram(oSession.getMethod().getMethodName());
			}
			// Keeps the open row's own update user, so the closed copy records who last touched
			// the action rather than who changed the step; the update program still comes from the
			// current session.
			oInsWfPactivity.setUpdateUser(oDelWfActivity.getUpdateUser());
			oInsWfPactivity.setOptimistLock(0);
			oInsWfPactivity.setIdObject(idObject);
			oInsWfPactivity.setCodModule(codModule);
			oInsWfPactivity.setIdGraph(oDelWfActivity.getIdGraph());
			oInsWfPactivity.setCodStep(oDelWfActivity.getCodStep());
			oInsWfPactivity.setStepStatus("STESTA0002");
			oInsWfPactivity.setCodAction(oDelWfActivity.getCodAction());
			oInsWfPactivity.setActionStatus(oDelWfActivity.getActionStatus());
			oInsWfPactivity.setActionType(oDelWfActivity.getActionType());
			oInsWfPactivity.setActionDateTs(oDelWfActivity.getActionDateTs());
			oInsWfPactivity.setIndOrder(oDelWfActivity.getIndOrder());
			oInsWfPactivity.setIndMandatory(oDelWfActivity.getIndMandatory());
			oInsWfPactivity.setIndAutomatic(oDelWfActivity.getIndAutomatic());
			oInsWfPactivity.setIndEnable(oDelWfActivity.getIndEnable());
			oInsWfPactivity.setIndVisible(oDelWfActivity.getIndVisible());
			oInsWfPactivity.setIndShow(oDelWfActivity.getIndShow());
			oInsWfPactivity.setIndCurrent(oDelWfActivity.getIndCurrent());
			oInsWfPactivity.setIdChange(idChangeStep);
			// Comments and IdRef are copied only when present; otherwise the new closed row keeps
			// whatever the fresh object holds for them.
			if (oDelWfActivity.getComments() != null && oDelWfActivity.getComments().length() > 0) {
				oInsWfPactivity.setComments(oDelWfActivity.getComments());
			}
			if (oDelWfActivity.getIdRef() > 0L) {
				oInsWfPactivity.setIdRef(oDelWfActivity.getIdRef());
			}
			// Employee and office ids are carried only in these open-to-closed copies; the struct
			// conversions in this class do not include them.
			if (oDelWfActivity.isNullIdEmployee()) {
				oInsWfPactivity.setNullIdEmployee();
			} else {
				oInsWfPactivity.setIdEmployee(oDelWfActivity.getIdEmployee());
			}
			if (oDelWfActivity.isNullIdOffice()) {
				oInsWfPactivity.setNullIdOffice();
			} else {
				oInsWfPactivity.setIdOffice(oDelWfActivity.getIdOffice());
			}

			try {
				oInsWfPactivity.insert(oConnection);
			} catch (final SQLException insFin) {
				// Insert failed: if no closed row holds the same IdActivity the cause is not an id
				// clash, so the original error is logged and 321 is thrown. That rule exception is
				// not a SQLException and leaves the inner catch unchanged.
				try {
					final long idActivOld = oDelWfActivity.getIdActivity();
					oReadWfPactivity = CenbdtWfPactivity.read(oConnection, idActivOld);
					if (oReadWfPactivity == null) {
						LogFactory.getLog(getClass()).error(insFin.getMessage(), insFin);
						throw new BusinessRuleException(oBundle.getString(Long.toString(321L)), 321L);
					}
					// Id clash: newId draws a fresh id into the open row, the closed copy takes it
					// and is inserted, and the open row's old id is restored so the delete below
					// removes the right open row. An open row 500 clashing with closed row 500
					// ends as a closed row with the new id N while open row 500 is deleted.
					oDelWfActivity.newId(oConnection);
					oInsWfPactivity.setIdActivity(oDelWfActivity.getIdActivity());
					oInsWfPactivity.insert(oConnection);
					oDelWfActivity.setIdActivity(idActivOld);
				} catch (final SQLException exc2) {
					LogFactory.getLog(getClass()).error(exc2.getMessage(), exc2);
					throw new BusinessRuleException(oBundle.getString(Long.toString(322L)), 322L);
				}
			}

			try {
				// The delete runs only after the closed copy is in place, so a failed insert
				// leaves that open row untouched; the loop stops at the first failure, with
				// earlier rows already moved.
				oDelWfActivity.delete(oConnection);
			} catch (final Exception delFin) {
				throw new CenBusinessRuleException(-100, delFin.getMessage(), delFin.getMessage());
			}
		}
		// Crear una acci&oacute;n sobre el objeto para indicar la salida del punto de trabajo actual y el paso al siguiente.

		oInsWfActivity = new CenbdtWfCactivity();
		// Marker row for entering codNextStep: fixed action ACTIWF0002 of type ACTTYP0004, already
		// in status ACTSTA0002, invisible, order 0 and current.
		oInsWfActivity.setCreateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
		oInsWfActivity.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
		if (null == oSession.getMethod().getMethodName()) {
			oInsWfActivity.setNullUpdateProgram();
		} else {
			oInsWfActivity.setUpdateProgram(oSession.getMethod().getMethodName());
		}
		oInsWfActivity.setUpdateUser(Long.toString(oSession.getUser().getId()));
		oInsWfActivity.setOptimistLock(0);
		oInsWfActivity.setIdObject(idObject);
		oInsWfActivity.setCodModule(codModule);
		oInsWfActivity.setIdGraph(idGraph);
		oInsWfActivity.setCodStep(codNextStep);
		oInsWfActivity.setStepStatus("STESTA0001");
		oInsWfActivity.setCodAction("ACTIWF0002");
		oInsWfActivity.setActionStatus("ACTSTA0002");
		oInsWfActivity.setActionType("ACTTYP0004");
		oInsWfActivity.setActionDateTs(new java.sql.Timestamp((new java.util.Date()).getTime()));
		oInsWfActivity.setIndOrder(0);
		oInsWfActivity.setIndMandatory(false);
		oInsWfActivity.setIndAutomatic(false);
		oInsWfActivity.setIndEnable(true);
		oInsWfActivity.setIndVisible(false);
		oInsWfActivity.setIndShow(true);
		// A null comment is stored as NULL; any other string, an empty one included, is stored as
		// given.
		if (comments == null) {
			oInsWfActivity.setNullComments();
		} else {
			oInsWfActivity.setComments(comments);
		}
		oInsWfActivity.setIndCurrent(true);
		oInsWfActivity.setNullIdChange();

		try {
			// The marker gets its id from newId on the connection before insert. It is created
			// after the old rows were moved out, so the next changeStep or cancelStep moves it
			// along with the new step's actions.
			oInsWfActivity.newId(oConnection);
			oInsWfActivity.insert(oConnection);
		} catch (final Exception insFin) {
			throw new CenBusinessRuleException(-100, insFin.getMessage(), insFin.getMessage());
		}

		// Obtener todas las acciones del nuevo paso.
		aActions = getStepAction(idGraph, codNextStep);
		// getStepAction throws 302 or 303 here when idGraph or codNextStep is missing; by then the
		// old rows are already closed and the marker inserted, and nothing in this method undoes
		// them.
		numActions = aActions.size();
		aActionsReturn = new ArrayList(numActions);

		// Crear las acciones del nuevo paso.
		for (count = 0; count < numActions; count++) {
			// Each catalogue entry yields one open row in status ACTSTA0001 carrying the entry's
			// order and its mandatory, automatic, enable, visible and show flags.
			oConWfStepAction = (CenbdtWfStepAction) aActions.get(count);
			oInsWfActivity = new CenbdtWfCactivity();
			oInsWfActivity.setCreateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
			oInsWfActivity.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
			if (null == oSession.getMethod().getMethodName()) {
				oInsWfActivity.setNullUpdateProgram();
			} else {
				oInsWfActivity.setUpdateProgram(oSession.getMethod().getMethodName());
			}
			oInsWfActivity.setUpdateUser(Long.toString(oSession.getUser().getId()));
			oInsWfActivity.setOptimistLock(0);
			oInsWfActivity.setIdObject(idObject);
			oInsWfActivity.setCodModule(codModule);
			oInsWfActivity.setIdGraph(idGraph);
			oInsWfActivity.setCodStep(codNextStep);
			oInsWfActivity.setStepStatus("STESTA0001");
			oInsWfActivity.setCodAction(oConWfStepAction.getCodAction());
			oInsWfActivity.setActionStatus("ACTSTA0001");
			// Para determinar el actionType segun el codAction
			try {

				// The action type is not taken from the step catalogue but from the CenbdtWfAction
				// rows whose COD_DEVELOP equals the step action's code, using the first match.
				final String where2 = "COD_DEVELOP = '" + escapeLiteral(oConWfStepAction.getCodAction()) + "'";
				final List<CenbdtWfAction> wfActionList = CenbdtWfAction.search(oConnection, where2, "");
				if (null != wfActionList && !wfActionList.isEmpty()) {
					oConWfAction = wfActionList.get(0);
				}
			} catch (final Exception readAction) {
				throw new CenBusinessRuleException(-100, readAction.getMessage(), readAction.getMessage());
			}
			oInsWfActivity.setActionType(oConWfAction.getActionType());
			oInsWfActivity.setActionDateTs(new java.sql.Timestamp((new java.util.Date()).getTime()));
			oInsWfActivity.setIndOrder(oConWfStepAction.getIndOrder());
			oInsWfActivity.setIndMandatory(oConWfStepAction.getIndMandatory());
			oInsWfActivity.setIndAutomatic(oConWfStepAction.getIndAutomatic());
			oInsWfActivity.setIndEnable(oConWfStepAction.getIndEnable());
			oInsWfActivity.setIndVisible(oConWfStepAction.getIndVisible());
			oInsWfActivity.setIndShow(oConWfStepAction.getIndShow());
			oInsWfActivity.setNullComments();
			oInsWfActivity.setIndCurrent(true);
			oInsWfActivity.setNullIdChange();

			try {
				oInsWfActivity.insert(oConnection);
			} catch (final SQLException updNewAct) {
				// Insert failures of the new rows are reported as 322 rather than -100, without
				// the SQL message.
				throw new BusinessRuleException(oBundle.getString(Long.toString(322L)), 322L);
			}

			// The returned struct is built from the inserted object, so its IdActivity is whatever
			// the object holds after insert.
			actionStruct = getActivityStruct(oInsWfActivity);
			aActionsReturn.add(actionStruct);
		}
		return aActionsReturn;
	}

	/**
	 * Cancelar un determinado paso.
	 * 
	 * @param codModule
	 *            C&oacute;digo de M&oacute;dulo.
	 * @param idObject
	 *            Identificador del objeto.
	 * @param idChangeStep
	 *            Identificador del cambio de paso en el que se cancela.
	 * @param strComments
	 *            Comentarios.
	 * @return Siempre true si no hay errores.
	 */
	public boolean cancelStep(final Long codModule, final Long idObject, final Long idChangeStep, final String strComments) throws BusinessRuleException, SQLException, GcgcCorruptedRegisterException {
		// Cancels the object's current step: writes a cancel marker ACTIWF0003, moves every open
		// row including that marker to the closed table as STESTA0003, then reopens the closed
		// rows whose IdChange equals idChangeStep. Returns true or throws: 320 when the object has
		// no open rows, 437 when the change id has nothing to reopen.
		CenbdtWfCactivity oDelWfActivity = null;
		CenbdtWfCactivity oInsWfActivity = null;
		CenbdtWfPactivity oInsWfPactivity = null;
		CenbdtWfPactivity oConWfPactivity = null;
		CenbdtWfPactivity oReadWfPactivity = null;
		List<CenbdtWfCactivity> vActivities = null;
		List<CenbdtWfPactivity> vPActivities = null;
		int numActivities = 0;
		int count = 0;
		Long idGraph = null;
		String codStep = null;
		String where = null;
		String sort = null;
		long idActivOld = 0L;

		// Obtener todas las acciones relacionadas con el objeto.
		where = "COD_MODULE = '" + codModule + "' AND ID_OBJECT =" + idObject + " ";
		sort = IND_ORDER;

		// Not wrapped, so a SQLException from this search reaches the caller as is, as the throws
		// clause allows.
		vActivities = CenbdtWfCactivity.search(oConnection, where, sort);
		numActivities = vActivities.size();

		if (numActivities > 0) {
			// The lowest IND_ORDER row supplies the graph and step used for the cancel marker.
			oDelWfActivity = vActivities.get(0);
			idGraph = oDelWfActivity.getIdGraph();
			codStep = oDelWfActivity.getCodStep();
		} else {
			throw new BusinessRuleException(oBundle.getString(Long.toString(320L)), 320L);
		}

		// Crear una acci&oacute;n sobre el objeto para indicar la cancelaci&oacute;n.
		oInsWfActivity = new CenbdtWfCactivity();
		oInsWfActivity.setCreateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
		oInsWfActivity.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
		if (null == oSession.getMethod().getMethodName()) {
			oInsWfActivity.setNullUpdateProgram();
		} else {
			oInsWfActivity.setUpdateProgram(oSession.getMethod().getMethodName());
		}
		oInsWfActivity.setUpdateUser(Long.toString(oSession.getUser().getId()));
		oInsWfActivity.setOptimistLock(0);
		oInsWfActivity.setIdObject(idObject);
		oInsWfActivity.setCodModule(codModule);
		oInsWfActivity.setIdGraph(idGraph);
		oInsWfActivity.setCodStep(codStep);
		// The marker carries step status STESTA0003, status ACTSTA0002 and the comment text as
		// given, null included.
		oInsWfActivity.setStepStatus("STESTA0003");
		oInsWfActivity.setCodAction("ACTIWF0003");
		oInsWfActivity.setActionStatus("ACTSTA0002");
		oInsWfActivity.setActionType("ACTTYP0004");
		oInsWfActivity.setActionDateTs(new java.sql.Timestamp((new java.util.Date()).getTime()));
		oInsWfActivity.setIndOrder(0);
		oInsWfActivity.setIndMandatory(false);
		oInsWfActivity.setIndAutomatic(false);
		oInsWfActivity.setIndEnable(true);
		oInsWfActivity.setIndVisible(false);
		oInsWfActivity.setIndShow(true);
		oInsWfActivity.setComments(strComments);
		oInsWfActivity.setNullIdChange();
		oInsWfActivity.setIndCurrent(true);

		try {
			oInsWfActivity.newId();
			oInsWfActivity.insert(oConnection);
		} catch (final SQLException insFin) {
			throw new BusinessRuleException(oBundle.getString(Long.toString(322L)), 322L);
		}

		// The marker is appended to the searched list and the count raised by one, so the move
		// loop closes it with the rest; with three open rows the loop runs four times.
		vActivities.add(oInsWfActivity);

		numActivities++;

		// Mover las acciones a la tabla definitiva.
		for (count = 0; count < numActivities; count++) {
			oDelWfActivity = vActivities.get(count);
			idGraph = oDelWfActivity.getIdGraph();
			codStep = oDelWfActivity.getCodStep();

			oInsWfPactivity = new CenbdtWfPactivity();
			oInsWfPactivity.setIdActivity(oDelWfActivity.getIdActivity());
			oInsWfPactivity.setCreateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
			oInsWfPactivity.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
			if (null == oSession.getMethod().getMethodName()) {
				oInsWfPactivity.setNullUpdateProgram();
			} else {
				oInsWfPactivity.setUpdateProgram(oSession.getMethod().getMethodName());
			}
			oInsWfPactivity.setUpdateUser(oDelWfActivity.getUpdateUser());
			oInsWfPactivity.setOptimistLock(0);
			oInsWfPactivity.setIdObject(idObject);
			oInsWfPactivity.setCodModule(codModule);
			oInsWfPactivity.setIdGraph(oDelWfActivity.getIdGraph());
			oInsWfPactivity.setCodStep(oDelWfActivity.getCodStep());
			// Copies made here get step status STESTA0003 and a null IdChange, so a later cancel
			// searching by change id never matches them.
			oInsWfPactivity.setStepStatus("STESTA0003");
			oInsWfPactivity.setCodAction(oDelWfActivity.getCodAction());
			oInsWfPactivity.setActionStatus(oDelWfActivity.getActionStatus());
			oInsWfPactivity.setActionType(oDelWfActivity.getActionType());
			oInsWfPactivity.setActionDateTs(oDelWfActivity.getActionDateTs());
			oInsWfPactivity.setIndOrder(oDelWfActivity.getIndOrder());
			oInsWfPactivity.setIndMandatory(oDelWfActivity.getIndMandatory());
			oInsWfPactivity.setIndAutomatic(oDelWfActivity.getIndAutomatic());
			oInsWfPactivity.setIndEnable(oDelWfActivity.getIndEnable());
			oInsWfPactivity.setIndVisible(oDelWfActivity.getIndVisible());
			oInsWfPactivity.setIndShow(oDelWfActivity.getIndShow());
			oInsWfPactivity.setIndCurrent(oDelWfActivity.getIndCurrent());
			oInsWfPactivity.setNullIdChange();
			if (oDelWfActivity.getComments() != null && oDelWfActivity.getComments().length() > 0) {
				oInsWfPactivity.setComments(oDelWfActivity.getComments());
			}
			if (oDelWfActivity.getIdRef() > 0L) {
				oInsWfPactivity.setIdRef(oDelWfActivity.getIdRef());
			}
			if (oDelWfActivity.isNullIdEmployee()) {
				oInsWfPactivity.setNullIdEmployee();
			} else {
				oInsWfPactivity.setIdEmployee(oDelWfActivity.getIdEmployee());
			}
			if (oDelWfActivity.isNullIdOffice()) {
				oInsWfPactivity.setNullIdOffice();
			} else {
				oInsWfPactivity.setIdOffice(oDelWfActivity.getIdOffice());
			}

			try {
				// Unlike changeStep, newId is called before the first insert attempt; the clash
				// handling below then works as it does there, reading the closed table by the open
				// row's IdActivity.
				oInsWfPactivity.newId();
				oInsWfPactivity.insert(oConnection);
			} catch (final SQLException insFin) {
				try {
					idActivOld = oDelWfActivity.getIdActivity();
					oReadWfPactivity = CenbdtWfPactivity.read(oConnection, idActivOld);
					if (oReadWfPactivity == null) {
						LogFactory.getLog(getClass()).error(insFin.getMessage(), insFin);
						throw new BusinessRuleException(oBundle.getString(Long.toString(321L)), 321L);
					}
					LogFactory.getLog(getClass()).error("TRAZA." + "El idActivity repetido: " + oDelWfActivity.getIdActivity());
					oDelWfActivity.newId(oConnection);
					oInsWfPactivity.setIdActivity(oDelWfActivity.getIdActivity());
					oInsWfPactivity.insert(oConnection);
					oDelWfActivity.setIdActivity(idActivOld);
				} catch (final SQLException exc2) {
					LogFactory.getLog(getClass()).error(exc2.getMessage(), exc2);
					throw new BusinessRuleException(oBundle.getString(Long.toString(322L)), 322L);
				}
			}

			// Delete failures become 324, with a corrupted-register error logged first.
			try {
				oDelWfActivity.delete(oConnection);
			} catch (final SQLException delFin) {
				throw new BusinessRuleException(oBundle.getString(Long.toString(324L)), 324L);
			} catch (final GcgcCorruptedRegisterException e) {
				LogFactory.getLog(getClass()).error(e.getMessage(), e);
				throw new BusinessRuleException(oBundle.getString(Long.toString(324L)), 324L);
			}
		}

		// Reabrir acciones de postactions correspondientes al change step.
		where = "ID_CHANGE = " + idChangeStep + " AND (ACTION_TYPE <> '" + "ACTTYP0006" + "' OR COD_ACTION = '" + "ACTIWF0001" + "') ";

		// Rows to reopen are those stamped with idChangeStep, except those of type ACTTYP0006
		// whose action is not ACTIWF0001; insertComment writes its rows as ACTTYP0006, so such
		// comment rows stay closed. They are reopened in IND_ORDER, then oldest first.
		sort = "IND_ORDER ASC, ACTION_DATE_TS ASC";
		if (vActivities != null) {
			vActivities.clear();
		}

		vPActivities = CenbdtWfPactivity.search(oConnection, where, sort);
		// Nothing to reopen throws 437 after the current rows were already moved and the marker
		// closed; nothing here puts them back.
		if (vPActivities == null || vPActivities.isEmpty()) {
			throw new BusinessRuleException(oBundle.getString(Long.toString(437L)), 437L);
		}

		// Crear las acciones en la tabla c definitiva.
		numActivities = vPActivities.size();
		for (count = 0; count < numActivities; count++) {
			oConWfPactivity = vPActivities.get(count);

			oInsWfActivity = new CenbdtWfCactivity();
			// The reopened row starts from the closed row's IdActivity, and newId is called on it
			// before the insert below.
			oInsWfActivity.setIdActivity(oConWfPactivity.getIdActivity());
			oInsWfActivity.setCreateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
			oInsWfActivity.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
			if (null == oSession.getMethod().getMethodName()) {
				oInsWfActivity.setNullUpdateProgram();
			} else {
				oInsWfActivity.setUpdateProgram(oSession.getMethod().getMethodName());
			}
			oInsWfActivity.setUpdateUser(oConWfPactivity.getUpdateUser());
			oInsWfActivity.setOptimistLock(0);
			oInsWfActivity.setIdObject(oConWfPactivity.getIdObject());
			oInsWfActivity.setCodModule(oConWfPactivity.getCodModule());
			oInsWfActivity.setIdGraph(oConWfPactivity.getIdGraph());
			oInsWfActivity.setCodStep(oConWfPactivity.getCodStep());
			// Reopened rows are back in step status STESTA0001 with a null IdChange.
			oInsWfActivity.setStepStatus("STESTA0001");
			oInsWfActivity.setCodAction(oConWfPactivity.getCodAction());
			// ACTSTA0004, the status finishAction gives re-executable actions, becomes ACTSTA0001
			// again; any other status, ACTSTA0002 for example, is kept as it was.
			if ("ACTSTA0004".equals(oConWfPactivity.getActionStatus())) {
				oInsWfActivity.setActionStatus("ACTSTA0001");
			} else {
				oInsWfActivity.setActionStatus(oConWfPactivity.getActionStatus());
			}
			oInsWfActivity.setActionType(oConWfPactivity.getActionType());
			oInsWfActivity.setActionDateTs(oConWfPactivity.getActionDateTs());
			oInsWfActivity.setIndOrder(oConWfPactivity.getIndOrder());
			oInsWfActivity.setIndMandatory(oConWfPactivity.getIndMandatory());
			oInsWfActivity.setIndAutomatic(oConWfPactivity.getIndAutomatic());
			oInsWfActivity.setIndEnable(oConWfPactivity.getIndEnable());
			oInsWfActivity.setIndVisible(oConWfPactivity.getIndVisible());
			oInsWfActivity.setIndShow(oConWfPactivity.getIndShow());
			oInsWfActivity.setIndCurrent(oConWfPactivity.getIndCurrent());
			oInsWfActivity.setNullIdChange();
			if (oConWfPactivity.getComments() != null && oConWfPactivity.getComments().length() > 0) {
				oInsWfActivity.setComments(oConWfPactivity.getComments());
			}
			if (oConWfPactivity.getIdRef() > 0L) {
				oInsWfActivity.setIdRef(oConWfPactivity.getIdRef());
			}

			try {
				oInsWfActivity.newId();
				oInsWfActivity.insert(oConnection);
			} catch (final SQLException insFin) {
				throw new BusinessRuleException(oBundle.getString(Long.toString(322L)), 322L);
			}

			try {
				// The closed row is deleted only after its open copy was inserted; delete failures
				// give 323.
				oConWfPactivity.delete(oConnection);
			} catch (final SQLException updFin) {
				throw new BusinessRuleException(oBundle.getString(Long.toString(323L)), 323L);
			} catch (final GcgcCorruptedRegisterException e) {
				LogFactory.getLog(getClass()).error(e.getMessage(), e);
				throw new BusinessRuleException(oBundle.getString(Long.toString(323L)), 323L);
			}
		}
		return true;
	}

	/**
	 * Comprobaci&oacute;n de que la condici&oacute;n de entrada es cumplida.
	 * 
	 * @param idGraph
	 *            Identificador del gr&aacute;fico de evoluci&oacute;n donde se busca la primera acci&oacute;n.
	 * @return True si es cumplida, false si no.
	 * @exception BusinessRuleException
	 *                Indica que se han proporcionado errores en los argumentos.
	 */
	private boolean validateFirstAction(final long idGraph) throws BusinessRuleException {
		// Variables de la clase.
		boolean bReturn = false;
		// Runs the named query GET_WF_FIRST_ACTION_MAND with the graph id and the session's user,
		// profile, language and country, and answers true once a row's first column equals
		// ACTPRO0002; an empty result or no such row gives false. Query and SQL failures give 442.
		GcqsQuerySystem querySystem = null;
		final Vector queryArguments = new Vector();
		final Vector methodArguments = new Vector();
		// The query takes a vector of method arguments whose single element is the vector of query
		// arguments, here holding only the boxed graph id.
		queryArguments.addElement(idGraph);
		methodArguments.addElement(queryArguments);
		ResultSet resultSet = null;

		try {
			querySystem = new GcqsQuerySystem("GET_WF_FIRST_ACTION_MAND", methodArguments, oSession.getUser().getId(), oSession.getUser().getName(), oSession.getProfile().getId(), oSession.getLanguage().getLanguageCode(), oSession.getCountry().getCountryCode());
			querySystem.setConnection(oConnection);
			querySystem.execute();
			resultSet = querySystem.getResultSet("GET_WF_FIRST_ACTION_MAND");
			// The && stops reading once a match sets bReturn, so the first ACTPRO0002 row decides
			// and later rows are not read.
			while (resultSet.next() && !bReturn) {
				if ("ACTPRO0002".equals(resultSet.getString(1))) {
					bReturn = true;
				} else {
					bReturn = false;
				}
			}
			resultSet.close();
		} catch (final GcqsQuerySystemException gqsExc) {
			throw new BusinessRuleException(oBundle.getString(Long.toString(442L)), 442L);
		} catch (final SQLException sqlExc) {
			LogFactory.getLog(getClass()).error(sqlExc.getMessage(), sqlExc);
			throw new BusinessRuleException(oBundle.getString(Long.toString(442L)), 442L);
		} finally {
			// Result set and statements are closed in every case; a failure while closing is only
			// logged and never replaces the method's result or exception.
			try {
				if (resultSet != null) {
					resultSet.close();
				}
				if (null != querySystem) {
					querySystem.closeStatements();
				}
			} catch (final SQLException e) {
				LogFactory.getLog(getClass()).error(e.getMessage(), e);
			}
		}
		return bReturn;
	}

	/**
	 * Obtener la &uacute;ltima acci&oacute;n lanzada sobre un objeto para un paso.
	 * 
	 * @param codModule
	 *            C&oacute;digo del m&oacute;dulo.
	 * @param idObject
	 *            Identificador del objeto.
	 * @param idGraph
	 *            Identificador del gr&aacute;fico de evoluci&oacute;n.
	 * @param codStep
	 *            C&oacute;digo del paso, null si no es necesario.
	 * @param codAction
	 *            C&oacute;digo de la acci&oacute;n.
	 * @return Lista con las acciones encontradas en activities y postactivities.
	 */
	public ArrayList getLastAction(final Long codModule, final Long idObject, final Long idGraph, final String codStep, final String codAction) throws BusinessRuleException {
		// Collects the rows of codAction for the object and graph from both tables, each part
		// newest first by ACTION_DATE_TS; open rows come first and closed rows after, so the list
		// is not sorted across the two. Checks run 300, 301, 302, 304 in that order, and search
		// failures give 321.
		String where = null;
		String sort = null;
		ArrayList aReturn = null;
		Vector vActivities = null;
		Vector vPActivities = null;
		CenBdiWfActivityStruct oActivityStruct = null;
		int sizec = 0;
		int sizep = 0;
		int count = 0;

		// Verificar que todos los argumentos son necesarios.
		if (codModule != null && !String.valueOf(codModule).trim().equals("")) {
			if (idObject == null) {
				throw new BusinessRuleException(oBundle.getString(Long.toString(301L)), 301L);
			}
			if (idGraph == null) {
				throw new BusinessRuleException(oBundle.getString(Long.toString(302L)), 302L);
			}
			if (codAction == null || codAction.trim().equals("")) {
				throw new BusinessRuleException(oBundle.getString(Long.toString(304L)), 304L);
			}

			// Realizar la b&uacute;squeda en Activities.
			StringBuffer sb = new StringBuffer(200);
			sb.append(COD_MODULE);
			sb.append(codModule);
			sb.append(ID_OBJECT);
			sb.append(idObject);
			sb.append(" AND ID_GRAPH = ");
			sb.append(idGraph);
			sb.append(" AND ");
			// A null codStep drops the step filter, giving ... AND ID_GRAPH = 5 AND  STEP_STATUS =
			// ...; with step S1 the text reads AND COD_STEP = 'S1' AND  STEP_STATUS = ... .
			if (codStep != null) {
				sb.append("COD_STEP = '");
				sb.append(escapeLiteral(codStep));
				sb.append("' AND ");
			}
			sb.append(" STEP_STATUS = '");
			sb.append("STESTA0001");
			sb.append("' AND COD_ACTION = '");
			sb.append(escapeLiteral(codAction));
			sb.append("' AND IND_ENABLE = 1 AND IND_CURRENT = 1");

			where = new String(sb);
			sort = "ACTION_DATE_TS DESC";

			try {
				vActivities = CenbdtWfCactivity.search(oConnection, where, sort);
			} catch (final Exception e1) {
				throw new BusinessRuleException(oBundle.getString(Long.toString(321L)), 321L);
			}

			// Realizar la b&uacute;squeda en Pactivities.
			sb = new StringBuffer(200);
			sb.append(COD_MODULE);
			sb.append(codModule);
			sb.append(ID_OBJECT);
			sb.append(idObject);
			sb.append(" AND ID_GRAPH = ");
			sb.append(idGraph);
			sb.append(" AND ");
			if (codStep != null) {
				sb.append("COD_STEP = '");
				sb.append(escapeLiteral(codStep));
				sb.append("' AND ");
			}
			// The closed search has no step status filter, so rows closed by changeStep,
			// cancelStep or assignAction all count, as long as their enabled and current flags are
			// 1.
			sb.append(" COD_ACTION = '");
			sb.append(escapeLiteral(codAction));
			sb.append("' AND IND_ENABLE = 1 AND IND_CURRENT = 1");

			where = new String(sb);
			sort = "ACTION_DATE_TS DESC";

			try {

				vPActivities = CenbdtWfPactivity.search(oConnection, where, sort);
			} catch (final Exception e2) {
				throw new BusinessRuleException(oBundle.getString(Long.toString(321L)), 321L);
			}

			sizec = vActivities.size();
			sizep = vPActivities.size();
			// Capacity is the sum of both sizes; 2 open and 3 closed rows give a list of five with
			// the two open rows at positions 0 and 1.
			aReturn = new ArrayList(sizec + sizep);

			for (count = 0; count < sizec; count++) {
				oActivityStruct = getActivityStruct((CenbdtWfCactivity) vActivities.elementAt(count));
				aReturn.add(oActivityStruct);
			}

			for (count = 0; count < sizep; count++) {
				oActivityStruct = getActivityStruct((CenbdtWfPactivity) vPActivities.elementAt(count));
				aReturn.add(oActivityStruct);
			}

		} else {
			throw new BusinessRuleException(oBundle.getString(Long.toString(300L)), 300L);
		}

		return aReturn;
	}

	/**
	 * Obtener las acciones asociadas a las condiciones de entrada.
	 * 
	 * @param codModule
	 *            C&oacute;dio del M&oacute;dulo.
	 * @param idObject
	 *            Identificador del objeto.
	 * @return C&aacute;sculos de acciones correspondientes a las condiciones.
	 */
	public ArrayList getEntranceConditions(final Long codModule, final Long idObject) throws BusinessRuleException {
		// Returns the open, enabled, current ACTTYP0005 rows whose IND_ORDER is negative,
		// ascending, so an order of -3 comes before -1. Search failures give 321 instead of -100.
		String where = null;
		String sort = null;
		ArrayList aActivities = null;
		Vector vActivities = null;
		CenBdiWfActivityStruct oActivityStruct = null;
		int size = 0;
		int count = 0;

		// Comprobar que se proporcionan los argumentos necesarios.
		if (codModule != null && !String.valueOf(codModule).trim().equals("")) {
			if (idObject == null) {
				throw new BusinessRuleException(oBundle.getString(Long.toString(301L)), 301L);
			}

			// Obtener las acciones actuales no ejecutadas.
			final StringBuffer sb = new StringBuffer(200);
			sb.append(COD_MODULE);
			sb.append(codModule);
			sb.append(ID_OBJECT);
			sb.append(idObject);
			sb.append(IND_ENABLE_CURRENT);
			sb.append("STESTA0001");
			sb.append("' AND ACTION_TYPE = '");
			sb.append("ACTTYP0005");
			sb.append("' AND ");
			sb.append("IND_ORDER < 0 ");
			where = new String(sb);
			sort = IND_ORDER;

			try {
				vActivities = CenbdtWfCactivity.search(oConnection, where, sort);
			} catch (final Exception e1) {
				throw new BusinessRuleException(oBundle.getString(Long.toString(321L)), 321L);
			}

			// Convertir la lista obtenida en estructuras.
			size = vActivities.size();
			aActivities = new ArrayList(size);
			for (count = 0; count < size; count++) {
				oActivityStruct = getActivityStruct((CenbdtWfCactivity) vActivities.elementAt(count));
				aActivities.add(oActivityStruct);
			}

			return aActivities;
		} else {
			throw new BusinessRuleException(oBundle.getString(Long.toString(300L)), 300L);
		}

	}

	/**
	 * Obtener la lista de las acciones que esperan a ser asignadas.
	 * 
	 * @param module
	 *            M&oacute;dulo de la actividad.
	 * @param codAction
	 *            C&oacute;digo de la acci&oacute;n.
	 * @param actionStatus
	 *            Estado de la acci&oacute;n.
	 * @return Lista de acciones.
	 */
	public ArrayList getJobAllObjects(final String module, final String codAction, final String actionStatus) throws BusinessRuleException {
		// Lists open ACTTYP0002 rows across every object of a module, filtered by action status
		// and by codAction through LIKE, so the caller may pass SQL wildcards such as %. The
		// module here is a String and goes through escapeLiteral, unlike the Long modules
		// elsewhere.
		String where = null;
		String sort = null;
		ArrayList aActivities = null;
		Vector vActivities = null;
		CenBdiWfActivityStruct oActivityStruct = null;
		int size = 0;
		int count = 0;

		// Comprobar que se proporcionan los argumentos necesarios.
		if (module != null && !module.trim().equals("")) {
			if (actionStatus == null || actionStatus.trim().equals("")) {
				throw new BusinessRuleException(oBundle.getString(Long.toString(326L)), 326L);
			}

			// Obtener las acciones actuales no ejecutadas.
			final StringBuffer sb = new StringBuffer(200);
			sb.append(COD_MODULE);
			sb.append(escapeLiteral(module));
			// No ID_OBJECT fragment follows, so the quote opened by COD_MODULE is closed here by
			// hand before IND_ENABLE_CURRENT.
			sb.append("'");
			sb.append(IND_ENABLE_CURRENT);
			sb.append("STESTA0001");

			sb.append("' AND ACTION_TYPE = '");
			sb.append("ACTTYP0002");
			sb.append("' AND ACTION_STATUS = '");
			sb.append(escapeLiteral(actionStatus));
			sb.append("' AND COD_ACTION like '");
			// codAction is not checked; a null value becomes the text null in the pattern.
			sb.append(escapeLiteral(codAction));
			sb.append("' ");
			where = new String(sb);
			sort = IND_ORDER;

			try {
				vActivities = CenbdtWfCactivity.search(oConnection, where, sort);
			} catch (final Exception e1) {
				throw new BusinessRuleException(oBundle.getString(Long.toString(321L)), 321L);
			}

			// Convertir la lista obtenida en estructuras.
			size = vActivities.size();
			aActivities = new ArrayList(size);
			for (count = 0; count < size; count++) {
				oActivityStruct = getActivityStruct((CenbdtWfCactivity) vActivities.elementAt(count));
				aActivities.add(oActivityStruct);
			}

			return aActivities;
		} else {
			throw new BusinessRuleException(oBundle.getString(Long.toString(300L)), 300L);
		}

	}

	/**
	 * Incluir un commentario asociado a un objeto.
	 * 
	 * @param codModule
	 *            C&oacute;digo de m&oacute;dulo.
	 * @param idObject
	 *            Identificador del objeto.
	 * @param idGraph
	 *            Identificador del gr&aacute;fico de evoluci&oacute;n.
	 * @param codStep
	 *            C&oacute;digo del paso del gr&aacute;fico.
	 * @param comment
	 *            Comentario
	 * @return Identificador de la comentario insertado.
	 */
	public long insertComment(final Long codModule, final Long idObject, final Long idGraph, final String codStep, final String comment) throws BusinessRuleException {
		// Stores a comment as its own open row: action ACTIWF0005 of type ACTTYP0006, status
		// ACTSTA0002, invisible and order 0, in the given graph and step. Returns the IdActivity
		// the object holds after insert, or -1 with nothing written when the comment is null; an
		// empty string is stored. Insert failures give 322.
		CenbdtWfCactivity oCenbdtWfCactivity = null;
		long lReturn = 0;

		// Verificar que el comentario no es null.
		if (comment == null) {
			lReturn = -1;
		} else {
			oCenbdtWfCactivity = new CenbdtWfCactivity();
			oCenbdtWfCactivity.setComments(comment);
			oCenbdtWfCactivity.setCreateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
			oCenbdtWfCactivity.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
			if (null == oSession.getMethod().getMethodName()) {
				oCenbdtWfCactivity.setNullUpdateProgram();
			} else {
				oCenbdtWfCactivity.setUpdateProgram(oSession.getMethod().getMethodName());
			}
			oCenbdtWfCactivity.setUpdateUser(Long.toString(oSession.getUser().getId()));
			oCenbdtWfCactivity.setOptimistLock(0);
			oCenbdtWfCactivity.setIdObject(idObject);
			oCenbdtWfCactivity.setCodModule(codModule);
			oCenbdtWfCactivity.setIdGraph(idGraph);
			oCenbdtWfCactivity.setCodStep(codStep);
			oCenbdtWfCactivity.setStepStatus("STESTA0001");
			oCenbdtWfCactivity.setCodAction("ACTIWF0005");
			oCenbdtWfCactivity.setActionStatus("ACTSTA0002");
			// ACTTYP0006 is the type cancelStep's reopen filter excludes, so once closed these
			// rows are not reopened by a cancel.
			oCenbdtWfCactivity.setActionType("ACTTYP0006");
			oCenbdtWfCactivity.setActionDateTs(new java.sql.Timestamp((new java.util.Date()).getTime()));
			oCenbdtWfCactivity.setIndOrder(0);
			oCenbdtWfCactivity.setIndMandatory(false);
			oCenbdtWfCactivity.setIndAutomatic(false);
			oCenbdtWfCactivity.setIndEnable(true);
			oCenbdtWfCactivity.setIndVisible(false);
			oCenbdtWfCactivity.setIndShow(true);
			oCenbdtWfCactivity.setIndCurrent(true);
			oCenbdtWfCactivity.setNullIdChange();
			try {
				oCenbdtWfCactivity.insert(oConnection);
			} catch (final Exception insFin) {
				throw new BusinessRuleException(oBundle.getString(Long.toString(322L)), 322L);
			}
			lReturn = oCenbdtWfCactivity.getIdActivity();
		}
		return lReturn;
	}

	/**
	 * Incluir un commentario asociado a un objeto, con referencia a una acci&oacute;n
	 * 
	 * @param codModule
	 *            C&oacute;digo de m&oacute;dulo.
	 * @param idObject
	 *            Identificador del objeto.
	 * @param idGraph
	 *            Identificador del gr&aacute;fico de evoluci&oacute;n.
	 * @param codStep
	 *            C&oacute;digo del paso del gr&aacute;fico.
	 * @param comment
	 *            Comentario
	 * @param idRef
	 *            identificador referencia a la acci&oacute;n asociada (abierta o finalizada)
	 * @return Identificador de la acci&oacute;n insertada.
	 */
	public long insertComment(final Long codModule, final Long idObject, final Long idGraph, final String codStep, final String comment, final long idRef) throws BusinessRuleException {
		// Same row as the other insertComment plus an IdRef linking it to an action; an idRef of
		// zero or less leaves IdRef unset rather than calling setNullIdRef.
		CenbdtWfCactivity oCenbdtWfCactivity = null;
		long lReturn = 0;

		// Verificar que el comentario no es null.
		if (comment == null) {
			lReturn = -1;
		} else {
			oCenbdtWfCactivity = new CenbdtWfCactivity();
			oCenbdtWfCactivity.setComments(comment);
			if (idRef > 0L) {
				oCenbdtWfCactivity.setIdRef(idRef);
			}
			oCenbdtWfCactivity.setCreateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
			oCenbdtWfCactivity.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
			if (null == oSession.getMethod().getMethodName()) {
				oCenbdtWfCactivity.setNullUpdateProgram();
			} else {
				oCenbdtWfCactivity.setUpdateProgram(oSession.getMethod().getMethodName());
			}
			oCenbdtWfCactivity.setUpdateUser(Long.toString(oSession.getUser().getId()));
			oCenbdtWfCactivity.setOptimistLock(0);
			oCenbdtWfCactivity.setIdObject(idObject);
			oCenbdtWfCactivity.setCodModule(codModule);
			oCenbdtWfCactivity.setIdGraph(idGraph);
			oCenbdtWfCactivity.setCodStep(codStep);
			oCenbdtWfCactivity.setStepStatus("STESTA0001");
			oCenbdtWfCactivity.setCodAction("ACTIWF0005");
			oCenbdtWfCactivity.setActionStatus("ACTSTA0002");
			oCenbdtWfCactivity.setActionType("ACTTYP0006");
			oCenbdtWfCactivity.setActionDateTs(new java.sql.Timestamp((new java.util.Date()).getTime()));
			oCenbdtWfCactivity.setIndOrder(0);
			oCenbdtWfCactivity.setIndMandatory(false);
			oCenbdtWfCactivity.setIndAutomatic(false);
			oCenbdtWfCactivity.setIndEnable(true);
			oCenbdtWfCactivity.setIndVisible(false);
			oCenbdtWfCactivity.setIndShow(true);
			oCenbdtWfCactivity.setIndCurrent(true);
			oCenbdtWfCactivity.setNullIdChange();

			try {
				oCenbdtWfCactivity.insert(oConnection);
			} catch (final Exception insFin) {
				throw new BusinessRuleException(oBundle.getString(Long.toString(322L)), 322L);
			}
			lReturn = oCenbdtWfCactivity.getIdActivity();
		}
		return lReturn;
	}

	/**
	 * M&eacute;todo que modifica un comentario a una acci&oacute;n espec&iacute;fica de una gesti&oacute;n
	 * 
	 * @param codModule
	 *            C&oacute;digo del m&oacute;dulo (CEN/CAR...)
	 * @param idObject
	 *            Identificador del objeto al que pertenece la acci&oacute;n (un expediente, una asignaci&oacute;n...)
	 * @param codAction
	 *            C&oacute;digo de la acci&oacute;n
	 * @param comment
	 *            Comentario nuevo
	 * @param idRef
	 *            Identificador de referencia de la acci&oacute;n
	 */
	public void modifyActionComment(final Long codModule, final Long idObject, final String codAction, final String comment, final long idRef) throws BusinessRuleException {
		// Declaraci&oacute;n de variables.
		String strWhere = null;
		// Replaces the comment of the single row matching module, object, action and IdRef,
		// looking first in the open table and then in the closed one. A null module gives 300, a
		// null or zero object id 301 and an IdRef of exactly 0 gives 313; a negative IdRef passes
		// the check.
		Vector vCActions = null;
		Vector vPActions = null;
		CenbdtWfCactivity oCenbdtWfCactivity = null;
		CenbdtWfPactivity oCenbdtWfPactivity = null;

		if (codModule == null || String.valueOf(codModule).trim().equals("")) {
			throw new BusinessRuleException(oBundle.getString(Long.toString(300L)), 300L);
		} else if (idObject == null || idObject.longValue() == 0) {
			throw new BusinessRuleException(oBundle.getString(Long.toString(301L)), 301L);
		} else if (idRef == 0) {
			throw new BusinessRuleException(oBundle.getString(Long.toString(313L)), 313L);
		}
		// Buscar la acci&oacute;n en la tabla de acciones activas.

		strWhere = "COD_MODULE = '" + codModule + "' AND ID_OBJECT = " + idObject + "  AND COD_ACTION = '" + escapeLiteral(codAction) + "' AND ID_REF = " + idRef + " ";
		try {
			// The same condition text serves both tables, since both carry these columns.
			vCActions = CenbdtWfCactivity.search(oConnection, strWhere, "");
		} catch (final SQLException ex1) {
			LogFactory.getLog(getClass()).error(ex1.getMessage(), ex1);
			throw new CenBusinessRuleException(-100, ex1.getMessage(), ex1.getMessage());
		}

		// More than one open match is refused with 306 rather than updating several rows; with no
		// open match, the closed table must hold exactly one, otherwise 306 as well.
		if (vCActions.size() > 1) {
			throw new BusinessRuleException(oBundle.getString(Long.toString(306L)), 306L);
		} else if (vCActions.size() == 1) {
			// Modificar el comentario y actualizarlo.
			oCenbdtWfCactivity = (CenbdtWfCactivity) vCActions.elementAt(0);
			oCenbdtWfCactivity.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
			if (null == oSession.getMethod().getMethodName()) {
				oCenbdtWfCactivity.setNullUpdateProgram();
			} else {
				oCenbdtWfCactivity.setUpdateProgram(oSession.getMethod().getMethodName());
			}
			// A missing session user is accepted here and stored as a null update user.
			if (null == oSession.getUser()) {
				oCenbdtWfCactivity.setNullUpdateUser();
			} else {
				oCenbdtWfCactivity.setUpdateUser(Long.toString(oSession.getUser().getId()));
			}
			oCenbdtWfCactivity.setComments(comment);

			try {
				// Update failures are logged and become 323.
				oCenbdtWfCactivity.update(oConnection);
			} catch (final Exception ex3) {
				LogFactory.getLog(getClass()).error(ex3.getMessage(), ex3);
				throw new BusinessRuleException(oBundle.getString(Long.toString(323L)), 323L);
			}
		} else if (vCActions.size() == 0) {
			// Buscar la acci&oacute;n en la tabla de acciones definitivas.

			try {
				vPActions = CenbdtWfPactivity.search(oConnection, strWhere, "");
			} catch (final SQLException ex2) {
				LogFactory.getLog(getClass()).error(ex2.getMessage(), ex2);
				throw new CenBusinessRuleException(-100, ex2.getMessage(), ex2.getMessage());
			}

			if (vPActions.size() != 1) {
				throw new BusinessRuleException(oBundle.getString(Long.toString(306L)), 306L);
			} else {
				// Modificar el comentario y actualizarlo.
				oCenbdtWfPactivity = (CenbdtWfPactivity) vPActions.elementAt(0);
				oCenbdtWfPactivity.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
				if (null == oSession.getMethod().getMethodName()) {
					oCenbdtWfPactivity.setNullUpdateProgram();
				} else {
					oCenbdtWfPactivity.setUpdateProgram(oSession.getMethod().getMethodName());
				}
				if (null == oSession.getUser()) {
					oCenbdtWfPactivity.setNullUpdateUser();
				} else {
					oCenbdtWfPactivity.setUpdateUser(Long.toString(oSession.getUser().getId()));
				}
				oCenbdtWfPactivity.setComments(comment);

				try {
					oCenbdtWfPactivity.update(oConnection);
				} catch (final Exception ex4) {
					LogFactory.getLog(getClass()).error(ex4.getMessage(), ex4);
					throw new BusinessRuleException(oBundle.getString(Long.toString(323L)), 323L);
				}
			}
		}
	}

	/**
	 * M&eacute;todo que borra un comentario a una acci&oacute;n espec&iacute;fica de una gesti&oacute;n
	 * 
	 * @param codModule
	 *            C&oacute;digo del m&oacute;dulo (CEN/CAR...)
	 * @param idObject
	 *            Identificador del objeto al que pertenece la acci&oacute;n (un expediente, una asignaci&oacute;n...)
	 * @param codAction
	 *            C&oacute;digo de la acci&oacute;n
	 * @param idRef
	 *            Identificador de referencia de la acci&oacute;n
	 */
	public void deleteActionComment(final Long codModule, final Long idObject, final String codAction, final long idRef) throws BusinessRuleException {
		// Declaraci&oacute;n de variables.
		String strWhere = null;
		// Deletes the whole row, not only its comment, found by the same lookup and with the same
		// 300, 301, 313 and 306 rules as modifyActionComment; delete failures give 324.
		Vector vCActions = null;
		Vector vPActions = null;
		CenbdtWfCactivity oCenbdtWfCactivity = null;
		CenbdtWfPactivity oCenbdtWfPactivity = null;

		if (codModule == null || String.valueOf(codModule).trim().equals("")) {
			throw new BusinessRuleException(oBundle.getString(Long.toString(300L)), 300L);
		} else if (idObject == null || idObject.longValue() == 0) {
			throw new BusinessRuleException(oBundle.getString(Long.toString(301L)), 301L);
		} else if (idRef == 0) {
			throw new BusinessRuleException(oBundle.getString(Long.toString(313L)), 313L);
		}
		// Buscar la acci&oacute;n en la tabla de acciones activas.

		strWhere = "COD_MODULE = '" + codModule + "' AND ID_OBJECT = " + idObject + "  AND COD_ACTION = '" + escapeLiteral(codAction) + "' AND ID_REF = " + idRef + " ";

		try {
			vCActions = CenbdtWfCactivity.search(oConnection, strWhere, "");
		} catch (final SQLException ex1) {
			LogFactory.getLog(getClass()).error(ex1.getMessage(), ex1);
			throw new CenBusinessRuleException(-100, ex1.getMessage(), ex1.getMessage());
		}

		if (vCActions.size() > 1) {
			throw new BusinessRuleException(oBundle.getString(Long.toString(306L)), 306L);
		} else if (vCActions.size() == 1) {
			// Eliminar la acci&oacute;n.
			oCenbdtWfCactivity = (CenbdtWfCactivity) vCActions.elementAt(0);

			try {
				oCenbdtWfCactivity.delete(oConnection);
			} catch (final Exception ex3) {
				LogFactory.getLog(getClass()).error(ex3.getMessage(), ex3);
				throw new BusinessRuleException(oBundle.getString(Long.toString(324L)), 324L);
			}
		} else if (vCActions.isEmpty()) {
			// Buscar la acci&oacute;n en la tabla de acciones definitivas.
			try {
				vPActions = CenbdtWfPactivity.search(oConnection, strWhere, "");
			} catch (final SQLException ex2) {
				LogFactory.getLog(getClass()).error(ex2.getMessage(), ex2);
				throw new CenBusinessRuleException(-100, ex2.getMessage(), ex2.getMessage());
			}

			if (vPActions.size() != 1) {
				throw new BusinessRuleException(oBundle.getString(Long.toString(306L)), 306L);
			} else {
				// Borrar el comentario.
				oCenbdtWfPactivity = (CenbdtWfPactivity) vPActions.elementAt(0);

				try {
					oCenbdtWfPactivity.delete(oConnection);
				} catch (final Exception ex4) {
					LogFactory.getLog(getClass()).error(ex4.getMessage(), ex4);
					throw new BusinessRuleException(oBundle.getString(Long.toString(324L)), 324L);
				}
			}
		}
	}

	/**
	 * M&eacute;todo que inserta o modifica un registro completo de acciones.
	 * 
	 * @param strAction
	 *            Estructura con los datos a insertar o actualizar.
	 * @return True si ha funcionado.
	 */
	public boolean insertUpdateAction(final CenBdiWfActivityStruct strAction) throws BusinessRuleException {
		// Writes a struct to the open table: a positive IdActivity updates that row, zero inserts
		// a new one with a fresh create date and OptimistLock 0, and a negative id writes nothing
		// and returns false. IdChange is always nulled and the audit fields come from the session.
		// Update failures give 323, insert failures 322.
		CenbdtWfCactivity oActivity = null;
		boolean result = false;

		// Actualizar o insertar la acci&oacute;n.
		oActivity = getCActivityPersistence(strAction);
		oActivity.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
		if (null == oSession.getMethod().getMethodName()) {
			oActivity.setNullUpdateProgram();
		} else {
			oActivity.setUpdateProgram(oSession.getMethod().getMethodName());
		}
		oActivity.setUpdateUser(Long.toString(oSession.getUser().getId()));
		oActivity.setNullIdChange();

		if (oActivity.getIdActivity() > 0) {
			try {
				oActivity.update(oConnection);
				result = true;
			} catch (final Exception e1) {
				throw new BusinessRuleException(oBundle.getString(Long.toString(323L)), 323L);
			}
		} else if (oActivity.getIdActivity() == 0) {
			oActivity.setCreateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
			oActivity.setOptimistLock(0);

			try {
				oActivity.insert(oConnection);
				result = true;
			} catch (final Exception e2) {
				throw new BusinessRuleException(oBundle.getString(Long.toString(322L)), 322L);
			}
		} else {
			result = false;
		}

		return result;
	}

	/**
	 * M&eacute;todo que inserta una acci&oacute;n sobre el objeto.
	 * 
	 * @param workitem
	 *            Workflowclass con los datos para completar la inserci&oacute;n.
	 * @return Identificador de la acci&oacute;n insertada.
	 */
	public long insertAction(final CenBdiWfWorkflowClass workitem) throws BusinessRuleException {
		// Records a finished action described by the workflow item as a new open row in status
		// ACTSTA0002 and step status STESTA0001, visible unlike the comment and marker rows. A
		// null comment becomes NULL, and IdRef is set only when above zero. Returns the IdActivity
		// after insert; insert failures give 322.
		CenbdtWfCactivity oCenbdtWfCactivity = null;
		long lReturn = 0;
		Long codModule = null;
		Long idObject = null;
		Long idGraph = null;
		String codStep = null;
		String codAction = null;
		String comment = null;
		// idRef de actionId si está definido.
		Long idRef = null;
		String actionType = null;

		// Obtener los datos del workitem.
		codModule = workitem.getCodModule();
		// The object id comes from the item's entity id, and IdRef below from its action-process
		// id.
		idObject = workitem.getIdEntity();
		idGraph = workitem.getIdGraph();
		codStep = workitem.getCodStep();
		codAction = workitem.getCodAction();
		comment = workitem.getComments();
		idRef = workitem.getIdActionProcess();
		actionType = workitem.getActionType();

		oCenbdtWfCactivity = new CenbdtWfCactivity();
		if (comment != null) {
			oCenbdtWfCactivity.setComments(comment);
		} else {
			oCenbdtWfCactivity.setNullComments();
		}
		if (idRef != null && idRef > 0L) {
			oCenbdtWfCactivity.setIdRef(idRef);
		} else {
			oCenbdtWfCactivity.setNullIdRef();
		}
		oCenbdtWfCactivity.setCreateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
		oCenbdtWfCactivity.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
		if (null == oSession.getMethod().getMethodName()) {
			oCenbdtWfCactivity.setNullUpdateProgram();
		} else {
			oCenbdtWfCactivity.setUpdateProgram(oSession.getMethod().getMethodName());
		}
		// A missing session user leaves the update user null.
		if (null == oSession.getUser()) {
			oCenbdtWfCactivity.setNullUpdateUser();
		} else {
			oCenbdtWfCactivity.setUpdateUser(Long.toString(oSession.getUser().getId()));
		}
		oCenbdtWfCactivity.setOptimistLock(0);
		oCenbdtWfCactivity.setIdObject(idObject);
		oCenbdtWfCactivity.setCodModule(codModule);
		oCenbdtWfCactivity.setIdGraph(idGraph);
		oCenbdtWfCactivity.setCodStep(codStep);
		oCenbdtWfCactivity.setStepStatus("STESTA0001");
		oCenbdtWfCactivity.setCodAction(codAction);
		oCenbdtWfCactivity.setActionStatus("ACTSTA0002");
		oCenbdtWfCactivity.setActionType(actionType);
		oCenbdtWfCactivity.setActionDateTs(new java.sql.Timestamp((new java.util.Date()).getTime()));
		oCenbdtWfCactivity.setIndOrder(0);
		oCenbdtWfCactivity.setIndMandatory(false);
		oCenbdtWfCactivity.setIndAutomatic(false);
		oCenbdtWfCactivity.setIndEnable(true);
		oCenbdtWfCactivity.setIndVisible(true);
		oCenbdtWfCactivity.setIndShow(true);
		oCenbdtWfCactivity.setIndCurrent(true);
		oCenbdtWfCactivity.setNullIdChange();
		try {
			oCenbdtWfCactivity.insert(oConnection);
		} catch (final Exception insFin) {
			throw new BusinessRuleException(oBundle.getString(Long.toString(322L)), 322L);
		}
		lReturn = oCenbdtWfCactivity.getIdActivity();
		return lReturn;
	}

	/**
	 * M&eacute;todo que asigna una acci&oacute;n sobre un objeto.
	 * 
	 * @param codModule
	 *            C&oacute;digo de m&oacutedulo.
	 * @param idObject
	 *            Identificador del objeto.
	 * @param comment
	 *            Comentarios.
	 * @return True si funciona.
	 */
	public boolean assignAction(final Long codModule, final Long idObject, final String comment) throws BusinessRuleException {
		// Records an assignment ACTIWF0009 of type ACTTYP0004 for the object's current step and
		// keeps it only in the closed table: the row is inserted into the open table, copied into
		// the closed one and then deleted from the open one. The object's other open rows stay
		// untouched. 320 when the search fails or finds no open rows; true otherwise.
		CenbdtWfCactivity oDeWfActivity = null;
		CenbdtWfCactivity oInsWfActivity = null;
		CenbdtWfPactivity oInsCenbdtWfPactivity = null;
		CenbdtWfPactivity oReadCenbdtWfPactivity = null;
		Vector vActivities = null;
		int numActivities = 0;
		Long idGraph = null;
		String codStep = null;
		String where = null;
		String sort = null;
		long idActivOld = 0;

		// Obtener todas las acciones relacionadas con el objeto.
		where = "COD_MODULE = '" + codModule + "' AND ID_OBJECT =" + idObject + " ";
		sort = IND_ORDER;
		try {
			vActivities = CenbdtWfCactivity.search(oConnection, where, sort);
		} catch (final SQLException e1) {
			throw new BusinessRuleException(oBundle.getString(Long.toString(320L)), 320L);
		}

		numActivities = vActivities.size();
		if (numActivities > 0) {
			// The lowest IND_ORDER row supplies graph, step and step status, so the assignment is
			// recorded under that row's step status.
			oDeWfActivity = (CenbdtWfCactivity) vActivities.elementAt(0);
			idGraph = oDeWfActivity.getIdGraph();
			codStep = oDeWfActivity.getCodStep();
		} else {
			throw new BusinessRuleException(oBundle.getString(Long.toString(320L)), 320L);
		}

		// Crear una acci&oacute;n de asignaci&oacute;n sobre postactions del objeto
		oInsWfActivity = new CenbdtWfCactivity();
		oInsWfActivity.setCreateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
		oInsWfActivity.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
		if (null == oSession.getMethod().getMethodName()) {
			oInsWfActivity.setNullUpdateProgram();
		} else {
			oInsWfActivity.setUpdateProgram(oSession.getMethod().getMethodName());
		}
		// A null comment leaves the field unset; an empty string is stored.
		if (comment != null) {
			oInsWfActivity.setComments(comment);
		}
		oInsWfActivity.setUpdateUser(Long.toString(oSession.getUser().getId()));
		oInsWfActivity.setOptimistLock(0);
		oInsWfActivity.setIdObject(idObject);
		oInsWfActivity.setCodModule(codModule);
		oInsWfActivity.setIdGraph(idGraph);
		oInsWfActivity.setCodStep(codStep);
		oInsWfActivity.setStepStatus(oDeWfActivity.getStepStatus());
		oInsWfActivity.setCodAction("ACTIWF0009");
		oInsWfActivity.setActionStatus("ACTSTA0002");
		oInsWfActivity.setActionType("ACTTYP0004");
		oInsWfActivity.setActionDateTs(new java.sql.Timestamp((new java.util.Date()).getTime()));
		oInsWfActivity.setIndOrder(0);
		oInsWfActivity.setIndMandatory(false);
		oInsWfActivity.setIndAutomatic(false);
		oInsWfActivity.setIndEnable(true);
		oInsWfActivity.setIndVisible(false);
		oInsWfActivity.setIndShow(true);
		oInsWfActivity.setNullIdChange();
		oInsWfActivity.setIndCurrent(true);
		try {
			oInsWfActivity.insert(oConnection);
		} catch (final SQLException insFin) {
			throw new BusinessRuleException(oBundle.getString(Long.toString(322L)), 322L);
		}

		// From here the inserted row plays the part the searched rows play in changeStep, so the
		// copy and the clash handling below work on it.
		oDeWfActivity = oInsWfActivity;
		idGraph = oDeWfActivity.getIdGraph();
		codStep = oDeWfActivity.getCodStep();

		oInsCenbdtWfPactivity = new CenbdtWfPactivity();
		oInsCenbdtWfPactivity.setIdActivity(oDeWfActivity.getIdActivity());
		oInsCenbdtWfPactivity.setCreateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
		oInsCenbdtWfPactivity.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
		if (null == oSession.getMethod().getMethodName()) {
			oInsCenbdtWfPactivity.setNullUpdateProgram();
		} else {
			oInsCenbdtWfPactivity.setUpdateProgram(oSession.getMethod().getMethodName());
		}
		oInsCenbdtWfPactivity.setUpdateUser(oDeWfActivity.getUpdateUser());
		oInsCenbdtWfPactivity.setOptimistLock(0);
		oInsCenbdtWfPactivity.setIdObject(idObject);
		oInsCenbdtWfPactivity.setCodModule(codModule);
		oInsCenbdtWfPactivity.setIdGraph(oDeWfActivity.getIdGraph());
		oInsCenbdtWfPactivity.setCodStep(oDeWfActivity.getCodStep());
		oInsCenbdtWfPactivity.setStepStatus(oDeWfActivity.getStepStatus());
		oInsCenbdtWfPactivity.setCodAction(oDeWfActivity.getCodAction());
		oInsCenbdtWfPactivity.setActionStatus(oDeWfActivity.getActionStatus());
		oInsCenbdtWfPactivity.setActionType(oDeWfActivity.getActionType());
		oInsCenbdtWfPactivity.setActionDateTs(oDeWfActivity.getActionDateTs());
		oInsCenbdtWfPactivity.setIndOrder(oDeWfActivity.getIndOrder());
		oInsCenbdtWfPactivity.setIndMandatory(oDeWfActivity.getIndMandatory());
		oInsCenbdtWfPactivity.setIndAutomatic(oDeWfActivity.getIndAutomatic());
		oInsCenbdtWfPactivity.setIndEnable(oDeWfActivity.getIndEnable());
		oInsCenbdtWfPactivity.setIndVisible(oDeWfActivity.getIndVisible());
		oInsCenbdtWfPactivity.setIndShow(oDeWfActivity.getIndShow());
		oInsCenbdtWfPactivity.setIndCurrent(oDeWfActivity.getIndCurrent());
		// IdChange stays null, so cancelStep never reopens this record.
		oInsCenbdtWfPactivity.setNullIdChange();
		if (oDeWfActivity.getComments() != null && oDeWfActivity.getComments().length() > 0) {
			oInsCenbdtWfPactivity.setComments(oDeWfActivity.getComments());
		}
		if (oDeWfActivity.getIdRef() > 0L) {
			oInsCenbdtWfPactivity.setIdRef(oDeWfActivity.getIdRef());
		}

		try {
			oInsCenbdtWfPactivity.insert(oConnection);
		} catch (final SQLException insFin) {
			// Same id-clash recovery as in changeStep: 321 when the insert failed without a closed
			// row holding the id, otherwise a fresh id for the closed copy and the old id restored
			// before the open row is deleted.
			try {
				idActivOld = oDeWfActivity.getIdActivity();
				oReadCenbdtWfPactivity = CenbdtWfPactivity.read(oConnection, idActivOld);
				if (oReadCenbdtWfPactivity == null) {
					LogFactory.getLog(getClass()).error(insFin.getMessage(), insFin);
					throw new BusinessRuleException(oBundle.getString(Long.toString(321L)), 321L);
				}
				LogFactory.getLog(getClass()).error("TRAZA." + "El idActivity repetido: " + oDeWfActivity.getIdActivity());
				oDeWfActivity.newId(oConnection);
				oInsCenbdtWfPactivity.setIdActivity(oDeWfActivity.getIdActivity());
				oInsCenbdtWfPactivity.insert(oConnection);
				oDeWfActivity.setIdActivity(idActivOld);
			} catch (final SQLException exc2) {
				LogFactory.getLog(getClass()).error(exc2.getMessage(), exc2);
				throw new BusinessRuleException(oBundle.getString(Long.toString(322L)), 322L);
			}
		}

		try {
			oDeWfActivity.delete(oConnection);
		} catch (final SQLException delFin) {
			throw new BusinessRuleException(oBundle.getString(Long.toString(324L)), 324L);
		} catch (final GcgcCorruptedRegisterException e) {
			LogFactory.getLog(getClass()).error(e.getMessage(), e);
			throw new BusinessRuleException(oBundle.getString(Long.toString(324L)), 324L);
		}

		return true;
	}

	/**
	 * Duplica las comillas simples de un valor para incluirlo como literal SQL.
	 * 
	 * @param value
	 *            Valor a incluir en la condici&oacute;n.
	 * @return Valor con las comillas duplicadas, o null si el valor es null.
	 */
	private static String escapeLiteral(final String value) {
		// Doubles each single quote so the value stays inside its SQL quotes: a'b becomes a''b.
		// Null comes back as null, which StringBuffer.append and string concatenation then write
		// as the text null.
		return value == null ? null : value.replace("'", "''");
	}
}
