/*
 * Creates or updates a shipment together with its quality parameter rows in one transaction. It
 * returns the shipment number and optimistic-lock value to the caller. executeBusiness opens a
 * pooled connection with auto-commit off and validates the request. It then sends the request to
 * newShipment when the general data carries shipment number 0, and to modifyShipment otherwise.
 * Both paths first require the reference code to be unique through isValidCodReference, copy the
 * request fields onto the entity with setShipmentGeneralData and setShipmentData, and write each
 * quality with setShipmentQuality. Inserts also record the shipment's state in a history table.
 * Commit happens only after all writes, and the finally block rolls back and frees the connection.
 */
package com.cydenex.ocen.combustibles.domain.shipment;

import com.cydenex.ocen.combustibles.persistence.shipment.CencmbShipment;
import com.cydenex.ocen.combustibles.persistence.shipment.CencmbShipmentQuality;
import com.cydenex.ocen.combustibles.servlets.shipment.IManagementShipmentRequest;
import com.cydenex.ocen.combustibles.servlets.shipment.ManagementShipmentResultDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Alta / Modificación de embarque
 */
public class CenCmbManagementShipment extends CenCmbStandardService {
	
	/**
	 * Devuelve el objeto de resultado por defecto
	 */
	protected Result getResult(ExecuteObject pEo) throws CenBusinessRuleException {
		// Returns the ManagementShipmentResultDOMImpl that executeBusiness stored, holding the
		// shipment number and lock value.
		return (Result) pEo.getBusinessObject();
	}

