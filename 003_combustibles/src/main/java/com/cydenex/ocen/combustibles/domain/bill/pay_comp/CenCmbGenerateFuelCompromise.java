/*
 * Generates pending payment compromises for one fuel supply unit, one per payment period, from the
 * contract's start date up to the current date. execute validates the request and takes a lock
 * keyed by the supply unit id. It then starts generateFuelCompromise on a background thread and
 * returns at once, and the worker releases the lock in its finally block. For each period the
 * worker skips periods that already have a compromise or have no deliveries, inserts a compromise,
 * links the period's deliveries to it, and computes quantity-weighted average and reference prices
 * and then a periodic penalty price. Progress and errors are written to a process log through
 * writeMessageProcess, tagged with the per-run id held in lSequence.
 */
package com.cydenex.ocen.combustibles.domain.bill.pay_comp;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.combustibles.domain.bill.pay_fact.CenCmbCalculatePriceBill;
import com.cydenex.ocen.combustibles.domain.bill.pay_fact.CenCmbGestFranchiseHelper;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.delivery.CenCmbCommonStatusDeliveryProcess;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbComprPago;
import com.cydenex.ocen.combustibles.persistence.common.CencmbProcesos;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratosComb;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregasLotes;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.bill.pay_comp.CenCmbGenerateCompPenPtesBillResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.bill.pay_comp.GenerateCompromiseRequestDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbBillSequencesCodes;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.domain.gcls.GclsRegisterBlock;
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
import isf.servlets.User;
import isf.servlets.gcls.ResultLockRegisterDOMImp;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import org.w3c.dom.Document;

