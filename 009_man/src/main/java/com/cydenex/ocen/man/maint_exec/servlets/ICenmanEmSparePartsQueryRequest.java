/*
 * Defines the request contract for a spare-parts list query, and a nested exchange structure that
 * holds its 51 parameters. The nested structure's constructor registers one ExchangeVariable per
 * parameter and remembers the index at which that block begins. Each typed getter reads the entry
 * at that index plus a fixed offset and casts it to Long or String. Each exists method wraps its
 * getter and turns both a null value and an InvalidRequest into false. Most parameters come in
 * pairs: a value plus a Long whose name starts with filtrar. The structure also keeps its own
 * Session, read and replaced through package-private accessors.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Spec for the query over the list of spare parts.
 */
public interface ICenmanEmSparePartsQueryRequest extends Request, IValidable {

	/**
	 * Every getter in this interface declares InvalidRequest, while its exists partner does not.
	 * In the nested structure, the exists methods catch that exception and answer false. Calling
	 * exists first therefore lets a caller treat a missing value and an unreadable value alike,
	 * without a try block.
	 */
	Long getDirecto() throws InvalidRequest;

	boolean existsDirecto();

	Long getDespiece() throws InvalidRequest;

	boolean existsDespiece();

	Long getGrupoRepuestos() throws InvalidRequest;

	boolean existsGrupoRepuestos();

	/**
	 * String parameters such as cod_funcional have a separate Long filtrar_ companion with its own
	 * getter. The two are independent entries, so a caller that needs both must read both; reading
	 * one says nothing about the other.
	 */
	String getCodFuncional() throws InvalidRequest;

	boolean existsCodFuncional();

	Long getFiltrarCodFuncional() throws InvalidRequest;

	boolean existsFiltrarCodFuncional();

	String getItem() throws InvalidRequest;

	boolean existsItem();

	Long getFiltrarItem() throws InvalidRequest;

	boolean existsFiltrarItem();

	Long getFiltrarDependientes() throws InvalidRequest;

	boolean existsFiltrarDependientes();

	/**
	 * idNodoFuncional and idNodo are standalone Long entries with no filtrar_ companion.
	 */
	Long getIdNodoFuncional() throws InvalidRequest;

	boolean existsIdNodoFuncional();

	String getCodAlmacen() throws InvalidRequest;

	boolean existsCodAlmacen();

	Long getFiltrarCodAlmacen() throws InvalidRequest;

	boolean existsFiltrarCodAlmacen();

	String getCodRpto() throws InvalidRequest;

	boolean existsCodRpto();

	Long getFiltrarCodRpto() throws InvalidRequest;

	boolean existsFiltrarCodRpto();

	String getDesRpto() throws InvalidRequest;

	boolean existsDesRpto();

	Long getFiltrarDesRpto() throws InvalidRequest;

	boolean existsFiltrarDesRpto();

	String getCodRptoAlt() throws InvalidRequest;

	boolean existsCodRptoAlt();

	Long getFiltrarCodRptoAlt() throws InvalidRequest;

	boolean existsFiltrarCodRptoAlt();

	String getDesRptoAlt() throws InvalidRequest;

	boolean existsDesRptoAlt();

	Long getFiltrarDesRptoAlt() throws InvalidRequest;

	boolean existsFiltrarDesRptoAlt();

	String getCodEstado() throws InvalidRequest;

	boolean existsCodEstado();

	Long getFiltrarCodEstado() throws InvalidRequest;

	boolean existsFiltrarCodEstado();

	String getCodFamilia() throws InvalidRequest;

	boolean existsCodFamilia();

	Long getFiltrarCodFamilia() throws InvalidRequest;

	boolean existsFiltrarCodFamilia();

	String getCodSubfamilia() throws InvalidRequest;

	boolean existsCodSubfamilia();

	Long getFiltrarCodSubfamilia() throws InvalidRequest;

	boolean existsFiltrarCodSubfamilia();

	String getCodClase() throws InvalidRequest;

	boolean existsCodClase();

	Long getFiltrarCodClase() throws InvalidRequest;

	boolean existsFiltrarCodClase();

	Long getIdNodo() throws InvalidRequest;

	boolean existsIdNodo();

	String getCodServicio() throws InvalidRequest;

	boolean existsCodServicio();

	Long getFiltrarCodServicio() throws InvalidRequest;

