/*
 * Describes the request for CenManEmLaborUnitDelete as an ExchangeStructure with one header child
 * holding two Long values, id_labor_units_list and optimist_lock. A handler calls getHeader on the
 * root to fetch the first header instance. It then reads each value through the header's getters,
 * which find their variable by the base index plus a fixed offset.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/** Servlet Request Factory for "CenManEmLaborUnitDelete".
*/
public interface ICenManEmLaborUnitDeleteRequest extends Request,IValidable			
{
	/** Gets the request header */
	Header getHeader()
		throws InvalidRequest;
	public static class __CenManEmLaborUnitDelete__
		extends ExchangeStructure
	{
		protected __CenManEmLaborUnitDelete__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName,bMandatory,bRepeatable);
			
			ExchangeStructure[] complex_definitions =
			{
				new Header()
			};
						
			// getHeader reads from this base index plus 0, so Header must stay the first entry in
			// the array above.
			nInitialComplexDefinition = appendComplexDefinitions(complex_definitions);
		}
		public __CenManEmLaborUnitDelete__()
		{
			this("CenManEmLaborUnitDelete",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public Header getHeader() throws InvalidRequest
		{
			// Reads instance 0, the first header, and casts it to Header.
			return (Header) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
		}	
		private int nInitialComplexDefinition;		
	}
	public static class Header
		extends ExchangeStructure
	{
		protected Header(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName,bMandatory,bRepeatable);
			
			ExchangeVariable[] simple_definitions =
			{
				new ExchangeVariable_Long("id_labor_units_list","Id del labor unit",true),
				new ExchangeVariable_Long("optimist_lock","Optimist Lock",true)
			};
						
			// Base index for the getters: id_labor_units_list is at offset 0 and optimist_lock at
			// 1.
			nInitialSimpleDefinition = appendSimpleDefinitions(simple_definitions);
		}
		public Header()
		{
			this("header",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		public Long getIdLaborUnitsList() throws InvalidRequest
		{
			// Passes false to readFieldValue and casts the stored value to Long.
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
		}
		
		public Long getOptimistLock() throws InvalidRequest
		{
			// Reads offset 1, the optimist_lock variable, in the same way as getIdLaborUnitsList.
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);
		}
		
		private int nInitialSimpleDefinition;
	}
	
	
	
}
