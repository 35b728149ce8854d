package com.cydenex.ocen.combustibles.domain.consume;

import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGeneralCalc;
import com.cydenex.ocen.combustibles.domain.omega.CenCmbUtilsOmega;
import com.cydenex.ocen.combustibles.domain.pet_comb.report.CenCmbNominationReport;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumos;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumosAut;
import com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbPeticionesComb;
import com.cydenex.ocen.combustibles.servlets.consume.AltaModificacionConsumoRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.consume.AuthorizeAutomaticConsumeOutPutResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.consume.AuthorizeAutomaticConsumeRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.consume.IAuthorizeAutomaticConsumeOutPutResult;
import com.cydenex.ocen.combustibles.servlets.consume.IAuthorizeAutomaticConsumeRequest;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.DocumentFactoryDOMImpl;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Session;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.io.ByteArrayOutputStream;
import java.sql.Connection;
import java.util.Hashtable;
import java.util.ResourceBundle;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Autorizacion de consumos automaticos: envio a OMEGA de la nominacion regularizada.
 */
public class CenCmbAuthorizeAutomaticConsume {

	/**
	 * Autoriza los consumos automaticos de la peticion. Cada consumo automatico (CENCMB_CONSUMOS_AUT)
	 * se da de alta como consumo simple con el alta de consumos (CenCmbModifyConsume, modo N), que
	 * mueve las existencias y guarda el historico; el consumo creado queda marcado como automatico
	 * y el consumo automatico se borra con el bloqueo optimista de la peticion.
	 * No se generan entregas para las unidades de suministro de la peticion.
	 *
	 * @param dbPool		. Pool de conexiones
	 * @param conn			. Conexion con BBDD (no se hace commit)
	 * @param request		. AuthorizeAutomaticConsumeRequestDOMImpl
	 * @param errorBundle	. manejador de textos
	 * @param log			. Log
	 * @return 				. AuthorizeAutomaticConsumeOutPutResultDOMImpl: por cada consumo, el consumo
	 * 						  creado y el error del alta del analisis, si lo hubiera
	 * @throws Exception
	 */
	public Result authorizeAutomaticConsume(Pool dbPool, Connection conn, Request request,
			ResourceBundle errorBundle, Log log) throws Exception {

		log.trace("BEGIN authorizeAutomaticConsume");

		AuthorizeAutomaticConsumeRequestDOMImpl rq = (AuthorizeAutomaticConsumeRequestDOMImpl) request;
		rq.validateMandatoryFields();

		AuthorizeAutomaticConsumeOutPutResultDOMImpl rs = new AuthorizeAutomaticConsumeOutPutResultDOMImpl();
		IAuthorizeAutomaticConsumeOutPutResult.ResultAddAnalysisList resultList =
			new IAuthorizeAutomaticConsumeOutPutResult.ResultAddAnalysisList();

		CenCmbModifyConsume cmbModifyConsume = new CenCmbModifyConsume();
		IAuthorizeAutomaticConsumeRequest.AuthorizeAutomaticConsumeList consumeList = rq.getAuthorizeAutomaticConsumeList();

		for (int i = 0; i < consumeList.getConsumosCount(); i++) {
			IAuthorizeAutomaticConsumeRequest.AuthorizeAutomaticConsumeList.Consumos consumo = consumeList.getConsumos(i);

			CencmbConsumosAut cmbConsumosAut = CencmbConsumosAut.read(conn, consumo.getNConsumos());
			if (cmbConsumosAut == null) {
				log.error(errorBundle.getString("errRegisterNotFound"));
				throw new BusinessRuleException(errorBundle.getString("errRegisterNotFound"), 1);
			}

			// Alta del consumo con los datos del consumo automatico y el codigo funcional del grupo
			String strCodFuncional = CenbdeElementos.read(conn, cmbConsumosAut.getCodGrupo()).getCodFuncional();
			Document document = getXmlAltaConsumo(rq, cmbConsumosAut, strCodFuncional, consumo.getObservaciones());
			ResultDOMImpl rsAlta = cmbModifyConsume.modifyConsume(dbPool, conn,
					new AltaModificacionConsumoRequestDOMImpl(document), errorBundle, log);
			Node nodeAlta = DOMHelper.getNodeByKey(rsAlta.getDocument(), "content");
			String strNConsumos = DOMHelper.getValueFromNode(nodeAlta, "nConsumos");

			// El consumo creado es un consumo automatico
			CencmbConsumos cmbConsumos = CencmbConsumos.read(conn, Long.parseLong(strNConsumos));
			cmbConsumos.setAutomatico(true);
			cmbConsumos.update(conn);

			// El consumo automatico ya esta autorizado
			cmbConsumosAut.setOptimistLock(consumo.getOptimistLock());
			cmbConsumosAut.delete(conn);

			IAuthorizeAutomaticConsumeOutPutResult.ResultAddAnalysisList.ResultAddAnalysis resultAddAnalysis =
				new IAuthorizeAutomaticConsumeOutPutResult.ResultAddAnalysisList.ResultAddAnalysis();
			resultAddAnalysis.setNConsumos(strNConsumos);
			resultAddAnalysis.setDesError(DOMHelper.getValueFromNode(nodeAlta, "desError"));
			resultList.addResultAddAnalysis(resultAddAnalysis);
		}
		rs.setResultAddAnalysisList(resultList);

		log.trace("END authorizeAutomaticConsume");
		return rs;
	}

