/*
 * Runs workflow lookups and updates against a JDBC connection, using the user session and resource
 * bundle supplied at construction. Most lookups follow one pattern: build a vector of argument
 * vectors, pass the session's user id, name, profile id, language code and country code to a named
 * GcqsQuerySystem query, bind the shared connection, execute, read the result set, and close the
 * result set and statements in a finally block. Other lookups search persistence tables with SQL
 * where clauses built as text. The XML builders return alert action payloads as strings. No commit
 * or rollback is issued here, so the caller owns the transaction on the connection.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.persistence.CenbdtWfCactivity;
import com.cydenex.ocen.bdi.persistence.CenbdtWfPactivity;
import com.cydenex.ocen.bdi.persistence.CenbdtWfStep;
import com.cydenex.ocen.bdi.persistence.CenbdtWfStepGraphConf;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.domain.gcqs.NameNotFoundException;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Session;
import isf.servlets.User;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import org.apache.commons.logging.LogFactory;

/**
 * Commons methods used in workflow.
 */
public class WorkflowHelper {
	private static final String ALERT_TYPE_STEP_CHANGE = "0003ACTTYP";
	private static final String ALERT_TYPE_OUTPUT_COM = "0002ACTTYP";
	private static final String ALERT_TYPE_ACTIVITY = "0011ACTTYP";

	private static final String RECEIVER_TYPE_EMPLOYEE = "EMPLOYEE00";
	private static final String RECEIVER_TYPE_EMP_HEAD = "EMPLOYHEAD";
	private static final String RECEIVER_TYPE_CUSTOMER = "CUSTOMER00";
	private static final String RECEIVER_TYPE_BOTH = "BOTHEMPL00";

	private static final long MILLSECS_PER_SECOND = 1000;
	private static final String WFMETHODWORKREQUEST = "WF_GET_WORKREQ_RELATIONSHIP_CUSTOMERS";
	private static final String WFMETHODIRREGULARITY = "WF_GET_IRR_RELATIONSHIP_ACCOUNT";
	private static final String WFMETHODSEND_SERVICE_DATA = "WF_GET_SEND_SERVICE_DATA";
	private static final String METHODWORKREQUESTBYALERTTYPE = "GET_WORK_REQUEST_INFORMATION_BY_ALERT_TYPE";
	private static final String METHODIRREGULARITYBYALERTTYPE = "GET_IRREGULARITY_INFORMATION_BY_ALERT_TYPE";
	private static final String METHODACTIVITYBYALERTTYPE = "GET_ACTIVITY_REQUEST_INFORMATION_BY_ALERT_TYPE";


	private static final String K_MODULE_SERVICE_REQUEST = "MODULE0011";
	private static final String K_MODULE_ACTIVITY_REQUEST = "MODULE0010";
	private static final String K_MODULE_WORK_REQUEST = "MODULE0001";
	private static final String K_MODULE_IRR = "MODULE0003";
	private static final String K_QUERY_DOCUM_APPORTED = "GET_DOCUM_APPORTED";
	private static final String K_FIELD_DOCUM_TYPE = "DOCUM_TYPE";

	private static final long K_ERROR_SEARCH_PERIOD = 1;
	private static final long K_ERROR_NOT_FOUND_DATA = 2;
	private static final long K_ERROR_NOT_CUS_PAY = 6;
	private static final long K_ERROR_SEARCH_PERIOD_STOP = 7;
	private static final long K_ERROR_SEARCH_ALERT = 8;
	private static final long K_ERROR_SEARCH_PROCESS_INFO = 3;
	private static final long K_ERROR_SEARCH_EUPM_INFO = 4;
	private static final long K_ERROR_SEARCH_DOCUM_PROCESS = 5;
	private static final long K_ERROR_SEARCH_CANCEL_STATUS = 9;
	private static final long K_ERROR_CANCEL_WF_NON_SUPPORT = -10;
	private static final long K_ERROR_GETTING_CANCEL_MOTIVE = -11;
	private static final long K_ERROR_ATTACH_IMAGE = -12;
	private static final long K_ERROR_RESPONSIBLE_CONFIGURATION = -13;
	private static final long K_ERROR_CONFIGURATION_STEP = -14;
	private static final long K_ERROR_SEND_SERVICE_DATA = -15;
	private static final long K_ERROR_ID_GRAPH = -16;

