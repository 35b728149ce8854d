/*
 * Defines the request for reading or saving introduction and conclusion texts. Unlike the other
 * requests, it is a single flat structure named "CenMan_Rp_Get_Intro_Concl" with six scalar fields
 * on the root and no nested structure. The interface declares one getter per field, with the same
 * signatures as the root class's getters, which read by base index plus offset 0 to 5.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManRpGetIntroConclRequest extends Request,IValidable
{
    public abstract Long	getId	()throws InvalidRequest;
    public abstract Long	getIdIntroConcl	()throws InvalidRequest;
    public abstract Long	getOptimistLock	()throws InvalidRequest;
    public abstract String	getIntro	()throws InvalidRequest;
    public abstract String	getConcl	()throws InvalidRequest;
    public abstract Long	getTypeTable	()throws InvalidRequest;

    public static class __CenManRpGetIntroConcl__ extends ExchangeStructure
    {
        private int	nInitialSimpleDefinition;

        protected __CenManRpGetIntroConcl__(String strName,boolean bRepeatable,boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);

            // Here the second constructor argument holds descriptive text rather than an
            // upper-case copy of the name. The order sets the offsets: Id 0, IdIntroConcl 1,
            // Optimist_Lock 2, Intro 3, Concl 4, Type_Table 5.
            ExchangeVariable[] simpleDefinitions = {	// simple types (fields)

                new ExchangeVariable_Long("Id","Code of revision or element",true),
                new ExchangeVariable_Long("IdIntroConcl","Code of register in table CENMAN_RP_REVISION_INTRO_CONCL or CENMAN_RP_ELEMENTO_INTRO_CONCL"),
                new ExchangeVariable_Long("Optimist_Lock","optimist lock"),
                new ExchangeVariable_String("Intro","Text of Introdution or summary"),
                new ExchangeVariable_String("Concl","Text of Conclusion or summary"),
                new ExchangeVariable_Long("Type_Table","Indicate if is Revsiion or Element",true)
            };

            // Every getter below adds its offset to this stored base index.
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public __CenManRpGetIntroConcl__()
        {
            this("CenMan_Rp_Get_Intro_Concl",false,false);

            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Id and Type_Table are the only entries built with the three-argument form; the other
         * four use two arguments.
         */
        public Long	getId	()throws InvalidRequest
        {
            return	(Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
        }
        public Long	getIdIntroConcl	()throws InvalidRequest
        {
            return	(Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);
        }
        public Long	getOptimistLock	()throws InvalidRequest
        {
            return	(Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false);
        }
        /**
         * Offsets 3 and 4 are the String entries, so these two getters cast to String while the
         * others cast to Long.
         */
        public String	getIntro	()throws InvalidRequest
        {
            return	(String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false);
        }
        public String	getConcl	()throws InvalidRequest
        {
            return	(String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4],false);
        }
        /**
         * Offset 5 is the last entry; a field appended to the array would take offset 6.
         */
        public Long	getTypeTable	()throws InvalidRequest
        {
            return	(Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5],false);
        }
    }
}
