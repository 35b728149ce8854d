/*
 * Deletes the work orders named in an XML request, with the rows that hang off each one, in a
 * single transaction. manageOts reads each <ot> element and may resolve a plant from <central>. It
 * then probes thirty order numbers built from numero_ot plus a two-digit suffix. For each order
 * found, comprobarBorradoPrinc decides whether it may be removed: removable orders lose their
 * child rows and then the order row, while a non-removable main order (suffix 00) is restored
 * instead. Caught failures go to treatError, which always throws a CenBusinessRuleException.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdtDocEntidadesDocum;
import com.cydenex.ocen.bdi.persistence.CenbdtDocTipoEntidad;
import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.batch.CenManBatchRequestsHelper;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtDocExt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtElementos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtEstados;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtTareas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanFormularios;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.util.log.Log;

import java.io.IOException;
import java.io.StringReader;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import org.jdom.Document;
import org.jdom.JDOMException;
import org.jdom.filter.ElementFilter;
import org.jdom.input.SAXBuilder;
import org.xml.sax.InputSource;

/**
 * Borrado de OT y de sus elementos asociados.
 */
public class CenManEmDeleteWoInterfase {

	private static final String _DB_PROFILE = "dbcenman";
	private static final String _SAVING_ERROR = "ErrorSavingInDB";
	private static final int _INPUT = 0;
	private final static String _CP = "ConfirmPeticion";
	/**
	 * Prefix for the filters on the child tables; the order id is appended as a number, e.g.
	 * "ID_OT = 42".
	 */
	private static final String _ID_OT_EQ = "ID_OT = ";

