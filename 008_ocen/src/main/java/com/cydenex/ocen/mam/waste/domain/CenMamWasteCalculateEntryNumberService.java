package com.cydenex.ocen.mam.waste.domain;

import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.common.domain.CenMamTreatExceptions;
import com.cydenex.ocen.mam.common.domain.CenMamVerifications;
import com.cydenex.ocen.mam.waste.persistence.CenmamWasDataWarehouse;
import com.cydenex.ocen.mam.waste.persistence.CenmamWasProdCenter;
import com.cydenex.ocen.mam.waste.servlets.CenMamWasteCalculateEntryNumberResultDOMImpl;
import com.cydenex.ocen.mam.waste.servlets.ICenMamWasteCalculateEntryNumberRequest;
import com.cydenex.ocen.mam.waste.servlets.ICenMamWasteCalculateEntryNumberResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

/**
 * Calculates de entry number.
 */

public class CenMamWasteCalculateEntryNumberService extends CenMamStandardService
{
    
    /** Error messages */
    private static final String _ERROR_XML = "InvalidRequestXMLFormat";    
    private static final int _ERROR_BUSSINES_CODE = -100;
    
    /**
     * Each of the four calculate steps adds at most one Item, so four slots are enough. A fifth
     * kind of component needs a larger size, or it overflows the array.
     */
    private static final int _INITIAL_SIZE = 4;
    private static final String _MISSING_MANDATORY_FIELD = "MissingMandatoryFieldInRequestXML";
    private static final String _SEPARATOR ="/";
    private static final String _TEXT = "text";
    private static final String _COUNTER = "counter";
    private static final String _YEAR = "year";


    /**
     * @see java.lang.Object#toString()
     * @return string
     */
    @Override
    public String toString()
    {
        return ObjectAnalyzer.toString(this, false, true);
    }


