/*
 * Describes the concept management request as a tree of exchange structures: a root
 * conceptManagement holding one newList, one updateList and one deleteList, each of which holds
 * new, update or delete entries with their fields. Each constructor registers its children or
 * fields through appendComplexDefinitions or appendSimpleDefinitions and keeps the returned start
 * index. Every getter reads at that index plus a fixed offset, so array order and offsets must
 * match. The public constructors install a StructureArrangerNudeImpl, which
 * ConceptManagementRequestDOMImpl replaces with a StructureArrangerDOMImpl before filling the tree
 * from the document root.
 */
package com.cydenex.ocen.combustibles.servlets.adm;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface IConceptManagementRequest extends Request, IValidable {

	/**
	*  Gets the newList child element.
	*/
	public IConceptManagementRequest.NewList getNewList() throws InvalidRequest;

	/**
	*  Gets the updateList child element.
	*/
	public IConceptManagementRequest.UpdateList getUpdateList() throws InvalidRequest;

	/**
	*  Gets the deleteList child element.
	*/
	public IConceptManagementRequest.DeleteList getDeleteList() throws InvalidRequest;

	
	public static class __ConceptManagement__ extends ExchangeStructure {
		private int nInitialComplexDefinition;

		/**
		 * The flags reach super as name, bMandatory, bRepeatable, the reverse of this
		 * constructor's own parameter order, so a public constructor's third argument lands in
		 * super's second slot.
		 */
		protected __ConceptManagement__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
		
			ExchangeStructure[] complexDefinitions;
			complexDefinitions = new ExchangeStructure[] {
				new IConceptManagementRequest.NewList(),
				new IConceptManagementRequest.UpdateList(),
				new IConceptManagementRequest.DeleteList()
			};
			// The returned index is where NewList sits among this structure's complex definitions;
			// the getters add 0, 1 and 2 to it to match the array order above, so reordering the
			// array without changing the offsets would make a getter fail its cast or return the
			// wrong list.
			this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __ConceptManagement__() {
			this("conceptManagement", false, false);
			// Installs a default arranger right after construction; the DOM request class later
			// swaps in a DOM-backed arranger and fills the tree through it.
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}

		public IConceptManagementRequest.NewList getNewList() throws InvalidRequest {
			// Reads only instance 0 of the newList definition, and the public NewList constructor
			// passes false for bRepeatable.
			return (IConceptManagementRequest.NewList)this.readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstance(0);
		}
		
		public IConceptManagementRequest.UpdateList getUpdateList() throws InvalidRequest {
			return (IConceptManagementRequest.UpdateList)this.readFinalStructureForRead(this.nInitialComplexDefinition+1).readInstance(0);
		}
		
		public IConceptManagementRequest.DeleteList getDeleteList() throws InvalidRequest {
			return (IConceptManagementRequest.DeleteList)this.readFinalStructureForRead(this.nInitialComplexDefinition+2).readInstance(0);
		}
		
		
	}
	
	public static class NewList extends ExchangeStructure {
		private int nInitialComplexDefinition;
		
				
		protected NewList(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			
			ExchangeStructure[] complexDefinitions;
			complexDefinitions = new ExchangeStructure[] {
				new New()
			};
			this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		public NewList() {
			this("newList", false, false);
			this.writeArranger(new StructureArrangerNudeImpl(this));		
		}
		
		public int getNewCount() throws InvalidRequest {
			// getNew expects nIndex from 0 to this count minus one.
			return this.readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstanceCount();
		}
		
		public New getNew(int nIndex) throws InvalidRequest {
			return (New)this.readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstance(nIndex);
		}
		
		public static class New extends ExchangeStructure {
			private int nInitialSimpleDefinition;
					
			protected New(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				// This local array only feeds appendSimpleDefinitions; the getters index the
				// class-level simpleDefinitions array, which this local shadows inside the
				// constructor.
				ExchangeVariable[] simpleDefinitions;
				// Field order fixes the getter offsets: cod_tipo_servicio is +0, n_concepto +1 and
				// cod_tipo_gasto +2; the first two carry a trailing true flag that the third
				// lacks.
				simpleDefinitions = new ExchangeVariable[] {
					new ExchangeVariable_String("cod_tipo_servicio", "cod type service of the table of Conceptos", true),
					new ExchangeVariable_String("n_concepto", "num concept of the table of Conceptos", true),
					new ExchangeVariable_String("cod_tipo_gasto", "cod type cost of the table of Conceptos")
				};
				this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}
			
			public New() {
				// Passes false as bRepeatable and true as bMandatory, so super receives ("new",
				// true, false).
				this("new", false, true);
				this.writeArranger(new StructureArrangerNudeImpl(this));		
			}
			
			public String getCodTipoServicio() throws InvalidRequest {
				// The String and Long getters pass false to readFieldValue, and the getters that
				// return a primitive long pass true.
				return (String)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
			}
			
			public String getNConcepto() throws InvalidRequest {
				return (String)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
			}
			
			public String getCodTipoGasto() throws InvalidRequest {
				return (String)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false);
			}
		}
	}
		
	
	public static class UpdateList extends ExchangeStructure {
		private int nInitialComplexDefinition;
				
		protected UpdateList(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions;
			complexDefinitions = new ExchangeStructure[] {
				new Update()
			};
			this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		public UpdateList() {
			this("updateList", false, false);
			this.writeArranger(new StructureArrangerNudeImpl(this));		
		}
		
		public int getUpdateCount() throws InvalidRequest {
			return this.readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstanceCount();
		}
		
		public Update getUpdate(int nIndex) throws InvalidRequest {
			return (Update)this.readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstance(nIndex);
		}
		
		public static class Update extends ExchangeStructure {
			private int nInitialSimpleDefinition;
					
			protected Update(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				ExchangeVariable[] simpleDefinitions;
				// Offsets are n_servicio_concepto +0, cod_tipo_gasto +1 and optimistLock +2;
				// unlike in New, every field here has the trailing true flag.
				simpleDefinitions = new ExchangeVariable[] {
					new ExchangeVariable_Long("n_servicio_concepto", "num concept service of the table of Conceptos", true),
					new ExchangeVariable_String("cod_tipo_gasto", "cod type cost of the tabel of Conceptos", true),
					new ExchangeVariable_Long("optimistLock", "Optimist lock del resultado", true)
				};
				this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}
			
			public Update() {
				this("update", false, true);
				this.writeArranger(new StructureArrangerNudeImpl(this));			
			}
			
			public long getNServicioConcepto() throws InvalidRequest {
				// Unboxes with longValue(), so a null from readFieldValue would throw
				// NullPointerException here, whereas getOptimistLock hands the Long back as it is.
				return ((Long)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], true)).longValue();
			}
			
			public String getCodTipoGasto() throws InvalidRequest {
				return (String)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
			}
			
			public Long getOptimistLock() throws InvalidRequest {
				return (Long)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false);
			}
		}
	}
			
	public static class DeleteList extends ExchangeStructure {
		private int nInitialComplexDefinition;
				
		protected DeleteList(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions;
			complexDefinitions = new ExchangeStructure[] {
				new Delete()
			};
			this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		public DeleteList() {
			this("deleteList", false, false);
			this.writeArranger(new StructureArrangerNudeImpl(this));		
		}
		
		public int getDeleteCount() throws InvalidRequest {
			return this.readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstanceCount();
		}
		
		public Delete getDelete(int nIndex) throws InvalidRequest {
			return (Delete)this.readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstance(nIndex);
		}
		
		public static class Delete extends ExchangeStructure {
			private int nInitialSimpleDefinition;
					
			protected Delete(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				ExchangeVariable[] simpleDefinitions;
				// A single field, so getNServicioConcepto reads offset +0.
				simpleDefinitions = new ExchangeVariable[] {
					new ExchangeVariable_Long("n_servicio_concepto", "num concept service of the table of Conceptos", true)
				};
				this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}
			
			public Delete() {
				this("delete", false, true);
				this.writeArranger(new StructureArrangerNudeImpl(this));			
			}
			
			public long getNServicioConcepto() throws InvalidRequest {
				// Unboxes the same way as Update.getNServicioConcepto, with the same
				// NullPointerException on a null read.
				return ((Long)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], true)).longValue();
			}
		}
	}
	
	
}
