/*
 * Declares the request for updating the economic data of an inventory element: supplier,
 * construction, purchase and installation dates, amounts, invoice and delivery-note numbers, and
 * an optimist_lock value. A root structure registers one CenManInvEconomicos definition and
 * returns instance 0 of it. The child registers eleven simple fields, and each getter reads one of
 * them by base index plus a fixed offset and casts the result. No exists helpers are provided, so
 * every getter propagates InvalidRequest to the caller.
 */
package com.cydenex.ocen.man.inventory.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

public interface ICenManInvEconomicosUpdateRequest extends Request, IValidable
{
	/**
	 * The only accessor in the contract, and it throws InvalidRequest instead of reporting absence
	 * as false.
	 */
	public CenManInvEconomicos getCenManInvEconomicos() throws InvalidRequest;

	public class __CenManInvEconomicosUpdate__ extends ExchangeStructure
	{

		private int nInitialComplexDefinition;

		protected __CenManInvEconomicosUpdate__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			// The superclass receives bMandatory, bRepeatable in swapped order relative to these
			// parameters, which has no effect because the public constructor passes false for
			// both.
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[]
			{
				new CenManInvEconomicos(),
			};
			this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
		}

		public __CenManInvEconomicosUpdate__()
		{
			this("cenMan_inv_economicosUpdate", false, false);
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}

		public CenManInvEconomicos getCenManInvEconomicos() throws InvalidRequest
		{
			// Reads instance 0 of the single registered child and casts it; the cast depends on
			// CenManInvEconomicos being the first entry in the constructor's array.
			return (CenManInvEconomicos)this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0);
		}
	}

	public class CenManInvEconomicos extends ExchangeStructure
	{

		private int nInitialSimpleDefinition;

		protected CenManInvEconomicos(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			// Offsets follow this order: three dates at 2 to 4, three Doubles at 5 to 7, and
			// optimist_lock last at 10; reordering entries would make the getters below return the
			// wrong fields or fail on the cast.
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
			{
				new ExchangeVariable_Long("id_secuencial_elementos", "ID_SECUENCIAL_INVENTARIO", true),
				new ExchangeVariable_String("cod_proveedor", "COD_PROVEEDOR"),
				new ExchangeVariable_Date("fec_construc", "FEC_CONSTRUC"),
				new ExchangeVariable_Date("fec_adquisicion", "FEC_ADQUISICION"),
				new ExchangeVariable_Date("fec_instalacion", "FEC_INSTALACION"),
				new ExchangeVariable_Double("imp_adquisicion", "IMP_ADQUISICION"),
				new ExchangeVariable_Double("imp_actualizado", "IMP_ACTUALIZADO"),
				new ExchangeVariable_Double("val_remanente", "VAL_REMANENTE"),
				new ExchangeVariable_String("num_factura", "NUM_FACTURA"),
				new ExchangeVariable_String("num_albaran", "NUM_ALBARAN"),
				new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK", true),
			};
			this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
		}

		public CenManInvEconomicos()
		{
			this("cenMan_inv_economicos", false, false);
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}

		public Long getIdSecuencialElementos() throws InvalidRequest
		{
			// The field is registered as "id_secuencial_elementos", and its description string
			// reads ID_SECUENCIAL_INVENTARIO.
			return (Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
		}

		public String getCodProveedor() throws InvalidRequest
		{
			return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
		}

		public java.util.Date getFecConstruc() throws InvalidRequest
		{
			// The date getters cast to java.util.Date, matching the ExchangeVariable_Date
			// declarations at offsets 2 to 4.
			return (java.util.Date)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
		}

		public java.util.Date getFecAdquisicion() throws InvalidRequest
		{
			return (java.util.Date)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], false);
		}

		public java.util.Date getFecInstalacion() throws InvalidRequest
		{
			return (java.util.Date)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 4], false);
		}

		public Double getImpAdquisicion() throws InvalidRequest
		{
			// The three amount getters return Double, so a field that was not sent can come back
			// as null rather than 0.
			return (Double)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 5], false);
		}

		public Double getImpActualizado() throws InvalidRequest
		{
			return (Double)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 6], false);
		}

		public Double getValRemanente() throws InvalidRequest
		{
			return (Double)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 7], false);
		}

		public String getNumFactura() throws InvalidRequest
		{
			return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 8], false);
		}

		public String getNumAlbaran() throws InvalidRequest
		{
			return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 9], false);
		}

		public Long getOptimistLock() throws InvalidRequest
		{
			// Offset 10 is the last of the eleven fields, so base plus 10 is the highest index
			// this structure reads.
			return (Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 10], false);
		}
	}

}
