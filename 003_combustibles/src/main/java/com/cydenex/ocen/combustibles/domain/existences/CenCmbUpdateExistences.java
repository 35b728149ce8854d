/*
 * Adjusts daily fuel stock rows by adding and subtracting request amounts. Rows of
 * CencmbMermTranRechVirt or CencmbExistencias are matched by a code pair and a date range; when
 * none match, one row per missing day up to FFechaDesde is created, and then
 * CenCmbCalculateExistences recomputes the running totals. execute loads the shared errorBundle
 * and calls the private updateExistences, which runs the not-real, consumption, normal and
 * regularization sections in that order on one pooled connection and commits or rolls back. The
 * public overload runs the same order on the caller's connection. The boo_recalculate flag gates
 * every recalculation.
 */
package com.cydenex.ocen.combustibles.domain.existences;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbExistencias;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbMermTranRechVirt;
import com.cydenex.ocen.combustibles.servlets.existences.CenCmbUpdateExistencesResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.existences.ICenCmbUpdateExistencesExtendedRequest;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.ComparatorDouble;
import com.cydenex.ocen.util.Properties_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;

/**
 * Service that updates mermas, virtual stocks, rechazos and real stocks.
 */

public class CenCmbUpdateExistences implements Service
{
 	/**
 	 * Parameter name looked up per company in sendMail; its value is the comma-separated recipient
 	 * list for the negative-consumption warning mail.
 	 */
 	private static final String sDEST_INFO_ERROR	= "DEST_CORREO_INFO_ERROR";
 	/**
 	 * Module code passed to getUserInfoByModule in sendMail to find the company of the connected
 	 * user, which selects whose recipient parameter is read.
 	 */
 	private static final String _CMB_MODULE	= "CMB";
 	/**
 	 * Static, so one bundle serves every instance. The two-argument constructor replaces it for
 	 * all of them, while execute loads it only when it is still null. The public update methods
 	 * read it directly, so it must already be loaded by that constructor or by an earlier execute
 	 * before they are called.
 	 */
 	private static ResourceBundle errorBundle = null;

	/**
	 * Defaults to true. When it is false, each section still updates or inserts its rows but skips
	 * the final recalculation; updateSpendExistences, updateNormalExistences,
	 * updateTrasvaseExistences and updateRegulExistences then return 0, and
	 * updateNotRealExistences returns its initial 0.
	 */
	private boolean boo_recalculate = true;

    /**
     * Leaves the shared errorBundle untouched, so execute loads it from the request's language and
     * country on first use.
     */
    public CenCmbUpdateExistences(){
        super();
    }
    
