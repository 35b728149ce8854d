/*
 * Declares the setters for a ship-state result, plus a nested exchange structure that keeps every
 * value as an ordered field definition instead of a Java field. The __StateShip__ constructor
 * appends forty typed definitions (Long, String, Date, Double) and remembers the offset where they
 * start. Each setter writes its value into the definition at that offset plus a fixed position,
 * then calls updateSimpleStructure on that same definition. The public no-arg constructor also
 * installs a StructureArrangerNudeImpl2. A Session reference is held per instance and is swapped
 * through writeSession and read back through readSession.
 */
package com.cydenex.ocen.combustibles.servlets.us;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * Every setter takes a boxed type and may throw InvalidResult, so a value can be rejected per
 * call; the Result and IValidable contracts come from the isf.servlets library.
 */
public interface IStateShipResult extends Result,IValidable {
	
	void setNEstadoBarco(Long myNEstadoBarco) throws InvalidResult;
	  
	void setOptimistLock(Long myOptimistLock) throws InvalidResult;

	void setNUnidadSumin(String myNUnidadSumin) throws InvalidResult;
	
	void setFechaAltaBarco(Date myFechaAltaBarco) throws InvalidResult;
	
	void setNombreBarco(String myNombreBarco) throws InvalidResult;
	
	void setTonelaje(Double myTonelaje) throws InvalidResult;
	
	void setCodUnidad(Long myCodUnidad) throws InvalidResult;
	
	void setDesUnidad(String myDesUnidad) throws InvalidResult;
	
	void setNSumin(Long myNSumin) throws InvalidResult;

	void setDesSumin(String myDesSumin) throws InvalidResult;
	
	void setFechaLlegadaPuertoCarga(Date myFechaLlegadaPuertoCarga) throws InvalidResult;
	
	void setFechaLlegadaPuerto(Date myFechaLlegadaPuerto) throws InvalidResult;
	
	void setBillOfLading(Date myBillOfLading) throws InvalidResult;
	
	void setOrigenCarbon(String myOrigenCarbon) throws InvalidResult;
	
	void setDesProPresent(Long myDesProPresent) throws InvalidResult;
	
	void setDesProTotalLiquidado(Double myDesProTotalLiquidado) throws InvalidResult;
	
	void setDesProFecha(Date myDesProFecha) throws InvalidResult;
	
	void setDesDefPresent(Long myDesDefPresent) throws InvalidResult;

	void setDesDefTotalLiquidado(Double myDesDefTotalLiquidado) throws InvalidResult;
	
	void setDesDefFecha(Date myDesDefFecha) throws InvalidResult;
	
	void setDesDefAplaza(Long myDesDefAplaza) throws InvalidResult;
	
	void setNumeroDUA(String myNumeroDUA) throws InvalidResult;
	
	void setComentarios(String myComentarios) throws InvalidResult;
	
	void setAval(String myAval) throws InvalidResult;
	
	void setCodMoneda(Long myCodMoneda) throws InvalidResult;
	
	void setDesMoneda(String myDesMoneda) throws InvalidResult;
	
	void setIdDocum(Long myIdDocum) throws InvalidResult;
	
	void setNombreDocum(String myNombreDocum) throws InvalidResult;
	
	void setNumlco(String myNumlco) throws InvalidResult;
	
	void setNumlcb(String myNumlcb) throws InvalidResult;
	
	void setDespresent(Long myDespresent) throws InvalidResult;
	
	void setDestotalliquidado(Double myDestotalliquidado) throws InvalidResult;

	void setDespachomoneda(String myDespachomoneda) throws InvalidResult;
	
	void setDesfecha(Date myDesfecha) throws InvalidResult;
	
	void setIdDocumPro(Long myIdDocumPro) throws InvalidResult;
	
	void setIdDocumDef(Long myIdDocumDef) throws InvalidResult;
	
	void setIdDocumComp(Long myIdDocumComp) throws InvalidResult;

	void setProdocumento(String myProdocumento) throws InvalidResult;

	void setDefdocumento(String myDefdocumento) throws InvalidResult;

	void setDesdocumento(String myDesdocumento) throws InvalidResult;

	
	
	/**
	 * The setters here match the interface methods by name and signature, and no value is stored
	 * in a field of this class: each one lands in an inherited definition slot.
	 */
	class __StateShip__ extends ExchangeStructure3 {		
		
	    /**
	     * This is where this class's forty definitions begin in the inherited simpleDefinitions
	     * array; each setter adds a fixed position from 0 to 39 to it.
	     */
	    private int nInitialSimpleDefinition;
	    
