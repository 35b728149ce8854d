/*
 * Describes the request side of a modify-detail exchange as an interface of four getters plus
 * nested ExchangeStructure classes that register the expected shape of the incoming data and read
 * it back. The root structure __ModifyDetailRequest__ registers one GeneralData block and three
 * lists, and each list registers one element type whose typed fields are declared in a fixed
 * array. Every getter works by position: it adds a constant to the offset that
 * appendComplexDefinitions or appendSimpleDefinitions returned in the constructor. The order of
 * each definitions array and the constants in the getters must therefore stay in step. The public
 * no-argument constructors fix each wire name and attach a StructureArrangerNudeImpl once the
 * definitions are registered.
 */
package com.cydenex.ocen.combustibles.servlets.pet_comb;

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

/**
 * Read-only view of the request; every accessor declares InvalidRequest, so callers must handle a
 * read that fails.
 */
public interface IModifyDetailRequestRequest extends Request,IValidable {
	public  GeneralData	getGeneralData()
		throws InvalidRequest;

	public  QuantityList	getQuantityList()
		throws InvalidRequest;

	public  QualityList	getQualityList()
		throws InvalidRequest;

	public  BindList	getBindList()
		throws InvalidRequest;

	public static class __ModifyDetailRequest__  extends ExchangeStructure {
		/**
		 * Index at which this structure's four complex definitions start, as returned by
		 * appendComplexDefinitions; the getters add 0 to 3 to it.
		 */
		private int nInitialComplexDefinition;

		protected __ModifyDetailRequest__(String  strName,boolean bRepeatable,boolean bMandatory) {
			// The superclass receives the two flags in the opposite order to this constructor's
			// own parameters, mandatory before repeatable, and every nested constructor below
			// repeats that swap.
			super(strName,bMandatory,bRepeatable);
			// Array order is the contract: position 0 is GeneralData, 1 QuantityList, 2
			// QualityList and 3 BindList, matching the +0 to +3 offsets used by the getters.
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
				new GeneralData(),
				new QuantityList(),
				new QualityList(),
				new BindList()
			}; // end - complexDefinitions

			// The stored offset is the base of every lookup in this class, so it has to be set
			// here before any getter can resolve a child.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __ModifyDetailRequest__() {
			// Java runs the protected constructor first, so the children are already registered
			// when the arranger is built over this structure on the next line.
			this("modifyDetailRequest",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Resolves the child definition at offset +0 and returns only its instance 0; the lists
		 * below use readInstance(n) instead to reach further instances.
		 */
		public  GeneralData	getGeneralData()
			throws InvalidRequest {
			return
				(GeneralData)
				((GeneralData)
				readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0));
		}

		/**
		 * Same lookup as getGeneralData, one position further (+1), with the result cast to
		 * QuantityList.
		 */
		public  QuantityList	getQuantityList()
			throws InvalidRequest {
			return
				(QuantityList)
				((QuantityList)
				readFinalStructureForRead(nInitialComplexDefinition+1).readInstance(0));
		}

		/**
		 * Position +2 in the complex definitions, cast to QualityList.
		 */
		public  QualityList	getQualityList()
			throws InvalidRequest {
			return
				(QualityList)
				((QualityList)
				readFinalStructureForRead(nInitialComplexDefinition+2).readInstance(0));
		}

		/**
		 * Position +3, the last entry registered in the constructor, cast to BindList.
		 */
		public  BindList	getBindList()
			throws InvalidRequest {
			return
				(BindList)
				((BindList)
				readFinalStructureForRead(nInitialComplexDefinition+3).readInstance(0));
		}
	}
	public static class GeneralData  extends ExchangeStructure {
		/**
		 * Base index of this block's twenty simple fields among the structure's simple
		 * definitions; getters add 0 to 19.
		 */
		private int nInitialSimpleDefinition;

