/*
 * Builds a monthly document-state report with three lists: prebills, bills and CPAYMENT documents.
 * getReportData turns the request's month, central and store filters and upper-cased language code
 * into three parameter lists. callQS runs those lists as one named query-system method on the
 * session's connection. The three list methods then each read the result set at a fixed position,
 * 0, 1 or 2, of qs.getResults(). They copy the same ten columns into rows and tag each row with a
 * document-type text from the bundle. Query, SQL, request and result errors become
 * CenBusinessRuleException with code -100, and the query statements are closed in finally.
 */
package com.cydenex.ocen.combustibles.domain.reports;

import com.cydenex.ocen.combustibles.servlets.reports.DocumentStateRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.reports.DocumentStateResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.reports.IDocumentStateResult;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.StringSerializer;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Vector;

/**
 * Document state report service.
 */
public class CenCmbGetDocumentStateReport extends CenCmbStandardService 
{
	/**
	 * Query-system method whose query results must come back in the order prebill, bill, CPAYMENT,
	 * matching indexes 0 to 2 read below.
	 */
	private static final String REPORT_METHOD 	= "CENCMB_GET_DOCUMENT_STATE_REPORT_METHOD";
    private static final int INIT_SIZE			= 100;
	/**
	 * These keys serve both as the error code and as the bundle key for the message text.
	 */
	private static final String QSERROR			= "ErrorDatabase";
	private static final String XMLBADFORMAT	= "InvalidXMLFormat";
	
    public String toString() 
    {
        return ObjectAnalyzer.toString(this, false, true);
    }

	/**
	 * The cast fails if the business object has another type; the method returns null if
	 * executeBusiness never stored a result.
	 */
	protected Result getResult( ExecuteObject object ) throws CenBusinessRuleException 
	{
		return ((DocumentStateResultDOMImpl)object.getBusinessObject());
	}
	
	/**
	 * executeBusiness
	 * @param object
	 */
	protected void executeBusiness( ExecuteObject object ) throws CenBusinessRuleException 
	{
      	GcqsQuerySystem qs = null;
      
      	// This cast sits outside the try, so a ClassCastException here is not mapped to a
      	// CenBusinessRuleException.
      	DocumentStateRequestDOMImpl rq = (DocumentStateRequestDOMImpl) object.getRequest();
      
      	try 
    	{        
        	DocumentStateResultDOMImpl rs = new DocumentStateResultDOMImpl();
        	// Each call below reads a fixed index of the same results list, so the order of
        	// param.add calls in getReportData must stay aligned with these indexes.
        	qs = getReportData(object, rq);
         	getPrebillListResult(object, qs, rs);
         	getBillListResult(object, qs, rs);
	  		getCPListResult(object, qs, rs);
        	object.setBusinessObject(rs);
	  	} 
	    catch (GcqsQuerySystemException exeption) 
	    {
	        // Uses the query system's own description rather than bundle text.
	        throw new CenBusinessRuleException(-100,QSERROR,exeption.getDescription());
	    } 
        catch (SQLException exeption) 
        {
    	   exeption.printStackTrace();
    	   // The message is the bundle text for QSERROR, then a colon and newline, then the SQL
    	   // message.
    	   throw Exception_helper.convertToCenBusinessRuleException(exeption, -100,QSERROR,object.getBundleValue(QSERROR)+":\n"+exeption.getMessage());
        } 
        catch (InvalidRequest exeption) 
        {
          	exeption.printStackTrace();
	        throw Exception_helper.convertToCenBusinessRuleException(exeption, -100,XMLBADFORMAT,object.getBundleValue(XMLBADFORMAT));
        } 
	    catch (InvalidResult exeption) 
	    {
 	        exeption.printStackTrace();
	        throw Exception_helper.convertToCenBusinessRuleException(exeption, -100,XMLBADFORMAT,object.getBundleValue(XMLBADFORMAT));
      	} 
        finally 
        {
      	  // Closes statements only after all three lists are read. A failure here is only printed,
      	  // so it cannot hide an exception already thrown.
      	  try
      	  {
	        if (qs != null) 
	        { 
	        	qs.closeStatements();
	        }
      	  }
      	  catch (SQLException exeption) 
          {
      	      exeption.printStackTrace();
          }
	    	qs = null;
    	}
    }

