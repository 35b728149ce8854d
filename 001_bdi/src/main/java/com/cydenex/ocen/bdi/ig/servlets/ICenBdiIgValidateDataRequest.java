/*
 * Defines the request for validating and invalidating data and gives typed read access to it.
 * Global holds four children: Invalidate and Validate, each with a list of element descriptions,
 * Data, with criteria entries that each carry periods, and Detail, with an info-management id and
 * a generation string. It is built on ExchangeStructure and StructureArrangerNudeImpl instead of
 * the "3" and "2" variants used by the update request. It has no exists methods and no session
 * field. Each getter reads at a fixed offset from a base index stored when its constructor appends
 * the definitions, so array order and getter offsets must match.
 */
package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

public interface ICenBdiIgValidateDataRequest extends Request, IValidable 
{
	
	Global getGlobal() throws InvalidRequest;
	
	public static class __CenBdiIgValidateData__ extends ExchangeStructure 
	{
		/**
		 * Base index for the single Global definition, read at base+0.
		 */
		private int nInitialComplexDefinition;
		
		protected __CenBdiIgValidateData__(String strName, boolean bRepeatable, boolean bMandatory) 
		{
			super(strName,bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = {new Global()};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		public __CenBdiIgValidateData__() 
		{
			this("CenBdiIgValidateData", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}	
		
		/**
		 * Reads only instance 0. With no exists counterpart, callers must handle the
		 * InvalidRequest thrown by a failed read.
		 */
		public Global getGlobal() throws InvalidRequest {  return (Global)(Global)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0); }
	}
	
	public static class Global extends ExchangeStructure 
	{
		private int nInitialComplexDefinition;
		
		protected Global(String strName, boolean bRepeatable, boolean bMandatory) 
		{
			super(strName, bMandatory, bRepeatable);
			// The order fixes the offsets: Invalidate is base+0, Validate base+1, Data base+2 and
			// Detail base+3. The getters below hard-code these four offsets.
			ExchangeStructure[] complexDefinitions = {new Invalidate(),new Validate(),new Data(),new Detail()};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		public Global() 
		{
			this("Global", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}	
		
		public Invalidate getInvalidate() throws InvalidRequest {  return (Invalidate)(Invalidate)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0); }
		public Validate getValidate() throws InvalidRequest {  return (Validate)(Validate)readFinalStructureForRead(nInitialComplexDefinition+1).readInstance(0); }
		public Data getData() throws InvalidRequest {  return (Data)(Data)readFinalStructureForRead(nInitialComplexDefinition+2).readInstance(0); }
		/**
		 * Detail is the fourth entry, hence base+3.
		 */
		public Detail getDetail() throws InvalidRequest {  return (Detail)(Detail)readFinalStructureForRead(nInitialComplexDefinition+3).readInstance(0); }
		
		public static class Invalidate extends ExchangeStructure 
		{
			private int nInitialComplexDefinition;
			
			protected Invalidate(String strName, boolean bRepeatable, boolean bMandatory) 
			{
				super(strName, bMandatory, bRepeatable);
				ExchangeStructure[] complexDefinitions = {new ListDataTree()};
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}
			public Invalidate() 
			{
				this("Invalidate", false, false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}	
			
			/**
			 * Number of ListDataTree entries; valid indexes for getListDataTree(n) are 0 to
			 * count-1.
			 */
			public int getListDataTreeCount() throws InvalidRequest {  return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount(); }
			public ListDataTree getListDataTree(int n) throws InvalidRequest {  return (ListDataTree)(ListDataTree)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(n); }
			
			public static class ListDataTree extends ExchangeStructure 
			{
				private int nInitialSimpleDefinition;
				
				protected ListDataTree(String strName, boolean bRepeatable, boolean bMandatory) 
				{
					super(strName, bMandatory, bRepeatable);
					// This local array shadows the inherited simpleDefinitions, which the getter
					// indexes at base+0.
					ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_String("des_element","Elemento de la validación"),
					};
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}
				public ListDataTree() 
				{
					this("ListDataTree", false, true);
					writeArranger(new StructureArrangerNudeImpl(this));
				}	
			
				/**
				 * Cast to String to match the ExchangeVariable_String entry at base+0.
				 */
				public String getDesElement() throws InvalidRequest { return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false); }
			}
		}
		
		public static class Validate extends ExchangeStructure 
		{
			private int nInitialComplexDefinition;
			
			protected Validate(String strName, boolean bRepeatable, boolean bMandatory) 
			{
				super(strName, bMandatory, bRepeatable);
				ExchangeStructure[] complexDefinitions = {new ListDataTree()};
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}
			public Validate() 
			{
				this("Validate", false, false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}	
			
			public int getListDataTreeCount() throws InvalidRequest {  return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount(); }
			public ListDataTree getListDataTree(int n) throws InvalidRequest {  return (ListDataTree)(ListDataTree)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(n); }
			
			/**
			 * Same layout as Invalidate.ListDataTree but a separate class, so each branch keeps
			 * its own definition objects.
			 */
			public static class ListDataTree extends ExchangeStructure 
			{
				private int nInitialSimpleDefinition;
				
				protected ListDataTree(String strName, boolean bRepeatable, boolean bMandatory) 
				{
					super(strName, bMandatory, bRepeatable);
					ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_String("des_element","Elemento de la invalidación"),
					};
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}
				public ListDataTree() 
				{
					this("ListDataTree", false, true);
					writeArranger(new StructureArrangerNudeImpl(this));
				}	
			
				public String getDesElement() throws InvalidRequest { return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false); }
			}
		}
		
		public static class Data extends ExchangeStructure 
		{
			private int nInitialComplexDefinition;
			
			protected Data(String strName, boolean bRepeatable, boolean bMandatory) 
			{
				super(strName, bMandatory, bRepeatable);
				ExchangeStructure[] complexDefinitions = {new ListData()};
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}
			public Data() 
			{
				this("Data", false, false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}	
			
			public int getListDataCount() throws InvalidRequest {  return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount(); }
			/**
			 * Index-based access to the ListData entries; pair it with getListDataCount to stay in
			 * range.
			 */
			public ListData getListData(int n) throws InvalidRequest {  return (ListData)(ListData)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(n); }
			
			public static class ListData extends ExchangeStructure 
			{
				/**
				 * Simple and complex definitions are tracked with separate base indexes, because
				 * each append call returns its own starting point.
				 */
				private int nInitialSimpleDefinition;
				private int nInitialComplexDefinition;
				
				protected ListData(String strName, boolean bRepeatable, boolean bMandatory) 
				{
					super(strName, bMandatory, bRepeatable);
					ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_Long("id_manage_criteria","",true),
					};
					// The simple field is appended before the complex ListPeriods child.
					// getIdManageCriteria uses the simple base and the period getters use the
					// complex base, each at offset 0.
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
					ExchangeStructure[] complexDefinitions = {new ListPeriods()};
					nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
				}
				public ListData() 
				{
					this("ListData", false, true);
					writeArranger(new StructureArrangerNudeImpl(this));
				}	
				
				/**
				 * Number of period entries for this criterion; use it to bound getListPeriods(n).
				 */
				public int getListPeriodsCount() throws InvalidRequest {  return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount(); }
				public ListPeriods getListPeriods(int n) throws InvalidRequest {  return (ListPeriods)(ListPeriods)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(n); }
			
				public Long getIdManageCriteria() throws InvalidRequest { return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false); }
			
				public static class ListPeriods extends ExchangeStructure 
				{
					private int nInitialSimpleDefinition;
					
					protected ListPeriods(String strName, boolean bRepeatable, boolean bMandatory) 
					{
						super(strName, bMandatory, bRepeatable);
						ExchangeVariable[] simpleDefinitions = {
							new ExchangeVariable_DateTime("date_period","Fecha de modificación",true),
							new ExchangeVariable_Int("validate","",true),
						};
						nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
					}
					public ListPeriods() 
					{
						// The exchange name is "list_periods", unlike the class name, so the
						// element is identified by this lowercase string.
						this("list_periods", false, true);
						writeArranger(new StructureArrangerNudeImpl(this));
					}	
				
					/**
					 * Cast to java.util.Date, matching the ExchangeVariable_DateTime entry at
					 * offset 0.
					 */
					public Date getDatePeriod() throws InvalidRequest { return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false); }
					/**
					 * This is the only getter that passes true to readFieldValue. The Integer is
					 * unboxed to int, so a null value would throw NullPointerException here
					 * instead of returning null.
					 */
					public int getValidate() throws InvalidRequest { return (Integer)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],true); }
				}
			}
		}
		
		public static class Detail extends ExchangeStructure 
		{
			private int nInitialSimpleDefinition;
			
			protected Detail(String strName, boolean bRepeatable, boolean bMandatory) 
			{
				super(strName, bMandatory, bRepeatable);
				// Detail has only simple fields: a required Long id at offset 0 and a String at
				// offset 1.
				ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("id_info_management","Id for info management",true),
					new ExchangeVariable_String("fechaGen","String con la fecha de generación. Será nulo cuando se cree un nuevo informe."),
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}
			public Detail() 
			{
				this("Detail", false, false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}	
		
			public Long getIdInfoManagement() throws InvalidRequest { return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false); }
			/**
			 * fechaGen is declared as a String field, so the generation date comes back as raw
			 * text with no date parsing here.
			 */
			public String getFechaGen() throws InvalidRequest { return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false); }
		}
	}
}
