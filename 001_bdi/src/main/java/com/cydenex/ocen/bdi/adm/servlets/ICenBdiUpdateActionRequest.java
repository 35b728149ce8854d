/*
 * Describes the request for updating one action as a tree of exchange structures and gives typed
 * read accessors over it. The root holds one action, which carries six scalar values and three
 * nested lists: input fields, output fields and interfaces, each made of rows. Each constructor
 * appends its child definitions to the base class and keeps the base index that comes back. Each
 * getter reads at that base plus a fixed offset, so the order of each definitions array is what
 * ties a getter to its value. Building the root builds the whole tree at once, because each
 * constructor creates its children inline.
 */
package com.cydenex.ocen.bdi.adm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;

public interface ICenBdiUpdateActionRequest extends Request, IValidable  
{  
	/**
	 * Returns the action element of the request, the only value this interface exposes directly.
	 */
	public com.cydenex.ocen.bdi.adm.servlets.ICenBdiUpdateActionRequest.Action getAction( ) throws InvalidRequest;

	/**
	 * Root structure of the request; its getAction has the same signature as the interface method
	 * and reads from its single complex child.
	 */
	static class __CenBdiUpdateAction__  extends ExchangeStructure  
	{  
/**
 * Base index returned when the Action definition was appended; getAction reads at this index plus
 * 0.
 */
private int nInitialComplexDefinition;

		protected  __CenBdiUpdateAction__(String strName, boolean bRepeatable, boolean bMandatory)  
		{  
			// Parameters arrive as name, repeatable, mandatory but are forwarded as name,
			// mandatory, repeatable; callers of this constructor must pass them in the declared
			// order.
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[]  complexDefinitions = new ExchangeStructure [] 
        {  
				new Action( )    
       };  
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}  

		public __CenBdiUpdateAction__( )  
		{  
			this("CenBdiUpdateAction", false, false);
			// Only the public no-argument constructors install the nude arranger; code that calls
			// the protected constructor directly gets no arranger from this class.
			this.writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}  

		public com.cydenex.ocen.bdi.adm.servlets.ICenBdiUpdateActionRequest.Action getAction( ) throws InvalidRequest  
		{  
			// Reads instance 0 of the child at the stored base, so only the first action instance
			// is returned.
			return (com.cydenex.ocen.bdi.adm.servlets.ICenBdiUpdateActionRequest.Action) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

		}

	/**
	 * The action carried by the update: six scalar values plus the fields_in, fields_out and
	 * interfaces lists.
	 */
	static class Action  extends ExchangeStructure  
	{  
/**
 * Base index of the six scalar definitions within the inherited simpleDefinitions array; the
 * getters add offsets 0 to 5 in array order.
 */
private int // simple
 nInitialSimpleDefinition;

		/**
		 * Base index of the three child lists: offset 0 is fields_in, 1 is fields_out and 2 is
		 * interfaces.
		 */
		private int // complex
 nInitialComplexDefinition;

		protected  Action(String strName, boolean bRepeatable, boolean bMandatory)  
		{  
			super(strName, bMandatory, bRepeatable);
			// Entry order fixes the getter offsets: id_action 0, cod_action 1, des_action 2,
			// type_action 3, optimist_lock 4, action 5. cod_action is the only entry built with
			// the extra true argument.
			ExchangeVariable[]  simpleDefinitions // simple
 = new ExchangeVariable [] 
        {  
				new ExchangeVariable_Long("id_action","Identificador de la acción"),    
        new ExchangeVariable_String("cod_action","Código de la acción.",true),    
        new ExchangeVariable_String("des_action","Descripción de la acción."),    
        new ExchangeVariable_String("type_action","Tipo de la acción."),    
        new ExchangeVariable_Long("optimist_lock","Optimist lock."),    
        new ExchangeVariable_String("action","")    
       };  
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			// This order fixes offsets 0, 1 and 2, which getFieldsIn, getFieldsOut and
			// getInterfaces use in turn.
			ExchangeStructure[]  complexDefinitions = new ExchangeStructure [] 
        {  
				new FieldsIn( ),    
        new FieldsOut( ),    
        new Interfaces( )    
       };  
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}  

		public Action( )  
		{  
			// Trace: this("action", false, false) reaches super with both flags false, so the
			// swapped parameter order has no effect here.
			this("action", false, false);
			this.writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}  