	private static final String CO_SERV_REQ_CANCEL_REASON = "CO_SERV_REQ_CANCEL_REASON"; //$NON-NLS-1$

	private static final String CC_GET_CANCELLATION_MOTIVES = "CC_GET_CANCELLATION_MOTIVES"; //$NON-NLS-1$

	private static final String BUNDLE_SUFFIX = "Bundle";
	//DOCUMENTS JPG
	private static final String WF_JPG_ENTITY = "5500REFTYP";
	private static final Long JPG_ATTACHMENT_TYPE = 5L;
	private static final String WF_JPG_DOC_TYPE = "DT0005";

	//query method
	private static final String QUERY_GET_DOCUMS = "GET_NS_DOCUMS_INFORMATION";
	private static final String WFMETHODACTIVITY = "WF_GET_ACT_RELATIONSHIP_ACCOUNT";
	private static final String WFAUTOSTEP = "WFAUTOSTEP";

	/**
	 * Set only by the constructor and shared by every query method; the connection and session are
	 * read on each call rather than copied.
	 */
	private ResourceBundle objBundle = null;
	private Connection objConnection = null;
	private Session objSession = null;

	/**
	 * First argument of every CenBusinessRuleException thrown by this class, whatever the
	 * underlying failure.
	 */
	private static final int ERROR_BUSSINES_CODE = -100;

	/**
	 * Constructor of OCWF Helper.
	 * @param connection Connection object.
	 * @param session Session object.
	 * @param bundle ResourceBundle object.
	 */
	public WorkflowHelper(Connection connection, Session session, ResourceBundle bundle) {
		// No argument is checked for null; a null session or connection only fails when a method
		// that uses it runs.
		super();
		this.objSession = session;
		this.objConnection = connection;
		this.objBundle = bundle;
	}

	/**
	 * method to exists canceled period step.
	 *
	 * @param lonIdPeriod Long.
	 * @param strCodStep String.
	 * @return boolean.
	 * @throws BusinessRuleException if error occurs.
	 */
	private boolean existsCanceledPeriodStep(long lonIdPeriod, String strCodStep) throws BusinessRuleException {
		// Stays false unless some row of the count query has a first column above zero; as soon as
		// one does, the loop stops, so rows 0 then 3 give true after the second row is read.
		boolean bReturn = false;
		GcqsQuerySystem querySystem = null;
		Vector<String> queryArguments = new Vector<String>();
		Vector<Vector<String>> methodArguments = new Vector<Vector<String>>();

		// Argument order must match the query's parameters: period id as text first, step code
		// second.
		queryArguments.addElement(String.valueOf(lonIdPeriod));
		queryArguments.addElement(strCodStep);
		methodArguments.addElement(queryArguments);

		ResultSet resultSet = null;
		try {
			querySystem = new GcqsQuerySystem("GET_WF_PERIODS_CAN_STATUS_COUNT", methodArguments, objSession.getUser()
				.getId(), objSession.getUser().getName(), objSession.getProfile().getId(), objSession.getLanguage()
				.getLanguageCode(), objSession.getCountry().getCountryCode());
			querySystem.setConnection(objConnection);
			querySystem.execute();
			resultSet = querySystem.getResultSet("GET_WF_PERIODS_CAN_STATUS_COUNT");

			while (resultSet.next() && !bReturn) {
				bReturn = resultSet.getLong(1) > 0;
			}

		} catch (SQLException exSQLExcep) {
			// Database errors become a business rule exception that carries a message key and the
			// driver message, so callers see one exception type.
			throw new CenBusinessRuleException(ERROR_BUSSINES_CODE, "ErrorWhileOperatingDatabase",
				exSQLExcep.getMessage());
		} catch (GcqsQuerySystemException e) {
			LogFactory.getLog(getClass()).info("ERROR: obtainig process documentation : " + e.getMessage(), e);
			throw new CenBusinessRuleException(ERROR_BUSSINES_CODE, e.getMessage(), e.getMessage());
		} finally {
			// A failure while closing is only logged, so it never hides the result or an exception
			// already thrown in the try block.
			try {
				if (resultSet != null) {
					resultSet.close();
				}
				if (querySystem != null) {
					querySystem.closeStatements();
				}
			} catch (SQLException e) {
				LogFactory.getLog(getClass()).error(e.getMessage(), e);

			}
		}
		return bReturn;
	}

