/*
 * Describes a document-state request whose single structure exposes five input values: a company
 * code as Long, a month as Date, and three strings for element type, centrals and stores. The
 * constructor registers them in that order, and each getter reads its slot at the returned base
 * index plus a fixed offset, casting to the matching Java type.
 */
package com.cydenex.ocen.combustibles.servlets.reports;

import isf.servlets.ExchangeStructure2;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

public interface IDocumentStateRequest
                extends Request, IValidable 
{

    Long getCompany() throws InvalidRequest;


    Date getMonth() throws InvalidRequest;


    String getElementType() throws InvalidRequest;


    String getCentrals() throws InvalidRequest;


    String getStores() throws InvalidRequest;


    static class __DocumentState__
                  extends ExchangeStructure2 
    {
        private int          nInitialSimpleDefinition;


        protected __DocumentState__(String strName, boolean bRepeatable, boolean bMandatory) 
        {
            super(strName, bRepeatable, bMandatory);

            // Array order fixes offsets 0 to 4. Company and month pass true as a third argument,
            // while the three strings use the two-argument form.
            ExchangeVariable aSimpleDefinitions[]             = {
                            new ExchangeVariable_Long("company", "company code", true), 
                            new ExchangeVariable_Date("month", "date of report", true), 
                            new ExchangeVariable_String("ElementType", ""), 
                            new ExchangeVariable_String("centrals", "codes of centrals"), 
                            new ExchangeVariable_String("stores", "codes of intermediate storages")};
            nInitialSimpleDefinition = appendSimpleDefinitions(aSimpleDefinitions);

        }

        public __DocumentState__()
        {
            // Named "DocumentState", with bRepeatable and bMandatory false.
            this("DocumentState", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        public Long getCompany() throws InvalidRequest
        {
            // The cast matches ExchangeVariable_Long; changing that variable's type without
            // changing this cast would raise ClassCastException for a non-null value.
            return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
        }


        public Date getMonth() throws InvalidRequest
        {
            // The Date cast pairs with the ExchangeVariable_Date registered at offset 1.
            return (Date) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
        }


        public String getElementType() throws InvalidRequest
        {
            return (String) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false);
        }


        public String getCentrals() throws InvalidRequest
        {
            return (String) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false);
        }


        public String getStores() throws InvalidRequest
        {
            // Stores is offset 4, the last variable registered.
            return (String) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4], false);
        }


    }

}
