/*
 * Builds a four-level result tree from nested exchange structures. The root holds a maximum-record
 * count and one ListaOts. ListaOts holds DatosOt entries flagged repeatable, each with thirteen
 * simple fields and one DatosAgrup, and DatosAgrup holds ElemAgrup entries flagged repeatable.
 * Each structure lays out its fields in its protected constructor by appending simple and complex
 * definitions to the ExchangeStructure3 base and keeping the base index returned. Its public
 * constructor fixes the name and flags and installs an arranger. Setters write a value or child at
 * that base index plus a fixed position, then call the matching update method.
 */
package com.cydenex.ocen.man.mobile.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Result contract for the mobile OT query; callers fill it through the two setters, whose
 * signatures match those on the nested root structure.
 */
public interface ICenmanGetOtsMobileResult extends Result, IValidable {

	/**
	 * Places the single list of OT entries in the result.
	 */
	public void setListaOts( ListaOts myListaOts ) throws InvalidResult;

	/**
	 * Records the maximum number of records for the query.
	 */
	public void setNumMaxRegs( long myNumMaxRegs ) throws InvalidResult;
	
	/**
	 * Root structure of the result; it owns one simple definition (num_max_regs) and one complex
	 * definition (ListaOts).
	 */
	static class __CenmanGetOtsMobile__ extends ExchangeStructure3 {
		/**
		 * Base index into the inherited simpleDefinitions array where this class's simple fields
		 * begin; every simple setter adds its fixed position to it.
		 */
		private int nInitialSimpleDefinition;
		/**
		 * Base index into the inherited complexDefinitions array where ListaOts sits.
		 */
		private int nInitialComplexDefinition;
		/**
		 * Static, so one Session object is shared by every instance of the root class; the
		 * anonymous subclass supplies a fresh Session from initialValue.
		 */
		static Session SESSION = new Session() { 
			protected Session initialValue() { 
				return new Session(); 
			} 
		};
		
		/**
		 * Layout constructor: the order of the arrays below fixes each field's position, so it
		 * must match the offsets used by the setters.
		 */
		protected __CenmanGetOtsMobile__( 
			String strName, 
			boolean bRepeatable, 
			boolean bMandatory
		) {
			super( strName, bRepeatable, bMandatory );
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] { 
				new ExchangeVariable_Long( "num_max_regs", "" ),
			};
			// The returned value becomes the base index; keeping it means the setters still work
			// if the base already held definitions.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
				new ListaOts(),
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
	
