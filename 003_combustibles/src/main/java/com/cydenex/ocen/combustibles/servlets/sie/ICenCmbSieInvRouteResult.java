/*
 * Declares a result that carries five string fields describing an invoice's stored file: name,
 * route, extension, type and document id. The nested structure registers those fields as string
 * exchange variables in a fixed order. Each of its setters writes one value by offset from the
 * registration start, then refreshes the structure. The offsets 0 to 4 follow the array order, so
 * inserting or reordering a definition shifts which setter fills which field.
 */
package com.cydenex.ocen.combustibles.servlets.sie;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public
interface ICenCmbSieInvRouteResult extends Result,IValidable
{
	void						setFile			(String strFile)			throws InvalidResult;
	
	void 						setRoute		(String strRoute)			throws InvalidResult;
	
	void 						setExt			(String strExt)				throws InvalidResult;
	
	void 						setType			(String strType)			throws InvalidResult;
	
	void 						setIdDocum		(String strIdDocum)			throws InvalidResult;
	
	public
	static class __CenCmbSieInvRoute__
		extends ExchangeStructure
	{
		/**
		 * Index returned by appendSimpleDefinitions for the first of this structure's five
		 * variables; every setter adds its fixed offset to it.
		 */
		private int nInitialSimpleDefinition;
		
		protected 
		__CenCmbSieInvRoute__(String strName,boolean bRepeatable,boolean bMandatory)  
		{
			// The superclass takes the mandatory flag before the repeatable one, so the two
			// arguments are swapped relative to this constructor's parameters.
			super(strName,bMandatory,bRepeatable);
			ExchangeVariable[] simpleDefinitions=new ExchangeVariable[]
			{
					new ExchangeVariable_String("file","File name of the invoice")
					,new ExchangeVariable_String("route","Route of the file where invoice is")
					,new ExchangeVariable_String("ext","Extension of the file name of the invoice")
					,new ExchangeVariable_String("type","Type of file")
					,new ExchangeVariable_String("id_docum","ID of the file into CENBDT_DOCUMENTOS")
			};
			this.nInitialSimpleDefinition=this.appendSimpleDefinitions(simpleDefinitions);
		}
		
		public
		__CenCmbSieInvRoute__()
		{
			this("CenCmbSieInvRoute",false,false);
			// The plain arranger is installed only here, so instances built through the protected
			// constructor get no arranger from this class.
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		public void setFile(String strFile) throws InvalidResult
		{
			// Offset 0 is "file"; the value is written first and updateSimpleStructure is then
			// called for the same variable.
			this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition+0],strFile);
			this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition+0]);
		}
		
		public void setRoute(String strRoute) throws InvalidResult
		{
			this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition+1],strRoute);
			this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition+1]);
		}
		
		public void setExt(String strExt) throws InvalidResult
		{
			this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition+2],strExt);
			this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition+2]);
		}
		
		public void setType(String strType) throws InvalidResult
		{
			this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition+3],strType);
			this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition+3]);
		}
		
		public void setIdDocum(String strIdDocum) throws InvalidResult
		{
			this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition+4],strIdDocum);
			this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition+4]);
		}
	}
}
