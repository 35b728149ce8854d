/*
 * Proposes the next maintenance action code from the codes already stored in
 * cenman_em_accion_mantenimiento. The requested code picks the mode: empty or all-digit input
 * takes the highest stored code free of upper-case letters and the listed punctuation and adds
 * one. Other input is cut to its non-digit prefix and gets one more than the highest such suffix
 * among codes with that prefix. getRequestAcCode extracts the input, executeBusiness runs one
 * query, builds the answer through obtainResult and stores it on the ExecuteObject, and getResult
 * reads it back. When no stored code qualifies, the answer is the input or prefix followed by 0.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_exec.servlets.CenmanEmGetAcMtoCodeResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmGetAcMtoCodeRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmGetAcMtoCodeResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenmanEmGetAcMtoCodeService extends CenManStandardService{
  
  /**
   * Bundle keys; _ERROR_XML is also passed directly as the message when the request or result
   * cannot be handled.
   */
  private static final String  _ERROR_METHOD           = "ErrorWhileExecutingMethod";
  private static final String  _ERROR_XML              = "InvalidRequestXMLFormat";
  private static final String  _ERROR_SQL              = "ErrorWhileOperatingDatabase";
  private static final int     _ERROR_BUSINESS_CODE    = -100;
  
  
  /**
   * Runs the lookup on the caller's connection without committing or changing auto-commit, as it
   * issues only a select.
   */
  protected void executeBusiness(ExecuteObject p_obj) throws CenBusinessRuleException {
	    Connection conn                       = null;
	    ResourceBundle resourceBundle         = null;
	    CenmanEmGetAcMtoCodeResultDOMImpl  result       = null;
	    PreparedStatement prepStatement       = null;
	    ResultSet resultQS                    = null;
    
	    conn = p_obj.getConnection() ;         
	    resourceBundle = p_obj.getBundle() ;
		String strAcCode = null;
		String strAux = null;
		String strQuery = null;
		boolean bIsNumber = false;
		int iTamano = 0;
		int iTamanoCodigo = 1;
		Vector vCodes = new Vector();
		Vector vCodes_2 = new Vector();
		Vector vPrefijos = new Vector();
		Vector vLongitud = new Vector();
		int code_long = 0;
		int code_max_long = 0;
		

    	try {

    		strAcCode = getRequestAcCode( p_obj.getRequest() );
    		
    		// getRequestAcCode never returns null, but blank input also counts as numeric; the
    		// empty string then feeds the query parameter and the fallback, giving "0" when no
    		// stored code qualifies.
    		if ((strAcCode == null) || ((strAcCode != null) && (strAcCode.trim().equals(""))))
    		{
    			bIsNumber = true;
    		}
    		else
    		{
    			try
    			{
    				// Input that parses as an int, such as "42", is numeric; its digits are then
    				// used only as the SUBSTR parameter and in the fallback.
    				Integer.parseInt(strAcCode);
    				bIsNumber = true;
    			}
    			catch (NumberFormatException nfe)
    			{
    				// not numeric: strip trailing digits to keep only the prefix
    				boolean bExit = false;
    				// Example: "AM12" loses 2 and then 1 and stops at 'M', leaving the prefix
    				// "AM"; input with no trailing digit stays as it is.
    				while (!bExit && strAcCode.length() > 0)
    				{
    					if (Character.isDigit(strAcCode.charAt(strAcCode.length() - 1)))	
    					{
    						strAcCode = strAcCode.substring(0, strAcCode.length() - 1);
    					} 
    					else
    					{
    						bExit = true;
    					}    					
    				}
    				// a code of digits only too long for an int is still numeric
    				bIsNumber = (strAcCode.length() == 0);
    			}
    		}
    		
    		if (bIsNumber)
    		{
    			// Numeric mode: every stored code is a candidate, codes containing an upper-case
    			// letter A to Z or one of _ * . , ; : - are dropped, and the rest are ordered by
    			// numeric value, highest first. The codigo column is computed but only cod is used
    			// below.
    			strQuery =" select cod ,  \t nvl ( codigo , 0 ) as codigo  from (  \tselect	cenman_em_accion_mantenimiento.cod_accion_mto as cod , " +
						" 	SUBSTR ( cenman_em_accion_mantenimiento.cod_accion_mto , length ( ? ) +1 , 100 ) as codigo " +
						" 	from	cenman_em_accion_mantenimiento " +
						"  ) " +
						" where 	instr ( cod , 'A' ) = 0 " +
						" and		instr ( cod , 'B' ) = 0 " +
						" and		instr ( cod , 'C' ) = 0 " +
						" and		instr ( cod , 'D' ) = 0 " +
						" and		instr ( cod , 'E' ) = 0 " +
						" and		instr ( cod , 'F' ) = 0 " +
						" and		instr ( cod , 'G' ) = 0 " +
						" and		instr ( cod , 'H' ) = 0 " +
						" and		instr ( cod , 'I' ) = 0 " +
						" and		instr ( cod , 'J' ) = 0 " +
						" and		instr ( cod , 'K' ) = 0 " +
						" and		instr ( cod , 'L' ) = 0 " +
						" and		instr ( cod , 'M' ) = 0 " +
						" and		instr ( cod , 'N' ) = 0 " +
						" and		instr ( cod , 'O' ) = 0 " +
						" and		instr ( cod , 'P' ) = 0 " +
						" and		instr ( cod , 'Q' ) = 0 " +
						" and		instr ( cod , 'R' ) = 0 " +
						" and		instr ( cod , 'S' ) = 0 " +
						" and		instr ( cod , 'T' ) = 0 " +
						" and		instr ( cod , 'U' ) = 0 " +
						" and		instr ( cod , 'V' ) = 0 " +
						" and		instr ( cod , 'W' ) = 0 " +
						" and		instr ( cod , 'X' ) = 0 " +
						" and		instr ( cod , 'Y' ) = 0 " +
						" and		instr ( cod , 'Z' ) = 0 " +
						" and		instr ( cod , '_' ) = 0 " +
						" and		instr ( cod , '*' ) = 0 " +
						" and		instr ( cod , '.' ) = 0 " +
						" and		instr ( cod , ',' ) = 0 " +
						" and		instr ( cod , ';' ) = 0 " +
						" and		instr ( cod , ':' ) = 0 " +
						" and		instr ( cod , '-' ) = 0 " +
            " order by  to_number(cod) desc"

    			;
    		}
    		else
    		{
    			// Prefix mode: only codes that start with the prefix (LIKE with prefix followed by
    			// %) are read, codigo is the part after the prefix length, and the same character
    			// filter is applied to that part, ordered by its numeric value. When a code equals
    			// the prefix, SUBSTR past the end gives null and nvl turns it into 0.
    			strQuery = " select cod , nvl ( codigo , 0 ) as codigo from ( select	cenman_em_accion_mantenimiento.cod_accion_mto as cod , " +
    					" 	SUBSTR ( cenman_em_accion_mantenimiento.cod_accion_mto , length ( ? ) +1 , 100 ) as codigo " +
    					" 	from	cenman_em_accion_mantenimiento " +
						" where cenman_em_accion_mantenimiento.cod_accion_mto like concat ( ?, '%' )" +
						"  )" +
						" where 	instr ( codigo , 'A' ) = 0 " +
						" and		instr ( codigo , 'B' ) = 0 " +
						" and		instr ( codigo , 'C' ) = 0 " +
						" and		instr ( codigo , 'D' ) = 0 " +
						" and		instr ( codigo , 'E' ) = 0 " +
						" and		instr ( codigo , 'F' ) = 0 " +
						" and		instr ( codigo , 'G' ) = 0 " +
						" and		instr ( codigo , 'H' ) = 0 " +
						" and		instr ( codigo , 'I' ) = 0 " +
						" and		instr ( codigo , 'J' ) = 0 " +
						" and		instr ( codigo , 'K' ) = 0 " +
						" and		instr ( codigo , 'L' ) = 0 " +
						" and		instr ( codigo , 'M' ) = 0 " +
						" and		instr ( codigo , 'N' ) = 0 " +
						" and		instr ( codigo , 'O' ) = 0 " +
						" and		instr ( codigo , 'P' ) = 0 " +
						" and		instr ( codigo , 'Q' ) = 0 " +
						" and		instr ( codigo , 'R' ) = 0 " +
						" and		instr ( codigo , 'S' ) = 0 " +
						" and		instr ( codigo , 'T' ) = 0 " +
						" and		instr ( codigo , 'U' ) = 0 " +
						" and		instr ( codigo , 'V' ) = 0 " +
						" and		instr ( codigo , 'W' ) = 0 " +
						" and		instr ( codigo , 'X' ) = 0 " +
						" and		instr ( codigo , 'Y' ) = 0 " +
						" and		instr ( codigo , 'Z' ) = 0 " +
						" and		instr ( codigo , '_' ) = 0 " +
						" and		instr ( codigo , '*' ) = 0 " +
						" and		instr ( codigo , '.' ) = 0 " +
						" and		instr ( codigo , ',' ) = 0 " +
						" and		instr ( codigo , ';' ) = 0 " +
						" and		instr ( codigo , ':' ) = 0 " +
						" and		instr ( codigo , '-' ) = 0 " +
            " order by to_number(codigo) desc"
     			;
			 	}

			prepStatement = conn.prepareStatement(strQuery);
			// Parameter 1 feeds length() in SUBSTR in both queries; only prefix mode has the
			// second parameter for LIKE.
			prepStatement.setString(1, strAcCode);
			if (!bIsNumber)
			{
				prepStatement.setString(2, strAcCode);
			}
			
			resultQS = prepStatement.executeQuery();
			// only the highest code is needed
			if (resultQS != null && resultQS.next()) {
				// Only the first row, the highest after ordering, is kept: column 1 is the full
				// code and column 2 the part after the prefix.
				vCodes.addElement(resultQS.getString(1));
				vCodes_2.addElement(resultQS.getString(2));			
			}
			if (bIsNumber)
			{
				if (vCodes.size() > 0)
				{
					// Example: a highest code of "120" gives "121".
					long lNumber = (new Long((String)vCodes.elementAt(0))).longValue();
					lNumber++;
					result = this.obtainResult("" + lNumber);
				}
				else
				{
					// No qualifying code: the input plus "0", so "" gives "0" and "42" gives
					// "420".
					result = this.obtainResult(strAcCode + "0");
				}
				
			}
			else
			{
				if (vCodes.size() > 0)
				{
					// Example: prefix "AM" with stored AM7 and AM12 reads 12 and returns "AM13";
					// if "AM" alone is the only match, its part is 0 and the answer is "AM1".
					long lNumber = (new Long((String)vCodes_2.elementAt(0))).longValue();
					lNumber++;
					strAcCode += lNumber;
					result = this.obtainResult(strAcCode);
				}
				else
				{
					// No code with this prefix qualifies, so "AM" gives "AM0".
					result = this.obtainResult(strAcCode + "0");
				}

			}


      p_obj.setBusinessObject(result);
    }
    catch(SQLException e) {
        String KEY = _ERROR_SQL;
        // The message is the bundle text formatted with this class's name; the key goes in as the
        // separate key argument.
        String MESSAGE = String_helper.format(p_obj.getBundleValue(_ERROR_SQL), this.getClass().getName());
        throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSINESS_CODE, _ERROR_SQL, MESSAGE);
      }
      finally {
        // Close errors are ignored so they cannot replace the outcome; the connection itself is
        // not closed here.
        try { if (resultQS != null) resultQS.close(); } catch (SQLException eClose) { }
        try { if (prepStatement != null) prepStatement.close(); } catch (SQLException eClose) { }
      }
  }
         
  protected Result getResult(ExecuteObject p_obj) throws CenBusinessRuleException {
  	ICenmanEmGetAcMtoCodeResult  result = (ICenmanEmGetAcMtoCodeResult) p_obj.getBusinessObject();
  	return result;
  }  
      
  /**
   * Casts the generic request to this service's request type and returns the code inside its
   * CodigoAM element, turning null into an empty string so callers never get null. A request that
   * cannot be read becomes a business exception whose key and message are both the _ERROR_XML key.
   */
  private static String getRequestAcCode(Request request) throws CenBusinessRuleException {
	  ICenmanEmGetAcMtoCodeRequest     rqData                 = null;
	  ICenmanEmGetAcMtoCodeRequest.CodigoAM               codigo                 = null;
	  String                           strAcCode                 = null;

	  try {
		  rqData          = (ICenmanEmGetAcMtoCodeRequest)   request;          
		  codigo          = rqData.getCodigoAM(); 
		  strAcCode = codigo.getCodigo();
		  
		  if (strAcCode == null)
		  	{
		  		strAcCode = "";
		  	}
      
     return strAcCode;
    }
  	catch ( InvalidRequest eInvalidRequest ) { 
  		throw Exception_helper.convertToCenBusinessRuleException( eInvalidRequest,
                                                                  _ERROR_BUSINESS_CODE,
                                                                  _ERROR_XML,
                                                                  _ERROR_XML);
  	}
  }

  /**
   * Wraps the computed code in a new result DOM holding one CenmanEmAccionMtoCode element; a
   * failure while building it becomes the same XML-format business exception.
   */
  private static CenmanEmGetAcMtoCodeResultDOMImpl obtainResult(String strAcCode) throws CenBusinessRuleException {
    ICenmanEmGetAcMtoCodeResult.CenmanEmAccionMtoCode      rsGetAcMtoCode                  = null;
    CenmanEmGetAcMtoCodeResultDOMImpl  result                  = null;
    
    try {
    	rsGetAcMtoCode = new ICenmanEmGetAcMtoCodeResult.CenmanEmAccionMtoCode();
		result = new CenmanEmGetAcMtoCodeResultDOMImpl();
		    	
      rsGetAcMtoCode.setCodAccionMto(strAcCode);
      result.setCenmanEmAccionMtoCode(rsGetAcMtoCode);
      
    	return result;
    }
    catch( InvalidResult eInvalidResult ) {  	
      throw Exception_helper.convertToCenBusinessRuleException( eInvalidResult,
                                                                _ERROR_BUSINESS_CODE,
                                                                _ERROR_XML,
                                                                _ERROR_XML);
    }
  }

}
