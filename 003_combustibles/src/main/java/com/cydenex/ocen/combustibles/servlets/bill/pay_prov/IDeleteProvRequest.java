/*
 * Declares the delete request's two readable values and the exchange structure that carries them.
 * __DeleteProv__ registers two Long variables under the element name deleteProv, and each getter
 * reads the variable at its fixed position after the offset returned at registration.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_prov;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface IDeleteProvRequest extends Request, IValidable
{
	Long getNProvision() throws InvalidRequest;
	Long getOptimistLock() throws InvalidRequest;
	class __DeleteProv__ extends ExchangeStructure
	{
		protected __DeleteProv__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			// The flags reach super in mandatory-then-repeatable order, the reverse of this
			// constructor's own parameter order.
			super(strName, bMandatory, bRepeatable);
			ExchangeVariable[] simpleDefinitions;
			simpleDefinitions = new ExchangeVariable[]{
new ExchangeVariable_Long("n_provision","Primary key"),
new ExchangeVariable_Long("optimist_lock","")};
			// The returned offset is where these variables begin; getters add 0 for n_provision
			// and 1 for optimist_lock, so reordering the array means changing those indexes too.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
		public __DeleteProv__()
		{
			this("deleteProv",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
			}
		public Long getNProvision() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
		}
		public Long getOptimistLock() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
		}
		private int nInitialSimpleDefinition;
	}
}
