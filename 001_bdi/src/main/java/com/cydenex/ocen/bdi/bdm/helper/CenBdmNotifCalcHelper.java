package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiUserHelper;
import com.cydenex.ocen.bdi.persistence.CenbdmCalculoTemp;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionC;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionS;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionesAttrMed;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.bdi.persistence.CenbdmNotifCalc;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenMailHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * <b>Descripci&oacute;n:</b>
 * Clase de utilidad para la gesti&oacute;n de la tabla de correos de notificaci&oacute;n de error en c&aacute;lculo de medidas.
 * 
 */
public final class CenBdmNotifCalcHelper {

	/**
	 * Bundle key of the database-error text used when SQL and register errors are converted.
	 */
	private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";

	/**
	 * Constructor privado.
	 */
	private CenBdmNotifCalcHelper() {
	}
	/**
	 * Clave del asunto del email de solicitud de rec&aacute;lculo batch de medidas.
	 */
	private static final String _STR_SUBJECT_MAIL = "SubjectMailRecalcMeasureBatch";
	/**
	 * Clave de la primera linea del cuerpo del email de solicitud de rec&aacute;lculo batch de medidas.
	 */
	private static final String _STR_FIRST_TEXT_MAIL = "FirstTextMailRecalcMeasureBatch";
	/**
	 * Clave de la ultima linea del cuerpo del email de solicitud de rec&aacute;lculo batch de medidas.
	 */
	private static final String _STR_LAST_TEXT_MAIL = "LastTextMailRecalcMeasureBatch";
	/**
	 * Clave en el resourceBundle del texto para las notificaciones de c&aacute;lculo batch fallido.
	 */
	private static final String CALC_BATCH_NOTIF_KO = "CalcBatchNotifKO";
	/**
	 * Nombre de la clase del resourceBundle.
	 */
	private static final String _szBundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";

	/**
	 * Inserta en la tabla de correos de notificaci&oacute;n de error de c&aacute;lculo los datos informados.
	 * 
	 * @param rqHeader Datos de cabecera de la petici&oacute;n.
	 * @param data Datos del registro a insertar en la tabla.
	 * @throws CenBusinessRuleException Excepci&oacute;n del sistema.
	 */
	public static void insertNotifCalc(final CenRqHeaderData rqHeader,
			final CenBdmNotifCalcData data) throws CenBusinessRuleException {

		// Single-record form, with the same behaviour as the list form given one element.
		final List lstData = new ArrayList(1);
		lstData.add(data);
		insertNotifCalc(rqHeader, lstData);
	}

