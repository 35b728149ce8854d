/*
 * Defines the result layout for offer deletion, mirroring the request: a root
 * "cenMan_rp_deleteOffer" holding one deleteOffer, which holds a slot of Offer entries. A caller
 * fills each Offer through its setters, adds it to a DeleteOffer with addOffer, and then stores
 * that DeleteOffer on the root with setDeleteOffer. Every write is followed by an update call on
 * the same definition index.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/********************************************************************************
DESCRIPTION: define structure de result for delete offer
*********************************************************************************/
public interface ICenManRpDeleteOfferResult	extends Result, IValidable
{
    /**
     * Implementations store the filled deleteOffer structure on the result.
     */
    public abstract void	setDeleteOffer	(DeleteOffer dfgtnSetMe)throws InvalidResult;

    public static class __CenManRpDeleteOffer__ extends ExchangeStructure
    {
        private int	nInitialComplexDefinition;

        protected __CenManRpDeleteOffer__(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);

            ExchangeStructure[] complexDefinitions = {	// complex structures or fields

                new DeleteOffer()
            };

            nInitialComplexDefinition	= appendComplexDefinitions(complexDefinitions);
        }

        public __CenManRpDeleteOffer__()
        {
            this("cenMan_rp_deleteOffer",false,false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Writes the structure as the only instance of slot base plus 0, then reports that slot
         * through updateComplexStructure.
         */
        public void	setDeleteOffer	(DeleteOffer dfgtnSetMe)throws InvalidResult
        {
            readFinalStructureForWrite(nInitialComplexDefinition+0).writeOnlyInstance(dfgtnSetMe);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
        }
    }

    /**
     * This is a separate type from the request's DeleteOffer, even though it has the same shape,
     * so instances cannot be passed between request and result.
     */
    public static class DeleteOffer extends ExchangeStructure
    {
        private int	nInitialComplexDefinition;

        protected DeleteOffer(String strName,boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);

            ExchangeStructure[] complexDefinitions = {	// complex structures (fields)

                new Offer()
            };

            nInitialComplexDefinition	= appendComplexDefinitions(complexDefinitions);
        }

        public DeleteOffer()
        {
            this("deleteOffer",false,false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Adds one instance to the Offer slot and then reports that slot's definition. Only this
         * class's own nested Offer type is accepted, not the request's Offer.
         */
        public void	addOffer	(Offer oferta)throws InvalidResult
        {
            readFinalStructureForWrite(nInitialComplexDefinition+0).addInstance(oferta);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
        }

        /**
         * Removes the instance at nIndice from the Offer slot, then reports the slot, in the same
         * order as addOffer.
         */
        public void	removeOffer	(int nIndice)throws InvalidResult
        {
            readFinalStructureForWrite(nInitialComplexDefinition+0).removeInstance(nIndice);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
        }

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

                nInitialSimpleDefinition	= appendSimpleDefinitions(simpleDefinitions);
            }

            public Offer()
            {
                // The flags reach the superclass as ("offer", true, false), the same as in the
                // request's Offer.
                this("offer",false,true);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            /**
             * Writes offset 0, id_oferta, then reports that definition.
             */
            public void	setIdOferta	(Long dygntl_Id_Oferta)throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0],dygntl_Id_Oferta);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
            }
            /**
             * Writes offset 1, optimist_lock; the index must stay in step with the array order
             * above.
             */
            public void	setOptimistLock	(Long dygntl_Optimist_Lock)throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1],dygntl_Optimist_Lock);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
            }
        }
    }
}
