/*
 * Saves a PAI report header together with its liquid and gas detail rows in one request, then
 * returns the header id and the optimistic-lock value of each of the three rows.
 * executeBusinessImpl runs the steps in order. setReportValues loads or creates the header from
 * the request and rejects a consolidated one. operateValues inserts or updates the header.
 * setReportValuesLiquid and setReportValuesGas then upsert the detail rows keyed by the header id.
 * setResult builds the reply, and the connection is committed. The header must be written first,
 * because a new header only gets its id in operateValues, and both detail rows are stored under
 * that id. Checked failures become CenBusinessRuleException with code -100 and a message taken
 * from the bundle by key.
 */
package com.cydenex.ocen.mam.reports.domain;

import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.reports.persistence.CenmamReportPaiHeader;
import com.cydenex.ocen.mam.reports.persistence.CenmamReportPaiHeaderGas;
import com.cydenex.ocen.mam.reports.persistence.CenmamReportPaiHeaderLiq;
import com.cydenex.ocen.mam.reports.servlets.CenMamPaiHeadInsertUpdateResultDOMImpl;
import com.cydenex.ocen.mam.reports.servlets.ICenMamPaiHeadInsertUpdateRequest;
import com.cydenex.ocen.mam.reports.servlets.ICenMamPaiHeadInsertUpdateResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.sql.Date;
import java.sql.SQLException;
import java.util.List;

/**
 * Runs as a CenMamStandardService: the base class calls executeBusiness to do the work and
 * getResult to fetch the reply, and the two share state only through the ExecuteObject.
 */
public class CenMamPaiHeadInsertUpdateService extends CenMamStandardService
{
	
	// Error Key
	
	private static final String _ERROR_XML = "InvalidRequestXMLFormat";

	/**
	 * Passed as the single format argument to the request-error and consolidated-report messages.
	 */
	private static final int _INPUT = 0;

    
    /**
     * Business error code attached to every CenBusinessRuleException this class throws or
     * converts.
     */
    private static final int _ERROR_BUSSINES_CODE = -100; 
  
	/**
	 * Bundle key for a GcgcCorruptedRegisterException raised by the persistence layer.
	 */
	private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
	
	/**
	 * Bundle key for any SQLException; its message is formatted with _OPERATION and _TABLE_NAME.
	 */
	private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";

	/**
	 * Bundle key for the error thrown when the stored header is already consolidated.
	 */
	private static final String _ERROR_PAI_CONSOLIDATED = "ErrorPAIConsolidated"; 

	// Operations Values
	private static final String _OPERATION = "";

	// Table Values
	private static final String _TABLE_NAME = "CENMAM_REPORT_PAI_HEADER";

	/**
	 * Builds the text through ObjectAnalyzer's reflection-based dump of this instance.
	 */
	public String toString()
	{
        return ObjectAnalyzer.toString(this, false, true); 
    }


