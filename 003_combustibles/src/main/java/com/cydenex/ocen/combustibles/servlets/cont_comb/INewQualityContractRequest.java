/*
 * Defines, as nested ExchangeStructure definitions, the shape of a request made of seven sections:
 * parameter, lot and limit lists, each holding repeated rows of typed fields. Each constructor
 * appends its child definitions or field variables to the base class and keeps the index the base
 * class returns. Every getter then reads at that stored index plus a fixed offset, so each offset
 * is tied to the order of its definition array. The root reads one instance of each section, each
 * section gives a row count and an indexed row, and each row reads its typed fields. Only the
 * public no-arg constructors also install a StructureArrangerNudeImpl once the definitions are
 * built.
 */
package com.cydenex.ocen.combustibles.servlets.cont_comb;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * One accessor per section. Each can throw InvalidRequest when the underlying read fails. The
 * nested classes below define these sections, and they are implicitly public and static because
 * they are declared inside an interface.
 */
public interface INewQualityContractRequest extends Request, IValidable
{
	/**
	 * Sections ending in D (this one and the last two accessors) carry only an id and a lock value
	 * per row, unlike the full sections with the same base name.
	 */
	public ParameterList getParameterList() throws InvalidRequest;
	public ParameterListD getParameterListD() throws InvalidRequest;
	public Lot getLot() throws InvalidRequest;
	public LimitList getLimitList() throws InvalidRequest;
	public LimitDetailList getLimitDetailList() throws InvalidRequest;
	
	public LimitListDetailD getLimitListDetailD() throws InvalidRequest;
	public LimitListD getLimitListD() throws InvalidRequest;
	
	/**
	 * Root definition named newQualityContract, holding one child definition per section. Its
	 * getters mirror the interface accessors in the same order.
	 */
	class __NewQualityContract__ extends ExchangeStructure
	{
		/**
		 * Base index that appendComplexDefinitions returned for the first child. Getters add
		 * offsets 0 to 6 to it.
		 */
		private int nInitialComplexDefinition;
		protected __NewQualityContract__( String strName, boolean bRepeatable, boolean bMandatory ) 
		{
			// The flags reach the base class as mandatory then repeatable, the reverse of this
			// constructor's own parameter list. Every nested constructor in the file passes them
			// the same way.
			super( strName, bMandatory, bRepeatable ); 
					// Array order fixes the getter offsets: ParameterList is 0 and LimitListD is
					// 6. Inserting or reordering an entry moves later getters onto a different
					// child, and their casts then throw ClassCastException.
					ExchangeStructure[ ] complexDefinitions = {
			            new ParameterList(), 
			            new ParameterListD(),
			            new Lot(), 
			            new LimitList(),
			            new LimitDetailList(),
			            new LimitListDetailD(),
			            new LimitListD() 
			        };
			        // Storing the returned index rather than assuming 0 keeps the getters correct
			        // whatever position the base class gives these children.
			        nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
			    }
		 /**
		  * Only this public constructor installs an arranger. A subclass that goes through the
		  * protected constructor gets none from it.
		  */
		 public __NewQualityContract__( ) 
		 { 
			 this( "newQualityContract", false, false ); 
			 // Runs after this(...) has appended all seven child definitions, so the arranger is
			 // handed a structure whose definitions are complete.
			 writeArranger(new StructureArrangerNudeImpl( this )); 
			 }

		/**
		 * Reads instance 0 of child 0, so only the first ParameterList is exposed even if more
		 * were read.
		 */
		public ParameterList getParameterList() throws InvalidRequest 
		{
			return (ParameterList) readFinalStructureForRead( this.nInitialComplexDefinition + 0).readInstance( 0 );
		}

		public ParameterListD getParameterListD() throws InvalidRequest 
		{
			return (ParameterListD) readFinalStructureForRead( this.nInitialComplexDefinition + 1).readInstance( 0 );
		}
		
		
		public Lot getLot() throws InvalidRequest 
		{
			// Offset 2 matches the position of new Lot() in the constructor array.
			return (Lot) readFinalStructureForRead( this.nInitialComplexDefinition + 2).readInstance( 0 );
		}

