/*
 * Builds one SELECT that looks up formula codes and their SQL descriptions in CENBDT_FOR for the
 * codes carried by a CenBdiGetsSqlFormulaData filter, then runs it in one of three shapes. Each
 * public method first calls the private query builder and then hands the text to
 * DynamicQueryObject. getsSqlFormula splits the records into code and description lists,
 * getsSqlFormulaRegOutBD returns the raw records, and getsSqlFormulaXML returns the
 * ResultDBQueryDOMImpl from executeSentence. All three map a SQLException to code -100 and any
 * BusinessRuleException raised during execution to NoDataFound with code 100.
 */
package com.cydenex.ocen.bdi.comunef.helper;

import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.RegOutBD;
import com.cydenex.ocen.util.ResultDBQueryDOMImpl;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidResult;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.ResourceBundle;

public class CenBdiComunEFFormulaHelper {
	
	/**
	 * Error bundle keys
	 */			
	private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";
	private static final String CEN_BDI_ERR_NODATAFOUND = "NoDataFound";
	private static final String CEN_ERR_CORRUPT_DATA ="CorruptedData";

	/**
	 *	Obtiene un sql sentence de acuerdo a un filtro 
	 * <code>CenBdiGetsSqlFormulaData</code>. 
	 */	    
	
	public static CenBdiGetsSqlFormulaData getsSqlFormula(Connection conn, 
														CenBdiGetsSqlFormulaData stForData,
															ResourceBundle errorBundle) 
														throws BusinessRuleException{
		
		String szQuery=null;
		ArrayList lstResultTemp=null;
		CenBdiGetsSqlFormulaData stResult=null;
		RegOutBD rodbReg=null;
		ArrayList lstCodFormula=null;
		ArrayList lstDesFormula=null;
		int iCounter=0;
		int iTotal=0;
		Log logInstance = null;

		// On an empty query result the two setters below are skipped, so the caller gets the
		// CenBdiGetsSqlFormulaData exactly as constructed here.
		stResult = new CenBdiGetsSqlFormulaData();
		lstCodFormula = new ArrayList();
		lstDesFormula = new ArrayList();
		
		logInstance = Log.getInstance();
		logInstance.trace("["+ new Timestamp(System.currentTimeMillis()).toString() +
											  "]: Comienzo del metodo getsSqlFormula");		

		// The query is built outside the try, so an empty code list reaches the caller straight
		// from getsSqlFormulaQuery rather than through the catch blocks below; both paths carry
		// the NoDataFound message with code 100.
		szQuery = getsSqlFormulaQuery(stForData, errorBundle);
		
		try {
			lstResultTemp = DynamicQueryObject.executeTempSentence(conn, szQuery);
			
			if (!lstResultTemp.isEmpty()) {
				iTotal = lstResultTemp.size();
				for (iCounter =0 ; iCounter < iTotal; iCounter++) {
					// getString is called twice per record, in this order: the first value goes to
					// the code list and the second to the description list, and the query selects
					// FORMULATE_CODE before FORMULATE_SQL_DESC. Because each pass adds to both
					// lists, they stay the same length and index-aligned.
					rodbReg = (RegOutBD) lstResultTemp.get(iCounter);
					
					lstCodFormula.add(rodbReg.getString());
					lstDesFormula.add(rodbReg.getString());
				}
				stResult.setCodFormula(lstCodFormula);
				stResult.setDesFormula(lstDesFormula);
			}
		} catch (SQLException e) {
			logInstance.error("["+ new Timestamp(System.currentTimeMillis()).toString() +
			  		  "]: Error ["+ e.toString()+"]");		
			throw new BusinessRuleException(-100, ((CenBdiResourceBundle)errorBundle).
					getString(CenBdiComunEFFormulaHelper.CEN_ERR_OPERATING_DB), e.toString());
		} catch (BusinessRuleException be){
			throw new BusinessRuleException(((CenBdiResourceBundle)errorBundle).
			getString(CenBdiComunEFFormulaHelper.CEN_BDI_ERR_NODATAFOUND), 100);
		}

	    logInstance.trace("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() +
			"]: Fin del metodo getsSqlFormula");
		
		return stResult;
				
	}
	
	/**
	 *	Obtiene un sql sentence de acuerdo a un filtro 
	 * <code>CenBdiGetsSqlFormulaData</code>. 
	 */	    
	