	/**
	 * method to obtain WF alert data.
	 *
	 * @param idObject long.
	 * @param codModule String.
	 * @param strCodAlertType String.
	 * @return ArrayList.
	 * @throws BusinessRuleException if error occurs.
	 */
	public ArrayList<Object[]> getWFObjectDatabyAlertType(long idObject, String codModule, String strCodAlertType)
		throws BusinessRuleException {
		// Three module codes map to a query name; the query receives the object id and the alert
		// type code, in that order.
		String method = null;
		ArrayList<Object[]> data = new ArrayList<Object[]>();
		Object[] resultset = new Object[13];

		GcqsQuerySystem querySystem = null;
		ResultSet resultSet = null;

		Vector<String> queryArguments = new Vector<String>();
		Vector<Vector<?>> methodArguments = new Vector<Vector<?>>();
		queryArguments.addElement(String.valueOf(idObject));
		queryArguments.addElement(strCodAlertType);
		methodArguments.addElement(queryArguments);
		//obtener el nombre del método en relación al codigo modulo
		if (K_MODULE_WORK_REQUEST.equals(codModule)) {
			method = METHODWORKREQUESTBYALERTTYPE;
		} else if (K_MODULE_IRR.equals(codModule)) {
			method = METHODIRREGULARITYBYALERTTYPE;
		} else if (K_MODULE_ACTIVITY_REQUEST.equals(codModule)) {
			method = METHODACTIVITYBYALERTTYPE;
		}

		try {
			querySystem = new GcqsQuerySystem(method, methodArguments, objSession.getUser().getId(), objSession
				.getUser().getName(), objSession.getProfile().getId(), objSession.getLanguage().getLanguageCode(),
				objSession.getCountry().getCountryCode());
			querySystem.setConnection(objConnection);
			querySystem.execute();
			resultSet = querySystem.getResultSet(method);
			// Row layout: 0 relationship, 1 payment form, 2 company, 3 agent email, 4 agent phone,
			// 5 supervisor email, 6 supervisor phone, 7 employee, 8 full name, 9 address, 10
			// email, 11 telephone, 12 object code; every slot holds a String.
			while (resultSet.next()) {
				// each row gets its own array
				resultset = new Object[13];
				// JDBC getLong returns 0 for SQL NULL, so both NULL and a stored 0 become an empty
				// string; for example 45 becomes "45".
				if (resultSet.getLong("ID_RELATIONSHIP") == 0) {
					resultset[0] = "";
				} else {
					resultset[0] = String.valueOf(resultSet.getLong("ID_RELATIONSHIP"));
				}

				if (resultSet.getLong("ID_PAYMENT_FORM") == 0) {
					resultset[1] = "";
				} else {
					resultset[1] = String.valueOf(resultSet.getLong("ID_PAYMENT_FORM"));
				}

				if (resultSet.getLong("ID_COMPANY") == 0) {
					resultset[2] = "";
				} else {
					resultset[2] = String.valueOf(resultSet.getLong("ID_COMPANY"));
				}

				// Text columns map NULL to an empty string and are otherwise kept untrimmed,
				// unlike the telephone and object code below.
				if (resultSet.getString("AGENT_EMAIL") == null) {
					resultset[3] = "";
				} else {
					resultset[3] = resultSet.getString("AGENT_EMAIL");
				}

				if (resultSet.getLong("AGENT_TEL") == 0) {
					resultset[4] = "";
				} else {
					resultset[4] = String.valueOf(resultSet.getLong("AGENT_TEL"));
				}

				if (resultSet.getString("SUPERVISOR_EMAIL") == null) {
					resultset[5] = "";
				} else {
					resultset[5] = resultSet.getString("SUPERVISOR_EMAIL");
				}

				if (resultSet.getLong("SUPERVISOR_TEL") == 0) {
					resultset[6] = "";
				} else {
					resultset[6] = String.valueOf(resultSet.getLong("SUPERVISOR_TEL"));
				}

				if (resultSet.getLong("ID_EMPLOYEE_CB") == 0) {
					resultset[7] = "";
				} else {
					resultset[7] = String.valueOf(resultSet.getLong("ID_EMPLOYEE_CB"));
				}

				if (resultSet.getString("FULL_NAME") == null) {
					resultset[8] = "";
				} else {
					resultset[8] = resultSet.getString("FULL_NAME");
				}

				if (resultSet.getLong("ID_ADDRESS") == 0) {
					resultset[9] = "";
				} else {
					resultset[9] = String.valueOf(resultSet.getLong("ID_ADDRESS"));
				}

				if (resultSet.getString("EMAIL1") == null) {
					resultset[10] = "";
				} else {
					resultset[10] = resultSet.getString("EMAIL1");
				}

				// A telephone made only of spaces counts as missing, so "  " gives "" and " 600 "
				// gives "600".
				if (resultSet.getString("TELEPHONE1") == null || "".equals(resultSet.getString("TELEPHONE1").trim())) {
					resultset[11] = "";
				} else {
					resultset[11] = resultSet.getString("TELEPHONE1").trim();
				}

				if (resultSet.getString("COD_OBJECT") != null) {
					resultset[12] = resultSet.getString("COD_OBJECT").trim();
				} else {
					resultset[12] = "";
				}
				data.add(resultset);
			}
		} catch (GcqsQuerySystemException gcqsException) {
			LogFactory.getLog(getClass()).error(gcqsException.toString(), gcqsException);
		} catch (SQLException sqlException) {
			LogFactory.getLog(getClass()).error(sqlException.toString(), sqlException);
		} finally {
			// Each close has its own try block, so a failure to close the result set still lets
			// the statements close.
			if (null != resultSet) {
				try {
					resultSet.close();
				} catch (SQLException e1) {
					LogFactory.getLog(getClass()).error(e1.toString(), e1);
				}
			}
			if (null != querySystem) {
				try {
					querySystem.closeStatements();
				} catch (SQLException e1) {
					LogFactory.getLog(getClass()).error(e1.toString(), e1);
				}
			}
		}

		return data;

	}

