package com.cydenex.ocen.combustibles.domain.cont_comb;

import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContDiaGas;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContEntPenaliz;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContSolicAjustes;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContSolicitudes;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratos;
import com.cydenex.ocen.combustibles.servlets.cont_comb.IModifyContractFuelsRequestRequest;
import com.cydenex.ocen.combustibles.servlets.cont_comb.ModifyContractFuelsRequestRequestDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbError;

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
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Represents the Services concerning the Contract Register Functionality.
 *  */
public class CenCmbModifyContractFuelsRequest implements Service{ 
    
	/** Constante que contiene el valor extended de la fecha/hora actual. */
	private Date _CTE_FECHAHORACTEXTENDED = new Date(new java.util.Date ().getTime());

	/** String <code>_DATE_FORMAT_DATE_EN</code>. contains projectDate format. */
	private static final String _DATE_FORMAT_DATE_EN = "dd-MM-yyyy";
	
	/** Instance of the Log object */
	Log log = Log.getInstance();
	
    /**
     * Executes the service.
     *
     * @see isf.servlets.Service
     */
    public Result execute(Request request)
    	throws BusinessRuleException, Exception, InvalidResult, InvalidRequest {
    	
        Result rs = new ResultDOMImpl();    
        
        log.trace("INIT: modifyContractFuelsRequest");    
        
        // Gets the Language object.
        request.getLanguage();
        
        // Gets the Country object.
        request.getCountry(); 
        
        // Gets the Method attribute.
        request.getMethod();

        String methodName = null;

        // Initializes the message bundle object for the request's language and country.
        ResourceBundle errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",
        		new Locale(request.getLanguage().getLanguageCode(),
								request.getCountry().getCountryCode()));   
        

        // Assign the result of the correct method.
        rs = modifyContractFuelsRequest(request, errorBundle, log);
        
        log.trace("END: modifyContractFuelsRequest");
        
