/*
 * Declares a request contract for one offer and the data structures that hold its fields. Each
 * nested class extends ExchangeStructure. Its constructor registers an ordered array of named
 * scalar variables and, where present, an array of child structures with the superclass, and keeps
 * the base offset each append call returns. Every getter adds a fixed position to the matching
 * base offset, reads through the superclass and casts the result. The root structure owns five
 * repeated children, and Elemento owns one more, NHorasAD. Because getters address fields only by
 * position, the order of each definitions array is the contract between registration and reading.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.Request;

/**
 * Accessors come in two shapes: a Count/get pair for each repeated child structure, where valid
 * indexes run from 0 to count minus 1, and a single getter for each scalar field. Every accessor
 * can throw InvalidRequest.
 */
public interface ICenManRPWebDataOfferRequest extends Request, isf.servlets.IValidable{
	//Elemento
	public int getElementoCount() throws InvalidRequest;
	/**
	 * Callers are expected to pass an index below getElementoCount(); the same holds for the other
	 * indexed getters in this interface.
	 */
	public Elemento getElemento(int nIndex) throws InvalidRequest;
	//cuadroPrecio
	public int getCuadroPrecioCount() throws InvalidRequest;
	public CuadroPrecio getCuadroPrecio(int nIndex) throws InvalidRequest;
	//precioUO
	public int getPrecioUOCount() throws InvalidRequest;
	public PrecioUO getPrecioUO(int nIndex) throws InvalidRequest;
	//listaCuadros
	public int getListaCuadrosCount() throws InvalidRequest;
	public ListaCuadros getListaCuadros(int nIndex) throws InvalidRequest;
	//listaCuadrosGen
	public int getListaCuadrosGenCount() throws InvalidRequest;
	public ListaCuadrosGen getListaCuadrosGen(int nIndex) throws InvalidRequest;
	
	public String getIdOferta() throws InvalidRequest;
	public String getIdOferContrat() throws InvalidRequest;
	public String getOptimistLockContrat() throws InvalidRequest;
	//datos oferta
	public String getCodEstado() throws InvalidRequest;
	public String getImporteTotal() throws InvalidRequest;
	public String getNumHorasTotal() throws InvalidRequest;
	//datos CP
	public String getCodigoCP() throws InvalidRequest;
	public String getDescripcionCP() throws InvalidRequest;
	public String getFlagCP() throws InvalidRequest;
	public String getFlagCPG() throws InvalidRequest;
	//datos ultima oferta 
	public Long getIdOfertaUltima() throws InvalidRequest;
	public String getCodOfertaUltima() throws InvalidRequest;
	public String getDesOfertaUltima() throws InvalidRequest;
	
