/*
 * Builds the insert result. The caller fills a Datos with five values and hands it to setDatos,
 * which places it as the only instance of the outer structure's single complex definition. Datos
 * holds id_oferta, optimist_lock, abierta, dia_apertura and usuario_apertura, appended in that
 * order, so its setters write at the base index plus 0 to 4. Each setter, in Datos and in the
 * outer class, writes first and then calls the matching update method for the same definition.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

public interface ICenManRPAperturaOfertasInsertResult extends Result, IValidable {

	public void setDatos(Datos Datos) throws InvalidResult;

	public static class __CenManRPAperturaOfertasInsert__ extends ExchangeStructure {
	
		private int nInitialComplexDefinition;
	
		protected __CenManRPAperturaOfertasInsert__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
	
			ExchangeStructure[] complexDefinitions = {
				new Datos()
			};
	
			this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
		}
	
		public __CenManRPAperturaOfertasInsert__() { this("cenMan_RP_Apertura_Ofertas_Insert", false, false); this.writeArranger(new StructureArrangerNudeImpl(this));}

		/**
		 * The write goes through readFinalStructureForWrite by index, while the update takes the
		 * definition object from complexDefinitions at that same index. Both must keep pointing at
		 * offset 0.
		 */
		public void setDatos(Datos Datos) throws InvalidResult {
			this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0).writeOnlyInstance(Datos);
			this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
		}
	}

	public static class Datos extends ExchangeStructure {
	
		private int nInitialSimpleDefinition;
	
		protected Datos(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
	
			// This Datos has five fields, while the request's Datos has two. The two types share a
			// simple name but are separate nested classes.
			ExchangeVariable[] simpleDefinitions = { 
				new ExchangeVariable_Long("id_oferta", "ID_OFERTA", true),
				new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK", true),
				new ExchangeVariable_Boolean("abierta", "ABIERTA", true),
				new ExchangeVariable_Date("dia_apertura", "DIA_APERTURA", true),
				new ExchangeVariable_String("usuario_apertura", "USUARIO_APERTURA", true)
			};
	
			this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
		}
	
		public Datos() { this("Datos", false, false);this.writeArranger(new StructureArrangerNudeImpl(this)); }
	
		public void setIdOferta(Long id_oferta) throws InvalidResult {
			this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], id_oferta);
			this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
		}
	
		public void setOptimistLock(Long optimist_lock) throws InvalidResult {
			this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], optimist_lock);
			this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 1]);
		}
		
		/**
		 * Takes a primitive boolean, so it can never receive null, and wraps it in a Boolean
		 * object before the write.
		 */
		public void setAbierta(boolean abierta) throws InvalidResult {
			this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], new Boolean(abierta));
			this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 2]);
		}
		
		public void setDiaApertura(Date dia_apertura) throws InvalidResult {
			this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], dia_apertura);
			this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 3]);
		}
		
		/**
		 * Offset 4 is the last definition, and a null string is passed to writeFieldValueObj
		 * unchanged.
		 */
		public void setUsuarioApertura(String usuario_apertura) throws InvalidResult {
			this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 4], usuario_apertura);
			this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 4]);
		}
	}
}