		/**
		 * Held per instance; a writeSession call replaces only the session this
		 * __StateShip__ reads.
		 */
		Session SESSION = new Session() {
			// This anonymous Session subclass yields a fresh Session from initialValue, and it is
			// only the default: writeSession replaces the whole reference.
			protected Session initialValue()	{
				return new Session();
			}
		};

		/**
		 * The name, repeatable flag and mandatory flag go to ExchangeStructure3 in that order, and
		 * only then are the field definitions appended.
		 */
		protected __StateShip__(String strName, boolean bRepeatable,boolean bMandatory ){
			super(strName,bRepeatable,bMandatory);
			// This local array shadows the inherited simpleDefinitions that the setters index, and
			// its order fixes every setter's offset; for example, tonelaje is sixth here, so
			// setTonelaje uses nInitialSimpleDefinition+5. Inserting an entry in the middle shifts
			// every later setter onto the wrong field.
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable [] { 
				new ExchangeVariable_Long("nEstadoBarco", "N_ESTADO_BARCO"), 
				new ExchangeVariable_Long("optimistLock", "optimist lock"),
				new ExchangeVariable_String("nUnidadSumin", "Id de la Unidad de suministro",true), 
				new ExchangeVariable_Date("fechaAltaBarco", "Año de compra del barco"), 
				new ExchangeVariable_String("nombreBarco", "Nombre del Barco"), 
				new ExchangeVariable_Double("tonelaje", "Cantidad entrega en origen"), 
				new ExchangeVariable_Long("codUnidad", "código unidad física"), 
				new ExchangeVariable_String("desUnidad", "descripción unidad física"), 
				new ExchangeVariable_Long("nSumin", "ID del Suministrador"), 
				new ExchangeVariable_String("desSumin", "Descripcion del Suministrador"),
				new ExchangeVariable_Date("fechaLlegadaPuertoCarga", "Fecha llegada puerto carga"), 
				new ExchangeVariable_Date("fechaLlegadaPuerto", "Fecha llegada puerto"),
				new ExchangeVariable_Date("billOfLading", "Bill of Lading"), 
				new ExchangeVariable_String("origenCarbon", "Origen Carbon"), 
				new ExchangeVariable_Long("desProPresent", "Despacho Provisional present."), 
				new ExchangeVariable_Double("desProTotalLiquidado", "Cantidad monetaria en euros"),
				new ExchangeVariable_Date("desProFecha", "Despacho Provisional fecha"), 
				new ExchangeVariable_Long("desDefPresent", "Despacho Definitivo present."),
				new ExchangeVariable_Double("desDefTotalLiquidado", "Cantidad monetaria en euros"), 
				new ExchangeVariable_Date("desDefFecha", "Despacho Definitivo fecha"), 
				new ExchangeVariable_Long("desDefAplaza", "Despacho Definitivo aplazamiento"),
				new ExchangeVariable_String("numeroDUA", "Numero DUA"), 
				new ExchangeVariable_String("comentarios", "Comentarios"), 
				new ExchangeVariable_String("aval", "Aval"), 
				new ExchangeVariable_Long("codMoneda", "código de moneda"), 
				new ExchangeVariable_String("desMoneda", "descripción moneda"), 
				new ExchangeVariable_Long("idDocum", "ID del documento del seguro"), 
				new ExchangeVariable_String("nombreDocum", "Nombre del documento"), 
				new ExchangeVariable_String("numlco", "Numero LCO"),
				new ExchangeVariable_String("numlcb", "Numero LCO"),
				new ExchangeVariable_Long("despresent", "Despacho present."), 
				new ExchangeVariable_Double("destotalliquidado","Cantidad monetaria en euros"), 
				new ExchangeVariable_String("despachomoneda", "descripción moneda"), 
				new ExchangeVariable_Date("desfecha", "Despacho fecha"), 
				new ExchangeVariable_Long("id_docum_pro", "ID del documento provisional"), 
				new ExchangeVariable_Long("id_docum_def", "ID del documento definitivo"), 
				new ExchangeVariable_Long("id_docum_comp", "ID del documento definitivo complementario"),
				new ExchangeVariable_String("prodocumento", "Documento Despacho Provisional"),
				new ExchangeVariable_String("defdocumento", "Documento Despacho Definitivo"),
				new ExchangeVariable_String("desdocumento", "Documento Despacho")				
				
				
			};
			// The returned start offset is kept so the setters stay correct even if definitions
			// already exist: with N earlier definitions, nombreBarco sits at N+4.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
		
		/**
		 * The protected constructor runs first, so all forty definitions exist before the arranger
		 * is attached to this structure.
		 */
		public __StateShip__(){
			this("stateShip",false,false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
	    /**
	     * This stores the given reference as is, with no copy, so a later change to that Session
	     * object is seen by readSession; passing null makes readSession return null.
	     */
	    void writeSession (Session session) {
	    	SESSION = session;
	    }
	    
	    /**
	     * Returns the session last written on this instance.
	     */
	    Session readSession () {
	    	// Until writeSession is called, this returns the anonymous Session created with the
	    	// instance.
	    	return SESSION;
	    }
		
		  /**
		   * Position 0 is nEstadoBarco, the first entry of the constructor's array; all setters
		   * follow this same write-then-update pattern.
		   */
		  public void setNEstadoBarco(Long myNEstadoBarco) throws InvalidResult
		  { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], myNEstadoBarco);
		    // updateSimpleStructure receives the same definition that was just written, so when a
		    // field is moved, both offsets in a setter must change together.
		    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
		  }
		  
		  /**
		   * Position 1 is optimistLock, a Long like nEstadoBarco.
		   */
		  public void setOptimistLock(Long myOptimistLock) throws InvalidResult
		  { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], myOptimistLock);
		    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
		  }
		  
