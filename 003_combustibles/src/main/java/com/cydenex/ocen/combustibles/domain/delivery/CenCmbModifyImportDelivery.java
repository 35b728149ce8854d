/*
 * Updates a delivery record, its sample quality analysis and its origin history as one database
 * transaction. execute borrows a pooled connection, turns off auto-commit and hands it to
 * modifyImportDelivery. That method validates the request and, for each of the three sections that
 * is present, builds a fresh DOM request document and passes it, with the same connection, to the
 * matching service. The delivery section runs first, so the delivery id it returns can fill a
 * missing delivery number in the analysis section. The three returned ids go into the result, and
 * execute commits only after every section has succeeded, otherwise it rolls back.
 */
package com.cydenex.ocen.combustibles.domain.delivery;

import com.cydenex.ocen.combustibles.servlets.delivery.IModifyImportDeliveryRequest;
import com.cydenex.ocen.combustibles.servlets.delivery.IModifyImportDeliveryResult;
import com.cydenex.ocen.combustibles.servlets.delivery.ModifyDeliveryDetailRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.delivery.ModifyImportDeliveryHistoryRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.delivery.ModifyImportDeliveryRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.delivery.ModifyImportDeliveryResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.delivery.ModifySampleAnalysisDeliveryRequestDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbError;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.DocumentFactoryDOMImpl;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Profile;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.servlets.Session;
import isf.servlets.User;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.sql.Connection;
import java.sql.Date;
import java.util.Locale;
import java.util.ResourceBundle;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Has no fields, so each call works only on its own connection, request and result objects.
 */
public class CenCmbModifyImportDelivery implements Service {

	/**
	 * Owns the transaction: the connection is taken and released here and passed to
	 * modifyImportDelivery and on to each section's service, so a single commit or rollback here
	 * ends the work done through it.
	 */
	public Result execute(Request request) throws BusinessRuleException, Exception, InvalidRequest {
		Result rs=new ResultDOMImpl();
		String methodName=null;
		Pool dbPool = null;
		Connection conn = null;
		Log log = Log.getInstance();
		log.trace("INIT CenCmbModifyImportDelivery");
		Method method=request.getMethod();
		// Error messages come from a bundle chosen by the request's language and country. This
		// runs before the try, so a failure here needs no rollback and takes no connection.
		ResourceBundle errorBundle =  ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(request.getLanguage().getLanguageCode(),request.getCountry().getCountryCode()));

		try {
			dbPool = Pool.getInstance();
			conn=dbPool.getConnection("dbcencom",this.getClass().getName());
			// With auto-commit off, the writes of all three sections form one unit: nothing is
			// committed until the commit below, and a failure in a later section undoes the
			// earlier ones.
			conn.setAutoCommit(false);
			methodName=method.getMethodName();
			rs = modifyImportDelivery(dbPool, conn, request, errorBundle, log);
			// The method from the incoming request is copied onto the result, so the response
			// names the same operation.
			rs.setMethod(method);
			conn.commit();
			log.trace("Commit");
		} catch (Exception e) {
			log.error(e.getMessage());
			try {
				// A failure while rolling back is swallowed, so the original exception, not the
				// rollback error, reaches the caller.
				conn.rollback();
				log.trace("Rollback");
			} catch (Exception e1) {
			}
			throw e;
		} finally {
			// Runs on success and on failure, returning the connection to the pool under the same
			// pool name and owner it was taken with.
			dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
			conn=null;
		}

		log.trace("END CenCmbModifyImportDelivery");

