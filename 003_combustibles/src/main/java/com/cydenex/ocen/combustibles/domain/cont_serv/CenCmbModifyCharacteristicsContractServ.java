/*
 * Applies a batch of changes to a service contract's characteristics from one request, all in a
 * single database transaction. The changes are detail and delivery deletions, warehouse links,
 * delivery inserts and updates, detail inserts and updates, an optional purge of warehouse links
 * and plancha updates on port records. execute builds a locale-specific message bundle and hands
 * off to modifyCharacteristicsContractServ, which runs these steps in a fixed order on one
 * connection with auto-commit off, commits at the end, and rolls back and rethrows on any
 * exception. Two Hashtables carry keys between steps: hasAlmacen maps a delivery sequence number
 * to its warehouse link, and hasCodigos maps new deliveries to their generated ids so that details
 * in the same request can point at them. The two static public overloads do the same detail
 * deletion and upsert for a general-data request type.
 */
package com.cydenex.ocen.combustibles.domain.cont_serv;

import com.cydenex.ocen.combustibles.persistence.cont_serv.CencmbContServAlmac;
import com.cydenex.ocen.combustibles.persistence.cont_serv.CencmbContServPuertos;
import com.cydenex.ocen.combustibles.persistence.cont_serv.CencmbContservEntDet;
import com.cydenex.ocen.combustibles.persistence.cont_serv.CencmbContservEntregas;
import com.cydenex.ocen.combustibles.servlets.cont_serv.IModifyCharacteristicsContractServRequest;
import com.cydenex.ocen.combustibles.servlets.cont_serv.IModifyGeneralDataContractServRequest;
import com.cydenex.ocen.combustibles.servlets.cont_serv.ModifyCharacteristicsContractServRequestDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbShared;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Business class for modifying detail data about a supply or transport contract service.
 */
public class CenCmbModifyCharacteristicsContractServ implements Service{
	/**
	 * Logger used for validation failures and for any exception that forces a rollback.
	 */
	Log milog = Log.getInstance();
	/**
	 * Starting capacity of the buffer that builds the warehouse-link search condition.
	 */
	private static final int INIT_SIZE = 100;