	boolean existsFiltrarCodServicio();

	String getCodFabricante() throws InvalidRequest;

	boolean existsCodFabricante();

	Long getFiltrarCodFabricante() throws InvalidRequest;

	boolean existsFiltrarCodFabricante();

	/**
	 * The value here is a Long named id_grupo_rpto, while its companion keeps the cod_ naming in
	 * getFiltrarCodGrupoRpto. The two names differ but they still form one value and filtrar pair.
	 */
	Long getIdGrupoRpto() throws InvalidRequest;

	boolean existsIdGrupoRpto();

	Long getFiltrarCodGrupoRpto() throws InvalidRequest;

	boolean existsFiltrarCodGrupoRpto();

	String getSuplierName() throws InvalidRequest;

	boolean existsSuplierName();

	Long getFiltrarSuplierName() throws InvalidRequest;

	boolean existsFiltrarSuplierName();

	/**
	 * Unlike every other pair, the filtrar_ entry for plano_rep is declared before its value, both
	 * in this interface and in the definition array below.
	 */
	Long getFiltrarPlanoRep() throws InvalidRequest;

	boolean existsFiltrarPlanoRep();

	String getPlanoRep() throws InvalidRequest;

	boolean existsPlanoRep();

	Long getGrupoAlmacen() throws InvalidRequest;

	boolean existsGrupoAlmacen();

	Long getFiltrarGrupoAlmacen() throws InvalidRequest;

	boolean existsFiltrarGrupoAlmacen();

	Long getAlmacenable() throws InvalidRequest;

	boolean existsAlmacenable();

	Long getFiltrarAlmacenable() throws InvalidRequest;

	boolean existsFiltrarAlmacenable();

	String getCodBarras() throws InvalidRequest;

	boolean existsCodBarras();

	Long getFiltrarCodBarras() throws InvalidRequest;

	boolean existsFiltrarCodBarras();

	String getDesLarga() throws InvalidRequest;

	boolean existsDesLarga();

	Long getFiltrarDesLarga() throws InvalidRequest;

	boolean existsFiltrarDesLarga();

	/**
	 * filtro_rpto_huerfano is a standalone Long with no value entry beside it.
	 */
	Long getFiltroRptoHuerfano() throws InvalidRequest;

	boolean existsFiltroRptoHuerfano();

	Long getUsado() throws InvalidRequest;

	boolean existsUsado();

	Long getFiltrarUsado() throws InvalidRequest;

	boolean existsFiltrarUsado();

	/**
	 * cod_tipo_almacen and its filtrar_ companion are the last pair, read at offsets 49 and 50.
	 */
	String getCodTipoAlmacen() throws InvalidRequest;

	boolean existsCodTipoAlmacen();

	Long getFiltrarCodTipoAlmacen() throws InvalidRequest;

	boolean existsFiltrarCodTipoAlmacen();

	/**
	 * Concrete exchange structure carrying the query parameters. Its constructor fixes the order
	 * of definitions, and every getter depends on that order through hard-coded offsets from
	 * nInitialSimpleDefinition.
	 */
	public static class __CenmanEmSparePartsQuery__ extends ExchangeStructure3{
		/**
		 * Index in the inherited simpleDefinitions array where this structure's 51 entries begin,
		 * as returned by appendSimpleDefinitions. Every getter adds its own fixed offset to it,
		 * from 0 for directo up to 50 for filtrar_cod_tipo_almacen.
		 */
		private int nInitialSimpleDefinition;
		
		/**
		 * Held by each instance; writeSession replaces it for that instance only.
		 */
		Session SESSION=new Session(){
			protected Session initialValue(){
				return new Session();
			}
		};