        return rs;
    }
    
    /**
     * Executes the modifyContractFuelsRequest method.
     * 
     * @param request The request object.
     * @param errorBundle The error bundle used to get the corredted message depending on the language and country.
     * @param log The log object reference.
     * @return rs The result object.
     * 
     */
    protected ResultDOMImpl modifyContractFuelsRequest(Request request,
    										   ResourceBundle errorBundle, Log log)
		throws InvalidResult, InvalidRequest, BusinessRuleException, Exception{
	    
        Pool dbPool = null;
        Connection conn = null;
        Hashtable Hsh_relationRequests = new Hashtable();
        ResultDOMImpl rs = new ResultDOMImpl();

        ModifyContractFuelsRequestRequestDOMImpl rq = (ModifyContractFuelsRequestRequestDOMImpl)request;

        // Both validation failures reach the caller as a BusinessRuleException with code 1 and a
        // localized message. The original exception text only goes to the log.
        try {
        	rq.validateMandatoryFields();
        } catch (MissingMandatoryFieldException e) {
        	String errorDes = CenCmbError.getString(errorBundle, "ErrorMissingMandatoryField");  
	  	   	log.error(errorDes + ".Captured Error->: " + e.getMessage());	
	  	   	throw 
	  	     new BusinessRuleException(errorDes, 1L);
        } catch (InvalidValueFormatException e) {
        	String errorDes = CenCmbError.getString(errorBundle, "ErrorInvalidValueFormat");  
	  	   	log.error(errorDes + ".Captured Error->: " + e.getMessage());	
	  	   	throw 
	  	     new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorInvalidValueFormat"), 1L);
        }
	    // All writes share one connection with auto-commit off, so every step below runs in one
	    // transaction. Any exception rolls it back and is rethrown to the caller.
	    try
	    {
		    dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencom", this.getClass().getName());  
			conn.setAutoCommit(false);	
			
			long lon_user_id = rq.getUser().getId();
			
			IModifyContractFuelsRequestRequest.RequestsList rql_requestsList = rq.getRequestsList();
			IModifyContractFuelsRequestRequest.RequestsListDelete rqld_requestsListDelete = rq.getRequestsListDelete();
			IModifyContractFuelsRequestRequest.AjustesParametrosList apl_adjustmentParametersList = rq.getAjustesParametrosList();
			IModifyContractFuelsRequestRequest.AjustesParametrosListDelete apld_adjustmentParametersListDelete = rq.getAjustesParametrosListDelete();
			IModifyContractFuelsRequestRequest.RequestListDate rql_requestListDate = rq.getRequestListDate();
			long n_contratos = rq.getNContratos();
			IModifyContractFuelsRequestRequest.RequestListDateDelete rql_requestListDateDelete = rq.getRequestListDateDelete();
			
			// Adjustment parameter deletions run first, and request deletions run only after
			// requests and adjustments have been written.
			if(apld_adjustmentParametersListDelete.getAjustesParametrosCount() > 0)
				this.deleteAdjustmentParametersListDelete(apld_adjustmentParametersListDelete, conn, errorBundle);
				
			// Requests must be stored before adjustment parameters. setRequestsList fills
			// Hsh_relationRequests with the ids given to new requests, and
			// setAdjustmentParametersList reads that map to resolve negative request ids.
			if(rql_requestsList.getRequestCount() > 0)
				this.setRequestsList(rql_requestsList, Hsh_relationRequests, lon_user_id, conn, errorBundle);
				
			if(apl_adjustmentParametersList.getAjustesParametrosCount() > 0)
				this.setAdjustmentParametersList(apl_adjustmentParametersList, Hsh_relationRequests, lon_user_id, conn, errorBundle);
				
			if(rqld_requestsListDelete.getRequestCount() > 0)
				this.deleteRequestsListDelete(rqld_requestsListDelete, conn, errorBundle);
				
			// The var_solicitudes flag is written only when the contract id is zero or more. A
			// value of 1 stores true; any other value stores false.
			if(rq.getNContratos() >= 0){
				boolean boo_var_solicitudes;
				if(rq.getVarSolicitudes() == 1)
					boo_var_solicitudes = true;
				else
					boo_var_solicitudes = false;
					
				this.setVarField(rq.getNContratos(), boo_var_solicitudes, conn, errorBundle);
			}
			
			// Day-gas rows are written under the contract id n_contratos. The same id is also
			// passed to the delete step.
			if(rql_requestListDate.getRequestDateCount() > 0)
			this.insertDiaGas(rql_requestListDate, n_contratos, lon_user_id, conn, errorBundle);
				
			if(rql_requestListDateDelete.getRequestDateDeleteCount() > 0)
				this.deleteDiagas(rql_requestListDateDelete, n_contratos, conn, errorBundle);
			
			// Commit only after every step has succeeded, so the deletes, inserts and updates of
			// one call are applied together or not at all.
			conn.commit();
			log.trace("Commit.");
			
	    }
	    catch(Exception e){
	    	log.error(e.getMessage());
	    	e.printStackTrace();
	    	try
	    	{
	            log.trace("Rollback.");
	    		conn.rollback();
	    	}catch(Exception e2){
	    		e2.printStackTrace();		
	    	}
			throw e;
	    }
	    finally
		{
	    	dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
	    	conn=null; 	
		}	    

	    return rs;
	}
	
	/**
	 * Delete from the db the records of a requestListDateDelete object.
	 * @param rql_requestListDateDelete The object that contains the data.
	 * @param lon_nContratos Contract id.
	 * @param conn The connection object.
	 * @param errorBundle The error bundle object containing the error messages.
	 * @throws BusinessRuleException The exception thrown when a DB error occurs.
	 * @throws Exception The exception thrown when other type of exception is thrown.
	 */
	protected void deleteDiagas(IModifyContractFuelsRequestRequest.RequestListDateDelete rql_requestListDateDelete,
								long lon_nContratos, Connection conn, ResourceBundle errorBundle)
								throws BusinessRuleException, Exception
    {
       	CencmbContDiaGas cencmbcontdiagas = null;

		int int_elementCount=rql_requestListDateDelete.getRequestDateDeleteCount();
		for (int i = 0; i < int_elementCount; i++) {	
			// The client's optimistic lock value is set on the row before it is deleted.
			Long lon_optimistLock   = rql_requestListDateDelete.getRequestDateDelete(i).getOptimistLock();
			long lon_nContDiaGas = rql_requestListDateDelete.getRequestDateDelete(i).getNContDiaGas();
			
		   	cencmbcontdiagas = CencmbContDiaGas.read(conn, lon_nContDiaGas);
			// If any listed row is missing, the whole request fails and the transaction is rolled
			// back.
			if (cencmbcontdiagas == null) {
		    	throw 
		    	  new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorRegisterNotFoundInDatabase"), 1);		
			}
			else {
		        cencmbcontdiagas.setOptimistLock(lon_optimistLock);
		   	    cencmbcontdiagas.delete(conn);
			}
        }
	}
	
	/**
	 * Insert in the db a requestListDate object.
	 * @param rql_requestListDate The object that contains the data.
	 * @param lon_nContratos Contract id.
	 * @param lon_user_id User id.
	 * @param conn The connection object.
	 * @param errorBundle The error bundle object containing the error messages.
	 * @throws BusinessRuleException The exception thrown when a DB error occurs.
	 * @throws Exception The exception thrown when other type of exception is thrown.
	 */
	protected void insertDiaGas(IModifyContractFuelsRequestRequest.RequestListDate rql_requestListDate,
								long lon_nContratos, long lon_user_id, Connection conn, ResourceBundle errorBundle)
								throws BusinessRuleException, Exception
    {
       	CencmbContDiaGas cencmbcontdiagas = new CencmbContDiaGas();
			
		int int_elementCount=rql_requestListDate.getRequestDateCount();
		for (int i = 0; i < int_elementCount; i++) {	

			// Each entry carries an action. "M" updates an existing day-gas row, "N" creates one,
			// and any other action is skipped without error.
			IModifyContractFuelsRequestRequest.RequestListDate.RequestDate Rql_requestListDate = rql_requestListDate.getRequestDate(i);
			long lon_optimistLock   = Rql_requestListDate.getOptimistLock();
			String str_action 	  = Rql_requestListDate.getAction();
			long nContratos     = lon_nContratos;
			Date dFecIni = new Date(Rql_requestListDate.getFecIni().getTime());
			Long nContDiaGas = Rql_requestListDate.getNContDiaGas();
            Date dFecEnd =  new Date(Rql_requestListDate.getFecFin().getTime());
            // If no start hour is sent, 0 is stored.
            long n_HoraComienzo;
            if(Rql_requestListDate.getHoraComienzo() == null)
            	n_HoraComienzo = 0;
            else
                n_HoraComienzo = Rql_requestListDate.getHoraComienzo().longValue();
			
			// A modification applies the client's optimistic lock value and rewrites only the
			// dates, the start hour and the update timestamp of the stored row.
			if (str_action.equals("M")) {
				
			   	cencmbcontdiagas = CencmbContDiaGas.read(conn, nContDiaGas);
				if (cencmbcontdiagas == null) {
			    	throw 
			    	  new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorRegisterNotFoundInDatabase"), 1);		
				}
				else {
			        cencmbcontdiagas.setFecHorAct(_CTE_FECHAHORACTEXTENDED);
			        cencmbcontdiagas.setFecIni(dFecIni);
			        cencmbcontdiagas.setFecFin(dFecEnd);
			        cencmbcontdiagas.setHoraComienzo(n_HoraComienzo);
			        cencmbcontdiagas.setOptimistLock(lon_optimistLock);
		   	        cencmbcontdiagas.update(conn);
				}
			}	
			// A new id is drawn before each insert, so every "N" entry becomes its own row.
			if (str_action.equals("N")) {
				
					cencmbcontdiagas.newId(conn);
			        cencmbcontdiagas.setNUsuario(lon_user_id);
			        cencmbcontdiagas.setFecHorActExtended(_CTE_FECHAHORACTEXTENDED);
			        cencmbcontdiagas.setOptimistLock(lon_optimistLock);
			        cencmbcontdiagas.setNContratos(nContratos);
			        cencmbcontdiagas.setFecIni(dFecIni);
			        cencmbcontdiagas.setFecFin(dFecEnd);
                    cencmbcontdiagas.setHoraComienzo(n_HoraComienzo);
		   	        cencmbcontdiagas.insert(conn);
			}
        }
	}
		
	/**
	 * Set the var_solicitudes field of a contract.
	 * @param lon_nContratos Contract id.
	 * @param boo_var_solicitudes var_solicitudes value.
	 * @param conn The connection object.
	 * @param errorBundle The error bundle object containing the error messages.
	 * @throws BusinessRuleException The exception thrown when a DB error occurs.
	 * @throws Exception The exception thrown when other type of exception is thrown.
	 */
	protected void setVarField(long lon_nContratos, boolean boo_var_solicitudes, Connection conn,
							   ResourceBundle errorBundle) throws BusinessRuleException, Exception
    {
       	// If the contract is not found, the call fails with ErrorRegisterNotFoundInDatabase and
       	// the transaction is rolled back.
       	CencmbContratos Cct_fuelContract = null;
		
	   	Cct_fuelContract = CencmbContratos.read(conn, lon_nContratos);
		if (Cct_fuelContract == null) {
	    	throw 
	    	  new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorRegisterNotFoundInDatabase"), 1);		
		}
		else {
		    Cct_fuelContract.setVarSolicitudes(boo_var_solicitudes);
	   	    Cct_fuelContract.update(conn);
		}
	}
	
	/**
	 * Delete a adjustmentParameterDelete object.
	 * @param apld_adjustmentParametersListDelete The object that contains the data.
	 * @param conn The connection object.
	 * @param errorBundle The error bundle object containing the error messages.
	 * @throws BusinessRuleException The exception thrown when a DB error occurs.
	 * @throws Exception The exception thrown when other type of exception is thrown.
	 */
	protected void deleteAdjustmentParametersListDelete(IModifyContractFuelsRequestRequest.AjustesParametrosListDelete apld_adjustmentParametersListDelete,
										    		  	Connection conn, ResourceBundle errorBundle)
														throws BusinessRuleException, Exception
    {
       	CencmbContSolicAjustes Csa_solicAjustes = null;

		int int_elementCount=apld_adjustmentParametersListDelete.getAjustesParametrosCount();
		for (int i = 0; i < int_elementCount; i++) {	

			Long Lon_nContSolicAjustes = apld_adjustmentParametersListDelete.getAjustesParametros(i).getNContSolicAjustes();
			Long Lon_optimistLock = apld_adjustmentParametersListDelete.getAjustesParametros(i).getOptimistLock();

		   	// If an adjustment is not found, the whole request fails and is rolled back.
		   	Csa_solicAjustes = CencmbContSolicAjustes.read(conn, Lon_nContSolicAjustes);

			if (Csa_solicAjustes == null) {
		    	throw 
		    	  new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorRegisterNotFoundInDatabase"), 1);		
			}
			else {
			    Csa_solicAjustes.setOptimistLock(Lon_optimistLock);
		   	    Csa_solicAjustes.delete(conn);
			}
        }
	}

	/**
	 * Delete a requestsListDelete object.
	 * @param rqld_requestsListDelete The object that contains the data.
	 * @param conn The connection object.
	 * @param errorBundle The error bundle object containing the error messages.
	 * @throws BusinessRuleException The exception thrown when a DB error occurs.
	 * @throws Exception The exception thrown when other type of exception is thrown.
	 */
	protected void deleteRequestsListDelete(IModifyContractFuelsRequestRequest.RequestsListDelete rqld_requestsListDelete,
									       	Connection conn, ResourceBundle errorBundle)
											throws BusinessRuleException, Exception
    {
       	CencmbContEntPenaliz Cnp_entPenaliz = null;
       	CencmbContSolicitudes Csl_solicitudes = null;

		int int_elementCount=rqld_requestsListDelete.getRequestCount();
		for (int i = 0; i < int_elementCount; i++) {	

			IModifyContractFuelsRequestRequest.RequestsListDelete.Request Rq_request = rqld_requestsListDelete.getRequest(i);
			Long Lon_nContSolicitudes =  Rq_request.getNContSolicitudes();
			Long Lon_optimistLockSolicitudes = Rq_request.getOptimistLock();
			Long Lon_nContEntPenaliz = Rq_request.getNContEntPenaliz();
			Long Lon_optimistLockContEntPenaliz = Rq_request.getOptimistLockPenaliz();

		   	Csl_solicitudes = CencmbContSolicitudes.read(conn, Lon_nContSolicitudes);

			if (Csl_solicitudes == null) {
		    	throw 
		    	  new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorRegisterNotFoundInDatabase"), 1);		
			}
			else {
				// A penalty id of -1 means the request has no penalty row. Otherwise the penalty
				// row is deleted before the request row it belongs to.
				if(Lon_nContEntPenaliz.longValue() != -1){
			       	Cnp_entPenaliz = CencmbContEntPenaliz.read(conn, Lon_nContEntPenaliz);

					if (Cnp_entPenaliz == null) {
				    	throw 
				    	  new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorRegisterNotFoundInDatabase"), 1);		
					}
					else {
						Cnp_entPenaliz.setOptimistLock(Lon_optimistLockContEntPenaliz);
			   	    	Cnp_entPenaliz.delete(conn);
					}
				}		
			    // The client's optimistic lock value is set before the delete.
			    Csl_solicitudes.setOptimistLock(Lon_optimistLockSolicitudes);
		   	    Csl_solicitudes.delete(conn);
			}
        }
	}	
	
	/**
	 * Modifica/crea un objeto requestsList.
	 * @param Rql_requestsList The object that contains the data.
	 * @param Hsh_relationRequests Relation between the request ids received and the ids assigned to new requests.
	 * @param lon_user_id User id.
	 * @param conn The connection object.
	 * @param errorBundle The error bundle object containing the error messages.
	 * @throws BusinessRuleException The exception thrown when a DB error occurs.
	 * @throws Exception The exception thrown when other type of exception is thrown.
	 */
	protected void setRequestsList(IModifyContractFuelsRequestRequest.RequestsList Rql_requestsList,
								   Hashtable Hsh_relationRequests,
								   long lon_user_id,
						           Connection conn, ResourceBundle errorBundle)
									throws BusinessRuleException, Exception
    {
    	String Str_value;
       	String Str_tipo_solicitud = new String();
       	Long Lon_value;
       	Float Flo_value;
       	boolean boo_newPenaliz = false;

       	CencmbContEntPenaliz Cnp_entPenaliz = null;
       	CencmbContSolicitudes Csl_solicitudes = null;

		int int_elementCount=Rql_requestsList.getRequestCount();
		for (int i = 0; i < int_elementCount; i++) {	

			IModifyContractFuelsRequestRequest.RequestsList.Request Rq_request = Rql_requestsList.getRequest(i);

			String Str_action = Rq_request.getAction();	
			Long Lon_nContSolicitudes = Rq_request.getNContSolicitudes();
			Str_tipo_solicitud = Rq_request.getTipoSolicitud();
			
			// A modification needs the request id. For type "PET" it also needs the penalty id.
			if (Str_action.equals("M")){

				Long Lon_nContEntPenaliz = Rq_request.getNContEntPenaliz();

				if (Lon_nContSolicitudes == null) {	
					String errorDes = CenCmbError.getString(errorBundle, "ErrorMissingMandatoryField");  
			  	   	log.error(errorDes + "element NContSolicitudes is null ");	
			  	   	throw 
			  	     new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorMissingMandatoryField"), 1L);
				}

				if (Str_tipo_solicitud.equals("PET") && Lon_nContEntPenaliz == null) {	
					String errorDes = CenCmbError.getString(errorBundle, "ErrorMissingMandatoryField");  
			  	   	log.error(errorDes + "element NContEntPenaliz is null ");	
			  	   	throw 
			  	     new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorMissingMandatoryField"), 1L);
				}

			   	Csl_solicitudes = CencmbContSolicitudes.read(conn, Lon_nContSolicitudes);

				if (Str_tipo_solicitud.equals("PET")){
					
					// For a modified "PET" request, a penalty id of -1 means a new penalty row is
					// created. boo_newPenaliz later decides between insert and update.
					if(Lon_nContEntPenaliz.longValue() == -1){
						Cnp_entPenaliz =  new CencmbContEntPenaliz();
						Cnp_entPenaliz.newId(conn);
							boo_newPenaliz = true;
					}else{
							Cnp_entPenaliz = CencmbContEntPenaliz.read(conn, Lon_nContEntPenaliz);
							boo_newPenaliz = false;
					}
					
					if (Cnp_entPenaliz == null) {
				    	throw 
				    	  new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorRegisterNotFoundInDatabase"), 1);		
					}
				}

				if (Csl_solicitudes == null) {
			    	throw 
			    	  new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorRegisterNotFoundInDatabase"), 1);		
				}
			}
			else if(Str_action.equals("N")){

				if (Str_tipo_solicitud.equals("PET")){
					Cnp_entPenaliz =  new CencmbContEntPenaliz();
					Cnp_entPenaliz.newId(conn);
				}

				Csl_solicitudes =  new CencmbContSolicitudes();
				Csl_solicitudes.newId(conn);
				Hsh_relationRequests.put(Lon_nContSolicitudes, new Long(Csl_solicitudes.getNContSolicitudes()));
				// From here on, the new id replaces the client's id. The request code and the
				// penalty's request id both use the stored id.
				Lon_nContSolicitudes = new Long(Csl_solicitudes.getNContSolicitudes());
			}
			
			// The request code is the request id in decimal text. For example, id 57 gives "57".
			Csl_solicitudes.setCodSolicitud(String.valueOf(Lon_nContSolicitudes.longValue()));

		    // Optional fields that are absent are written as database NULL rather than left
		    // unchanged.
		    Lon_value = Rq_request.getCodAlmacen();
			if(Lon_value != null)
		       Csl_solicitudes.setCodAlmacen(Lon_value);
			else
			   Csl_solicitudes.setNullCodAlmacen();

		    Str_value = Rq_request.getCodPeriodicidadEnvio();
			if(Str_value != null)
		       Csl_solicitudes.setCodPeriodicidadEnvio(Str_value);
			else
			   Csl_solicitudes.setNullCodPeriodicidadEnvio();

		    Str_value = Rq_request.getCodTipoPerAnticipo();
			if(Str_value != null)
		       Csl_solicitudes.setCodTipoPerAnticipo(Str_value);
			else
			   Csl_solicitudes.setNullCodTipoPerAnticipo();

		    Str_value = Rq_request.getCodTipoPerDetall();
			if(Str_value != null)
		       Csl_solicitudes.setCodTipoPerDetall(Str_value);
			else
			   Csl_solicitudes.setNullCodTipoPerDetall();

	        Str_value = Rq_request.getCodTipoPerInc();
			if(Str_value != null)
			   Csl_solicitudes.setCodTipoPerInc(Str_value);
			else
			   Csl_solicitudes.setNullCodTipoPerInc();

	        // Only 1 marks the request as complete. Any other value stores false.
	        if(Rq_request.getCompleto() == 1)
		       Csl_solicitudes.setCompletoSolicitudes(true);
			else
			   Csl_solicitudes.setCompletoSolicitudes(false);

	        Lon_value = Rq_request.getNContratosComb();
			if(Lon_value != null)
		       Csl_solicitudes.setNContratosComb(Lon_value);	
			else
			   Csl_solicitudes.setNullNContratosComb();	

	        Lon_value = Rq_request.getNUnidadSuminAgrup();
			if(Lon_value != null)
		       Csl_solicitudes.setNUnidadSuminAgrup(Lon_value);
			else
			   Csl_solicitudes.setNullNUnidadSuminAgrup();

	        Lon_value = Rq_request.getNumPerAnticipo();
			if(Lon_value != null)
		       Csl_solicitudes.setNumPerAnticipo(Lon_value);
			else
			   Csl_solicitudes.setNullNumPerAnticipo();

	        Lon_value = Rq_request.getNumPerIncluidos();
			if(Lon_value != null)
		       Csl_solicitudes.setNumPerIncluidos(Lon_value);
			else
			   Csl_solicitudes.setNullNumPerIncluidos();
				 
	        Str_value = Rq_request.getTipoSolicitud();
			if(Str_tipo_solicitud == null) {
				String errorDes = CenCmbError.getString(errorBundle, "ErrorMissingMandatoryField");
		  	   	log.error(errorDes + "element TipoSolicitud is null ");	
				throw 
		  	     new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorMissingMandatoryField"), 1L);
			}		
			Csl_solicitudes.setTipoSolicitud(Str_value);

			// The character code is always "RUT", whatever the client sends.
			Csl_solicitudes.setCodCaracterSolic("RUT");
			Csl_solicitudes.setNUsuario(lon_user_id);
			Csl_solicitudes.setFecHorActExtended(new Date ((new java.util.Date()).getTime()));
			// The optimistic lock is set only if the client sends one.
			Lon_value = Rq_request.getOptimistLock();
			if (Lon_value!= null)
			    Csl_solicitudes.setOptimistLock(Lon_value);
			
			// Sin valor informado, la nominación se considera obligatoria.
			Lon_value = Rq_request.getNominacionObligatoria();
			// Only an explicit value other than 1 turns mandatory nomination off. For example, 0
			// gives false, while 1 or no value gives true.
			if (null != Lon_value && Lon_value.longValue() != 1)
                Csl_solicitudes.setNominacionObligatoria(false);    
			else
			    Csl_solicitudes.setNominacionObligatoria(true);    
			
			//--------------------------------------------------------------------------------------------------------------------------------
			// Si el tipo de Solicitud es = 'PET', utilizaremos los objetos CencmbContEntPenaliz.
			//--------------------------------------------------------------------------------------------------------------------------------
			if(Str_tipo_solicitud.equals("PET")){
				
				// For "PET" requests the penalty row is filled from the same entry and linked to
				// the request id resolved above.
				Cnp_entPenaliz.setNContSolicitudes(Lon_nContSolicitudes);		
			    Str_value = Rq_request.getCodCaractPenaliz();

				if(Str_value != null)
				   Cnp_entPenaliz.setCodCaractPenaliz(Str_value);
				else
				   Cnp_entPenaliz.setNullCodCaractPenaliz();

			    Lon_value = Rq_request.getCodFormula();

				if(Lon_value != null)
				   Cnp_entPenaliz.setCodFormula(Lon_value);	
				else
				   Cnp_entPenaliz.setNullCodFormula();	

                Str_value = Rq_request.getCodTipoPenaliz();
				if(Str_value != null)
				   Cnp_entPenaliz.setCodTipoPenaliz(Str_value);
				else
				   Cnp_entPenaliz.setNullCodTipoPenaliz();
					
		        Flo_value = Rq_request.getLimMax();
				if(Flo_value != null)
				   Cnp_entPenaliz.setLimMax(Flo_value.floatValue());
				else
				   Cnp_entPenaliz.setNullLimMax();

				// The delivery id on the penalty is always cleared.
				Cnp_entPenaliz.setNullNContEntregas();

				Lon_value = Rq_request.getNumPetConsec();
				if(Lon_value != null)
				   Cnp_entPenaliz.setNumPetConsec(Lon_value);	
				else
				   Cnp_entPenaliz.setNullNumPetConsec();	
				
				Flo_value = Rq_request.getValor();
				if(Flo_value != null)
				   Cnp_entPenaliz.setValor(Flo_value.floatValue());
				else
				   Cnp_entPenaliz.setNullValor();

				Cnp_entPenaliz.setFecHorActExtended(new Date ((new java.util.Date()).getTime()));
				Cnp_entPenaliz.setNUsuario(lon_user_id);

				Lon_value = Rq_request.getOptimistLockPenaliz();
				if (Lon_value!= null)
				    Cnp_entPenaliz.setOptimistLock(Lon_value);
			}
			
			//--------------------------------------------------------------------------------------------------------------------------------
			// Update o insert del objeto CencmbSolicitudes.
			//--------------------------------------------------------------------------------------------------------------------------------
			Str_value = Csl_solicitudes.getTipoSolicitud();

			// Requests are written before their penalty rows, both when modifying and when
			// inserting.
			if (Str_action.equals("M")){
				Csl_solicitudes.update(conn);
				if(Str_value.equals("PET")){
					if(boo_newPenaliz){
						Cnp_entPenaliz.insert(conn);
					}else
						Cnp_entPenaliz.update(conn);
				}else{ 
					// Si el tipo de solicitud no es PET, eliminamos los posibles desbalances que pudiera tener.
					String Str_where = "n_cont_solicitudes=" + String.valueOf(Lon_nContSolicitudes.longValue());
		            Vector Vec_desbalances = new Vector();

					Vec_desbalances = CencmbContEntPenaliz.search(conn, Str_where, new String());
					for (int j=0; j<Vec_desbalances.size(); j++){
				    	Cnp_entPenaliz = (CencmbContEntPenaliz) Vec_desbalances.elementAt(j);
					    Cnp_entPenaliz.delete(conn);
                    }
			    }
			} else if (Str_action.equals("N")){
                Csl_solicitudes.insert(conn);
				if(Str_value.equals("PET")){
					Cnp_entPenaliz.insert(conn);
				}	
			}
        }
	}	
	
	/**
	 * Modifica/crea un objeto adjustmentParametersList.
	 * @param Apl_adjustmentParametersList The object that contains the data.
	 * @param Hsh_relationRequests Relation between the request ids received and the ids assigned to new requests.
	 * @param lon_user_id User id.
	 * @param conn The connection object.
	 * @param errorBundle The error bundle object containing the error messages.
	 * @throws BusinessRuleException The exception thrown when a DB error occurs.
	 * @throws Exception The exception thrown when other type of exception is thrown.
	 */
	protected void setAdjustmentParametersList(IModifyContractFuelsRequestRequest.AjustesParametrosList Apl_adjustmentParametersList,
								   			   Hashtable Hsh_relationRequests,
								   			   long lon_user_id,
								               Connection conn, ResourceBundle errorBundle)
										       throws BusinessRuleException, Exception
    {
    	String Str_value;
       	Long Lon_value;
       	Float Flo_value;

       	CencmbContSolicAjustes Csa_solicAjustes = null;

		int int_elementCount=Apl_adjustmentParametersList.getAjustesParametrosCount();
		for (int i = 0; i < int_elementCount; i++) {	

			IModifyContractFuelsRequestRequest.AjustesParametrosList.AjustesParametros Apl_adjustmentParameter = Apl_adjustmentParametersList.getAjustesParametros(i);

			String Str_action = Apl_adjustmentParameter.getAction();	

			// "M" needs an existing adjustment id and fails if that row is missing. "N" gets a new
			// id from newId.
			if (Str_action.equals("M")){

				Long Lon_nContSolicAjustes = Apl_adjustmentParameter.getNContSolicAjustes();

				if (Lon_nContSolicAjustes == null) {					
					String errorDes = CenCmbError.getString(errorBundle, "ErrorMissingMandatoryField");  
			  	   	log.error(errorDes + "element NContSolicAjustes is null ");	
			  	   	throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorMissingMandatoryField"), 1L);
				}

			   	Csa_solicAjustes = CencmbContSolicAjustes.read(conn, Lon_nContSolicAjustes);

				if (Csa_solicAjustes == null) {				
			    	throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorRegisterNotFoundInDatabase"), 1);		
				}
			}
			else if(Str_action.equals("N")){

				Csa_solicAjustes = new CencmbContSolicAjustes();
				Csa_solicAjustes.newId(conn);		
			}
			
		    Long Lon_nContSolicitudes = Apl_adjustmentParameter.getNContSolicitudes();
				// Un nContSolicitudes negativo identifica una solicitud nueva: se sustituye por el id asignado al insertarla.
				// Si no se encuentra en la relación, no se trabaja el ajuste de parametros.
			if (Lon_nContSolicitudes<0){
				// The map is keyed by the Long id sent by the client. A match needs the same
				// numeric value the request used in setRequestsList.
				if (Hsh_relationRequests.containsKey(Lon_nContSolicitudes))
					Lon_nContSolicitudes = (Long) Hsh_relationRequests.get(Lon_nContSolicitudes);	
				else
					continue;
			}					
			
			Csa_solicAjustes.setNContSolicitudes(Lon_nContSolicitudes);

		    Str_value = Apl_adjustmentParameter.getCodAjuste();
			if(Str_value != null)
		       Csa_solicAjustes.setCodAjuste(Str_value);
			else
			   Csa_solicAjustes.setNullCodAjuste();

		    Lon_value = Apl_adjustmentParameter.getCodParametro();
			if(Lon_value != null)
		       Csa_solicAjustes.setCodParametro(Lon_value);	
			else
			   Csa_solicAjustes.setNullCodParametro();	

			Flo_value = Apl_adjustmentParameter.getPorcentaje();
			if(Flo_value != null)
			   Csa_solicAjustes.setPorcentaje(Flo_value.floatValue());
			else
			   Csa_solicAjustes.setNullPorcentaje();
					 
	        Lon_value = Apl_adjustmentParameter.getNumPeriodos();
			if(Lon_value != null)
		       Csa_solicAjustes.setNumPeriodos(Lon_value);
			else
			   Csa_solicAjustes.setNullNumPeriodos();

	        Str_value = Apl_adjustmentParameter.getCodPeriodo();
			if(Str_value != null)
		       Csa_solicAjustes.setCodPeriodo(Str_value);
			else
			   Csa_solicAjustes.setNullCodPeriodo();
			
			// The optimistic lock is set only if the client sends one.
			Lon_value = Apl_adjustmentParameter.getOptimistLock();
			if (Lon_value!= null)
			    Csa_solicAjustes.setOptimistLock(Lon_value);
			
			Csa_solicAjustes.setFecHorActExtended(new Date ((new java.util.Date()).getTime()));
			Csa_solicAjustes.setNUsuario(lon_user_id);

			// The action decides between update and insert. The update timestamp and user id are
			// refreshed either way.
			if (Str_action.equals("M"))
				Csa_solicAjustes.update(conn);
			else if (Str_action.equals("N"))
	                Csa_solicAjustes.insert(conn);
			
		}
	}		
}
