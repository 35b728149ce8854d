/*
 * Defines a one-level request that carries an Int num_dias and a Long id_elemento directly on the
 * root structure, with no nested blocks. The constructor appends both variable definitions and
 * keeps the start index, and the two getters read at offsets 0 and 1 from it.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

public interface ICenManRPAdvanceDelayElementRevisionRequest extends isf.servlets.Request, isf.servlets.IValidable {
    public int getNumDias() throws isf.servlets.InvalidRequest;

    public Long getIdElemento() throws isf.servlets.InvalidRequest;

    static public class __CenManRPAdvanceDelayElementRevision__ extends isf.servlets.ExchangeStructure {
        protected __CenManRPAdvanceDelayElementRevision__(final String strName, final boolean bRepeatable, final boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            final isf.servlets.ExchangeVariable[] simpleDefinitions = new isf.servlets.ExchangeVariable[] {
                new isf.servlets.ExchangeVariable_Int("num_dias", "number of days", true), new isf.servlets.ExchangeVariable_Long("id_elemento", "element revision that is going away to recalculate data", true)
            };
            this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public __CenManRPAdvanceDelayElementRevision__() {
            this("CenMan_RP_AdvanceDelayElementRevision", false, false);
            writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
        }

        /**
         * Unboxes the Integer with intValue(), so an absent value that comes back as null throws a
         * NullPointerException. This getter also passes true as the second argument of
         * readFieldValue, where the Long getter passes false.
         */
        public int getNumDias() throws isf.servlets.InvalidRequest {
            return ((Integer)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], true)).intValue();
        }

        /**
         * Returns the boxed Long unchanged, so null reaches the caller.
         */
        public Long getIdElemento() throws isf.servlets.InvalidRequest {
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
        }


        private int nInitialSimpleDefinition;
    }
}