		protected GeneralData(String  strName,boolean bRepeatable,boolean bMandatory) {
			super(strName,bMandatory,bRepeatable);
			// Each entry pairs a wire name with a description, and the getter for position k casts
			// the value at k to that entry's Java type. For example, getCantidadTotal reads
			// position 12, the ExchangeVariable_Double named cantidadTotal, and casts it to
			// Double. Inserting or removing an entry shifts every later position, so each affected
			// getter constant must change with it.
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
				new ExchangeVariable_String("ichMode",""),
				new ExchangeVariable_Long("nPeticiones",""),
				new ExchangeVariable_String("codUnidad","codigo de la unidad asociada a las cantidades"),
				new ExchangeVariable_String("term","termino de energia asociado a las cantidades"),
				new ExchangeVariable_Long("nPeticContrato","codigo de la solicitud asociada"),
				new ExchangeVariable_Long("optimistLock",""),
				new ExchangeVariable_Long("nContrato",""),
				new ExchangeVariable_Long("nUnidadSumin","codigo de unidad de suministro)"),
				new ExchangeVariable_Date("fecInicio","fecha de inicio de peticion"),
				new ExchangeVariable_Date("fecFin","fecha de fin de peticion"),
				new ExchangeVariable_Date("fecLimiteEnvio","fecha limite de envio de peticion"),
				new ExchangeVariable_Long("codPeticionOrigen","codigo de peticion origen"),
				new ExchangeVariable_Double("cantidadTotal","suma de los valores de todas las cantidades de la peticion"),
				new ExchangeVariable_Long("ajustando","vale 1 cuando ajustamos y 0 o no se manda en caso contrario"),
				new ExchangeVariable_String("codEstado","codigo del estado de la peticion"),
				new ExchangeVariable_String("tipoPeticion","tipo de la peticion"),
				new ExchangeVariable_Long("nUnidadSuminAgrup","codigo de la agrupacion de US"),
				new ExchangeVariable_Long("nShipment","id Shipment"),
				new ExchangeVariable_Double("precio","precio unitario"),
				new ExchangeVariable_Long("unidadPrecio","codigo de unidad de precio")
			}; // end - simpleDefinitions

			// Stores the offset that every getter in this class adds its position to.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public GeneralData() {
			// Fixes the wire name generalData and attaches the arranger after the twenty fields
			// exist.
			this("generalData",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Pattern for every getter here: fetch the definition at base plus position, read it
		 * through readFieldValue with false, and cast; a cast that disagrees with the
		 * ExchangeVariable subtype fails with ClassCastException at run time.
		 */
		public  String	getIchMode()
			throws InvalidRequest {
			return
				(String)
				readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition+0],
					false
				); // end - readFieldValue
		}