    /**
     * @see com.cydenex.ocen.domain.CenMamStandardService#executeBusiness(com.cydenex.ocen.domain.ExecuteObject)
     * @param pObject - contains the request data
     * @exception  CenBusinessRuleException   If any error occurred
     */
    protected void executeBusiness(ExecuteObject pObject) throws CenBusinessRuleException
    {
        executeBusinessImpl(pObject);
    }
    
    
    /**
     * Private implementation of the method executeBusiness.
     * 
     * @param pObject - contains the request data
     * @exception  CenBusinessRuleException   If any error occurred 
     */
    private void executeBusinessImpl(ExecuteObject pObject) throws CenBusinessRuleException
    {
        ICenMamWasteCalculateEntryNumberRequest rqRequest = null;
        ICenMamWasteCalculateEntryNumberResult result = null;        
        CenmamWasProdCenter cenMamWasProdCenter = null;
                
        long loIdWaste;
        long loIdProdCenter;
        int iIndex = 0;
        
        Date dDateWarehouse;
        Object[] arrEntryNumber = new Object[_INITIAL_SIZE];
      
          
        try
        {            
            //Request 
            rqRequest = (ICenMamWasteCalculateEntryNumberRequest)
                                              pObject.getRequest();
            
            // A MissingMandatoryFieldException thrown here is mapped to the
            // "MissingMandatoryFieldInRequestXML" bundle message with code -100.
            rqRequest.validateMandatoryFields();
            
            // data 
            loIdWaste = rqRequest.getCalculationData().getIdWWaste();
            loIdProdCenter = rqRequest.getCalculationData().getIdWProdCenter();     
            // Converts the request timestamp to java.sql.Date. Only its calendar year is used
            // later, by calculateYear and calculateOrder.
            dDateWarehouse = new Date (rqRequest.getCalculationData().getDateWarehouseTs().getTime());
            
            // result 
            result = new CenMamWasteCalculateEntryNumberResultDOMImpl();
            result.setUser(rqRequest.getUser());
        
            // Read the production center and calculate the number
            
            cenMamWasProdCenter = CenmamWasProdCenter.read(pObject.getConnection(), loIdProdCenter);

            // When no production center matches, iIndex stays 0 and the result carries an empty
            // component list with the separator still set. No error is raised.
            if(cenMamWasProdCenter != null)
            {
                // Call order decides the final position only when two components have equal order
                // values. Otherwise Arrays.sort below places them by order value.
                iIndex = calculateOrder(cenMamWasProdCenter,loIdWaste,arrEntryNumber, 
                                                                iIndex, dDateWarehouse, pObject);
                
                
                iIndex = calculateYear(cenMamWasProdCenter, dDateWarehouse, arrEntryNumber, iIndex);    
                
        
                iIndex = calculateContainerCode(cenMamWasProdCenter, loIdWaste, 
                                                arrEntryNumber, iIndex, pObject);
                 
                  
                iIndex = calculateCodeCentral(cenMamWasProdCenter, arrEntryNumber, iIndex);
                
            }
            
            // Sorts only the filled slots [0, iIndex). The unused tail is null, and Item.compareTo
            // would fail on it. Object[] sorting is stable, so components with the same order
            // value keep their insertion order: counter, year, container code, central code.
            Arrays.sort(arrEntryNumber, 0, iIndex);
            setEntryNumberResult(result, arrEntryNumber, iIndex);        
            
            // Commit happens only after every component is built. Any exception above skips it and
            // leaves the business object unset.
            pObject.commit();
            pObject.setBusinessObject(result);
        }
        catch(InvalidRequest e) 
        {
            throw CenMamTreatExceptions.getBusinessRuleException(e, pObject.getBundle()); 
        }
        catch(InvalidResult e) 
        {
            throw CenMamTreatExceptions.getBusinessRuleException(e, pObject.getBundle()); 
        }
        catch (SQLException e) 
        {
            throw CenMamTreatExceptions.getBusinessRuleException(e, pObject.getBundle()); 
        }    

        catch (MissingMandatoryFieldException e) 
        {
            // Missing fields and format errors share code -100 and differ only in the bundle key.
            String strKey = _MISSING_MANDATORY_FIELD;
            String strMssge = pObject.getBundleValue(strKey);
            throw Exception_helper.convertToCenBusinessRuleException(e, 
                                                                 _ERROR_BUSSINES_CODE, 
                                                                 strKey, 
                                                                 strMssge);
        }    

        catch (InvalidValueFormatException e) 
        {
            String strKey = _ERROR_XML;
            String strMssge = pObject.getBundleValue(strKey);
            throw  Exception_helper.convertToCenBusinessRuleException(e, 
                                                                 _ERROR_BUSSINES_CODE, 
                                                                 strKey, 
                                                                 strMssge);
        }         
    }
    
    
    /**
     * Obtiene el código de centro del proceso productivo.
     * 
     * @param cenMamWasProdCenter CenmamWasProdCenter process production
     * @param arrEntryNumber array of entry number
     * @param iIndex index of items in entry number
     * @return number of items in entries numbers array
     */
    private int calculateCodeCentral(CenmamWasProdCenter cenMamWasProdCenter, 
                                                Object[] arrEntryNumber, int iIndex)
    {
        Item item = null;
        int indexAux= iIndex;
        
        // Unlike the container code, the central code is added without checking for null or empty.
        if(cenMamWasProdCenter.getActiveCodeCentral() == true)
        {
            item = new Item(cenMamWasProdCenter.getCodeCentral(), 
                                        cenMamWasProdCenter.getOrderCodeCentral());
            item.setType(_TEXT);
            arrEntryNumber[indexAux] = item;
            indexAux++; 
        }
        
        return indexAux;
    }
    
    
    /**
     * Obtains the container code. 
     * 
     * @param cenMamWasProdCenter CenmamWasProdCenter process production
     * @param lIdWaste id waste
     * @param arrEntryNumber array of entry number
     * @param iIndex index of items in entry number
     * @param pObject ExecuteObject execute object with bundle data
     * @return number of items in entries numbers array 
     * @throws CenBusinessRuleException CenBusinessRuleException 
     * @throws SQLException SQLException
     */
    private int calculateContainerCode(CenmamWasProdCenter cenMamWasProdCenter, 
                                        long lIdWaste, Object[] arrEntryNumber, int iIndex,
                                        ExecuteObject pObject) throws CenBusinessRuleException, SQLException

