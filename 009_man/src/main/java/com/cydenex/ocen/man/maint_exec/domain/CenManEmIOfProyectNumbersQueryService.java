/*
 * Queries the external OF system for the project numbers of a company, business unit and cost
 * center, and mirrors each returned project as a level-one segment row in CenmanParamSegmentosEbs.
 * executeBusinessImpl fetches the raw output, and testReturnedMessage validates and trims it.
 * processReturnData then cuts it into 125-character records, and processTrame inserts or updates
 * one segment per record and returns its id, code and description. The connection is committed
 * only after every record has been stored and the result validated. getResult hands back the
 * business object that executeBusinessImpl stored on the ExecuteObject, so it must run after it.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanParamSegmentosEbs;
import com.cydenex.ocen.man.maint_exec.servlets.CenmanEmIofProyectNumbersQueryResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmIofProyectNumbersQueryRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmIofProyectNumbersQueryResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.SQLException;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Implementación del servicio de consulta de números de proyecto a OF:
 * la invocación a este servicio CORMAN0004 tiene como input la compañía, la unidad de negocio
 * y el centro de coste, y devuelve una lista de proyectos en caracteres fijos.
 *
 */

public class CenManEmIOfProyectNumbersQueryService extends CenManStandardService {
	  /**
	   * Convierte este objeto en su representación en texto
	   * @return String con la representación de este objeto
	   */
	  public String toString() {
	          return (com.cydenex.ocen.util.ObjectAnalyzer.toString(this, false, true));
	  }
	
    /**
     * Shared static logger, reassigned at the start of every executeBusinessImpl call;
     * testReturnedMessage uses it, so it must not run before that assignment.
     */
    private static Log _log = null;
    /**
     * Index 0: used for the first entry of the list returned by the query, for the first entry of
     * that entry, and as the numeric format argument in treatSQLException.
     */
    private static final int _INPUT = 0;    
    private static final String _ERROR_CALLING_OF = "ErrorCallingOF";
    private static final String _BUSINESS_ERROR = "ErrorBusinessRuleException";    
    private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
    private static final String _BUSINESS_UNIT = "BusinessUnit";
    /**
     * First character of the raw reply that must be present for the reply to be accepted; any
     * other leading character turns the whole reply into the error message.
     */
    private static final String _ZERO_EXPRESSION = "0";
    private static final int _PROYECT_NUMBER_SIZE = 25;
    private static final int _PROYECT_DESCRIPCION_SIZE = 100;    
    /**
     * Width of one project record, equal to the 25-character number plus the 100-character
     * description, so a 250-character payload holds exactly two records.
     */
    private static final int _PROYECT_RETURNED_REGISTER_SIZE = 125;
    private static final String _BAD_SIZE_INPUT_DATA = "ErrorSizeInputData";    
	private static final int _STRBUFF_INITIAL = (_PROYECT_RETURNED_REGISTER_SIZE);

