/*
 * Builds result data for shifts as a tree of ExchangeStructure3 nodes rooted at
 * __CenBdiRelaCalendarTurnos__, whose children are a repeatable TipoTurno, a Desglose and a
 * DescripcionTurnos, in that order. Every node's protected constructor appends its field or child
 * definitions and keeps the returned value as a base index. Each data setter and add/remove method
 * then works on the slot at that base plus a fixed position, and calls the matching update method
 * for the same slot. TipoTurno nests Turnos, a list of Turno rows; Desglose and DescripcionTurnos
 * hold lists of their own nested types.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.IValidable;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Contract for the shift result; its four methods match the root structure's add/remove/set
 * methods, where TipoTurno, Desglose and DescripcionTurnos mean the interface's own member
 * classes.
 */
public interface ICenBdiRelaCalendarTurnosResult extends Result,IValidable{

	   //TIPOTURNO
	  //----------
	public void addTipoTurno( TipoTurno estTipoTurno ) throws isf.servlets.InvalidResult;
	public void removeTipoTurno(int index) throws isf.servlets.InvalidResult;
	//DESGLOSE
	//----------
	public void setDesglose( Desglose estDesglose ) throws isf.servlets.InvalidResult;
	//DESCRIPCION DE LOS TURNOS
	//----------
	
	public void setDescripcionTurnos( DescripcionTurnos estDescripcionTurnos ) throws isf.servlets.InvalidResult;
	
	/**
	 * One shift type: three simple fields, each flagged true in its definition, plus a single
	 * Turnos child that holds its list of shifts.
	 */
	public static class TipoTurno extends ExchangeStructure3 { 
	      
		 
		/**
		 * Holds only a list of Turnos.Turno rows, with no simple fields of its own.
		 */
		public static class Turnos extends ExchangeStructure3 {
		
			 protected Turnos ( String name, boolean asisElements, boolean required) {
				    super(name, asisElements, required);
				  	ExchangeStructure[] complexDefinitions = {
							new Turno()
						};
				    // The base index for the single child definition; addTurno and removeTurno
				    // both use it with offset 0.
				    nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
				
			 }

			 
			 public Turnos(){
				 this("turnos",false,false);
				  // The arranger is installed only by this no-argument constructor, so code that
				  // uses the protected constructor directly does not get one here.
				  this.writeArranger( new StructureArrangerNudeImpl2(this));
				  
			 }
			
			 public void addTurno( Turno estTurno )  throws isf.servlets.InvalidResult {	
			    	// Every list mutator in this file uses the same pair of steps: change the
			    	// instances of the child slot, then call updateComplexStructure with the
			    	// definition at that same index.
			    	readFinalStructureForWrite( nInitialComplexDefinition + 0 ).addInstance( estTurno );
			    	updateComplexStructure( complexDefinitions[nInitialComplexDefinition + 0] ); } 
			    	

			    public void removeTurno(int index)  throws isf.servlets.InvalidResult {	
			    	// The index is passed unchanged to removeInstance, which decides how
			    	// out-of-range values are handled.
			    	readFinalStructureForWrite( nInitialComplexDefinition + 0).removeInstance(index);
			    	updateComplexStructure( complexDefinitions[nInitialComplexDefinition + 0] ); } 
			    	

			 private int nInitialComplexDefinition;
			 
			 /**
			  * A configured shift row: id_rela_config_turnos, desc_turno and color_turno are
			  * flagged true, while hora_inicio and hora_fin are built without the flag.
			  */
			 public static class Turno extends ExchangeStructure3 { 
			      

				  ////////////////// Constructors  ///////////////////
				  protected Turno ( String name, boolean asisElements, boolean required) {
				    super(name, asisElements, required);

				    //Add OUR definitions to the simple ones.
				    ExchangeVariable[] simpleDefinitions = {
				      new isf.servlets.ExchangeVariable_Long("id_rela_config_turnos", "Identificador de configuración", true),
				      new isf.servlets.ExchangeVariable_String("desc_turno","Descripcion del turno", true),
					  new isf.servlets.ExchangeVariable_Long("color_turno", "Color del turno", true),
					  new isf.servlets.ExchangeVariable_String("hora_inicio","Hora de inicio del turno"),
					  new isf.servlets.ExchangeVariable_String("hora_fin", "Hora de fin del turno")
					  
				    };
				    // Setters find their fields by position, so the order of the array above must
				    // match the offsets they add; for example, if this returns 2, setHoraFin
				    // writes slot 2 + 4 = 6.
				    nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				  }//constructor