	/**
	 * method to set xml action data sms.
	 *
	 * @param strIdRelationShip String.
	 * @param strIdPaymentForm String.
	 * @param strTelephone String.
	 * @param strLetterType String.
	 * @return String.
	 */
	private String setXMLActionDataSMS(String strIdRelationShip, String strIdPaymentForm, String strTelephone,
		String strLetterType) {
		// Arguments are inserted verbatim in the order relationship, payment form, number, letter
		// type; a null argument appears as the text null. For example ("12","3","600","L1") yields
		// ...<idRelationship>12</idRelationship><idPaymentForm>3</idPaymentForm><number>600</number>...
		StringBuilder xmlActionData = new StringBuilder("");
		xmlActionData = xmlActionData.append("<AlAlertActionData><Sms><idRelationship>");
		xmlActionData = xmlActionData.append(strIdRelationShip);
		xmlActionData = xmlActionData.append("</idRelationship><idPaymentForm>");
		xmlActionData = xmlActionData.append(strIdPaymentForm);
		xmlActionData = xmlActionData.append("</idPaymentForm><number>");
		xmlActionData = xmlActionData.append(strTelephone);
		xmlActionData = xmlActionData.append("</number><letterType>");
		xmlActionData = xmlActionData.append(strLetterType);
		xmlActionData = xmlActionData.append("</letterType></Sms></AlAlertActionData>");
		return xmlActionData.toString();
	}

