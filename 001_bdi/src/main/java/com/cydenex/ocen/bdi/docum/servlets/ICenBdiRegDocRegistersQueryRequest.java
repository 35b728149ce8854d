/*
 * Describes the input of a document register query and reads its values back. A top-level
 * structure holds one Filter, which holds sixteen scalar fields and thirteen sub-structures; most
 * sub-structures carry a text value plus a repeatable list of op/cond pairs. Each protected
 * constructor builds prototype definitions and registers them with appendSimpleDefinitions or
 * appendComplexDefinitions, keeping the offset that comes back. Every getter then reads the slot
 * at that offset plus a fixed position, so a getter's position must match the element's place in
 * its constructor's array. Each exists method reports false both for a null value and for an
 * InvalidRequest.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * <p> Parametros de entrada para la busqueda </p>
 * 
 */
public interface ICenBdiRegDocRegistersQueryRequest extends Request , IValidable {

	 /**
	  * Gives the Filter structure of the request and may throw InvalidRequest; existsFilter is the
	  * variant that absorbs that exception.
	  */
	 public Filter getFilter() throws InvalidRequest;
	 /**
	  * True only when a Filter can be read and is not null. An InvalidRequest while reading also
	  * gives false, so an absent filter and an unreadable one look the same to the caller.
	  */
	 public boolean existsFilter();

 /**
 * <p> Parametros de entrada para la busqueda </p>
 * 
 */
 public class __CenBdiRegDocRegistersQuery__ extends ExchangeStructure3{

 	/**
 	 * Registers a single complex definition, a fresh Filter prototype, and keeps the offset
 	 * appendComplexDefinitions returns; getFilter reads that offset plus 0. A second child would
 	 * go after Filter in the array and be read at offset plus 1. As a class nested in an
 	 * interface, this type is implicitly static, and its getFilter and existsFilter have the same
 	 * signatures as the interface methods.
 	 */
 	protected __CenBdiRegDocRegistersQuery__( 
 			String strName, boolean bRepeatable, boolean bMandatory ) {
 		super( strName, bRepeatable, bMandatory);
  		ExchangeStructure[] complexDefinitions = { 
 			new Filter(),
 		};
 		// The offset is assigned only after super has returned, so no getter can give a meaningful
 		// result until this constructor finishes.
 		nInitialComplexDefinition = 
 			appendComplexDefinitions( complexDefinitions );
 	}

 	/**
 	 * Fixes the element name and marks it non-repeatable and optional. By the time writeArranger
 	 * runs, the delegating constructor has already registered the Filter definition.
 	 */
 	public __CenBdiRegDocRegistersQuery__(){
 		this("CenBdiRegDocRegistersQuery", false, false);
 		writeArranger( new StructureArrangerNudeImpl2( this ) );
 	}

 	/**
 	 * Static, so one Session value is shared by every instance of this class. The anonymous
 	 * subclass overrides initialValue to hand out a plain new Session.
 	 */
 	static Session SESSION = new Session() {
 		protected Session initialValue() {
 			return new Session();
 		}
 	};
 	/**
 	 * Replaces the shared static Session for all instances, not just this one. It is
 	 * package-private, so only code in this package can swap it.
 	 */
 	void writeSession( Session session ) {
 		SESSION = session;
 	}
 	/**
 	 * Returns the Session most recently passed to writeSession, or the anonymous initial one if
 	 * writeSession has not run.
 	 */
 	Session readSession() {
 		return SESSION;
 	}
  //complex elements
 		private int nInitialComplexDefinition;

/**
 * Reads instance 0 of the complex definition at the stored offset. Position 0 is the Filter
 * prototype from the constructor array, which is what makes the cast line up.
 */
public  Filter getFilter() throws InvalidRequest{
 	return (Filter) readFinalStructureForRead( 
			nInitialComplexDefinition + 0 ).readInstance( 0 );
}

/**
 * Swallows InvalidRequest and reports false, so a caller that needs the error itself must call
 * getFilter directly.
 */
public boolean existsFilter(){
 	try{
 		return getFilter() != null;
 	}catch ( InvalidRequest ex ) {
 		return false;
 	}
} 

 }//__CenBdiRegDocRegistersQuery__

/**
 * Nested in an interface, so it is implicitly public and static. It holds the query conditions as
 * sixteen scalar values followed by thirteen sub-structures, each read through an offset kept by
 * the constructor.
 */
public  class Filter extends ExchangeStructure3{

/**
 * Builds both prototype lists in a fixed order, and each getter below hard-codes its element's
 * position: for example, id_elemento is position 0 and n_registro_e is position 15. Inserting or
 * reordering an entry shifts every later getter onto the wrong element.
 */
protected Filter(
	String strName, boolean bRepeatable, boolean bMandatory ) {
	super( strName, bRepeatable, bMandatory );

	//Simple elements
	ExchangeVariable[] simpleDefinitions = {
		new ExchangeVariable_Long( 
			"id_elemento", 
			"Condicion de filtro del campo id_elemento." ), 
 		new ExchangeVariable_String( 
			"nom_elemento", 
			"Descripcion de la instalacion, no se utiliza en el filtrado." ), 
 		new ExchangeVariable_Long( 
			"f_dep", 
			"0/1 - Filtrado jerarquico por instalacion" ), 
 		new ExchangeVariable_Long( 
			"id_ubicacion", 
			"Condicion de filtro del campo id_ubicacion." ), 
 		new ExchangeVariable_String( 
			"cod_archivo", 
			"Condicion de filtro del campo cod archivo." ), 
 		new ExchangeVariable_String( 
			"localizacion", 
			"Condicion de filtro del campo localizacion." ), 
 		new ExchangeVariable_Long( 
			"id_concesion", 
			"Condicion de filtro del campo id_concesion." ), 
 		new ExchangeVariable_String( 
			"des_concesion", 
			"Descripcion de la concesion, no se utiliza en el filtrado." ), 
 		new ExchangeVariable_Long( 
			"id_docum", 
			"Condicion de filtro del campo id_docum." ), 
 		new ExchangeVariable_String( 
			"cod_docum", 
			"Codigo del documento, no se utiliza en el filtrado." ), 
 		new ExchangeVariable_String( 
			"autores", 
			"Condicion de filtro del campo autores." ), 
 		new ExchangeVariable_String( 
			"emisores", 
			"Condicion de filtro del campo emisores." ), 
 		new ExchangeVariable_String( 
			"destinatarios", 
			"Condicion de filtro del campo destinatarios." ), 
 		new ExchangeVariable_String( 
			"distribucion", 
			"Condicion de filtro del campo distribucion." ), 
 		new ExchangeVariable_String( 
			"tipos_doc", 
			"Condicion de filtro del campo tipos_doc." ), 
 		new ExchangeVariable_String( 
			"n_registro_e", 
			"Condicion de filtro del campo n registro electronico." ), 
 	};
	// The local array named simpleDefinitions shadows the inherited field of the same name. The
	// getters index the inherited field at the offset returned here, never this local array.
	nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );

	//complex elements
	ExchangeStructure[] complexDefinitions = { 
 		new NEntrada(),
 		new Procedencia(),
 		new Titulo(),
 		new Materia(),
 		new Archivo(),
 		new TipoEs(),
 		new FechaEs(),
 		new FechaDocumento(),
 		new FechaReunion(),
 		new FechaVigencia(),
 		new FechaDist(),
 		new Resumen(),
 		new Observaciones(),
 	};
	// Complex children get their own offset, independent of the simple one; with this order
	// NEntrada is position 0 and Observaciones is position 12. Building each child prototype also
	// builds that child's Condition prototype, so constructing one Filter constructs the whole
	// definition tree.
	nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
}

 	/**
 	 * Registers the element as Filter, non-repeatable and optional, the same flags the enclosing
 	 * query structure uses for itself.
 	 */
 	public Filter(){
 		this("Filter", false, false);
 		writeArranger( new StructureArrangerNudeImpl2( this ) );
 	}

