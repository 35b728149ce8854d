/*
 * Builds an outgoing result message as a tree of exchange structures. The root holds one Double
 * field, saldo_anterior, and one nested ApuntesList; the list holds Apunte entries, each with
 * twenty simple fields. Each constructor registers its definitions through appendSimpleDefinitions
 * or appendComplexDefinitions and keeps the returned int as a base offset, and every setter
 * indexes simpleDefinitions or complexDefinitions from that offset. Every setter writes a value
 * and then calls an update on the same definition, and all of them declare InvalidResult. Callers
 * fill Apunte objects, add them to an ApuntesList with addApunte, and attach the list to the root
 * with setApuntesList.
 */
package com.cydenex.ocen.combustibles.servlets.sap;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Interface to access the structure related to Result messages.
 */
public interface IMovementsSapNotesReturnResult extends Result, IValidable
{
	/**
	 * Sets the SDT related to its variable
	 * @param apuntesList Value that sets the SDT related to its variable
	 * @throws InvalidResult Exception that represents an invalid result
	 */
	public void setApuntesList(ApuntesList apuntesList) throws InvalidResult;

	/**
	 * Sets the numeric variable related to its variable
	 * @param saldo_anterior Value that sets the numeric variable related to its variable
	 * @throws InvalidResult Exception that represents an invalid result
	 */
	public void setSaldoAnterior(java.lang.Double saldo_anterior) throws InvalidResult;

	/**
	 * Base class that represents the structure related to the result structure
	 */
	static class __MovementsSapNotesReturn__ extends ExchangeStructure
	{
		/**
		 * Base offsets returned when this structure's simple and complex definitions were
		 * appended. Every setter adds a fixed position to them, and the constructor sets both
		 * before any setter can run.
		 */
		private int nInitialSimpleDefinition; 
		private int nInitialComplexDefinition; 


		/**
		 * Registers one Double field and one ApuntesList child. The order of entries in each array
		 * fixes the position the setters add to the offsets, so a new field must go at the end, or
		 * every later index must be shifted to match.
		 */
		protected __MovementsSapNotesReturn__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);  
		  
