/*
 * Defines the fields of a newUS request: the interface lists twenty typed getters, and the nested
 * __NewUS__ structure registers one exchange variable per field and reads each value back by
 * position. The protected constructor appends the definitions to the inherited simpleDefinitions
 * and keeps the returned base index. Every getter adds a fixed offset to that base, so the array
 * order and the getter offsets must stay in step. The public constructor builds the structure
 * under the name newUS and only then attaches a StructureArrangerNudeImpl to it.
 */
package com.cydenex.ocen.combustibles.servlets.us;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

/**
 * Each getter may throw InvalidRequest; the nested structure below supplies methods with the same
 * names and return types, each backed by one exchange variable.
 */
public interface INewUSRequest extends Request, IValidable

{
	
	String getNombre() throws InvalidRequest;

	String getUnidad() throws InvalidRequest;
	
	String getEstado() throws InvalidRequest;

	Long getTipo() throws InvalidRequest;

	Long getSubtipo() throws InvalidRequest;

	String getSubtipoDesc() throws InvalidRequest;

	Long getCombustible() throws InvalidRequest;

	Long getEmpresa() throws InvalidRequest;

	String getObservaciones() throws InvalidRequest;
	
	Long getCodNavio() throws InvalidRequest;

	Long getCodPuertoCarga() throws InvalidRequest;

	String getDefinicionMermas() throws InvalidRequest;

	Double getValorMaxMermas() throws InvalidRequest;

	Long getCodMina() throws InvalidRequest;

	Date getFechaInicio() throws InvalidRequest;

	Date getFechaFin() throws InvalidRequest;

	Double getCantidadVinculante() throws InvalidRequest;

	String getTipoSalida() throws InvalidRequest;

	Long getTipoUsTransitos() throws InvalidRequest;

	String getTipoEntrada() throws InvalidRequest;
	
	
	public static class __NewUS__ extends ExchangeStructure
	{
		
		/**
		 * Base index returned by appendSimpleDefinitions; getter k reads simpleDefinitions[base +
		 * k], so this must be set before any getter runs.
		 */
		private int nInitialSimpleDefinition;
		
