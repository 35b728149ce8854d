/*
 * Describes the result written back for the NewRegulExisInAlmInt exchange, using setters where the
 * request side has getters. __NewRegulExisInAlmInt__ takes one Data, and Data takes a RegulExist
 * of two Long values and a REGULEXISTDETALLE. REGULEXISTDETALLE holds a NUM_RETURNED_ROWS string
 * and a repeatable list of Row elements whose four values are all strings. Each setter writes into
 * the slot at the stored start index plus a fixed offset, then calls the matching update method
 * with that same definition. New setters should keep that write-then-update pair.
 */
package com.cydenex.ocen.combustibles.servlets.existences;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure2;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Adds only setData to Result and IValidable; as in the request, the nested classes are implicitly
 * public static members of the interface.
 */
public interface INewRegulExisInAlmIntResult extends Result, IValidable
 {
 	public void setData( Data data ) throws InvalidResult;
 	
 	class __NewRegulExisInAlmInt__ extends ExchangeStructure2
 	{
 		private int nInitialComplexDefinition;
 	
 		protected __NewRegulExisInAlmInt__( String strName, boolean bRepeatable, boolean bMandatory )
 												{
 													super( strName, bRepeatable, bMandatory);
 													
 													ExchangeStructure[] complexDefinitions = new ExchangeStructure[]
 													{
 														new Data()
 													};
 													
 													nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
 												}
 		
 		public __NewRegulExisInAlmInt__()
 												{
 													this( "NewRegulExisInAlmInt", false, false );
 													writeArranger( new StructureArrangerNudeImpl2( this ) );
 												}
 		
 		/**
 		 * writeOnlyInstance is used for the single Data child, whereas REGULEXISTDETALLE uses
 		 * addInstance for its repeatable rows. The update call then passes the complexDefinitions
 		 * entry at the same index just written.
 		 */
 		public void setData( Data data ) throws InvalidResult
 												{
 													readFinalStructureForWrite( nInitialComplexDefinition + 0 ).writeOnlyInstance( data );
 													updateComplexStructure( complexDefinitions[nInitialComplexDefinition + 0] );
 												}
 	}
 	
 	class Data extends ExchangeStructure2
 	{
 		private int nInitialComplexDefinition;
 	
 		protected Data( String strName, boolean bRepeatable, boolean bMandatory )
 												{
 													super( strName, bRepeatable, bMandatory);
 													
 													// Offset 0 is RegulExist and offset 1 is
 													// REGULEXISTDETALLE, matching the indexes used by
 													// the two setters below.
 													ExchangeStructure[] complexDefinitions = new ExchangeStructure[]
 													{
 														new RegulExist(), new REGULEXISTDETALLE()
 													};
 													
 													nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
 												}
 		
 		public Data()
 												{
 													this( "data", false, false );
 													writeArranger( new StructureArrangerNudeImpl2( this ) );
 												}
 		
 		public void setRegulExist( RegulExist regulExist ) throws InvalidResult
 												{
 													readFinalStructureForWrite( nInitialComplexDefinition + 0 ).writeOnlyInstance( regulExist );
 													updateComplexStructure( complexDefinitions[nInitialComplexDefinition + 0] );
 												}
 		
 		
 		public void setREGULEXISTDETALLE( REGULEXISTDETALLE REGUL_EXIST_DETALLE ) throws InvalidResult
 												{
 													readFinalStructureForWrite( nInitialComplexDefinition + 1 ).writeOnlyInstance( REGUL_EXIST_DETALLE );
 													updateComplexStructure( complexDefinitions[nInitialComplexDefinition + 1] );
 												}
 												/**
 												 * Returned header with only two Long values,
 												 * n_exist_regul_almacen_int at offset 0 and
 												 * optimist_lock at offset 1, the same names and
 												 * order as the first two request entries.
 												 */
 												public static class RegulExist extends ExchangeStructure2
 {
 	private int nInitialSimpleDefinition;

 	protected RegulExist( String strName, boolean bRepeatable, boolean bMandatory )
 											{
 												super( strName, bRepeatable, bMandatory);
 												
 												ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
 												{
 													new ExchangeVariable_Long( "n_exist_regul_almacen_int", "" ),
new ExchangeVariable_Long( "optimist_lock", "" )
												};
 												
 												nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
 											}
 	
 	public RegulExist()
 											{
 												this( "regulExist", false, false );
 												writeArranger( new StructureArrangerNudeImpl2( this ) );
 											}
 	
 	public void setNExistRegulAlmacenInt( Long n_exist_regul_almacen_int ) throws InvalidResult
 													{
 														// Writes first, then passes the same offset-0
 														// definition to updateSimpleStructure;
 														// setOptimistLock repeats the pattern at offset 1.
 														writeFieldValueObj( this.simpleDefinitions[this.nInitialSimpleDefinition + 0], n_exist_regul_almacen_int );
 														updateSimpleStructure( this.simpleDefinitions[this.nInitialSimpleDefinition + 0] );
 													}
 	
 	
 	
 	public void setOptimistLock( Long optimist_lock ) throws InvalidResult
 													{
 														writeFieldValueObj( this.simpleDefinitions[this.nInitialSimpleDefinition + 1], optimist_lock );
 														updateSimpleStructure( this.simpleDefinitions[this.nInitialSimpleDefinition + 1] );
 													}
 	
 	
 }
 	      /**
 	       * Block of returned detail rows. Unlike the other structures here, it registers a plain
 	       * field list via appendFields as well as a complex definition, so it tracks two separate
 	       * start indexes.
 	       */
 	      public static class REGULEXISTDETALLE extends ExchangeStructure2
 {
 	/**
 	 * Start index into this.fields, kept apart from nInitialComplexDefinition because fields and
 	 * complex definitions are appended to different lists.
 	 */
 	private int nInitialField;
 	private int nInitialComplexDefinition;

 	protected REGULEXISTDETALLE( String strName, boolean bRepeatable, boolean bMandatory )
 											{
 												super( strName, bRepeatable, bMandatory);
 												
 												ExchangeVariable[] fields = new ExchangeVariable[]
 												{
 													new ExchangeVariable_String( "NUM_RETURNED_ROWS", "" )
 												};
 												
 												nInitialField = appendFields( fields );
 												
 												ExchangeStructure[] complexDefinitions = new ExchangeStructure[]
 												{
 													new Row()
 												};
 												
 												nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
 											}
 	
 	public REGULEXISTDETALLE()
 											{
 												// Element name is REGUL_EXIST_DETALLE in upper case,
 												// unlike the camel-case element names elsewhere in
 												// this file.
 												this( "REGUL_EXIST_DETALLE", false, false );
 												writeArranger( new StructureArrangerNudeImpl2( this ) );
 											}
 	
 	/**
 	 * The row count is carried as a String and is set separately from the Row list; nothing here
 	 * ties it to the number of rows actually added.
 	 */
 	public void setNUMRETURNEDROWS( String NUM_RETURNED_ROWS ) throws InvalidResult
 													{
 														writeFieldValueObj( this.fields[this.nInitialField + 0], NUM_RETURNED_ROWS );
 														updateField( this.fields[this.nInitialField + 0] );
 													}
 	
 	
 	/**
 	 * Appends one Row instance; removeRow below takes the position n of an instance already added
 	 * to the same definition.
 	 */
 	public void addRow( Row Row ) throws InvalidResult
 												{
 													readFinalStructureForWrite( nInitialComplexDefinition + 0 ).addInstance( Row );
 													updateComplexStructure( complexDefinitions[nInitialComplexDefinition + 0] );
 												}
 	
 	public void removeRow( int n ) throws InvalidResult
 												{
 													readFinalStructureForWrite( nInitialComplexDefinition + 0 ).removeInstance( n );
 													updateComplexStructure( complexDefinitions[nInitialComplexDefinition + 0] );
 												}
 	
 	
 															/**
 															 * One returned detail row, built repeatable. All
 															 * four values, including identifiers and the lock
 															 * value, are ExchangeVariable_String, unlike the
 															 * Long types of the same-named Detalle request
 															 * values.
 															 */
 															public static class Row extends ExchangeStructure2
 {
 	private int nInitialField;

 	protected Row( String strName, boolean bRepeatable, boolean bMandatory )
 											{
 												super( strName, bRepeatable, bMandatory);
 												
 												ExchangeVariable[] fields = new ExchangeVariable[]
 												{
 													new ExchangeVariable_String( "N_EXIST_REGUL_ALM_INT_DET", "" ),
new ExchangeVariable_String( "OPTIMIST_LOCK", "" ),
new ExchangeVariable_String( "N_UNIDAD_SUMIN", "" ),
new ExchangeVariable_String( "N_MARCOS_ENTREGA", "" )
												};
 												
 												nInitialField = appendFields( fields );
 											}
 	
 	public Row()
 											{
 												this( "Row", true, false );
 												writeArranger( new StructureArrangerNudeImpl2( this ) );
 											}
 	
 	/**
 	 * Offsets 0 to 3 follow the fields array order: N_EXIST_REGUL_ALM_INT_DET, OPTIMIST_LOCK,
 	 * N_UNIDAD_SUMIN, N_MARCOS_ENTREGA. Each setter writes, then calls updateField for the same
 	 * entry.
 	 */
 	public void setNEXISTREGULALMINTDET( String N_EXIST_REGUL_ALM_INT_DET ) throws InvalidResult
 													{
 														writeFieldValueObj( this.fields[this.nInitialField + 0], N_EXIST_REGUL_ALM_INT_DET );
 														updateField( this.fields[this.nInitialField + 0] );
 													}
 	
 	
 	
 	public void setOPTIMISTLOCK( String OPTIMIST_LOCK ) throws InvalidResult
 													{
 														writeFieldValueObj( this.fields[this.nInitialField + 1], OPTIMIST_LOCK );
 														updateField( this.fields[this.nInitialField + 1] );
 													}
 	
 	
 	
 	public void setNUNIDADSUMIN( String N_UNIDAD_SUMIN ) throws InvalidResult
 													{
 														writeFieldValueObj( this.fields[this.nInitialField + 2], N_UNIDAD_SUMIN );
 														updateField( this.fields[this.nInitialField + 2] );
 													}
 	
 	
 	
 	public void setNMARCOSENTREGA( String N_MARCOS_ENTREGA ) throws InvalidResult
 													{
 														writeFieldValueObj( this.fields[this.nInitialField + 3], N_MARCOS_ENTREGA );
 														updateField( this.fields[this.nInitialField + 3] );
 													}
 	
 	
 }
 	      }
 					
 }
 }
