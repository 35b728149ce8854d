/*
 * Handles one certificate-maintenance request: it inserts, deletes or updates a certificate row
 * and its mail-recipient rows, chosen by the request's action letter. executeBusiness hands off to
 * executeBusinessImpl, which runs controlCertificates on the ExecuteObject's connection and
 * commits only if that call returns without throwing. Request, database and corrupted-record
 * errors are turned into messages through bundle keys and rethrown as CenBusinessRuleException
 * with code -100. Before inserting or updating, certificates are searched by agent code; on a
 * match, the agent's description is read from a view and used to build a rejection message.
 * getResult returns whatever business object executeBusinessImpl stored.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.servlets.CenBdiControlCertificatesRequestDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiControlCertificatesRequest;
import com.cydenex.ocen.bdi.persistence.CenbdtCertificados;
import com.cydenex.ocen.bdi.persistence.CenbdtDestCorreoCertif;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.RegOutBD;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.util.log.Log;

import java.io.File;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;


/**
 * Service whose result object holds no request data; its effects are the database writes made on
 * the ExecuteObject's connection.
 */
public class CenBdiControlCertificates extends CenBdiStandardService {

	/**
	 * Base name passed to ResourceBundle.getBundle in controlCertificates, resolved for the
	 * request's language and country.
	 */
	private static final String _szBundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";

	/**
	 * Error code given to every business exception this class builds or converts.
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;

    private static final String _KEY_CORRUPTED_REGISTER = "CorruptedRegister";

    private static final String _ERROR_XML = "InvalidRequestXMLFormat";

    private static final String _KEY_DATABASE_ERROR = "ErrorWhileOperatingDatabase";

	/**
	 * Passed as the last format argument to the bundle messages built in the error handlers of
	 * controlCertificates.
	 */
	private static final int _INPUT = 0;


	public CenBdiControlCertificates() {
		super();
	}

	/**
	 * Casts what executeBusinessImpl stored with setBusinessObject: an empty ResultDOMImpl, or
	 * null if its constructor threw.
	 */
	protected Result getResult(ExecuteObject eo)
			throws CenBusinessRuleException {
		return (Result) eo.getBusinessObject();
	}

	protected void executeBusiness(ExecuteObject eo)
			throws CenBusinessRuleException {

		executeBusinessImpl(eo);
	}

	/**
	 * Commit is reached only after controlCertificates returns, so any exception skips it here.
	 * InvalidResult maps to the InvalidRequestXMLFormat key, while a BusinessRuleException keeps
	 * its own description as both key and message.
	 */
	private void executeBusinessImpl(ExecuteObject eo)
			throws CenBusinessRuleException {

		Result rs = null;
		try {
			// The result is created before the business step, so getResult finds an object even
			// when that step throws.
			rs = new ResultDOMImpl();

			controlCertificates(eo, eo.getRequest());
			eo.commit();

		} catch (InvalidResult ex1) {
			Log.getInstance().error(Exception_helper.getStackTrace(ex1));
			String key = _ERROR_XML;
			String message = eo.getBundleValue(key);
			throw Exception_helper.convertToCenBusinessRuleException(ex1,
					_ERROR_BUSSINES_CODE, key, message);

		} catch (BusinessRuleException ex2) {
			Log.getInstance().error(Exception_helper.getStackTrace(ex2));
			throw Exception_helper.convertToCenBusinessRuleException(ex2,
					_ERROR_BUSSINES_CODE, ex2.getErrorDescription(), ex2
							.getErrorDescription());
		} finally {
			// Runs whether or not the business step threw, so the business object is always set.
			eo.setBusinessObject(rs);
		}
	}

	/**
	 * Turns a numeric flag into a boolean: 1 gives true, while 0, 2 or -1 give false. The update
	 * path passes Long values that are unboxed here, so a null flag throws NullPointerException.
	 */
	private boolean calculateInd(long valor) {

		return valor == 1;

	}