		/**
		 * Passes name, repeatable and mandatory to ExchangeStructure3, then registers the
		 * parameter definitions. Any caller of this constructor, including a subclass, therefore
		 * gets the same 51 entries in the same order. Unlike the public constructor, it installs
		 * no arranger.
		 */
		protected	__CenmanEmSparePartsQuery__(String strName,boolean bRepeatable,boolean bMandatory){
			super(strName,bRepeatable,bMandatory);
			
			
			// The order here is a contract: entry i is read by the getter that uses offset i, and
			// that getter's cast assumes entry i is an ExchangeVariable_Long or an
			// ExchangeVariable_String. Inserting, removing or swapping an entry shifts every later
			// offset, and a type mismatch shows up only at read time as a ClassCastException. For
			// example, cod_funcional is at position 3, so getCodFuncional reads
			// nInitialSimpleDefinition+3 and casts to String. This local array shadows the
			// inherited simpleDefinitions field only inside the constructor; the getters use the
			// field.
			ExchangeVariable[] simpleDefinitions=new ExchangeVariable[]{
				 new ExchangeVariable_Long ("directo","query directo",true),

				 new ExchangeVariable_Long ("despiece","query despiece",true),

				 new ExchangeVariable_Long ("grupo_repuestos","query grupo_repuestos",true),

				 new ExchangeVariable_String ("cod_funcional","filtrar cod_funcional"),
				 
				 new ExchangeVariable_Long ("filtrar_cod_funcional","filtrar cod_funcional",true),

				 new ExchangeVariable_String ("item","filtrar item"),
				 
				 new ExchangeVariable_Long ("filtrar_item","filtrar item",true),

				new ExchangeVariable_Long ("filtrar_dependientes","filtrar dependientes",true),
				new ExchangeVariable_Long ("id_nodo_funcional","id secuencial elementos codigo funcional",true),
				
				 new ExchangeVariable_String ("cod_almacen","cod_almacen"),
				 
				 new ExchangeVariable_Long ("filtrar_cod_almacen","filtrar cod_almacen",true),

				 new ExchangeVariable_String ("cod_rpto","cod_rpto"),
				 new ExchangeVariable_Long ("filtrar_cod_rpto","filtrar cod_rpto",true),

				 new ExchangeVariable_String ("des_rpto","des_rpto"),
				 new ExchangeVariable_Long ("filtrar_des_rpto","filtrar des_rpto",true),

				 new ExchangeVariable_String ("cod_rpto_alt","cod_rpto_alt"),
				 new ExchangeVariable_Long ("filtrar_cod_rpto_alt","filtrar cod_rpto_alt",true),

				 new ExchangeVariable_String ("des_rpto_alt","des_rpto_alt"),
				 new ExchangeVariable_Long ("filtrar_des_rpto_alt","filtrar des_rpto_alt",true),

				 new ExchangeVariable_String ("cod_estado","cod_estado"),
				 new ExchangeVariable_Long ("filtrar_cod_estado","filtrar cod_estado",true),

				 new ExchangeVariable_String ("cod_familia","cod_familia"),
				 new ExchangeVariable_Long ("filtrar_cod_familia","filtrar cod_familia",true),

				 new ExchangeVariable_String ("cod_subfamilia","cod_subfamilia"),
				 new ExchangeVariable_Long ("filtrar_cod_subfamilia","filtrar cod_subfamilia",true),

				 new ExchangeVariable_String ("cod_clase","cod_clase"),
				 new ExchangeVariable_Long ("filtrar_cod_clase","filtrar cod_clase",true),

				 new ExchangeVariable_Long ("id_nodo","id_secuencial_elementos",true),
				 
				 new ExchangeVariable_String ("cod_servicio","cod_servicio"),
				 new ExchangeVariable_Long ("filtrar_cod_servicio","filtrar cod_servicio",true),

				 new ExchangeVariable_String ("cod_fabricante","cod_fabricante"),
				 
				 new ExchangeVariable_Long ("filtrar_cod_fabricante","filtrar cod_fabricante",true),

				 new ExchangeVariable_Long ("id_grupo_rpto","cod_grupo_rpto"),
				 new ExchangeVariable_Long ("filtrar_cod_grupo_rpto","filtrar cod_grupo_rpto",true),

				 new ExchangeVariable_String ("suplier_name","suplier_name"),
				 
				 new ExchangeVariable_Long ("filtrar_suplier_name","filtrar suplier_name"),
				 
				 new ExchangeVariable_Long ("filtrar_plano_rep","filtrar plano rep"),
				 new ExchangeVariable_String ("plano_rep","plano_rep"),
				 
				 new ExchangeVariable_Long ("grupo_almacen","Grupo Almacen"),
				 new ExchangeVariable_Long ("filtrar_grupo_almacen","filtrar grupo alamacen",true),
				 
				 new ExchangeVariable_Long ("almacenable","Almacenable 0/1"),
				 new ExchangeVariable_Long ("filtrar_almacenable","Filtrar almacenable"),
				 new ExchangeVariable_String ("cod_barras","C\u00f3digo de barras"),
				 new ExchangeVariable_Long ("filtrar_cod_barras","Filtrar c\u00f3digo de barras"),
				 new ExchangeVariable_String ("des_larga","Desc. larga"),
				 new ExchangeVariable_Long ("filtrar_des_larga","Filtrar desc. larga"),
				 new ExchangeVariable_Long ("filtro_rpto_huerfano","Filtro repuesto huerfanos"),
				 
				 new ExchangeVariable_Long ("usado","Check Usado/Nuevo"),
				 new ExchangeVariable_Long ("filtrar_usado","Filtrar Usado/Nuevo"),
				
				 new ExchangeVariable_String ("cod_tipo_almacen","Tipo Almacen"),
				 new ExchangeVariable_Long ("filtrar_cod_tipo_almacen","Filtrar Tipo Almacen"),
				
				
			};
			
			
			// The getters address entries relative to this returned index rather than from 0. For
			// example, if it were 4, getDespiece (offset 1) would read slot 5 and
			// getFiltrarCodTipoAlmacen (offset 50) would read slot 54.
			nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
		}
		
		
		/**
		 * Public default form: named cenman_em_spare_parts_query, neither repeatable nor
		 * mandatory, with the arranger attached afterwards.
		 */
		public __CenmanEmSparePartsQuery__(){
			this("cenman_em_spare_parts_query",false,false);
			// The arranger is installed only after this(...) has appended all definitions.
			// StructureArrangerNudeImpl2 is therefore constructed over a structure whose 51
			// entries are already registered.
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Replaces this instance's session only.
		 */
		void writeSession(Session session){SESSION=session;}
		
		/**
		 * Returns this instance's session.
		 */
		Session readSession(){return SESSION;}

		/**
		 * Reads slot nInitialSimpleDefinition+0 with false as the second argument, as every getter
		 * here does, and casts the result to Long. A null result passes through unchanged, and
		 * existsDirecto treats it as absent.
		 */
		public Long getDirecto() throws InvalidRequest{return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);}

