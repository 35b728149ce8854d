/*
 * Describes the request for inserting CenManEmDocIntCamb records, where each record holds a
 * document id, a change date and three string codes. The outer __CenManEmDocIntCambInsert__
 * structure registers one CenManEmDocIntCamb as its only complex definition. Its count and indexed
 * getters read instances back from that definition. Each record's getters read its five fields by
 * position from a base index stored by its constructor, so the order of the definitions array
 * decides which getter returns which field.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

/**
 * Interface <code>ICenManEmDocIntCambInsertRequest</code>.
 */
public interface ICenManEmDocIntCambInsertRequest extends Request, IValidable {

	public int getCenManEmDocIntCambCount() throws InvalidRequest;

	public CenManEmDocIntCamb getCenManEmDocIntCamb(int index)	throws InvalidRequest;

	/**
	 * Request structure class.
	 */
	public static class __CenManEmDocIntCambInsert__ extends ExchangeStructure {
		
		/**
		 * Base index returned by appendComplexDefinitions; adding 0 to it reaches the
		 * CenManEmDocIntCamb definition, the only entry registered in the constructor.
		 */
		private int nInitialComplexDefinition;
		
		protected __CenManEmDocIntCambInsert__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure complexDefinitions[] = {
					new CenManEmDocIntCamb()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
	
		public __CenManEmDocIntCambInsert__() {
			// The delegating constructor runs first, so the arranger on the next line is attached
			// to a structure whose complex definition has already been appended.
			this("CenMan_em_doc_int_cambInsert", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
	
		public int getCenManEmDocIntCambCount() throws InvalidRequest {
			return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
		}
	
		/**
		 * Reads from the same definition as getCenManEmDocIntCambCount, so a loop over records
		 * should take its bound from that count; the result is cast to this interface's nested
		 * CenManEmDocIntCamb.
		 */
		public CenManEmDocIntCamb getCenManEmDocIntCamb(int index) throws InvalidRequest {
			return (CenManEmDocIntCamb) ((CenManEmDocIntCamb) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(index));
		}
	}
	
	public static class CenManEmDocIntCamb extends ExchangeStructure {
		
		private int nInitialSimpleDefinition;
		
		protected CenManEmDocIntCamb(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			// This local array hides the inherited simpleDefinitions field, and the getters below
			// index that inherited field from nInitialSimpleDefinition. The position here is the
			// offset each getter uses: for example, fec_cambio at position 1 is what getFecCambio
			// reads at base+1.
			ExchangeVariable simpleDefinitions[] = {
					new ExchangeVariable_Long("id_documento", "ID_DOCUMENTO", true),
					new ExchangeVariable_Date("fec_cambio", "FEC_CAMBIO", true),
					new ExchangeVariable_String("cod_estado", "COD_ESTADO"),
					new ExchangeVariable_String("cod_editado_por", "COD_EDITADO_POR"),
					new ExchangeVariable_String("flg_cambio_rev", "FLG_CAMBIO_REV")
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
		
		public CenManEmDocIntCamb() {
			this("CenMan_em_doc_int_camb", false, true);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		public java.lang.Long getIdDocumento() throws InvalidRequest {
			return (java.lang.Long) readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition+0],false);
		}

		public Date getFecCambio() throws InvalidRequest {
			return (Date) readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition+1],false);
		}

		public java.lang.String getCodEstado() throws InvalidRequest {
			return (java.lang.String) readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition+2],false);
		}

		public java.lang.String getCodEditadoPor() throws InvalidRequest {
			return (java.lang.String) readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition+3],false);
		}

		public java.lang.String getFlgCambioRev() throws InvalidRequest {
			return (java.lang.String) readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition+4],false);
		}

	}

}