		  /**
		   * Position 2, nUnidadSumin, is the only definition in this class built with the extra
		   * boolean argument set to true.
		   */
		  public void setNUnidadSumin(String myNUnidadSumin) throws InvalidResult
		  { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2], myNUnidadSumin);
		    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
		  }
		  
		  public void setFechaAltaBarco(Date myFechaAltaBarco) throws InvalidResult
		  { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+3], myFechaAltaBarco);
		    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+3]);
		  }
		  
		  public void setNombreBarco(String myNombreBarco) throws InvalidResult
		  { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+4], myNombreBarco);
		    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+4]);
		  }
		  
		  /**
		   * Position 5 is a Double, so the value reaches writeFieldValueObj as a boxed Double; its
		   * declared type must agree with the ExchangeVariable_Double at that slot.
		   */
		  public void setTonelaje(Double myTonelaje) throws InvalidResult
		  { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+5], myTonelaje);
		    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+5]);
		  }
		  
		  public void setCodUnidad(Long myCodUnidad) throws InvalidResult
		  { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+6], myCodUnidad);
		    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+6]);
		  }
		  
		  public void setDesUnidad(String myDesUnidad) throws InvalidResult
		  { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+7], myDesUnidad);
		    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+7]);
		  }
		  
		  public void setNSumin(Long myNSumin) throws InvalidResult
		  { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+8], myNSumin);
		    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+8]);
		  }
		  
		  public void setDesSumin(String myDesSumin) throws InvalidResult
		  { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+9], myDesSumin);
		    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+9]);
		  }
		   
		  /**
		   * Positions 10, 11 and 12 are three consecutive Date definitions: the arrival at the
		   * loading port, the arrival at port, and the bill of lading.
		   */
		  public void setFechaLlegadaPuertoCarga(Date myFechaLlegadaPuertoCarga) throws InvalidResult
		  { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+10], myFechaLlegadaPuertoCarga);
		    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+10]);
		  }
		  
		  public void setFechaLlegadaPuerto(Date myFechaLlegadaPuerto) throws InvalidResult
		  { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+11], myFechaLlegadaPuerto);
		    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+11]);
		  }
		  
		  public void setBillOfLading(Date myBillOfLading) throws InvalidResult
		  { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+12], myBillOfLading);
		    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+12]);
		  }
		  
		  public void setOrigenCarbon(String myOrigenCarbon) throws InvalidResult
		  { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+13], myOrigenCarbon);
		    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+13]);
		  }
		  
		  /**
		   * Positions 14 to 16 form the provisional group: a Long, a Double amount and a Date.
		   */
		  public void setDesProPresent(Long myDesProPresent) throws InvalidResult
		  { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+14], myDesProPresent);
		    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+14]);
		  }
		  
		  public void setDesProTotalLiquidado(Double myDesProTotalLiquidado) throws InvalidResult
		  { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+15], myDesProTotalLiquidado);
		    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+15]);
		  }
		  
		  public void setDesProFecha(Date myDesProFecha) throws InvalidResult
		  { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+16], myDesProFecha);
		    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+16]);
		  }
		  
		  /**
		   * Positions 17 to 20 form the definitive group, which differs from the provisional one
		   * by a fourth Long for the deferral.
		   */
		  public void setDesDefPresent(Long myDesDefPresent) throws InvalidResult
		  { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+17], myDesDefPresent);
		    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+17]);
		  }
		  
		  public void setDesDefTotalLiquidado(Double myDesDefTotalLiquidado) throws InvalidResult
		  { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+18], myDesDefTotalLiquidado);
		    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+18]);
		  }
		  
		  public void setDesDefFecha(Date myDesDefFecha) throws InvalidResult
		  { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+19], myDesDefFecha);
		    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+19]);
		  }
		  
		  public void setDesDefAplaza(Long myDesDefAplaza) throws InvalidResult
		  { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+20], myDesDefAplaza);
		    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+20]);
		  }
		  
		  public void setNumeroDUA(String myNumeroDUA) throws InvalidResult
		  { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+21], myNumeroDUA);
		    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+21]);
		  }
		  
		  public void setComentarios(String myComentarios) throws InvalidResult
		  { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+22], myComentarios);
		    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+22]);
		  }
		  
		  public void setAval(String myAval) throws InvalidResult
		  { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+23], myAval);
		    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+23]);
		  }
	      

			  /**
			   * Position 24 is codMoneda, which pairs with desMoneda at 25, as codUnidad at 6
			   * pairs with desUnidad at 7.
			   */
			  public void setCodMoneda(Long myCodMoneda) throws InvalidResult
			  { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+24], myCodMoneda);
			    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+24]);
			  }
		  
		  public void setDesMoneda(String myDesMoneda) throws InvalidResult
		  { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+25], myDesMoneda);
		    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+25]);
		  }
		  
		  public void setIdDocum(Long myIdDocum) throws InvalidResult
		  { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+26], myIdDocum);
		    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+26]);
		  }
		  
		  public void setNombreDocum(String myNombreDocum) throws InvalidResult
		  { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+27], myNombreDocum);
		    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+27]);
		  }
		  /**
		   * Positions 28 and 29 are two separate String definitions, numlco and numlcb, so each
		   * setter touches only its own slot.
		   */
		  public void setNumlco(String myNumlco) throws InvalidResult
		  { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+28], myNumlco);
		    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+28]);
		  }
		  public void setNumlcb(String myNumlcb) throws InvalidResult
		  { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+29], myNumlcb);
		    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+29]);
		  }
		  /**
		   * Positions 30 to 33 form the general despacho group, which repeats the Long, Double and
		   * Date pattern with a String currency at 32.
		   */
		  public void setDespresent(Long myDespresent) throws InvalidResult
		  { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+30], myDespresent);
		    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+30]);
		  }
		  public void setDestotalliquidado(Double myDestotalliquidado) throws InvalidResult
		  { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+31], myDestotalliquidado);
		    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+31]);
		  }
		  public void setDespachomoneda(String myDespachomoneda) throws InvalidResult
		  { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+32], myDespachomoneda);
		    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+32]);
		  }		  
		  
		  public void setDesfecha(Date myDesfecha) throws InvalidResult
		  { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+33], myDesfecha);
		    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+33]);
		  }
		  
		  /**
		   * Position 34 is the definition named id_docum_pro; positions 34 to 36 use underscored
		   * names unlike the camel-case names before them.
		   */
		  public void setIdDocumPro(Long myIdDocumPro) throws InvalidResult
		  { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+34], myIdDocumPro);
		    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+34]);
		  }
		  
		  public void setIdDocumDef(Long myIdDocumDef) throws InvalidResult
		  { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+35], myIdDocumDef);
		    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+35]);
		  }
		  
		  public void setIdDocumComp(Long myIdDocumComp) throws InvalidResult
		  { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+36], myIdDocumComp);
		    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+36]);
		  }		  		  		  
		  
		  public void setProdocumento(String myProdocumento) throws InvalidResult
		  { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+37], myProdocumento);
		    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+37]);
		  }
		  
		  public void setDefdocumento(String myDefdocumento) throws InvalidResult
		  { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+38], myDefdocumento);
		    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+38]);
		  }		  
		  
		  /**
		   * Position 39 is the last entry, so a definition appended after desdocumento would take
		   * offset 40 and would need a new setter using +40.
		   */
		  public void setDesdocumento(String myDesdocumento) throws InvalidResult
		  { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+39], myDesdocumento);
		    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+39]);
		  }
	}
}
