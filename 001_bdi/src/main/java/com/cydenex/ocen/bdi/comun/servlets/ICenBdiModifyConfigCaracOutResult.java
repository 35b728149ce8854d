/*
 * Builds a result tree whose top-level structure holds a list of ListValores entries, each with
 * id_correlacion and optimist_lock written through setters. Each mutator here first changes data,
 * then calls the matching update method on the same definition, and keeps that order.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiModifyConfigCaracOutResult extends Result, IValidable {

	public void addListValores(ListValores list_valores)	throws InvalidResult;
	public void removeListValores(int n)	throws InvalidResult;

	public class __CenBdiModifyConfigCaracOut__ extends ExchangeStructure {

		private int nInitialComplexDefinition;

		protected __CenBdiModifyConfigCaracOut__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = {new ListValores()};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenBdiModifyConfigCaracOut__() {
			this("CenBdiModifyConfigCaracOut",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void addListValores(ListValores list_valores)	throws InvalidResult {
			// readFinalStructureForWrite takes the same offset the read side uses.
			// complexDefinitions on the next line is the inherited table, indexed with the offset
			// from appendComplexDefinitions.
			readFinalStructureForWrite(nInitialComplexDefinition+0).addInstance(list_valores);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}

		public void removeListValores(int n)	throws InvalidResult {
			// Removes the entry at position n within the list, then makes the same update call as
			// addListValores.
			readFinalStructureForWrite(nInitialComplexDefinition+0).removeInstance(n);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}
	}

	public class ListValores extends ExchangeStructure {

		private int nInitialSimpleDefinition;

		protected ListValores(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Long("id_correlacion","Clave Primaria modificada de la tabla CENBDT_CORRELACION",true),
				new ExchangeVariable_Long("optimist_lock","Optimist lock",true)};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public ListValores() {
			this("list_valores",false,true);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setIdCorrelacion(long id_correlacion)	throws InvalidResult {
			// new Long boxes the primitive for writeFieldValueObj. Index +0 is id_correlacion and
			// +1 is optimist_lock, matching the array order in the constructor.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], new Long(id_correlacion));
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
		}

		public void setOptimistLock(long optimist_lock)	throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], new Long(optimist_lock));
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
		}
	}
}