	/**
	 * Peticion altaModificacionConsumo (modo N, consumo simple) con los datos del consumo automatico;
	 * almacen y elemento de almacenamiento son los de la peticion de autorizacion.
	 */
	private Document getXmlAltaConsumo(AuthorizeAutomaticConsumeRequestDOMImpl rq, CencmbConsumosAut cmbConsumosAut,
			String strCodFuncional, String strObservaciones) throws Exception {

		Session session = new Session(rq.getUser(), rq.getCountry(), rq.getLanguage(), rq.getProfile(), rq.getMethod());
		DocumentFactoryDOMImpl documentFactoryDOMImpl = new DocumentFactoryDOMImpl();
		Document document = documentFactoryDOMImpl.createNewDocument(session);

		Node myNode = DOMHelper.getNodeByKey(document, "content");
		if (myNode != null) {
			DOMHelper.insertNewAttribute((Element)myNode, "user", Long.toString(rq.getUser().getId()));
			DOMHelper.insertNewAttribute((Element)myNode, "userName", rq.getUser().getName());
			DOMHelper.insertNewAttribute((Element)myNode, "language", rq.getLanguage().getLanguageCode());
			DOMHelper.insertNewAttribute((Element)myNode, "country", rq.getCountry().getCountryCode());
			DOMHelper.insertNewAttribute((Element)myNode, "method", "altaModificacionConsumo");
			DOMHelper.insertNewAttribute((Element)myNode, "sessionId", rq.getSessionId());
			DOMHelper.insertNewAttribute((Element)myNode, "authorityId", rq.getSessionAuthorityId());
			DOMHelper.insertNewAttribute((Element)myNode, "profileId", Long.toString(rq.getProfile().getId()));
			DOMHelper.insertNewChildElementEscaped((Element)myNode, "codEmpresa", Long.toString(rq.getCodEmpresa()));
			DOMHelper.insertNewChildElementEscaped((Element)myNode, "tipoConsumo", cmbConsumosAut.getCodTipoConsumo());
			DOMHelper.insertNewChildElementEscaped((Element)myNode, "consumoModo", "N");
			DOMHelper.insertNewChildElementEscaped((Element)myNode, "codVersion", Long.toString(cmbConsumosAut.getCodVersion()));
			DOMHelper.insertNewChildElementEscaped((Element)myNode, "codGrupo", Long.toString(cmbConsumosAut.getCodGrupo()));
			DOMHelper.insertNewChildElementEscaped((Element)myNode, "fecHorConsumo", CenCmbDate.getTimestampString(cmbConsumosAut.getFecHorConsumoTs()));
			DOMHelper.insertNewChildElementEscaped((Element)myNode, "codPerConsumo", cmbConsumosAut.getCodPerConsumo());
			DOMHelper.insertNewChildElementEscaped((Element)myNode, "codFuncional", strCodFuncional);
			DOMHelper.insertNewChildElementEscaped((Element)myNode, "codConsumo", cmbConsumosAut.getCodConsumo());
			DOMHelper.insertNewChildElementEscaped((Element)myNode, "criterioCalidadConsumoSimple",
					cmbConsumosAut.isNullCriterioCalidad() ? null : cmbConsumosAut.getCriterioCalidad());
			DOMHelper.insertNewChildElementEscaped((Element)myNode, "observaciones", strObservaciones);
			Node nodeConsumoSimple = DOMHelper.insertNewChildElementEscaped((Element)myNode, "consumoSimple", null);
			DOMHelper.insertNewChildElementEscaped((Element)nodeConsumoSimple, "nTestCalidad",
					cmbConsumosAut.isNullNTestCalidad() ? null : Long.toString(cmbConsumosAut.getNTestCalidad()));
			DOMHelper.insertNewChildElementEscaped((Element)nodeConsumoSimple, "cantidad", Double.toString(cmbConsumosAut.getCantidad()));
			DOMHelper.insertNewChildElementEscaped((Element)nodeConsumoSimple, "codUnidad", Long.toString(cmbConsumosAut.getCodUnidad()));
			DOMHelper.insertNewChildElementEscaped((Element)nodeConsumoSimple, "codAlmacen", Long.toString(rq.getCodAlmacen()));
			DOMHelper.insertNewChildElementEscaped((Element)nodeConsumoSimple, "codElemAlmacSimple", Long.toString(rq.getCodElemAlmac()));
			DOMHelper.insertNewChildElementEscaped((Element)nodeConsumoSimple, "codTipoMuestra", cmbConsumosAut.getCodTipoMuestra());
			DOMHelper.insertNewChildElementEscaped((Element)nodeConsumoSimple, "codTipoAnalisis", cmbConsumosAut.getCodTipoAnalisis());
			DOMHelper.insertNewChildElementEscaped((Element)nodeConsumoSimple, "codLugarMuestreo", cmbConsumosAut.getCodLugarMuestreo());
			DOMHelper.insertNewChildElementEscaped((Element)nodeConsumoSimple, "codTermEn",
					cmbConsumosAut.isNullCodTermEn() ? null : cmbConsumosAut.getCodTermEn());
		}
		return document;
	}

