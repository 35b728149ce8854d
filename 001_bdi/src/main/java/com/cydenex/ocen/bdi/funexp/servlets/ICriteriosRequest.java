/*
 * Describes an incoming criteria request whose root holds one nested DatosTipo structure with five
 * string fields: company, identif, identif_type, tipo_info_retornada and type_element. Callers
 * first take DatosTipo from the root and then read its fields. Each getter reads at the stored
 * field offset plus its position in the constructor's array.
 */
package com.cydenex.ocen.bdi.funexp.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICriteriosRequest extends Request, IValidable
{
	public ICriteriosRequest.DatosTipo getDatosTipo() throws InvalidRequest;

	public static class __Criterios__ extends ExchangeStructure
	{
		private int nInitialComplexDefinition;
	
		protected __Criterios__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = 
			{
				new DatosTipo()
			};

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
	
		public __Criterios__()
		{
			this("criterios", false, false);
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}
	
		public ICriteriosRequest.DatosTipo getDatosTipo() throws InvalidRequest
		{
			// Returns instance 0 of the one complex slot, cast to DatosTipo because that is what
			// the constructor registered there.
			return (ICriteriosRequest.DatosTipo)this.readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
		}
	}

	public static class DatosTipo extends ExchangeStructure
	{
		private int nInitialField;
	
		protected DatosTipo(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			// The array order binds getCompany to position 0 and so on through getTypeElement at
			// position 4; reordering entries rebinds the getters.
			ExchangeVariable[] fields = 
			{
				new ExchangeVariable_String("company", ""),
				new ExchangeVariable_String("identif", ""),
				new ExchangeVariable_String("identif_type", ""),
				new ExchangeVariable_String("tipo_info_retornada", ""),
				new ExchangeVariable_String("type_element", "")
			};

			nInitialField = appendFields(fields);
		}
	
		public DatosTipo()
		{
			// Passes false for both flags, unlike the indexed entries such as Row; getDatosTipo
			// reads only instance 0 of it.
			this("DatosTipo", false, false);
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}
	
		public String getCompany() throws InvalidRequest
		{
			return (String)readFieldValue(fields[nInitialField+0], false);
		}
		public String getIdentif() throws InvalidRequest
		{
			return (String)readFieldValue(fields[nInitialField+1], false);
		}
		public String getIdentifType() throws InvalidRequest
		{
			return (String)readFieldValue(fields[nInitialField+2], false);
		}
		public String getTipoInfoRetornada() throws InvalidRequest
		{
			return (String)readFieldValue(fields[nInitialField+3], false);
		}
		public String getTypeElement() throws InvalidRequest
		{
			return (String)readFieldValue(fields[nInitialField+4], false);
		}
	}
}
