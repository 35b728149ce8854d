/*
 * Modifies one report concept record from a request, inside a single database transaction. execute
 * logs, loads the message bundle for the caller's locale, and delegates to modifyConcept.
 * modifyConcept reads the concept by id and overwrites its name, user, timestamp, lock, tag, send
 * flag, definition type and formula code. It calls
 * CencmbInfMarketConceptHelper.actualizarDisparadores when the formula is cleared, or when the
 * formula changes and the definition type matches a global constant. Last it sets the
 * exchange-rate flag and updates and commits. Failures roll back and are rethrown, and the
 * connection is freed in finally.
 */
package com.cydenex.ocen.combustibles.domain.adm;

import com.cydenex.ocen.bdi.persistence.CenbdtGlobalCte;
import com.cydenex.ocen.combustibles.persistence.CencmbConceptos;
import com.cydenex.ocen.combustibles.servlets.adm.IModifyConceptExtendedRequest;
import com.cydenex.ocen.combustibles.servlets.adm.ModifyConceptExtendedRequestDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbError;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Method;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenCmbModifyInfMarketConcept implements Service
{
	public Result execute (Request request)	throws BusinessRuleException, Exception, InvalidResult, InvalidRequest
	{
		Log milog = Log.getInstance();
		milog.trace("Entro en el ModifyInfMarketConcept");
		Result rs = new ResultDOMImpl();
		Method method = request.getMethod();

		ResourceBundle errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));
		rs = modifyConcept (request,errorBundle);
		rs.setMethod(method);
		return rs;
	}

  	/**
 	* Modifica los conceptos de los informes cmb
  	* */
	private Result modifyConcept(Request request, ResourceBundle errorBundle) throws InvalidResult, InvalidRequest, BusinessRuleException, Exception 
	{
		Log milog = Log.getInstance();
        milog.trace("Entro en el metodo de ModifyConcept");
		long 	lonIdConcepto 		= 0;
		long 	lonOptimistLock 	= 0;
		String 	strConcepto 		= "";
        String strTagCencor         = "";
        long    lonSendCencor       = 0;
		long 	lonIdUsuario 		= 0;
		boolean booRes 	 		   = true;
	    // One timestamp is taken at method entry and used as the audit date of the update.
	    Date 	f 		   		   = new Date(new java.util.Date().getTime());
	    long 	lonDefectChange   	= 0;
	    boolean booDefectChange   	= false;

		// This empty instance is replaced by the record read from the database before any field is
		// set.
		CencmbConceptos 	ccRegistro 	= new CencmbConceptos();
		Pool dbPool = null;
		Connection conn = null;
		Result rs = new ResultDOMImpl();

		// Obtener parametros
		IModifyConceptExtendedRequest rq = (ModifyConceptExtendedRequestDOMImpl)request;
		// Validation runs before the try block, so its failures neither take a connection nor
		// trigger a rollback.
		rq.validateMandatoryFields();

		try
		{
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencom", getClass().getName());
			conn.setAutoCommit(false); 

			lonIdConcepto = rq.getIdConcepto();
			lonOptimistLock = rq.getOptimistLock();
			strConcepto = rq.getConcepto();
            strTagCencor = rq.getTagCencor();
			lonIdUsuario = ((Long)(rq.getUser().getId())).longValue();

			ccRegistro = CencmbConceptos.read(conn,lonIdConcepto);
			// An unknown id becomes a BusinessRuleException with code 1, whose text is resolved
			// through CenCmbError from the bundle.
			if (ccRegistro == null)
			{
				throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorRegisterNotFoundInDatabase"), 1);	
			}

			ccRegistro.setNomConcepto(strConcepto);
			ccRegistro.setNUsuario(lonIdUsuario);
			ccRegistro.setFecHorActExtended(f);
			ccRegistro.setOptimistLock(lonOptimistLock);
            // The tag is copied as received, without a null check, unlike the flags below.
            ccRegistro.setTagCencor(strTagCencor); 
            
            
                
                

                // A null flag clears the column; otherwise 1 maps to true and any other value,
                // such as 0 or 2, maps to false.
                if(rq.getSendCencor() == null)
                {  
                    ccRegistro.setNullSendCencor();
                }
                else
                {
                    lonSendCencor = (rq.getSendCencor()).longValue();
                    if (lonSendCencor == 1)
                    {
                        ccRegistro.setSendCencor(true);
                    }
                    else
                    {
                        ccRegistro.setSendCencor(false);
                    } 
                }
           
            
                                       
            String strTipoDefinicion = rq.getTipoDefinicion();
            // The stored formula code is captured before the overwrite just below, so the branch
            // further down can detect a change.
            long lonCodFormula = ccRegistro.getCodFormulaDefinicion();
            ccRegistro.setTipoDefinicion(strTipoDefinicion);
                        
            if(null == rq.getCodFormulaDefinicion())
            {
                ccRegistro.setNullCodFormulaDefinicion();
            }
            else
            {
                ccRegistro.setCodFormulaDefinicion(rq.getCodFormulaDefinicion());                                
            }
            
            
             // With no formula in the request, the helper always runs. With a formula that differs
             // from the stored one, it runs only if the constant matches the definition type. For
             // example, with stored 5, requested 7, constant "V" and type "V", it runs; with type
             // "F", or with requested 5, it does not.
             if(null == rq.getCodFormulaDefinicion())
            {
                CencmbInfMarketConceptHelper conceptHelper = new CencmbInfMarketConceptHelper();
                // The helper gets the same connection, so its work joins the transaction committed
                // below or rolled back in the catch block.
                conceptHelper.actualizarDisparadores(ccRegistro, ccRegistro.getNUsuario(), conn, errorBundle); 
            }
            else if(lonCodFormula != (rq.getCodFormulaDefinicion()).longValue())
            {
                String strWhere = "";
                // The filter is a fixed literal; only the first matching row is used.
                strWhere =  "GLOBAL_CTE = 'CMB_TIPO_DEFINICION_VBLE' AND MODULOS = 'CMB'";
                List vecBdtGlobalCte = CenbdtGlobalCte.search (conn, strWhere, null);
                CenbdtGlobalCte cenbdtGlobalCte = null;
                CencmbInfMarketConceptHelper conceptHelper = null;
                
                conceptHelper = new CencmbInfMarketConceptHelper();
                
                // With no matching constant, no helper call is made for a changed formula.
                if(!vecBdtGlobalCte.isEmpty())
                {
                    cenbdtGlobalCte = (CenbdtGlobalCte)vecBdtGlobalCte.get(0);
                    // The constant's value is trimmed before the comparison, but the requested
                    // type is not.
                    if((cenbdtGlobalCte.getValor().toString().trim()).equals(strTipoDefinicion))
                    {
                        conceptHelper.actualizarDisparadores(ccRegistro, ccRegistro.getNUsuario(), conn, errorBundle); 
                    }            
                }
            }    
                        
			// The exchange-rate flag follows the same mapping as the send flag: null clears it, 1
			// gives true, and anything else gives false.
			if(rq.getTipoCambioUtilizar() == null)
			{  
				ccRegistro.setNullTipCambioUtilizar();
			}
			else
			{
				lonDefectChange = rq.getTipoCambioUtilizar().longValue();
				if (lonDefectChange == 1)
				{
					booDefectChange = true;
				}
				else
				{
					booDefectChange = false;
				} 
				ccRegistro.setTipCambioUtilizar(booDefectChange);
			}    

			// A false return from update is raised as a BusinessRuleException with code 1, which
			// leads to the rollback below.
			booRes = ccRegistro.update(conn);
			if (!booRes)
			{
				milog.trace("Error al modificar el concepto");
				throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorModifingRegister"), 1);
			}	
			conn.commit();
		}
		catch (Exception e)
		{
			Log.getInstance().error(e.toString());
			try
			{
				// If the connection was never obtained, this call throws; the catch block only
				// prints it, and the original exception is still rethrown.
				conn.rollback();
			}catch (Exception  e2)
			{
				e2.printStackTrace();
			}
			throw e;
		}
		finally
		{
			// The connection is handed back to the "dbcencom" pool after both commit and failure.
			dbPool.freeConnection("dbcencom", getClass().getName(), conn);
			conn = null;
		}
		milog.trace("Salgo del metodo de modifyConcept");
		return rs;
	}   
}