    /**
     * Loads the message bundle for the given language and country codes into the static field,
     * replacing the bundle every other instance of this class reads.
     */
    public CenCmbUpdateExistences(String a_lang, String a_count)throws BusinessRuleException{
        super();
        errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",
                                               new Locale(a_lang,a_count));
    }
    /**
     *
     * @param request Object
     * @throws BusinessRuleException
     * @throws Exception
     * @return Result
     */
    public Result execute(Request request) throws BusinessRuleException, Exception,
                                                   InvalidResult, InvalidRequest {
        // This placeholder is replaced by the result of updateExistences before it is returned.
        Result rs = new ResultDOMImpl();
        Log log = Log.getInstance();
        log.trace("INIT updateExistences");

        //---- INITIALIZATIONS/GETTING RESSOURCES ----
        Language language   = request.getLanguage();
        // Language and country are read here only to pick the bundle locale when none has been
        // loaded yet.
        Country country     = request.getCountry();

        // The bundle is loaded once per class. A later request in another language keeps the
        // messages of the first locale that was loaded, unless the two-argument constructor
        // replaces them.
        if (errorBundle == null) {
            errorBundle = ResourceBundle.getBundle(
                    "com.cydenex.ocen.util.bundle.CenComResourceBundle",
                    new Locale(language.getLanguageCode(), country.getCountryCode()));
        }
        //---- MAIN PROCESSING ----
        rs = updateExistences(request, log);
        log.trace("END updateExistences");
        return rs;
    }

    /***************************************
     * Executes the process to update or insert Not Real Existences, Consumption,
     * Normal Existences and Regularization Existences found in the request,
     * inside one transaction
     * @return rs:  a ResultDOMImpl object containing the result
     */
    private CenCmbUpdateExistencesResultDOMImpl updateExistences(
                                   Request request, Log log) throws InvalidResult,
        InvalidRequest, BusinessRuleException, Exception {
        // The pool and connection are declared outside the try block so the finally block can
        // return the connection to the pool.
        Pool dbPool = null;
        Connection conn = null;
        CenCmbUpdateExistencesResultDOMImpl rs = new CenCmbUpdateExistencesResultDOMImpl();
        //get request parameters and validate them
        ICenCmbUpdateExistencesExtendedRequest rq = (ICenCmbUpdateExistencesExtendedRequest)request;
        // Validation runs before a connection is taken, so a request that fails it never opens a
        // transaction.
        rq.validateMandatoryFields();

        // The four sections run in a fixed order on one connection, and each is optional: a
        // section the request does not carry reads as null and is skipped. A BusinessRuleException
        // is turned into a plain Exception so the outer catch rolls back everything the earlier
        // sections wrote.
        try {
            dbPool = Pool.getInstance();
            // The pool name and this class name identify the connection; the same pair is passed
            // to freeConnection in the finally block.
            conn = dbPool.getConnection("dbcencom", getClass().getName());
            // Autocommit is switched off so that the four sections form one unit: nothing is
            // visible until the commit at the end, and any failure can undo the earlier sections.
            conn.setAutoCommit(false);
            // This id is stamped as NUsuario on every row the sections update or insert.
            long userId = rq.getUser().getId();            

		/**************************************
		  	Parameters to update Existencias no reales
		*************************************/	
	        try {
	            ICenCmbUpdateExistencesExtendedRequest.UpdateNotRealExistences rqNotReal=rq.getUpdateNotRealExistences();
	            // Each present section overwrites NExistenciasFinales, so the last present section
	            // decides the value returned. For this section the value is the 0 or -1 flag of
	            // updateNotRealExistences, not a stock amount.
	            if (rqNotReal != null) rs.setNExistenciasFinales(new Double(updateNotRealExistences(rqNotReal,conn,log,userId)));

	        } catch (InvalidRequest irEx) {
	             // An InvalidRequest, whether from the getter or from inside the section, is only
	             // traced. The section is skipped and the transaction continues with the next one.
	             log.trace(".....updateNotRealExistences not found ");
	        } catch (BusinessRuleException brEx) {
	             log.error("CAPTURADO: " + brEx.toString() + errorBundle.getString("existErrUpdateNotReal"));
	             throw new Exception(CenCmbError.getString(errorBundle,"existErrUpdateNotReal ",""));
	        }
	        
	        
		/**************************************
		  	Parameters to update Existencies Consumption
		*************************************/
	        try {
	            ICenCmbUpdateExistencesExtendedRequest.UpdateSpendExistences rqSpend=rq.getUpdateSpendExistences();
	            // The consumption total returned here is the recalculated existence from
	            // calculateRealExistences, or 0 when recalculation is off.
	            if (rqSpend != null) rs.setNExistenciasFinales(new Double(updateSpendExistences(rqSpend,conn,log,userId)));

	        } catch (InvalidRequest irEx) {
	             log.trace(".....updateSpendExistences not found ");
	        } catch (BusinessRuleException brEx) {
	             log.error("CAPTURADO: " + brEx.toString() + errorBundle.getString("existErrUpdateSpend"));
	             throw new Exception(CenCmbError.getString(errorBundle,"existErrUpdateSpend ",""));
	        }
	                    
		/**************************************
		  	Parameters to update Normal Existencies
		*************************************/	
	        try {
	            ICenCmbUpdateExistencesExtendedRequest.UpdateNormalExistences rqNormal=rq.getUpdateNormalExistences();
	            // Delivery and expedition adjustments; the value set here replaces the one from
	            // the consumption section whenever both are present.
	            if (rqNormal != null) rs.setNExistenciasFinales(new Double(updateNormalExistences(rqNormal,conn,log,userId)));            

	        } catch (InvalidRequest irEx) {
	             log.trace(".....updateNormalExistences not found ");
	        } catch (BusinessRuleException brEx) {
	             log.error("CAPTURADO: " + brEx.toString() + errorBundle.getString("existErrUpdateReal"));
	             throw new Exception(CenCmbError.getString(errorBundle,"existErrUpdateReal","")); 
	        }
	        
		/**************************************
		  	Parameters to update Regulariz Existencies
		*************************************/	
	        try {
	            ICenCmbUpdateExistencesExtendedRequest.UpdateRegulExistences rqRegul=rq.getUpdateRegulExistences();
	            // Negative existences are not allowed from this entry point; permitirExisNeg is
	            // always false here.
	            if (rqRegul != null) rs.setNExistenciasFinales(new Double(updateRegulExistences(rqRegul,conn,log,userId,false)));

	        } catch (InvalidRequest irEx) {
	             log.trace(".....updateRegulExistences not found ");
	        } catch (BusinessRuleException brEx) {
	             log.error("CAPTURADO: " + brEx.toString() + errorBundle.getString("existErrUpdateRegul"));
	             throw new Exception(errorBundle.getString("existErrUpdateRegul"));
	        }
	        
	        // Commit happens only after all four sections have finished without throwing, so a
	        // partial update is never committed.
	        conn.commit();
	            log.trace ("Commit");

        }catch(Exception e){
            // Any failure, including the plain Exceptions built from BusinessRuleExceptions above,
            // leads to a rollback of everything written on this connection.
            log.error(e.getMessage());
            e.printStackTrace();
            try{
                log.trace("Rollback");
                // A failing rollback is only printed, so the original exception, not the rollback
                // error, reaches the caller.
                conn.rollback();
            }catch(Exception e2){
                e2.printStackTrace();
            }
            throw e;
        }
        finally{
            // Runs on success and on failure alike, returning the connection to the pool under the
            // same name and owner used to take it.
            dbPool.freeConnection("dbcencom", getClass().getName(), conn);
            conn = null;

        }
        return rs;
    } //end updateExistences



     /***************************************
     * Executes the process to update or insert Real Existences, Existences
     *  Mermas, Existences Not Real or Consumptions, using the given connection
     *  without committing
     * @param Object		UpdateExistencesExtendedRequest
     * @param Connection 	Database connection
     * @param Log			Application log  
     * @return 				double value with final existences
     */

    public double updateExistences(ICenCmbUpdateExistencesExtendedRequest rqUpdate,
    									Connection conn,Log log,long userId)
    				 throws BusinessRuleException,Exception {

        // Returns the value of the last present section, or 0 when the request carries none.
        // Unlike the private overload, it neither commits nor rolls back: the caller owns the
        // connection and must end the transaction. A BusinessRuleException from a section is
        // rethrown as a plain Exception carrying the section's message.
        double dblExisFinal=0;        
        //get request parameters and validate them

        rqUpdate.validateMandatoryFields();
        
        try {
	        /**************************************
	         Parameters to update Existencias no reales
	         *************************************/		                
	            try {
	                ICenCmbUpdateExistencesExtendedRequest.UpdateNotRealExistences rqNotReal=rqUpdate.getUpdateNotRealExistences();
	                // From this section the value is the 0 or -1 flag, not an existence amount; a
	                // later present section overwrites it.
	                if (rqNotReal != null) dblExisFinal=updateNotRealExistences(rqNotReal,conn,log,userId);		                
	
	            } catch (InvalidRequest irEx) {
	                 log.trace(".....updateNotRealExistences not found ");
	            } catch (BusinessRuleException brEx) {
	                 log.error("CAPTURADO: " + brEx.toString() + errorBundle.getString("existErrUpdateNotReal"));
	                 throw new Exception(errorBundle.getString("existErrUpdateNotReal"));		                     
	            }		                
	            
		/**************************************
		  	Parameters to update Existencies Consumption
		*************************************/
	        try {
	            ICenCmbUpdateExistencesExtendedRequest.UpdateSpendExistences rqSpend=rqUpdate.getUpdateSpendExistences();
	            if (rqSpend != null) dblExisFinal=updateSpendExistences(rqSpend,conn,log,userId);	                

	        } catch (InvalidRequest irEx) {
	             log.trace(".....updateSpendExistences not found ");
	        } catch (BusinessRuleException brEx) {
	             log.error("CAPTURADO: " + brEx.toString() + errorBundle.getString("existErrUpdateSpend"));
	             throw new Exception(errorBundle.getString("existErrUpdateSpend"));		                     
	        }		                
	                    
		/**************************************
		  	Parameters to update Normal Existencies
		*************************************/	
	        try {
	            ICenCmbUpdateExistencesExtendedRequest.UpdateNormalExistences rqNormal=rqUpdate.getUpdateNormalExistences();
	            if (rqNormal != null) dblExisFinal=updateNormalExistences(rqNormal,conn,log,userId);	                

	        } catch (InvalidRequest irEx) {
	             log.trace(".....updateNormalExistences not found ");
	        } catch (BusinessRuleException brEx) {
	             log.error("CAPTURADO: " + brEx.toString() + errorBundle.getString("existErrUpdateReal"));
	             throw new Exception(errorBundle.getString("existErrUpdateReal")); 
	        }
	        
		/**************************************
		  	Parameters to update Regulariz Existencies
		*************************************/	
	        try {
	            ICenCmbUpdateExistencesExtendedRequest.UpdateRegulExistences rqRegul=rqUpdate.getUpdateRegulExistences();
	            // Passes false for permitirExisNeg, like the private overload.
	            if (rqRegul != null) dblExisFinal=updateRegulExistences(rqRegul,conn,log,userId,false);	                

	        } catch (InvalidRequest irEx) {
	             log.trace(".....updateRegulExistences not found ");
	        } catch (BusinessRuleException brEx) {
	             log.error("CAPTURADO: " + brEx.toString() + errorBundle.getString("existErrUpdateRegul"));
	             throw new Exception(errorBundle.getString("existErrUpdateRegul"));		                
	        }		                
        
		}catch(Exception e){
		    // Logs and rethrows unchanged, so the caller still sees the section's message and can
		    // roll back.
		    e.printStackTrace();
		    log.error(e.getMessage());
		    throw e;
		}
		return dblExisFinal;
    } //end updateExistences


	
	/*******************************
	  * Executes the process to update or insert Existencies no Real in table
	  * CENCMB_MERM_TRAN_RECH_VIRT

	  * @param Object			UpdateNotRealExistences
	  * @param Connection 		Database connection
	  * @param Log				Application log  
	  * @param long				User value
	  
	* returns 					-1 if the recalculated Existences are negative,
								0 otherwise
								  
	******************************/
	public double updateNotRealExistences(ICenCmbUpdateExistencesExtendedRequest.UpdateNotRealExistences rqNotReal,
											Connection conn, Log log,long userId)
				throws BusinessRuleException,InvalidRequest,SQLException,
								GcgcCorruptedRegisterException {

		// Adjusts the virtual, transfer, rejection and shrinkage quantities for one supply unit
		// and frame from FFechaDesde to today. Matching rows are adjusted in place; if none exist,
		// days are filled up to FFechaDesde and only that day receives the amounts. It then
		// recalculates and returns -1 when the recalculated rejection or virtual quantity is
		// negative, otherwise 0.
		CencmbMermTranRechVirt cmbMermTranRechVirt = null;
		CenCmbCalculateExistences cmbCalcExistence = new CenCmbCalculateExistences();  
		
		Date dtFecDesde = null;
	    Date dtFecHasta = null;
	    Vector vecNotReal = null;
	    long lnRegUpdated=0;
        long lnReturn=0;
        double dblValor=0;
	                                            
	     
    	// Both keys are mandatory because they form the row filter; nothing has been read or
    	// written yet when this check fails.
    	if ((rqNotReal.getNUdSuministro()==null) || (rqNotReal.getNCodMarco()==null))
    		  		throw new BusinessRuleException(errorBundle.getString("existParamNull"),		
    													1L);
    	
    	// The filter is built from the longValue of each key, so only numbers enter this part of
    	// the SQL text.
    	String strWhere = new String("N_UNIDAD_SUMIN="+rqNotReal.getNUdSuministro().longValue()+
    											 " AND N_MARCOS_ENTREGA="+rqNotReal.getNCodMarco().longValue());
    	
    	dtFecDesde = rqNotReal.getFFechaDesde();
    	// The end date is always the current time, so the search covers every row from FFechaDesde
    	// through today rather than a single day.
    	dtFecHasta = new Date(new java.util.Date().getTime());
    	
    	
        // A missing start date is rejected here, before any query runs.
        if(dtFecDesde==null){
    		log.trace ("          Fecha Desde is Null");		
    		throw new BusinessRuleException(errorBundle.getString("existParamNull"),
    				1L);
        }    	
        
    	// The date text is paired with the 'YYYY-MM-DD' mask of TO_DATE in the filter below.
    	String strFecDesde=CenCmbDate.getDateString(dtFecDesde);
    	if(dtFecHasta==null)
    		strWhere+=" AND FEC_REGISTRO = TO_DATE('"+strFecDesde+"','YYYY-MM-DD')";
    	else {
    		String strFecHasta=CenCmbDate.getDateString(dtFecHasta);
    		strWhere+=" AND FEC_REGISTRO BETWEEN TO_DATE('"+strFecDesde+"','YYYY-MM-DD')"+
    				" AND TO_DATE('"+strFecHasta+"','YYYY-MM-DD')";
    	}
    	 	
		// The empty second argument is passed as the ordering string, so rows come back in
		// whatever order the search yields.
		vecNotReal=CencmbMermTranRechVirt.search(conn,strWhere,"");
			
		lnRegUpdated = vecNotReal.size();		//number of updated registers		
		
		// Every matched row receives the same adjustment. Example: stored virtual 100,
		// DValorSumaVirt 20, DValorRestaVirt 5 gives 115.
		if(lnRegUpdated>0){
		    for(int iIndex=0;iIndex<vecNotReal.size();iIndex++){
		        cmbMermTranRechVirt = (CencmbMermTranRechVirt)vecNotReal.elementAt(iIndex);
				if(cmbMermTranRechVirt!=null){
					cmbMermTranRechVirt.setNUsuario(userId);
					// Each row is stamped with the current time as its update time, alongside the
					// user set just above.
					cmbMermTranRechVirt.setFecHorActExtended(new java.sql.Date((new java.util.Date()).getTime()));
					
					// A null stored quantity counts as 0, and a null add or subtract amount is
					// simply left out.
					dblValor=0;
					
					if(!cmbMermTranRechVirt.isNullCantVirtual()) 
						dblValor = cmbMermTranRechVirt.getCantVirtual();
					
					if(rqNotReal.getDValorSumaVirt() != null)
						 dblValor += rqNotReal.getDValorSumaVirt().doubleValue();
					
					if(rqNotReal.getDValorRestaVirt() != null)
						 dblValor -= rqNotReal.getDValorRestaVirt().doubleValue();
					
						// The sum is rounded with ComparatorDouble.round to 6 places before the
						// sign test, so the test and the stored value use the rounded figure.
						dblValor = new Double (ComparatorDouble.round(dblValor, 6)).doubleValue();
					// A negative virtual quantity aborts the whole section. Rows already updated
					// earlier in the loop stay written on the connection until the caller rolls
					// back.
					if(dblValor<0){
						log.trace("          ERROR - > Virtual Existences is negative ");												
						throw new BusinessRuleException(errorBundle.getString("existNegative"),
								1L);
					}
					cmbMermTranRechVirt.setCantVirtual(dblValor);
							
					dblValor=0;
					
					if(!cmbMermTranRechVirt.isNullCantTrans()) 
						dblValor = cmbMermTranRechVirt.getCantTrans();
					
					if(rqNotReal.getDValorSumaTras() != null)
					 	dblValor += rqNotReal.getDValorSumaTras().doubleValue();

					if(rqNotReal.getDValorRestaTras() != null)
						 dblValor -= rqNotReal.getDValorRestaTras().doubleValue();

					// Transfers are rounded like the others but are allowed to become negative.
					dblValor = new Double (ComparatorDouble.round(dblValor, 6)).doubleValue();
					cmbMermTranRechVirt.setCantTrans(dblValor);

					dblValor=0;
				
					if(!cmbMermTranRechVirt.isNullCantRechaz()) 
						dblValor = cmbMermTranRechVirt.getCantRechaz();
					
					if(rqNotReal.getDValorSumaRech() != null)
						 dblValor += rqNotReal.getDValorSumaRech().doubleValue();
					
					if(rqNotReal.getDValorRestaRech() != null)
						 dblValor -= rqNotReal.getDValorRestaRech().doubleValue();

					dblValor = new Double (ComparatorDouble.round(dblValor, 6)).doubleValue();
					// A negative rejection quantity aborts the section in the same way as a
					// negative virtual quantity.
					if(dblValor<0){
						log.trace("          ERROR - > Rechaz Existences is negative ");												
					throw new BusinessRuleException(errorBundle.getString("existNegative"),
							1L);
					}
					cmbMermTranRechVirt.setCantRechaz(dblValor);
					
					dblValor=0;
					
					if(!cmbMermTranRechVirt.isNullCantMermas()) 
						dblValor = cmbMermTranRechVirt.getCantMermas();
					
					if(rqNotReal.getDValorSumaMerm() != null)
						 dblValor += rqNotReal.getDValorSumaMerm().doubleValue();
					
					if(rqNotReal.getDValorRestaMerm() != null)
						 dblValor -= rqNotReal.getDValorRestaMerm().doubleValue();
					
						// Shrinkage may also end negative; only virtual and rejection quantities
						// are checked.
						dblValor = new Double (ComparatorDouble.round(dblValor, 6)).doubleValue();
					cmbMermTranRechVirt.setCantMermas(dblValor);
					// Each row is written as soon as it is adjusted, not in one batch at the end.
					cmbMermTranRechVirt.update(conn);
				
				}
		    }
		}
		else{
			// No row in the range: the lookup starts from the day before FFechaDesde to find a
			// record to continue from.
			java.sql.Date datQueryDate = CenCmbDate.calculaFecha(
				new java.sql.Date(dtFecDesde.getTime()), "DIA", -1);
		    try {
		    	cmbMermTranRechVirt = cmbCalcExistence.queryNotRealExistences(conn, datQueryDate,
		    														rqNotReal.getNUdSuministro(),
		    														rqNotReal.getNCodMarco(),
		    														log,errorBundle);
		    } catch (BusinessRuleException brEx) {
				// A lookup failure is only logged. The record then stays null and filling starts
				// at FFechaDesde itself.
				log.error(brEx.toString());
			}
		    
		    // Filling starts the day after the found record's FecRegistro. Example: FFechaDesde on
		    // the 10th and a record dated the 7th create rows for the 8th, 9th and 10th.
		    if(cmbMermTranRechVirt==null)
		        datQueryDate = new java.sql.Date(rqNotReal.getFFechaDesde().getTime());
		    else
		        datQueryDate = CenCmbDate.calculaFecha(new java.sql.Date(cmbMermTranRechVirt.
		                                        getFecRegistro().getTime()), "DIA", 1);
			
		    while (datQueryDate.compareTo(rqNotReal.getFFechaDesde())<=0){
		    	// Each new record is built from the previous one, which is null on the first pass
		    	// when no earlier record was found.
		    	cmbMermTranRechVirt = cmbCalcExistence.createNotRealExistence(conn, cmbMermTranRechVirt,datQueryDate,
		    													rqNotReal.getNUdSuministro(),
																rqNotReal.getNCodMarco(),
																rqNotReal.getNCodUnidad(),																
																rqNotReal.getSCodTermEn(),
																userId);
			
		        // Only the FFechaDesde row receives the request amounts; the rows for earlier days
		        // are inserted as createNotRealExistence builds them.
		        if (datQueryDate.equals(rqNotReal.getFFechaDesde())) {
		        	dblValor=0;
					
					if(!cmbMermTranRechVirt.isNullCantVirtual()) 
						dblValor = cmbMermTranRechVirt.getCantVirtual();
					
					if(rqNotReal.getDValorSumaVirt() != null)
						 dblValor += rqNotReal.getDValorSumaVirt().doubleValue();
					
					if(rqNotReal.getDValorRestaVirt() != null)
						 dblValor -= rqNotReal.getDValorRestaVirt().doubleValue();
					
						dblValor = new Double (ComparatorDouble.round(dblValor, 6)).doubleValue();
					if(dblValor<0){
						log.trace("          ERROR - > Virtual Existences is negative ");												
						throw new BusinessRuleException(errorBundle.getString("existNegative"),
								1L);
					}
					cmbMermTranRechVirt.setCantVirtual(dblValor);
							
					dblValor=0;
					
					if(!cmbMermTranRechVirt.isNullCantTrans()) 
						dblValor = cmbMermTranRechVirt.getCantTrans();
					
					if(rqNotReal.getDValorSumaTras() != null)
					 	dblValor += rqNotReal.getDValorSumaTras().doubleValue();

					if(rqNotReal.getDValorRestaTras() != null)
						 dblValor -= rqNotReal.getDValorRestaTras().doubleValue();

					dblValor = new Double (ComparatorDouble.round(dblValor, 6)).doubleValue();
					cmbMermTranRechVirt.setCantTrans(dblValor);

					dblValor=0;
				
					if(!cmbMermTranRechVirt.isNullCantRechaz()) 
						dblValor = cmbMermTranRechVirt.getCantRechaz();
					
					if(rqNotReal.getDValorSumaRech() != null)
						 dblValor += rqNotReal.getDValorSumaRech().doubleValue();
					
					if(rqNotReal.getDValorRestaRech() != null)
						 dblValor -= rqNotReal.getDValorRestaRech().doubleValue();

					dblValor = new Double (ComparatorDouble.round(dblValor, 6)).doubleValue();
					if(dblValor<0){
						log.trace("          ERROR - > Rechaz Existences is negative ");												
					throw new BusinessRuleException(errorBundle.getString("existNegative"),
							1L);
					}
					cmbMermTranRechVirt.setCantRechaz(dblValor);
					
					dblValor=0;
					
					// Unlike the other three quantities, shrinkage on the new row starts from 0
					// and takes only the request amounts, ignoring any value the created record
					// carries.
					if(rqNotReal.getDValorSumaMerm() != null)
						 dblValor += rqNotReal.getDValorSumaMerm().doubleValue();
					
					if(rqNotReal.getDValorRestaMerm() != null)
						 dblValor -= rqNotReal.getDValorRestaMerm().doubleValue();
					
						dblValor = new Double (ComparatorDouble.round(dblValor, 6)).doubleValue();
				
					cmbMermTranRechVirt.setCantMermas(dblValor);

		        }
		       	// Each filled day is inserted and counted, and the date then advances by one day
		       	// until FFechaDesde has been written.
		       	cmbMermTranRechVirt.insert(conn);		       		
		       	lnRegUpdated+=1;
		       	datQueryDate = CenCmbDate.calculaFecha(datQueryDate,"DIA",1);
		    }
		}

		// CodUnidad is checked only here, after rows may already have been updated or inserted, so
		// the caller's rollback is what undoes them when it is missing.
		if(rqNotReal.getNCodUnidad()!=null) {
	    	if(this.boo_recalculate){
	    		// Recalculation runs from FFechaDesde for the same unit and frame; only the
	    		// rejection and virtual quantities of the record it returns decide the -1 flag.
	    		cmbMermTranRechVirt = cmbCalcExistence.calculateNotRealExistences(conn,
	    										new java.sql.Date(rqNotReal.getFFechaDesde().getTime()),
	    										rqNotReal.getNUdSuministro(), rqNotReal.getNCodMarco(),
	    										rqNotReal.getNCodUnidad(), rqNotReal.getSCodTermEn(),
	    										userId, log, errorBundle);
	    		log.trace ("          updatedRows = " + lnRegUpdated);
	    		if ((cmbMermTranRechVirt.getCantRechaz()<0)||(cmbMermTranRechVirt.getCantVirtual()<0))
	    			lnReturn=-1;
	    	}
	    }else {
	    	log.trace ("          CodUnidad is Null ");
	    	throw new BusinessRuleException(errorBundle.getString("existParamNull"),
					1L);
	    }
	    
	    log.trace(".....updateNotRealExistences -> " + lnRegUpdated + " registros actualizados");

	    return lnReturn;     

	}	

		/*****************************************
		  * Executes the process to update a Existencies Consumption
		  * in table CENCMB_EXISTENCIAS
		  * @param Object			UpdateSpendExistences
		  * @param Connection 		Database connection
		  * @param Log				Application log  
		  * @param long				User value
		  * returns double			Existences after update
		  ***************************************/		
		

	public double updateSpendExistences(ICenCmbUpdateExistencesExtendedRequest.UpdateSpendExistences rqSpend,
											 Connection conn, Log log,long userId)
					throws BusinessRuleException,InvalidRequest,SQLException,
									GcgcCorruptedRegisterException {
			
			// Adjusts the consumption quantity of existence rows for one store and element,
			// filling missing days when no row matches, then recalculates and returns the total
			// existences. A negative consumption result is never stored; on existing rows it
			// triggers a warning mail.
			CencmbExistencias cmbExistencias=null;        
		    CenCmbCalculateExistences cmbCalcExistence = new CenCmbCalculateExistences();			
            
		    String strWhere = new String();
		    String strFecDesde = new String();
		    String strFecHasta = new String();
		
		    Date dtFecDesde = null;
		    Date dtFecHasta = null;
		
            Vector vecSpend = null;

            double dblTotalExistences = 0;
            double dblValor=0;
            long numRegUpdated=0;
        
            
			// Store and element codes form the filter and are required before anything is read.
			if ((rqSpend.getNCodAlmacen()==null)||(rqSpend.getNCodElemAlmacen()==null))							
							throw new BusinessRuleException(CenCmbError.getString(errorBundle,"existParamNull",""),
									1L);
					                            
            //Se obtiene los registros que se encuentran entre las fechas obtenidas			
			strWhere = new String("COD_ALMACEN="+rqSpend.getNCodAlmacen().longValue() + " AND COD_ELEM_ALMAC="+rqSpend.getNCodElemAlmacen().longValue());
			
			/************************************************************
			 if Date_Hasta = null only register in DESDE will be search
			 **********************************************************/
			dtFecDesde = rqSpend.getFFechaDesde();
			// FFechaHasta is optional: without it only rows on FFechaDesde are searched, with it
			// the whole range between the two dates is searched.
			dtFecHasta = rqSpend.getFFechaHasta();
					
        	if(dtFecDesde==null){
        		log.trace ("          Fecha Desde is Null");
        		throw new BusinessRuleException(errorBundle.getString("existParamNull"),
    						1L);
        	}
        	
			strFecDesde=CenCmbDate.getDateString(dtFecDesde);
			if(dtFecHasta==null)
				strWhere+=" AND FEC_REGISTRO = TO_DATE('"+strFecDesde+"','YYYY-MM-DD')";
			else {
				strFecHasta=CenCmbDate.getDateString(dtFecHasta);
				strWhere+=" AND FEC_REGISTRO BETWEEN TO_DATE('"+strFecDesde+"','YYYY-MM-DD')"+
    						" AND TO_DATE('"+strFecHasta+"','YYYY-MM-DD')";
			}
			
			// All matched rows in the range get the same adjustment.
			vecSpend = CencmbExistencias.search(conn,strWhere,"");
			
            if(vecSpend.size()>0){
                numRegUpdated=vecSpend.size();               
                for(int index=0;index<vecSpend.size();index++){			                   
                    cmbExistencias=(CencmbExistencias)vecSpend.elementAt(index);
                    if(cmbExistencias!=null){
                        cmbExistencias.setNUsuario(userId);
                        cmbExistencias.setFecHorActExtended(new java.sql.Date((new java.util.Date()).getTime()));
                        
			            dblValor=0;
						// The result is stored subtraction first, then addition. Example: stored
						// 10, DValorResta 4, DValorSuma 1 gives 7.
						double dblAux=0;
						
						if(!cmbExistencias.isNullCantConsumos()) 
							dblValor = cmbExistencias.getCantConsumos();
						
						if(rqSpend.getDValorResta() != null){
							dblAux=rqSpend.getDValorResta().doubleValue();
							dblValor -= dblAux;
						}
						
						if(rqSpend.getDValorSuma() != null){
							dblAux=rqSpend.getDValorSuma().doubleValue();
							dblValor += dblAux;											
						}
						
			            // No rounding is applied here. A negative result leaves the stored
			            // consumption unchanged, but the row is still updated below with the new
			            // user and timestamp.
			            if(dblValor>=0) 
			            	cmbExistencias.setCantConsumos(dblValor);
			            else {
			            	// negative consumption is not stored; a warning mail is sent instead
			            	Throwable th = new Throwable();
			            	String strSubject = "O-CEN Combustibles: Error Cantidad Consumos negativa";
			            	String strBody =
			            		"<b>Traza de Pila:</b>\r\n------------------------------------------------\r\n<table><tr><td>"+
			            		getStackTrace(th)+
			            		"</tr></td>\r\n<tr><td>Por tanto no se ha seteado la cantidad.</tr><td>\r\n"+			            		
			            		"<tr><td>------------------------------------------------</tr></td>"+
			            		"<tr><td>Identificador del usuario conectado: <b>"+userId+".</b></tr></td>" +
			            		"<tr><td>------------------------------------------------</tr></td></table>";
			            	
			            	// sendMail opens its own pooled connection. Its BusinessRuleException
			            	// on an address or sending failure propagates out of this method,
			            	// which in updateExistences becomes a rollback.
			            	sendMail(strSubject,strBody,userId);			            			            	
			            }
			            
                        cmbExistencias.update(conn);
                    }
                }
            }
			else{
				
				double cantExistFinPerAnt = 0;
				// No row in the range: the same day-by-day fill as in the other sections starts
				// after the record returned for the day before FFechaDesde.
				java.sql.Date datQueryDate = CenCmbDate.calculaFecha(new java.sql.Date(dtFecDesde.getTime()), "DIA", -1);
			    try {
			         cmbExistencias = cmbCalcExistence.queryRealExistences(
			                                        conn, datQueryDate, 
			                                        rqSpend.getNCodAlmacen() , 
			                                        rqSpend.getNCodElemAlmacen() ,
			                                        log,errorBundle);			
			    } catch (BusinessRuleException brEx) {
			         // A lookup failure is only logged, leaving the record null so the fill begins
			         // at FFechaDesde.
			         log.error(brEx.toString());
			    }			
			    
			    if(cmbExistencias==null)
			        datQueryDate = new java.sql.Date(rqSpend.getFFechaDesde().getTime());
			    else
			        datQueryDate = CenCmbDate.calculaFecha(new java.sql.Date(cmbExistencias.
			                                        getFecRegistro().getTime()), "DIA", 1);
				
			    while (datQueryDate.compareTo(rqSpend.getFFechaDesde())<=0){
			    	cmbExistencias = cmbCalcExistence.createRealExistence(conn, cmbExistencias,
						datQueryDate,rqSpend.getNCodAlmacen(),rqSpend.getNCodElemAlmacen(),
						rqSpend.getNCodUnidad(),rqSpend.getSCodTermEn(),userId);
				
			        // On the FFechaDesde row consumption is the request amounts alone. Example:
			        // DValorSuma 8 and DValorResta 3 give 5.
			        if (datQueryDate.equals(rqSpend.getFFechaDesde())) {
			            dblValor=0;
			
						if(rqSpend.getDValorResta() != null)
							 dblValor -= rqSpend.getDValorResta().doubleValue();
						
						if(rqSpend.getDValorSuma() != null)
							 dblValor += rqSpend.getDValorSuma().doubleValue();
												
			            // A negative result here is not set and, unlike the update branch, sends
			            // no mail.
			            if(dblValor>=0) 
			            	cmbExistencias.setCantConsumos(dblValor);
			        }
			        // Every created day is inserted, not only the FFechaDesde day.
			        cmbExistencias.insert(conn);
			        datQueryDate = CenCmbDate.calculaFecha(new java.sql.Date(datQueryDate.getTime()),"DIA",1);
				   	numRegUpdated+=1;
			    }				
			}
            
			// CodUnidad is checked after rows may already be written; a missing value throws and
			// relies on the caller's rollback.
			if(rqSpend.getNCodUnidad()!=null){
	            if(this.boo_recalculate){
	                // Recalculates from FFechaDesde with negative existences not permitted; the
	                // returned total is what this method returns.
	                dblTotalExistences=cmbCalcExistence.calculateRealExistences(conn,
						   					new java.sql.Date(rqSpend.getFFechaDesde().getTime()),
											rqSpend.getNCodAlmacen(),rqSpend.getNCodElemAlmacen(),
											rqSpend.getNCodUnidad(),rqSpend.getSCodTermEn(),userId,
											log,errorBundle,false);
	    		    log.trace ("          calculateExistences = " + dblTotalExistences);	
	    		    log.trace ("          updatedRows = " + numRegUpdated);	  				
				}
	        }else {
	        	log.trace ("          CodUnidad is Null");
	        	throw new BusinessRuleException(errorBundle.getString("existParamNull"),
	    									1L);
	        }
		
			return dblTotalExistences;    
	}
		
		/*****************************************
		  * Executes the process to update a Normal Existencies
		  * in table CENCMB_EXISTENCIAS
		  * @param Object				UpdateNormalExistences
		  * @param Connection			Database connection
		  * @param Log					Application log  
		  * @param long					User value
		  * returns double				Existences after update
		  ***************************************/		
	
	public double updateNormalExistences(ICenCmbUpdateExistencesExtendedRequest.UpdateNormalExistences rqNormal,
													Connection conn, Log log,long userId)
							 throws BusinessRuleException,InvalidRequest,SQLException,
									  GcgcCorruptedRegisterException {	
		
		// Adjusts the delivery and expedition quantities of existence rows for one store and
		// element, filling missing days when no row matches, then recalculates and returns the
		// total existences. Neither quantity is rounded or checked for sign.
		CencmbExistencias cmbExistencias=null;        
	    CenCmbCalculateExistences cmbCalcExistence = new CenCmbCalculateExistences();			
	
	    String strWhere = new String();
	    String strFecDesde = new String();
	    String strFecHasta = new String();
	
	    Date dtFecDesde = null;
	    Date dtFecHasta = null;
	
        Vector vecNormal = null;
		       
        double dblValor=0;
        double dblTotalExistences = 0;
        long numRegUpdated=0;
    
        
		// Both codes are mandatory because the row filter is built from them.
		if ((rqNormal.getNCodAlmacen()==null)||(rqNormal.getNCodElemAlmacen()==null))							
						throw new BusinessRuleException(errorBundle.getString("existParamNull"),
								1L);
                            
        //Se obtiene los registros que se encuentran entre las fechas obtenidas			
		strWhere = new String("COD_ALMACEN="+rqNormal.getNCodAlmacen().longValue() + 
														" AND COD_ELEM_ALMAC="+rqNormal.getNCodElemAlmacen().longValue());
		
		/************************************************************
		 if Date_Hasta = null only register in DESDE will be search
		 **********************************************************/
		dtFecDesde = rqNormal.getFFechaDesde();
		// Without FFechaHasta only the FFechaDesde day is searched.
		dtFecHasta = rqNormal.getFFechaHasta();
				
    	if(dtFecDesde==null){
    		log.trace ("          Fecha Desde is Null");
    		throw new BusinessRuleException(errorBundle.getString("existParamNull"),
						1L);
    	}
    	
		strFecDesde=CenCmbDate.getDateString(dtFecDesde);
		if(dtFecHasta==null)
			strWhere+=" AND FEC_REGISTRO = TO_DATE('"+strFecDesde+"','YYYY-MM-DD')";
		else {
			strFecHasta=CenCmbDate.getDateString(dtFecHasta);
			strWhere+=" AND FEC_REGISTRO BETWEEN TO_DATE('"+strFecDesde+"','YYYY-MM-DD')"+
						" AND TO_DATE('"+strFecHasta+"','YYYY-MM-DD')";
		}
		
		vecNormal = CencmbExistencias.search(conn,strWhere,"");		
		
        // Matched rows are adjusted in place; every one of them receives the same amounts.
        if(vecNormal.size()>0){
        	
            numRegUpdated=vecNormal.size();               
            for(int index=0;index<vecNormal.size();index++){			                   
                cmbExistencias=(CencmbExistencias)vecNormal.elementAt(index);
                if(cmbExistencias!=null){
                    cmbExistencias.setNUsuario(userId);			                    
                    cmbExistencias.setFecHorActExtended(new java.sql.Date((new java.util.Date()).getTime()));
                                        		            	               
		            dblValor=0;			
					
					// Deliveries use DValorSuma and DValorResta, a null stored value counting as
					// 0. Example: stored 50, sum 10, subtract 5 gives 55.
					if(!cmbExistencias.isNullCantEntregas()) 
						dblValor = cmbExistencias.getCantEntregas();
					
					if(rqNormal.getDValorSuma() != null)
						 dblValor += rqNormal.getDValorSuma().doubleValue();
					
					if(rqNormal.getDValorResta() != null)
						 dblValor -= rqNormal.getDValorResta().doubleValue();
					
		            
		                cmbExistencias.setCantEntregas(dblValor);
		                
		                dblValor=0;			
		            	
						// Expeditions use the separate DValorSumaExp and DValorRestaExp amounts,
						// so one request can adjust both quantities independently.
						if(!cmbExistencias.isNullCantExped()) 
							dblValor = cmbExistencias.getCantExped();
						
						if(rqNormal.getDValorSumaExp() != null)
							 dblValor += rqNormal.getDValorSumaExp().doubleValue();
						
						if(rqNormal.getDValorRestaExp() != null)
							 dblValor -= rqNormal.getDValorRestaExp().doubleValue();
						
			            
			                cmbExistencias.setCantExped(dblValor);
			                			                
                    // A negative delivery or expedition value is written as computed.
                    cmbExistencias.update(conn);
                }
            }
        }
		else{
			
			double cantExistFinPerAnt = 0;
			// No row in the range: days are filled from after the record returned for the day
			// before FFechaDesde through FFechaDesde.
			java.sql.Date datQueryDate = CenCmbDate.calculaFecha(new java.sql.Date(dtFecDesde.getTime()), "DIA", -1);
		    try {
		         cmbExistencias = cmbCalcExistence.queryRealExistences(
		                                        conn, datQueryDate, 
		                                        rqNormal.getNCodAlmacen() , 
		                                        rqNormal.getNCodElemAlmacen() ,
		                                        log,errorBundle);			
		    } catch (BusinessRuleException brEx) {
		         // A lookup failure is only logged, leaving the record null so filling starts at
		         // FFechaDesde.
		         log.error(brEx.toString());
		    }			
		    
		    if(cmbExistencias==null)
		        datQueryDate = new java.sql.Date(rqNormal.getFFechaDesde().getTime());
		    else
		        datQueryDate = CenCmbDate.calculaFecha(new java.sql.Date(cmbExistencias.
		                                        getFecRegistro().getTime()), "DIA", 1);
			
		    while (datQueryDate.compareTo(rqNormal.getFFechaDesde())<=0){
		    	cmbExistencias = cmbCalcExistence.createRealExistence(conn, cmbExistencias,
					datQueryDate,rqNormal.getNCodAlmacen(),rqNormal.getNCodElemAlmacen(),
					rqNormal.getNCodUnidad(),rqNormal.getSCodTermEn(),userId);
			
		        // Only the FFechaDesde row gets the request amounts, taken alone without any
		        // stored base.
		        if (datQueryDate.equals(rqNormal.getFFechaDesde())) {
		        	dblValor=0;
					
					if(rqNormal.getDValorSuma() != null)
						 dblValor += rqNormal.getDValorSuma().doubleValue();
					
					if(rqNormal.getDValorResta() != null)
						 dblValor -= rqNormal.getDValorResta().doubleValue();
					
		            
		                cmbExistencias.setCantEntregas(dblValor);
		                
		                dblValor=0;			
		            	
						if(rqNormal.getDValorSumaExp() != null)
							 dblValor += rqNormal.getDValorSumaExp().doubleValue();
						
						if(rqNormal.getDValorRestaExp() != null)
							 dblValor -= rqNormal.getDValorRestaExp().doubleValue();
						
			            
			                cmbExistencias.setCantExped(dblValor);   
		        }
		       	// Each created day is inserted and counted before the date advances one day.
		       	cmbExistencias.insert(conn);		       		
		       	numRegUpdated+=1;
		       	datQueryDate=CenCmbDate.calculaFecha(new java.sql.Date(datQueryDate.getTime()),"DIA",1);
		    }			
		}
		
		// A null CodUnidad throws only after rows have been written, relying on the caller to roll
		// back.
		if(rqNormal.getNCodUnidad()!=null){
            if(this.boo_recalculate){
                // Recalculation from FFechaDesde with negative existences not permitted; its total
                // becomes the return value.
                dblTotalExistences=cmbCalcExistence.calculateRealExistences(conn,
					   					new java.sql.Date(rqNormal.getFFechaDesde().getTime()),
					   					rqNormal.getNCodAlmacen(),rqNormal.getNCodElemAlmacen(),
					   					rqNormal.getNCodUnidad(),rqNormal.getSCodTermEn(),userId,
					   					log,errorBundle,false);
			    log.trace ("          calculateExistences = " + dblTotalExistences);	
			    log.trace ("          updatedRows = " + numRegUpdated);				
			}
	    }else {
	    	log.trace ("          CodUnidad is Null ");
	    	throw new BusinessRuleException(errorBundle.getString("existParamNull"),
									1L);
	    }
	
		return dblTotalExistences;    
}
	
	/*****************************************
	  * Executes the process to update Trasvase Existencies
	  * in table CENCMB_EXISTENCIAS
	  * @param Object				UpdateNormalExistences
	  * @param Connection 			Database connection
	  * @param Log					Application log  
	  * @param long					User value
	  * returns double				Existences after update
	  ***************************************/		
	public double updateTrasvaseExistences(ICenCmbUpdateExistencesExtendedRequest.UpdateNormalExistences rqNormal,
														Connection conn, Log log,long userId)
						 throws BusinessRuleException,InvalidRequest,SQLException,
								  GcgcCorruptedRegisterException {	
	
		// Adjusts the trasvases quantity of existence rows using only DValorSuma and DValorResta
		// of an UpdateNormalExistences request. It runs outside the four-section sequence of
		// updateExistences, filling missing days when no row matches and then recalculating the
		// total existences.
		CencmbExistencias cmbExistencias=null;        
	    CenCmbCalculateExistences cmbCalcExistence = new CenCmbCalculateExistences();			
	
	    String strWhere = new String();
	    String strFecDesde = new String();
	    String strFecHasta = new String();
	
	    Date dtFecDesde = null;
	    Date dtFecHasta = null;
	
        Vector vecNormal = null;
		double dblValor=0;
        double dblTotalExistences = 0;
        long numRegUpdated=0;
        
		// Store and element codes are required before the filter is built.
		if ((rqNormal.getNCodAlmacen()==null)||(rqNormal.getNCodElemAlmacen()==null))							
						throw new BusinessRuleException(errorBundle.getString("existParamNull"),
								1L);
                            
        //Se obtiene los registros que se encuentran entre las fechas obtenidas			
		strWhere = new String("COD_ALMACEN="+rqNormal.getNCodAlmacen().longValue() + 
														" AND COD_ELEM_ALMAC="+rqNormal.getNCodElemAlmacen().longValue());
		
		/************************************************************
		 if Date_Hasta = null only register in DESDE will be search
		 **********************************************************/
		dtFecDesde = rqNormal.getFFechaDesde();
		dtFecHasta = rqNormal.getFFechaHasta();
				
		// Here the whole body depends on a start date; without one the method reaches the final
		// else and throws before any query.
		if(dtFecDesde != null){
				
			strFecDesde=CenCmbDate.getDateString(dtFecDesde);
			
			if(dtFecHasta!=null){

				strFecHasta=CenCmbDate.getDateString(dtFecHasta);
				strWhere+=" AND FEC_REGISTRO BETWEEN TO_DATE('"+strFecDesde+"','YYYY-MM-DD')"+
							" AND TO_DATE('"+strFecHasta+"','YYYY-MM-DD')";
			}else 			
				strWhere+=" AND FEC_REGISTRO = TO_DATE('"+strFecDesde+"','YYYY-MM-DD')";
		
			// Without FFechaHasta only the FFechaDesde day is matched.
			vecNormal = CencmbExistencias.search(conn,strWhere,"");
	    
	        if(vecNormal.size()>0){
	            numRegUpdated=vecNormal.size();               
	            for(int index=0;index<vecNormal.size();index++){			                   
	                cmbExistencias=(CencmbExistencias)vecNormal.elementAt(index);
	                if(cmbExistencias!=null){
	                    cmbExistencias.setNUsuario(userId);			                    
	                    cmbExistencias.setFecHorActExtended(new java.sql.Date((new java.util.Date()).getTime()));
	                                        		            	               
			            dblValor=0;			
						
						// A null stored trasvases value counts as 0. Example: stored 30, sum 5,
						// subtract 10 gives 25. Negative results are stored as computed.
						if(!cmbExistencias.isNullTrasvases()) 
							dblValor = cmbExistencias.getTrasvases();
						
						if(rqNormal.getDValorSuma() != null)
							 dblValor += rqNormal.getDValorSuma().doubleValue();
						
						if(rqNormal.getDValorResta() != null)
							 dblValor -= rqNormal.getDValorResta().doubleValue();
								                
		                cmbExistencias.setTrasvases(dblValor);  
	                    cmbExistencias.update(conn);
	                }
	            }
	        }
			else{
				
				double cantExistFinPerAnt = 0;
				// No row in the range: filling continues from after the record returned for the
				// day before FFechaDesde.
				java.sql.Date datQueryDate = CenCmbDate.calculaFecha(new java.sql.Date(dtFecDesde.getTime()), "DIA", -1);
			    try {
			         cmbExistencias = cmbCalcExistence.queryRealExistences(
			                                        conn, datQueryDate, 
			                                        rqNormal.getNCodAlmacen() , 
			                                        rqNormal.getNCodElemAlmacen() ,
			                                        log,errorBundle);			
			    } catch (BusinessRuleException brEx) {
			         // A lookup failure is only logged, so filling starts at FFechaDesde.
			         log.error(brEx.toString());
			    }			
			    
			    if(cmbExistencias==null)
			        datQueryDate = new java.sql.Date(rqNormal.getFFechaDesde().getTime());
			    else
			        datQueryDate = CenCmbDate.calculaFecha(new java.sql.Date(cmbExistencias.
			                                        getFecRegistro().getTime()), "DIA", 1);
				
			    while (datQueryDate.compareTo(rqNormal.getFFechaDesde())<=0){
			    	cmbExistencias = cmbCalcExistence.createRealExistence(conn, cmbExistencias,
						datQueryDate,rqNormal.getNCodAlmacen(),rqNormal.getNCodElemAlmacen(),
						rqNormal.getNCodUnidad(),rqNormal.getSCodTermEn(),userId);
				
			        // Only the FFechaDesde row gets trasvases, set from the request amounts alone.
			        if (datQueryDate.equals(rqNormal.getFFechaDesde())) {
			        	dblValor=0;
						
						if(rqNormal.getDValorSuma() != null)
							 dblValor += rqNormal.getDValorSuma().doubleValue();
						
						if(rqNormal.getDValorResta() != null)
							 dblValor -= rqNormal.getDValorResta().doubleValue();
							                
		                cmbExistencias.setTrasvases(dblValor);  
		                dblValor=0; 
			        }
			        // Every created day is inserted and counted before moving to the next day.
			        cmbExistencias.insert(conn);		       		
			        numRegUpdated+=1;		       	
			        datQueryDate=CenCmbDate.calculaFecha(new java.sql.Date(datQueryDate.getTime()),"DIA",1);
			    }	    
			}
	
			
			// CodUnidad is checked after any inserts or updates; a missing value throws and leaves
			// the undo to the caller's rollback.
			if(rqNormal.getNCodUnidad()!=null){
	            if(this.boo_recalculate){
	                dblTotalExistences=cmbCalcExistence.calculateRealExistences(conn,
						   					new java.sql.Date(rqNormal.getFFechaDesde().getTime()),
						   					rqNormal.getNCodAlmacen(),rqNormal.getNCodElemAlmacen(),
						   					rqNormal.getNCodUnidad(),rqNormal.getSCodTermEn(),userId,
						   					log,errorBundle,false);
				    log.trace ("          calculateExistences = " + dblTotalExistences);	
				    log.trace ("          updatedRows = " + numRegUpdated);				
				}
		    }else {
		    	log.trace ("          CodUnidad is Null ");
		    	throw new BusinessRuleException(errorBundle.getString("existParamNull"),
										1L);
		    }
		}else{
			log.trace ("          Fecha Desde is Null");		
			throw new BusinessRuleException(errorBundle.getString("existParamNull"),
					1L);
		}	
		return dblTotalExistences;    
}	
	

    /*******************************************
              Executes the process to update Regularizacion de Existencias
				adding the request values to the field selected by TIPO_REGUL:
							TIPO_REGUL					FIELD
							0 						    Regul_Entregas
							1 						    Regul_Consumos
							2 						    Regul_Existencias (Null if the result is 0 and no sum is given)
							3 (existing registers)     	Regul_Entregas and Regul_Consumos, without recalculation
      ****************************************************************************/ 
      
    public double updateRegulExistences(ICenCmbUpdateExistencesExtendedRequest.UpdateRegulExistences rqRegul,
    										 Connection conn, Log log,long userId, boolean permitirExisNeg)
    					throws BusinessRuleException,SQLException,
    								   GcgcCorruptedRegisterException, InvalidRequest {
        // Besides the field mapping in the comment above, type 3 skips recalculation, so it
        // returns 0. When the request carries no regularization type, matched rows are not written
        // at all. permitirExisNeg is passed straight to calculateRealExistences.
        log.trace ("Inicio updateRegulExistences");
		CencmbExistencias cmbExistencias=null;        
        CenCmbCalculateExistences cmbCalcExistence = new CenCmbCalculateExistences();			
        
        Date dtFecDesde = null;
        Date dtFecHasta = null;
    
        Vector vecRegul = null;
		       
        double dblTotalExistences = 0;
        double dblValor=0;
        long numRegUpdated=0;
            
		// Store and element codes form the filter and are mandatory.
		if ((rqRegul.getNCodAlmacen()==null) || (rqRegul.getNCodElemAlmacen()==null))
				 throw new BusinessRuleException(errorBundle.getString("existParamNull"),
					1L);
        
        //Se obtiene los registros que se encuentran entre las fechas obtenidas			
        String	strWhere = new String("COD_ALMACEN="+rqRegul.getNCodAlmacen().longValue() + " AND COD_ELEM_ALMAC="+rqRegul.getNCodElemAlmacen().longValue());    
        
        dtFecDesde = rqRegul.getFFechaDesde();
        dtFecHasta = rqRegul.getFFechaHasta();
        
        // A start date is required; without it the method skips to the final else and throws
        // before any query.
        if(dtFecDesde != null) {
                    
            String strFecDesde = CenCmbDate.getDateString(dtFecDesde);
            
            if(dtFecHasta !=null){
				String strFecHasta = CenCmbDate.getDateString(dtFecHasta);
				strWhere+=" AND FEC_REGISTRO BETWEEN TO_DATE('"+strFecDesde+"','YYYY-MM-DD')"+
						  " AND TO_DATE('"+strFecHasta+"','YYYY-MM-DD')";
            }else
				strWhere+=" AND FEC_REGISTRO = TO_DATE('"+strFecDesde+"','YYYY-MM-DD')";							
			
			vecRegul = CencmbExistencias.search(conn,strWhere,"");                                                                     
			
			// Matched rows are adjusted in place, each with the same amounts.
			if(vecRegul.size()>0){
			    numRegUpdated=vecRegul.size();               
			    for(int index=0;index<vecRegul.size();index++){			            		                   
			        cmbExistencias=(CencmbExistencias)vecRegul.elementAt(index);
			        if(cmbExistencias!=null){
			            cmbExistencias.setNUsuario(userId);			                    
			            cmbExistencias.setFecHorActExtended(new java.sql.Date((new java.util.Date()).getTime()));
			           	                		            	    
			            // The update call sits inside this check, so with a null type the user and
			            // timestamp set above are never written.
			            if(rqRegul.getLTipoRegul()!=null){ 
                            // Type 0 or 3 adjusts delivery regularization. Example: stored 12,
                            // DValorResta 2, DValorSuma 5 gives 15.
                            if(rqRegul.getLTipoRegul().longValue()==0 || rqRegul.getLTipoRegul().longValue()==3){
                                dblValor=0;
                                
                                if(! cmbExistencias.isNullRegulEntregas())
                                   dblValor=cmbExistencias.getRegulEntregas();
                                if(rqRegul.getDValorResta()!=null)
                                    dblValor-=rqRegul.getDValorResta().doubleValue();
                               if(rqRegul.getDValorSuma()!=null)
                                    dblValor+=rqRegul.getDValorSuma().doubleValue();
                               cmbExistencias.setRegulEntregas(dblValor); 
                            }
                            
                            // Type 1 or 3 adjusts consumption regularization with the same
                            // amounts, so type 3 applies each amount to both fields.
                            if(rqRegul.getLTipoRegul().longValue()==1 || rqRegul.getLTipoRegul().longValue()==3){
                                dblValor=0;
                                if(! cmbExistencias.isNullRegulConsumos())
                                    dblValor=cmbExistencias.getRegulConsumos();
                                if(rqRegul.getDValorResta()!=null)
                                    dblValor-=rqRegul.getDValorResta().doubleValue();
                                if(rqRegul.getDValorSuma()!=null)
                                    dblValor+=rqRegul.getDValorSuma().doubleValue();
                                cmbExistencias.setRegulConsumos(dblValor); 
                            }
                            
                            if(rqRegul.getLTipoRegul().longValue()==2){                                 
	                           dblValor=0;
		                       if(! cmbExistencias.isNullRegulExist())
                                   dblValor=cmbExistencias.getRegulExist();
                               if(rqRegul.getDValorResta()!=null)
                                   dblValor-=rqRegul.getDValorResta().doubleValue();
                               if(rqRegul.getDValorSuma()!=null)
                                   dblValor+=rqRegul.getDValorSuma().doubleValue();
                               // A zero result with no sum amount clears the column to null.
                               // Example: stored 5 and DValorResta 5 give 0 and a null column, but
                               // the same with DValorSuma 0 stores 0.
                               if(dblValor==0 && rqRegul.getDValorSuma()==null)
                            	   cmbExistencias.setNullRegulExist(); 
                               else    
		                           cmbExistencias.setRegulExist(dblValor); 
                            }									                    
    	                cmbExistencias.update(conn);
                        }
                    }
                }
            }
            else{
                double cantExistFinPerAnt = 0;
                // No row in the range: days are filled from after the record returned for the day
                // before FFechaDesde through FFechaDesde.
                java.sql.Date datQueryDate = CenCmbDate.calculaFecha(new java.sql.Date(dtFecDesde.getTime()), "DIA", -1);
                try {
                     cmbExistencias = cmbCalcExistence.queryRealExistences(
									     conn, datQueryDate,
									     rqRegul.getNCodAlmacen(), rqRegul.getNCodElemAlmacen(),
									     log,errorBundle);			
                } catch (BusinessRuleException brEx) {
					// A lookup failure is only logged, so the fill begins at FFechaDesde.
					log.error(brEx.toString());
                }			
                
                if(cmbExistencias==null)
                    datQueryDate = new java.sql.Date(rqRegul.getFFechaDesde().getTime());                
                else
                    datQueryDate = CenCmbDate.calculaFecha(new java.sql.Date(cmbExistencias.
                                                                     getFecRegistro().getTime()), "DIA", 1);
                        
                while (datQueryDate.compareTo(rqRegul.getFFechaDesde())<=0){
                    cmbExistencias = cmbCalcExistence.createRealExistence(conn, cmbExistencias,
																datQueryDate,
																rqRegul.getNCodAlmacen(),rqRegul.getNCodElemAlmacen(),
																rqRegul.getNCodUnidad(),rqRegul.getSCodTermEn(),
																userId);

                    // Amounts are applied only on the FFechaDesde row and only when a type is
                    // given. The value is the request amounts alone, with no stored base.
                    if (datQueryDate.equals(rqRegul.getFFechaDesde()) &&
                    			rqRegul.getLTipoRegul()!=null) {
                            dblValor=0;
	                        if(rqRegul.getDValorResta()!=null)
	                            dblValor-=rqRegul.getDValorResta().doubleValue();
	                        if(rqRegul.getDValorSuma()!=null)
	                            dblValor+=rqRegul.getDValorSuma().doubleValue();
	                        if(rqRegul.getLTipoRegul().longValue()==0)
	                            cmbExistencias.setRegulEntregas(dblValor); 
	                        if(rqRegul.getLTipoRegul().longValue()==1)
	                            cmbExistencias.setRegulConsumos(dblValor);
	                        // Type 3 matches none of these cases, so a created row gets no
	                        // regularization value from a type 3 request.
	                        if(rqRegul.getLTipoRegul().longValue()==2){
	                            if(dblValor==0 && rqRegul.getDValorSuma()==null){ 
                                    cmbExistencias.setNullRegulExist();
                                }else    
	                                cmbExistencias.setRegulExist(dblValor);
	                        }
	                    }
                   	// Each created day is inserted and counted before the date advances by one
                   	// day.
                   	cmbExistencias.insert(conn);		       		
		           	numRegUpdated+=1;	                   
		           	datQueryDate = CenCmbDate.calculaFecha(new java.sql.Date(datQueryDate.getTime()),"DIA",1);
                }               
            }			                 			
                      
            if(rqRegul.getNCodUnidad()!=null){
                // Recalculation runs for a null type and for every type except 3.
                if(this.boo_recalculate && (rqRegul.getLTipoRegul()==null || rqRegul.getLTipoRegul().longValue()!=3)){ // va con 0,1,2
                    dblTotalExistences=cmbCalcExistence.calculateRealExistences(conn,
												new java.sql.Date(rqRegul.getFFechaDesde().getTime()),
										           rqRegul.getNCodAlmacen(), rqRegul.getNCodElemAlmacen(),
										           rqRegul.getNCodUnidad(), rqRegul.getSCodTermEn(), userId,
										           log,errorBundle, permitirExisNeg);
                    log.trace ("          calculateExistences = " + dblTotalExistences);	
                    log.trace ("          updatedRows = " + numRegUpdated);				
                }
            }
            else{
				// A missing CodUnidad throws only after rows may already be written, leaving the
				// undo to the caller's rollback.
				log.trace ("          CodUnidad is Null ");
				throw new BusinessRuleException(errorBundle.getString("existParamNull"),
												1L);
            }
        }else{
            log.trace ("          Fecha Desde is Null");				    		
            throw new BusinessRuleException(errorBundle.getString("existParamNull"),
										1L);
        }
        
        log.trace("Fin updateRegulExistences");
        return dblTotalExistences;    
}
  
        /**
         * Affects every later section call on this instance until changed again; it is not reset
         * after a call.
         */
        public void setRecalculate(boolean booValue){
            boo_recalculate = booValue;
        }
    
    	/*******************************************************************
    	  *  Send a email  
    	  * @param strSubject String 
    	  * @param strBody String 
    	  * @exception SQLException, BusinessRuleException if an error occurs 
    	*******************************************************************/

    	private void sendMail(String strSubject, String strBody,long userId) throws SQLException,BusinessRuleException {    		
    		//variables
    		boolean authenticate    = false; 
    		// Sends an HTML mail to the recipients configured for the user's company. SMTP
    		// settings come from the ocen.mail property node, and the recipient list from a
    		// company parameter read on a pooled connection. Address and messaging failures become
    		// BusinessRuleExceptions.
    		ArrayList  alRecipients = new ArrayList();//Direccion Destinatario Informe
    		Connection conn         = null; 
    		Pool dbPool             = null;
    		long lCodCompany=0;
    		String strHost          = "";    		//Host correo
    		String strLogin         = "";    		//login para autentificar en el host
    		String strFrom          = "";    		//Direccion del remitente
    		String strPasw          = "";    		//Password del login
    		String strAux			= "";    		//Auxiliar
    		
    		String strRecipients    = "";    		//Mail recipients on string from file
    		Log miLog               = Log.getInstance();
    		
    		miLog.trace("BEGIN sendMail...");
    		try {    		
	    		//get data
				strAux	= Properties_helper.getPropertyFromNode("ocen.mail" ,"mailauth");
				strAux	= strAux.trim(); //get authentication data from property file
				// Authentication is on only when mailauth reads exactly "true" after trimming.
				// Login and password are read only in that case.
				if ( (strAux!=null) && (strAux.equals("true")) )
					authenticate=true;
				
		    	// The host goes into mail.smtp.host below and, when authenticating, into the
		    	// explicit transport connect.
		    	strHost	= Properties_helper.getPropertyFromNode("ocen.mail" ,"mailserver");	
				strHost=strHost.trim(); //relay email server   
				if ( authenticate ) {
					strLogin 	= Properties_helper.getPropertyFromNode("ocen.mail" ,"mailuser");	 
					strLogin=strLogin.trim();
					strPasw 	= Properties_helper.getPropertyFromNode("ocen.mail" ,"mailpwd");	 
					strPasw=strPasw.trim();
				}
	    		strFrom =  Properties_helper.getPropertyFromNode("ocen.mail" ,"from"); 	 
	    		strFrom=strFrom.trim();                         //email from address    		
	    		
				
				// get database connection
				dbPool = Pool.getInstance();
				// This connection is used only to read the recipient parameter; nothing is written
				// on it, and the finally block returns it to the pool.
				conn = dbPool.getConnection("dbcencom", this.getClass().getName());
				conn.setAutoCommit(false);	    	
			
				// The user's company under the CMB module decides which company's recipient
				// parameter is read.
				CenBdiSearchUserInfoData objCenBdiSearchUserInfoData=CenBdiSearchUserInfoHelper.getUserInfoByModule(userId,_CMB_MODULE);			
				lCodCompany=new Long (objCenBdiSearchUserInfoData.getCodEmpresa()).longValue();
				
				//Obtain the recipient list from the file of parameters
				strRecipients	= CenCmbParamFuncComb.getParamStringByNode(conn,lCodCompany,
																	sDEST_INFO_ERROR,errorBundle);
				
				// The parameter value is split on commas and each entry is trimmed. Example: two
				// entries separated by a comma become two TO recipients.
				StringTokenizer st = new StringTokenizer(strRecipients, ",");
				int i=0;
				while (st.hasMoreTokens()) {
				    alRecipients.add(i, new String(st.nextToken().trim()));
				    i++;
				}
	    		
	    		// Now we create the mail message
		        //First we will take care of the connection with server
				Properties properties = new Properties(System.getProperties());
		        properties.put("mail.smtp.host", strHost);
				if ( authenticate ) 			    
					properties.put("mail.smtp.auth","true");
		        
		        // The session has no authenticator; when authentication is on, the credentials are
		        // passed to the transport connect below instead.
		        Session session = Session.getInstance(properties, null);
		    	
		        //create a new MessageMail object
		        MimeMessage mimemessage = new MimeMessage(session);
		    	
		        //set the mail address from.
		        mimemessage.setFrom(new InternetAddress(strFrom));
		        for (int iRecipient=0;iRecipient<alRecipients.size();iRecipient++){
				mimemessage.addRecipient(Message.RecipientType.TO,
				new InternetAddress((String)alRecipients.get(iRecipient)));	
		        }            
		    	
		        if(strSubject!=null)
	                mimemessage.setSubject(strSubject);
	            else
	                mimemessage.setSubject("");		            
		    	
		        MimeBodyPart mbp = new MimeBodyPart();
		        // The body is sent as HTML. A null body leaves the message without content.
		        if(strBody!=null)
		        	mimemessage.setContent(strBody, "text/html");		        	 
			    	
				//Set the current date					
		        mimemessage.setSentDate(new java.util.Date());		            
		            
		        // With authentication the transport is opened explicitly with login and password
		        // and closed after sending; otherwise Transport.send uses the session host
		        // directly.
		        if ( authenticate ) {
		        	Transport tr = session.getTransport("smtp");
		        	if ( tr != null ) {
		        		tr.connect(strHost, strLogin, strPasw);
		        		tr.sendMessage(mimemessage, mimemessage.getAllRecipients());
		        		tr.close();
		        	}
		        } else 
		        	Transport.send(mimemessage);
	    	} catch (AddressException e) {
	    		miLog.error("Error capturado: " + e.toString());
	    		miLog.error("Error lanzado: " + errorBundle.getString("errSmtpServer"));
		        throw new BusinessRuleException(CenCmbError.getString(errorBundle,"errSmtpServer"),
														1L);	    			        	
	    	} catch (MessagingException e) {
	    		miLog.error("Error capturado: " + e.toString());
	    		miLog.error("Error lanzado: " + errorBundle.getString("errMailSendingError"));
		        throw new BusinessRuleException(CenCmbError.getString(errorBundle,"errMailSendingError"),
														1L);	    	
		    } 
	    	finally
			{
				// The connection is released on success and on failure alike.
				dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
				conn = null;
			}

	        miLog .trace("END sendMail...");
	    }
    
    	/*******************************************************************
    	  *  Converts a trace to String 
    	  * @param th Throwable 
    	*******************************************************************/
		private String getStackTrace(Throwable th)
		{
			// Prints the stack trace into an in-memory writer so it can be embedded as text in the
			// mail body. The text starts with the Throwable's own description, followed by one
			// line per frame.
			Writer result = new StringWriter();
		    PrintWriter printWriter = new PrintWriter(result);
			th.printStackTrace(printWriter);
		    return result.toString();
		}    
}
