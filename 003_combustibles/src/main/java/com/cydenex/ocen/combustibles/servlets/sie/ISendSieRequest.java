/*
 * Describes a request reporting data for one ratio: a ratio id, an accounting date, and two lists
 * of row ids, one for apuntes and one for desvios. Each list is a structure with a single complex
 * definition, a repeated Apuntes element holding one long id, which is read by count and by index.
 * __SendSie__ is the top-level structure: it registers the two simple fields at offsets 0 and 1
 * and the two lists at complex offsets 0 and 1, and its getters read by those offsets. The
 * interface exposes the same four getters, so an implementation can delegate to a __SendSie__
 * instance.
 */
package com.cydenex.ocen.combustibles.servlets.sie;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

public interface ISendSieRequest extends Request,IValidable
{
	/**
	 * Wraps the apuntes entries; its only complex definition is an Apuntes template, and entries
	 * read from the request come back as instances of that definition.
	 */
	public static class ApuntesList
		extends ExchangeStructure
	{
		public static class Apuntes
			extends ExchangeStructure
		{
			public Apuntes()
			{
				// Passed as repeatable false and mandatory true under this constructor's own
				// parameter names, which the superclass receives in the opposite order.
				this("apuntes",false,true);
				this.writeArranger(new StructureArrangerNudeImpl(this));
			}
			
			protected Apuntes(String strName,boolean bRepeatable,boolean bMandatory)
			{
				super(strName,bMandatory,bRepeatable);
				ExchangeVariable[] simpleDefinitions=new ExchangeVariable[]
				{
						new ExchangeVariable_Long("n_ratios_sie_cc_apuntes","Id de la tabla de apuntes",true)
				};
				this.nInitialSimpleDefinition=this.appendSimpleDefinitions(simpleDefinitions);
			}
			
			private
			int nInitialSimpleDefinition;
			
			@SuppressWarnings("deprecation")
			public Long getNRatiosSieCcApuntes() throws InvalidRequest
			{
				// Offset 0 is the only variable, n_ratios_sie_cc_apuntes, so the result is its
				// value as a Long.
				return (Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+0],false);
			}
		} 
		
		public ApuntesList()
		{
			this("apuntesList",false,false);
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		private
		int nInitialComplexDefinition;
		
		public
		int getApuntesCount() throws InvalidRequest
		{
			// Counts the instances stored under complex definition 0, the Apuntes template, that
			// is, how many entries the request carried.
			return this.readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstanceCount();
		}
		
		@SuppressWarnings("deprecation")
		public
		Apuntes getApuntes(int n) throws InvalidRequest
		{
			// Returns instance n of that definition cast to this class's Apuntes; the valid values
			// of n are bounded by getApuntesCount.
			return (Apuntes) this.readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstance(n);
		}
		
		protected
		ApuntesList(String strName,boolean bRepeatable,boolean bMandatory)
		{
			super(strName,bMandatory,bRepeatable);
			ExchangeStructure[] complexDefinitions=new ExchangeStructure[]
			{
					new Apuntes()
			};
			// Records where the list's complex definitions start; the count and index getters add
			// offset 0 to it.
			this.nInitialComplexDefinition=this.appendComplexDefinitions(complexDefinitions);
		}
	}
	
	/**
	 * Same shape as ApuntesList, but its repeated entries carry the desvios id; its Apuntes is a
	 * separate nested class from ApuntesList.Apuntes despite the shared name.
	 */
	public static class ApuntesDesviosList
		extends ExchangeStructure
	{
		public static class Apuntes
			extends ExchangeStructure
		{
			public Apuntes()
			{
				this("apuntes",false,true);
				this.writeArranger(new StructureArrangerNudeImpl(this));
			}
			
			protected Apuntes(String strName,boolean bRepeatable,boolean bMandatory)
			{
				super(strName,bMandatory,bRepeatable);
				ExchangeVariable[] simpleDefinitions=new ExchangeVariable[]
				{
						new ExchangeVariable_Long("n_ratios_sie_cc_desvios","Id de la tabla de desvios",true)
				};
				this.nInitialSimpleDefinition=this.appendSimpleDefinitions(simpleDefinitions);
			}
			
			private
			int nInitialSimpleDefinition;
			
			@SuppressWarnings("deprecation")
			public Long getNRatiosSieCcDesvios() throws InvalidRequest
			{
				// Reads offset 0, the n_ratios_sie_cc_desvios variable, as a Long.
				return (Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+0],false);
			}
		}
		
