/*
 * Turns a Hashtable of CenManEmInfoHoursCostsAndOts values into the four result containers of
 * ICenmanEmQueryHoursCostOtsDataResult.DataGlobal: DataGlobalSystem, DataGlobalNoProg,
 * DataGlobalProg and DataGlobalService. Each builder copies an entry's hours, OT counts and cost
 * fields into a new Data row, sums the six cost amounts into a row total, and adds the row to its
 * container. Only buildResultSystem pages its output, returning up to 500 accepted rows from a
 * 1-based start and reporting where the next page begins; the other builders take every entry. All
 * builders except buildResultService drop entries that verifyDataInfo finds to be all-zero. An
 * InvalidResult raised while filling rows is rethrown as a CenBusinessRuleException with a
 * localized message.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmQueryHoursCostOtsDataResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;

import isf.servlets.InvalidResult;
import isf.util.log.Log;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * <p>Class containing utilities to build the query results and return them.</p>
 */
public class CenManEMMultipleDataBuildResult
{
    /**
     * This value is both the resource-bundle key for the error message and the key handed to
     * Exception_helper when an InvalidResult is converted.
     */
    private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
    /**
     * Error code attached to every CenBusinessRuleException these builders throw.
     */
    private static final int _ERROR_BUSSINES_CODE = -100;
    /**
     * Page size for buildResultSystem. It counts accepted rows, not scanned entries, so entries
     * rejected by verifyDataInfo do not use up the page.
     */
    private final int _NUM_RETURN_ROWS = 500;

