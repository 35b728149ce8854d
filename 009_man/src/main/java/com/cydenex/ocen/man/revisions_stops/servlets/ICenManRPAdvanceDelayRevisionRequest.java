/*
 * Defines how an incoming request is read: three simple values (num_dias, id_revision,
 * RevisionOptimistLock) and two nested lists, one of element entries and one of ot entries, each
 * entry holding an id and an optimist_lock. Every structure appends its definitions in its
 * protected constructor and records the base index that comes back. Every getter reads at that
 * base plus a fixed offset, so the offsets track the array order. To reach list entries, callers
 * first take the list from the top structure, then ask it for a count and for entries by position.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManRPAdvanceDelayRevisionRequest extends Request, IValidable {

	public ListElementCalculateFecPrev getListElementCalculateFecPrev() throws InvalidRequest;

	public ListOTCalculateFecPrev getListOTCalculateFecPrev() throws InvalidRequest;

	public int getNumDias() throws InvalidRequest;

	public Long getIdRevision() throws InvalidRequest;

	public Long getRevisionOptimistLock() throws InvalidRequest;

	public static class __CenManRPAdvanceDelayRevision__ extends ExchangeStructure {

		/**
		 * Simple and complex definitions are indexed separately, and each base comes from its own
		 * append call.
		 */
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;
	
		/**
		 * The flags are handed to the superclass in the order mandatory, repeatable, the reverse
		 * of this constructor's parameters.
		 */
		protected __CenManRPAdvanceDelayRevision__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
	
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Int(	"num_dias", "number of days", true),
				new ExchangeVariable_Long(	"id_revision", "You go of the revision that is going away to save", true),		
				new ExchangeVariable_Long(  "RevisionOptimistLock","optimist lock of id_revision" ,true)
			};
	
			this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
	
			// Offset 0 is the element list and offset 1 the ot list; the two list getters below
			// depend on this order.
			ExchangeStructure[] complexDefinitions = {
				new ListElementCalculateFecPrev(),
				new ListOTCalculateFecPrev()
			};

			this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
		}
	
		public __CenManRPAdvanceDelayRevision__() { this("CenMan_RP_AdvanceDelayRevision", false, false); this.writeArranger(new StructureArrangerNudeImpl(this)); }
	
		/**
		 * Returns instance 0 of the list structure, which is the one list object; its entries are
		 * reached through getElementCount and getElement.
		 */
		public ListElementCalculateFecPrev getListElementCalculateFecPrev() throws InvalidRequest {
			return (ListElementCalculateFecPrev)this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0);
		}

		public ListOTCalculateFecPrev getListOTCalculateFecPrev() throws InvalidRequest {
			return (ListOTCalculateFecPrev)this.readFinalStructureForRead(this.nInitialComplexDefinition + 1).readInstance(0);
		}

		/**
		 * This is the only read here that passes true as the second argument. The result is cast
		 * to Integer and unboxed, so a null read would throw NullPointerException instead of
		 * returning.
		 */
		public int getNumDias() throws InvalidRequest {
			return (int)((Integer)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], true)).intValue();
		}

		/**
		 * Unlike getNumDias, no unboxing takes place here, so a null value passes straight through
		 * to the caller.
		 */
		public Long getIdRevision() throws InvalidRequest {
			return (Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
		}

		public Long getRevisionOptimistLock() throws InvalidRequest {
			return (Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
		}
		
	}

	public static class ListElementCalculateFecPrev extends ExchangeStructure {
	
		private int nInitialComplexDefinition;
	
		protected ListElementCalculateFecPrev(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
	
			ExchangeStructure[] complexDefinitions = {
				new Element()
			};
	
			this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
		}
	
		public ListElementCalculateFecPrev() { this("ListElementCalculateFecPrev", false, false); this.writeArranger(new StructureArrangerNudeImpl(this)); }
	
		/**
		 * Number of element instances held in the one complex definition at offset 0; getElement
		 * indexes the same definition.
		 */
		public int getElementCount() throws InvalidRequest {
			return this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
		}

		public Element getElement(int n) throws InvalidRequest {
			return (Element)this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(n);
		}
	
		public static class Element extends ExchangeStructure {
	
			private int nInitialSimpleDefinition;
	
			protected Element(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
	
				ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("id_elemento", "element revision that is going away to recalculate data", true),
					new ExchangeVariable_Long( "optimist_lock","optimist_lock of the element",true)
				};
	
				this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
			}
	
			/**
			 * Passes bRepeatable false and bMandatory true, so the superclass receives mandatory
			 * true and repeatable false, the reverse order of the arguments here.
			 */
			public Element() { this("element", false, true); this.writeArranger(new StructureArrangerNudeImpl(this)); }
	
			public Long getIdElemento() throws InvalidRequest {
				return (Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
			}

			public Long getOptimistLock() throws InvalidRequest {
				return (Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
			}
		}
	}

	public static class ListOTCalculateFecPrev extends ExchangeStructure {

		private int nInitialComplexDefinition;	
	
		protected ListOTCalculateFecPrev(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
	
			ExchangeStructure[] complexDefinitions = { 
				new Ot() 
			};
	
			this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
		}
	
		public ListOTCalculateFecPrev() { this("ListOTCalculateFecPrev", false, false); this.writeArranger(new StructureArrangerNudeImpl(this)); }

		/**
		 * Same pattern as the element list: the count and the positional read both use the one
		 * definition at offset 0.
		 */
		public int getOtCount() throws InvalidRequest { return this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount(); }

		public Ot getOt(int n) throws InvalidRequest { return (Ot)this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(n); }

		public static class Ot extends ExchangeStructure {

				private int nInitialSimpleDefinition;
		
				protected Ot(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bMandatory, bRepeatable);
		
					ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_Long("id_ot", "ot to associate", true),
						new ExchangeVariable_Long("optimist_lock","optimist_lock of the ot", true)
					};
		
					this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
				}
		
				/**
				 * As with Element, the superclass receives mandatory true and repeatable false,
				 * this time under the name ot.
				 */
				public Ot() { this("ot", false, true); this.writeArranger(new StructureArrangerNudeImpl(this)); }
		
				public Long getIdOt() throws InvalidRequest {
					return (Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
				}

				/**
				 * Offset 1 is the second entry of the array. It has the same field name,
				 * optimist_lock, as in Element, but it is a separate definition.
				 */
				public Long getOptimistLock() throws InvalidRequest {
					return (Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
				}
		}
	}
}
