/*
 * Describes the request for modifying a bill and reads its parts: a firm code, supply-unit data,
 * the bill's many fields and a list of users to mail. The top structure __ModifyBill__ nests four
 * structures and returns instance 0 of each by position. Each nested structure declares its
 * variables in its constructor and keeps the start index returned by the append call. Every getter
 * reads the slot at that start index plus a fixed offset and casts the value to the Java type of
 * the declared variable, so each declaration array must stay in step with its getter offsets.
 * Users is the only part read as many instances.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_fact;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

/**
 * Request de la funcion ModifyBill
 */
public interface IModifyBillRequest extends Request, IValidable {
	
	/**
	 * Interface methods are implicitly public and abstract; each throws InvalidRequest, the same
	 * checked exception the nested getters declare.
	 */
	public BillEmpresa		getBillEmpresa	()	throws InvalidRequest;
	public BillUnidadSuministro	getBillUnidadSuministro() throws InvalidRequest;
	public Bill				getBill		()	throws InvalidRequest;
	public ListUsers		getListUsers	()	throws InvalidRequest;

	
	/**
	 * Holds the four parts of the request; it does not implement IModifyBillRequest, though its
	 * getters share that interface's signatures.
	 */
	class __ModifyBill__ extends ExchangeStructure {
		protected __ModifyBill__( String strName, boolean bRepeatable, boolean bMandatory ) {
			super(strName, bMandatory, bRepeatable);
			

			// The order here fixes the offsets used below: 0 is BillEmpresa, 1 is
			// BillUnidadSuministro, 2 is Bill and 3 is ListUsers.
			ExchangeStructure[] arrCpx = new ExchangeStructure[] {
				new BillEmpresa(),
				new BillUnidadSuministro(),
				new Bill(),
				new ListUsers()
			};			
			nInitialComplexDefinition = appendComplexDefinitions(arrCpx);
			
		}
		
		public __ModifyBill__() {
			this("ModifyBill",false,false);
			// The arranger is attached only in this public constructor, so a subclass that calls
			// the protected constructor gets none unless it writes its own.
			writeArranger( new StructureArrangerNudeImpl(this) );
		}

		public BillEmpresa		getBillEmpresa	()	throws InvalidRequest {
			// Reads only the first instance of the part at offset 0; the cast expects the
			// BillEmpresa type placed there in the constructor.
			return (BillEmpresa)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

		public BillUnidadSuministro	getBillUnidadSuministro() throws InvalidRequest {
			return (BillUnidadSuministro)readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
		}

		public Bill			getBill		()	throws InvalidRequest {
			return (Bill)readFinalStructureForRead(nInitialComplexDefinition + 2).readInstance(0);
		}

		public ListUsers		getListUsers()	throws InvalidRequest {
			// Offset 3 is ListUsers; the user entries themselves are read through that object's
			// getUsersCount and getUsers.
			return (ListUsers)readFinalStructureForRead(nInitialComplexDefinition + 3).readInstance(0);
		}

		private int nInitialComplexDefinition;
	}

	
	/**
	 * Carries the firm code as its only variable, at offset 0.
	 */
	public class BillEmpresa extends ExchangeStructure {
		protected BillEmpresa( String strName, boolean bRepeatable, boolean bMandatory ) {
			super(strName, bMandatory, bRepeatable);
			
			ExchangeVariable[] arrSimp = new ExchangeVariable[] {
						new ExchangeVariable_Long			("codEmpresa",		"code of the firm")
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(arrSimp);

		}
		
		public BillEmpresa() {
			this("billEmpresa",false,false);
			writeArranger( new StructureArrangerNudeImpl(this) );
		}


		public Long getCodEmpresa() throws InvalidRequest {
			// The Long cast matches the ExchangeVariable_Long declared above; if the variable's
			// type changes without the cast, this line throws ClassCastException.
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
		}


		private int nInitialSimpleDefinition;
	}

	/**
	 * Supply-unit part of the request, read through four getters with fixed offsets.
	 */
	public class BillUnidadSuministro extends ExchangeStructure {
		protected BillUnidadSuministro( String strName, boolean bRepeatable, boolean bMandatory ) {
			super(strName, bMandatory, bRepeatable);
			
			// Four variables in fixed order: three Long ids at offsets 0 to 2 and the String
			// billMode at 3, matching the four getters below.
			ExchangeVariable[] arrSimp = new ExchangeVariable[] {
						new ExchangeVariable_Long			("nUnidadSuministro",		"Supply unit"),
						new ExchangeVariable_Long			("nConceptosMarco",			"Frame concept"),
						new ExchangeVariable_Long			("nSumin",					"Suministrador"),
						new ExchangeVariable_String			("billMode",				"Code of the bill")
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(arrSimp);

		}
		
		public BillUnidadSuministro() {
			this("billUnidadSuministro",false,false);
			writeArranger( new StructureArrangerNudeImpl(this) );
		}


		public Long getNUnidadSuministro() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
		}

		public Long getNConceptosMarco() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
		}

		public Long getNSumin() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false);
		}

