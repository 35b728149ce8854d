/*
 * Defines a GeodeDatiRettificheNE request and reads it back with typed getters: the root holds one
 * GeodeDatiRettificheNE with IdMsg and CodExito strings and a list of ListaRettifiche entries.
 * Each entry has two Long ids and a DesExito string. Each constructor appends its simple and
 * complex definitions and keeps the start offsets returned, and every getter reads a fixed
 * position from them. These types extend ExchangeStructure with StructureArrangerNudeImpl and have
 * neither a session nor exists methods, so a failed read reaches the caller as InvalidRequest.
 */
package com.cydenex.ocen.interfaces.tibco.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenTibGeodeDatiRettificheNERequest extends Request, IValidable
{
	public GeodeDatiRettificheNE getGeodeDatiRettificheNE() throws InvalidRequest;
  
	/* Estructura de definici?n (no modificar) */
	public static class __CenTibGeodeDatiRettificheNE__ extends ExchangeStructure
	{
		private int nInitialComplexDefinition;

		protected __CenTibGeodeDatiRettificheNE__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			// Passes bMandatory before bRepeatable to the ExchangeStructure constructor, as each
			// ExchangeStructure type in this file does.
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = { new GeodeDatiRettificheNE() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		public __CenTibGeodeDatiRettificheNE__()
		{
			this("CenTibGeodeDatiRettificheNE", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
    
    
		public GeodeDatiRettificheNE getGeodeDatiRettificheNE() throws InvalidRequest
		{
			// Reads instance 0 of the only child, registered at complex offset 0.
			return (GeodeDatiRettificheNE) (GeodeDatiRettificheNE) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
		}
	}
  
	public static class GeodeDatiRettificheNE extends ExchangeStructure
	{
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;

		protected GeodeDatiRettificheNE(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			// IdMsg is simple offset 0 and CodExito offset 1, and getIdMsg and getCodExito rely on
			// this order.
			ExchangeVariable[] simpleDefinitions = {
			                                        new ExchangeVariable_String("IdMsg", ""),
			                                        new ExchangeVariable_String("CodExito", "")
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			ExchangeStructure[] complexDefinitions = { new ListaRettifiche() };
			// ListaRettifiche is complex offset 0, the position both list getters read.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		public GeodeDatiRettificheNE()
		{
			this("GeodeDatiRettificheNE", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
    
    
		public int getListaRettificheCount() throws InvalidRequest
		{
			return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
		}
		public ListaRettifiche getListaRettifiche(int _index) throws InvalidRequest
		{
			// Indexes the same definition that getListaRettificheCount counts, so indexes 0 to
			// that count minus one reach each entry.
			return (ListaRettifiche) (ListaRettifiche) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(_index);
		}
    
    
		public String getIdMsg() throws InvalidRequest
		{
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
		}
		public String getCodExito() throws InvalidRequest
		{
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
		}
    
    
    
    
		public static class ListaRettifiche extends ExchangeStructure
		{
			private int nInitialSimpleDefinition;

			protected ListaRettifiche(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bMandatory, bRepeatable);
				// Id1 and Id2 are offsets 0 and 1 and DesExito is offset 2, matching the three
				// getters below.
				ExchangeVariable[] simpleDefinitions = {
				                                        new ExchangeVariable_Long("Id1", ""),
				                                        new ExchangeVariable_Long("Id2", ""),
				                                        new ExchangeVariable_String("DesExito", "")
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}
			public ListaRettifiche()
			{
				// Registers under the name Lista_Rettifiche, which has an underscore unlike the
				// class name, and passes bRepeatable false and bMandatory true.
				this("Lista_Rettifiche", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
      
      
			/**
			 * Returns a boxed Long; unboxing it directly throws NullPointerException if the field
			 * reads as null.
			 */
			public Long getId1() throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
			}
			public Long getId2() throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
			}
			public String getDesExito() throws InvalidRequest
			{
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false);
			}
		}
    
    
	}
}