    /**
     * Entry point called by the base class; all logic lives in executeBusinessImpl.
     */
    protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException 
	{
		this.executeBusinessImpl(object);     
	}
	
    
	/**
	 * Writes the header, then the liquid row, then the gas row, then commits; if any step throws,
	 * commit is never reached. A CenBusinessRuleException, such as the consolidated check, is not
	 * caught here and passes to the caller unchanged.
	 */
	private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException 
	{
		ICenMamPaiHeadInsertUpdateRequest request = (ICenMamPaiHeadInsertUpdateRequest)(ICenMamPaiHeadInsertUpdateRequest)object.getRequest(); 
        
        ICenMamPaiHeadInsertUpdateResult result = null;
        CenmamReportPaiHeader pCenmamReportPaiHead = null; 
        long loLiquid;
        long loGas;
        		
		try
		{
			// The returned header has a null id when the request carried none; operateValues reads
			// that null as the signal to insert.
			pCenmamReportPaiHead = this.setReportValues(request, object);       
			// After this call the header has an id, including a newly generated one for an insert,
			// so the detail rows below can reference it.
			this.operateValues(pCenmamReportPaiHead, object);    
			
			// Each detail method returns the optimistic-lock value of the row it just wrote, and
			// that value is sent back in the result.
			loLiquid = this.setReportValuesLiquid(pCenmamReportPaiHead.getIdReportPai(), request, object);
			loGas = this.setReportValuesGas(pCenmamReportPaiHead.getIdReportPai(), request, object); 
			result = setResult(pCenmamReportPaiHead, loLiquid, loGas);
			result.setUser(request.getUser());
			// Commit happens only after all three writes and the result object have succeeded.
			object.commit();
						
			// The result is stored only on success; getResult reads it from here.
			object.setBusinessObject(result);  							
		}	
		catch (InvalidRequest ire) 
        {
            String key = _ERROR_XML; 
            // The bundle text is formatted with _INPUT (0) as its argument.
            String message = String_helper.format(object.getBundleValue(key),new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(ire, _ERROR_BUSSINES_CODE, key, message);
        } 
		catch(InvalidResult ire) 
        {
            String key = _ERROR_XML; 
            String message = object.getBundleValue(key);
            throw Exception_helper.convertToCenBusinessRuleException(ire, _ERROR_BUSSINES_CODE, key, message);
        }
        catch(SQLException sqle) 
        {
            String key = _CANT_MAKE_ACTION_IN_TABLE;                
            // The message takes two placeholders, the operation and the table name.
            String message = String_helper.format(object.getBundleValue(key), _OPERATION, _TABLE_NAME);
            throw Exception_helper.convertToCenBusinessRuleException(sqle, _ERROR_BUSSINES_CODE, key, message);
        }
		catch(GcgcCorruptedRegisterException ere) 
        {
            String key = _CORRUPTED_REGISTER;                
            String message = object.getBundleValue(key);
            throw Exception_helper.convertToCenBusinessRuleException(ere, _ERROR_BUSSINES_CODE, key, message);
        }
		
	}

	/**
	 * Returns whatever executeBusinessImpl stored as the business object, cast to the result
	 * interface.
	 */
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException 
	{
		ICenMamPaiHeadInsertUpdateResult result;
		result = (ICenMamPaiHeadInsertUpdateResult)object.getBusinessObject(); 
		return result;  
	}


	/**
	 * Static, and writes nothing to the database. With a request id it reads the existing row, and
	 * without one it starts a new header with a null id. Every field is then overwritten from the
	 * request, so the stored row ends up matching the request rather than being merged with it.
	 */
	protected static CenmamReportPaiHeader setReportValues(ICenMamPaiHeadInsertUpdateRequest request,ExecuteObject object) throws CenBusinessRuleException, InvalidRequest, SQLException 
	{
		CenmamReportPaiHeader pCenmamReportPaiHead = null;
		ICenMamPaiHeadInsertUpdateRequest.Global.CenMamReportPaiHead rqHead = null;
		Long loAux = null;

		rqHead = request.getGlobal().getCenMamReportPaiHead();
		loAux = rqHead.getIdReportPai();
		if(loAux != null)
		{
			// Reads the header by the id from the request.
			pCenmamReportPaiHead = CenmamReportPaiHeader.read(object.getConnection(), loAux);			
		}//if
		else
		{
			pCenmamReportPaiHead = new CenmamReportPaiHeader(); 		
			pCenmamReportPaiHead.setNullIdReportPai();		
		}
		
		
		// Checked before any field is copied, so a consolidated report leaves the entity and the
		// database untouched.
		if(pCenmamReportPaiHead.getConsolidated() == true)
		{
			String key = _ERROR_PAI_CONSOLIDATED; 
			String message = String_helper.format(object.getBundleValue(key),new Integer(_INPUT));
			throw new  CenBusinessRuleException(_ERROR_BUSSINES_CODE,key,message);
		}
		else
		{			
			pCenmamReportPaiHead.setIdRepElement(rqHead.getIdFocus());
			// Converts the request date to java.sql.Date through its millisecond value.
			pCenmamReportPaiHead.setDateReport(new Date(rqHead.getDateReportPai().getTime()));
			pCenmamReportPaiHead.setQuantity(rqHead.getQuantity());
			pCenmamReportPaiHead.setCarbon(rqHead.getCarbon());
			pCenmamReportPaiHead.setHydrogen(rqHead.getHydrogen());
			pCenmamReportPaiHead.setNytrogen(rqHead.getNytrogen());
			pCenmamReportPaiHead.setOxygen(rqHead.getOxygen());
			pCenmamReportPaiHead.setSulfur(rqHead.getSulfur());
			pCenmamReportPaiHead.setAshes(rqHead.getAshes());
			pCenmamReportPaiHead.setHumidity(rqHead.getHumidity());
			pCenmamReportPaiHead.setPcs(rqHead.getPcs());
			pCenmamReportPaiHead.setPci(rqHead.getPci());
				pCenmamReportPaiHead.setRefOxygen(rqHead.getRefOxygen());
				pCenmamReportPaiHead.setOutOxygen(rqHead.getOutOxygen());
				pCenmamReportPaiHead.setAfterOxygen(rqHead.getAfterOxygen());
				pCenmamReportPaiHead.setSteam(rqHead.getSteam());
				pCenmamReportPaiHead.setPerAshes(rqHead.getPerAshes());
			pCenmamReportPaiHead.setAirHumidity(rqHead.getAirHumidity());
			pCenmamReportPaiHead.setPstDebug(rqHead.getPstDebug());
			pCenmamReportPaiHead.setPerFuel(rqHead.getPerFuel());
			pCenmamReportPaiHead.setSulfurReten(rqHead.getSulfurReten());
			pCenmamReportPaiHead.setSulfurRetenSys(rqHead.getSulfurRetenSys());	
			
			// A missing observation is stored as an explicit null instead of keeping any earlier
			// text.
			if(rqHead.getObservations() != null)
				pCenmamReportPaiHead.setObservations(rqHead.getObservations());
			else
				pCenmamReportPaiHead.setNullObservations();	
				
			pCenmamReportPaiHead.setNoxValue1(rqHead.getNoxValue1());
			pCenmamReportPaiHead.setNoxValue2(rqHead.getNoxValue2());
			pCenmamReportPaiHead.setSo2Value1(rqHead.getSo2Value1());
			pCenmamReportPaiHead.setSo2Value2(rqHead.getSo2Value2());	
			
			// Optional values follow one rule: when the request lacks the element, the column is
			// set to null. On an update this clears a value that was stored before. The fields
			// above this block are copied without such a check.
			if(rqHead.existsPstValue1() == true)
				pCenmamReportPaiHead.setPstValue1(rqHead.getPstValue1());
			else
				pCenmamReportPaiHead.setNullPstValue1();
				
			if(rqHead.existsPstValue2() == true)
				pCenmamReportPaiHead.setPstValue2(rqHead.getPstValue2());
			else
				pCenmamReportPaiHead.setNullPstValue2();
			
			pCenmamReportPaiHead.setVolatil(rqHead.getVolatil());
			
			if(rqHead.existsOxigenMeasured() == true)
				pCenmamReportPaiHead.setOxigenMeasured(rqHead.getOxigenMeasured());
			else
				pCenmamReportPaiHead.setNullOxigenMeasured();
				
			if(rqHead.existsNoxValue3() == true)	
				pCenmamReportPaiHead.setNoxValue3(rqHead.getNoxValue3());
			else
				pCenmamReportPaiHead.setNullNoxValue3();
				
			if(rqHead.existsSo2Value3() == true)	
				pCenmamReportPaiHead.setSo2Value3(rqHead.getSo2Value3());
			else
				pCenmamReportPaiHead.setNullSo2Value3();
			
			if(rqHead.existsPstValue3() == true)	
				pCenmamReportPaiHead.setPstValue3(rqHead.getPstValue3());
			else
				pCenmamReportPaiHead.setNullPstValue3();
			
			if(rqHead.existsCoValue1() == true)	
				pCenmamReportPaiHead.setCoValue1(rqHead.getCoValue1());
			else
				pCenmamReportPaiHead.setNullCoValue1();
				
			if(rqHead.existsCoValue2() == true)	
				pCenmamReportPaiHead.setCoValue2(rqHead.getCoValue2());
			else
				pCenmamReportPaiHead.setNullCoValue2();
				
			if(rqHead.existsCoValue3() == true)	
				pCenmamReportPaiHead.setCoValue3(rqHead.getCoValue3());
			else
				pCenmamReportPaiHead.setNullCoValue3();
			
			if(rqHead.existsContPai() == true)	
				pCenmamReportPaiHead.setContPai(rqHead.getContPai());
			else
				pCenmamReportPaiHead.setNullContPai();
		
			if(rqHead.existsCommentary() == true)	
				pCenmamReportPaiHead.setCommentary(rqHead.getCommentary());
			else
				pCenmamReportPaiHead.setNullCommentary();

			// The lock value comes from the request when present and is otherwise cleared.
			if(rqHead.getOptimistLock() != null)
				pCenmamReportPaiHead.setOptimistLock(rqHead.getOptimistLock());
			else
            	pCenmamReportPaiHead.setNullOptimistLock();
		}//else
		return pCenmamReportPaiHead;
	}
	
	
	/**
	 * Upserts the single liquid row linked to the header. It searches by header id, reuses the
	 * first match or creates a row with a fresh id, copies the request values, stamps the audit
	 * fields, then inserts or updates. It returns that row's optimistic-lock value after the
	 * write.
	 */
	protected long setReportValuesLiquid(long loIdReportPai, ICenMamPaiHeadInsertUpdateRequest request, ExecuteObject object) throws CenBusinessRuleException, InvalidRequest, SQLException, GcgcCorruptedRegisterException 
	{
		CenmamReportPaiHeaderLiq pCenmamReportPaiHeadLiq = null;
		ICenMamPaiHeadInsertUpdateRequest.Global.CenMamReportPaiHeadLiq rqHeadLiq = null;
		List lReport = null;
		Date dateNow = null;
		String strUserId = Long.toString(object.getRequest().getUser().getId());
		String strClassName = this.getClass().getName(); 

		rqHeadLiq = request.getGlobal().getCenMamReportPaiHeadLiq();
		// The filter is built by concatenating the long header id, so it only ever contains
		// digits.
		lReport = CenmamReportPaiHeaderLiq.search(object.getConnection(), "ID_REPORT_PAI = " + loIdReportPai,"");
		if(lReport != null && !lReport.isEmpty())
		{
			// If several rows match, only the first is updated.
			pCenmamReportPaiHeadLiq = (CenmamReportPaiHeaderLiq)lReport.get(0);  			
		}//if
		else
		{
			pCenmamReportPaiHeadLiq = new CenmamReportPaiHeaderLiq();
            // A new row gets its primary key here, before insert.
            pCenmamReportPaiHeadLiq.newId(object.getConnection()); 
		}

		// Links the row to the header id written earlier in the same request.
		pCenmamReportPaiHeadLiq.setIdReportPai(loIdReportPai);
		pCenmamReportPaiHeadLiq.setQuantity(rqHeadLiq.getQuantity());
		pCenmamReportPaiHeadLiq.setCarbon(rqHeadLiq.getCarbon());
		pCenmamReportPaiHeadLiq.setHydrogen(rqHeadLiq.getHydrogen());
		pCenmamReportPaiHeadLiq.setNytrogen(rqHeadLiq.getNytrogen());
		pCenmamReportPaiHeadLiq.setOxygen(rqHeadLiq.getOxygen());
		pCenmamReportPaiHeadLiq.setSulfur(rqHeadLiq.getSulfur());
		pCenmamReportPaiHeadLiq.setAshes(rqHeadLiq.getAshes());
		pCenmamReportPaiHeadLiq.setHumidity(rqHeadLiq.getHumidity());
		pCenmamReportPaiHeadLiq.setVolatil(rqHeadLiq.getVolatil());
		pCenmamReportPaiHeadLiq.setPcs(rqHeadLiq.getPcs());
		pCenmamReportPaiHeadLiq.setPci(rqHeadLiq.getPci());
			
		if(rqHeadLiq.getOptimistLock() == null)
			pCenmamReportPaiHeadLiq.setNullOptimistLock(); 
		else
			pCenmamReportPaiHeadLiq.setOptimistLock(rqHeadLiq.getOptimistLock());			
	
		if(rqHeadLiq.existsDensidad())
			pCenmamReportPaiHeadLiq.setDensidad(rqHeadLiq.getDensidad().longValue());
		else
			pCenmamReportPaiHeadLiq.setNullDensidad(); 

		// One timestamp serves both the update date and, for a new row, the create date.
		dateNow = new Date((new java.util.Date()).getTime());

		pCenmamReportPaiHeadLiq.setUpdateDateExtended(dateNow); 
		pCenmamReportPaiHeadLiq.setUpdateUser(strUserId); 			
	    pCenmamReportPaiHeadLiq.setUpdateProgram(strClassName);

		// Repeats the search test above, so a row created in this call is inserted and a found row
		// is updated.
		if(lReport == null || lReport.isEmpty())
		{
			pCenmamReportPaiHeadLiq.setCreateDateExtended(dateNow); 			
         	pCenmamReportPaiHeadLiq.insert(object.getConnection());			
		}//if
		else
		{
			pCenmamReportPaiHeadLiq.update(object.getConnection());  
		}//else
		// Read after insert or update, so it reflects whatever the persistence layer set during
		// the write.
		return pCenmamReportPaiHeadLiq.getOptimistLock();
	}//setReportValuesLiquid
	
	
	/**
	 * Follows the same steps as setReportValuesLiquid, but on the gas detail table and with the
	 * gas part of the request.
	 */
	protected long setReportValuesGas(long loIdReportPai, ICenMamPaiHeadInsertUpdateRequest request, ExecuteObject object) throws CenBusinessRuleException, InvalidRequest, SQLException, GcgcCorruptedRegisterException 
	{
		CenmamReportPaiHeaderGas pCenmamReportPaiHeadGas = null;
		ICenMamPaiHeadInsertUpdateRequest.Global.CenMamReportPaiHeadGas rqHeadGas = null;
		List lReport = null;
		Date dateNow = null;
		String strUserId = Long.toString(object.getRequest().getUser().getId());
		String strClassName = this.getClass().getName();
	
		rqHeadGas = request.getGlobal().getCenMamReportPaiHeadGas();
		// Same header-id filter as the liquid search, run on the gas table.
		lReport = CenmamReportPaiHeaderGas.search(object.getConnection(), "ID_REPORT_PAI = " + loIdReportPai,"");
		if(lReport != null && !lReport.isEmpty())
		{
			pCenmamReportPaiHeadGas = (CenmamReportPaiHeaderGas)lReport.get(0);  			
		}//if
		else
		{
			pCenmamReportPaiHeadGas = new CenmamReportPaiHeaderGas();
            pCenmamReportPaiHeadGas.newId(object.getConnection()); 
		}

		pCenmamReportPaiHeadGas.setIdReportPai(loIdReportPai);
		pCenmamReportPaiHeadGas.setQuantity(rqHeadGas.getQuantity());
		pCenmamReportPaiHeadGas.setCarbon(rqHeadGas.getCarbon());
		pCenmamReportPaiHeadGas.setHydrogen(rqHeadGas.getHydrogen());
		pCenmamReportPaiHeadGas.setNytrogen(rqHeadGas.getNytrogen());
		pCenmamReportPaiHeadGas.setOxygen(rqHeadGas.getOxygen());
		pCenmamReportPaiHeadGas.setSulfur(rqHeadGas.getSulfur());
		pCenmamReportPaiHeadGas.setAshes(rqHeadGas.getAshes());
		pCenmamReportPaiHeadGas.setHumidity(rqHeadGas.getHumidity());
		pCenmamReportPaiHeadGas.setVolatil(rqHeadGas.getVolatil());
		pCenmamReportPaiHeadGas.setPcs(rqHeadGas.getPcs());
		pCenmamReportPaiHeadGas.setPci(rqHeadGas.getPci());
			
		if(rqHeadGas.getOptimistLock() == null)
			pCenmamReportPaiHeadGas.setNullOptimistLock(); 
		else
			pCenmamReportPaiHeadGas.setOptimistLock(rqHeadGas.getOptimistLock());			
	
		// When the request lacks density, the column is set to null.
		if(rqHeadGas.existsDensidad())
			pCenmamReportPaiHeadGas.setDensidad(rqHeadGas.getDensidad().longValue());
		else
			pCenmamReportPaiHeadGas.setNullDensidad(); 

		dateNow = new Date((new java.util.Date()).getTime());

		pCenmamReportPaiHeadGas.setUpdateDateExtended(dateNow); 
		pCenmamReportPaiHeadGas.setUpdateUser(strUserId); 
		pCenmamReportPaiHeadGas.setUpdateProgram(strClassName); 

		// Inserts only when the search found no gas row for this header.
		if(lReport == null || lReport.isEmpty())
		{
			pCenmamReportPaiHeadGas.setCreateDateExtended(dateNow); 
         	pCenmamReportPaiHeadGas.insert(object.getConnection());			
		}//if
		else
		{
			pCenmamReportPaiHeadGas.update(object.getConnection());  
		}//else
		
		// This lock value is returned to the client as the gas row's lock.
		return pCenmamReportPaiHeadGas.getOptimistLock();

	}//setReportValuesGas
	

	/**
	 * Stamps the audit columns with the current time, the requesting user's id and this class
	 * name. A header with a null id gets a new id, a create date and an insert; any other header
	 * is updated. It must run before the detail methods, which need the id.
	 */
	protected void operateValues(CenmamReportPaiHeader pCenmamReportPaiHead, ExecuteObject object) throws InvalidRequest, SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException 
	{
		Date dateNow = null;
		String strUserId = Long.toString(object.getRequest().getUser().getId());
		String strClassName = this.getClass().getName();
		
		dateNow = new Date((new java.util.Date()).getTime());

		pCenmamReportPaiHead.setUpdateDateExtended(dateNow);
		pCenmamReportPaiHead.setUpdateUser(strUserId);
		pCenmamReportPaiHead.setUpdateProgram(strClassName);

		// The null id set by setReportValues for a request without an id is what selects the
		// insert path.
		if(pCenmamReportPaiHead.isNullIdReportPai() == true)
		{
			pCenmamReportPaiHead.newId(object.getConnection());
			pCenmamReportPaiHead.setCreateDateExtended(dateNow);
			pCenmamReportPaiHead.insert(object.getConnection());
		} 
		else
		{ 
			pCenmamReportPaiHead.update(object.getConnection());   
		}	
	}

	/**
	 * Builds the DOM reply. It carries the header id and lock, read from the entity after the
	 * write, plus the liquid and gas locks returned by the detail methods. No other field of the
	 * request is echoed back.
	 */
	private static ICenMamPaiHeadInsertUpdateResult setResult(CenmamReportPaiHeader pCenmamReportPaiHead, long loLiquid, long loGas) throws CenBusinessRuleException,InvalidRequest, InvalidResult 
	{
		ICenMamPaiHeadInsertUpdateResult result = null;
		ICenMamPaiHeadInsertUpdateResult.Global rGlobal = null;
		ICenMamPaiHeadInsertUpdateResult.Global.CenMamReportPaiHead rPaiHeadValues = null;
		ICenMamPaiHeadInsertUpdateResult.Global.CenMamReportPaiHeadLiq rPaiHeadLiq = null;
		ICenMamPaiHeadInsertUpdateResult.Global.CenMamReportPaiHeadGas rPaiHeadGas = null;

		result = new CenMamPaiHeadInsertUpdateResultDOMImpl();
		rGlobal = new  ICenMamPaiHeadInsertUpdateResult.Global();
		rPaiHeadValues = new ICenMamPaiHeadInsertUpdateResult.Global.CenMamReportPaiHead();
		rPaiHeadLiq =  new ICenMamPaiHeadInsertUpdateResult.Global.CenMamReportPaiHeadLiq();
		rPaiHeadGas = new ICenMamPaiHeadInsertUpdateResult.Global.CenMamReportPaiHeadGas();

		// Read from the entity after operateValues ran, so a newly inserted header reports its
		// generated id.
		rPaiHeadValues.setIdReportPai(new java.lang.Long(pCenmamReportPaiHead.getIdReportPai()));
		rPaiHeadValues.setOptimistLock(new java.lang.Long(pCenmamReportPaiHead.getOptimistLock()));				
		
		rPaiHeadLiq.setOptimistLock(new java.lang.Long(loLiquid));
		rPaiHeadGas.setOptimistLock(new java.lang.Long(loGas));							
		
		rGlobal.setCenMamReportPaiHead(rPaiHeadValues);				
		rGlobal.setCenMamReportPaiHeadLiq(rPaiHeadLiq);
		rGlobal.setCenMamReportPaiHeadGas(rPaiHeadGas);

		result.setGlobal(rGlobal);

		return result;
	}

	
}
