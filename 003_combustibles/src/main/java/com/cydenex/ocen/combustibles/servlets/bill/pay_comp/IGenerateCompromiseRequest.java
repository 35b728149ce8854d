/*
 * Defines the request for generating pay compromises as one flat structure of six simple fields.
 * Four are Long keys (delivery frame, frame concept, supply unit and fuel-contract association),
 * followed by a contract type string and a hasLot Boolean. The constructor appends them in that
 * order and records the start index. Each getter reads the field at offset 0 to 5 from that index
 * and casts it to Long, String or Boolean to match its ExchangeVariable class. Every field here is
 * built with the trailing true argument.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_comp;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Request to generate Compromise-s of pay
 */
public interface IGenerateCompromiseRequest extends Request, IValidable
{
  /**
   * __GenerateCompromise__ below offers methods with these six signatures while extending only
   * ExchangeStructure.
   */
  Long getNMarcosEntrega() throws InvalidRequest;

  Long getNConceptosMarco() throws InvalidRequest;

  Long getNUnidadSumin() throws InvalidRequest;

  Long getNContratosComb() throws InvalidRequest;

  String getContractType() throws InvalidRequest;

  Boolean getHasLot() throws InvalidRequest;

  /**
   * Root structure.
   */
  public class __GenerateCompromise__ extends ExchangeStructure
  {
    /**
     * Initial simple definition.
     */
    private int nInitialSimpleDefinition;

    /**
     * Robust constructor.
     *
     * @param strName           Name
     * @param bRepeatable       Repeatable or not
     * @param bMandatory        Mandatory or not
     */
    protected __GenerateCompromise__(String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName, bMandatory, bRepeatable);
      // The getter javadocs below name these fields in snake_case, but the names registered with
      // the structure are the camelCase strings given here.
      ExchangeVariable[] aDefinitions = {
        new ExchangeVariable_Long("nMarcosEntrega", "key of the delivery frame", true),
        new ExchangeVariable_Long("nConceptosMarco", "key of the frame concept", true),
        new ExchangeVariable_Long("nUnidadSumin", "key of the supply unit", true),
        new ExchangeVariable_Long("nContratosComb", "key of the association fuel-contract table", true),
        new ExchangeVariable_String("contractType", "the contract type", true),
        new ExchangeVariable_Boolean("hasLot", "it's true when the lot management is active", true)
      };

      // The getters count offsets 0 to 5 from this index in array order, so adding a field
      // anywhere but the end shifts every later getter onto another field.
      nInitialSimpleDefinition = appendSimpleDefinitions(aDefinitions);
    }

    /**
     * Default constructor.
     */
    public __GenerateCompromise__()
    {
      this("generateCompromise", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    /**
     * @return the n_marcos_entrega
     * @throws isf.servlets.InvalidRequest
     */
    public Long getNMarcosEntrega() throws InvalidRequest
    {
      return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
    }

    /**
     * @return the n_conceptos_marco
     * @throws isf.servlets.InvalidRequest
     */
    public Long getNConceptosMarco() throws InvalidRequest
    {
      return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
    }

    /**
     * @return the unidad_sumin
     * @throws isf.servlets.InvalidRequest
     */
    public Long getNUnidadSumin() throws InvalidRequest
    {
      return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
    }

    /**
     * @return the contratos_comb
     * @throws isf.servlets.InvalidRequest
     */
    public Long getNContratosComb() throws InvalidRequest
    {
      return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
    }

    /**
     * @return the contract type
     * @throws isf.servlets.InvalidRequest
     */
    public String getContractType() throws InvalidRequest
    {
      // Only casts the stored value to String; the contract type is not interpreted here.
      return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
    }

    /**
     * @return the has lot
     * @throws isf.servlets.InvalidRequest
     */
    public Boolean getHasLot() throws InvalidRequest
    {
      // Returns a boxed Boolean, so unboxing it into a boolean throws NullPointerException if the
      // read yields null.
      return (Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
    }

  }
}