    /**
     * <p>Builds the Global Data for Hours Cost and OTs by system, returning at most
     * _NUM_RETURN_ROWS rows starting at the given position.</p>
     * 
     * @param listOfData - Values for a list of elements.
     * @param resourceBundle - Messages used when reporting errors.
     * @param nInicio - Integer with the ini position for the select row, 
     * from this register
     * @param boo_end - Boolean for the end of the registers; it is only reassigned locally
     * @see <code>ICenmanEmQueryHoursCostOtsDataResult</code>
     */
    public ICenmanEmQueryHoursCostOtsDataResult.DataGlobal.DataGlobalSystem buildResultSystem (
													    Hashtable listOfData, 
													    ResourceBundle resourceBundle,
													    int nInicio,
													    Boolean boo_end ) throws CenBusinessRuleException
    {
	Collection coll = null;
	CenManEmInfoHoursCostsAndOts info = null;
	BigDecimal doSumPropioH = new BigDecimal( 0 );
	BigDecimal doSumAjenoH = new BigDecimal( 0 );
	BigDecimal doSumTotalH = new BigDecimal( 0 );
	long loSumVivas = 0;
	long loSumCerr = 0;
	long loSumCancel = 0;
	long loSumTotal = 0;
	BigDecimal doSumPropioC = new BigDecimal( 0 );
	BigDecimal doSumAjenoC = new BigDecimal( 0 );
	BigDecimal doSumMatP = new BigDecimal( 0 );
	BigDecimal doSumOtrosC = new BigDecimal( 0 );
	BigDecimal doSumMatA = new BigDecimal( 0 );
	BigDecimal doSumOtrosCA = new BigDecimal( 0 );
	int nCont = 0;
	int nReturn = 0;
	ICenmanEmQueryHoursCostOtsDataResult.DataGlobal.DataGlobalSystem dataG =  null;
	ICenmanEmQueryHoursCostOtsDataResult.DataGlobal.DataGlobalSystem.Data data = null;
	
	// A null table yields a null result rather than an empty container, and the same holds in all
	// four builders.
	if (listOfData != null)
	    {
        dataG = new ICenmanEmQueryHoursCostOtsDataResult.DataGlobal.DataGlobalSystem(); 
		try
		{
		    coll = listOfData.values();
		    // Copying the values into a Vector gives index access for paging. The order is
		    // whatever order the Hashtable yields its values in, not key order, so paging across
		    // calls assumes the table is unchanged between them.
		    Vector vec = new Vector(coll);
		    // nInicio is 1-based, and 0 is treated as the first entry.
		    if(nInicio == 0) nInicio = 1;
		    
		    // The loop stops at the end of the data or after 500 accepted rows, whichever comes
		    // first. On exit, nCont is the index of the first entry not yet scanned.
		    for ( nCont = nInicio-1; (nCont < vec.size()) && nReturn < _NUM_RETURN_ROWS; nCont++ )
			{
			 // Any value that is not a CenManEmInfoHoursCostsAndOts throws ClassCastException,
			 // which is not caught here.
			 info = (CenManEmInfoHoursCostsAndOts) vec.elementAt( nCont );
			if (verifyDataInfo(info))
			 {
			     nReturn++;
			     data = new ICenmanEmQueryHoursCostOtsDataResult.DataGlobal.DataGlobalSystem.Data();
			     data.setIdSecuencialElementos( info.getIdSecuencialElementos() );
			     data.setCodFuncional( info.getCodFuncional() );
			     
			     // Unlike the other builders, the system description is prefixed with the
			     // functional code and a space. Double quotes are swapped for single quotes so the
			     // text carries no double-quote character, and a null code or description appears
			     // as the text null.
			     String lsAux = info.getCodFuncional()+" "+info.getDesFuncional();
			     char chComilDobles = '"';
			     char chComilSimples= '\'';
			     lsAux = lsAux.replace(chComilDobles,chComilSimples);
			     data.setDesFuncional(lsAux);                
			     data.setNumHoursOwn( info.getOwnHours() );
			     doSumPropioH = 
				      doSumPropioH.add(
				       new BigDecimal(info.getOwnHours().doubleValue()) );
			     data.setNumHoursAnother( info.getAnotherHours() );
			     doSumAjenoH = doSumAjenoH.add( 
					 new BigDecimal( info.getAnotherHours().doubleValue() ) );
			     
			     data.setNumHoursTotal( info.getTotalHours() );
			     doSumTotalH = doSumTotalH.add( 
					new BigDecimal( info.getTotalHours().doubleValue() ) );
			     
			     data.setNumAliveOts( info.getAliveOts() );
			     loSumVivas = loSumVivas+ info.getAliveOts();
			     data.setNumCloseOts( info.getCloseOts() );
			     loSumCerr = loSumCerr+ info.getCloseOts();
			     data.setNumCancelOts( info.getCancelOts() );
			     loSumCancel =loSumCancel + info.getCancelOts();              
			     data.setNumTotalOts( info.getTotalOts() );
			     loSumTotal = loSumTotal + info.getTotalOts();
			     
			     data.setCostOwn( info.getOwnCosts() );
			     doSumPropioC = doSumPropioC.add( 
					new BigDecimal( info.getOwnCosts().doubleValue() ) );
			     
			     data.setCostAnother( info.getAnotherCosts() );
			     doSumAjenoC = doSumAjenoC.add( 
					new BigDecimal( info.getAnotherCosts().doubleValue() ) );
			     
			     data.setCostOwnMaterial( info.getOwnMaterials() );
			     doSumMatP = doSumMatP.add( 
					new BigDecimal( info.getOwnMaterials().doubleValue() ) );
			     
			     data.setCostAnotherMaterial( info.getAnotherMaterials() );
			     doSumMatA = doSumMatA.add( 
					new BigDecimal( info.getAnotherMaterials().doubleValue() ) );
			     
			     data.setCostOthers( info.getOtherCosts() );
			     doSumOtrosC = doSumOtrosC.add( 
					new BigDecimal( info.getOtherCosts().doubleValue() ) );
			     
			     data.setCostOthersAnother( info.getOtherCostsAnother() );
			     doSumOtrosCA = doSumOtrosCA.add( 
					new BigDecimal( info.getOtherCostsAnother().doubleValue() ) );
			     
			     // The row total cost is the sum of the six cost amounts only; hours and OT counts
			     // are not included. Each getter is unboxed, so a null amount throws
			     // NullPointerException.
			     data.setTotalCost( new Double( 
								   info.getOwnCosts().doubleValue() + 
									info.getOwnMaterials().doubleValue() +
									info.getAnotherCosts().doubleValue() +
									info.getAnotherMaterials().doubleValue() +
									info.getOtherCosts().doubleValue() +
									info.getOtherCostsAnother().doubleValue() ) );
			     // Rows are added in scan order, so a page keeps the Hashtable's value order.
			     dataG.addData( data );			   
			}
		}
		    // The test uses nCont before the increment, so it is true when the scan reached the
		    // end. For example, 1200 valid entries from nInicio 1 stop with nCont 500: the flag is
		    // false and ContTotalRows becomes 501, which is the nInicio of the next page. With 300
		    // entries, nCont is 300, the flag is true and ContTotalRows is 301. Exactly 500 valid
		    // entries also end with the flag true.
		    if ((nCont++) >= vec.size())
			{
			 boo_end = new Boolean(true);    
			 dataG.setBooFinal(true);      
		    }
		    else
			{
			 dataG.setBooFinal(false); 
		    }
	  
		    dataG.setContTotalRows(nCont);
		    // Logs how many rows were accepted in this page, not how many entries were scanned.
		    Log.getInstance().trace("Número registros devueltos = "+nReturn);
		}
		 catch( InvalidResult e )
		{
		    // An InvalidResult from filling the rows is rethrown as a CenBusinessRuleException
		    // with code -100 and the bundle message. resourceBundle is read only on this path, and
		    // a missing key makes getString throw MissingResourceException.
		    final String KEY = _INVALID_XML_FORMAT;
		    final String MESSAGE = resourceBundle.getString( _INVALID_XML_FORMAT );
		    throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}

	    }
	return dataG; 
    }
    