				    public Turno() {
				    	this("turno",true,false);
				    	this.writeArranger( new StructureArrangerNudeImpl2(this));
				    }
				    ////////////////// Methods to WRITE/READ Simple Definitions //
				    /**
				     * Write set_idRelaConfigTurnos, mandatory field.
				     */
				    public void setIdRelaConfigTurnos(long set_idRelaConfigTurnos) throws isf.servlets.InvalidResult {
				    	// The local array in the constructor shadows the inherited
				    	// simpleDefinitions only inside the constructor, so this line reads the
				    	// inherited field; offset 0 is id_rela_config_turnos.
				    	this.writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 0], new Long( set_idRelaConfigTurnos ));
				    	updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 0] ); } 
				    /**
				     * Write set_descTurnos, mandatory field.
				     */
				  
				    public void setDescTurno(String set_descTurnos) throws isf.servlets.InvalidResult {
				    	this.writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 1], set_descTurnos ); 
				    	updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 1] ); } 
				    /**
				     * Write set_colorTurnos, mandatory field.
				     */
				    public void setColorTurno(long set_colorTurnos) throws isf.servlets.InvalidResult {
				    	this.writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 2], new Long(set_colorTurnos)); 
				    	updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 2] ); } 
				    
				    /**
				     * Write set_horaInicio, optional field.
				     */
				    public void setHoraInicio(String set_horaInicio) throws isf.servlets.InvalidResult {
				    	// The start and end times are stored as plain strings, with no parsing or
				    	// format check in this class.
				    	this.writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 3], set_horaInicio); 
				    	updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 3] ); } 
				    
				    /**
				     * Write set_horaFin, optional field.
				     */
				    public void setHoraFin(String set_horaFin) throws isf.servlets.InvalidResult {
				    	this.writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 4], set_horaFin);
				    	updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 4] ); } 
				    
				    
				    
				    ////////////////// Attributes ////////////////////
				    private int nInitialSimpleDefinition;
				  }
			 
			
		}
	
		 protected TipoTurno ( String name, boolean asisElements, boolean required) {
			    super(name, asisElements, required);
			    ExchangeVariable[] simpleDefinitions = {
					     new isf.servlets.ExchangeVariable_Long("id_tipo_turno","Identificador del tipo de turno", true),
                         new isf.servlets.ExchangeVariable_String("desc_tipo_turno","Descripcion del tipo de turno", true),
                         new isf.servlets.ExchangeVariable_Long("color_tipo_turno","Color del tipo de turno", true),

			      };
			    // TipoTurno keeps two separate bases, one for simple fields and one for complex
			    // children, so index 0 in each of them refers to a different definition.
			    nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			     
			    ExchangeStructure[] complexDefinitions = {
							new Turnos()
						};
			    nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			    
		
		 }
		 public TipoTurno(){
			 this("tipo_turno",true,false);
			  this.writeArranger( new StructureArrangerNudeImpl2(this));
			  
		 }
		
		 
		 public void setTurnos(Turnos estTurnos)  throws isf.servlets.InvalidResult {	
		        	    // Unlike the list methods, this writes through writeOnlyInstance and has
		        	    // no matching remove, just as the root does for Desglose and
		        	    // DescripcionTurnos.
		        	    readFinalStructureForWrite( nInitialComplexDefinition + 0 ).writeOnlyInstance( estTurnos );
		        	    updateComplexStructure( complexDefinitions[nInitialComplexDefinition + 0] ); } 
		        	
		
		 public void setIdTipoTurno (long set_idTipoTurno) throws isf.servlets.InvalidResult{
				this.writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 0], new Long ( set_idTipoTurno));
				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 0]);
			} 
			  public void setDescTipoTurno (String set_descTipoTurno) throws isf.servlets.InvalidResult{
				  this.writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 1 ],set_descTipoTurno);
					updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 1]);
				}
			  
			 
		
	  
		  
		  /**
		     * Write set_colorTipoTurno, mandatory field.
		     */
		    public void setColorTipoTurno(long set_colorTipoTurno) throws isf.servlets.InvalidResult {
		    	this.writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 2], new Long(set_colorTipoTurno)); 
		    	updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 2] ); } 
		
		 private int nInitialComplexDefinition;
		 private int nInitialSimpleDefinition;
		
	}
	
	
	 /**
	  * Holds two independent lists, slot 0 for shift types and slot 1 for shifts. Inside this
	  * class, TipoTurno and Turno resolve to its own nested classes, not the interface-level ones.
	  */
	 public static class Desglose extends ExchangeStructure3 { 
		  protected Desglose ( String name, boolean asisElements, boolean required) {
		    super(name, asisElements, required);
		  	ExchangeStructure[] complexDefinitions = {
					new TipoTurno(), new Turno()
				};
		    nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		  }

		    public Desglose() {
		    	this("desglose",false,false);
		    	this.writeArranger( new StructureArrangerNudeImpl2(this));
		    }
			
			    public void addTipoTurno(TipoTurno estTipoTurno) throws isf.servlets.InvalidResult {
			    	readFinalStructureForWrite( nInitialComplexDefinition + 0 ).addInstance( estTipoTurno );
			    	updateComplexStructure( complexDefinitions[nInitialComplexDefinition + 0] ); } 
			    	

			    public void removeTipoTurno(int index)  throws isf.servlets.InvalidResult {	
			    	readFinalStructureForWrite( nInitialComplexDefinition + 0).removeInstance(index);
			    	updateComplexStructure( complexDefinitions[nInitialComplexDefinition + 0] ); } 
			    	
			    /**
			     * Slot 1 is the Turno list; changing the order of the array in the constructor
			     * would swap what the two pairs of methods modify.
			     */
			    public void addTurno(Turno estTurno) throws isf.servlets.InvalidResult {
			    	readFinalStructureForWrite( nInitialComplexDefinition + 1 ).addInstance( estTurno );
			    	updateComplexStructure( complexDefinitions[nInitialComplexDefinition + 1] ); } 

			    public void removeTurno(int index)  throws isf.servlets.InvalidResult {	
			    	readFinalStructureForWrite( nInitialComplexDefinition + 1).removeInstance(index);
			    	updateComplexStructure( complexDefinitions[nInitialComplexDefinition + 1] ); } 
			    
		
		
			 private int nInitialComplexDefinition;
			 
			 ////////////////// CHILD CLASSES /////////////////
			 public static class TipoTurno extends ExchangeStructure3 { 
				      

					  ////////////////// Constructors  ///////////////////
					  protected TipoTurno ( String name, boolean asisElements, boolean required) {
					    super(name, asisElements, required);

					    //Add OUR definitions to the simple ones.
					    ExchangeVariable[] simpleDefinitions = {
					      new isf.servlets.ExchangeVariable_Long("id_tipo_turno","Identificador del tipo de turno"),
					      new isf.servlets.ExchangeVariable_String("desc_tipo_turno","Descripcion del tipo de turno"),
						  new isf.servlets.ExchangeVariable_Long("color_tipo_turno", "Color del tipo de turno"),
						  new isf.servlets.ExchangeVariable_Long("turno_por_defecto", "1 si es turno por defecto")
					      
					    };
					    // Four definitions, none flagged mandatory, unlike the interface-level
					    // TipoTurno; turno_por_defecto is the extra fourth field.
					    nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
					  }//constructor

					    public TipoTurno() {
					    	this("tipo_turno",true,false);
					    	this.writeArranger( new StructureArrangerNudeImpl2(this));
					    }
					    ////////////////// Methods to WRITE/READ Simple Definitions //
				
					    public void setIdTipoTurno(long set_idTipoTurno) throws isf.servlets.InvalidResult {
					    	this.writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 0], new Long(set_idTipoTurno));
					    	
					    	
					    	updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 0] ); } 
					  
					    public void setDescTipoTurno(String set_descTipoTurno) throws isf.servlets.InvalidResult {
					    	this.writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 1], set_descTipoTurno ); 
					    	updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 1] ); } 

					    public void setColorTipoTurno(long set_colorTipoTurno) throws isf.servlets.InvalidResult {
					    	this.writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 2], new Long(set_colorTipoTurno)); 
					    	updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 2] ); } 
					    
					    /**
					     * Write set_turnoPorDefecto: 1 if it is the default shift.
					     */
					    public void setTurnoPorDefecto(long set_turnoPorDefecto) throws isf.servlets.InvalidResult {
					    	// Any long is stored as given, since nothing here limits the value to
					    	// 0 or 1.
					    	this.writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 3], new Long(set_turnoPorDefecto)); 
					    	
					    	updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 3] ); } 
					    
					    
					    ////////////////// Attributes ////////////////////
					    private int nInitialSimpleDefinition;
			 }
			 
			 
			 /**
			  * A dated shift entry; fecha_turno is a string and, like the other three fields, is
			  * built without the mandatory flag.
			  */
			 public static class Turno extends ExchangeStructure3 { 
			      

				  ////////////////// Constructors  ///////////////////
				  protected Turno ( String name, boolean asisElements, boolean required) {
				    super(name, asisElements, required);

				    //Add OUR definitions to the simple ones.
				    ExchangeVariable[] simpleDefinitions = {
				      new isf.servlets.ExchangeVariable_Long("id_turno", "Identificador de turno"),
				      new isf.servlets.ExchangeVariable_Long("id_tipo_turno","Identificador del tipo de turno"),
					  new isf.servlets.ExchangeVariable_String("fecha_turno","Fecha turno"),
					  new isf.servlets.ExchangeVariable_Long("color_turno", "Color del turno")
				      
				    };
				    // The offsets here differ from the other Turno classes: id_tipo_turno is at 1
				    // and color_turno at 3.
				    nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				  }//constructor

				    public Turno() {
				    	this("turno",true,false);
				    	this.writeArranger( new StructureArrangerNudeImpl2(this));
				    }
				    ////////////////// Methods to WRITE/READ Simple Definitions //
			
				    public void setIdTurno(long set_idTurno) throws isf.servlets.InvalidResult {
				    	this.writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 0], new Long(set_idTurno));
				    	
				    	
				    	updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 0] ); } 
				  
				    /**
				     * Offset 1 is id_tipo_turno here, while in Desglose.TipoTurno the same key
				     * sits at offset 0.
				     */
				    public void setIdTipoTurno(long set_idTipoTurno) throws isf.servlets.InvalidResult {
				    	this.writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 1], new Long (set_idTipoTurno)); 
				    	updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 1] ); } 
				    
				    
				    public void setFechaTurno(String set_fechaTurno) throws isf.servlets.InvalidResult {
				    	this.writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 2], set_fechaTurno); 
				    	updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 2] ); } 
				    
				    
				    public void setColorTurno(long set_colorTurno) throws isf.servlets.InvalidResult {
				    	this.writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 3], new Long(set_colorTurno)); 
				    	updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 3] ); } 
				   
				    
				    ////////////////// Attributes ////////////////////
				    private int nInitialSimpleDefinition;
			  }
	 }
		  
	 /**
	  * Holds one list of its own nested Turno, which has only two fields, idTurno and desTurno, at
	  * offsets 0 and 1.
	  */
	 public static class DescripcionTurnos extends ExchangeStructure3 { 
			protected DescripcionTurnos ( String name, boolean asisElements, boolean required) {
				super(name, asisElements, required);
			  	ExchangeStructure[] complexDefinitions = {
						new Turno()
					};
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		  	}

		public DescripcionTurnos ( ) {
			this("descripcionTurnos",false,false);
			this.writeArranger( new StructureArrangerNudeImpl2(this));
		}
		
			    public void addTurno(Turno estTurno) throws isf.servlets.InvalidResult {
			    	readFinalStructureForWrite( nInitialComplexDefinition + 0 ).addInstance( estTurno );
			    	updateComplexStructure( complexDefinitions[nInitialComplexDefinition + 0] ); } 

			    public void removeTurno(int index)  throws isf.servlets.InvalidResult {	
			    	readFinalStructureForWrite( nInitialComplexDefinition + 0).removeInstance(index);
			    	updateComplexStructure( complexDefinitions[nInitialComplexDefinition + 0] ); } 
			    
		
		
			 private int nInitialComplexDefinition;
			
			 ////////////////// CHILD CLASSES /////////////////
			 public static class Turno extends ExchangeStructure3 { 
			      

				  ////////////////// Constructors  ///////////////////
				  protected Turno ( String name, boolean asisElements, boolean required) {
				    super(name, asisElements, required);

				    //Add OUR definitions to the simple ones.
				    ExchangeVariable[] simpleDefinitions = {
				      new isf.servlets.ExchangeVariable_Long("idTurno", "id_rela_config_turno"),
				      new isf.servlets.ExchangeVariable_String("desTurno","descripcion del turno anterior")
				      
				    };
				    nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				  }//constructor

				    public Turno() {
				    	this("turno",true,false);
				    	this.writeArranger( new StructureArrangerNudeImpl2(this));
				    }
				    ////////////////// Methods to WRITE/READ Simple Definitions //
			
				    public void setIdTurno(long set_idTurno) throws isf.servlets.InvalidResult {
				    	// Offset 0 is the idTurno definition.
				    	this.writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 0], new Long(set_idTurno));
				    	
				    	
				    	updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 0] ); } 
				  
				    public void setDesTurno(String set_desTurno) throws isf.servlets.InvalidResult {
				    	this.writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 1], set_desTurno); 
				    	updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 1] ); } 
				    
				    
				    
				    ////////////////// Attributes ////////////////////
				    private int nInitialSimpleDefinition;
			  }
	 }
	  	
	  
	  /**
	   * The root of the tree; its children are indexed 0 for the interface-level TipoTurno list, 1
	   * for Desglose and 2 for DescripcionTurnos.
	   */
	  public static class __CenBdiRelaCalendarTurnos__ extends ExchangeStructure3 {
		    protected __CenBdiRelaCalendarTurnos__ (String name, boolean asisElements, boolean required) {
		      super(name, asisElements, required);
		    	ExchangeStructure[] complexDefinitions = {
		    			new TipoTurno(), new Desglose(), new DescripcionTurnos()
					};
		    	nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		  	}

		    public __CenBdiRelaCalendarTurnos__ () {
		    	this("CenBdiRelaCalendarTurnos",false,false);
		    	this.writeArranger(new StructureArrangerNudeImpl2(this));
		    }
		    
		    ////////////////// Methods to WRITE/READ Complex Definitions //
		    
			void writeSession( Session p_session ) 
			{
				// SESSION_LOCAL holds one value per thread, so this only replaces the value that
				// the calling thread reads.
				SESSION_LOCAL.set( p_session );
			}
	
			/**
			 * Returns the Session stored for the calling thread, or a new one from initialValue if
			 * this thread has not set one.
			 */
			Session readSession() 
			{
				return SESSION_LOCAL.get();
			}
			/**
			 * Static, so all root instances on one thread share a single Session, while each
			 * thread gets its own Session.
			 */
			private static final ThreadLocal<Session> SESSION_LOCAL = new ThreadLocal<Session>()
			{
			    protected Session initialValue()
				{
				    return new Session();
				}
			};
			
			
		    public void addTipoTurno( TipoTurno myTipoTurno ) throws isf.servlets.InvalidResult {  
		    	readFinalStructureForWrite( nInitialComplexDefinition + 0 ).addInstance( myTipoTurno );
		   	 		updateComplexStructure( complexDefinitions[nInitialComplexDefinition + 0] ); } 

		   	public void removeTipoTurno( int index ) throws isf.servlets.InvalidResult {  
			    	readFinalStructureForWrite( nInitialComplexDefinition + 0 ).removeInstance(index);
			   	 		updateComplexStructure( complexDefinitions[nInitialComplexDefinition + 0] ); } 
			
			public void setDesglose(Desglose myDesglose) throws isf.servlets.InvalidResult { 
		    	// Slot 1 is the single Desglose child, written through writeOnlyInstance rather
		    	// than addInstance.
		    	readFinalStructureForWrite( nInitialComplexDefinition + 1 ).writeOnlyInstance( myDesglose ); 
		    	updateComplexStructure( complexDefinitions[nInitialComplexDefinition + 1] ); } 
			
			public void setDescripcionTurnos(DescripcionTurnos myDescripcionTurnos) throws isf.servlets.InvalidResult { 
		    	// Slot 2 is the single DescripcionTurnos child.
		    	readFinalStructureForWrite( nInitialComplexDefinition + 2 ).writeOnlyInstance( myDescripcionTurnos ); 
		    	updateComplexStructure( complexDefinitions[nInitialComplexDefinition + 2] ); } 
			
		    ////////////////// Attributes ////////////////////
		    private int nInitialComplexDefinition;
	  }

}