	/**
	 * Ejecuta el método de negocio
	 */
	protected void executeBusiness(ExecuteObject pEo) throws CenBusinessRuleException {
		ManagementShipmentResultDOMImpl rs = null;
		Request request = null;
		Pool dbPool = null;
		Connection conn = null;
		Log logger = Log.getInstance();
		logger.trace("START method CenCmbManagementShipment");
		request = pEo.getRequest();
		try {
			// Inicializo los objetos necesarios
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencom", this.getClass().getName());
			// Auto-commit is off, so the header, the qualities and the history row become visible
			// together or are all discarded.
			conn.setAutoCommit(false);
			// Obtengo el request de manera particularizada
			IManagementShipmentRequest rq = (IManagementShipmentRequest) request;
			rq.validateMandatoryFields();
			// Completo la cabecera de peticion
			Language language = request.getLanguage();
			Country country = request.getCountry();
			ResourceBundle bundle = null;
			// The error bundle comes from the request locale and supplies the texts for
			// "codReferenceUnique" and "histErr".
			bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",new Locale(language.getLanguageCode(),country.getCountryCode()));
			CenRqHeaderData rqHeader = new CenRqHeaderData();
			rqHeader.setConn(conn);
			rqHeader.setUser(rq.getUser());
			rqHeader.setLanguage(language);
			rqHeader.setCountry(country);
			rqHeader.setErrBundle(bundle);
			rqHeader.setProfile(request.getProfile());
			// Resuelvo la peticion
			CencmbShipment cmbShipment = null;
			// A shipment number of 0 means insert; any other value, for example 15, is treated as
			// an update of shipment 15. A request without general data also takes the update path.
			if (rq != null && rq.getGeneralData() != null && rq.getGeneralData().getNShipment().longValue() == 0) {
				// Insertar
				cmbShipment = newShipment(dbPool, rqHeader, rq);
			} else {
				// Modificar
				cmbShipment = modifyShipment(dbPool, rqHeader, rq);
			}
			// Dejo la informacion en el objeto de salida
			rs = new ManagementShipmentResultDOMImpl();
			// modifyShipment returns null when the shipment to update is not found, and the caller
			// then receives 0 for both the number and the lock without any error.
			if (cmbShipment == null) {
				rs.setNShipment(new Long(0));
				rs.setOptimistLock(new Long(0));
			} else {
				rs.setNShipment(cmbShipment.getNShipment());
				rs.setOptimistLock(cmbShipment.getOptimistLock());
			}
			pEo.setBusinessObject(rs);
			conn.commit();
			logger.trace("method CenCmbManagementShipment COMMIT");
		} catch (java.sql.SQLException e) {
			e.printStackTrace();
			throw new CenBusinessRuleException(1,e.getMessage(),e.getMessage());
		} catch (InvalidRequest e) {
			e.printStackTrace();
			throw new CenBusinessRuleException(1,e.getMessage(),e.getMessage());
		} catch (InvalidResult e) {
			e.printStackTrace();
			throw new CenBusinessRuleException(1,e.getMessage(),e.getMessage());
		} catch (GcgcCorruptedRegisterException e) {
			e.printStackTrace();
			throw new CenBusinessRuleException(1,e.getMessage(),e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			logger.trace(e.getMessage());
			// Any other exception, including the BusinessRuleException raised for a duplicate
			// reference or a failed history write, is reported with code 100.
			throw new CenBusinessRuleException(100,"1",e.getMessage());
		} finally {
			try {
				if (conn != null) {
					// Rollback runs on every exit; after a successful commit nothing is pending,
					// and after a failure the partial inserts or updates are discarded.
					conn.rollback();
					dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
					conn = null;
				}
			} catch (java.sql.SQLException sqle) {
				logger.trace(sqle.getMessage());
				throw new CenBusinessRuleException(1,sqle.getMessage(),sqle.getMessage());
			}
		}
		logger.trace("END method CenCmbManagementShitment");
	}

	/**
	 * Inserta un nuevo shipment en la BD.
	 * 
	 * @param dbPool
	 * @param rqHeader
	 * @param shipment
	 * @return
	 * @throws SQLException
	 * @throws InvalidRequest
	 * @throws GcgcCorruptedRegisterException
	 * @throws ParseException 
	 * @throws BusinessRuleException 
	 */
	private static CencmbShipment newShipment(Pool dbPool,CenRqHeaderData rqHeader, IManagementShipmentRequest shipment) throws SQLException, InvalidRequest, GcgcCorruptedRegisterException, ParseException, BusinessRuleException {
		Log logger = Log.getInstance();
		logger.trace("START method newShipment");
		Boolean lbResult = null;
		CencmbShipment cmbShipment = null;
		// Obtengo el valor global que indica la entidad bajo la que se genera el histórico
		String entityShipment;
		// The history entity code comes from a global constant; when that constant is absent,
		// "SHP" is used.
		entityShipment = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_historics_entity_shipment",rqHeader.getErrBundle());
		if (entityShipment == null){
			entityShipment = "SHP";
		}
		
		// The request's shipment number here is 0, so any existing shipment with the same
		// reference code rejects the insert.
		if (isValidCodReference(rqHeader, shipment.getGeneralData().getNShipment(), shipment.getGeneralData().getCodReference())){
			cmbShipment = new CencmbShipment();
			if (cmbShipment != null) {
				Date fechaActual = new java.sql.Date(System.currentTimeMillis());
				// newId assigns the shipment number before the insert, and that same number then
				// links each quality row and the history row.
				cmbShipment.newId(rqHeader.getConn());
				cmbShipment.setNUsuario(rqHeader.getUser().getId());
				// The same fechaActual value is used as the update timestamp and as the history
				// date, so both match.
				cmbShipment.setFecHorActExtended(fechaActual);
				IManagementShipmentRequest.GeneralData shipmentGeneralData = shipment.getGeneralData();
				cmbShipment = setShipmentGeneralData(cmbShipment, shipmentGeneralData);
				IManagementShipmentRequest.ShipmentData shipmentData = shipment.getShipmentData();
				cmbShipment = setShipmentData(cmbShipment, shipmentData);
				IManagementShipmentRequest.ShipmentDetail shipmentDetail = shipment.getShipmentDetail();
				// The header is inserted before any quality row is written.
				cmbShipment.insert(rqHeader.getConn());
				IManagementShipmentRequest.ShipmentDetail.ListShipmentQuality listShipmentQuality = shipmentDetail.getListShipmentQuality();
				// Each entry in the request's quality list is written against the new shipment
				// number; entries with quality number 0 are inserted.
				long numShipmentQuality = listShipmentQuality.getShipmentQualityCount();
				for (int i = 0; i < numShipmentQuality; i++) {
					IManagementShipmentRequest.ShipmentDetail.ListShipmentQuality.ShipmentQuality shipmentQuality = listShipmentQuality.getShipmentQuality(i);
					setShipmentQuality(rqHeader, cmbShipment.getNShipment(), shipmentQuality);
				}
				
				/* Grabo el estado en el histórico */
				lbResult = CenCmbSaveHistoric.saveHistoric(rqHeader.getConn(), entityShipment, cmbShipment.getCodState(), fechaActual, "", cmbShipment.getNShipment(), rqHeader.getUser().getId());
				// A false result from the history save becomes a "histErr" business error, so the
				// whole insert is rolled back.
				if (!lbResult.booleanValue())
					throw new BusinessRuleException(CenCmbError.getString(rqHeader.getErrBundle(),"histErr"), 1L);
			}
		}else{
			//Lanzo una excepcion indicando que debe introducir un código de referencia único
			throw new BusinessRuleException(CenCmbError.getString(rqHeader.getErrBundle(),"codReferenceUnique"),1L);
		}
		logger.trace("END method newShipment");
		return cmbShipment;
	}

	/**
	 * Modifica un shipment existente en la BD.
	 * 
	 * @param dbPool
	 * @param rqHeader
	 * @param shipment
	 * @return
	 * @throws SQLException
	 * @throws InvalidRequest
	 * @throws GcgcCorruptedRegisterException
	 * @throws ParseException 
	 * @throws BusinessRuleException 
	 */
	private static CencmbShipment modifyShipment(Pool dbPool,CenRqHeaderData rqHeader, IManagementShipmentRequest shipment) throws SQLException, InvalidRequest, GcgcCorruptedRegisterException, ParseException, BusinessRuleException {
		Log logger = Log.getInstance();
		logger.trace("START method modifyShipment");
		CencmbShipment cmbShipment = null;
		// For an update, a reference code is rejected only when it already belongs to a different
		// shipment.
		if (isValidCodReference(rqHeader, shipment.getGeneralData().getNShipment(), shipment.getGeneralData().getCodReference())){
			// Reads the stored row; when none exists, nothing is written and null is returned.
			cmbShipment = CencmbShipment.read(rqHeader.getConn(), shipment.getGeneralData().getNShipment());
			if (cmbShipment != null) {
				cmbShipment.setNUsuario(rqHeader.getUser().getId());
				cmbShipment.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
				// Copies the lock value the client last read onto the entity, so the update below
				// carries the client's version rather than the one just read.
				cmbShipment.setOptimistLock(shipment.getGeneralData().getOptimistLock());
				IManagementShipmentRequest.GeneralData shipmentGeneralData = shipment.getGeneralData();
				cmbShipment = setShipmentGeneralData(cmbShipment, shipmentGeneralData);
				IManagementShipmentRequest.ShipmentData shipmentData = shipment.getShipmentData();
				cmbShipment = setShipmentData(cmbShipment, shipmentData);
				IManagementShipmentRequest.ShipmentDetail shipmentDetail = shipment.getShipmentDetail();
				IManagementShipmentRequest.ShipmentDetail.ListShipmentQuality listShipmentQuality = shipmentDetail.getListShipmentQuality();
				long numShipmentQuality = listShipmentQuality.getShipmentQualityCount();
				// Quality rows are inserted or updated before the header update; if the header
				// update fails, the rollback also discards these quality writes.
				for (int i = 0; i < numShipmentQuality; i++) {
					IManagementShipmentRequest.ShipmentDetail.ListShipmentQuality.ShipmentQuality shipmentQuality = listShipmentQuality.getShipmentQuality(i);
					setShipmentQuality(rqHeader, cmbShipment.getNShipment(), shipmentQuality);
				}
				// Updates the header, and the entity's number and lock values are then returned to
				// executeBusiness for the result.
				cmbShipment.update(rqHeader.getConn());
			}
		}else{
			//Lanzo una excepcion indicando que debe introducir un código de referencia único
			throw new BusinessRuleException(CenCmbError.getString(rqHeader.getErrBundle(),"codReferenceUnique"),1L);
		}
		logger.trace("END method modifyShipment");
		return cmbShipment;
	}

	/**
	 * Introduce los datos generales de un shipment
	 * 
	 * @param cmbShipment
	 * @param shipmentGeneralData
	 * @return
	 * @throws InvalidRequest
	 */
	private static CencmbShipment setShipmentGeneralData(CencmbShipment cmbShipment,IManagementShipmentRequest.GeneralData shipmentGeneralData) throws InvalidRequest {
		Log logger = Log.getInstance();
		logger.trace("START method setShipmentGeneralData");
		if (cmbShipment != null) {
			// Each field follows the same rule: a value present in the request is set, and an
			// absent one is explicitly set to null, so on update an omitted field clears the
			// stored value instead of keeping it.
			if (shipmentGeneralData.getNContratos() != null) {
				cmbShipment.setNContratos(shipmentGeneralData.getNContratos());
			} else {
				cmbShipment.setNullNContratos();
			}
			if (shipmentGeneralData.getNContratosComb() != null) {
				cmbShipment.setNContratosComb(shipmentGeneralData.getNContratosComb());
			} else {
				cmbShipment.setNullNContratosComb();
			}
			if (shipmentGeneralData.getCodElemAlmac() != null) {
				cmbShipment.setCodElemAlmac(shipmentGeneralData.getCodElemAlmac());
			} else {
				cmbShipment.setNullCodElemAlmac();
			}
			if (shipmentGeneralData.getCodAlmac() != null) {
				cmbShipment.setCodAlmac(shipmentGeneralData.getCodAlmac());
			} else {
				cmbShipment.setNullCodAlmac();
			}
			if (shipmentGeneralData.getStartDate() != null) {
				// Request dates are converted to java.sql.Date through their millisecond value.
				cmbShipment.setStartDateExtended(new java.sql.Date(shipmentGeneralData.getStartDate().getTime()));
			} else {
				cmbShipment.setNullStartDate();
			}
			if (shipmentGeneralData.getEndDate() != null) {
				cmbShipment.setEndDateExtended(new java.sql.Date(shipmentGeneralData.getEndDate().getTime()));
			} else {
				cmbShipment.setNullEndDate();
			}
			if (shipmentGeneralData.getCodReference() != null) {
				cmbShipment.setCodReference(shipmentGeneralData.getCodReference());
			} else {
				cmbShipment.setNullCodReference();
			}
			if (shipmentGeneralData.getCodState() != null) {
				cmbShipment.setCodState(shipmentGeneralData.getCodState());
			} else {
				cmbShipment.setNullCodState();
			}
			if (shipmentGeneralData.getPrice() != null) {
				cmbShipment.setPrice(shipmentGeneralData.getPrice());
			} else {
				cmbShipment.setNullPrice();
			}
			if (shipmentGeneralData.getUnitPrice() != null) {
				cmbShipment.setUnitPrice(shipmentGeneralData.getUnitPrice());
			} else {
				cmbShipment.setNullUnitPrice();
			}
		}
		logger.trace("END method setShipmentGeneralData");
		return cmbShipment;
	}

	/**
	 * Establece los datos de un shipment
	 * 
	 * @param cmbShipment
	 * @param shipmentData
	 * @return
	 * @throws InvalidRequest
	 */
	private static CencmbShipment setShipmentData(CencmbShipment cmbShipment,IManagementShipmentRequest.ShipmentData shipmentData) throws InvalidRequest {
		Log logger = Log.getInstance();
		logger.trace("START method setShipmentData");
		if (cmbShipment != null) {
			// The shipment fields use the same present-or-null rule as the general data.
			if (shipmentData.getVesselName() != null) {
				cmbShipment.setVesselName(shipmentData.getVesselName());
			} else {
				cmbShipment.setNullVesselName();
			}
			if (shipmentData.getPortOrigin() != null) {
				cmbShipment.setPortOrigin(shipmentData.getPortOrigin());
			} else {
				cmbShipment.setNullPortOrigin();
			}
			if (shipmentData.getPortDestination() != null) {
				cmbShipment.setPortDestination(shipmentData.getPortDestination());
			} else {
				cmbShipment.setNullPortDestination();
			}
			if (shipmentData.getArrivalDate() != null) {
				// Arrival and release dates go through the same millisecond conversion to
				// java.sql.Date.
				cmbShipment.setArrivalDateExtended(new java.sql.Date(shipmentData.getArrivalDate().getTime()));
			} else {
				cmbShipment.setNullArrivalDate();
			}
			if (shipmentData.getReleaseDate() != null) {
				cmbShipment.setReleaseDateExtended(new java.sql.Date(shipmentData.getReleaseDate().getTime()));
			} else {
				cmbShipment.setNullReleaseDate();
			}
			if (shipmentData.getEstimatedQuantity() != null) {
				cmbShipment.setEstimatedQuantity(shipmentData.getEstimatedQuantity());
			} else {
				cmbShipment.setNullEstimatedQuantity();
			}
			if (shipmentData.getUnitEstimatedQuantity() != null) {
				cmbShipment.setUnitEstimatedQuantity(shipmentData.getUnitEstimatedQuantity());
			} else {
				cmbShipment.setNullUnitEstimatedQuantity();
			}
			if (shipmentData.getTheoreticalQuantity() != null) {
				// The request's theoretical quantity and its unit are written through the entity's
				// own setter names.
				cmbShipment.setTheoreticalQuantiy(shipmentData.getTheoreticalQuantity());
			} else {
				cmbShipment.setNullTheoreticalQuantiy();
			}
			if (shipmentData.getUnitTheoreticalQuantity() != null) {
				cmbShipment.setUnitTheoreticalQuantity(shipmentData.getUnitTheoreticalQuantity());
			} else {
				cmbShipment.setNullUnitTheoreticalQuantity();
			}
		}
		logger.trace("END method setShipmentData");
		return cmbShipment;
	}

	/**
	 * Establece la calidad del shipment
	 * 
	 * @param rqHeader
	 * @param nShipment
	 * @param shipmentQuality
	 * @throws InvalidRequest
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	private static void setShipmentQuality(CenRqHeaderData rqHeader, long nShipment,IManagementShipmentRequest.ShipmentDetail.ListShipmentQuality.ShipmentQuality shipmentQuality) throws InvalidRequest, SQLException, GcgcCorruptedRegisterException {
		Log logger = Log.getInstance();
		logger.trace("START method setShipmentQuality");
		boolean newQuality = false;
		CencmbShipmentQuality cmbShipmentQuality = null;
		if (shipmentQuality != null) {
			// Quality number 0 marks a new row; any other value is read from the database and
			// updated.
			if (shipmentQuality.getNShipmentQuality().longValue() == 0) {
				newQuality = true;
				cmbShipmentQuality = new CencmbShipmentQuality();
			} else {
				cmbShipmentQuality = CencmbShipmentQuality.read(rqHeader.getConn(), shipmentQuality.getNShipmentQuality());
			}
			cmbShipmentQuality.setNUsuario(rqHeader.getUser().getId());
			if (newQuality) {
				// Only new rows get a generated id; existing rows keep their id and take the
				// client's lock value.
				cmbShipmentQuality.newId(rqHeader.getConn());
			} else {
				cmbShipmentQuality.setOptimistLock(shipmentQuality.getOptimistLock());
			}
			// The shipment number is always overwritten with the one passed in, so a quality row
			// is always tied to the shipment being saved.
			cmbShipmentQuality.setNShipment(nShipment);
			if (shipmentQuality.getCodParameter() != null) {
				cmbShipmentQuality.setCodParameter(shipmentQuality.getCodParameter());
			} else {
				cmbShipmentQuality.setNullCodParameter();
			}
			if (shipmentQuality.getCodUnit() != null) {
				cmbShipmentQuality.setCodUnit(shipmentQuality.getCodUnit());
			} else {
				cmbShipmentQuality.setNullCodUnit();
			}
			if (shipmentQuality.getValueParam() != null) {
				cmbShipmentQuality.setValueParam(shipmentQuality.getValueParam());
			} else {
				cmbShipmentQuality.setNullValueParam();
			}
			// The insert or update matches the choice made from the quality number.
			if (newQuality) {
				cmbShipmentQuality.insert(rqHeader.getConn());
			} else {
				cmbShipmentQuality.update(rqHeader.getConn());
			}
		}
		logger.trace("END method setShipmentQuality");
	}
	
	/**
	 * Comprueba si el identificador de referencia introducido es único
	 * 
	 * @param rqHeader
	 * @param nShipment
	 * @param codReference
	 * @return
	 * @throws SQLException
	 */
	private static boolean isValidCodReference(CenRqHeaderData rqHeader,long nShipment,String codReference) throws SQLException {
		Log logger = Log.getInstance();
		logger.trace("START method isValidCodReference " + codReference);
		
		boolean bCheck = true;
		String strWhere = "";
		// Escapo las comillas simples para no romper la condicion SQL
		String safeCodReference = codReference == null ? null : codReference.replace("'", "''");
		// The condition string is passed to CencmbShipment.search as the filter clause.
		strWhere = "COD_REFERENCE = '" + safeCodReference + "'";
		List<CencmbShipment> listShipments = CencmbShipment.search(rqHeader.getConn(), strWhere, "");
		if (!listShipments.isEmpty()){
			// Shipment number 0 means an insert, so any match makes the reference invalid.
			if (nShipment == 0){
				//Insercion y existe una referencia no válida
				bCheck = false;
			}else{
				//Actualizacion y existe una referencia no válida si el shipment es distinto al del registro que encuentra
				CencmbShipment cmbShipment = listShipments.get(0);
				if (nShipment != cmbShipment.getNShipment()){
					bCheck = false;
				}
			}
		}
		
		logger.trace("END method isValidCodReference");
		// Returns true when no shipment has the reference, or when the only relevant match is the
		// shipment being updated.
		return bCheck;
	}

}