 	//simple elements
 		private int nInitialSimpleDefinition;
/**
 * Worked index: position 0 of the simple list is the Long id_elemento entry, so with an offset of
 * k this reads slot k. The cast to Long matches its ExchangeVariable_Long type.
 */
public Long getIdElemento() throws InvalidRequest {
 	return (Long) readFieldValue( simpleDefinitions[ 
 		nInitialSimpleDefinition + 0], false );
}

/**
 * A null value and an InvalidRequest both give false, so this check also fails when the value is
 * present but cannot be read.
 */
public boolean existsIdElemento(){
 	try{
 		return getIdElemento() != null;
 	}catch ( InvalidRequest ex ) {
 		return false;
 	}
} 

 /**
  * Position 1, read as a String from the nom_elemento entry.
  */
 public String getNomElemento() throws InvalidRequest {
 	return (String) readFieldValue( simpleDefinitions[ 
 		nInitialSimpleDefinition + 1], false );
}

public boolean existsNomElemento(){
 	try{
 		return getNomElemento() != null;
 	}catch ( InvalidRequest ex ) {
 		return false;
 	}
} 

 /**
  * Position 2, a Long. The value is returned as read; nothing here checks it against the 0/1 range
  * in its description.
  */
 public Long getFDep() throws InvalidRequest {
 	return (Long) readFieldValue( simpleDefinitions[ 
 		nInitialSimpleDefinition + 2], false );
}

/**
 * Follows the same null-or-exception rule as the other exists methods, so a value of 0 still
 * counts as present.
 */
public boolean existsFDep(){
 	try{
 		return getFDep() != null;
 	}catch ( InvalidRequest ex ) {
 		return false;
 	}
} 

 /**
  * Position 3, a Long cast paired with the ExchangeVariable_Long id_ubicacion entry.
  */
 public Long getIdUbicacion() throws InvalidRequest {
 	return (Long) readFieldValue( simpleDefinitions[ 
 		nInitialSimpleDefinition + 3], false );
}

public boolean existsIdUbicacion(){
 	try{
 		return getIdUbicacion() != null;
 	}catch ( InvalidRequest ex ) {
 		return false;
 	}
} 

 /**
  * Position 4, a String. Moving cod_archivo in the constructor array would make this read whatever
  * element lands at position 4.
  */
 public String getCodArchivo() throws InvalidRequest {
 	return (String) readFieldValue( simpleDefinitions[ 
 		nInitialSimpleDefinition + 4], false );
}

public boolean existsCodArchivo(){
 	try{
 		return getCodArchivo() != null;
 	}catch ( InvalidRequest ex ) {
 		return false;
 	}
} 

 /**
  * Position 5, the localizacion String.
  */
 public String getLocalizacion() throws InvalidRequest {
 	return (String) readFieldValue( simpleDefinitions[ 
 		nInitialSimpleDefinition + 5], false );
}

public boolean existsLocalizacion(){
 	try{
 		return getLocalizacion() != null;
 	}catch ( InvalidRequest ex ) {
 		return false;
 	}
} 

 /**
  * Position 6, a Long. The casts alternate between Long and String down the list, so each one must
  * stay paired with the ExchangeVariable type at the same position.
  */
 public Long getIdConcesion() throws InvalidRequest {
 	return (Long) readFieldValue( simpleDefinitions[ 
 		nInitialSimpleDefinition + 6], false );
}

public boolean existsIdConcesion(){
 	try{
 		return getIdConcesion() != null;
 	}catch ( InvalidRequest ex ) {
 		return false;
 	}
} 

 /**
  * Position 7, the des_concesion String.
  */
 public String getDesConcesion() throws InvalidRequest {
 	return (String) readFieldValue( simpleDefinitions[ 
 		nInitialSimpleDefinition + 7], false );
}

public boolean existsDesConcesion(){
 	try{
 		return getDesConcesion() != null;
 	}catch ( InvalidRequest ex ) {
 		return false;
 	}
} 

 /**
  * Position 8, the Long id_docum entry.
  */
 public Long getIdDocum() throws InvalidRequest {
 	return (Long) readFieldValue( simpleDefinitions[ 
 		nInitialSimpleDefinition + 8], false );
}

public boolean existsIdDocum(){
 	try{
 		return getIdDocum() != null;
 	}catch ( InvalidRequest ex ) {
 		return false;
 	}
} 

 /**
  * Position 9, the cod_docum String.
  */
 public String getCodDocum() throws InvalidRequest {
 	return (String) readFieldValue( simpleDefinitions[ 
 		nInitialSimpleDefinition + 9], false );
}

public boolean existsCodDocum(){
 	try{
 		return getCodDocum() != null;
 	}catch ( InvalidRequest ex ) {
 		return false;
 	}
} 

 /**
  * Position 10, the autores String.
  */
 public String getAutores() throws InvalidRequest {
 	return (String) readFieldValue( simpleDefinitions[ 
 		nInitialSimpleDefinition + 10], false );
}

public boolean existsAutores(){
 	try{
 		return getAutores() != null;
 	}catch ( InvalidRequest ex ) {
 		return false;
 	}
} 

 /**
  * Position 11, the emisores String.
  */
 public String getEmisores() throws InvalidRequest {
 	return (String) readFieldValue( simpleDefinitions[ 
 		nInitialSimpleDefinition + 11], false );
}

public boolean existsEmisores(){
 	try{
 		return getEmisores() != null;
 	}catch ( InvalidRequest ex ) {
 		return false;
 	}
} 

 /**
  * Position 12, the destinatarios String.
  */
 public String getDestinatarios() throws InvalidRequest {
 	return (String) readFieldValue( simpleDefinitions[ 
 		nInitialSimpleDefinition + 12], false );
}

public boolean existsDestinatarios(){
 	try{
 		return getDestinatarios() != null;
 	}catch ( InvalidRequest ex ) {
 		return false;
 	}
} 

 /**
  * Position 13, the distribucion String.
  */
 public String getDistribucion() throws InvalidRequest {
 	return (String) readFieldValue( simpleDefinitions[ 
 		nInitialSimpleDefinition + 13], false );
}

public boolean existsDistribucion(){
 	try{
 		return getDistribucion() != null;
 	}catch ( InvalidRequest ex ) {
 		return false;
 	}
} 

 /**
  * Position 14. With an offset of 0, slot 14 is the fifteenth entry, tipos_doc.
  */
 public String getTiposDoc() throws InvalidRequest {
 	return (String) readFieldValue( simpleDefinitions[ 
 		nInitialSimpleDefinition + 14], false );
}

/**
 * An empty string is not null, so it counts as present here.
 */
public boolean existsTiposDoc(){
 	try{
 		return getTiposDoc() != null;
 	}catch ( InvalidRequest ex ) {
 		return false;
 	}
} 

 /**
  * Position 15, the last simple entry. A new scalar field appended to the array would be read at
  * position 16.
  */
 public String getNRegistroE() throws InvalidRequest {
 	return (String) readFieldValue( simpleDefinitions[ 
 		nInitialSimpleDefinition + 15], false );
}

public boolean existsNRegistroE(){
 	try{
 		return getNRegistroE() != null;
 	}catch ( InvalidRequest ex ) {
 		return false;
 	}
} 

 	//complex elements
 		private int nInitialComplexDefinition;

/**
 * Complex position 0, NEntrada. readInstance(0) takes the first instance; NEntrada is registered
 * non-repeatable, unlike the Condition children inside it.
 */
public  NEntrada getNEntrada() throws InvalidRequest{
 	return (NEntrada) readFinalStructureForRead( 
			nInitialComplexDefinition + 0 ).readInstance( 0 );
}

/**
 * Tests only that the NEntrada structure itself can be read. It says nothing about whether its
 * text value or any of its conditions are set.
 */
public boolean existsNEntrada(){
 	try{
 		return getNEntrada() != null;
 	}catch ( InvalidRequest ex ) {
 		return false;
 	}
} 

 /**
  * Complex position 1, Procedencia.
  */
 public  Procedencia getProcedencia() throws InvalidRequest{
 	return (Procedencia) readFinalStructureForRead( 
			nInitialComplexDefinition + 1 ).readInstance( 0 );
}

public boolean existsProcedencia(){
 	try{
 		return getProcedencia() != null;
 	}catch ( InvalidRequest ex ) {
 		return false;
 	}
} 