	/**
	 * Builds the message bundle from the request's language and country codes, so every
	 * BusinessRuleException text is localized. It then runs the modification and stamps the
	 * request's method onto the result. The Result created first is replaced by the one
	 * modifyCharacteristicsContractServ returns, and this class adds no data to it.
	 */
	public Result execute(Request request) throws BusinessRuleException, Exception, InvalidResult, InvalidRequest {
		Result rs = new ResultDOMImpl();
		Method method = request.getMethod();
		ResourceBundle errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));
		rs = modifyCharacteristicsContractServ(request, errorBundle);
		rs.setMethod(method);
		return rs;
	}

	/**
	 * Runs all changes on one connection in an order that later steps rely on: detail deletions,
	 * delivery deletions, warehouse links (which fill hasAlmacen), deliveries (which read
	 * hasAlmacen and fill hasCodigos), details (which read hasCodigos), then the optional link
	 * purge and planchas. A missing row, lock mismatch or false insert, update or delete becomes a
	 * BusinessRuleException with code 1, and the catch turns it into a rollback.
	 */
	private ResultDOMImpl modifyCharacteristicsContractServ (Request request, ResourceBundle errorBundle) throws InvalidResult, InvalidRequest, BusinessRuleException, Exception {
		//RIS para los conceptos con varios almacenes
		Hashtable hasCodigos = new Hashtable();
		//RIS del almacen para cada secuencial de entrega
		Hashtable hasAlmacen = new Hashtable();

		//Flags para saber si se han realizado o no correctamente las operaciones
		boolean booAlmacList = true;
		boolean booDeliveryList = true;
		boolean booDeliveryDelete = true;
		boolean booDetailList = true;
		boolean booDetailDelete = true;
		// Set only when every step flag is true; it gates the warehouse-link purge.
		boolean booRight = false;
		long nEntrega = 0;

		long nUsuario = request.getUser().getId();
		// One timestamp for the whole request, so every warehouse link and delivery written here
		// carries the same update time; detail rows take their own time instead.
		Date datActualTime = new Date(new java.util.Date().getTime());

		CencmbContServAlmac cencmbAlmacen = null;
		CencmbContServAlmac cencmbContServAlmac = null;
		CencmbContservEntDet cencmbContservEntDet = null;
		CencmbContservEntregas cencmbContservEntregas = null;

		Pool dbPool = null;
		Connection conn = null;
		ResultDOMImpl rs = new ResultDOMImpl();
		// The cast means only the DOM request implementation is accepted; any other Request type
		// fails with ClassCastException before any database work.
		ModifyCharacteristicsContractServRequestDOMImpl rq = (ModifyCharacteristicsContractServRequestDOMImpl)request;
		IModifyCharacteristicsContractServRequest.AlmacList mdlAlmacList = rq.getAlmacList();
		IModifyCharacteristicsContractServRequest.DeliveryListDelete mdlDeliveryListDelete = rq.getDeliveryListDelete();
		IModifyCharacteristicsContractServRequest.DeliveryList mdlDeliveryList = rq.getDeliveryList();
		IModifyCharacteristicsContractServRequest.DetailList mdlDetailList = rq.getDetailList();
		IModifyCharacteristicsContractServRequest.DetailListDelete mdlDetailListDelete = rq.getDetailListDelete();

		int intAlmacListDataCount = 0;
		int intDeliveryListDataCount = 0;
		int intDeliveryDeleteListDataCount = 0;
		int intDetailListDataCount = 0;
		int intDetailDeleteListDataCount = 0;

		//Chequeamos los campos obligatorios del request.
		try {
			// Checked before a connection is taken, so a malformed request costs no database work.
			// Both failure kinds are rethrown as a BusinessRuleException with code 1 and localized
			// text; the original exception is not chained.
			rq.validateMandatoryFields();
		} catch (MissingMandatoryFieldException e) {
    		milog.error(CenCmbError.getString(errorBundle, "ErrorMissingMandatoryField"));
    		throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorMissingMandatoryField"), 1);
		} catch (InvalidValueFormatException e) {
    		milog.error(CenCmbError.getString(errorBundle, "ErrorInvalidValueFormat"));
    		throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorInvalidValueFormat"), 1);
		}

		try {
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencom", this.getClass().getName());

			// With auto-commit off, every write below belongs to one transaction that ends in
			// either the commit or the rollback in the catch.
			conn.setAutoCommit(false);
			intAlmacListDataCount = mdlAlmacList.getAlmacCount();
			intDeliveryListDataCount = mdlDeliveryList.getDeliveryCount();
			intDeliveryDeleteListDataCount = mdlDeliveryListDelete.getDeliveryDeleteCount();
			intDetailListDataCount = mdlDetailList.getDetailCount();
			intDetailDeleteListDataCount = mdlDetailListDelete.getDetailDeleteCount();

			// Details are deleted before deliveries. The result is true whenever the call returns,
			// because the helper throws on each failure.
			booDetailDelete = deleteDetailDelivery(conn, mdlDetailListDelete, errorBundle);

			int intPosicion;
			for (intPosicion = 0; intPosicion < intDeliveryDeleteListDataCount; intPosicion++) {
				IModifyCharacteristicsContractServRequest.DeliveryListDelete.DeliveryDelete imdDeliveryDelete = mdlDeliveryListDelete.getDeliveryDelete(intPosicion);

				// Each delivery to delete is reread and its stored optimistic-lock value is
				// compared with the one the client sent. A missing row or a different value aborts
				// the whole request, so a delivery changed elsewhere since it was loaded is never
				// removed.
				cencmbContservEntregas = CencmbContservEntregas.read(conn, imdDeliveryDelete.getNContservEntregas());
				if (cencmbContservEntregas == null)
					throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorRegisterNotFoundInDatabase"), 1);
				else if (cencmbContservEntregas.getOptimistLock() != imdDeliveryDelete.getOptimistLock().longValue())
					throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorRegisterModifiedByOtherProcess"), 1);

				booDeliveryDelete = cencmbContservEntregas.delete(conn);

				if (!booDeliveryDelete)
					throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorDeletingRegister"), 1);

			}

			Vector vAlmacenes = new Vector ();
			long nContServAlmac = 0;

			//Recorremos la lista de almacenes y los vamos añadiendo si no existían ya para el contrato
			for (intPosicion = 0; intPosicion < intAlmacListDataCount; intPosicion++) {
				IModifyCharacteristicsContractServRequest.AlmacList.Almac imdAlmac = mdlAlmacList.getAlmac(intPosicion);
				Long nContServicios = imdAlmac.getNContServicios();
				Long nCodAlmacen = imdAlmac.getAlmacen();

				// Only entries with action N are processed; entries with other actions leave no
				// hasAlmacen entry. An existing link for the same contract service and warehouse
				// is reused; otherwise a new link row is inserted. Either way, the link id is
				// recorded under the entry's delivery sequence number.
				if (imdAlmac.getActionAlmacen().equals("N")) {
					StringBuffer sbWhare = new StringBuffer(INIT_SIZE);

					// Example: contract service 5 and warehouse 8 give ' N_CONT_SERVICIOS = 5 AND
					// COD_ALMACEN =8'. A null warehouse gives an IS NULL test instead, because
					// comparing with = NULL matches no row in SQL.
					sbWhare.append(" N_CONT_SERVICIOS = ").append(nContServicios).append(" AND COD_ALMACEN ");
					if (nCodAlmacen == null)
						sbWhare.append(" IS NULL");
					else
						sbWhare.append("=").append(nCodAlmacen);
					cencmbAlmacen = null;
					vAlmacenes = CencmbContServAlmac.search(conn, sbWhare.toString(), null);

					// When several rows match, the first one returned is used.
					if (vAlmacenes.size() > 0) {
						cencmbAlmacen = (CencmbContServAlmac)vAlmacenes.firstElement();
						nContServAlmac = cencmbAlmacen.getNContServAlmac();
						booAlmacList = true;
					}
					else {
						cencmbContServAlmac = new CencmbContServAlmac();
						cencmbContServAlmac.newId(conn);
						cencmbContServAlmac.setNUsuario(nUsuario);
						cencmbContServAlmac.setFecHorActExtended(datActualTime);
						cencmbContServAlmac.setNContServicios(nContServicios);

						if (nCodAlmacen == null)
							cencmbContServAlmac.setNullCodAlmacen();
						else
							cencmbContServAlmac.setCodAlmacen(nCodAlmacen);

						booAlmacList = cencmbContServAlmac.insert(conn);
						nContServAlmac = cencmbContServAlmac.getNContServAlmac();
					}

					// Example: an entry with sequence 3 that matched existing link 57 stores '3'
					// -> 57. A later entry with the same sequence overwrites it.
					if (booAlmacList)
						hasAlmacen.put(imdAlmac.getSecuencialEntrega().toString(), new Long(nContServAlmac));
					if (!booAlmacList)
						throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorInsertModifyRegister"), 1);
				}
			}


			for (intPosicion = 0; intPosicion < intDeliveryListDataCount; intPosicion++) {
				IModifyCharacteristicsContractServRequest.DeliveryList.Delivery imdDelivery = mdlDeliveryList.getDelivery(intPosicion);

				// Action M modifies an existing delivery after the same read-and-lock check used
				// for deletions. Any other action builds a new row with a fresh id from newId.
				if (imdDelivery.getAction().equals("M")) {
					cencmbContservEntregas = CencmbContservEntregas.read(conn, imdDelivery.getNContservEntregas());
					if (cencmbContservEntregas == null)
						throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorRegisterNotFoundInDatabase"), 1);
					else if (cencmbContservEntregas.getOptimistLock() != imdDelivery.getIdOptimistLock().longValue())
						throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorRegisterModifiedByOtherProcess"), 1);
				}
				else {
					cencmbContservEntregas = new CencmbContservEntregas();
					cencmbContservEntregas.newId(conn);
				}

				// A null concept leaves the stored value unchanged, while zero or a negative value
				// clears it; for example, 0 writes null.
				if (imdDelivery.getNContservConceptos() != null) {
					if (imdDelivery.getNContservConceptos().longValue() <= 0)
						cencmbContservEntregas.setNullNContservConceptos();
					else
						cencmbContservEntregas.setNContservConceptos(imdDelivery.getNContservConceptos());
				}

				// Without an explicit warehouse link, the delivery takes the link recorded for its
				// sequence number in hasAlmacen (e.g. sequence 3 gives 57). If neither is
				// available, the link column keeps its previous value.
				if (imdDelivery.getNContServAlmac() == null) {
					//Obtenemos el RIS del almacen desde la hashtable hasAlmacen
					if (imdDelivery.getSecuencialEntrega() != null) {
						String secuencial = imdDelivery.getSecuencialEntrega().toString();
						if (hasAlmacen.get(secuencial) != null) {
							long nAlmacen = ((Long)hasAlmacen.get(secuencial)).longValue();
							if (nAlmacen <= 0)
								cencmbContservEntregas.setNullNContServAlmac();
							else
								cencmbContservEntregas.setNContServAlmac(nAlmacen);
						}
					}
				}
				else if (imdDelivery.getNContServAlmac() != null) {
					// An explicit link in the request wins over hasAlmacen; zero or a negative
					// value clears the link.
					if (imdDelivery.getNContServAlmac().longValue() <= 0)
						cencmbContservEntregas.setNullNContServAlmac();
					else
						cencmbContservEntregas.setNContServAlmac(imdDelivery.getNContServAlmac());
				}

				if (imdDelivery.getNContServicios() != null)
					cencmbContservEntregas.setNContServicios(imdDelivery.getNContServicios());

				// Audit columns are rewritten on every insert and update with the requesting user
				// and the shared timestamp.
				cencmbContservEntregas.setFecHorActExtended(datActualTime);
				cencmbContservEntregas.setNUsuario(nUsuario);

				// Contract types equal to the literal TRA or to either global constant read
				// through the connection get the full delivery definition. Any other type stores
				// only a comment and is always marked complete. The constants are looked up again
				// for each delivery.
				if (rq.getTipoContrato().equals("TRA") || rq.getTipoContrato().equals(CenCmbShared.getGlobalCteString(conn, "CMB_service_type_flete", errorBundle)) || 
						rq.getTipoContrato().equals(CenCmbShared.getGlobalCteString(conn, "CMB_service_type_act_portuaria", errorBundle))) {
					// Distribution, accounting mode and magnitude keep their stored value when
					// null. The other fields in this branch are cleared to null or set to a single
					// space, so on a modified row the stored value survives only for those three.
					if (imdDelivery.getDistribucionEntregas() != null)
						cencmbContservEntregas.setCodDistribEnt(imdDelivery.getDistribucionEntregas());
					if (imdDelivery.getTipoPenalizacion() != null)
						cencmbContservEntregas.setCodTipoPenaliz(imdDelivery.getTipoPenalizacion());
					else
						cencmbContservEntregas.setNullCodTipoPenaliz();

					if (imdDelivery.getCaracter() != null)
						cencmbContservEntregas.setCodCaractPenaliz(imdDelivery.getCaracter());
					else
						cencmbContservEntregas.setNullCodCaractPenaliz();

					if (imdDelivery.getContabilizacionEntregas() != null)
						cencmbContservEntregas.setModoContEnt(imdDelivery.getContabilizacionEntregas());
					if (imdDelivery.getCantidadDentroRango() != null)
						cencmbContservEntregas.setMedidaCantDentroRango(imdDelivery.getCantidadDentroRango());
					else
						cencmbContservEntregas.setMedidaCantDentroRango(" ");
					if (imdDelivery.getCantidadInferior() != null)
						cencmbContservEntregas.setMedCantInfRango(imdDelivery.getCantidadInferior());
					else
						cencmbContservEntregas.setMedCantInfRango(" ");
					if (imdDelivery.getCantidadSuperior() != null)
						cencmbContservEntregas.setMedCantSupRango(imdDelivery.getCantidadSuperior());
					else
						cencmbContservEntregas.setMedCantSupRango(" ");
					if (imdDelivery.getPeriodo() != null)
						cencmbContservEntregas.setPerDistribEnt(imdDelivery.getPeriodo());
					else
						cencmbContservEntregas.setPerDistribEnt(" ");
					if (imdDelivery.getValor() != null)
						cencmbContservEntregas.setValor(imdDelivery.getValor());
					else
						cencmbContservEntregas.setNullValor();
					if (imdDelivery.getFormula() != null)
						cencmbContservEntregas.setCodFormula(imdDelivery.getFormula());
					else
						cencmbContservEntregas.setNullCodFormula();
					if (imdDelivery.getTipoRango() != null)
						cencmbContservEntregas.setCodTipoRango(imdDelivery.getTipoRango());
					else
						cencmbContservEntregas.setCodTipoRango(" ");
					if (imdDelivery.getValorRango() != null)
						cencmbContservEntregas.setValorRango(imdDelivery.getValorRango());
					else
						cencmbContservEntregas.setNullValorRango();
					if (imdDelivery.getUnidadRango() != null)
						cencmbContservEntregas.setCodUnidadRango(imdDelivery.getUnidadRango());
					else
						cencmbContservEntregas.setNullCodUnidadRango();
					// Only a value of exactly 1 marks the deliveries complete; 0, any other number
					// or null stores false.
					if (imdDelivery.getCheckComplete() != null)
						cencmbContservEntregas.setCompletoEntregas(imdDelivery.getCheckComplete().longValue() == ((long)1));
					else
						cencmbContservEntregas.setCompletoEntregas(false);

					if (imdDelivery.getMagnitud() != null)
						cencmbContservEntregas.setCodMagnitud(imdDelivery.getMagnitud());
					if (imdDelivery.getUnidad() != null)
						cencmbContservEntregas.setCodUnidad(imdDelivery.getUnidad());
					else
						cencmbContservEntregas.setNullCodUnidad();
					// The value is stored in its String.valueOf text form.
					if (imdDelivery.getPciPcs() != null)
						cencmbContservEntregas.setCodTermEn(String.valueOf(imdDelivery.getPciPcs()));
					else
						cencmbContservEntregas.setNullCodTermEn();

					if (imdDelivery.getNumViajesDecl() != null)
						cencmbContservEntregas.setNumViajesDecl(imdDelivery.getNumViajesDecl());
					else
						cencmbContservEntregas.setNullNumViajesDecl();
					// The request date is copied into a new java.sql.Date built from its
					// millisecond value, which is the type the entity setter takes.
					if (imdDelivery.getFechaDeclaracion() != null)
						cencmbContservEntregas.setFechaDeclaracion((Date)new Date(imdDelivery.getFechaDeclaracion().getTime()));
					else
						cencmbContservEntregas.setNullFechaDeclaracion();
				}
				else {
					if (imdDelivery.getComentario() != null)
						cencmbContservEntregas.setComentario(imdDelivery.getComentario());
					else
						cencmbContservEntregas.setNullComentario();

					cencmbContservEntregas.setCompletoEntregas(true);
				}

				// The action decides again between update and insert. The id of a new delivery
				// comes from newId, so it is captured in hasCodigos right after the insert.
				if (imdDelivery.getAction().equals("M"))
					booDeliveryList = cencmbContservEntregas.update(conn);
				else {
					booDeliveryList = cencmbContservEntregas.insert(conn);
					if (rq.getTipoContrato().equals("TRA") || rq.getTipoContrato().equals(CenCmbShared.getGlobalCteString(conn, "CMB_service_type_flete", errorBundle)) || 
							rq.getTipoContrato().equals(CenCmbShared.getGlobalCteString(conn, "CMB_service_type_act_portuaria", errorBundle))) {
						// Without an explicit warehouse link, the key is the sequence number, e.g.
						// '3'. With one, it is the concept and link joined by a dash, e.g. concept
						// 12 and link 57 give '12-57'. insertModifyDetailDelivery builds the same
						// keys to find the new delivery id. Only contract types in the
						// full-definition group record keys.
						if (imdDelivery.getNContServAlmac() == null)
							hasCodigos.put(imdDelivery.getSecuencialEntrega().toString(), new Long(cencmbContservEntregas.getNContservEntregas()));
						else {
							hasCodigos.put((imdDelivery.getNContservConceptos().toString()) + "-" + (imdDelivery.getNContServAlmac().toString()), new Long(cencmbContservEntregas.getNContservEntregas()));
						}
					}

				}

				if (!booDeliveryList)
					throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorInsertModifyRegister"), 1);
			}

			// Runs after all deliveries are written, so hasCodigos is complete when details look
			// up their delivery.
			booDetailList = insertModifyDetailDelivery(conn, mdlDetailList, errorBundle, hasCodigos, nUsuario);

			// Each step above throws instead of returning false, so every flag is true by the time
			// this line is reached.
			if (booDetailList && booDetailDelete && booDeliveryList && booAlmacList)
				booRight = true;

			//Se eliminan los almacenes asociados al contrato, en caso de que el tipo de almacenes sea Todos
			if (booRight && rq.getTipoAlmacen().equals("TOD")) {
				if (rq.getTipoContrato().equals("TRA"))
					borrarAlmacenes(request, rq.getNContServicios(), conn);
			}


			//Actualizamos los datos de la lista de planchas
			insertPlanchasData(request, conn, nUsuario, datActualTime, errorBundle);
			
			// The single point where the request's changes become visible, including the plancha
			// updates and any link purge.
			conn.commit();
		}
		catch (Exception e) {
			// Any exception, including the BusinessRuleExceptions raised above, is logged, the
			// transaction is rolled back and the original exception is rethrown. A failing
			// rollback is only logged, so it cannot replace the first error.
			milog.error(e.toString());
			try {
				conn.rollback();
			}
			catch (Exception e2) {
				milog.error(e2.toString());
			}
			throw e;
		}
		finally {
			// The connection goes back to the pool on both success and failure, under the same
			// pool name and owner name used to take it.
			dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
			conn = null;
		}

		return (rs);
	}

	/**
	 * Finds the warehouse links to remove through the named query
	 * CENCMB_JAVA_SERV_CONTRACT_CHARACTERISTICS and deletes each one. The query runs on the
	 * caller's connection, so these deletions share the caller's transaction and are undone by its
	 * rollback. The request's user, profile, language and country are passed to the query system
	 * along with the arguments.
	 */
	private void borrarAlmacenes (Request request, Long n_cont_servicios, Connection conn) throws InvalidResult, InvalidRequest, BusinessRuleException, Exception {

		Vector vResultados = null;
		Vector vArgumentos = null;
		String sNombreMetodo = "CENCMB_JAVA_SERV_CONTRACT_CHARACTERISTICS";
		String sNombreUsuario = request.getUser().getName();
		String sLanguaje = request.getLanguage().getLanguageCode();
		String sPais = request.getCountry().getCountryCode();
		long nUserId = request.getUser().getId();
		long nProfileId = request.getProfile().getId();
		Log log = Log.getInstance();

		GcqsQuerySystem querySystem = null;

		CencmbContServAlmac cencmbContServAlmac = null;

		try {

			vArgumentos = new Vector(1);

			Vector vArgumentosQuery1 = new Vector(1);

			// The query's argument list holds the contract service id twice; the outer vector
			// holds one argument list per query.
			vArgumentosQuery1.addElement(n_cont_servicios.toString());
			vArgumentosQuery1.addElement(n_cont_servicios.toString());	
			vArgumentos.addElement(vArgumentosQuery1);

			querySystem = new GcqsQuerySystem(sNombreMetodo, 
					vArgumentos, 
					nUserId,
					sNombreUsuario,
					nProfileId,
					sLanguaje,
					sPais);

			querySystem.setConnection(conn);
			querySystem.execute();

			vResultados = querySystem.getResults();

			// Each result is a pair of query name and open ResultSet. The first column of each row
			// is read as a warehouse link id, and rows whose link no longer exists are skipped.
			for (int i = 0; i < vResultados.size(); i++){
				Vector aux = (Vector) vResultados.elementAt(i);
				String queryName = (String) aux.elementAt(0);
				ResultSet rs = (ResultSet) aux.elementAt(1);

				Vector vAlmacenes = new Vector();
				while (rs.next()) {                   
					cencmbContServAlmac = CencmbContServAlmac.read(conn, rs.getLong(1));
					if (cencmbContServAlmac != null) cencmbContServAlmac.delete(conn);
				}

			} 

		} catch (GcqsQuerySystemException e) {
			// Query-system errors are logged and not rethrown, so the caller carries on and can
			// still commit its other changes.
			log.error ("Error: " + e.getErrorCode() + " " + e.getDescription());
		} finally {
			// Statements are closed whether the query succeeded or failed.
			if (querySystem != null) {
				querySystem.closeStatements();
				querySystem = null;
			}
		}
	}

	/**
	 * Rewrites plancha, unit, period and clause on each port record named in the request's plancha
	 * list; a null value clears the column. Ids with no stored row are skipped without error.
	 * Unlike deliveries, the stored lock is not compared here: the request's lock value is copied
	 * onto the entity before the update.
	 */
	private void insertPlanchasData(Request request, Connection conn, long nUser, Date actualTime, ResourceBundle errorBundle) 
		throws InvalidRequest,
		SQLException, 
		GcgcCorruptedRegisterException, 
		BusinessRuleException {
		
		boolean errorOnUpdateOperation = false;
		CencmbContServPuertos objContServPuertos = null;
		IModifyCharacteristicsContractServRequest.PlanchaList.Plancha rqPlancha = null;
		
		/*
		 * For each Plancha entity of PlanchaList container, update its data.
		 * Of course, retrieve every element from its data base register before updating it 
		 */
		ModifyCharacteristicsContractServRequestDOMImpl rq = (ModifyCharacteristicsContractServRequestDOMImpl)request;
		IModifyCharacteristicsContractServRequest.PlanchaList rqPlanchaList = rq.getPlanchaList();
		
		for (int i = 0; i < rqPlanchaList.getPlanchaCount(); i++) {
			rqPlancha = rqPlanchaList.getPlancha(i);
			
			//fetch the entity from the DB
			objContServPuertos = CencmbContServPuertos.read(conn, rqPlancha.getNContServPuertos());
			if (objContServPuertos != null) {
				if (rqPlancha.getPlancha() == null) {
					objContServPuertos.setNullPlancha();
				} else {
					objContServPuertos.setPlancha(rqPlancha.getPlancha());
				}				

				if (rqPlancha.getUnidad() == null) {
					objContServPuertos.setNullCodUnidad();
				} else {
					objContServPuertos.setCodUnidad(rqPlancha.getUnidad());
				}				
				
				if (rqPlancha.getPeriodo() == null) {
					objContServPuertos.setNullPeriodo();
				} else {
					objContServPuertos.setPeriodo(rqPlancha.getPeriodo());
				}				
				
				if (rqPlancha.getClausula() == null) {
					objContServPuertos.setNullClausula();
				} else {
					objContServPuertos.setClausula(rqPlancha.getClausula());
				}
				
				objContServPuertos.setOptimistLock(rqPlancha.getOptimistLock());

				objContServPuertos.setNUsuario(nUser);
				objContServPuertos.setFecHorActExtended(actualTime);
				
				//trigger the register update on DB
				errorOnUpdateOperation = objContServPuertos.update(conn);
				// Despite its name, the flag is true when the update succeeded; false aborts the
				// request with ErrorInsertModifyRegister.
				if (! errorOnUpdateOperation) {
					throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorInsertModifyRegister"), 1);
				}
			}
		}
	}
	
	/**
	 * Deletes each detail in the characteristics request's delete list after rereading it and
	 * matching its optimistic lock; a missing row, lock mismatch or failed delete throws. It
	 * returns true for an empty list, and otherwise also true, because every false result throws
	 * first.
	 */
	private boolean deleteDetailDelivery(Connection conn, IModifyCharacteristicsContractServRequest.DetailListDelete mdlDetailListDelete, ResourceBundle errorBundle) throws InvalidRequest, SQLException, BusinessRuleException, GcgcCorruptedRegisterException {
		int intDetailDeleteListDataCount = mdlDetailListDelete.getDetailDeleteCount();
		boolean booDetailDelete = true;
		CencmbContservEntDet cencmbContservEntDet = null;

		for (int intPosicion = 0; intPosicion < intDetailDeleteListDataCount; intPosicion++) {
			IModifyCharacteristicsContractServRequest.DetailListDelete.DetailDelete imdDetailDelete = mdlDetailListDelete.getDetailDelete(intPosicion);
			cencmbContservEntDet = CencmbContservEntDet.read(conn, imdDetailDelete.getNContservEntDet());
			if (cencmbContservEntDet == null)
				throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorRegisterNotFoundInDatabase"), 1);
			else if (cencmbContservEntDet.getOptimistLock() != imdDetailDelete.getOptimistLock().longValue())
				throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorRegisterModifiedByOtherProcess"), 1);

			booDetailDelete = cencmbContservEntDet.delete(conn);
			if (!booDetailDelete)
				throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorDeletingRegister"), 1);
		}

		return (booDetailDelete);
	}

	/**
	 * Same read, lock check and delete as the private overload, but for the general-data request's
	 * delete list. It is static and works only through the connection passed in, so it joins that
	 * caller's transaction.
	 */
	static public boolean deleteDetailDelivery(Connection conn, IModifyGeneralDataContractServRequest.DetailListDelete mdlDetailListDelete, ResourceBundle errorBundle) throws InvalidRequest, SQLException, BusinessRuleException, GcgcCorruptedRegisterException {
		int intDetailDeleteListDataCount = mdlDetailListDelete.getDetailDeleteCount();
		boolean booDetailDelete = true;
		CencmbContservEntDet cencmbContservEntDet = null;

		for (int intPosicion = 0; intPosicion < intDetailDeleteListDataCount; intPosicion++) {
			IModifyGeneralDataContractServRequest.DetailListDelete.DetailDelete imdDetailDelete = mdlDetailListDelete.getDetailDelete(intPosicion);
			cencmbContservEntDet = CencmbContservEntDet.read(conn, imdDetailDelete.getNContservEntDet());
			if (cencmbContservEntDet == null)
				throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorRegisterNotFoundInDatabase"), 1);
			else if (cencmbContservEntDet.getOptimistLock() != imdDetailDelete.getOptimistLock().longValue())
				throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorRegisterModifiedByOtherProcess"), 1);

			booDetailDelete = cencmbContservEntDet.delete(conn);
			if (!booDetailDelete)
				throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorDeletingRegister"), 1);
		}

		return (booDetailDelete);
	}

	/**
	 * Updates each detail whose action is M (after a lock check) and inserts all others. A detail
	 * without a delivery id is attached to a delivery created earlier in the same request by
	 * looking it up in hasCodigos. The lookup uses 'concept-link' when both values are present,
	 * otherwise the sequence number; if nothing is found, the delivery column keeps its previous
	 * value.
	 */
	private boolean insertModifyDetailDelivery(Connection conn, IModifyCharacteristicsContractServRequest.DetailList mdlDetailList, ResourceBundle errorBundle, Hashtable hasCodigos, long nUsuario) throws InvalidRequest, SQLException, BusinessRuleException, GcgcCorruptedRegisterException {
		int intDetailListDataCount = mdlDetailList.getDetailCount();
		CencmbContservEntDet cencmbContservEntDet = null;
		long nEntrega = 0;
		boolean booDetailList = true;

		for (int intPosicion = 0; intPosicion < intDetailListDataCount; intPosicion++) {
			IModifyCharacteristicsContractServRequest.DetailList.Detail imdDetail = mdlDetailList.getDetail(intPosicion);

			if (imdDetail.getAction().equals("M")) {
				cencmbContservEntDet = CencmbContservEntDet.read(conn, imdDetail.getNContservEntDet());
				if (cencmbContservEntDet == null)
					throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorRegisterNotFoundInDatabase"), 1);
				else if (cencmbContservEntDet.getOptimistLock() != imdDetail.getIdOptimistLock().longValue())
					throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorRegisterModifiedByOtherProcess"), 1);
			}
			else {
				cencmbContservEntDet = new CencmbContservEntDet();
				cencmbContservEntDet.newId(conn);
			}

			if (imdDetail.getNContservEntregas() != null)
				cencmbContservEntDet.setNContservEntregas(imdDetail.getNContservEntregas());
			else {
				// Reset for each row, so a value found for an earlier detail never carries over.
				nEntrega = 0;
				// Example: concept 12 and link 57 look up '12-57'. A hit of 901 sets delivery 901,
				// while a miss leaves nEntrega at 0, which is not written.
				if ((imdDetail.getNContservConceptos() != null) && (imdDetail.getNContServAlmac() != null)) {
					String concepto = imdDetail.getNContservConceptos().toString();
					String almacen = imdDetail.getNContServAlmac().toString();

					if (hasCodigos.get(concepto + "-" + almacen) != null)
						nEntrega = ((Long)hasCodigos.get(concepto + "-" + almacen)).longValue();
				}
				else {
					// This branch runs when the concept or the link is missing, and it needs a
					// sequence number.
					String secuencial = imdDetail.getSecuencialEntrega().toString();
					if (hasCodigos.get(secuencial) != null)
						nEntrega = ((Long)hasCodigos.get(secuencial)).longValue();	
				}
				if (nEntrega > 0)
					cencmbContservEntDet.setNContservEntregas(nEntrega);
			}

			cencmbContservEntDet.setNUsuario(nUsuario);
			// Each detail gets the current time at its own write, not the timestamp shared by the
			// deliveries.
			cencmbContservEntDet.setFecHorActExtended((Date)new Date(new java.util.Date().getTime()));

			if (imdDetail.getCantidadMinima() != null)
				cencmbContservEntDet.setCantidadMinima(imdDetail.getCantidadMinima());
			else
				cencmbContservEntDet.setNullCantidadMinima();
			if (imdDetail.getCantidadMaxima() != null)
				cencmbContservEntDet.setCantidadMaxima(imdDetail.getCantidadMaxima());
			else
				cencmbContservEntDet.setNullCantidadMaxima();
			if (imdDetail.getTipoPeriodo() != null)
				cencmbContservEntDet.setCodTipoPeriodo(imdDetail.getTipoPeriodo());
			else
				cencmbContservEntDet.setCodTipoPeriodo(" ");
			// Null dates leave the stored dates unchanged, unlike the quantity fields, which are
			// cleared.
			if (imdDetail.getFechaDesde() != null)
				cencmbContservEntDet.setFecDesde(new Date(imdDetail.getFechaDesde().getTime()));
			if (imdDetail.getFechaHasta() != null)
				cencmbContservEntDet.setFecHasta(new Date(imdDetail.getFechaHasta().getTime()));
			if (imdDetail.getTolerancia() != null)
				cencmbContservEntDet.setTolerancia(imdDetail.getTolerancia());
			else
				cencmbContservEntDet.setNullTolerancia();
			if (imdDetail.getCantidadPrevista() != null)
				cencmbContservEntDet.setCantidadPrevista(imdDetail.getCantidadPrevista());
			else
				cencmbContservEntDet.setNullCantidadPrevista();

			if (imdDetail.getAction().equals("M"))
				booDetailList = cencmbContservEntDet.update(conn);
			else               
				booDetailList = cencmbContservEntDet.insert(conn);

			if (!booDetailList)
				throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorInsertModifyRegister"), 1);
		}

		return (booDetailList);
	}

	/**
	 * Upsert for the general-data request's details. Every detail must name its delivery directly,
	 * and a missing delivery id throws ErrorInsertModifyRegister, so hasCodigos is not read. This
	 * overload does not set the planned quantity.
	 */
	static public boolean insertModifyDetailDelivery(Connection conn, IModifyGeneralDataContractServRequest.DetailList mdlDetailList, ResourceBundle errorBundle, Hashtable hasCodigos, long nUsuario) throws InvalidRequest, SQLException, BusinessRuleException, GcgcCorruptedRegisterException {
		int intDetailListDataCount = mdlDetailList.getDetailCount();
		CencmbContservEntDet cencmbContservEntDet = null;
		boolean booDetailList = true;

		for (int intPosicion = 0; intPosicion < intDetailListDataCount; intPosicion++) {
			IModifyGeneralDataContractServRequest.DetailList.Detail imdDetail = mdlDetailList.getDetail(intPosicion);

			if (imdDetail.getAction().equals("M")) {
				cencmbContservEntDet = CencmbContservEntDet.read(conn, imdDetail.getNContservEntDet());
				if (cencmbContservEntDet == null)
					throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorRegisterNotFoundInDatabase"), 1);
				else if (cencmbContservEntDet.getOptimistLock() != imdDetail.getIdOptimistLock().longValue())
					throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorRegisterModifiedByOtherProcess"), 1);
			}
			else {
				cencmbContservEntDet = new CencmbContservEntDet();
				cencmbContservEntDet.newId(conn);
			}

			if (imdDetail.getNContservEntregas() == null)
				throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorInsertModifyRegister"), 1);
			cencmbContservEntDet.setNContservEntregas(imdDetail.getNContservEntregas());

			cencmbContservEntDet.setNUsuario(nUsuario);
			cencmbContservEntDet.setFecHorActExtended((Date)new Date(new java.util.Date().getTime()));

			if (imdDetail.getCantidadMinima() != null)
				cencmbContservEntDet.setCantidadMinima(imdDetail.getCantidadMinima());
			else
				cencmbContservEntDet.setNullCantidadMinima();

			if (imdDetail.getCantidadMaxima() != null)
				cencmbContservEntDet.setCantidadMaxima(imdDetail.getCantidadMaxima());
			else
				cencmbContservEntDet.setNullCantidadMaxima();

			if (imdDetail.getTipoPeriodo() != null)
				cencmbContservEntDet.setCodTipoPeriodo(imdDetail.getTipoPeriodo());
			else
				cencmbContservEntDet.setCodTipoPeriodo(" ");
			if (imdDetail.getFechaDesde() != null)
				cencmbContservEntDet.setFecDesde(new Date(imdDetail.getFechaDesde().getTime()));
			if (imdDetail.getFechaHasta() != null)
				cencmbContservEntDet.setFecHasta(new Date(imdDetail.getFechaHasta().getTime()));
			if (imdDetail.getTolerancia() != null)
				cencmbContservEntDet.setTolerancia(imdDetail.getTolerancia());
			else
				cencmbContservEntDet.setNullTolerancia();

			// Action M updates the row read and lock-checked above; any other action inserts the
			// new row.
			if (imdDetail.getAction().equals("M"))
				booDetailList = cencmbContservEntDet.update(conn);
			else               
				booDetailList = cencmbContservEntDet.insert(conn);

			if (!booDetailList)
				throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorInsertModifyRegister"), 1);
		}

		return (booDetailList);
	}
}
