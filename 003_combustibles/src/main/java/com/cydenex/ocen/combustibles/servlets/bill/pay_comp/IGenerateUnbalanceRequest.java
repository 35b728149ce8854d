/*
 * Defines the request for generating an unbalance factor on a fuel as one flat structure of six
 * simple fields. The first five, four Long keys and the contract type, repeat the names,
 * descriptions and order used by the compromise request. A sixth Long, nCombustibles, keys the
 * fuel. The constructor appends the fields in order and saves the start index. Each getter reads
 * its field at a fixed offset from that index and casts it to Long or String.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_comp;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Generation of a new Desequilibrio factor over some fuel
 */
public interface IGenerateUnbalanceRequest extends Request, IValidable
{
  /**
   * __GenerateUnbalance__ below offers methods with these signatures but extends only
   * ExchangeStructure.
   */
  Long getNMarcosEntrega() throws InvalidRequest;

  Long getNConceptosMarco() throws InvalidRequest;

  Long getNUnidadSumin() throws InvalidRequest;

  Long getNContratosComb() throws InvalidRequest;

  String getContractType() throws InvalidRequest;

  Long getNCombustibles() throws InvalidRequest;

  /**
   * Root structure.
   */
  public class __GenerateUnbalance__ extends ExchangeStructure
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
    protected __GenerateUnbalance__(String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName, bMandatory, bRepeatable);
      // nCombustibles is the only entry built without the trailing true argument that the other
      // five pass.
      ExchangeVariable[] aDefinitions = {
        new ExchangeVariable_Long("nMarcosEntrega", "key of the delivery frame", true),
        new ExchangeVariable_Long("nConceptosMarco", "key of the frame concept", true),
        new ExchangeVariable_Long("nUnidadSumin", "key of the supply unit", true),
        new ExchangeVariable_Long("nContratosComb", "key of the association fuel-contract table", true),
        new ExchangeVariable_String("contractType", "the contract type", true),
        new ExchangeVariable_Long("nCombustibles", "key of the fuel")
      };

      // The getters count offsets 0 to 5 from this index in array order; moving an entry moves
      // every later getter onto another field.
      nInitialSimpleDefinition = appendSimpleDefinitions(aDefinitions);
    }

    /**
     * Default constructor.
     */
    public __GenerateUnbalance__()
    {
      this("generateUnbalance", false, false);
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
     * @return the n_combustibles
     * @throws isf.servlets.InvalidRequest
     */
    public Long getNCombustibles() throws InvalidRequest
    {
      // Reads offset 5, the last appended entry, and casts it to Long to match its
      // ExchangeVariable_Long definition.
      return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
    }

  }
}