		/**
		 * Returns true only when getDirecto yields a non-null value. An InvalidRequest is caught
		 * and reported as false, so a caller cannot tell an absent value from one that failed to
		 * read. Every exists method below follows this same pattern with its own getter.
		 */
		public boolean existsDirecto() {
			try{
				return (getDirecto()!=null);
			}catch(InvalidRequest ex){
				return false;
			}
		}

		public Long getDespiece() throws InvalidRequest{return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);}

		public boolean existsDespiece() {
			try{
				return (getDespiece()!=null);
			}catch(InvalidRequest ex){
				return false;
			}
		}

		public Long getGrupoRepuestos() throws InvalidRequest{return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false);}
		
		public boolean existsGrupoRepuestos() {
			try{
				return (getGrupoRepuestos()!=null);
			}catch(InvalidRequest ex){
				return false;
			}
		}

		/**
		 * First String entry: the cast to String matches the ExchangeVariable_String at position
		 * 3. Redefining that entry as a Long would make this cast throw on every read that returns
		 * a value.
		 */
		public String getCodFuncional() throws InvalidRequest{return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false);}
		
		public boolean existsCodFuncional() {
			try{
				return (getCodFuncional()!=null);
			}catch(InvalidRequest ex){
				return false;
			}
		}

		public Long getFiltrarCodFuncional() throws InvalidRequest{return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4],false);}
		
		public boolean existsFiltrarCodFuncional() {
			try{
				return (getFiltrarCodFuncional()!=null);
			}catch(InvalidRequest ex){
				return false;
			}
		}
		public String getItem() throws InvalidRequest{return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5],false);}

		public boolean existsItem() {
			try{
				return (getItem()!=null);
			}catch(InvalidRequest ex){
				return false;
			}
		}

		public Long getFiltrarItem() throws InvalidRequest{return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6],false);}

		public boolean existsFiltrarItem() {
			try{
				return (getFiltrarItem()!=null);
			}catch(InvalidRequest ex){
				return false;
			}
		}

		/**
		 * filtrar_dependientes at offset 7 has no value entry of its own, unlike the filtrar_
		 * entries around it. It sits between filtrar_item at 6 and id_nodo_funcional at 8.
		 */
		public Long getFiltrarDependientes() throws InvalidRequest{return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7],false);}

		public boolean existsFiltrarDependientes() {
			try{
				return (getFiltrarDependientes()!=null);
			}catch(InvalidRequest ex){
				return false;
			}
		}

		public Long getIdNodoFuncional() throws InvalidRequest{return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+8],false);}

		public boolean existsIdNodoFuncional() {
			try{
				return (getIdNodoFuncional()!=null);
			}catch(InvalidRequest ex){
				return false;
			}
		}

		public String getCodAlmacen() throws InvalidRequest{return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+9],false);}

		public boolean existsCodAlmacen() {
			try{
				return (getCodAlmacen()!=null);
			}catch(InvalidRequest ex){
				return false;
			}
		}


		public Long getFiltrarCodAlmacen() throws InvalidRequest{return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+10],false);}

		public boolean existsFiltrarCodAlmacen() {
			try{
				return (getFiltrarCodAlmacen()!=null);
			}catch(InvalidRequest ex){
				return false;
			}
		}

		/**
		 * cod_rpto at offset 11 and filtrar_cod_rpto at offset 12 follow the usual order of value
		 * first, then companion.
		 */
		public String getCodRpto() throws InvalidRequest{return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+11],false);}

		public boolean existsCodRpto() {
			try{
				return (getCodRpto()!=null);
			}catch(InvalidRequest ex){
				return false;
			}
		}

		public Long getFiltrarCodRpto() throws InvalidRequest{return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+12],false);}

		public boolean existsFiltrarCodRpto() {
			try{
				return (getFiltrarCodRpto()!=null);
			}catch(InvalidRequest ex){
				return false;
			}
		}

		public String getDesRpto() throws InvalidRequest{return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+13],false);}

		public boolean existsDesRpto() {
			try{
				return (getDesRpto()!=null);
			}catch(InvalidRequest ex){
				return false;
			}
		}

		public Long getFiltrarDesRpto() throws InvalidRequest{return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+14],false);}

		public boolean existsFiltrarDesRpto() {
			try{
				return (getFiltrarDesRpto()!=null);
			}catch(InvalidRequest ex){
				return false;
			}
		}

		public String getCodRptoAlt() throws InvalidRequest{return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+15],false);}

		public boolean existsCodRptoAlt() {
			try{
				return (getCodRptoAlt()!=null);
			}catch(InvalidRequest ex){
				return false;
			}
		}

		public Long getFiltrarCodRptoAlt() throws InvalidRequest{return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+16],false);}

		public boolean existsFiltrarCodRptoAlt() {
			try{
				return (getFiltrarCodRptoAlt()!=null);
			}catch(InvalidRequest ex){
				return false;
			}
		}

		public String getDesRptoAlt() throws InvalidRequest{return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+17],false);}
		
		public boolean existsDesRptoAlt() {
			try{
				return (getDesRptoAlt()!=null);
			}catch(InvalidRequest ex){
				return false;
			}
		}

		public Long getFiltrarDesRptoAlt() throws InvalidRequest{return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+18],false);}

		public boolean existsFiltrarDesRptoAlt() {
			try{
				return (getFiltrarDesRptoAlt()!=null);
			}catch(InvalidRequest ex){
				return false;
			}
		}

		public String getCodEstado() throws InvalidRequest{return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+19],false);}

		public boolean existsCodEstado() {
			try{
				return (getCodEstado()!=null);
			}catch(InvalidRequest ex){
				return false;
			}
		}

		public Long getFiltrarCodEstado() throws InvalidRequest{return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+20],false);}


		public boolean existsFiltrarCodEstado() {
			try{
				return (getFiltrarCodEstado()!=null);
			}catch(InvalidRequest ex){
				return false;
			}
		}
		public String getCodFamilia() throws InvalidRequest{return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+21],false);}

		public boolean existsCodFamilia() {
			try{
				return (getCodFamilia()!=null);
			}catch(InvalidRequest ex){
				return false;
			}
		}

		public Long getFiltrarCodFamilia() throws InvalidRequest{return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+22],false);}

		public boolean existsFiltrarCodFamilia() {
			try{
				return (getFiltrarCodFamilia()!=null);
			}catch(InvalidRequest ex){
				return false;
			}
		}
		public String getCodSubfamilia() throws InvalidRequest{return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+23],false);}

		public boolean existsCodSubfamilia() {
			try{
				return (getCodSubfamilia()!=null);
			}catch(InvalidRequest ex){
				return false;
			}
		}

		public Long getFiltrarCodSubfamilia() throws InvalidRequest{return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+24],false);}


		public boolean existsFiltrarCodSubfamilia() {
			try{
				return (getFiltrarCodSubfamilia()!=null);
			}catch(InvalidRequest ex){
				return false;
			}
		}

		public String getCodClase() throws InvalidRequest{return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+25],false);}

		public boolean existsCodClase() {
			try{
				return (getCodClase()!=null);
			}catch(InvalidRequest ex){
				return false;
			}
		}

		public Long getFiltrarCodClase() throws InvalidRequest{return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+26],false);}

		public boolean existsFiltrarCodClase() {
			try{
				return (getFiltrarCodClase()!=null);
			}catch(InvalidRequest ex){
				return false;
			}
		}

		/**
		 * id_nodo at offset 27 is a standalone Long, separate from id_nodo_funcional at offset 8.
		 * Each has its own getter and exists pair, and neither has a filtrar_ companion.
		 */
		public Long getIdNodo() throws InvalidRequest{return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+27],false);}


		public boolean existsIdNodo() {
			try{
				return (getIdNodo()!=null);
			}catch(InvalidRequest ex){
				return false;
			}
		}
		public String getCodServicio() throws InvalidRequest{return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+28],false);}

		public boolean existsCodServicio() {
			try{
				return (getCodServicio()!=null);
			}catch(InvalidRequest ex){
				return false;
			}
		}

		public Long getFiltrarCodServicio() throws InvalidRequest{return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+29],false);}

		public boolean existsFiltrarCodServicio() {
			try{
				return (getFiltrarCodServicio()!=null);
			}catch(InvalidRequest ex){
				return false;
			}
		}	

		public String getCodFabricante() throws InvalidRequest{return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+30],false);}

		public boolean existsCodFabricante() {
			try{
				return (getCodFabricante()!=null);
			}catch(InvalidRequest ex){
				return false;
			}
		}

		public Long getFiltrarCodFabricante() throws InvalidRequest{return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+31],false);}

		public boolean existsFiltrarCodFabricante() {
			try{
				return (getFiltrarCodFabricante()!=null);
			}catch(InvalidRequest ex){
				return false;
			}
		}

		/**
		 * id_grupo_rpto is a Long at offset 32, and its companion, read by getFiltrarCodGrupoRpto,
		 * sits at offset 33 despite the different name.
		 */
		public Long getIdGrupoRpto() throws InvalidRequest{return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+32],false);}

		public boolean existsIdGrupoRpto() {
			try{
				return (getIdGrupoRpto()!=null);
			}catch(InvalidRequest ex){
				return false;
			}
		}

		public Long getFiltrarCodGrupoRpto() throws InvalidRequest{return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+33],false);}
		
		public boolean existsFiltrarCodGrupoRpto() {
			try{
				return (getFiltrarCodGrupoRpto()!=null);
			}catch(InvalidRequest ex){
				return false;
			}
		}
		
		public String getSuplierName() throws InvalidRequest{return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+34],false);}

		public boolean existsSuplierName() {
			try{
				return (getSuplierName()!=null);
			}catch(InvalidRequest ex){
				return false;
			}
		}
		
		/**
		 * The Long at offset 35 is the companion of the String suplier_name at offset 34.
		 */
		public Long getFiltrarSuplierName() throws InvalidRequest{return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+35],false);}

		public boolean existsFiltrarSuplierName() {
			try{
				return (getFiltrarSuplierName()!=null);
			}catch(InvalidRequest ex){
				return false;
			}
		}
		
		/**
		 * Offsets 36 and 37 reverse the usual value-then-filtrar order: filtrar_plano_rep is 36
		 * and plano_rep is 37. Swapping them in the array without swapping these offsets would
		 * make both casts fail, since 36 would then hold a String and 37 a Long.
		 */
		public Long getFiltrarPlanoRep() throws InvalidRequest{return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+36],false);}
		
		public boolean existsFiltrarPlanoRep() {
			try{
				return (getFiltrarPlanoRep()!=null);
			}catch(InvalidRequest ex){
				return false;
			}
		}
		
		
		/**
		 * Reads offset 37, one past its filtrar_ companion, and casts to String.
		 */
		public String getPlanoRep() throws InvalidRequest{return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+37],false);}

		public boolean existsPlanoRep() {
			try{
				return (getPlanoRep()!=null);
			}catch(InvalidRequest ex){
				return false;
			}
		}
		
		public Long getGrupoAlmacen() throws InvalidRequest{return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+38],false);}

		public boolean existsGrupoAlmacen() {
			try{
				return (getGrupoAlmacen()!=null);
			}catch(InvalidRequest ex){
				return false;
			}
		}
		public Long getFiltrarGrupoAlmacen() throws InvalidRequest{return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+39],false);}
		
		public boolean existsFiltrarGrupoAlmacen() {
			try{
				return (getFiltrarGrupoAlmacen()!=null);
			}catch(InvalidRequest ex){
				return false;
			}
		}
		
		/**
		 * Returns the stored Long as is; nothing here limits it to 0 or 1, whatever its label
		 * says.
		 */
		public Long getAlmacenable() throws InvalidRequest{return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+40],false);}
		
		public boolean existsAlmacenable() {
			try{
				return (getAlmacenable()!=null);
			}catch(InvalidRequest ex){
				return false;
			}
		}

		public Long getFiltrarAlmacenable() throws InvalidRequest{return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+41],false);}

		public boolean existsFiltrarAlmacenable() {
			try{
				return (getFiltrarAlmacenable()!=null);
			}catch(InvalidRequest ex){
				return false;
			}
		}
		
		public String getCodBarras() throws InvalidRequest{return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+42],false);}

		public boolean existsCodBarras() {
			try{
				return (getCodBarras()!=null);
			}catch(InvalidRequest ex){
				return false;
			}
		}
		
		public Long getFiltrarCodBarras() throws InvalidRequest{return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+43],false);}

		public boolean existsFiltrarCodBarras() {
			try{
				return (getFiltrarCodBarras()!=null);
			}catch(InvalidRequest ex){
				return false;
			}
		}
		
		public String getDesLarga() throws InvalidRequest{return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+44],false);}

		public boolean existsDesLarga() {
			try{
				return (getDesLarga()!=null);
			}catch(InvalidRequest ex){
				return false;
			}
		}
		
		public Long getFiltrarDesLarga() throws InvalidRequest{return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+45],false);}

		public boolean existsFiltrarDesLarga() {
			try{
				return (getFiltrarDesLarga()!=null);
			}catch(InvalidRequest ex){
				return false;
			}
		}
		
		/**
		 * Standalone Long at offset 46 with no companion entry.
		 */
		public Long getFiltroRptoHuerfano() throws InvalidRequest{return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+46],false);}

		public boolean existsFiltroRptoHuerfano() {
			try{
				return (getFiltroRptoHuerfano()!=null);
			}catch(InvalidRequest ex){
				return false;
			}
		}
		
		/**
		 * Parametro de filtro: Usado/Nuevo
		 * @throws InvalidRequest
		 */
		public Long getUsado() throws InvalidRequest{return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+47],false);}
		
		/**
		 * Same pattern as the other exists methods: false for a null value and false for an
		 * InvalidRequest from getUsado.
		 */
		public boolean existsUsado() {
			try{
				return (getUsado()!=null);
			}catch(InvalidRequest ex){
				return false;
			}
		}
		
		public Long getFiltrarUsado() throws InvalidRequest{return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+48],false);}
		
		public boolean existsFiltrarUsado() {
			try{
				return (getFiltrarUsado()!=null);
			}catch(InvalidRequest ex){
				return false;
			}
		}
		
		/**
		 * Parametro de filtro: Tipo Almacen
		 * @throws InvalidRequest
		 */
		
		public String getCodTipoAlmacen() throws InvalidRequest{return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+49],false);}
		
		public boolean existsCodTipoAlmacen() {
			try{
				return (getCodTipoAlmacen()!=null);
			}catch(InvalidRequest ex){
				return false;
			}
		}
	 
		
		/**
		 * Last entry, at offset 50. A parameter appended to the definition array would take offset
		 * 51 and would need its own getter and exists method here and in the interface.
		 */
		public Long getFiltrarCodTipoAlmacen() throws InvalidRequest{return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+50],false);}
		
		public boolean existsFiltrarCodTipoAlmacen() {
			try{
				return (getFiltrarCodTipoAlmacen()!=null);
			}catch(InvalidRequest ex){
				return false;
			}
		}
		
		
	}
}