		public com.cydenex.ocen.bdi.adm.servlets.ICenBdiUpdateActionRequest.Action.FieldsIn getFieldsIn( ) throws InvalidRequest  
		{  
			return (com.cydenex.ocen.bdi.adm.servlets.ICenBdiUpdateActionRequest.Action.FieldsIn) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

		public com.cydenex.ocen.bdi.adm.servlets.ICenBdiUpdateActionRequest.Action.FieldsOut getFieldsOut( ) throws InvalidRequest  
		{  
			return (com.cydenex.ocen.bdi.adm.servlets.ICenBdiUpdateActionRequest.Action.FieldsOut) readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
		}

		public com.cydenex.ocen.bdi.adm.servlets.ICenBdiUpdateActionRequest.Action.Interfaces getInterfaces( ) throws InvalidRequest  
		{  
			return (com.cydenex.ocen.bdi.adm.servlets.ICenBdiUpdateActionRequest.Action.Interfaces) readFinalStructureForRead(nInitialComplexDefinition + 2).readInstance(0);
		}

		public Long getIdAction( ) throws InvalidRequest  
		{  
			// The Long cast matches the ExchangeVariable_Long at offset 0; if the array is
			// reordered without changing these offsets, this getter may read another entry or
			// throw ClassCastException.
			return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}  

		public String getCodAction( ) throws InvalidRequest  
		{  
			return (String) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}  

		public String getDesAction( ) throws InvalidRequest  
		{  
			return (String) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}  

		public String getTypeAction( ) throws InvalidRequest  
		{  
			return (String) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
		}  

		public Long getOptimistLock( ) throws InvalidRequest  
		{  
			return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
		}  

		public String getAction( ) throws InvalidRequest  
		{  
			// Reads the plain string named action at offset 5; unlike the interface-level
			// getAction, it returns a String, not the Action structure.
			return (String) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
		}  

		/**
		 * List named fields_in whose single child definition is Row; callers read rows by index
		 * from 0 up to getRowCount minus one.
		 */
		public static class FieldsIn  extends ExchangeStructure  
		{  
private int nInitialComplexDefinition;

			protected  FieldsIn(String strName, boolean bRepeatable, boolean bMandatory)  
			{  
				super(strName, bMandatory, bRepeatable);
				ExchangeStructure[]  complexDefinitions = new ExchangeStructure [] 
        {  
					new Row( )    
       };  
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}  

			public FieldsIn( )  
			{  
				this("fields_in", false, false);
				this.writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
			}  

			public int getRowCount( ) throws InvalidRequest  
			{  
				// Counts Row instances under this list; use this value to bound the index passed
				// to getRow.
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}

			public com.cydenex.ocen.bdi.adm.servlets.ICenBdiUpdateActionRequest.Action.FieldsIn.Row getRow( int nRowIndex ) throws InvalidRequest  
			{  
				return (com.cydenex.ocen.bdi.adm.servlets.ICenBdiUpdateActionRequest.Action.FieldsIn.Row) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nRowIndex);
			}

			/**
			 * One input-field entry with two string values, field_in at offset 0 and type_data_in
			 * at offset 1, in the inherited fields array.
			 */
			public static class Row  extends ExchangeStructure  
			{  
private int // simple
 nInitialField;

				protected  Row(String strName, boolean bRepeatable, boolean bMandatory)  
				{  
					super(strName, bMandatory, bRepeatable);
					ExchangeVariable[]  fields // simple
 = new ExchangeVariable [] 
        {  
						new ExchangeVariable_String("field_in",""),    
          new ExchangeVariable_String("type_data_in","")    
       };  
					// Rows use appendFields and the fields array, unlike Action, which uses
					// appendSimpleDefinitions; the getters below must index the array that matches
					// this call.
					nInitialField = appendFields(fields);
				}  

				public Row( )  
				{  
					// Trace: this("Row", false, true) sets bRepeatable false and bMandatory true,
					// so super receives "Row", true, false.
					this("Row", false, true);
					this.writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
				}  

				public String getFieldIn( ) throws InvalidRequest  
				{  
					return (String) this.readFieldValue(fields[nInitialField + 0], false);
				}  

				public String getTypeDataIn( ) throws InvalidRequest  
				{  
					return (String) this.readFieldValue(fields[nInitialField + 1], false);
				}  

			}

		}

