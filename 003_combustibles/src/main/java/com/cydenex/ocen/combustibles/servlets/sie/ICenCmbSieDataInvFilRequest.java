/*
 * Describes the flat CenCmbSieDataInvFil request, seven scalar fields on one structure, and reads
 * each one with a typed getter. The protected constructor appends the field definitions and keeps
 * the base index they start at. The public constructor supplies the name and flags, then attaches
 * an arranger. Each getter reads simpleDefinitions at that base plus the field's position in the
 * array.
 */
package com.cydenex.ocen.combustibles.servlets.sie;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

/**
 * Mapping for <em>CenCmbSieDataInvFilRequest</em> incoming request.
 *
 */
public interface ICenCmbSieDataInvFilRequest extends Request, IValidable {
	
	public abstract long getIdFactura() throws InvalidRequest;
	public abstract String getFactura() throws InvalidRequest;
	public abstract int getEsMulticonc() throws InvalidRequest;	
	public abstract String getEmpresa() throws InvalidRequest;
	public abstract String getTipoDenegacion() throws InvalidRequest;
	public abstract String getSecHechoSie() throws InvalidRequest;
	public abstract Date getFecContableSie() throws InvalidRequest;

	
	public static class __CenCmbSieDataInvFil__ extends ExchangeStructure {
		
		/**
		 * Start of this structure's fields in simpleDefinitions; getters add offsets 0 to 6 in
		 * array order.
		 */
		private int nInitialSimpleDefinition;

		protected __CenCmbSieDataInvFil__ (String strName, boolean bRepeatable, boolean bMandatory) {
			super (strName, bMandatory, bRepeatable);
			
			// id_factura and factura pass an extra true argument that the other five fields omit.
			ExchangeVariable variables[] = {
			    new ExchangeVariable_Long ("id_factura", "N_FACTURAS", true),
			    new ExchangeVariable_String ("factura", "COD_FACTURA", true),
			    new ExchangeVariable_Int ("es_multiconc", "ES_MULTICONC"),
			    new ExchangeVariable_String ("empresa", "COD_EMPRESA_SIE"),
			    new ExchangeVariable_String ("tipo_denegacion", "Tipo de denegacion de la factura"),
			    new ExchangeVariable_String ("sec_hecho_sie", "Secuencia de Hecho de la factura SIE"),
			    new ExchangeVariable_Date ("fec_contable_sie", "Fecha contable de la factura SIE")
			};
			
			nInitialSimpleDefinition = appendSimpleDefinitions (variables);
		}

		public __CenCmbSieDataInvFil__ () {
			this ("CenCmbSieDataInvFil", false, false);
			// Attached after the field definitions exist, as the this(...) call runs the protected
			// constructor first.
			writeArranger (new StructureArrangerNudeImpl (this));
		}
		
		public long getIdFactura() throws InvalidRequest {
			// The Long read is unboxed to long, so a null value would throw NullPointerException
			// instead of returning.
			return (Long) readFieldValue (simpleDefinitions [nInitialSimpleDefinition + 0], true);
		}
		
		public String getFactura() throws InvalidRequest {
			// Reads with false, unlike id_factura and es_multiconc, which read with true.
			return (String) readFieldValue (simpleDefinitions [nInitialSimpleDefinition + 1], false);
		}
		
		public int getEsMulticonc() throws InvalidRequest {
			// Read with true and unboxed from Integer, so a null value throws
			// NullPointerException.
			return (Integer) readFieldValue (simpleDefinitions [nInitialSimpleDefinition + 2], true);
		}
		
		public String getEmpresa() throws InvalidRequest {
			return (String) readFieldValue (simpleDefinitions [nInitialSimpleDefinition + 3], false);
		}
		
		public String getTipoDenegacion() throws InvalidRequest {
			return (String) readFieldValue (simpleDefinitions [nInitialSimpleDefinition + 4], false);
		}
		
		public String getSecHechoSie() throws InvalidRequest {
			return (String) readFieldValue (simpleDefinitions [nInitialSimpleDefinition + 5], false);
		}
		
		public Date getFecContableSie() throws InvalidRequest {
			// Offset 6 is the last entry in the constructor's array; the value is returned as a
			// java.util.Date.
			return (Date) readFieldValue (simpleDefinitions [nInitialSimpleDefinition + 6], false);
		}		

	}
	

}
