/*
 * Builds the result of a request-offer exchange as a tree of ExchangeStructure nodes. The root
 * __CenManRpRequestOffer__ holds one Global slot, Global holds a list of RequestOffer entries, and
 * each RequestOffer carries three simple fields. Each node registers its children in its
 * constructor and keeps the base index that the append call returns. Every setter reaches its slot
 * as that base plus a fixed offset, so the order of each definition array decides which slot a
 * method touches. Data is filled bottom-up: set the RequestOffer fields, add the offers to a
 * Global, then hand the Global to the root.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManRpRequestOfferResult extends Result, IValidable
{

    /**
     * Root node of the result tree, named "cenMan_rp_requestOffer", whose only child slot is a
     * Global.
     */
    public static class __CenManRpRequestOffer__ extends ExchangeStructure
    {
        /**
         * Index of the first child slot this node appended. Global sits at offset 0 because it is
         * the first and only entry in the array.
         */
        private int nInitialComplexDefinition;

        protected __CenManRpRequestOffer__(String strName, boolean bRepeatable, boolean bMandatory)
        {
            // The superclass takes the mandatory flag before the repeatable flag, the reverse of
            // this constructor's own parameter order.
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] complexDefinitions = {
                new Global(),
            };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __CenManRpRequestOffer__()
        {
            this("cenMan_rp_requestOffer", false, false);
            // The public constructor installs the arranger only after the protected constructor
            // has registered every child definition.
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public void setGlobal(Global objValue) throws InvalidResult
        {
            // Stores the Global as the single instance of slot 0, then refreshes that slot. Every
            // setter in these files follows the same write-then-update pair.
            readFinalStructureForWrite(this.nInitialComplexDefinition + 0).writeOnlyInstance(objValue);
            updateComplexStructure(this.complexDefinitions[nInitialComplexDefinition + 0]);
        }
    }

	/**
	 * Implementations are expected to forward to the root's setGlobal, which has the same
	 * signature.
	 */
	public void setGlobal(Global objValue) throws InvalidResult;
/*
 * Global (optional 1 instance)
 */
	public static class Global extends ExchangeStructure
	{
		/**
		 * Base index of the RequestOffer list slot within this node's complex definitions.
		 */
		private int nInitialComplexDefinition;

		protected Global(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = {
				new RequestOffer(),
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public Global()
		{
			this("global", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Appends one more offer to the list slot, so repeated calls accumulate entries instead of
		 * replacing them.
		 */
		public void addRequestOffer(RequestOffer objValue) throws InvalidResult
		{
			readFinalStructureForWrite(this.nInitialComplexDefinition + 0).addInstance(objValue);
			updateComplexStructure(this.complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * Removes the offer at nIndex, using the same position order in which the offers were
		 * added.
		 */
		public void removeRequestOffer(int nIndex) throws InvalidResult
		{
			readFinalStructureForWrite(this.nInitialComplexDefinition + 0).removeInstance(nIndex);
			updateComplexStructure(this.complexDefinitions[nInitialComplexDefinition + 0]);
		}
		/*
		 * requestOffer (mandatory)
		 */
		public static class RequestOffer extends ExchangeStructure
		{
			/**
			 * Base index of the three simple fields. Offsets 0, 1 and 2 map to id_ofer_contrat,
			 * e_mail and optimist_lock, in array order.
			 */
			private int nInitialSimpleDefinition;

			protected RequestOffer(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bMandatory, bRepeatable);
				ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("id_ofer_contrat", "ID_OFER_CONTRAT", true),
					new ExchangeVariable_String("e_mail", "E_MAIL"),
					new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK", true),
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public RequestOffer()
			{
				// Passes repeatable=false and bMandatory=true. Because of the argument swap, the
				// superclass receives mandatory=true, which matches the "mandatory" note above.
				this("requestOffer", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			public void setIdOferContrat(Long objValue) throws InvalidResult
			{
				// Offset 0 is the Long field id_ofer_contrat. Writing a value of another type
				// through this slot would not match its ExchangeVariable_Long definition.
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], objValue);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}

			public void setEMail(String objValue) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], objValue);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}

			public void setOptimistLock(Long objValue) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], objValue);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}

		}

	}

}
