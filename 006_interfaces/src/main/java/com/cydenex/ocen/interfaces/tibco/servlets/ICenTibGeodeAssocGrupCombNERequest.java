/*
 * Defines a flat GeodeAssocGrupCombNE request and reads back its three string fields. The root
 * registers a single GeodeAssocGrupCombNE child, and that child registers GrupProd, IdMsg and
 * CodExito as simple variables, keeping the start offset so each getter reads a fixed position
 * from it. These types extend ExchangeStructure with StructureArrangerNudeImpl and have no session
 * and no exists methods, so callers handle InvalidRequest themselves.
 */
package com.cydenex.ocen.interfaces.tibco.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenTibGeodeAssocGrupCombNERequest extends Request, IValidable
{
	public GeodeAssocGrupCombNE getGeodeAssocGrupCombNE() throws InvalidRequest;
  
	/* Estructura de definici?n (no modificar) */
	public static class __CenTibGeodeAssocGrupCombNE__ extends ExchangeStructure
	{
		private int nInitialComplexDefinition;

		protected __CenTibGeodeAssocGrupCombNE__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			// Passes bMandatory before bRepeatable to the ExchangeStructure constructor, the
			// reverse of the order the ExchangeStructure3 types use.
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = { new GeodeAssocGrupCombNE() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		public __CenTibGeodeAssocGrupCombNE__()
		{
			this("CenTibGeodeAssocGrupCombNE", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
    
    
		public GeodeAssocGrupCombNE getGeodeAssocGrupCombNE() throws InvalidRequest
		{
			// Reads instance 0 of the only child, registered at complex offset 0.
			return (GeodeAssocGrupCombNE) (GeodeAssocGrupCombNE) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
		}
	}
  
	public static class GeodeAssocGrupCombNE extends ExchangeStructure
	{
		private int nInitialSimpleDefinition;

		protected GeodeAssocGrupCombNE(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			// getGrupProd, getIdMsg and getCodExito read offsets 0, 1 and 2 in this order, so the
			// array order must not change.
			ExchangeVariable[] simpleDefinitions = {
			                                        new ExchangeVariable_String("GrupProd", ""),
			                                        new ExchangeVariable_String("IdMsg", ""),
			                                        new ExchangeVariable_String("CodExito", "")
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
		public GeodeAssocGrupCombNE()
		{
			this("GeodeAssocGrupCombNE", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
    
    
		public String getGrupProd() throws InvalidRequest
		{
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
		}
		public String getIdMsg() throws InvalidRequest
		{
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
		}
		public String getCodExito() throws InvalidRequest
		{
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false);
		}
	}
}
