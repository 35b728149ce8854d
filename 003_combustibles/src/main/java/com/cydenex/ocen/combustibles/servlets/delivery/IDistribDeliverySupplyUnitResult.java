/*
 * Builds the result of the supply-unit query by writing rather than reading: the root holds one
 * list, the list holds repeated supply-unit entries, and each entry has an id, a code and a
 * description. Each write addresses its slot by start index plus offset and is followed at once by
 * an updateComplexStructure or updateSimpleStructure call on the same definition. Callers fill
 * UnidadSumin objects with setters, add them to a UnidadSuminList, and then hand the list to the
 * root's setUnidadSuminList.
 */
package com.cydenex.ocen.combustibles.servlets.delivery;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface IDistribDeliverySupplyUnitResult extends Result, IValidable {

  /**
   * Implementations take the finished list; the nested root class below writes it as the only
   * instance of its single complex child.
   */
  public void setUnidadSuminList(UnidadSuminList unidad_sumin_list) throws InvalidResult;

	public static class __DistribDeliverySupplyUnit__ extends ExchangeStructure {

		/**
		 * Start index of the root's single complex child, the supply-unit list, at offset 0.
		 */
		private int nInitialComplexDefinition;

		protected __DistribDeliverySupplyUnit__(String strName, boolean bRepeatable, boolean bMandatory) {
			// The flags reach the superclass as name, mandatory, repeatable, swapped from this
			// constructor's parameter order.
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = { new UnidadSuminList() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __DistribDeliverySupplyUnit__() {
			this("distribDeliverySupplyUnit", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

    public void setUnidadSuminList(UnidadSuminList unidad_sumin_list) throws InvalidResult {
      // writeOnlyInstance stores the given list as the sole instance, so calling this again with
      // another list targets the same single slot.
      readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(unidad_sumin_list);
      // Pairs the write with an update on the same definition; keep the two calls together and in
      // this order.
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
    }

	} // __DistribDeliverySupplyUnit__

  /**
   ***********************************************************************************************************************
   * sub-classes
   */

  public static class UnidadSuminList extends ExchangeStructure {
    private int nInitialComplexDefinition;

    protected UnidadSuminList(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      ExchangeStructure[] complexDefinitions = { new UnidadSumin() };
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public UnidadSuminList() {
      this("unidadSuminList", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    /**
     * Each call writes one more instance into the repeated UnidadSumin slot, then updates that
     * definition.
     */
    public void addUnidadSumin(UnidadSumin unidad_sumin) throws InvalidResult {
      readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(unidad_sumin);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
    }

    /**
     * The index refers to the current instance order in the list; any update follows the removal
     * just as it follows an add.
     */
    public void removeUnidadSumin(int nInstanceIndex) throws InvalidResult {
      readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nInstanceIndex);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
    }

    public static class UnidadSumin extends ExchangeStructure {
      private int nInitialSimpleDefinition;

      protected UnidadSumin(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bMandatory, bRepeatable);
        // Offsets follow this order: n_unidad_sumin 0, cod_unidad_sumin 1, descripcion 2; each
        // setter uses the matching offset.
        ExchangeVariable[] simpleDefinitions = {
            new ExchangeVariable_Long("n_unidad_sumin", "Id. de la unidad de suministro"),
            new ExchangeVariable_String("cod_unidad_sumin", "Código de la unidad de suministro"),
            new ExchangeVariable_String("descripcion", "Descripcion de la unidad de suministro") };
        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }

      public UnidadSumin() {
        // A repeated entry passes true as the third argument, while the list wrapper passes false
        // for both flags.
        this("unidad_sumin", false, true);
        writeArranger(new StructureArrangerNudeImpl(this));
      }

      public void setNUnidadSumin(Long n_unidad_sumin) throws InvalidResult {
        // writeFieldValueObj takes the boxed Long as it is; updateSimpleStructure is then called
        // on the same definition, the same write-then-update pair used by every setter here.
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], n_unidad_sumin);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
      }

      public void setCodUnidadSumin(String cod_unidad_sumin) throws InvalidResult {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], cod_unidad_sumin);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
      }

      public void setDescripcion(String descripcion) throws InvalidResult {
        // Offset 2 is the last simple field; a new field must take offset 3 and needs its own
        // write-then-update pair.
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], descripcion);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
      }

    } // UnidadSumin

  } // UnidadSuminList

}
