/*
 * Defines the stateShip request: twenty-seven typed fields read through the nested __StateShip__
 * structure. The constructor appends the field definitions to the inherited simpleDefinitions and
 * keeps the returned base index, and each getter reads base plus a fixed offset, casting to the
 * type of the variable at that position. Every getter has an exists companion that turns a null
 * value or an InvalidRequest into false, so callers can test presence without catching exceptions.
 * A static Session field, shared by all instances, is read and replaced through package-private
 * accessors.
 */
package com.cydenex.ocen.combustibles.servlets.us;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * Pairs each getter with an exists method; only the getters declare InvalidRequest, so the exists
 * methods can be called without a try block.
 */
public interface IStateShipRequest extends Request, IValidable

{
	
	Long getNEstadoBarco() throws InvalidRequest;
    boolean  existsNEstadoBarco();
	
	Long getOptimistLock() throws InvalidRequest;
    boolean  existsOptimistLock();
	
	Long getNUnidadSumin() throws InvalidRequest;
    boolean  existsNUnidadSumin();
	
	Date getFechaLlegadaPuertoCarga() throws InvalidRequest;
    boolean  existsFechaLlegadaPuertoCarga();
	
	Date getFechaLlegadaPuerto() throws InvalidRequest;
    boolean  existsFechaLlegadaPuerto();
	
	Date getBillOfLading() throws InvalidRequest;
    boolean  existsBillOfLading();
	
	String getOrigenCarbon() throws InvalidRequest;
    boolean  existsOrigenCarbon();
	
	Long getDesProPresent() throws InvalidRequest;
    boolean  existsDesProPresent();
	
	Double getDesProTotalLiquidado() throws InvalidRequest;
    boolean  existsDesProTotalLiquidado();
	
	Date getDesProFecha() throws InvalidRequest;
    boolean  existsDesProFecha();
	
	Long getDesDefPresent() throws InvalidRequest;
    boolean  existsDesDefPresent();
	
	Double getDesDefTotalLiquidado() throws InvalidRequest;
    boolean  existsDesDefTotalLiquidado();
	
	Date getDesDefFecha() throws InvalidRequest;
    boolean  existsDesDefFecha();
	
	Long getDesDefAplaza() throws InvalidRequest;
    boolean  existsDesDefAplaza();
	
	String getNumeroDUA() throws InvalidRequest;
    boolean  existsNumeroDUA();
	
	String getComentarios() throws InvalidRequest;
    boolean  existsComentarios();
	
	String getAval() throws InvalidRequest;
    boolean  existsAval();
	
	String getModo() throws InvalidRequest;
    boolean  existsModo();
	
	String getNumlco() throws InvalidRequest;
    boolean  existsNumlco();
	
	String getNumlcb() throws InvalidRequest;
    boolean  existsNumlcb();
	
	Long getDespresent() throws InvalidRequest;
    boolean  existsDespresent();
	
	Double getDestotalliquidado() throws InvalidRequest;
    boolean  existsDestotalliquidado();

	String getDespachomoneda() throws InvalidRequest;
    boolean  existsDespachomoneda();

	Date getDesfecha() throws InvalidRequest;
    boolean  existsDesfecha();
	
	Long getIdDocumPro() throws InvalidRequest;
    boolean  existsIdDocumPro();
    
    Long getIdDocumDef() throws InvalidRequest;
    boolean  existsIdDocumDef();
    
    Long getIdDocumComp() throws InvalidRequest;
    boolean  existsIdDocumComp();
	
	public static class __StateShip__ extends ExchangeStructure3
	{
		
		/**
		 * Base index of the first stateShip definition; offsets 0 to 26 added to it reach
		 * nEstadoBarco through id_docum_comp.
		 */
		private int nInitialSimpleDefinition;
		