		public LimitList getLimitList() throws InvalidRequest 
		{
			return (LimitList) readFinalStructureForRead( this.nInitialComplexDefinition + 3).readInstance( 0 );
		}

		public LimitDetailList getLimitDetailList() throws InvalidRequest 
		{
			return (LimitDetailList) readFinalStructureForRead( this.nInitialComplexDefinition + 4).readInstance( 0 );
		}
		
		
		public LimitListDetailD getLimitListDetailD() throws InvalidRequest 
		{
			// Offset 5: LimitListDetailD comes after LimitDetailList and before LimitListD in the
			// array, so it is not grouped with the other D section.
			return (LimitListDetailD) readFinalStructureForRead( this.nInitialComplexDefinition + 5).readInstance( 0 );
		}

		public LimitListD getLimitListD() throws InvalidRequest 
		{
			// Offset 6 is the last array entry. Adding a section means appending it to the array
			// and using offset 7 here.
			return (LimitListD) readFinalStructureForRead( this.nInitialComplexDefinition + 6).readInstance( 0 );
		}
	}
	
	/**
	 * List wrapper with a single child definition, ParameterRow, at offset 0. The two getters
	 * below read that child's instances.
	 */
	class ParameterList extends ExchangeStructure
	{
		/**
		 * Base index of the ParameterRow definition. Both getters use it with offset 0.
		 */
		private int nInitialComplexDefinition;
		protected ParameterList( String strName, boolean bRepeatable, boolean bMandatory ) 
		{
			super( strName, bMandatory, bRepeatable ); 
					ExchangeStructure[ ] complexDefinitions = {
			            new ParameterRow()
			        };
			        nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
			    }
		 public ParameterList( ) 
		 { 
			 this( "ParameterList", false, false ); 
			 writeArranger(new StructureArrangerNudeImpl( this )); 
			 }

		/**
		 * Number of ParameterRow instances read into the child definition. Callers loop an index
		 * from 0 while it is below this count and pass it to getParameterRow.
		 */
		public int getParameterRowCount() throws InvalidRequest
		{
			return readFinalStructureForRead( this.nInitialComplexDefinition + 0 ).readInstanceCount();
		}
		
		/**
		 * Returns the row at nIndex as read by readInstance. The cast holds because the only child
		 * definition here is a ParameterRow.
		 */
		public ParameterRow getParameterRow( int nIndex ) throws InvalidRequest
		{
			return (ParameterRow) readFinalStructureForRead( this.nInitialComplexDefinition + 0 ).readInstance( nIndex );
		}
		
		
		
		/**
		 * Nine typed fields. Each getter casts readFieldValue's result to the Java type of the
		 * ExchangeVariable at the same position, so a field's type and its getter's cast must
		 * change together.
		 */
		public static class ParameterRow extends ExchangeStructure
		{
			/**
			 * Base index returned by appendSimpleDefinitions. Getters add the //n offsets from the
			 * array to it.
			 */
			private int nInitialSimpleDefinition;
			protected ParameterRow( String strName, boolean bRepeatable, boolean bMandatory ) 
			{
				super( strName, bMandatory, bRepeatable );
				// This local array shadows the inherited simpleDefinitions that the getters index.
				// The trailing //n marks give each field's offset from nInitialSimpleDefinition.
				ExchangeVariable[ ] simpleDefinitions = {
					new ExchangeVariable_Long( "n_contratos_comb", "Id de la tabla contratos_comb" ),	//0
					new ExchangeVariable_Long( "Parametro", "Parametro de calidad" ),		//1
					new ExchangeVariable_Double( "ValorMax", "Valor maximo" ),						//2
					new ExchangeVariable_Double( "ValorMin", "Valor minimo" ),						//3
					new ExchangeVariable_Long( "Unidad", "Unidad de medida del parametro" ),			//4
					new ExchangeVariable_Long( "Obligatorio", "Si el parametro tiene caracter obligatorio o no" ),	//5
					new ExchangeVariable_String( "ActionCCCA", "Accion a realizar en la tabla Cencmb_Cont_Calidad" ),			//6
					new ExchangeVariable_Long( "IdTablaCCCA", "Id de la tabla Cont_Calidad. Sirve a la hora de modificar" ),		//7
					new ExchangeVariable_Long( "OptimistLockCCCA", "Optimist Lock de la tabla Cont_Calidad. Sirve a la hora de modificar" ),	//8

				};
				nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
			}
			/**
			 * Passes false then true. Through the swapped protected constructor, the base class
			 * receives true then false.
			 */
			public ParameterRow() { this( "ParameterRow", false, true );  
			writeArranger(new StructureArrangerNudeImpl( this )); }

