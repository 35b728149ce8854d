/*
 * Describes the input of a request to copy a node from a template user to other users. The root
 * structure holds CopyUserId as a simple variable that can carry several values, read by count and
 * index, plus one Row structure. Row gives the template's company flag, functional code,
 * optimistic lock and user id. Field access goes by a start index plus a fixed offset.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * <p>Objeto de intercambio entre el cliente y las clases genéricas de ISF que sirve para representar los parametros de entrada de una Request de referencia de un usuario a copiar.</p>
 */
public interface ICenBdiCopySYPNodeRequest extends Request, IValidable {

	//{{Miembros_Referenciables
	
	public Row getRow() throws InvalidRequest;
	public int getCopyUserIdCount() throws InvalidRequest;
	public Long getCopyUserId(int n) throws InvalidRequest;

	//}}Miembros_Referenciables

	static public class __CenBdiCopySYPNode__ extends ExchangeStructure {

		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;
	
		protected __CenBdiCopySYPNode__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			
			// A single simple definition holds every target user id; the ids are kept as several
			// values of this one variable, not as repeated structures.
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Long("CopyUserId", "Contiene el Id de los usuarios a sobreescribir", true)
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			
			ExchangeStructure[] complexDefinitions= {
				new Row()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenBdiCopySYPNode__() {
			this("CenBdiCopySYPNode", false, false);
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}
	
	
		//{{Implementación_Metodos_Referenciables

		public Row getRow() throws InvalidRequest {
			// Only instance 0 of Row is read, although Row's public constructor marks it
			// repeatable, so any further instances are never reached here.
			return (Row) this.readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
		}

		public int getCopyUserIdCount() throws InvalidRequest {
			// The number of values held by the CopyUserId variable; valid indexes for
			// getCopyUserId run from 0 to this count minus 1.
			return this.simpleDefinitions[nInitialSimpleDefinition+0].getValueCount();
		}
		
		public Long getCopyUserId(int n) throws InvalidRequest {
			// Reads the n-th value of the same definition counted above, cast to Long; for
			// example, with count 2 the valid calls are n = 0 and n = 1.
			return (Long) this.simpleDefinitions[nInitialSimpleDefinition].getValueObj(n);
		}

		//}}Implementacion_Metodos_Referenciables
	}
	
	static public class Row extends ExchangeStructure {

		private int nInitialField;
	
		protected Row(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			// Row uses appendFields and the fields array rather than simpleDefinitions, so its
			// getters index fields at nInitialField plus an offset from 0 to 3.
			ExchangeVariable[] fields = {
				new ExchangeVariable_String("Company_Flag", "Contiene el flag de empresa", true),
				new ExchangeVariable_String("Functional_Code", "Contiene el código funcional", true),
				new ExchangeVariable_Long("Optimist_Lock", ""),
				new ExchangeVariable_Long("User_Id", "Contiene el Id de usuario plantilla", true)
			};
			nInitialField = appendFields(fields);
		}

		public Row() {
			this("Row", true, false);
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}
	
	
		//{{Implementación_Metodos_Referenciables

		public String getCompanyFlag() throws InvalidRequest {
			return (String) readFieldValue(fields[nInitialField+0], false);
		}
			
		public String getFunctionalCode() throws InvalidRequest {
			return (String) readFieldValue(fields[nInitialField+1], false);
		}
			
		public Long getOptimistLock() throws InvalidRequest {
			return (Long) readFieldValue(fields[nInitialField+2], false);
		}
			
		/**
		 * Unboxes the Long to a primitive long, so a null User_Id would raise
		 * NullPointerException; this is the only Row getter that passes true to readFieldValue.
		 */
		public long getUserId() throws InvalidRequest {
			return (Long) readFieldValue(fields[nInitialField+3], true);
		}
			
		//}}Implementacion_Metodos_Referenciables
	}
}
