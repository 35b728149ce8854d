package com.cydenex.ocen.combustibles.domain;

import com.cydenex.ocen.bdi.persistence.CenbdtFor;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.util.CenDynamicQueryNoDataFoundException;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.RegOutBD;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.util.StringHelper;
import isf.util.log.Log;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;

/**
 *  Calculate a concept and it's arguments.<br>
 *  <br>
 *  <b>Methods:</b><br>
 *  - public double evalue(long codFormula, Hashtable hshArguments, Connection conn, ResourceBundle resourceBundle) throws Exception<br>
 *  - public double evalue(String strQuery, Hashtable hshArguments, Connection conn, ResourceBundle resourceBundle) throws Exception<br>
 */
public class CencmbCalculateConcepts {
    /**
     * Doubles single quotes so the value can be placed inside an SQL literal.
     */
    private static String escapeSqlLiteral(String value) {
        // Doubling single quotes keeps an argument inside one SQL string literal, e.g. O'Neil
        // becomes O''Neil.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * This method get the SQL formula from CENBDT_FOR table, throug a formula code.
     * @param codFormula Formula code
     * @return The formula
     * @throws Exception
     */
    private String getFormulaFromBDI(long codFormula) throws Exception {
        // Reads the formula through its own dbcenbdi connection, separate from the one used to
        // evaluate it. Returns null when no row exists, which evalue reports as errNotFound.
        Connection connBDI = null;
        Pool dbPool = null;
        CenbdtFor bdtFor = null;
        Log log = Log.getInstance();
        String strFormula = null;
        
        try {
			dbPool = Pool.getInstance();
            connBDI = dbPool.getConnection("dbcenbdi", getClass().getName());
            bdtFor = CenbdtFor.read(connBDI, codFormula);
            if (bdtFor != null)
            	strFormula = bdtFor.getDesIdiSql();
            else
            	strFormula = null;
		}		
		catch (Exception e) {
            log.error(e.toString());
			throw e; 
		}
		finally {
            if (dbPool != null) {
                dbPool.freeConnection("dbcenbdi", getClass().getName(), connBDI);
                connBDI = null;
            }			
		}
		
		return strFormula;
    }
    
    /**
     * This method runs a SQL formula, throug a formula code. The formula is gotten from CENBDT_FOR table.
     * @param codFormula Formula code
     * @param hshArguments Parameters for the formula
     * @param conn Database connection
     * @param resourceBundle Labels bundle
     * @return The SQL formula result
     * @throws Exception
     */
    public double evalue(long codFormula, Hashtable hshArguments, Connection conn, ResourceBundle resourceBundle) throws Exception{
        String strQuery = null;
        strQuery = this.getFormulaFromBDI(codFormula);
		return evalue(strQuery, hshArguments, conn, resourceBundle);		
    }
    
    /**
     * This method runs a SQL formula, sent as a parameter.
     * @param strQuery SQL formula
     * @param hshArguments Parameters for the formula
     * @param conn Database connection
     * @param resourceBundle Labels bundle
     * @return The SQL formula result
     * @throws Exception
     */
    public double evalue(String strQuery, Hashtable hshArguments, Connection conn, ResourceBundle resourceBundle) throws Exception{
        String strArgumentCode = null;
        Enumeration enmArguments = null;
        Double douNValor = null;
        String strValue = null;
        ArrayList lstResult = null;
        
        if (strQuery == null) {
            throw new Exception(CenCmbError.getString(resourceBundle,"errNotFound","formulaErr"));
        }
        
        // The default is written into the caller's Hashtable, so the caller sees the added key
        // afterwards.
        if (!hshArguments.containsKey("buscar_anterior"))
        	hshArguments.put("buscar_anterior","0");
        
        // The formula is a bare expression. Query and argument values are upper-cased, so :CODE:
        // placeholders match keys regardless of case. Example: "a + :x:" with x="5" gives "SELECT
        // A + 5 FROM DUAL".
        strQuery = "SELECT " + strQuery + " FROM DUAL";
        strQuery = strQuery.toUpperCase();
        
        for (enmArguments = hshArguments.keys(); enmArguments.hasMoreElements();) {
            strArgumentCode = (String)enmArguments.nextElement();
            // Every argument value must be a String, or the cast throws ClassCastException.
            strQuery = StringHelper.replaceString(strQuery, ":" + strArgumentCode.toUpperCase() + ":", escapeSqlLiteral(((String)hshArguments.get(strArgumentCode)).toUpperCase()));
        }
        
        // A colon left over means an unresolved placeholder, so the query is refused. A colon in
        // formula text or in a substituted value is refused the same way.
        if (strQuery.indexOf(":") != -1) {
            throw new BusinessRuleException(resourceBundle.getString("formulaErrMoreParams"), 1L);
        }

        try {
            lstResult = DynamicQueryObject.executeTempSentence(conn, strQuery);
			
			if (lstResult.isEmpty()){
            	douNValor = null;
			}
            else {
	            strValue = ((RegOutBD)lstResult.get(0)).getString();
	            if (strValue != null) {
		            douNValor = new Double(strValue);
	            }
	            else {
	            	douNValor = null;
				}
			}
        }
		catch(CenDynamicQueryNoDataFoundException ndf) {
        	douNValor = null;
		}
        
        // No row, a null column and the no-data exception all yield 0. A non-numeric value throws
        // NumberFormatException instead.
        if (douNValor == null) {
            douNValor = new Double(0D);
        }
        
        return douNValor.doubleValue();
    }
	
}
