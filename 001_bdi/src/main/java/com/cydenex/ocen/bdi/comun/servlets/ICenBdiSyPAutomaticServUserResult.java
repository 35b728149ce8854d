package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * <b>B14.Result for the CenBdiSyPAutomaticServUser service object.</b>
 */
public interface ICenBdiSyPAutomaticServUserResult extends Result, IValidable {

  /**
   * <b>B15.Result_sets_method for the CenBdiSyPAutomaticServUser field of the result.</b>
   * @param cenBdiSyPAutomaticServUser The field to set.
   * @throws isf.servlets.InvalidResult If the result is invalid.
   */
  public void set(String cenBdiSyPAutomaticServUser) throws InvalidResult;

  /**
   * <b>B16.Complex Structure Class </b>
   * Root structure of the CenBdiSyPAutomaticServUser result.
   */
  public static class __CenBdiSyPAutomaticServUser__ extends ExchangeStructure {
    /**
     * <b>B18.Factory constructor.</b>
     * @param strName The name of this structure.
     * @param bRepeatable Tells if this structure can be repeated.
     * @param bMandatory Tells if this structure is mandatory.
     */
    protected __CenBdiSyPAutomaticServUser__(String strName, boolean bRepeatable, boolean bMandatory) {
      // The flags are forwarded as (bMandatory, bRepeatable), the reverse of the parameter order.
      super(strName, bMandatory, bRepeatable);
      // The single string value lives in innerField rather than in a simple-definition array, so
      // there is no base index to track.
      innerField = new ExchangeVariable_String("CenBdiSyPAutomaticServUser", "");
    }

    /**
     * <b>B19.Factory constructor.</b>
     */
    public __CenBdiSyPAutomaticServUser__() {
      this("CenBdiSyPAutomaticServUser", false, false);
      this.writeArranger(new StructureArrangerNudeImpl(this));
    }

    /**
     * <b>B22.Results fields sets method.</b>
     * <p>Sets the field of type &quot;string&quot; defined in this
     * 	Structure.</p>
     */
    public void set(String CenBdiSyPAutomaticServUser) throws InvalidResult {
      // Writes innerField directly. Unlike the setters built on definition arrays, no update call
      // follows the write.
      this.writeFieldValueObj(innerField, CenBdiSyPAutomaticServUser);
    }

  }

}
