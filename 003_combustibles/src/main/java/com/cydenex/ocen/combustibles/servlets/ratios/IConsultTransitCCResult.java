/*
 * Declares the transit consultation result: a Date fecha plus a Combustibles list whose
 * Combustible entries carry ten String fields. Those fields hold a subtype code and name plus
 * quantity and valuation figures for each fuel subtype. Data is built bottom-up. Fill each
 * Combustible through its setters, add it to a Combustibles with addCombustible, then attach that
 * list and the date to the top structure. Every field, quantities and valuations included, is
 * declared as a String, so any number formatting has to happen in the caller before the setter.
 */
package com.cydenex.ocen.combustibles.servlets.ratios;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

public interface IConsultTransitCCResult extends Result, IValidable{
	public void setCombustibles(Combustibles combustibles) throws InvalidResult;
	public void setFecha(Date fecha) throws InvalidResult;
	
	/**
	 * The top-level structure has one simple slot for fecha and one complex slot for the
	 * Combustibles list.
	 */
	public static class __ConsultTransitCC__ extends ExchangeStructure{
		final private int nInitialSimpleDefinition;
		final private int nInitialComplexDefinition;

		protected __ConsultTransitCC__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			// This array has a single element despite the trailing comma, so fecha is read and
			// written at offset plus zero.
			ExchangeVariable[] simpleDefinitions = { 
					new ExchangeVariable_Date("fecha", "Ultimo mes en el que todas las centrales están cerradas contablemente"),
			};
					
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			
			// The Combustibles created here is the template for the complex slot. setCombustibles
			// writes the caller's own list into that slot.
			ExchangeStructure[] complexDefinitions = { new Combustibles() };
			
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		public __ConsultTransitCC__() {
			this("consultTransitCC", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
			
		/**
		 * Each of the two setters touches only its own slot and refreshes only its own definition.
		 */
		public void setCombustibles(Combustibles combustibles) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(combustibles);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}
		
		public void setFecha(Date fecha) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], fecha);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
		}
	}
	
	/**
	 * A container with a single complex slot whose template is a Combustible. The instances added
	 * to that slot make up the list.
	 */
	public static class Combustibles extends ExchangeStructure{
		final private int nInitialComplexDefinition;
		
		protected Combustibles(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			
			ExchangeStructure[] complexDefinitions = { 
					new Combustible() 
			};
					
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		public Combustibles() {
			this("combustibles", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		/**
		 * Each call passes one Combustible to addInstance on slot nInitialComplexDefinition, the
		 * only complex definition this class appends.
		 */
		public void addCombustible(Combustible combustible) throws InvalidResult { 
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(combustible);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		
		/**
		 * n indexes the instances added so far, in the same slot that addCombustible writes to.
		 */
		public void removeCombustible(int n) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition+0).removeInstance(n);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}
		
		/**
		 * Each instance is one fuel subtype row in the list.
		 */
		public static class Combustible extends ExchangeStructure{
			final private int nInitialSimpleDefinition;

			protected Combustible(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				// Positions matter. Each setter below uses a fixed index into this array, from 0
				// for subtipo_combustible to 9 for val_exist_fin, so inserting or reordering an
				// entry moves every later setter onto the wrong field.
				ExchangeVariable[] simpleDefinitions = { 
						new ExchangeVariable_String("subtipo_combustible", "Subtipo de combustible"),
						new ExchangeVariable_String("nombre_subtipo", "Descripción del subtipo de combustible"),
						new ExchangeVariable_String("cant_exist_ini", "Cantidad existencias iniciales"),
						new ExchangeVariable_String("cant_compras", "Cantidad compras"),
						new ExchangeVariable_String("cant_salidas", "Cantidad salidas"),
						new ExchangeVariable_String("cant_exist_fin", "Cantidad existencias iniciales"),
						new ExchangeVariable_String("val_exist_ini", "Valoración existencias iniciales"),
						new ExchangeVariable_String("val_compras", "Valoración compras"),
						new ExchangeVariable_String("val_salidas", "Valoración salidas"),
						new ExchangeVariable_String("val_exist_fin", "Valoración existencias iniciales"),
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}
			public Combustible() {
				this("combustible", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
			
			public void setSubtipoCombustible(String subtipo_combustible) throws InvalidResult{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], subtipo_combustible);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
			}
			
			public void setNombreSubtipo(String nombre_subtipo) throws InvalidResult{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], nombre_subtipo);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
			}
			
			/**
			 * Quantity fields take slots 2 through 5 and valuation fields take 6 through 9, so
			 * each cant setter and its val counterpart are four slots apart.
			 */
			public void setCantExistIni(String cant_exist_ini) throws InvalidResult{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2], cant_exist_ini);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
			}
			
			public void setCantCompras(String cant_compras) throws InvalidResult{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+3], cant_compras);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+3]);
			}
			
			public void setCantSalidas(String cant_salidas) throws InvalidResult{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+4], cant_salidas);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+4]);
			}
			
			public void setCantExistFin(String cant_exist_fin) throws InvalidResult{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+5], cant_exist_fin);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+5]);
			}
			
			public void setValExistIni(String val_exist_ini) throws InvalidResult{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+6], val_exist_ini);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+6]);
			}
			
			public void setValCompras(String val_compras) throws InvalidResult{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+7], val_compras);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+7]);
			}
			
			public void setValSalidas(String val_salidas) throws InvalidResult{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+8], val_salidas);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+8]);
			}
			
			/**
			 * This is the last slot, offset plus 9. If appendSimpleDefinitions had returned 4,
			 * this setter would write simpleDefinitions[13].
			 */
			public void setValExistFin(String val_exist_fin) throws InvalidResult{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+9], val_exist_fin);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+9]);
			}
		}
	}
}