 /**
  * Complex position 2, Titulo.
  */
 public  Titulo getTitulo() throws InvalidRequest{
 	return (Titulo) readFinalStructureForRead( 
			nInitialComplexDefinition + 2 ).readInstance( 0 );
}

public boolean existsTitulo(){
 	try{
 		return getTitulo() != null;
 	}catch ( InvalidRequest ex ) {
 		return false;
 	}
} 

 /**
  * Complex position 3, Materia, the one branch whose conditions nest a further structure.
  */
 public  Materia getMateria() throws InvalidRequest{
 	return (Materia) readFinalStructureForRead( 
			nInitialComplexDefinition + 3 ).readInstance( 0 );
}

public boolean existsMateria(){
 	try{
 		return getMateria() != null;
 	}catch ( InvalidRequest ex ) {
 		return false;
 	}
} 

 /**
  * Complex position 4, Archivo.
  */
 public  Archivo getArchivo() throws InvalidRequest{
 	return (Archivo) readFinalStructureForRead( 
			nInitialComplexDefinition + 4 ).readInstance( 0 );
}

public boolean existsArchivo(){
 	try{
 		return getArchivo() != null;
 	}catch ( InvalidRequest ex ) {
 		return false;
 	}
} 

 /**
  * Complex position 5, TipoEs.
  */
 public  TipoEs getTipoEs() throws InvalidRequest{
 	return (TipoEs) readFinalStructureForRead( 
			nInitialComplexDefinition + 5 ).readInstance( 0 );
}

public boolean existsTipoEs(){
 	try{
 		return getTipoEs() != null;
 	}catch ( InvalidRequest ex ) {
 		return false;
 	}
} 

 /**
  * Complex position 6, FechaEs, the first of five date-condition structures that run through
  * position 10.
  */
 public  FechaEs getFechaEs() throws InvalidRequest{
 	return (FechaEs) readFinalStructureForRead( 
			nInitialComplexDefinition + 6 ).readInstance( 0 );
}

public boolean existsFechaEs(){
 	try{
 		return getFechaEs() != null;
 	}catch ( InvalidRequest ex ) {
 		return false;
 	}
} 

 /**
  * Complex position 7, FechaDocumento.
  */
 public  FechaDocumento getFechaDocumento() throws InvalidRequest{
 	return (FechaDocumento) readFinalStructureForRead( 
			nInitialComplexDefinition + 7 ).readInstance( 0 );
}

public boolean existsFechaDocumento(){
 	try{
 		return getFechaDocumento() != null;
 	}catch ( InvalidRequest ex ) {
 		return false;
 	}
} 

 /**
  * Complex position 8, FechaReunion.
  */
 public  FechaReunion getFechaReunion() throws InvalidRequest{
 	return (FechaReunion) readFinalStructureForRead( 
			nInitialComplexDefinition + 8 ).readInstance( 0 );
}

public boolean existsFechaReunion(){
 	try{
 		return getFechaReunion() != null;
 	}catch ( InvalidRequest ex ) {
 		return false;
 	}
} 

 /**
  * Complex position 9, FechaVigencia.
  */
 public  FechaVigencia getFechaVigencia() throws InvalidRequest{
 	return (FechaVigencia) readFinalStructureForRead( 
			nInitialComplexDefinition + 9 ).readInstance( 0 );
}

public boolean existsFechaVigencia(){
 	try{
 		return getFechaVigencia() != null;
 	}catch ( InvalidRequest ex ) {
 		return false;
 	}
} 

 /**
  * Complex position 10, FechaDist.
  */
 public  FechaDist getFechaDist() throws InvalidRequest{
 	return (FechaDist) readFinalStructureForRead( 
			nInitialComplexDefinition + 10 ).readInstance( 0 );
}

public boolean existsFechaDist(){
 	try{
 		return getFechaDist() != null;
 	}catch ( InvalidRequest ex ) {
 		return false;
 	}
} 

 /**
  * Complex position 11, Resumen.
  */
 public  Resumen getResumen() throws InvalidRequest{
 	return (Resumen) readFinalStructureForRead( 
			nInitialComplexDefinition + 11 ).readInstance( 0 );
}

public boolean existsResumen(){
 	try{
 		return getResumen() != null;
 	}catch ( InvalidRequest ex ) {
 		return false;
 	}
} 

 /**
  * Complex position 12, the last of the thirteen entries in the constructor's complex array; a new
  * child would be read at position 13.
  */
 public  Observaciones getObservaciones() throws InvalidRequest{
 	return (Observaciones) readFinalStructureForRead( 
			nInitialComplexDefinition + 12 ).readInstance( 0 );
}

public boolean existsObservaciones(){
 	try{
 		return getObservaciones() != null;
 	}catch ( InvalidRequest ex ) {
 		return false;
 	}
} 

 
 /**
  * Pairs a String value named n_entrada with a repeatable list of Condition entries. Here cond is
  * a Long, unlike the String or Date cond of the sibling structures.
  */
 public  static class NEntrada extends ExchangeStructure3{

protected NEntrada(
	String strName, boolean bRepeatable, boolean bMandatory ) {
	super( strName, bRepeatable, bMandatory );

	// innerField is an inherited single-value slot that get() reads. It is assigned directly
	// rather than passed to appendSimpleDefinitions, so get() reads it without any offset.
	innerField = new ExchangeVariable_String( 
		"n_entrada", 
		"Condiciones del filtro del campo n_entrada." );

	//complex elements
	ExchangeStructure[] complexDefinitions = { 
 		new Condition(),
 	};
	// Condition is the only complex child, so all three condition methods use this offset plus 0.
	nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
}

 	/**
 	 * Fixes the element name n_entrada, non-repeatable and optional, and then attaches the
 	 * arranger.
 	 */
 	public NEntrada(){
 		this("n_entrada", false, false);
 		writeArranger( new StructureArrangerNudeImpl2( this ) );
 	}

 	/**
 	 * Reads the text value carried by the element itself, which is separate from its list of
 	 * conditions.
 	 */
 	public String get() throws InvalidRequest {
 		return (String) readFieldValue( innerField, false );
}

public boolean exists(){
 	try{
 		return get() != null;
 	}catch ( InvalidRequest ex ){
 		return false;
 	}
}

 	//complex elements
 		private int nInitialComplexDefinition;

/**
 * Gives the number of Condition instances read. For example, three condition elements give 3,
 * making indexes 0 to 2 valid for getCondition.
 */
public int getConditionCount() throws InvalidRequest{
 	return readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstanceCount();
}

/**
 * nIndex goes straight to readInstance with no range check in this method, so use
 * getConditionCount for the bound.
 */
public  Condition getCondition( int nIndex ) throws InvalidRequest{
 	return (Condition) readFinalStructureForRead( 
			nInitialComplexDefinition + 0 ).readInstance( nIndex );
}

/**
 * True when at least one Condition was read. An InvalidRequest while counting reports false.
 */
public boolean existsCondition(){
 	try{
 		return getConditionCount() > 0;
 	}catch ( InvalidRequest ex ) {
	 	return false;
	}
} 

 
 /**
  * This is NEntrada.Condition, a separate class from the other structures' Condition classes
  * despite the shared simple name. Code outside the enclosing class has to qualify it.
  */
 public  static class Condition extends ExchangeStructure3{

/**
 * op is position 0 and cond is position 1, and getOp and getCond depend on that order.
 */
protected Condition(
	String strName, boolean bRepeatable, boolean bMandatory ) {
	super( strName, bRepeatable, bMandatory );

	//Simple elements
	ExchangeVariable[] simpleDefinitions = {
		new ExchangeVariable_String( 
			"op", 
			"Operador" ), 
 		new ExchangeVariable_Long( 
			"cond", 
			"Valor" ), 
 	};
	// The offset returned here is the only link between this local array and the getters below.
	nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
}

 	/**
 	 * Registered as repeatable and optional, which is what lets the parent hold several conditions
 	 * and read them by index.
 	 */
 	public Condition(){
 		this("condition", true, false);
 		writeArranger( new StructureArrangerNudeImpl2( this ) );
 	}

 	//simple elements
 		private int nInitialSimpleDefinition;
/**
 * Position 0, the operator text. No set of allowed operators is checked in this class.
 */
public String getOp() throws InvalidRequest {
 	return (String) readFieldValue( simpleDefinitions[ 
 		nInitialSimpleDefinition + 0], false );
}

public boolean existsOp(){
 	try{
 		return getOp() != null;
 	}catch ( InvalidRequest ex ) {
 		return false;
 	}
} 