    {
        String strContainerCode = null;
        Item item = null;
        int indexAux = 0;
        
        indexAux = iIndex;
        
        
        if(cenMamWasProdCenter.getActiveCodeWaste() == true)
        {
            strContainerCode = getContainerCodeByNode(cenMamWasProdCenter.getIdNode(),
                                                lIdWaste, pObject);
            
            // getContainerCodeByNode returns "" when the query yields nothing. In that case the
            // container component is left out without an error, even though the flag is active.
            if(strContainerCode != null && !strContainerCode.equals(""))
            {
                item = new Item(strContainerCode, cenMamWasProdCenter.getOrderCodeWaste());
                item.setType(_TEXT);
                arrEntryNumber[indexAux] = item;
                indexAux++;
            }
            
        }
        
        return indexAux;
    }
    
    
    /**
     * Obtains the year of the warehouse date. 
     * 
     * @param cenMamWasProdCenter CenmamWasProdCenter process production
     * @param dDateWarehouse date of warehouse
     * @param arrEntryNumber array of entry number
     * @param iIndex index of items in entry number
     * @return number of items in entries numbers array 
     * @throws CenBusinessRuleException CenBusinessRuleException 
     */
    private int calculateYear(CenmamWasProdCenter cenMamWasProdCenter, Date dDateWarehouse,
                                                              Object[] arrEntryNumber, int iIndex) 
                                                              throws CenBusinessRuleException
    {
        
        Item item;
        Calendar calendar;
        long lSizeOfYear = 0L;
        String strYear = null;
        int indexAux = 0;
        
        indexAux = iIndex;
        
        if(cenMamWasProdCenter.getActiveYear() == true )
        {
            calendar = Calendar.getInstance();            
            calendar.setTime(dDateWarehouse);
            lSizeOfYear = CenMamShared.getWasteEntryNumberYearSize();
            
            strYear = Integer.toString(calendar.get(Calendar.YEAR));
            // A size of 2 keeps the last two digits, so 2024 becomes "24". Any other size keeps
            // the full year string. substring(2, 4) expects a four-digit year.
            if(lSizeOfYear == 2L)
            {
                strYear = strYear.substring(2, 4);
            }
            
            item = new Item(strYear, cenMamWasProdCenter.getOrderYear());
            item.setType(_YEAR);
            arrEntryNumber[indexAux] = item;
            indexAux++; 
        }
        
        return indexAux;
    }
    
    
    /**
     * Obtains the counter of waste declarations. 
     * 
     * @param cenMamWasProdCenter CenmamWasProdCenter process production
     * @param lIdWaste id waste
     * @param arrEntryNumber array of entry number
     * @param iIndex index of items in entry number
     * @param dDateWarehouse date of warehouse
     * @param pObject ExecuteObject execute object with bundle data
     * @return number of items in entries numbers array 
     * @throws CenBusinessRuleException CenBusinessRuleException 
     * @throws SQLException SQLException
     */
    private int calculateOrder(CenmamWasProdCenter cenMamWasProdCenter, 
                                           long lIdWaste, Object[] arrEntryNumber,
                                           int iIndex, Date dDateWarehouse,
                                           ExecuteObject pObject) 
                                               throws CenBusinessRuleException, SQLException
    {
        int indexAux = 0;
        String strOrder = null;
        Item item;
        String strWhere = null;
        Calendar cal;
        int iYear = 0;
        // The id is taken from the production center record read from the database, not from the
        // request.
        long loIdProdCenter = cenMamWasProdCenter.getIdWProdCenter();
        CenmamWasDataWarehouse cenMamDataWareHouse;
        long lCounter = 0;
        
        List vSearch;
        
        indexAux = iIndex;        
        
        if(cenMamWasProdCenter.getActiveCount() == true)
        {            
            strWhere = "ID_W_PROD_CENTER = " + loIdProdCenter;
            
            // With the year component active, the counter is looked up only among rows of the same
            // calendar year as the warehouse date, so it restarts each year. Without it, the
            // counter runs across all years.
            if(cenMamWasProdCenter.getActiveYear())
            {
                cal = Calendar.getInstance();
                cal.setTime(dDateWarehouse);
                iYear = cal.get(Calendar.YEAR);
                strWhere += " AND TO_CHAR(DATE_WAREHOUSE_TS, 'yyyy') = " + iYear;
            }
            
            // Descending order puts the highest COUNT_NUMBER in the first row, which is the only
            // row read below.
            strOrder = "COUNT_NUMBER DESC";
            
            // With this flag the counter is kept per waste within the production center. Otherwise
            // it is shared by all wastes of the center.
            if(cenMamWasProdCenter.getWasteNumber())
            {
                strWhere += " AND ID_W_WASTE = " + lIdWaste;
            }

            vSearch = CenmamWasDataWarehouse.search(pObject.getConnection(),
                                          strWhere, strOrder);
            
            // With no matching rows the counter stays 0, so the first number is 1. If the highest
            // stored COUNT_NUMBER is 41, the component becomes "42".
            if(!vSearch.isEmpty())
            {
                cenMamDataWareHouse = (CenmamWasDataWarehouse)vSearch.get(0);
                
                lCounter = cenMamDataWareHouse.getCountNumber();
            }
            
            // The counter value is computed from stored rows only. This method does not store the
            // new number.
            item = new Item(Long.toString(lCounter + 1), cenMamWasProdCenter.getOrderCount());
            item.setType(_COUNTER);
            arrEntryNumber[indexAux] = item;
            indexAux++; 
            
        }
        
        return indexAux;
    }
      
    
    /**
     * sets the response obtained from the calculated entry number.
     * 
     * @param result result to set entry number
     * @param arrEntryNumber entry number items
     * @param iIndex number of items in arr entry number
     * @throws InvalidResult InvalidResult
     */
    private static void setEntryNumberResult(ICenMamWasteCalculateEntryNumberResult result,
                                            Object[] arrEntryNumber, int iIndex) throws InvalidResult
    {
        ICenMamWasteCalculateEntryNumberResult.EntryNumber entryNumber = 
            new ICenMamWasteCalculateEntryNumberResult.EntryNumber();
        
        ICenMamWasteCalculateEntryNumberResult.EntryNumber.ComponentList componentList =
            new ICenMamWasteCalculateEntryNumberResult.EntryNumber.ComponentList();
        
        ICenMamWasteCalculateEntryNumberResult.EntryNumber.ComponentList.Component 
                                                                         component = null;
        int i = 0;
        
        // The separator is returned alongside the components. This method does not join them into
        // one string.
        entryNumber.setSeparator(_SEPARATOR);
        
        for (i = 0; i < iIndex; i++)
        {            
            component = new ICenMamWasteCalculateEntryNumberResult.EntryNumber.ComponentList.Component();
            // Only the first iIndex slots are filled and sorted, so each one holds an Item.
            component.setValue(((Item)arrEntryNumber[i]).getValue());
            component.setValueType(((Item)arrEntryNumber[i]).getType());
            componentList.addComponent(component);
        }
        
        entryNumber.setComponentList(componentList);
        result.setEntryNumber(entryNumber);        
    }
       

    
    /**
     * Function that obtains the container code.
     *
     * @param  strNode String node id
     * @param  loIdWaste long
     * @param  pObject ExecuteObject
     * @return container code
     * @exception CenBusinessRuleException If any error occurred
     */
    private static String getContainerCodeByNode(String strNode,
                                                long loIdWaste,
                                                ExecuteObject pObject) throws CenBusinessRuleException
    {
        // Returns "" when the query system gives null or no usable rows. Callers treat "" as no
        // container code.
        List vecQS;        // summary of the query result of a QS
        Object[] record; // content from the current record
        Iterator itValues;
        String strContainer = "";
        
        try
        {
            Log.getInstance().trace("Ejecutando QS CENMAM_WASTE_OBTAIN_CONTAINER_CODE_BY_NODE");

            String strMethodName = null; // name of the QS to call
            Object[][] obQueryValue; // Array that contains the vector with the values of the query
            List queryNumber; // List with the contents of the result of the query

            strMethodName = "CENMAM_WASTE_OBTAIN_CONTAINER_CODE_BY_NODE";

            obQueryValue = new Object[1][];
            record = null;
            itValues = null;

            // Parameter order must match the query: node id first, then the waste id as a Long.
            obQueryValue[0]    = new Object[2];
            obQueryValue[0][0] = strNode;
            obQueryValue[0][1] = new Long(loIdWaste);

            // Call the query system
            vecQS = CenMamVerifications.callQuerySystem(obQueryValue, strMethodName, 
                                                        pObject.getSession().getUser().getName(), 
                                                        pObject.getSession().getLanguage().getLanguageCode(), 
                                                        pObject.getSession().getCountry().getCountryCode(), 
                                                        pObject.getSession().getUser().getId(), 
                                                        pObject.getSession().getProfile().getId(), 
                                                        pObject.getBundle(), 
                                                        pObject.getConnection());

            if (vecQS != null)
            {
                // Only the first result list is read, and each record's first column holds the
                // code.
                queryNumber = (List)vecQS.get(0);
                itValues    = queryNumber.iterator();

                // the last non-null value wins
                while (itValues.hasNext())
                {
                    record = (Object[])(Object[])itValues.next();
                    if ((record != null) && (record[0] != null)){
                        strContainer = record[0].toString();
                    }
                }
            }

            return strContainer;
        }
        catch (InvalidRequest e)
        {
            throw CenMamTreatExceptions.getBusinessRuleException(e, pObject.getBundle()); 
        }
        catch(GcqsQuerySystemException e)
        {
            throw CenMamTreatExceptions.getBusinessRuleException(e, pObject.getBundle()); 
        }
        catch (SQLException e) 
        {
            throw CenMamTreatExceptions.getBusinessRuleException(e, pObject.getBundle()); 
        }
    }
    
    
    /**
     * @see com.cydenex.ocen.domain.CenMamStandardService#getResult(com.cydenex.ocen.domain.ExecuteObject)
     * @param pObject - contains the request data
     * @exception  CenBusinessRuleException   If any error occurred
     */
    protected Result getResult(ExecuteObject pObject) throws CenBusinessRuleException
    {
        // Returns the result stored by executeBusinessImpl. It is null if that step did not
        // complete.
        ICenMamWasteCalculateEntryNumberResult result = 
            (ICenMamWasteCalculateEntryNumberResult)pObject.getBusinessObject();

        return result;
    }
    
    /**
     * One component of the entry number. Its value is the text shown, its order places it among
     * the other components, and its type is one of "text", "year" or "counter".
     */
    private class Item implements Comparable
    {
        private String strValue;
        private long lOrder;
        private String strType;

        public Item(String strValue, long lOrder)
        {
            this.strValue = strValue;
            this.lOrder = lOrder;
        }
        
        public void setType(String strType)
        {
            this.strType = strType;
        }
        
        public String getType()
        {
            return this.strType;
        }

        public String getValue()
        {
            return this.strValue;
        }

        public long getOrder()
        {
            return this.lOrder;
        }

        @Override
        public int compareTo(Object o)
        {
            // Uses the raw Comparable, so comparing with anything other than an Item throws
            // ClassCastException.
            Item item = (Item)o;
            int nReturn = 0;

            // Ascending by order value. Equal orders compare as 0, which lets the stable sort keep
            // insertion order.
            if (item.getOrder() > this.getOrder())
            {
                nReturn = -1;
            }

            if (item.getOrder() < this.getOrder())
            {
                nReturn = 1;
            }

            return nReturn;
        }
    }    
}