    /**
     * Builds the DataGlobalNoProg container from every entry of the table in enumeration order,
     * with no paging. Entries rejected by verifyDataInfo are skipped, and the description is
     * copied unchanged.
     */
    public ICenmanEmQueryHoursCostOtsDataResult.DataGlobal.DataGlobalNoProg buildResultNoProg (
												    Hashtable listOfData, 
												    ResourceBundle resourceBundle ) throws CenBusinessRuleException
    {
	Enumeration enumValues = null;
	CenManEmInfoHoursCostsAndOts info = null;
	ICenmanEmQueryHoursCostOtsDataResult.DataGlobal.DataGlobalNoProg dataG =  null;
	ICenmanEmQueryHoursCostOtsDataResult.DataGlobal.DataGlobalNoProg.Data data = null;
	
	if (listOfData != null)
	{
	    dataG = new ICenmanEmQueryHoursCostOtsDataResult.DataGlobal.DataGlobalNoProg(); 
	    try
		{
		    enumValues = listOfData.elements();
		    while( enumValues.hasMoreElements() )
			{
			    info = (CenManEmInfoHoursCostsAndOts) enumValues.nextElement();
			    if (verifyDataInfo(info))
				{
				    data = new ICenmanEmQueryHoursCostOtsDataResult.DataGlobal.DataGlobalNoProg.Data();
				    data.setCodFuncional( info.getCodFuncional() );
				    data.setDesFuncional( info.getDesFuncional() );
				    data.setNumHoursOwn( info.getOwnHours() );
				    data.setNumHoursAnother( info.getAnotherHours() );
				    data.setNumHoursTotal( info.getTotalHours() );
				    data.setNumAliveOts( info.getAliveOts() );
				    data.setNumCloseOts( info.getCloseOts() );
				    data.setNumCancelOts( info.getCancelOts() );
				    data.setNumTotalOts( info.getTotalOts() );
				    data.setCostOwn( info.getOwnCosts() );
				    data.setCostAnother( info.getAnotherCosts() );
				    data.setCostOwnMaterial( info.getOwnMaterials() );
				    data.setCostAnotherMaterial( info.getAnotherMaterials() );
				    data.setCostOthers( info.getOtherCosts() );
				    data.setCostOthersAnother( info.getOtherCostsAnother() );
				    data.setTotalCost( new Double( 
								   info.getOwnCosts().doubleValue() + 
									info.getOwnMaterials().doubleValue() +
									info.getAnotherCosts().doubleValue() +
									info.getAnotherMaterials().doubleValue() +
									info.getOtherCosts().doubleValue() + 
									info.getOtherCostsAnother().doubleValue() ) );
				    dataG.addData( data );
				}
			}
		    
		}
	    catch( InvalidResult e )
		{
		    final String KEY = _INVALID_XML_FORMAT;
		    final String MESSAGE = resourceBundle.getString( _INVALID_XML_FORMAT );
		    throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}
	    
	}
	return dataG; 
    }
    
    
    /**
     * Same walk, filter and error conversion as buildResultNoProg, filling DataGlobalProg rows;
     * the two differ only in the container and row types.
     */
    public ICenmanEmQueryHoursCostOtsDataResult.DataGlobal.DataGlobalProg buildResultProg (
											     Hashtable listOfData, 
											     ResourceBundle resourceBundle ) throws CenBusinessRuleException
    {
	Enumeration enumValues = null;
	CenManEmInfoHoursCostsAndOts info = null;
	ICenmanEmQueryHoursCostOtsDataResult.DataGlobal.DataGlobalProg dataG =  null;
	ICenmanEmQueryHoursCostOtsDataResult.DataGlobal.DataGlobalProg.Data data = null;
	
	if (listOfData != null)
	{
	    dataG = new ICenmanEmQueryHoursCostOtsDataResult.DataGlobal.DataGlobalProg(); 
	    try
		{
		    enumValues = listOfData.elements();
		    while( enumValues.hasMoreElements() )
			{
			    info = (CenManEmInfoHoursCostsAndOts) enumValues.nextElement();
			    if (verifyDataInfo(info))
				{
				    data = new ICenmanEmQueryHoursCostOtsDataResult.DataGlobal.DataGlobalProg.Data();
				    data.setCodFuncional( info.getCodFuncional() );
				    data.setDesFuncional( info.getDesFuncional() );
				    data.setNumHoursOwn( info.getOwnHours() );
				    data.setNumHoursAnother( info.getAnotherHours() );
				    data.setNumHoursTotal( info.getTotalHours() );
				    data.setNumAliveOts( info.getAliveOts() );
				    data.setNumCloseOts( info.getCloseOts() );
				    data.setNumCancelOts( info.getCancelOts() );
				    data.setNumTotalOts( info.getTotalOts() );
				    data.setCostOwn( info.getOwnCosts() );
				    data.setCostAnother( info.getAnotherCosts() );
				    data.setCostOwnMaterial( info.getOwnMaterials() );
				    data.setCostAnotherMaterial( info.getAnotherMaterials() );
				    data.setCostOthers( info.getOtherCosts() );
				    data.setCostOthersAnother( info.getOtherCostsAnother() );
				    data.setTotalCost( new Double( 
								   info.getOwnCosts().doubleValue() + 
								   info.getOwnMaterials().doubleValue() +
								   info.getAnotherCosts().doubleValue() +
								   info.getAnotherMaterials().doubleValue() +
								   info.getOtherCosts().doubleValue() + 
								   info.getOtherCostsAnother().doubleValue() ) );
				    dataG.addData( data );
				}
			}
		    
		}
	    catch( InvalidResult e )
		{
		    final String KEY = _INVALID_XML_FORMAT;
		    final String MESSAGE = resourceBundle.getString( _INVALID_XML_FORMAT );
		    throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}
	    
	}
	return dataG; 
    }
    
