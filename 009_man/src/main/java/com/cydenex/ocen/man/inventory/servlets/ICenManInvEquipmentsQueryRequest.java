/*
 * Describes the parameters of an equipment query request as nested exchange structures and gives
 * typed read access to them. The root structure registers a single EquipmentsQuery child under the
 * name CenMan_inv_equipments_query. EquipmentsQuery registers forty-six named scalar variables of
 * Long, String, Date and Boolean type. Every getter finds its variable by adding a fixed position
 * to the base index returned when the block was appended, so the order of the variable array and
 * the getter offsets must stay in step. Reads go through the isf.servlets base class and can raise
 * InvalidRequest.
 */
package com.cydenex.ocen.man.inventory.servlets;

import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;

/**
 * Implementations combine the Request and IValidable contracts with one accessor for the query
 * block.
 */
public interface ICenManInvEquipmentsQueryRequest extends Request,IValidable  {

	/**
	 * Returns the query block; the nested root class has a method with the same signature that
	 * reads it from its first complex definition.
	 */
	public EquipmentsQuery getEquipmentsQuery() throws InvalidRequest;

	/**
	 * Root of the request tree: it owns no scalar variables, only one complex definition holding
	 * an EquipmentsQuery.
	 */
	public static class __CenManInvEquipmentsQuery__  extends   isf.servlets.ExchangeStructure {

		/**
		 * Base index returned by appendComplexDefinitions; the EquipmentsQuery child sits at this
		 * index plus zero.
		 */
		private int nInitialComplexDefinition;