public class CenCmbGenerateFuelCompromise
  implements Service {
  
  static Log iLog = Log.getInstance();
	/**
 	 * This constant define the name of the entity in the locking mechanism*/
	public static final String COD_ENTITY = "CENCMB_Lock_Generate_Fuel_Compromise";
	
	/**
 	 * This constant define the name of the program in the locking mechanism */
	public static final String NAME_PROGRAM = "generateFuelCompromise";
	
	/**
 	 * This constant define the name of the time out in the locking mechanism */
	public static final String TIME_OUT_LOCK = "36000000";
	
	/**
 	 * This constant define the name of the node result in the locking mechanism */
	public static final String NODO_RESULT_LOCK = "indLocked";
	
	/** 
	 * The lSequence identify the execution process
	**/
	private long lSequence;
	/**
	 * Module key passed to the user-info lookup in writeMessageProcess, to obtain the per-company
	 * element sequence id stored on each process message.
	 */
	private static final String _CMB_MODULE = "CMB";
	/**
	 * Company parameter name that gives the number of decimals used to round prices; it is read
	 * again each time a rounding step needs it.
	 */
	private static final String _PAY_AGREEMENT_NUM_DEC_PRICE_NO_PERIODIC_PEN="PAY_AGREEMENT_NUM_DEC_PRICE_NO_PERIODIC_PEN";

  /**
   * Validates the request and locks the supply unit, then hands the real work to a background
   * thread. Only the method is returned to the caller, so the result says nothing about whether
   * generation succeeded. The unlock happens at the end of generateFuelCompromise, not here.
   */
  public Result execute(Request request)
		throws BusinessRuleException, Exception, InvalidResult, InvalidRequest {
		
		Result               rs                  = new ResultDOMImpl();
		Language             language            = request.getLanguage();
	  Country              country             = request.getCountry(); 
	  Method               method              = request.getMethod(); 	
		Locale               locale              = null; 
		GclsRegisterBlock    gcls                = new GclsRegisterBlock();
		ResultLockRegisterDOMImp   rsLock               = new ResultLockRegisterDOMImp();
		String               sResultLock         = "";
	          
	  // The lock messages bundle is localized with the request's language and country, the same as
	  // the general error bundle below.
	  locale             = new Locale(language.getLanguageCode(), country.getCountryCode());
		ResourceBundle resourcebundleLock = ResourceBundle.getBundle("isf.domain.gcls.GclsRegisterBlockBundle",locale);

		ResourceBundle resourceBundle       = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", 
    new Locale(request.getLanguage().getLanguageCode(), 
  request.getCountry().getCountryCode()));
  
  // The request must be a GenerateCompromiseRequestDOMImpl, or the cast throws ClassCastException.
  // It is final so the local thread class can capture it.
  final GenerateCompromiseRequestDOMImpl rq   = (GenerateCompromiseRequestDOMImpl) request; 
  
  // Validate mandatory fields
  try {
		// Both validation failures are logged and rethrown as a plain Exception that carries a
		// localized message, before any lock is taken.
		rq.validateMandatoryFields();
	} catch(MissingMandatoryFieldException e) {
    iLog.error(e.toString());
		throw new Exception(resourceBundle.getString("MissingMandatoryFieldInRequestXML"));
  } catch(InvalidValueFormatException e) {
    iLog.error(e.toString());
		throw new Exception(resourceBundle.getString("InvalidRequestXMLFormat"));
	}

	method.getMethodName();
	final long n_unidadSumin = rq.getNUnidadSumin();
	// The lock key is the entity name plus the supply unit id, so only one generation can run per
	// supply unit at a time. The lock owner is recorded as the requesting user's id and name
	// together with the program name.
	rsLock = (ResultLockRegisterDOMImp)gcls.lockRegister(this.COD_ENTITY, String.valueOf(n_unidadSumin), this.TIME_OUT_LOCK, Long.toString(request.getUser().getId()), rq.getUser().getName(), NAME_PROGRAM, locale, resourcebundleLock); 
	Document docDocumentXml = rsLock.getDocument(); 
	sResultLock = DOMHelper.getValueFromNode(docDocumentXml,
    this.NODO_RESULT_LOCK);
		
	// The lock result document holds "false" in its indLocked node when the lock could not be
	// taken. In that case this throws with error code 1, and nothing needs unlocking because
	// nothing was locked.
	if (sResultLock.equals("false")) {
		throw new BusinessRuleException(resourceBundle.getString(
      "billErrBlockGenerateFuelCompromise"),1L);
	}
  /*
  ---------------------------------------------------
  Run batch process in background thread
  ---------------------------------------------------
  */
  class batchThread extends Thread {
    // Run 
    public void run() {
      try {
      	// Runs the whole generation in the worker. Any exception it throws is only logged and
      	// printed here, and its return value is discarded.
      	generateFuelCompromise(rq, resourceBundle, resourcebundleLock);
      }  catch(Exception ex) {
  			iLog.error(ex.getMessage());
        ex.printStackTrace();
      }
    } // run
  } //batchThread
    
  // The caller does not wait for this thread. The lock stays held until the finally block of
  // generateFuelCompromise runs unlockRegister.
  new batchThread().start();
 
  rs.setMethod(method);
	
	return rs;
}

  /**
   * Walks the payment periods of the contract and creates at most one compromise per period,
   * accumulating all database work in a single transaction that is committed at the end. It stops
   * at the first period whose deliveries fail validation. It returns the number of compromises
   * inserted, and it always writes a closing FIN message and unlocks the supply unit.
   */
  public ResultDOMImpl generateFuelCompromise(GenerateCompromiseRequestDOMImpl rq, ResourceBundle errorBundle, 
  ResourceBundle resourcebundleLock) throws InvalidResult,InvalidRequest, BusinessRuleException, Exception {
  	// A single timestamp for the whole run. It is stamped on every row written and is the cutoff
  	// that decides which periods are already over.
  	final Date          dat_actualTime  = new Date(new java.util.Date().getTime());
  	final long 					n_usuario       = rq.getUser().getId();
  	long               insertedCounter = 0;
    Pool               dbPool          = null;
    Connection         conn            = null;
    // This fresh instance is used only for its class name, which tags the pooled connection when
    // it is taken and when it is freed.
    CenCmbGenerateFuelCompromise cmbGenerateFuelCompromise = new CenCmbGenerateFuelCompromise();

    iLog.trace("Payment:generateFuelCompromise ->Start");
          
    CenCmbGenerateCompPenPtesBillResultDOMImpl rs = new CenCmbGenerateCompPenPtesBillResultDOMImpl();
  	long               n_marcosEntrega               = rq.getNMarcosEntrega(); 
  	long               n_conceptosMarco              = rq.getNConceptosMarco(); 
  	long               n_unidadSumin                 = rq.getNUnidadSumin(); 
  	long               n_contratosComb               = rq.getNContratosComb();
  	long               n_codEmpresa                  = 0;
  	String             typeContract                  = rq.getContractType();
  	boolean            haveLot                       = rq.getHasLot();
		GclsRegisterBlock  gcls                          = new GclsRegisterBlock();
		ResultDOMImpl      rs_unlock                     = new ResultDOMImpl();
    Vector             v_resultRef                 = null;
    String unidadSumin                             = "";
    String dataEnd                             = "";
    CenRqHeaderData          st                      = new CenRqHeaderData();
    User 							 u_user                        = null;
  	Language           _language                     = null;
  	Country            _country                      = null;
  	Vector             v_lots                      = new Vector();
    Vector  v_comprs = new Vector();
    
    String allowGenCompPayBeforeMonthEnds = null;
    
    java.sql.Date dt_lastDayCurrentMonth = null;
    boolean runForThisMonth = false;
try{
    // Get a connection                                         
    dbPool = Pool.getInstance();
    // The connection name must match the one used in freeConnection in the finally block.
    conn   = dbPool.getConnection("dbcencom",cmbGenerateFuelCompromise.getClass().getName());
    
    // With auto-commit off, compromises and delivery updates persist only at the final commit. The
    // process messages that must survive a failure are committed explicitly.
    conn.setAutoCommit(false);
    // Sets the run id before the first writeMessageProcess call, which reads it. All messages of
    // this run share this id.
    lSequence = dbPool.getSequence("CENCMB_SEQ_ID_EJEC");
     // Set action propierties
  	st.setConn(conn);
  	u_user = rq.getUser();
		st.setUser(u_user);
  	_language = rq.getLanguage();
		st.setLanguage(_language);
  	_country = rq.getCountry();
  	st.setCountry(_country);
  	st.setErrBundle(errorBundle);
  	st.setProfile(rq.getProfile());
    
    //Get consum unit
    CencmbUnidadSumin cmbUnidadSumin = CencmbUnidadSumin.read(conn, n_unidadSumin);

    // If the supply unit is not found, messages show an empty unit code, and company 0 is used for
    // every parameter lookup.
    if (cmbUnidadSumin!=null) {
      unidadSumin=cmbUnidadSumin.getCodUdSumin();
      n_codEmpresa = cmbUnidadSumin.getCodEmpresa();
    }
    String message = "INICIO " + unidadSumin;

    //Write information to procesos
    writeMessageProcess(conn, n_usuario, dat_actualTime, message);
    // Committing here makes the INICIO message persist even if later work is rolled back.
    conn.commit();

    String dia = "";
    boolean continueGeneratingCompr = true;
    //Get the contract contracts fuel
    CencmbContratosComb cmbContratosComb = CenCmbCommonFuelPaymentProcess.checkContractBilling(conn, n_contratosComb, errorBundle);
			 
    // Process only valid contracts
    if (cmbContratosComb != null) {
    String codGroupPayment = cmbContratosComb.getCodAgrupEntPagos();
    //we get the initial contract date
			Date newCompromiseInitialDate = CenCmbCommonFuelPaymentProcess.getInitContractDate(conn, cmbContratosComb.getNContratos(), errorBundle);
			// A period ends one payment-group unit after its start, minus one day. The next period
			// starts at that end plus one day, so consecutive periods neither overlap nor leave
			// gaps.
			Date newCompromiseEndDate = CenCmbDate.calculaFecha(newCompromiseInitialDate, codGroupPayment, 1 );
			newCompromiseEndDate = CenCmbDate.calculaFecha(newCompromiseEndDate, "DIA", -1 ); 	 			
				
      // A value of "S" allows the period that ends on the last day of the current month to be
      // generated before that month has ended.
      allowGenCompPayBeforeMonthEnds = CenCmbParamFuncComb.getParamStringByCompany( conn, n_codEmpresa, "allowGenCompPayBeforeMonthEnds", errorBundle );
			
    // && binds tighter than ||, so runForThisMonth forces one more pass even when the period has
    // not ended yet. It is set only while generation goes on and is reset first thing, so it
    // grants only that single pass.
    while (newCompromiseEndDate.compareTo(dat_actualTime) < 0 && continueGeneratingCompr || runForThisMonth) {
      //Reset the flag for running the current month
      runForThisMonth = false;
      //Get String For the selected dates
      String dateBegin = newCompromiseInitialDate.toString();
          
      	// Converts the yyyy-mm-dd text of java.sql.Date into dd/mm/yyyy. The converted dates are
      	// used only inside log messages.
      	if (dateBegin.length() >= 10){
      		String ano = dateBegin.substring(0,4);
      		String mes = dateBegin.substring(5,7);
      		dia = dateBegin.substring(8,10); 

      		dateBegin = dia + "/" + mes + "/" + ano;	   	     
      }
          
      dataEnd = newCompromiseEndDate.toString();
      if (dataEnd.length() >= 10){
        String ano = dataEnd.substring(0,4);
        String mes = dataEnd.substring(5,7);
        dia = dataEnd.substring(8,10); 

        dataEnd = dia + "/" + mes + "/" + ano;	   	     
      }   
            
      double sumQuantity = 0.0;
      double sumWeightPrice = 0.0;
      double _sum_ref_x_quantity = 0.0;
      double _sum_quantity = 0.0;
      boolean continueProcess = true;
      Vector deliveryList = new Vector();
      Vector lotList = new Vector();

      CencmbComprPago cmbComprPago = new CencmbComprPago();
      int indexVector;
      CencmbEntregas cmbEntregas = null;
      CencmbEntregasLotes cmbEntregasLote = null;

      // When a compromise already exists for this unit, concept and period, deliveries are not
      // fetched, so the empty list below leads to an INFO message.
      boolean existsCompromise = CenCmbCommonFuelPaymentProcess.existsCompromise(conn, n_unidadSumin, n_conceptosMarco, newCompromiseInitialDate, newCompromiseEndDate, errorBundle);
        
      //Obtain the list of valid deliveries for the bonus pay
      if (existsCompromise == false) {
        // The last argument is true only for contract type "MAR".
        deliveryList = CenCmbCommonFuelPaymentProcess.getFilteredDeliveryList(st, n_unidadSumin, n_marcosEntrega, newCompromiseInitialDate, newCompromiseEndDate, typeContract.equals("MAR") );
      }
            
      // An empty list covers both an existing compromise and a period with no deliveries. Either
      // way the period is skipped and generation continues with the next one.
      if (deliveryList.size() == 0) {
        String str = "";
        if (existsCompromise) {
          str = "INFO  ";
          message = str + unidadSumin + ": Existe un compromiso para el periodo " 
          + dateBegin + "-" + dataEnd;
        } else {
          str = "ERROR ";
          message = str + unidadSumin + ": No existen entregas para el periodo " 
          + dateBegin + "-" + dataEnd;
        }
        
        //Write information to procesos
        writeMessageProcess(conn, n_usuario, dat_actualTime, message);
        
        //Move to the next period
        newCompromiseInitialDate = CenCmbDate.calculaFecha(newCompromiseEndDate, "DIA", 1 );
        // Advances to the next period with the same start + unit − 1 day rule used before the
        // loop.
        newCompromiseEndDate = CenCmbDate.calculaFecha(newCompromiseInitialDate, codGroupPayment, 1 );
        newCompromiseEndDate = CenCmbDate.calculaFecha(newCompromiseEndDate, "DIA", -1 );
        
        //If the period end date is after the actual date, the process can be run for this period
          if ( newCompromiseEndDate.compareTo(dat_actualTime) > 0 && "S".equals(allowGenCompPayBeforeMonthEnds))
          {
            
            //Case we are in an end month period and we should run the process
            dt_lastDayCurrentMonth = CenCmbDate.lastDay(dat_actualTime);
            
            //we can run for this case, so we set the running for this month is true.
            if (CenCmbDate.compareDate(dt_lastDayCurrentMonth, newCompromiseEndDate) == 0)
            {
              // This grants exactly one extra loop pass for a period that has not ended yet. The
              // loop resets the flag at its top.
              runForThisMonth = true;
            }
          }
          
        // Skips compromise creation without clearing continueGeneratingCompr, so the following
        // periods are still tried.
        continue;
      }
      
      //If the process has lots
      if (haveLot) {
        // getFilteredlotList fills lotList from the delivery list and returns null on success or
        // an error text on failure.
        String errorMessage = CenCmbCommonFuelPaymentProcess.getFilteredlotList(conn, n_marcosEntrega, deliveryList, lotList, errorBundle);
        if (errorMessage == null) {
          continueProcess = true;
        } else {
          continueProcess = false;
          message = "ERROR " + unidadSumin + ": " + errorMessage;
          //Write information to procesos
          writeMessageProcess(conn, n_usuario, dat_actualTime, message);
        }
      } else {
        //Be sure that all the delivery have price
        for ( indexVector = 0; indexVector < deliveryList.size() ;indexVector++)
        {
          cmbEntregas = (CencmbEntregas)deliveryList.elementAt(indexVector);
          // The loop does not break, so each delivery without a payment price writes its own ERROR
          // message, and any one of them stops the process.
          if ( cmbEntregas.isNullPrecioEntPago()) {
            continueProcess = false;
            message = "ERROR " + unidadSumin + ": Existe alguna entrega sin precio(PRECIO_ENT_PAGO) en el periodo " 
            + dateBegin + "-" + dataEnd;
            //Write information to procesos
            writeMessageProcess(conn, n_usuario, dat_actualTime, message);
          }
        }           
      }
            
      // When this is false, the else branch below stops generation for every later period as well.
      if (continueProcess) {       
        // Complete id
        cmbComprPago.newId(conn);
                  
       	// Get sequence to get the inicial value for the version code
       	long cmbComprPago_nComprVersion = dbPool.getSequence("N_COMPR_VERSION_CODE");
               
        // Complete compr version code
        cmbComprPago.setNComprVersion(cmbComprPago_nComprVersion);
        // Complete cod compr pago
        cmbComprPago.setCodCompPago(CenCmbBillSequencesCodes.getNewEntityCode("COM",false));
        // A new compromise starts at version 1 with state "PEN" and type "COM". Both its
        // registration date and its origin date are the period end.
        cmbComprPago.setCodVersion(1L);
        cmbComprPago.setFecAlta(newCompromiseEndDate);
        cmbComprPago.setFecOrigen(newCompromiseEndDate);
        cmbComprPago.setCodEstado("PEN");
        cmbComprPago.setCodTipoCompr("COM");
        cmbComprPago.setFecDesde(newCompromiseInitialDate);
        cmbComprPago.setFecHasta(newCompromiseEndDate);
        cmbComprPago.setNUnidadSumin(n_unidadSumin);
        cmbComprPago.setNConceptosMarco(n_conceptosMarco);

        //para determinar la unidad y termino de facturación cogemos la primera entrega
        cmbEntregas = (CencmbEntregas)deliveryList.firstElement();
        // The unit and delivery term of the whole compromise are taken from the first delivery in
        // the filtered list.
        cmbComprPago.setCodUnidad( cmbEntregas.getCodUnidadEnt());
        cmbComprPago.setCodTermEn( cmbEntregas.getCodTermEnEnt() );
     	
        cmbComprPago.setNUsuario(n_usuario);
        cmbComprPago.setFecHorActExtended(dat_actualTime);
        // Quantity and prices start at zero as placeholders. They are overwritten by the update
        // further down once the period's totals are known.
        cmbComprPago.setCantidad(0.0);
        cmbComprPago.setPrecioMedio(0.0);
        cmbComprPago.setPrecioRefer(0.0);
        
        boolean estimatedQuality = false;
        
        // The compromise row is inserted before any delivery is linked to it.
        cmbComprPago.insert(conn);
        
        // Counts inserted compromises. The count is reported through setCount on the returned
        // result.
        insertedCounter++;
         //Update deliveries with entry number compromise invoice
         for ( indexVector = 0; indexVector < deliveryList.size();indexVector++)
         {
             cmbEntregas = (CencmbEntregas)deliveryList.elementAt(indexVector);
            
            //We must run getNEntregas and read for every entregas incoming from the filtered_list
             cmbEntregas = CencmbEntregas.read(conn, cmbEntregas.getNEntregas(),  cmbEntregas.getCodVersion() ); 
             
             // Filtered list for entregas that not are on estado deliveries "REC"
             if (cmbEntregas == null || "REC".equals(cmbEntregas.getCodEstado()))
             {
                 // Setting the slot to null instead of removing the element keeps the indexes of
                 // this loop stable. The nulls are removed after the loop.
                 deliveryList.set(indexVector, null);    //Remove deliveries with status REC for paymentBill
                 
             } else {
              
                  // Deliveries are linked through the version code drawn from the
                  // N_COMPR_VERSION_CODE sequence, not through the compromise id.
                  cmbEntregas.setNComprPago(cmbComprPago_nComprVersion);
                  cmbEntregas.setNUsuario(n_usuario);
                  cmbEntregas.setFecHorActExtended(dat_actualTime);   
                  cmbEntregas.update(conn);
                  
                  // Because || short-circuits, once any delivery has estimated quality,
                  // hasDelLotEstimtedQuality is no longer called for the deliveries that follow.
                  estimatedQuality = estimatedQuality || CenCmbCommonFuelPaymentProcess.hasDelLotEstimtedQuality(conn, cmbEntregas.getNEntregas(), 0L, cmbEntregas.getCodVersion());
                  
                  if (cmbEntregas != null) {
                    deliveryList.set(indexVector, cmbEntregas);
                  }
             }
         }
   
        // A collection holding one null makes removeAll delete every null slot from the list. For
        // example, [d1, null, d3, null] becomes [d1, d3].
        List aux = new ArrayList(1);
        aux.add(null);
        //Remove deliveries with status REC for paymentBill
        deliveryList.removeAll(aux);    

        
        if (haveLot) {
          int numDecimals = CenCmbParamFuncComb.getParamIntegerByCompany( conn, n_codEmpresa, _PAY_AGREEMENT_NUM_DEC_PRICE_NO_PERIODIC_PEN, errorBundle );
          CenCmbCommonStatusDeliveryProcess process = null;
          
          // v_lots is shared across all periods. It is cleared here and then filled by
          // getPenaltiespriceLot for this period's lots only.
          v_lots.clear();
         //Order the lots by the first initial lot.
         CenCmbGestFranchiseHelper.orderedLots(lotList); 
          // Lots are processed in the order set by orderedLots just above.
          for (indexVector = 0; indexVector < lotList.size() ;indexVector++)
          {
              cmbEntregasLote = (CencmbEntregasLotes)lotList.elementAt(indexVector);
              
            //We must search the first sequential delivery for cmbEntregasLotes 
                for (Iterator iterator = deliveryList.iterator(); iterator.hasNext(); ) 
                {
                    cmbEntregas = (CencmbEntregas) iterator.next(); 
                    
                    // On a match, break leaves cmbEntregas pointing at the first delivery that
                    // belongs to this lot, and that delivery drives the status process.
                    if ( cmbEntregas.getNEntregasLote() == cmbEntregasLote.getNEntregasLote())
                    {
                        break;
                    }
                } 
              process = new CenCmbCommonStatusDeliveryProcess(conn,cmbEntregas.getNEntregas(), cmbEntregas.getCodVersion(),errorBundle.getLocale().getLanguage(),errorBundle.getLocale().getCountry(),n_usuario);
              // The lot status is updated before the lot is re-read, so the "REC" check below sees
              // the state this update produced.
              process.LotStatusUpdate( cmbEntregasLote.getNEntregasLote(), n_unidadSumin, false);
              
              cmbEntregasLote = CencmbEntregasLotes.read( conn, cmbEntregasLote.getNEntregasLote(), cmbEntregasLote.getCodVersion() );
              
              // Filtered list for lotes that not are on estado deliveries "REC"
              if (cmbEntregasLote == null || "REC".equals(cmbEntregasLote.getCodEstado()))
              {
                  lotList.set(indexVector, null);    //Remove deliveries with status REC for paymentBill
              } else {
                    //calculate the lot price  /* Calculation of variables involved in calculating reference penalty bonus weighted price */
                    Log.getInstance().trace(String.valueOf(cmbEntregasLote.getNEntregasLote()));
            		// The returned vector holds the reference price times quantity at index 0 and
            		// the quantity at index 1. Both are summed for the period's reference price.
            		v_resultRef = CenCmbCalculatePriceBill.getPenaltiespriceLot(cmbEntregasLote,
            		n_contratosComb, typeContract, newCompromiseInitialDate, newCompromiseEndDate, v_lots, n_usuario, errorBundle, conn, st);
                   
                    sumQuantity = sumQuantity + cmbEntregasLote.getCantidad();
                    
                    // Weighted average: 10 units at 2.0 plus 30 units at 4.0 give (20 + 120) / 40
                    // = 3.5. Each price is rounded before it is multiplied.
                    sumWeightPrice = sumWeightPrice +
                     ( cmbEntregasLote.getCantidad() *
                    CenCmbCommonAgreement.redondearPrecio(cmbEntregasLote.getPrecioLotePago(),  numDecimals) );
                    _sum_ref_x_quantity = _sum_ref_x_quantity + ((Double)v_resultRef.get(0)).doubleValue();
                    _sum_quantity = _sum_quantity + ((Double)v_resultRef.get(1)).doubleValue();
              }   
          }       
           //Remove delivery lots to remove for paymentBill
          lotList.removeAll(aux);    
          // With no quantity at all this is 0/0, which gives NaN, and NaN is reset to zero further
          // down.
          sumWeightPrice = sumWeightPrice / sumQuantity;
        } else {
          int numDecimals = CenCmbParamFuncComb.getParamIntegerByCompany( conn, n_codEmpresa, _PAY_AGREEMENT_NUM_DEC_PRICE_NO_PERIODIC_PEN, errorBundle );
          /* Calculation of variables involved in calculating reference penalty bonus weighted price */
          v_resultRef = CenCmbCalculatePriceBill.getPenaltiespriceDelivery(deliveryList,
          n_contratosComb, typeContract, st, newCompromiseInitialDate, newCompromiseEndDate);
                    
          // For deliveries without lots, a single call returns the reference totals for the whole
          // list, with the same index layout as the lot case.
          _sum_ref_x_quantity = _sum_ref_x_quantity + ((Double)v_resultRef.get(0)).doubleValue();
          _sum_quantity = _sum_quantity + ((Double)v_resultRef.get(1)).doubleValue();

          for (indexVector = 0; indexVector < deliveryList.size() ;indexVector++)
          {
            cmbEntregas = (CencmbEntregas)deliveryList.elementAt(indexVector);
            sumQuantity = sumQuantity + cmbEntregas.getCantidadEntPago();
            sumWeightPrice = sumWeightPrice +
            (cmbEntregas.getCantidadEntPago() *
            CenCmbCommonAgreement.redondearPrecio(cmbEntregas.getPrecioEntPago(), numDecimals));
          }
          // Same weighting as the lot branch, using the payment quantity and payment price of each
          // delivery.
          sumWeightPrice = sumWeightPrice / sumQuantity;
        }        

         // Re-reads the stored compromise so the update below starts from the row as inserted.
         cmbComprPago = CencmbComprPago.read(conn, cmbComprPago.getNComprPago());

        /*Update amount in CenCmbComprPago */
        cmbComprPago.setCantidad(sumQuantity);
        
        if (estimatedQuality)
        {
            // The quality flag is set only when true, so an existing value is never cleared here.
            cmbComprPago.setCalidadEstimada(estimatedQuality);
        }
        
        //Get if the calculate price can be calculate with formula
        boolean booCalcWithFormula = CenCmbCommonAgreement.calculateWithFormula(conn, cmbComprPago);

        //Calculate the medium price 
        double dou_precioMedio = sumWeightPrice;
        // The reference price is the quantity-weighted mean of reference prices: for example, a
        // reference×quantity total of 140 over a quantity total of 40 gives 3.5.
        double dou_precioRefer = _sum_ref_x_quantity / _sum_quantity;
       
        //Validate if the calculate price its a number if it is not the sum price its zero
        if (Double.isNaN(dou_precioMedio)) {
          dou_precioMedio = 0;
        }
            
        if (Double.isNaN(dou_precioRefer)) {
          dou_precioRefer = 0;
        }
        
        // Prices are rounded to the company's number of decimals only when the compromise is
        // calculated with a formula. Otherwise they are stored unrounded.
        if (booCalcWithFormula) {
          int numDecimals = CenCmbParamFuncComb.getParamIntegerByCompany( conn, n_codEmpresa, _PAY_AGREEMENT_NUM_DEC_PRICE_NO_PERIODIC_PEN, errorBundle );
          dou_precioMedio = CenCmbCommonAgreement.redondearPrecio(dou_precioMedio, numDecimals);
          dou_precioRefer = CenCmbCommonAgreement.redondearPrecio(dou_precioRefer, numDecimals);

        }
        cmbComprPago.setPrecioMedio(dou_precioMedio);
        cmbComprPago.setPrecioRefer(dou_precioRefer);
        cmbComprPago.setNUsuario(n_usuario);
        cmbComprPago.setFecHorActExtended(dat_actualTime);
        cmbComprPago.update(conn);
                 
        //register the changes of the compromise
        CenCmbCommonFuelPaymentProcess.historicalRegister(cmbComprPago_nComprVersion, cmbComprPago.getCodVersion(),cmbComprPago.getCodEstado(),"COM",false,n_usuario,conn, dbPool, errorBundle);

        //the CP must register penalties and bonus
        if ((typeContract.equals("MAR") || typeContract.equals("SUM" )) && !deliveryList.isEmpty()) {
  				// Penalties and bonuses are registered only for contract types "MAR" and "SUM",
  				// and only when at least one delivery is still linked.
  				CenCmbCalculateCompPenPerBill.CalculateCompPenPer(cmbComprPago.getNComprPago(), 
              n_contratosComb, n_unidadSumin, v_comprs, true, n_usuario, conn, errorBundle );
  			}

        // Re-reads the compromise after the penalty registration, so the later price update works
        // on the row as currently stored.
        cmbComprPago = CencmbComprPago.read(conn, cmbComprPago.getNComprPago());
        
        //calculatePenaltyPeriodic
        if (haveLot) {
          
          // Builds an OR of (id, version) pairs, for example "(N_ENTREGAS_LOTE=5 AND
          // COD_VERSION=1) OR (N_ENTREGAS_LOTE=7 AND COD_VERSION=2)".
          StringBuffer sbWere = new StringBuffer(1000);
          
          cmbEntregasLote = null;
          
          for (Iterator iterator = lotList.iterator(); iterator.hasNext(); ) {
            cmbEntregasLote = (CencmbEntregasLotes) iterator.next();
            sbWere.append("(N_ENTREGAS_LOTE=").append(cmbEntregasLote.getNEntregasLote())
              .append(" AND COD_VERSION=").append(cmbEntregasLote.getCodVersion()).append(')');
            if (iterator.hasNext()) {
              sbWere.append(" OR ");
            }
          }
          // Reloads the lots from the database so the periodic penalty price is computed on their
          // state after the status updates.
          lotList = CencmbEntregasLotes.search(conn, sbWere.toString(), "");
          dou_precioMedio = CenCmbCalculatePriceBill.getPenaltiesPricePeriodicLot(cmbComprPago,
              lotList, n_contratosComb, typeContract, n_codEmpresa, n_usuario, errorBundle, conn);
        } else {
          
          StringBuffer sbWere = new StringBuffer(1000);
          
          for (Iterator iterator = deliveryList.iterator(); iterator.hasNext(); ) {
            cmbEntregas = (CencmbEntregas) iterator.next();
            sbWere.append("(N_ENTREGAS=").append(cmbEntregas.getNEntregas())
              .append(" AND COD_VERSION=").append(cmbEntregas.getCodVersion()).append(')');
            if (iterator.hasNext()) {
              sbWere.append(" OR ");
            }
          }
          // Reloads the deliveries the same way, with the stored link to the compromise already in
          // place.
          deliveryList = CencmbEntregas.search(conn, sbWere.toString(), "");
          dou_precioMedio = CenCmbCalculatePriceBill.getPenaltiesPricePeriodicDel(cmbComprPago,
              deliveryList, n_contratosComb, typeContract, st);
        }
        
        // A zero periodic price keeps the weighted average already stored. A non-zero one is
        // rounded and replaces it.
        if (dou_precioMedio != 0) {
          int numDecimals = CenCmbParamFuncComb.getParamIntegerByCompany( conn, n_codEmpresa, _PAY_AGREEMENT_NUM_DEC_PRICE_NO_PERIODIC_PEN, errorBundle );
          dou_precioMedio = CenCmbCommonAgreement.redondearPrecio(dou_precioMedio, numDecimals);
          cmbComprPago.setPrecioMedio(dou_precioMedio);
          cmbComprPago.update(conn);
        }
            
        //Move to the next period
        newCompromiseInitialDate = CenCmbDate.calculaFecha(newCompromiseEndDate, "DIA", 1 );
        // Advances to the next period exactly as in the skip branch.
        newCompromiseEndDate = CenCmbDate.calculaFecha(newCompromiseInitialDate, codGroupPayment, 1 );
        newCompromiseEndDate = CenCmbDate.calculaFecha(newCompromiseEndDate, "DIA", -1 );
      
      } else {
      // Logs the period that failed validation. The loop then ends, and any later periods are left
      // for another run.
      iLog.error("CenCmbGenerateFuelCompromise.generateFuelCompromise->process ends-no valid deliveries:"+newCompromiseInitialDate+"-"+newCompromiseEndDate);  
        //Stop generating further compromises
        continueGeneratingCompr = false;
      } 
      
      //If the period end date is after the actual date, the process can be run for this period
          if ( continueGeneratingCompr && newCompromiseEndDate.compareTo(dat_actualTime) > 0 && "S".equals(allowGenCompPayBeforeMonthEnds))
          {
            //Case we are in an end month period and we should run the process
            dt_lastDayCurrentMonth = CenCmbDate.lastDay(dat_actualTime);
            //we can run for this case, so we set the running for this month is true.
            if (CenCmbDate.compareDate(dt_lastDayCurrentMonth, newCompromiseEndDate) == 0)
            {
              // Gives one more pass for the current month's period, but only while generation has
              // not been stopped.
              runForThisMonth = true;
            }
          }
        }
      }
      
    // The single commit for all generated compromises and delivery updates. A failure in any
    // period rolls back the earlier periods too.
    conn.commit();
    } catch (SQLException e_SQL) {
      // SQL errors roll back the run's work, record an ERROR message, and are rethrown as a
      // localized BusinessRuleException.
      iLog.error(e_SQL.toString());
      String str_error = e_SQL.toString();
      try {
        // Rollback undoes every period of this run that has not been committed, and also any
        // process messages written since the last commit.
        conn.rollback();
        
        //Write information to procesos
        String message = "ERROR en la generación CP en la Unidad de suministro " + unidadSumin  + ": " + str_error;
        writeMessageProcess(conn,
             n_usuario,
             dat_actualTime,
             message);
             
        // The error message is committed on its own so that it survives the rollback. Failures
        // during this step are only logged.
        conn.commit();
      } catch (Exception e2) {
  		  iLog.error(e2.toString());
      }
    
      String [] arguments = new String[1];
      arguments[0]        = errorBundle.getString("billErrFuelCompromises"); 
      String message = MessageFormat.format(errorBundle.getString("errGenerating"), 
      arguments); 
      //Return generated message
      iLog.error("CenCmbGenerateFuelCompromise.generateFuelCompromise->message:"+message+"- Captured Error->"+e_SQL.toString());
      // Error code 1 matches the one execute uses for a lock failure.
      throw new BusinessRuleException(message, 1L);
    } catch (Exception ex) {
  		iLog.error(ex.toString());
      //  Get the exception message
      String str_error = ex.toString();
      try {
        conn.rollback();
        //Write information to procesos
        String message = "ERROR en la generación CP en la Unidad de suministro " + unidadSumin  + ": " + str_error;
        writeMessageProcess(conn,
             n_usuario,
             dat_actualTime,
             message);
             
        conn.commit();
      } catch (Exception e2) {
  		  iLog.error(e2.toString());
      }
  	 	
      // Other exceptions are rethrown unchanged after the same rollback and logging steps.
      throw ex;
    } finally { 
    //Write information to procesos
    String message = "FIN " + unidadSumin;
    try {
    // The FIN message is written and committed whether the run succeeded or failed. Errors here
    // are logged and do not hide the original exception.
    writeMessageProcess(conn,
             n_usuario,
             dat_actualTime,
             message);
    conn.commit();
    } catch (Exception eFin) {
      iLog.error(eFin.toString());
    }
    try {
    if (conn != null) {
    // Returns the connection under the same pool name and owner tag that were used to obtain it.
    dbPool.freeConnection("dbcencom",cmbGenerateFuelCompromise.getClass().getName(),conn);
    }
    } finally {
      conn = null;
      // Placed in an inner finally so that the supply unit is unlocked even when freeing the
      // connection throws. The lock is released by the same entity, unit id and user id that
      // execute locked with.
      rs_unlock = (ResultDOMImpl)gcls.unlockRegister(this.COD_ENTITY, String.valueOf(n_unidadSumin), String.valueOf(n_usuario), resourcebundleLock);
    }
    }
    iLog.trace("generateFuelCompromise ->End with Sucess");
    // Reached only when no exception escaped, and reports how many compromises were inserted.
    rs.setCount(new Long(insertedCounter));
      return rs;
  }

  /**
   * Inserts one process-log row of type "CPA" holding the message, stamped with the run's start
   * time and the run id from lSequence. The row is not committed here; callers commit when the
   * message must persist.
   */
  private void writeMessageProcess(Connection conn, 
                                                  long n_usuario, 
                                                  Date dat_actualTime, 
                                                  String message) throws SQLException, CenBusinessRuleException {

    //Functional trace of the process
    CencmbProcesos cmbProcesosAux = new CencmbProcesos();
    cmbProcesosAux.newId(conn);
    cmbProcesosAux.setNUsuario(n_usuario);
    cmbProcesosAux.setFecHorAct(dat_actualTime);
    cmbProcesosAux.setTipoProceso("CPA"); // CPA FUEL
    Timestamp fechaTimestamp = new Timestamp(dat_actualTime.getTime());
    cmbProcesosAux.setFechaTs(fechaTimestamp);
    cmbProcesosAux.setDescripcion(message);
    // Execution id of this process
    cmbProcesosAux.setIdEjec(lSequence);

    //Get idSecuencialElementos by company
    CenBdiSearchUserInfoData objCenBdiSearchUserInfoData = CenBdiSearchUserInfoHelper
      .getUserInfoByModule(n_usuario, _CMB_MODULE);
    
    // The element sequence id comes from the user's info for the CMB module and is stored on every
    // log row.
    long lIdSecuencialElementos = new Long(objCenBdiSearchUserInfoData.getIdSecuencialElementosEmpresa()).longValue();
    cmbProcesosAux.setIdSecuencialElementos(lIdSecuencialElementos);
    cmbProcesosAux.insert(conn);
  }
  
}
