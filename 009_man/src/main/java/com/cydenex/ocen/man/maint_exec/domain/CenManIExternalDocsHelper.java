/*
 * Keeps links between external documents and maintenance records: it inserts or deletes rows that
 * pair each document id with each maintenance-action or work-order id, mails contractors when the
 * documents of an offer change, checks whether documents may be annulled, and lists the entities a
 * document is linked to. Each of the four static entry points reads a CenBdiGestDocumData from
 * position 0 of its input list, takes its own pooled connection under the dbcenman profile, and in
 * a finally block rolls it back and returns it to the pool. Insert and delete choose their work by
 * the entity type code, while the annul check and the association lookup run named query-system
 * methods with argument sets built here. The user, locale and profile used for those queries and
 * for mail are static fields that loadConfiguration refreshes from properties before each use.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comunef.helper.CenBdiGestDocumData;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoDocExt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtDocExt;
import com.cydenex.ocen.man.revisions_stops.domain.CenManRPOfferHelper;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferContratistas;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.Properties_helper;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * All work is done in static methods; the only instance member is toString.
 */
public class CenManIExternalDocsHelper {

	@Override
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * _log is the reference to the log
	 */
	private static Log _log = null;

	/**
	 * Property node read by loadConfiguration; the five key constants below name the entries under
	 * it that supply the query-system user name, language, country, user id and profile id.
	 */
	private static final String _NODE_QUERY_SYSTEM = "ocen.mantenimiento.query_system_call";

	private static final String _NODE_USER_NAME = "user_name";

	private static final String _NODE_LANGUAGE = "language_code";

	private static final String _NODE_COUNTRY = "country_code";

	private static final String _NODE_USER_ID = "user_id";

	private static final String _NODE_PROFILE_ID = "profile_id";

	//--------------------------------------------------------------------------
	/**
	 * <code>insertAssociations</code> Tratamiento de la inserción de asociaciones de documentos externos.
	 * 
	 * @param conn Connection is used.
	 * @param arr_DataInput which receive:
	 *            <ol>
	 *            <li>CenBdiGestDocumData;</li>
	 *            </ol>
	 * @return arrListReturn
	 * @throws SQLException
	 */
	public static ArrayList insertAssociations(java.sql.Connection conn, ArrayList arr_DataInput) throws SQLException {
		// The result holds one Long, _RETURN_OK, which becomes _RETURN_BAD only when a
		// CenBusinessRuleException reaches the catch below.
		ArrayList arrListReturn = new ArrayList(1);
		CenBdiGestDocumData cenBdiGestDocumData = (CenBdiGestDocumData) arr_DataInput.get(0);
		Pool dbPool = null;
		Connection connOCENMT = null;

		arrListReturn.add(_RETURN_OK);

		dbPool = Pool.getInstance();
		// The offer mail lookups and the link inserts all run on this one connection, so they are
		// committed or rolled back together.
		connOCENMT = dbPool.getConnection(_DB_PROFILE, _NAME_CLASS);
		_log = Log.getInstance();
		_log.trace("Interfaz Documentos Externos Insert Init");
		try {
			// An offer entity triggers contractor mail; this check is separate from the branch
			// below, which picks at most one of the two link tables.
			if (cenBdiGestDocumData.getcodTipoEntidad().equals(CenManShared.getOfferEntity())) {
				_log.trace("Interfaz Documentos Externos OffersInsert Init");
				sendMailContractor(connOCENMT, arr_DataInput);
				_log.trace("Interfaz Documentos Externos OffersInsert End");
			}
			if (cenBdiGestDocumData.getcodTipoEntidad().equals(CenManShared.getAmEntity())) {
				addExternDocumentAm(connOCENMT, arr_DataInput);
			} else if (cenBdiGestDocumData.getcodTipoEntidad().equals(CenManShared.getOtEntity())) {
				addExternDocumentOt(connOCENMT, arr_DataInput);
			}
			connOCENMT.commit();
		} catch (CenBusinessRuleException e) {
			_log.trace(e.toString());
			e.printStackTrace();
			connOCENMT.rollback();
			arrListReturn.set(0, _RETURN_BAD);
		} finally {
			_log.trace("Interfaz Documentos Externos Insert finally");
			// Runs on every path: after a commit there is nothing left to undo, and when an
			// SQLException escapes it discards the partial work before the connection goes back to
			// the pool.
			connOCENMT.rollback();
			Pool.getInstance().freeConnection(_DB_PROFILE, _NAME_CLASS, connOCENMT);
		}

		_log.trace("Interfaz Documentos Externos Insert End");
		return arrListReturn;
	}

