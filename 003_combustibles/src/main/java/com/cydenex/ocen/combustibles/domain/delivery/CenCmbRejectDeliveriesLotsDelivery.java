/*
 * Rejects fuel deliveries in one database transaction, either as individual deliveries or as whole
 * lots. execute builds the error bundle and calls RejectDeliveriesLotsDelivery. That method
 * validates the request, loads the listed deliveries and has setRejectDeliveries mark each one REC
 * and subtract its quantity from existences. For type LOT it marks the listed lots REC; otherwise
 * setLotsState either penalizes each affected lot or rejects it together with its remaining
 * deliveries through selDeliveriesToReject, which calls setRejectDeliveries again. Lot quantities,
 * lot quality and existences are then recomputed on the same connection before a single commit,
 * and any exception rolls everything back.
 */
package com.cydenex.ocen.combustibles.domain.delivery;

import com.cydenex.ocen.combustibles.domain.existences.CenCmbUpdateExistences;
import com.cydenex.ocen.combustibles.domain.us.CenCmbSupplyUnitUtil;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratosComb;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregasLotes;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbExistencias;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbMermTranRechVirt;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.delivery.CenCmbRejectDeliveriesLotsDeliveryRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.delivery.ICenCmbRejectDeliveriesLotsDeliveryRequest;
import com.cydenex.ocen.combustibles.servlets.existences.ICenCmbUpdateExistencesExtendedRequest;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Class that contains the function to reject a deliveries or a lot of deliveries
 *
 */
public class CenCmbRejectDeliveriesLotsDelivery implements Service {

	/**
	 * Shared logger, assigned only in execute; the private methods write to it, so they rely on
	 * execute having run first on this instance.
	 */
	Log            _log            = null;