			/**
			 * Every field in this row is read with false as readFieldValue's second argument. Only
			 * LotRow's completo is read with true.
			 */
			public Long getNContratosComb() throws InvalidRequest { return (Long) readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 0], false ); }

			public Long getParametro() throws InvalidRequest { return (Long) readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 1], false ); }
			
			/**
			 * ValorMax and ValorMin are read independently. Nothing in this structure checks their
			 * relation to each other.
			 */
			public Double getValorMax() throws InvalidRequest { return (Double) readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 2], false ); }
			
			public Double getValorMin() throws InvalidRequest { return (Double) readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 3], false ); }
			
			public Long getUnidad() throws InvalidRequest { return (Long) readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 4], false ); }
			
			/**
			 * Obligatorio is declared as a Long, not a Boolean, so callers compare numbers here.
			 */
			public Long getObligatorio() throws InvalidRequest { return (Long) readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 5], false ); }
			
			/**
			 * ActionCCCA, IdTablaCCCA and OptimistLockCCCA are read together per row: an action
			 * string, a row id and a lock value, going by their descriptions.
			 */
			public String getActionCCCA() throws InvalidRequest { return (String) readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 6], false ); }
			
			public Long getIdTablaCCCA() throws InvalidRequest { return (Long) readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 7], false ); }
			
			public Long getOptimistLockCCCA() throws InvalidRequest { return (Long) readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 8], false ); }
		}

			
	}
	
	/**
	 * Same list pattern as ParameterList, with ParameterRowD as its only child at offset 0.
	 */
	class ParameterListD extends ExchangeStructure
	{
		private int nInitialComplexDefinition;
		protected ParameterListD( String strName, boolean bRepeatable, boolean bMandatory ) 
		{
			super( strName, bMandatory, bRepeatable ); 		
					ExchangeStructure[ ] complexDefinitions = {
			            new ParameterRowD()
			        };
			        nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
			    }
		public ParameterListD( ) 
		 { 
			 this( "ParameterListD", false, false ); 
			 writeArranger(new StructureArrangerNudeImpl( this )); 
			 }

		/**
		 * Count of ParameterRowD instances. Valid arguments to getParameterRowD are taken from 0
		 * up to, but excluding, this value.
		 */
		public int getParameterRowDCount() throws InvalidRequest
		{
			return readFinalStructureForRead( this.nInitialComplexDefinition + 0 ).readInstanceCount();
		}
		
		public ParameterRowD getParameterRowD( int nIndex ) throws InvalidRequest
		{
			return (ParameterRowD) readFinalStructureForRead( this.nInitialComplexDefinition + 0 ).readInstance( nIndex);
		}
		
		/**
		 * Two fields only: an id and a lock value. The lock field shares the name OptimistLockCCCA
		 * with ParameterRow's, but it sits at offset 1 here, not 8.
		 */
		public static class ParameterRowD extends ExchangeStructure
		{
			private int nInitialSimpleDefinition;
			protected ParameterRowD( String strName, boolean bRepeatable, boolean bMandatory ) 
			{
				super( strName, bMandatory, bRepeatable );
				ExchangeVariable[ ] simpleDefinitions = {
					new ExchangeVariable_Long( "NContCalidad", "Id de la tabla" ),	//0
					new ExchangeVariable_Long( "OptimistLockCCCA", "Optimist Lock de la tabla Cont_Calidad. Sirve a la hora de borrar" ),		//1
					

				};
				nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
			}
			/**
			 * Row constructors use the same false, true flags as ParameterRow.
			 */
			public ParameterRowD() { this( "ParameterRowD", false, true);
					writeArranger(new StructureArrangerNudeImpl( this )); 
			}

			/**
			 * Field 0 is declared with the name NContCalidad, not n_contratos_comb as in the full
			 * rows.
			 */
			public Long getNContCalidad() throws InvalidRequest { return (Long) readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 0], false ); }
			
			public Long getOptimistLockCCCA() throws InvalidRequest { return (Long) readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 1], false ); }
		}
		
		
			
	}
	
	/**
	 * List wrapper whose only child definition is LotRow, read by count and by index like the
	 * other sections.
	 */
	class Lot extends ExchangeStructure
	{
		private int nInitialComplexDefinition;
		protected Lot( String strName, boolean bRepeatable, boolean bMandatory ) 
		{
			super( strName, bMandatory, bRepeatable ); 					
					ExchangeStructure[ ] complexDefinitions = {
			            new LotRow()
			        };
			        nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
			    }
		 public Lot( ) 
		 { 
			 this( "Lot", false, false ); 
			 writeArranger(new StructureArrangerNudeImpl( this )); 
			 }

		/**
		 * Count of LotRow instances. Even so, the root's getLot reads only the first Lot instance.
		 */
		public int getLotRowCount() throws InvalidRequest
		{
			return readFinalStructureForRead( this.nInitialComplexDefinition + 0 ).readInstanceCount();
		}
		
		public LotRow getLotRow( int nIndex ) throws InvalidRequest
		{
			return (LotRow) readFinalStructureForRead( this.nInitialComplexDefinition + 0 ).readInstance( nIndex );
		}
	/**
	 * Nine fields for lot settings plus the action, the lock value and the completo flag.
	 */
	public static class LotRow extends ExchangeStructure
		{
		private int nInitialSimpleDefinition;
		protected LotRow( String strName, boolean bRepeatable, boolean bMandatory ) 
			{
				super( strName, bMandatory, bRepeatable );
				// Entry 8 is the only variable in the file built with a third constructor
				// argument, true. Its getter is also the only one that reads with true.
				ExchangeVariable[ ] simpleDefinitions = {
					new ExchangeVariable_Long( "n_contratos_comb", "Id de la tabla contratos_comb" ),	//0
					new ExchangeVariable_String( "Definicion", "Definicion de lotes" ),		//1
					new ExchangeVariable_Long( "NumEntradas", "Numero de entradas" ),						//2
					new ExchangeVariable_String( "Periodo", "Periodo" ),						//3
					new ExchangeVariable_Long( "NumMaxRechazos", "Numero maximo de rechazos permitidos en un lote" ),			//4
					new ExchangeVariable_Long( "NumMinEntradas", "Numero minimo de entradas en lote para penalizar por lote" ),	//5
					new ExchangeVariable_String( "ActionCCCO", "Accion a realizar en la tabla Cencmb_Contratos_Comb" ),			//6
					new ExchangeVariable_Long( "OptimistLockCCCO", "Optimist Lock de la tabla Cencmb_Contratos_Comb. Sirve a la hora de modificar" ),		//7
					new ExchangeVariable_Long( "completo", "CompletoCalidad", true ),		//8

				};
				nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
			}

			/**
			 * Installs the arranger after the nine field definitions are appended.
			 */
			public LotRow() { this( "LotRow", false, true);
				writeArranger(new StructureArrangerNudeImpl( this )); }
			


			public Long getNContratosComb() throws InvalidRequest { return (Long) readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 0], false ); }

			public String getDefinicion() throws InvalidRequest { return (String) readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 1], false ); }
			
			/**
			 * NumEntradas and NumMinEntradas are separate Long fields. This class does not compare
			 * them.
			 */
			public Long getNumEntradas() throws InvalidRequest { return (Long) readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 2], false ); }
			
			public String getPeriodo() throws InvalidRequest { return (String) readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 3], false ); }
			
			public Long getNumMaxRechazos() throws InvalidRequest { return (Long) readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 4], false ); }
			
			public Long getNumMinEntradas() throws InvalidRequest { return (Long) readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 5], false ); }
			
			/**
			 * ActionCCCO and OptimistLockCCCO have no id field beside them in this row, unlike the
			 * other rows' action groups.
			 */
			public String getActionCCCO() throws InvalidRequest { return (String) readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 6], false ); }
			
			public Long getOptimistLockCCCO() throws InvalidRequest { return (Long) readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 7], false ); }
			
			/**
			 * Returns a primitive long, so the boxed Long from readFieldValue is unboxed on
			 * return. A null read here would throw NullPointerException rather than come back as
			 * null.
			 */
			public long getCompleto() throws InvalidRequest { return (Long) readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 8], true ); }
		}

					
	}
	
	/**
	 * List wrapper whose only child definition is LimitRow at offset 0.
	 */
	class LimitList extends ExchangeStructure
	{
		private int nInitialComplexDefinition;
		protected LimitList( String strName, boolean bRepeatable, boolean bMandatory ) 
		{
			super( strName, bMandatory, bRepeatable ); 
					ExchangeStructure[ ] complexDefinitions = {
			            new LimitRow()
			        };
			        nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
			    }
		public LimitList( ) 
		 { 
			 this( "LimitList", false, false ); 
			 writeArranger(new StructureArrangerNudeImpl( this )); 
			 }

		/**
		 * Count of LimitRow instances read. It pairs with getLimitRow.
		 */
		public int getLimitRowCount() throws InvalidRequest
		{
			return readFinalStructureForRead( this.nInitialComplexDefinition + 0 ).readInstanceCount();
		}
		
		public LimitRow getLimitRow( int nIndex ) throws InvalidRequest
		{
			return (LimitRow) readFinalStructureForRead( this.nInitialComplexDefinition + 0 ).readInstance( nIndex );
		}
		
		/**
		 * Twelve fields per limit: ids, descriptive strings, the action, id and lock value for the
		 * limit row, and one Boolean flag.
		 */
		public static class LimitRow extends ExchangeStructure
		{
			private int nInitialSimpleDefinition;
			protected LimitRow( String strName, boolean bRepeatable, boolean bMandatory ) 
			{
				super( strName, bMandatory, bRepeatable ); 
				// Entry 11, ExcluirPenLote, is the only ExchangeVariable_Boolean in the file, so
				// its getter is the only one returning Boolean.
				ExchangeVariable[ ] simpleDefinitions = {
					new ExchangeVariable_Long( "n_contratos_comb", "Id de la tabla contratos_comb" ),	//0
					new ExchangeVariable_Long( "indice", "Índice de los límites" ),		//1
					new ExchangeVariable_String( "TipoLimite", "Tipo de limite" ),						//2
					new ExchangeVariable_String( "Condicion", "Condicion" ),				//3
					new ExchangeVariable_String( "PeriodoLimite", "Periodo" ),							//4
					new ExchangeVariable_String( "Caracteristica", "Caracteristica" ),			//5
					new ExchangeVariable_String( "CalculoTotal", "Calculo total" ),	//6
					new ExchangeVariable_String( "Penaliza", "Penaliza a" ),						//7
					new ExchangeVariable_String( "ActionCCL", "Accion a realizar en la tabla Cencmb_ContCal_Limites" ),			//8
					new ExchangeVariable_Long( "IdTablaCCL", "Id de la tabla Limites. Sirve a la hora de modificar" ),	//9
					new ExchangeVariable_Long( "OptimistLockCCL", "Optimist Lock de la tabla Lim_Detalle. Sirve a la hora de modificar" ),					//10
					new ExchangeVariable_Boolean( "ExcluirPenLote", "Indicador de si se deben excluir las entregas penalizadas por lote" ), //11

				};
				nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
			}
			public LimitRow() { this( "LimitRow", false, true); 
			writeArranger(new StructureArrangerNudeImpl( this )); }

			public Long getNContratosComb() throws InvalidRequest { return (Long) readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 0], false ); }

			/**
			 * LimitDetailRow declares fields with the same names n_contratos_comb, indice and
			 * IdTablaCCL. Values read here can therefore be compared with those of detail rows.
			 */
			public Long getIndice() throws InvalidRequest { return (Long) readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 1], false ); }
			
			public String getTipoLimite() throws InvalidRequest { return (String) readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 2], false ); }
			
			public String getCondicion() throws InvalidRequest { return (String) readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 3], false ); }
			
			/**
			 * PeriodoLimite is read as a free String. No format is checked in this structure.
			 */
			public String getPeriodoLimite() throws InvalidRequest { return (String) readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 4], false ); }
			
			public String getCaracteristica() throws InvalidRequest { return (String) readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 5], false ); }
			
			public String getCalculoTotal() throws InvalidRequest { return (String) readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 6], false ); }
			
			public String getPenaliza() throws InvalidRequest { return (String) readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 7], false ); }
			
			public String getActionCCL() throws InvalidRequest { return (String) readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 8], false ); }
			
			/**
			 * IdTablaCCL and OptimistLockCCL sit at offsets 9 and 10, right after ActionCCL at 8,
			 * and keep that order.
			 */
			public Long getIdTablaCCL() throws InvalidRequest { return (Long) readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 9], false ); }
			
			public Long getOptimistLockCCL() throws InvalidRequest { return (Long) readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 10], false ); }
			
			public Boolean getExcluirPenLote() throws InvalidRequest { return (Boolean) readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 11], false ); }
		}

					
	}
		
	/**
	 * List wrapper whose only child definition is LimitDetailRow.
	 */
	class LimitDetailList extends ExchangeStructure
	{
		private int nInitialComplexDefinition;
		protected LimitDetailList( String strName, boolean bRepeatable, boolean bMandatory ) 
		{
			super( strName, bMandatory, bRepeatable ); 
			ExchangeStructure[ ] complexDefinitions = {
					            new LimitDetailRow()
					        };
			 nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
        }
		public LimitDetailList() { this( "LimitDetailList", false, false);
		writeArranger(new StructureArrangerNudeImpl( this )); }

		/**
		 * Count of LimitDetailRow instances. Detail rows form a flat list here, not one nested
		 * under each LimitRow.
		 */
		public int getLimitDetailRowCount() throws InvalidRequest 
		{
			return readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstanceCount();
		}

		 public LimitDetailRow getLimitDetailRow( int nIndex ) throws InvalidRequest
		{
			 return (LimitDetailRow) readFinalStructureForRead( this.nInitialComplexDefinition + 0).readInstance(nIndex);
		}
			
		/**
		 * Seventeen fields, offsets 0 to 16. The last four, Franquicia to NumPenalizAlt, come
		 * after the action, id and lock group.
		 */
		public static class LimitDetailRow extends ExchangeStructure
		{
				private int nInitialSimpleDefinition;
			protected LimitDetailRow( String strName, boolean bRepeatable, boolean bMandatory ) 
			{
				super( strName, bMandatory, bRepeatable ); 
				// Entries 3 and 6, ParametroLimite and UnidadLimite, are Strings. The matching
				// fields in ParameterRow, Parametro and Unidad, are Longs.
				ExchangeVariable[ ] simpleDefinitions = {
					new ExchangeVariable_Long( "n_contratos_comb", "Id de la tabla contratos_comb" ),	//0
					new ExchangeVariable_Long( "indice", "Índice de los límites" ),				//1
					new ExchangeVariable_Long( "IdTablaCCL", "Id de la tabla Limites. Sirve a la hora de modificar" ),				//2
					new ExchangeVariable_String( "ParametroLimite", "parametro" ),						//3
					new ExchangeVariable_Double( "ValorMaxLimite", "valor maximo" ),					//4
					new ExchangeVariable_Double( "ValorMinLimite", "valor minimo" ),					//5
					new ExchangeVariable_String( "UnidadLimite", "Unidad" ),							//6
					new ExchangeVariable_String( "TipoPenalizacion", "Tipo de penalizacion" ),			//7
					new ExchangeVariable_Double( "Valor", "valor" ),		//8
					new ExchangeVariable_String( "Formula", "formula" ),			//9
					new ExchangeVariable_String( "ActionCCLD", "Accion a realizar en la tabla Cencmb_ContCal_Lim_Detalle" ),	//10
					new ExchangeVariable_Long( "IdTablaCCLD", "Id de la tabla Lim_Detalle. Sirve a la hora de modificar" ),	//11
					new ExchangeVariable_Long( "OptimistLockCCLD", "Optimist Lock de la tabla Lim_Detalle. Sirve a la hora de modificar" ),	//12
					new ExchangeVariable_Long( "Franquicia", "Indica si gestiona franquicias" ),	//13
					new ExchangeVariable_Double( "ValMinBanda", "Valor de la banda de protección sobre el valor mínimo" ),	//14
					new ExchangeVariable_Long( "NumPenalizCons", "Número de penalizaciones consecutivas admitidas" ),	//15
					new ExchangeVariable_Long( "NumPenalizAlt", "Número de penalizaciones alternas admitidas" ),	//16

				};
				nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
			}
			public LimitDetailRow() { this( "LimitDetailRow", false, true);
			writeArranger(new StructureArrangerNudeImpl( this )); }

			public Long getNContratosComb() throws InvalidRequest { return (Long) readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 0], false ); }

			public Long getIndice() throws InvalidRequest { return (Long) readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 1], false ); }
			
			/**
			 * IdTablaCCL at offset 2 is the same field name LimitRow carries at offset 9. Offsets
			 * are per row class, never shared.
			 */
			public Long getIdTablaCCL() throws InvalidRequest { return (Long) readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 2], false ); }
			
			public String getParametroLimite() throws InvalidRequest { return (String) readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 3], false ); }
			
			public Double getValorMaxLimite() throws InvalidRequest { return (Double) readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 4], false ); }
			
			public Double getValorMinLimite() throws InvalidRequest { return (Double) readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 5], false ); }
			
			public String getUnidadLimite() throws InvalidRequest { return (String) readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 6], false ); }
			
			public String getTipoPenalizacion() throws InvalidRequest { return (String) readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 7], false ); }
			
			/**
			 * Valor and Formula are read independently at offsets 8 and 9. This class does not
			 * choose between them.
			 */
			public Double getValor() throws InvalidRequest { return (Double) readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 8], false ); }
			
			public String getFormula() throws InvalidRequest { return (String) readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 9], false ); }
			
			public String getActionCCLD() throws InvalidRequest { return (String) readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 10], false ); }
			
			public Long getIdTablaCCLD() throws InvalidRequest { return (Long) readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 11], false ); }
			
			public Long getOptimistLockCCLD() throws InvalidRequest { return (Long) readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 12], false ); }

			/**
			 * Franquicia is a Long like ParameterRow's Obligatorio, not a Boolean like
			 * ExcluirPenLote.
			 */
			public Long getFranquicia() throws InvalidRequest { return (Long) readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 13], false ); }
			
			public Double getValMinBanda() throws InvalidRequest { return (Double) readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 14], false ); }
			
			/**
			 * NumPenalizCons and NumPenalizAlt are separate counts at offsets 15 and 16.
			 */
			public Long getNumPenalizCons() throws InvalidRequest { return (Long) readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 15], false ); }
			
			public Long getNumPenalizAlt() throws InvalidRequest { return (Long) readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 16], false ); }
		}
					
	}
	
	/**
	 * List wrapper whose only child definition is LimitRowDetailD.
	 */
	class LimitListDetailD extends ExchangeStructure
	{
		private int nInitialComplexDefinition;
		protected LimitListDetailD( String strName, boolean bRepeatable, boolean bMandatory ) 
		{
			super( strName, bMandatory, bRepeatable ); 
								ExchangeStructure[ ] complexDefinitions = {
					            new LimitRowDetailD()
					        };
					        nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
		}
		public LimitListDetailD() { 
			this( "LimitListDetailD", false, false);
			writeArranger(new StructureArrangerNudeImpl( this )); 
		}

		/**
		 * Count of LimitRowDetailD instances read into the child at offset 0.
		 */
		public int getLimitRowDetailDCount() throws InvalidRequest 
		{
			return readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstanceCount();
		}

		 public LimitRowDetailD getLimitRowDetailD( int nIndex ) throws InvalidRequest
		{
			 return (LimitRowDetailD) readFinalStructureForRead( this.nInitialComplexDefinition + 0).readInstance(nIndex);
		}
		 /**
		  * Two fields, an id and a lock value, at offsets 0 and 1.
		  */
		 public static class LimitRowDetailD extends ExchangeStructure
			{
					private int nInitialSimpleDefinition;
				protected LimitRowDetailD( String strName, boolean bRepeatable, boolean bMandatory ) 
				{
					super( strName, bMandatory, bRepeatable ); 
					ExchangeVariable[ ] simpleDefinitions = {
						new ExchangeVariable_Long( "NContcalLimDetalle", "Id de la tabla Cencmb_contcal_lim_detalle" ),	//0
						new ExchangeVariable_Long( "OptimistLockCCLD", "Optimist Lock de la tabla Lim_Detalle" ),	//1

					};
					nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
				}
				/**
				 * Uses the same flags and arranger setup as the other row types.
				 */
				public LimitRowDetailD() { this( "LimitRowDetailD", false, true);
				writeArranger(new StructureArrangerNudeImpl( this )); }

				public Long getNContcalLimDetalle() throws InvalidRequest { return (Long) readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 0], false ); }

				/**
				 * Lock field named OptimistLockCCLD, like LimitDetailRow's, but read at offset 1
				 * instead of 12.
				 */
				public Long getOptimistLockCCLD() throws InvalidRequest { return (Long) readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 1], false ); }
			}
	}
	
	
	/**
	 * List wrapper whose only child definition is LimitRowD, the last section in the root array.
	 */
	class LimitListD extends ExchangeStructure
	{
		private int nInitialComplexDefinition;
		protected LimitListD( String strName, boolean bRepeatable, boolean bMandatory ) 
		{
			super( strName, bMandatory, bRepeatable ); 
								ExchangeStructure[ ] complexDefinitions = {
					            new LimitRowD()
					        };
		 nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
			
		}
		public LimitListD() { 
			this( "LimitListD", false, false);
			writeArranger(new StructureArrangerNudeImpl( this ));
		}
		
		/**
		 * Count of LimitRowD instances. It pairs with getLimitRowD.
		 */
		public int getLimitRowDCount() throws InvalidRequest 
		{
			return readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstanceCount();
		}

		 public LimitRowD getLimitRowD( int nIndex ) throws InvalidRequest
		{
			 return (LimitRowD) readFinalStructureForRead( this.nInitialComplexDefinition + 0).readInstance(nIndex);
		}
		 /**
		  * Two fields, an id and a lock value, at offsets 0 and 1.
		  */
		 public static class LimitRowD extends ExchangeStructure
			{
					private int nInitialSimpleDefinition;
				protected LimitRowD( String strName, boolean bRepeatable, boolean bMandatory ) 
				{
					super( strName, bMandatory, bRepeatable ); 
					ExchangeVariable[ ] simpleDefinitions = {
						new ExchangeVariable_Long( "NContcalLimites", "Id de la tabla Cencmb_contcal_limites" ),	//0
						new ExchangeVariable_Long( "OptimistLockCCL", "Optimist Lock de la tabla Limites. Sirve a la hora de modificar" ),	//1

					};
					nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
				}
				public LimitRowD() { this( "LimitRowD", false, true);
				writeArranger(new StructureArrangerNudeImpl( this )); }

				/**
				 * Field 0 is named NContcalLimites. It differs from LimitRow's IdTablaCCL name
				 * even though both are Long ids.
				 */
				public Long getNContcalLimites() throws InvalidRequest { return (Long) readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 0], false ); }

				/**
				 * Lock field named OptimistLockCCL, like LimitRow's, but read at offset 1 instead
				 * of 10.
				 */
				public Long getOptimistLockCCL() throws InvalidRequest { return (Long) readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 1], false ); }
			}
		 
	}	
}
