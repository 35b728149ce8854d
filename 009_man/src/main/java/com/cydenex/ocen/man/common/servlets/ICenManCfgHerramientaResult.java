/*
 * Declares the result layout for a single tool record. The root structure holds one Herramienta,
 * set through setHerramienta. Herramienta has six setters, and each writes one field and then
 * calls updateSimpleStructure on that field's definition. The root and Herramienta forward their
 * flags to the superclass in swapped order, and field offsets follow the order of the array in the
 * Herramienta constructor.
 */
package com.cydenex.ocen.man.common.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * <b>Lenguaje: </b> Java<br>
 * <br>
 * <b>Tipo:</b> Interface<br>
 * <br>
 * <b>Titulo:</b> ICenManCfgHerramientaResult.java<br>
 * <br>
 * <b>Nombre:</b> ICenManCfgHerramientaResult<br>
 * <br>
 * <b>Paquete:</b> com.cydenex.ocen.man.common.servlets<br>
 */
public interface ICenManCfgHerramientaResult extends Result, IValidable {

	/**
	 * Actualiza el objeto CenManCfgHerramienta.Herramienta de esta clase ICenManCfgHerramientaResult.
	 * @param herramienta CenManCfgHerramienta.Herramienta
	 * @throws InvalidResult si el resultado no es valido.
	 */
	public void setHerramienta (Herramienta herramienta)
		throws InvalidResult;


	public static class __CenManCfgHerramienta__ extends ExchangeStructure {

		private int nInitialComplexDefinition;

		protected  __CenManCfgHerramienta__ (String strName, boolean bRepeatable,
			boolean bMandatory) {

			super (strName, 
				bMandatory, 
				bRepeatable);

			ExchangeStructure[] arComplex = {
				new Herramienta ()
			};
			// With one child, setHerramienta always targets base + 0.
			nInitialComplexDefinition = appendComplexDefinitions (arComplex);
		}


		public __CenManCfgHerramienta__ () {

			this ("cenMan_cfg_herramienta", 
				false, 
				false);

			writeArranger (new StructureArrangerNudeImpl (this));
		}


		/**
		 * writeOnlyInstance sets the single Herramienta instance, followed by
		 * updateComplexStructure on the same definition.
		 */
		public void setHerramienta (Herramienta herramienta)
			throws InvalidResult {

			readFinalStructureForWrite (
				nInitialComplexDefinition + 0).writeOnlyInstance (herramienta);
			updateComplexStructure (complexDefinitions[nInitialComplexDefinition + 0]);
		}
	}

	public static class Herramienta extends ExchangeStructure {

		private int nInitialSimpleDefinition;

		protected  Herramienta (String strName, boolean bRepeatable,
			boolean bMandatory) {

			super (strName, 
				bMandatory, 
				bRepeatable);

			// Here id_nodo_gestion is at offset 3 and cant_herramienta at 4, the reverse of the
			// request-side Herramienta. Every entry except des_herramienta is built with true. The
			// setters hard-code these offsets, so swapping entries here swaps which setter writes
			// which field.
			ExchangeVariable[] arSimple = {
				new ExchangeVariable_Long (
					"id_herramienta", 
					"id_herramienta", 
					true),
				new ExchangeVariable_String (
					"cod_herramienta", 
					"cod_herramienta", 
					true),
				new ExchangeVariable_String (
					"des_herramienta", 
					"des_herramienta"),
				new ExchangeVariable_Long (
					"id_nodo_gestion", 
					"id_secuencial_elementos", 
					true),
				new ExchangeVariable_Long (
					"cant_herramienta", 
					"unidades", 
					true),
				new ExchangeVariable_Long (
					"optimist_lock", 
					"OPTIMIST_LOCK", 
					true)
			};
			nInitialSimpleDefinition = appendSimpleDefinitions (arSimple);
		}


		public Herramienta () {

			this ("herramienta", 
				false, 
				false);

			writeArranger (new StructureArrangerNudeImpl (this));
		}


		/**
		 * The setters all follow the same pattern: write the value, then update that same
		 * definition.
		 */
		public void setIdHerramienta (Long id_herramienta)
			throws InvalidResult {

			writeFieldValueObj (
				simpleDefinitions[nInitialSimpleDefinition + 0], 
				id_herramienta);
			updateSimpleStructure (
				simpleDefinitions[nInitialSimpleDefinition + 0]);
		}


		public void setCodHerramienta (String cod_herramienta)
			throws InvalidResult {

			writeFieldValueObj (
				simpleDefinitions[nInitialSimpleDefinition + 1], 
				cod_herramienta);
			updateSimpleStructure (
				simpleDefinitions[nInitialSimpleDefinition + 1]);
		}


		public void setDesHerramienta (String des_herramienta)
			throws InvalidResult {

			writeFieldValueObj (
				simpleDefinitions[nInitialSimpleDefinition + 2], 
				des_herramienta);
			updateSimpleStructure (
				simpleDefinitions[nInitialSimpleDefinition + 2]);
		}


		/**
		 * Offset 3, the fourth entry above, whereas the request-side layout reads this field at
		 * offset 4.
		 */
		public void setIdNodoGestion (Long id_nodo_gestion)
			throws InvalidResult {

			writeFieldValueObj (
				simpleDefinitions[nInitialSimpleDefinition + 3], 
				id_nodo_gestion);
			updateSimpleStructure (
				simpleDefinitions[nInitialSimpleDefinition + 3]);
		}


		/**
		 * Offset 4, whereas the request-side layout reads cant_herramienta at offset 3.
		 */
		public void setCantHerramienta (Long cant_herramienta)
			throws InvalidResult {

			writeFieldValueObj (
				simpleDefinitions[nInitialSimpleDefinition + 4], 
				cant_herramienta);
			updateSimpleStructure (
				simpleDefinitions[nInitialSimpleDefinition + 4]);
		}


		/**
		 * Offset 5, the last field.
		 */
		public void setOptimistLock (Long optimist_lock)
			throws InvalidResult {

			writeFieldValueObj (
				simpleDefinitions[nInitialSimpleDefinition + 5], 
				optimist_lock);
			updateSimpleStructure (
				simpleDefinitions[nInitialSimpleDefinition + 5]);
		}
	}
    
}
