/*
 * Describes the input of a conversion-type maintenance request: a root structure holding
 * repeatable ConversionType entries, each with an operation code and four data fields. The root
 * exposes a count and indexed access to those entries, and each entry reads its fields by a start
 * index plus a fixed offset. The structures use StructureArrangerNudeImpl.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiConversionTypesManagementRequest extends Request, IValidable {

	//{{Miembros_Referenciables
	
	public int getConversionTypeCount() throws InvalidRequest;
	public ConversionType getConversionType(int n) throws InvalidRequest;

	//}}Miembros_Referenciables

	static public class __CenBdiConversionTypesManagement__ extends ExchangeStructure {

		/**
		 * Start index returned by appendComplexDefinitions; both getters read the ConversionType
		 * definition at this index plus 0.
		 */
		private int nInitialComplexDefinition;
	
		protected __CenBdiConversionTypesManagement__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			ExchangeStructure[] complexDefinitions= {
				new ConversionType()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenBdiConversionTypesManagement__() {
			this("CenBdiConversionTypesManagement", false, false);
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}
	
	
		//{{Implementaci√≥n_Metodos_Referenciables

		public int getConversionTypeCount() throws InvalidRequest {
			// The number of ConversionType instances sent; valid indexes for getConversionType run
			// from 0 to this count minus 1.
			return this.readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
		}

		public com.cydenex.ocen.bdi.comun.servlets.ICenBdiConversionTypesManagementRequest.ConversionType getConversionType(int n) throws InvalidRequest {
			return (com.cydenex.ocen.bdi.comun.servlets.ICenBdiConversionTypesManagementRequest.ConversionType) this.readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(n);
		}

		//}}Implementacion_Metodos_Referenciables
	}

	static public class ConversionType extends ExchangeStructure {

		private int nInitialSimpleDefinition;
	
		protected ConversionType(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			// Offsets used by the getters follow this order, from operation at 0 to optimist_lock
			// at 4; operation is the only entry built with a third argument of true.
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Int("operation", "Insert 1, Modify 2, Delete 3", true),
				new ExchangeVariable_Long("cod_tipo_conv", ""),
				new ExchangeVariable_String("des_tipo_conv", ""),
				new ExchangeVariable_String("origen", ""),
				new ExchangeVariable_Long("optimist_lock", "")
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public ConversionType() {
			this("ConversionType", false, true);
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}
	
	
		//{{Implementaci√≥n_Metodos_Referenciables

		public int getOperation() throws InvalidRequest {
			// The value is cast to Integer and unboxed to int, so a null result would raise
			// NullPointerException; its label lists 1 for insert, 2 for modify and 3 for delete.
			return (Integer) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], true);
		}
			
		/**
		 * Offset 1 is cod_tipo_conv, declared as a Long variable, so it is returned as a nullable
		 * Long.
		 */
		public Long getCodTipoConv() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
		}
			
		public String getDesTipoConv() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false);
		}
			
		public String getOrigen() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false);
		}
			
		public Long getOptimistLock() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4], false);
		}
			

		//}}Implementacion_Metodos_Referenciables
	}
}