	/**
	 * method to set xml action data email.
	 *
	 * @param strIdRelationShip String.
	 * @param strIdPaymentForm String.
	 * @param strReceiver String.
	 * @param strLetterType String.
	 * @return String.
	 */
	private String setXMLActionDataEmail(String strIdRelationShip, String strIdPaymentForm, String strReceiver,
		String strLetterType) {
		// Same layout as the SMS payload, but with a receiver element and an empty subject element
		// written between receiver and letter type.
		StringBuilder xmlActionData = new StringBuilder("");
		xmlActionData = xmlActionData.append("<AlAlertActionData><Email><idRelationship>");
		xmlActionData = xmlActionData.append(strIdRelationShip);
		xmlActionData = xmlActionData.append("</idRelationship><idPaymentForm>");
		xmlActionData = xmlActionData.append(strIdPaymentForm);
		xmlActionData = xmlActionData.append("</idPaymentForm><receiver>");
		xmlActionData = xmlActionData.append(strReceiver);
		xmlActionData = xmlActionData.append("</receiver><subject></subject><letterType>");
		xmlActionData = xmlActionData.append(strLetterType);
		xmlActionData = xmlActionData.append("</letterType></Email></AlAlertActionData>");
		return xmlActionData.toString();
	}

	/**
	 * method to set XML action data mail.
	 *
	 * @param strIdRelationShip String.
	 * @param strIdPaymentForm String.
	 * @param strReceiver String.
	 * @param strAddress String.
	 * @param strLetterType String.
	 * @return String.
	 */
	private String setXMLActionDataMail(String strIdRelationShip, String strIdPaymentForm, String strReceiver,
		String strAddress, String strLetterType) {

		// Mail payload adds an address element after the receiver; values are inserted verbatim.
		StringBuilder xmlActionData = new StringBuilder("");
		xmlActionData = xmlActionData.append("<AlAlertActionData><Mail><idRelationship>");
		xmlActionData = xmlActionData.append(strIdRelationShip);
		xmlActionData = xmlActionData.append("</idRelationship><idPaymentForm>");
		xmlActionData = xmlActionData.append(strIdPaymentForm);
		xmlActionData = xmlActionData.append("</idPaymentForm><receiver>");
		xmlActionData = xmlActionData.append(strReceiver);
		xmlActionData = xmlActionData.append("</receiver><address>");
		xmlActionData = xmlActionData.append(strAddress);
		xmlActionData = xmlActionData.append("</address><letterType>");
		xmlActionData = xmlActionData.append(strLetterType);
		xmlActionData = xmlActionData.append("</letterType></Mail></AlAlertActionData>");
		return xmlActionData.toString();
	}

	/**
	 * method to set xml action data output com.
	 *
	 * @param strIdRelationShip String.
	 * @param strIdSobType String.
	 * @param strIdGenAgent String.
	 * @param strCommDate String.
	 * @param strDescription String.
	 * @return String.
	 */
	private String setXMLActionDataOutputCom(String strIdRelationShip, String strIdSobType, String strIdGenAgent,
		String strCommDate, String strDescription) {
		// Output communication payload always writes an empty codPriority element between the
		// agent and the date; the date text is inserted as given, without formatting.
		StringBuilder xmlActionData = new StringBuilder("");
		xmlActionData = xmlActionData.append("<AlAlertActionData><OutPutComm><idRelationship>");
		xmlActionData = xmlActionData.append(strIdRelationShip);
		xmlActionData = xmlActionData.append("</idRelationship><idSobType>");
		xmlActionData = xmlActionData.append(strIdSobType);
		xmlActionData = xmlActionData.append("</idSobType><idGenAgent>");
		xmlActionData = xmlActionData.append(strIdGenAgent);
		xmlActionData = xmlActionData.append("</idGenAgent><codPriority></codPriority><commDate>");
		xmlActionData = xmlActionData.append(strCommDate);
		xmlActionData = xmlActionData.append("</commDate><description>");
		xmlActionData = xmlActionData.append(strDescription);
		xmlActionData = xmlActionData.append("</description></OutPutComm></AlAlertActionData>");
		return xmlActionData.toString();
	}

