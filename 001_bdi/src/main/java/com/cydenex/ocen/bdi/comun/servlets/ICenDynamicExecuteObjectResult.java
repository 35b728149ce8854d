/*
 * Builds the reply tree for a dynamic execution. A root named CenDynamicExecuteObject holds one
 * Datos, Datos holds repeatable salida entries, and each salida carries a position, an error code,
 * a row count, two timings and repeatable campos name and value pairs. Callers build the tree from
 * the bottom up: fill each Campos, add them to a Salida, set its scalars, add the Salida to Datos,
 * then pass Datos to setDatos. Each level declares its child definitions in its constructor and
 * later finds them by offset from the index the append call returned, so every setter depends on
 * the declaration order.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure2;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenDynamicExecuteObjectResult extends Result, IValidable
{
 public abstract void setDatos(Datos datos)
	throws InvalidResult;

   public static class __CenDynamicExecuteObject__ extends ExchangeStructure2
   {
      /**
       * Registers Datos as the single complex child and keeps the start index that
       * appendComplexDefinitions returned. The local array named complexDefinitions hides the
       * inherited field of that name only inside this constructor; setDatos reads the inherited
       * field.
       */
      protected __CenDynamicExecuteObject__ (String strName, boolean bRepeatable, boolean bMandatory)
      {
         super(strName, bRepeatable, bMandatory);
         ExchangeStructure[] complexDefinitions = 
         {
          		new Datos()
         };
         nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
      }

      /**
       * Fixes the structure name and passes false for both flags. The arranger is installed only
       * after the protected constructor has appended the child definitions.
       */
      public __CenDynamicExecuteObject__()
      {
         this("CenDynamicExecuteObject", false, false);
         writeArranger(new StructureArrangerNudeImpl2(this));
      }

      public void setDatos(Datos Datos)
      throws InvalidResult
      {
         // Offset 0 is Datos, the only complex child. The single Datos goes through
         // writeOnlyInstance, while the repeatable children below use addInstance. The update call
         // on the same definition follows the write, as in every setter here.
         readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(Datos);
         updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
      }

      /**
       * Index of Datos in the inherited complex definition list, set once by the constructor.
       */
      private int nInitialComplexDefinition;
   }
	/**
	 * Container for the salida list; its only definition is the Salida template appended in its
	 * constructor.
	 */
	public static class Datos extends ExchangeStructure2 {
		public void addSalida(Salida salida)
			throws InvalidResult
		{
			// Appends one more salida instance per call; nothing here filters out an object that
			// is already present.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(salida);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		/**
		 * nInstance goes to removeInstance without a range check here, so out-of-range handling is
		 * left to that method.
		 */
		public void removeSalida(int nInstance)
			throws InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nInstance);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		public Datos() {
			this("Datos", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		protected Datos(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] vcomplex = {
					new Salida()
			};
			nInitialComplexDefinition = appendComplexDefinitions(vcomplex);
		}
		
		private int nInitialComplexDefinition;	
		/**
		 * One output entry, with five scalar fields at simple offsets 0 to 4 and a repeatable
		 * campos list at complex offset 0.
		 */
		public static class Salida extends ExchangeStructure2 {
			public void addCampos(Campos campos)
				throws InvalidResult
			{
				readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(campos);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
			}
			
			public void removeCampos(int nInstance)
			throws InvalidResult
			{
				readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nInstance);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
			}
			public void setPosicion(long posicion)
				throws InvalidResult
			{
				// The long is boxed into a Long because writeFieldValueObj takes an object; offset
				// 0 matches posicion in the constructor's array.
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], new Long(posicion));
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}
			
			public void setCodError(long cod_error)
				throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], new Long(cod_error));
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}
			public void setStatNumRows(long stat_num_rows)
				throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], new Long(stat_num_rows));
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}
			public void setStatTimeQuery(double stat_time_query)
				throws InvalidResult
			{
				// Offset 3 is stat_time_query, which is declared as ExchangeVariable_Double, so
				// the value is boxed as a Double.
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], new Double(stat_time_query));
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
			}
			public void setStatTimeQueryandfetch(double stat_time_queryandfetch)
				throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], new Double(stat_time_queryandfetch));
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
			}
			public Salida() {
				// Unlike Datos and the root, Salida passes true for both flags.
				this("salida", true, true);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}
			protected Salida(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// This order fixes the offsets the setters use: posicion 0, cod_error 1,
				// stat_num_rows 2, stat_time_query 3, stat_time_queryandfetch 4. Inserting a field
				// shifts every later setter.
				ExchangeVariable[] vsimple = {
						new ExchangeVariable_Long("posicion", ""),
						new ExchangeVariable_Long("cod_error", ""),
						new ExchangeVariable_Long("stat_num_rows", "numero de filas"),
						new ExchangeVariable_Double("stat_time_query", "tiempo destinado a ejecutar la query"),
						new ExchangeVariable_Double("stat_time_queryandfetch", "tiempo transcurrido en ejecutar la query y recorrer todas las filas obtenidas"),
						};
				// Simple and complex definitions are appended separately, so each kind keeps its
				// own start index.
				nInitialSimpleDefinition = appendSimpleDefinitions(vsimple);
				
				ExchangeStructure[] vcomplex = {
					new Campos()
				};
				nInitialComplexDefinition = appendComplexDefinitions(vcomplex);
			}
			
			private int nInitialComplexDefinition;
			private int nInitialSimpleDefinition;
			
			/**
			 * Leaf pair of strings, nombre at offset 0 and valor at offset 1, with no complex
			 * children.
			 */
			public static class Campos extends ExchangeStructure2 {
				public void setNombre(String nombre)
					throws InvalidResult
				{
					// The String is written as given, with none of the boxing the numeric setters
					// need.
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], nombre);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
				}
				public void setValor(String valor)
					throws InvalidResult
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], valor);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
				}
				public Campos() {
					this("campos", true, true);
					writeArranger(new StructureArrangerNudeImpl2(this));
				}
				protected Campos(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bRepeatable, bMandatory);
					ExchangeVariable[] vsimple = {
							new ExchangeVariable_String("nombre", ""),
							new ExchangeVariable_String("valor", ""),
							};
					nInitialSimpleDefinition = appendSimpleDefinitions(vsimple);
					
				}
				
				private int nInitialSimpleDefinition;
				
			}
			
		}
	}
}