	/**
	 * Dispatches on getAccion: "A" inserts, "B" deletes, "M" updates, and any other letter writes
	 * nothing. The request is cast to CenBdiControlCertificatesRequestDOMImpl, and a
	 * ClassCastException from that cast is not caught by any handler below.
	 */
	private void controlCertificates(ExecuteObject eo, Request request)
			throws BusinessRuleException {
		CenBdiResourceBundle bundle = null;
		Language language = null;
		Country country = null;

		try {
			CenBdiControlCertificatesRequestDOMImpl rq = 
				(CenBdiControlCertificatesRequestDOMImpl) request;
			ICenBdiControlCertificatesRequest objData = rq;
            language = rq.getLanguage();
        country = rq.getCountry();
        // This locale-specific bundle is used only for the AgenteConCertificado message; other
        // messages come from eo.getBundleValue.
        bundle = (CenBdiResourceBundle) ResourceBundle.getBundle(
                    _szBundleClassName ,new Locale(language.getLanguageCode(), country.getCountryCode()));
			CenbdtCertificados certificado = null;
			CenbdtDestCorreoCertif destCorreo = null;
			ICenBdiControlCertificatesRequest.ListaCorreos listaCorreos = null;
			ICenBdiControlCertificatesRequest.ListaCorreos.Correo correo = null;

			// The numeric user id, as text, is stored as the update user on inserted and updated
			// certificates.
			String sUser = Long.toString(request.getUser().getId());
			if (objData.getAccion().equals("A")) {

				// The agent code is quoted with escapeSqlLiteral, so an agent code of O'Neil
				// becomes O''Neil inside the condition.
				Vector vCertif = CenbdtCertificados
						.search(eo.getConnection(),
								"COD_AGENTE_CERTIFICADO = '"
										+ escapeSqlLiteral(objData.getAgenteCertif()) + "'", "");
				// If any certificate already has this agent, nothing is inserted; the rejection is
				// thrown only when the view returns a description, otherwise the request ends with
				// no write.
				if (!vCertif.isEmpty()) {
					CenbdtCertificados certifEncontrado = 
						(CenbdtCertificados) vCertif.get(0);
					String  codCertif = certifEncontrado.getCodCertificado();
					String agent = certifEncontrado.getCodAgenteCertificado();
					java.util.ArrayList lstViewCols = new java.util.ArrayList();
					RegOutBD reg = null;
					lstViewCols = DynamicQueryObject
							.executeTempSentence(
                                    eo.getConnection(),
									"SELECT DESCRIPCION FROM CENBDT_V_AGENTES_CERTIF WHERE CODIGO = '"
											+ escapeSqlLiteral(agent) + "'", false, request
											.getLanguage().getLanguageCode());
					if (!lstViewCols.isEmpty()) {
						reg = (RegOutBD) lstViewCols.get(0);
						String desAgent = reg.getString();
						Object[] params = {codCertif, desAgent};
						throw new BusinessRuleException(bundle.getString(
								"AgenteConCertificado", params), 
								_ERROR_BUSSINES_CODE);
					}

				} else {
					certificado = new CenbdtCertificados();
					// The id is assigned before insert so the recipient rows below can reference
					// getIdCertificado.
					certificado.newId(eo.getConnection());
					certificado.setCodCertificado(objData.getCodCertif());
					certificado.setDescCertificado(objData.getDesCertif());

					Date fechaIni = new Date(objData.getFecIniVigencia()
							.getTime());
					certificado.setFecIniVigencia(fechaIni);
					Date fechaFin = new Date(objData.getFecFinVigencia()
							.getTime());
					certificado.setFecFinVigencia(fechaFin);

					// Only the exact value 1 turns the flag on; any other value stores false.
					if (objData.getAlarma().longValue() == 1) {
						certificado.setIndAlarma(true);
					} else {
						certificado.setIndAlarma(false);
					}

					if (objData.getAviso().longValue() == 1) {
						certificado.setIndAviso(true);
					} else {
						certificado.setIndAviso(false);
					}

					certificado.setNumDiasPrevios(objData.getDiasPrevios());
					certificado.setCodAgenteCertificado(objData
							.getAgenteCertif());
					certificado.setCodTipoCertificado(objData.getTipoCertif());
					certificado.setObservaciones(objData.getObservaciones());

					certificado.setAsunto(objData.getAsunto());
					certificado.setContenido(objData.getContenido());
					// A new row starts its optimistic-lock counter at 1, the value later delete
					// and update requests must send back.
					certificado.setOptimistLock(1L);

					certificado.setUpdateProgram(new CenBdiControlCertificates().getClass()
							.getName());
					certificado.setUpdateUser(sUser);
					certificado.setUpdateDateExtended(new Date(
							new java.util.Date().getTime()));
					certificado.setCreateDateExtended(new Date(
							new java.util.Date().getTime()));

					if (objData.existsNameFile()) {
						certificado.setNombreFichero(objData.getNameFile());
					}
					if (objData.existsPassword()) {
						certificado.setPasswordFichero(objData.getPassword());
					}
					// The path is checked on the server's own filesystem; a missing path throws
					// before insert, so no certificate or recipient row is written.
					if (objData.existsRuta()) {
						certificado.setRutaFichero(objData.getRuta());
						File fichero = new File(objData.getRuta());

						if (!fichero.exists()) {
							throw new BusinessRuleException(eo
									.getBundleValue("PathNotFoundInServer"),
									_ERROR_BUSSINES_CODE);
						}
					}
					certificado.insert(eo.getConnection());

					// Each recipient stores either a mail id or, when getIdCorreo is null, the
					// group id; three recipients give three rows, all pointing at the new
					// certificate.
					listaCorreos = objData.getListaCorreos();
					long sizeListaCorreo = listaCorreos.getCorreoCount();

					for (int i = 0; i < sizeListaCorreo; i++) {
						correo = listaCorreos.getCorreo(i);
						destCorreo = new CenbdtDestCorreoCertif();
						destCorreo.newId(eo.getConnection());

						if (correo.getIdCorreo() == null) {
							destCorreo.setIdCorreoGrupo(correo.getIdGrupo());
						} else {
							destCorreo.setIdCorreoElectronico(correo
									.getIdCorreo());
						}
						destCorreo.setIdCertificado(certificado.getIdCertificado());
						destCorreo.insert(eo.getConnection());

					}
				}

			} else if (objData.getAccion().equals("B")) {
                // Recipient rows are deleted before the certificate so none is left referring to a
                // removed certificate. If the request's lock value differs from the stored one,
                // nothing is deleted and no error is raised.
                certificado = CenbdtCertificados.read(eo.getConnection(),
                        objData.getIdCertif());

				if (objData.getOptimistLock().longValue() == certificado
						.getOptimistLock()) {

					// The id is numeric, so it goes into the condition without quotes.
					String sCondicion = "ID_CERTIFICADO = "
							+ objData.getIdCertif().longValue();
					Vector vCorreos = CenbdtDestCorreoCertif.search(eo
							.getConnection(), sCondicion, null);

					for (int i = 0; i < vCorreos.size(); i++) {
						destCorreo = (CenbdtDestCorreoCertif) vCorreos.get(i);
						destCorreo.delete(eo.getConnection());

					}


					certificado.delete(eo.getConnection());

				}

			} else if (objData.getAccion().equals("M")) {
				// Any certificate with the requested agent code sends control to
				// comprobarAgentCertif and skips the whole update below, even when the only match
				// is the certificate being modified.
				Vector vCertif = CenbdtCertificados
						.search(eo.getConnection(),
								"COD_AGENTE_CERTIFICADO = '"
										+ escapeSqlLiteral(objData.getAgenteCertif()) + "'", "");

				if (!vCertif.isEmpty()) 
					comprobarAgentCertif(eo, request, objData, bundle, vCertif);
                 else {
                    
                    certificado = CenbdtCertificados.read(eo.getConnection(),
                            objData.getIdCertif());

                    // The update runs only if the request's lock value equals the stored one; this
                    // method does not change the counter, and a mismatch returns without an error.
                    if (objData.getOptimistLock().longValue() == 
                        certificado.getOptimistLock()) {

                    certificado
                            .setCodCertificado(objData.getCodCertif());
                    certificado.setDescCertificado(objData.getDesCertif());

                    certificado.setFecIniVigencia(new Date(objData.getFecIniVigencia().getTime()));
                    certificado.setFecFinVigencia(new Date(objData.getFecFinVigencia().getTime()));
                    certificado.setIndAlarma(calculateInd(objData.getAlarma()));
                    certificado.setIndAviso(calculateInd(objData.getAviso()));

                    certificado.setNumDiasPrevios(objData.getDiasPrevios());
                    certificado.setCodAgenteCertificado(objData
                            .getAgenteCertif());
                    certificado.setCodTipoCertificado(objData.getTipoCertif());
                    certificado.setObservaciones(objData.getObservaciones());
                    certificado.setAsunto(objData.getAsunto());
                    certificado.setContenido(objData.getContenido());
                    certificado
                            .setUpdateProgram(new CenBdiControlCertificates().getClass()
                                    .getName());
                    certificado.setUpdateUser(sUser);

                    if (objData.existsNameFile()) {
                        certificado.setNombreFichero(objData.getNameFile());
                    }

                    if (objData.existsPassword()) {
                        certificado
                                .setPasswordFichero(objData.getPassword());
                    }

                    // The path is checked before update, so a missing file leaves the stored row
                    // unchanged.
                    if (objData.existsRuta()) {
                        certificado.setRutaFichero(objData.getRuta());
                        File fichero = new File(objData.getRuta());

                        if (!fichero.exists()) {
                            throw new BusinessRuleException(eo
                                    .getBundleValue("PathNotFoundInServer"),
                                    _ERROR_BUSSINES_CODE);
                        }
                    }

                    // Only the update date is refreshed; the create date set at insert is kept.
                    certificado.setUpdateDateExtended(new Date(
                            new java.util.Date().getTime()));

                    certificado.update(eo.getConnection());

                    listaCorreos = objData.getListaCorreos();
                    long numListaCorreos = listaCorreos.getCorreoCount();

                    // Each recipient has its own action: "A" adds a row as the insert path does,
                    // "B" deletes the row named by getIdDestCorreo, "M" rewrites that row's mail
                    // or group id, and any other letter is skipped.
                    for (int i = 0; i < numListaCorreos; i++) {
                        correo = listaCorreos.getCorreo(i);

                        if (correo.getAccion().equals("A")) {
                            destCorreo = new CenbdtDestCorreoCertif();
                            destCorreo.newId(eo.getConnection());
                            if (correo.getIdCorreo() == null) {
                                destCorreo.setIdCorreoGrupo(correo
                                        .getIdGrupo());
                            } else {
                                destCorreo.setIdCorreoElectronico(correo
                                        .getIdCorreo());
                            }
                            destCorreo.setIdCertificado(certificado
                                        .getIdCertificado());
                            destCorreo.insert(eo.getConnection());
                        } else if (correo.getAccion().equals("B")) {
                            destCorreo = CenbdtDestCorreoCertif
                                    .read(eo.getConnection(), correo
                                            .getIdDestCorreo());
                            destCorreo.delete(eo.getConnection());
                        } else if (correo.getAccion().equals("M")) {
                            destCorreo = CenbdtDestCorreoCertif
                                    .read(eo.getConnection(), correo
                                            .getIdDestCorreo());
                            if (correo.getIdCorreo() == null) {
                                destCorreo.setIdCorreoGrupo(correo
                                        .getIdGrupo());
                            } else {
                                destCorreo.setIdCorreoElectronico(correo
                                        .getIdCorreo());
                            }
                            destCorreo.setIdCertificado(certificado
                                    .getIdCertificado());
                            destCorreo.update(eo.getConnection());
                        }

                    }

                }
            }

            }

		} catch (InvalidRequest ex1) {
			// Request read errors reuse the InvalidRequestXMLFormat key, with _INPUT filled into
			// its message.
			Log.getInstance().error(Exception_helper.getStackTrace(ex1));
			String key = _ERROR_XML;
			String message = String_helper.format(eo.getBundleValue(key),
					new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(ex1,
					_ERROR_BUSSINES_CODE, key, message);

		} catch (SQLException e) {
			// The driver's SQL message and _INPUT are both filled into the database-error message.
			String message = String_helper.format(eo.getBundleValue(
					_KEY_DATABASE_ERROR), e.getMessage(), new Integer(_INPUT));
			throw Exception_helper
					.convertToCenBusinessRuleException(e,
							_ERROR_BUSSINES_CODE, _KEY_DATABASE_ERROR, message);
		} catch (GcgcCorruptedRegisterException e) {

			// A corrupted record read by the persistence layer is reported with its message under
			// the CorruptedRegister key.
			String message = String_helper.format(eo
					.getBundleValue(_KEY_CORRUPTED_REGISTER), e.getMessage(),
				new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, _KEY_CORRUPTED_REGISTER, message);

		}
    }

    /**
     * Rejects the request when the agent already has a certificate,
     * preferring one other than the certificate being modified.
     */
    private void comprobarAgentCertif(ExecuteObject eo, Request request,
            ICenBdiControlCertificatesRequest objData,
            CenBdiResourceBundle bundle, Vector vCertif)
            throws InvalidRequest, SQLException, BusinessRuleException {
        // Holds the certificate whose code and agent are named in the rejection message.
        CenbdtCertificados certifEncontrado = null;
        boolean encontrado = false;
        
        long sizeCertif = vCertif.size();
        
        // Stops at the first match whose id differs from the request's. With matches of ids 7 and
        // 9 and request id 7, step 0 is skipped and step 1 picks 9. If every match has the
        // request's id, the last element is still used for the lookup below.
        for (int i = 0; i < sizeCertif && !encontrado; i++) {
        
            certifEncontrado = (CenbdtCertificados) vCertif.get(i);
            
            if (certifEncontrado.getIdCertificado() != objData.getIdCertif().longValue()) {
                encontrado = true;
                certifEncontrado = (CenbdtCertificados) vCertif.get(i);
            } 
        }
        String  codCertif = certifEncontrado.getCodCertificado();
        String agent = certifEncontrado.getCodAgenteCertificado();
        java.util.ArrayList lstViewCols = new java.util.ArrayList();
        RegOutBD reg = null;
        lstViewCols = DynamicQueryObject
                .executeTempSentence(
                        eo.getConnection(),
                        "SELECT DESCRIPCION FROM CENBDT_V_AGENTES_CERTIF WHERE CODIGO = '"
                                + escapeSqlLiteral(agent) + "'", false, request
                                .getLanguage().getLanguageCode());
        // The rejection is thrown only when the view has a row for the agent; otherwise the method
        // returns normally and the caller writes nothing.
        if (!lstViewCols.isEmpty()) {
            reg = (RegOutBD) lstViewCols.get(0);
            String desAgent = reg.getString();
            Object[] params = {codCertif, desAgent};
            throw new BusinessRuleException(bundle.getString(
                    "AgenteConCertificado", params), 
                    _ERROR_BUSSINES_CODE);
        }
    }

    // Doubles single quotes so the value stays inside a SQL string literal.
    private static String escapeSqlLiteral(Object value) {
        // String.valueOf turns a null value into the text null, so a null code searches for that
        // literal word; O'Brien becomes O''Brien.
        return String.valueOf(value).replace("'", "''");
    }
}
