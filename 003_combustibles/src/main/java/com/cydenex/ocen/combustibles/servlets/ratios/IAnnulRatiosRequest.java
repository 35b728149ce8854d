/*
 * Declares the request for annulling a single ratio: its id, an optimistic-lock value, the plant
 * code, ratio type, date, company code and a Boolean flag. The nested __AnnulRatios__ registers
 * these seven fields in that order, and each getter reads its field back by base index plus
 * position and casts it to the declared type. The interface methods mirror those getters one for
 * one.
 */
package com.cydenex.ocen.combustibles.servlets.ratios;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

/**
 * SADCEN: declaración de servlet para anulación de ratios
 */
public interface IAnnulRatiosRequest extends Request, IValidable
{

    static class __AnnulRatios__ extends ExchangeStructure
    {
        /**
         * Base index returned by appendSimpleDefinitions; the getters below add offsets 0 to 6 to
         * it.
         */
        private int nInitialSimpleDefinition;

        protected __AnnulRatios__(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);
            // The order of this array fixes every getter's offset. For example, getEmpresa reads
            // base plus 5 because empresa is the sixth entry. The getters read the inherited
            // simpleDefinitions, not this local array.
            ExchangeVariable simpleDefinitions[] = {
                    new ExchangeVariable_Long("n_ratios_consumo", "Id del ratio", true),
                    new ExchangeVariable_Long("optimist_lock", "optimist lock del ratio", true),
                    new ExchangeVariable_Long("central", "codigo de la central", true),
                    new ExchangeVariable_String("tipo_ratios", "codigo de la central", true),
                    new ExchangeVariable_Date("fecha", "codigo de la central", true),
                    new ExchangeVariable_Long("empresa", "codigo de la empresa", true),
                    new ExchangeVariable_Boolean("anular_apuntes", "Flag para Retroceder o no los apuntes en el SIE para este Ratio", true) };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public __AnnulRatios__()
        {
            this("annulRatios", false, false);
            // The nude arranger is attached only after the this(...) call has registered every
            // field.
            writeArranger(new StructureArrangerNudeImpl(this));
        }


        public Long getNRatiosConsumo() throws InvalidRequest
        {
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }


        public Long getOptimistLock() throws InvalidRequest
        {
            // Each cast assumes the entry at that offset was built with the matching subtype, here
            // ExchangeVariable_Long.
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
        }


        public Long getCentral() throws InvalidRequest
        {
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
        }


        public String getTipoRatios() throws InvalidRequest
        {
            // Offset 3 is the one ExchangeVariable_String entry, so the String cast matches it.
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
        }


        public Date getFecha() throws InvalidRequest
        {
            // Offset 4 holds the ExchangeVariable_Date entry fecha.
            return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
        }


        public Long getEmpresa() throws InvalidRequest
        {
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
        }

        public Boolean getAnularApuntes() throws InvalidRequest
        {
            // The value is returned as a boxed Boolean, so a caller that unboxes a null result
            // gets a NullPointerException.
            return (Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
        }

    }


    /**
     * Id del ratio
     */
    public Long getNRatiosConsumo() throws InvalidRequest;

    /**
     * Optimist lock del ratio
     */
    public Long getOptimistLock() throws InvalidRequest;

    /**
     * codigo de la central
     */
    public Long getCentral() throws InvalidRequest;

    /**
     * Tipo de ratios
     */
    public String getTipoRatios() throws InvalidRequest;

    /**
     * Fecha de ratios
     */
    public Date getFecha() throws InvalidRequest;

    /**
     * codigo de la empresa
     */
    public Long getEmpresa() throws InvalidRequest;
    
    /**
     * Flag para Retroceder o no los apuntes en el SIE para este Ratio
     */
    public Boolean getAnularApuntes() throws InvalidRequest;

}