	/**
	 * method to set xml action data activity.
	 *
	 * @param strIdRelationShip String.
	 * @param strIdComplaintType String.
	 * @param strIdEmployee String.
	 * @return String.
	 */
	private String setXMLActionDataActivity(String strIdRelationShip, String strIdComplaintType, String strIdEmployee) {
		// Element order differs from the other builders: complaint type, employee, then
		// relationship, followed by an empty activityDate element.
		StringBuilder xmlActionData = new StringBuilder("");
		xmlActionData = xmlActionData.append("<AlAlertActionData><Activity><idComplaintType>");
		xmlActionData = xmlActionData.append(strIdComplaintType);
		xmlActionData = xmlActionData.append("</idComplaintType><idEmployee>");
		xmlActionData = xmlActionData.append(strIdEmployee);
		xmlActionData = xmlActionData.append("</idEmployee><idRelationship>");
		xmlActionData = xmlActionData.append(strIdRelationShip);
		xmlActionData = xmlActionData.append("</idRelationship><activityDate></activityDate></Activity></AlAlertActionData>");
		return xmlActionData.toString();
	}

	/**
	 * method to proccesing attached information.
	 *
	 * @param idObject long.
	 * @param codReference String.
	 * @return HashMap.
	 * @throws BusinessRuleException if error occurs.
	 */
	public HashMap<String, String> getProccesApportedDocum(long idObject, String codReference)
		throws BusinessRuleException {
		// Collects the distinct document types attached to an object for the given reference code.
		HashMap<String, String> apportedDocumentMap = new HashMap<String, String>();
		Vector vArgs = new Vector();
		Vector vArgsForMethod = new Vector();
		ResultSet objResultSet = null;

		// The object id is passed as a Long here, whereas the other named queries in this class
		// receive ids as strings.
		vArgs.add(Long.valueOf(idObject));
		vArgs.add(codReference);
		vArgsForMethod.add(vArgs);
		GcqsQuerySystem objQuerySystem = new GcqsQuerySystem(K_QUERY_DOCUM_APPORTED, vArgsForMethod, objSession
			.getUser().getId(), objSession.getUser().getName(), objSession.getProfile().getId(), objSession
			.getLanguage().getLanguageCode(), objSession.getCountry().getCountryCode());
		objQuerySystem.setConnection(objConnection);
		try {
			objQuerySystem.execute();
			objResultSet = objQuerySystem.getResultSet(K_QUERY_DOCUM_APPORTED);
			while (objResultSet.next()) {
				// Se añade cada tipo de documento que tiene la solicitud
				// apartado documentos adjuntos
				String docType = objResultSet.getString(K_FIELD_DOCUM_TYPE);
				// Each type is used as both key and value; nulls and repeats are skipped, so rows
				// A, B, A, null give {A=A, B=B}.
				if (docType != null && !apportedDocumentMap.containsKey(docType)) {
					apportedDocumentMap.put(docType, docType);
				}
			}
		} catch (SQLException e) {
			LogFactory.getLog(getClass()).info("ERROR: obtainig process documentation : " + e.getMessage(), e);
			throw new CenBusinessRuleException(ERROR_BUSSINES_CODE, e.getMessage(), e.getMessage());
		} catch (NameNotFoundException e) {
			LogFactory.getLog(getClass()).info("ERROR: obtainig process documentation : " + e.getMessage(), e);
			throw new CenBusinessRuleException(ERROR_BUSSINES_CODE, e.getMessage(), e.getMessage());
		} catch (GcqsQuerySystemException e) {
			LogFactory.getLog(getClass()).info("ERROR: obtainig process documentation : " + e.getMessage(), e);
			throw new CenBusinessRuleException(ERROR_BUSSINES_CODE, e.getMessage(), e.getMessage());
		} finally {
			try {
				if (objResultSet != null) {
					objResultSet.close();
				}
				if (objQuerySystem != null) {
					objQuerySystem.closeStatements();
				}
			} catch (SQLException e) {
				// Unlike the other methods, a close failure is rethrown here; under Java finally
				// semantics it replaces any exception already thrown in the try block.
				LogFactory.getLog(getClass()).info("ERROR: " + e.getMessage(), e);
				throw new CenBusinessRuleException(ERROR_BUSSINES_CODE, e.getMessage(), e.getMessage());
			}
		}
		// An empty result gives null, not an empty map, so callers must check for null.
		if (apportedDocumentMap.isEmpty()) {
			return null;
		}

		return apportedDocumentMap;
	}