	/**
	 * Returns a one-element list holding "ok" once every order is processed. Caught errors pass
	 * through treatError, which throws, so they reach the caller as a CenBusinessRuleException.
	 */
	public static ArrayList manageOts(String strXml) throws CenBusinessRuleException {

		StringBuffer strXmlVuelta = new StringBuffer(200);
		boolean booError = false;
		String strError = "";
		ArrayList out = new ArrayList();
		CenManBatchSessionObject object = null;

		// The class name given here is also the one given to freeConnection in the finally block,
		// which returns the connection under the same profile.
		Connection conn = Pool.getInstance().getConnection(_DB_PROFILE, (new CenManEnvioFormsDigitaliz()).getClass().getName());
		SAXBuilder builder = new SAXBuilder(false);
		// No resolver entidades externas del XML recibido
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

		StringReader readerAux = new StringReader(strXml);
		InputSource sourceAux = new InputSource(readerAux);
		String strNumOtSearch = "";
		String strCentral = "";
		String lsQuery = "";
		List lstOtEstado = null;
		Date dFecAct = new Date(System.currentTimeMillis());
		CenbdeElementos pElem = null;

		boolean booPuedeBorrar = false;

		try {
			// With auto-commit off, all deletions and restorations for the whole request become
			// permanent together, at the single commit after the loop.
			conn.setAutoCommit(false);

			object = CenManBatchRequestsHelper.obtainObjectWithoutConn();
			object.setConnection(conn);

			// At least one entity-type row must exist for the work order code, or get(0) fails;
			// its id selects the document links deleted for each order.
			List entityOt = CenbdtDocTipoEntidad.search(object.getConnection(), "COD_TIPO_ENTIDAD = '" + CenManShared.getOtEntity() + "'", null);
			long idTipoEntidad = ((CenbdtDocTipoEntidad) entityOt.get(0)).getIdTipoEntidad();

			Document docAux = builder.build(sourceAux);

			org.jdom.Element wo = null;
			String strNumOt = null;
			// Visits each <ot> element at any depth; elements without a numero_ot child are
			// skipped.
			Iterator iterator = docAux.getDescendants(new ElementFilter("ot"));
			while (iterator.hasNext()) {
				wo = (org.jdom.Element) iterator.next();
				if (wo != null && wo.getChild("numero_ot") != null) {
					strNumOt = wo.getChild("numero_ot").getText();
					// Reset for each order so that a plant found for an earlier <ot> is not
					// applied to one whose central matches nothing.
					pElem = null;

					if (wo.getChild("central") != null) {
						// Single quotes are doubled because the value is concatenated into the SQL
						// filters below.
						strCentral = wo.getChild("central").getText().replace("'", "''");
						// Looks up by functional code first and by ITEM_F only when that finds
						// nothing; the first match wins, and with no match the orders are searched
						// without a plant filter.
						List lstElem = CenbdeElementos.search(object.getConnection(), "COD_FUNCIONAL = '" + strCentral + "'", null);
						if (lstElem.isEmpty()) {
							lstElem = CenbdeElementos.search(object.getConnection(), "ITEM_F = '" + strCentral + "'", null);
						}
						if (!lstElem.isEmpty()) {
							pElem = (CenbdeElementos) lstElem.get(0);
						}
					}

					// Tries suffixes 00 to 29: "1234" gives 123400 to 123409 through the zero pad,
					// then 123410 to 123429.
					for (int k = 0; k < 30; k++) {
						if (k < 10) {
							strNumOtSearch = strNumOt + '0' + k;
						} else {
							strNumOtSearch = strNumOt + k;
						}

						// parseLong rejects a non-numeric numero_ot with a NumberFormatException,
						// caught below, so the query gets only the parsed number.
						String strQuery = "NUM_OT = " + Long.parseLong(strNumOtSearch.trim());
						if (pElem != null) {
							strQuery += " AND ID_PLANTA = " + pElem.getIdSecuencialElementos();
						}

						List vOt = CenmanEmOrdenTrabajo.search(conn, strQuery, null);
						if (!vOt.isEmpty()) {

							CenmanEmOrdenTrabajo pOt = (CenmanEmOrdenTrabajo) vOt.get(0);

							// Comprobar si se puede borrar el Ot
							booPuedeBorrar = CenManEmDeleteWoInterfase.comprobarBorradoPrinc(pOt, conn, k);

							if (booPuedeBorrar) {
								// Every row keyed by this order id is removed from each child
								// table before the order row itself at the end of this block.
								List vOtEstados = CenmanEmOtEstados.search(conn, _ID_OT_EQ + pOt.getIdOt(), null);
								int iTam = vOtEstados.size();
								for (int i = 0; i < iTam; i++) {
									CenmanEmOtEstados pOtEst = (CenmanEmOtEstados) vOtEstados.get(i);
									pOtEst.delete(conn);
								}

								List vDocTareas = CenmanEmOtTareas.search(conn, _ID_OT_EQ + pOt.getIdOt(), null);
								iTam = vDocTareas.size();
								for (int i = 0; i < iTam; i++) {
									CenmanEmOtTareas pOtTar = (CenmanEmOtTareas) vDocTareas.get(i);
									pOtTar.delete(conn);
								}

								List vOtDocExt = CenmanEmOtDocExt.search(conn, _ID_OT_EQ + pOt.getIdOt(), null);
								iTam = vOtDocExt.size();
								for (int i = 0; i < iTam; i++) {
									CenmanEmOtDocExt pDocExt = (CenmanEmOtDocExt) vOtDocExt.get(i);
									pDocExt.delete(conn);
								}

								List vOtElem = CenmanEmOtElementos.search(conn, _ID_OT_EQ + pOt.getIdOt(), null);
								iTam = vOtElem.size();
								for (int i = 0; i < iTam; i++) {
									CenmanEmOtElementos pOtElem = (CenmanEmOtElementos) vOtElem.get(i);
									pOtElem.delete(conn);
								}

								List vForms = CenmanFormularios.search(conn, _ID_OT_EQ + pOt.getIdOt(), null);
								iTam = vForms.size();
								for (int i = 0; i < iTam; i++) {
									CenmanFormularios pForms = (CenmanFormularios) vForms.get(i);
									pForms.delete(conn);
								}

								List vDocEntidad = CenbdtDocEntidadesDocum.search(object.getConnection(), "ID_TIPO_ENTIDAD = " + idTipoEntidad
										+ " AND ID_ENTIDAD = " + pOt.getIdOt(), null);
								iTam = vDocEntidad.size();
								for (int i = 0; i < iTam; i++) {
									CenbdtDocEntidadesDocum pDocEntDocum = (CenbdtDocEntidadesDocum) vDocEntidad.get(i);
									// For each link, the referenced document is deleted first and
									// then the link row.
									CenbdtDocumentos pDocum = CenbdtDocumentos.read(conn, pDocEntDocum.getIdDocum());
									pDocum.delete(conn);
									pDocEntDocum.delete(conn);
								}

								pOt.delete(conn);
							}

							// Restores the main order when it cannot be deleted: its reason is set
							// to the management code, the audit fields are stamped, and its newest
							// state row is removed.
							if (k == 0 && !booPuedeBorrar)// caso principal que no se puede borrar
							{
								Log.getInstance().info("Restaurando ot, id_ot = " + pOt.getIdOt());
								pOt.setCodMotivo(CenManShared.getCodMotivoGestGf());
								pOt.setUpdateDateExtended(dFecAct);
								pOt.setUpdateProgram(CenManEmRestoreWoInterfase.class.getName());
								pOt.setUpdateUser(String.valueOf(object.getSession().getUser().getId()));
								pOt.update(conn);

								// Sorted by FEC_ESTADO_TS descending, so get(0) is the most recent
								// state.
								lstOtEstado = CenmanEmOtEstados.search(conn, _ID_OT_EQ + pOt.getIdOt(), "FEC_ESTADO_TS DESC");
								if (!lstOtEstado.isEmpty()) {
									CenmanEmOtEstados pOtEstados = (CenmanEmOtEstados) lstOtEstado.get(0);
									pOtEstados.delete(conn);
								}
							}
						}
					}
				}
			}

			conn.commit();
		} catch (JDOMException ex) {
			strError = ex.getLocalizedMessage();
			booError = true;
			CenManEmDeleteWoInterfase.treatError(ex, _SAVING_ERROR);
		} catch (IOException ex) {
			strError = ex.getLocalizedMessage();
			booError = true;
			CenManEmDeleteWoInterfase.treatError(ex, _SAVING_ERROR);
		} catch (SQLException ex) {
			CenManEmDeleteWoInterfase.treatError(ex, _SAVING_ERROR);
			strError = ex.getLocalizedMessage();
			booError = true;
		} catch (GcgcCorruptedRegisterException ex) {
			CenManEmDeleteWoInterfase.treatError(ex, _SAVING_ERROR);
			strError = ex.getLocalizedMessage();
			booError = true;
		} catch (NumberFormatException ex) {
			strError = ex.getLocalizedMessage();
			booError = true;
			CenManEmDeleteWoInterfase.treatError(ex, _SAVING_ERROR);
		} finally {

			if (!booError) {
				strXmlVuelta.append("ok");
			} else {
				strXmlVuelta.append(strError);
			}
			Log.getInstance().info("XML Vuelta:" + strXmlVuelta);

			try {
				// It doesn't matter if it fails the commit or rollback.

				if (conn != null) {
					// On the error path this discards every change made for the request; after a
					// successful commit there is nothing left to undo.
					conn.rollback();
				}
			} catch (SQLException ex) {
				CenManEmDeleteWoInterfase.treatError(ex, _SAVING_ERROR);
			}

			try {
				// It matters if it fails the close.

				if (conn != null && !conn.isClosed()) {
					Pool.getInstance().freeConnection(_DB_PROFILE, (new CenManEnvioFormsDigitaliz()).getClass().getName(), conn);
					conn.close();
					if (booError) {
						out.add("1" + strXmlVuelta);
					} else {
						out.add(strXmlVuelta.toString());
					}
				}
			} catch (SQLException ex) {
				CenManEmDeleteWoInterfase.treatError(ex, _SAVING_ERROR);
			}
		}

		return out;
	}

