/*
 * Defines the request layout for deleting offers. A root structure named "cenMan_rp_deleteOffer"
 * holds one deleteOffer structure, which holds a slot of Offer entries, each with id_oferta and
 * optimist_lock. A caller reads the root's single DeleteOffer, asks it for getOfferCount, and then
 * reads each Offer by index from 0 to count minus 1. Every structure records its base index from
 * the append call at construction and reads by that index plus an offset.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/********************************************************************************
DESCRIPTION : define structure for delete offer
*********************************************************************************/
public interface ICenManRpDeleteOfferRequest extends Request, IValidable
{
    /**
     * Implementations return the single deleteOffer structure carried by the request.
     */
    public abstract DeleteOffer	getDeleteOffer	()throws InvalidRequest;

    public static class __CenManRpDeleteOffer__ extends ExchangeStructure
    {
        private int	nInitialComplexDefinition;

        protected __CenManRpDeleteOffer__(String strName,boolean bRepeatable,boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);

            ExchangeStructure[] complexDefinitions = {	// complex structures (fields)

                new DeleteOffer()
            };

            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __CenManRpDeleteOffer__()
        {
            this("cenMan_rp_deleteOffer",false,false);

            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public DeleteOffer getDeleteOffer()throws InvalidRequest
        {
            // Reads instance 0 of the DeleteOffer slot.
            return	(DeleteOffer)(DeleteOffer)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
        }
    }

    public static class DeleteOffer extends ExchangeStructure
    {
        /**
         * Base index of the Offer slot; both getOfferCount and getOffer add 0 to it, so they
         * address the same slot.
         */
        private int	nInitialComplexDefinition;

        protected DeleteOffer(String strName,boolean bRepeatable,boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);

            ExchangeStructure[] complexDefinitions = {	// complex structures (fields)

                new Offer()
            };

            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public DeleteOffer()
        {
            this("deleteOffer",false,false);

            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * The count read here bounds the index accepted by getOffer: with a count of 3, the valid
         * indexes are 0, 1 and 2.
         */
        public int	getOfferCount()throws InvalidRequest
        {
            return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
        }

        /**
         * Reads the instance at position nIn1 of the Offer slot.
         */
        public Offer	getOffer(int nIn1)throws InvalidRequest
        {
            return	(Offer)(Offer)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(nIn1);
        }

        /**
         * Offer is nested inside DeleteOffer, so its name here is
         * ICenManRpDeleteOfferRequest.DeleteOffer.Offer.
         */
        public static class Offer extends ExchangeStructure
        {
            private int	nInitialSimpleDefinition;

            protected Offer(String strName, boolean bRepeatable, boolean bMandatory)
            {
                super(strName, bMandatory, bRepeatable);

                ExchangeVariable[] simpleDefinitions = {	// simple types (fields)

                    new ExchangeVariable_Long("id_oferta","ID_OFERTA",true),
                    new ExchangeVariable_Long("optimist_lock","OPTIMIST_LOCK",true)
                };

                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            public Offer()
            {
                // This passes false for bRepeatable and true for bMandatory, which reach the
                // superclass as ("offer", true, false).
                this("offer",false,true);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            /**
             * Offset 0 is id_oferta and offset 1 is optimist_lock, matching the array order above.
             */
            public Long	getIdOferta	()throws InvalidRequest
            {
                return	(Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
            }
            public Long	getOptimistLock	()throws InvalidRequest
            {
                return	(Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);
            }
        }
    }
}
