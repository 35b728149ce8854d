/*
 * Builds a reply made of a single output structure that carries one String message. The caller
 * sets the message on a Salida and passes it to setSalida, which stores it as the only child of
 * the top-level structure.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiResetAllSharedResult extends Result,IValidable {
	public void setSalida(Salida salida ) throws InvalidResult;


	public static class __CenBdiResetAllShared__ extends ExchangeStructure  {
		private  int nInitialComplexDefinition;

		protected __CenBdiResetAllShared__ (String strName, boolean bRepeatable, boolean bMandatory ) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexdefs = {		new Salida()
			};
			nInitialComplexDefinition = this.appendComplexDefinitions(complexdefs);
		} 

		public __CenBdiResetAllShared__ (){
			this( "cenBdi_reset_all_shared", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}	

		/**
		 * Stores the output as the single instance of child block 0 and then refreshes that same
		 * definition.
		 */
		public void setSalida( Salida salida ) throws InvalidResult{ 
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(salida);
			this.updateComplexStructure(complexDefinitions[0+nInitialComplexDefinition]);
		}

	}




	public static class Salida extends ExchangeStructure  {
		private  int nInitialSimpleDefinition;

		protected Salida (String strName, boolean bRepeatable, boolean bMandatory ) {
			super(strName, bMandatory, bRepeatable);
			ExchangeVariable[] simpledefs =  { 			new ExchangeVariable_String( "mensaje", "message", true ),
			};
			nInitialSimpleDefinition = this.appendSimpleDefinitions(simpledefs);
		} 

		public Salida (){
			// The wire name is lowercase "salida", unlike the capitalised class name; keep it as
			// it stands so the serialized name stays the same.
			this( "salida", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}	
		
		/**
		 * Offset 0 is the only field, mensaje; the write and the update call address the same
		 * definition.
		 */
		public void setMensaje( String mensaje  ) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[0+nInitialSimpleDefinition],mensaje );
			this.updateSimpleStructure(simpleDefinitions[0+nInitialSimpleDefinition]);
		}

	}




}