	/**
	 * Root structure whose accessors have the same names and return types as the interface above.
	 * Its scalar fields sit at positions 0 to 12 and its five child structures at complex
	 * positions 0 to 4.
	 */
	class __CenManRPWebDataOffer__ extends isf.servlets.ExchangeStructure{
	    /**
	     * Base offsets returned by the two append calls in the constructor. The getters add a
	     * fixed position to them, so they must stay as set during construction.
	     */
	    private int nInitialSimpleDefinition, nInitialComplexDefinition;
		/**
		 * The parameters arrive as (name, repeatable, mandatory), but the superclass receives them
		 * as (name, mandatory, repeatable). Any new caller must keep that swap in mind.
		 */
		protected __CenManRPWebDataOffer__(String strName, boolean bRepeatable, boolean bMandatory){
	        super(strName, bMandatory, bRepeatable);
	        // Array order fixes each field's position: id_oferta is 0, cod_estado 3, importe_total
	        // 4, num_horas_total 5, codigoCP 6, id_oferta_ultima 10 and des_oferta_ultima 12.
	        // cod_estado, importe_total and num_horas_total are the only entries built with an
	        // extra true argument.
	        isf.servlets.ExchangeVariable[]simpleDefinitions={
	        	
        		new isf.servlets.ExchangeVariable_String("id_oferta", ""),
        		new isf.servlets.ExchangeVariable_String("id_ofer_contrat", ""),
        		new isf.servlets.ExchangeVariable_String("optimist_lock_contrat", ""),
        		new isf.servlets.ExchangeVariable_String("cod_estado","",true),
        		new isf.servlets.ExchangeVariable_String("importe_total","",true),
        		new isf.servlets.ExchangeVariable_String("num_horas_total","",true),
        		new isf.servlets.ExchangeVariable_String("codigoCP",""),
        		new isf.servlets.ExchangeVariable_String("descripcionCP",""),
        		new isf.servlets.ExchangeVariable_String("flagCP",""),
        		new isf.servlets.ExchangeVariable_String("flagCPG",""),
        		new isf.servlets.ExchangeVariable_Long("id_oferta_ultima",""),
        		new isf.servlets.ExchangeVariable_String("cod_oferta_ultima",""),
        		new isf.servlets.ExchangeVariable_String("des_oferta_ultima","")
	        };
	        // Keeps the value appendSimpleDefinitions returns, which every scalar getter uses as
	        // the base before adding its position.
	        nInitialSimpleDefinition=super.appendSimpleDefinitions(simpleDefinitions);
	        
	        // Child order gives complex positions Elemento 0, CuadroPrecio 1, PrecioUO 2,
	        // ListaCuadros 3 and ListaCuadrosGen 4. Each child is built with its public
	        // no-argument constructor, so each gets its own element name and arranger.
	        isf.servlets.ExchangeStructure[]complexDefinitions={
		        new Elemento(),
		        new CuadroPrecio(),
		        new PrecioUO(),
		        new ListaCuadros(),
		        new ListaCuadrosGen()
	        };
	        // Base offset for the child structures, used by every Count/get pair below.
	        nInitialComplexDefinition=super.appendComplexDefinitions(complexDefinitions);
		}
		public __CenManRPWebDataOffer__(){
	        // Passes repeatable false and mandatory false, so the superclass receives
	        // ("CenMan_RP_Web_Data_Offer", false, false).
	        this("CenMan_RP_Web_Data_Offer", false, false);
	        // Runs only after this(...) has appended all definitions, so the arranger is attached
	        // to a fully defined structure. The protected constructor alone attaches none.
	        super.writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}
		//Elemento: Structure (Repeated)
	    public int getElementoCount() throws InvalidRequest{
	        // Looks up the child slot at base plus 0 and returns how many instances of it were
	        // read. That count is the upper bound for getElemento.
	        return super.readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
	    }
	    public Elemento getElemento(int nIndex) throws InvalidRequest{
	        // The cast relies on complex position 0 holding Elemento. Reordering the
	        // complexDefinitions array would make this cast fail with ClassCastException.
	        return (Elemento)super.readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(nIndex);
	    }
	    //cuadroPrecio: Structure (Repeated)	
	    public int getCuadroPrecioCount() throws InvalidRequest{
	        return super.readFinalStructureForRead(nInitialComplexDefinition+1).readInstanceCount();
	    }
	    public CuadroPrecio getCuadroPrecio(int nIndex) throws InvalidRequest{
	        // Complex position 1 must stay CuadroPrecio for this cast to hold.
	        return (CuadroPrecio)super.readFinalStructureForRead(nInitialComplexDefinition+1).readInstance(nIndex);
	    }
	    //precioUO: Structure (Repeated)	
	    public int getPrecioUOCount() throws InvalidRequest{
	        return super.readFinalStructureForRead(nInitialComplexDefinition+2).readInstanceCount();
	    }
	    public PrecioUO getPrecioUO(int nIndex) throws InvalidRequest{
	        // Complex position 2 must stay PrecioUO.
	        return (PrecioUO)super.readFinalStructureForRead(nInitialComplexDefinition+2).readInstance(nIndex);
	    }
	    //listaCuadros: Structure (Repeated)	
	    public int getListaCuadrosCount() throws InvalidRequest{
	        return super.readFinalStructureForRead(nInitialComplexDefinition+3).readInstanceCount();
	    }
	    public ListaCuadros getListaCuadros(int nIndex) throws InvalidRequest{
	        // Complex position 3 must stay ListaCuadros.
	        return (ListaCuadros)super.readFinalStructureForRead(nInitialComplexDefinition+3).readInstance(nIndex);
	    }
	    //listaCuadrosGen: Structure (Repeated)	
	    public int getListaCuadrosGenCount() throws InvalidRequest{
	        return super.readFinalStructureForRead(nInitialComplexDefinition+4).readInstanceCount();
	    }
	    public ListaCuadrosGen getListaCuadrosGen(int nIndex) throws InvalidRequest{
	        // Complex position 4 must stay ListaCuadrosGen, the last child registered.
	        return (ListaCuadrosGen)super.readFinalStructureForRead(nInitialComplexDefinition+4).readInstance(nIndex);
	    }
	    
	    
	    /*id_oferta
	    id_ofer_contrat
	    optimist_lock_contrat*/
	    public String getIdOferta() throws InvalidRequest{
	        // The getters have no local array, so simpleDefinitions here is the member inherited
	        // from ExchangeStructure, indexed by base plus position. Position 0 is id_oferta.
	        return (String)super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
	    }
	    public String getIdOferContrat() throws InvalidRequest{
	        return (String)super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
	    }
	    public String getOptimistLockContrat() throws InvalidRequest{
	        return (String)super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false);
	    }    
	    //datos oferta    
	    public String getCodEstado() throws InvalidRequest{
	        return (String)super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false);
	    }
	    public String getImporteTotal() throws InvalidRequest{
	        // Position 4 is importe_total, declared as a String variable, so the amount comes back
	        // as text and nothing here parses it.
	        return (String)super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4], false);
	    }
	    public String getNumHorasTotal() throws InvalidRequest{
	        return (String)super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5], false);
	    }
	    //datos CP
	    //codigoCP
	    //descripcionCP
	    //flagCP
	    //flagCPG
	    public String getCodigoCP() throws InvalidRequest{
	        return (String)super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6], false);
	    }
	    public String getDescripcionCP() throws InvalidRequest{
	        return (String)super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7], false);
	    }
	    public String getFlagCP() throws InvalidRequest{
	        return (String)super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+8], false);
	    }
	    public String getFlagCPG() throws InvalidRequest{
	        return (String)super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+9], false);
	    }
	    //ultima oferta
	    public Long getIdOfertaUltima() throws InvalidRequest{
	        // Position 10 is the only ExchangeVariable_Long in this structure, which is why this
	        // getter casts to Long. If the definition type and the cast ever differ, the cast
	        // throws ClassCastException.
	        return (Long)super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+10], false);
	    }
	    public String getCodOfertaUltima() throws InvalidRequest{
	        return (String)super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+11], false);
	    }
	    public String getDesOfertaUltima() throws InvalidRequest{
	        // Position 12 is the last scalar field, so a new field appended to the array would
	        // take position 13.
	        return (String)super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+12], false);
	    }
	}
	/**
	 * Child structure with 26 string fields in four groups: positions 0 to 7 are general data, 8
	 * to 13 the TA group, 14 to 19 the AD group and 20 to 25 the UO group. It also owns one
	 * repeated child, NHorasAD.
	 */
	class Elemento extends isf.servlets.ExchangeStructure{
	    private int nInitialSimpleDefinition, nInitialComplexDefinition;
		/**
		 * Same parameter swap as the root: the superclass gets mandatory before repeatable.
		 */
		protected Elemento(String strName, boolean bRepeatable, boolean bMandatory){
	        super(strName, bMandatory, bRepeatable);
	        isf.servlets.ExchangeVariable[]simpleDefinitions={
	        	//Elemento
	        	/*id_ofer_elem
	        	optimist_lock
	        	id_ot
	        	codigo
	        	gama
	        	descripcion
	        	equipo
	        	tipo*/
        		new isf.servlets.ExchangeVariable_String("id_ofer_elem",""),
        		new isf.servlets.ExchangeVariable_String("optimist_lock",""),
        		new isf.servlets.ExchangeVariable_String("id_ot",""),
        		new isf.servlets.ExchangeVariable_String("codigo",""),
        		new isf.servlets.ExchangeVariable_String("gama",""),
        		new isf.servlets.ExchangeVariable_String("descripcion",""),
        		new isf.servlets.ExchangeVariable_String("equipo",""),
        		new isf.servlets.ExchangeVariable_String("tipo",""),
        		// TA
        		/*idOferTA 	
        		optimistLockTA 	
        		nPersonasTA 	
        		horasTA 	
        		unidadesTA 	
        		manoObraTA*/
        		new isf.servlets.ExchangeVariable_String("idOferTA",""),
        		new isf.servlets.ExchangeVariable_String("optimistLockTA",""),
        		new isf.servlets.ExchangeVariable_String("nPersonasTA",""),
        		new isf.servlets.ExchangeVariable_String("horasTA",""),
        		new isf.servlets.ExchangeVariable_String("unidadesTA",""),
        		new isf.servlets.ExchangeVariable_String("manoObraTA",""),
        		// AD
        		/*idOferAD	
        		optimistLockAD	
        		materialAD	
        		otrosAD	
        		nPersonasAD	
        		impManoObraAD*/
        		new isf.servlets.ExchangeVariable_String("idOferAD",""),
        		new isf.servlets.ExchangeVariable_String("optimistLockAD",""),
        		new isf.servlets.ExchangeVariable_String("materialAD",""),
        		new isf.servlets.ExchangeVariable_String("otrosAD",""),
        		new isf.servlets.ExchangeVariable_String("nPersonasAD",""),
        		new isf.servlets.ExchangeVariable_String("impManoObraAD",""),
        		// UO
        		/*idOferUO
        		optimistLockUO
        		nPersonasUO
        		horasUO
        		numUO
        		impUnidadUO*/
        		new isf.servlets.ExchangeVariable_String("idOferUO",""),
        		new isf.servlets.ExchangeVariable_String("optimistLockUO",""),
        		new isf.servlets.ExchangeVariable_String("nPersonasUO",""),
        		new isf.servlets.ExchangeVariable_String("horasUO",""),
        		new isf.servlets.ExchangeVariable_String("numUO",""),
        		new isf.servlets.ExchangeVariable_String("impUnidadUO","")
        
	        };
	        // Base offset for the 26 scalar fields read by the getters below.
	        nInitialSimpleDefinition=super.appendSimpleDefinitions(simpleDefinitions);
	        
	        isf.servlets.ExchangeStructure[]complexDefinitions={
		        new NHorasAD()
	        };
	        // NHorasAD is the only child, so its complex position is 0.
	        nInitialComplexDefinition=super.appendComplexDefinitions(complexDefinitions);
		}
		public Elemento(){
	        // Repeatable false and mandatory true become super("elemento", true, false).
	        this("elemento", false, true);
	        super.writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}
		//nHorasAD: Structure (Repeated)
	    public int getNHorasADCount() throws InvalidRequest{
	        // Counts the NHorasAD instances read for this element. Valid indexes for getNHorasAD
	        // run from 0 to this value minus 1.
	        return super.readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
	    }
	    public NHorasAD getNHorasAD(int nIndex) throws InvalidRequest{
	        // The cast holds because NHorasAD is the only entry in the complexDefinitions array.
	        return (NHorasAD)super.readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(nIndex);
	    }
	
		public String getIdOferElem() throws InvalidRequest {
			// Position 0, id_ofer_elem, is the first field of the general group.
			return (String) super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],false);
		}
		public String getOptimistLock() throws InvalidRequest {
			return (String) super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1],false);
		}
		public String getIdOt() throws InvalidRequest {
			return (String) super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2],false);
		}
		public String getCodigo() throws InvalidRequest {
			return (String) super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3],false);
		}
		public String getGama() throws InvalidRequest {
			return (String) super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4],false);
		}
		public String getDescripcion() throws InvalidRequest {
			return (String) super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5],false);
		}
		public String getEquipo() throws InvalidRequest {
			return (String) super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6],false);
		}
		public String getTipo() throws InvalidRequest {
			return (String) super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7],false);
		}
		public String getIdOferTA() throws InvalidRequest {
			// Position 8 opens the TA group. Adding a field to the general group would shift every
			// TA, AD and UO position.
			return (String) super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8],false);
		}
		public String getOptimistLockTA() throws InvalidRequest {
			return (String) super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9],false);
		}
		public String getNPersonasTA() throws InvalidRequest {
			return (String) super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10],false);
		}
		public String getHorasTA() throws InvalidRequest {
			return (String) super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11],false);
		}
		public String getUnidadesTA() throws InvalidRequest {
			return (String) super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12],false);
		}
		public String getManoObraTA() throws InvalidRequest {
			return (String) super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13],false);
		}
		public String getIdOferAD() throws InvalidRequest {
			// Position 14 opens the AD group, right after manoObraTA at 13.
			return (String) super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14],false);
		}
		public String getOptimistLockAD() throws InvalidRequest {
			return (String) super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 15],false);
		}
		public String getMaterialAD() throws InvalidRequest {
			return (String) super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 16],false);
		}
		public String getOtrosAD() throws InvalidRequest {
			return (String) super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 17],false);
		}
		public String getNPersonasAD() throws InvalidRequest {
			return (String) super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 18],false);
		}
		public String getImpManoObraAD() throws InvalidRequest {
			return (String) super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 19],false);
		}
		public String getIdOferUO() throws InvalidRequest {
			// Position 20 opens the UO group, which runs up to impUnidadUO at 25.
			return (String) super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 20],false);
		}
		public String getOptimistLockUO() throws InvalidRequest {
			return (String) super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 21],false);
		}
		public String getNPersonasUO() throws InvalidRequest {
			return (String) super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 22],false);
		}
		public String getHorasUO() throws InvalidRequest {
			return (String) super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 23],false);
		}
		public String getNumUO() throws InvalidRequest {
			return (String) super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 24],false);
		}
		public String getImpUnidadUO() throws InvalidRequest {
			// Position 25 is the last scalar field of Elemento.
			return (String) super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 25],false);
		}
		
		//interna
		public static class NHorasAD extends isf.servlets.ExchangeStructure{
		    /**
		     * NHorasAD has no child structures, so it keeps only the scalar base offset.
		     */
		    private int nInitialSimpleDefinition;
			protected NHorasAD(String strName, boolean bRepeatable, boolean bMandatory){
		        super(strName, bMandatory, bRepeatable);
		        isf.servlets.ExchangeVariable[]simpleDefinitions={
		        	/*idOferCuadroAD
		        	codCategoriaAD
		        	tipoHoraAD
		        	numPersonasAD
		        	numHorasAD
		        	impHoraAD*/
	        		new isf.servlets.ExchangeVariable_String("idOferCuadroAD",""),
	        		new isf.servlets.ExchangeVariable_String("codCategoriaAD",""),
	        		new isf.servlets.ExchangeVariable_String("tipoHoraAD",""),
	        		new isf.servlets.ExchangeVariable_String("numPersonasAD",""),
	        		new isf.servlets.ExchangeVariable_String("numHorasAD",""),
	        		new isf.servlets.ExchangeVariable_String("impHoraAD","")
		        	
		        };
		        // Base offset for the six scalar fields, positions 0 to 5.
		        nInitialSimpleDefinition=super.appendSimpleDefinitions(simpleDefinitions);
	        }	        
			public NHorasAD(){
		        // Built with repeatable false and mandatory true, which the superclass receives as
		        // ("nHorasAD", true, false).
		        this("nHorasAD", false, true);
		        super.writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		    }
			
			public String getIdOferCuadroAD() throws InvalidRequest {
				// Position 0 is idOferCuadroAD. The getters below follow the array order up to
				// impHoraAD at 5.
				return (String) super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],false);
			}
			public String getCodCategoriaAD() throws InvalidRequest {
				return (String) super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1],false);
			}
			public String getTipoHoraAD() throws InvalidRequest {
				return (String) super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2],false);
			}
			public String getNumPersonasAD() throws InvalidRequest {
				return (String) super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3],false);
			}
			public String getNumHorasAD() throws InvalidRequest {
				return (String) super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4],false);
			}
			public String getImpHoraAD() throws InvalidRequest {
				return (String) super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5],false);
			}

		}
	}
	/**
	 * Child at complex position 1 of the root. It holds six string fields, positions 0 to 5, and
	 * no children.
	 */
	class CuadroPrecio extends isf.servlets.ExchangeStructure{
	    private int nInitialSimpleDefinition;
		/**
		 * Same swap of the mandatory and repeatable arguments as the other structures.
		 */
		protected CuadroPrecio(String strName, boolean bRepeatable, boolean bMandatory){
	        super(strName, bMandatory, bRepeatable);
	        isf.servlets.ExchangeVariable[]simpleDefinitions={
	        	/*idCuadroCont	
	        	optimistLock	
	        	categoria	
	        	tipoHora	
	        	idOferCuadro	
	        	impHora*/
        		new isf.servlets.ExchangeVariable_String("idCuadroCont",""),
        		new isf.servlets.ExchangeVariable_String("optimistLock",""),
        		new isf.servlets.ExchangeVariable_String("categoria",""),
        		new isf.servlets.ExchangeVariable_String("tipoHora",""),
        		new isf.servlets.ExchangeVariable_String("idOferCuadro",""),
        		new isf.servlets.ExchangeVariable_String("impHora","")
        		
	        };
	        // Base offset for the six fields, from idCuadroCont at 0 to impHora at 5.
	        nInitialSimpleDefinition=super.appendSimpleDefinitions(simpleDefinitions);
        }	        
		public CuadroPrecio(){
	        // The superclass receives ("cuadroPrecio", true, false).
	        this("cuadroPrecio", false, true);
	        super.writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
	    }
		
		public String getIdCuadroCont() throws InvalidRequest {
			return (String) super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],false);
		}
		public String getOptimistLock() throws InvalidRequest {
			return (String) super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1],false);
		}
		public String getCategoria() throws InvalidRequest {
			return (String) super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2],false);
		}
		public String getTipoHora() throws InvalidRequest {
			return (String) super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3],false);
		}
		public String getIdOferCuadro() throws InvalidRequest {
			return (String) super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4],false);
		}
		public String getImpHora() throws InvalidRequest {
			// impHora is defined as a String variable here, unlike imp_hora in ListaCuadros, so
			// this getter casts to String.
			return (String) super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5],false);
		}
		
	}
	/**
	 * Child at complex position 2 of the root. It holds six string fields and no children.
	 */
	class PrecioUO extends isf.servlets.ExchangeStructure{
	    private int nInitialSimpleDefinition;
		protected PrecioUO(String strName, boolean bRepeatable, boolean bMandatory){
	        super(strName, bMandatory, bRepeatable);
	        isf.servlets.ExchangeVariable[]simpleDefinitions={
	        	/*idOferUuoo	
	        	descripcion	
	        	idOferContrat	
	        	idUuooContr	
	        	optimistLock	
	        	impUnidad*/
        		new isf.servlets.ExchangeVariable_String("idOferUuoo",""),
        		new isf.servlets.ExchangeVariable_String("descripcion",""),
        		new isf.servlets.ExchangeVariable_String("idOferContrat",""),
        		new isf.servlets.ExchangeVariable_String("idUuooContr",""),
        		new isf.servlets.ExchangeVariable_String("optimistLock",""),
        		new isf.servlets.ExchangeVariable_String("impUnidad","")
        		
	        };
	        // Base offset for the fields from idOferUuoo at 0 to impUnidad at 5.
	        nInitialSimpleDefinition=super.appendSimpleDefinitions(simpleDefinitions);
        }	        
		public PrecioUO(){
	        // The superclass receives ("precioUO", true, false).
	        this("precioUO", false, true);
	        super.writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
	    }
		
		public String getIdOferUuoo() throws InvalidRequest {
			return (String) super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],false);
		}
		public String getDescripcion() throws InvalidRequest {
			return (String) super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1],false);
		}
		public String getIdOferContrat() throws InvalidRequest {
			// Position 2, idOferContrat, is a separate field in this child and does not read the
			// root's id_ofer_contrat.
			return (String) super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2],false);
		}
		public String getIdUuooContr() throws InvalidRequest {
			return (String) super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3],false);
		}
		public String getOptimistLock() throws InvalidRequest {
			return (String) super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4],false);
		}
		public String getImpUnidad() throws InvalidRequest {
			return (String) super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5],false);
		}
	}
	
	/**
	 * Child at complex position 3 of the root. It has five fields, and imp_hora at position 2 is
	 * its only Double.
	 */
	class ListaCuadros extends isf.servlets.ExchangeStructure{
	    private int nInitialSimpleDefinition;
		protected ListaCuadros(String strName, boolean bRepeatable, boolean bMandatory){
	        super(strName, bMandatory, bRepeatable);
	        isf.servlets.ExchangeVariable[]simpleDefinitions={
        		new isf.servlets.ExchangeVariable_String("cod_categoria",""),
        		new isf.servlets.ExchangeVariable_String("tipo_hora",""),
        		new isf.servlets.ExchangeVariable_Double("imp_hora",""),
        		new isf.servlets.ExchangeVariable_String("des_categoria",""),
        		new isf.servlets.ExchangeVariable_String("des_tipo_hora","")
        		
	        };
	        // Base offset for the five fields, from cod_categoria at 0 to des_tipo_hora at 4.
	        nInitialSimpleDefinition=super.appendSimpleDefinitions(simpleDefinitions);
        }	        
		public ListaCuadros(){
	        // The superclass receives ("listaCuadros", true, false).
	        this("listaCuadros", false, true);
	        super.writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
	    }
		
		public String getCodCategoria() throws InvalidRequest {
			return (String) super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],false);
		}
		public String getTipoHora() throws InvalidRequest {
			return (String) super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1],false);
		}
		public Double getImpHora() throws InvalidRequest {
			// Casts to Double because position 2 is built as ExchangeVariable_Double. Every other
			// getter in this class casts to String.
			return (Double) super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2],false);
		}
		public String getDesCategoria() throws InvalidRequest {
			return (String) super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3],false);
		}
		public String getDesTipoHora() throws InvalidRequest {
			return (String) super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4],false);
		}
		
	}
	
	/**
	 * Child at complex position 4 of the root. It reuses the field names cod_categoria and
	 * tipo_hora from ListaCuadros, in its own slots, and adds a Double importe.
	 */
	class ListaCuadrosGen extends isf.servlets.ExchangeStructure{
	    private int nInitialSimpleDefinition;
		protected ListaCuadrosGen(String strName, boolean bRepeatable, boolean bMandatory){
	        super(strName, bMandatory, bRepeatable);
	        isf.servlets.ExchangeVariable[]simpleDefinitions={
        		new isf.servlets.ExchangeVariable_String("cod_categoria",""),
        		new isf.servlets.ExchangeVariable_String("tipo_hora",""),
        		new isf.servlets.ExchangeVariable_Double("importe","")
        		
	        };
	        // Base offset for three fields: cod_categoria 0, tipo_hora 1 and importe 2.
	        nInitialSimpleDefinition=super.appendSimpleDefinitions(simpleDefinitions);
        }	        
		public ListaCuadrosGen(){
	        // The superclass receives ("listaCuadrosGen", true, false).
	        this("listaCuadrosGen", false, true);
	        super.writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
	    }
		
		public String getCodCategoria() throws InvalidRequest {
			return (String) super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],false);
		}
		public String getTipoHora() throws InvalidRequest {
			return (String) super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1],false);
		}
		public Double getImporte() throws InvalidRequest {
			// Position 2 is the ExchangeVariable_Double, so the value read back is cast to Double.
			return (Double) super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2],false);
		}
	}
	
	
}
