/*
 * Describes a request whose single GeneralData element carries seven selection values: warehouse
 * code, fuel type and subtype codes, aggregation level, fuel number, a mode string and a company
 * code. __RegulExisInAlmInt__ registers GeneralData at complex offset 0 and returns its instance
 * 0. GeneralData registers its values with appendSimpleDefinitions, and each getter reads the
 * start index plus that value's position in the array.
 */
package com.cydenex.ocen.combustibles.servlets.existences;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure2;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Adds only getGeneralData to Request and IValidable; GeneralData is an implicitly public static
 * member, referenced as IRegulExisInAlmIntRequest.GeneralData.
 */
public interface IRegulExisInAlmIntRequest extends Request, IValidable
 {
 	public GeneralData getGeneralData() throws InvalidRequest;
 	
 	class __RegulExisInAlmInt__ extends ExchangeStructure2
 	{
 		private int nInitialComplexDefinition;
 	
 		protected __RegulExisInAlmInt__( String strName, boolean bRepeatable, boolean bMandatory )
 												{
 													super( strName, bRepeatable, bMandatory);
 													
 													ExchangeStructure[] complexDefinitions = new ExchangeStructure[]
 													{
 														new GeneralData()
 													};
 													
 													nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
 												}
 		
 		public __RegulExisInAlmInt__()
 												{
 													// Root element name is regulExisInAlmInt, in lower
 													// camel case unlike the NewRegulExisInAlmInt roots,
 													// with both flags false.
 													this( "regulExisInAlmInt", false, false );
 													writeArranger( new StructureArrangerNudeImpl2( this ) );
 												}
 		
 		public GeneralData getGeneralData() throws InvalidRequest
 												{
 													return (GeneralData)( (GeneralData)readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstance( 0 ) );
 												}
 	}
 	
 	class GeneralData extends ExchangeStructure2
 {
 	private int nInitialSimpleDefinition;

 	protected GeneralData( String strName, boolean bRepeatable, boolean bMandatory )
 											{
 												super( strName, bRepeatable, bMandatory);
 												
 												// Unlike the other request, each entry carries a
 												// Spanish description as its second argument. Five
 												// entries pass the third argument true;
 												// cod_subtipo_combustible and n_combustible omit it.
 												ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
 												{
 													new ExchangeVariable_Long( "cod_almacen", "Código del almacén seleccionado", true ),
new ExchangeVariable_Long( "cod_tipo_combustible", "Código del tipo de combustibles", true ),
new ExchangeVariable_Long( "n_nivel_agr", "Nivel de agregación del cumbustible", true ),
new ExchangeVariable_Long( "cod_subtipo_combustible", "Código del subtipo de combustibles" ),
new ExchangeVariable_Long( "n_combustible", "Código del combustibles" ),
new ExchangeVariable_String( "modo", "Modo de apertura de la ventana", true ),
new ExchangeVariable_Long( "cod_empresa", "código de la empresa del usuario", true )
												};
 												
 												nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
 											}
 	
 	public GeneralData()
 											{
 												this( "GeneralData", false, false );
 												writeArranger( new StructureArrangerNudeImpl2( this ) );
 											}
 	
 	public Long getCodAlmacen() throws InvalidRequest
 													{
 														return (Long)readFieldValue( this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false );
 													}
 	
 	
 	
 	public Long getCodTipoCombustible() throws InvalidRequest
 													{
 														return (Long)readFieldValue( this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false );
 													}
 	
 	
 	
 	/**
 	 * Offset 2 is n_nivel_agr, placed before the subtype and fuel number, so the getters at
 	 * offsets 3 and 4 depend on it staying third.
 	 */
 	public Long getNNivelAgr() throws InvalidRequest
 													{
 														return (Long)readFieldValue( this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false );
 													}
 	
 	
 	
 	public Long getCodSubtipoCombustible() throws InvalidRequest
 													{
 														return (Long)readFieldValue( this.simpleDefinitions[this.nInitialSimpleDefinition + 3], false );
 													}
 	
 	
 	
 	public Long getNCombustible() throws InvalidRequest
 													{
 														return (Long)readFieldValue( this.simpleDefinitions[this.nInitialSimpleDefinition + 4], false );
 													}
 	
 	
 	
 	/**
 	 * Offset 5 is the only String value in GeneralData; the other six getters return Long.
 	 */
 	public String getModo() throws InvalidRequest
 													{
 														return (String)readFieldValue( this.simpleDefinitions[this.nInitialSimpleDefinition + 5], false );
 													}
 	
 	
 	
 	/**
 	 * Offset 6 is the last entry. A new value added anywhere but the end of the array would shift
 	 * this and every later offset.
 	 */
 	public Long getCodEmpresa() throws InvalidRequest
 													{
 														return (Long)readFieldValue( this.simpleDefinitions[this.nInitialSimpleDefinition + 6], false );
 													}
 	
 	
 }
 	      
 }