		return rs;
	}

	/**
	 * Neither commits nor rolls back, so a caller that passes its own connection keeps control of
	 * the transaction. Returns the id reported by each section, with 0 for any section that was
	 * skipped.
	 */
	public IModifyImportDeliveryResult modifyImportDelivery(Pool dbPool, Connection conn, Request request, ResourceBundle errorBundle, Log log) throws InvalidResult, InvalidRequest, BusinessRuleException, Exception {

		// The cast needs the concrete DOM request class; any other Request implementation fails
		// here with ClassCastException.
		ModifyImportDeliveryRequestDOMImpl rq = (ModifyImportDeliveryRequestDOMImpl) request;
		IModifyImportDeliveryResult rs = new ModifyImportDeliveryResultDOMImpl();
		Language language = rq.getLanguage();
		Country country = rq.getCountry();
		// Profile and User are rebuilt with only the id, plus the name for the user, and Method is
		// left empty. These objects go into the Session that seeds each nested document.
		Profile profile = new Profile();
		profile.setId(rq.getProfile().getId());
		Method method = new Method();
		User user = new User();
		user.setId(rq.getUser().getId());
		user.setName(rq.getUser().getName());
		// Each counter stays 0 when its section is skipped, and that 0 is what the result reports.
		long lonDelivery = 0, lonAnalysis = 0, lonHistory = 0;

		// Both kinds of validation failure become a BusinessRuleException with a localized message
		// and code 1, so the caller sees a single error type; the original exception is not
		// attached as its cause.
		try {
			rq.validateMandatoryFields();
		}
		catch (MissingMandatoryFieldException e) {
			throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorMissingMandatoryField"),1);
		}
		catch (InvalidValueFormatException e) {
			throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorInvalidValueFormat"),1);
		}

		// This session is the only input to createNewDocument in all three document builders
		// below.
		Session session = new Session(user,country,language,profile,method);

		// Each section runs only when a marker field is non-null: codEmpresa for the delivery,
		// modulo for the analysis and optimistLock for the history. Any combination is accepted,
		// and with none the result holds three zeros.
		IModifyImportDeliveryRequest.ENTREGA steEntrega = rq.getENTREGA();
		IModifyImportDeliveryRequest.CALIDAD steCalidad = rq.getCALIDAD();
		IModifyImportDeliveryRequest.HISTORIA steHistoria = rq.getHISTORIA();

		// The delivery goes first because lonDelivery, set here, is passed to getXML_analysis to
		// fill a missing delivery number.
		if (steEntrega.getCodEmpresa()!=null) {
			Document document=getXML_delivery(session, language, country, user, steEntrega);
			ModifyDeliveryDetailRequestDOMImpl rqAnalysis = new ModifyDeliveryDetailRequestDOMImpl(document);
			new CenCmbModifyDeliveryDetail();
			// The shared connection is passed to the static service call, together with the
			// language and country codes and two fixed true flags.
			ResultDOMImpl rsDelivery = (ResultDOMImpl) CenCmbModifyDeliveryDetail.modifyDeliveryDetail(dbPool, conn, rqAnalysis, errorBundle, log,language.getLanguageCode(),country.getCountryCode(),true,true);
			Document docResultXml = rsDelivery.getDocument();
			// The delivery id is read back from the nEntregas node of the returned document. A
			// value that is not a decimal long makes parseLong throw NumberFormatException, which
			// execute turns into a rollback.
			lonDelivery = Long.parseLong(DOMHelper.getValueFromNode(docResultXml,"nEntregas"));
		}


		// Runs after the delivery section, so it can pick up the id written there. If the delivery
		// section was skipped, lonDelivery is still 0.
		if (steCalidad.getModulo()!=null) {
			Document document=getXML_analysis(session, language, country, user, steCalidad, lonDelivery);
			ModifySampleAnalysisDeliveryRequestDOMImpl rqAnalysis = new ModifySampleAnalysisDeliveryRequestDOMImpl(document);
			CenCmbModifySampleAnalysisDelivery cmbAnalysis = new CenCmbModifySampleAnalysisDelivery(); 
			ResultDOMImpl rsAnalysis = cmbAnalysis.modifySampleAnalysisDelivery(dbPool, conn, rqAnalysis, errorBundle, log);
			Document docResultXml = rsAnalysis.getDocument();
			// The sample id comes from the n_calidad_muestras node of the analysis result, parsed
			// in the same way as the delivery id.
			lonAnalysis = Long.parseLong(DOMHelper.getValueFromNode(docResultXml,"n_calidad_muestras"));
		}

		// History runs last and does not use the ids from the earlier sections.
		if (steHistoria.getOptimistLock()!=null) {
			Document document=getXML_history(session, language, country, user, steHistoria);
			ModifyImportDeliveryHistoryRequestDOMImpl rqHistory = new ModifyImportDeliveryHistoryRequestDOMImpl(document);
			CenCmbModifyImportDeliveryHistory cmbHistory = new CenCmbModifyImportDeliveryHistory();
			ResultDOMImpl rsHistory = cmbHistory.modifyImportDeliveryHistory(dbPool, conn, rqHistory, errorBundle, log);
			Document docResultXml = rsHistory.getDocument();
			// The id comes from the n_entregas_origen node of the history result.
			lonHistory = Long.parseLong(DOMHelper.getValueFromNode(docResultXml,"n_entregas_origen"));
		}


		// All three ids are set, including zeros for skipped sections.
		rs.setNEntregas(lonDelivery);
		rs.setNCalidadMuestras(lonAnalysis);
		rs.setNEntregasOrigen(lonHistory);

		return rs;
	}

	/**
	 * Turns the ENTREGA section into the document passed to ModifyDeliveryDetailRequestDOMImpl.
	 * Getters without a null check are dereferenced directly, so a missing codVersion,
	 * fecHorEntrega, codTipoCombustible, cantidadEntrega or a similar field ends in
	 * NullPointerException.
	 */
	private Document getXML_delivery(Session session, Language language,
			Country country, User user,
			IModifyImportDeliveryRequest.ENTREGA rq) 
					throws BusinessRuleException, Exception, InvalidRequest {
		Document document;

		// Each builder starts from a new document created from the session, so the three nested
		// requests share no nodes.
		DocumentFactoryDOMImpl documentFactoryDOMImpl = new DocumentFactoryDOMImpl();
		document = documentFactoryDOMImpl.createNewDocument(session);

		document.createElement("content");
		// Fields are added to the content node found in the new document; if none is found, the
		// document is returned without any of them.
		Node myNode= DOMHelper.getNodeByKey(document,"content");

		if (myNode != null) {
			// These header attributes identify the caller and name the target method. sessionId,
			// authorityId and profileId are fixed strings here rather than values taken from the
			// request.
			DOMHelper.insertNewAttribute((Element) myNode, "user",Long.toString(user.getId()));
			DOMHelper.insertNewAttribute((Element) myNode, "userName",user.getName());
			DOMHelper.insertNewAttribute((Element) myNode, "language",language.getLanguageCode());
			DOMHelper.insertNewAttribute((Element) myNode, "country",country.getCountryCode());
			DOMHelper.insertNewAttribute((Element) myNode, "method", "modifyDeliveryDetail");
			DOMHelper.insertNewAttribute((Element) myNode, "sessionId", "-1");
			DOMHelper.insertNewAttribute((Element) myNode, "authorityId", "-1");
			DOMHelper.insertNewAttribute((Element) myNode, "profileId", "-1");

			// For optional fields, a null is passed on as a null value instead of calling toString
			// on it. The same pattern repeats for each optional field below.
			if (rq.getNEntregas()==null) DOMHelper.insertNewChildElementEscaped((Element) myNode, "nEntregas", null);
			else DOMHelper.insertNewChildElementEscaped((Element) myNode, "nEntregas", rq.getNEntregas().toString());
			if (rq.getOptimistLockEntrega()==null) DOMHelper.insertNewChildElementEscaped((Element) myNode, "optimistLockEntrega", null);
			else DOMHelper.insertNewChildElementEscaped((Element) myNode, "optimistLockEntrega", rq.getOptimistLockEntrega().toString());
			if (rq.getNMedioEntrega()==null) DOMHelper.insertNewChildElementEscaped((Element) myNode, "nMedioEntrega", null);
			else DOMHelper.insertNewChildElementEscaped((Element) myNode, "nMedioEntrega", rq.getNMedioEntrega().toString());
			if (rq.getOptimistLockMedioEntrega()==null) DOMHelper.insertNewChildElementEscaped((Element) myNode, "optimistLockMedioEntrega", null);
			else DOMHelper.insertNewChildElementEscaped((Element) myNode, "optimistLockMedioEntrega", rq.getOptimistLockMedioEntrega().toString());
			// codEmpresa needs no null check, because modifyImportDelivery calls this method only
			// when it is non-null.
			DOMHelper.insertNewChildElementEscaped((Element) myNode, "codEmpresa", rq.getCodEmpresa().toString());
			DOMHelper.insertNewChildElementEscaped((Element) myNode, "codEstado", rq.getCodEstado());
			DOMHelper.insertNewChildElementEscaped((Element) myNode, "codReferencia", rq.getCodReferencia());
			DOMHelper.insertNewChildElementEscaped((Element) myNode, "codVersion", rq.getCodVersion().toString());
			// java.sql.Date.toString writes the value as yyyy-mm-dd in the JVM's default time
			// zone, so only the day of fecHorEntrega is carried. The same holds for fechaAlbaran,
			// fecHorEntrada and fecHorSalida below.
			DOMHelper.insertNewChildElementEscaped((Element) myNode, "fecHorEntrega", new Date(rq.getFecHorEntrega().getTime()).toString());
			DOMHelper.insertNewChildElementEscaped((Element) myNode, "codTipoMovimiento", rq.getCodTipoMovimiento());
			DOMHelper.insertNewChildElementEscaped((Element) myNode, "nUnidadSumin", rq.getNUnidadSumin().toString());
			DOMHelper.insertNewChildElementEscaped((Element) myNode, "nMarcosEntrega", rq.getNMarcosEntrega().toString());
			if (rq.getNPeticionesComb()==null) DOMHelper.insertNewChildElementEscaped((Element) myNode, "nPeticionesComb", null);
			else DOMHelper.insertNewChildElementEscaped((Element) myNode, "nPeticionesComb", rq.getNPeticionesComb().toString());
			DOMHelper.insertNewChildElementEscaped((Element) myNode, "codMedioEnt", rq.getCodMedioEnt());
			DOMHelper.insertNewChildElementEscaped((Element) myNode, "puntoEntrega", rq.getPuntoEntrega());
			if (rq.getCodAlmacen()==null) DOMHelper.insertNewChildElementEscaped((Element) myNode, "codAlmacen", null);
			else DOMHelper.insertNewChildElementEscaped((Element) myNode, "codAlmacen", rq.getCodAlmacen().toString());
			if (rq.getCodElemAlmac()==null) DOMHelper.insertNewChildElementEscaped((Element) myNode, "codElemAlmac", null);
			else DOMHelper.insertNewChildElementEscaped((Element) myNode, "codElemAlmac", rq.getCodElemAlmac().toString());
			if (rq.getNContServicios()==null) DOMHelper.insertNewChildElementEscaped((Element) myNode, "nContServicios", null);
			else DOMHelper.insertNewChildElementEscaped((Element) myNode, "nContServicios", rq.getNContServicios().toString());
			if (rq.getNSumin()==null) DOMHelper.insertNewChildElementEscaped((Element) myNode, "nSumin", null);
			else DOMHelper.insertNewChildElementEscaped((Element) myNode, "nSumin", rq.getNSumin().toString());
			DOMHelper.insertNewChildElementEscaped((Element) myNode, "codTipoCombustible", rq.getCodTipoCombustible().toString());
			DOMHelper.insertNewChildElementEscaped((Element) myNode, "codSubtipoCombustible", rq.getCodSubtipoCombustible().toString());
			DOMHelper.insertNewChildElementEscaped((Element) myNode, "nCombustible", rq.getNCombustible().toString());
			if (rq.getCodTermEnCon()==null) DOMHelper.insertNewChildElementEscaped((Element) myNode, "codTermEnCon", null);
			else DOMHelper.insertNewChildElementEscaped((Element) myNode, "codTermEnCon", rq.getCodTermEnCon());
			DOMHelper.insertNewChildElementEscaped((Element) myNode, "cantidadEntrega", rq.getCantidadEntrega().toString());
			if (rq.getCantidadAlbaran()==null) DOMHelper.insertNewChildElementEscaped((Element) myNode, "cantidadAlbaran", null);
			else DOMHelper.insertNewChildElementEscaped((Element) myNode, "cantidadAlbaran", rq.getCantidadAlbaran().toString());
			DOMHelper.insertNewChildElementEscaped((Element) myNode, "codUnidadEnt", rq.getCodUnidadEnt().toString());
			// The spelling of each element name, including the underscore forms such as
			// pci_pcs_ent among camelCase neighbours, is what the built document carries, so a
			// rename changes what the nested request receives.
			if (rq.getPciPcsEnt()==null) DOMHelper.insertNewChildElementEscaped((Element) myNode, "pci_pcs_ent", null);
			else DOMHelper.insertNewChildElementEscaped((Element) myNode, "pci_pcs_ent", rq.getPciPcsEnt());
			DOMHelper.insertNewChildElementEscaped((Element) myNode, "factorConvEnt", rq.getFactorConvEnt().toString());
			if (rq.getCantidadRefer()==null) DOMHelper.insertNewChildElementEscaped((Element) myNode, "cantidadRefer", null);
			else DOMHelper.insertNewChildElementEscaped((Element) myNode, "cantidadRefer", rq.getCantidadRefer().toString());
			DOMHelper.insertNewChildElementEscaped((Element) myNode, "cantidadEntPago", rq.getCantidadEntPago().toString());
			DOMHelper.insertNewChildElementEscaped((Element) myNode, "cantidadExist", rq.getCantidadExist().toString());
			if (rq.getCantidadExistAnt()==null) DOMHelper.insertNewChildElementEscaped((Element) myNode, "cantidadExistAnt", null);
			else DOMHelper.insertNewChildElementEscaped((Element) myNode, "cantidadExistAnt", rq.getCantidadExistAnt().toString());
			DOMHelper.insertNewChildElementEscaped((Element) myNode, "factorConvExist", rq.getFactorConvExist().toString());
			DOMHelper.insertNewChildElementEscaped((Element) myNode, "codUnidadExist", rq.getCodUnidadExist().toString());
			if (rq.getPciPcsExist()==null) DOMHelper.insertNewChildElementEscaped((Element) myNode, "pci_pcs_exist", null);
			else DOMHelper.insertNewChildElementEscaped((Element) myNode, "pci_pcs_exist", rq.getPciPcsExist());
			if (rq.getFechaAlbaran()==null) DOMHelper.insertNewChildElementEscaped((Element) myNode, "fechaAlbaran", null);
			else DOMHelper.insertNewChildElementEscaped((Element) myNode, "fechaAlbaran", new Date(rq.getFechaAlbaran().getTime()).toString());
			if (rq.getCodAlbaran()==null) DOMHelper.insertNewChildElementEscaped((Element) myNode, "codAlbaran", null);
			else DOMHelper.insertNewChildElementEscaped((Element) myNode, "codAlbaran", rq.getCodAlbaran());
			if (rq.getCodIdMedioEnt()==null) DOMHelper.insertNewChildElementEscaped((Element) myNode, "codIdMedioEnt", null);
			else DOMHelper.insertNewChildElementEscaped((Element) myNode, "codIdMedioEnt", rq.getCodIdMedioEnt());
			if (rq.getFecHorEntrada()==null) DOMHelper.insertNewChildElementEscaped((Element) myNode, "fecHorEntrada", null);
			else DOMHelper.insertNewChildElementEscaped((Element) myNode, "fecHorEntrada", new Date(rq.getFecHorEntrada().getTime()).toString());
			if (rq.getFecHorSalida()==null) DOMHelper.insertNewChildElementEscaped((Element) myNode, "fecHorSalida", null);
			else DOMHelper.insertNewChildElementEscaped((Element) myNode, "fecHorSalida", new Date(rq.getFecHorSalida().getTime()).toString());
			if (rq.getCodUnidadEqMed()==null) DOMHelper.insertNewChildElementEscaped((Element) myNode, "codUnidadEqMed", null);
			else DOMHelper.insertNewChildElementEscaped((Element) myNode, "codUnidadEqMed", rq.getCodUnidadEqMed().toString());
			if (rq.getPciPcsEqMed()==null) DOMHelper.insertNewChildElementEscaped((Element) myNode, "pci_pcs_eq_med", null);
			else DOMHelper.insertNewChildElementEscaped((Element) myNode, "pci_pcs_eq_med", rq.getPciPcsEqMed());
			if (rq.getCantidadNeta()==null) DOMHelper.insertNewChildElementEscaped((Element) myNode, "cantidadNeta", null);
			else DOMHelper.insertNewChildElementEscaped((Element) myNode, "cantidadNeta", rq.getCantidadNeta().toString());
			if (rq.getMedidaInicial()==null) DOMHelper.insertNewChildElementEscaped((Element) myNode, "medidaInicial", null);
			else DOMHelper.insertNewChildElementEscaped((Element) myNode, "medidaInicial", rq.getMedidaInicial().toString());
			if (rq.getMedidaFinal()==null) DOMHelper.insertNewChildElementEscaped((Element) myNode, "medidaFinal", null);
			else DOMHelper.insertNewChildElementEscaped((Element) myNode, "medidaFinal", rq.getMedidaFinal().toString());
			if (rq.getTaraAlm()==null) DOMHelper.insertNewChildElementEscaped((Element) myNode, "taraAlm", null);
			else DOMHelper.insertNewChildElementEscaped((Element) myNode, "taraAlm", rq.getTaraAlm().toString());
			// Booleans are written as the strings 1 and 0: vinculante starts as 0 and becomes 1
			// only when the request flag is true.
			String strVinculante = "0";
			if(rq.getVinculante())strVinculante = "1";
			DOMHelper.insertNewChildElementEscaped((Element) myNode, "vinculante", strVinculante);
			if (rq.getPciPcsPeticion()==null) DOMHelper.insertNewChildElementEscaped((Element) myNode, "pci_pcs_peticion", null);
			else DOMHelper.insertNewChildElementEscaped((Element) myNode, "pci_pcs_peticion", rq.getPciPcsPeticion());
			// albaranObligatorio is encoded the same way as vinculante.
			String strAlbaran = "0";
			if(rq.getAlbaranObligatorio())strAlbaran = "1";
			DOMHelper.insertNewChildElementEscaped((Element) myNode, "albaranObligatorio", strAlbaran);
		}
		return document;
	}

	/**
	 * Builds the document for the history service. It writes header attributes without the fixed
	 * session, authority and profile ids used by the delivery document, then the origin fields,
	 * then one parameter element for each entry in the request's parameter list.
	 */
	private Document getXML_history(Session session, Language language,
			Country country, User user,
			IModifyImportDeliveryRequest.HISTORIA rq) 
					throws BusinessRuleException, Exception, InvalidRequest {
		Document document;

		IModifyImportDeliveryRequest.HISTORIA.ListParameter stlListParameter = rq.getListParameter();
		IModifyImportDeliveryRequest.HISTORIA.ListParameter.Parameter steParameter;

		int intElementCount = 0;

		// The count is read once, and getParameter is then called for indices 0 to count minus 1.
		intElementCount =  stlListParameter.getParameterCount();

		DocumentFactoryDOMImpl documentFactoryDOMImpl = new DocumentFactoryDOMImpl();
		document = documentFactoryDOMImpl.createNewDocument(session);

		document.createElement("content");
		Node myNode= DOMHelper.getNodeByKey(document,"content");

		if (myNode != null) {
			DOMHelper.insertNewAttribute((Element) myNode, "user",Long.toString(user.getId()));
			DOMHelper.insertNewAttribute((Element) myNode, "userName",user.getName());
			DOMHelper.insertNewAttribute((Element) myNode, "language",language.getLanguageCode());
			DOMHelper.insertNewAttribute((Element) myNode, "country",country.getCountryCode());
			DOMHelper.insertNewAttribute((Element) myNode, "method", "modifyImportDeliveryHistory");

			if (rq.getNEntregasOrigen()==null) DOMHelper.insertNewChildElementEscaped((Element) myNode, "n_entregas_origen", null);
			else DOMHelper.insertNewChildElementEscaped((Element) myNode, "n_entregas_origen", rq.getNEntregasOrigen().toString());
			// This method is called only when optimistLock is non-null, so when it comes from
			// modifyImportDelivery the null branch here is not taken.
			if (rq.getOptimistLock()==null) DOMHelper.insertNewChildElementEscaped((Element) myNode, "optimist_lock", null);
			else DOMHelper.insertNewChildElementEscaped((Element) myNode, "optimist_lock", rq.getOptimistLock().toString());
			DOMHelper.insertNewChildElementEscaped((Element) myNode, "n_unidad_sumin", rq.getNUnidadSumin().toString());
			DOMHelper.insertNewChildElementEscaped((Element) myNode, "n_marcos_entrega", rq.getNMarcosEntrega().toString());
			// fecha keeps only its day, as yyyy-mm-dd. fecha, cod_muestra_reducida, n_unidad_sumin
			// and n_marcos_entrega are dereferenced directly and must be present.
			DOMHelper.insertNewChildElementEscaped((Element) myNode, "fecha", new Date(rq.getFecha().getTime()).toString());
			DOMHelper.insertNewChildElementEscaped((Element) myNode, "cod_muestra_reducida", rq.getCodMuestraReducida().toString());
			if (rq.getCantidadSeca()==null) DOMHelper.insertNewChildElementEscaped((Element) myNode, "cantidad_seca", null);
			else DOMHelper.insertNewChildElementEscaped((Element) myNode, "cantidad_seca", rq.getCantidadSeca().toString());
			if (rq.getCantidadHumeda()==null) DOMHelper.insertNewChildElementEscaped((Element) myNode, "cantidad_humeda", null);
			else DOMHelper.insertNewChildElementEscaped((Element) myNode, "cantidad_humeda", rq.getCantidadHumeda().toString());

			// The listParameter element is added even when the count is 0, so an empty list is
			// sent as an empty element rather than left out.
			Node nodeListParameter=DOMHelper.insertNewChildElementEscaped((Element) myNode, "listParameter", null);

			// Each parameter becomes a parameter element under listParameter, in list order; a
			// count of 2, for example, gives two children, index 0 then index 1. cod_parametro and
			// factor_humedad are written without null checks and must be set.
			for (int i=0; i<intElementCount;i++) {
				steParameter = stlListParameter.getParameter(i);

				Node nodeParameter=DOMHelper.insertNewChildElementEscaped((Element) nodeListParameter, "parameter", null);

				if (steParameter.getNCalidadEntregasOrigen()==null) DOMHelper.insertNewChildElementEscaped((Element) nodeParameter, "n_calidad_entregas_origen", null);
				else DOMHelper.insertNewChildElementEscaped((Element) nodeParameter, "n_calidad_entregas_origen", steParameter.getNCalidadEntregasOrigen().toString());
				if (steParameter.getOptimistLock()==null) DOMHelper.insertNewChildElementEscaped((Element) nodeParameter, "optimist_lock", null);
				else DOMHelper.insertNewChildElementEscaped((Element) nodeParameter, "optimist_lock", steParameter.getOptimistLock().toString());
				DOMHelper.insertNewChildElementEscaped((Element) nodeParameter, "cod_parametro", steParameter.getCodParametro().toString());
				if (steParameter.getCodUnidad()==null) DOMHelper.insertNewChildElementEscaped((Element) nodeParameter, "cod_unidad", null);
				else DOMHelper.insertNewChildElementEscaped((Element) nodeParameter, "cod_unidad", steParameter.getCodUnidad().toString());
				if (steParameter.getResultado()==null) DOMHelper.insertNewChildElementEscaped((Element) nodeParameter, "resultado", null);
				else DOMHelper.insertNewChildElementEscaped((Element) nodeParameter, "resultado", steParameter.getResultado().toString());
				DOMHelper.insertNewChildElementEscaped((Element) nodeParameter, "factor_humedad", steParameter.getFactorHumedad().toString());	

			}

		}
		return document;
	}

	/**
	 * Builds the document for the sample analysis service from the CALIDAD section. lonDelivery is
	 * the delivery id from the same call, or 0 when no delivery was modified, and it is used only
	 * when generalData has no delivery number of its own.
	 */
	private Document getXML_analysis(Session session, Language language,
			Country country, User user,
			IModifyImportDeliveryRequest.CALIDAD rq,
			long lonDelivery) throws BusinessRuleException, Exception, InvalidRequest {
		Document document;

		IModifyImportDeliveryRequest.CALIDAD.ListParameter stlListParameter = rq.getListParameter();
		IModifyImportDeliveryRequest.CALIDAD.ListParameter.Parameter steParameter;
		// generalData is dereferenced below without a check, so the CALIDAD section needs it
		// whenever modulo is set.
		IModifyImportDeliveryRequest.CALIDAD.GeneralData steGeneralData = rq.getGeneralData();

		int intElementCount = 0;

		intElementCount =  stlListParameter.getParameterCount();

		DocumentFactoryDOMImpl documentFactoryDOMImpl = new DocumentFactoryDOMImpl();
		document = documentFactoryDOMImpl.createNewDocument(session);

		document.createElement("content");
		Node myNode= DOMHelper.getNodeByKey(document,"content");

		if (myNode != null) {
			DOMHelper.insertNewAttribute((Element) myNode, "user",Long.toString(user.getId()));
			DOMHelper.insertNewAttribute((Element) myNode, "userName",user.getName());
			DOMHelper.insertNewAttribute((Element) myNode, "language",language.getLanguageCode());
			DOMHelper.insertNewAttribute((Element) myNode, "country",country.getCountryCode());
			DOMHelper.insertNewAttribute((Element) myNode, "method", "modifySampleAnalysisDelivery");

			if (rq.getActionGeneralData()==null) DOMHelper.insertNewChildElementEscaped((Element) myNode, "actionGeneralData", null);
			else DOMHelper.insertNewChildElementEscaped((Element) myNode, "actionGeneralData", rq.getActionGeneralData());
			if (rq.getNCalidadMuestras()==null) DOMHelper.insertNewChildElementEscaped((Element) myNode, "n_calidad_muestras", null);
			else DOMHelper.insertNewChildElementEscaped((Element) myNode, "n_calidad_muestras", rq.getNCalidadMuestras().toString());
			// modulo is written without a null check because it is the field that gates this
			// section.
			DOMHelper.insertNewChildElementEscaped((Element) myNode, "modulo", rq.getModulo());
			Node nodeGeneralData=DOMHelper.insertNewChildElementEscaped((Element) myNode, "generalData", null);

			// fecha_analisis and estado_muestra are written unconditionally, and the date keeps
			// only its day.
			DOMHelper.insertNewChildElementEscaped((Element) nodeGeneralData, "fecha_analisis", new Date(steGeneralData.getFechaAnalisis().getTime()).toString());
			DOMHelper.insertNewChildElementEscaped((Element) nodeGeneralData, "estado_muestra", steGeneralData.getEstadoMuestra());
			if (steGeneralData.getOptimistLock()==null) DOMHelper.insertNewChildElementEscaped((Element) nodeGeneralData, "optimist_lock", null);
			else DOMHelper.insertNewChildElementEscaped((Element) nodeGeneralData, "optimist_lock", steGeneralData.getOptimistLock().toString());
			// Without a delivery number, use the one of the delivery just modified, if any
			if (steGeneralData.getNEntregas()==null) {
				// For example, with no n_entregas in the request and lonDelivery 57, the element
				// gets 57. With lonDelivery 0 it gets a null value, the same as any unset optional
				// field.
				if (lonDelivery>0) DOMHelper.insertNewChildElementEscaped((Element) nodeGeneralData, "n_entregas", Long.toString(lonDelivery));
				else DOMHelper.insertNewChildElementEscaped((Element) nodeGeneralData, "n_entregas", null);
			}
			else DOMHelper.insertNewChildElementEscaped((Element) nodeGeneralData, "n_entregas", steGeneralData.getNEntregas().toString());
			if (steGeneralData.getNConsumos()==null) DOMHelper.insertNewChildElementEscaped((Element) nodeGeneralData, "n_consumos", null);
			else DOMHelper.insertNewChildElementEscaped((Element) nodeGeneralData, "n_consumos", steGeneralData.getNConsumos().toString());
			if (steGeneralData.getNConsumosCombMezcla()==null) DOMHelper.insertNewChildElementEscaped((Element) nodeGeneralData, "n_consumos_comb_mezcla", null);
			else DOMHelper.insertNewChildElementEscaped((Element) nodeGeneralData, "n_consumos_comb_mezcla", steGeneralData.getNConsumosCombMezcla().toString());
			if (steGeneralData.getCodVersion()==null) DOMHelper.insertNewChildElementEscaped((Element) nodeGeneralData, "cod_version", null);
			else DOMHelper.insertNewChildElementEscaped((Element) nodeGeneralData, "cod_version", steGeneralData.getCodVersion().toString());

			// As in the history document, listParameter is added even when the list is empty.
			Node nodeListParameter=DOMHelper.insertNewChildElementEscaped((Element) myNode, "listParameter", null);

			// parametro and factor are dereferenced directly and must be set on every parameter;
			// n_calidad_resultados, laboratorio, optimist_lock and unidad are optional.
			for (int i=0; i<intElementCount;i++) {
				steParameter = stlListParameter.getParameter(i);

				Node nodeParameter=DOMHelper.insertNewChildElementEscaped((Element) nodeListParameter, "parameter", null);

				if (steParameter.getNCalidadResultados()==null) DOMHelper.insertNewChildElementEscaped((Element) nodeParameter, "n_calidad_resultados", null);
				else DOMHelper.insertNewChildElementEscaped((Element) nodeParameter, "n_calidad_resultados", steParameter.getNCalidadResultados().toString());
				DOMHelper.insertNewChildElementEscaped((Element) nodeParameter, "parametro", steParameter.getParametro().toString());
				if (steParameter.getLaboratorio()==null) DOMHelper.insertNewChildElementEscaped((Element) nodeParameter, "laboratorio", null);
				else DOMHelper.insertNewChildElementEscaped((Element) nodeParameter, "laboratorio", steParameter.getLaboratorio().toString());
				if (steParameter.getOptimistLock()==null) DOMHelper.insertNewChildElementEscaped((Element) nodeParameter, "optimist_lock", null);
				else DOMHelper.insertNewChildElementEscaped((Element) nodeParameter, "optimist_lock", steParameter.getOptimistLock().toString());
				if (steParameter.getUnidad()==null) DOMHelper.insertNewChildElementEscaped((Element) nodeParameter, "unidad", null);
				else DOMHelper.insertNewChildElementEscaped((Element) nodeParameter, "unidad", steParameter.getUnidad().toString());
				DOMHelper.insertNewChildElementEscaped((Element) nodeParameter, "factor", steParameter.getFactor().toString());	

			}

		}
		return document;
	}

}
