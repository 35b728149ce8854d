/*
 * Describes the input of the reportExistTran query: a single structure with a fecha Date and a
 * cod_empresa Long, both built with the extra true argument. Both are read back by position from
 * the start offset returned when the definitions were appended. The interface declares the same
 * two getters.
 */
package com.cydenex.ocen.combustibles.servlets.reports;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

public interface IReportExistTranRequest extends Request,IValidable
{
	
	static public class __ReportExistTran__ extends ExchangeStructure
	{
	
		private int nInitialSimpleDefinition; 
	
		protected __ReportExistTran__(String strName,boolean bRepeatable,boolean bMandatory)
		{
			super(strName,bMandatory,bRepeatable);

			ExchangeVariable []simpleDefinitions=
			{
			
				new ExchangeVariable_Date						("fecha"							,"FEcha de consulta",true),

				new ExchangeVariable_Long						("cod_empresa"							,"código de la empresa",true)
			};
			this.nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
	
		}
	
		public __ReportExistTran__()
		{
			this("reportExistTran",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
	
		/**
		 * fecha is at +0 and cod_empresa at +1, matching the array order above. Swapping the array
		 * entries would make each getter cast the other's value and fail.
		 */
		public Date getFecha()
			throws InvalidRequest
		{
			return (Date) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 0],false);
		}
	
		public Long getCodEmpresa()
			throws InvalidRequest
		{
			return (Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 1],false);
		}
	}

	public Date getFecha()
		throws InvalidRequest;
	
	public Long getCodEmpresa()
		throws InvalidRequest;
	
}