	/**
	 * Private Methods
	 */
	private void getPrebillListResult( ExecuteObject object, GcqsQuerySystem qs, DocumentStateResultDOMImpl result ) throws SQLException, InvalidResult 
	{
	    // Each entry of getResults is cast to Vector, and its element 1 is used as the ResultSet.
	    java.util.List vVec = qs.getResults();
	    java.util.List vQuery = (Vector)vVec.get(0);
	    ResultSet rs   =(ResultSet) vQuery.get(1);
	    IDocumentStateResult.PREBILL rsPrebill = new IDocumentStateResult.PREBILL();
	    IDocumentStateResult.PREBILL.Row rw = null;
		while(rs.next()) 
		{
			rw = new IDocumentStateResult.PREBILL.Row();
			rw.setCODIGO(rs.getString("CODIGO"));
			rw.setCODUDSUMIN(rs.getString("COD_UD_SUMIN"));
			rw.setDESCOMBUSTIBLE(rs.getString("DES_COMBUSTIBLE"));
			rw.setDESCONCEPTO(rs.getString("DES_CONCEPTO"));
			rw.setDESESTADO(rs.getString("DES_ESTADO"));
			rw.setDESMONEDA(rs.getString("DES_MONEDA"));
			// The from-date field is filled from the MES_CONTAB column.
			rw.setFECDESDE(rs.getString("MES_CONTAB"));
			rw.setIMPORTEMONPREF(rs.getString("IMPORTE_MON_PREF"));
			rw.setNOMFUNCIONAL(rs.getString("NOM_FUNCIONAL"));
			rw.setORDEN(rs.getString("ORDEN"));		
			// Bundle keys differ per list: "ReportStringPrebill", "ReportStringbill" with a
			// lowercase b, and "ReportStringCP".
			rw.setTIPODOC(object.getBundleValue("ReportStringPrebill"));
			rsPrebill.addRow(rw);
	    }
	    // An empty result set still sets an empty PREBILL block.
	    result.setPREBILL(rsPrebill);
	}

    private void getBillListResult( ExecuteObject object, GcqsQuerySystem qs, DocumentStateResultDOMImpl result ) throws SQLException, InvalidResult 
    {
     	java.util.List vVec = qs.getResults();
     	// Index 1 holds the results for the second parameter list.
     	java.util.List vQuery = (Vector)vVec.get(1);
     	ResultSet rs   =(ResultSet) vQuery.get(1);
     	IDocumentStateResult.BILL rsBill = new IDocumentStateResult.BILL();
     	IDocumentStateResult.BILL.Row rw = null;
     	while(rs.next()) 
     	{
       		rw = new IDocumentStateResult.BILL.Row();
			rw.setCODIGO(rs.getString("CODIGO"));
			rw.setCODUDSUMIN(rs.getString("COD_UD_SUMIN"));
			rw.setDESCOMBUSTIBLE(rs.getString("DES_COMBUSTIBLE"));
			rw.setDESCONCEPTO(rs.getString("DES_CONCEPTO"));
			rw.setDESESTADO(rs.getString("DES_ESTADO"));
			rw.setDESMONEDA(rs.getString("DES_MONEDA"));
			rw.setFECDESDE(rs.getString("MES_CONTAB"));
			rw.setIMPORTEMONPREF(rs.getString("IMPORTE_MON_PREF"));
			rw.setNOMFUNCIONAL(rs.getString("NOM_FUNCIONAL"));
			rw.setORDEN(rs.getString("ORDEN"));		
			rw.setTIPODOC(object.getBundleValue("ReportStringbill"));
     		rsBill.addRow(rw);
        }
     	result.setBILL(rsBill);
    }

	private void getCPListResult( ExecuteObject object, GcqsQuerySystem qs, DocumentStateResultDOMImpl result ) throws SQLException, InvalidResult 
	{
     	java.util.List vVec = qs.getResults();
     	// Index 2 holds the results for the third parameter list.
     	java.util.List vQuery = (Vector)vVec.get(2);
     	ResultSet rs   =(ResultSet) vQuery.get(1);
     	IDocumentStateResult.CPAYMENT rsCP = new IDocumentStateResult.CPAYMENT();
     	IDocumentStateResult.CPAYMENT.Row rw = null;
     	while(rs.next()) 
     	{
       		rw = new IDocumentStateResult.CPAYMENT.Row();
			rw.setCODIGO(rs.getString("CODIGO"));
			rw.setCODUDSUMIN(rs.getString("COD_UD_SUMIN"));
			rw.setDESCOMBUSTIBLE(rs.getString("DES_COMBUSTIBLE"));
			rw.setDESCONCEPTO(rs.getString("DES_CONCEPTO"));
			rw.setDESESTADO(rs.getString("DES_ESTADO"));
			rw.setDESMONEDA(rs.getString("DES_MONEDA"));
			rw.setFECDESDE(rs.getString("MES_CONTAB"));
			rw.setIMPORTEMONPREF(rs.getString("IMPORTE_MON_PREF"));
			rw.setNOMFUNCIONAL(rs.getString("NOM_FUNCIONAL"));
			rw.setORDEN(rs.getString("ORDEN"));				
     		rw.setTIPODOC(object.getBundleValue("ReportStringCP"));
     		rsCP.addRow(rw);
        }
     	result.setCPAYMENT(rsCP);
    }
    
