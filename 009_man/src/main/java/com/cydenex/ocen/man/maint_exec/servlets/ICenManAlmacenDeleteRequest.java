/*
 * Describes the input of the warehouse delete service: a root structure holding one Global block
 * with the fields id_almacen, cod_almacen and optimist_lock. Each constructor registers its
 * definitions with the base class and keeps the returned base index, and each getter reads at that
 * index plus the field's position in the constructor's array. Unlike the add-SRF structures, these
 * extend ExchangeStructure, use StructureArrangerNudeImpl and offer no exists methods, so a failed
 * read surfaces only as InvalidRequest.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManAlmacenDeleteRequest extends Request, IValidable {

	public Global getGlobal() throws InvalidRequest;


/*
 *	Definition of structure 'CenManAlmacenDelete'
 */

	public static class __CenManAlmacenDelete__ extends ExchangeStructure {
		private int nInitialComplexDefinition;

		protected __CenManAlmacenDelete__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = {
				new Global(),
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenManAlmacenDelete__() {
			this("CenManAlmacenDelete", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}


		public Global getGlobal() throws InvalidRequest {
			// Returns instance 0 only; Global is built as not repeatable by its public
			// constructor.
			return (Global) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}	
	}

/*
 *	Definition of structure 'Global'
 */

	public static class Global extends ExchangeStructure {
		private int nInitialSimpleDefinition;

		protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			// Offsets are id_almacen 0, cod_almacen 1 and optimist_lock 2; reordering these
			// entries changes which value each getter returns.
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Long("id_almacen", "id almacen generado", true),
				new ExchangeVariable_String("cod_almacen", "C\u00f3digo de almac\u00e9n", true),
				new ExchangeVariable_Long("optimist_lock", "optimist_lock", true),
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public Global() {
			this("Global", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public Long getIdAlmacen() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}

		public String getCodAlmacen() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}

		public Long getOptimistLock() throws InvalidRequest {
			// Returns the optimist_lock value at base+2, cast to Long to match its
			// ExchangeVariable_Long definition.
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}	
	}
}