			ExchangeVariable vars[] = new ExchangeVariable[1];
			vars[0] = new ExchangeVariable_Double("saldo_anterior", "");
      		nInitialSimpleDefinition = appendSimpleDefinitions(vars);
			ExchangeStructure cpxs[] = new ExchangeStructure[1];
			cpxs[0] = new ApuntesList();
			nInitialComplexDefinition = appendComplexDefinitions(cpxs);
		}

		/**
		 * Default form used for the root: the name movementsSapNotesReturn, both flags false, and
		 * a StructureArrangerNudeImpl bound to this instance, installed after the definitions
		 * exist.
		 */
		public __MovementsSapNotesReturn__()
		{
			this("movementsSapNotesReturn", false, false);
			this.writeArranger( new StructureArrangerNudeImpl(this));
		}
		
		/**
		 * Writes the list into the complex slot at offset + 0 through writeOnlyInstance, then
		 * updates that same definition. Both steps use the same index, so keep them in step if
		 * slots are ever reordered.
		 */
		public void setApuntesList(ApuntesList apuntesList) throws InvalidResult
		{
      		readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(apuntesList);
      		updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
    	}

		/**
		 * Writes the Double into the simple slot at offset + 0, which is the saldo_anterior
		 * variable built in the constructor, then updates that definition.
		 */
		public void setSaldoAnterior(java.lang.Double saldo_anterior) throws InvalidResult
		{
      		writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0],saldo_anterior);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
  	}

	/**
	 * Class that represents the ApuntesList structure.
	 */
	public static class ApuntesList extends ExchangeStructure
	{
		/**
		 * Base offset of the single child definition that holds Apunte instances.
		 */
		private int nInitialComplexDefinition; 


		/**
		 * Declares one child definition holding Apunte instances. Unlike the root, this structure
		 * has no simple fields.
		 */
		protected ApuntesList(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);   
      		ExchangeStructure cpxs[] = new ExchangeStructure[1];
			cpxs[0] = new Apunte();
			nInitialComplexDefinition = appendComplexDefinitions(cpxs);
		}

		public ApuntesList()
		{
			this("apuntesList", false, false);
			this.writeArranger( new StructureArrangerNudeImpl(this));
		}

		
		/**
		 * Adds an instance through addInstance to the child slot at offset + 0, then updates that
		 * slot. removeApunte works on the same slot.
		 */
		public void addApunte(Apunte apunte) throws InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(apunte);
		    updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * Removes the instance at the given position in the same child slot, then updates it. How
		 * an index outside the current instances is handled is left to removeInstance.
		 */
		public void removeApunte(int index) throws InvalidResult
		{
      		readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);
      		updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * Class that represents the Apunte structure.
		 */
		public static class Apunte extends ExchangeStructure
		{
			/**
			 * Base offset for the twenty simple fields; setter n writes offset + n, which matches
			 * vars[n] in the constructor.
			 */
			private int nInitialSimpleDefinition; 

			protected Apunte(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bMandatory, bRepeatable);
		  
				// Array positions 0 to 19 are the indices the setters below use; for example,
				// setImporte uses 7 and setProceso uses 19. Here central, grupo, suministrador and
				// the fuel fields are Strings, while the request structure reads the same names as
				// Long.
				ExchangeVariable vars[] = new ExchangeVariable[20];
				vars[0] = new ExchangeVariable_String("central", "");
				vars[1] = new ExchangeVariable_String("grupo", "");
				vars[2] = new ExchangeVariable_String("operacion", "");
				vars[3] = new ExchangeVariable_String("suministrador", "");
				vars[4] = new ExchangeVariable_String("tipo_combustible", "");
				vars[5] = new ExchangeVariable_String("subtipo_combustible", "");
				vars[6] = new ExchangeVariable_String("combustible", "");
				vars[7] = new ExchangeVariable_Double("importe", "");
				vars[8] = new ExchangeVariable_Double("cantidad", "");
				vars[9] = new ExchangeVariable_String("unidad", "");
				vars[10] = new ExchangeVariable_String("texto", "");
				vars[11] = new ExchangeVariable_String("concepto", "");
				vars[12] = new ExchangeVariable_String("tipo_concepto", "");
				vars[13] = new ExchangeVariable_String("orden_trabajo", "");
				vars[14] = new ExchangeVariable_String("unidad_suministro", "");
				vars[15] = new ExchangeVariable_String("codigo_cuenta", "");
				vars[16] = new ExchangeVariable_String("nombre_cuenta", "");
				vars[17] = new ExchangeVariable_String("asignacion", "");
				vars[18] = new ExchangeVariable_Long("id_apunte","n_ratios_sie_cc_apuntes, n_sap_apuntes");
      			vars[19] = new ExchangeVariable_String("proceso","D, M1, M2");
      			nInitialSimpleDefinition = appendSimpleDefinitions(vars);
			}

			/**
			 * The default Apunte is named apunte, with bRepeatable false and bMandatory true. It
			 * installs its arranger only after its fields are registered.
			 */
			public Apunte()
			{
				this("apunte", false, true);
				this.writeArranger( new StructureArrangerNudeImpl(this));
			}
	
			/**
			 * Each setter follows the same two steps: write the value into
			 * simpleDefinitions[offset + n], then update that definition. With a base offset k,
			 * setCentral touches k + 0 and setTexto touches k + 10.
			 */
			public void setCentral(java.lang.String central) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0],central);
		  		updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}
			
			public void setGrupo(java.lang.String grupo) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1],grupo);
		  		updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}

			public void setOperacion(java.lang.String operacion) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2],operacion);
		  		updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}
	
			public void setSuministrador(java.lang.String suministrador) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3],suministrador);
		  		updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
			}

			public void setTipoCombustible(java.lang.String tipo_combustible) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4],tipo_combustible);
		  		updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
			}

			public void setSubtipoCombustible(java.lang.String subtipo_combustible) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5],subtipo_combustible);
		  		updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
			}

			public void setCombustible(java.lang.String combustible) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6],combustible);
		  		updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
			}
			
			/**
			 * The numeric setters take a boxed Double, matching the ExchangeVariable_Double
			 * entries at positions 7 and 8. The argument, null included, goes straight to
			 * writeFieldValueObj.
			 */
			public void setImporte(java.lang.Double importe) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7],importe);
		  		updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
			}
	
			public void setCantidad(java.lang.Double cantidad) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8],cantidad);
		  		updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 8]);
			}

			public void setUnidad(java.lang.String unidad) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 9],unidad);
		  		updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 9]);
			}
			
			public void setTexto(java.lang.String texto) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 10],texto);
		  		updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 10]);
			}

			public void setConcepto(java.lang.String concepto) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 11],concepto);
		  		updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 11]);
			}
	
			public void setTipoConcepto(java.lang.String tipo_concepto) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 12],tipo_concepto);
		  		updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 12]);
			}
	
			public void setOrdenTrabajo(java.lang.String orden_trabajo) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 13],orden_trabajo);
		  		updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 13]);
			}
			
			public void setUnidadSuministro(java.lang.String unidad_suministro) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 14],unidad_suministro);
		  		updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 14]);
			}

			public void setCodigoCuenta(java.lang.String codigo_cuenta) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 15],codigo_cuenta);
		  		updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 15]);
			}
	
			public void setNombreCuenta(java.lang.String nombre_cuenta) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 16],nombre_cuenta);
		  		updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 16]);
			}
			
			public void setAsignacion(java.lang.String asignacion) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 17],asignacion);
		  		updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 17]);
			}

			/**
			 * Position 18 is the only Long field, so this setter takes a java.lang.Long.
			 */
			public void setIdApunte(java.lang.Long id_apunte) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 18],id_apunte);
		  		updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 18]);
			}

      		/**
      		 * Position 19 is the last field. Adding another would mean raising the array size in
      		 * the constructor and using offset + 20 in a new setter.
      		 */
      		public void setProceso(java.lang.String proceso) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 19],proceso);
		  		updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 19]);
			}
		}
	}
}
