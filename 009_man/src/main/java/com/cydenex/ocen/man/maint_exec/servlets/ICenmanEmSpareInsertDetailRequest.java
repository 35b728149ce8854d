/*
 * Describes the request for inserting a spare-part detail, made of two blocks: header, with
 * nineteen item fields, and maint_data, with seventeen fields tied to a node. The wrapper class
 * __CenmanEmSpareInsertDetail__ registers one Header and one MaintData as complex definitions, and
 * each block registers its own typed simple fields. A read goes from the wrapper's getHeader or
 * getMaintData down to one of that block's getters. The getter finds its field by the offset the
 * block's append call returned plus the field's position in the array. Each exists method with a
 * body turns both a null value and an InvalidRequest into false.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;

public  interface ICenmanEmSpareInsertDetailRequest extends isf.servlets.Request,isf.servlets.IValidable{

		
	
		public Header getHeader() throws isf.servlets.InvalidRequest ;
		
		/**
		 * Paired with getHeader; the wrapper class's existsHeader with this signature returns
		 * false both for a null header and for an InvalidRequest.
		 */
		public boolean existsHeader();
		
		
		public MaintData getMaintData() throws isf.servlets.InvalidRequest ;
		
		public boolean existsMaintData();
		
		
		/**
		 * Holds the header block; its nineteen fields are String except id_rpto, flg_baja,
		 * optimist_lock, almacenable and flg_usado, which are Long.
		 */
		public class Header extends isf.servlets.ExchangeStructure3{
				
				/**
				 * Start offset returned by appendSimpleDefinitions; every getter below adds its
				 * field's position in the constructor's array to it.
				 */
				private int nInitialSimpleDefinition;
				/**
				 * protected constructor for initializing
				 * @param strName
				 * @param bRepeatable
				 * @param bMandatory
				 */
				protected Header(String strName, boolean bRepeatable, boolean bMandatory){
					super(strName,bRepeatable, bMandatory);
					
					// Array order is the lookup contract: entry k is read at
					// nInitialSimpleDefinition+k, so id_rpto, the tenth entry, is read at +9 by
					// getIdRpto, and a field inserted mid-array shifts every getter after it.
					isf.servlets.ExchangeVariable[] simpleDefinitions = new isf.servlets.ExchangeVariable[]{
					
							new isf.servlets.ExchangeVariable_String("cod_sga","Código mantenimiento"),
							new isf.servlets.ExchangeVariable_String("des_sga","Descripción mantenimiento"),
							new isf.servlets.ExchangeVariable_String("cod_rpto","cod_rpto"),
							new isf.servlets.ExchangeVariable_String("des_rpto","des_rpto"),
							new isf.servlets.ExchangeVariable_String("cod_familia","cod_familia"),
							new isf.servlets.ExchangeVariable_String("cod_subfamilia","cod_subfamilia"),
							new isf.servlets.ExchangeVariable_String("cod_clase","cod_clase"),
							new isf.servlets.ExchangeVariable_String("cod_estado","cod_estado"),
							new isf.servlets.ExchangeVariable_String("cod_unidad","cod_unidad"),
							new isf.servlets.ExchangeVariable_Long("id_rpto","Id reparto"),
							new isf.servlets.ExchangeVariable_Long("flg_baja","Flag baja"),
							new isf.servlets.ExchangeVariable_Long("optimist_lock","optimist_lock"),
							new isf.servlets.ExchangeVariable_Long("almacenable","Almacenable 0/1"),
							new isf.servlets.ExchangeVariable_String("des_larga","Desc. larga"),
							new isf.servlets.ExchangeVariable_String("uni_compra","Unidad compra"),
							new isf.servlets.ExchangeVariable_String("uni_medida","Unidad medida"),
							new isf.servlets.ExchangeVariable_String("cod_barras","Código de barras"),
							new isf.servlets.ExchangeVariable_String("cod_material","Código del Tipo de Material"),
							new isf.servlets.ExchangeVariable_Long("flg_usado","Flag Usuado")
					};					
					// Stored rather than assumed to be zero; with an offset of 0, getFlgUsado
					// reads index 18, and with an offset of 4 it reads index 22.
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}
				/**
				 * constructor 
				 */
					public Header(){
					// Registers the block under the name header with both flags false, then sets a
					// StructureArrangerNudeImpl2 bound to this instance.
					this("header",false,false);
					writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
				}
					/**
					 * Each getter casts to the Java type of the ExchangeVariable at its position,
					 * String here, so a getter and its array entry must be changed together.
					 */
					public java.lang.String getCodSga() throws isf.servlets.InvalidRequest{
					 return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
				}
				/**
				 * An InvalidRequest raised by the read is caught and reported as false, so false
				 * means either absent or unreadable; call getCodSga directly to tell the two
				 * apart.
				 */
				public boolean existsCodSga(){
					try {
							return getCodSga()!=null;
					 }	catch(isf.servlets.InvalidRequest ex){
							return false;
					 }
					
				}
					public java.lang.String getDesSga() throws isf.servlets.InvalidRequest{
					 return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);
				}
				public boolean existsDesSga(){
					try {
							return getDesSga()!=null;
					 }	catch(isf.servlets.InvalidRequest ex){
							return false;
					 }
					
				}
					public java.lang.String getCodRpto() throws isf.servlets.InvalidRequest{
					 return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false);
				}
				public boolean existsCodRpto(){
					try {
							return getCodRpto()!=null;
					 }	catch(isf.servlets.InvalidRequest ex){
							return false;
					 }
					
				}
					public java.lang.String getDesRpto() throws isf.servlets.InvalidRequest{
					 return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false);
				}
				public boolean existsDesRpto(){
					try {
							return getDesRpto()!=null;
					 }	catch(isf.servlets.InvalidRequest ex){
							return false;
					 }
					
				}
					/**
					 * cod_familia and cod_subfamilia sit at positions 4 and 5; their getters use
					 * +4 and +5 and must move if entries before them change.
					 */
					public java.lang.String getCodFamilia() throws isf.servlets.InvalidRequest{
					 return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4],false);
				}
				public boolean existsCodFamilia(){
					try {
							return getCodFamilia()!=null;
					 }	catch(isf.servlets.InvalidRequest ex){
							return false;
					 }
					
				}
					public java.lang.String getCodSubfamilia() throws isf.servlets.InvalidRequest{
					 return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5],false);
				}
				public boolean existsCodSubfamilia(){
					try {
							return getCodSubfamilia()!=null;
					 }	catch(isf.servlets.InvalidRequest ex){
							return false;
					 }
					
				}
					public java.lang.String getCodClase() throws isf.servlets.InvalidRequest{
					 return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6],false);
				}
				public boolean existsCodClase(){
					try {
							return getCodClase()!=null;
					 }	catch(isf.servlets.InvalidRequest ex){
							return false;
					 }
					
				}
					public java.lang.String getCodEstado() throws isf.servlets.InvalidRequest{
					 return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7],false);
				}
				public boolean existsCodEstado(){
					try {
							return getCodEstado()!=null;
					 }	catch(isf.servlets.InvalidRequest ex){
							return false;
					 }
					
				}
					public java.lang.String getCodUnidad() throws isf.servlets.InvalidRequest{
					 return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+8],false);
				}
				public boolean existsCodUnidad(){
					try {
							return getCodUnidad()!=null;
					 }	catch(isf.servlets.InvalidRequest ex){
							return false;
					 }
					
				}
					/**
					 * id_rpto, at position 9, is the first Long entry, hence the Long return type
					 * and cast.
					 */
					public java.lang.Long getIdRpto() throws isf.servlets.InvalidRequest{
					 return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+9],false);
				}
				public boolean existsIdRpto(){
					try {
							return getIdRpto()!=null;
					 }	catch(isf.servlets.InvalidRequest ex){
							return false;
					 }
					
				}
					/**
					 * flg_baja comes back as a Long, not a boolean, and existsFlgBaja counts a
					 * null result as absent.
					 */
					public java.lang.Long getFlgBaja() throws isf.servlets.InvalidRequest{
					 return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+10],false);
				}
				public boolean existsFlgBaja(){
					try {
							return getFlgBaja()!=null;
					 }	catch(isf.servlets.InvalidRequest ex){
							return false;
					 }
					
				}
					/**
					 * This optimist_lock is the header's own entry at +11, separate from the
					 * MaintData field of the same name at that block's +1.
					 */
					public java.lang.Long getOptimistLock() throws isf.servlets.InvalidRequest{
					 return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+11],false);
				}
				public boolean existsOptimistLock(){
					try {
							return getOptimistLock()!=null;
					 }	catch(isf.servlets.InvalidRequest ex){
							return false;
					 }
					
				}
					/**
					 * almacenable is declared ExchangeVariable_Long at position 12, so it is read
					 * as a Long rather than as a flag type.
					 */
					public java.lang.Long getAlmacenable() throws isf.servlets.InvalidRequest{
					 return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+12],false);
				}
				public boolean existsAlmacenable(){
					try {
							return getAlmacenable()!=null;
					 }	catch(isf.servlets.InvalidRequest ex){
							return false;
					 }
					
				}
					public java.lang.String getDesLarga() throws isf.servlets.InvalidRequest{
					 return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+13],false);
				}
				public boolean existsDesLarga(){
					try {
							return getDesLarga()!=null;
					 }	catch(isf.servlets.InvalidRequest ex){
							return false;
					 }
					
				}
					public java.lang.String getUniCompra() throws isf.servlets.InvalidRequest{
					 return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+14],false);
				}
				public boolean existsUniCompra(){
					try {
							return getUniCompra()!=null;
					 }	catch(isf.servlets.InvalidRequest ex){
							return false;
					 }
					
				}
					public java.lang.String getUniMedida() throws isf.servlets.InvalidRequest{
					 return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+15],false);
				}
				public boolean existsUniMedida(){
					try {
							return getUniMedida()!=null;
					 }	catch(isf.servlets.InvalidRequest ex){
							return false;
					 }
					
				}
					public java.lang.String getCodBarras() throws isf.servlets.InvalidRequest{
					 return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+16],false);
				}
				public boolean existsCodBarras(){
					try {
							return getCodBarras()!=null;
					 }	catch(isf.servlets.InvalidRequest ex){
							return false;
					 }
					
				}
					public java.lang.String getCodMaterial() throws isf.servlets.InvalidRequest{
					 return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+17],false);
				}
				public boolean existsCodMaterial(){
					try {
							return getCodMaterial()!=null;
					 }	catch(isf.servlets.InvalidRequest ex){
							return false;
					 }
					
				}
					/**
					 * flg_usado is the last of the nineteen entries, so +18 is the highest offset
					 * this block reads.
					 */
					public java.lang.Long getFlgUsado() throws isf.servlets.InvalidRequest{
					 return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+18],false);
				}
				public boolean existsFlgUsado(){
					try {
							return getFlgUsado()!=null;
					 }	catch(isf.servlets.InvalidRequest ex){
							return false;
					 }
					
				}
				
		
		}
		
		
		
		/**
		 * Holds the maint_data block; of its seventeen fields only id_rpto_nodo, optimist_lock,
		 * id_nodo and instalado_planta are Long, the rest String.
		 */
		public class MaintData extends isf.servlets.ExchangeStructure3{
				
				/**
				 * Kept apart from Header's offset: each block records the start of its own
				 * appended entries.
				 */
				private int nInitialSimpleDefinition;
				/**
				 * protected constructor for initializing
				 * @param strName
				 * @param bRepeatable
				 * @param bMandatory
				 */
				protected MaintData(String strName, boolean bRepeatable, boolean bMandatory){
					super(strName,bRepeatable, bMandatory);
					
					// Same position contract as Header: suplier_part_number, the seventeenth
					// entry, is read at +16 by getSuplierPartNumber.
					isf.servlets.ExchangeVariable[] simpleDefinitions = new isf.servlets.ExchangeVariable[]{
					
							new isf.servlets.ExchangeVariable_Long("id_rpto_nodo","Id de rpto_nodo"),
							new isf.servlets.ExchangeVariable_Long("optimist_lock","Optimist Lock"),
							new isf.servlets.ExchangeVariable_Long("id_nodo","Id Nodo"),
							new isf.servlets.ExchangeVariable_String("des_nodal","Descripción nodal"),
							new isf.servlets.ExchangeVariable_String("cod_servicio","Servicio"),
							new isf.servlets.ExchangeVariable_String("cod_indisponibilidad","Indisponibilidad"),
							new isf.servlets.ExchangeVariable_String("cod_fabricante","Fabricante"),
							new isf.servlets.ExchangeVariable_String("ref_fabricante","Referencia del fabricante"),
							new isf.servlets.ExchangeVariable_Long("instalado_planta","Número de piezas instaladas"),
							new isf.servlets.ExchangeVariable_String("plano_rep","Plano del repuesto"),
							new isf.servlets.ExchangeVariable_String("plano_inv","Plano del inventario"),
							new isf.servlets.ExchangeVariable_String("modelo","Modelo"),
							new isf.servlets.ExchangeVariable_String("material","Material"),
							new isf.servlets.ExchangeVariable_String("intercambiables","Intercambiables"),
							new isf.servlets.ExchangeVariable_String("observaciones","Observaciones"),
							new isf.servlets.ExchangeVariable_String("suplier_name","Nombre proveedor"),
							new isf.servlets.ExchangeVariable_String("suplier_part_number","Ref proveedor")
					};					
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}
				/**
				 * constructor 
				 */
					public MaintData(){
					// Registers the block under the name maint_data with both flags false and its
					// own StructureArrangerNudeImpl2.
					this("maint_data",false,false);
					writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
				}
					public java.lang.Long getIdRptoNodo() throws isf.servlets.InvalidRequest{
					 return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
				}
				/**
				 * As in Header, a read failure counts as absent here rather than being raised to
				 * the caller.
				 */
				public boolean existsIdRptoNodo(){
					try {
							return getIdRptoNodo()!=null;
					 }	catch(isf.servlets.InvalidRequest ex){
							return false;
					 }
					
				}
					public java.lang.Long getOptimistLock() throws isf.servlets.InvalidRequest{
					 return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);
				}
				public boolean existsOptimistLock(){
					try {
							return getOptimistLock()!=null;
					 }	catch(isf.servlets.InvalidRequest ex){
							return false;
					 }
					
				}
					public java.lang.Long getIdNodo() throws isf.servlets.InvalidRequest{
					 return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false);
				}
				public boolean existsIdNodo(){
					try {
							return getIdNodo()!=null;
					 }	catch(isf.servlets.InvalidRequest ex){
							return false;
					 }
					
				}
					public java.lang.String getDesNodal() throws isf.servlets.InvalidRequest{
					 return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false);
				}
				public boolean existsDesNodal(){
					try {
							return getDesNodal()!=null;
					 }	catch(isf.servlets.InvalidRequest ex){
							return false;
					 }
					
				}
					public java.lang.String getCodServicio() throws isf.servlets.InvalidRequest{
					 return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4],false);
				}
				public boolean existsCodServicio(){
					try {
							return getCodServicio()!=null;
					 }	catch(isf.servlets.InvalidRequest ex){
							return false;
					 }
					
				}
					public java.lang.String getCodIndisponibilidad() throws isf.servlets.InvalidRequest{
					 return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5],false);
				}
				public boolean existsCodIndisponibilidad(){
					try {
							return getCodIndisponibilidad()!=null;
					 }	catch(isf.servlets.InvalidRequest ex){
							return false;
					 }
					
				}
					public java.lang.String getCodFabricante() throws isf.servlets.InvalidRequest{
					 return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6],false);
				}
				public boolean existsCodFabricante(){
					try {
							return getCodFabricante()!=null;
					 }	catch(isf.servlets.InvalidRequest ex){
							return false;
					 }
					
				}
					public java.lang.String getRefFabricante() throws isf.servlets.InvalidRequest{
					 return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7],false);
				}
				public boolean existsRefFabricante(){
					try {
							return getRefFabricante()!=null;
					 }	catch(isf.servlets.InvalidRequest ex){
							return false;
					 }
					
				}
					/**
					 * Position 8 is declared ExchangeVariable_Long, hence the Long return type and
					 * cast amid the String fields around it.
					 */
					public java.lang.Long getInstaladoPlanta() throws isf.servlets.InvalidRequest{
					 return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+8],false);
				}
				public boolean existsInstaladoPlanta(){
					try {
							return getInstaladoPlanta()!=null;
					 }	catch(isf.servlets.InvalidRequest ex){
							return false;
					 }
					
				}
					public java.lang.String getPlanoRep() throws isf.servlets.InvalidRequest{
					 return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+9],false);
				}
				public boolean existsPlanoRep(){
					try {
							return getPlanoRep()!=null;
					 }	catch(isf.servlets.InvalidRequest ex){
							return false;
					 }
					
				}
					public java.lang.String getPlanoInv() throws isf.servlets.InvalidRequest{
					 return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+10],false);
				}
				public boolean existsPlanoInv(){
					try {
							return getPlanoInv()!=null;
					 }	catch(isf.servlets.InvalidRequest ex){
							return false;
					 }
					
				}
					public java.lang.String getModelo() throws isf.servlets.InvalidRequest{
					 return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+11],false);
				}
				public boolean existsModelo(){
					try {
							return getModelo()!=null;
					 }	catch(isf.servlets.InvalidRequest ex){
							return false;
					 }
					
				}
					public java.lang.String getMaterial() throws isf.servlets.InvalidRequest{
					 return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+12],false);
				}
				public boolean existsMaterial(){
					try {
							return getMaterial()!=null;
					 }	catch(isf.servlets.InvalidRequest ex){
							return false;
					 }
					
				}
					public java.lang.String getIntercambiables() throws isf.servlets.InvalidRequest{
					 return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+13],false);
				}
				public boolean existsIntercambiables(){
					try {
							return getIntercambiables()!=null;
					 }	catch(isf.servlets.InvalidRequest ex){
							return false;
					 }
					
				}
					public java.lang.String getObservaciones() throws isf.servlets.InvalidRequest{
					 return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+14],false);
				}
				public boolean existsObservaciones(){
					try {
							return getObservaciones()!=null;
					 }	catch(isf.servlets.InvalidRequest ex){
							return false;
					 }
					
				}
					public java.lang.String getSuplierName() throws isf.servlets.InvalidRequest{
					 return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+15],false);
				}
				public boolean existsSuplierName(){
					try {
							return getSuplierName()!=null;
					 }	catch(isf.servlets.InvalidRequest ex){
							return false;
					 }
					
				}
					/**
					 * Last entry of the block; its offset +16 is one less than the seventeen
					 * entries appended.
					 */
					public java.lang.String getSuplierPartNumber() throws isf.servlets.InvalidRequest{
					 return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+16],false);
				}
				public boolean existsSuplierPartNumber(){
					try {
							return getSuplierPartNumber()!=null;
					 }	catch(isf.servlets.InvalidRequest ex){
							return false;
					 }
					
				}
				
		
		}
		/**
		 * Base class for implementing a request
		 */
		static class __CenmanEmSpareInsertDetail__
				extends isf.servlets.ExchangeStructure3{
			
			/**
			 * Offset of the first complex definition; Header sits at +0 and MaintData at +1,
			 * following the order of the array built in the constructor.
			 */
			private int nInitialComplexDefinition;
			
			/**
			 * Static, so a single Session object is shared by every instance of this class; it
			 * starts as an anonymous Session subclass whose initialValue returns a new Session.
			 */
			static isf.servlets.Session SESSION = new isf.servlets.Session(){
				protected isf.servlets.Session initialValue(){
					return new isf.servlets.Session();
				}
			};
			/**
			 * protected constructor for initializing
			 * @param strName
			 * @param bRepeatable
			 * @param bMandatory
			 */
			protected __CenmanEmSpareInsertDetail__(String strName, boolean bRepeatable, boolean bMandatory){
				super(strName,bRepeatable, bMandatory);
				// The order here fixes the slots read by getHeader (+0) and getMaintData (+1);
				// swapping the two would hand each getter the other block's slot.
				isf.servlets.ExchangeStructure[] complexDefinitions = new isf.servlets.ExchangeStructure[]{
						new Header(),
						new MaintData()
					};
				
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}
			 
			/**
			 * Names the structure CenmanEmSpareInsertDetail with both flags false, then sets its
			 * arranger; the protected constructor does not call writeArranger itself.
			 */
			public __CenmanEmSpareInsertDetail__(){
				this("CenmanEmSpareInsertDetail",false,false);
				writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
			}
			 
			/**
			 * Replaces the static field, so the new session is seen by every instance, not only
			 * this one; the method is package-private.
			 */
			void writeSession(isf.servlets.Session session){
				SESSION = session;
			}
			/**
			 * Returns the session most recently passed to writeSession, or the initial one if
			 * writeSession was never called.
			 */
			isf.servlets.Session readSession(){
				return SESSION;
			}
			
			/**
			 * Reads instance 0 of the slot at +0 and casts it to Header; a failed read surfaces as
			 * the declared InvalidRequest.
			 */
			public Header getHeader() throws isf.servlets.InvalidRequest{
				return (Header)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
			}
			
			/**
			 * Returns false both when no header is read and when the read throws InvalidRequest,
			 * so it never passes that exception on.
			 */
			public boolean existsHeader(){
				try {
					return getHeader() != null;
				} catch(InvalidRequest ex){
					return false;
				}
			}
			
			/**
			 * Same lookup as getHeader but on slot +1, the MaintData built second in the
			 * constructor.
			 */
			public MaintData getMaintData() throws isf.servlets.InvalidRequest{
				return (MaintData)readFinalStructureForRead(nInitialComplexDefinition+1).readInstance(0);
			}
			
			/**
			 * Mirrors existsHeader for the maint_data block: null and InvalidRequest both give
			 * false.
			 */
			public boolean existsMaintData(){
				try {
					return getMaintData() != null;
				} catch(InvalidRequest ex){
					return false;
				}
			}
			
		}
}