    /**
     * Builds the DataGlobalService container from every entry, with no paging and no
     * verifyDataInfo filter, so all-zero entries still produce rows. Each row also carries the
     * service class and order number.
     */
    public ICenmanEmQueryHoursCostOtsDataResult.DataGlobal.DataGlobalService buildResultService (
												Hashtable listOfData, 
												ResourceBundle resourceBundle ) throws CenBusinessRuleException
    {
	Enumeration enumValues = null;
	CenManEmInfoHoursCostsAndOts info = null;
	ICenmanEmQueryHoursCostOtsDataResult.DataGlobal.DataGlobalService dataG =  null;
	ICenmanEmQueryHoursCostOtsDataResult.DataGlobal.DataGlobalService.Data data = null;
	
	if (listOfData != null)
	{
	    dataG = new ICenmanEmQueryHoursCostOtsDataResult.DataGlobal.DataGlobalService(); 
	    try
		{
		    enumValues = listOfData.elements();
		    while( enumValues.hasMoreElements() )
			{
			    info = (CenManEmInfoHoursCostsAndOts) enumValues.nextElement();
			    // Rows are built for every entry, so one with null amounts fails only at the
			    // total-cost unboxing below rather than in a filter.
			    data = new ICenmanEmQueryHoursCostOtsDataResult.DataGlobal.DataGlobalService.Data();
			    data.setClaseServ( info.getClaseServ() );
			    data.setNumOrden( info.getNumOrden() );
			    data.setCodFuncional( info.getCodFuncional() );
			    data.setDesFuncional( info.getDesFuncional() );
			    data.setNumHoursOwn( info.getOwnHours() );
			    data.setNumHoursAnother( info.getAnotherHours() );
			    data.setNumHoursTotal( info.getTotalHours() );
			    data.setNumAliveOts( info.getAliveOts() );
			    data.setNumCloseOts( info.getCloseOts() );
			    data.setNumCancelOts( info.getCancelOts() );
			    data.setNumTotalOts( info.getTotalOts() );
			    data.setCostOwn( info.getOwnCosts() );
			    data.setCostAnother( info.getAnotherCosts() );
			    data.setCostOwnMaterial( info.getOwnMaterials() );
			    data.setCostAnotherMaterial( info.getAnotherMaterials() );
			    data.setCostOthers( info.getOtherCosts() );
			    data.setCostOthersAnother( info.getOtherCostsAnother() );
			    data.setTotalCost( new Double( 
							  info.getOwnCosts().doubleValue() + 
							       info.getOwnMaterials().doubleValue() +
							       info.getAnotherCosts().doubleValue() +
							       info.getAnotherMaterials().doubleValue() +
							       info.getOtherCosts().doubleValue() + 
							       info.getOtherCostsAnother().doubleValue() ) );
			    dataG.addData( data );
			}
		    
		}
	    catch( InvalidResult e )
		{
		    final String KEY = _INVALID_XML_FORMAT;
		    final String MESSAGE = resourceBundle.getString( _INVALID_XML_FORMAT );
		    throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}
	    
	}
	return dataG; 
    }
    
    /**
     * Accepts an entry unless the sum of its total hours, six cost amounts and total OT count is
     * exactly zero. Own and other hours and the alive, closed and cancelled counts are not checked
     * on their own. Values of opposite sign can cancel: with zero hours and OTs, own costs of 5
     * and other costs of -5 sum to 0, so that entry is rejected.
     */
    private boolean verifyDataInfo(CenManEmInfoHoursCostsAndOts info)
    {
	double doValue = 0;
	long loValue = 0;
	loValue = info.getTotalOts();
	// The amount getters are unboxed here, so a null value throws NullPointerException before any
	// row is built for that entry.
	doValue = info.getTotalHours()+
	    info.getOwnCosts()+
	    info.getOwnMaterials()+
	    info.getAnotherCosts()+
	    info.getAnotherMaterials()+
	    info.getOtherCosts()+
	    info.getOtherCostsAnother();
	doValue = doValue+ new Double(loValue);
	// This is an exact floating-point comparison, so only a sum that comes out as precisely 0.0
	// rejects the entry.
	if (doValue == 0)
	    return false;
	else
	    return true;
    }
}