	/**
	 * method to getting data to print in JPG document.
	 *
	 * @param idStepGraph Long.
	 * @return Long.
	 * @throws SQLException if error occurs.
	 * @throws GcqsQuerySystemException if error occurs.
	 */
	private Long getIDDoc(long idStepGraph) throws SQLException, GcqsQuerySystemException {

		// Returns the document id linked to a step graph entry for the image entity reference
		// type, or null when no row has a non-null ID_DOCUM.
		Long idDocum = null;
		GcqsQuerySystem querySystem = null;
		ResultSet rs = null;
		String qsMethod = QUERY_GET_DOCUMS;
		Vector<Vector<?>> vArgs = new Vector<Vector<?>>(1);
		Vector vArgs4Query = new Vector(2);
		vArgs4Query.add(Long.valueOf(idStepGraph));
		// Query arguments are the step graph id followed by the entity reference type code.
		vArgs4Query.add(WF_JPG_ENTITY);
		vArgs.addElement(vArgs4Query);
		User myUser = objSession.getUser();
		long myProfile = objSession.getProfile().getId();
		String language = objSession.getLanguage().getLanguageCode();
		String country = objSession.getCountry().getCountryCode();
		querySystem = new GcqsQuerySystem(QUERY_GET_DOCUMS, vArgs, myUser.getId(), myUser.getName(), myProfile,
			language, country);
		querySystem.setConnection(objConnection);
		try {
			querySystem.execute();
			// The result set is read by position as element 1 of the first entry of getResults(),
			// not by query name as in the other methods.
			Vector aux = (Vector) querySystem.getResults().get(0);
			rs = (ResultSet) aux.elementAt(1);
			// Every row is read and the last non-null id wins: rows 7, NULL, 9 give 9, while rows
			// 7, NULL give 7.
			while (rs.next()) {
				long id = rs.getLong("ID_DOCUM");
				if (!rs.wasNull()) {
					idDocum = Long.valueOf(id);
				}
			}
		} finally {
			if (rs != null) {
				rs.close();
			}
			if (querySystem != null) {
				querySystem.closeStatements();
			}
		}
		return idDocum;
	}

	/**
	 * method to getting last receptory oficina.
	 *
	 * @param idEntity long.
	 * @param codModule String.
	 * @return long.
	 * @throws SQLException if error occurs.
	 */
	private long getLastIdOffice(long idEntity, String codModule) throws SQLException {
		// Returns the office of the most recent activity for the object and module, preferring
		// CenbdtWfCactivity, then CenbdtWfPactivity, and 0 when neither yields a positive office.
		long idOffice = 0;
		List<CenbdtWfCactivity> listCActivity = null;
		Collection<CenbdtWfPactivity> listPActivity = null;
		// Single quotes are doubled so the module code stays inside the SQL literal; a null module
		// becomes the text null through String.valueOf.
		String whereC = "ID_OBJECT = " + idEntity + " AND COD_MODULE = '"
			+ String.valueOf(codModule).replace("'", "''") + "' AND ID_OFFICE IS NOT NULL";

		listCActivity = CenbdtWfCactivity.search(objConnection, whereC, "ACTION_DATE_TS DESC");
		// Rows are ordered by ACTION_DATE_TS descending and the loop breaks after the first, so
		// only the newest activity is read.
		if (!listCActivity.isEmpty()) {
			for (CenbdtWfCactivity activity : listCActivity) {
				idOffice = activity.getIdOffice();
				break;
			}
		}

		// The second table is searched whenever the first gave no row or an office of zero or
		// less; for example a newest first-table office of 0 triggers the fallback.
		if (idOffice <= 0) {
			String whereP = "ID_OBJECT = " + idEntity + " AND COD_MODULE = '"
				+ String.valueOf(codModule).replace("'", "''") + "' AND ID_OFFICE IS NOT NULL";
			listPActivity = CenbdtWfPactivity.search(objConnection, whereP, "ACTION_DATE_TS DESC");
			if (!listPActivity.isEmpty()) {
				for (CenbdtWfPactivity activity : listPActivity) {
					idOffice = activity.getIdOffice();
					break;
				}
			}
		}
		return idOffice;
	}