		public String getBillMode() throws InvalidRequest {
			// Offset 3 is the only String in this group, hence the String cast.
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false);
		}


		private int nInitialSimpleDefinition;
	}
	
/**
 * Holds the bill's own fields: 36 variables at offsets 0 to 35, each read by one getter at its own
 * offset.
 */
public class Bill extends ExchangeStructure {
		
		protected Bill( String strName, boolean bRepeatable, boolean bMandatory ) {
			super(strName, bMandatory, bRepeatable);
			
			// Position in this array is the offset each getter uses, so inserting or removing an
			// entry shifts every later getter; for example, optimistLock is entry 17 and
			// getOptimistLock reads offset 17. Some entries pass a third argument true, and the
			// getters read those the same way as the rest. The trailing comma after the last entry
			// is legal Java and adds no element.
			ExchangeVariable[] arrSimp = new ExchangeVariable[] {
				new ExchangeVariable_Long			("nFacturas",		"Id of the bill"),
				new ExchangeVariable_String			("codFactura",		"Code of the bill"),
				new ExchangeVariable_Long			("codVersion",		"Code of the version of the bill",true),
				new ExchangeVariable_String			("codEstado",		"Code of the state of the bill",true),
				new ExchangeVariable_Date			("fecAlta",			"Date of register a new bill",true),
				new ExchangeVariable_Date			("fecFactura",		"Date of the bill",true),
				new ExchangeVariable_Double			("impFact",			"Amount of the product",true),
				new ExchangeVariable_Double			("impFactDos",		"Amount currency system",true),
				new ExchangeVariable_Double			("impFactSist",		"Total bill",true),
				new ExchangeVariable_Long			("nMonedaFact",		"Currency of the bill",true),
				new ExchangeVariable_Double			("impIva",			"Type of the change"),
				new ExchangeVariable_Double			("codTipoCambio",	"Type of the change"),
				new ExchangeVariable_Long			("codDesvio", 		"Code of the deviation"),
				new ExchangeVariable_Double			("ivaRepercutido", 		"Repercutid iva in porcent"),
				new ExchangeVariable_Double			("ivaRepercutidoMoneda", 		"repercutid iva in value"),
				new ExchangeVariable_String			("codCondicionPago", 		"Type of pay condition"),
				new ExchangeVariable_String			("codigoIva", 		"IVA code"),
				new ExchangeVariable_Long			("optimistLock",	"Optimist Lock"),
				new ExchangeVariable_Date			("fec_tip_cambio",		"Date of change type"),
				new ExchangeVariable_String			("tip_doc",				"type of document"),
				new ExchangeVariable_Date			("fec_contable",		"Date countable. Only used with multiconcept bills"),
				new ExchangeVariable_Date			("fec_vencimiento",		"End date"),
				new ExchangeVariable_String			("observaciones",		"Observations"),
				new ExchangeVariable_String			("empresa_sie",		"SIE company"),
				new ExchangeVariable_Long			("envioConformidad",		"Check if is neccesarry to send the bill to the Conformity Process"),
				new ExchangeVariable_String			("pedido",		"Pedido"),
				new ExchangeVariable_String			("docTerc",		"Doc. Terc."),
				new ExchangeVariable_Long			("check_importe_recargo",		"Do you want to send to SIE importe_recargo"),
				new ExchangeVariable_String			("sec_hecho_sie",	"S-SEC-HECHO SIE"),
				new ExchangeVariable_Date			("fec_contable_sie",		"Countable Date SIE"),
				new ExchangeVariable_Long			("rectificativa",		")"),
				new ExchangeVariable_Long			("refacturacion",		")"),
				new ExchangeVariable_Date			("mes_aplica",		"Mes al que aplica la rectificaci\u00f3n o refacturaci\u00f3n"),
				new ExchangeVariable_Long			("pre_delivery",		")"),
				new ExchangeVariable_Date			("mes_contab_sap",		"Mes contable para SAP de la factura"),
				new ExchangeVariable_String			("fact_complementada",		"Code of the complemented bill"),
			};
			// Start index of these 36 variables inside the structure's simpleDefinitions array.
			nInitialSimpleDefinition = appendSimpleDefinitions(arrSimp);

		}
		
		public Bill() {
			this("bill",false,false);
			writeArranger( new StructureArrangerNudeImpl(this) );
		}


