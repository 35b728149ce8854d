/*
 * Builds the result payload for the pay-compromise listing: a root conceptsFreeCP holds one
 * comprPagoList, whose comprPago entries each carry two Long keys and three Strings for the
 * concept description, code and amount. Data flows bottom-up: the caller fills comprPago entries
 * through their setters, adds them to a list with addComprPago, and attaches the list to the root
 * with setComprPagoList. Every write stores the value through the framework and then calls an
 * update method on the same definition. Every accessor finds its definition at a fixed offset from
 * the start index saved in the constructor.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_comp;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Result of Compromise-s of pay listing.
 */
public interface IConceptsFreeCPResult extends Result, IValidable
{
  /**
   * @param list the ComprPagoList
   * @throws isf.servlets.InvalidResult
   */
  void setComprPagoList(ComprPagoList list) throws InvalidResult;

  /**
   * Root structure.
   */
  public class __ConceptsFreeCP__ extends ExchangeStructure
  {
    /**
     * Initial complex definition.
     */
    private int nInitialComplexDefinition;

    /**
     * Robust constructor.
     *
     * @param strName           Name
     * @param bRepeatable       Repeatable or not
     * @param bMandatory        Mandatory or not
     */
    protected __ConceptsFreeCP__(String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName, bMandatory, bRepeatable);
      ExchangeStructure[] aDefinitions = {
        new ComprPagoList()
      };

      // Start index of the ComprPagoList definition in complexDefinitions; setComprPagoList writes
      // at offset 0 from it.
      nInitialComplexDefinition = appendComplexDefinitions(aDefinitions);
    }

    /**
     * Default constructor.
     */
    public __ConceptsFreeCP__()
    {
      this("conceptsFreeCP", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    /**
     * @param list the ComprPagoList
     * @throws isf.servlets.InvalidResult
     */
    public void setComprPagoList(ComprPagoList list) throws InvalidResult
    {
      // writeOnlyInstance places the given list as this child's one instance; the update call that
      // follows uses the same definition index, as every write in this file does.
      readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(list);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
    }

  }

  public class ComprPagoList extends ExchangeStructure
  {
    private int nInitialComplexDefinition;

    protected ComprPagoList(String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName, bMandatory, bRepeatable);
      ExchangeStructure[] aDefinitions = {
        new ComprPago()
      };

      nInitialComplexDefinition = appendComplexDefinitions(aDefinitions);
    }

    public ComprPagoList()
    {
      this("comprPagoList", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    public static class ComprPago extends ExchangeStructure
    {
      private int nInitialSimpleDefinition;

      protected ComprPago(String strName, boolean bRepeatable, boolean bMandatory)
      {
        super(strName, bMandatory, bRepeatable);
        // Array order is the contract for the setters below: offsets 0 to 4 map to n_compr_pago,
        // n_conceptos_marco, desc_concepto, nom_concepto and importe_concepto. Inserting or
        // reordering an entry shifts every later setter onto the wrong field.
        ExchangeVariable[] aDefinitions = {
          new ExchangeVariable_Long("n_compr_pago", "id compromiso de pago"),
          new ExchangeVariable_Long("n_conceptos_marco", "id elemento de coste"),
          new ExchangeVariable_String("desc_concepto", "descripcion del concepto"),
          new ExchangeVariable_String("nom_concepto", "codigo concepto"),
          new ExchangeVariable_String("importe_concepto", "importe de la PF del concepto")
        };

        nInitialSimpleDefinition = appendSimpleDefinitions(aDefinitions);
      }

      public ComprPago()
      {
        // Passes bRepeatable false and bMandatory true, which reach super as mandatory true,
        // repeatable false.
        this("comprPago", false, true);
        writeArranger(new StructureArrangerNudeImpl(this));
      }

      /**
       * @param what the NComprPago to set
       * @throws isf.servlets.InvalidResult
       */
      public void setNComprPago(Long what) throws InvalidResult
      {
        // Stores the key, then updates the structure for the same definition; both lines use
        // offset 0 and must stay in step.
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], what);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
      }

      /**
       * @param what the NConceptosMarco to set
       * @throws isf.servlets.InvalidResult
       */
      public void setNConceptosMarco(Long what) throws InvalidResult
      {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], what);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
      }

      /**
       * @param what the DescConcepto to set
       * @throws isf.servlets.InvalidResult
       */
      public void setDescConcepto(String what) throws InvalidResult
      {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], what);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
      }

      /**
       * @param what the NomConcepto to set
       * @throws isf.servlets.InvalidResult
       */
      public void setNomConcepto(String what) throws InvalidResult
      {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], what);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
      }

      /**
       * @param what the ImporteConcepto to set
       * @throws isf.servlets.InvalidResult
       */
      public void setImporteConcepto(String what) throws InvalidResult
      {
        // The amount is declared with ExchangeVariable_String, so it is set as text rather than as
        // a number.
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], what);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
      }

    }

    public void addComprPago(ComprPago what) throws InvalidResult
    {
      // Adds one comprPago entry as a new instance of the list's only complex child, then runs the
      // matching update on that definition.
      readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(what);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
    }

    public void removeComprPago(int i) throws InvalidResult
    {
      // Removes the instance at position i of the comprPago child; the valid values of i depend on
      // how many entries were added.
      readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(i);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
    }

  }
}
