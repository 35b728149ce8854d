/*
 * Declares the generate request's readable values and the nested exchange structures behind them.
 * __GenerateProv__, element generateProv, registers sixteen scalar variables and then two list
 * structures, deliveryList and deliveryListPrev, and each list holds delivery entries whose fields
 * differ between the two lists. Every getter finds its variable by adding a fixed position to the
 * offset returned when its block was registered, so each definition array and the getter indexes
 * must stay in step. GenerateProvRequestDOMImpl builds __GenerateProv__ and exposes its getters
 * through these interface methods.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_prov;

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

public interface IGenerateProvRequest extends Request, IValidable
{
	/**
	 * The list getters are listed first here, but the structure registers scalars before lists;
	 * only the getter bodies decide which position each one reads.
	 */
	DeliveryList getDeliveryList() throws InvalidRequest;
	DeliveryListPrev getDeliveryListPrev() throws InvalidRequest;
	Double getImpDivisa() throws InvalidRequest;
	Double getImpSistema() throws InvalidRequest;
	Long getMonedaDivisa() throws InvalidRequest;
	Double getImpSistemaIva() throws InvalidRequest;
	Double getCodTipoCambio() throws InvalidRequest;
	Double getPorcentajeIva() throws InvalidRequest;
	String getCodEstado() throws InvalidRequest;
	String getCodTipo() throws InvalidRequest;
	Date getFecDesde() throws InvalidRequest;
	Date getFecHasta() throws InvalidRequest;
	Long getNUnidadSumin() throws InvalidRequest;
	Long getNConceptosMarco() throws InvalidRequest;
	Double getCantidad() throws InvalidRequest;
	Long getCodUnidad() throws InvalidRequest;
	String getCodTermEn() throws InvalidRequest;
	Double getPrecioMedio() throws InvalidRequest;
	class __GenerateProv__ extends ExchangeStructure
	{
		/**
		 * Scalars are appended first and their start kept in nInitialSimpleDefinition, then the
		 * lists are appended and their start kept in nInitialComplexDefinition. The getters index
		 * a member named simpleDefinitions, not this local array, and like IDeleteProvRequest the
		 * flags reach super in mandatory-then-repeatable order.
		 */
		protected __GenerateProv__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			ExchangeVariable[] simpleDefinitions;
			ExchangeStructure[] complexDefinitions;
			// Positions 0 to 15 in this array are the offsets the scalar getters add; for example
			// cod_estado sits at position 6, so getCodEstado reads
			// simpleDefinitions[nInitialSimpleDefinition+6].
			simpleDefinitions = new ExchangeVariable[]{
new ExchangeVariable_Double("imp_divisa","importe sin IVA moneda divisa"),
new ExchangeVariable_Double("imp_sistema","importe sin IVA moneda sistema"),
new ExchangeVariable_Long("moneda_divisa","n_moneda"),
new ExchangeVariable_Double("imp_sistema_iva","importe con IVA moneda sistema"),
new ExchangeVariable_Double("cod_tipo_cambio","cod_tipo_cambio"),
new ExchangeVariable_Double("porcentaje_iva","porc_iva"),
new ExchangeVariable_String("cod_estado","Estado de la provisión"),
new ExchangeVariable_String("cod_tipo","Tipo de la provisión"),
new ExchangeVariable_Date("fec_desde",""),
new ExchangeVariable_Date("fec_hasta",""),
new ExchangeVariable_Long("n_unidad_sumin","Unidad de suministro"),
new ExchangeVariable_Long("n_conceptos_marco",""),
new ExchangeVariable_Double("cantidad","Cantidad total de la provisión"),
new ExchangeVariable_Long("cod_unidad","Unidad de referencia"),
new ExchangeVariable_String("cod_term_en","Carácter de la unidad"),
new ExchangeVariable_Double("precio_medio","Precio ponderado")};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			// DeliveryList is position 0 and DeliveryListPrev position 1, counted from
			// nInitialComplexDefinition.
			complexDefinitions = new ExchangeStructure[]{
new DeliveryList(),
new DeliveryListPrev()};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		/**
		 * Names the element generateProv with both flags false and installs a nude arranger, which
		 * GenerateProvRequestDOMImpl then writes its own DOM arranger over.
		 */
		public __GenerateProv__()
		{
			this("generateProv",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
			}
		/**
		 * Reads instance 0 of the structure at complex position 0, so only the first deliveryList
		 * instance is reachable through this getter.
		 */
		public DeliveryList getDeliveryList() throws InvalidRequest {
			return (DeliveryList) ((DeliveryList) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0));
		}
		public DeliveryListPrev getDeliveryListPrev() throws InvalidRequest {
			return (DeliveryListPrev) ((DeliveryListPrev) readFinalStructureForRead(nInitialComplexDefinition+1).readInstance(0));
		}
		/**
		 * Each cast must match the ExchangeVariable subclass at that position: position 0 is
		 * ExchangeVariable_Double, so this returns Double, while position 2 is
		 * ExchangeVariable_Long, so getMonedaDivisa casts to Long.
		 */
		public Double getImpDivisa() throws InvalidRequest {
			return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
		}
		public Double getImpSistema() throws InvalidRequest {
			return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
		}
		public Long getMonedaDivisa() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false);
		}
		public Double getImpSistemaIva() throws InvalidRequest {
			return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false);
		}
		/**
		 * cod_tipo_cambio is registered as an ExchangeVariable_Double, so this getter returns
		 * Double.
		 */
		public Double getCodTipoCambio() throws InvalidRequest {
			return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4], false);
		}
		public Double getPorcentajeIva() throws InvalidRequest {
			return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5], false);
		}
		public String getCodEstado() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6], false);
		}
		public String getCodTipo() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7], false);
		}
		/**
		 * fec_desde and fec_hasta, at positions 8 and 9, are the only Date variables, and both
		 * have empty descriptions.
		 */
		public Date getFecDesde() throws InvalidRequest {
			return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+8], false);
		}
		public Date getFecHasta() throws InvalidRequest {
			return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+9], false);
		}
		public Long getNUnidadSumin() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+10], false);
		}
		public Long getNConceptosMarco() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+11], false);
		}
		public Double getCantidad() throws InvalidRequest {
			return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+12], false);
		}
		public Long getCodUnidad() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+13], false);
		}
		public String getCodTermEn() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+14], false);
		}
		public Double getPrecioMedio() throws InvalidRequest {
			return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+15], false);
		}
