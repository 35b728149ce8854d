/*
 * Describes the createConsRegul request as a tree of exchange structures and gives typed read
 * access to each node. Each structure's protected constructor registers its simple fields and
 * child structures with the ExchangeStructure3 base and keeps the offsets it gets back. Each
 * getter then reads by that offset plus the entry's position in its definition array, so the array
 * order decides which getter reads which field. The root holds a regularizacionMasiva string and
 * one consumosList of repeated consumo entries, and each consumo carries scalar fields, mixture
 * components, two quality lists and a list of entregas. Each exists method calls the matching
 * getter or count method and turns an InvalidRequest into false.
 */
package com.cydenex.ocen.combustibles.servlets.consume;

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
 * Only the two top-level accessors are declared here. Members nested in an interface, such as the
 * classes below, are implicitly public and static, and the bodiless methods are implicitly public
 * and abstract, so leaving the modifier off the exists methods changes nothing.
 */
public interface ICreateConsRegulRequest extends Request,IValidable {

/**
 * The exists counterpart below returns false where this getter would throw InvalidRequest, so it
 * suits checks where an absent list is normal.
 */
public            ConsumosList   getConsumosList() throws InvalidRequest;
                  boolean        existsConsumosList();

/**
 * Returns the string as read, with no mapping to a boolean; the description in the field
 * definition gives S or N as its values.
 */
public            String         getRegularizacionMasiva() throws InvalidRequest;
                  boolean        existsRegularizacionMasiva();

/**
 * Root exchange structure, named createConsRegul, whose accessors have the same signatures as the
 * interface methods above.
 */
static class __CreateConsRegul__ extends ExchangeStructure3
	{

	/**
	 * Base offset returned when the simple fields were appended; getRegularizacionMasiva adds 0 to
	 * it to reach its field.
	 */
	private       int	nInitialSimpleDefinition;
	/**
	 * Base offset of the child structures; position 0 after it is the consumosList definition.
	 */
	private       int	nInitialComplexDefinition;

	/**
	 * Static, so one value is shared by every instance of this class: writeSession replaces it for
	 * all of them, and readSession returns whatever was written last.
	 */
	static        Session SESSION=new Session()
		{
		// Override that returns a new Session each time it is called; when the Session base calls
		// it is up to that class.
		protected       Session initialValue() { return(new Session()); }
		};

	/**
	 * Registers the definitions but installs no arranger, so only the public constructor, which
	 * also supplies the fixed name and flags, gives a fully set up root.
	 */
	protected __CreateConsRegul__(String strName,boolean bRepeatable,boolean bMandatory)
		{

		super(strName,bRepeatable,bMandatory);


		// The order of this array is what the getters rely on: each getter indexes it by base
		// offset plus position, so inserting or reordering entries would make getters read the
		// wrong field.
		ExchangeVariable	simpleDefinitions[]		=
			{
			new    ExchangeVariable_String("regularizacionMasiva"							,"Indica S si es regularización masiva o N si no lo es"	,true)
			};
		// The getters never use raw positions, only this returned offset plus a position, so the
		// lookup follows whatever index the base assigns.
		nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);

		// The child list is created through its public constructor, which gives it the name
		// consumosList and its own arranger.
		ExchangeStructure	complexDefinitions[]	=
			{
			new    ConsumosList()
			};
		nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
		}

	/**
	 * Names the root createConsRegul and marks it neither repeatable nor mandatory. writeArranger
	 * runs after this(), so every definition is already registered when the arranger is given this
	 * instance.
	 */
	public __CreateConsRegul__()
		{
		this("createConsRegul",false,false);
		writeArranger(new    StructureArrangerNudeImpl2(this));
		}

			/**
			 * Package-visible setter for the shared SESSION; a call on any instance changes the
			 * value every instance reads.
			 */
			void			writeSession(Session session)
			{
			SESSION=session;
			}

			Session		readSession()
			{
			return(SESSION);
			}

public            ConsumosList   getConsumosList() throws InvalidRequest
	{
	// Reads instance 0 of the child at base offset plus 0, the single consumosList. A structure of
	// another type at that index would fail the cast with ClassCastException, not InvalidRequest.
	return((ConsumosList)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0));
	}