    /**
     * Delegates to the static implementation; all the work and all exception mapping happen there.
     */
    protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
	    executeBusinessImpl(object);	 	
    }

    private static void executeBusinessImpl(ExecuteObject object) 
	    throws CenBusinessRuleException {

    ICenmanEmIofProyectNumbersQueryRequest REQUEST = (ICenmanEmIofProyectNumbersQueryRequest)
					    (ICenmanEmIofProyectNumbersQueryRequest)object.getRequest();    
    ICenmanEmIofProyectNumbersQueryResult result;

	String strCompany = "";
	String strBusinessUnit = "";
	String strCostCenter = "";
				
	List outputData = null;
        // Must be assigned before processReturnData runs, because testReturnedMessage logs through
        // the static field.
        _log = Log.getInstance();
        _log.trace("INIT interfase OF 4 (CORMAN0004)");
		
        try {
            result = new CenmanEmIofProyectNumbersQueryResultDOMImpl();
            strCompany = REQUEST.getCompany();
            strBusinessUnit = REQUEST.getBusinessUnit();
            strCostCenter = REQUEST.getCostCenter();  

            // The query output is a list whose first element is itself a list holding the single
            // reply string.
            outputData = CenManEmIOfProyectNumbersQuery.getProyectNumbers(strCompany, 
		    													  		  strBusinessUnit, 
																  strCostCenter, object);     
            processReturnData(outputData, result, object); 

            // Mandatory fields are checked before the result is stored and the transaction
            // committed, so an incomplete result never reaches the commit.
            result.validateMandatoryFields();			
            object.setBusinessObject(result);
            object.getConnection().commit();    
        }
        catch (CenBusinessRuleException e) {
            // Business errors from the helpers, such as a bad reply code or size, pass through
            // unchanged.
            throw e;
        }
        catch (InvalidRequest e) {
            // Request and result format errors are routed to treatXmlFormatException, which rolls
            // back the connection before converting the error.
            treatXmlFormatException(e, object);	
        }
        catch (InvalidResult e) {
            treatXmlFormatException(e, object);	
        }
        catch (InvalidValueFormatException e) {
            treatXmlFormatException(e, object);
        }
        catch (MissingMandatoryFieldException e) {
            treatXmlFormatException(e, object);
        }			
        catch (SQLException e) {
            // Database and corrupted-register errors are converted with a message from a
            // locale-specific bundle.
            treatSQLException(e);			
        }
	    catch (GcgcCorruptedRegisterException e) {
            treatSQLException(e);			
	    }      		        

        _log.trace("END interfase OF 4 (CORMAN0004)");			
    }	

 	/**
      *  Procesa la lista que devuelve la ejecución del CORMAN0004 
      */
    private static void processReturnData(List outputData, 
						  ICenmanEmIofProyectNumbersQueryResult result, 
						  ExecuteObject object) 
						  throws CenBusinessRuleException, 
							   SQLException, 
							   GcgcCorruptedRegisterException,							 
							   InvalidResult {

        int intNumberOfOutputData = 0;
	    int intAccumulateSize = 0;
	    String strTotalOutput = "";
	    StringBuffer strRegister = null;

        ICenmanEmIofProyectNumbersQueryResult.ListProyectNumbers.ProyectNumber proyectNumber  = 
        new ICenmanEmIofProyectNumbersQueryResult.ListProyectNumbers.ProyectNumber();
        ICenmanEmIofProyectNumbersQueryResult.ListProyectNumbers listProyectNumbers = 
        new ICenmanEmIofProyectNumbersQueryResult.ListProyectNumbers();	
  		
  		strTotalOutput = testReturnedMessage(outputData, object);	
  	
  	    // The division is exact because testLengthOfReturnedStr has already rejected lengths that
  	    // are not a positive multiple of 125.
  	    intNumberOfOutputData = (strTotalOutput.length() / _PROYECT_RETURNED_REGISTER_SIZE);	  	 
	
	    for (int i = 0; i < intNumberOfOutputData; i++ ) {
	  	    strRegister = new StringBuffer(_STRBUFF_INITIAL);	
	  		// Record i covers characters [125*i, 125*(i+1)); for 250 characters that is [0,125)
	  		// and then [125,250).
	  		strRegister.append(strTotalOutput.substring(intAccumulateSize, 
	  													intAccumulateSize + _PROYECT_RETURNED_REGISTER_SIZE));  			
	  		// Advances by the record length, always 125 here, so the next substring starts where
	  		// this one ended.
	  		intAccumulateSize += strRegister.length();    		

		    proyectNumber = processTrame(strRegister.toString(), 						 
										 object);  
							 					
		    // Records are added in the order they appear in the reply.
		    listProyectNumbers.addProyectNumber(proyectNumber);

        }    
        
        result.setListProyectNumbers(listProyectNumbers);
    }

 	/**
      *  Examina si el array que se recibe de OF es correcto 
      */
    private static String testReturnedMessage(List outputData, 
							  ExecuteObject object)
							  throws CenBusinessRuleException {

        int iNumPhantomChars = 0;

	    String strTotalOutput = "";
        List alTemp = null;
	    int intNumberOfOutputData = 0;
		
		// Expects the first element of outputData to be an ArrayList, which must contain exactly
		// one reply string.
		alTemp = (java.util.ArrayList)outputData.get(_INPUT);

		intNumberOfOutputData = alTemp.size();
				
		if (intNumberOfOutputData != 1) {
	        String MESSAGE = object.getBundle().getString(_BUSINESS_ERROR);		
			CenBusinessRuleException ex = new CenBusinessRuleException(-100,
							                                       _BUSINESS_ERROR,       
							                                       MESSAGE);
			throw ex;
	    }
				
		strTotalOutput = ((String)alTemp.get(_INPUT));	
        _log.trace("Recibida de OF: " + strTotalOutput + ", longitud: " + strTotalOutput.length());    
	  	    
	    // Reply format: one status character, one further character, then the records, then
	    // trailing phantom characters.
	    if (!strTotalOutput.substring(0, 1).equals(_ZERO_EXPRESSION)) {
		    throw new CenBusinessRuleException(-100,
						                       _ERROR_CALLING_OF,       
						                       strTotalOutput.trim());
	    }
	  
	    // Drops the status character and the character after it; for "0" plus one character plus
	    // 250 data characters plus N phantom characters, 250+N characters remain.
	    strTotalOutput = strTotalOutput.substring(2);	 
	    
        iNumPhantomChars = CenManShared.getNumPhantomCharsInterfaces();
	    _log.trace("PhantomChars: " + iNumPhantomChars);
	    
    	// Removes the number of trailing phantom characters configured in CenManShared, leaving
    	// 250 in the example above.
    	strTotalOutput = strTotalOutput.substring(0, strTotalOutput.length() - 
	    										      (iNumPhantomChars));
	  
	    // Rejects the payload unless its length is non-zero and divisible by 125.
	    testLengthOfReturnedStr(strTotalOutput, object);     
	    
	    return strTotalOutput;	    
    }

     /**
      *  Comprueba la longitud de lo devuelto por el CORMAN0004 
      */
    private static void testLengthOfReturnedStr(String strTotalOutput, 
						    ExecuteObject object)
	    					                    throws CenBusinessRuleException {

   	    // Both the empty case and a partial record raise the same business error, using the
   	    // ErrorSizeInputData message.
   	    if ((strTotalOutput.length() == 0) ||
	   	    ((strTotalOutput.length() % _PROYECT_RETURNED_REGISTER_SIZE) != 0)) {
	          String MESSAGE = object.getBundle().getString(_BAD_SIZE_INPUT_DATA);		
			  CenBusinessRuleException ex = new CenBusinessRuleException(-100,
								                                         _BUSINESS_ERROR,       
								                                         MESSAGE);
			  throw ex;
	    }
    }    	

     /**
      *  Procesa un registro de proyecto: da de alta o modifica su segmento
      *  y devuelve el ProyectNumber con sus datos rellenados.
      */
    private static ICenmanEmIofProyectNumbersQueryResult.ListProyectNumbers.ProyectNumber processTrame(String strTrame,						                                                                                     
								 ExecuteObject object)
								 throws CenBusinessRuleException, 
								        SQLException, 
								        GcgcCorruptedRegisterException  {

		ICenmanEmIofProyectNumbersQueryResult.ListProyectNumbers.ProyectNumber proyectNumber = 
		new ICenmanEmIofProyectNumbersQueryResult.ListProyectNumbers.ProyectNumber();		
		CenmanParamSegmentosEbs pSegmentos	= null; 
		
		List lstSegmentos = null;
		String strCode = null;
		String strDesc = null;
		Double dblMaxOrden = null;	   

        int intOffset = 0;	

	    try {			 						  		
            // Fixed layout: characters 0 to 24 are the project code and characters 25 to 124 the
            // description, both trimmed.
            strCode = strTrame.substring(intOffset, intOffset + _PROYECT_NUMBER_SIZE).trim();
            intOffset += _PROYECT_NUMBER_SIZE;
            strDesc = strTrame.substring(intOffset, intOffset + _PROYECT_DESCRIPCION_SIZE).trim();
            intOffset += _PROYECT_DESCRIPCION_SIZE;
				
            // Looks up an existing level-one segment with the same code; single quotes in the code
            // are doubled so they stay inside the SQL literal.
            lstSegmentos = CenmanParamSegmentosEbs.search(object.getConnection(),"CODIGO = '"+strCode.replace("'", "''")+"' AND NUM_SEGMENTO = 1",null);
            // Highest ORDEN among all level-one segments, or null when there are none.
            dblMaxOrden = (Double)CenmanParamSegmentosEbs.maxByCriteria(object.getConnection(),"NUM_SEGMENTO = 1","ORDEN");				
			
		
			// No segment has this code yet, so a new active level-one row is created with a fresh
			// id and creation and update stamps.
			if (lstSegmentos.isEmpty()){
				pSegmentos = new CenmanParamSegmentosEbs();
				pSegmentos.newId(object.getConnection());
				pSegmentos.setCodigo(strCode);
				pSegmentos.setDescripcion(strDesc);
				pSegmentos.setNumSegmento(1L);
				pSegmentos.setEstado("A");
				// The new row takes the current maximum ORDEN unchanged, or 1 when the table has
				// no level-one rows.
				if (dblMaxOrden!=null){
					pSegmentos.setOrden(dblMaxOrden.longValue());	
				}else{
					pSegmentos.setOrden(1L);
				}				
				pSegmentos.setCreateDateExtended(new java.sql.Date(System.currentTimeMillis()));
				pSegmentos.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
				pSegmentos.setUpdateProgram("CenManEmIOfProyectNumbersQueryService");					    
				pSegmentos.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
				pSegmentos.insert(object.getConnection());	
				Log.getInstance().info("Insertando proyecto:"+strCode);	
				// Both branches fill the returned ProyectNumber from the stored row's id and the
				// parsed code and description.
				proyectNumber.setId(new Long(pSegmentos.getIdSegmento()));
			    proyectNumber.setCode(strCode);
			    proyectNumber.setDescription(strDesc);				
				
			}else {
				// When several rows share the code, only the first one returned is updated: its
				// description is refreshed and it is marked active again.
				pSegmentos = (CenmanParamSegmentosEbs)lstSegmentos.get(0);
				pSegmentos.setDescripcion(strDesc);
				pSegmentos.setEstado("A");
				pSegmentos.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
				pSegmentos.setUpdateProgram("CenManEmIOfProyectNumbersQueryService");					    
				pSegmentos.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
				pSegmentos.update(object.getConnection());
				Log.getInstance().info("Modificando proyecto:"+strCode);		
				proyectNumber.setId(new Long(pSegmentos.getIdSegmento()));
			    proyectNumber.setCode(strCode);
			    proyectNumber.setDescription(strDesc);
			} 
									
		}
		catch (InvalidResult e) {
		   treatXmlFormatException(e, object); 
	    }
		catch (InvalidRequest e) {
		   treatXmlFormatException(e, object); 
	    }	    
	    catch (Exception e){
			e.printStackTrace();
			// SQL and corrupted-register errors are rethrown with their own types so
			// executeBusinessImpl maps them through treatSQLException.
			if (e instanceof SQLException) throw (SQLException) e;
			if (e instanceof GcgcCorruptedRegisterException) throw (GcgcCorruptedRegisterException) e;
		}
        return proyectNumber;      
    }	   

    private static void treatXmlFormatException(Exception e, ExecuteObject object)
							  throws CenBusinessRuleException {			
			String KEY_ERR = _INVALID_XML_FORMAT;
			String MESSAGE = object.getBundleValue(_INVALID_XML_FORMAT);
				
			// Undoes the uncommitted segment inserts and updates of this call before the error is
			// converted.
			object.rollback ();
			
			Exception_helper.convertToCenBusinessRuleException(e,
														       -100,
														       KEY_ERR,
														       MESSAGE);			
    }    

    private static void treatSQLException(Exception e) 
	    			                   throws CenBusinessRuleException {			
		ResourceBundle bundle = null;
	    // Builds the bundle from the language and country codes held by
	    // CenManEmInterfacesDataHelper rather than from the ExecuteObject, so this method needs no
	    // ExecuteObject.
	    bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(CenManEmInterfacesDataHelper
	    		.getInstance().getLanguageCode(), CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
	    		
		String KEY_ERR = _ERROR_CALLING_OF;
		Object[] ARGS = { _BUSINESS_UNIT };
		// Formats the ErrorCallingOF template with the _INPUT value and the BusinessUnit argument.
		String MESSAGE = String_helper.format(bundle.getString(_ERROR_CALLING_OF),             
									          new Integer (_INPUT),
									          ARGS);
		Exception_helper.convertToCenBusinessRuleException(e,
													       -100,
													       KEY_ERR,
													       MESSAGE);			
    }        

    /**
     * Returns whatever executeBusinessImpl stored with setBusinessObject, cast to the query result
     * type.
     */
    protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
    ICenmanEmIofProyectNumbersQueryResult result = (ICenmanEmIofProyectNumbersQueryResult)
	    										 object.getBusinessObject();
	    return result;
    }
}