	/**
	 * Inserta en la tabla de correos de notificaci&oacute;n de error de c&aacute;lculo los datos informados.
	 * 
	 * @param rqHeader Datos de cabecera de la petici&oacute;n.
	 * @param lstData Lista de datos de los registros a insertar en la tabla.
	 * @throws CenBusinessRuleException Excepci&oacute;n del sistema.
	 */
	public static void insertNotifCalc(final CenRqHeaderData rqHeader,
			final List lstData) throws CenBusinessRuleException {

		ResourceBundle errorBundle = null;
		CenbdmNotifCalc pCenbdmNotifCalc = null;
		List lstCenbdmNotifCalc = null;
		StringBuffer sbWhere = null;
		CenBdmNotifCalcData data = null;
		try {

			errorBundle = rqHeader.getErrBundle();
			// Keeps one row per (email, measure, from, to): an existing row is updated, otherwise
			// a new one is inserted. An update changes only the timestamp, the user and
			// COD_MEDIDA_DISP; a null COD_MEDIDA_DISP clears any previous value. Nothing here
			// commits. On an error, rows handled before it stay as written on the connection and
			// the remaining ones are not processed.
			for (int i = 0; i < lstData.size(); i++) {

				data = (CenBdmNotifCalcData) lstData.get(i);

				sbWhere = new StringBuffer();
				sbWhere.append("EMAIL = '");
				// Quotes are doubled so that an email containing an apostrophe stays inside the
				// SQL literal.
				sbWhere.append(escapeSqlLiteral(data.getEmail()));
				sbWhere.append("' AND COD_MEDIDA = ");
				sbWhere.append(data.getCodMedida());
				sbWhere.append(" AND FECHA_DESDE_TS = ");
				sbWhere.append(CenBdmDateInterval.getDateSql(data.getFechaDesde()));
				sbWhere.append(" AND FECHA_HASTA_TS = ");
				sbWhere.append(CenBdmDateInterval
						.getDateSql(data.getFechaHasta()));
				lstCenbdmNotifCalc = CenbdmNotifCalc.search(rqHeader.getConn(),
						sbWhere.toString(), null);

				if (lstCenbdmNotifCalc.isEmpty()) {

					pCenbdmNotifCalc = new CenbdmNotifCalc();
					pCenbdmNotifCalc.newId(rqHeader.getConn());
					pCenbdmNotifCalc.setFecHorActExtended(new Date(System.currentTimeMillis()));
					// The user id is stored as text; sendMailNotifCalcBatch parses it back to
					// long.
					pCenbdmNotifCalc.setCodUsuarioAct(String.valueOf(rqHeader.getUser().getId()));
					pCenbdmNotifCalc.setEmail(data.getEmail());
					pCenbdmNotifCalc.setCodMedida(data.getCodMedida());
					pCenbdmNotifCalc.setFechaDesdeTs(data.getFechaDesde());
					pCenbdmNotifCalc.setFechaHastaTs(data.getFechaHasta());
					if (data.getCodMedidaDisp() == null) {
						pCenbdmNotifCalc.setNullCodMedidaDisp();
					} else {
						pCenbdmNotifCalc.setCodMedidaDisp(data.getCodMedidaDisp());
					}
					pCenbdmNotifCalc.insert(rqHeader.getConn());

				} else {

					pCenbdmNotifCalc = (CenbdmNotifCalc) lstCenbdmNotifCalc.get(0);
					pCenbdmNotifCalc.setFecHorActExtended(new Date(System.currentTimeMillis()));
					pCenbdmNotifCalc.setCodUsuarioAct(String.valueOf(rqHeader.getUser().getId()));
					if (data.getCodMedidaDisp() == null) {
						pCenbdmNotifCalc.setNullCodMedidaDisp();
					} else {
						pCenbdmNotifCalc.setCodMedidaDisp(data.getCodMedidaDisp());
					}
					pCenbdmNotifCalc.update(rqHeader.getConn());
				}
			}

		} catch (GcgcCorruptedRegisterException e) {
			Object[] errArg = { e.toString() };
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_OPERATING_DB, ((CenBdiResourceBundle) errorBundle).getString(
					CEN_ERR_OPERATING_DB, errArg));
		} catch (SQLException e) {
			Object[] errArg = { e.toString() };
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_OPERATING_DB, ((CenBdiResourceBundle) errorBundle).getString(
					CEN_ERR_OPERATING_DB, errArg));
		}
	}

	/**
	 * Recupera los correos y las medidas a recalcular para esos correos.
	 * 
	 * @param header Datos de cabecera de la petici&oacute;n.
	 * @param tsHoraInicioCalculo Marca temporal de inicio del c&aacute;lculo batch.
	 * @param bDelete Si es verdadero, se borran los registros recuperados.
	 * @return Un mapa de correos con sus medidas a calcular.
	 */
	public static synchronized Map readGroupByEmail(final CenRqHeaderData header, final Timestamp tsHoraInicioCalculo, final boolean bDelete) {

		// Synchronized on the class, so within one JVM two callers cannot both read the same rows
		// before one of them deletes them. Only records whose measure is in CENBDM_CALCULO_TEMP
		// for this exact batch start are collected.
		Map mapNotifications = null;
		List lstCenbdmNotifCalc = null;
		List lstCenbdmNotifCalcDep = null;
		CenbdmNotifCalc pCenbdmNotifCalc = null;
		CenbdmNotifCalc pCenbdmNotifCalcDep = null;
		String szEmail = null;
		StringBuffer sbWhere = null;
		final Log logInstance = Log.getInstance();
		try {

			// A Hashtable rejects null keys, so a record with a null email makes addToMap throw.
			// That record is logged and skipped like any other per-row failure. The map is never
			// null: if the first search fails it is returned empty.
			mapNotifications = new Hashtable();

			// Recupero las medidas a recalcular para este rango de fechas de un correo
			sbWhere = new StringBuffer();
			// Root records come first: those with no COD_MEDIDA_DISP. Dependent records are
			// reached only through a root of the same email and batch, so a dependent whose root
			// is not in this batch is never read here.
			sbWhere.append("COD_MEDIDA IN (SELECT COD_MEDIDA FROM CENBDM_CALCULO_TEMP WHERE ");
			sbWhere.append("FECHA_INICIO_CALCULO = ");
			sbWhere.append(CenBdmDateInterval.getDateSql(tsHoraInicioCalculo));
			sbWhere.append(") AND COD_MEDIDA_DISP IS NULL");

			lstCenbdmNotifCalc = CenbdmNotifCalc.search(header.getConn(), sbWhere.toString(), null);
			for (int i = 0; i < lstCenbdmNotifCalc.size(); i++) {
				try {

					pCenbdmNotifCalc = (CenbdmNotifCalc) lstCenbdmNotifCalc.get(i);
					szEmail = pCenbdmNotifCalc.getEmail();
					addToMap(mapNotifications, szEmail, pCenbdmNotifCalc);

					// Recupero las medidas que dependen de la medida recalculada para este correo
					sbWhere = new StringBuffer();
					// The dependent search filters on the root's email, so the email read back
					// below equals the root's and both go into the same map list, root first.
					sbWhere.append("EMAIL = '");
					sbWhere.append(escapeSqlLiteral(szEmail));
					sbWhere.append("' AND COD_MEDIDA IN (SELECT COD_MEDIDA FROM CENBDM_CALCULO_TEMP WHERE FECHA_INICIO_CALCULO = ");
					sbWhere.append(CenBdmDateInterval.getDateSql(tsHoraInicioCalculo));
					sbWhere.append(") AND COD_MEDIDA_DISP = ");
					sbWhere.append(pCenbdmNotifCalc.getCodMedida());

					lstCenbdmNotifCalcDep = CenbdmNotifCalc.search(header.getConn(), sbWhere.toString(), null);
					for (int j = 0; j < lstCenbdmNotifCalcDep.size(); j++) {
						try {
							pCenbdmNotifCalcDep = (CenbdmNotifCalc) lstCenbdmNotifCalcDep.get(j);
							szEmail = pCenbdmNotifCalcDep.getEmail();
							addToMap(mapNotifications, szEmail, pCenbdmNotifCalcDep);

							// Each dependent is deleted and committed on its own, before its root.
							// A failure on one dependent is logged and the loop moves on to the
							// next; the root is still deleted below.
							if (bDelete) {
								pCenbdmNotifCalcDep.delete(header.getConn());
								header.getConn().commit();
							}

						} catch (Exception e) {
							CenBdiLogMonitor.businessError("Error al recuperar las direccionesde notificaci\u00f3n de c\u00e1lculo", true);
							logInstance.error(Exception_helper.getStackTrace(e));
						}
					}

					// Reached only if the dependent search did not throw. If it did throw, the
					// root is already in the map but stays in the table.
					if (bDelete) {
						pCenbdmNotifCalc.delete(header.getConn());
						header.getConn().commit();
					}

				} catch (Exception e) {
					CenBdiLogMonitor.businessError("Error al recuperar las direccionesde notificaci\u00f3n de c\u00e1lculo", true);
					logInstance.error(Exception_helper.getStackTrace(e));
				}
			}

			logInstance.detail("Email adresses to notify [" + mapNotifications.keySet().size() + "]");
		} catch (SQLException e) {
			CenBdiLogMonitor.businessError("Error al recuperar las direccionesde notificaci\u00f3n de c\u00e1lculo", true);
			logInstance.error(Exception_helper.getStackTrace(e));
		}
		return mapNotifications;
	}

	/**
	 * Duplica las comillas simples para poder usar el valor dentro de un literal SQL.
	 * 
	 * @param szValue Valor a escapar.
	 * @return El valor escapado, o null si el valor es null.
	 */
	private static String escapeSqlLiteral(final String szValue) {
		// Only single quotes are doubled. Null passes through, and StringBuffer then appends it as
		// "null".
		return szValue == null ? null : szValue.replace("'", "''");
	}

	/**
	 * A&ntilde;ade la clave al mapa.
	 * 
	 * @param mapNotifications mapa de las direcciones a notificar.
	 * @param szKey Clave.
	 * @param pCenbdmNotifCalc Elemento a a&ntilde;adir el mapa.
	 */
	private static void addToMap(final Map mapNotifications, final String szKey, final CenbdmNotifCalc pCenbdmNotifCalc) {

		List lstNotifications = null;
		if (mapNotifications.containsKey(szKey)) {
			lstNotifications = (List) mapNotifications.get(szKey);
		} else {
			lstNotifications = new ArrayList();
		}
		lstNotifications.add(pCenbdmNotifCalc);
		mapNotifications.put(szKey, lstNotifications);
	}

	/**
	 * Env&iacute;a el email de notificaci&oacute;n de resultado de c&aacute;lculo batch a las direcciones insertadas en la tabla
	 * correspondiente.
	 * 
	 * @param header Datos de cabecera de la petici&oacute;n.
	 * @param bBatchError Puede ser verdadero si hubo errores en la ejecuci&oacute;n del c&aacute;lculo batch.
	 * @param szBatchError Descripci&oacute;n del error que ha sucedido durante la ejecuci&oacute;n del c&aacute;lculo batch.
	 * @param tsHoraInicioCalculo Marca temporal de inicio del c&aacute;lculo batch.
	 * @param mapNotifications mapa de las direcciones a notificar.
	 * @param lstCalculatedAll Lista de todas las medidas calculadas.
	 * @param lstNotCalculatedAll Lista de todas las medidas pedidas a recalcular pero que no se han calculado.
	 * @throws SQLException - Excepci&oacute;n del sistema.
	 * @throws BusinessRuleException - Regla de negocio.
	 */
	public static void sendMailNotifCalcBatch(final CenRqHeaderData header, final boolean bBatchError, final String szBatchError,
			final Timestamp tsHoraInicioCalculo, final Map mapNotifications, final List lstCalculatedAll, final List lstNotCalculatedAll)
			throws SQLException, BusinessRuleException {

		List lstNotifications = null;
		List lstCenbdmCalculoTemp = null;
		List lstAllCodMeasuresNullValues = null;
		CenbdmMedicionesAttrMed pCenbdmMedicionesAttrMed = null;
		CenbdmCalculoTemp pCenbdmCalculoTemp = null;
		CenBdmNotCalculatedData notCalculatedData = null;
		CenbdmNotifCalc pCenbdmNotifCalc = null;
		CenMailHelper objMail = null;
		StringBuffer sbWhere = null;
		String szEmail = null;
		String szSubject = null;
		String szIntro = null;
		String szErrorIntro = null;
		String szErrorGeneral = "";
		String szErrorCalcTemp = null;
		StringBuffer sbBody = null;
		String szNotCalculatedError = null;
		Date dtMaxCalculatedDate = null;

		boolean bCteBdmNotifNullCalculationsInExeCalc = false;

		bCteBdmNotifNullCalculationsInExeCalc = CenBdiShared.getBdmNotifNullCalculationsInExeCalc();

		// Built here with the caller's bundle, then rebuilt per record below in each recipient's
		// bundle.
		if (bBatchError) {
			Object[] errArg = { szBatchError };
			szErrorGeneral = ((CenBdiResourceBundle) header.getErrBundle()).getString("CalcBatchNotifErrorGeneral", errArg);
		}

		// With an empty map no mail is sent, not even for a batch error.
		if (!mapNotifications.isEmpty()) {

			final Iterator itKeys = mapNotifications.keySet().iterator();

			sbWhere = new StringBuffer();
			// Rows from earlier batches only. They are read once and reused for every recipient.
			sbWhere.append("FECHA_INICIO_CALCULO < ");
			sbWhere.append(CenBdmDateInterval.getDateSql(tsHoraInicioCalculo));
			lstCenbdmCalculoTemp = CenbdmCalculoTemp.search(header.getConn(), sbWhere.toString(), null);

			ResourceBundle oBundleGen = header.getErrBundle();
			Locale localeUser = header.getErrBundle().getLocale();

			while (itKeys.hasNext()) {

				szEmail = ((String) itKeys.next());
				lstNotifications = (List) mapNotifications.get(szEmail);

				if (!lstNotifications.isEmpty()) {
					// The locale comes from the user who last wrote the first record.
					// COD_USUARIO_ACT holds the numeric user id as text (see insertNotifCalc), so
					// it is parsed back to long. This lookup runs outside the per-recipient try,
					// so an exception here ends the whole method.
					final CenbdmNotifCalc objCenbdmNotifCalc = (CenbdmNotifCalc) lstNotifications.get(0);
					localeUser = CenBdiUserHelper.getUserLocaleFromMail(header.getConn(), szEmail,
							Long.valueOf(objCenbdmNotifCalc.getCodUsuarioAct()).longValue(), false);
				} else {
					// obtengo el locale del usuario a partir de su mail.
					localeUser = CenBdiUserHelper.getUserLocaleFromMail(header.getConn(), szEmail, false);
				}

				// header's bundle is replaced for each recipient and is not restored. When the
				// method returns, it holds the last recipient's bundle, or the caller's bundle if
				// that recipient had no locale. All texts below and CenMailHelper use it.
				if (localeUser != null) {
					header.setErrBundle(ResourceBundle.getBundle(_szBundleClassName, localeUser));
				} else {
					header.setErrBundle(oBundleGen);
				}

				szSubject = ((CenBdiResourceBundle) header.getErrBundle()).getString("CalcBatchNotifSubject");
				szIntro = ((CenBdiResourceBundle) header.getErrBundle()).getString("CalcBatchNotifIntro");
				szErrorIntro = ((CenBdiResourceBundle) header.getErrBundle()).getString("CalcBatchNotifErrorIntro");
				szErrorCalcTemp = ((CenBdiResourceBundle) header.getErrBundle()).getString("CalcBatchNotifErrorCalcTemp");

				lstAllCodMeasuresNullValues = new ArrayList();

				try {

					sbBody = new StringBuffer();
					sbBody.append("\n");
					sbBody.append(szIntro);
					sbBody.append("\n\n");

					for (int i = 0; i < lstNotifications.size(); i++) {

						pCenbdmNotifCalc = (CenbdmNotifCalc) lstNotifications.get(i);

						if (bBatchError) {

							Object[] errArg = { szBatchError };
							szErrorGeneral = ((CenBdiResourceBundle) header.getErrBundle()).getString("CalcBatchNotifErrorGeneral", errArg);

							sbBody.append(buildNotifBatchMsg(header, "CalcBatchNotifKO", pCenbdmNotifCalc, null, szErrorIntro, szErrorGeneral));
						} else {

							boolean bNotCalculated = false;
							for (int j = 0; j < lstNotCalculatedAll.size() && !bNotCalculated; j++) {

								notCalculatedData = (CenBdmNotCalculatedData) lstNotCalculatedAll.get(j);
								pCenbdmMedicionesAttrMed = notCalculatedData.getNotCalculatedRegister();
								szNotCalculatedError = notCalculatedData.getNotCalculatedMessage();
								// Overlap test of half-open ranges [desde, hasta). For example, a
								// record from 00:00 to 12:00 against a not-calculated block from
								// 12:00 to 18:00 gives 00:00 < 18:00 true but 12:00 > 12:00 false,
								// so ranges that only touch do not match. Only the first matching
								// entry is reported, because the loop stops on it.
								if ((pCenbdmNotifCalc.getCodMedida() == pCenbdmMedicionesAttrMed.getCodMedida())
										&& (pCenbdmNotifCalc.getFechaDesdeTs().getTime() < pCenbdmMedicionesAttrMed.getFechaHasta()
												.getTime())
										&& (pCenbdmNotifCalc.getFechaHastaTs().getTime() > pCenbdmMedicionesAttrMed.getFechaDesde()
												.getTime())) {

									bNotCalculated = true;
									dtMaxCalculatedDate = getMaxCalculatedDate(header, tsHoraInicioCalculo, pCenbdmNotifCalc);
									sbBody.append(buildNotifBatchMsg(header, "CalcBatchNotifKO", pCenbdmNotifCalc, dtMaxCalculatedDate,
											szErrorIntro, szNotCalculatedError));
								}
							}
							// Checked only when the record matched nothing in the not-calculated
							// list. An overlapping row from an earlier batch (FECHA_INICIO_CALCULO
							// before this one) marks the range as still pending there. It is
							// reported as KO with the temp-calculation text and no maximum date.
							if (!bNotCalculated) {
								for (int j = 0; j < lstCenbdmCalculoTemp.size() && !bNotCalculated; j++) {

									pCenbdmCalculoTemp = (CenbdmCalculoTemp) lstCenbdmCalculoTemp.get(j);
									if ((pCenbdmNotifCalc.getCodMedida() == pCenbdmCalculoTemp.getCodMedida())
											&& (pCenbdmNotifCalc.getFechaDesdeTs().getTime() < pCenbdmCalculoTemp.getFechaHasta()
													.getTime())
											&& (pCenbdmNotifCalc.getFechaHastaTs().getTime() > pCenbdmCalculoTemp.getFechaDesde()
													.getTime())) {

										bNotCalculated = true;
										sbBody.append(buildNotifBatchMsg(header, "CalcBatchNotifKO", pCenbdmNotifCalc, null, szErrorIntro,
												szErrorCalcTemp));
									}
								}
							}
							// Only records reported as OK are checked for all-null values, and
							// only when the shared flag is on. Codes from every OK record of this
							// recipient are gathered and listed once at the end of the mail. A
							// code found for two records appears twice.
							if (!bNotCalculated) {
								sbBody.append(buildNotifBatchMsg(header, "CalcBatchNotifOK", pCenbdmNotifCalc, null, null, null));

								if (bCteBdmNotifNullCalculationsInExeCalc) {
									final List lstMeasureCodes = new ArrayList(1);
									lstMeasureCodes.add(String.valueOf(pCenbdmNotifCalc.getCodMedida()));
									final java.util.Date dtIniDate = new Date(pCenbdmNotifCalc.getFechaDesdeTs().getTime());
									final java.util.Date dtFinDate = new Date(pCenbdmNotifCalc.getFechaHastaTs().getTime());
									lstAllCodMeasuresNullValues.addAll(getMeasuresCalculatedNull(header, lstMeasureCodes, dtIniDate, dtFinDate, false));
								}
							}
						}
					}

					if (bCteBdmNotifNullCalculationsInExeCalc) {
						sbBody.append(buildNullValuesMsg(header, lstAllCodMeasuresNullValues));
					}

					objMail = new CenMailHelper(header.getErrBundle());
					objMail.sendMail(szEmail, szSubject, sbBody.toString());
					Log.getInstance().detail("Notificado [" + szEmail + "]");

				} catch (final Exception e) {
					Log.getInstance().detail("\n" + szEmail + "\n" + sbBody.toString());
					CenBdiLogMonitor.businessError(
							CenBdiLogMonitor.standardMessage("Error al enviar notificaci\u00f3n de c\u00e1lculo", e), true);
					Log.getInstance().error(Exception_helper.getStackTrace(e));
				}
			}
		}
	}

	/**
	 * Construye el texto de notificaci&oacute;n de c&aacute;lculo batch para un registro.
	 * 
	 * @param header Datos de cabecera de la petici&oacute;n.
	 * @param szMessageKey Clave del mensaje (correcto o fallido).
	 * @param pCenbdmNotifCalc Registro de notificaci&oacute;n.
	 * @param dtMaxCalculatedDate Fecha m&aacute;xima calculada, o null.
	 * @param szErrorIntro Introducci&oacute;n del error.
	 * @param szError Descripci&oacute;n del error, o null.
	 * @return El texto de la notificaci&oacute;n.
	 * @throws SQLException Excepci&oacute;n del sistema.
	 */
	public static String buildNotifBatchMsg(final CenRqHeaderData header, final String szMessageKey, final CenbdmNotifCalc pCenbdmNotifCalc,
			final Date dtMaxCalculatedDate, final String szErrorIntro, final String szError) throws SQLException {

		// Returns an empty string when the measure is not found in CENBDM_MEDIDAS, so that record
		// is left out of the mail. The message arguments are {description, "(dependency
		// description)" or "", from, to}. A key other than the two handled yields only the blank
		// lines.
		CenbdmMedidas pCenbdmMedidas = null;
		// SimpleDateFormat uses the JVM default time zone. Dates here are not converted to the
		// recipient's zone, unlike the closing line in sendMailRequestCalcBatch.
		final DateFormat sdfFormatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		String szCodMedida = null;
		String szFechaDesde = null;
		String szFechaHasta = null;
		String szCodMedidaDisp = null;
		String szMessage = "";
		String szMessage2 = "";
		final StringBuffer sbNotification = new StringBuffer();

		pCenbdmMedidas = CenbdmMedidas.read(header.getConn(), pCenbdmNotifCalc.getCodMedida());
		if (pCenbdmMedidas != null) {

			szCodMedida = pCenbdmMedidas.getDesMedida();
			szFechaDesde = sdfFormatter.format(pCenbdmNotifCalc.getFechaDesdeTs());
			szFechaHasta = sdfFormatter.format(pCenbdmNotifCalc.getFechaHastaTs());
			szCodMedidaDisp = "";
			if (!pCenbdmNotifCalc.isNullCodMedidaDisp()) {
				pCenbdmMedidas = CenbdmMedidas.read(header.getConn(), pCenbdmNotifCalc.getCodMedidaDisp());
				szCodMedidaDisp = ("(" + pCenbdmMedidas.getDesMedida() + ")");
			}

			if (szMessageKey.equals(CALC_BATCH_NOTIF_KO)) {

				Object[] msgArg = { szCodMedida, szCodMedidaDisp, szFechaDesde, szFechaHasta };
				szMessage = ((CenBdiResourceBundle) header.getErrBundle()).getString(CALC_BATCH_NOTIF_KO, msgArg);

				// The maximum-calculated-date line is added only for KO messages that have a date.
				if (dtMaxCalculatedDate != null) {
					Object[] msgArg2 = { sdfFormatter.format(dtMaxCalculatedDate) };
					szMessage2 = ((CenBdiResourceBundle) header.getErrBundle()).getString("CalcBatchNotifMaxCalculatedDate", msgArg2);
				}

			} else if (szMessageKey.equals("CalcBatchNotifOK")) {

				Object[] msgArg = { szCodMedida, szCodMedidaDisp, szFechaDesde, szFechaHasta };
				szMessage = ((CenBdiResourceBundle) header.getErrBundle()).getString("CalcBatchNotifOK", msgArg);
			}
			sbNotification.append(szMessage);
			sbNotification.append(szMessage2);

			sbNotification.append("\n");
			// szErrorIntro is printed only together with a non-null error.
			if (szError != null) {
				sbNotification.append(szErrorIntro);
				sbNotification.append(szError);
				sbNotification.append("\n");
			}
			sbNotification.append("\n");
		}
		return sbNotification.toString();
	}

	/**
	 * Recupera la fecha m&aacute;xima calculada para el registro; si no la hay, devuelve la fecha desde del registro.
	 */
	private static Date getMaxCalculatedDate(final CenRqHeaderData header, final Timestamp tsHoraInicioCalculo, final CenbdmNotifCalc pCenbdmNotifCalc) {
		// Looks for the latest FECHA written by this header's user since the batch started, within
		// the record's [desde, hasta). The COD_PART_MES_AGR bounds come from the measure's
		// aggregation partition and the record's two dates, and they limit the search to those
		// partitions.
		StringBuffer sbWhere = null;
		Date dtMaxCalculatedDate = null;
		CenbdmMedidas pCenbdmMedidas = null;
		long lCodPartMesAgrIni = 0;
		long lCodPartMesAgrFin = 0;
		try {
			pCenbdmMedidas = CenbdmMedidas.read(header.getConn(), pCenbdmNotifCalc.getCodMedida());
			if (pCenbdmMedidas != null) {
				lCodPartMesAgrIni = CenBdiMeasurementHelper.getCodPartMesAgr(pCenbdmMedidas.getCodPartAgr(), pCenbdmNotifCalc.getFechaDesdeTs());
				lCodPartMesAgrFin = CenBdiMeasurementHelper.getCodPartMesAgr(pCenbdmMedidas.getCodPartAgr(), pCenbdmNotifCalc.getFechaHastaTs());
				sbWhere = new StringBuffer();
				sbWhere.append("COD_PART_MES_AGR >= ");
				sbWhere.append(lCodPartMesAgrIni);
				sbWhere.append(" AND COD_PART_MES_AGR <= ");
				sbWhere.append(lCodPartMesAgrFin);
				sbWhere.append(" AND COD_MEDIDA = ");
				sbWhere.append(pCenbdmNotifCalc.getCodMedida());
				sbWhere.append(" AND FECHA >= ");
				sbWhere.append(CenBdmDateInterval.getDateSql(pCenbdmNotifCalc.getFechaDesdeTs()));
				sbWhere.append(" AND FECHA < ");
				sbWhere.append(CenBdmDateInterval.getDateSql(pCenbdmNotifCalc.getFechaHastaTs()));
				sbWhere.append(" AND COD_USUARIO_ACT = '");
				sbWhere.append(header.getUser().getId());
				sbWhere.append("' AND FEC_HOR_ACT >= ");
				sbWhere.append(CenBdmDateInterval.getDateSql(tsHoraInicioCalculo));
				// Calendar-managed measures ("S", in any case) are read from CenbdmMedicionC, all
				// others from CenbdmMedicionS.
				if (pCenbdmMedidas.getGestionCalendario().equalsIgnoreCase("S")) {
					dtMaxCalculatedDate = (Date) CenbdmMedicionC.maxByCriteria(header.getConn(), sbWhere.toString(), "FECHA");
				} else {
					dtMaxCalculatedDate = (Date) CenbdmMedicionS.maxByCriteria(header.getConn(), sbWhere.toString(), "FECHA");
				}
			}
		} catch (SQLException e) {
			Log.getInstance().error(Exception_helper.getStackTrace(e));
		}
		// With no match, an unknown measure or an SQL error, the record's start date is returned.
		// The method never returns null, so a KO message built from it always carries a date.
		if (dtMaxCalculatedDate == null) {
			dtMaxCalculatedDate = new Date(pCenbdmNotifCalc.getFechaDesdeTs().getTime());
		}
		return dtMaxCalculatedDate;
	}

	/**
	 * Env&iacute;a el email de solicitud de rec&aacute;lculo batch con la lista de medidas y el rango de fechas.
	 */
	public static void sendMailRequestCalcBatch(final String szEmail, final ArrayList listMedidas, final java.util.Date dtFechaInicio,
			final java.util.Date dtFechaFin, final ResourceBundle errorBundle, final long userId, final Connection conn) throws SQLException {

		// listMedidas must hold Strings, each of which becomes a bulleted line. The two dates in
		// the first line are formatted as given, while the closing line shows the current time
		// converted to the recipient's time zone. A BusinessRuleException from sending is printed,
		// not thrown; an SQLException from the zone lookup propagates.
		CenMailHelper objMail = null;
		SimpleDateFormat dF = null;

		final String subject = ((CenBdiResourceBundle) errorBundle).getString(_STR_SUBJECT_MAIL);
		String linesDocument = "";

		objMail = new CenMailHelper(errorBundle);

		dF = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		String[] strFirstTextDates = { dF.format(dtFechaInicio), dF.format(dtFechaFin) };

		linesDocument = ((CenBdiResourceBundle) errorBundle).getString(_STR_FIRST_TEXT_MAIL, strFirstTextDates);

		final StringBuffer messageDocument = new StringBuffer(new StringBuilder().append(linesDocument).append('\n').append('\n').toString());

		for (int i = 0; i < listMedidas.size(); i++) {

			linesDocument = ("\t\u00b7 " + (String) listMedidas.get(i) + "\n");

			messageDocument.append(linesDocument);
		}

		final long idTimeZone = CenBdiUserHelper.getUserZoneFromMail(conn, szEmail, userId, true);
		java.util.Date dtActual = CenBdiTimeZoneHelper.getInstance().convertToClientDateByIdTimeZone(new Date(System.currentTimeMillis()),
				idTimeZone);
		final String cadenaFecha = dF.format(dtActual);
		String[] strDate = { cadenaFecha };

		linesDocument = "\n" + ((CenBdiResourceBundle) errorBundle).getString(_STR_LAST_TEXT_MAIL, strDate) + "\n";
		messageDocument.append(linesDocument);

		objMail.setText(messageDocument.toString());
		try {
			objMail.sendMail(szEmail, subject, messageDocument.toString());

		} catch (final BusinessRuleException e) {

			e.printStackTrace();

		}
	}

	/**
	 * Recupera un listado de medidas de una lista facilitada cuyos valores est&aacute;n totalmente nulos.
	 * @param header Datos de cabecera de la petici&oacute;n.
	 * @param lstMeasureCodes Lista de c&oacute;digos de medida.
	 * @param dtIniDate Fecha de inicio.
	 * @param dtFinDate Fecha de fin.
	 * @param bIncludeDependants Si es verdadero, se incluyen tambi&eacute;n las medidas dependientes.
	 * @return Lista de c&oacute;digos de medida sin valores no nulos.
	 * @throws CenBusinessRuleException Excepci&oacute;n del sistema.
	 */
	public static List getMeasuresCalculatedNull(final CenRqHeaderData header, final List lstMeasureCodes, final java.util.Date dtIniDate,
			final java.util.Date dtFinDate, boolean bIncludeDependants) throws CenBusinessRuleException {

		// The map is used as a set, so duplicate codes collapse. The returned order follows
		// HashMap iteration, not the input order. Empty input runs no query and returns an empty
		// list.
		final Map mapMeasureCodesAll = new HashMap();
		Log logInstance = Log.getInstance();
		final DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Codes go to each query in blocks of at most this size. For example, 2350 codes give
		// blocks at indexes 0–999, 1000–1999 and 2000–2349 (350 codes).
		final int cteMeasureCodesForQuery = 1000;
		String[] aTempMeasureCodes = null;
		int iNumMeasureCodes = 0;
		List lstMeasureCodesAll = null;
		String szCodMeasureDependent = null;
		String szCodMeasureWithValues = null;
		GcqsQuerySystem querySystemDependantMeasures = null;
		GcqsQuerySystem querySystemMeasureValues = null;
		ResultSet resultSetDependantMeasures = null;
		ResultSet resultSetMeasureValues = null;
		Vector vecQueryArgs = null;
		Vector vecArgs = null;
		List vecResults = null;
		List vecQueryResult = null;

		final Log log = Log.getInstance();
		try {

			for (int i = 0; i < lstMeasureCodes.size(); i++) {
				mapMeasureCodesAll.put((String) lstMeasureCodes.get(i), null);
			}

			lstMeasureCodesAll = new ArrayList(mapMeasureCodesAll.keySet());

			if (bIncludeDependants) {
				// The loop walks the snapshot taken before it, so codes added here are not
				// searched for their own dependants. Only one level of dependants is added.
				iNumMeasureCodes = lstMeasureCodesAll.size();
				for (int i = 0; i < iNumMeasureCodes; i += cteMeasureCodesForQuery) {

					if ((i + cteMeasureCodesForQuery) >= iNumMeasureCodes) {
						aTempMeasureCodes = new String[iNumMeasureCodes - i];
						for (int j = i; j < iNumMeasureCodes; j++) {
							aTempMeasureCodes[j - i] = (String) lstMeasureCodesAll.get(j);
						}
					} else {
						aTempMeasureCodes = new String[cteMeasureCodesForQuery];
						for (int j = i; j < (i + cteMeasureCodesForQuery); j++) {
							aTempMeasureCodes[j - i] = (String) lstMeasureCodesAll.get(j);
						}
					}

					log.detail("Consultando dependientes de [" + aTempMeasureCodes.length + "] medidas.");

					// Ejecuto la query para recuperar las medidas dependientes del bloque
					vecQueryArgs = new Vector();
					vecArgs = new Vector();
					vecQueryArgs.add(aTempMeasureCodes);
					vecArgs.add(vecQueryArgs);

					querySystemDependantMeasures = new GcqsQuerySystem("CENBDI_BDM_GET_DEPENDENT_MEASURES", vecArgs, header.getUser().getId(),
							header.getUser().getName(), header.getProfile().getId(), header.getLanguage().getLanguageCode(), header.getCountry()
									.getCountryCode());
					querySystemDependantMeasures.setConnection(header.getConn());
					querySystemDependantMeasures.execute();
					vecResults = querySystemDependantMeasures.getResults();

					if (vecResults != null) {

						vecQueryResult = (List) vecResults.get(0);
						resultSetDependantMeasures = (ResultSet) vecQueryResult.get(1);

						while (resultSetDependantMeasures.next()) {
							szCodMeasureDependent = resultSetDependantMeasures.getString("COD_MEDIDA_CALC");
							mapMeasureCodesAll.put(szCodMeasureDependent, null);
						}
					}
				}
			}

			// A new snapshot is taken so the second pass also covers the dependants just added.
			lstMeasureCodesAll = new ArrayList(mapMeasureCodesAll.keySet());

			iNumMeasureCodes = lstMeasureCodesAll.size();
			for (int i = 0; i < iNumMeasureCodes; i += cteMeasureCodesForQuery) {

				if ((i + cteMeasureCodesForQuery) >= iNumMeasureCodes) {
					aTempMeasureCodes = new String[iNumMeasureCodes - i];
					for (int j = i; j < iNumMeasureCodes; j++) {
						aTempMeasureCodes[j - i] = (String) lstMeasureCodesAll.get(j);
					}
				} else {
					aTempMeasureCodes = new String[cteMeasureCodesForQuery];
					for (int j = i; j < (i + cteMeasureCodesForQuery); j++) {
						aTempMeasureCodes[j - i] = (String) lstMeasureCodesAll.get(j);
					}
				}

				log.detail("Consultando nulos de [" + aTempMeasureCodes.length + "] medidas.");

				// Ejecuto la query para recuperar las medidas del bloque con valores no nulos
				vecQueryArgs = new Vector();
				vecArgs = new Vector();
				// Partition codes derived from the start and end dates bound the query. The dates
				// themselves are passed as yyyy-MM-dd HH:mm:ss text.
				vecQueryArgs.add(String.valueOf(CenBdiMeasurementHelper.getCodPartMesAgr(0, new Timestamp(dtIniDate.getTime()))));
				vecQueryArgs.add(String.valueOf(CenBdiMeasurementHelper.getCodPartMesAgr(99, new Timestamp(dtFinDate.getTime()))));

				vecQueryArgs.add(df.format(dtIniDate));
				vecQueryArgs.add(df.format(dtFinDate));
				vecQueryArgs.add(aTempMeasureCodes);
				vecArgs.add(vecQueryArgs);

				querySystemMeasureValues = new GcqsQuerySystem("CENBDI_BDM_GET_MEASURES_WITH_NO_NULL_VALUES", vecArgs, header.getUser().getId(),
						header.getUser().getName(), header.getProfile().getId(), header.getLanguage().getLanguageCode(), header.getCountry()
								.getCountryCode());
				querySystemMeasureValues.setConnection(header.getConn());
				querySystemMeasureValues.execute();
				vecResults = querySystemMeasureValues.getResults();

				if (vecResults != null) {

					vecQueryResult = (List) vecResults.get(0);
					resultSetMeasureValues = (ResultSet) vecQueryResult.get(1);

					while (resultSetMeasureValues.next()) {

						szCodMeasureWithValues = resultSetMeasureValues.getString("COD_MEDIDA");

						// Every code with at least one non-null value in the range is removed; the
						// codes left in the map are the result.
						mapMeasureCodesAll.remove(szCodMeasureWithValues);
					}
				}
			}
		} catch (SQLException E) {
			Object[] errArg = { E.toString() };
			throw Exception_helper.convertToCenBusinessRuleException(E, -100, CEN_ERR_OPERATING_DB, ((CenBdiResourceBundle) header
					.getErrBundle()).getString(CEN_ERR_OPERATING_DB, errArg));

		} catch (final GcqsQuerySystemException E) {
			Object[] errArg = { E.toString() };
			throw Exception_helper.convertToCenBusinessRuleException(E, -100, CEN_ERR_OPERATING_DB, ((CenBdiResourceBundle) header
					.getErrBundle()).getString(CEN_ERR_OPERATING_DB, errArg));

		} finally {

			if (resultSetDependantMeasures != null) {
				try {
					resultSetDependantMeasures.close();
				} catch (final SQLException e) {
					logInstance.error(Exception_helper.getStackTrace(e));
				}
			}

			if (resultSetMeasureValues != null) {
				try {
					resultSetMeasureValues.close();
				} catch (final SQLException e) {
					logInstance.error(Exception_helper.getStackTrace(e));
				}
			}

			if (querySystemDependantMeasures != null) {
				try {
					querySystemDependantMeasures.closeStatements();
				} catch (final SQLException e) {
					logInstance.error(Exception_helper.getStackTrace(e));
				}
			}

			if (querySystemMeasureValues != null) {
				try {
					querySystemMeasureValues.closeStatements();
				} catch (final SQLException e) {
					logInstance.error(Exception_helper.getStackTrace(e));
				}
			}
		}

		return new ArrayList(mapMeasureCodesAll.keySet());
	}

	/**
	 * Construye el texto de notificaci&oacute;n de medidas calculadas con valores nulos.
	 * @param header Datos de cabecera de la petici&oacute;n.
	 * @param lstMeasureCodes lista de c&oacute;digos de medida.
	 * @return El texto de la notificaci&oacute;n, vac&iacute;o si la lista est&aacute; vac&iacute;a.
	 * @throws SQLException Excepci&oacute;n del sistema.
	 */
	public static String buildNullValuesMsg(final CenRqHeaderData header, final List lstMeasureCodes) throws SQLException {

		// Codes must be numeric strings, as returned by getMeasuresCalculatedNull. Unknown
		// measures are skipped. Each description is followed by ", ", including the last one.
		CenbdmMedidas pCenbdmMedidas = null;
		final StringBuffer sbMeasuresDesc = new StringBuffer();
		final StringBuffer sbNotification = new StringBuffer();
		String szCalcNullNotif0 = null;
		String szCalcNullNotif1 = null;
		String szCalcNullNotif2 = null;
		String szCalcNullNotif3 = null;

		// An empty list returns an empty string.
		if (!lstMeasureCodes.isEmpty()) {

			for (int i = 0; i < (lstMeasureCodes.size()); i++) {

				pCenbdmMedidas = CenbdmMedidas.read(header.getConn(), Long.parseLong((String) lstMeasureCodes.get(i)));
				if (pCenbdmMedidas != null) {
					sbMeasuresDesc.append(pCenbdmMedidas.getDesMedida());
					sbMeasuresDesc.append(", ");
				}
			}

			// If a key is missing, the exception is logged and only the lines fetched before it
			// are added. A missing first key gives an empty string.
			try {
				Object[] msgArg = { sbMeasuresDesc.toString() };
				szCalcNullNotif0 = ((CenBdiResourceBundle) header.getErrBundle()).getString("CalcNullNotif0", msgArg);
				szCalcNullNotif1 = ((CenBdiResourceBundle) header.getErrBundle()).getString("CalcNullNotif1");
				szCalcNullNotif2 = ((CenBdiResourceBundle) header.getErrBundle()).getString("CalcNullNotif2");
				szCalcNullNotif3 = ((CenBdiResourceBundle) header.getErrBundle()).getString("CalcNullNotif3");

			} catch (final Exception e) {
				Log.getInstance().error(e.toString());
			}

			if (szCalcNullNotif0 != null) {
				sbNotification.append("\n\n" + szCalcNullNotif0);
			}

			if (szCalcNullNotif1 != null) {
				sbNotification.append("\n" + szCalcNullNotif1);
			}

			if (szCalcNullNotif2 != null) {
				sbNotification.append("\n" + szCalcNullNotif2);
			}

			if (szCalcNullNotif3 != null) {
				sbNotification.append("\n" + szCalcNullNotif3);
			}
		}
		return sbNotification.toString();
	}
}