public            boolean        existsConsumosList()
	{
	try
		{
		// A null instance and an InvalidRequest both count as absent; only InvalidRequest is
		// caught, so any other exception from the getter propagates.
		return(getConsumosList() != null);
		}

	catch(InvalidRequest ex)
		{
		return(false);
		}
	}

public            String         getRegularizacionMasiva() throws InvalidRequest
	{
	// Passes false, as the getters returning a boxed type do; a null result goes through the
	// String cast unchanged.
	return((String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false));
	}

public            boolean        existsRegularizacionMasiva()
	{
	try
		{
		// Null means absent, and an InvalidRequest from the read also yields false.
		return(getRegularizacionMasiva() != null);
		}

	catch(InvalidRequest ex)
		{
		return(false);
		}
	}

	}

/**
 * List wrapper for the repeated consumo entries; it has no simple fields, so it keeps only the
 * complex offset.
 */
class ConsumosList extends ExchangeStructure3
	{

	private       int	nInitialComplexDefinition;

	/**
	 * As with the root, the protected constructor registers the single Consumo child but installs
	 * no arranger.
	 */
	protected ConsumosList(String strName,boolean bRepeatable,boolean bMandatory)
		{

		super(strName,bRepeatable,bMandatory);


		ExchangeStructure	complexDefinitions[]	=
			{
			new    Consumo()
			};
		nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
		}

	public ConsumosList()
		{
		// The container itself is non-repeatable and optional; the repetition lives in the Consumo
		// child, which its own constructor marks repeatable.
		this("consumosList",false,false);
		writeArranger(new    StructureArrangerNudeImpl2(this));
		}

	public               int  getConsumoCount() throws InvalidRequest
		{
		// Counts the instances read for the Consumo definition. For example, three consumo entries
		// give 3, and a caller then walks them with getConsumo(0) to getConsumo(2).
		return(readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount());
		}

	public            Consumo getConsumo(int n) throws InvalidRequest
		{
		// Reads the n-th instance from the same child definition; n goes straight to readInstance
		// with no range check in this method.
		return((Consumo)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(n));
		}

	public            boolean existsConsumo()
		{
		try
			{
			// Presence means at least one entry, so a count of 0 yields false, as does an
			// InvalidRequest.
			return(getConsumoCount() > 0);
			}

		catch(InvalidRequest ex)
			{
			return(false);
			}
		}

	/**
	 * One consumption record, repeatable inside consumosList. It has 16 simple fields and four
	 * child lists at complex positions 0 to 3: ConsumosCombMezclaList, QualitySimpleMixtureList,
	 * QualityComponentList and EntregasList, in that order.
	 */
	public static  class Consumo extends ExchangeStructure3
		{

		/**
		 * Base offset of the 16 scalar fields; getter positions run from +0 for codTipoConsumo to
		 * +15 for qualityModified.
		 */
		private       int	nInitialSimpleDefinition;
		/**
		 * Base offset of the four child lists, used with +0 to +3.
		 */
		private       int	nInitialComplexDefinition;

		protected Consumo(String strName,boolean bRepeatable,boolean bMandatory)
			{

			super(strName,bRepeatable,bMandatory);


			// The getters below depend on this order. For example, getCantidad reads position 2,
			// so with a base offset of 0 it selects the third entry, cantidad, and inserting an
			// entry before it would shift every later getter onto a different field.
			ExchangeVariable	simpleDefinitions[]		=
				{
				new    ExchangeVariable_String("codTipoConsumo"										,"Tipo de consumo"													,true)
				,new    ExchangeVariable_Long("nConsumos"												,""																	,true)
				,new    ExchangeVariable_Double("cantidad"												,"Cantidad consumo Simple o de la Mezcla"							,true)
				,new    ExchangeVariable_Double("cantidadRestada"										,"Cantidad restada del valor introducido menos el valor anterior"	,true)
				,new    ExchangeVariable_Double("cantidadFacturable"									,"Cantidad Facturable consumo Simple o de la Mezcla")
				,new    ExchangeVariable_Double("cantidadFacturableRestada"								,"Cantidad Facturable restada del valor introducido menos el valor anterior")
				,new    ExchangeVariable_Date("fechaAplicacion"											,"Fecha Aplicación"													,true)
				,new    ExchangeVariable_Long("usuario"													,"Usuario"															,true)
				,new    ExchangeVariable_Long("optimistLock"											,"Optimistlock del consumo Simple o Mezcla"							,true)
				,new    ExchangeVariable_String("observaciones"											,"Observaciones"													,true)
				,new    ExchangeVariable_Long("codElemAlmacSimple"										,"Código del elemento de almacenamiento de un consumo SIMPLE")
				,new    ExchangeVariable_Long("codUnidad"												,"Código de la unidad del consumo"									,true)
				,new    ExchangeVariable_String("codTermEn"												,"CodTermEn")
				,new    ExchangeVariable_Long("codAlmacenSimple"										,"Código del almacen al que pertenece el elemento de almacenamiento codElemAlmacSimple")
				,new    ExchangeVariable_DateTime("fecHorConsumo"										,"La fec_hor_consumo, para poder setearla sin que se pierda la hora",true)
				,new    ExchangeVariable_Boolean("qualityModified"										,"Indica si la calidad ha sido modificada o no"						,true)
				};
			nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);

			// Each child is built through its public constructor; positions 0 to 3 here are the +0
			// to +3 used by the child getters.
			ExchangeStructure	complexDefinitions[]	=
				{
				new    ConsumosCombMezclaList()
				,new    QualitySimpleMixtureList()
				,new    QualityComponentList()
				,new    EntregasList()
				};
			nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
			}

		public Consumo()
			{
			// Consumo is the repeatable element (second argument true), which is why ConsumosList
			// offers a count and an indexed getter rather than a single instance.
			this("consumo",true,false);
			writeArranger(new    StructureArrangerNudeImpl2(this));
			}

		public   ConsumosCombMezclaList   getConsumosCombMezclaList() throws InvalidRequest
			{
			// Only instance 0 is read, because the mixture list itself is built non-repeatable.
			return((ConsumosCombMezclaList)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0));
			}

		public   boolean                  existsConsumosCombMezclaList()
			{
			try
				{
				return(getConsumosCombMezclaList() != null);
				}

			catch(InvalidRequest ex)
				{
				return(false);
				}
			}

		public QualitySimpleMixtureList   getQualitySimpleMixtureList() throws InvalidRequest
			{
			// Position 1 in the complex array; this list's public constructor sets the mandatory
			// flag, unlike the mixture and entregas lists.
			return((QualitySimpleMixtureList)readFinalStructureForRead(nInitialComplexDefinition+1).readInstance(0));
			}

		public   boolean                  existsQualitySimpleMixtureList()
			{
			try
				{
				return(getQualitySimpleMixtureList() != null);
				}

			catch(InvalidRequest ex)
				{
				return(false);
				}
			}

		public   QualityComponentList     getQualityComponentList() throws InvalidRequest
			{
			// Position 2 holds QualityComponentList, whose Quality entries differ from those at
			// position 1 by an extra nConsumosCombMezcla field.
			return((QualityComponentList)readFinalStructureForRead(nInitialComplexDefinition+2).readInstance(0));
			}

		public   boolean                  existsQualityComponentList()
			{
			try
				{
				return(getQualityComponentList() != null);
				}

			catch(InvalidRequest ex)
				{
				return(false);
				}
			}

		public            EntregasList    getEntregasList() throws InvalidRequest
			{
			// Position 3, the last of the four children.
			return((EntregasList)readFinalStructureForRead(nInitialComplexDefinition+3).readInstance(0));
			}

		public   boolean                  existsEntregasList()
			{
			try
				{
				return(getEntregasList() != null);
				}

			catch(InvalidRequest ex)
				{
				return(false);
				}
			}

		public            String          getCodTipoConsumo() throws InvalidRequest
			{
			// Position 0, the first simple definition, codTipoConsumo.
			return((String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false));
			}

		public   boolean                  existsCodTipoConsumo()
			{
			try
				{
				return(getCodTipoConsumo() != null);
				}

			catch(InvalidRequest ex)
				{
				return(false);
				}
			}

		public            Long            getNConsumos() throws InvalidRequest
			{
			// Position 1, nConsumos; like the other boxed getters it passes false and lets a null
			// result through the cast.
			return((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false));
			}

		public   boolean                  existsNConsumos()
			{
			try
				{
				return(getNConsumos() != null);
				}

			catch(InvalidRequest ex)
				{
				return(false);
				}
			}

		public            Double          getCantidad() throws InvalidRequest
			{
			return((Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false));
			}

		public   boolean                  existsCantidad()
			{
			try
				{
				return(getCantidad() != null);
				}

			catch(InvalidRequest ex)
				{
				return(false);
				}
			}

		public            Double          getCantidadRestada() throws InvalidRequest
			{
			return((Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false));
			}

		public   boolean                  existsCantidadRestada()
			{
			try
				{
				return(getCantidadRestada() != null);
				}

			catch(InvalidRequest ex)
				{
				return(false);
				}
			}

		public            Double          getCantidadFacturable() throws InvalidRequest
			{
			return((Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4],false));
			}

		public   boolean                  existsCantidadFacturable()
			{
			try
				{
				return(getCantidadFacturable() != null);
				}

			catch(InvalidRequest ex)
				{
				return(false);
				}
			}

		public            Double          getCantidadFacturableRestada() throws InvalidRequest
			{
			return((Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5],false));
			}

		public   boolean                  existsCantidadFacturableRestada()
			{
			try
				{
				return(getCantidadFacturableRestada() != null);
				}

			catch(InvalidRequest ex)
				{
				return(false);
				}
			}

		/**
		 * Position 6 is defined with the date type, while fecHorConsumo at position 14 uses the
		 * date-time type; both come back cast to java.util.Date.
		 */
		public            Date            getFechaAplicacion() throws InvalidRequest
			{
			return((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6],false));
			}

		public   boolean                  existsFechaAplicacion()
			{
			try
				{
				return(getFechaAplicacion() != null);
				}

			catch(InvalidRequest ex)
				{
				return(false);
				}
			}

		public            Long            getUsuario() throws InvalidRequest
			{
			return((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7],false));
			}

		public   boolean                  existsUsuario()
			{
			try
				{
				return(getUsuario() != null);
				}

			catch(InvalidRequest ex)
				{
				return(false);
				}
			}

		public            Long            getOptimistLock() throws InvalidRequest
			{
			return((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+8],false));
			}

		public   boolean                  existsOptimistLock()
			{
			try
				{
				return(getOptimistLock() != null);
				}

			catch(InvalidRequest ex)
				{
				return(false);
				}
			}

		public            String          getObservaciones() throws InvalidRequest
			{
			return((String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+9],false));
			}

		public   boolean                  existsObservaciones()
			{
			try
				{
				return(getObservaciones() != null);
				}

			catch(InvalidRequest ex)
				{
				return(false);
				}
			}

		public            Long            getCodElemAlmacSimple() throws InvalidRequest
			{
			// Position 10; codAlmacenSimple at position 13 is read the same way.
			return((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+10],false));
			}

		public   boolean                  existsCodElemAlmacSimple()
			{
			try
				{
				return(getCodElemAlmacSimple() != null);
				}

			catch(InvalidRequest ex)
				{
				return(false);
				}
			}

		public            Long            getCodUnidad() throws InvalidRequest
			{
			return((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+11],false));
			}

		public   boolean                  existsCodUnidad()
			{
			try
				{
				return(getCodUnidad() != null);
				}

			catch(InvalidRequest ex)
				{
				return(false);
				}
			}

		public            String          getCodTermEn() throws InvalidRequest
			{
			return((String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+12],false));
			}

		public   boolean                  existsCodTermEn()
			{
			try
				{
				return(getCodTermEn() != null);
				}

			catch(InvalidRequest ex)
				{
				return(false);
				}
			}

		public            Long            getCodAlmacenSimple() throws InvalidRequest
			{
			return((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+13],false));
			}

		public   boolean                  existsCodAlmacenSimple()
			{
			try
				{
				return(getCodAlmacenSimple() != null);
				}

			catch(InvalidRequest ex)
				{
				return(false);
				}
			}

		public            Date            getFecHorConsumo() throws InvalidRequest
			{
			// Position 14 is defined as a date-time so that, per its description, the time of day
			// is kept; the value is still returned as java.util.Date.
			return((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+14],false));
			}

		public   boolean                  existsFecHorConsumo()
			{
			try
				{
				return(getFecHorConsumo() != null);
				}

			catch(InvalidRequest ex)
				{
				return(false);
				}
			}

		public         boolean            getQualityModified() throws InvalidRequest
			{
			// Unlike the other Consumo getters, this one passes true and returns a primitive
			// boolean, so the Boolean result is unboxed on return.
			return((Boolean)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+15],true));
			}

		public   boolean                  existsQualityModified()
			{
			try
				{
				// A primitive cannot be compared with null, so presence depends only on whether
				// the read throws InvalidRequest; a returned false still counts as present.
				getQualityModified();
				return(true);
				}

			catch(InvalidRequest ex)
				{
				return(false);
				}
			}

		/**
		 * Non-repeatable, optional container for the components of a mixture consumption; the
		 * repeated element is ConsumosCombMezcla.
		 */
		public static  class ConsumosCombMezclaList extends ExchangeStructure3
			{

			private       int	nInitialComplexDefinition;

			protected ConsumosCombMezclaList(String strName,boolean bRepeatable,boolean bMandatory)
				{

				super(strName,bRepeatable,bMandatory);


				ExchangeStructure	complexDefinitions[]	=
					{
					new    ConsumosCombMezcla()
					};
				nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
				}

			public ConsumosCombMezclaList()
				{
				this("consumosCombMezclaList",false,false);
				writeArranger(new    StructureArrangerNudeImpl2(this));
				}

			public               int  getConsumosCombMezclaCount() throws InvalidRequest
				{
				// Number of component instances read; 0 makes existsConsumosCombMezcla return
				// false.
				return(readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount());
				}

			public   ConsumosCombMezcla    getConsumosCombMezcla(int n) throws InvalidRequest
				{
				return((ConsumosCombMezcla)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(n));
				}

			public            boolean        existsConsumosCombMezcla()
				{
				try
					{
					return(getConsumosCombMezclaCount() > 0);
					}

				catch(InvalidRequest ex)
					{
					return(false);
					}
				}

			/**
			 * One mixture component with five scalar fields at positions 0 to 4 and no child
			 * structures; each of its definitions is built with two arguments only, unlike most
			 * Consumo fields.
			 */
			public static  class ConsumosCombMezcla extends ExchangeStructure3
				{

				/**
				 * Only simple fields, so only the simple offset is kept.
				 */
				private       int	nInitialSimpleDefinition;

				protected ConsumosCombMezcla(String strName,boolean bRepeatable,boolean bMandatory)
					{

					super(strName,bRepeatable,bMandatory);


					ExchangeVariable	simpleDefinitions[]		=
						{
						new    ExchangeVariable_Long("nConsumosCombMezcla"								,"N_CONSUMOS_COMB_MEZCLA del componente")
						,new    ExchangeVariable_Double("cantidadMezcla"								,"Cantidad componente  de la Mezcla")
						,new    ExchangeVariable_Double("cantidadRestadaMezcla"							,"Cantidad restada del valor introducido menos el valor anterior")
						,new    ExchangeVariable_Long("codElemAlmac"									,"Código del elemento de almacenamiento del componenete de  un consumo MEZCLA")
						,new    ExchangeVariable_Long("codAlmacen"										,"Código del almacen al que pertenece el elemento de almacenamiento codElemAlmacComp")
						};
					nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
					}

				public ConsumosCombMezcla()
					{
					this("consumosCombMezcla",true,false);
					writeArranger(new    StructureArrangerNudeImpl2(this));
					}

				public            Long            getNConsumosCombMezcla() throws InvalidRequest
					{
					// Position 0, nConsumosCombMezcla; QualityComponentList.Quality defines a
					// field of the same name at its position 4.
					return((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false));
					}

				public   boolean                  existsNConsumosCombMezcla()
					{
					try
						{
						return(getNConsumosCombMezcla() != null);
						}

					catch(InvalidRequest ex)
						{
						return(false);
						}
					}

				public            Double          getCantidadMezcla() throws InvalidRequest
					{
					// Positions 1 and 2 hold the two Double quantities, cantidadMezcla and
					// cantidadRestadaMezcla.
					return((Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false));
					}

				public   boolean                  existsCantidadMezcla()
					{
					try
						{
						return(getCantidadMezcla() != null);
						}

					catch(InvalidRequest ex)
						{
						return(false);
						}
					}

				public            Double          getCantidadRestadaMezcla() throws InvalidRequest
					{
					return((Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false));
					}

				public   boolean                  existsCantidadRestadaMezcla()
					{
					try
						{
						return(getCantidadRestadaMezcla() != null);
						}

					catch(InvalidRequest ex)
						{
						return(false);
						}
					}

				public            Long            getCodElemAlmac() throws InvalidRequest
					{
					return((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false));
					}

				public   boolean                  existsCodElemAlmac()
					{
					try
						{
						return(getCodElemAlmac() != null);
						}

					catch(InvalidRequest ex)
						{
						return(false);
						}
					}

				public            Long            getCodAlmacen() throws InvalidRequest
					{
					// Position 4, the last of the five entries.
					return((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4],false));
					}

				public   boolean                  existsCodAlmacen()
					{
					try
						{
						return(getCodAlmacen() != null);
						}

					catch(InvalidRequest ex)
						{
						return(false);
						}
					}

				}

			}

		/**
		 * Built with the mandatory flag set, this list wraps the repeated Quality entries of the
		 * consumption itself. Its Quality is a separate member class from the one in
		 * QualityComponentList, so each list's new Quality() resolves to its own nested type.
		 */
		public static class QualitySimpleMixtureList extends ExchangeStructure3
			{

			private       int	nInitialComplexDefinition;

			protected QualitySimpleMixtureList(String strName,boolean bRepeatable,boolean bMandatory)
				{

				super(strName,bRepeatable,bMandatory);


				ExchangeStructure	complexDefinitions[]	=
					{
					new    Quality()
					};
				nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
				}

			public QualitySimpleMixtureList()
				{
				this("qualitySimpleMixtureList",false,true);
				writeArranger(new    StructureArrangerNudeImpl2(this));
				}

			public               int  getQualityCount() throws InvalidRequest
				{
				// Same count pattern as the other lists: instances of the Quality definition at
				// offset plus 0.
				return(readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount());
				}

			public            Quality getQuality(int n) throws InvalidRequest
				{
				return((Quality)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(n));
				}

			public            boolean existsQuality()
				{
				try
					{
					return(getQualityCount() > 0);
					}

				catch(InvalidRequest ex)
					{
					return(false);
					}
				}

			/**
			 * Four scalar fields: codParametro, resultado, codUnidad and factor, at positions 0 to
			 * 3.
			 */
			public static  class Quality extends ExchangeStructure3
				{

				private       int	nInitialSimpleDefinition;

				protected Quality(String strName,boolean bRepeatable,boolean bMandatory)
					{

					super(strName,bRepeatable,bMandatory);


					ExchangeVariable	simpleDefinitions[]		=
						{
						new    ExchangeVariable_Long("codParametro"									,"Código del parámetro"	,true)
						,new    ExchangeVariable_Double("resultado"										,"Resultado")
						,new    ExchangeVariable_Long("codUnidad"										,"Código de la unidad"	,true)
						,new    ExchangeVariable_Double("factor"										,"Factor para la calidad")
						};
					nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
					}

				public Quality()
					{
					// Repeatable element named quality; the component variant uses the same
					// element name.
					this("quality",true,false);
					writeArranger(new    StructureArrangerNudeImpl2(this));
					}

				public            Long            getCodParametro() throws InvalidRequest
					{
					return((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false));
					}

				public   boolean                  existsCodParametro()
					{
					try
						{
						return(getCodParametro() != null);
						}

					catch(InvalidRequest ex)
						{
						return(false);
						}
					}

				public            Double          getResultado() throws InvalidRequest
					{
					// Double at position 1; a null from the read passes through the cast, and
					// existsResultado then reports the field as absent.
					return((Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false));
					}

				public   boolean                  existsResultado()
					{
					try
						{
						return(getResultado() != null);
						}

					catch(InvalidRequest ex)
						{
						return(false);
						}
					}

				public            Long            getCodUnidad() throws InvalidRequest
					{
					return((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false));
					}

				public   boolean                  existsCodUnidad()
					{
					try
						{
						return(getCodUnidad() != null);
						}

					catch(InvalidRequest ex)
						{
						return(false);
						}
					}

				public            Double          getFactor() throws InvalidRequest
					{
					// Position 3, factor, the last field of this variant.
					return((Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false));
					}

				public   boolean                  existsFactor()
					{
					try
						{
						return(getFactor() != null);
						}

					catch(InvalidRequest ex)
						{
						return(false);
						}
					}

				}

			}

		/**
		 * Quality values per mixture component, also built mandatory; its Quality keeps the same
		 * first four positions as the consumption-level one and adds a fifth.
		 */
		public static class QualityComponentList extends ExchangeStructure3
			{

			private       int	nInitialComplexDefinition;

			protected QualityComponentList(String strName,boolean bRepeatable,boolean bMandatory)
				{

				super(strName,bRepeatable,bMandatory);


				ExchangeStructure	complexDefinitions[]	=
					{
					new    Quality()
					};
				nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
				}

			public QualityComponentList()
				{
				this("qualityComponentList",false,true);
				writeArranger(new    StructureArrangerNudeImpl2(this));
				}

			public               int  getQualityCount() throws InvalidRequest
				{
				// Counts this list's own Quality instances, separate from the count in
				// QualitySimpleMixtureList.
				return(readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount());
				}

			public            Quality getQuality(int n) throws InvalidRequest
				{
				return((Quality)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(n));
				}

			public            boolean existsQuality()
				{
				try
					{
					return(getQualityCount() > 0);
					}

				catch(InvalidRequest ex)
					{
					return(false);
					}
				}

			public static  class Quality extends ExchangeStructure3
				{

				private       int	nInitialSimpleDefinition;

				protected Quality(String strName,boolean bRepeatable,boolean bMandatory)
					{

					super(strName,bRepeatable,bMandatory);


					// Entries 0 to 3 repeat the other Quality definition in the same order, so
					// getters +0 to +3 read the same field names; the fifth entry is read by
					// getNConsumosCombMezcla at +4.
					ExchangeVariable	simpleDefinitions[]		=
						{
						new    ExchangeVariable_Long("codParametro"									,"Código del parámetro"	,true)
						,new    ExchangeVariable_Double("resultado"										,"Resultado")
						,new    ExchangeVariable_Long("codUnidad"										,"Código de la unidad"	,true)
						,new    ExchangeVariable_Double("factor"										,"Factor para la calidad")
						,new    ExchangeVariable_Long("nConsumosCombMezcla"								,"N_CONSUMOS_COMB_MEZCLA del componente",true)
						};
					nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
					}

				public Quality()
					{
					this("quality",true,false);
					writeArranger(new    StructureArrangerNudeImpl2(this));
					}

				public            Long            getCodParametro() throws InvalidRequest
					{
					return((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false));
					}

				public   boolean                  existsCodParametro()
					{
					try
						{
						return(getCodParametro() != null);
						}

					catch(InvalidRequest ex)
						{
						return(false);
						}
					}

				public            Double          getResultado() throws InvalidRequest
					{
					return((Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false));
					}

				public   boolean                  existsResultado()
					{
					try
						{
						return(getResultado() != null);
						}

					catch(InvalidRequest ex)
						{
						return(false);
						}
					}

				public            Long            getCodUnidad() throws InvalidRequest
					{
					return((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false));
					}

				public   boolean                  existsCodUnidad()
					{
					try
						{
						return(getCodUnidad() != null);
						}

					catch(InvalidRequest ex)
						{
						return(false);
						}
					}

				public            Double          getFactor() throws InvalidRequest
					{
					return((Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false));
					}

				public   boolean                  existsFactor()
					{
					try
						{
						return(getFactor() != null);
						}

					catch(InvalidRequest ex)
						{
						return(false);
						}
					}

				public            Long            getNConsumosCombMezcla() throws InvalidRequest
					{
					// Position 4, the only field this Quality has beyond the consumption-level
					// variant.
					return((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4],false));
					}

				public   boolean                  existsNConsumosCombMezcla()
					{
					try
						{
						return(getNConsumosCombMezcla() != null);
						}

					catch(InvalidRequest ex)
						{
						return(false);
						}
					}

				}

			}

		/**
		 * Non-repeatable, optional container for the repeated entrega elements, read through a
		 * count and an indexed getter like the other lists.
		 */
		public static  class EntregasList extends ExchangeStructure3
			{

			private       int	nInitialComplexDefinition;

			protected EntregasList(String strName,boolean bRepeatable,boolean bMandatory)
				{

				super(strName,bRepeatable,bMandatory);


				ExchangeStructure	complexDefinitions[]	=
					{
					new    Entrega()
					};
				nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
				}

			public EntregasList()
				{
				this("entregasList",false,false);
				writeArranger(new    StructureArrangerNudeImpl2(this));
				}

			public               int  getEntregaCount() throws InvalidRequest
				{
				return(readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount());
				}

			public            Entrega getEntrega(int n) throws InvalidRequest
				{
				return((Entrega)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(n));
				}

			public            boolean existsEntrega()
				{
				try
					{
					// At least one entrega makes this true; a count of 0 or an InvalidRequest
					// gives false.
					return(getEntregaCount() > 0);
					}

				catch(InvalidRequest ex)
					{
					return(false);
					}
				}

			/**
			 * Three scalar fields, each read through a getter that returns a primitive.
			 */
			public static  class Entrega extends ExchangeStructure3
				{

				private       int	nInitialSimpleDefinition;

				protected Entrega(String strName,boolean bRepeatable,boolean bMandatory)
					{

					super(strName,bRepeatable,bMandatory);


					// The definitions use the names cantidad_reg and cantidad_facturable_reg while
					// the getters use camel case; the lookup goes by position, so the names never
					// have to match.
					ExchangeVariable	simpleDefinitions[]		=
						{
						new    ExchangeVariable_Long("nEntregas"										,"Id de la entrega"			,true)
						,new    ExchangeVariable_Double("cantidad_reg"									,"cantidad regularizada"	,true)
						,new    ExchangeVariable_Double("cantidad_facturable_reg"						,"cantidad facturable regularizada")
						};
					nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
					}

				public Entrega()
					{
					this("entrega",true,false);
					writeArranger(new    StructureArrangerNudeImpl2(this));
					}

				public               long  getNEntregas() throws InvalidRequest
					{
					// Passes true and unboxes to a primitive long, like getQualityModified; the
					// fields sit at positions 0 for nEntregas, 1 for cantidad_reg and 2 for
					// cantidad_facturable_reg.
					return((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],true));
					}

				public            boolean existsNEntregas()
					{
					try
						{
						// The value is discarded; only the absence of an InvalidRequest decides
						// presence.
						getNEntregas();
						return(true);
						}

					catch(InvalidRequest ex)
						{
						return(false);
						}
					}

				public             double  getCantidadReg() throws InvalidRequest
					{
					// Position 1, unboxed to a primitive double.
					return((Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],true));
					}

				public            boolean existsCantidadReg()
					{
					try
						{
						getCantidadReg();
						return(true);
						}

					catch(InvalidRequest ex)
						{
						return(false);
						}
					}

				public             double  getCantidadFacturableReg() throws InvalidRequest
					{
					// Position 2, the last entry, read with true and unboxed to a primitive double
					// like the other two.
					return((Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],true));
					}

				public            boolean existsCantidadFacturableReg()
					{
					try
						{
						// As with the other primitive getters, any value read without an
						// InvalidRequest, zero included, counts as present.
						getCantidadFacturableReg();
						return(true);
						}

					catch(InvalidRequest ex)
						{
						return(false);
						}
					}

				}

			}

		}

	}

}