	/**
	 * <code>deleteAssociations</code> Tratamiento del borrado de asociaciones de documentos externos.
	 * 
	 * @param conn Connection is used.
	 * @param arr_DataInput which receive:
	 *            <ol>
	 *            <li>CenBdiGestDocumData;</li>
	 *            </ol>
	 * @return arrListReturn
	 * @throws SQLException
	 */
	public static ArrayList deleteAssociations(java.sql.Connection conn, ArrayList arr_DataInput) throws SQLException {
		// Same flow as insertAssociations but with the delete helpers; contractors of an offer are
		// mailed on removal just as on addition.
		ArrayList arrListReturn = new ArrayList(1);
		CenBdiGestDocumData cenBdiGestDocumData = (CenBdiGestDocumData) arr_DataInput.get(0);
		Pool dbPool = null;
		Connection connOCENMT = null;

		arrListReturn.add(_RETURN_OK);

		dbPool = Pool.getInstance();
		connOCENMT = dbPool.getConnection(_DB_PROFILE, _NAME_CLASS);
		_log = Log.getInstance();
		_log.trace("Interfaz Documentos Externos Delete Init");

		try {
			if (cenBdiGestDocumData.getcodTipoEntidad().equals(CenManShared.getOfferEntity())) {
				_log.trace("Interfaz Documentos Externos OffersDelete Init");
				sendMailContractor(connOCENMT, arr_DataInput);
				_log.trace("Interfaz Documentos Externos OffersDelete End");
			}
			if (cenBdiGestDocumData.getcodTipoEntidad().equals(CenManShared.getAmEntity())) {
				deleteExternDocumentAm(connOCENMT, arr_DataInput);
			} else if (cenBdiGestDocumData.getcodTipoEntidad().equals(CenManShared.getOtEntity())) {
				deleteExternDocumentOt(connOCENMT, arr_DataInput);
			}
			connOCENMT.commit();
		} catch (CenBusinessRuleException e) {
			_log.trace(e.toString());
			e.printStackTrace();
			connOCENMT.rollback();
			arrListReturn.set(0, _RETURN_BAD);
		} finally {
			_log.trace("Interfaz Documentos Externos Delete finally");
			connOCENMT.rollback();
			Pool.getInstance().freeConnection(_DB_PROFILE, _NAME_CLASS, connOCENMT);
		}

		_log.trace("Interfaz Documentos Externos Delete End");
		return arrListReturn;
	}

