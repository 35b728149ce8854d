/*
 * Describes the request of the reset-shared operation as a structure whose only content is one
 * string variable named cenEmi_reset_shared. That variable is held in innerField rather than in an
 * appended definitions array. The public constructor builds the variable and then installs a
 * StructureArrangerNudeImpl, and get reads the variable back as a String.
 */
package com.cydenex.ocen.emi.common.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenEmiResetSharedRequest extends Request, IValidable {

    public String get() throws InvalidRequest;

    public static class __CenEmiResetShared__ extends ExchangeStructure {

        protected __CenEmiResetShared__(String strName, boolean bRepeat, boolean bNull) {
            super(strName, bNull, bRepeat);
            innerField = new ExchangeVariable_String("cenEmi_reset_shared", "");
        }

        public __CenEmiResetShared__() {
            this("cenEmi_reset_shared", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public String get() throws InvalidRequest {
            return (String) readFieldValue(innerField, false);
        }
    }
}