	/**
	 * method to get COD_STEP according to COD_ITF.
	 *
	 * @param _codStatus String.
	 * @return COD_STEP with COD_ITF is specified.
	 * @throws SQLException if error occurs.
	 */
	public String getCodStepByStatus(String _codStatus) throws SQLException {
		// Returns the COD_DEVELOP of the first step whose COD_ITF equals the given status, or null
		// when none matches; the search passes no ordering, so with several matches the row
		// returned depends on the search.
		String codStep = null;
		// The status is quoted by doubling single quotes; a null status is searched as the text
		// null.
		String where = "COD_ITF = '" + String.valueOf(_codStatus).replace("'", "''") + "'";
		List<CenbdtWfStep> listSteps = CenbdtWfStep.search(objConnection, where, null);
		for (CenbdtWfStep wfStep : listSteps) {
			codStep = wfStep.getCodDevelop();
			break;
		}
		return codStep;
	}

	/**
	 * Treat responsibility steps for user in this workflow graph.
	 * @param responsabilityStepVO List of user configuration.
	 * @param idGraph The workflow graph id.
	 * @throws BusinessRuleException if error occurs.
	 * @throws SQLException if there is an access error on database.
	 * @throws GcgcCorruptedRegisterException if the step graph configuration was changed
	 * by another user.
	 */
	public void treatResponsabilitySteps(ArrayList<ResponsabilityStepVO> responsabilityStepVO, long idGraph)
		throws BusinessRuleException, SQLException, GcgcCorruptedRegisterException {
		// Replaces the whole step configuration of the graph: every existing row is deleted first,
		// so a null or empty list simply clears the configuration.
		String where = "ID_GRAPH = " + idGraph;
		List<CenbdtWfStepGraphConf> steGraphConf = CenbdtWfStepGraphConf.search(objConnection, where, null);
		if (steGraphConf != null && !steGraphConf.isEmpty()) {
			for (CenbdtWfStepGraphConf wfStepGraphConf : steGraphConf) {
				//borramos todas las configuraciones de usuario anterior a esta operación.
				wfStepGraphConf.delete(objConnection);
			}
		}
		if (responsabilityStepVO != null && !responsabilityStepVO.isEmpty()) {
			int responsabilityStepSize = responsabilityStepVO.size();
			ResponsabilityStepVO rStep;
			CenbdtWfStepGraphConf cenbdtWfStepGraphConf;
			// One new row is written per value object, in list order, carrying the graph id, step
			// code, work group type, and expiration and warning days.
			for (int i = 0; i < responsabilityStepSize; i++) {
				rStep = responsabilityStepVO.get(i);
				cenbdtWfStepGraphConf = new CenbdtWfStepGraphConf();
				// The create and update dates come from two separate clock reads and are stored as
				// java.sql.Date, which holds the date only.
				cenbdtWfStepGraphConf.setCreateDateExtended(new java.sql.Date(System.currentTimeMillis()));
				cenbdtWfStepGraphConf.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
				cenbdtWfStepGraphConf.setUpdateUser(String.valueOf(objSession.getUser().getId()));
				// The update user is the session user id as text, and the update program is the
				// name of the session's current method.
				cenbdtWfStepGraphConf.setUpdateProgram(objSession.getMethod().getMethodName());
				cenbdtWfStepGraphConf.setCodStep(rStep.getStep());
				cenbdtWfStepGraphConf.setIdGraph(idGraph);
				cenbdtWfStepGraphConf.setCodGroupType(rStep.getCodWorkGroup());
				cenbdtWfStepGraphConf.setExpirationDays(rStep.getExpirationsDays());
				cenbdtWfStepGraphConf.setWarningDays(rStep.getWarningDays());
				// newId runs on each new row before insert; if any insert fails, the rows already
				// deleted stay deleted unless the caller rolls back the connection.
				cenbdtWfStepGraphConf.newId();
				cenbdtWfStepGraphConf.insert(objConnection);
			}
		}
	}

}