		public Long getNFacturas() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
		}
		
		public String getCodFactura() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
		}
		
		public Long getCodVersion() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false);
		}
		
		public String getCodEstado() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false);
		}
		
		public Date getFecAlta() throws InvalidRequest {
			return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4], false);
		}

		public Date getFecFactura() throws InvalidRequest {
			return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5], false);
		}
		
		public Double getImpFact() throws InvalidRequest {
			return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6], false);
		}
		
		public Double getImpFactDos() throws InvalidRequest {
			return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7], false);
		}
		
		public Double getImpFactSist() throws InvalidRequest {
			return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+8], false);
		}
		
		public Long getNMonedaFact() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+9], false);
		}
		
		public Double getImpIva() throws InvalidRequest {
			return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+10], false);
		}

		/**
		 * Returns Double because codTipoCambio is declared as ExchangeVariable_Double at entry 11,
		 * although the other cod fields here are Long or String.
		 */
		public Double getCodTipoCambio() throws InvalidRequest {
			return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+11], false);
		}
		
		public Long getCodDesvio() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+12], false);
		}
		
		public Double getIvaRepercutido() throws InvalidRequest {
			return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+13], false);
		}
		
		public Double getIvaRepercutidoMoneda() throws InvalidRequest {
			return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+14], false);
		}
		
		public String getCodCondicionPago() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+15], false);
		}
		
		public String getCodigoIva() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+16], false);
		}

		public Long getOptimistLock() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+17], false);
		}

		/**
		 * Reads entry 18, fec_tip_cambio; the getter names drop the underscores of the declared
		 * names, as they do for the later snake_case entries.
		 */
		public Date getFecTipCambio() throws InvalidRequest {
			return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+18], false);
		}
		
		public String getTipDoc() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+19], false);
		}
		
		public Date getFecContable() throws InvalidRequest {
			return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+20], false);
		}
		
		public Date getFecVencimiento() throws InvalidRequest {
			return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+21], false);
		}
		
		public String getObservaciones() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+22], false);
		}
		
		public String getEmpresaSie() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+23], false);
		}

		/**
		 * envioConformidad is declared as a Long, not a Boolean, so callers get a Long back;
		 * check_importe_recargo at entry 27 is read the same way.
		 */
		public Long getEnvioConformidad() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+24], false);
		}

		public String getPedido() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+25], false);
		}
		
		public String getDocTerc() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+26], false);
		}
 
		public Long getCheckImporteRecargo() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+27], false);
		}		
		public String getSecHechoSie() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+28], false);
		}

		public Date getFecContableSie() throws InvalidRequest {
			return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+29], false);
		}		
		
		/**
		 * Entries 30 and 31 here, and 33 below, are Longs: rectificativa, refacturacion and
		 * pre_delivery.
		 */
		public Long getRectificativa() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+30], false);
		}
		
		public Long getRefacturacion() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+31], false);
		}	
		
		/**
		 * Entry 32, mes_aplica, is a Date, so this Date reader sits between the Long readers for
		 * 31 and 33.
		 */
		public Date getMesAplica() throws InvalidRequest {
			return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+32], false);
		}	
		
		public Long getPreDelivery() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+33], false);
		}	
		
		public Date getMesContabSap() throws InvalidRequest {
			return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+34], false);
		}	
		
		public String getFactComplementada() throws InvalidRequest {
			// Offset 35 is the last entry; a variable appended after it would take offset 36.
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+35], false);
		}	
		
		/**
		 * Written once in the constructor, before any getter can run on the object.
		 */
		private int nInitialSimpleDefinition;
	}

/**
 * Wraps the user entries in one nested Users definition at complex offset 0.
 */
public class ListUsers extends ExchangeStructure {
	protected ListUsers( String strName, boolean bRepeatable, boolean bMandatory ) {
		super(strName, bMandatory, bRepeatable);
		
		ExchangeStructure[] arrCpx = new ExchangeStructure[] {
			new Users()
		};
		nInitialComplexDefinition = appendComplexDefinitions(arrCpx);

	}
	
	public ListUsers() {
		this("list_users",false,false);
		writeArranger( new StructureArrangerNudeImpl(this) );
	}


	public int getUsersCount() throws InvalidRequest {
		// Counts the Users instances in slot 0; callers use it as the bound when reading getUsers
		// by index, starting from 0 as the single-part getters do.
		return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
	}
	
	/**
	 * @param instance indice de la instancia de usuario a leer
	 */
	public Users getUsers(int instance) throws InvalidRequest {
		// Casts to the nested Users type; the index selects one instance in the same slot that
		// getUsersCount counts.
		return (Users)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(instance);
	}

	private int nInitialComplexDefinition;

	/**
	 * Declared static, so a Users can be built without an enclosing ListUsers object.
	 */
	public static class Users extends ExchangeStructure {
		protected Users( String strName, boolean bRepeatable, boolean bMandatory ) {
			super(strName, bMandatory, bRepeatable);

			// The mail address and user name are Strings at offsets 0 and 1, both passed the extra
			// true argument; enviar is a Boolean at offset 2.
			ExchangeVariable[] arrSimp = new ExchangeVariable[] {
					new ExchangeVariable_String			("dir_correo",				"Mail Adress",true),
					new ExchangeVariable_String			("nombre_usuario",			"Mail User Name",true),
					new ExchangeVariable_Boolean		("enviar",			"Send e-mail")
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(arrSimp);
		}	

		public Users() {
			// Passes false then true in this class's (name, repeatable, mandatory) parameter
			// order, whereas every other part in this file passes false for both.
			this("users",false,true);
			writeArranger( new StructureArrangerNudeImpl(this) );
		}
		
		public String getDirCorreo() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
		}
		
		public String getNombreUsuario() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
		}
		
		public Boolean getEnviar() throws InvalidRequest {
			// The only Boolean getter in this file, matching the ExchangeVariable_Boolean declared
			// at offset 2.
			return (Boolean)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false);
		}

		private int nInitialSimpleDefinition;
	}

}}