    private GcqsQuerySystem getReportData( ExecuteObject object, DocumentStateRequestDOMImpl rq ) throws InvalidRequest, GcqsQuerySystemException, CenBusinessRuleException 
    {
		// This must be a Vector because callQS casts the list to Vector.
		java.util.List param = new Vector(INIT_SIZE);
		// A null month throws NullPointerException, which none of the caller's catch clauses
		// handle, so it propagates unchanged.
		java.sql.Date dat_month = new java.sql.Date(rq.getMonth().getTime());
     	GcqsQuerySystem qs = null;
		// One-element default used when the request leaves the filter null.
		String[] stores = {"-100"};
		String[] centrals = {"-100"};
		  
		if ( rq.getCentrals() != null )
      	{
    	   // Splits the serialized filter string with StringSerializer, passing ',' and '/'.
    	   centrals = StringSerializer.deserialize(rq.getCentrals(),',','/');
      	}
      	
		if ( rq.getStores() != null )
    	{
			stores = StringSerializer.deserialize(rq.getStores(),',','/');
		}
        
        // Each list's position in param decides which query it feeds; the three lists currently
        // hold identical values.
        param.add( getQSParamQRY1( centrals, stores, dat_month,  rq.getLanguage().getLanguageCode().toUpperCase()) );
        param.add( getQSParamQRY2( centrals, stores, dat_month,  rq.getLanguage().getLanguageCode().toUpperCase()) );
        param.add( getQSParamQRY3( centrals, stores, dat_month,  rq.getLanguage().getLanguageCode().toUpperCase()) );
        qs = callQS( object, REPORT_METHOD, param);
        return qs;
	}
    	
	/**
	 * Builds the query system from the session's user id and name, profile id, language code and
	 * country code, and runs it on the ExecuteObject's existing connection.
	 */
	public static GcqsQuerySystem callQS(ExecuteObject object, String strMethodName,	java.util.List lstArg ) throws GcqsQuerySystemException, CenBusinessRuleException 
	{
    	Log.getInstance().trace("Llamar al QS: " + strMethodName);
      	GcqsQuerySystem gcqs = null;
		Log.getInstance().trace( lstArg.toString() );
		
		gcqs = new GcqsQuerySystem(strMethodName, (Vector)lstArg, object.getSession().getUser().getId(), object.getSession().getUser().getName(),	object.getSession().getProfile().getId(),	object.getSession().getLanguage().getLanguageCode(), object.getSession().getCountry().getCountryCode());
  		gcqs.setConnection(object.getConnection());
		try {
			gcqs.execute();
		} catch (GcqsQuerySystemException ex) {
			ex.printStackTrace();
			throw ex;
	    } catch (Exception e) {
	    	e.printStackTrace();
	    }    
	    	Log.getInstance().trace("FIN Llamar al QS: " + strMethodName);
	    	return gcqs;  
  }

    /**
     * Parameter order is language, the month as a string from getDateString, centrals, then
     * stores.
     */
    private static List getQSParamQRY1(String[] centrals, String[] stores, java.sql.Date dat_month, String language) throws InvalidRequest 
    {
    	java.util.List lstQSp = new Vector(4);
		lstQSp.add(language);
		lstQSp.add(CenCmbDate.getDateString(dat_month));
		lstQSp.add(centrals);
		lstQSp.add(stores);
  		return lstQSp;
  	}

	/**
	 * Same contents and order as the first query's list.
	 */
	private static List getQSParamQRY2(String[] centrals, String[] stores, java.sql.Date dat_month, String language) throws InvalidRequest 
    {
    	java.util.List lstQSp = new Vector(4);
  	    lstQSp.add(language);
  	    lstQSp.add(CenCmbDate.getDateString(dat_month));
  	    lstQSp.add(centrals);
  	    lstQSp.add(stores);
		return lstQSp;
    }

    /**
     * Same contents and order as the first query's list.
     */
    private static List getQSParamQRY3(String[] centrals, String[] stores, java.sql.Date dat_month, String language) throws InvalidRequest 
    {
    	java.util.List lstQSp = new Vector(4);
		lstQSp.add(language);
		lstQSp.add(CenCmbDate.getDateString(dat_month));
		lstQSp.add(centrals);
  		lstQSp.add(stores);
     	return lstQSp;
    }
}
