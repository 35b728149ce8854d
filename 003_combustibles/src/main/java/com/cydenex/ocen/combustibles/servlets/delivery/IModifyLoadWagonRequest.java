/*
 * Describes the layout of a request that modifies loaded wagons and reads it back. The request
 * carries one ListWagon, which holds a Wagon definition read by count and index. Each Wagon has
 * ten scalar fields, and its getters read them by adding a fixed position to the offset from
 * appendSimpleDefinitions. Each public no-argument constructor delegates to the protected one,
 * which registers the definitions, and then installs a StructureArrangerNudeImpl over the finished
 * structure.
 */
package com.cydenex.ocen.combustibles.servlets.delivery;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * The only accessor on the request; all wagon data is reached through the returned list.
 */
public interface IModifyLoadWagonRequest extends Request, IValidable{
	ListWagon getListWagon() throws InvalidRequest;


	public static class __ModifyLoadWagon__ extends ExchangeStructure {

		/**
		 * Offset of the ListWagon definition among this structure's complex definitions.
		 */
		private int nInitialComplexDefinition;

		protected __ModifyLoadWagon__(String strName, boolean bRepeatable, boolean bMandatory){
			// super receives bMandatory before bRepeatable, the reverse of this constructor's
			// parameter order.
			super(strName, bMandatory, bRepeatable);


			ExchangeStructure[] complexDefinitions=new ExchangeStructure[]{
				new ListWagon(),
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		public __ModifyLoadWagon__(){
			this("modifyLoadWagon", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public ListWagon getListWagon() throws InvalidRequest {
			// Reads instance 0, so only the first listWagon element is returned.
			return (ListWagon) (ListWagon) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
	};
	public static class ListWagon extends ExchangeStructure{

		private int nInitialComplexDefinition;

		protected ListWagon(String strName, boolean bRepeatable, boolean bMandatory){
			super(strName, bMandatory, bRepeatable);


			ExchangeStructure[] complexDefinitions=new ExchangeStructure[]{
				new Wagon(),
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		/**
		 * Number of Wagon instances. Valid indices for getWagon run from 0 to count minus one; for
		 * example, a count of 2 allows 0 and 1.
		 */
		public int getWagonCount() throws InvalidRequest {
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}

		public Wagon getWagon(int n) throws InvalidRequest {
			return (Wagon)  (Wagon) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
		}

		public ListWagon(){
			this("listWagon", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public static class Wagon extends ExchangeStructure{

			private int nInitialSimpleDefinition;

			protected Wagon(String strName, boolean bRepeatable, boolean bMandatory){
				super(strName, bMandatory, bRepeatable);

				// Ten fields at positions 0 to 9. getDesvalidar reads position 9, and inserting a
				// field here shifts every getter after it.
				ExchangeVariable[] simpleDefinitions={
					new ExchangeVariable_Long("n_carga_vagones", "Id CENCMB_CARGA_VAGONES"),
					new ExchangeVariable_String("matricula", "matricula del vagon"),
					new ExchangeVariable_Double("tara", "peso tara"),
					new ExchangeVariable_Double("neto", "neto neto"),
					new ExchangeVariable_String("barco", "nombre del barco"),
					new ExchangeVariable_String("cod_ud_sumin", "código de la unidad de suministro"),
					new ExchangeVariable_Long("n_unidad_sumin", "Id CENCMB_UNIDAD_SUMIN"),
					new ExchangeVariable_Long("numeracion", "Número de vagón en la semicomposición"),
					new ExchangeVariable_Long("validar", "Indica si el vagón ha sido validado en el panel"),
					new ExchangeVariable_Long("desvalidar", "Indica si ha sido desvalidado en el panel"),
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

			}
			
			public Wagon(){
				// After the swap, true is bMandatory and reaches super as its second argument.
				this("wagon", false, true);

				writeArranger(new StructureArrangerNudeImpl(this));
			}

			/**
			 * Reads from the inherited simpleDefinitions array, not the constructor's local array
			 * of the same name.
			 */
			public Long getNCargaVagones() throws InvalidRequest {
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}
			public String getMatricula() throws InvalidRequest {
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}
			public Double getTara() throws InvalidRequest {
					return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}
			public Double getNeto() throws InvalidRequest {
					return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
			}
			public String getBarco() throws InvalidRequest {
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
			}
			public String getCodUdSumin() throws InvalidRequest {
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
			}
			public Long getNUnidadSumin() throws InvalidRequest {
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
			}
			public Long getNumeracion() throws InvalidRequest {
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
			}
			public Long getValidar() throws InvalidRequest {
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
			}
			public Long getDesvalidar() throws InvalidRequest {
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
			}
		}
	};
}
