/*
 * Declares the reset shared result: a root structure holding one salida substructure that carries
 * a single mensaje string. Callers build a Salida, fill it with setMensaje and pass it to
 * setSalida on the root. Each setter writes the value and then calls the matching update method on
 * the same definition.
 */
package com.cydenex.ocen.mam.common.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenMamResetSharedResult 
	extends Result, IValidable 
{

	public void setSalida(Salida salida) throws InvalidResult;

	/**
	 * Output block with one string field, mensaje, at simple offset 0.
	 */
	public static class Salida extends ExchangeStructure {

		private int nInitialSimpleDefinition;
		
		protected Salida(String strName, boolean bRepeatable, boolean bMandatory) 
		{
			super(strName, bMandatory, bRepeatable);
			ExchangeVariable[] simpleDefinitions = { 
					new ExchangeVariable_String( "mensaje", "message", true)};
			nInitialSimpleDefinition =  appendSimpleDefinitions(simpleDefinitions);
		}
		
		public Salida() {
			this("salida", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}	
		
		public void setMensaje(String mensaje) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], mensaje );
			// The update follows the write on the same definition, so it sees the value just
			// stored.
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0] );
		}
	}
	public static class __CenMamResetShared__ 
		extends ExchangeStructure
	{
		private int nInitialComplexDefinition;
		
		protected __CenMamResetShared__( String strName, 
											boolean bRepeatable, 
											boolean bMandatory )
        {
            super( strName, bMandatory, bRepeatable );
            // The root's only complex child is a fresh Salida, which setSalida addresses at offset
            // 0 from the returned base.
            ExchangeStructure[] complexDefinitions = { new Salida() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
        			
		public __CenMamResetShared__()
		{
			this("cenMam_reset_shared", false, false );
			writeArranger( new StructureArrangerNudeImpl(
				this ) );
		}
		
		public void setSalida(Salida salida) throws InvalidResult
        {
			// writeOnlyInstance stores the given Salida as the single instance, matching salida
			// being declared non-repeatable.
			readFinalStructureForWrite(nInitialComplexDefinition+0).writeOnlyInstance(salida);
			updateComplexStructure( complexDefinitions
           [nInitialComplexDefinition+0]);
        }

	}

}