/**
 * Start index of this structure's sixteen scalar variables, set once in the constructor and only
 * read afterwards.
 */
private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;
	}
	/**
	 * Wraps the deliveryList element, which has no scalar values of its own, only Delivery entries
	 * counted by getDeliveryCount and read by index with getDelivery.
	 */
	class DeliveryList extends ExchangeStructure
	{
		protected DeliveryList(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions;
			complexDefinitions = new ExchangeStructure[]{
new Delivery()};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		public DeliveryList()
		{
			this("deliveryList",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
			}
		/**
		 * Counts the Delivery instances held at complex position 0; use it to bound the index
		 * passed to getDelivery.
		 */
		public int getDeliveryCount() throws InvalidRequest {
			return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
		}
		/**
		 * Passes n directly to readInstance; pair it with getDeliveryCount to walk every entry of
		 * the list.
		 */
		public Delivery getDelivery(int n) throws InvalidRequest {
			return (Delivery) ((Delivery) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(n));
		}
		private int nInitialComplexDefinition;
		/**
		 * Entry of deliveryList under element name delivery, with Long fields n_entregas,
		 * cod_version and optimist_lock at positions 0, 1 and 2.
		 */
		public static class Delivery extends ExchangeStructure
	{
		protected Delivery(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			ExchangeVariable[] simpleDefinitions;
			simpleDefinitions = new ExchangeVariable[]{
new ExchangeVariable_Long("n_entregas","Primary key"),
new ExchangeVariable_Long("cod_version","Primary key"),
new ExchangeVariable_Long("optimist_lock","")};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
		public Delivery()
		{
			// Passes false as bRepeatable and true as bMandatory, which super then receives as
			// true followed by false.
			this("delivery",false,true);
			writeArranger(new StructureArrangerNudeImpl(this));
			}
		public Long getNEntregas() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
		}
		public Long getCodVersion() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
		}
		public Long getOptimistLock() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false);
		}
		private int nInitialSimpleDefinition;
	}
	}
	/**
	 * Same shape as DeliveryList under element deliveryListPrev, but with its own nested Delivery
	 * class; the two Delivery classes are distinct types even though they share a simple name and
	 * the element name delivery.
	 */
	class DeliveryListPrev extends ExchangeStructure
	{
		protected DeliveryListPrev(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions;
			complexDefinitions = new ExchangeStructure[]{
new Delivery()};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		public DeliveryListPrev()
		{
			this("deliveryListPrev",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
			}
		public int getDeliveryCount() throws InvalidRequest {
			return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
		}
		public Delivery getDelivery(int n) throws InvalidRequest {
			return (Delivery) ((Delivery) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(n));
		}
		private int nInitialComplexDefinition;
		/**
		 * Carries n_entregas_prev at position 0 and optimist_lock at position 1, with no
		 * cod_version; refer to it as DeliveryListPrev.Delivery to keep it apart from
		 * DeliveryList.Delivery.
		 */
		public static class Delivery extends ExchangeStructure
	{
		protected Delivery(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			ExchangeVariable[] simpleDefinitions;
			simpleDefinitions = new ExchangeVariable[]{
new ExchangeVariable_Long("n_entregas_prev","Primary key"),
new ExchangeVariable_Long("optimist_lock","")};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
		public Delivery()
		{
			this("delivery",false,true);
			writeArranger(new StructureArrangerNudeImpl(this));
			}
		public Long getNEntregasPrev() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
		}
		public Long getOptimistLock() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
		}
		private int nInitialSimpleDefinition;
	}
	}
}
