/*
 * Answers a request for the price tables of one contract. executeBusinessImpl reads the contract
 * code from the request. retrievePrices runs a named query through CenManVerifications on the
 * request's connection, and processQueryResultOffers maps each record to a
 * CenManWebContractPriceTable holding an id, code and description. buildResult copies them into
 * the rows of a result object, which is stored on the ExecuteObject and returned by getResult.
 * Request, result, SQL and query-system failures roll back the ExecuteObject and become a
 * CenBusinessRuleException with code -100 and the InvalidXMLFormat bundle message.
 */
package com.cydenex.ocen.man.web.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.web.servlets.CenManWebPricesTablesQueryResultDOMImpl;
import com.cydenex.ocen.man.web.servlets.ICenManWebPricesTablesQueryRequest;
import com.cydenex.ocen.man.web.servlets.ICenManWebPricesTablesQueryResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class CenManWebPriceTableQueryService extends CenManStandardService 
{
    @Override
    public String toString()
    {
        return ObjectAnalyzer.toString(this, false, true);
    }

    /**
     * Error code given to every exception this class converts into a business rule exception.
     */
    private static final int
        _ERROR_BUSSINES_CODE                = -100;

    private static final String 
        _INVALID_XML_FORMAT                 = "InvalidXMLFormat",
        _PRICES_TABLES_FOR_CONTRACT_METHOD  = "CENMAN_WEB_PRICE_TABLES_GEN_BY_CONTRACT_METHOD";

    private static final int
        _INITIAL_SIZE                       = 10;  //Tamaño inicial vector  

    //--------------------------------------------------------------------------
    
    protected void executeBusiness (ExecuteObject object) throws CenBusinessRuleException 
    {
        executeBusinessImpl (object);
    }
    
    //--------------------------------------------------------------------------
    
    private void executeBusinessImpl (ExecuteObject object) throws CenBusinessRuleException 
    {
        ICenManWebPricesTablesQueryRequest
            REQUEST                         = null;
        ICenManWebPricesTablesQueryRequest.Query
            query                           = null;
        long 
            lonCodContract                  = 0;
        List
            listOfPriceTables               = null,
            listOfValidPrices               = null;
        

        try 
        {
            ICenManWebPricesTablesQueryResult
                result                      = null;
     
            // The request must implement ICenManWebPricesTablesQueryRequest, or the cast throws
            // ClassCastException.
            REQUEST = (ICenManWebPricesTablesQueryRequest)(ICenManWebPricesTablesQueryRequest) object.getRequest();
            result = new CenManWebPricesTablesQueryResultDOMImpl ();
            query = REQUEST.getQuery();
            lonCodContract = query.getCodContract();

            //Consulta para obtener el listado de precios 
            listOfPriceTables = retrievePrices (lonCodContract,
                                                object);

            // The query output is used as it is, with nothing filtered out.
            listOfValidPrices = listOfPriceTables;
            
            //Se construye el resultado con la colección de registros obtenida 
            if (listOfValidPrices != null) 
            {
                // A null list leaves the result without rows, but it is still stored below so that
                // getResult has an object to return.
                buildResult (result,
                             listOfValidPrices,
                             object);
            }
            
            object.setBusinessObject (result);
        } 
        catch (CenBusinessRuleException e)
        {
            // Business rule exceptions that the helpers have already converted pass through
            // unchanged.
            throw e;
        }
        catch (InvalidRequest e) 
        {
            treatXmlFormatException (e,
                                     object);
        } 
        catch (InvalidResult e) 
        {
            treatXmlFormatException(e,
                                    object);
        }
    }

    //--------------------------------------------------------------------------
    
    private static void treatXmlFormatException (Exception e,
                                                 ExecuteObject object) throws CenBusinessRuleException    
    {
        // The message always comes from the InvalidXMLFormat bundle entry, whatever the cause was.
        String
            KEY                             = _INVALID_XML_FORMAT,
            MESSAGE                         = object.getBundleValue(_INVALID_XML_FORMAT);
        
        // Rolls back before converting the cause, so work on the ExecuteObject's connection is
        // undone before the business rule exception with code -100 is raised.
        object.rollback();
        Exception_helper.convertToCenBusinessRuleException(e, 
                                                           _ERROR_BUSSINES_CODE, 
                                                           _INVALID_XML_FORMAT, 
                                                           MESSAGE);
    }

    //--------------------------------------------------------------------------

    private void buildResult (ICenManWebPricesTablesQueryResult result,
                                List listOfPriceTables,
                                ExecuteObject object) throws CenBusinessRuleException
    {
        // Copies each CenManWebContractPriceTable into one result row, keeping the list's order.
        // An InvalidResult from any setter means no rows are attached, and the error is converted
        // after a rollback.
        ICenManWebPricesTablesQueryResult.Rows
            rows                            = null;
        ICenManWebPricesTablesQueryResult.Rows.Row
            row                             = null;
        Iterator
            iterator                        = null;
        CenManWebContractPriceTable
            priceTable                      = null;

        try 
        {
            rows = new ICenManWebPricesTablesQueryResult.Rows();
            row = new ICenManWebPricesTablesQueryResult.Rows.Row();
            // listOfPriceTables must not be null; executeBusinessImpl checks this before calling.
            iterator = listOfPriceTables.iterator();
            
            //Se recorre la colección
            while (iterator.hasNext()) 
            {
                priceTable = (CenManWebContractPriceTable) iterator.next();
                row = new ICenManWebPricesTablesQueryResult.Rows.Row();
                // getIdCuadro is wrapped in a new Long for the row.
                row.setIdCuadro(new Long(priceTable.getIdCuadro()));
                
                // Unlike the amounts query service, absent code and description stay null here and
                // are not replaced by the text "null".
                if (priceTable.getCodCuadro() == null)
                {
                    row.setCodCuadro(null);
                }
                else
                {
                    row.setCodCuadro(priceTable.getCodCuadro());
                }
 
                
                if (priceTable.getDesCuadro() == null)
                {
                    row.setDesCuadro(null);
                }
                else
                {
                    row.setDesCuadro(priceTable.getDesCuadro());
                }
 
                rows.addRow(row);
            }

            // The rows are attached only after every price table has been converted.
            result.setRows(rows);
        } 
        catch (InvalidResult e) 
        {
            String
                KEY                         = _INVALID_XML_FORMAT,
                MESSAGE                     = object.getBundleValue(_INVALID_XML_FORMAT);
            
            object.rollback();
            Exception_helper.convertToCenBusinessRuleException(e, 
                                                               _ERROR_BUSSINES_CODE, 
                                                               _INVALID_XML_FORMAT,
                                                               MESSAGE);
        }
    }

    //--------------------------------------------------------------------------
  
    private List processQueryResultOffers (List queryResult)
    {
        // Maps each raw record to a CenManWebContractPriceTable, in query order. Only the first
        // element of queryResult, a list of records, is read; an empty queryResult makes get(0)
        // throw IndexOutOfBoundsException.
        List
            listOfPricesTablesGen              = null,
            queryNumberOne               = null; 
        CenManWebContractPriceTable
            priceTable                       = null;
        Object[]
            record                         = null;
        Iterator
            iterator                       = null;

        listOfPricesTablesGen = new Vector (_INITIAL_SIZE);
                        
        queryNumberOne = (List) queryResult.get(0);
        iterator = queryNumberOne.iterator();
        while (iterator.hasNext()) 
        {
            // Record columns are 0 price table id, 1 code and 2 description.
            record = (Object[]) (Object[])iterator.next();
            priceTable = new CenManWebContractPriceTable ();
            // The id goes through its text form; for example a numeric 7 becomes "7" and then Long
            // 7. A null id becomes "null" and throws NumberFormatException, so the query must
            // always return it.
            priceTable.setIdCuadro(new Long(record[0] + ""));
            priceTable.setCodCuadro((String) record[1]);
            priceTable.setDesCuadro((String) record[2]);
            listOfPricesTablesGen.add(priceTable); 
        }
        
        return listOfPricesTablesGen;
    }

    //--------------------------------------------------------------------------
    
    private List retrievePrices (long lonCodContract,
                                 ExecuteObject object) throws CenBusinessRuleException
    {
        // Runs the contract query and converts its output. The result is null when the query
        // system returns null. Failures are rolled back and converted through
        // treatXmlFormatException.
        Object[][] 
            queryParams                    = (Object[][])null;
        List
            listOfPriceTable               = null,
            resultOfQuery                  = null;

        // parametros de la consulta: filtro por contrato
        queryParams = new Object[1][1];        
        // The single parameter row holds only the contract code.
        queryParams[0][0] = new Long (lonCodContract);

        //Consulta los cuadros de precios asociados al contrato y se transforma en un objeto
        try 
        {
            // Uses the ExecuteObject's own request, bundle and connection, so the query joins the
            // work that rollback undoes on failure.
            resultOfQuery = CenManVerifications.callQuerySystem (queryParams,
                                                                     _PRICES_TABLES_FOR_CONTRACT_METHOD,
                                                                     object.getRequest(),
                                                                     object.getBundle(),
                                                                     object.getConnection());
        } 
        catch (SQLException e) 
        {
            treatXmlFormatException(e, object);
        } 
        catch (GcqsQuerySystemException e) 
        {
            treatXmlFormatException(e, object);
        } 
        catch (InvalidRequest e) 
        {
            treatXmlFormatException(e, object);
        }

        // When resultOfQuery is null, the list stays null and executeBusinessImpl skips
        // buildResult.
        if (resultOfQuery != null)
        {
            listOfPriceTable = processQueryResultOffers (resultOfQuery);
        }
        
        return listOfPriceTable;
    }
    
    //--------------------------------------------------------------------------
    
    protected Result getResult(ExecuteObject object) 
    {
    	ICenManWebPricesTablesQueryResult 
            result                          = null;
        
        // Returns what executeBusinessImpl stored with setBusinessObject, so executeBusiness must
        // have run first on the same ExecuteObject.
        result = (ICenManWebPricesTablesQueryResult) object.getBusinessObject();
        
        return result;
    }
    
    //--------------------------------------------------------------------------
     
}
