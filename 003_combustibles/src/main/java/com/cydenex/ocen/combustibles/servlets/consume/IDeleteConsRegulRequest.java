/*
 * Defines the deleteConsRegul request as one flat structure of four simple fields: nConsumos,
 * optimistLock, codAlmacen and idCentral. __DeleteConsRegul__ registers them once in its protected
 * constructor and keeps the start index returned by appendSimpleDefinitions. Each getter reads its
 * field at that index plus a fixed position.
 */
package com.cydenex.ocen.combustibles.servlets.consume;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface IDeleteConsRegulRequest extends Request, IValidable {
	public Long getNConsumos() throws InvalidRequest;
	public Long getOptimistLock() throws InvalidRequest;
	public Long getCodAlmacen() throws InvalidRequest;
	public String getIdCentral() throws InvalidRequest;
	
	static class __DeleteConsRegul__ extends ExchangeStructure {
		/**
		 * Offset of this class's first field within simpleDefinitions; the getters add 0 to 3 to
		 * it.
		 */
		private int nInitialSimpleDefinition;

		protected __DeleteConsRegul__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			
			// Array position is the getter offset, so reordering or inserting an entry shifts
			// every getter after it. idCentral is the only String and the only entry built without
			// a third argument.
			ExchangeVariable[] arrSimpleDefinitions = {
				new ExchangeVariable_Long("nConsumos", "", true),					
				new ExchangeVariable_Long("optimistLock", "Optimistlock del consumo Simple o Mezcla", true),
				new ExchangeVariable_Long("codAlmacen", "Código del almacén al que pertenece el elemento de almacenamiento del consumo", true),
				new ExchangeVariable_String("idCentral", "Código de central a la que pertenece el consumo")
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(arrSimpleDefinitions);
		}
		public __DeleteConsRegul__() {
			this("deleteConsRegul", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		
		
		public Long getNConsumos() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}
		
		public Long getOptimistLock() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);				
		}
		
		public Long getCodAlmacen() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}
		
		public String getIdCentral() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
		}
	}
}