	/**
	 * Loads the bundle for the language and country set in CenManEmInterfacesDataHelper and
	 * formats the text under msg with ConfirmPeticion as its argument. It then throws, either a
	 * new exception or exc converted, with code -100, so it never returns normally.
	 */
	private static void treatError(Exception exc, String msg) throws CenBusinessRuleException {
		ResourceBundle bundle = null;

		bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(
				CenManEmInterfacesDataHelper.getInstance().getLanguageCode(), CenManEmInterfacesDataHelper.getInstance().getCountryCode()));

		String strKEY = msg;
		Object[] objARGS = new Object[] { CenManEmDeleteWoInterfase._CP };
		String strMESSAGE = String_helper.format(((String) bundle.getString(strKEY)), CenManEmDeleteWoInterfase._INPUT, objARGS);

		if (exc == null) {
			throw new CenBusinessRuleException(-100, strKEY, strMESSAGE);
		}

		throw com.cydenex.ocen.util.Exception_helper.convertToCenBusinessRuleException(exc, -100, strKEY,
				strMESSAGE);
	}

	/**
	 * Any suffix other than 0 is always deletable. The main order is deletable only if none of its
	 * states has a different reason: with reason 'A' and only 'A' states the search is empty and
	 * it returns true, while one 'B' state makes it false. When the order's reason is null, any
	 * state with a non-null reason blocks deletion.
	 */
	private static boolean comprobarBorradoPrinc(CenmanEmOrdenTrabajo pOt, Connection conn, int iIndice) throws SQLException {
		boolean booRetorno = false;
		String strQuery = "";

		if (iIndice == 0) {
			strQuery = _ID_OT_EQ + pOt.getIdOt();
			if (pOt.isNullCodMotivo()) {
				strQuery += " AND COD_MOTIVO is not null";
			} else {
				strQuery += " AND COD_MOTIVO <> '" + pOt.getCodMotivo() + "'";
			}
			List lstOtEstado = CenmanEmOtEstados.search(conn, strQuery, "FEC_ESTADO_TS DESC");
			if (lstOtEstado.isEmpty()) {
				booRetorno = true;
			}
		} else {
			booRetorno = true;
		}

		return booRetorno;
	}
}