		protected __NewUS__(String structureName, boolean isRepeatable, boolean isMandatory)
		{
			
			super(structureName, isMandatory, isRepeatable);
			// Position in this array is the getter offset, from Nombre at 0 to tipo_entrada at 19,
			// so inserting or reordering an entry shifts every later getter. The first eight
			// entries pass an extra true argument and the rest omit it.
			ExchangeVariable simpleDefinitions[] = {
				new ExchangeVariable_String("Nombre", "Nombre de la unidad de suministro", true),
				new ExchangeVariable_String("Unidad", "Codigo del tipo de la Unidad", true),
				new ExchangeVariable_String("Estado", "Codigo del Estado", true),
				new ExchangeVariable_Long("Tipo", "Codigo del tipo de combustible", true),
				new ExchangeVariable_Long("Subtipo", "Codigo del subtipo de combustible", true),
				new ExchangeVariable_String("Subtipo_Desc", "Descripcion corta del subtipo de combustible", true),
				new ExchangeVariable_Long("Combustible", "Codigo del combustible", true),
				new ExchangeVariable_Long("Empresa", "Codigo de la Empresa", true),
				new ExchangeVariable_String("Observaciones", "Observaciones a considerar de la unidad de suministro"),
				new ExchangeVariable_Long("cod_navio", "código del navio"),
				new ExchangeVariable_Long("cod_puerto_carga", "codigo del puerto de carga"),
				new ExchangeVariable_String("definicion_mermas", ""),
				new ExchangeVariable_Double("valor_max_mermas", "Valor máximo de las mermas"),
				new ExchangeVariable_Long("cod_mina", "código de la mina"),
				new ExchangeVariable_Date("fecha_inicio", "Fecha de inicio prevista vinculante"),
				new ExchangeVariable_Date("fecha_fin", "Fecha de fin prevista vinculante"),
				new ExchangeVariable_Double("cantidad_vinculante", "Cantidad prevista vinculante"),
				new ExchangeVariable_String("tipo_salida", "Tipo de salida del combustible en U.S. entre almacenes"),
				new ExchangeVariable_Long("tipo_us_transitos", "Transitos de la unidad de suministro"),
				new ExchangeVariable_String("tipo_entrada", "Tipo de entrada del combustible en US Entre Almacenes")
			};
			// With a base of 0, getEmpresa would read simpleDefinitions[0 + 7], the Empresa entry;
			// with any other base the same offset still lands on Empresa.
			nInitialSimpleDefinition = super.appendSimpleDefinitions(simpleDefinitions);

		}

		
		public __NewUS__()
		{
			this("newUS", false, false);
			// The arranger is created only after the protected constructor has appended all twenty
			// definitions, so it is handed a structure whose definitions are already in place.
			super.writeArranger(new StructureArrangerNudeImpl(this));
		}

		
		public String getNombre() throws InvalidRequest
		{
		  // Offset 0 is Nombre; the String cast matches its ExchangeVariable_String, and a stored
		  // value of another type would raise ClassCastException.
		  return (String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition + 0], false);
		} 

		
		public String getUnidad() throws InvalidRequest
		{
		  return (String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition + 1], false);
		} 

		
		public String getEstado() throws InvalidRequest
		{
		  return (String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition + 2], false);
		} 

		
		public Long getTipo() throws InvalidRequest
		{
		  return (Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition + 3], false);
		} 

		
		public Long getSubtipo() throws InvalidRequest
		{
		  return (Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition + 4], false);
		} 

		
		public String getSubtipoDesc() throws InvalidRequest
		{
		  return (String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition + 5], false);
		} 

		
		public Long getCombustible() throws InvalidRequest
		{
		  return (Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition + 6], false);
		} 

		
		public Long getEmpresa() throws InvalidRequest
		{
		  // Offset 7 is Empresa, the last entry built with the extra true argument.
		  return (Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+ 7], false);
		} 
		
		
		public String getObservaciones() throws InvalidRequest
		{
		  return (String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+ 8], false);
		} 
		
		
		public Long getCodNavio() throws InvalidRequest
		{
		  return (Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+ 9], false);
		} 
		
		
		public Long getCodPuertoCarga() throws InvalidRequest
		{
		  return (Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+ 10], false);
		} 
		
		
		public String getDefinicionMermas() throws InvalidRequest
		{
		  return (String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+ 11], false);
		} 
		
		
		public Double getValorMaxMermas() throws InvalidRequest
		{
		  // Offset 12 is valor_max_mermas, declared as ExchangeVariable_Double, hence the Double
		  // cast.
		  return (Double) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+ 12], false);
		} 
		
		
		public Long getCodMina() throws InvalidRequest
		{
		  return (Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+ 13], false);
		} 
		
		
		public Date getFechaInicio() throws InvalidRequest
		{
		  // Offsets 14 and 15 hold fecha_inicio and fecha_fin, both ExchangeVariable_Date,
		  // returned as java.util.Date.
		  return (Date) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+ 14], false);
		} 
		
		
		public Date getFechaFin() throws InvalidRequest
		{
		  return (Date) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+ 15], false);
		} 
		
		
		public Double getCantidadVinculante() throws InvalidRequest
		{
		  return (Double) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+ 16], false);
		} 
		
		
		public String getTipoSalida() throws InvalidRequest
		{
		  return (String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+ 17], false);
		} 
		
		
		public Long getTipoUsTransitos() throws InvalidRequest
		{
		  return (Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+ 18], false);
		} 
		
		
		public String getTipoEntrada() throws InvalidRequest
		{
		  // Offset 19 is the last entry, tipo_entrada; a field appended to the array would take
		  // offset 20 and need its own getter.
		  return (String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+ 19], false);
		} 
		
		
		
	}
}
