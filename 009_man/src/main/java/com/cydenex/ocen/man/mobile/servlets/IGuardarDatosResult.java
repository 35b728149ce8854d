/*
 * Builds the result returned when data is saved: a root structure holding three lists, one of OT
 * outcomes, one of request outcomes and one of moved-OT outcomes. Each list contains entries
 * flagged repeatable with a few simple fields, built the same way: a protected constructor appends
 * definitions to the ExchangeStructure3 base and keeps the base index, and a public constructor
 * names the structure and installs the arranger. Setters write at base index plus a fixed
 * position, then call the matching update. The root shares one static Session across all its
 * instances.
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
 * Result contract for the save operation; the three setters match those on the nested root
 * structure.
 */
public interface IGuardarDatosResult extends Result, IValidable {

	public void setListaOts( ListaOts myListaOts ) throws InvalidResult;

	public void setListaSolicitudes( ListaSolicitudes myListaSolicitudes ) throws InvalidResult;

	public void setListaOtsMov( ListaOtsMov myListaOtsMov ) throws InvalidResult;
	
	/**
	 * Root structure with only complex definitions: the three lists, in a fixed order.
	 */
	static class __GuardarDatos__ extends ExchangeStructure3 {
		private int nInitialComplexDefinition;
		/**
		 * Static field, so it is shared by every instance of this root class and replaced for all
		 * of them by writeSession.
		 */
		static Session SESSION = new Session() { 
			protected Session initialValue() { 
				return new Session(); 
			} 
		};
		
