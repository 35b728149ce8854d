/*
 * Builds the outgoing result tree for the "detalle" response: a root structure holding one
 * DataGeneral block, which in turn holds Row records of seven string fields. Each constructor
 * registers its child definitions or fields with the superclass and keeps the offset returned, and
 * every setter or add/remove call addresses its slot as that offset plus a fixed position. Writers
 * fill a Row with its setters, add it to DataGeneral, then hand DataGeneral to the root; each
 * write is followed by an update call on the same slot.
 */
package com.cydenex.ocen.bdi.bdinst.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Result contract for this response; setDataGeneral is its single write entry point, and the
 * nested classes below supply the structure it accepts.
 */
public interface IDetalleResult extends Result, IValidable
{
  public void setDataGeneral(DataGeneral DataGeneral) throws InvalidResult;

	public static class __Detalle__ extends ExchangeStructure{

		/**
		 * Offset returned by appendComplexDefinitions; offset + 0 is the DataGeneral definition,
		 * so the index arithmetic below depends on the array order in the constructor.
		 */
		private int nInitialComplexDefinition;

		protected __Detalle__(String strName, boolean bRepeat, boolean bMandant){
			// The superclass receives bMandant before bRepeat, the reverse of this constructor's
			// own parameter order.
			super(strName, bMandant, bRepeat);
			ExchangeStructure complexDefinitions[] = {	new DataGeneral() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __Detalle__(){
			// Root tag "detalle", neither repeated nor mandatory; only this public constructor
			// attaches the arranger, the protected one does not.
			this("detalle", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

          public void setDataGeneral(DataGeneral DataGeneral) throws InvalidResult
          {
            // Writes through writeOnlyInstance rather than the addInstance used for rows, then
            // calls updateComplexStructure on the same definition index so both steps address one
            // slot.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(DataGeneral);
            updateComplexStructure(this.complexDefinitions[nInitialComplexDefinition + 0]);
          }
	}

	public static class DataGeneral extends ExchangeStructure{

		private int nInitialComplexDefinition;

		protected DataGeneral(String strName, boolean bRepeat, boolean bMandant){
			super(strName, bMandant, bRepeat);
			ExchangeStructure complexDefinitions[] = {	new Row() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public DataGeneral(){
			this("DataGeneral", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

          public void addRow(Row Row) throws InvalidResult
          {
            // addRow and removeRow both target slot nInitialComplexDefinition + 0, the Row
            // definition registered in the constructor, and refresh it afterwards.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(Row);
            updateComplexStructure(this.complexDefinitions[nInitialComplexDefinition + 0]);
          }

          public void removeRow(int instanceIndex) throws InvalidResult
          {
            readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(instanceIndex);
            updateComplexStructure(this.complexDefinitions[nInitialComplexDefinition + 0]);
          }

		public static class Row extends ExchangeStructure{

			private int nInitialField;

			protected Row(String strName, boolean bRepeat, boolean bMandant){
				super(strName, bMandant, bRepeat);
				// Array order fixes the setter offsets: cod_inventory is position 0 and
				// type_element position 6, so inserting or reordering an entry shifts every setter
				// after it.
				ExchangeVariable fields[] = {	new ExchangeVariable_String("cod_inventory", "" ),
                                        new ExchangeVariable_String("cod_special_location", "" ),
					                              new ExchangeVariable_String("id_inventory", "" ),
                                        new ExchangeVariable_String("item", "" ),
                                        new ExchangeVariable_String("name_inventory", "" ),
                                        new ExchangeVariable_String("optimist_lock", "" ),
                                        new ExchangeVariable_String("type_element", "" ) };
				nInitialField = appendFields(fields);
			}

			public Row(){
				// Passes repeat false and mandatory true, in that parameter order.
				this("row", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			public void setCodInventory	(String cod_inventory) throws InvalidResult {
				writeFieldValueObj(fields[nInitialField + 0], cod_inventory);
				updateField(fields[nInitialField + 0]);
			}

      public void setCodSpecialLocation	(String cod_special_location) throws InvalidResult {
        writeFieldValueObj(fields[nInitialField + 1], cod_special_location);
        updateField(fields[nInitialField + 1]);
      }

			public void setIdInventory	(String id_inventory) throws InvalidResult {
				writeFieldValueObj(fields[nInitialField + 2], id_inventory);
				updateField(fields[nInitialField + 2]);
			}

			public void setItem	(String item) throws InvalidResult {
				writeFieldValueObj(fields[nInitialField + 3], item);
				updateField(fields[nInitialField + 3]);
			}

			public void setNameInventory	(String name_inventory) throws InvalidResult {
				writeFieldValueObj(fields[nInitialField + 4], name_inventory);
				updateField(fields[nInitialField + 4]);
			}
            /**
             * optimist_lock is the sixth entry, so it is written at nInitialField + 5; with an
             * offset of 0 that is fields[5].
             */
            public void setOptimistLock(String optimist_lock) throws InvalidResult {
                writeFieldValueObj(fields[nInitialField + 5], optimist_lock);
                updateField(fields[nInitialField + 5]);
            }

            public void setTypeElement(String type_element) throws InvalidResult {
                writeFieldValueObj(fields[nInitialField + 6], type_element);
                updateField(fields[nInitialField + 6]);
            }
        }
    }
}
