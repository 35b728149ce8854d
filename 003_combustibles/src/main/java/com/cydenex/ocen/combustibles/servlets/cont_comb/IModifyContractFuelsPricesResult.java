/*
 * Describes the result of the modifyContractFuelsPrices service as a single string value. The
 * structure's innerField holds one ExchangeVariable_String, and set writes the given value into it
 * through writeFieldValueObj.
 */
package com.cydenex.ocen.combustibles.servlets.cont_comb;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

/**
 * Result interface for "modifyContractFuelsPrices" service.
 */
public interface IModifyContractFuelsPricesResult extends Result, IValidable
{
  public void set(java.lang.String value)
    throws InvalidResult;

  /**
   * Structure modifyContractFuelsPrices, holding a single string value
   * which is written through set.
   */
  static class __ModifyContractFuelsPrices__ extends ExchangeStructure
  {

    public __ModifyContractFuelsPrices__()
    {
      // Unlike the request structures, this constructor appends no simple or complex definitions
      // and installs no arranger.
      super("modifyContractFuelsPrices", false, false);

      innerField = new ExchangeVariable_String("modifyContractFuelsPrices", "");
    }

    public void set(java.lang.String value)
      throws InvalidResult
    {
      // Writes straight to innerField without calling updateSimpleStructure, unlike the setters of
      // the modifyContractFuels result.
      writeFieldValueObj(innerField, value);
    }
  }
}
