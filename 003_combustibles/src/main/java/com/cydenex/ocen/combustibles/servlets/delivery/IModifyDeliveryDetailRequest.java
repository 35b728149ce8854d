/*
 * Describes the request that modifies one delivery detail and reads its values back once a request
 * has been loaded into it. The interface pairs a getter with an exists check for each value. The
 * nested __ModifyDeliveryDetail__ class declares the root structure, named "modifyDeliveryDetail",
 * as a flat run of typed simple variables followed by three child structures, and its public
 * getters match the interface methods. Each child declares either further children or its own
 * simple variables, so the tree runs from the root down to the insert, update and delete elements
 * and the repeated parametro and param entries. Every getter finds its value by position, adding a
 * fixed index to an offset saved in the constructor, so each definition array and the indexes in
 * its getters must change together.
 */
package com.cydenex.ocen.combustibles.servlets.delivery;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * Values come back as wrapper objects (Long, String, Double, Date, Boolean) or as child
 * structures. Each getter may throw InvalidRequest, while its exists partner returns a plain
 * boolean and declares no exception, so a caller can test for an optional value without a try
 * block. IValidable is mixed in alongside Request.
 */
public interface IModifyDeliveryDetailRequest
	extends Request, IValidable
{
	/**
	 * The first three pairs return child structures rather than single values; a caller walks into
	 * them through their own getters, for example QuantitiesHistorical.getInsertList or
	 * ParametrosPuntoEntrega.getParametro(n).
	 */
	QuantitiesHistorical getQuantitiesHistorical()
		throws InvalidRequest;
	/**
	 * In the implementing structure this is false both when the child is absent and when reading
	 * it throws InvalidRequest.
	 */
	boolean existsQuantitiesHistorical();

	ParametrosPuntoEntrega getParametrosPuntoEntrega()
		throws InvalidRequest;
	boolean existsParametrosPuntoEntrega();

	QualityParamList getQualityParamList()
		throws InvalidRequest;
	boolean existsQualityParamList();

	/**
	 * From here on each pair reads one simple value. The wrapper return types allow a null result
	 * when the value was not supplied, which is the case the exists methods test for.
	 */
	Long getNEntregas()
		throws InvalidRequest;
	boolean existsNEntregas();

	Long getOptimistLockEntrega()
		throws InvalidRequest;
	boolean existsOptimistLockEntrega();

	Long getNMedioEntrega()
		throws InvalidRequest;
	boolean existsNMedioEntrega();

	Long getOptimistLockMedioEntrega()
		throws InvalidRequest;
	boolean existsOptimistLockMedioEntrega();

	Long getCodEmpresa()
		throws InvalidRequest;
	boolean existsCodEmpresa();

	/**
	 * Code values such as this one are returned as String, while identifiers such as getCodEmpresa
	 * and getCodVersion are returned as Long; the type follows the ExchangeVariable subclass
	 * declared for the entry.
	 */
	String getCodEstado()
		throws InvalidRequest;
	boolean existsCodEstado();

	String getCodReferencia()
		throws InvalidRequest;
	boolean existsCodReferencia();

	Long getCodVersion()
		throws InvalidRequest;
	boolean existsCodVersion();

	/**
	 * fecHorEntrega, fecHorEntrada and fecHorSalida are declared in the implementing structure as
	 * ExchangeVariable_DateTime entries, while fechaAlbaran is an ExchangeVariable_Date. All four
	 * come back as java.util.Date.
	 */
	Date getFecHorEntrega()
		throws InvalidRequest;
	boolean existsFecHorEntrega();

	String getCodTipoMovimiento()
		throws InvalidRequest;
	boolean existsCodTipoMovimiento();

	Long getNUnidadSumin()
		throws InvalidRequest;
	boolean existsNUnidadSumin();

	Long getNMarcosEntrega()
		throws InvalidRequest;
	boolean existsNMarcosEntrega();

	Long getNPeticionesComb()
		throws InvalidRequest;
	boolean existsNPeticionesComb();

	String getCodMedioEnt()
		throws InvalidRequest;
	boolean existsCodMedioEnt();

	String getPuntoEntrega()
		throws InvalidRequest;
	boolean existsPuntoEntrega();

	Long getCodAlmacen()
		throws InvalidRequest;
	boolean existsCodAlmacen();

	Long getCodElemAlmac()
		throws InvalidRequest;
	boolean existsCodElemAlmac();

	Long getNContServicios()
		throws InvalidRequest;
	boolean existsNContServicios();

	Long getNConceptosMarco()
		throws InvalidRequest;
	boolean existsNConceptosMarco();

	Long getNSumin()
		throws InvalidRequest;
	boolean existsNSumin();

	Long getCodTipoCombustible()
		throws InvalidRequest;
	boolean existsCodTipoCombustible();

	Long getCodSubtipoCombustible()
		throws InvalidRequest;
	boolean existsCodSubtipoCombustible();

	Long getNCombustible()
		throws InvalidRequest;
	boolean existsNCombustible();

	String getCodTermEnCon()
		throws InvalidRequest;
	boolean existsCodTermEnCon();

	/**
	 * Quantities, conversion factors and measurements are Double; the units they pair with, such
	 * as getCodUnidadEnt and getCodUnidadExist, are Long codes.
	 */
	Double getCantidadEntrega()
		throws InvalidRequest;
	boolean existsCantidadEntrega();

	Double getCantidadFacturable()
		throws InvalidRequest;
	boolean existsCantidadFacturable();

	Double getCantidadAlbaran()
		throws InvalidRequest;
	boolean existsCantidadAlbaran();

	Long getCodUnidadEnt()
		throws InvalidRequest;
	boolean existsCodUnidadEnt();

	/**
	 * The PciPcs getters read entries whose names are written with underscores (pci_pcs_ent,
	 * pci_pcs_exist, pci_pcs_eq_med, pci_pcs_peticion). Getters are tied to entries by position,
	 * not by name, so the spellings differ freely.
	 */
	String getPciPcsEnt()
		throws InvalidRequest;
	boolean existsPciPcsEnt();

	Double getFactorConvEnt()
		throws InvalidRequest;
	boolean existsFactorConvEnt();

	Double getCantidadRefer()
		throws InvalidRequest;
	boolean existsCantidadRefer();

	Double getCantidadEntPago()
		throws InvalidRequest;
	boolean existsCantidadEntPago();

	Double getCantidadExist()
		throws InvalidRequest;
	boolean existsCantidadExist();

	Double getCantidadExistAnt()
		throws InvalidRequest;
	boolean existsCantidadExistAnt();

	Double getCantidadPuntoEntrega()
		throws InvalidRequest;
	boolean existsCantidadPuntoEntrega();

	/**
	 * Returns Boolean, not boolean: auto-unboxing a null result throws NullPointerException, so a
	 * caller that needs a primitive checks existsModificarSoloCantPuntoEnt first.
	 */
	Boolean getModificarSoloCantPuntoEnt()
		throws InvalidRequest;
	boolean existsModificarSoloCantPuntoEnt();

	Double getFactorConvExist()
		throws InvalidRequest;
	boolean existsFactorConvExist();

	Long getCodUnidadExist()
		throws InvalidRequest;
	boolean existsCodUnidadExist();

	String getPciPcsExist()
		throws InvalidRequest;
	boolean existsPciPcsExist();

	Date getFechaAlbaran()
		throws InvalidRequest;
	boolean existsFechaAlbaran();

	Long getNumAlbaran()
		throws InvalidRequest;
	boolean existsNumAlbaran();

	String getCodAlbaran()
		throws InvalidRequest;
	boolean existsCodAlbaran();

	String getCodIdMedioEnt()
		throws InvalidRequest;
	boolean existsCodIdMedioEnt();

	Date getFecHorEntrada()
		throws InvalidRequest;
	boolean existsFecHorEntrada();

	Date getFecHorSalida()
		throws InvalidRequest;
	boolean existsFecHorSalida();

	String getCodTren()
		throws InvalidRequest;
	boolean existsCodTren();

	Long getCodUnidadEqMed()
		throws InvalidRequest;
	boolean existsCodUnidadEqMed();

	String getPciPcsEqMed()
		throws InvalidRequest;
	boolean existsPciPcsEqMed();

	Double getCantidadNeta()
		throws InvalidRequest;
	boolean existsCantidadNeta();

	Double getMedidaInicial()
		throws InvalidRequest;
	boolean existsMedidaInicial();

	Double getMedidaFinal()
		throws InvalidRequest;
	boolean existsMedidaFinal();

	Double getTaraAlm()
		throws InvalidRequest;
	boolean existsTaraAlm();

	Boolean getVinculante()
		throws InvalidRequest;
	boolean existsVinculante();

	String getPciPcsPeticion()
		throws InvalidRequest;
	boolean existsPciPcsPeticion();

	Boolean getAlbaranObligatorio()
		throws InvalidRequest;
	boolean existsAlbaranObligatorio();

	/**
	 * Reads the entry named cod_muestra.
	 */
	String getCodMuestra()
		throws InvalidRequest;
	boolean existsCodMuestra();

	Double getCantFirstStick()
		throws InvalidRequest;
	boolean existsCantFirstStick();

	Double getCantSecondStick()
		throws InvalidRequest;
	boolean existsCantSecondStick();

	Double getCantFirstBridge()
		throws InvalidRequest;
	boolean existsCantFirstBridge();

	Double getCantSecondBridge()
		throws InvalidRequest;
	boolean existsCantSecondBridge();

	Double getCantFirstTank()
		throws InvalidRequest;
	boolean existsCantFirstTank();

	Double getCantSecondTank()
		throws InvalidRequest;
	boolean existsCantSecondTank();

	Double getPriceBridge()
		throws InvalidRequest;
	boolean existsPriceBridge();

	Long getCoinPriceBridge()
		throws InvalidRequest;
	boolean existsCoinPriceBridge();

	/**
	 * The entry it reads is named SaveOnlyHistoricalQuantities, with a capital S, unlike every
	 * other entry in the root.
	 */
	Boolean getSaveOnlyHistoricalQuantities()
		throws InvalidRequest;
	boolean existsSaveOnlyHistoricalQuantities();

	Boolean getQualityModified()
		throws InvalidRequest;
	boolean existsQualityModified();

	/**
	 * Root structure of the request. The protected constructor registers the simple variables and
	 * then the three children, keeping the offset each append call returns; the public no-argument
	 * constructor gives the wire name and flags and then installs the arranger. The public getters
	 * and exists methods carry the same names and return types as those of the interface. As a
	 * class nested in an interface it is implicitly public and static.
	 */
	static class __ModifyDeliveryDetail__
		extends ExchangeStructure3
	{
		/**
		 * Offset returned by appendSimpleDefinitions and used as the position of nEntregas, the
		 * first simple entry. Each simple getter adds its fixed index, e.g. getCodEmpresa adds 4,
		 * getCantidadEntrega adds 24 and getQualityModified adds 65.
		 */
		private int nInitialSimpleDefinition;
		/**
		 * Offset returned by appendComplexDefinitions and used as the position of
		 * QuantitiesHistorical. getParametrosPuntoEntrega adds 1 and getQualityParamList adds 2.
		 */
		private int nInitialComplexDefinition;
		/**
		 * Static, so one Session object is shared by every instance of this class. The anonymous
		 * subclass overrides initialValue so that it returns a new Session each time it is called.
		 * writeSession replaces this object for all instances at once.
		 */
		static Session SESSION = new Session()
		{
			protected Session initialValue()
			{
				return new Session();
			}
		};

		/**
		 * Both lists are built inside the constructor and appended once. The order of each array
		 * fixes the indexes the getters use, and simple entries are appended before complex ones.
		 */
		protected __ModifyDeliveryDetail__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);

			// simple-definitions.
			ExchangeVariable simpleDefinitions[] = {
				new ExchangeVariable_Long("nEntregas", "Codigo de la entrega"),
				new ExchangeVariable_Long("optimistLockEntrega", "Optimist lock de la entrega"),
				new ExchangeVariable_Long("nMedioEntrega", "Identificador del medio de entrega"),
				new ExchangeVariable_Long("optimistLockMedioEntrega", "Optimist lock del medio de entrega"),
				new ExchangeVariable_Long("codEmpresa", "Empresa", true),
				new ExchangeVariable_String("codEstado", "Estado de la entrega/expedición", true),
				new ExchangeVariable_String("codReferencia", "Referencia de la entrega", true),
				new ExchangeVariable_Long("codVersion", "Versión de la entrega", true),
				new ExchangeVariable_DateTime("fecHorEntrega", "Fecha y hora de la entrega", true),
				new ExchangeVariable_String("codTipoMovimiento", "Tipo de movimiento", true),
				new ExchangeVariable_Long("nUnidadSumin", "Unidad de suministro", true),
				new ExchangeVariable_Long("nMarcosEntrega", "Marco de la entrega", true),
				new ExchangeVariable_Long("nPeticionesComb", "Petición de combustible"),
				new ExchangeVariable_String("codMedioEnt", "Medio de entrega", true),
				new ExchangeVariable_String("puntoEntrega", "Punto de entrega"),
				new ExchangeVariable_Long("codAlmacen", "Almacen de entrega"),
				new ExchangeVariable_Long("codElemAlmac", "Elemento de almacenamiento"),
				new ExchangeVariable_Long("nContServicios", "Contrato de transportista"),
				new ExchangeVariable_Long("nConceptosMarco", "Elemento coste de la entrega"),
				new ExchangeVariable_Long("nSumin", "Suministrador"),
				new ExchangeVariable_Long("codTipoCombustible", "Tipo de combustible", true),
				new ExchangeVariable_Long("codSubtipoCombustible", "Subtipo de combustible", true),
				new ExchangeVariable_Long("nCombustible", "Combustible", true),
				new ExchangeVariable_String("codTermEnCon", "Término de energía de consumo"),
				new ExchangeVariable_Double("cantidadEntrega", "Cantidad de la entrega", true),
				new ExchangeVariable_Double("cantidadFacturable", "Cantidad facturable de la entrega"),
				new ExchangeVariable_Double("cantidadAlbaran", "Cantidad del albaran"),
				new ExchangeVariable_Long("codUnidadEnt", "Unidad por defecto de las cantidades de la entrega", true),
				new ExchangeVariable_String("pci_pcs_ent", "Termino de energia por defecto de las cantidades de la entrega"),
				new ExchangeVariable_Double("factorConvEnt", "Factor de conversion entre cantidad de la entrega y cantidad neta", true),
				new ExchangeVariable_Double("cantidadRefer", "Cantidad de referencia"),
				new ExchangeVariable_Double("cantidadEntPago", "Cantidad a facturar", true),
				new ExchangeVariable_Double("cantidadExist", "Cantidad en existencias", true),
				new ExchangeVariable_Double("cantidadExistAnt", "Cantidad en existencias anterior a la modificacion de la entrega"),
				new ExchangeVariable_Double("cantidadPuntoEntrega", "Cantidad Punto de Entrega, informa de US con tránsitos de Contoso"),
				new ExchangeVariable_Boolean("modificarSoloCantPuntoEnt", "Indica si sólo se modifica la cantidad del punto de entrega"),
				new ExchangeVariable_Double("factorConvExist", "Factor de conversion entre cantidad en existencias y cantidad de referencia", true),
				new ExchangeVariable_Long("codUnidadExist", "Unidad por defecto de la cantidad en existencias", true),
				new ExchangeVariable_String("pci_pcs_exist", "Termino de energia por defecto de la cantidad en existencias, tiene el mismo valor que el elemento codTermEnCon"),
				new ExchangeVariable_Date("fechaAlbaran", "Fecha del albaran"),
				new ExchangeVariable_Long("numAlbaran", "Número de albaran"),
				new ExchangeVariable_String("codAlbaran", "Código de albarán"),
				new ExchangeVariable_String("codIdMedioEnt", "Identificacion del transporte"),
				new ExchangeVariable_DateTime("fecHorEntrada", "Fecha y hora de entrada"),
				new ExchangeVariable_DateTime("fecHorSalida", "Fecha y hora de salida"),
				new ExchangeVariable_String("codTren", "COD_ID_TREN del Medio de Entrega"),
				new ExchangeVariable_Long("codUnidadEqMed", "Unidad del equipo de medida"),
				new ExchangeVariable_String("pci_pcs_eq_med", "Termino de energia por defecto del equipo de medida"),
				new ExchangeVariable_Double("cantidadNeta", "Cantidad neta"),
				new ExchangeVariable_Double("medidaInicial", "Medida inicial/cantidad bruta"),
				new ExchangeVariable_Double("medidaFinal", "Medida final/cantidad neta"),
				new ExchangeVariable_Double("taraAlm", "Tara cuando es bascula de pesada doble"),
				new ExchangeVariable_Boolean("vinculante", "Indicador de entrega vinculante", true),
				new ExchangeVariable_String("pci_pcs_peticion", "Termino de energia por defecto de la peticion, no usado actualmente en servidor"),
				new ExchangeVariable_Boolean("albaranObligatorio", "Indica si el albaran y la fecha de albaran son obligatorios", true),
				new ExchangeVariable_String("cod_muestra", "Codigo de muestra para las entregas que tengan en su marco el chech de analisis laboratorio"),
				new ExchangeVariable_Double("cantFirstStick", "primera cantidad Stick"),
				new ExchangeVariable_Double("cantSecondStick", "segunda cantidad Stick"),
				new ExchangeVariable_Double("cantFirstBridge", "primera cantidad Bridge"),
				new ExchangeVariable_Double("cantSecondBridge", "segunda cantidad Bridge"),
				new ExchangeVariable_Double("cantFirstTank", "primera cantidad Tank"),
				new ExchangeVariable_Double("cantSecondTank", "segunda cantidad Tank"),
				new ExchangeVariable_Double("priceBridge", "Precio unitario de la pesada en Bridge"),
				new ExchangeVariable_Long("coinPriceBridge", "Moneda precio unitario de la pesada en Bridge"),
				new ExchangeVariable_Boolean("SaveOnlyHistoricalQuantities", "Indica si se guardarán sólo los datos del histórico de cantidades y no los del detalle de la entrega."),
				new ExchangeVariable_Boolean("qualityModified", "indica si la calidad ha sido modificada")
			};
			// The local array shadows the inherited simpleDefinitions field that the getters read,
			// and only the returned offset is kept. Inserting, removing or reordering an entry
			// above shifts every later getter's index. For example, a new entry placed right after
			// codEmpresa would move codEstado to offset + 6, and getCodEstado, which reads offset
			// + 5, would then return the new entry and cast it to String.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

			// complex-definitions.
			ExchangeStructure complexDefinitions[] = {
				new QuantitiesHistorical(),
				new ParametrosPuntoEntrega(),
				new QualityParamList()
			};
			// Order here sets the child indexes: QuantitiesHistorical at offset + 0,
			// ParametrosPuntoEntrega at + 1, QualityParamList at + 2. Each child's own constructor
			// has already built its definitions by the time it is appended.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		/**
		 * Public entry point for the root. It delegates with the wire name modifyDeliveryDetail
		 * and false for both bRepeatable and bMandatory.
		 */
		public __ModifyDeliveryDetail__()
		{
			this("modifyDeliveryDetail", false, false);
			// Runs only after the delegated constructor has appended every simple and complex
			// definition, so the arranger is created for a structure whose definition lists are
			// complete. Each child class follows the same two-step order for its own level.
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Assigns the static field, so the new Session is seen by readSession on every instance,
		 * not just this one. It has no access modifier, so it can only be called from this
		 * package.
		 */
		void writeSession(Session session)
		{
			SESSION = session;
		}

		/**
		 * Returns the shared Session: the anonymous one created when the class initialised, unless
		 * writeSession has since replaced it.
		 */
		Session readSession()
		{
			return SESSION;
		}

		/**
		 * Looks up the child structure at offset + 0, reads its instance 0 and casts it to
		 * QuantitiesHistorical. The child's public constructor passes false for bRepeatable, so
		 * instance 0 is the only one asked for.
		 */
		public QuantitiesHistorical getQuantitiesHistorical()
			throws InvalidRequest
		{
			return (QuantitiesHistorical)(QuantitiesHistorical)readFinalStructureForRead((nInitialComplexDefinition + 0)).readInstance(0);
		}

		/**
		 * Turns the getter into a yes/no test: a null result and an InvalidRequest both give
		 * false. Only InvalidRequest is caught, so any other exception, such as a
		 * ClassCastException from the getter's cast, still reaches the caller. Every exists method
		 * in this file follows the same pattern.
		 */
		public boolean existsQuantitiesHistorical()
		{
			try {
				return getQuantitiesHistorical() != null;
			} catch (InvalidRequest ex) {
			}
			return false;
		}

		/**
		 * Child at offset + 1, read as a single instance. Its repeated entries are reached through
		 * ParametrosPuntoEntrega.getParametroCount and getParametro(n).
		 */
		public ParametrosPuntoEntrega getParametrosPuntoEntrega()
			throws InvalidRequest
		{
			return (ParametrosPuntoEntrega)(ParametrosPuntoEntrega)readFinalStructureForRead((nInitialComplexDefinition + 1)).readInstance(0);
		}

		public boolean existsParametrosPuntoEntrega()
		{
			try {
				return getParametrosPuntoEntrega() != null;
			} catch (InvalidRequest ex) {
			}
			return false;
		}

		/**
		 * Child at offset + 2. Like the other two children it is read through readInstance(0); its
		 * repeated Param entries sit one level down.
		 */
		public QualityParamList getQualityParamList()
			throws InvalidRequest
		{
			return (QualityParamList)(QualityParamList)readFinalStructureForRead((nInitialComplexDefinition + 2)).readInstance(0);
		}

		public boolean existsQualityParamList()
		{
			try {
				return getQualityParamList() != null;
			} catch (InvalidRequest ex) {
			}
			return false;
		}

		/**
		 * Index 0 of the simple block. The cast to Long matches the ExchangeVariable_Long declared
		 * first in the array; if that declaration's type changes, this cast must change with it or
		 * the call throws ClassCastException.
		 */
		public Long getNEntregas()
			throws InvalidRequest
		{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}

		/**
		 * Cannot tell an absent nEntregas from one whose read threw InvalidRequest; a caller that
		 * needs the difference calls getNEntregas directly.
		 */
		public boolean existsNEntregas()
		{
			try {
				return getNEntregas() != null;
			} catch (InvalidRequest ex) {
			}
			return false;
		}

		/**
		 * Index 1, optimistLockEntrega, the second Long entry.
		 */
		public Long getOptimistLockEntrega()
			throws InvalidRequest
		{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}

		public boolean existsOptimistLockEntrega()
		{
			try {
				return getOptimistLockEntrega() != null;
			} catch (InvalidRequest ex) {
			}
			return false;
		}

		public Long getNMedioEntrega()
			throws InvalidRequest
		{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}

		public boolean existsNMedioEntrega()
		{
			try {
				return getNMedioEntrega() != null;
			} catch (InvalidRequest ex) {
			}
			return false;
		}

		/**
		 * Index 3, optimistLockMedioEntrega; indexes 0 to 3 are the four Long entries declared
		 * without a third argument, before codEmpresa.
		 */
		public Long getOptimistLockMedioEntrega()
			throws InvalidRequest
		{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
		}

		public boolean existsOptimistLockMedioEntrega()
		{
			try {
				return getOptimistLockMedioEntrega() != null;
			} catch (InvalidRequest ex) {
			}
			return false;
		}

		/**
		 * Index 4, codEmpresa, the first entry in the array declared with a third argument of
		 * true.
		 */
		public Long getCodEmpresa()
			throws InvalidRequest
		{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
		}

		public boolean existsCodEmpresa()
		{
			try {
				return getCodEmpresa() != null;
			} catch (InvalidRequest ex) {
			}
			return false;
		}

		/**
		 * Index 5, codEstado, the first String entry; the cast to String follows its
		 * ExchangeVariable_String declaration.
		 */
		public String getCodEstado()
			throws InvalidRequest
		{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
		}

		public boolean existsCodEstado()
		{
			try {
				return getCodEstado() != null;
			} catch (InvalidRequest ex) {
			}
			return false;
		}

		public String getCodReferencia()
			throws InvalidRequest
		{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
		}

		public boolean existsCodReferencia()
		{
			try {
				return getCodReferencia() != null;
			} catch (InvalidRequest ex) {
			}
			return false;
		}

		public Long getCodVersion()
			throws InvalidRequest
		{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
		}

		public boolean existsCodVersion()
		{
			try {
				return getCodVersion() != null;
			} catch (InvalidRequest ex) {
			}
			return false;
		}

		/**
		 * Index 8, fecHorEntrega, declared as ExchangeVariable_DateTime and cast here to
		 * java.util.Date.
		 */
		public Date getFecHorEntrega()
			throws InvalidRequest
		{
			return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
		}

		public boolean existsFecHorEntrega()
		{
			try {
				return getFecHorEntrega() != null;
			} catch (InvalidRequest ex) {
			}
			return false;
		}

		public String getCodTipoMovimiento()
			throws InvalidRequest
		{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
		}

		public boolean existsCodTipoMovimiento()
		{
			try {
				return getCodTipoMovimiento() != null;
			} catch (InvalidRequest ex) {
			}
			return false;
		}

		public Long getNUnidadSumin()
			throws InvalidRequest
		{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
		}

		public boolean existsNUnidadSumin()
		{
			try {
				return getNUnidadSumin() != null;
			} catch (InvalidRequest ex) {
			}
			return false;
		}

		public Long getNMarcosEntrega()
			throws InvalidRequest
		{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
		}

		public boolean existsNMarcosEntrega()
		{
			try {
				return getNMarcosEntrega() != null;
			} catch (InvalidRequest ex) {
			}
			return false;
		}

		public Long getNPeticionesComb()
			throws InvalidRequest
		{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);
		}

		public boolean existsNPeticionesComb()
		{
			try {
				return getNPeticionesComb() != null;
			} catch (InvalidRequest ex) {
			}
			return false;
		}

		public String getCodMedioEnt()
			throws InvalidRequest
		{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false);
		}

		public boolean existsCodMedioEnt()
		{
			try {
				return getCodMedioEnt() != null;
			} catch (InvalidRequest ex) {
			}
			return false;
		}

		/**
		 * Index 14 holds the single String named puntoEntrega. It is separate from the
		 * ParametrosPuntoEntrega child, which is read by complex offset + 1.
		 */
		public String getPuntoEntrega()
			throws InvalidRequest
		{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14], false);
		}

		public boolean existsPuntoEntrega()
		{
			try {
				return getPuntoEntrega() != null;
			} catch (InvalidRequest ex) {
			}
			return false;
		}

		public Long getCodAlmacen()
			throws InvalidRequest
		{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 15], false);
		}

		public boolean existsCodAlmacen()
		{
			try {
				return getCodAlmacen() != null;
			} catch (InvalidRequest ex) {
			}
			return false;
		}

		public Long getCodElemAlmac()
			throws InvalidRequest
		{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 16], false);
		}

		public boolean existsCodElemAlmac()
		{
			try {
				return getCodElemAlmac() != null;
			} catch (InvalidRequest ex) {
			}
			return false;
		}

		public Long getNContServicios()
			throws InvalidRequest
		{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 17], false);
		}

		public boolean existsNContServicios()
		{
			try {
				return getNContServicios() != null;
			} catch (InvalidRequest ex) {
			}
			return false;
		}

		public Long getNConceptosMarco()
			throws InvalidRequest
		{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 18], false);
		}

		public boolean existsNConceptosMarco()
		{
			try {
				return getNConceptosMarco() != null;
			} catch (InvalidRequest ex) {
			}
			return false;
		}

		public Long getNSumin()
			throws InvalidRequest
		{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 19], false);
		}

		public boolean existsNSumin()
		{
			try {
				return getNSumin() != null;
			} catch (InvalidRequest ex) {
			}
			return false;
		}

		/**
		 * Indexes 20, 21 and 22 read codTipoCombustible, codSubtipoCombustible and nCombustible in
		 * that order, all Long.
		 */
		public Long getCodTipoCombustible()
			throws InvalidRequest
		{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 20], false);
		}

		public boolean existsCodTipoCombustible()
		{
			try {
				return getCodTipoCombustible() != null;
			} catch (InvalidRequest ex) {
			}
			return false;
		}

		public Long getCodSubtipoCombustible()
			throws InvalidRequest
		{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 21], false);
		}

		public boolean existsCodSubtipoCombustible()
		{
			try {
				return getCodSubtipoCombustible() != null;
			} catch (InvalidRequest ex) {
			}
			return false;
		}

		public Long getNCombustible()
			throws InvalidRequest
		{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 22], false);
		}

		public boolean existsNCombustible()
		{
			try {
				return getNCombustible() != null;
			} catch (InvalidRequest ex) {
			}
			return false;
		}

		public String getCodTermEnCon()
			throws InvalidRequest
		{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 23], false);
		}

		public boolean existsCodTermEnCon()
		{
			try {
				return getCodTermEnCon() != null;
			} catch (InvalidRequest ex) {
			}
			return false;
		}

		/**
		 * Index 24, cantidadEntrega, the first Double entry in the block; no Double appears at
		 * indexes 0 to 23.
		 */
		public Double getCantidadEntrega()
			throws InvalidRequest
		{
			return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 24], false);
		}

		public boolean existsCantidadEntrega()
		{
			try {
				return getCantidadEntrega() != null;
			} catch (InvalidRequest ex) {
			}
			return false;
		}

		public Double getCantidadFacturable()
			throws InvalidRequest
		{
			return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 25], false);
		}

		public boolean existsCantidadFacturable()
		{
			try {
				return getCantidadFacturable() != null;
			} catch (InvalidRequest ex) {
			}
			return false;
		}

		public Double getCantidadAlbaran()
			throws InvalidRequest
		{
			return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 26], false);
		}

		public boolean existsCantidadAlbaran()
		{
			try {
				return getCantidadAlbaran() != null;
			} catch (InvalidRequest ex) {
			}
			return false;
		}

		public Long getCodUnidadEnt()
			throws InvalidRequest
		{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 27], false);
		}

		public boolean existsCodUnidadEnt()
		{
			try {
				return getCodUnidadEnt() != null;
			} catch (InvalidRequest ex) {
			}
			return false;
		}

		/**
		 * Index 28 holds the entry named pci_pcs_ent; the getter name is camel-cased, but only the
		 * index links the two.
		 */
		public String getPciPcsEnt()
			throws InvalidRequest
		{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 28], false);
		}

		public boolean existsPciPcsEnt()
		{
			try {
				return getPciPcsEnt() != null;
			} catch (InvalidRequest ex) {
			}
			return false;
		}

		/**
		 * Index 29, factorConvEnt, declared with a third argument of true, unlike cantidadRefer at
		 * index 30.
		 */
		public Double getFactorConvEnt()
			throws InvalidRequest
		{
			return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 29], false);
		}

		public boolean existsFactorConvEnt()
		{
			try {
				return getFactorConvEnt() != null;
			} catch (InvalidRequest ex) {
			}
			return false;
		}

		public Double getCantidadRefer()
			throws InvalidRequest
		{
			return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 30], false);
		}

		public boolean existsCantidadRefer()
		{
			try {
				return getCantidadRefer() != null;
			} catch (InvalidRequest ex) {
			}
			return false;
		}

		public Double getCantidadEntPago()
			throws InvalidRequest
		{
			return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 31], false);
		}

		public boolean existsCantidadEntPago()
		{
			try {
				return getCantidadEntPago() != null;
			} catch (InvalidRequest ex) {
			}
			return false;
		}

		public Double getCantidadExist()
			throws InvalidRequest
		{
			return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 32], false);
		}

		public boolean existsCantidadExist()
		{
			try {
				return getCantidadExist() != null;
			} catch (InvalidRequest ex) {
			}
			return false;
		}

		public Double getCantidadExistAnt()
			throws InvalidRequest
		{
			return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 33], false);
		}

		public boolean existsCantidadExistAnt()
		{
			try {
				return getCantidadExistAnt() != null;
			} catch (InvalidRequest ex) {
			}
			return false;
		}

		public Double getCantidadPuntoEntrega()
			throws InvalidRequest
		{
			return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 34], false);
		}

		public boolean existsCantidadPuntoEntrega()
		{
			try {
				return getCantidadPuntoEntrega() != null;
			} catch (InvalidRequest ex) {
			}
			return false;
		}

		/**
		 * Index 35, modificarSoloCantPuntoEnt, the first Boolean in the block. The result can be
		 * null, so unboxing it without checking existsModificarSoloCantPuntoEnt first can throw
		 * NullPointerException.
		 */
		public Boolean getModificarSoloCantPuntoEnt()
			throws InvalidRequest
		{
			return (Boolean)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 35], false);
		}

		public boolean existsModificarSoloCantPuntoEnt()
		{
			try {
				return getModificarSoloCantPuntoEnt() != null;
			} catch (InvalidRequest ex) {
			}
			return false;
		}

		public Double getFactorConvExist()
			throws InvalidRequest
		{
			return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 36], false);
		}

		public boolean existsFactorConvExist()
		{
			try {
				return getFactorConvExist() != null;
			} catch (InvalidRequest ex) {
			}
			return false;
		}

		public Long getCodUnidadExist()
			throws InvalidRequest
		{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 37], false);
		}

		public boolean existsCodUnidadExist()
		{
			try {
				return getCodUnidadExist() != null;
			} catch (InvalidRequest ex) {
			}
			return false;
		}

		/**
		 * Index 38 holds the entry named pci_pcs_exist.
		 */
		public String getPciPcsExist()
			throws InvalidRequest
		{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 38], false);
		}

		public boolean existsPciPcsExist()
		{
			try {
				return getPciPcsExist() != null;
			} catch (InvalidRequest ex) {
			}
			return false;
		}

		/**
		 * Index 39, fechaAlbaran, the only ExchangeVariable_Date in the block. The other Date
		 * getters read ExchangeVariable_DateTime entries, at indexes 8, 43 and 44.
		 */
		public Date getFechaAlbaran()
			throws InvalidRequest
		{
			return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 39], false);
		}

		public boolean existsFechaAlbaran()
		{
			try {
				return getFechaAlbaran() != null;
			} catch (InvalidRequest ex) {
			}
			return false;
		}

		/**
		 * Index 40, numAlbaran, a Long; the String entry codAlbaran follows at index 41.
		 */
		public Long getNumAlbaran()
			throws InvalidRequest
		{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 40], false);
		}

		public boolean existsNumAlbaran()
		{
			try {
				return getNumAlbaran() != null;
			} catch (InvalidRequest ex) {
			}
			return false;
		}

		public String getCodAlbaran()
			throws InvalidRequest
		{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 41], false);
		}

		public boolean existsCodAlbaran()
		{
			try {
				return getCodAlbaran() != null;
			} catch (InvalidRequest ex) {
			}
			return false;
		}

		public String getCodIdMedioEnt()
			throws InvalidRequest
		{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 42], false);
		}

		public boolean existsCodIdMedioEnt()
		{
			try {
				return getCodIdMedioEnt() != null;
			} catch (InvalidRequest ex) {
			}
			return false;
		}

		/**
		 * Index 43, fecHorEntrada; fecHorSalida follows at 44 with the same DateTime declaration.
		 */
		public Date getFecHorEntrada()
			throws InvalidRequest
		{
			return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 43], false);
		}

		public boolean existsFecHorEntrada()
		{
			try {
				return getFecHorEntrada() != null;
			} catch (InvalidRequest ex) {
			}
			return false;
		}

		public Date getFecHorSalida()
			throws InvalidRequest
		{
			return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 44], false);
		}

		public boolean existsFecHorSalida()
		{
			try {
				return getFecHorSalida() != null;
			} catch (InvalidRequest ex) {
			}
			return false;
		}

		/**
		 * Index 45, codTren, a String.
		 */
		public String getCodTren()
			throws InvalidRequest
		{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 45], false);
		}

		public boolean existsCodTren()
		{
			try {
				return getCodTren() != null;
			} catch (InvalidRequest ex) {
			}
			return false;
		}

		public Long getCodUnidadEqMed()
			throws InvalidRequest
		{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 46], false);
		}

		public boolean existsCodUnidadEqMed()
		{
			try {
				return getCodUnidadEqMed() != null;
			} catch (InvalidRequest ex) {
			}
			return false;
		}

		/**
		 * Index 47 holds the entry named pci_pcs_eq_med.
		 */
		public String getPciPcsEqMed()
			throws InvalidRequest
		{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 47], false);
		}

		public boolean existsPciPcsEqMed()
		{
			try {
				return getPciPcsEqMed() != null;
			} catch (InvalidRequest ex) {
			}
			return false;
		}

		public Double getCantidadNeta()
			throws InvalidRequest
		{
			return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 48], false);
		}

		public boolean existsCantidadNeta()
		{
			try {
				return getCantidadNeta() != null;
			} catch (InvalidRequest ex) {
			}
			return false;
		}

		/**
		 * Indexes 48 to 51 read cantidadNeta, medidaInicial, medidaFinal and taraAlm, all Double.
		 */
		public Double getMedidaInicial()
			throws InvalidRequest
		{
			return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 49], false);
		}

		public boolean existsMedidaInicial()
		{
			try {
				return getMedidaInicial() != null;
			} catch (InvalidRequest ex) {
			}
			return false;
		}

		public Double getMedidaFinal()
			throws InvalidRequest
		{
			return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 50], false);
		}

		public boolean existsMedidaFinal()
		{
			try {
				return getMedidaFinal() != null;
			} catch (InvalidRequest ex) {
			}
			return false;
		}

		public Double getTaraAlm()
			throws InvalidRequest
		{
			return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 51], false);
		}

		public boolean existsTaraAlm()
		{
			try {
				return getTaraAlm() != null;
			} catch (InvalidRequest ex) {
			}
			return false;
		}

		/**
		 * Index 52, vinculante, a Boolean declared with a third argument of true; the same
		 * unboxing caution as for modificarSoloCantPuntoEnt applies.
		 */
		public Boolean getVinculante()
			throws InvalidRequest
		{
			return (Boolean)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 52], false);
		}

		public boolean existsVinculante()
		{
			try {
				return getVinculante() != null;
			} catch (InvalidRequest ex) {
			}
			return false;
		}

		/**
		 * Index 53 holds the entry named pci_pcs_peticion.
		 */
		public String getPciPcsPeticion()
			throws InvalidRequest
		{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 53], false);
		}

		public boolean existsPciPcsPeticion()
		{
			try {
				return getPciPcsPeticion() != null;
			} catch (InvalidRequest ex) {
			}
			return false;
		}

		/**
		 * Index 54, albaranObligatorio, a Boolean declared with a third argument of true.
		 */
		public Boolean getAlbaranObligatorio()
			throws InvalidRequest
		{
			return (Boolean)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 54], false);
		}

		public boolean existsAlbaranObligatorio()
		{
			try {
				return getAlbaranObligatorio() != null;
			} catch (InvalidRequest ex) {
			}
			return false;
		}

		/**
		 * Index 55 holds the entry named cod_muestra.
		 */
		public String getCodMuestra()
			throws InvalidRequest
		{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 55], false);
		}

		public boolean existsCodMuestra()
		{
			try {
				return getCodMuestra() != null;
			} catch (InvalidRequest ex) {
			}
			return false;
		}

		/**
		 * The six Stick, Bridge and Tank values occupy indexes 56 to 61 as first/second pairs:
		 * Stick at 56 and 57, Bridge at 58 and 59, Tank at 60 and 61.
		 */
		public Double getCantFirstStick()
			throws InvalidRequest
		{
			return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 56], false);
		}

		public boolean existsCantFirstStick()
		{
			try {
				return getCantFirstStick() != null;
			} catch (InvalidRequest ex) {
			}
			return false;
		}

		public Double getCantSecondStick()
			throws InvalidRequest
		{
			return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 57], false);
		}

		public boolean existsCantSecondStick()
		{
			try {
				return getCantSecondStick() != null;
			} catch (InvalidRequest ex) {
			}
			return false;
		}

		public Double getCantFirstBridge()
			throws InvalidRequest
		{
			return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 58], false);
		}

		public boolean existsCantFirstBridge()
		{
			try {
				return getCantFirstBridge() != null;
			} catch (InvalidRequest ex) {
			}
			return false;
		}

		public Double getCantSecondBridge()
			throws InvalidRequest
		{
			return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 59], false);
		}

		public boolean existsCantSecondBridge()
		{
			try {
				return getCantSecondBridge() != null;
			} catch (InvalidRequest ex) {
			}
			return false;
		}

		public Double getCantFirstTank()
			throws InvalidRequest
		{
			return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 60], false);
		}

		public boolean existsCantFirstTank()
		{
			try {
				return getCantFirstTank() != null;
			} catch (InvalidRequest ex) {
			}
			return false;
		}

		public Double getCantSecondTank()
			throws InvalidRequest
		{
			return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 61], false);
		}

		public boolean existsCantSecondTank()
		{
			try {
				return getCantSecondTank() != null;
			} catch (InvalidRequest ex) {
			}
			return false;
		}

		/**
		 * Index 62, priceBridge, a Double; its companion coinPriceBridge at index 63 is a Long.
		 */
		public Double getPriceBridge()
			throws InvalidRequest
		{
			return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 62], false);
		}

		public boolean existsPriceBridge()
		{
			try {
				return getPriceBridge() != null;
			} catch (InvalidRequest ex) {
			}
			return false;
		}

		public Long getCoinPriceBridge()
			throws InvalidRequest
		{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 63], false);
		}

		public boolean existsCoinPriceBridge()
		{
			try {
				return getCoinPriceBridge() != null;
			} catch (InvalidRequest ex) {
			}
			return false;
		}

		/**
		 * Index 64, the entry named SaveOnlyHistoricalQuantities.
		 */
		public Boolean getSaveOnlyHistoricalQuantities()
			throws InvalidRequest
		{
			return (Boolean)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 64], false);
		}

		public boolean existsSaveOnlyHistoricalQuantities()
		{
			try {
				return getSaveOnlyHistoricalQuantities() != null;
			} catch (InvalidRequest ex) {
			}
			return false;
		}

		/**
		 * Index 65, the last entry in the array. A new entry added at the end of the array would
		 * take index 66 and leave every earlier getter unchanged, which is the one change that
		 * needs no renumbering.
		 */
		public Boolean getQualityModified()
			throws InvalidRequest
		{
			return (Boolean)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 65], false);
		}

		public boolean existsQualityModified()
		{
			try {
				return getQualityModified() != null;
			} catch (InvalidRequest ex) {
			}
			return false;
		}
	}

	/**
	 * Child structure grouping three change lists. It declares no simple variables, only
	 * InsertList, UpdateList and DeleteList, and each of those wraps one repeatable element type.
	 * As a class nested in an interface it is implicitly public and static.
	 */
	class QuantitiesHistorical
		extends ExchangeStructure3
	{
		/**
		 * Offset of InsertList; UpdateList and DeleteList follow at + 1 and + 2, matching the
		 * order of the array below.
		 */
		private int nInitialComplexDefinition;

		protected QuantitiesHistorical(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);

			// complex-definitions.
			ExchangeStructure complexDefinitions[] = {
				new InsertList(),
				new UpdateList(),
				new DeleteList()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public QuantitiesHistorical()
		{
			// Wire name begins with a capital Q, while the root's other children,
			// parametrosPuntoEntrega and qualityParamList, begin in lower case.
			this("QuantitiesHistorical", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Each list is itself read as a single instance through readInstance(0); repetition
		 * happens one level down, in the element types.
		 */
		public InsertList getInsertList()
			throws InvalidRequest
		{
			return (InsertList)(InsertList)readFinalStructureForRead((nInitialComplexDefinition + 0)).readInstance(0);
		}

		public boolean existsInsertList()
		{
			try {
				return getInsertList() != null;
			} catch (InvalidRequest ex) {
			}
			return false;
		}

		public UpdateList getUpdateList()
			throws InvalidRequest
		{
			return (UpdateList)(UpdateList)readFinalStructureForRead((nInitialComplexDefinition + 1)).readInstance(0);
		}

		public boolean existsUpdateList()
		{
			try {
				return getUpdateList() != null;
			} catch (InvalidRequest ex) {
			}
			return false;
		}

		public DeleteList getDeleteList()
			throws InvalidRequest
		{
			return (DeleteList)(DeleteList)readFinalStructureForRead((nInitialComplexDefinition + 2)).readInstance(0);
		}

		public boolean existsDeleteList()
		{
			try {
				return getDeleteList() != null;
			} catch (InvalidRequest ex) {
			}
			return false;
		}

		/**
		 * Wraps the element for new rows. Its accessors are a count plus an indexed getter,
		 * because its element is constructed with true for bRepeatable.
		 */
		public static class InsertList
			extends ExchangeStructure3
		{
			/**
			 * Offset of the single ElementInsert definition; all three accessors below use it with
			 * index 0.
			 */
			private int nInitialComplexDefinition;

			protected InsertList(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);

				// complex-definitions.
				ExchangeStructure complexDefinitions[] = {
					new ElementInsert()
				};
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			public InsertList()
			{
				this("InsertList", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * Number of ElementInsert instances present. With three inserts it returns 3, and
			 * getElementInsert then takes n from 0 to 2.
			 */
			public int getElementInsertCount()
				throws InvalidRequest
			{
				return readFinalStructureForRead((nInitialComplexDefinition + 0)).readInstanceCount();
			}

			/**
			 * n selects the instance. The index 0 in the expression is the definition position,
			 * not the instance, and the result is cast to ElementInsert.
			 */
			public ElementInsert getElementInsert(int n)
				throws InvalidRequest
			{
				return (ElementInsert)(ElementInsert)readFinalStructureForRead((nInitialComplexDefinition + 0)).readInstance(n);
			}

			/**
			 * Tests the count instead of a null result: a count of 0 or an InvalidRequest while
			 * counting gives false.
			 */
			public boolean existsElementInsert()
			{
				try {
					return getElementInsertCount() > 0;
				} catch (InvalidRequest ex) {
				}
				return false;
			}

			/**
			 * One inserted row: punto_medida (String), cantidad (Double) and unidad (Long), all
			 * three declared with a third argument of true. Unlike ElementUpdate and ElementDelete
			 * it carries no n_ent_hist_cant or optimist_lock.
			 */
			public static class ElementInsert
				extends ExchangeStructure3
			{
				private int nInitialSimpleDefinition;

				protected ElementInsert(String strName, boolean bRepeatable, boolean bMandatory)
				{
					super(strName, bRepeatable, bMandatory);

					// simple-definitions.
					ExchangeVariable simpleDefinitions[] = {
						new ExchangeVariable_String("punto_medida", "Codigo del punto de medida", true),
						new ExchangeVariable_Double("cantidad", "Cantidad medida", true),
						new ExchangeVariable_Long("unidad", "Unidad de la medida", true)
					};
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}

				public ElementInsert()
				{
					// Passes true for bRepeatable, where the list wrappers pass false.
					this("ElementInsert", true, false);
					writeArranger(new StructureArrangerNudeImpl2(this));
				}

				/**
				 * punto_medida is at offset + 0 here, but at + 2 in ElementUpdate, so the same
				 * wire name has a different index in each class.
				 */
				public String getPuntoMedida()
					throws InvalidRequest
				{
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}

				public boolean existsPuntoMedida()
				{
					try {
						return getPuntoMedida() != null;
					} catch (InvalidRequest ex) {
					}
					return false;
				}

				public Double getCantidad()
					throws InvalidRequest
				{
					return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}

				public boolean existsCantidad()
				{
					try {
						return getCantidad() != null;
					} catch (InvalidRequest ex) {
					}
					return false;
				}

				/**
				 * Index 2, unidad, cast to Long.
				 */
				public Long getUnidad()
					throws InvalidRequest
				{
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
				}

				public boolean existsUnidad()
				{
					try {
						return getUnidad() != null;
					} catch (InvalidRequest ex) {
					}
					return false;
				}
			}

		}

		/**
		 * Wraps the element for changed rows, with the same count-plus-index accessor pattern as
		 * InsertList.
		 */
		public static class UpdateList
			extends ExchangeStructure3
		{
			private int nInitialComplexDefinition;

			protected UpdateList(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);

				// complex-definitions.
				ExchangeStructure complexDefinitions[] = {
					new ElementUpdate()
				};
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			public UpdateList()
			{
				this("UpdateList", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * With two updates present this returns 2, and getElementUpdate takes n of 0 or 1.
			 */
			public int getElementUpdateCount()
				throws InvalidRequest
			{
				return readFinalStructureForRead((nInitialComplexDefinition + 0)).readInstanceCount();
			}

			public ElementUpdate getElementUpdate(int n)
				throws InvalidRequest
			{
				return (ElementUpdate)(ElementUpdate)readFinalStructureForRead((nInitialComplexDefinition + 0)).readInstance(n);
			}

			public boolean existsElementUpdate()
			{
				try {
					return getElementUpdateCount() > 0;
				} catch (InvalidRequest ex) {
				}
				return false;
			}

			/**
			 * One changed row. It declares n_ent_hist_cant and optimist_lock ahead of the three
			 * fields ElementInsert has, which moves punto_medida, cantidad and unidad to indexes
			 * 2, 3 and 4.
			 */
			public static class ElementUpdate
				extends ExchangeStructure3
			{
				private int nInitialSimpleDefinition;

				protected ElementUpdate(String strName, boolean bRepeatable, boolean bMandatory)
				{
					super(strName, bRepeatable, bMandatory);

					// simple-definitions.
					ExchangeVariable simpleDefinitions[] = {
						new ExchangeVariable_Long("n_ent_hist_cant", "Id unico en la tabla de historico de cantidades", true),
						new ExchangeVariable_Long("optimist_lock", "", true),
						new ExchangeVariable_String("punto_medida", "Codigo del punto de medida", true),
						new ExchangeVariable_Double("cantidad", "Cantidad medida", true),
						new ExchangeVariable_Long("unidad", "Unidad de la medida", true)
					};
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}

				public ElementUpdate()
				{
					this("ElementUpdate", true, false);
					writeArranger(new StructureArrangerNudeImpl2(this));
				}

				/**
				 * Index 0, n_ent_hist_cant, a Long declared with a third argument of true.
				 */
				public Long getNEntHistCant()
					throws InvalidRequest
				{
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}

				public boolean existsNEntHistCant()
				{
					try {
						return getNEntHistCant() != null;
					} catch (InvalidRequest ex) {
					}
					return false;
				}

				/**
				 * Index 1, optimist_lock; its declaration has an empty description string but is
				 * still typed Long.
				 */
				public Long getOptimistLock()
					throws InvalidRequest
				{
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}

				public boolean existsOptimistLock()
				{
					try {
						return getOptimistLock() != null;
					} catch (InvalidRequest ex) {
					}
					return false;
				}

				public String getPuntoMedida()
					throws InvalidRequest
				{
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
				}

				public boolean existsPuntoMedida()
				{
					try {
						return getPuntoMedida() != null;
					} catch (InvalidRequest ex) {
					}
					return false;
				}

				/**
				 * Index 3, cantidad, where ElementInsert reads the same name at index 1.
				 */
				public Double getCantidad()
					throws InvalidRequest
				{
					return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
				}

				public boolean existsCantidad()
				{
					try {
						return getCantidad() != null;
					} catch (InvalidRequest ex) {
					}
					return false;
				}

				public Long getUnidad()
					throws InvalidRequest
				{
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
				}

				public boolean existsUnidad()
				{
					try {
						return getUnidad() != null;
					} catch (InvalidRequest ex) {
					}
					return false;
				}
			}

		}

		/**
		 * Wraps the element for removed rows, with the same count-plus-index accessor pattern as
		 * the other two lists.
		 */
		public static class DeleteList
			extends ExchangeStructure3
		{
			private int nInitialComplexDefinition;

			protected DeleteList(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);

				// complex-definitions.
				ExchangeStructure complexDefinitions[] = {
					new ElementDelete()
				};
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			public DeleteList()
			{
				this("DeleteList", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public int getElementDeleteCount()
				throws InvalidRequest
			{
				return readFinalStructureForRead((nInitialComplexDefinition + 0)).readInstanceCount();
			}

			public ElementDelete getElementDelete(int n)
				throws InvalidRequest
			{
				return (ElementDelete)(ElementDelete)readFinalStructureForRead((nInitialComplexDefinition + 0)).readInstance(n);
			}

			public boolean existsElementDelete()
			{
				try {
					return getElementDeleteCount() > 0;
				} catch (InvalidRequest ex) {
				}
				return false;
			}

			/**
			 * One removed row, identified by n_ent_hist_cant and optimist_lock only, in the same
			 * order and at the same indexes 0 and 1 as in ElementUpdate.
			 */
			public static class ElementDelete
				extends ExchangeStructure3
			{
				private int nInitialSimpleDefinition;

				protected ElementDelete(String strName, boolean bRepeatable, boolean bMandatory)
				{
					super(strName, bRepeatable, bMandatory);

					// simple-definitions.
					ExchangeVariable simpleDefinitions[] = {
						new ExchangeVariable_Long("n_ent_hist_cant", "Id unico en la tabla de historico de cantidades", true),
						new ExchangeVariable_Long("optimist_lock", "", true)
					};
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}

				public ElementDelete()
				{
					this("ElementDelete", true, false);
					writeArranger(new StructureArrangerNudeImpl2(this));
				}

				/**
				 * Index 0, cast to Long.
				 */
				public Long getNEntHistCant()
					throws InvalidRequest
				{
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}

				public boolean existsNEntHistCant()
				{
					try {
						return getNEntHistCant() != null;
					} catch (InvalidRequest ex) {
					}
					return false;
				}

				/**
				 * Index 1, the optimist_lock entry.
				 */
				public Long getOptimistLock()
					throws InvalidRequest
				{
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}

				public boolean existsOptimistLock()
				{
					try {
						return getOptimistLock() != null;
					} catch (InvalidRequest ex) {
					}
					return false;
				}
			}

		}

	}

	/**
	 * Child read from the root at complex offset + 1, under the wire name parametrosPuntoEntrega.
	 * It holds only the repeatable parametro element.
	 */
	class ParametrosPuntoEntrega
		extends ExchangeStructure3
	{
		private int nInitialComplexDefinition;

		protected ParametrosPuntoEntrega(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);

			// complex-definitions.
			ExchangeStructure complexDefinitions[] = {
				new Parametro()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public ParametrosPuntoEntrega()
		{
			this("parametrosPuntoEntrega", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Number of parametro instances. With four present this returns 4, and getParametro
		 * accepts n from 0 to 3.
		 */
		public int getParametroCount()
			throws InvalidRequest
		{
			return readFinalStructureForRead((nInitialComplexDefinition + 0)).readInstanceCount();
		}

		public Parametro getParametro(int n)
			throws InvalidRequest
		{
			return (Parametro)(Parametro)readFinalStructureForRead((nInitialComplexDefinition + 0)).readInstance(n);
		}

		/**
		 * False when no parametro instance is present, or when counting throws InvalidRequest.
		 */
		public boolean existsParametro()
		{
			try {
				return getParametroCount() > 0;
			} catch (InvalidRequest ex) {
			}
			return false;
		}

		/**
		 * One repeated entry with four simple values. Every entry is declared with the
		 * two-argument constructors, unlike the element types under QuantitiesHistorical.
		 */
		public static class Parametro
			extends ExchangeStructure3
		{
			private int nInitialSimpleDefinition;

			protected Parametro(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);

				// simple-definitions.
				ExchangeVariable simpleDefinitions[] = {
					new ExchangeVariable_Long("cod_parametro", "Codigo del parametro de calidad"),
					new ExchangeVariable_Double("valor", "Valor del parametro de calidad"),
					new ExchangeVariable_Long("optimist_lock", ""),
					new ExchangeVariable_Long("cod_unidad", "Codigo de unidad del parametro de calidad")
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public Parametro()
			{
				// Passes true for bRepeatable, so the wrapper above reads it by count and index.
				this("parametro", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public Long getCodParametro()
				throws InvalidRequest
			{
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}

			public boolean existsCodParametro()
			{
				try {
					return getCodParametro() != null;
				} catch (InvalidRequest ex) {
				}
				return false;
			}

			public Double getValor()
				throws InvalidRequest
			{
				return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}

			public boolean existsValor()
			{
				try {
					return getValor() != null;
				} catch (InvalidRequest ex) {
				}
				return false;
			}

			/**
			 * Index 2, optimist_lock, declared between valor and cod_unidad, so getCodUnidad reads
			 * index 3.
			 */
			public Long getOptimistLock()
				throws InvalidRequest
			{
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}

			public boolean existsOptimistLock()
			{
				try {
					return getOptimistLock() != null;
				} catch (InvalidRequest ex) {
				}
				return false;
			}

			public Long getCodUnidad()
				throws InvalidRequest
			{
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
			}

			public boolean existsCodUnidad()
			{
				try {
					return getCodUnidad() != null;
				} catch (InvalidRequest ex) {
				}
				return false;
			}
		}

	}

	/**
	 * Child read from the root at complex offset + 2, under the wire name qualityParamList,
	 * holding only the repeatable param element.
	 */
	class QualityParamList
		extends ExchangeStructure3
	{
		private int nInitialComplexDefinition;

		protected QualityParamList(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);

			// complex-definitions.
			ExchangeStructure complexDefinitions[] = {
				new Param()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public QualityParamList()
		{
			this("qualityParamList", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Number of param instances; getParam accepts n from 0 to this value minus 1.
		 */
		public int getParamCount()
			throws InvalidRequest
		{
			return readFinalStructureForRead((nInitialComplexDefinition + 0)).readInstanceCount();
		}

		public Param getParam(int n)
			throws InvalidRequest
		{
			return (Param)(Param)readFinalStructureForRead((nInitialComplexDefinition + 0)).readInstance(n);
		}

		/**
		 * Same count-based test as existsParametro, applied to param.
		 */
		public boolean existsParam()
		{
			try {
				return getParamCount() > 0;
			} catch (InvalidRequest ex) {
			}
			return false;
		}

		/**
		 * One repeated entry with codParam, value and codUnit. Unlike Parametro it has no
		 * optimist_lock, so the unit sits at index 2 instead of 3.
		 */
		public static class Param
			extends ExchangeStructure3
		{
			private int nInitialSimpleDefinition;

			protected Param(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);

				// simple-definitions.
				ExchangeVariable simpleDefinitions[] = {
					new ExchangeVariable_Long("codParam", "código del parámetro"),
					new ExchangeVariable_Double("value", "valor del parámetro"),
					new ExchangeVariable_Long("codUnit", "código de unidad del parámetro")
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public Param()
			{
				this("param", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public Long getCodParam()
				throws InvalidRequest
			{
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}

			public boolean existsCodParam()
			{
				try {
					return getCodParam() != null;
				} catch (InvalidRequest ex) {
				}
				return false;
			}

			/**
			 * Index 1, the entry named value, cast to Double.
			 */
			public Double getValue()
				throws InvalidRequest
			{
				return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}

			public boolean existsValue()
			{
				try {
					return getValue() != null;
				} catch (InvalidRequest ex) {
				}
				return false;
			}

			/**
			 * Index 2, codUnit, the last entry in this array.
			 */
			public Long getCodUnit()
				throws InvalidRequest
			{
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}

			public boolean existsCodUnit()
			{
				try {
					return getCodUnit() != null;
				} catch (InvalidRequest ex) {
				}
				return false;
			}
		}

	}

}