		protected __GuardarDatos__( 
			String strName, 
			boolean bRepeatable, 
			boolean bMandatory
		) {
			super( strName, bRepeatable, bMandatory );
			// Positions 0, 1 and 2 come from this order and are used by setListaOts,
			// setListaSolicitudes and setListaOtsMov; reordering the array breaks that mapping.
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
				new ListaOts(),
				new ListaSolicitudes(),
				new ListaOtsMov(),
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
	
		public __GuardarDatos__() {
			this("GuardarDatos", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		void writeSession( Session session ) {
			SESSION = session;
		}
		Session readSession() {
			return SESSION;
		}

		/**
		 * Stores the OT list as the only instance of position 0, then updates that definition.
		 */
		public void setListaOts( ListaOts myListaOts ) throws InvalidResult {
			ExchangeStructure exStructure = readFinalStructureForWrite( nInitialComplexDefinition + 0 );
	
				exStructure.writeOnlyInstance(myListaOts);
				
			updateComplexStructure( complexDefinitions[nInitialComplexDefinition + 0] );
		}
		/**
		 * Same pattern at position 1, for the request list.
		 */
		public void setListaSolicitudes( ListaSolicitudes myListaSolicitudes ) throws InvalidResult {
			ExchangeStructure exStructure = readFinalStructureForWrite( nInitialComplexDefinition + 1 );
	
				exStructure.writeOnlyInstance(myListaSolicitudes);
				
			updateComplexStructure( complexDefinitions[nInitialComplexDefinition + 1] );
		}
		/**
		 * Same pattern at position 2, for the moved-OT list.
		 */
		public void setListaOtsMov( ListaOtsMov myListaOtsMov ) throws InvalidResult {
			ExchangeStructure exStructure = readFinalStructureForWrite( nInitialComplexDefinition + 2 );
	
				exStructure.writeOnlyInstance(myListaOtsMov);
				
			updateComplexStructure( complexDefinitions[nInitialComplexDefinition + 2] );
		}
	}
	
	/**
	 * List of OT outcomes; it differs from the class of the same name in the OT query result,
	 * since each entry here carries only id_ot and ok.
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
		 * Appends one outcome; repeated calls build the list, and removeDatosOt takes the position
		 * of an entry to drop.
		 */
		public void addDatosOt( DatosOt myDatosOt ) throws InvalidResult {
			readFinalStructureForWrite( nInitialComplexDefinition + 0 ).addInstance(myDatosOt);
			updateComplexStructure( complexDefinitions[nInitialComplexDefinition + 0] );
		}
	
		public void removeDatosOt(int nPosition) throws InvalidResult{
			readFinalStructureForWrite( nInitialComplexDefinition + 0 ).removeInstance( nPosition );
			updateComplexStructure( complexDefinitions[nInitialComplexDefinition + 0] );
		}
		
		/**
		 * One OT outcome; both of its fields are built with a third constructor argument of true.
		 */
		static public class DatosOt extends ExchangeStructure3 {
			private int nInitialSimpleDefinition;
			
			protected DatosOt( 
				String strName, 
				boolean bRepeatable, 
				boolean bMandatory
			) {
				super( strName, bRepeatable, bMandatory );
				// Position 0 is id_ot and position 1 is ok, matching setIdOt and setOk below.
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] { 
					new ExchangeVariable_Long( "id_ot", "", true ),
					new ExchangeVariable_Long( "ok", "", true ),
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}
		
			public DatosOt() {
				this("DatosOt", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public void setIdOt( Long myIdOt ) throws InvalidResult {

				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 0], myIdOt );

				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 0] );
			}
			/**
			 * The outcome is stored as a Long, not a boolean; the value passed through unchanged.
			 */
			public void setOk( Long myOk ) throws InvalidResult {

				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 1], myOk );

				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 1] );
			}
		}
	}
	
	/**
	 * List of request outcomes, grown by addDatosSol and shrunk by removeDatosSol.
	 */
	static class ListaSolicitudes extends ExchangeStructure3 {
		private int nInitialComplexDefinition;
		
		protected ListaSolicitudes( 
			String strName, 
			boolean bRepeatable, 
			boolean bMandatory
		) {
			super( strName, bRepeatable, bMandatory );
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
				new DatosSol(),
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
	
		public ListaSolicitudes() {
			this("ListaSolicitudes", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
		public void addDatosSol( DatosSol myDatosSol ) throws InvalidResult {
			readFinalStructureForWrite( nInitialComplexDefinition + 0 ).addInstance(myDatosSol);
			updateComplexStructure( complexDefinitions[nInitialComplexDefinition + 0] );
		}
	
		public void removeDatosSol(int nPosition) throws InvalidResult{
			readFinalStructureForWrite( nInitialComplexDefinition + 0 ).removeInstance( nPosition );
			updateComplexStructure( complexDefinitions[nInitialComplexDefinition + 0] );
		}
		
		/**
		 * One request outcome, with four simple fields.
		 */
		static public class DatosSol extends ExchangeStructure3 {
			private int nInitialSimpleDefinition;
			
			protected DatosSol( 
				String strName, 
				boolean bRepeatable, 
				boolean bMandatory
			) {
				super( strName, bRepeatable, bMandatory );
				// Order fixes positions 0 to 3: id_solicitud, cod_sol_mobile, ok, des_error; only
				// des_error is built without the third argument of true.
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] { 
					new ExchangeVariable_Long( "id_solicitud", "", true ),
					new ExchangeVariable_String( "cod_sol_mobile", "", true ),
					new ExchangeVariable_Long( "ok", "", true ),
					new ExchangeVariable_String( "des_error", "" ),
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}
		
			public DatosSol() {
				this("DatosSol", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public void setIdSolicitud( Long myIdSolicitud ) throws InvalidResult {

				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 0], myIdSolicitud );

				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 0] );
			}
			public void setCodSolMobile( String myCodSolMobile ) throws InvalidResult {

				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 1], myCodSolMobile );

				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 1] );
			}
			public void setOk( Long myOk ) throws InvalidResult {

				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 2], myOk );

				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 2] );
			}
			/**
			 * Writes des_error at position 3, the last field in the layout above.
			 */
			public void setDesError( String myDesError ) throws InvalidResult {

				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 3], myDesError );

				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 3] );
			}
		}
	}
	
	/**
	 * List of moved-OT outcomes, grown and shrunk by position like the other two lists.
	 */
	static class ListaOtsMov extends ExchangeStructure3 {
		private int nInitialComplexDefinition;
		
		protected ListaOtsMov( 
			String strName, 
			boolean bRepeatable, 
			boolean bMandatory
		) {
			super( strName, bRepeatable, bMandatory );
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
				new DatosOtMov(),
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
	
		public ListaOtsMov() {
			this("ListaOtsMov", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
		public void addDatosOtMov( DatosOtMov myDatosOtMov ) throws InvalidResult {
			readFinalStructureForWrite( nInitialComplexDefinition + 0 ).addInstance(myDatosOtMov);
			updateComplexStructure( complexDefinitions[nInitialComplexDefinition + 0] );
		}
	
		public void removeDatosOtMov(int nPosition) throws InvalidResult{
			readFinalStructureForWrite( nInitialComplexDefinition + 0 ).removeInstance( nPosition );
			updateComplexStructure( complexDefinitions[nInitialComplexDefinition + 0] );
		}
		
		/**
		 * One moved-OT outcome, with the same two fields and order as DatosOt in ListaOts but with
		 * its own structure name.
		 */
		static public class DatosOtMov extends ExchangeStructure3 {
			private int nInitialSimpleDefinition;
			
			protected DatosOtMov( 
				String strName, 
				boolean bRepeatable, 
				boolean bMandatory
			) {
				super( strName, bRepeatable, bMandatory );
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] { 
					new ExchangeVariable_Long( "id_ot", "", true ),
					new ExchangeVariable_Long( "ok", "", true ),
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}
		
			public DatosOtMov() {
				this("DatosOtMov", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public void setIdOt( Long myIdOt ) throws InvalidResult {

				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 0], myIdOt );

				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 0] );
			}
			/**
			 * Writes ok at position 1 and then updates it, the same write-then-update pair every
			 * setter here uses.
			 */
			public void setOk( Long myOk ) throws InvalidResult {

				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 1], myOk );

				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 1] );
			}
		}
	}
}