 /**
  * The Long cast matches the ExchangeVariable_Long at position 1 of this Condition only; the
  * sibling Condition classes read cond as String or Date.
  */
 public Long getCond() throws InvalidRequest {
 	return (Long) readFieldValue( simpleDefinitions[ 
 		nInitialSimpleDefinition + 1], false );
}

/**
 * False for a missing value and for an unreadable one alike.
 */
public boolean existsCond(){
 	try{
 		return getCond() != null;
 	}catch ( InvalidRequest ex ) {
 		return false;
 	}
} 

 }//Condition

}//NEntrada

 /**
  * Same shape as NEntrada, with a procedencia text value and repeatable conditions, but each
  * Condition's cond is a String.
  */
 public  static class Procedencia extends ExchangeStructure3{

protected Procedencia(
	String strName, boolean bRepeatable, boolean bMandatory ) {
	super( strName, bRepeatable, bMandatory );

	// Assigned directly, not appended, so get() reads it independently of the Condition offset.
	innerField = new ExchangeVariable_String( 
		"procedencia", 
		"Condiciones del filtro del campo procedencia." );

	//complex elements
	ExchangeStructure[] complexDefinitions = { 
 		new Condition(),
 	};
	// The single complex child sits at this offset plus 0.
	nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
}

 	/**
 	 * Element name procedencia, non-repeatable and optional.
 	 */
 	public Procedencia(){
 		this("procedencia", false, false);
 		writeArranger( new StructureArrangerNudeImpl2( this ) );
 	}

 	public String get() throws InvalidRequest {
 		return (String) readFieldValue( innerField, false );
}

public boolean exists(){
 	try{
 		return get() != null;
 	}catch ( InvalidRequest ex ){
 		return false;
 	}
}

 	//complex elements
 		private int nInitialComplexDefinition;

/**
 * Worked count: with no condition elements this returns 0 and existsCondition reports false.
 */
public int getConditionCount() throws InvalidRequest{
 	return readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstanceCount();
}

/**
 * Index taken as given; the count method gives the valid upper bound, which is the count minus
 * one.
 */
public  Condition getCondition( int nIndex ) throws InvalidRequest{
 	return (Condition) readFinalStructureForRead( 
			nInitialComplexDefinition + 0 ).readInstance( nIndex );
}

public boolean existsCondition(){
 	try{
 		return getConditionCount() > 0;
 	}catch ( InvalidRequest ex ) {
	 	return false;
	}
} 

 
 /**
  * Procedencia.Condition, distinct from the other Condition classes; op and cond are both Strings
  * here.
  */
 public  static class Condition extends ExchangeStructure3{

protected Condition(
	String strName, boolean bRepeatable, boolean bMandatory ) {
	super( strName, bRepeatable, bMandatory );

	//Simple elements
	ExchangeVariable[] simpleDefinitions = {
		new ExchangeVariable_String( 
			"op", 
			"Operador" ), 
 		new ExchangeVariable_String( 
			"cond", 
			"Valor" ), 
 	};
	nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
}

 	/**
 	 * Repeatable, so a Procedencia can carry several of these.
 	 */
 	public Condition(){
 		this("condition", true, false);
 		writeArranger( new StructureArrangerNudeImpl2( this ) );
 	}

 	//simple elements
 		private int nInitialSimpleDefinition;
public String getOp() throws InvalidRequest {
 	return (String) readFieldValue( simpleDefinitions[ 
 		nInitialSimpleDefinition + 0], false );
}

public boolean existsOp(){
 	try{
 		return getOp() != null;
 	}catch ( InvalidRequest ex ) {
 		return false;
 	}
} 

 /**
  * Position 1, read as a String.
  */
 public String getCond() throws InvalidRequest {
 	return (String) readFieldValue( simpleDefinitions[ 
 		nInitialSimpleDefinition + 1], false );
}

public boolean existsCond(){
 	try{
 		return getCond() != null;
 	}catch ( InvalidRequest ex ) {
 		return false;
 	}
} 

 }//Condition

}//Procedencia

 /**
  * A titulo text value plus repeatable String op/cond conditions, laid out the same way as
  * Procedencia.
  */
 public  static class Titulo extends ExchangeStructure3{

protected Titulo(
	String strName, boolean bRepeatable, boolean bMandatory ) {
	super( strName, bRepeatable, bMandatory );

	innerField = new ExchangeVariable_String( 
		"titulo", 
		"Condiciones del filtro del campo titulo." );

	//complex elements
	ExchangeStructure[] complexDefinitions = { 
 		new Condition(),
 	};
	// Offset for the lone Condition child.
	nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
}

 	/**
 	 * Element name titulo, non-repeatable and optional.
 	 */
 	public Titulo(){
 		this("titulo", false, false);
 		writeArranger( new StructureArrangerNudeImpl2( this ) );
 	}

 	public String get() throws InvalidRequest {
 		return (String) readFieldValue( innerField, false );
}

public boolean exists(){
 	try{
 		return get() != null;
 	}catch ( InvalidRequest ex ){
 		return false;
 	}
}

 	//complex elements
 		private int nInitialComplexDefinition;

/**
 * Count of Condition instances, used as the bound for getCondition.
 */
public int getConditionCount() throws InvalidRequest{
 	return readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstanceCount();
}

public  Condition getCondition( int nIndex ) throws InvalidRequest{
 	return (Condition) readFinalStructureForRead( 
			nInitialComplexDefinition + 0 ).readInstance( nIndex );
}

public boolean existsCondition(){
 	try{
 		return getConditionCount() > 0;
 	}catch ( InvalidRequest ex ) {
	 	return false;
	}
} 

 
 /**
  * Titulo.Condition, with String op and cond at positions 0 and 1.
  */
 public  static class Condition extends ExchangeStructure3{

protected Condition(
	String strName, boolean bRepeatable, boolean bMandatory ) {
	super( strName, bRepeatable, bMandatory );

	//Simple elements
	ExchangeVariable[] simpleDefinitions = {
		new ExchangeVariable_String( 
			"op", 
			"Operador" ), 
 		new ExchangeVariable_String( 
			"cond", 
			"Valor" ), 
 	};
	nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
}

 	/**
 	 * Repeatable and optional, like every Condition in this file.
 	 */
 	public Condition(){
 		this("condition", true, false);
 		writeArranger( new StructureArrangerNudeImpl2( this ) );
 	}

 	//simple elements
 		private int nInitialSimpleDefinition;
public String getOp() throws InvalidRequest {
 	return (String) readFieldValue( simpleDefinitions[ 
 		nInitialSimpleDefinition + 0], false );
}

public boolean existsOp(){
 	try{
 		return getOp() != null;
 	}catch ( InvalidRequest ex ) {
 		return false;
 	}
} 

 public String getCond() throws InvalidRequest {
 	return (String) readFieldValue( simpleDefinitions[ 
 		nInitialSimpleDefinition + 1], false );
}

public boolean existsCond(){
 	try{
 		return getCond() != null;
 	}catch ( InvalidRequest ex ) {
 		return false;
 	}
} 

 }//Condition

}//Titulo

 /**
  * Unlike its siblings, Materia's Condition also nests a Submateria structure, making this the
  * deepest branch: Filter, then Materia, then Condition, then Submateria. The public constructor
  * comes before the protected one here, which does not change behaviour.
  */
 public  static class Materia extends ExchangeStructure3{

 	public Materia(){
 		this("materia", false, false);
 		writeArranger( new StructureArrangerNudeImpl2( this ) );
 	}


protected Materia(
	String strName, boolean bRepeatable, boolean bMandatory ) {
	super( strName, bRepeatable, bMandatory );

	// The materia text value, read by get() without an offset.
	innerField = new ExchangeVariable_String( 
		"materia", 
		"Condiciones del filtro del campo materia." );

	//complex elements
	ExchangeStructure[] complexDefinitions = { 
 		new Condition(),
 	};
	// Only the Condition child is registered, at this offset plus 0.
	nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
}

 	public String get() throws InvalidRequest {
 		return (String) readFieldValue( innerField, false );
}

public boolean exists(){
 	try{
 		return get() != null;
 	}catch ( InvalidRequest ex ){
 		return false;
 	}
}

