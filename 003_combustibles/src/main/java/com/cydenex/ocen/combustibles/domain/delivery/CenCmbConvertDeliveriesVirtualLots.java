/*
 * Turns the delivery lots listed in a request into virtual lots ("VIR"), together with every
 * delivery in each lot, inside one database transaction. execute validates the request and copies
 * user and locale data into fields, opens a connection with auto-commit off, runs
 * convertLotesVirtualDelivery, and then commits, or rolls back and rethrows. For each delivery,
 * updateExistences adjusts existences while the delivery still has its old status. It also adds to
 * three instance collections, which recalculateExistences reads once after all lots are processed.
 * Those collections are created with the instance and are not cleared anywhere in this class.
 */
package com.cydenex.ocen.combustibles.domain.delivery;

import com.cydenex.ocen.combustibles.domain.existences.CenCmbUpdateExistences;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregasLotes;
import com.cydenex.ocen.combustibles.servlets.delivery.ConvertLotesVirtualDeliveryRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.delivery.IConvertLotesVirtualDeliveryRequest;
import com.cydenex.ocen.combustibles.servlets.existences.ICenCmbUpdateExistencesExtendedRequest;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenCmbConvertDeliveriesVirtualLots implements Service {
	/**
	 * Built up over a run by updateHashStoreElement from each delivery's storage-element code and
	 * recalculation date, then passed to recalculateExistences.
	 */
	Hashtable _hashTable = new Hashtable();
	/**
	 * Built up through updateHashFrameVector from each delivery's frame, supply unit and delivery
	 * date, then passed to recalculateExistences.
	 */
	Hashtable _hashTableVector = new Hashtable();
	/**
	 * Holds three values: warehouse code, existence unit code and terminal code. They are taken
	 * only from the first delivery processed, because updateExistences fills it only while it is
	 * empty.
	 */
	Vector _vDatasRecalculate = new Vector();
	
	public String toString() {
		return ObjectAnalyzer.toString (this, false, true);
	}

	/**
	 * Validation and loadAttributes run before a connection is taken, because the transaction
	 * needs _userId, _language, _country and _errorBundle to be set already.
	 */
	public Result execute(Request _rq) throws InvalidRequest, InvalidResult,
			MissingMandatoryFieldException, InvalidValueFormatException,
			BusinessRuleException, Exception {
		
		Result rs = new ResultDOMImpl();
		_log.trace("BEGIN CenCmbConvertDeliveriesVirtualLots");

		// 1 Get the connection pool
		Pool dbPool = null;
		Connection conn = null;

		// 2 Cast the request
		ConvertLotesVirtualDeliveryRequestDOMImpl rq = (ConvertLotesVirtualDeliveryRequestDOMImpl) _rq;

		// 2.1 Check mandatory fields of the XML for requested
		rq.validateMandatoryFields();

		// 3 Load the data from the XML
		loadAttributes(rq);
			
		// 4 Start the transaction
		try {
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencom", this.getClass().getName());
			// With auto-commit off, every lot and delivery update, history row and existence
			// change commits together at the end, or is undone together.
			conn.setAutoCommit(false);

			// 6 Change the status of the deliveries and lots to virtuals
			convertLotesVirtualDelivery(conn, dbPool, rq.getDeliveriesList(), rq.getObservaciones());

			_log.trace("commit");
			conn.commit();
			
		} catch (Exception e) {
			// Any failure, including a BusinessRuleException for a single record, rolls back the
			// whole request, including lots that were already processed. Errors raised by rollback
			// itself are swallowed so that the original exception is the one rethrown.
			_log.error(e.toString());
			
			try {
				_log.trace("rollback");
				conn.rollback();
			} catch (Exception ex) {
			}

			throw e;
		} finally {
			// The connection goes back to the pool on success and on failure.
			dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
			conn = null;
		}
		
		_log.trace("END CenCmbConvertDeliveriesVirtualLots");
		return rs;
	}

	private void convertLotesVirtualDelivery(Connection _conn,
			Pool _dbPool,
			IConvertLotesVirtualDeliveryRequest.DeliveriesList _ConvertLotesVirtualList,
			String _observaciones)
			throws InvalidResult, InvalidRequest, BusinessRuleException,
			SQLException, Exception {

		String str_Observaciones = "";

		CencmbEntregas cencmbEntregas = null;
		CencmbEntregasLotes cencmbEntregasLotes = null;

		Vector myCencmbEntregases = new Vector();

		// One date is fixed for the whole run and used as the upper bound of the not-real
		// existence updates. Row timestamps instead get a fresh Date at each update.
		Date Dat_Today = new Date((new java.util.Date()).getTime());
		
		str_Observaciones = _observaciones;
		
		int int_deliveriesListCount = _ConvertLotesVirtualList.getDeliveriesCount();
		
		for (int i = 0; i < int_deliveriesListCount; i++) {
			IConvertLotesVirtualDeliveryRequest.DeliveriesList.Deliveries delivery = _ConvertLotesVirtualList.getDeliveries(i);

			long lon_lote = delivery.getNEntregasLote();
			long lon_optimistLock = delivery.getOptimistLock();

			// The lot number is a long, so the concatenated filter contains only digits, for
			// example "N_ENTREGAS_LOTE =42".
			String str_filter = "N_ENTREGAS_LOTE ="+ lon_lote;

			// The lot's deliveries are fetched before the lot record is changed. If there are
			// none, the inner loop is skipped and only the lot becomes virtual.
			myCencmbEntregases = CencmbEntregas.search(_conn, str_filter, "");
			long lon_NumEntregas = myCencmbEntregases.size();
			
			// Change the state to Virtual to deliveries lots
			CencmbEntregasLotes lotes = cencmbEntregasLotes;
			cencmbEntregasLotes =
				CencmbEntregasLotes.read(_conn, lon_lote, 1L);
			cencmbEntregasLotes.setCodEstado("VIR");
			// The lock value from the request replaces the one just read, so the update is made
			// against the version the client saw.
			cencmbEntregasLotes.setOptimistLock(lon_optimistLock);
			cencmbEntregasLotes.setFecHorActExtended(new Date((new java.util.Date()).getTime()));
			cencmbEntregasLotes.setNUsuario(this._userId); 
			// If update reports false, a BusinessRuleException is thrown, and execute turns it
			// into a rollback.
			boolean resultInsert = cencmbEntregasLotes.update(_conn);
			if (!resultInsert)
			{
				throw new BusinessRuleException(
	                    CenCmbError.getString(
	                    		_errorBundle, 
	                    		"ErrorInsertModifyRegister"), 
	                    		                    1L);
			}

			// Save the status in the historic from the deliveries lots
			CenCmbSaveHistoric.saveHistoricWithVersion(_conn,"LOT", "VIR", 
	   		 		CenCmbDate.getDate(cencmbEntregasLotes.getFecHorLoteTs()),
					str_Observaciones,
					" ",cencmbEntregasLotes.getNEntregasLote(),
					this._userId,
					cencmbEntregasLotes.getCodVersion() );
			
			for (int j = 0; j < lon_NumEntregas; j++) {

				cencmbEntregas = (CencmbEntregas) myCencmbEntregases.elementAt(j);

				// 8 Update the existences
				updateExistences(_conn, cencmbEntregas, Dat_Today, this._language, this._country, this._log);
			
				// 9 Change the state to Virtual to deliveries
				cencmbEntregas.setCodEstado("VIR");
				cencmbEntregas.setFecHorActExtended(new Date((new java.util.Date()).getTime()));
				cencmbEntregas.setNUsuario(this._userId);
				resultInsert = cencmbEntregas.update(_conn);
				if (!resultInsert)
				{
					throw new BusinessRuleException(
		                    CenCmbError.getString(
		                    		_errorBundle, 
		                    		"ErrorInsertModifyRegister"), 
		                    		                    1L);
				}

				// 10 Save the status in the historic from the deliveries
				CenCmbSaveHistoric.saveHistoricWithVersion(  _dbPool,
						_conn,
						"ENT",
						"VIR",
						cencmbEntregas.getFecHorEntregaTs(),
						str_Observaciones,
						cencmbEntregas.getNEntregas(),
						cencmbEntregas.getNUsuario(),
						cencmbEntregas.getCodVersion() );
				
			}
		}

		// Recalculate the existences from the collected data
		CenCmbCommonQuantityDeliveryProcess.recalculateExistences(_hashTable, _hashTableVector, _conn, _vDatasRecalculate, this._userId, this._log, this._errorBundle);
	}

	/**
	 * Updates the not real existences of the delivery and, for normal
	 * deliveries, the normal existences.
	 * 
	 * @param _conn
	 * @param _obj_Entregas
	 * @param _Dat_Today
	 * @param _language
	 * @param _country
	 * @param _log
	 * @throws InvalidResult
	 * @throws Exception
	 */
	protected void updateExistences(  Connection _conn,
									  CencmbEntregas _obj_Entregas,
									  Date _Dat_Today,
									  String _language,
									  String _country,
									  Log _log)
									  throws InvalidResult, Exception
	{
		
		// A new updater is made for each delivery, using the request's language and country.
		CenCmbUpdateExistences obj_UpdateExist = new CenCmbUpdateExistences(  _language, _country );
        

		// Both collections are replaced by the values returned from the helpers, so the fields
		// always hold the latest accumulated data.
		_hashTable =
			CenCmbCommonQuantityDeliveryProcess.updateHashStoreElement(_obj_Entregas.getCodElemAlmac(), 
					CenCmbDate.getDate(_obj_Entregas.getFechaRecalculo()), 
					_hashTable);

		_hashTableVector = CenCmbCommonQuantityDeliveryProcess.updateHashFrameVector(_obj_Entregas.getNMarcosEntrega(), 
			    _obj_Entregas.getNUnidadSumin(), 
			    CenCmbDate.getDate(_obj_Entregas.getFecHorEntregaTs()), 
			    _hashTableVector);

		// The not-real update covers the range from the delivery date to today. DValorSumaVirt is
		// set to the delivery quantity and DValorSumaRech to 0.
		ICenCmbUpdateExistencesExtendedRequest.UpdateNotRealExistences obj_NotReal = new ICenCmbUpdateExistencesExtendedRequest.UpdateNotRealExistences();
			
		obj_NotReal.setNUdSuministro( new Long(_obj_Entregas.getNUnidadSumin()) );
		obj_NotReal.setNCodMarco( new Long(_obj_Entregas.getNMarcosEntrega()) );
		obj_NotReal.setFFechaDesde( CenCmbDate.getDate(_obj_Entregas.getFecHorEntregaTs()) );
		obj_NotReal.setFFechaHasta( _Dat_Today );
		obj_NotReal.setDValorSumaRech( new Double(0.0) );
			
		obj_NotReal.setNCodUnidad( new Long(_obj_Entregas.getCodUnidadExist()) );
		obj_NotReal.setSCodTermEn( new String(_obj_Entregas.getCodTermEnCon()));
	    
		obj_NotReal.setDValorSumaVirt( new Double(_obj_Entregas.getCantidadExist()));
		
		// Recalculation is switched off here because convertLotesVirtualDelivery does a single
		// recalculation at the end from the collected data.
		obj_UpdateExist.setRecalculate(false);
		
		// Example with quantity 500: a delivery not in "NOR" gets DValorSumaVirt 500 and
		// DValorRestaRech 500. A "NOR" delivery gets DValorSumaVirt 500 here, with DValorRestaRech
		// left unset, and then the normal branch below.
		if (!_obj_Entregas.getCodEstado().equals("NOR"))
		{
			obj_NotReal.setDValorRestaRech( new Double(_obj_Entregas.getCantidadExist()) );
		}
		
		obj_UpdateExist.updateNotRealExistences(obj_NotReal, _conn, _log, _obj_Entregas.getNUsuario());
			   
		if (_obj_Entregas.getCodEstado().equals("NOR"))
		{  	
			// For normal deliveries, DValorResta is set to the quantity and DValorSuma to 0, with
			// both range dates equal to the delivery date, so only that one day is touched.
			ICenCmbUpdateExistencesExtendedRequest.UpdateNormalExistences obj_Normal = new ICenCmbUpdateExistencesExtendedRequest.UpdateNormalExistences();
			
			obj_Normal.setNCodAlmacen( new Long(_obj_Entregas.getCodAlmacen()) );
			obj_Normal.setNCodElemAlmacen( new Long(_obj_Entregas.getCodElemAlmac()) );
			obj_Normal.setFFechaDesde( CenCmbDate.getDate(_obj_Entregas.getFecHorEntregaTs()) );
			obj_Normal.setFFechaHasta( CenCmbDate.getDate(_obj_Entregas.getFecHorEntregaTs()) );
			obj_Normal.setDValorSuma( new Double(0.0) );
			obj_Normal.setDValorResta( new Double(_obj_Entregas.getCantidadExist()) );
			obj_Normal.setNCodUnidad( new Long(_obj_Entregas.getCodUnidadExist()) );
			obj_Normal.setSCodTermEn( new String(_obj_Entregas.getCodTermEnCon()));	
			
			obj_UpdateExist.setRecalculate(false);
						
			obj_UpdateExist.updateNormalExistences(obj_Normal, _conn, _log, _obj_Entregas.getNUsuario());
			
		}/* if (_obj_Entregas.getCodEstado().equals("NOR")) */
		
		// Only the first delivery's warehouse, unit and terminal are stored, in that order.
		if (_vDatasRecalculate.isEmpty())
		{   
			_vDatasRecalculate.add(new Long(_obj_Entregas.getCodAlmacen()));
			_vDatasRecalculate.add(new Long(_obj_Entregas.getCodUnidadExist()));
			_vDatasRecalculate.add(_obj_Entregas.getCodTermEnCon());
		}

	}

	/**
	 * Fills the fields read later by the conversion and error handling. The error bundle follows
	 * the request's language and country.
	 */
	private void loadAttributes(IConvertLotesVirtualDeliveryRequest _rq)
			throws InvalidRequest {
		this._userId = _rq.getUser().getId();
		this._userName = _rq.getUser().getName();
		this._country  = _rq.getCountry().getCountryCode();
		this._language   = _rq.getLanguage().getLanguageCode();
		this._profileId  = _rq.getProfile().getId();
		
		this._errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",  new Locale(this._language,this._country));
	}

	/**
	 * Shared with updateExistences, which also receives it as a parameter.
	 */
	private Log _log = Log.getInstance();

	private long _userId = 0;
	private String _userName = null;
	private String _country = null;
	private String _language = null;
	private long _profileId = 0;

	private ResourceBundle _errorBundle = null;
	
}
