/*
 * Creates or edits a workflow step graph from a maintenance request, together with its arrows,
 * conditions and step actions, inside one database transaction. executeBusiness first stores the
 * session, the connection and settings taken from the request in instance fields. It then flattens
 * the request into a CenBdiWfObjectList: slot 0 holds the graph header and each later slot holds
 * one arrow. Next it calls newWFStepGraph or modifyWFStepGraph, depending on the operation name,
 * and commits. Creation inserts the header, the responsibility steps and every arrow, and can copy
 * step actions from a source graph. Modification updates the header, deletes stored arrows missing
 * from the request, updates or inserts the rest, replaces the conditions and drops step actions
 * that no arrow reaches any more.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.servlets.CenBdiWfStepGraphStruct;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiWfStepModelStruct;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiWfWorkflowMaintenanceResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiWfWorkflowMaintenanceRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiWfWorkflowMaintenanceResult;
import com.cydenex.ocen.bdi.persistence.CenbdtWfCondition;
import com.cydenex.ocen.bdi.persistence.CenbdtWfStepAction;
import com.cydenex.ocen.bdi.persistence.CenbdtWfStepGraph;
import com.cydenex.ocen.bdi.persistence.CenbdtWfStepModel;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Session;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenBdiWfWorkflowMaintenance extends CenBdiStandardService {

	/**
	 * Operation names compared with rq.getOperation() in executeBusiness; any other value runs
	 * neither branch, yet the transaction is still committed and the result reports success.
	 */
	private static final String NEW_WF_STEP_GRAPH = "wfNewStepGraph";
	private static final String MODIFY_WF_STEP_GRAPH = "wfModifyStepGraph";
	/**
	 * Serves both as the error code of the duplicate-name BusinessRuleException and, as the string
	 * "8", as the key looked up in the error bundle.
	 */
	private static final long ERR_STEP_GRAPH_NAME = 8L;
	

 	/**
 	 * Built in executeBusiness only when the request has a responsible list with at least one
 	 * step, and passed as it stands to WorkflowHelper by both operations.
 	 */
 	private ArrayList<ResponsabilityStepVO> responsabilityStepVo=null;
	
    /**
     * Read from the request and written as the graph's expiration days on both insert and update.
     */
    private long maxGraphDays = 0;

	/**
	 * The connection and the session are assigned at the start of executeBusiness and every other
	 * method reads them, so no other method may run before that point.
	 */
	private Connection connection = null;

	private Session session = null;

	private final CenBdiWfObjectList workflowStruct = null;

	/**
	 * Filled by loadStruct only when the request carries a condition list; modifyWFStepGraph
	 * rebuilds the stored conditions only while this is non-null.
	 */
	private ICenBdiWfWorkflowMaintenanceRequest.StepGraph.ConditionList conditionList = null;

	private static final int ERROR_BUSSINES_CODE = -100;

	// Doubles single quotes so a value can be placed inside a quoted SQL literal
	private static String escapeSqlLiteral(Object value) {
		// String.valueOf turns null into the text null; a'b becomes a''b, which the database reads
		// back as a'b inside the quotes.
		return String.valueOf(value).replace("'", "''");
	}

	/**
	 * Slot 0 gets the graph header and slots 1..n get one arrow each, in request order, so three
	 * step models give a list of size 4. Each arrow is tagged with the request's graph id, and
	 * every later method depends on this slot layout.
	 */
	private void loadStruct(CenBdiWfObjectList workflowStruct, ICenBdiWfWorkflowMaintenanceRequest rq)
			throws InvalidRequest {

		CenBdiWfStepGraphStruct graph = null;
		CenBdiWfStepModelStruct stepModel = null;
		ICenBdiWfWorkflowMaintenanceRequest.StepGraph graphReq = null;
		ICenBdiWfWorkflowMaintenanceRequest.StepGraph.StepModelList list = null;
		ICenBdiWfWorkflowMaintenanceRequest.StepGraph.StepModelList.StepModel stepModelReq = null;
		int size = 0;
		int i = 0;

		list = rq.getStepGraph().getStepModelList();
		size = list.getStepModelCount();
		// Needed because modifyWFStepGraph reads the user and the method name from
		// workflowStruct.getSession() rather than from the field.
		workflowStruct.setSession(this.session);

		graphReq = rq.getStepGraph();

		if (rq.getStepGraph().existsConditionList()) {
			this.conditionList = rq.getStepGraph().getConditionList();
		}

		graph = new CenBdiWfStepGraphStruct(graphReq.getIdGraph(), graphReq.getOptimistLock(), graphReq.getGraphName(),
				graphReq.getGraphDesc(), graphReq.getFirstStep(), graphReq.getDwSyntax(),
				graphReq.getCodModule(),graphReq.getNode());

		workflowStruct.addObject(graph);

		// Hacemos lo mismo con los StepModels
		for (i = 0; i < size; i++) {

			stepModelReq = list.getStepModel(i);
			// The current and next step codes form an arrow's identity; stored and requested
			// arrows are matched by this pair alone.
			stepModel = new CenBdiWfStepModelStruct(graphReq.getIdGraph(), stepModelReq.getIndVisible(),
					stepModelReq.getIndAutomatic(), stepModelReq.getCurrent(), stepModelReq.getNext(),
					stepModelReq.getIndValidate(), stepModelReq.getIndIsManual());

			workflowStruct.addObject(stepModel);
		}
	}

	/**
	 * The trimmed name is checked against the graphs of the same module without regard to case, so
	 * ' Flow ' clashes with a stored 'FLOW' in that module but not with one in another module. The
	 * header is inserted first because its generated id is needed for the responsibility steps,
	 * the arrows and any copied step actions.
	 */
	public void newWFStepGraph(CenBdiWfObjectList workflowStruct, ResourceBundle errorBundle)
			throws BusinessRuleException, SQLException, InvalidResult, GcgcCorruptedRegisterException {

		int wfStructSize = workflowStruct.getSize();
		int index = 0;
		long idGraph = 0L;
		CenbdtWfStepGraph cenbdtWfStepGraph = new CenbdtWfStepGraph();
		String name = null;

		CenBdiWfStepGraphStruct graph = null;
		CenBdiWfStepModelStruct stepModel = null;
		java.util.List<CenbdtWfStepGraph> graphList = null;

		graph = (CenBdiWfStepGraphStruct) workflowStruct.getObject(0);
		name = new String(graph.getGraphName().trim());

		graphList = CenbdtWfStepGraph.search(this.connection, "UPPER( GRAPH_NAME ) = '"
				+ escapeSqlLiteral(name.toUpperCase()) + "' AND COD_MODULE='"+escapeSqlLiteral(graph.getCodModule())+"'", "");
		// Any match, whatever its id, rejects the request before anything is written.
		if ((graphList != null) && (!graphList.isEmpty())) {
			throw new BusinessRuleException(errorBundle.getString(Long.toString(ERR_STEP_GRAPH_NAME)),
					ERR_STEP_GRAPH_NAME);
		}

		cenbdtWfStepGraph.setCreateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
		cenbdtWfStepGraph.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
		// A null method name is stored as a null update program rather than as text; the same
		// audit pattern recurs in every write below.
		if (null == this.session.getMethod().getMethodName())
			cenbdtWfStepGraph.setNullUpdateProgram();
		else
			cenbdtWfStepGraph.setUpdateProgram(this.session.getMethod().getMethodName());
		cenbdtWfStepGraph.setUpdateUser(Long.toString(this.session.getUser().getId()));
		cenbdtWfStepGraph.setOptimistLock(0L);
		cenbdtWfStepGraph.setGraphName(graph.getGraphName().trim());
		cenbdtWfStepGraph.setGraphDesc(graph.getGraphDesc());
		cenbdtWfStepGraph.setFirstStep(graph.getFirstStep());

		cenbdtWfStepGraph.setDwSyntax(graph.getDwSyntax());
		cenbdtWfStepGraph.setCodModule(graph.getCodModule());
		cenbdtWfStepGraph.setIdSecuencialElementos(graph.getNode());
		cenbdtWfStepGraph.setExpirationDays(this.maxGraphDays);
		// newId has to run before insert so that getIdGraph() below returns the key of the row
		// just inserted.
		cenbdtWfStepGraph.newId(this.connection);
		cenbdtWfStepGraph.insert(this.connection);

		idGraph = cenbdtWfStepGraph.getIdGraph();
		
		
		WorkflowHelper wfHelper = new WorkflowHelper(this.connection, this.session, errorBundle);
		wfHelper.treatResponsabilitySteps(this.responsabilityStepVo, idGraph);

		// Se empieza desde la posici\u00f3n 1 porque la 0 va asignada
		// al objeto cabecera
		if (wfStructSize > 0) {
			// wfStructSize is at least 1 because loadStruct always adds the header, so this guard
			// never skips the loop; index starts at 1 to pass over the header.
			for (index = 1; index < wfStructSize; index++) {
				stepModel = (CenBdiWfStepModelStruct) workflowStruct.getObject(index);
				insertStepModel(stepModel, idGraph);
			}
		}
		// A non-null id in the request names a graph to copy step actions from. The copy runs
		// after all arrows exist because insertStepAction keeps an action only if the new graph
		// has an arrow that touches its step.
		if (graph.getIdGraph() != null) {
			insertStepAction(idGraph, graph.getIdGraph());
		}
	}

	/**
	 * Works on the stored graph read by the request's id. The name, the creation date and the
	 * optimistic lock value are left as stored, while description, first step, syntax, module,
	 * node and expiration days are overwritten from the request.
	 */
	public void modifyWFStepGraph(CenBdiWfObjectList workflowStruct, ResourceBundle errorBundle)
			throws BusinessRuleException, InvalidResult, SQLException, GcgcCorruptedRegisterException, InvalidRequest {

		int wfStructSize = workflowStruct.getSize();
		long idGraph = 0L;

		CenbdtWfStepGraph cenbdtWfStepGraph = new CenbdtWfStepGraph();
		CenBdiWfStepGraphStruct graph = null;

		graph = (CenBdiWfStepGraphStruct) workflowStruct.getObject(0);
		// Assigning to a long unboxes the id, so the header must carry a non-null id here, unlike
		// in newWFStepGraph.
		idGraph = graph.getIdGraph();

		cenbdtWfStepGraph = CenbdtWfStepGraph.read(this.connection, idGraph);

		cenbdtWfStepGraph.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
		if (null == workflowStruct.getSession().getMethod().getMethodName())
			cenbdtWfStepGraph.setNullUpdateProgram();
		else
			cenbdtWfStepGraph.setUpdateProgram(workflowStruct.getSession().getMethod().getMethodName());
		cenbdtWfStepGraph.setUpdateUser(Long.toString(workflowStruct.getSession().getUser().getId()));

		cenbdtWfStepGraph.setGraphDesc(graph.getGraphDesc());
		cenbdtWfStepGraph.setFirstStep(graph.getFirstStep());
		cenbdtWfStepGraph.setDwSyntax(graph.getDwSyntax());
		cenbdtWfStepGraph.setCodModule(graph.getCodModule());
		cenbdtWfStepGraph.setExpirationDays(this.maxGraphDays);
		cenbdtWfStepGraph.setIdSecuencialElementos(graph.getNode());

		cenbdtWfStepGraph.update(this.connection);
		WorkflowHelper wfHelper = new WorkflowHelper(this.connection, workflowStruct.getSession(), errorBundle);
		wfHelper.treatResponsabilitySteps(this.responsabilityStepVo, idGraph);

		// Se hace primero la eliminaci\u00f3n de las flechas
		deleteStepModel(workflowStruct, idGraph, this.connection);

		// The deletion just above leaves only surviving stored arrows, so any requested pair that
		// maintenanceStepModel does not find in its search is new.
		if (wfStructSize > 0) {

			// Se tratan las flechas.
			maintenanceStepModel(workflowStruct, idGraph, errorBundle);
			// Conditions are rebuilt after the arrows because each condition is linked to the id
			// of a stored arrow with the same current and next step.
			if (this.conditionList != null) {
				maintenanceConditions(idGraph);
			}
		}
		// Runs last so that step actions are judged against the final set of arrows.
		deleteStepAction(idGraph);
	}

	/**
	 * Flags arrive as Long values where 1 means true and any other value means false. Visibility
	 * and validation must be non-null, while automatic and manual also accept null as false. Every
	 * inserted arrow gets the cancel flag set to true.
	 */
	private void insertStepModel(CenBdiWfStepModelStruct stepModelStruct, long idGraph) throws SQLException {

		CenbdtWfStepModel cenbdtWfStepModel = new CenbdtWfStepModel();

		cenbdtWfStepModel.setCreateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
		cenbdtWfStepModel.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
		if (null == this.session.getMethod().getMethodName())
			cenbdtWfStepModel.setNullUpdateProgram();
		else
			cenbdtWfStepModel.setUpdateProgram(this.session.getMethod().getMethodName());
		cenbdtWfStepModel.setUpdateUser(Long.toString(this.session.getUser().getId()));
		cenbdtWfStepModel.setOptimistLock(0L);
		if (stepModelStruct.getIndVisible().longValue() == 1L)
			cenbdtWfStepModel.setIndVisible(true);
		else
			cenbdtWfStepModel.setIndVisible(false);
		cenbdtWfStepModel.setIdGraph(idGraph);
		cenbdtWfStepModel.setCurrentStep(stepModelStruct.getCurrentStep());
		cenbdtWfStepModel.setNextStep(stepModelStruct.getNextStep());
		if ((stepModelStruct.getIndAutomatic()) != null && (stepModelStruct.getIndAutomatic().longValue() == 1L))
			cenbdtWfStepModel.setIndAutomatic(true);
		else
			cenbdtWfStepModel.setIndAutomatic(false);
		if (stepModelStruct.getLon_indValidate().longValue() == 1L)
			cenbdtWfStepModel.setIndValidate(true);
		else
			cenbdtWfStepModel.setIndValidate(false);
		if (null != stepModelStruct.getIndIsManual() && stepModelStruct.getIndIsManual().longValue() == 1L)
			cenbdtWfStepModel.setIndIsManual(true);
		else
			cenbdtWfStepModel.setIndIsManual(false);
		cenbdtWfStepModel.setIndCancel(true);
		cenbdtWfStepModel.newId(this.connection);

		cenbdtWfStepModel.insert(this.connection);
	}

	/**
	 * Deletes each stored arrow of the graph whose pair is absent from the request. Example: with
	 * A→B and B→C stored and only A→B requested, B→C is deleted. The comparison uses equals, so
	 * step codes that differ in case count as different.
	 */
	private void deleteStepModel(CenBdiWfObjectList workflowStruct, long idGraph, Connection connection)
			throws SQLException, GcgcCorruptedRegisterException {

		int listSize = 0;
		int index = 0;
		String current = null;
		String next = null;

		CenbdtWfStepModel cenbdtWfStepModel = new CenbdtWfStepModel();
		java.util.List<CenbdtWfStepModel> stepModelList = new java.util.ArrayList<>();

		stepModelList = CenbdtWfStepModel.search(connection, "ID_GRAPH=" + idGraph, null);
		listSize = stepModelList.size();

		for (index = 0; index < listSize; index++) {

			cenbdtWfStepModel = (CenbdtWfStepModel) stepModelList.get(index);
			current = cenbdtWfStepModel.getCurrentStep();
			next = cenbdtWfStepModel.getNextStep();

			if (!existeFlecha(current, next, workflowStruct)) {
				cenbdtWfStepModel.delete(connection);
			}
		}
	}

	/**
	 * Walks the requested arrows from slot 1: an arrow already stored goes to updateStepModel, and
	 * any other arrow is inserted. The stored list is read once before the loop, so arrows
	 * inserted here do not appear in it.
	 */
	private void maintenanceStepModel(CenBdiWfObjectList workflowStruct, long idGraph, ResourceBundle errorBundle)
			throws BusinessRuleException, SQLException, GcgcCorruptedRegisterException {

		int listSize = 0;
		int index = 0;
		CenBdiWfStepModelStruct stepModelStruct = null;
		List<CenbdtWfStepModel> stepModelList = null;

		stepModelList = CenbdtWfStepModel.search(connection, "ID_GRAPH=" + idGraph, null);
		listSize = workflowStruct.getSize();

		for (index = 1; index < listSize; index++) {

			stepModelStruct = (CenBdiWfStepModelStruct) workflowStruct.getObject(index);
			if (!updateStepModel(stepModelStruct, stepModelList))
				insertStepModel(stepModelStruct, idGraph);
		}
	}

	/**
	 * Every stored condition of the graph is deleted, then one condition is inserted per request
	 * entry. Each entry names its arrow by current and next step, and the first stored arrow of
	 * the graph with that pair supplies idStepModel, so the arrow must already exist.
	 */
	private void maintenanceConditions(long idGraph)
			throws BusinessRuleException, SQLException, GcgcCorruptedRegisterException, InvalidRequest {

		int listSize = this.conditionList.getConditionCount();
		java.util.List<CenbdtWfStepModel> stepModelList = null;
		java.util.List<CenbdtWfCondition> conditionToDelete = null;

		conditionToDelete = CenbdtWfCondition.search(this.connection, "ID_GRAPH=" + idGraph, null);

		for (CenbdtWfCondition cenbdtWfCondition : conditionToDelete)
			cenbdtWfCondition.delete(this.connection);

		// One instance is refilled on every pass, and newId is called again before each insert.
		CenbdtWfCondition wfCondition = new CenbdtWfCondition();

		for (int i = 0; i < listSize; i++) {
			wfCondition.setIdEntityTable(this.conditionList.getCondition(i).getIdEntityTable());
			wfCondition.setIdField(this.conditionList.getCondition(i).getIdField());
			wfCondition.setValue(this.conditionList.getCondition(i).getValue());
			wfCondition.setIdEntityTable(this.conditionList.getCondition(i).getIdEntityTable());
			wfCondition.setIdOperation(this.conditionList.getCondition(i).getIdOperation());
			stepModelList = CenbdtWfStepModel.search(this.connection,
					"ID_GRAPH=" + idGraph + " AND CURRENT_STEP='"
							+ escapeSqlLiteral(this.conditionList.getCondition(i).getCurrentStep()) + "' AND NEXT_STEP = '"
							+ escapeSqlLiteral(this.conditionList.getCondition(i).getNextStep()) + "'",
					null);
			wfCondition.setIdStepModel((stepModelList.get(0)).getIdStepModel());
			wfCondition.setIdGraph(idGraph);
			wfCondition.newId(this.connection);
			if (null == this.session.getMethod().getMethodName()) {
				wfCondition.setNullUpdateProgram();
			} else {
				wfCondition.setUpdateProgram(this.session.getMethod().getMethodName());
			}
			wfCondition.setUpdateUser(Long.toString(this.session.getUser().getId()));
			wfCondition.setOptimistLock(0L);
			wfCondition.setCreateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
			wfCondition.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
			wfCondition.insert(this.connection);
		}
	}

	/**
	 * Returns true as soon as any requested arrow in slots 1..n has exactly this pair, and the
	 * loop stops at that first match; slot 0 is skipped because it holds the header.
	 */
	private boolean existeFlecha(String current, String next, CenBdiWfObjectList workflowStruct) {

		int i = 0;
		boolean existe = false;
		CenBdiWfStepModelStruct stepModel = null;
		int size = workflowStruct.getSize();

		for (i = 1; (i < size && !existe); i++) {

			stepModel = (CenBdiWfStepModelStruct) workflowStruct.getObject(i);
			if (stepModel.getCurrentStep().equals(current) && stepModel.getNextStep().equals(next)) {
				existe = true;
			}
		}
		return existe;
	}

	/**
	 * Returns whether a stored arrow with the same pair was found. A found record is rewritten
	 * only when its visibility differs from the request; that write also sets the validate flag
	 * and refreshes the audit fields. Returning true even when nothing is written keeps
	 * maintenanceStepModel from inserting a second copy.
	 */
	private boolean updateStepModel(CenBdiWfStepModelStruct stepModelStruct, List<CenbdtWfStepModel> stepModelList)
			throws SQLException, GcgcCorruptedRegisterException {
		int i = 0;
		boolean existe = false;
		CenbdtWfStepModel stepModel = null;
		boolean indVisible = false;
		String current = null;
		String next = null;
		boolean indValidate;
		int size = stepModelList.size();

		Date pUpdateDate = new Date(new java.util.Date().getTime());

		for (i = 0; i < size && !existe; i++) {
			stepModel = (CenbdtWfStepModel) stepModelList.get(i);
			current = stepModelStruct.getCurrentStep();
			next = stepModelStruct.getNextStep();

			if (stepModel.getCurrentStep().equals(current) && stepModel.getNextStep().equals(next)) {
				existe = true;
				indVisible = (stepModelStruct.getIndVisible().longValue() == 1L);
				indValidate = (stepModelStruct.getLon_indValidate().longValue() == 1L);
				if (stepModel.getIndVisible() != indVisible) {
					stepModel.setUpdateDateExtended(pUpdateDate);
					if (null == this.session.getMethod().getMethodName()) {
						stepModel.setNullUpdateProgram();
					} else {
						stepModel.setUpdateProgram(this.session.getMethod().getMethodName());
					}
					stepModel.setUpdateUser(Long.toString(this.session.getUser().getId()));
					stepModel.setIndVisible(indVisible);
					stepModel.setIndValidate(indValidate);

					stepModel.update(this.connection);
				}
			}
		}
		return existe;
	}

	/**
	 * Deletes each step action of the graph whose step code no longer appears as the current or
	 * next step of any arrow. Example: once B→C is gone and no other arrow names C, the action on
	 * C is deleted, while an action on B survives as long as A→B remains.
	 */
	private void deleteStepAction(long lidGraph) throws SQLException, GcgcCorruptedRegisterException {

		Vector<CenbdtWfStepAction> vStepAction = null;
		Vector<CenbdtWfStepModel> vStepModel = null;
		CenbdtWfStepAction stepAction = null;
		int iSize = 0;
		int i = 0;
		String codStep = null;
		String query = null;

		vStepAction = CenbdtWfStepAction.search(this.connection, "ID_GRAPH = " + lidGraph, null);

		iSize = vStepAction.size();

		for (i = 0; i < iSize; i++) {

			stepAction = vStepAction.elementAt(i);
			codStep = stepAction.getCodStep();
			query = "ID_GRAPH = " + lidGraph + " AND ( CURRENT_STEP = '" + escapeSqlLiteral(codStep) + "' OR NEXT_STEP='"
					+ escapeSqlLiteral(codStep) + "')";
			vStepModel = CenbdtWfStepModel.search(this.connection, query, "");

			if (vStepModel.isEmpty() == true) {
				stepAction.delete(this.connection);
			}
		}
	}

	/**
	 * Copies the step actions of lidGraphanterior to lidGraphnuevo, keeping only those whose step
	 * is the current or next step of an arrow already inserted for the new graph. Action code,
	 * flags, order and the re-execution setting are copied, while the audit fields, one shared
	 * date and an optimistic lock of 0 are set fresh.
	 */
	private void insertStepAction(long lidGraphnuevo, long lidGraphanterior) throws SQLException {

		List<CenbdtWfStepAction> vStepAction = null;
		List<CenbdtWfStepModel> vStepModel = null;
		CenbdtWfStepAction stepAction = null;
		// A single instance is refilled for each kept action and given a new id through newId()
		// before it is inserted.
		CenbdtWfStepAction cenbdtWfStepAction = new CenbdtWfStepAction();
		int iSize = 0;
		int i = 0;
		Date date = new java.sql.Date(new java.util.Date().getTime());

		vStepAction = CenbdtWfStepAction.search(this.connection, "ID_GRAPH = " + lidGraphanterior, null);
		iSize = vStepAction.size();

		for (i = 0; i < iSize; i++) {
			stepAction = (CenbdtWfStepAction) vStepAction.get(i);

			vStepModel = CenbdtWfStepModel.search(this.connection,
					"ID_GRAPH = " + lidGraphnuevo + " AND ( CURRENT_STEP = '" + escapeSqlLiteral(stepAction.getCodStep()) + "'"
							+ " OR NEXT_STEP = '" + escapeSqlLiteral(stepAction.getCodStep()) + "' )",
					null);

			if (vStepModel.isEmpty() == false) {

				cenbdtWfStepAction.setCreateDateExtended(date);
				cenbdtWfStepAction.setUpdateDateExtended(date);
				if (null == this.session.getMethod().getMethodName())
					cenbdtWfStepAction.setNullUpdateProgram();
				else
					cenbdtWfStepAction.setUpdateProgram(this.session.getMethod().getMethodName());
				cenbdtWfStepAction.setUpdateUser(Long.toString(this.session.getUser().getId()));
				cenbdtWfStepAction.setOptimistLock(0L);
				cenbdtWfStepAction.setIdGraph(lidGraphnuevo);
				cenbdtWfStepAction.setCodAction(stepAction.getCodAction());
				cenbdtWfStepAction.setCodStep(stepAction.getCodStep());
				cenbdtWfStepAction.setIndAutomatic(stepAction.getIndAutomatic());
				cenbdtWfStepAction.setIndMandatory(stepAction.getIndMandatory());
				cenbdtWfStepAction.setIndOrder(stepAction.getIndOrder());
				cenbdtWfStepAction.setIndEnable(stepAction.getIndEnable());
				cenbdtWfStepAction.setIndShow(stepAction.getIndShow());
				cenbdtWfStepAction.setIndVisible(stepAction.getIndVisible());
				cenbdtWfStepAction.setReExecutable(stepAction.getReExecutable());
				cenbdtWfStepAction.newId();
				cenbdtWfStepAction.insert(this.connection);

			}
		}

	}

	/**
	 * Auto-commit is turned off and object.commit() is called only after the chosen operation has
	 * finished, so the result's return value moves from 0 to 1 only on success. Most caught
	 * exceptions are converted through Exception_helper with code -100 and a bundle key for their
	 * kind, and the result still at 0 is stored. A BusinessRuleException is instead rethrown as a
	 * CenBusinessRuleException.
	 */
	@Override
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {

		ICenBdiWfWorkflowMaintenanceRequest rq = null;
		Log logInstance = Log.getInstance();
		CenBdiWfObjectList workflowStruct = new CenBdiWfObjectList();
		ResourceBundle errorBundle = null;

		ICenBdiWfWorkflowMaintenanceResult result = null;
		try {
			result = new CenBdiWfWorkflowMaintenanceResultDOMImpl();
			result.setReturn(0L);

			rq = (ICenBdiWfWorkflowMaintenanceRequest) object.getRequest();
			this.session = object.getSession();
			this.connection = object.getConnection();
			// With auto-commit off, every insert, update and delete of one request stays in a
			// single transaction that ends at object.commit().
			this.connection.setAutoCommit(false);
			errorBundle = object.getBundle();

			// Runs before any value is read from the request.
			rq.validateMandatoryFields();
			this.maxGraphDays = rq.getStepGraph().getMaxGraphDays();
			// Both the list and at least one step must exist. Each step becomes a
			// ResponsabilityStepVO holding its step code, group type, maximum days and warning
			// days, in request order.
			if ( (rq.getStepGraph().existsStepResponsibleList() )
					  && ( rq.getStepGraph().getStepResponsibleList().existsStep()) ){

				this.responsabilityStepVo = new ArrayList <ResponsabilityStepVO>();
				
				for (int i =0;i< rq.getStepGraph().getStepResponsibleList().getStepCount();i++ )
				{
                     ResponsabilityStepVO responsabilityStepVO = new ResponsabilityStepVO();
                     responsabilityStepVO.setStep ( rq.getStepGraph().getStepResponsibleList().getStep(i).getCodDevelop());
                     responsabilityStepVO.setCodWorkGroup( rq.getStepGraph().getStepResponsibleList().getStep(i).getCodGroupType());
                     responsabilityStepVO.setExpirationsDays(rq.getStepGraph().getStepResponsibleList().getStep(i).getMaxDays());
                     responsabilityStepVO.setWarningDays(rq.getStepGraph().getStepResponsibleList().getStep(i).getWarningDays());
                     this.responsabilityStepVo.add(responsabilityStepVO);
				}
			}
			// Runs after the session field is set, since loadStruct stores that session on
			// workflowStruct.
			loadStruct(workflowStruct, rq);

			// getOperation() must be non-null here, and the comparison is exact and
			// case-sensitive.
			if (rq.getOperation().equals(NEW_WF_STEP_GRAPH))
				newWFStepGraph(workflowStruct, errorBundle);
			else if (rq.getOperation().equals(MODIFY_WF_STEP_GRAPH)) {
				modifyWFStepGraph(workflowStruct, errorBundle);
			}

			object.commit();

			result.setReturn(1L);
			object.setBusinessObject(result);
		} catch (SQLException e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString()
					+ "]");
			String key = "ErrorWhileOperatingDatabase";
			String message = object.getBundleValue("ErrorWhileOperatingDatabase");
			Exception_helper.convertToCenBusinessRuleException(e, -100, "ErrorWhileOperatingDatabase", message);
			object.setBusinessObject(result);
		} catch (InvalidResult e) {
			String key = "InvalidXMLFormat";
			String message = object.getBundleValue("InvalidXMLFormat");
			Exception_helper.convertToCenBusinessRuleException(e, -100, "InvalidXMLFormat", message);
			object.setBusinessObject(result);
		} catch (GcgcCorruptedRegisterException e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString()
					+ "]");
			String key = "CorruptedRegister";
			String message = object.getBundleValue("CorruptedRegister");
			Exception_helper.convertToCenBusinessRuleException(e, -100, "CorruptedRegister", message);
			object.setBusinessObject(result);
		} catch (InvalidRequest e) {
			String key = "InvalidXMLFormat";
			String message = object.getBundleValue("InvalidXMLFormat");
			Exception_helper.convertToCenBusinessRuleException(e, -100, "InvalidXMLFormat", message);
			object.setBusinessObject(result);
		} catch (MissingMandatoryFieldException e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString()
					+ "]");
			String sKey = "MissingMandatoryFieldInRequestXML";
			String sMessage = object.getBundleValue(sKey);
			Exception_helper.convertToCenBusinessRuleException(e, -100, sKey, sMessage);
			object.setBusinessObject(result);
		} catch (InvalidValueFormatException e) {
			String sKey = "InvalidRequestXMLFormat";
			String sMessage = object.getBundleValue(sKey);
			Exception_helper.convertToCenBusinessRuleException(e, -100, sKey, sMessage);
			object.setBusinessObject(result);
		} catch (BusinessRuleException e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString()
					+ "]");
			// The rule's description, such as the duplicate graph name message, becomes both texts
			// of the new exception, with code -100.
			throw new CenBusinessRuleException(-100, e.getErrorDescription(), e.getErrorDescription());
		}
	}
}