		/**
		 * Builds the definition list only; the public constructor adds the name and the arranger.
		 * The superclass constructor takes the mandatory flag before the repeatable flag.
		 */
		protected __CenManInvEquipmentsQuery__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable );
			// A new EquipmentsQuery is created and passed as the only element, so the child layout
			// is fixed as soon as the root is built.
			isf.servlets.ExchangeStructure[] exchangeStructures = new isf.servlets.ExchangeStructure []{new EquipmentsQuery()};
			nInitialComplexDefinition = appendComplexDefinitions( exchangeStructures );
		}

		/**
		 * Creates the root with both flags false, then installs the arranger once the protected
		 * constructor has appended the child definition.
		 */
		public __CenManInvEquipmentsQuery__() {
			this( "CenMan_inv_equipments_query", false, false );
			this.writeArranger( new isf.servlets.StructureArrangerNudeImpl( this ));
		}

		public  EquipmentsQuery getEquipmentsQuery() throws isf.servlets.InvalidRequest {
			// Fetches the child definition at offset 0, reads its instance at index 0 and casts it
			// to EquipmentsQuery, so only the first instance is returned here.
			EquipmentsQuery exchangeStructure = (EquipmentsQuery)  readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0) ;
			return exchangeStructure;

		}


	}

	/**
	 * Block of forty-six scalar parameters, each declared once in the constructor and read back by
	 * a matching getter.
	 */
	public static class EquipmentsQuery extends isf.servlets.ExchangeStructure {

		/**
		 * Start index of this block within the inherited simpleDefinitions array, as returned by
		 * appendSimpleDefinitions.
		 */
		private int nInitialSimpleDefinition;
		protected EquipmentsQuery(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable );

			// Position in this array is the contract with the getters: inicio is 0, cod_inventario
			// is 5, activo is 16, inicio_garantia is 26 and cod_alarma_amarilla is 45. Inserting
			// or removing an entry shifts every later getter unless its offset is changed as well.
			ExchangeVariable exchangeVariables[] = new ExchangeVariable []{
					new ExchangeVariable_Long("inicio", "inicio"),
					new ExchangeVariable_Long("fin", "fin"),
					new ExchangeVariable_Long("normal", "normal"),
					new ExchangeVariable_Long("funcional","funcional"),
					new ExchangeVariable_Long("especial","especial"),
					new ExchangeVariable_String("cod_inventario","cod_inventario"),
					new ExchangeVariable_String("cod_funcional","cod_funcional"),
					new ExchangeVariable_String("fabricante","fabricante"),
					new ExchangeVariable_String("tipo_de_elemento","tipo_de_elemento"),
					new ExchangeVariable_String("modelo","modelo"),
					new ExchangeVariable_String("num_serie","num_serie"),
					new ExchangeVariable_String("marca","marca"),
					new ExchangeVariable_String("cod_ubic_especial","cod_ubic_especial"),
					new ExchangeVariable_String("clase_elemento","clase_elemento"),
					new ExchangeVariable_String("item","item"),
					new ExchangeVariable_String("item_fis","item_fis"),
					new ExchangeVariable_Long("activo","activo"),
					new ExchangeVariable_Long("inactivo","inactivo"),
					new ExchangeVariable_Long("borrado","borrado"),
					new ExchangeVariable_Long("levantado","levantado"),
					new ExchangeVariable_Long("tri_activo","tri_estado_activo"),
					new ExchangeVariable_Long("tri_borrado","tri_estado_borrado"),
					new ExchangeVariable_Long("tri_levantado","tri_estado_levantado"),
					new ExchangeVariable_Long("tri_hueco","tri_estado_hueco"),
					new ExchangeVariable_String("cod_agrupacion","cod_agrupacion"),
					new ExchangeVariable_String("cod_repuesto","cod_repuesto"),
					new ExchangeVariable_Date("inicio_garantia","inicio_garantia"),
					new ExchangeVariable_Date("fin_garantia","fin_garantia"),
					new ExchangeVariable_String("nom_inventario","nom_inventario"),
					new ExchangeVariable_String("nom_funcional","nom_funcional"),
					new ExchangeVariable_String("grupo_tec1","grupo_tec1"),
					new ExchangeVariable_String("grupo_tec2","grupo_tec2"),
					new ExchangeVariable_String("grupo_tec3","grupo_tec3"),
					new ExchangeVariable_String("grupo_tec4","grupo_tec4"),
					new ExchangeVariable_String("grupo_tec5","grupo_tec5"),
					new ExchangeVariable_String("grupo_rpto1","grupo_rpto1"),
					new ExchangeVariable_String("grupo_rpto2","grupo_rpto2"),
					new ExchangeVariable_String("grupo_rpto3","grupo_rpto3"),
					new ExchangeVariable_String("grupo_rpto4","grupo_rpto4"),
					new ExchangeVariable_String("grupo_rpto5","grupo_rpto5"),
					new ExchangeVariable_Long("id_reglamento","id_reglamento"),
					new ExchangeVariable_String("criticidad","criticidad"),
					new ExchangeVariable_Long("id_nodo_conexion","id_nodo_conexion"),
					new ExchangeVariable_Boolean("dependientes","dependientes"),
					new ExchangeVariable_String("cod_alarma_roja","cod_alarma_roja"),
					new ExchangeVariable_String("cod_alarma_amarilla","cod_alarma_amarilla"),



			};
			// Appends the whole block at once and keeps the returned base, so getter offsets are
			// relative to this block rather than to the start of simpleDefinitions.
			nInitialSimpleDefinition = appendSimpleDefinitions( exchangeVariables );
		}

		/**
		 * Registers the block as equipments_query with both flags false and installs the arranger
		 * after the variables exist.
		 */
		public EquipmentsQuery() {
			this( "equipments_query", false, false );
			this.writeArranger( new isf.servlets.StructureArrangerNudeImpl( this ));
		}

		/**
		 * Each getter follows the same pattern: the base index plus a fixed offset selects the
		 * definition, readFieldValue is called with false as its second argument, and the result
		 * is cast to the declared Java type. If the stored object had another type, the cast would
		 * throw ClassCastException.
		 */
		public Long getInicio() throws isf.servlets.InvalidRequest {
			return (Long)readFieldValue(super.simpleDefinitions[ nInitialSimpleDefinition + 0 ],false);
		}
		public Long getFin() throws isf.servlets.InvalidRequest {
			return (Long)readFieldValue(super.simpleDefinitions[ nInitialSimpleDefinition + 1 ],false);
		}
		public Long getNormal() throws isf.servlets.InvalidRequest {
			return (Long)readFieldValue(super.simpleDefinitions[ nInitialSimpleDefinition + 2 ],false);
		}
		public Long getFuncional() throws isf.servlets.InvalidRequest {
			return (Long)readFieldValue(super.simpleDefinitions[ nInitialSimpleDefinition + 3 ],false);
		}
		public Long getEspecial() throws isf.servlets.InvalidRequest {
			return (Long)readFieldValue(super.simpleDefinitions[ nInitialSimpleDefinition + 4 ],false);
		}
		public String getCodInventario() throws isf.servlets.InvalidRequest {
			return (String)readFieldValue(super.simpleDefinitions[ nInitialSimpleDefinition + 5 ],false);
		}
		public String getCodFuncional() throws isf.servlets.InvalidRequest {
			return (String)readFieldValue(super.simpleDefinitions[ nInitialSimpleDefinition + 6 ],false);
		}
		public String getFabricante() throws isf.servlets.InvalidRequest {
			return (String)readFieldValue(super.simpleDefinitions[ nInitialSimpleDefinition + 7 ],false);
		}
		public String getTipoDeElemento() throws isf.servlets.InvalidRequest {
			return (String)readFieldValue(super.simpleDefinitions[ nInitialSimpleDefinition + 8 ],false);
		}
		public String getModelo() throws isf.servlets.InvalidRequest {
			return (String)readFieldValue(super.simpleDefinitions[ nInitialSimpleDefinition + 9 ],false);
		}
		public String getNumSerie() throws isf.servlets.InvalidRequest {
			return (String)readFieldValue(super.simpleDefinitions[ nInitialSimpleDefinition + 10 ],false);
		}
		public String getMarca() throws isf.servlets.InvalidRequest {
			return (String)readFieldValue(super.simpleDefinitions[ nInitialSimpleDefinition + 11 ],false);
		}
		public String getCodUbicEspecial() throws isf.servlets.InvalidRequest {
			return (String)readFieldValue(super.simpleDefinitions[ nInitialSimpleDefinition + 12 ],false);
		}
		public String getClaseElemento() throws isf.servlets.InvalidRequest {
			return (String)readFieldValue(super.simpleDefinitions[ nInitialSimpleDefinition + 13 ],false);
		}
		public String getItem() throws isf.servlets.InvalidRequest {
			return (String)readFieldValue(super.simpleDefinitions[ nInitialSimpleDefinition + 14 ],false);
		}
		public String getItemFis() throws isf.servlets.InvalidRequest {
			return (String)readFieldValue(super.simpleDefinitions[ nInitialSimpleDefinition + 15 ],false);
		}
		/**
		 * Offsets 16 to 19 are the four Long variables activo, inactivo, borrado and levantado,
		 * which come straight after item_fis at 15.
		 */
		public Long getActivo() throws isf.servlets.InvalidRequest {
			return (Long)readFieldValue(super.simpleDefinitions[ nInitialSimpleDefinition + 16 ],false);
		}
		public Long getInactivo() throws isf.servlets.InvalidRequest {
			return (Long)readFieldValue(super.simpleDefinitions[ nInitialSimpleDefinition + 17 ],false);
		}
		public Long getBorrado() throws isf.servlets.InvalidRequest {
			return (Long)readFieldValue(super.simpleDefinitions[ nInitialSimpleDefinition + 18 ],false);
		}
		public Long getLevantado() throws isf.servlets.InvalidRequest {
			return (Long)readFieldValue(super.simpleDefinitions[ nInitialSimpleDefinition + 19 ],false);
		}
		/**
		 * Offsets 20 to 23 are the tri_ entries. Their second constructor argument differs from
		 * the first, for example tri_activo against tri_estado_activo, unlike the other variables
		 * in this block.
		 */
		public Long getTriActivo() throws isf.servlets.InvalidRequest {
			return (Long)readFieldValue(super.simpleDefinitions[ nInitialSimpleDefinition + 20 ],false);
		}
		public Long getTriBorrado() throws isf.servlets.InvalidRequest {
			return (Long)readFieldValue(super.simpleDefinitions[ nInitialSimpleDefinition + 21 ],false);
		}
		public Long getTriLevantado() throws isf.servlets.InvalidRequest {
			return (Long)readFieldValue(super.simpleDefinitions[ nInitialSimpleDefinition + 22 ],false);
		}
		public Long getTriHueco() throws isf.servlets.InvalidRequest {
			return (Long)readFieldValue(super.simpleDefinitions[ nInitialSimpleDefinition + 23 ],false);
		}
		public String getCodAgrupacion() throws isf.servlets.InvalidRequest {
			return (String)readFieldValue(super.simpleDefinitions[ nInitialSimpleDefinition + 24 ],false);
		}
		public String getCodRepuesto() throws isf.servlets.InvalidRequest {
			return (String)readFieldValue(super.simpleDefinitions[ nInitialSimpleDefinition + 25 ],false);
		}
		/**
		 * Offsets 26 and 27 are the only Date variables, so these two getters cast to
		 * java.util.Date.
		 */
		public java.util.Date getInicioGarantia() throws isf.servlets.InvalidRequest {
			return (java.util.Date)readFieldValue(super.simpleDefinitions[ nInitialSimpleDefinition + 26 ],false);
		}
		public java.util.Date getFinGarantia() throws isf.servlets.InvalidRequest {
			return (java.util.Date)readFieldValue(super.simpleDefinitions[ nInitialSimpleDefinition + 27 ],false);
		}
		public String getNomInventario() throws isf.servlets.InvalidRequest {
			return (String)readFieldValue(super.simpleDefinitions[ nInitialSimpleDefinition + 28 ],false);
		}
		public String getNomFuncional() throws isf.servlets.InvalidRequest {
			return (String)readFieldValue(super.simpleDefinitions[ nInitialSimpleDefinition + 29 ],false);
		}
		/**
		 * grupo_tec1 to grupo_tec5 sit at offsets 30 to 34 and grupo_rpto1 to grupo_rpto5 at 35 to
		 * 39. Getter number n reads offset 29 plus n for a tec group and 34 plus n for a rpto
		 * group.
		 */
		public String getGrupoTec1() throws isf.servlets.InvalidRequest {
			return (String)readFieldValue(super.simpleDefinitions[ nInitialSimpleDefinition + 30 ],false);
		}
		public String getGrupoTec2() throws isf.servlets.InvalidRequest {
			return (String)readFieldValue(super.simpleDefinitions[ nInitialSimpleDefinition + 31 ],false);
		}
		public String getGrupoTec3() throws isf.servlets.InvalidRequest {
			return (String)readFieldValue(super.simpleDefinitions[ nInitialSimpleDefinition + 32 ],false);
		}
		public String getGrupoTec4() throws isf.servlets.InvalidRequest {
			return (String)readFieldValue(super.simpleDefinitions[ nInitialSimpleDefinition + 33 ],false);
		}
		public String getGrupoTec5() throws isf.servlets.InvalidRequest {
			return (String)readFieldValue(super.simpleDefinitions[ nInitialSimpleDefinition + 34 ],false);
		}
		public String getGrupoRpto1() throws isf.servlets.InvalidRequest {
			return (String)readFieldValue(super.simpleDefinitions[ nInitialSimpleDefinition + 35 ],false);
		}
		public String getGrupoRpto2() throws isf.servlets.InvalidRequest {
			return (String)readFieldValue(super.simpleDefinitions[ nInitialSimpleDefinition + 36 ],false);
		}
		public String getGrupoRpto3() throws isf.servlets.InvalidRequest {
			return (String)readFieldValue(super.simpleDefinitions[ nInitialSimpleDefinition + 37 ],false);
		}
		public String getGrupoRpto4() throws isf.servlets.InvalidRequest {
			return (String)readFieldValue(super.simpleDefinitions[ nInitialSimpleDefinition + 38 ],false);
		}
		public String getGrupoRpto5() throws isf.servlets.InvalidRequest {
			return (String)readFieldValue(super.simpleDefinitions[ nInitialSimpleDefinition + 39 ],false);
		}
		public Long getIdReglamento() throws isf.servlets.InvalidRequest {
			return (Long)readFieldValue(super.simpleDefinitions[ nInitialSimpleDefinition + 40 ],false);
		}
		public String getCriticidad() throws isf.servlets.InvalidRequest {
			return (String)readFieldValue(super.simpleDefinitions[ nInitialSimpleDefinition + 41 ],false);
		}
		public Long getIdNodoConexion() throws isf.servlets.InvalidRequest {
			return (Long)readFieldValue(super.simpleDefinitions[ nInitialSimpleDefinition + 42 ],false);
		}
		/**
		 * Offset 43 is the single Boolean variable, dependientes.
		 */
		public Boolean getDependientes() throws isf.servlets.InvalidRequest {
			return (Boolean)readFieldValue(super.simpleDefinitions[ nInitialSimpleDefinition + 43 ],false);
		}
		public String getCodAlarmaRoja() throws isf.servlets.InvalidRequest {
			return (String)readFieldValue(super.simpleDefinitions[ nInitialSimpleDefinition + 44 ],false);
		}
		/**
		 * Offset 45 is the last entry in the array; a new variable would take offset 46 and need
		 * its own getter.
		 */
		public String getCodAlarmaAmarilla() throws isf.servlets.InvalidRequest {
			return (String)readFieldValue(super.simpleDefinitions[ nInitialSimpleDefinition + 45 ],false);
		}

	}
}
