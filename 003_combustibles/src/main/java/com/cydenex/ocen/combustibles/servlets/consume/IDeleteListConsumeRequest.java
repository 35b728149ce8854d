/*
 * Defines the deleteListConsume request as nine simple fields that describe one consumption: ids,
 * optimist lock, store, date, quantity, storage element, unit and consumption type. Unlike the
 * sibling requests, its single constructor assigns the field array directly and installs no
 * arranger. The getters therefore address the fields by absolute index 0 to 8.
 */
package com.cydenex.ocen.combustibles.servlets.consume;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;

import java.util.Date;

public interface IDeleteListConsumeRequest extends Request, IValidable {

	public long getIdConsumo() throws InvalidRequest;
	public long getIdConsumoMezcla() throws InvalidRequest;
	public long getOlConsumo() throws InvalidRequest;
	public long getAlmacen() throws InvalidRequest;
	public Date getFechaConsumo() throws InvalidRequest;
	public double getCantidad() throws InvalidRequest;
	public long getElemAlmac() throws InvalidRequest;
	public long getUnidad() throws InvalidRequest;    
	public String getTipoConsumo() throws InvalidRequest;
	
	
	static class __DeleteListConsume__ extends ExchangeStructure {
		public __DeleteListConsume__() {
			super("deleteListConsume", false, false);
			
			// This array's order is the index map for every getter below, from idConsumo at 0 to
			// tipo_consumo at 8. idConsumoMezcla is the only entry built without a third argument.
			ExchangeVariable[] arrSimpleDefinitions = {
					new ExchangeVariable_Long("idConsumo", "Id of the table of Consumes", true),
					new ExchangeVariable_Long("idConsumoMezcla", "Id of the table of Mixture Consumes"),
					new ExchangeVariable_Long("olConsumo", "Optimist Lock of the table of Delivery Frames",true),
					new ExchangeVariable_Long("almacen", "Store for second item of the mixture",true),
					new ExchangeVariable_Date("fecha_consumo", "Date of the consume", true),
					new ExchangeVariable_Double("cantidad", "Quantity of the consume", true),
					new ExchangeVariable_Long("elem_almac", "Code of the storage elemento", true),
					new ExchangeVariable_Long("unidad", "Unidad", true),
					new ExchangeVariable_String("tipo_consumo", "Type of the consume: simple or mixture", true)
			};
			// Replaces the array reference instead of calling appendSimpleDefinitions, which is
			// why the getters use plain indices with no offset.
			simpleDefinitions = arrSimpleDefinitions;				
		}
		
		public long getIdConsumo() throws InvalidRequest {
			// The primitive getters pass true and unbox the Long or Double result, so a null value
			// would throw NullPointerException here.
			return (Long)readFieldValue(simpleDefinitions[0], true);				
		}
		
		public long getIdConsumoMezcla() throws InvalidRequest {
			// idConsumoMezcla is defined differently from the other fields but is still unboxed to
			// long here.
			return (Long)readFieldValue(simpleDefinitions[1], true);				
		}	
		
		public long getOlConsumo() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[2], true);				
		}
		
		public long getAlmacen() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[3], true);				
		}         
		
		public Date getFechaConsumo() throws InvalidRequest {
			// The Date and String getters pass false and return the object without unboxing.
			return (Date)readFieldValue(simpleDefinitions[4], false);
		}         
		
		public double getCantidad() throws InvalidRequest {
			return (Double)readFieldValue(simpleDefinitions[5], true);				
		} 
		
		public long getElemAlmac() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[6], true);			
		}  
		
		public long getUnidad() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[7], true);			
		}  
		
		public String getTipoConsumo() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[8], false);
		}         
		
	}	
}
