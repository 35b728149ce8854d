/*
 * Defines the request for generating an automatic pre-bill as one flat structure of five simple
 * fields: two Long keys, the searchBy code, the vinculantes flag and the fecRatio date-time. The
 * constructor appends the fields in that order and saves the start index. Each getter reads the
 * field at a fixed offset and casts it to the Java type that matches its ExchangeVariable class.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_comp;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

/**
 * Request to generate an automatic pre-bill.
 */
public interface IGenerateAutoPreBillRequest extends Request, IValidable
{
  /**
   * __GenerateAutoPreBill__ below provides methods with these same signatures, although it extends
   * only ExchangeStructure.
   */
  Long getNPrevisPago() throws InvalidRequest;

  Long getNPrevpagoConc() throws InvalidRequest;

  String getSearchBy() throws InvalidRequest;

  Long getVinculantes() throws InvalidRequest;

  Date getFecRatio() throws InvalidRequest;

  /**
   * Root structure.
   */
  public class __GenerateAutoPreBill__ extends ExchangeStructure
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
    protected __GenerateAutoPreBill__(String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName, bMandatory, bRepeatable);
      // n_previs_pago, n_prevpago_conc and fecRatio are built without the trailing true argument
      // that searchBy and vinculantes pass; fecRatio also has an empty description.
      ExchangeVariable[] aDefinitions = {
        new ExchangeVariable_Long("n_previs_pago", "PK of CENCMB_PREVIS_PAGO"),
        new ExchangeVariable_Long("n_prevpago_conc", "PK of CENCMB_PREVPAGO_CONC"),
        new ExchangeVariable_String("searchBy", "P is previs pago, C is prevpago conc", true),
        new ExchangeVariable_Long("vinculantes", "1 : Buscar vinculantes y no vinculantes, sino solo no vinculantes", true),
        new ExchangeVariable_DateTime("fecRatio", "")
      };

      nInitialSimpleDefinition = appendSimpleDefinitions(aDefinitions);
    }

    /**
     * Default constructor.
     */
    public __GenerateAutoPreBill__()
    {
      this("generateAutoPreBill", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    /**
     * @return the n_previs_pago
     * @throws isf.servlets.InvalidRequest
     */
    public Long getNPrevisPago() throws InvalidRequest
    {
      return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
    }

    /**
     * @return the n_prevpago_conc
     * @throws isf.servlets.InvalidRequest
     */
    public Long getNPrevpagoConc() throws InvalidRequest
    {
      return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
    }

    /**
     * @return the search by
     * @throws isf.servlets.InvalidRequest
     */
    public String getSearchBy() throws InvalidRequest
    {
      // Returns the raw searchBy text. Its field description gives P for previs pago and C for
      // prevpago conc, but this getter only casts and does no mapping of its own.
      return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
    }

    /**
     * @return the vinculantes search
     * @throws isf.servlets.InvalidRequest
     */
    public Long getVinculantes() throws InvalidRequest
    {
      // Returned as a Long rather than a Boolean. Per the field description, 1 asks for both
      // vinculantes and non-vinculantes, and any other value for non-vinculantes only.
      return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
    }

    /**
     * @return the fecRatio
     * @throws isf.servlets.InvalidRequest
     */
    public java.util.Date getFecRatio() throws InvalidRequest
    {
      // Casts to java.util.Date, the same type as the Date imported for the interface's
      // getFecRatio.
      return (java.util.Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
    }

  }
}
