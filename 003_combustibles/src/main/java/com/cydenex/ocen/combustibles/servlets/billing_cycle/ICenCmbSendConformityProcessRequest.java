/*
 * Declares a read-only request of seventeen string fields, empresa through observaciones, each
 * with a getter and no setter. The nested structure appends the definitions in a fixed order and
 * remembers where the first one landed. Each getter reads its field at that start plus a fixed
 * offset from 0 to 16 and casts the value to String. importe and fecha_vencim are held as plain
 * strings, so no numeric or date parsing happens here.
 */
package com.cydenex.ocen.combustibles.servlets.billing_cycle;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenCmbSendConformityProcessRequest extends Request, IValidable {
	String getEmpresa() throws InvalidRequest;
	String getNif() throws InvalidRequest;
	String getDocTerc() throws InvalidRequest;
	String getCodFactura() throws InvalidRequest;
	String getPedido() throws InvalidRequest;
	String getImporte() throws InvalidRequest;
	String getMoneda() throws InvalidRequest;
	String getFechaVencim() throws InvalidRequest;
	String getRefInt1() throws InvalidRequest;
	String getDato1() throws InvalidRequest;
	String getDato2() throws InvalidRequest;
	String getDato3() throws InvalidRequest;
	String getDato4() throws InvalidRequest;
	String getDato5() throws InvalidRequest;
	String getFacturaOmel() throws InvalidRequest;
	String getFacturaOcen() throws InvalidRequest;
	String getObservaciones() throws InvalidRequest;
	
	/** @hidden */
	class __CenCmbSendConformityProcess__ extends ExchangeStructure {
		/** @hidden */
		private int nInitialSimpleDefinition;
		
		/** @hidden */
		protected __CenCmbSendConformityProcess__(String strName, 
				boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			
			// Array order is the contract with the getters below: the entry at position k is read
			// by the getter using offset k, so a new field must be appended at the end or every
			// later offset updated.
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
				new ExchangeVariable_String("empresa", "I-EMPRESA"),
				new ExchangeVariable_String("nif", "I-NIF"),
				new ExchangeVariable_String("doc_terc", "I-DOC-TERC"),
				new ExchangeVariable_String("cod_factura", "I-COD-FACTURA"),
				new ExchangeVariable_String("pedido", "I-PEDIDO"),
				new ExchangeVariable_String("importe", "I-IMPORTE"),
				new ExchangeVariable_String("moneda", "I-MONEDA"),
				new ExchangeVariable_String("fecha_vencim", "I-FECHA-VENCIM"),
				new ExchangeVariable_String("ref_int1", "I-REF-INT1"),
				new ExchangeVariable_String("dato1", "I-DATO1"),
				new ExchangeVariable_String("dato2", "I-DATO2"),
				new ExchangeVariable_String("dato3", "I-DATO3"),
				new ExchangeVariable_String("dato4", "I-DATO4"),
				new ExchangeVariable_String("dato5", "I-DATO5"),
				new ExchangeVariable_String("factura_omel", "I-FACTURA-OMEL"),
				new ExchangeVariable_String("factura_ocen", "I-FACTURA-OCEN"),
				new ExchangeVariable_String("observaciones", "I-OBSERVACIONES")
			};
			// appendSimpleDefinitions returns the index where this batch starts in the inherited
			// list; it is stored so the getters' offsets stay correct even if definitions were
			// registered before this batch.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			
		}
		
		/** @hidden */
		public __CenCmbSendConformityProcess__() {
			this("CenCmbSendConformityProcess", false, false);
			// Only the public constructor installs this arranger; the protected one leaves the
			// choice of arranger to whoever calls it.
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		public String getEmpresa() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}
		public String getNif() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}
		public String getDocTerc() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}
		public String getCodFactura() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
		}
		public String getPedido() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
		}
		public String getImporte() throws InvalidRequest {
			// importe is returned as the raw string; no numeric parsing happens here.
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
		}
		public String getMoneda() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
		}
		public String getFechaVencim() throws InvalidRequest {
			// fecha_vencim is likewise returned unparsed.
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
		}
		public String getRefInt1() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
		}
		public String getDato1() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
		}
		public String getDato2() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
		}
		public String getDato3() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
		}
		public String getDato4() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);
		}
		public String getDato5() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false);
		}
		public String getFacturaOmel() throws InvalidRequest {
			// Worked example: factura_omel is the fifteenth entry appended, so it sits at
			// nInitialSimpleDefinition + 14; if the batch started at 0, the read uses index 14.
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14], false);
		}
		public String getFacturaOcen() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 15], false);
		}
		public String getObservaciones() throws InvalidRequest {
			// Offset 16 is the last of the seventeen entries; a new field would take offset 17.
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 16], false);
		}
	}
}