	/**
	 * Genera el informe de la nominacion y envia por FTP los ficheros planos OMEGA
	 * (OMEGA_NOM para solicitudes NOM, OMEGA_PRO para PRO), igual que el envio del informe por correo.
	 * Otros tipos de solicitud no generan fichero.
	 *
	 * @param log			. Log
	 * @param conn			. Conexion con BBDD
	 * @param cmbPeticionesComb	. peticion (solo se usa N_PETICIONES_COMB; el resto se lee de BBDD)
	 * @param codEmpresa		. empresa de la peticion
	 * @param session		. usuario, idioma, pais y perfil de la peticion
	 * @param errorBundle		. manejador de textos
	 * @throws Exception
	 */
	public void sendNominacionOmega(Log log, Connection conn, CencmbPeticionesComb cmbPeticionesComb, long codEmpresa,
			Session session, ResourceBundle errorBundle) throws Exception {

		log.trace("BEGIN sendNominacionOmega");

		long nPeticionesComb = cmbPeticionesComb.getNPeticionesComb();
		CencmbPeticionesComb cmbPeticion = CencmbPeticionesComb.read(conn, nPeticionesComb);
		String strTipoSolicitud = cmbPeticion.getTipoSolicitud();

		String strType = "";
		if ("NOM".equals(strTipoSolicitud)) {
			strType = "OMEGA_NOM";
		}
		if ("PRO".equals(strTipoSolicitud)) {
			strType = "OMEGA_PRO";
		}

		if (!strType.equals("")) {
			CenRqHeaderData rqHeader = new CenRqHeaderData();
			rqHeader.setLanguage(session.getLanguage());
			rqHeader.setCountry(session.getCountry());
			rqHeader.setProfile(session.getProfile());
			rqHeader.setUser(session.getUser());
			rqHeader.setConn(conn);
			rqHeader.setErrBundle(errorBundle);
			rqHeader.setLog(log);

			CenCmbNominationReport report = new CenCmbNominationReport(rqHeader, nPeticionesComb, "", errorBundle);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			Hashtable hashDatos = report.writeReport(out);
			out.close();

			int liNumCentrals = 0;
			String lsIsModeAgrup = "false";
			if (hashDatos.containsKey("nameCentralColumns")) {
				liNumCentrals = new Integer((String) hashDatos.get("nameCentralColumns")).intValue();
			}
			if (hashDatos.containsKey("ismodeagrup")) {
				lsIsModeAgrup = (String) hashDatos.get("ismodeagrup");
			}

			if (lsIsModeAgrup.equals("false")) {
				CenCmbUtilsOmega.sendFTPOmega(conn, report.getReportName().replace('/', '-'),
						CenCmbGeneralCalc.getStringPlane(strTipoSolicitud, hashDatos), strType, log);
			} else {
				// Un fichero por central en modo agrupacion
				for (int liNumCentral = 0; liNumCentral < liNumCentrals; liNumCentral++) {
					String lsFileNameFTP = CenCmbGeneralCalc.getFileNameFTP(report.getReportName(), liNumCentral, liNumCentrals, hashDatos);
					StringBuffer lsbStringPlane = CenCmbGeneralCalc.getStringPlane(conn, strTipoSolicitud, liNumCentral, liNumCentrals, hashDatos, errorBundle);
					CenCmbUtilsOmega.sendFTPOmega(conn, lsFileNameFTP, lsbStringPlane, strType, log);
				}
			}
		}

		log.trace("END sendNominacionOmega");
	}
}