		protected __StateShip__(String structureName, boolean isRepeatable, boolean isMandatory)
		{
			
			super(structureName, isRepeatable, isMandatory);
			// Array position equals getter offset, so reordering or inserting entries requires
			// renumbering every later getter. Only nUnidadSumin carries the extra true argument;
			// the modo description lists M and C as its values.
			ExchangeVariable simpleDefinitions[] = {
				   new ExchangeVariable_Long("nEstadoBarco","N_ESTADO_BARCO"),
				   new ExchangeVariable_Long("optimistLock","optimist lock"),
				   new ExchangeVariable_Long("nUnidadSumin","Id de la Unidad de suministro", true),
				   new ExchangeVariable_Date("fechaLlegadaPuertoCarga","Fecha llegada puerto carga"),
				   new ExchangeVariable_Date("fechaLlegadaPuerto","Fecha llegada puerto"),
				   new ExchangeVariable_Date("billOfLading","Bill of Lading"),
				   new ExchangeVariable_String("origenCarbon","Origen Carbon"),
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
                   new ExchangeVariable_String("modo", "M=modificar C=consultar"),
                   new ExchangeVariable_String("numlco", "Numero LCO"),
                   new ExchangeVariable_String("numlcb", "Numero LCO"),
                   new ExchangeVariable_Long("despresent", "Despacho present."),
                   new ExchangeVariable_Double("destotalliquidado", "Cantidad monetaria en euros"),
                   new ExchangeVariable_String("despachomoneda", "descripcion moneda"),
                   new ExchangeVariable_Date("desfecha", "Despacho fecha"),
                   new ExchangeVariable_Long("id_docum_pro", "ID del documento provisional"),
                   new ExchangeVariable_Long("id_docum_def", "ID del documento definitivo"),
                   new ExchangeVariable_Long("id_docum_comp", "ID del documento definitivo complementario")
			};
			// Must be set before any getter runs, since every getter adds its offset to this
			// value; with a base of 0, getIdDocumComp would read simpleDefinitions[26].
			nInitialSimpleDefinition = super.appendSimpleDefinitions(simpleDefinitions);

		}

		
		public __StateShip__()
		{
			
			this("stateShip", false, false);
			// The arranger is attached after this(...) has appended the definitions, so it is
			// given the structure with all twenty-seven entries present.
			super.writeArranger(new StructureArrangerNudeImpl2(this));
		}

        /**
         * Static, so one Session is shared by every __StateShip__ instance; the anonymous subclass
         * overrides initialValue to return a new plain Session, and writeSession replaces this
         * object, override included.
         */
        static  Session SESSION = new Session(){
    		protected Session initialValue()
    		{
    			return new Session();
    		}

        };

        void writeSession(Session s)
        {
           // Assigns the static field, so the change is visible through readSession on every
           // instance, not just the one it was called on.
           SESSION = s;
        }

        Session readSession()
        {
            // Returns the shared object: either the initial anonymous Session or the last one
            // passed to writeSession.
            return SESSION;
        }

		
		public Long getNEstadoBarco() throws InvalidRequest
		{
		  // Offset 0 is nEstadoBarco. As with every getter here, a stored value whose type differs
		  // from the cast throws ClassCastException rather than InvalidRequest, and the exists
		  // methods do not catch that exception.
		  return (Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition +  0], false);
		}

        /**
         * Returns true only for a non-null value; a read that throws InvalidRequest is reported
         * the same as an absent field, so false does not say which happened.
         */
        public boolean existsNEstadoBarco()
        {
            try
            {
                return  getNEstadoBarco() != null;
            }
            catch (InvalidRequest e)
            {
                return false;
            }
        }

