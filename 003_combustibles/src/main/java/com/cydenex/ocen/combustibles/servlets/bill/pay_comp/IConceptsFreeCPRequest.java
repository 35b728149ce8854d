/*
 * Describes the request payload for the pay-compromise listing as a tree of exchange structures. A
 * root conceptsFreeCP holds one listComprPago, which holds nComprPago entries that each carry a
 * single Long key, n_compr_pago. Each constructor registers its children through an
 * append*Definitions call and keeps the returned start index. Every getter reads at a fixed offset
 * from that index, so an entry's position in its definitions array is what ties it to its getter.
 * Reading goes top-down: getListComprPago on the root, then getNComprPagoCount and
 * getNComprPago(n) on the list, then getNComprPago on each entry.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_comp;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Request of the Compromise-s of pay listing.
 */
public interface IConceptsFreeCPRequest extends Request, IValidable
{
  /**
   * @return the ListComprPago
   * @throws isf.servlets.InvalidRequest
   */
  ListComprPago getListComprPago() throws InvalidRequest;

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
      // Parameters arrive as (name, repeatable, mandatory) but are handed to super as (name,
      // mandatory, repeatable); every constructor in this file does the same.
      super(strName, bMandatory, bRepeatable);
      ExchangeStructure[] aDefinitions = {
        new ListComprPago()
      };

      // Index at which ListComprPago was appended; getListComprPago reads at offset 0 from it.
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
     * @return the ListComprPago
     * @throws isf.servlets.InvalidRequest
     */
    public ListComprPago getListComprPago() throws InvalidRequest
    {
      // Reads instance 0 of the only complex child and casts it; the cast holds only while
      // ListComprPago stays the first entry of aDefinitions.
      return (ListComprPago) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
    }
  }

  public class ListComprPago extends ExchangeStructure
  {
    private int nInitialComplexDefinition;

    protected ListComprPago(String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName, bMandatory, bRepeatable);
      ExchangeStructure[] aDefinitions = {
        new NComprPago()
      };

      nInitialComplexDefinition = appendComplexDefinitions(aDefinitions);
    }

    public ListComprPago()
    {
      this("listComprPago", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    public static class NComprPago extends ExchangeStructure
    {
      private int nInitialSimpleDefinition;

      protected NComprPago(String strName, boolean bRepeatable, boolean bMandatory)
      {
        super(strName, bMandatory, bRepeatable);
        ExchangeVariable[] aDefinitions = {
          new ExchangeVariable_Long("n_compr_pago", "clave primaria del registro de compromiso de pago", true)
        };

        nInitialSimpleDefinition = appendSimpleDefinitions(aDefinitions);
      }

      public NComprPago()
      {
        // Builds the entry with bRepeatable false and bMandatory true, which reach super as
        // mandatory true, repeatable false.
        this("nComprPago", false, true);
        writeArranger(new StructureArrangerNudeImpl(this));
      }

      /**
       * @return the NComprPago
       * @throws isf.servlets.InvalidRequest
       */
      public Long getNComprPago() throws InvalidRequest
      {
        return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
      }
    }

    public int getNComprPagoCount() throws InvalidRequest
    {
      // Number of nComprPago instances in the request; it bounds the n passed to getNComprPago.
      return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
    }

    public NComprPago getNComprPago(int n) throws InvalidRequest
    {
      return (NComprPago) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
    }
  }
}
