/*
 * Turns a request naming a supply unit, a quantity to convert, a conversion date and hour, and a
 * list of lots into a single return code. execute builds the error bundle from the request locale,
 * delegates to calculatePeriodTotalQuantity and stamps the request's Method on the result.
 * calculatePeriodTotalQuantity validates mandatory fields, borrows a pooled connection and gathers
 * the lots' delivery numbers. It passes everything to
 * CenCmbCommonDeliveryProcess.PeriodTotalQuantityProcess, whose integer answer becomes the
 * result's return code. The finally block hands the connection back to the pool whether or not the
 * process call succeeded.
 */
package com.cydenex.ocen.combustibles.domain.delivery;

import com.cydenex.ocen.combustibles.servlets.delivery.CalculatePeriodTotalQuantityRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.delivery.CalculatePeriodTotalQuantityResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.delivery.ICalculatePeriodTotalQuantityRequest;
import com.cydenex.ocen.combustibles.servlets.delivery.ICalculatePeriodTotalQuantityResult;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Method;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenCmbCommonCalculatePeriodTotalQuantity implements Service
{
    
    
    public Result execute(Request _request) throws BusinessRuleException, Exception, InvalidResult, InvalidRequest
    {   
        CalculatePeriodTotalQuantityResultDOMImpl rs = new CalculatePeriodTotalQuantityResultDOMImpl();
        _request.getLanguage();
        _request.getCountry();
        Method method = _request.getMethod();
        String methodName = null;
        // The locale comes from the request's language and country codes, so the bundle's messages
        // follow the caller's language.
        ResourceBundle errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(_request.getLanguage().getLanguageCode(), 
        		_request.getCountry().getCountryCode() ));
        
        methodName = method.getMethodName();

        // The result returned here replaces the one built at the top of execute.
        rs = calculatePeriodTotalQuantity(_request, errorBundle);

        // The Method is copied onto the result so the response carries the same method as the
        // request.
        rs.setMethod(method);
        return rs;
    }
    
    private CalculatePeriodTotalQuantityResultDOMImpl calculatePeriodTotalQuantity
               (Request _request, 
 		        ResourceBundle _errorBundle) throws InvalidResult, InvalidRequest, 
                BusinessRuleException, SQLException, Exception 
    {
    	_request.getUser().getId();
    	long n_unidadSuministro = 0;
    	Vector v_NEntregas = new Vector();   
    	Date dt_fechaHoraConversion = null;
    	String str_horaConversion = null;
    	double cantidadConvertir = 0;
    	CenCmbCommonDeliveryProcess commonDeliveryProc = new CenCmbCommonDeliveryProcess();
    	int int_returnProcess = 0;
        Pool dbPool = null;
        Connection conn = null;
        ICalculatePeriodTotalQuantityRequest.LotesConvertirList lotesConvertirList ;
        ICalculatePeriodTotalQuantityRequest.LotesConvertirList.NLote nLote ;

        Log log_trace = Log.getInstance();
        log_trace.trace("INIT calculatePeriodTotalQuantity");
        

        CalculatePeriodTotalQuantityResultDOMImpl rs = new CalculatePeriodTotalQuantityResultDOMImpl();  
        CalculatePeriodTotalQuantityRequestDOMImpl rq = (CalculatePeriodTotalQuantityRequestDOMImpl)_request;
        // The cast requires this DOM implementation of the request. Validation runs before any
        // connection is borrowed, so a request missing required fields fails without touching the
        // pool.
        rq.validateMandatoryFields();
                          
        try 
        {
            dbPool = Pool.getInstance();
            conn = dbPool.getConnection("dbcencom", this.getClass().getName());
            // Auto-commit is off and this method itself issues no commit or rollback.
            conn.setAutoCommit(false);
            
            // The conversion date is rewrapped as java.sql.Date; the hour travels separately as a
            // string.
            dt_fechaHoraConversion = new Date(rq.getFechaConversion().getTime());
            str_horaConversion = rq.getHoraConversion();
            cantidadConvertir = rq.getCantidadConvertir();
            n_unidadSuministro = rq.getNUnidadSuministro();
            lotesConvertirList = rq.getLotesConvertirList();
            int int_NLotes = lotesConvertirList.getNLoteCount();

            // Each lot contributes its delivery number, boxed as a Long, in request order; an
            // empty lot list yields an empty Vector.
            for (int i=0; i<int_NLotes; i++)
            {
            	nLote = lotesConvertirList.getNLote(i);
            	v_NEntregas.add(new Long(nLote.getNEntregasLote()));
            }
            // Language and country are passed in their toString forms, not as the code values used
            // for the bundle.
            int_returnProcess = commonDeliveryProc.PeriodTotalQuantityProcess(conn, 
            					n_unidadSuministro, cantidadConvertir, dt_fechaHoraConversion, str_horaConversion, 
            					v_NEntregas,  rq.getLanguage().toString(), rq.getCountry().toString());

            ICalculatePeriodTotalQuantityResult.PeriodTotalQuantity period = new ICalculatePeriodTotalQuantityResult.PeriodTotalQuantity();
            // The process's integer is stored unchanged as the return code; this method does not
            // interpret it.
            period.setCodReturn(int_returnProcess);         
            rs.setPeriodTotalQuantity(period);
          
        } catch (Exception e) 
        {
            log_trace.error(e.getMessage());
            // Errors are logged and rethrown unchanged.
            throw e;
        } finally 
        {
        	// Runs after both success and failure; the connection goes back to the pool with no
        	// commit or rollback here.
        	dbPool.freeConnection("dbcencom", this.getClass().getName(), conn) ;
            conn = null;          
            log_trace.trace("END calculatePeriodTotalQuantity");
        }
        return rs;    
    }    

}