		/**
		 * List named fields_out with the same shape as fields_in; only the row value names differ.
		 */
		public static class FieldsOut  extends ExchangeStructure  
		{  
private int nInitialComplexDefinition;

			protected  FieldsOut(String strName, boolean bRepeatable, boolean bMandatory)  
			{  
				super(strName, bMandatory, bRepeatable);
				ExchangeStructure[]  complexDefinitions = new ExchangeStructure [] 
        {  
					new Row( )    
       };  
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}  

			public FieldsOut( )  
			{  
				this("fields_out", false, false);
				this.writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
			}  

			public int getRowCount( ) throws InvalidRequest  
			{  
				// Counts output rows, the bound for indexes passed to getRow.
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}

			public com.cydenex.ocen.bdi.adm.servlets.ICenBdiUpdateActionRequest.Action.FieldsOut.Row getRow( int nRowIndex ) throws InvalidRequest  
			{  
				return (com.cydenex.ocen.bdi.adm.servlets.ICenBdiUpdateActionRequest.Action.FieldsOut.Row) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nRowIndex);
			}

			/**
			 * One output-field entry: field_out at offset 0 and type_data_out at offset 1.
			 */
			public static class Row  extends ExchangeStructure  
			{  
private int // simple
 nInitialField;

				protected  Row(String strName, boolean bRepeatable, boolean bMandatory)  
				{  
					super(strName, bMandatory, bRepeatable);
					ExchangeVariable[]  fields // simple
 = new ExchangeVariable [] 
        {  
						new ExchangeVariable_String("field_out",""),    
          new ExchangeVariable_String("type_data_out","")    
       };  
					nInitialField = appendFields(fields);
				}  

				public Row( )  
				{  
					this("Row", false, true);
					this.writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
				}  

				public String getFieldOut( ) throws InvalidRequest  
				{  
					return (String) this.readFieldValue(fields[nInitialField + 0], false);
				}  

				public String getTypeDataOut( ) throws InvalidRequest  
				{  
					return (String) this.readFieldValue(fields[nInitialField + 1], false);
				}  

			}

		}

		/**
		 * List named interfaces whose rows each hold three string values.
		 */
		public static class Interfaces  extends ExchangeStructure  
		{  
private int nInitialComplexDefinition;

			protected  Interfaces(String strName, boolean bRepeatable, boolean bMandatory)  
			{  
				super(strName, bMandatory, bRepeatable);
				ExchangeStructure[]  complexDefinitions = new ExchangeStructure [] 
        {  
					new Row( )    
       };  
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}  

			public Interfaces( )  
			{  
				this("interfaces", false, false);
				this.writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
			}  

			public int getRowCount( ) throws InvalidRequest  
			{  
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}

			public com.cydenex.ocen.bdi.adm.servlets.ICenBdiUpdateActionRequest.Action.Interfaces.Row getRow( int nRowIndex ) throws InvalidRequest  
			{  
				return (com.cydenex.ocen.bdi.adm.servlets.ICenBdiUpdateActionRequest.Action.Interfaces.Row) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nRowIndex);
			}

			public static class Row  extends ExchangeStructure  
			{  
private int // simple
 nInitialField;

				protected  Row(String strName, boolean bRepeatable, boolean bMandatory)  
				{  
					super(strName, bMandatory, bRepeatable);
					// id_interface, id_mod_interface and order map to offsets 0, 1 and 2; all
					// three are string variables, so order is read as a String, not a number.
					ExchangeVariable[]  fields // simple
 = new ExchangeVariable [] 
        {  
						new ExchangeVariable_String("id_interface","Identificador de la interfase."),    
          new ExchangeVariable_String("id_mod_interface","Identificador del módulo de interfase."),    
          new ExchangeVariable_String("order","Orden de la interfase.")    
       };  
					nInitialField = appendFields(fields);
				}  

				public Row( )  
				{  
					this("Row", false, true);
					this.writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
				}  

				public String getIdInterface( ) throws InvalidRequest  
				{  
					return (String) this.readFieldValue(fields[nInitialField + 0], false);
				}  

				public String getIdModInterface( ) throws InvalidRequest  
				{  
					return (String) this.readFieldValue(fields[nInitialField + 1], false);
				}  

				public String getOrder( ) throws InvalidRequest  
				{  
					return (String) this.readFieldValue(fields[nInitialField + 2], false);
				}  

			}

		}

	}

}