 	//complex elements
 		private int nInitialComplexDefinition;

/**
 * Counts Materia's conditions; each one may carry its own Submateria.
 */
public int getConditionCount() throws InvalidRequest{
 	return readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstanceCount();
}

public  Condition getCondition( int nIndex ) throws InvalidRequest{
 	return (Condition) readFinalStructureForRead( 
			nInitialComplexDefinition + 0 ).readInstance( nIndex );
}

public boolean existsCondition(){
 	try{
 		return getConditionCount() > 0;
 	}catch ( InvalidRequest ex ) {
	 	return false;
	}
} 

 
 /**
  * Materia.Condition has both simple definitions and a complex child, so it keeps two separate
  * offsets.
  */
 public  static class Condition extends ExchangeStructure3{

protected Condition(
	String strName, boolean bRepeatable, boolean bMandatory ) {
	super( strName, bRepeatable, bMandatory );

	//Simple elements
	ExchangeVariable[] simpleDefinitions = {
		new ExchangeVariable_String( 
			"op", 
			"Operador" ), 
 		new ExchangeVariable_String( 
			"cond", 
			"Valor" ), 
 	};
	// The simple offset serves getOp and getCond at positions 0 and 1.
	nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );

 	//complex elements
 	ExchangeStructure[] complexDefinitions = { 
 	new Submateria(),
 	};
	// The complex offset, independent of the simple one, serves getSubmateria at position 0.
	// Building this prototype also builds a Submateria prototype.
	nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
}

 	/**
 	 * Repeatable, so several conditions can each carry a Submateria.
 	 */
 	public Condition(){
 		this("condition", true, false);
 		writeArranger( new StructureArrangerNudeImpl2( this ) );
 	}

 	//simple elements
 		private int nInitialSimpleDefinition;
public String getOp() throws InvalidRequest {
 	return (String) readFieldValue( simpleDefinitions[ 
 		nInitialSimpleDefinition + 0], false );
}

public boolean existsOp(){
 	try{
 		return getOp() != null;
 	}catch ( InvalidRequest ex ) {
 		return false;
 	}
} 

 public String getCond() throws InvalidRequest {
 	return (String) readFieldValue( simpleDefinitions[ 
 		nInitialSimpleDefinition + 1], false );
}

public boolean existsCond(){
 	try{
 		return getCond() != null;
 	}catch ( InvalidRequest ex ) {
 		return false;
 	}
} 

 	//complex elements
 		private int nInitialComplexDefinition;

/**
 * Each condition reads its Submateria as instance 0, unlike the indexed reads its parent uses for
 * conditions.
 */
public  Submateria getSubmateria() throws InvalidRequest{
 	return (Submateria) readFinalStructureForRead( 
			nInitialComplexDefinition + 0 ).readInstance( 0 );
}

/**
 * Reports whether this particular condition has a readable Submateria, not whether any condition
 * does.
 */
public boolean existsSubmateria(){
 	try{
 		return getSubmateria() != null;
 	}catch ( InvalidRequest ex ) {
 		return false;
 	}
} 

 
 /**
  * Carries its own text value in innerField plus its own op and cond pair, so it can express a
  * condition without further nesting.
  */
 public  static class Submateria extends ExchangeStructure3{

protected Submateria(
	String strName, boolean bRepeatable, boolean bMandatory ) {
	super( strName, bRepeatable, bMandatory );

	// innerField is set before the simple definitions are appended; get() reads it, while getOp
	// and getCond read the appended list.
	innerField = new ExchangeVariable_String( 
		"submateria", 
		"Condiciones del filtro del campo submateria." );

	//Simple elements
	ExchangeVariable[] simpleDefinitions = {
		new ExchangeVariable_String( 
			"op", 
			"Operador" ), 
 		new ExchangeVariable_String( 
			"cond", 
			"Valor" ), 
 	};
	// Only simple definitions follow, so this class keeps no complex offset.
	nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
}

 	/**
 	 * Element name submateria, non-repeatable and optional.
 	 */
 	public Submateria(){
 		this("submateria", false, false);
 		writeArranger( new StructureArrangerNudeImpl2( this ) );
 	}

 	public String get() throws InvalidRequest {
 		return (String) readFieldValue( innerField, false );
}

public boolean exists(){
 	try{
 		return get() != null;
 	}catch ( InvalidRequest ex ){
 		return false;
 	}
}

 	//simple elements
 		private int nInitialSimpleDefinition;
/**
 * Position 0 of Submateria's own list, separate from the enclosing Condition's op.
 */
public String getOp() throws InvalidRequest {
 	return (String) readFieldValue( simpleDefinitions[ 
 		nInitialSimpleDefinition + 0], false );
}

public boolean existsOp(){
 	try{
 		return getOp() != null;
 	}catch ( InvalidRequest ex ) {
 		return false;
 	}
} 