	public static ArrayList getsSqlFormulaRegOutBD(Connection conn, 
														CenBdiGetsSqlFormulaData stForData,
															ResourceBundle errorBundle) 
														throws BusinessRuleException{
		
		String szQuery=null;
		ArrayList lstResult=null;
		Log logInstance = null;
		
		logInstance = Log.getInstance();
		logInstance.trace("["+ new Timestamp(System.currentTimeMillis()).toString() +
											  "]: Comienzo del metodo getsSqlFormulaRegOutBD");		

		szQuery = getsSqlFormulaQuery(stForData, errorBundle);

		try {
			// Same query and error mapping as getsSqlFormula, but the list from
			// executeTempSentence is returned as is, without being split into code and description
			// lists.
			lstResult = DynamicQueryObject.executeTempSentence(conn, szQuery);
		} catch (SQLException e) {
			logInstance.error("["+ new Timestamp(System.currentTimeMillis()).toString() +
			  		  "]: Error ["+ e.toString()+"]");
			throw new BusinessRuleException(-100, ((CenBdiResourceBundle)errorBundle).
					getString(CenBdiComunEFFormulaHelper.CEN_ERR_OPERATING_DB), e.toString());
		} catch (BusinessRuleException  be){
			throw new BusinessRuleException(((CenBdiResourceBundle)errorBundle).
			getString(CenBdiComunEFFormulaHelper.CEN_BDI_ERR_NODATAFOUND), 100);
		}
		
		logInstance.trace("["+ new Timestamp(System.currentTimeMillis()).toString() +
											  "]: Fin del metodo getsSqlFormulaRegOutBD");
		
		return lstResult;
	}
	
	
	public static ResultDBQueryDOMImpl getsSqlFormulaXML(Connection conn, 
														CenBdiGetsSqlFormulaData stForData,
															ResourceBundle errorBundle) 
														throws BusinessRuleException,InvalidResult {
		
		String szQuery=null;
		ResultDBQueryDOMImpl result=null;
	    Log logInstance = null;

		result = new ResultDBQueryDOMImpl();		
		logInstance = Log.getInstance();
		logInstance.trace("["+ new Timestamp(System.currentTimeMillis()).toString() +
											  "]: Comienzo del metodo getsSqlFormulaXML");		

		szQuery = getsSqlFormulaQuery(stForData, errorBundle);
		
		try {
			// Runs the same query through executeSentence instead of executeTempSentence, and the
			// returned object replaces the instance created above.
			result = DynamicQueryObject.executeSentence(conn, szQuery, false);
		} catch (SQLException e) {
			logInstance.error("["+ new Timestamp(System.currentTimeMillis()).toString() +
			  		  "]: Error ["+ e.toString()+"]");
			throw new BusinessRuleException(-100, ((CenBdiResourceBundle)errorBundle).
					getString(CenBdiComunEFFormulaHelper.CEN_ERR_OPERATING_DB), e.toString());
		} catch (BusinessRuleException  be){
			throw new BusinessRuleException(((CenBdiResourceBundle)errorBundle).
			getString(CenBdiComunEFFormulaHelper.CEN_BDI_ERR_NODATAFOUND), 100);
		}
		
		logInstance.trace("["+ new Timestamp(System.currentTimeMillis()).toString() +
											  "]: Fin del metodo getsSqlFormulaXML");
		
		return result;
	}
		
	/**
	 *	Obtiene un sql sentence de acuerdo a un filtro 
	 * <code>CenBdiGetsSqlFormulaData</code>. 
	 */	    
	
	private static String getsSqlFormulaQuery(CenBdiGetsSqlFormulaData stForData, 
						  							ResourceBundle errorBundle) throws BusinessRuleException{
		
		ArrayList lstFormulaList=null;
		String stCodFormula=null;
		String szHeaderQuery=null;
		String szFootQuery=null;	
		String szDetailQuery=null;	
		String szQuery=null;
		int iCounter=0;
		int iTotal=0;
		Log logInstance = null;

		logInstance = Log.getInstance();
		logInstance.trace("["+ new Timestamp(System.currentTimeMillis()).toString() +
											  "]: Comienzo del metodo getsSqlFormulaQuery");		
		
		try {
			// The filter's code list must be non-empty and hold Long values; each element is cast
			// to Long below, so any other type fails with ClassCastException.
			lstFormulaList = stForData.getCodFormula();

			if (lstFormulaList.isEmpty()) {
				throw new BusinessRuleException(((CenBdiResourceBundle)errorBundle).
							getString(CenBdiComunEFFormulaHelper.CEN_BDI_ERR_NODATAFOUND), 100);				
			}
			
			// Header and footer wrap an inline view LCF of the requested codes, which is joined to
			// CENBDT_FOR on COD_FOR, so only formulas that were both requested and present in the
			// table come back.
			szHeaderQuery = "SELECT CTF.COD_FOR AS FORMULATE_CODE, \n"+
											" CTF.DES_IDI_SQL AS FORMULATE_SQL_DESC \n" +
								  " FROM  CENBDT_FOR CTF, \n" +
								  " ( "+" \n";

			szFootQuery = " ) LCF \n" +
								" WHERE CTF.COD_FOR = CTF.COD_FOR AND \n"+
										" CTF.COD_FOR = LCF.COD_FOR ";	

			iTotal = lstFormulaList.size();
			
			// Each code becomes a one-row SELECT from DUAL, chained with UNION ALL. For codes 5
			// and 12 the detail is SELECT 5 AS COD_FOR FROM DUAL UNION ALL SELECT 12 AS COD_FOR
			// FROM DUAL. UNION ALL keeps duplicates, so a code listed twice returns its formula
			// row twice.
			for (iCounter=0; iCounter < iTotal; iCounter++) {
				stCodFormula = ((Long)lstFormulaList.get(iCounter)).toString();
				
				if (iCounter == 0) {
					szDetailQuery = "  SELECT "+stCodFormula + " AS COD_FOR FROM DUAL \n";
				} else {
					szDetailQuery = szDetailQuery + 
									"  UNION ALL SELECT "+stCodFormula + " AS COD_FOR FROM DUAL \n";
				}
			}
				
			if (szDetailQuery!=null && szDetailQuery.length()>0) {
				szQuery = szHeaderQuery + szDetailQuery + szFootQuery;
			}

		    logInstance.trace("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() +
		            		  	"]: Fin del metodo getsSqlFormulaQuery");
				
			return szQuery;
		} catch (BusinessRuleException be) {
			throw be;
		}
		    					 
	}

}
