/*
 * Answers a request for the amounts of one price table for one contractor. executeBusinessImpl
 * reads the table id and contractor code from the request. retrievePrices runs a named query
 * through CenManVerifications on the request's connection, and processQueryResultOffers maps each
 * returned record to a CenManWebContractPriceTableImporte. buildResult copies those objects into
 * the rows of a result object, which is stored on the ExecuteObject and later returned by
 * getResult. Request, result, SQL and query-system failures all roll back the ExecuteObject and
 * become a CenBusinessRuleException with code -100 and the InvalidXMLFormat bundle message.
 */
package com.cydenex.ocen.man.web.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.web.servlets.CenManWebPricesTablesImportQueryResultDOMImpl;
import com.cydenex.ocen.man.web.servlets.ICenManWebPricesTablesImportQueryRequest;
import com.cydenex.ocen.man.web.servlets.ICenManWebPricesTablesImportQueryResult;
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

public class CenManWebPriceTableImporteQueryService extends CenManStandardService 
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
        _IMPORTE_OF_PRICE_TABLES_METHOD      = "CENMAN_WEB_IMPORTE_PRICE_TABLES_METHOD";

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
        ICenManWebPricesTablesImportQueryRequest
            REQUEST                         = null;
        ICenManWebPricesTablesImportQueryRequest.Query
            query 						    = null;
        long 
        	lonIdCuadro                     = 0;
        long
        	lonCodContratista               = 0;
        List
        	listOfPriceTablesImporte        = null,
        	listOfValidPricesImporte        = null;
        

        try 
        {
        	ICenManWebPricesTablesImportQueryResult
                result                      = null;
     
            // The request must implement ICenManWebPricesTablesImportQueryRequest, or the cast
            // throws ClassCastException.
            REQUEST = (ICenManWebPricesTablesImportQueryRequest)(ICenManWebPricesTablesImportQueryRequest) object.getRequest();
            result = new CenManWebPricesTablesImportQueryResultDOMImpl ();
            query = REQUEST.getQuery();
            lonIdCuadro = query.getIdCuadro();
            lonCodContratista = query.getCodContratista();

            //Consulta para obtener el listado de importe por cuadros 
            listOfPriceTablesImporte = retrievePrices (lonIdCuadro,
            		lonCodContratista ,
                                                        object);

            // The list is used as returned and nothing is filtered out.
            listOfValidPricesImporte = listOfPriceTablesImporte;
            
            //Se construye el resultado con la colección de registros obtenida 
            if (listOfValidPricesImporte != null) 
            {
                // When the query gave no result list, no rows are added, but the empty result
                // object is still stored below.
                buildResult (result,
                		     listOfValidPricesImporte,
		                     object);
            }
            
            // getResult reads this object back, so it must be stored even when there are no rows.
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
        	treatXmlFormatException (e,
        			                 object);
        }
    }

    //--------------------------------------------------------------------------
    
    private static void treatXmlFormatException (Exception e,
                                                 ExecuteObject object) throws CenBusinessRuleException    
    {
        // Builds the error message from the bundle entry InvalidXMLFormat, whatever the actual
        // cause was.
        String
            KEY                             = _INVALID_XML_FORMAT,
            MESSAGE                         = object.getBundleValue(_INVALID_XML_FORMAT);
        
        // Rolls back first, so work done on the ExecuteObject's connection is undone before the
        // cause is converted to a business rule exception with code -100.
        object.rollback();
        Exception_helper.convertToCenBusinessRuleException (e, 
                                                            _ERROR_BUSSINES_CODE, 
                                                            _INVALID_XML_FORMAT, 
                                                            MESSAGE);
    }

    //--------------------------------------------------------------------------

    private void buildResult (ICenManWebPricesTablesImportQueryResult result,
							    List listOfPriceTables,
							    ExecuteObject object) throws CenBusinessRuleException
    {
        // Turns each CenManWebContractPriceTableImporte in the list into one result row, keeping
        // the list's order. If any setter throws InvalidResult, no rows are attached to the result
        // and the error is converted after a rollback.
        ICenManWebPricesTablesImportQueryResult.Rows
            rows                            = null;
        ICenManWebPricesTablesImportQueryResult.Rows.Row
        	row                             = null;
        Iterator
            iterator                        = null;
        CenManWebContractPriceTableImporte
        	priceTableImporte             	= null;

        try 
        {
        	rows = new ICenManWebPricesTablesImportQueryResult.Rows();
            row = new ICenManWebPricesTablesImportQueryResult.Rows.Row();
            // The list must not be null; executeBusinessImpl checks this before calling.
            iterator = listOfPriceTables.iterator();
            
            //Se recorre la colección
            while (iterator.hasNext()) 
            {
            	priceTableImporte = (CenManWebContractPriceTableImporte) iterator.next();
                row = new ICenManWebPricesTablesImportQueryResult.Rows.Row();
                
                // Absent codes and descriptions are written as the literal text "null", not left
                // empty, so readers of the rows see the string "null".
                if (priceTableImporte.getCodCategoria() == null)
                {
                    row.setCodCategoria("null");
                }
                else
                {
                    row.setCodCategoria(priceTableImporte.getCodCategoria());
                }
                
                if (priceTableImporte.getCodTipoHora() == null)
                {
                    row.setCodTipoHora("null");
                }
                else
                {
                    row.setCodTipoHora(priceTableImporte.getCodTipoHora());
                }

                if (priceTableImporte.getDesCategoria() == null)
                {
                    row.setDesCategoria("null");
                }
                else
                {
                    row.setDesCategoria(priceTableImporte.getDesCategoria());
                }              
                
                if (priceTableImporte.getDesTipoHora() == null)
                {
                    row.setDesTipoHora("null");
                }
                else
                {
                    row.setDesTipoHora(priceTableImporte.getDesTipoHora());
                }

                // Amount, tariff id and optimistic lock are copied as they are, with no null
                // substitution.
                row.setImporte(priceTableImporte.getImporte());
                
                row.setIdTarifa(priceTableImporte.getIdTarifa());
                
                row.setOptimistLock(priceTableImporte.getOptimistLock());
                     
                rows.addRow(row);
            }

            // The rows are attached only after every record has been converted.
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
        // Maps raw query records to CenManWebContractPriceTableImporte objects in the order the
        // query returns them. Only the first element of queryResult, itself a list of records, is
        // read. If queryResult is empty, get(0) throws IndexOutOfBoundsException.
        List
            listOfPricesTablesImporte      = null,
            queryNumberOne				   = null; 
        CenManWebContractPriceTableImporte
            priceTableImporte             = null;
        Object[]
            record                         = null;
        Iterator
            iterator                       = null;

        listOfPricesTablesImporte = new Vector (_INITIAL_SIZE);
                        
        queryNumberOne = (List) queryResult.get(0);
        iterator = queryNumberOne.iterator();
        while (iterator.hasNext()) 
        {
            // Each record is an Object[] in the query's column order: 0 category code, 1 hour-type
            // code, 2 hour-type description, 3 category description, 4 amount, 5 tariff id, 6
            // optimistic lock.
            record = (Object[]) (Object[])iterator.next();
            priceTableImporte = new CenManWebContractPriceTableImporte ();
            priceTableImporte.setCodCategoria((String) record[0]);
            priceTableImporte.setCodTipoHora((String)record[1]);
            priceTableImporte.setDesTipoHora((String)record[2]);
            priceTableImporte.setDesCategoria((String)record[3]);
            // A null amount is marked with setNullImporte instead of being converted.
            if (record[4] == null)
            {
            	priceTableImporte.setNullImporte();
            }
            else
            {
                // The amount is converted through its text form; for example a value 12.5 becomes
                // "12.5" and then Double 12.5.
                priceTableImporte.setImporte(new Double(record[4] + ""));
            }
            // Tariff id and lock have no null branch: a null column becomes the text "null" and
            // new Long throws NumberFormatException, so the query must always return both.
            priceTableImporte.setIdTarifa(new Long(record[5] + ""));
            priceTableImporte.setOptimistLock(new Long(record[6] + ""));
            
            listOfPricesTablesImporte.add(priceTableImporte); 
        }
        
        return listOfPricesTablesImporte;
    }

    //--------------------------------------------------------------------------
    
    private List retrievePrices (long lonIdCuadro ,
                                 long lonCodContratista ,
                                 ExecuteObject object) throws CenBusinessRuleException
    {
        // Runs the amounts query and converts its output. The result is null when the query system
        // returns null. Failures are rolled back and converted through treatXmlFormatException.
        Object[][] 
            queryParams                    = (Object[][])null;
        List
            listOfPriceTableImporte           = null,
            resultOfQuery                  = null;

        // parametros de la consulta: cuadro y contratista
        queryParams = new Object[1][2];        
        // The single parameter row holds the price table id first and the contractor code second.
        queryParams[0][0] = new Long (lonIdCuadro);
        queryParams[0][1] = new Long (lonCodContratista);
        
        //Consulta los importes del cuadro de precios y se transforma en un objeto
        try 
        {
        	// Uses the ExecuteObject's own request, bundle and connection, so the query joins the
        	// work that rollback undoes on failure.
        	resultOfQuery = CenManVerifications.callQuerySystem (queryParams,
                    												 _IMPORTE_OF_PRICE_TABLES_METHOD,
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

        // When resultOfQuery is null, the returned list stays null and executeBusinessImpl skips
        // buildResult.
        if (resultOfQuery != null)
        {
        	listOfPriceTableImporte = processQueryResultOffers (resultOfQuery);
        }
        
        return listOfPriceTableImporte;
    }
    
    //--------------------------------------------------------------------------
    
    protected Result getResult(ExecuteObject object) 
    {
    	ICenManWebPricesTablesImportQueryResult 
            result                          = null;
        
        // Returns what executeBusinessImpl stored with setBusinessObject, so it depends on
        // executeBusiness having run first on the same ExecuteObject.
        result = (ICenManWebPricesTablesImportQueryResult) object.getBusinessObject();
        
        return result;
    }
    
    //--------------------------------------------------------------------------
     
}
