/*
 * Describes the result of the equipment query as nested exchange structures and gives write access
 * to them. The root registers one List child. List holds three Long counters plus one child
 * definition whose instances are EquipmentsQuery rows, added and removed by index. Every setter
 * writes its value into the definition found at a base index plus a fixed offset and then calls
 * the matching update method, so the two calls must stay paired. A caller builds the rows, adds
 * them to a List and passes that List to setList on the root.
 */
package com.cydenex.ocen.man.inventory.servlets;

import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

/**
 * Combines the Result and IValidable contracts with a single write entry point for the list block.
 */
public interface ICenManInvEquipmentsQueryResult extends Result,IValidable  {
	/**
	 * List here is the nested type below, not java.util.List: that name is not imported, and the
	 * interface's member type is in scope.
	 */
	public void setList( List exchangeStructure ) throws InvalidResult;


	/**
	 * Root of the result tree, with the same name as the request root and one complex definition
	 * that holds a List.
	 */
	public static class __CenManInvEquipmentsQuery__  extends   isf.servlets.ExchangeStructure {

		/**
		 * Base index of the List child among the complex definitions.
		 */
		private int nInitialComplexDefinition;

		/**
		 * Appends a new List as the only child; here too the superclass receives the mandatory
		 * flag before the repeatable one.
		 */
		protected __CenManInvEquipmentsQuery__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable );
			isf.servlets.ExchangeStructure[] exchangeStructures = new isf.servlets.ExchangeStructure []{new List()};
			nInitialComplexDefinition = appendComplexDefinitions( exchangeStructures );
		}

		/**
		 * Names the root CenMan_inv_equipments_query with both flags false and installs the
		 * arranger once the child is registered.
		 */
		public __CenManInvEquipmentsQuery__() {
			this( "CenMan_inv_equipments_query", false, false );
			this.writeArranger( new isf.servlets.StructureArrangerNudeImpl( this ));
		}

		public  void setList( List exchangeStructure ) throws isf.servlets.InvalidResult {
			// writeOnlyInstance makes the given List the single instance of the child definition.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance( exchangeStructure );
			// Every write in this file is followed by the matching update call on the same
			// definition; here updateComplexStructure follows writeOnlyInstance.
			this.updateComplexStructure(complexDefinitions[ nInitialComplexDefinition + 0 ]);
		}


	}

	/**
	 * Wrapper carrying three Long counters and the row collection. Simple and complex definitions
	 * are appended separately, and each keeps its own base index.
	 */
	public static class List extends isf.servlets.ExchangeStructure {


		/**
		 * Base for quedan_normal, quedan_especial and quedan_funcional at offsets 0, 1 and 2.
		 */
		private int nInitialSimpleDefinition;
		/**
		 * Base for the row definition, which is at offset 0.
		 */
		private int nInitialComplexDefinition;
		protected List(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable );


			ExchangeVariable exchangeVariables[] = new ExchangeVariable []{
					new ExchangeVariable_Long("quedan_normal", "quedan_normal"),
					new ExchangeVariable_Long("quedan_especial","quedan_funcional"),
					new ExchangeVariable_Long("quedan_funcional","quedan_funcional")
			};
			nInitialSimpleDefinition = appendSimpleDefinitions( exchangeVariables );

			// A new EquipmentsQuery sets the layout of each row added later.
			isf.servlets.ExchangeStructure[] exchangeStructures = new isf.servlets.ExchangeStructure []{new EquipmentsQuery()};
			nInitialComplexDefinition = appendComplexDefinitions( exchangeStructures );
		}

		/**
		 * Names the block list with both flags false, then installs the arranger.
		 */
		public List() {
			this( "list", false, false );
			this.writeArranger( new isf.servlets.StructureArrangerNudeImpl( this ));

		}

		/**
		 * Adds one row through addInstance on the row definition, then refreshes that definition.
		 */
		public void addEquipmentsQuery( EquipmentsQuery exchangeStructure) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance( exchangeStructure);
			this.updateComplexStructure(complexDefinitions[ nInitialComplexDefinition + 0 ]);
		}

		/**
		 * Removes the row at nIndex; the valid range and what happens outside it are decided by
		 * removeInstance in the superclass.
		 */
		public void removeEquipmentsQuery( int nIndex) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance( nIndex );
			this.updateComplexStructure(complexDefinitions[ nInitialComplexDefinition + 0 ]);
		}
		/**
		 * Counter setters write a Long into offset 0, 1 or 2 and then refresh that same
		 * definition.
		 */
		public void setQuedanNormal(Long value) throws InvalidResult {
			writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 0], value);
			this.updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 0 ]);
		}
		public void setQuedanEspecial(Long value) throws InvalidResult {
			writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 1], value);
			this.updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 1 ]);
		}
		public void setQuedanFuncional(Long value) throws InvalidResult {
			writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 2], value);
			this.updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 2 ]);
		}

		/**
		 * One result row with sixteen String and Long columns, written only through setters. It is
		 * a different type from the request's EquipmentsQuery despite the shared name.
		 */
		public static class EquipmentsQuery  extends isf.servlets.ExchangeStructure {


			private int nInitialSimpleDefinition;
			protected EquipmentsQuery(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable );


				// Array order fixes the setter offsets: planta is 0, id_secuencial_inventario is
				// 2, id_secuencial_elementos is 6 and des_estado_alarma is 15. The first name of
				// each entry is lower case, and the second is upper case in all but
				// cod_inventario.
				ExchangeVariable exchangeVariables[] = new ExchangeVariable []{
						new ExchangeVariable_String("planta", "PLANTA"),
						new ExchangeVariable_String("cod_inventario", "cod_inventario"),
						new ExchangeVariable_Long("id_secuencial_inventario", "ID_SECUENCIAL_INVENTARIO"),
						new ExchangeVariable_String("nom_inventario", "NOM_INVENTARIO"),
						new ExchangeVariable_String("cod_funcional", "COD_FUNCIONAL"),
						new ExchangeVariable_String("nom_funcional", "NOM_FUNCIONAL"),
						new ExchangeVariable_Long("id_secuencial_elementos", "ID_SECUENCIAL_ELEMENTOS"),
						new ExchangeVariable_String("grupo_tecnico", "GRUPO_TECNICO"),
						new ExchangeVariable_String("cod_proveedor", "COD_PROVEEDOR"),
						new ExchangeVariable_String("item", "ITEM"),
						new ExchangeVariable_String("des_fabricante", "DES_FABRICANTE"),
						new ExchangeVariable_String("modelo", "MODELO"),
						new ExchangeVariable_String("num_serie", "NUM_SERIE"),
						new ExchangeVariable_String("des_padre", "DES_PADRE"),
						new ExchangeVariable_String("cod_estado_alarma", "COD_ESTADO_ALARMA"),
						new ExchangeVariable_String("des_estado_alarma", "DES_ESTADO_ALARMA"),
				};
				nInitialSimpleDefinition = appendSimpleDefinitions( exchangeVariables );

			}

			/**
			 * Passes false for bRepeatable and true for bMandatory, the only true flag passed to a
			 * constructor in either file.
			 */
			public EquipmentsQuery() {
				this( "equipments_query", false, true );
				this.writeArranger( new isf.servlets.StructureArrangerNudeImpl( this ));

			}

			/**
			 * Each row setter writes the value at the base plus its offset, then calls
			 * updateSimpleStructure on the same definition, the same way the counter setters of
			 * List do.
			 */
			public void setPlanta(String value) throws InvalidResult {
				writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 0], value);
				this.updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 0 ]);
			}
			public void setCodInventario(String value) throws InvalidResult {
				writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 1], value);
				this.updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 1 ]);
			}

			/**
			 * Offsets 2 and 6 are the only Long columns in a row; all the others take String.
			 */
			public void setIdSecuencialInventario(Long value) throws InvalidResult {
				writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 2], value);
				this.updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 2 ]);
			}
			public void setNomInventario(String value) throws InvalidResult {
				writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 3], value);
				this.updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 3 ]);
			}
			public void setCodFuncional(String value) throws InvalidResult {
				writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 4], value);
				this.updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 4 ]);
			}
			public void setNomFuncional(String value) throws InvalidResult {
				writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 5], value);
				this.updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 5 ]);
			}
			public void setIdSecuencialElementos(Long value) throws InvalidResult {
				writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 6], value);
				this.updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 6 ]);
			}
			public void setGrupoTecnico(String value) throws InvalidResult {
				writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 7], value);
				this.updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 7 ]);
			}
			public void setCodProveedor(String value) throws InvalidResult {
				writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 8], value);
				this.updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 8 ]);
			}
			public void setItem(String value) throws InvalidResult {
				writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 9], value);
				this.updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 9 ]);
			}
			public void setDesFabricante(String value) throws InvalidResult {
				writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 10], value);
				this.updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 10 ]);
			}
			public void setModelo(String value) throws InvalidResult {
				writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 11], value);
				this.updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 11 ]);
			}
			public void setNumSerie(String value) throws InvalidResult {
				writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 12], value);
				this.updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 12 ]);
			}
			public void setDesPadre(String value) throws InvalidResult {
				writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 13], value);
				this.updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 13 ]);
			}
			public void setCodEstadoAlarma(String value) throws InvalidResult {
				writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 14], value);
				this.updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 14 ]);
			}
			/**
			 * Offset 15 is the last column; a new column would use offset 16 and must be added at
			 * that position in the array.
			 */
			public void setDesEstadoAlarma(String value) throws InvalidResult {
				writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 15], value);
				this.updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 15 ]);
			}


		}
	}
}
