/*
 * Declares the request side of a virtual tree service call and the exchange structures that
 * describe it. A root structure named CenMamVirtualTreeService holds one Global structure, which
 * carries six scalar fields and two nested list structures. Each protected constructor registers
 * its field and child definitions with the ExchangeStructure base and keeps the base index that
 * registration returns. The public constructor fixes the wire name and attaches a
 * StructureArrangerNudeImpl. Typed getters find each field or child at that stored base plus a
 * fixed offset and cast the base class's untyped read to the expected type.
 */
package com.cydenex.ocen.mam.common.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenMamVirtualTreeServiceRequest extends Request, IValidable {
	
	/**
	 * Reading the Global block can fail with the checked InvalidRequest, so callers must handle
	 * it.
	 */
	public Global getGlobal() throws InvalidRequest;
	
	public static class __CenMamVirtualTreeService__ extends ExchangeStructure {
		
		/**
		 * Base index returned when the child definitions were registered; getters add each child's
		 * position in the registration array to it.
		 */
		private int nInitialComplexDefinition;
		
		protected __CenMamVirtualTreeService__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			// Global is the only child, so it sits at offset 0 from the stored base.
			ExchangeStructure[] complexDefinitions = {
					new Global()
			};
			this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		public __CenMamVirtualTreeService__() {
			this("CenMamVirtualTreeService", false, false);
			// Runs after the protected constructor has registered Global, so the arranger is
			// attached to a structure whose definitions already exist.
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		public Global getGlobal() throws InvalidRequest {
			// Only instance 0 is read, since Global is the single child defined here.
			return (Global) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
		
	}
	
	public static class Global extends ExchangeStructure {
		
		/**
		 * Scalar and nested definitions get separate bases because they are registered through
		 * different calls and indexed separately.
		 */
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;
		
		protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			// The getters below depend on this order: id_virtual_node is offset 0 and filter_level
			// is offset 5, so getTypeTree reads base + 3. Inserting or reordering entries shifts
			// every later getter onto the wrong field.
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_String("id_virtual_node", "id del árbol virtual", true),
				new ExchangeVariable_Boolean("show_active", ""),
				new ExchangeVariable_Boolean("filter_active", ""),
				new ExchangeVariable_Long("type_tree", "1 si es medida/2 para alarmas"),
				new ExchangeVariable_Boolean("filter_group", ""),
				new ExchangeVariable_Boolean("filter_level", "si es el nivel inicial o no")
			};
			this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			// ListNoVisible is child offset 0 and ListGroupTypes is offset 1, which is what
			// getListNoVisible and getListGroupTypes read.
			ExchangeStructure[] complexDefinitions = {
					new ListNoVisible(),
					new ListGroupTypes()
			};
			this.nInitialComplexDefinition =  appendComplexDefinitions(complexDefinitions);
		}
		
		public Global() {
			this("Global", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		public ListNoVisible getListNoVisible() throws InvalidRequest {
			// Returns the first instance of the child; its entries are the multiple values of its
			// one string field, not repeated instances.
			return (ListNoVisible) ((ListNoVisible) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0));
		}
		
		public ListGroupTypes getListGroupTypes() throws InvalidRequest {
			return (ListGroupTypes) ((ListGroupTypes) readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0));
		}

		public String getIdVirtualNode() throws InvalidRequest {
			// This getter and the five after it return the wrapper object from readFieldValue,
			// cast to String, Boolean or Long, rather than a primitive.
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}
		
		public Boolean getShowActive() throws InvalidRequest {
			return (Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}
		
		public Boolean getFilterActive() throws InvalidRequest {
			return (Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}

		public Long getTypeTree() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
		}
		
		public Boolean getFilterGroup() throws InvalidRequest {
			return (Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
		}
		
		public Boolean getFilterLevel() throws InvalidRequest {
			return (Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
		}
		
		public static class ListNoVisible extends ExchangeStructure {
		
			private int nInitialSimpleDefinition;
			
			protected ListNoVisible(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_String("source_type", "")
				};
				this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}
			
			public ListNoVisible() {
				this("list_no_visible", false, false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
			
			/**
			 * Counts the values held in the single source_type field. Pair it with getSourceType,
			 * so a count of 3 is read as indexes 0, 1 and 2.
			 */
			public int getSourceTypeCount() throws InvalidRequest {
				return simpleDefinitions[nInitialSimpleDefinition + 0].getValueCount();
			}
			
			/**
			 * nIndex selects a value inside the one field, not a field; the field itself is always
			 * at offset 0.
			 */
			public String getSourceType(int nIndex) throws InvalidRequest {
				return (String) simpleDefinitions[nInitialSimpleDefinition + 0].getValueObj(nIndex);
			}
			
		}
		
		public static class ListGroupTypes extends ExchangeStructure {
			
			private int nInitialSimpleDefinition;
			
			protected ListGroupTypes(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_String("group_type", "")
				};
				this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}
			
			public ListGroupTypes() {
				this("list_group_types", false, false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
			
			/**
			 * Works like the count and index pair in ListNoVisible, but over the group_type field.
			 */
			public int getGroupTypeCount() throws InvalidRequest {
				return simpleDefinitions[nInitialSimpleDefinition + 0].getValueCount();
			}
			
			public String getGroupType(int nIndex) throws InvalidRequest {
				return (String) simpleDefinitions[nInitialSimpleDefinition + 0].getValueObj(nIndex);
			}
			
		}
		
	}
	
}