		/**
		 * Position 1 is an ExchangeVariable_Long, hence the Long cast.
		 */
		public  Long	getNPeticiones()
			throws InvalidRequest {
			return
				(Long)
				readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition+1],
					false
				); // end - readFieldValue
		}

		public  String	getCodUnidad()
			throws InvalidRequest {
			return
				(String)
				readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition+2],
					false
				); // end - readFieldValue
		}

		public  String	getTerm()
			throws InvalidRequest {
			return
				(String)
				readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition+3],
					false
				); // end - readFieldValue
		}

		public  Long	getNPeticContrato()
			throws InvalidRequest {
			return
				(Long)
				readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition+4],
					false
				); // end - readFieldValue
		}

		/**
		 * Position 5, optimistLock, is read as a Long like the other numeric codes.
		 */
		public  Long	getOptimistLock()
			throws InvalidRequest {
			return
				(Long)
				readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition+5],
					false
				); // end - readFieldValue
		}

		public  Long	getNContrato()
			throws InvalidRequest {
			return
				(Long)
				readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition+6],
					false
				); // end - readFieldValue
		}

		public  Long	getNUnidadSumin()
			throws InvalidRequest {
			return
				(Long)
				readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition+7],
					false
				); // end - readFieldValue
		}

		/**
		 * Positions 8, 9 and 10 are the three ExchangeVariable_Date entries, so these three
		 * getters cast to java.util.Date.
		 */
		public  Date	getFecInicio()
			throws InvalidRequest {
			return
				(Date)
				readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition+8],
					false
				); // end - readFieldValue
		}

		public  Date	getFecFin()
			throws InvalidRequest {
			return
				(Date)
				readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition+9],
					false
				); // end - readFieldValue
		}

		public  Date	getFecLimiteEnvio()
			throws InvalidRequest {
			return
				(Date)
				readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition+10],
					false
				); // end - readFieldValue
		}

		public  Long	getCodPeticionOrigen()
			throws InvalidRequest {
			return
				(Long)
				readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition+11],
					false
				); // end - readFieldValue
		}

		/**
		 * Position 12 is one of only two Double fields in this block; the other is precio at 18.
		 */
		public  Double	getCantidadTotal()
			throws InvalidRequest {
			return
				(Double)
				readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition+12],
					false
				); // end - readFieldValue
		}

		/**
		 * Position 13 is declared as a Long, not a boolean, so callers compare it numerically.
		 */
		public  Long	getAjustando()
			throws InvalidRequest {
			return
				(Long)
				readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition+13],
					false
				); // end - readFieldValue
		}

		public  String	getCodEstado()
			throws InvalidRequest {
			return
				(String)
				readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition+14],
					false
				); // end - readFieldValue
		}

		public  String	getTipoPeticion()
			throws InvalidRequest {
			return
				(String)
				readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition+15],
					false
				); // end - readFieldValue
		}

		public  Long	getNUnidadSuminAgrup()
			throws InvalidRequest {
			return
				(Long)
				readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition+16],
					false
				); // end - readFieldValue
		}

		/**
		 * Position 17 is an ExchangeVariable_Long, so the value comes back as a Long.
		 */
		public  Long	getNShipment()
			throws InvalidRequest {
			return
				(Long)
				readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition+17],
					false
				); // end - readFieldValue
		}

		public  Double	getPrecio()
			throws InvalidRequest {
			return
				(Double)
				readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition+18],
					false
				); // end - readFieldValue
		}

		/**
		 * Position 19 is the last of the twenty entries; adding a field after it needs a new
		 * constant of 20.
		 */
		public  Long	getUnidadPrecio()
			throws InvalidRequest {
			return
				(Long)
				readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition+19],
					false
				); // end - readFieldValue
		}
	}
	/**
	 * List wrapper holding exactly one complex definition, QuantityElement, whose instances are
	 * exposed through a count and an indexed getter.
	 */
	public static class QuantityList  extends ExchangeStructure {
		private int nInitialComplexDefinition;

		protected QuantityList(String  strName,boolean bRepeatable,boolean bMandatory) {
			super(strName,bMandatory,bRepeatable);
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
				new QuantityElement()
			}; // end - complexDefinitions

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public QuantityList() {
			this("quantityList",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public  int	getQuantityElementCount()
			throws InvalidRequest {
			// Number of QuantityElement instances read; indices start at 0, as readInstance(0)
			// shows above, so a count of 3 allows n = 0, 1 and 2.
			return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
		}

		/**
		 * No bounds check is done here; n goes straight to readInstance on the single element
		 * definition at offset +0.
		 */
		public  QuantityElement	getQuantityElement(int n)
			throws InvalidRequest {
			return
				(QuantityElement)
				((QuantityElement)
				readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(n));
		}

		public static class QuantityElement  extends ExchangeStructure {
			private int nInitialSimpleDefinition;

			protected QuantityElement(String  strName,boolean bRepeatable,boolean bMandatory) {
				super(strName,bMandatory,bRepeatable);
				// Seven fields at positions 0 to 6; the three Date entries carry an extra true
				// argument that the Long and Double entries lack.
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
					new ExchangeVariable_Date("fecha_inicio","fecha de inicio de periodo incluido en una peticion",true),
					new ExchangeVariable_Date("fecha_fin","fecha de fin de periodo incluido en una peticion",true),
					new ExchangeVariable_Date("fecha_entrega","fecha de entrega de cada periodo incluido en una peticion",true),
					new ExchangeVariable_Long("periodo","campo que sirve para agrupar los registros por cada periodo incluido en la peticion"),
					new ExchangeVariable_Long("hora_entrega","hora de entrega"),
					new ExchangeVariable_Double("cantidad","valor de cantidad asociada a dicho periodo de la peticion"),
					new ExchangeVariable_Long("version","numero de version, usado en ajustes")
				}; // end - simpleDefinitions

				// Base index for the seven positions read by the getters below.
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public QuantityElement() {
				// Wire name quantityElement; false goes to the parameter named bRepeatable and
				// true to bMandatory, unlike the false,false of the list wrappers.
				this("quantityElement",false,true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			/**
			 * Position 0 of this element, cast to Date; the following getters step through
			 * positions 1 to 6 in array order.
			 */
			public  Date	getFechaInicio()
				throws InvalidRequest {
				return
					(Date)
					readFieldValue(
						simpleDefinitions[nInitialSimpleDefinition+0],
						false
					); // end - readFieldValue
			}

			public  Date	getFechaFin()
				throws InvalidRequest {
				return
					(Date)
					readFieldValue(
						simpleDefinitions[nInitialSimpleDefinition+1],
						false
					); // end - readFieldValue
			}

			public  Date	getFechaEntrega()
				throws InvalidRequest {
				return
					(Date)
					readFieldValue(
						simpleDefinitions[nInitialSimpleDefinition+2],
						false
					); // end - readFieldValue
			}

			/**
			 * Position 3 is an ExchangeVariable_Long, so the value comes back as a Long.
			 */
			public  Long	getPeriodo()
				throws InvalidRequest {
				return
					(Long)
					readFieldValue(
						simpleDefinitions[nInitialSimpleDefinition+3],
						false
					); // end - readFieldValue
			}

			public  Long	getHoraEntrega()
				throws InvalidRequest {
				return
					(Long)
					readFieldValue(
						simpleDefinitions[nInitialSimpleDefinition+4],
						false
					); // end - readFieldValue
			}

			/**
			 * Position 5, the only Double in this element.
			 */
			public  Double	getCantidad()
				throws InvalidRequest {
				return
					(Double)
					readFieldValue(
						simpleDefinitions[nInitialSimpleDefinition+5],
						false
					); // end - readFieldValue
			}

			/**
			 * Position 6, the last entry of the seven.
			 */
			public  Long	getVersion()
				throws InvalidRequest {
				return
					(Long)
					readFieldValue(
						simpleDefinitions[nInitialSimpleDefinition+6],
						false
					); // end - readFieldValue
			}
		}
	}
	/**
	 * Same layout as QuantityList, with QualityElement as its single complex definition.
	 */
	public static class QualityList  extends ExchangeStructure {
		private int nInitialComplexDefinition;

		protected QualityList(String  strName,boolean bRepeatable,boolean bMandatory) {
			super(strName,bMandatory,bRepeatable);
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
				new QualityElement()
			}; // end - complexDefinitions

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public QualityList() {
			this("qualityList",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public  int	getQualityElementCount()
			throws InvalidRequest {
			// Instance count for the QualityElement definition; valid indices for
			// getQualityElement run from 0 to count minus 1.
			return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
		}

		/**
		 * Passes n unchanged to readInstance on the definition at offset +0.
		 */
		public  QualityElement	getQualityElement(int n)
			throws InvalidRequest {
			return
				(QualityElement)
				((QualityElement)
				readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(n));
		}

		public static class QualityElement  extends ExchangeStructure {
			private int nInitialSimpleDefinition;

			protected QualityElement(String  strName,boolean bRepeatable,boolean bMandatory) {
				super(strName,bMandatory,bRepeatable);
				// Five fields at positions 0 to 4; positions 0, 2 and 4 carry the extra true
				// argument.
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
					new ExchangeVariable_Date("fecha_entrega","fecha de entrega de cada periodo incluido en una peticion",true),
					new ExchangeVariable_Long("hora_entrega","hora de entrega"),
					new ExchangeVariable_String("parametro","codigo de parametro de calidad",true),
					new ExchangeVariable_Double("cantidad","valor de calidad asociada a dicho periodo de la peticion"),
					new ExchangeVariable_String("unidad","codigo de la unidad asociada al parametro",true)
				}; // end - simpleDefinitions

				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public QualityElement() {
				// Same flag arguments as QuantityElement: false to bRepeatable and true to
				// bMandatory.
				this("qualityElement",false,true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			/**
			 * Reads position 0 and casts to Date; the later getters step through positions 1 to 4.
			 */
			public  Date	getFechaEntrega()
				throws InvalidRequest {
				return
					(Date)
					readFieldValue(
						simpleDefinitions[nInitialSimpleDefinition+0],
						false
					); // end - readFieldValue
			}

			public  Long	getHoraEntrega()
				throws InvalidRequest {
				return
					(Long)
					readFieldValue(
						simpleDefinitions[nInitialSimpleDefinition+1],
						false
					); // end - readFieldValue
			}

			/**
			 * Position 2 is a String code, read with a String cast.
			 */
			public  String	getParametro()
				throws InvalidRequest {
				return
					(String)
					readFieldValue(
						simpleDefinitions[nInitialSimpleDefinition+2],
						false
					); // end - readFieldValue
			}

			/**
			 * Shares its name with QuantityElement.getCantidad, but here the Double is at position
			 * 3, not 5.
			 */
			public  Double	getCantidad()
				throws InvalidRequest {
				return
					(Double)
					readFieldValue(
						simpleDefinitions[nInitialSimpleDefinition+3],
						false
					); // end - readFieldValue
			}

			/**
			 * Position 4, the last of the five, cast to String.
			 */
			public  String	getUnidad()
				throws InvalidRequest {
				return
					(String)
					readFieldValue(
						simpleDefinitions[nInitialSimpleDefinition+4],
						false
					); // end - readFieldValue
			}
		}
	}
	/**
	 * List wrapper whose single complex definition is BindElement.
	 */
	public static class BindList  extends ExchangeStructure {
		private int nInitialComplexDefinition;

		protected BindList(String  strName,boolean bRepeatable,boolean bMandatory) {
			super(strName,bMandatory,bRepeatable);
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
				new BindElement()
			}; // end - complexDefinitions

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public BindList() {
			this("bindList",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public  int	getBindElementCount()
			throws InvalidRequest {
			// Instance count for BindElement; pair it with getBindElement for indices 0 to count
			// minus 1.
			return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
		}

		/**
		 * Like the other lists, reads the single definition at offset +0 and returns instance n
		 * without checking its range.
		 */
		public  BindElement	getBindElement(int n)
			throws InvalidRequest {
			return
				(BindElement)
				((BindElement)
				readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(n));
		}

		public static class BindElement  extends ExchangeStructure {
			private int nInitialSimpleDefinition;

			protected BindElement(String  strName,boolean bRepeatable,boolean bMandatory) {
				super(strName,bMandatory,bRepeatable);
				// Ten fields at positions 0 to 9: a Date, two Longs, then seven Doubles from
				// position 3 onward.
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
					new ExchangeVariable_Date("fecha_entrega","fecha de entrega de cada periodo incluido en una peticion",true),
					new ExchangeVariable_Long("hora_entrega","hora de entrega"),
					new ExchangeVariable_Long("cod_grupo","codigo de grupo"),
					new ExchangeVariable_Double("energia_prevista",""),
					new ExchangeVariable_Double("consumo_especifico",""),
					new ExchangeVariable_Double("consumo_previsto",""),
					new ExchangeVariable_Double("valor_nominado",""),
					new ExchangeVariable_Double("valor_programado",""),
					new ExchangeVariable_Double("energia_prevista_ori","Valor no repartido de la energia prevista"),
					new ExchangeVariable_Double("consumo_previsto_ori","Valor no repartido del consumo previsto")
				}; // end - simpleDefinitions

				// Base index that positions 0 to 9 are added to.
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public BindElement() {
				// Wire name bindElement, with the same false/true flag pair as the other element
				// types.
				this("bindElement",false,true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			/**
			 * Position 0, the only Date in this element.
			 */
			public  Date	getFechaEntrega()
				throws InvalidRequest {
				return
					(Date)
					readFieldValue(
						simpleDefinitions[nInitialSimpleDefinition+0],
						false
					); // end - readFieldValue
			}

			public  Long	getHoraEntrega()
				throws InvalidRequest {
				return
					(Long)
					readFieldValue(
						simpleDefinitions[nInitialSimpleDefinition+1],
						false
					); // end - readFieldValue
			}

			/**
			 * Position 2, the last Long before the run of Double fields.
			 */
			public  Long	getCodGrupo()
				throws InvalidRequest {
				return
					(Long)
					readFieldValue(
						simpleDefinitions[nInitialSimpleDefinition+2],
						false
					); // end - readFieldValue
			}

			/**
			 * First of the seven Double fields, at position 3; the getters through
			 * getConsumoPrevistoOri follow one position each.
			 */
			public  Double	getEnergiaPrevista()
				throws InvalidRequest {
				return
					(Double)
					readFieldValue(
						simpleDefinitions[nInitialSimpleDefinition+3],
						false
					); // end - readFieldValue
			}

			public  Double	getConsumoEspecifico()
				throws InvalidRequest {
				return
					(Double)
					readFieldValue(
						simpleDefinitions[nInitialSimpleDefinition+4],
						false
					); // end - readFieldValue
			}

			public  Double	getConsumoPrevisto()
				throws InvalidRequest {
				return
					(Double)
					readFieldValue(
						simpleDefinitions[nInitialSimpleDefinition+5],
						false
					); // end - readFieldValue
			}

			public  Double	getValorNominado()
				throws InvalidRequest {
				return
					(Double)
					readFieldValue(
						simpleDefinitions[nInitialSimpleDefinition+6],
						false
					); // end - readFieldValue
			}

			public  Double	getValorProgramado()
				throws InvalidRequest {
				return
					(Double)
					readFieldValue(
						simpleDefinitions[nInitialSimpleDefinition+7],
						false
					); // end - readFieldValue
			}

			/**
			 * Position 8, a Double like its neighbours.
			 */
			public  Double	getEnergiaPrevistaOri()
				throws InvalidRequest {
				return
					(Double)
					readFieldValue(
						simpleDefinitions[nInitialSimpleDefinition+8],
						false
					); // end - readFieldValue
			}

			/**
			 * Position 9, the final entry; a new field appended to the array would take position
			 * 10.
			 */
			public  Double	getConsumoPrevistoOri()
				throws InvalidRequest {
				return
					(Double)
					readFieldValue(
						simpleDefinitions[nInitialSimpleDefinition+9],
						false
					); // end - readFieldValue
			}
		}
	}
}
