/*
 * Declares the result stub for the altamodificacionConsume output: a result that carries nConsumos
 * and desError. The nested __AltamodificacionConsumeOutPut__ structure defines both fields as
 * string variables, in a fixed order. Its setters reach each field by an offset from the index
 * where those definitions were appended. The public constructor names the structure
 * altamodificacionConsumeOutPut and installs a StructureArrangerNudeImpl.
 */
package com.cydenex.ocen.combustibles.servlets.consume;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Interfaz del resguardo
 * <hr>
 * <br/>Estructura XML: (por clave)<xmp>
 * <altamodificacionConsumeOutPut>
 * 		<nConsumos />
 * 		<desError />
 * </altamodificacionConsumeOutPut>
 * </xmp>
 */
public interface IAltamodificacionConsumeOutPutResult 
extends Result, IValidable 
{
	public abstract void setNConsumos( String nConsumos ) throws InvalidResult;
	public abstract void setDesError( String desError ) throws InvalidResult;


	public class __AltamodificacionConsumeOutPut__ extends ExchangeStructure 
	{
		/**
		 * Base index of this structure's own definitions inside the inherited simpleDefinitions.
		 * The setters add 0 for nConsumos and 1 for desError. For example, if it holds 3, the
		 * fields sit at 3 and 4.
		 */
		private int nInitialSimpleDefinition; 

		protected __AltamodificacionConsumeOutPut__( String strName, boolean bRepeatable, boolean bMandatory ) 
		{
			super( strName, bMandatory, bRepeatable );
			// This local array shadows the inherited simpleDefinitions field. Its order fixes the
			// offsets the setters use, so reordering it would make each setter write the other
			// field.
			ExchangeVariable[] simpleDefinitions = 
			{
				new ExchangeVariable_String( "nConsumos", "Clave primaria de CEMCMB_CONSUMOS del consumo creado", true )
				,new ExchangeVariable_String( "desError", "Descripci\u00f3n del error en el alta del an\u00e1lisis, si lo hubiera" )
			};
			nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
		}
		public __AltamodificacionConsumeOutPut__() 
		{
			this( "altamodificacionConsumeOutPut", false, false );
			writeArranger( new StructureArrangerNudeImpl( this ) );
		}

		public void setNConsumos( String nConsumos ) throws InvalidResult 
		{
			// The value is written into the definition first, and updateSimpleStructure is then
			// called on that same definition.
			writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 0 ], nConsumos );
			updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 0 ] );
		}

		public void setDesError( String desError ) throws InvalidResult 
		{
			// Offset 1 matches desError's second place in the definition array built in the
			// constructor.
			writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 1 ], desError );
			updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 1 ] );
		}
	}
}
