/*
 * Declares the request contract: one string read from a top-level structure named
 * cenLab_reset_shared, whose nested __CenLabResetShared__ class is what the DOM request
 * implementation fills and reads.
 */
package com.cydenex.ocen.lab.common.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenLabResetSharedRequest extends Request, isf.servlets.IValidable 
  {
    String get() throws InvalidRequest;
    
    static class __CenLabResetShared__ extends ExchangeStructure
      {
        protected __CenLabResetShared__(String strName,
                                               boolean bRepeatable,
                                               boolean bMandatory)
          {
            // Parameters arrive as repeatable then mandatory, but the superclass takes mandatory
            // first, so they are swapped here.
            super(strName, bMandatory, bRepeatable);
            innerField = new ExchangeVariable_String("cenLab_reset_shared", "");
          }
        public __CenLabResetShared__()
          {
            this("cenLab_reset_shared", false, false);
            // Default arranger; the DOM request implementation replaces it right after
            // construction.
            writeArranger(new StructureArrangerNudeImpl(this));
          }
        
        public String get() throws InvalidRequest
          {
            return (String)readFieldValue(innerField, false);
          }
      }
  }