	/**
	 * <code>cancellationDocument</code> Comprobar si se pueden anular los documentos.
	 * 
	 * @param conn Connection is used.
	 * @param arr_DataInput which receive:
	 *            <ol>
	 *            <li>CenBdiGestDocumData;</li>
	 *            </ol>
	 * @return arrListReturn
	 * @throws SQLException
	 */
	public static ArrayList cancellationDocument(java.sql.Connection conn, ArrayList arr_DataInput) throws SQLException {
		// Returns a list whose single element is another list with one Integer per document id, in
		// input order: 1 when the document can be annulled, 0 when it cannot. Example: ids [10,
		// 20] where only 10 is still referenced give [[0, 1]].
		ArrayList arLstDocs = null;
		Long lonIdDoc = null;
		ArrayList arrListReturn = new ArrayList();
		ArrayList arrListCheckCanc = new ArrayList();
		Pool dbPool = null;
		Connection connOCENMT = null;

		try {
			CenBdiGestDocumData cenBdiGestDocumData = (CenBdiGestDocumData) arr_DataInput.get(0);
			arLstDocs = cenBdiGestDocumData.getlistIdDocum();
			_log = Log.getInstance();
			dbPool = Pool.getInstance();
			connOCENMT = dbPool.getConnection(_DB_PROFILE, _NAME_CLASS);
			_log.trace("Interfaz Documentos Externos Annul Init");
			for (int intCo1 = 0; intCo1 < arLstDocs.size(); intCo1++) {
				lonIdDoc = (Long) arLstDocs.get(intCo1);
				arrListCheckCanc.add(new Integer(checkCancellationDocument(lonIdDoc.longValue(), connOCENMT)));
			}
			arrListReturn.add(arrListCheckCanc);

			_log.trace("Interfaz Documentos Externos Annul End");
		} catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
		} finally {
			if (connOCENMT != null) {
				// This path only reads, so the rollback just ends the transaction before the
				// connection is returned.
				connOCENMT.rollback();
				Pool.getInstance().freeConnection(_DB_PROFILE, _NAME_CLASS, connOCENMT);
			}
		}
		return arrListReturn;
	}

	/**
	 * <code>documentAssociationsToUpdate</code> Identificar asociaciones para modificar.
	 * 
	 * @param conn Connection is used.
	 * @param arr_DataInput which receive:
	 *            <ol>
	 *            <li>CenBdiGestDocumData;</li>
	 *            </ol>
	 * @return arrListReturn
	 * @throws SQLException
	 */
	public static ArrayList documentAssociationsToUpdate(java.sql.Connection conn, ArrayList arr_DataInput) throws SQLException {
		// Stays null if arr_DataInput is empty, because the IndexOutOfBoundsException is caught
		// before any assignment.
		ArrayList arrListReturn = null;
		Pool dbPool = null;
		Connection connOCENMT = null;

		try {
			CenBdiGestDocumData cenBdiGestDocumData = (CenBdiGestDocumData) arr_DataInput.get(0);
			// Uses the single document id, not the id list that the other entry points read.
			long lonIdDoc = cenBdiGestDocumData.getidDocum();

			dbPool = Pool.getInstance();
			connOCENMT = dbPool.getConnection(_DB_PROFILE, _NAME_CLASS);
			_log = Log.getInstance();
			_log.trace("Interfaz Documentos Externos Associations To Update Init");

			// Gives the Long entity ids collected from every result set of the association query.
			arrListReturn = entitiesAssociationsDocument(lonIdDoc, connOCENMT);

			_log.trace("Interfaz Documentos Externos Associations To Update End");
		} catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
		} finally {
			if (connOCENMT != null) {
				connOCENMT.rollback();
				Pool.getInstance().freeConnection(_DB_PROFILE, _NAME_CLASS, connOCENMT);
			}
		}
		return arrListReturn;
	}

	/**
	 * <code>addExternDocumentAm</code> Meto de inserción del documento de la acción de mantenimiento.
	 * 
	 * @param Connection
	 * @param CenBdiGestDocumData
	 * 
	 */
	private static void addExternDocumentAm(java.sql.Connection conn, ArrayList arr_DataInput) {
		// Inserts one link row for every non-null maintenance-action id paired with every non-null
		// document id; for example two action ids and three document ids give six rows. Null ids
		// are skipped, not rejected.
		CenBdiGestDocumData cenBdiGestDocumData = null;
		Long lonIdDoc = null;
		Long lonIdAM = null;
		ArrayList arLstDocs = null;
		ArrayList arLisEntity = null;
		// One persistence object is reused for all rows, and newId(conn) is called on it before
		// each insert.
		CenmanEmAcMtoDocExt pAcMtoDocExt = new CenmanEmAcMtoDocExt();
		cenBdiGestDocumData = new CenBdiGestDocumData();
		cenBdiGestDocumData = (CenBdiGestDocumData) arr_DataInput.get(0);
		arLisEntity = cenBdiGestDocumData.getlistIdEntidad();
		arLstDocs = cenBdiGestDocumData.getlistIdDocum();
		try {
			for (int intCo1 = 0; intCo1 < arLisEntity.size(); intCo1++) {
				lonIdAM = (Long) arLisEntity.get(intCo1);
				if (lonIdAM != null) {
					for (int intC2 = 0; intC2 < arLstDocs.size(); intC2++) {
						lonIdDoc = (Long) arLstDocs.get(intC2);
						if (lonIdDoc != null) {
							pAcMtoDocExt.newId(conn);
							// Both dates come from the clock when each row is built, so rows
							// written in one call may carry slightly different times.
							pAcMtoDocExt.setCreateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
							pAcMtoDocExt.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
							// Audit columns record the fixed interface user and _NAME_CLASS as the
							// program.
							pAcMtoDocExt.setUpdateUser(_USER);
							pAcMtoDocExt.setUpdateProgram(_NAME_CLASS);
							pAcMtoDocExt.setIdAccionMto(lonIdAM);
							pAcMtoDocExt.setIdDocumento(lonIdDoc);
							pAcMtoDocExt.insert(conn);
						}
					}
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * <code>deleteExternDocumentAm</code> Meto de borrado del documento de la acción de mantenimiento
	 * 
	 * @param Connection
	 * @param CenBdiGestDocumData
	 */
	private static void deleteExternDocumentAm(java.sql.Connection conn, ArrayList arr_DataInput) {
		// Deletes every link row that matches each pair of non-null action id and document id, so
		// duplicate links for one pair are all removed; a pair with no row is passed over.
		CenBdiGestDocumData cenBdiGestDocumData = null;
		Long lonIdDoc = null;
		Long lonIdAM = null;
		ArrayList arLstDocs = null;
		ArrayList arLisEntity = null;
		CenmanEmAcMtoDocExt pAcMtoDocExt = null;
		Vector vecAcMtot = null;
		try {
			cenBdiGestDocumData = new CenBdiGestDocumData();
			cenBdiGestDocumData = (CenBdiGestDocumData) arr_DataInput.get(0);
			arLisEntity = cenBdiGestDocumData.getlistIdEntidad();
			arLstDocs = cenBdiGestDocumData.getlistIdDocum();
			for (int intCo1 = 0; intCo1 < arLisEntity.size(); intCo1++) {
				lonIdAM = (Long) arLisEntity.get(intCo1);
				if (lonIdAM != null) {
					for (int intC2 = 0; intC2 < arLstDocs.size(); intC2++) {
						lonIdDoc = (Long) arLstDocs.get(intC2);
						if (lonIdDoc != null) {
							// The filter is built by concatenating the two Long values into the
							// where-clause text.
							vecAcMtot = CenmanEmAcMtoDocExt.search(conn, "id_accion_mto=" + lonIdAM + " AND id_documento=" + lonIdDoc, null);
							for (int j = 0; j < vecAcMtot.size(); j++) {
								pAcMtoDocExt = (CenmanEmAcMtoDocExt) vecAcMtot.elementAt(j);
								pAcMtoDocExt.delete(conn);
							}
						}
					}
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (GcgcCorruptedRegisterException e) {
			e.printStackTrace();
		}
	}

	/**
	 * <code>addExternDocumentOt</code> Meto de inserción del documento de la orden de trabajo.
	 * 
	 * @param Connection
	 * @param CenBdiGestDocumData
	 */
	private static void addExternDocumentOt(java.sql.Connection conn, ArrayList arr_DataInput) {
		// Same flow as addExternDocumentAm for work orders: one row per pair of non-null
		// work-order id and non-null document id, written through a reused CenmanEmOtDocExt.
		CenBdiGestDocumData cenBdiGestDocumData = null;
		Long lonIdDoc = null;
		Long lonIdOt = null;
		ArrayList arLstDocs = null;
		ArrayList arLisEntity = null;
		CenmanEmOtDocExt pOtDocExt = new CenmanEmOtDocExt();
		cenBdiGestDocumData = new CenBdiGestDocumData();
		cenBdiGestDocumData = (CenBdiGestDocumData) arr_DataInput.get(0);
		arLisEntity = cenBdiGestDocumData.getlistIdEntidad();
		arLstDocs = cenBdiGestDocumData.getlistIdDocum();
		try {
			for (int intCo1 = 0; intCo1 < arLisEntity.size(); intCo1++) {
				lonIdOt = (Long) arLisEntity.get(intCo1);
				if (lonIdOt != null) {
					for (int intC2 = 0; intC2 < arLstDocs.size(); intC2++) {
						lonIdDoc = (Long) arLstDocs.get(intC2);
						if (lonIdDoc != null) {
							pOtDocExt.newId(conn);
							pOtDocExt.setCreateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
							pOtDocExt.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
							pOtDocExt.setUpdateUser(_USER);
							pOtDocExt.setUpdateProgram(_NAME_CLASS);
							pOtDocExt.setIdOt(lonIdOt);
							pOtDocExt.setIdDocumento(lonIdDoc);
							pOtDocExt.insert(conn);
						}
					}
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * <code>deleteExternDocumentOt</code> Meto de borrado del documento de la orden de trabajo.
	 * 
	 * @param Connection
	 * @param CenBdiGestDocumData
	 */
	private static void deleteExternDocumentOt(java.sql.Connection conn, ArrayList arr_DataInput) {
		// Same flow as deleteExternDocumentAm for work orders, matching rows by id_ot and
		// id_documento.
		CenBdiGestDocumData cenBdiGestDocumData = null;
		Long lonIdDoc = null;
		Long lonIdOt = null;
		ArrayList arLstDocs = null;
		ArrayList arLisEntity = null;
		CenmanEmOtDocExt pOtDocExt = null;
		Vector vecOts = null;
		try {
			cenBdiGestDocumData = new CenBdiGestDocumData();
			cenBdiGestDocumData = (CenBdiGestDocumData) arr_DataInput.get(0);
			arLisEntity = cenBdiGestDocumData.getlistIdEntidad();
			arLstDocs = cenBdiGestDocumData.getlistIdDocum();
			for (int intCo1 = 0; intCo1 < arLisEntity.size(); intCo1++) {
				lonIdOt = (Long) arLisEntity.get(intCo1);
				if (lonIdOt != null) {
					for (int intC2 = 0; intC2 < arLstDocs.size(); intC2++) {
						lonIdDoc = (Long) arLstDocs.get(intC2);
						if (lonIdDoc != null) {
							vecOts = CenmanEmOtDocExt.search(conn, "id_ot=" + lonIdOt + " AND id_documento=" + lonIdDoc, null);
							for (int j = 0; j < vecOts.size(); j++) {
								pOtDocExt = (CenmanEmOtDocExt) vecOts.elementAt(j);
								pOtDocExt.delete(conn);
							}
						}
					}
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}  catch (GcgcCorruptedRegisterException e) {
			e.printStackTrace();
		}
	}

	/**
	 * <code>sendMailContractor</code> Envío de mail si el documento está asociado a una Oferta.
	 * @param Connection
	 * @param CenBdiGestDocumData
	 */
	private static void sendMailContractor(java.sql.Connection conn, ArrayList arr_DataInput) {
		// Treats each entity id as an offer id, loads its contractor rows, and mails each
		// contractor whose state is requested or received by contractor; contractors in other
		// states get no mail. Errors are printed and end the loop without reaching the caller, so
		// a mail failure never changes the insert or delete result.
		CenBdiGestDocumData cenBdiGestDocumData = null;
		Vector vecOferCont = null;
		CenmanRpOferContratistas pOferContr = null;
		ArrayList arLisEntity = null;

		// Language and country must be loaded first because they choose the locale of the resource
		// bundle used for the mail subject and text.
		loadConfiguration();
		ResourceBundle resourceBundle = null;
		resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(_strLanguage, _strCountry));

		cenBdiGestDocumData = new CenBdiGestDocumData();
		cenBdiGestDocumData = (CenBdiGestDocumData) arr_DataInput.get(0);
		arLisEntity = cenBdiGestDocumData.getlistIdEntidad();
		try {
			for (int intCo1 = 0; intCo1 < arLisEntity.size(); intCo1++) {
				// The entity id is concatenated into the filter; an id with no contractor rows
				// yields an empty vector and no mail.
				vecOferCont = CenmanRpOferContratistas.search(conn, "id_oferta=" + arLisEntity.get(intCo1), null);
				for (int intCo2 = 0; intCo2 < vecOferCont.size(); intCo2++) {
					pOferContr = (CenmanRpOferContratistas) vecOferCont.elementAt(intCo2);
					if (pOferContr.getCodEstado().equals(CenManShared.getRpSolicitada()) || pOferContr.getCodEstado().equals(CenManShared.getRpRecibidaContratista())) {
						// The message passed on is the fixed value _MESSAGE_OFFER;
						// CenManRPOfferHelper builds the subject and sends the mail from it, the
						// contractor row and the bundle.
						String strMessage = _MESSAGE_OFFER;
						String strMailSubject = CenManRPOfferHelper.getMailSubject(conn, resourceBundle, pOferContr);
						CenManRPOfferHelper.sendMail(pOferContr, conn, resourceBundle, strMessage, strMailSubject);
					}
				}
			}
		} catch (InvalidRequest e) {
			e.printStackTrace();
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (CenBusinessRuleException e) {
			e.printStackTrace();
		}
	}

	/**
	 * <code>checkCancellationDocument</code> Comprobación para borrado del documento.
	 * @param long
	 * @param Connection
	 */
	private static int checkCancellationDocument(long loIdDoc, java.sql.Connection conn) throws SQLException {
		// Returns 1 when no argument set of the annul query counts a referencing row, else 0. The
		// query gets the eight argument sets from getArgumentsMethodAnnul, and each result holds
		// at index 1 a ResultSet whose first row carries NUM_REGS. Example: counts 0, 0, 2 stop
		// the loop at the third result and give 0.
		GcqsQuerySystem querySystem = null;
		Vector vec_ArgumentsValues = null;
		Vector vec_Results = null;
		// 1 = true ; 0 = false

		int iResult = 0;
		boolean booAnullDocum = true;
		loadConfiguration();
		try {
			vec_ArgumentsValues = getArgumentsMethodAnnul(loIdDoc);
			String strMethodName = _METHOD_DOC_ANULL;
			// Runs as the user, profile and locale that loadConfiguration has just set, on the
			// caller's connection.
			querySystem = new GcqsQuerySystem(strMethodName, vec_ArgumentsValues, _loUserId, _strUserName, _loProfileId, _strLanguage, _strCountry);
			querySystem.setConnection(conn);
			querySystem.execute();
			vec_Results = querySystem.getResults();
			java.util.Vector vec_Aux = new java.util.Vector();
			// The loop stops at the first positive count, so later result sets are not read.
			for (int i = 0; i < vec_Results.size() && booAnullDocum; i++) {
				vec_Aux = (java.util.Vector) vec_Results.elementAt(i);
				java.sql.ResultSet rs = (java.sql.ResultSet) vec_Aux.elementAt(1);
				if (rs.next()) {
					// The long is turned into text through _EMPTY and parsed back as an Integer;
					// NUM_REGS 3 becomes 3 and blocks annulment.
					iResult = new Integer(_EMPTY + rs.getLong("NUM_REGS")).intValue();
					if (iResult > 0) {
						booAnullDocum = false;
					}
				}
			}
		} catch (GcqsQuerySystemException e) {
			e.printStackTrace();
		} catch (CenBusinessRuleException e) {
			e.printStackTrace();
		} finally {
			if (querySystem != null) {
				// Closes the query's statements on every path once the query object exists.
				querySystem.closeStatements();
			}
		}
		return booAnullDocum ? 1 : 0;
	}

	/**
	 * <code>entitiesAssociationsDocument</code> Devolver las entidades a las que estaba asociado un documento.
	 * @param long
	 * @param Connection
	 */
	private static ArrayList entitiesAssociationsDocument(long loIdDoc, java.sql.Connection conn) throws SQLException {
		// Collects ID_ENTIDADES_DOCUM from every row of every result set of the association query,
		// in result order and keeping duplicates; an empty list means either no rows or a caught
		// query failure.
		GcqsQuerySystem querySystem = null;
		Vector vec_ArgumentsValues = null;
		Vector vec_Results = null;
		ArrayList arrListReturn = new ArrayList();

		loadConfiguration();
		try {
			vec_ArgumentsValues = getArgumentsMethodAssociations(loIdDoc);
			String strMethodName = _METHOD_DOC_ASSOCIATIONS;
			querySystem = new GcqsQuerySystem(strMethodName, vec_ArgumentsValues, _loUserId, _strUserName, _loProfileId, _strLanguage, _strCountry);
			querySystem.setConnection(conn);
			querySystem.execute();
			vec_Results = querySystem.getResults();
			java.util.Vector vec_Aux = new java.util.Vector();
			for (int i = 0; i < vec_Results.size(); i++) {
				vec_Aux = (java.util.Vector) vec_Results.elementAt(i);
				java.sql.ResultSet rs = (java.sql.ResultSet) vec_Aux.elementAt(1);
				while (rs.next()) {
					arrListReturn.add(new Long(_EMPTY + rs.getLong("ID_ENTIDADES_DOCUM")));
				}

			}
		} catch (GcqsQuerySystemException e) {
			e.printStackTrace();
		} catch (CenBusinessRuleException e) {
			e.printStackTrace();
		} finally {
			if (querySystem != null) {
				querySystem.closeStatements();
			}
		}
		return arrListReturn;
	}

	/**
	 * <code>getArgumentsMethodAnnul</code> Devuelve los parámetros necesarios para comprobar si se puede anular un documento.
	 * @param long
	 * @exception CenBusinessRuleException
	 */
	private static Vector getArgumentsMethodAnnul(long loIdDoc) throws CenBusinessRuleException {
		// Builds eight argument sets for the annul query, one per entity kind (regulation,
		// revision, revision element, price table, contract, offer, request, work order). Each is
		// a Vector that holds the document id as text, then the entity code, then one state code,
		// or two for offers and work orders. A CenBusinessRuleException from any code lookup
		// propagates to checkCancellationDocument.
		Vector vec_Results = new Vector();
		Vector vec_ParamsQuery = new Vector();
		vec_ParamsQuery.addElement(Long.toString(loIdDoc));
		vec_ParamsQuery.addElement(CenManShared.getReglamEntity());
		vec_ParamsQuery.addElement(CenManShared.getRegulationOnCode());
		vec_Results.addElement(vec_ParamsQuery);

		vec_ParamsQuery = new Vector();
		vec_ParamsQuery.addElement(Long.toString(loIdDoc));
		vec_ParamsQuery.addElement(CenManShared.getRevEntity());
		vec_ParamsQuery.addElement(CenManShared.getRevStateClosed());
		vec_Results.addElement(vec_ParamsQuery);

		vec_ParamsQuery = new Vector();
		vec_ParamsQuery.addElement(Long.toString(loIdDoc));
		vec_ParamsQuery.addElement(CenManShared.getRevElemEntity());
		vec_ParamsQuery.addElement(CenManShared.getRevElementStateClosed());
		vec_Results.addElement(vec_ParamsQuery);

		vec_ParamsQuery = new Vector();
		vec_ParamsQuery.addElement(Long.toString(loIdDoc));
		vec_ParamsQuery.addElement(CenManShared.getCPrecEntity());
		vec_ParamsQuery.addElement(CenManShared.getManPricesTableStateBaja());
		vec_Results.addElement(vec_ParamsQuery);

		vec_ParamsQuery = new Vector();
		vec_ParamsQuery.addElement(Long.toString(loIdDoc));
		vec_ParamsQuery.addElement(CenManShared.getContrEntity());
		vec_ParamsQuery.addElement(CenManShared.getManOrderStateVigor());
		vec_Results.addElement(vec_ParamsQuery);

		vec_ParamsQuery = new Vector();
		vec_ParamsQuery.addElement(Long.toString(loIdDoc));
		vec_ParamsQuery.addElement(CenManShared.getOfferEntity());
		vec_ParamsQuery.addElement(CenManShared.getRpDenegada());
		vec_ParamsQuery.addElement(CenManShared.getRpAdjudicada());
		vec_Results.addElement(vec_ParamsQuery);

		vec_ParamsQuery = new Vector();
		vec_ParamsQuery.addElement(Long.toString(loIdDoc));
		vec_ParamsQuery.addElement(CenManShared.getSolEntity());
		vec_ParamsQuery.addElement(CenManShared.getManReqStateReq());
		vec_Results.addElement(vec_ParamsQuery);

		vec_ParamsQuery = new Vector();
		vec_ParamsQuery.addElement(Long.toString(loIdDoc));
		vec_ParamsQuery.addElement(CenManShared.getOtEntity());
		vec_ParamsQuery.addElement(CenManShared.getManOtEstadoPlanif());
		vec_ParamsQuery.addElement(CenManShared.getManOtEstadoSolic());
		vec_Results.addElement(vec_ParamsQuery);

		return vec_Results;
	}

	/**
	 * <code>getArgumentsMethodAssociations</code> Devuelve los parámetros necesarios para comprobar las entidades asociadas a un documento.
	 * @param long
	 * @exception CenBusinessRuleException
	 */
	private static Vector getArgumentsMethodAssociations(long loIdDoc) throws CenBusinessRuleException {
		// Builds eleven argument sets. The maintenance-action, agrup and rep sets hold only the
		// document id and entity code. The other eight follow the annul layout, except that the
		// revision set uses getManRevisionStateCerr where the annul set uses getRevStateClosed.
		Vector vec_Results = new Vector();
		Vector vec_ParamsQuery = new Vector();
		vec_ParamsQuery.addElement(Long.toString(loIdDoc));
		vec_ParamsQuery.addElement(CenManShared.getAmEntity());
		vec_Results.addElement(vec_ParamsQuery);

		vec_ParamsQuery = new Vector();
		vec_ParamsQuery.addElement(Long.toString(loIdDoc));
		vec_ParamsQuery.addElement(CenManShared.getAgrupEntity());
		vec_Results.addElement(vec_ParamsQuery);

		vec_ParamsQuery = new Vector();
		vec_ParamsQuery.addElement(Long.toString(loIdDoc));
		vec_ParamsQuery.addElement(CenManShared.getRepEntity());
		vec_Results.addElement(vec_ParamsQuery);

		vec_ParamsQuery = new Vector();
		vec_ParamsQuery.addElement(Long.toString(loIdDoc));
		vec_ParamsQuery.addElement(CenManShared.getReglamEntity());
		vec_ParamsQuery.addElement(CenManShared.getRegulationOnCode());
		vec_Results.addElement(vec_ParamsQuery);

		vec_ParamsQuery = new Vector();
		vec_ParamsQuery.addElement(Long.toString(loIdDoc));
		vec_ParamsQuery.addElement(CenManShared.getRevEntity());
		vec_ParamsQuery.addElement(CenManShared.getManRevisionStateCerr());
		vec_Results.addElement(vec_ParamsQuery);

		vec_ParamsQuery = new Vector();
		vec_ParamsQuery.addElement(Long.toString(loIdDoc));
		vec_ParamsQuery.addElement(CenManShared.getRevElemEntity());
		vec_ParamsQuery.addElement(CenManShared.getRevElementStateClosed());
		vec_Results.addElement(vec_ParamsQuery);

		vec_ParamsQuery = new Vector();
		vec_ParamsQuery.addElement(Long.toString(loIdDoc));
		vec_ParamsQuery.addElement(CenManShared.getCPrecEntity());
		vec_ParamsQuery.addElement(CenManShared.getManPricesTableStateBaja());
		vec_Results.addElement(vec_ParamsQuery);

		vec_ParamsQuery = new Vector();
		vec_ParamsQuery.addElement(Long.toString(loIdDoc));
		vec_ParamsQuery.addElement(CenManShared.getContrEntity());
		vec_ParamsQuery.addElement(CenManShared.getManOrderStateVigor());
		vec_Results.addElement(vec_ParamsQuery);

		vec_ParamsQuery = new Vector();
		vec_ParamsQuery.addElement(Long.toString(loIdDoc));
		vec_ParamsQuery.addElement(CenManShared.getOfferEntity());
		vec_ParamsQuery.addElement(CenManShared.getRpDenegada());
		vec_ParamsQuery.addElement(CenManShared.getRpAdjudicada());
		vec_Results.addElement(vec_ParamsQuery);

		vec_ParamsQuery = new Vector();
		vec_ParamsQuery.addElement(Long.toString(loIdDoc));
		vec_ParamsQuery.addElement(CenManShared.getSolEntity());
		vec_ParamsQuery.addElement(CenManShared.getManReqStateReq());
		vec_Results.addElement(vec_ParamsQuery);

		vec_ParamsQuery = new Vector();
		vec_ParamsQuery.addElement(Long.toString(loIdDoc));
		vec_ParamsQuery.addElement(CenManShared.getOtEntity());
		vec_ParamsQuery.addElement(CenManShared.getManOtEstadoPlanif());
		vec_ParamsQuery.addElement(CenManShared.getManOtEstadoSolic());
		vec_Results.addElement(vec_ParamsQuery);

		return vec_Results;
	}

	/**
	 * <code>loadConfiguration</code> Metodo que carga la configuracion del api.
	 */
	private static void loadConfiguration() {
		// Overwrites the shared static settings on every call, so they reflect the properties at
		// that moment. Long.parseLong throws NumberFormatException if the user or profile id entry
		// is missing or not numeric, and that exception propagates to the entry point.
		_strUserName = Properties_helper.getPropertyFromNode(_NODE_QUERY_SYSTEM, _NODE_USER_NAME);
		_strLanguage = Properties_helper.getPropertyFromNode(_NODE_QUERY_SYSTEM, _NODE_LANGUAGE);
		_strCountry = Properties_helper.getPropertyFromNode(_NODE_QUERY_SYSTEM, _NODE_COUNTRY);
		_loUserId = Long.parseLong(Properties_helper.getPropertyFromNode(_NODE_QUERY_SYSTEM, _NODE_USER_ID));
		_loProfileId = Long.parseLong(Properties_helper.getPropertyFromNode(_NODE_QUERY_SYSTEM, _NODE_PROFILE_ID));
	}

	/**
	 * Shared by every call and every thread; loadConfiguration refreshes these five fields before
	 * each query or mail.
	 */
	private static String _strUserName = new String();

	private static String _strLanguage = new String();

	private static String _strCountry = new String();

	private static long _loUserId = 0;

	private static long _loProfileId = 0;

	/**
	 * Fixed value passed as the message to CenManRPOfferHelper.sendMail.
	 */
	private static final String _MESSAGE_OFFER = "modifyListExternalDocument";

	/**
	 * Names this class to the connection pool when taking and freeing connections, and is written
	 * as the update program of link rows.
	 */
	private final static String _NAME_CLASS = "CenManEmIExternalDocsHelper";

	/**
	 * Written as the update user of every inserted link row.
	 */
	private static final String _USER = "interfaceBdt";

	private static final String _DB_PROFILE = "dbcenman";

	/**
	 * Result codes of insertAssociations and deleteAssociations: 1 for success, 0 when a
	 * business-rule exception was caught.
	 */
	private static final Long _RETURN_OK = new Long(1);

	private static final Long _RETURN_BAD = new Long(0);

	/**
	 * Empty prefix used to turn a long into a String by concatenation.
	 */
	private static final String _EMPTY = new String();

	/**
	 * Names of the query-system methods run by checkCancellationDocument and
	 * entitiesAssociationsDocument.
	 */
	private static final String _METHOD_DOC_ANULL = "CENMAN_DOC_ANNUL_ENTITIES_METHOD";

	private static final String _METHOD_DOC_ASSOCIATIONS = "CENMAN_DOC_ASSOCIATION_ENTITIES_METHOD";

}