    /**
     * Function that redirect the process to reject a deliveries or a lot of deliveries
     * depending on the request parameters.
     * @return Result
     */
	public Result execute(Request request) throws BusinessRuleException,
			Exception, InvalidRequest {

		// Placeholder only: it is replaced by the result of RejectDeliveriesLotsDelivery below.
		Result rs = new ResultDOMImpl();
	
		_log = Log.getInstance();
        _log.trace("INIT CenCmbRejectDeliveriesLotsDelivery");
	
		Language language = request.getLanguage();
		Country country   = request.getCountry();
		Method method = request.getMethod();		
	    	
		String methodName = null;
		                
		// Every BusinessRuleException message raised in this class is looked up in this bundle,
		// which is built from the request's language and country.
		ResourceBundle errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",
	                    new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));
		methodName = method.getMethodName();
		
		// All validation, database work and transaction handling happen inside this call; the
		// returned result carries no data.
		rs = RejectDeliveriesLotsDelivery(request, errorBundle);
		// The request's method is copied onto the result so the response is tied to the method
		// that was invoked.
		rs.setMethod(method);
		
		_log.trace("END CenCmbRejectDeliveriesLotsDelivery");
		return rs;
	}
	/**
	 * Function that reject a deliveries or a lot of deliveries
	 * @param Request request.
	 * @param ResourceBundle errorBundle.
	 * Returns an empty Result
	 */
	private ResultDOMImpl RejectDeliveriesLotsDelivery 
	(Request request, ResourceBundle errorBundle ) 
	throws InvalidResult, InvalidRequest, BusinessRuleException, MissingMandatoryFieldException, InvalidValueFormatException, Exception
	{
		boolean boo_result = false;
		
		String Str_DeliveryType    = "";
		String Str_Observaciones   = "";
		String Str_Where           = "";
		String Str_Motivo          = "";
		double Dbl_CantidadEntrega = 0;
		Date         dat_FechaRechazo = null;
		Vector  CenCmbDeliveriesList = null;
		Vector  CenCmbLotsList       = null;
		Vector  v_afterLotsAndDels   = new Vector();
		Vector  v_afterLots          = new Vector();
		
		int     li_DeliveriesCount = 0;
		int     li_LotsCount       = 0;
        long    lon_CodUnidad = 0;
        String  Str_CodTermEnCon  = "";

		ICenCmbRejectDeliveriesLotsDeliveryRequest.
		DeliveriesList lst_Deliveries = null;
		
		ICenCmbRejectDeliveriesLotsDeliveryRequest.
		LotsList lst_Lots = null;
		CencmbEntregasLotes CencmbLot= null;
		java.sql.Date dsql_FechaRechazo = null;
		Language      language      = null;
		Country       country       = null;
		Pool dbPool = null;
		Connection conn = null;
		Hashtable _hashTable = new Hashtable();
		Hashtable _hashTableVector = new Hashtable();
		Vector    _vDatasRecalculate       = new Vector();
		String str_whereAll = new String();
		CenCmbCommonQualityDeliveryProcess _cmbCommonQualityDeliveryProcess = null;
		
		// The cast requires the request object to be the DOM implementation of the reject request,
		// since its specific getters are used throughout.
		CenCmbRejectDeliveriesLotsDeliveryRequestDOMImpl
		rq = (CenCmbRejectDeliveriesLotsDeliveryRequestDOMImpl)request;
		ResultDOMImpl  rs =new ResultDOMImpl();
		
		_log.trace("Init RejectDeliveriesLotsDelivery function");
		
		// Validation errors become BusinessRuleException with code 1 before any connection is
		// taken, so there is nothing to roll back at this point.
		try{
			rq.validateMandatoryFields();
		}catch(MissingMandatoryFieldException e){
			throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorMissingMandatoryField"), 
					1L);
		}catch(InvalidValueFormatException e){
			throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorInvalidValueFormat"), 
					1L);
		}			
		try{				
		    dbPool = Pool.getInstance();
		    conn = dbPool.getConnection("dbcencom",this.getClass().getName());
	    	// With auto-commit off, every update made here and in the helper methods is committed
	    	// together by the single commit at the end or undone by the rollback.
	    	conn.setAutoCommit(false);
	    	
	    	_log.trace("Get input parameters.... ");
				
	        Str_DeliveryType    = rq.getTipoEntrega();
	        Dbl_CantidadEntrega = rq.getCantidadEntrega();
	        dat_FechaRechazo    = rq.getFecRechazo(); 
	        // The rejection date must be present; it is converted to java.sql.Date for the lot
	        // history records and for the lots rejected in setLotsState.
	        dsql_FechaRechazo = new java.sql.Date(dat_FechaRechazo.getTime());
	        Str_Observaciones   = rq.getObservaciones();
	        // Version number written with the lot history records in the LOT branch.
	        long lon_codversion = 1;
	
	        lst_Deliveries = rq.getDeliveriesList();
	        li_DeliveriesCount = lst_Deliveries.getDeliveryCount();  
	        language = rq.getLanguage();
			country = rq.getCountry();
			lon_CodUnidad  = rq.getCodUnidadExist();
			Str_CodTermEnCon = rq.getCodTermEnCon();
			
	        // The motive code goes into the history of each rejected delivery: RML when a whole
	        // lot is rejected, RME for individual rejection.
	        if (Str_DeliveryType.equals("LOT"))
	            Str_Motivo = new String("RML");   // Reject Motive Delivery per Lot
	        else
	            Str_Motivo = new String("RME");   // Reject Motive Individual Delivery
	        
	        _log.trace(" end get input parameters...");
	        
	        // Builds one OR-ed clause per requested delivery, restricted to version 1 rows with no
	        // regularization date. Example: deliveries 10 and 12 give "(N_ENTREGAS=10 AND
	        // COD_VERSION= 1 AND FEC_REGUL IS NULL) OR (N_ENTREGAS=12 AND COD_VERSION= 1 AND
	        // FEC_REGUL IS NULL)".
	        for(int i = 0 ; i < li_DeliveriesCount ;i++){
	        	if(i==0){
	        		Str_Where = "(N_ENTREGAS="+lst_Deliveries.getDelivery(i).getNEntregas()+" AND COD_VERSION= 1 AND FEC_REGUL IS NULL)";
	        	}
	        	else{
	        		Str_Where = Str_Where+" OR (N_ENTREGAS="+lst_Deliveries.getDelivery(i).getNEntregas()+" AND COD_VERSION= 1 AND FEC_REGUL IS NULL)";;
	        	}
	        }
			// str_whereAll gathers every criterion used here so the final re-read covers all
			// affected deliveries.
			str_whereAll = Str_Where;
			
			CenCmbDeliveriesList = CencmbEntregas.search(conn,Str_Where,"N_ENTREGAS ASC" );
				
			// Each requested delivery must match one current row. An empty request, a number that
			// does not exist, or a number repeated in the request (the query returns the row only
			// once) makes the counts differ and raises an error.
			if((CenCmbDeliveriesList.size() == 0)||(CenCmbDeliveriesList.size() != li_DeliveriesCount))
	             throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorRegisterNotFoundInDatabase"), 
	                     1L);
			
			_log.trace("call setRejectDeliveries");
			// The loaded rows are sorted by N_ENTREGAS ascending and paired by index with the
			// request list to apply optimistic-lock values, so the request must list deliveries in
			// ascending number order for each lock to reach the right row.
			setRejectDeliveries(CenCmbDeliveriesList,
								lst_Deliveries,
								Dbl_CantidadEntrega,
								rq.getUser().getId(),
								conn,
								errorBundle,
								dbPool,
								Str_Observaciones,
								dsql_FechaRechazo,
								Str_Motivo,
								language,
								country,
								lon_CodUnidad,
								Str_CodTermEnCon);
			_log.trace("end  setRejectDeliveries");
			
			// Lot rejection: the listed lots themselves are marked REC. Their deliveries were
			// already rejected by the call above.
			if (Str_DeliveryType.equals("LOT"))
	               {
	        		_log.trace("get the lots list and reject its");
	               lst_Lots = rq.getLotsList();
	               li_LotsCount = lst_Lots.getLotCount();  
	               // A LOT request with no lots is reported as a missing mandatory field.
	               if (li_LotsCount == 0)
	                  throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorMissingMandatoryField"), 
	                                                  1L);

	    	        Str_Where="";
	    	        for(int i = 0 ; i < li_LotsCount ;i++){
	    	        	if(i==0){
	    	        		Str_Where = "(N_ENTREGAS_LOTE="+lst_Lots.getLot(i).getNEntregasLote()+" AND COD_VERSION = 1 AND FEC_REGUL IS NULL)";
	    	        	}
	    	        	else{
	    	        		Str_Where = Str_Where+"OR (N_ENTREGAS_LOTE="+lst_Lots.getLot(i).getNEntregasLote()+" AND COD_VERSION = 1 AND FEC_REGUL IS NULL)";
	    	        	}
	    	        }
	                // Adding the lot criteria lets the final delivery re-read also match
	                // deliveries by their N_ENTREGAS_LOTE.
	                str_whereAll=str_whereAll+" OR "+Str_Where;
	                CenCmbLotsList = CencmbEntregasLotes.search(
	                												conn,
	                												Str_Where ,
	                												"N_ENTREGAS_LOTE ASC"
	                											);
	                    
	                // The requested lot count is replaced by the number of rows actually found;
	                // the check below compares it with the request again.
	                li_LotsCount = CenCmbLotsList.size();   // real number of fuel lots
	                        
		            if ((li_LotsCount==0) || (li_LotsCount != lst_Lots.getLotCount()))         
		                throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorRegisterNotFoundInDatabase"), 
		                 		1L);
		                        
		            // As with deliveries, lots sorted by N_ENTREGAS_LOTE ascending are paired by
		            // index with the request's lots to take their optimistic-lock values.
		            for(int i=0; i<li_LotsCount; i++){
		            	CencmbLot = (CencmbEntregasLotes)CenCmbLotsList.elementAt(i);
		            	CencmbLot.setOptimistLock(lst_Lots.getLot(i).getOptimistlock());
		            	CencmbLot.setCodEstado("REC");
		            	CencmbLot.setNUsuario(rq.getUser().getId());
		            	
		            	CencmbLot.setFecHorActExtended(new java.sql.Date((new java.util.Date()).getTime())); 
		            	try{
		            		// Any SQL failure on the update is reported as
		            		// ErrorInsertModifyRegister and ends the transaction through the outer
		            		// rollback.
		            		CencmbLot.update(conn);
		            	}	catch(SQLException e){
		            		_log.error(e.getMessage());
		            		throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorInsertModifyRegister"), 1L);
		            	}
		            	// Lot history uses type LOT, state REC, motive RML, the rejection date and
		            	// version 1.
		            	CenCmbSaveHistoric.saveHistoricWithVersion(
		                		conn,
		                		"LOT",
		                		"REC",
		                		dsql_FechaRechazo,
		                		Str_Observaciones,
		                		"RML",
		                		CencmbLot.getNEntregasLote(),
		                		rq.getUser().getId(),
		                		lon_codversion
		            	);
	                	 
	                }
	                            
	               }
	               
	             else {  // Reject individual deliveries and update their lots
	            	 _log.trace("call setLotsState");
	            	 Str_Where="";
	               // For individual rejection, the lots of the rejected deliveries may be
	               // penalized, or rejected together with all their remaining deliveries.
	               setLotsState(CenCmbDeliveriesList,
	            		   rq.getUser().getId(),
	            		   conn,
	            		   errorBundle,
	            		   dbPool,
	            		   dsql_FechaRechazo,
	            		   language,
	            		   country
	            		   );
	               _log.trace("end call setLotsState");
	               Str_Where = "";
	               
	               // Collects the lot of every rejected delivery; a lot shared by several
	               // deliveries is repeated in the OR list. Example: deliveries in lots 5, 5 and 7
	               // give "((N_ENTREGAS_LOTE =5) OR (N_ENTREGAS_LOTE =5) OR (N_ENTREGAS_LOTE =7))
	               // AND FEC_REGUL is NULL".
	               for(int i=0; i<li_DeliveriesCount; i++) {
	                   CencmbEntregas CenCmbDelivery = (CencmbEntregas)CenCmbDeliveriesList.elementAt(i);
	                   Long N_Entregas_Lote = new Long(CenCmbDelivery.getNEntregasLote());
	                   // Reference comparison works here because Str_Where was just assigned the
	                   // interned literal ""; after the first concatenation it is a new string and
	                   // the else branch runs.
	                   if( Str_Where == "") {
	                     Str_Where = "((N_ENTREGAS_LOTE =" + N_Entregas_Lote + ")";
	                   }else{
	                   	Str_Where = Str_Where + " OR (N_ENTREGAS_LOTE =" + N_Entregas_Lote + ")";
	                   }
                   }
                   // The earlier count check guarantees at least one delivery, so the lot list is
                   // loaded here and is not null in the steps below.
                   if(Str_Where != "") {
                        Str_Where = Str_Where + ") AND FEC_REGUL is NULL";
                        CenCmbLotsList = CencmbEntregasLotes.search(conn,Str_Where,"N_ENTREGAS_LOTE ASC" );
                   }
                   // The lot criteria are appended so the final re-read also picks up deliveries
                   // rejected along with their lots.
                   str_whereAll = str_whereAll + " OR ( " + Str_Where + ")";
           }
            
		_log.trace("Call updateQuantityLote");
		
		// Recomputes the quantities of the affected lots after their deliveries have been
		// rejected.
		new CenCmbCommonDeliveryProcess().updateQuantityLote(conn, 
				 CenCmbLotsList,
				 rq.getUser().getId(),
				 language.getLanguageCode(),
				 country.getCountryCode()
				 );
		
		// Lot quality factors are recalculated per lot after the quantities have been updated.
		for (int i=0;i<CenCmbLotsList.size();i++){
			CencmbLot = (CencmbEntregasLotes) CenCmbLotsList.elementAt(i);	
			CenCmbCommonQualityDeliveryProcess.calculateFactLotQuality(conn,
					CencmbLot.getNEntregasLote(),
					language.getLanguageCode(),
					country.getCountryCode(),
					rq.getUser().getId());
		}

		Vector v_cmbEntregas = new Vector();
		// Re-reads every delivery touched: the requested ones plus those matched by lot number.
		// Their storage element, frame, supply unit and recalculation date drive the existence
		// recalculation.
		v_cmbEntregas = CencmbEntregas.search(
				conn, 
				str_whereAll, 
				""
			);
		for(int i = 0 ; i< v_cmbEntregas.size() ; i++){
			CencmbEntregas cmbEntregas = (CencmbEntregas) v_cmbEntregas.elementAt(i);
			// Each delivery adds its recalculation date to a table keyed by storage element and to
			// a table keyed by frame and supply unit; the updated tables are returned and
			// reassigned.
			_hashTable = CenCmbCommonQuantityDeliveryProcess.updateHashStoreElement(
					cmbEntregas.getCodElemAlmac(), 
					CenCmbDate.getDate(cmbEntregas.getFechaRecalculo()),
					_hashTable
				);

				_hashTableVector = CenCmbCommonQuantityDeliveryProcess.updateHashFrameVector(
						cmbEntregas.getNMarcosEntrega(),
						cmbEntregas.getNUnidadSumin(),
						CenCmbDate.getDate(cmbEntregas.getFechaRecalculo()),
						_hashTableVector
					);
				
				// Only the first delivery's warehouse, existence unit and term code are kept, so
				// all re-read deliveries are treated as sharing them.
				if(_vDatasRecalculate.isEmpty()){
					_vDatasRecalculate.add(new Long(cmbEntregas.getCodAlmacen()));
					_vDatasRecalculate.add(new Long(cmbEntregas.getCodUnidadExist()));
					_vDatasRecalculate.add(cmbEntregas.getCodTermEnCon());
				}
		}
		// Recalculation runs on the same connection, so it is committed or rolled back together
		// with the rejections.
		CenCmbCommonQuantityDeliveryProcess.recalculateExistences(
				_hashTable, 
				_hashTableVector, 
				conn, 
				_vDatasRecalculate,
				rq.getUser().getId(),
				_log,
				errorBundle
			);
		// Commit happens only after every step above has succeeded.
		conn.commit();
	               
		_log.trace("end Call updateQuantityLote");
		_log.trace("Commit");
	         }catch(Exception e){
			// Rollback failures are ignored so that the original exception is the one logged and
			// rethrown.
			try{
			    conn.rollback();
				_log.trace("Rollback");
			}catch(Exception ee){
			}
			_log.error(e.getMessage());
			throw e;
				
		}finally{
          // The connection goes back to the pool on success and on failure.
          dbPool.freeConnection("dbcencom",this.getClass().getName(), conn);
          conn = null;
          _log.trace("Free connection");
  	}
  	
  	return rs;
	}

 /**
  * For each delivery row, splits its existence quantity into a normal, virtual or transit amount
  * according to its state, marks the row REC with user, timestamp and (when a request list is
  * given) its optimistic lock, and writes its history dated with its recalculation date. It then
  * subtracts the amount from not-real existences and, for normal stock, from normal existences. A
  * negative result aborts with existNegative, and the caller rolls back.
  */
 private void setRejectDeliveries (
		 Vector Deliveries,
		 ICenCmbRejectDeliveriesLotsDeliveryRequest.
	     DeliveriesList lst_Deliveries,
	     double CantDeliveries,
	     long lon_userId,
		 Connection conn,
		 ResourceBundle errorBundle,
		 Pool dbPool,
		 String Str_Observaciones,
		 java.sql.Date  dat_FechaRechazo,
		 String Str_Motivo,
		 Language language,
		 Country country,
		 long lon_CodUnidad,
		 String Str_CodTermEnCon
) throws BusinessRuleException, Exception {
	 
        int int_DeliveryCount = 0;
        CencmbEntregas  l_CenCmbDel = null;
        Vector  l_Vector = null;
        CencmbExistencias  l_CenCmbExist = null;
        CencmbMermTranRechVirt  l_CenCmbMermTranRechVirt = null;
        CencmbMarcosEntrega CenCmbMarco = null;
        int i = 0;
        String Str_Where ="";   
        long  lon_CodAlmacen=0;
        long  lon_NMarcosEntrega=0,
        	  lon_CodElemAlmac=0,
        	  lon_NUnidadSumin=0;
        double dbl_CantExist=0,
        	   dbl_SumCantExist=0,
        	   dbl_SumCantVir=0,
        	   dbl_SumCantTrans=0;
        java.sql.Date dat_fec_recalculo = null;
        // nexistences is reused across iterations and overwritten each time normal stock is
        // subtracted, while notrexistences is rebuilt per delivery so transit and virtual
        // deductions never carry over.
        ICenCmbUpdateExistencesExtendedRequest.UpdateNormalExistences nexistences = new ICenCmbUpdateExistencesExtendedRequest.UpdateNormalExistences();
        ICenCmbUpdateExistencesExtendedRequest.UpdateNotRealExistences notrexistences = new ICenCmbUpdateExistencesExtendedRequest.UpdateNotRealExistences();
		CenCmbUpdateExistences CenCmbExistences = new CenCmbUpdateExistences(
				language.getLanguageCode(),
				country.getCountryCode()
			);
		double rsNor = 0 ,rsNReal = 0;
	 try      
	 {
	        int_DeliveryCount = Deliveries.size();
	        
        	for(i = 0; i< int_DeliveryCount; i++ ){     
        		l_CenCmbDel = (CencmbEntregas)Deliveries.elementAt(i);
            	lon_CodAlmacen = l_CenCmbDel.getCodAlmacen();
            	lon_CodElemAlmac  = l_CenCmbDel.getCodElemAlmac();
            	lon_NUnidadSumin = l_CenCmbDel.getNUnidadSumin();
            	dbl_CantExist = l_CenCmbDel.getCantidadExist();
            	lon_NMarcosEntrega = l_CenCmbDel.getNMarcosEntrega();
            	CenCmbMarco = CencmbMarcosEntrega.read(conn, lon_NMarcosEntrega);
            	dat_fec_recalculo = l_CenCmbDel.getFechaRecalculo();
            	// Buckets by state: NOR, CON, or LEV on a frame of type EC count as normal stock;
            	// VIR as virtual; TRA or LEV on another frame type as transit. Any other state
            	// gives zero everywhere. Example: TRA with 300 gives existence 0, virtual 0,
            	// transit 300.
            	if ((l_CenCmbDel.getCodEstado().equals("NOR"))||(l_CenCmbDel.getCodEstado().equals("LEV") && CenCmbMarco.getCodTipoMarco().equals("EC")) || (l_CenCmbDel.getCodEstado().equals("CON"))){
            		dbl_SumCantExist=l_CenCmbDel.getCantidadExist();
            	}else{
            		dbl_SumCantExist=0;
            		}
            	if (l_CenCmbDel.getCodEstado().equals("VIR")){
            		dbl_SumCantVir = dbl_CantExist;
            	}else{
            		dbl_SumCantVir = 0;
            		}
            	if ((l_CenCmbDel.getCodEstado().equals("TRA"))||(l_CenCmbDel.getCodEstado().equals("LEV") && !CenCmbMarco.getCodTipoMarco().equals("EC"))){
            		dbl_SumCantTrans=dbl_CantExist;
            	}else{
            		dbl_SumCantTrans=0;
            		}
        		l_CenCmbDel.setNUsuario(lon_userId);
				l_CenCmbDel.setFecHorActExtended( new java.sql.Date( (new java.util.Date()).getTime() ) );
        		l_CenCmbDel.setCodEstado("REC");

        		// When called from selDeliveriesToReject the list is null and each row keeps the
        		// lock value it was loaded with.
        		if(lst_Deliveries != null)
        		    l_CenCmbDel.setOptimistLock(lst_Deliveries.getDelivery(i).getOptimistlock());
        			
        		try{
        			l_CenCmbDel.update(conn);
        		}
        		catch(SQLException e){
        			_log.error(e.getMessage());
        			throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorInsertModifyRegister"), 1L);
        		}

        		CenCmbSaveHistoric.saveHistoricWithVersion(
        				conn, 
        				"ENT", 
        				"REC",
                        dat_fec_recalculo, 
                        Str_Observaciones, 
                        Str_Motivo, 
                        l_CenCmbDel.getNEntregas(), 
                        lon_userId, 
                        1
                        );
        		// The rejected sum is the single non-zero bucket, or 0 for other states.
        		// updateNotRealExistences is still called then. Example: TRA 300 gives sum 300,
        		// transit deduction 300 and virtual deduction 0.
        		notrexistences = new ICenCmbUpdateExistencesExtendedRequest.UpdateNotRealExistences();
        		notrexistences.setNUdSuministro(new Long(lon_NUnidadSumin));
        		notrexistences.setNCodMarco(new Long(lon_NMarcosEntrega));
        		notrexistences.setFFechaDesde(dat_fec_recalculo);
        		notrexistences.setFFechaHasta(dat_fec_recalculo);
        		notrexistences.setDValorSumaRech(new Double(dbl_SumCantExist + dbl_SumCantTrans + dbl_SumCantVir));
        		notrexistences.setNCodUnidad(new Long(lon_CodUnidad));
        		notrexistences.setSCodTermEn(Str_CodTermEnCon);
        		// Transit and virtual deductions are sent only when one of them is non-zero.
        		if (dbl_SumCantTrans != 0 || dbl_SumCantVir != 0){
        			notrexistences.setDValorRestaTras(new Double(dbl_SumCantTrans));
        			notrexistences.setDValorRestaVirt(new Double(dbl_SumCantVir));
        		}
        		
        		// The recalculate flag is cleared before each update; the caller recalculates
        		// existences once after all rejections.
        		CenCmbExistences.setRecalculate(false);
        		rsNReal=CenCmbExistences.updateNotRealExistences(notrexistences, conn,_log, lon_userId);
        		if(rsNReal<0){
        			_log.trace(CenCmbError.getString(errorBundle, "existNegative"));
        			throw new BusinessRuleException(CenCmbError.getString(errorBundle, "existNegative"),
        												1L);
        		}
        		
        		
        		// Normal existences are touched only when the delivery counted as normal stock,
        		// with the amount subtracted on its recalculation date.
        		if (dbl_SumCantExist !=0){
            		nexistences.setNCodAlmacen(new Long(lon_CodAlmacen));
            		nexistences.setNCodElemAlmacen(new Long(lon_CodElemAlmac));
            		nexistences.setFFechaDesde(dat_fec_recalculo);
            		nexistences.setFFechaHasta(dat_fec_recalculo);
            		nexistences.setDValorResta(new Double(dbl_SumCantExist));
            		nexistences.setNCodUnidad(new Long(lon_CodUnidad));
            		nexistences.setSCodTermEn(Str_CodTermEnCon);
            		
            		CenCmbExistences.setRecalculate(false);
            		rsNor=CenCmbExistences.updateNormalExistences(nexistences, conn,_log, lon_userId);
            		if(rsNor<0){
            			_log.trace(CenCmbError.getString(errorBundle, "existNegative"));
            			throw new BusinessRuleException(CenCmbError.getString(errorBundle, "existNegative"),
            													1L);
            		}
            	}
        	}
	  }catch(SQLException e){
            _log.error(e.getMessage());
            throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorDatabase"), 1L);
      }catch(Exception e){
    	  throw e;
        }
	}
 
 /**
  * For each rejected delivery that has a supply unit, loads its lot if that lot is not already REC
  * and finds the fuel contract, first by frame and otherwise from the supply unit. It then counts
  * the REC deliveries in the lot. Below the contract's per-lot rejection limit, and not covering
  * every delivery of the lot, the lot is penalized once. Otherwise the lot is marked REC with
  * motive NER and its other deliveries are rejected afterwards.
  */
 private void setLotsState (
		 Vector  vDeliveries,  //Deliveries List
		 long    userId,
         Connection conn,
         ResourceBundle errorBundle,
		 Pool dbPool,
	     java.sql.Date fechaRechazo,
	     Language language,
		 Country country
)throws BusinessRuleException, Exception{
	 CencmbEntregasLotes cenCmbDelsLots  = null;
	 CencmbUnidadSumin   cenCmbUS = null;
	 CencmbContratosComb cenCmbCFuels = null;
	 CencmbEntregas cenCmbDel = null;
	 int     intDeliveryCount = 0;
	 long    delsRejectLotCount = 0;
	 int     i = 0;
	 
	 String  strWhere = null;
	 String  strWhereDelReject = null;
	 Vector  lVector = new Vector();
	 Vector lVectorLote = null;
	 Vector v_nEntregasLotesYaPenalizados = new Vector();
	 
	 try   
	 {
		 
		 intDeliveryCount = vDeliveries.size();

		 for(i = 0; i< intDeliveryCount; i++ ) {
			 cenCmbDel = (CencmbEntregas)vDeliveries.elementAt(i);
			 if ((cenCmbDel.getNUnidadSumin() != 0 )&&(!lVector.contains(new Long(cenCmbDel.getNEntregasLote())))){
				 strWhere= "N_ENTREGAS_LOTE ="+cenCmbDel.getNEntregasLote()+
				 			" AND COD_ESTADO <> '"+"REC"+"'";
				 lVectorLote = CencmbEntregasLotes.search(
		                 conn,
		                 strWhere,
		                 "N_ENTREGAS_LOTE ASC"
		                 );
				 
				 // A lot already in state REC returns no rows and is skipped.
				 if (lVectorLote.size() > 0){
					 cenCmbDelsLots =(CencmbEntregasLotes) lVectorLote.elementAt(0);
					 cenCmbUS       = CencmbUnidadSumin.read(conn, cenCmbDel.getNUnidadSumin());
		              long nContratosComb = CenCmbSupplyUnitUtil.getNContCombByME(
		                      conn, 
		                      cenCmbDel.getNUnidadSumin(), 
		                      cenCmbDel.getNMarcosEntrega()
		                      );
		              // A contract number of 0 from the frame lookup falls back to the supply
		              // unit's own contract.
		              if(nContratosComb == 0)
		                  nContratosComb = cenCmbUS.getNContratosComb();
		             
		             cenCmbCFuels   = CencmbContratosComb.read(conn, nContratosComb);
		             strWhere = new String("(N_ENTREGAS_LOTE=" + cenCmbDelsLots.getNEntregasLote() +
					    		                             " AND COD_ESTADO= '"+ "REC"+"')");
		             // The count includes deliveries rejected earlier in this transaction, since
		             // they were updated on this connection. Example: limit 3 in a 10-delivery
		             // lot; 2 rejected leads to a penalty, while 3 rejected, or all 10, leads to
		             // rejecting the lot.
		             delsRejectLotCount = CencmbEntregas.countByCriteria(conn, strWhere);
					 if( (delsRejectLotCount < cenCmbCFuels.getNumMaxRechLote()) && (delsRejectLotCount != cenCmbDelsLots.getNumEntregas())){
						 
						 // The list of already penalized lots ensures a lot shared by several
						 // rejected deliveries is penalized only once per call.
						 if(!v_nEntregasLotesYaPenalizados.contains(new Long(cenCmbDel.getNEntregasLote()))){
							 CenCmbCommonQualityDeliveryProcess.calculateDeliveryPunishment(
									 	conn, 
									 	cenCmbDel.getNEntregasLote(), 
									 	cenCmbDel.getCodVersionLote(),
									 	"LOT", 
				                        language.toString(), 
				                        country.toString(),
				                        userId
				                        );
							
							 v_nEntregasLotesYaPenalizados.add(new Long(cenCmbDel.getNEntregasLote()));
						 }
							
					 }else{
	
		    		// Collects the lots being rejected so their remaining deliveries can be
		    		// selected in one query after the loop.
		    		if(strWhereDelReject == null){
		    			strWhereDelReject = "((N_ENTREGAS_LOTE=" +cenCmbDelsLots.getNEntregasLote()+ ")";
		    		}else{
		    			strWhereDelReject = strWhereDelReject + " OR (N_ENTREGAS_LOTE=" +cenCmbDelsLots.getNEntregasLote()+ ")";
		    		    
		    		}

		    		cenCmbDelsLots.setCodEstado("REC");
		    		cenCmbDelsLots.setNUsuario(userId);
		    		cenCmbDelsLots.setFecHorActExtended(new java.sql.Date( (new java.util.Date()).getTime() ));    		        					
		    		try{
		    			cenCmbDelsLots.update(conn);
		    		}
						catch(SQLException e){
		    			_log.error(e.getMessage());
		    			throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorInsertModifyRegister"), 1L);
		    		}
					 
		            // Lot history uses blank observations, motive NER and the rejection date.
		            CenCmbSaveHistoric.saveHistoricWithVersion(
		            		conn,
		            		"LOT",
		            		"REC",
		            		fechaRechazo,
		            		"  ",
		            		"NER",
		            		cenCmbDelsLots.getNEntregasLote(),
		            		userId,
		            		1
		            		);
		    		
				 }
				}
			}
		 }
		 
		 // Closes the lot list and keeps only deliveries not yet REC and not regularized. Example:
		 // lots 5 and 7 give "((N_ENTREGAS_LOTE=5) OR (N_ENTREGAS_LOTE=7)) AND ( COD_ESTADO
		 // <>'REC' AND (FEC_REGUL IS NULL))".
		 if(strWhereDelReject != null) {
			 strWhereDelReject = strWhereDelReject + ") AND ( COD_ESTADO <>'REC' AND (FEC_REGUL IS NULL))";
			 
			 selDeliveriesToReject(
					 strWhereDelReject, 
					 userId, 
					 conn, 
					 errorBundle,
					 dbPool, 
					 fechaRechazo, 
					 language, 
					 country
		            );
		 	}
	} catch(SQLException e) {
		_log.error(e.getMessage());
		throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorDatabase"), 1L);
	} catch(Exception e) {
		throw e;
	} 
	 
 }

 
 /**
  * Loads the deliveries that match the given criteria, totals their delivered quantity and rejects
  * them through setRejectDeliveries with motive NER, blank observations and no optimistic-lock
  * list. When nothing matches, setRejectDeliveries loops zero times and changes nothing.
  */
 private void selDeliveriesToReject(
		 String 		Str_Where,
		 long 			lon_userId, 
		 Connection 	conn, 
		 ResourceBundle errorBundle,
		 Pool 			dbPool,
		 java.sql.Date  dat_FechaRechazo,
		 Language       language,
		 Country        country
		) throws BusinessRuleException, Exception
 {
  Vector l_DeliveryToReject = null;
  CencmbEntregas  l_CenCmbDel = null;
  double dbl_sumCantidad = 0;
  int int_DeliveriesCount = 0;
  long    lon_CodUnidad  = 0;
  String  Str_CodTermEnCon  = "";
  try
  {
    l_DeliveryToReject = CencmbEntregas.search(conn,Str_Where,"N_ENTREGAS ASC" );
    int_DeliveriesCount = l_DeliveryToReject.size();

    for(int i=0; i < int_DeliveriesCount; i++){
       l_CenCmbDel = (CencmbEntregas)l_DeliveryToReject.elementAt(i);
       dbl_sumCantidad = dbl_sumCantidad + l_CenCmbDel.getCantidadEntrega();
    }
	// The existence unit and term code of the first delivery are used for every delivery in the
	// set.
	if(l_DeliveryToReject.size() > 0){
		l_CenCmbDel = (CencmbEntregas) l_DeliveryToReject.get(0);
		lon_CodUnidad = l_CenCmbDel.getCodUnidadExist();
		Str_CodTermEnCon = l_CenCmbDel.getCodTermEnCon();
	}
	
    setRejectDeliveries(l_DeliveryToReject,
						null,
						dbl_sumCantidad,
						lon_userId,
						conn,
						errorBundle,
						dbPool,
						"  ",
	    		        dat_FechaRechazo,
						"NER",
						language,
						country,
						lon_CodUnidad,
						Str_CodTermEnCon);
  } catch(SQLException e) {
	  _log.error(e.getMessage());
	  throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorDatabase"), 1L);
  } catch(Exception e) {
	  throw e;
  }

 }
}