		public ApuntesDesviosList()
		{
			this("apuntesDesviosList",false,false);
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		private
		int nInitialComplexDefinition;
		
		public
		int getApuntesCount() throws InvalidRequest
		{
			return this.readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstanceCount();
		}
		
		@SuppressWarnings("deprecation")
		public
		Apuntes getApuntes(int n) throws InvalidRequest
		{
			return (Apuntes) this.readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstance(n);
		}
		
		protected
		ApuntesDesviosList(String strName,boolean bRepeatable,boolean bMandatory)
		{
			super(strName,bMandatory,bRepeatable);
			ExchangeStructure[] complexDefinitions=new ExchangeStructure[]
			{
					new Apuntes()
			};
			this.nInitialComplexDefinition=this.appendComplexDefinitions(complexDefinitions);
		}
	}
	
	public static class __SendSie__
		extends ExchangeStructure
	{
		/**
		 * Base index for the two simple fields; getNRatiosConsumo adds 0 and getFechaContable adds
		 * 1.
		 */
		private int nInitialSimpleDefinition;
		
		/**
		 * Base index for the two nested lists, used by the list getters with offsets 0 and 1.
		 */
		private int nInitialComplexDefinition;
		
		protected 
		__SendSie__(String strName,boolean bRepeatable,boolean bMandatory)  
		{
			super(strName,bMandatory,bRepeatable);
			ExchangeVariable[] simpleDefinitions=new ExchangeVariable[]
			{
					new ExchangeVariable_Long("n_ratios_consumo","ID del ratio que envía los datos",true)
					,new ExchangeVariable_Date("fecha_contable","Fecha contable")
			};
			this.nInitialSimpleDefinition=this.appendSimpleDefinitions(simpleDefinitions);
			// Complex offsets follow this array: 0 is the apuntes list and 1 is the desvios list.
			ExchangeStructure[] complexDefinitions=new ExchangeStructure[]
			{
					new ApuntesList()
					,new ApuntesDesviosList()
			};
			this.nInitialComplexDefinition=this.appendComplexDefinitions(complexDefinitions);
		}
		
		public
		__SendSie__()
		{
			this("sendSie",false,false);
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		@SuppressWarnings("deprecation")
		public ApuntesList getApuntesList() throws InvalidRequest
		{
			// Each list is read as instance 0 of its definition, so only the first occurrence in
			// the request is returned.
			return	(ApuntesList) this.readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstance(0);
		}
		
		@SuppressWarnings("deprecation")
		public ApuntesDesviosList getApuntesDesviosList() throws InvalidRequest
		{
			return	(ApuntesDesviosList) this.readFinalStructureForRead(this.nInitialComplexDefinition+1).readInstance(0);
		}
		
		@SuppressWarnings("deprecation")
		public Long getNRatiosConsumo() throws InvalidRequest 
		{
			return (Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+0],false);
		}
		
		@SuppressWarnings("deprecation")
		public Date getFechaContable() throws InvalidRequest 
		{
			// Offset 1 is fecha_contable, registered as a date variable, so it is cast to
			// java.util.Date.
			return (Date)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+1],false);
		}
		
	}
	
	ApuntesList getApuntesList() throws InvalidRequest;
	
	ApuntesDesviosList getApuntesDesviosList() throws InvalidRequest;
	
	Long getNRatiosConsumo() throws InvalidRequest;
	
	Date getFechaContable() throws InvalidRequest;
}
