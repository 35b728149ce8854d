/*
 * Creates a new revision of a stored historic data record and returns its id, together with the
 * reporting interval and the measure codes that depend on it. executeBusiness calls
 * updateHistoricData, which copies the record, its property rows and its value rows under new ids
 * and applies the edits carried by the request; when the source has no property rows, it calls
 * generateNullProp instead. executeBusiness then reads the new record back, works out the start
 * and end dates, asks CenBdiIgUpdateHistoricHelper for the measure list, commits and stores the
 * result, which getResult later returns. SQL and request failures are turned into
 * CenBusinessRuleException before any commit.
 */
package com.cydenex.ocen.bdi.ig.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiDateFunctionsHelper;
import com.cydenex.ocen.bdi.ig.persistence.CenbdtHistDataValues;
import com.cydenex.ocen.bdi.ig.persistence.CenbdtHistoricData;
import com.cydenex.ocen.bdi.ig.persistence.CenbdtHistoricDataProp;
import com.cydenex.ocen.bdi.ig.persistence.CenbdtInfoManagement;
import com.cydenex.ocen.bdi.ig.persistence.CenbdtProperties;
import com.cydenex.ocen.bdi.ig.servlets.CenBdiIgUpdateHistoricDataResultDOMImpl;
import com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgUpdateHistoricDataRequest;
import com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgUpdateHistoricDataResult;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CenBdiIgUpdateHistData extends CenBdiStandardService {

	/**
	 * Recorded as the update program on every row this class inserts.
	 */
	private static final String CLASS_NAME = CenBdiIgUpdateHistData.class.getName();
    /**
     * Instance fields, so they keep their values between calls on the same instance;
     * executeBusiness clears them at the start of each run.
     */
    private Timestamp initialDate= null;
    private Timestamp endDate= null;
	
    /**
     * Initial capacity of the list of property ids that generateNullProp has already inserted.
     */
    private static final int INITIAL_SIZE	= 10;
    private static final String EMPTY_STRING		=	"";
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }
    /**
     * Runs the whole update on the connection of the ExecuteObject and leaves the result as its
     * business object, so this must run before getResult.
     */
    protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException 
    {
    	ICenBdiIgUpdateHistoricDataRequest request = null;
		request = (ICenBdiIgUpdateHistoricDataRequest) object.getRequest();

		CenbdtInfoManagement								im = null;
        CenbdtHistoricData 									hd = null;
		Timestamp										tsDate= null;
        Calendar 											cal = Calendar.getInstance();				
		try
  	    {
			// Clears interval values left over from an earlier call on this instance.
			setInitialDate(null);
  	  	    setEndDate(null);
  	  	    
  	  	    long currentIdHistData = request.getGlobal().getIdHistData();
  	  	    
  	  	    // The new rows are inserted on the same connection and are not committed yet, so the
  	  	    // reads below can see them before the commit.
  	  	    long newIdHistData = updateHistoricData(currentIdHistData,object);

  	  	 	ICenBdiIgUpdateHistoricDataResult result = new CenBdiIgUpdateHistoricDataResultDOMImpl();	
	  	
		  	ICenBdiIgUpdateHistoricDataResult.Global global=new ICenBdiIgUpdateHistoricDataResult.Global();
		  	ICenBdiIgUpdateHistoricDataResult.Global.MeasuresList listMeasures = null;
	  	 	global.setIdHistData(new Long(newIdHistData));

	  	    // The copy kept the info management and the dates of the source, so these values match
	  	    // the record being revised.
	  	    hd	= CenbdtHistoricData.read(object.getConnection(), newIdHistData);
            long idInfoManagement = hd.getIdInfoManagement();
	  	    im	= CenbdtInfoManagement.read(object.getConnection(), idInfoManagement);
            tsDate=hd.getDateInfoIniTs();
  	  		// When the info management has a reset date id, the start is passed through
  	  		// obtainDateInFilter with false and the end with true; otherwise the stored dates are
  	  		// used as they are.
  	  		if (!im.isNullIdDateHistReset()){
                tsDate = CenBdiDateFunctionsHelper.obtainDateInFilter(im.getIdDateHistReset(),false,tsDate,object.getConnection(),object.getBundle());
            }
  	  		setInitialDate(tsDate);
  	  	 	global.setInitialDate(getInitialDate());
  	  		tsDate=hd.getDateInfoEndTs();
  	  	  	if (!im.isNullIdDateHistReset()){
  	  	  		tsDate = CenBdiDateFunctionsHelper.obtainDateInFilter(im.getIdDateHistReset(),true,tsDate,object.getConnection(),object.getBundle());
            }
  	  	  	// An empty interval is widened to one hour
  	  	  	if (tsDate.equals(getInitialDate())){
	  	  	 	// With both start and end at 10:00, the calendar moves the end to 11:00.
	  	  	 	cal.setTime(tsDate);
	  	  	 	cal.add(Calendar.HOUR_OF_DAY, 1);
	  	  	 	tsDate = new Timestamp (cal.getTime().getTime()); 
            }    	  	  	
	  	  	setEndDate(tsDate);
  	  	 	global.setEndDate(getEndDate());
  	  	 	// Looked up from the source id; the copy shares its info management, so the formulas
  	  	 	// found are the same.
  	  	 	listMeasures = CenBdiIgUpdateHistoricHelper.getMeasureCodeListUpdate(object,currentIdHistData);
  	  	 	if (listMeasures!=null)
  	  	 	global.setMeasuresList(listMeasures);
  	  	 	result.setGlobal(global);
  	  	 	// Reached only when every insert and read above succeeded; an exception leaves the
  	  	 	// work uncommitted.
  	  	 	object.commit();
  	  	 	object.setBusinessObject(result);

  	  	 	return;
  	  	 	
  	    } catch (InvalidResult e) {
  	        throw CenBdiIgTreatExceptions.getBusinessRuleException(e,object.getBundle());
  	    } catch (InvalidRequest e) {
  	        throw CenBdiIgTreatExceptions.getBusinessRuleException(e,object.getBundle());
  	    } catch  (SQLException e) { 
  	        throw CenBdiIgTreatExceptions.getBusinessRuleException(e,object.getBundle());
  	    }
	 }
	// Copies the historic data with its properties and values under a new id, applying the requested changes
	private long updateHistoricData(long currentIdHistData, ExecuteObject object) throws CenBusinessRuleException
	{
		ICenBdiIgUpdateHistoricDataRequest request = null;
		request = (ICenBdiIgUpdateHistoricDataRequest) object.getRequest();
		long					 				newIdHistData = 0;
		CenbdtHistoricData 						historicData = null;
		CenbdtHistoricDataProp 					historicDataProp = null;
		CenbdtHistDataValues					histDataValues = null;	
		
		List									vHistoricDataProps = null;
		List									vHistDataValues = null;
		
		
		ICenBdiIgUpdateHistoricDataRequest.Global.PropertyList				iPropertyList = null;
		ICenBdiIgUpdateHistoricDataRequest.Global.PropertyList.PropertyInfo iPropertyInfo = null;
		ICenBdiIgUpdateHistoricDataRequest.Global.RowList                   iRowList = null;
		ICenBdiIgUpdateHistoricDataRequest.Global.RowList.Row				iRow = null;
		
		String								where = null;
		String								order = null;
		
		
		
		try 
		{
			// The copy keeps every field of the source until newId below gives it a fresh id, so
			// the source row itself is left unchanged.
			historicData = CenbdtHistoricData.read(object.getConnection(), currentIdHistData).copy();
			if(historicData != null)
			{
				// Provisional interval taken from the source; executeBusiness replaces both values
				// after this returns.
				setInitialDate(historicData.getDateInfoIniTs());
				setEndDate(historicData.getDateInfoEndTs());
				// The id must be assigned before the property and value rows are inserted, since
				// they use it as their parent.
				historicData.newId(object.getConnection());
				newIdHistData = historicData.getIdHistData();
				// Links the revision to the record it revises.
				historicData.setIdHistDataUpdated(currentIdHistData);
 	  	 		historicData.setDateGenerationTs(new Timestamp (new java.util.Date().getTime()));
 	  	 		historicData.setBatch(false);
	  	 		historicData.setUserUpdate(Long.toString(request.getUser().getId()));
	  	 		historicData.setUpdateUser(Long.toString(request.getUser().getId()));
	  	 		historicData.setUpdateProgram(CLASS_NAME);
	  	 		
	  	 		where = "ID_HIST_DATA_UPDATED = " + currentIdHistData;
	  	 		order = "HIST_UPDATE_ORDER";
	  	 		Double max = null;
	  	 		max = (Double)CenbdtHistoricData.maxByCriteria(object.getConnection(),where,order);
	  	 		if (max == null)
	  	 			historicData.setHistUpdateOrder(1);
	  	 		else
	  	 			historicData.setHistUpdateOrder(max.longValue() + 1);
      	  	 	if (request.getGlobal().existsObservations())
	  	 		{
      	  	 		// The literal text "null" clears the observations; when no observations are
      	  	 		// sent, the copied value stays.
      	  	 		if (request.getGlobal().getObservations().equals("null"))
		  	 			historicData.setNullObservations();
		  	 		else
		  	 			historicData.setObservations(request.getGlobal().getObservations());
	  	 		}
      	  	 	historicData.insert(object.getConnection());
			}
			where = "ID_HIST_DATA = " + currentIdHistData;
  	 		order = "ID_HIST_DATA_PROP";
  	 		vHistoricDataProps = CenbdtHistoricDataProp.search(object.getConnection(),where,order);
  	 		CenbdtProperties property = null;
  	 		if(vHistoricDataProps.isEmpty() == false)
  	 		{
  	 			for(int i = 0; i < vHistoricDataProps.size(); i++)
  	 			{
  	 				// Each copied row takes its values from the first PropertyInfo with the same
  	 				// property id; break stops at that first match. The property's flags choose
  	 				// the column, with a boolean stored as a number, and a flagged value that is
  	 				// missing from the request sets that column to null.
  	 				historicDataProp = ((CenbdtHistoricDataProp)vHistoricDataProps.get(i)).copy();
  	 				if (request.getGlobal().existsPropertyList())
  	 				{
		 	 			iPropertyList = request.getGlobal().getPropertyList();		
		 	 			for (int j = 0; j < iPropertyList.getPropertyInfoCount(); j++)
		 	 			{
		 	 				iPropertyInfo = iPropertyList.getPropertyInfo(j);
		 	 				if(iPropertyInfo.getIdProperty().longValue() == historicDataProp.getIdProperty())
		 	 				{
		 	 					property = CenbdtProperties.read(object.getConnection(), iPropertyInfo.getIdProperty());
		 	 					if (property.getIsValueBoolean())
		 		  	 			{
		 		  	 				if (iPropertyInfo.existsValueBoolean())
		 		  	 					historicDataProp.setValueNumber(iPropertyInfo.getValueBoolean().longValue());
		 		  	 				else
		 		  	 					historicDataProp.setNullValueNumber();
		 		  	 			}
		 		  	 			if (property.getIsValueString())
		 		  	 			{
		 		  	 				if (iPropertyInfo.existsValueStr())
		 		  	 					historicDataProp.setValueStr(iPropertyInfo.getValueStr());
		 		  	 				else
		 		  	 					historicDataProp.setNullValueStr();
		 		  	 			}
		 		  	 			if (property.getIsValueNumber())
		 		  	 			{
		 		  	 				if (iPropertyInfo.existsValueNumber())
		 		  	 					historicDataProp.setValueNumber(iPropertyInfo.getValueNumber());
		 		  	 				else
		 		  	 					historicDataProp.setNullValueNumber();
		 		  	 			}
		 		  	 			if (property.getIsValueDate())
		 		  	 			{
		 		  	 				if (iPropertyInfo.existsValueDate())
		 		  	 					historicDataProp.setValueDate(new java.sql.Date(iPropertyInfo.getValueDate().getTime()));
		 		  	 				else
		 		  	 					historicDataProp.setNullValueDate();
		 		  	 			}
		 		  	 			break;
		 	 				}
		 	 			}
  	 				}
  	 				// A fresh id and the new parent turn the copy into a row of the revision.
  	 				historicDataProp.newId(object.getConnection());
  	 				historicDataProp.setIdHistData(newIdHistData);
  	 				historicDataProp.setUpdateUser(Long.toString(request.getUser().getId()));
  	 				historicDataProp.setUpdateProgram(CLASS_NAME);
  	 				historicDataProp.insert(object.getConnection());
  	 			}
  	 		}
  	 		else{
  	 			// With no source property rows and no property list in the request, the revision
  	 			// gets no property rows at all.
  	 			if (request.getGlobal().existsPropertyList()){
  	 				generateNullProp(newIdHistData,request.getGlobal().getPropertyList(),object);
  	 			}
  	 		}
  	 		
  	 		where = "ID_HIST_DATA = " + currentIdHistData;
  	 		order = "ID_HIST_DATA_VALUE";			
  	 		vHistDataValues = CenbdtHistDataValues.search(object.getConnection(),where,order);
  	 		for (int i = 0; i < vHistDataValues.size(); i++)
	 		{
	 			histDataValues = ((CenbdtHistDataValues)vHistDataValues.get(i)).copy();
	 			if (request.getGlobal().existsRowList())
				{
	 				iRowList = request.getGlobal().getRowList();
	 				for (int j = 0; j < iRowList.getRowCount(); j++)
	 				{
	 					iRow = iRowList.getRow(j);
	 					if (histDataValues.getIdHistDataValue() == iRow.getIdHistDataValue().longValue())
	 					{
	 						if (iRow.existsValue())
	 							histDataValues.setValue(iRow.getValue());
	 						else
	 							histDataValues.setNullValue();
	 					}
	 				}
				}
	 			histDataValues.newId(object.getConnection());
	 			histDataValues.setIdHistData(newIdHistData);
	 			histDataValues.setUpdateUser(Long.toString(request.getUser().getId()));
	 			histDataValues.setUpdateProgram(CLASS_NAME);
	 			histDataValues.insert(object.getConnection());
	 		}
		}
		catch (InvalidRequest e) {
	        throw CenBdiIgTreatExceptions.getBusinessRuleException(e,object.getBundle());
	    }
		catch (SQLException e) {
	        throw CenBdiIgTreatExceptions.getBusinessRuleException(e,object.getBundle());
	    }
		return newIdHistData;
	}
	
	// Inserts the requested properties, then empty rows for the remaining properties of the info management
	private static void generateNullProp(long loIdHistData,	ICenBdiIgUpdateHistoricDataRequest.Global.PropertyList iPropertyList, ExecuteObject object) throws CenBusinessRuleException {
		CenbdtHistoricDataProp 				pHistProp = null;
		ICenBdiIgUpdateHistoricDataRequest.Global.PropertyList.PropertyInfo iPropertyInfo = null;

		List									alProp = null;
		List									alPropAdd =new ArrayList(INITIAL_SIZE);	 		
		String							strCond	= null;
 		CenbdtProperties							pProp = null;
 		
		try{		 
 			// The subquery joins the new record, already inserted by updateHistoricData, to its
 			// info management, so the list holds every property configured for that management.
 			strCond = "id_property in (select id_property from cenemi_info_manage_prop prop,  cenemi_historic_data dt where prop.id_info_management =dt.id_info_management and dt.id_hist_data =  "+loIdHistData+" ) ";
  	 		alProp = CenbdtProperties.search(object.getConnection(),strCond, null);

  	 		for (int i=0; i<iPropertyList.getPropertyInfoCount(); i++){
				iPropertyInfo = iPropertyList.getPropertyInfo(i);

				pHistProp = new CenbdtHistoricDataProp();
		 		pHistProp.newId(object.getConnection());
		 		pHistProp.setIdHistData(loIdHistData);
		 		pHistProp.setIdProperty(iPropertyInfo.getIdProperty());
  	 			// Each value present in the request is copied. A boolean also goes into the number
  	 			// column after any number, so a request with number 5 and boolean 1 stores 1.
  	 			if (iPropertyInfo.getValueDate()!=null)
					pHistProp.setValueDate(new java.sql.Date(iPropertyInfo.getValueDate().getTime()));
				if (iPropertyInfo.getValueStr()!=null)
					pHistProp.setValueStr(iPropertyInfo.getValueStr());
				if (iPropertyInfo.getValueNumber()!=null)
					pHistProp.setValueNumber(iPropertyInfo.getValueNumber());
				if (iPropertyInfo.getValueBoolean()!=null)
					pHistProp.setValueNumber(new Double(iPropertyInfo.getValueBoolean().longValue()));
				
				pHistProp.setCreateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
				pHistProp.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
		 		pHistProp.setUpdateProgram(CLASS_NAME);
		 		pHistProp.setUpdateUser(object.getRequest().getUser().getId()+"");
		 		
		 		pHistProp.insert(object.getConnection());
		 		// Recorded so that the second loop does not add a second row for the same
		 		// property.
		 		alPropAdd.add(new Long(pHistProp.getIdProperty()));		 		
  	 		}

    		for (int j=0; j < alProp.size(); j++){
    			pProp = (CenbdtProperties)alProp.get(j);
    			
    			// Long equality compares by value. Configured properties not named in the request
    			// get a row with no values, while requested properties outside the configuration
    			// were still inserted by the first loop.
    			if (!alPropAdd.contains(new Long(pProp.getIdProperty()))){
		   	  		pHistProp = new CenbdtHistoricDataProp();
		 			pHistProp.newId(object.getConnection());

		 			pHistProp.setIdHistData(loIdHistData);
		 			pHistProp.setIdProperty(pProp.getIdProperty());

					pHistProp.setCreateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
		 			pHistProp.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
	    			pHistProp.setUpdateProgram(CLASS_NAME);
	    			pHistProp.setUpdateUser(object.getRequest().getUser().getId()+"");

	    			pHistProp.insert(object.getConnection());
	    		}
    		}	
		} catch (SQLException e) {
	        throw CenBdiIgTreatExceptions.getBusinessRuleException(e,object.getBundle());
	    } catch (InvalidRequest e) {
	        throw CenBdiIgTreatExceptions.getBusinessRuleException(e,object.getBundle());
	    }	
		
	}

    /**
     * Returns the result object that executeBusiness stored; before that call, it returns whatever
     * business object is set.
     */
    protected Result getResult(ExecuteObject object) throws CenBusinessRuleException
    {
        ICenBdiIgUpdateHistoricDataResult result = null;
    	result = (ICenBdiIgUpdateHistoricDataResult) object.getBusinessObject();

    	return result;
    }

	private Timestamp getInitialDate() {
		return initialDate;
	}
	private void setInitialDate(Timestamp fDate){
		this.initialDate = fDate;
		return;
	}
	private Timestamp getEndDate() {
		return endDate;
	}
	private void setEndDate(Timestamp fDate){
		this.endDate = fDate;
		return;
	}
	
}