 /**
  * Position 1, a String.
  */
 public String getCond() throws InvalidRequest {
 	return (String) readFieldValue( simpleDefinitions[ 
 		nInitialSimpleDefinition + 1], false );
}

public boolean existsCond(){
 	try{
 		return getCond() != null;
 	}catch ( InvalidRequest ex ) {
 		return false;
 	}
} 

 }//Submateria

}//Condition

}//Materia

 /**
  * An archivo text value with repeatable String op/cond conditions.
  */
 public  static class Archivo extends ExchangeStructure3{

protected Archivo(
	String strName, boolean bRepeatable, boolean bMandatory ) {
	super( strName, bRepeatable, bMandatory );

	innerField = new ExchangeVariable_String( 
		"archivo", 
		"Condiciones del filtro del campo archivo." );

	//complex elements
	ExchangeStructure[] complexDefinitions = { 
 		new Condition(),
 	};
	// Offset for the single Condition child.
	nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
}

 	/**
 	 * Element name archivo, non-repeatable and optional.
 	 */
 	public Archivo(){
 		this("archivo", false, false);
 		writeArranger( new StructureArrangerNudeImpl2( this ) );
 	}

 	public String get() throws InvalidRequest {
 		return (String) readFieldValue( innerField, false );
}

public boolean exists(){
 	try{
 		return get() != null;
 	}catch ( InvalidRequest ex ){
 		return false;
 	}
}

 	//complex elements
 		private int nInitialComplexDefinition;

/**
 * Instance count of conditions, 0 when none were read.
 */
public int getConditionCount() throws InvalidRequest{
 	return readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstanceCount();
}

public  Condition getCondition( int nIndex ) throws InvalidRequest{
 	return (Condition) readFinalStructureForRead( 
			nInitialComplexDefinition + 0 ).readInstance( nIndex );
}

public boolean existsCondition(){
 	try{
 		return getConditionCount() > 0;
 	}catch ( InvalidRequest ex ) {
	 	return false;
	}
} 

 
 /**
  * Archivo.Condition, with String op and cond.
  */
 public  static class Condition extends ExchangeStructure3{

protected Condition(
	String strName, boolean bRepeatable, boolean bMandatory ) {
	super( strName, bRepeatable, bMandatory );

	//Simple elements
	ExchangeVariable[] simpleDefinitions = {
		new ExchangeVariable_String( 
			"op", 
			"Operador" ), 
 		new ExchangeVariable_String( 
			"cond", 
			"Valor" ), 
 	};
	nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
}

 	public Condition(){
 		this("condition", true, false);
 		writeArranger( new StructureArrangerNudeImpl2( this ) );
 	}

 	//simple elements
 		private int nInitialSimpleDefinition;
public String getOp() throws InvalidRequest {
 	return (String) readFieldValue( simpleDefinitions[ 
 		nInitialSimpleDefinition + 0], false );
}

public boolean existsOp(){
 	try{
 		return getOp() != null;
 	}catch ( InvalidRequest ex ) {
 		return false;
 	}
} 

 /**
  * Position 1, read as a String.
  */
 public String getCond() throws InvalidRequest {
 	return (String) readFieldValue( simpleDefinitions[ 
 		nInitialSimpleDefinition + 1], false );
}

public boolean existsCond(){
 	try{
 		return getCond() != null;
 	}catch ( InvalidRequest ex ) {
 		return false;
 	}
} 

 }//Condition

}//Archivo

 /**
  * A tipo_es text value with repeatable String op/cond conditions.
  */
 public  static class TipoEs extends ExchangeStructure3{

protected TipoEs(
	String strName, boolean bRepeatable, boolean bMandatory ) {
	super( strName, bRepeatable, bMandatory );

	innerField = new ExchangeVariable_String( 
		"tipo_es", 
		"Condiciones del filtro del campo tipo_es." );

	//complex elements
	ExchangeStructure[] complexDefinitions = { 
 		new Condition(),
 	};
	// Offset for the single Condition child.
	nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
}

 	/**
 	 * Element name tipo_es, non-repeatable and optional.
 	 */
 	public TipoEs(){
 		this("tipo_es", false, false);
 		writeArranger( new StructureArrangerNudeImpl2( this ) );
 	}

 	public String get() throws InvalidRequest {
 		return (String) readFieldValue( innerField, false );
}

public boolean exists(){
 	try{
 		return get() != null;
 	}catch ( InvalidRequest ex ){
 		return false;
 	}
}

 	//complex elements
 		private int nInitialComplexDefinition;

/**
 * Number of conditions read, used as the bound for getCondition.
 */
public int getConditionCount() throws InvalidRequest{
 	return readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstanceCount();
}

public  Condition getCondition( int nIndex ) throws InvalidRequest{
 	return (Condition) readFinalStructureForRead( 
			nInitialComplexDefinition + 0 ).readInstance( nIndex );
}

public boolean existsCondition(){
 	try{
 		return getConditionCount() > 0;
 	}catch ( InvalidRequest ex ) {
	 	return false;
	}
} 

 
 /**
  * TipoEs.Condition, with String op and cond.
  */
 public  static class Condition extends ExchangeStructure3{

protected Condition(
	String strName, boolean bRepeatable, boolean bMandatory ) {
	super( strName, bRepeatable, bMandatory );

	//Simple elements
	ExchangeVariable[] simpleDefinitions = {
		new ExchangeVariable_String( 
			"op", 
			"Operador" ), 
 		new ExchangeVariable_String( 
			"cond", 
			"Valor" ), 
 	};
	nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
}

 	public Condition(){
 		this("condition", true, false);
 		writeArranger( new StructureArrangerNudeImpl2( this ) );
 	}

 	//simple elements
 		private int nInitialSimpleDefinition;
public String getOp() throws InvalidRequest {
 	return (String) readFieldValue( simpleDefinitions[ 
 		nInitialSimpleDefinition + 0], false );
}

public boolean existsOp(){
 	try{
 		return getOp() != null;
 	}catch ( InvalidRequest ex ) {
 		return false;
 	}
} 

 /**
  * Position 1, read as a String.
  */
 public String getCond() throws InvalidRequest {
 	return (String) readFieldValue( simpleDefinitions[ 
 		nInitialSimpleDefinition + 1], false );
}

public boolean existsCond(){
 	try{
 		return getCond() != null;
 	}catch ( InvalidRequest ex ) {
 		return false;
 	}
} 

 }//Condition

}//TipoEs

 /**
  * The element's own value in innerField is a String, while each Condition's cond is a Date, so
  * the text value and the conditions differ in type.
  */
 public  static class FechaEs extends ExchangeStructure3{

protected FechaEs(
	String strName, boolean bRepeatable, boolean bMandatory ) {
	super( strName, bRepeatable, bMandatory );

	// Declared as a String variable even though the conditions below carry dates.
	innerField = new ExchangeVariable_String( 
		"fecha_es", 
		"Condiciones del filtro del campo fecha_es." );

	//complex elements
	ExchangeStructure[] complexDefinitions = { 
 		new Condition(),
 	};
	// Offset for the single Condition child.
	nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
}

 	/**
 	 * Element name fecha_es, non-repeatable and optional.
 	 */
 	public FechaEs(){
 		this("fecha_es", false, false);
 		writeArranger( new StructureArrangerNudeImpl2( this ) );
 	}

 	public String get() throws InvalidRequest {
 		return (String) readFieldValue( innerField, false );
}

public boolean exists(){
 	try{
 		return get() != null;
 	}catch ( InvalidRequest ex ){
 		return false;
 	}
}

 	//complex elements
 		private int nInitialComplexDefinition;

/**
 * For example, two date conditions give 2, so indexes 0 and 1 are valid.
 */
public int getConditionCount() throws InvalidRequest{
 	return readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstanceCount();
}

public  Condition getCondition( int nIndex ) throws InvalidRequest{
 	return (Condition) readFinalStructureForRead( 
			nInitialComplexDefinition + 0 ).readInstance( nIndex );
}

public boolean existsCondition(){
 	try{
 		return getConditionCount() > 0;
 	}catch ( InvalidRequest ex ) {
	 	return false;
	}
} 

 
 /**
  * FechaEs.Condition, with op as a String and cond as a Date.
  */
 public  static class Condition extends ExchangeStructure3{

protected Condition(
	String strName, boolean bRepeatable, boolean bMandatory ) {
	super( strName, bRepeatable, bMandatory );

	//Simple elements
	ExchangeVariable[] simpleDefinitions = {
		new ExchangeVariable_String( 
			"op", 
			"Operador" ), 
 		new ExchangeVariable_Date( 
			"cond", 
			"Valor" ), 
 	};
	// Position 1 is an ExchangeVariable_Date, which getCond casts to java.util.Date.
	nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
}

 	public Condition(){
 		this("condition", true, false);
 		writeArranger( new StructureArrangerNudeImpl2( this ) );
 	}

 	//simple elements
 		private int nInitialSimpleDefinition;
public String getOp() throws InvalidRequest {
 	return (String) readFieldValue( simpleDefinitions[ 
 		nInitialSimpleDefinition + 0], false );
}

public boolean existsOp(){
 	try{
 		return getOp() != null;
 	}catch ( InvalidRequest ex ) {
 		return false;
 	}
} 

 /**
  * The Date cast must stay paired with the ExchangeVariable_Date at position 1.
  */
 public Date getCond() throws InvalidRequest {
 	return (Date) readFieldValue( simpleDefinitions[ 
 		nInitialSimpleDefinition + 1], false );
}

public boolean existsCond(){
 	try{
 		return getCond() != null;
 	}catch ( InvalidRequest ex ) {
 		return false;
 	}
} 

 }//Condition

}//FechaEs

 /**
  * A fecha_documento text value with repeatable Date conditions, laid out the same way as FechaEs.
  */
 public  static class FechaDocumento extends ExchangeStructure3{

protected FechaDocumento(
	String strName, boolean bRepeatable, boolean bMandatory ) {
	super( strName, bRepeatable, bMandatory );

	innerField = new ExchangeVariable_String( 
		"fecha_documento", 
		"Condiciones del filtro del campo fecha_documento." );

	//complex elements
	ExchangeStructure[] complexDefinitions = { 
 		new Condition(),
 	};
	// Offset for the single Condition child.
	nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
}

 	/**
 	 * Element name fecha_documento, non-repeatable and optional.
 	 */
 	public FechaDocumento(){
 		this("fecha_documento", false, false);
 		writeArranger( new StructureArrangerNudeImpl2( this ) );
 	}

 	public String get() throws InvalidRequest {
 		return (String) readFieldValue( innerField, false );
}

public boolean exists(){
 	try{
 		return get() != null;
 	}catch ( InvalidRequest ex ){
 		return false;
 	}
}

 	//complex elements
 		private int nInitialComplexDefinition;

/**
 * Count of date conditions read.
 */
public int getConditionCount() throws InvalidRequest{
 	return readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstanceCount();
}

public  Condition getCondition( int nIndex ) throws InvalidRequest{
 	return (Condition) readFinalStructureForRead( 
			nInitialComplexDefinition + 0 ).readInstance( nIndex );
}

public boolean existsCondition(){
 	try{
 		return getConditionCount() > 0;
 	}catch ( InvalidRequest ex ) {
	 	return false;
	}
} 

 
 /**
  * FechaDocumento.Condition, with String op and Date cond.
  */
 public  static class Condition extends ExchangeStructure3{

protected Condition(
	String strName, boolean bRepeatable, boolean bMandatory ) {
	super( strName, bRepeatable, bMandatory );

	//Simple elements
	ExchangeVariable[] simpleDefinitions = {
		new ExchangeVariable_String( 
			"op", 
			"Operador" ), 
 		new ExchangeVariable_Date( 
			"cond", 
			"Valor" ), 
 	};
	nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
}

 	public Condition(){
 		this("condition", true, false);
 		writeArranger( new StructureArrangerNudeImpl2( this ) );
 	}

 	//simple elements
 		private int nInitialSimpleDefinition;
public String getOp() throws InvalidRequest {
 	return (String) readFieldValue( simpleDefinitions[ 
 		nInitialSimpleDefinition + 0], false );
}

public boolean existsOp(){
 	try{
 		return getOp() != null;
 	}catch ( InvalidRequest ex ) {
 		return false;
 	}
} 

 /**
  * Date cast matching the ExchangeVariable_Date at position 1.
  */
 public Date getCond() throws InvalidRequest {
 	return (Date) readFieldValue( simpleDefinitions[ 
 		nInitialSimpleDefinition + 1], false );
}

public boolean existsCond(){
 	try{
 		return getCond() != null;
 	}catch ( InvalidRequest ex ) {
 		return false;
 	}
} 

 }//Condition

}//FechaDocumento

 /**
  * A fecha_reunion text value with repeatable Date conditions.
  */
 public  static class FechaReunion extends ExchangeStructure3{

protected FechaReunion(
	String strName, boolean bRepeatable, boolean bMandatory ) {
	super( strName, bRepeatable, bMandatory );

	innerField = new ExchangeVariable_String( 
		"fecha_reunion", 
		"Condiciones del filtro del campo fecha_reunion." );

	//complex elements
	ExchangeStructure[] complexDefinitions = { 
 		new Condition(),
 	};
	// Offset for the single Condition child.
	nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
}

 	/**
 	 * Element name fecha_reunion, non-repeatable and optional.
 	 */
 	public FechaReunion(){
 		this("fecha_reunion", false, false);
 		writeArranger( new StructureArrangerNudeImpl2( this ) );
 	}

 	public String get() throws InvalidRequest {
 		return (String) readFieldValue( innerField, false );
}

public boolean exists(){
 	try{
 		return get() != null;
 	}catch ( InvalidRequest ex ){
 		return false;
 	}
}

 	//complex elements
 		private int nInitialComplexDefinition;

/**
 * Count of date conditions read.
 */
public int getConditionCount() throws InvalidRequest{
 	return readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstanceCount();
}

public  Condition getCondition( int nIndex ) throws InvalidRequest{
 	return (Condition) readFinalStructureForRead( 
			nInitialComplexDefinition + 0 ).readInstance( nIndex );
}

public boolean existsCondition(){
 	try{
 		return getConditionCount() > 0;
 	}catch ( InvalidRequest ex ) {
	 	return false;
	}
} 

 
 /**
  * FechaReunion.Condition, with String op and Date cond.
  */
 public  static class Condition extends ExchangeStructure3{

protected Condition(
	String strName, boolean bRepeatable, boolean bMandatory ) {
	super( strName, bRepeatable, bMandatory );

	//Simple elements
	ExchangeVariable[] simpleDefinitions = {
		new ExchangeVariable_String( 
			"op", 
			"Operador" ), 
 		new ExchangeVariable_Date( 
			"cond", 
			"Valor" ), 
 	};
	nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
}

 	public Condition(){
 		this("condition", true, false);
 		writeArranger( new StructureArrangerNudeImpl2( this ) );
 	}

 	//simple elements
 		private int nInitialSimpleDefinition;
public String getOp() throws InvalidRequest {
 	return (String) readFieldValue( simpleDefinitions[ 
 		nInitialSimpleDefinition + 0], false );
}

public boolean existsOp(){
 	try{
 		return getOp() != null;
 	}catch ( InvalidRequest ex ) {
 		return false;
 	}
} 

 /**
  * Date cast matching position 1.
  */
 public Date getCond() throws InvalidRequest {
 	return (Date) readFieldValue( simpleDefinitions[ 
 		nInitialSimpleDefinition + 1], false );
}

public boolean existsCond(){
 	try{
 		return getCond() != null;
 	}catch ( InvalidRequest ex ) {
 		return false;
 	}
} 

 }//Condition

}//FechaReunion

 /**
  * A fecha_vigencia text value with repeatable Date conditions.
  */
 public  static class FechaVigencia extends ExchangeStructure3{

protected FechaVigencia(
	String strName, boolean bRepeatable, boolean bMandatory ) {
	super( strName, bRepeatable, bMandatory );

	innerField = new ExchangeVariable_String( 
		"fecha_vigencia", 
		"Condiciones del filtro del campo fecha_vigencia." );

	//complex elements
	ExchangeStructure[] complexDefinitions = { 
 		new Condition(),
 	};
	// Offset for the single Condition child.
	nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
}

 	/**
 	 * Element name fecha_vigencia, non-repeatable and optional.
 	 */
 	public FechaVigencia(){
 		this("fecha_vigencia", false, false);
 		writeArranger( new StructureArrangerNudeImpl2( this ) );
 	}

 	public String get() throws InvalidRequest {
 		return (String) readFieldValue( innerField, false );
}

public boolean exists(){
 	try{
 		return get() != null;
 	}catch ( InvalidRequest ex ){
 		return false;
 	}
}

 	//complex elements
 		private int nInitialComplexDefinition;

/**
 * Count of date conditions read.
 */
public int getConditionCount() throws InvalidRequest{
 	return readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstanceCount();
}

public  Condition getCondition( int nIndex ) throws InvalidRequest{
 	return (Condition) readFinalStructureForRead( 
			nInitialComplexDefinition + 0 ).readInstance( nIndex );
}

public boolean existsCondition(){
 	try{
 		return getConditionCount() > 0;
 	}catch ( InvalidRequest ex ) {
	 	return false;
	}
} 

 
 /**
  * FechaVigencia.Condition, with String op and Date cond.
  */
 public  static class Condition extends ExchangeStructure3{

protected Condition(
	String strName, boolean bRepeatable, boolean bMandatory ) {
	super( strName, bRepeatable, bMandatory );

	//Simple elements
	ExchangeVariable[] simpleDefinitions = {
		new ExchangeVariable_String( 
			"op", 
			"Operador" ), 
 		new ExchangeVariable_Date( 
			"cond", 
			"Valor" ), 
 	};
	nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
}

 	public Condition(){
 		this("condition", true, false);
 		writeArranger( new StructureArrangerNudeImpl2( this ) );
 	}

 	//simple elements
 		private int nInitialSimpleDefinition;
public String getOp() throws InvalidRequest {
 	return (String) readFieldValue( simpleDefinitions[ 
 		nInitialSimpleDefinition + 0], false );
}

public boolean existsOp(){
 	try{
 		return getOp() != null;
 	}catch ( InvalidRequest ex ) {
 		return false;
 	}
} 

 /**
  * Date cast matching position 1.
  */
 public Date getCond() throws InvalidRequest {
 	return (Date) readFieldValue( simpleDefinitions[ 
 		nInitialSimpleDefinition + 1], false );
}

public boolean existsCond(){
 	try{
 		return getCond() != null;
 	}catch ( InvalidRequest ex ) {
 		return false;
 	}
} 

 }//Condition

}//FechaVigencia

 /**
  * A fecha_dist text value with repeatable Date conditions, the last of the five date structures.
  */
 public  static class FechaDist extends ExchangeStructure3{

protected FechaDist(
	String strName, boolean bRepeatable, boolean bMandatory ) {
	super( strName, bRepeatable, bMandatory );

	innerField = new ExchangeVariable_String( 
		"fecha_dist", 
		"Condiciones del filtro del campo fecha_dist." );

	//complex elements
	ExchangeStructure[] complexDefinitions = { 
 		new Condition(),
 	};
	// Offset for the single Condition child.
	nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
}

 	/**
 	 * Element name fecha_dist, non-repeatable and optional.
 	 */
 	public FechaDist(){
 		this("fecha_dist", false, false);
 		writeArranger( new StructureArrangerNudeImpl2( this ) );
 	}

 	public String get() throws InvalidRequest {
 		return (String) readFieldValue( innerField, false );
}

public boolean exists(){
 	try{
 		return get() != null;
 	}catch ( InvalidRequest ex ){
 		return false;
 	}
}

 	//complex elements
 		private int nInitialComplexDefinition;

/**
 * Count of date conditions read.
 */
public int getConditionCount() throws InvalidRequest{
 	return readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstanceCount();
}

public  Condition getCondition( int nIndex ) throws InvalidRequest{
 	return (Condition) readFinalStructureForRead( 
			nInitialComplexDefinition + 0 ).readInstance( nIndex );
}

public boolean existsCondition(){
 	try{
 		return getConditionCount() > 0;
 	}catch ( InvalidRequest ex ) {
	 	return false;
	}
} 

 
 /**
  * FechaDist.Condition, with String op and Date cond.
  */
 public  static class Condition extends ExchangeStructure3{

protected Condition(
	String strName, boolean bRepeatable, boolean bMandatory ) {
	super( strName, bRepeatable, bMandatory );

	//Simple elements
	ExchangeVariable[] simpleDefinitions = {
		new ExchangeVariable_String( 
			"op", 
			"Operador" ), 
 		new ExchangeVariable_Date( 
			"cond", 
			"Valor" ), 
 	};
	nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
}

 	public Condition(){
 		this("condition", true, false);
 		writeArranger( new StructureArrangerNudeImpl2( this ) );
 	}

 	//simple elements
 		private int nInitialSimpleDefinition;
public String getOp() throws InvalidRequest {
 	return (String) readFieldValue( simpleDefinitions[ 
 		nInitialSimpleDefinition + 0], false );
}

public boolean existsOp(){
 	try{
 		return getOp() != null;
 	}catch ( InvalidRequest ex ) {
 		return false;
 	}
} 

 /**
  * Date cast matching position 1.
  */
 public Date getCond() throws InvalidRequest {
 	return (Date) readFieldValue( simpleDefinitions[ 
 		nInitialSimpleDefinition + 1], false );
}

public boolean existsCond(){
 	try{
 		return getCond() != null;
 	}catch ( InvalidRequest ex ) {
 		return false;
 	}
} 

 }//Condition

}//FechaDist

 /**
  * A resumen text value with repeatable String op/cond conditions.
  */
 public  static class Resumen extends ExchangeStructure3{

protected Resumen(
	String strName, boolean bRepeatable, boolean bMandatory ) {
	super( strName, bRepeatable, bMandatory );

	innerField = new ExchangeVariable_String( 
		"resumen", 
		"Condiciones del filtro del campo resumen." );

	//complex elements
	ExchangeStructure[] complexDefinitions = { 
 		new Condition(),
 	};
	// Offset for the single Condition child.
	nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
}

 	/**
 	 * Element name resumen, non-repeatable and optional.
 	 */
 	public Resumen(){
 		this("resumen", false, false);
 		writeArranger( new StructureArrangerNudeImpl2( this ) );
 	}

 	public String get() throws InvalidRequest {
 		return (String) readFieldValue( innerField, false );
}

public boolean exists(){
 	try{
 		return get() != null;
 	}catch ( InvalidRequest ex ){
 		return false;
 	}
}

 	//complex elements
 		private int nInitialComplexDefinition;

/**
 * Count of conditions read.
 */
public int getConditionCount() throws InvalidRequest{
 	return readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstanceCount();
}

public  Condition getCondition( int nIndex ) throws InvalidRequest{
 	return (Condition) readFinalStructureForRead( 
			nInitialComplexDefinition + 0 ).readInstance( nIndex );
}

public boolean existsCondition(){
 	try{
 		return getConditionCount() > 0;
 	}catch ( InvalidRequest ex ) {
	 	return false;
	}
} 

 
 /**
  * Resumen.Condition, with String op and cond.
  */
 public  static class Condition extends ExchangeStructure3{

protected Condition(
	String strName, boolean bRepeatable, boolean bMandatory ) {
	super( strName, bRepeatable, bMandatory );

	//Simple elements
	ExchangeVariable[] simpleDefinitions = {
		new ExchangeVariable_String( 
			"op", 
			"Operador" ), 
 		new ExchangeVariable_String( 
			"cond", 
			"Valor" ), 
 	};
	nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
}

 	public Condition(){
 		this("condition", true, false);
 		writeArranger( new StructureArrangerNudeImpl2( this ) );
 	}

 	//simple elements
 		private int nInitialSimpleDefinition;
public String getOp() throws InvalidRequest {
 	return (String) readFieldValue( simpleDefinitions[ 
 		nInitialSimpleDefinition + 0], false );
}

public boolean existsOp(){
 	try{
 		return getOp() != null;
 	}catch ( InvalidRequest ex ) {
 		return false;
 	}
} 

 /**
  * Position 1, read as a String.
  */
 public String getCond() throws InvalidRequest {
 	return (String) readFieldValue( simpleDefinitions[ 
 		nInitialSimpleDefinition + 1], false );
}

public boolean existsCond(){
 	try{
 		return getCond() != null;
 	}catch ( InvalidRequest ex ) {
 		return false;
 	}
} 

 }//Condition

}//Resumen

 /**
  * An observaciones text value with repeatable String op/cond conditions; it is the last complex
  * child of Filter.
  */
 public  static class Observaciones extends ExchangeStructure3{

protected Observaciones(
	String strName, boolean bRepeatable, boolean bMandatory ) {
	super( strName, bRepeatable, bMandatory );

	innerField = new ExchangeVariable_String( 
		"observaciones", 
		"Condiciones del filtro del campo observaciones." );

	//complex elements
	ExchangeStructure[] complexDefinitions = { 
 		new Condition(),
 	};
	// Offset for the single Condition child.
	nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
}

 	/**
 	 * Element name observaciones, non-repeatable and optional.
 	 */
 	public Observaciones(){
 		this("observaciones", false, false);
 		writeArranger( new StructureArrangerNudeImpl2( this ) );
 	}

 	public String get() throws InvalidRequest {
 		return (String) readFieldValue( innerField, false );
}

public boolean exists(){
 	try{
 		return get() != null;
 	}catch ( InvalidRequest ex ){
 		return false;
 	}
}

 	//complex elements
 		private int nInitialComplexDefinition;

/**
 * Count of conditions read.
 */
public int getConditionCount() throws InvalidRequest{
 	return readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstanceCount();
}

public  Condition getCondition( int nIndex ) throws InvalidRequest{
 	return (Condition) readFinalStructureForRead( 
			nInitialComplexDefinition + 0 ).readInstance( nIndex );
}

public boolean existsCondition(){
 	try{
 		return getConditionCount() > 0;
 	}catch ( InvalidRequest ex ) {
	 	return false;
	}
} 

 
 /**
  * Observaciones.Condition, with String op and cond.
  */
 public  static class Condition extends ExchangeStructure3{

protected Condition(
	String strName, boolean bRepeatable, boolean bMandatory ) {
	super( strName, bRepeatable, bMandatory );

	//Simple elements
	ExchangeVariable[] simpleDefinitions = {
		new ExchangeVariable_String( 
			"op", 
			"Operador" ), 
 		new ExchangeVariable_String( 
			"cond", 
			"Valor" ), 
 	};
	nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
}

 	public Condition(){
 		this("condition", true, false);
 		writeArranger( new StructureArrangerNudeImpl2( this ) );
 	}

 	//simple elements
 		private int nInitialSimpleDefinition;
public String getOp() throws InvalidRequest {
 	return (String) readFieldValue( simpleDefinitions[ 
 		nInitialSimpleDefinition + 0], false );
}

public boolean existsOp(){
 	try{
 		return getOp() != null;
 	}catch ( InvalidRequest ex ) {
 		return false;
 	}
} 

 /**
  * Position 1, read as a String.
  */
 public String getCond() throws InvalidRequest {
 	return (String) readFieldValue( simpleDefinitions[ 
 		nInitialSimpleDefinition + 1], false );
}

/**
 * False for both a null value and an InvalidRequest, like every exists method in the file.
 */
public boolean existsCond(){
 	try{
 		return getCond() != null;
 	}catch ( InvalidRequest ex ) {
 		return false;
 	}
} 

 }//Condition

}//Observaciones

}//Filter
}