        public Long getOptimistLock() throws InvalidRequest
		{
		  return (Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition +  1], false);
		}

        public boolean existsOptimistLock()
        {
            try
            {
                return  getOptimistLock() != null;
            }
            catch (InvalidRequest e)
            {
                return false;
            }
        }

        public Long getNUnidadSumin() throws InvalidRequest
		{
		  // Offset 2 is nUnidadSumin, the only definition built with the extra true argument.
		  return (Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition +  2], false);
		}

        public boolean existsNUnidadSumin()
        {
            try
            {
                return  getNUnidadSumin() != null;
            }
            catch (InvalidRequest e)
            {
                return false;
            }
        }

        public Date getFechaLlegadaPuertoCarga() throws InvalidRequest
		{
		  // Offsets 3 and 4 are both Dates; swapping their entries in the array would still pass
		  // the cast and silently return each other's value.
		  return (Date) readFieldValue (simpleDefinitions[nInitialSimpleDefinition +  3], false);
		}

        public boolean existsFechaLlegadaPuertoCarga()
        {
            try
            {
                return  getFechaLlegadaPuertoCarga() != null;
            }
            catch (InvalidRequest e)
            {
                return false;
            }
        }

        public Date getFechaLlegadaPuerto() throws InvalidRequest
		{
		  return (Date) readFieldValue (simpleDefinitions[nInitialSimpleDefinition +  4], false);
		}

        public boolean existsFechaLlegadaPuerto()
        {
            try
            {
                return  getFechaLlegadaPuerto() != null;
            }
            catch (InvalidRequest e)
            {
                return false;
            }
        }

        public Date getBillOfLading() throws InvalidRequest
		{
		  // Offset 5, billOfLading, is an ExchangeVariable_Date, so it comes back as a Date, not
		  // as a string.
		  return (Date) readFieldValue (simpleDefinitions[nInitialSimpleDefinition +  5], false);
		}

        public boolean existsBillOfLading()
        {
            try
            {
                return  getBillOfLading() != null;
            }
            catch (InvalidRequest e)
            {
                return false;
            }
        }

        public String getOrigenCarbon() throws InvalidRequest
		{
		  return (String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition +  6], false);
		}

        public boolean existsOrigenCarbon()
        {
            try
            {
                return  getOrigenCarbon() != null;
            }
            catch (InvalidRequest e)
            {
                return false;
            }
        }

        public Long getDesProPresent() throws InvalidRequest
		{
		  return (Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition +  7], false);
		}

        public boolean existsDesProPresent()
        {
            try
            {
                return  getDesProPresent() != null;
            }
            catch (InvalidRequest e)
            {
                return false;
            }
        }

        public Double getDesProTotalLiquidado() throws InvalidRequest
		{
		  // Offset 8 is an ExchangeVariable_Double; the same Double cast applies at offsets 11 and
		  // 21 for the other liquidated totals.
		  return (Double) readFieldValue (simpleDefinitions[nInitialSimpleDefinition +  8], false);
		}

        /**
         * A stored 0.0 still counts as present, since only null is tested.
         */
        public boolean existsDesProTotalLiquidado()
        {
            try
            {
                return  getDesProTotalLiquidado() != null;
            }
            catch (InvalidRequest e)
            {
                return false;
            }
        }

        public Date getDesProFecha() throws InvalidRequest
		{
		  return (Date) readFieldValue (simpleDefinitions[nInitialSimpleDefinition +  9], false);
		}

        public boolean existsDesProFecha()
        {
            try
            {
                return  getDesProFecha() != null;
            }
            catch (InvalidRequest e)
            {
                return false;
            }
        }

        public Long getDesDefPresent() throws InvalidRequest
		{
		  return (Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition +  10], false);
		}

        /**
         * desProPresent, desDefPresent and despresent (offsets 7, 10 and 20) are Long values, not
         * booleans; the exists method reports whether one was supplied, so it returns true even
         * for 0.
         */
        public boolean existsDesDefPresent()
        {
            try
            {
                return  getDesDefPresent() != null;
            }
            catch (InvalidRequest e)
            {
                return false;
            }
        }

        public Double getDesDefTotalLiquidado() throws InvalidRequest
		{
		  return (Double) readFieldValue (simpleDefinitions[nInitialSimpleDefinition +  11], false);
		}

        public boolean existsDesDefTotalLiquidado()
        {
            try
            {
                return  getDesDefTotalLiquidado() != null;
            }
            catch (InvalidRequest e)
            {
                return false;
            }
        }

        public Date getDesDefFecha() throws InvalidRequest
		{
		  return (Date) readFieldValue (simpleDefinitions[nInitialSimpleDefinition +  12], false);
		}

        public boolean existsDesDefFecha()
        {
            try
            {
                return  getDesDefFecha() != null;
            }
            catch (InvalidRequest e)
            {
                return false;
            }
        }

        public Long getDesDefAplaza() throws InvalidRequest
		{
		  // Offset 13, desDefAplaza, is a Long like desDefPresent at 10, so a misnumbered offset
		  // between them would also go unnoticed by the cast.
		  return (Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition +  13], false);
		}

        public boolean existsDesDefAplaza()
        {
            try
            {
                return  getDesDefAplaza() != null;
            }
            catch (InvalidRequest e)
            {
                return false;
            }
        }

        public String getNumeroDUA() throws InvalidRequest
		{
		  return (String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition +  14], false);
		}

        /**
         * An empty string still counts as present, since only null is checked.
         */
        public boolean existsNumeroDUA()
        {
            try
            {
                return  getNumeroDUA() != null;
            }
            catch (InvalidRequest e)
            {
                return false;
            }
        }

        public String getComentarios() throws InvalidRequest
		{
		  return (String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition +  15], false);
		}

        public boolean existsComentarios()
        {
            try
            {
                return  getComentarios() != null;
            }
            catch (InvalidRequest e)
            {
                return false;
            }
        }

        public String getAval() throws InvalidRequest
		{
		  return (String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition +  16], false);
		}

        public boolean existsAval()
        {
            try
            {
                return  getAval() != null;
            }
            catch (InvalidRequest e)
            {
                return false;
            }
        }

        public String getModo() throws InvalidRequest
		{
		  // Offset 17 is modo; its definition describes M and C as the values, but this getter
		  // adds no check of its own and returns whatever string was read.
		  return (String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition +  17], false);
		}

        public boolean existsModo()
        {
            try
            {
                return  getModo() != null;
            }
            catch (InvalidRequest e)
            {
                return false;
            }
        }

        public String getNumlco() throws InvalidRequest
		{
		  return (String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition +  18], false);
		}

        public boolean existsNumlco()
        {
            try
            {
                return  getNumlco() != null;
            }
            catch (InvalidRequest e)
            {
                return false;
            }
        }

        public String getNumlcb() throws InvalidRequest
		{
		  // Offset 19 is numlcb, next to numlco at 18 with the same type, so swapping the two
		  // array entries would silently swap what these getters return.
		  return (String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition +  19], false);
		}

        public boolean existsNumlcb()
        {
            try
            {
                return  getNumlcb() != null;
            }
            catch (InvalidRequest e)
            {
                return false;
            }
        }

        public Long getDespresent() throws InvalidRequest
		{
		  return (Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition +  20], false);
		}

        public boolean existsDespresent()
        {
            try
            {
                return  getDespresent() != null;
            }
            catch (InvalidRequest e)
            {
                return false;
            }
        }

        public Double getDestotalliquidado() throws InvalidRequest
		{
		  return (Double) readFieldValue (simpleDefinitions[nInitialSimpleDefinition +  21], false);
		}

        public boolean existsDestotalliquidado()
        {
            try
            {
                return  getDestotalliquidado() != null;
            }
            catch (InvalidRequest e)
            {
                return false;
            }
        }

        public String getDespachomoneda() throws InvalidRequest
		{
		  // Offset 22, despachomoneda, is a String next to the Double total at 21, so an offset
		  // off by one here would raise ClassCastException rather than return a wrong value.
		  return (String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition +  22], false);
		}

        public boolean existsDespachomoneda()
        {
            try
            {
                return  getDespachomoneda() != null;
            }
            catch (InvalidRequest e)
            {
                return false;
            }
        }

        public Date getDesfecha() throws InvalidRequest
		{
		  return (Date) readFieldValue (simpleDefinitions[nInitialSimpleDefinition +  23], false);
		}

        public boolean existsDesfecha()
        {
            try
            {
                return  getDesfecha() != null;
            }
            catch (InvalidRequest e)
            {
                return false;
            }
        }

        public Long getIdDocumPro() throws InvalidRequest
		{
		  // Offsets 24 to 26 hold the three document ids: provisional, definitive and
		  // complementary.
		  return (Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition +  24], false);
		}

        public boolean existsIdDocumPro()
        {
            try
            {
                return  getIdDocumPro() != null;
            }
            catch (InvalidRequest e)
            {
                return false;
            }
        }
        
        public Long getIdDocumDef() throws InvalidRequest
		{
		  // Offset 25, id_docum_def; its exists method treats an id of 0 as present.
		  return (Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition +  25], false);
		}

        public boolean existsIdDocumDef()
        {
            try
            {
                return  getIdDocumDef() != null;
            }
            catch (InvalidRequest e)
            {
                return false;
            }
        }
        
        public Long getIdDocumComp() throws InvalidRequest
    	{
    		// Offset 26 is the last definition; a field appended to the array would take offset 27
    		// and need a matching getter and exists method here and in the interface.
    		return (Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition +  26], false);
    	}
        
        public boolean existsIdDocumComp()
        {
            try
            {
                // Catches only InvalidRequest, so any other exception from the getter still
                // reaches the caller.
                return  getIdDocumComp() != null;
            }
            catch (InvalidRequest e)
            {
                return false;
            }
        }
        
	}
}
