/*
 * Issues a new entry number drawn from one of two database sequences and returns it in a result
 * object. executeBusiness calls the static implementation, which asks generateSequence for the
 * number, wraps it in a CenBdiRegDocNEntradaResultDOMImpl and stores that on the ExecuteObject.
 * getResult later reads the stored object back. The query runs on the ExecuteObject's connection,
 * and caught failures are rethrown as CenBusinessRuleException with code -100.
 */
package com.cydenex.ocen.bdi.docum.domain;

import com.cydenex.ocen.bdi.docum.servlets.CenBdiRegDocNEntradaResultDOMImpl;
import com.cydenex.ocen.bdi.docum.servlets.ICenBdiRegDocNEntradaRequest;
import com.cydenex.ocen.bdi.docum.servlets.ICenBdiRegDocNEntradaResult;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.RegOutBD;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.util.List;

public  class CenBdiRegDocNEntradaService
		extends CenBdiStandardService
	{
		/**
		 * Code given to every converted exception in this class.
		 */
		private static final int ERROR_BUSSINES_CODE = -100;
		private static final String INVALID_XML_FORMAT="InvalidXMLFormat";
		private static final String CEN_ERR_OPERATING_DB = 
			"ErrorWhileOperatingDatabase";
			
		
		public String toString ()
		{
			return ObjectAnalyzer.toString (this, false, true);
		}
		
		protected void executeBusiness (ExecuteObject object)
		throws CenBusinessRuleException
		{
			executeBusinessImpl (object);
		}
		
		/**
		 * Returns the result as well as storing it, but executeBusiness ignores the return value;
		 * getResult relies on the stored copy.
		 */
		private static Result executeBusinessImpl (ExecuteObject object)
		throws CenBusinessRuleException
		{
			ICenBdiRegDocNEntradaRequest request = (ICenBdiRegDocNEntradaRequest) (ICenBdiRegDocNEntradaRequest) object.getRequest ();
									
			try
			{
				String nEntrada = "";
				
				nEntrada = generateSequence (request,object); 
				
				ICenBdiRegDocNEntradaResult result = new CenBdiRegDocNEntradaResultDOMImpl ();
				result.setNEntrada(nEntrada);
				object.setBusinessObject (result);
				return result;
      					}
      				catch (InvalidResult e)
      				{
						// Result-building format errors are logged at detail level and reported
						// under the invalid-XML key.
						String key = INVALID_XML_FORMAT;
						String message = object.getBundleValue (key);
						Log.getInstance ().detail ("[" + new Timestamp (System.currentTimeMillis ()).toString () + "]: Error [" + e.toString () + "]");
						throw Exception_helper.convertToCenBusinessRuleException (e, ERROR_BUSSINES_CODE, key, message);
					}
      				
      				catch (BusinessRuleException e)
      				{
						// Any BusinessRuleException raised while generating the number is logged
						// and re-reported under the database-error key.
						String key = CEN_ERR_OPERATING_DB;
						String message = object.getBundleValue (key);
						Log.getInstance ().detail ("[" + new Timestamp (System.currentTimeMillis ()).toString () + "]: Error [" + e.toString () + "]");
						throw Exception_helper.convertToCenBusinessRuleException (e, ERROR_BUSSINES_CODE, key, message);
					}	
		}
		
		/**
		 * Reads one value from the chosen sequence and returns it as text. For example, type "P"
		 * reads CENBDT_SEQ_PLANO_N_ENTRADA.NEXTVAL, while any other type, lowercase "p" included,
		 * reads CENBDT_SEQ_REG_DOC_N_ENTRADA.NEXTVAL.
		 */
		private static String generateSequence(	ICenBdiRegDocNEntradaRequest request,
												ExecuteObject object)
				throws BusinessRuleException
		{
			String	szSequence = null;
			
			
			
			DecimalFormat dfFormato = new DecimalFormat();
			
			List lstRegOutBD = null;
			RegOutBD regOutBD = null;
			
			String strSelect = null;
			
			try{
				if (request.getTipo().equals("P")){
					strSelect =
						 "SELECT CENBDT_SEQ_PLANO_N_ENTRADA.NEXTVAL FROM DUAL";
				}
				else{
					strSelect =
						 "SELECT CENBDT_SEQ_REG_DOC_N_ENTRADA.NEXTVAL FROM DUAL";
				}
				
				// Runs on the ExecuteObject's connection. A sequence advanced by NEXTVAL is not
				// given back by a later rollback, so a request that fails afterwards leaves a gap
				// in the numbers.
				lstRegOutBD = DynamicQueryObject.executeTempSentence(
					object.getConnection(),
					strSelect
					);	
			
				// SELECT ... FROM DUAL yields one row, read from the first element; its value is
				// returned as a plain string with no formatting applied.
				regOutBD = (RegOutBD)lstRegOutBD.get(0);
				szSequence = regOutBD.getString();
				Log.getInstance().detail("N ENTRADA["+szSequence+"]");
				return szSequence;
			}
			catch (SQLException e)
			   {

			         // The SQL error text is the only argument formatted into the generic "Error"
			         // bundle message.
			         Object[] errArg = new Object[1];
			         errArg[0] = e.toString();

			         throw Exception_helper.convertToCenBusinessRuleException(
			                          e,
			                          -100,
			                          "Error",
			                          ((CenBdiResourceBundle)object.getBundle()).getString
			                         ("Error",errArg)
			                         );

			    }
			catch (InvalidRequest e)
				{
					// Request-format errors map to the invalid-XML key, without the detail log
					// used in executeBusinessImpl.
					String key = INVALID_XML_FORMAT;
					String message = object.getBundleValue (key);
					
					throw Exception_helper.convertToCenBusinessRuleException (e, ERROR_BUSSINES_CODE, key, message);
				}
		}									
		
		/**
		 * Returns the object stored by executeBusinessImpl; if nothing was stored, the result is
		 * null.
		 */
		protected Result getResult (ExecuteObject object)
		throws CenBusinessRuleException
		{
			ICenBdiRegDocNEntradaResult result = (ICenBdiRegDocNEntradaResult) object.getBusinessObject();
			
			return result;
		}
	}