		/**
		 * Runs the layout constructor first, so all definitions exist before the arranger is built
		 * over this structure.
		 */
		public __CenmanGetOtsMobile__() {
			this("CenmanGetOtsMobile", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Replaces the static Session, so the new value is seen by every root instance, not just
		 * this one.
		 */
		void writeSession( Session session ) {
			SESSION = session;
		}
		Session readSession() {
			return SESSION;
		}

		/**
		 * Fetches the ListaOts slot at position 0 of this class's complex definitions and stores
		 * the given list as its only instance.
		 */
		public void setListaOts( ListaOts myListaOts ) throws InvalidResult {
			ExchangeStructure exStructure = readFinalStructureForWrite( nInitialComplexDefinition + 0 );
	
				exStructure.writeOnlyInstance(myListaOts);
				
			// The update is required after the write; it is passed the same definition that was
			// written.
			updateComplexStructure( complexDefinitions[nInitialComplexDefinition + 0] );
		}
		/**
		 * Writes num_max_regs, the only simple field of the root, at position 0.
		 */
		public void setNumMaxRegs( long myNumMaxRegs ) throws InvalidResult {
	
			// The primitive argument is boxed because writeFieldValueObj takes an object.
			writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 0], new Long(myNumMaxRegs) );
	
			updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 0] );
		}
	}
	
	
	/**
	 * Container for the OT entries; it has no simple fields, only one complex definition of type
	 * DatosOt.
	 */
	static class ListaOts extends ExchangeStructure3 {
		private int nInitialComplexDefinition;
		
		protected ListaOts( 
			String strName, 
			boolean bRepeatable, 
			boolean bMandatory
		) {
			super( strName, bRepeatable, bMandatory );
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
				new DatosOt(),
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
	
		public ListaOts() {
			this("ListaOts", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
		/**
		 * Appends an entry to the DatosOt slot instead of replacing it, which is how the list
		 * grows one OT at a time.
		 */
		public void addDatosOt( DatosOt myDatosOt ) throws InvalidResult {
			readFinalStructureForWrite( nInitialComplexDefinition + 0 ).addInstance(myDatosOt);
			updateComplexStructure( complexDefinitions[nInitialComplexDefinition + 0] );
		}
	
		/**
		 * Removes the entry at nPosition from the DatosOt slot; the position refers to the order
		 * in which entries were added.
		 */
		public void removeDatosOt(int nPosition) throws InvalidResult{
			readFinalStructureForWrite( nInitialComplexDefinition + 0 ).removeInstance( nPosition );
			updateComplexStructure( complexDefinitions[nInitialComplexDefinition + 0] );
		}
		
		/**
		 * One OT entry, with thirteen simple fields followed by one DatosAgrup child.
		 */
		static public class DatosOt extends ExchangeStructure3 {
			private int nInitialSimpleDefinition;
			private int nInitialComplexDefinition;
			
			protected DatosOt( 
				String strName, 
				boolean bRepeatable, 
				boolean bMandatory
			) {
				super( strName, bRepeatable, bMandatory );
				// Positions 0 to 12 follow this order; for example, setEstadoOt writes position
				// 10, which is estado_ot, the eleventh entry.
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] { 
					new ExchangeVariable_Long( "id_ot", "", true ),
					new ExchangeVariable_Long( "num_ot", "" ),
					new ExchangeVariable_String( "des_ot", "" ),
					new ExchangeVariable_String( "cod_funcional", "" ),
					new ExchangeVariable_String( "nom_funcional", "" ),
					new ExchangeVariable_String( "elemento_ope", "" ),
					new ExchangeVariable_Long( "id_sec_elem_ope", "" ),
					new ExchangeVariable_String( "item_f", "" ),
					new ExchangeVariable_String( "cod_serv_ejec", "" ),
					new ExchangeVariable_String( "des_serv_ejec", "" ),
					new ExchangeVariable_String( "estado_ot", "" ),
					new ExchangeVariable_Long( "id_usuario_ingen", "" ),
					new ExchangeVariable_Long( "num_centrales", "" ),
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
					new DatosAgrup(),
				};
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}
		
			public DatosOt() {
				// Passes true for bRepeatable, unlike its parent list, which is what lets ListaOts
				// hold many DatosOt instances.
				this("DatosOt", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * Stores the given DatosAgrup as the single instance of this entry's only complex
			 * definition.
			 */
			public void setDatosAgrup( DatosAgrup myDatosAgrup ) throws InvalidResult {
				ExchangeStructure exStructure = readFinalStructureForWrite( nInitialComplexDefinition + 0 );
		
					exStructure.writeOnlyInstance(myDatosAgrup);
					
				updateComplexStructure( complexDefinitions[nInitialComplexDefinition + 0] );
			}
			
			/**
			 * Writes position 0, id_ot, the first field and one of the few built with a third
			 * constructor argument of true.
			 */
			public void setIdOt( Long myIdOt ) throws InvalidResult {
		
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 0], myIdOt );
		
				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 0] );
			}
			public void setNumOt( Long myNumOt ) throws InvalidResult {
		
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 1], myNumOt );
		
				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 1] );
			}
			public void setDesOt( String myDesOt ) throws InvalidResult {
		
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 2], myDesOt );
		
				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 2] );
			}
			public void setCodFuncional( String myCodFuncional ) throws InvalidResult {
		
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 3], myCodFuncional );
		
				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 3] );
			}
			public void setNomFuncional( String myNomFuncional ) throws InvalidResult {
		
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 4], myNomFuncional );
		
				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 4] );
			}
			public void setElementoOpe( String myElementoOpe ) throws InvalidResult {
		
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 5], myElementoOpe );
		
				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 5] );
			}
			/**
			 * Position 6 is id_sec_elem_ope.
			 */
			public void setIdSecElemOpe( Long myIdSecElemOpe ) throws InvalidResult {
		
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 6], myIdSecElemOpe );
		
				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 6] );
			}
			public void setItemF( String myItemF ) throws InvalidResult {
		
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 7], myItemF );
		
				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 7] );
			}
			public void setCodServEjec( String myCodServEjec ) throws InvalidResult {
		
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 8], myCodServEjec );
		
				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 8] );
			}
			public void setDesServEjec( String myDesServEjec ) throws InvalidResult {
		
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 9], myDesServEjec );
		
				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 9] );
			}
			public void setEstadoOt( String myEstadoOt ) throws InvalidResult {
		
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 10], myEstadoOt );
		
				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 10] );
			}
			/**
			 * Position 11 is id_usuario_ingen.
			 */
			public void setIdUsuarioIngen( Long myIdUsuarioIngen ) throws InvalidResult {
		
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 11], myIdUsuarioIngen );
		
				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 11] );
			}
			/**
			 * Takes a primitive and boxes it, unlike the other Long setters here, which pass their
			 * Long object through unchanged.
			 */
			public void setNumCentrales( long myNumCentrales ) throws InvalidResult {
		
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 12], new Long(myNumCentrales) );
		
				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 12] );
			}
			
			/**
			 * Grouping data for one OT: four simple fields and a list of ElemAgrup children.
			 */
			static public class DatosAgrup extends ExchangeStructure3 {
				private int nInitialSimpleDefinition;
				private int nInitialComplexDefinition;
				
				protected DatosAgrup( 
					String strName, 
					boolean bRepeatable, 
					boolean bMandatory
				) {
					super( strName, bRepeatable, bMandatory );
					ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] { 
						new ExchangeVariable_Long( "id_agrupacion", "", true ),
						new ExchangeVariable_String( "des_agrupacion", "" ),
						new ExchangeVariable_Long( "id_secuencial_elementos", "" ),
						new ExchangeVariable_String( "cod_funcional", "" ),
					};
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
					ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
						new ElemAgrup(),
					};
					nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
				}
			
				public DatosAgrup() {
					// The structure name given here starts with a lowercase letter, unlike the
					// class name; passing false keeps it a single child of each DatosOt.
					this("datosAgrup", false, false);
					writeArranger(new StructureArrangerNudeImpl2(this));
				}
				
				/**
				 * Adds one element to the ElemAgrup slot; repeated calls build the element list.
				 */
				public void addElemAgrup( ElemAgrup myElemAgrup ) throws InvalidResult {
					readFinalStructureForWrite( nInitialComplexDefinition + 0 ).addInstance(myElemAgrup);
					updateComplexStructure( complexDefinitions[nInitialComplexDefinition + 0] );
				}
			
				/**
				 * Removes the element at nPosition from the ElemAgrup slot.
				 */
				public void removeElemAgrup(int nPosition) throws InvalidResult{
					readFinalStructureForWrite( nInitialComplexDefinition + 0 ).removeInstance( nPosition );
					updateComplexStructure( complexDefinitions[nInitialComplexDefinition + 0] );
				}
				public void setIdAgrupacion( Long myIdAgrupacion ) throws InvalidResult {

					writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 0], myIdAgrupacion );

					updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 0] );
				}
				public void setDesAgrupacion( String myDesAgrupacion ) throws InvalidResult {

					writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 1], myDesAgrupacion );

					updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 1] );
				}
				public void setIdSecuencialElementos( Long myIdSecuencialElementos ) throws InvalidResult {

					writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 2], myIdSecuencialElementos );

					updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 2] );
				}
				/**
				 * Shares its name with the DatosOt setter but writes this class's own
				 * cod_funcional at position 3, independent of the parent's field.
				 */
				public void setCodFuncional( String myCodFuncional ) throws InvalidResult {

					writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 3], myCodFuncional );

					updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 3] );
				}
				
				/**
				 * One element of a grouping, with five simple fields and no children.
				 */
				static public class ElemAgrup extends ExchangeStructure3 {
					private int nInitialSimpleDefinition;
					
					protected ElemAgrup( 
						String strName, 
						boolean bRepeatable, 
						boolean bMandatory
					) {
						super( strName, bRepeatable, bMandatory );
						ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] { 
							new ExchangeVariable_Long( "id_secuencial_elementos", "" ),
							new ExchangeVariable_Long( "id_secuencial_inventario", "" ),
							new ExchangeVariable_String( "cod_funcional", "" ),
							new ExchangeVariable_String( "nom_funcional", "" ),
							new ExchangeVariable_String( "item_f", "" ),
						};
						// Only simple definitions are appended, so no complex base index is kept.
						nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
					}
				
					public ElemAgrup() {
						// Passes true for bRepeatable so DatosAgrup can hold many elements.
						this("elemAgrup", true, false);
						writeArranger(new StructureArrangerNudeImpl2(this));
					}
					
					public void setIdSecuencialElementos( Long myIdSecuencialElementos ) throws InvalidResult {

						writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 0], myIdSecuencialElementos );

						updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 0] );
					}
					public void setIdSecuencialInventario( Long myIdSecuencialInventario ) throws InvalidResult {

						writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 1], myIdSecuencialInventario );

						updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 1] );
					}
					public void setCodFuncional( String myCodFuncional ) throws InvalidResult {

						writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 2], myCodFuncional );

						updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 2] );
					}
					public void setNomFuncional( String myNomFuncional ) throws InvalidResult {

						writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 3], myNomFuncional );

						updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 3] );
					}
					/**
					 * Position 4, item_f, is the last of the five fields laid out above.
					 */
					public void setItemF( String myItemF ) throws InvalidResult {

						writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 4], myItemF );

						updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 4] );
					}
				}
			}
		}
	}
}
