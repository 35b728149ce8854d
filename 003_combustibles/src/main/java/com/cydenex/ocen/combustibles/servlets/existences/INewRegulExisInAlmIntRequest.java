/*
 * Describes the request read by getData as a tree of ExchangeStructure2 subclasses. A root
 * __NewRegulExisInAlmInt__ holds one Data, which holds a RegulExist header of twenty typed values
 * and a RegulExistDetalle wrapping a repeatable Detalle element of ten values. Each constructor
 * registers its children in array order with appendSimpleDefinitions or appendComplexDefinitions
 * and keeps the returned start index. Each getter then reads the slot at that start plus a fixed
 * offset, so an array's order and its getters' offsets must change together. The public
 * no-argument constructors supply the element name and flags and attach a
 * StructureArrangerNudeImpl2; the protected ones only build definitions.
 */
package com.cydenex.ocen.combustibles.servlets.existences;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure2;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * The nested classes are declared inside an interface, so they are implicitly public and static
 * and are named from outside as INewRegulExisInAlmIntRequest.Data and so on. The interface itself
 * adds only getData to Request and IValidable.
 */
public interface INewRegulExisInAlmIntRequest extends Request, IValidable
 {
 	/**
 	 * Returns the request's Data element; the root class below has a method with the same
 	 * signature that reads it from complex slot 0.
 	 */
 	public Data getData() throws InvalidRequest;
 	
 	/**
 	 * Root element named NewRegulExisInAlmInt, built with false for both bRepeatable and
 	 * bMandatory, whose only child definition is Data.
 	 */
 	class __NewRegulExisInAlmInt__ extends ExchangeStructure2
 	{
 		/**
 		 * Index at which appendComplexDefinitions placed this element's first child; getters add
 		 * their own offset to it.
 		 */
 		private int nInitialComplexDefinition;
 	
 		protected __NewRegulExisInAlmInt__( String strName, boolean bRepeatable, boolean bMandatory )
 												{
 													super( strName, bRepeatable, bMandatory);
 													
 													ExchangeStructure[] complexDefinitions = new ExchangeStructure[]
 													{
 														new Data()
 													};
 													
 													// The returned start index is kept so that reading
 													// does not assume this array begins at index 0 of
 													// the child list.
 													nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
 												}
 		
 		public __NewRegulExisInAlmInt__()
 												{
 													this( "NewRegulExisInAlmInt", false, false );
 													// The arranger is attached only here, after
 													// this(...) has built the definitions; the protected
 													// constructor alone leaves the element without one.
 													writeArranger( new StructureArrangerNudeImpl2( this ) );
 												}
 		
 		public Data getData() throws InvalidRequest
 												{
 													// Reads instance 0 of the definition at offset 0,
 													// which is Data; the element is built
 													// non-repeatable, so only the first instance is
 													// taken.
 													return (Data)( (Data)readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstance( 0 ) );
 												}
 	}
 	
 	/**
 	 * Container for the two parts of the request: the RegulExist header at offset 0 and the
 	 * RegulExistDetalle block at offset 1, in constructor array order.
 	 */
 	class Data extends ExchangeStructure2
 	{
 		private int nInitialComplexDefinition;
 	
 		protected Data( String strName, boolean bRepeatable, boolean bMandatory )
 												{
 													super( strName, bRepeatable, bMandatory);
 													
 													ExchangeStructure[] complexDefinitions = new ExchangeStructure[]
 													{
 														new RegulExist(), new RegulExistDetalle()
 													};
 													
 													nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
 												}
 		
 		public Data()
 												{
 													this( "data", false, false );
 													writeArranger( new StructureArrangerNudeImpl2( this ) );
 												}
 		
 		public RegulExist getRegulExist() throws InvalidRequest
 												{
 													return (RegulExist)( (RegulExist)readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstance( 0 ) );
 												}
 		
 		
 		/**
 		 * Offset 1 matches the second array entry, new RegulExistDetalle(). Swapping the entries
 		 * in the constructor would make this getter and getRegulExist cast the wrong structure.
 		 */
 		public RegulExistDetalle getRegulExistDetalle() throws InvalidRequest
 												{
 													return (RegulExistDetalle)( (RegulExistDetalle)readFinalStructureForRead( nInitialComplexDefinition + 1 ).readInstance( 0 ) );
 												}
 												/**
 												 * Header of twenty scalar values, each read with a
 												 * getter typed Long, Date, String or Double
 												 * according to the ExchangeVariable subclass of its
 												 * entry.
 												 */
 												public static class RegulExist extends ExchangeStructure2
 {
 	private int nInitialSimpleDefinition;

 	protected RegulExist( String strName, boolean bRepeatable, boolean bMandatory )
 											{
 												super( strName, bRepeatable, bMandatory);
 												
 												// Array order fixes each value's offset, from
 												// n_exist_regul_almacen_int at 0 to precio_unit_fin
 												// at 19. Entries from cod_almacen through
 												// n_usuario_regul pass a third argument true. The
 												// two leading identifiers and the trailing unit,
 												// terminal and numeric entries omit it.
 												ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
 												{
 													new ExchangeVariable_Long( "n_exist_regul_almacen_int", "" ),
new ExchangeVariable_Long( "optimist_lock", "" ),
new ExchangeVariable_Long( "cod_almacen", "", true ),
new ExchangeVariable_Date( "fec_regul", "", true ),
new ExchangeVariable_Date( "fec_aplicacion", "", true ),
new ExchangeVariable_Long( "cod_tipo_combustible", "", true ),
new ExchangeVariable_Long( "cod_subtipo_combustible", "", true ),
new ExchangeVariable_Long( "n_combustible", "", true ),
new ExchangeVariable_String( "cod_tipo_auditoria", "", true ),
new ExchangeVariable_String( "motivo_modif", "", true ),
new ExchangeVariable_String( "nom_auditor", "", true ),
new ExchangeVariable_Long( "n_usuario_regul", "", true ),
new ExchangeVariable_Long( "cod_unidad", "" ),
new ExchangeVariable_String( "cod_term_en", "" ),
new ExchangeVariable_Double( "val_exist_ant", "" ),
new ExchangeVariable_Double( "val_exist_fin", "" ),
new ExchangeVariable_Double( "exist_ant_tot", "" ),
new ExchangeVariable_Double( "exist_finales_tot", "" ),
new ExchangeVariable_Double( "precio_unit_ant", "" ),
new ExchangeVariable_Double( "precio_unit_fin", "" )
												};
 												
 												nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
 											}
 	
 	public RegulExist()
 											{
 												this( "regulExist", false, false );
 												writeArranger( new StructureArrangerNudeImpl2( this ) );
 											}
 	
 	/**
 	 * Offset 0. Every getter here casts the stored value to the Java type matching its
 	 * ExchangeVariable subclass, so changing an entry's class means changing the getter's return
 	 * type and cast too.
 	 */
 	public Long getNExistRegulAlmacenInt() throws InvalidRequest
 													{
 														return (Long)readFieldValue( this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false );
 													}
 	
 	
 	
 	public Long getOptimistLock() throws InvalidRequest
 													{
 														return (Long)readFieldValue( this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false );
 													}
 	
 	
 	
 	public Long getCodAlmacen() throws InvalidRequest
 													{
 														return (Long)readFieldValue( this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false );
 													}
 	
 	
 	
 	/**
 	 * Offset 3 is the first ExchangeVariable_Date entry, hence the cast to java.util.Date; offset
 	 * 4 is the second.
 	 */
 	public Date getFecRegul() throws InvalidRequest
 													{
 														return (Date)readFieldValue( this.simpleDefinitions[this.nInitialSimpleDefinition + 3], false );
 													}
 	
 	
 	
 	public Date getFecAplicacion() throws InvalidRequest
 													{
 														return (Date)readFieldValue( this.simpleDefinitions[this.nInitialSimpleDefinition + 4], false );
 													}
 	
 	
 	
 	public Long getCodTipoCombustible() throws InvalidRequest
 													{
 														return (Long)readFieldValue( this.simpleDefinitions[this.nInitialSimpleDefinition + 5], false );
 													}
 	
 	
 	
 	public Long getCodSubtipoCombustible() throws InvalidRequest
 													{
 														return (Long)readFieldValue( this.simpleDefinitions[this.nInitialSimpleDefinition + 6], false );
 													}
 	
 	
 	
 	public Long getNCombustible() throws InvalidRequest
 													{
 														return (Long)readFieldValue( this.simpleDefinitions[this.nInitialSimpleDefinition + 7], false );
 													}
 	
 	
 	
 	/**
 	 * Offsets 8 to 10 are the three ExchangeVariable_String entries between the Long codes, so
 	 * these getters return String.
 	 */
 	public String getCodTipoAuditoria() throws InvalidRequest
 													{
 														return (String)readFieldValue( this.simpleDefinitions[this.nInitialSimpleDefinition + 8], false );
 													}
 	
 	
 	
 	public String getMotivoModif() throws InvalidRequest
 													{
 														return (String)readFieldValue( this.simpleDefinitions[this.nInitialSimpleDefinition + 9], false );
 													}
 	
 	
 	
 	public String getNomAuditor() throws InvalidRequest
 													{
 														return (String)readFieldValue( this.simpleDefinitions[this.nInitialSimpleDefinition + 10], false );
 													}
 	
 	
 	
 	public Long getNUsuarioRegul() throws InvalidRequest
 													{
 														return (Long)readFieldValue( this.simpleDefinitions[this.nInitialSimpleDefinition + 11], false );
 													}
 	
 	
 	
 	public Long getCodUnidad() throws InvalidRequest
 													{
 														return (Long)readFieldValue( this.simpleDefinitions[this.nInitialSimpleDefinition + 12], false );
 													}
 	
 	
 	
 	public String getCodTermEn() throws InvalidRequest
 													{
 														return (String)readFieldValue( this.simpleDefinitions[this.nInitialSimpleDefinition + 13], false );
 													}
 	
 	
 	
 	/**
 	 * Offsets 14 to 19 are the ExchangeVariable_Double values. Their order here puts
 	 * exist_finales_tot before the unit prices, while Detalle puts it last, so offsets for equally
 	 * named values differ between the two classes.
 	 */
 	public Double getValExistAnt() throws InvalidRequest
 													{
 														return (Double)readFieldValue( this.simpleDefinitions[this.nInitialSimpleDefinition + 14], false );
 													}
 	
 	
 	
 	public Double getValExistFin() throws InvalidRequest
 													{
 														return (Double)readFieldValue( this.simpleDefinitions[this.nInitialSimpleDefinition + 15], false );
 													}
 	
 	
 	
 	public Double getExistAntTot() throws InvalidRequest
 													{
 														return (Double)readFieldValue( this.simpleDefinitions[this.nInitialSimpleDefinition + 16], false );
 													}
 	
 	
 	
 	public Double getExistFinalesTot() throws InvalidRequest
 													{
 														return (Double)readFieldValue( this.simpleDefinitions[this.nInitialSimpleDefinition + 17], false );
 													}
 	
 	
 	
 	public Double getPrecioUnitAnt() throws InvalidRequest
 													{
 														return (Double)readFieldValue( this.simpleDefinitions[this.nInitialSimpleDefinition + 18], false );
 													}
 	
 	
 	
 	public Double getPrecioUnitFin() throws InvalidRequest
 													{
 														return (Double)readFieldValue( this.simpleDefinitions[this.nInitialSimpleDefinition + 19], false );
 													}
 	
 	
 	
 }
 	      /**
 	       * Wrapper around the repeatable Detalle element; it holds no scalar values of its own,
 	       * only this one complex definition.
 	       */
 	      public static class RegulExistDetalle extends ExchangeStructure2
 {
 	private int nInitialComplexDefinition;

 	protected RegulExistDetalle( String strName, boolean bRepeatable, boolean bMandatory )
 											{
 												super( strName, bRepeatable, bMandatory);
 												
 												ExchangeStructure[] complexDefinitions = new ExchangeStructure[]
 												{
 													new Detalle()
 												};
 												
 												nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
 											}
 	
 	public RegulExistDetalle()
 											{
 												this( "regulExistDetalle", false, false );
 												writeArranger( new StructureArrangerNudeImpl2( this ) );
 											}
 	
 	
 	/**
 	 * Reads the instance count of the same definition at offset 0 that getDetalle reads, so the
 	 * two are used together to walk the rows.
 	 */
 	public int getDetalleCount() throws InvalidRequest
 												{
 													return readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstanceCount();
 												}
 	
 	/**
 	 * Unlike the other element getters, which read instance 0, this takes an index n, because
 	 * Detalle is built with bRepeatable true.
 	 */
 	public Detalle getDetalle( int n ) throws InvalidRequest
 												{
 													return (Detalle)( (Detalle)readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstance( n ) );
 												}
 	
 	
 															/**
 															 * One detail row of ten scalar values; it is the
 															 * only element in this request whose public
 															 * constructor passes bRepeatable true.
 															 */
 															public static class Detalle extends ExchangeStructure2
 {
 	private int nInitialSimpleDefinition;

 	protected Detalle( String strName, boolean bRepeatable, boolean bMandatory )
 											{
 												super( strName, bRepeatable, bMandatory);
 												
 												// Offsets run from n_exist_regul_alm_int_det at 0 to
 												// exist_finales_tot at 9; only n_unidad_sumin and
 												// n_marcos_entrega pass the third argument true.
 												ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
 												{
 													new ExchangeVariable_Long( "n_exist_regul_alm_int_det", "" ),
new ExchangeVariable_Long( "optimist_lock", "" ),
new ExchangeVariable_Long( "n_unidad_sumin", "", true ),
new ExchangeVariable_Long( "n_marcos_entrega", "", true ),
new ExchangeVariable_Double( "val_exist_ant", "" ),
new ExchangeVariable_Double( "val_exist_fin", "" ),
new ExchangeVariable_Double( "exist_ant_tot", "" ),
new ExchangeVariable_Double( "precio_unit_ant", "" ),
new ExchangeVariable_Double( "precio_unit_fin", "" ),
new ExchangeVariable_Double( "exist_finales_tot", "" )
												};
 												
 												nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
 											}
 	
 	public Detalle()
 											{
 												// Element name detalle with bRepeatable true, which
 												// is what lets RegulExistDetalle count and index
 												// several instances.
 												this( "detalle", true, false );
 												writeArranger( new StructureArrangerNudeImpl2( this ) );
 											}
 	
 	public Long getNExistRegulAlmIntDet() throws InvalidRequest
 													{
 														return (Long)readFieldValue( this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false );
 													}
 	
 	
 	
 	public Long getOptimistLock() throws InvalidRequest
 													{
 														return (Long)readFieldValue( this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false );
 													}
 	
 	
 	
 	public Long getNUnidadSumin() throws InvalidRequest
 													{
 														return (Long)readFieldValue( this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false );
 													}
 	
 	
 	
 	public Long getNMarcosEntrega() throws InvalidRequest
 													{
 														return (Long)readFieldValue( this.simpleDefinitions[this.nInitialSimpleDefinition + 3], false );
 													}
 	
 	
 	
 	public Double getValExistAnt() throws InvalidRequest
 													{
 														return (Double)readFieldValue( this.simpleDefinitions[this.nInitialSimpleDefinition + 4], false );
 													}
 	
 	
 	
 	public Double getValExistFin() throws InvalidRequest
 													{
 														return (Double)readFieldValue( this.simpleDefinitions[this.nInitialSimpleDefinition + 5], false );
 													}
 	
 	
 	
 	public Double getExistAntTot() throws InvalidRequest
 													{
 														return (Double)readFieldValue( this.simpleDefinitions[this.nInitialSimpleDefinition + 6], false );
 													}
 	
 	
 	
 	public Double getPrecioUnitAnt() throws InvalidRequest
 													{
 														return (Double)readFieldValue( this.simpleDefinitions[this.nInitialSimpleDefinition + 7], false );
 													}
 	
 	
 	
 	public Double getPrecioUnitFin() throws InvalidRequest
 													{
 														return (Double)readFieldValue( this.simpleDefinitions[this.nInitialSimpleDefinition + 8], false );
 													}
 	
 	
 	
 	/**
 	 * Offset 9 reads exist_finales_tot, the last entry; in RegulExist the same name sits at offset
 	 * 17, so offsets cannot be copied between the two classes.
 	 */
 	public Double getExistFinalesTot() throws InvalidRequest
 													{
 														return (Double)readFieldValue( this.simpleDefinitions[this.nInitialSimpleDefinition + 9], false );
 													}
 	
 	
 }
 	      }
 					
 }
 }
