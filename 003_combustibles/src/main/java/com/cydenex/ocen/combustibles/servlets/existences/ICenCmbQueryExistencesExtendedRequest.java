package com.cydenex.ocen.combustibles.servlets.existences;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

/**
 * Interface del Request de la Consulta de existencias.<br>
 * En este request se proporcionan el almacen, el elemento de almacenamiento y la fecha de consulta.<br>
 */
public interface ICenCmbQueryExistencesExtendedRequest extends Request, IValidable {
	/**
	 * Devuelve los elementos del campo queryNormalExistences.<br> 
	 * 
	 * @see com.cydenex.ocen.combustibles.servlets.existences.ICenCmbQueryExistencesExtendedRequest.QueryNormalExistences#getNCodAlmacen()
	 * @see com.cydenex.ocen.combustibles.servlets.existences.ICenCmbQueryExistencesExtendedRequest.QueryNormalExistences#getNCodElemAlmacen()
	 * @see com.cydenex.ocen.combustibles.servlets.existences.ICenCmbQueryExistencesExtendedRequest.QueryNormalExistences#getFFecha()
	 */
	public QueryNormalExistences getQueryNormalExistences() throws InvalidRequest;
	
	public void setQueryNormalExistences(QueryNormalExistences queryNormalExistences) throws InvalidResult;

	/**
	 * Request root holding a single queryNormalExistences structure. It shares its name, but not
	 * its fields, with the class of the same name in ICenCmbQueryExistencesResult.
	 */
	public static class __CenCmbQueryExistences__ extends ExchangeStructure {
	
		protected __CenCmbQueryExistences__(String strName, boolean bRepeatable, boolean bMandatory) {
			// The flags reach the super constructor as (mandatory, repeatable), the reverse of
			// this constructor's parameter order.
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = {
				new QueryNormalExistences()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			
		}

		public __CenCmbQueryExistences__() {
			this("CenCmbQueryExistences",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
	
		private int nInitialComplexDefinition;

		/**
		 * Devuelve los elementos del campo queryNormalExistences.<br> 
		 */
		public QueryNormalExistences getQueryNormalExistences() throws InvalidRequest {
			// Reads instance 0, the one that setQueryNormalExistences stores through
			// writeOnlyInstance.
			return (QueryNormalExistences)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

		public void setQueryNormalExistences(QueryNormalExistences queryNormalExistences) throws InvalidResult {
			// Stores the structure through writeOnlyInstance, then updateComplexStructure on the
			// same definition.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(queryNormalExistences);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
	}

	/**
	 * Query fields: nCodAlmacen at offset 0, nCodElemAlmacen at 1, fFecha at 2. The result-side
	 * class of the same name puts fFecha at offset 0 instead.
	 */
	public static class QueryNormalExistences extends ExchangeStructure {
		protected QueryNormalExistences(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Long("nCodAlmacen","identificador del almacen"),
				new ExchangeVariable_Long("nCodElemAlmacen","identificador del elemento de almacenamiento"),
				new ExchangeVariable_Date("fFecha","fecha de consulta de existencias")
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
	
		public QueryNormalExistences() {
			this("queryNormalExistences",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
	
		// Indice en el array de la primera definicion de campo simple
		// La definición del array simpleDefinitions[] y el valor de este indice 
		// debe estar coordinada, hay que coger el campo x posicion del iniciar + 
		// posicion en la definición i (nInitialSimpleDefinition + i)
		private int nInitialSimpleDefinition;
	
		public Long getNCodAlmacen() throws InvalidRequest {
			// Returned as Long without unboxing and read with false, unlike the primitive getters
			// of the trans-and-central request.
			return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],false));
		}
		
		public void setNCodAlmacen(Long nCodAlmacen) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], nCodAlmacen);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
	
		public Long getNCodElemAlmacen() throws InvalidRequest {
			return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1],false));
		}
		
		public void setNCodElemAlmacen(Long nCodElemAlmacen) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], nCodElemAlmacen);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
		}
	
		public Date getFFecha() throws InvalidRequest {
			// Same offset rule: fFecha is the third entry, so it is read at base + 2.
			return ((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2],false));
		}
		
		public void setFFecha(Date fFecha) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], fFecha);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
		}
	}
	
	/**
	 * Devuelve un objeto de resultado para validar la respuesta
	 */
	public Result toResult() throws InvalidResult; 
}
