/*
 * Gives typed read access to a deeply nested request message. A root holds one RupVariazioniPiano,
 * which holds repeatable ListaCentrales, each with CodigoCentral, IdUnidadProduccion and
 * repeatable ListaPlanFecha; each ListaPlanFecha holds repeatable DatosFechaHoraVariacion, which
 * in turn hold repeatable DatosElemProduccion rows of string, integer, double and date values.
 * Callers walk down level by level, reading a list's count and then fetching entries by index.
 * Each constructor appends its variable and child definitions and keeps their start indexes, and
 * getters read at start plus a fixed offset. Every date getter converts through the time zone
 * helper with the user id of the session in this file's own thread-local, which writeSession sets.
 */
package com.cydenex.ocen.interfaces.tibco.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

public interface ICenTibRupVariazioniPianoRequest extends Request, IValidable {
	
	RupVariazioniPiano getRupVariazioniPiano() throws InvalidRequest;
	boolean existsRupVariazioniPiano();

	class __CenTibRupVariazioniPiano__ extends ExchangeStructure3 {
		/**
		 * Start of the complex block appended in the constructor; getRupVariazioniPiano reads
		 * instance 0 of it.
		 */
		private int nInitialComplexDefinition = 0;
		/**
		 * Per-thread session, separate from the one in the NE request interface. Every date getter
		 * in this file reads the user id from the one of its thread.
		 */
		static final ThreadLocal<Session> SESSION = new ThreadLocal<Session>() {
			// Runs once per thread, on its first SESSION.get() without a prior set, giving that
			// thread its own Session.
			protected Session initialValue() {
				return new Session();
			}
		};
		/**
		 * Only registers the child definition; the public constructor below is the one that also
		 * installs the StructureArrangerNudeImpl2.
		 */
		protected __CenTibRupVariazioniPiano__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName,bRepeatable, bMandatory);
			ExchangeStructure complexDefinitions[] = {new RupVariazioniPiano()};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		public __CenTibRupVariazioniPiano__() {
			this("CenTibRupVariazioniPiano",false,false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Sets the session of the calling thread, including for structures already built and
		 * still being read there.
		 */
		void writeSession(Session aSession) {
			SESSION.set(aSession);
		}	
		/**
		 * Returns the value for the calling thread, which is the Session from initialValue if
		 * writeSession has not run on this thread.
		 */
		Session readSession() {
			return SESSION.get();
		}
		public RupVariazioniPiano getRupVariazioniPiano() throws InvalidRequest {
			// Only the first instance of the block is read, and the cast relies on that block
			// having been built from the RupVariazioniPiano definition.
			return (RupVariazioniPiano)readFinalStructureForRead(nInitialComplexDefinition).readInstance(0);
		}
		/**
		 * False covers both an absent structure and an InvalidRequest thrown during the read.
		 */
		public boolean existsRupVariazioniPiano() {
			try {
				return getRupVariazioniPiano() != null;
			}
			catch (InvalidRequest e) {
				return false;
			}
		}
	}
	
	/**
	 * Has no simple variables of its own; its one complex block is the ListaCentrales list.
	 */
	class RupVariazioniPiano extends ExchangeStructure3 {
		private int nInitialComplexDefinition = 0;
		protected RupVariazioniPiano(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName,bRepeatable,bMandatory);
			// ListaCentrales passes true for repeatable and mandatory, unlike this structure and
			// the root, which pass false for both.
			ExchangeStructure complexDefinitions[] = {new ListaCentrales()};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		public RupVariazioniPiano() {
			this("RupVariazioniPiano",false,false);
			writeArranger(new StructureArrangerNudeImpl2(this));		
		}
		/**
		 * Valid indexes for getListaCentrales run from 0 to this count minus one.
		 */
		public int getListaCentralesCount() throws InvalidRequest {
			return readFinalStructureForRead(nInitialComplexDefinition).readInstanceCount();
		}
	    public ListaCentrales getListaCentrales(int n) throws InvalidRequest {
	        return (ListaCentrales)readFinalStructureForRead(nInitialComplexDefinition).readInstance(n);
	    }
	    /**
	     * Only the count is checked: a count of zero or an InvalidRequest gives false, and entries
	     * are not inspected.
	     */
	    public boolean existsListaCentrales() {
	        try {
	            return getListaCentralesCount() > 0;
	        }
	        catch (InvalidRequest exception) {
	            return false;
	        }
	    }
		public static class ListaCentrales extends ExchangeStructure3 {
			private int nInitialSimpleDefinition = 0;
			private int nInitialComplexDefinition = 0;
			protected ListaCentrales(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName,bRepeatable,bMandatory);
				// CodigoCentral sits at offset 0 and IdUnidadProduccion at offset 1;
				// IdUnidadProduccion is built with the two-argument constructor, while its sibling
				// passes a third argument of true.
				ExchangeVariable simpleDefinitions[] = {new ExchangeVariable_String("CodigoCentral",new String(""),true),new ExchangeVariable_String("IdUnidadProduccion",new String(""))};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				// Simple and complex definitions go into separate blocks, each with its own start
				// index, so offsets in both begin at 0.
				ExchangeStructure complexDefinitions[] = {new ListaPlanFecha()};
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}
			public ListaCentrales() {
				this("ListaCentrales",true,true);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}
			/**
			 * Bounds the n accepted by getListaPlanFecha: 0 to this count minus one.
			 */
			public int getListaPlanFechaCount() throws InvalidRequest {
				return readFinalStructureForRead(nInitialComplexDefinition).readInstanceCount();
			}
	        public ListaPlanFecha getListaPlanFecha(int n) throws InvalidRequest {
	            return (ListaPlanFecha)readFinalStructureForRead(nInitialComplexDefinition).readInstance(n);
	        }
	        public boolean existsListaPlanFecha() {
	            try {
	                return getListaPlanFechaCount() > 0;
	            }
	            catch (InvalidRequest exception) {
	                return false;
	            }
	        }
		    /**
		     * The cast to String must match the variable type declared at this offset; reordering
		     * the definition array without updating offsets would make getters read, or fail to
		     * cast, the wrong field.
		     */
		    public String getCodigoCentral() throws InvalidRequest {
		        return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition],false);
		    }
		    public boolean existsCodigoCentral() {
		    	try {
		    		return getCodigoCentral() != null;
		    	}
		    	catch (InvalidRequest e) {
		    		return false;
		    	}
		    }
		    public String getIdUnidadProduccion() throws InvalidRequest {
		        return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1],false);
		    }
		    public boolean existsIdUnidadProduccion() {
		    	try {
		    		return getIdUnidadProduccion() != null;
		    	}
		    	catch (InvalidRequest e) {
		    		return false;
		    	}
		    }
		    /**
		     * Each entry carries one date, Fecha at offset 0, and a repeatable list of
		     * DatosFechaHoraVariacion.
		     */
		    public static class ListaPlanFecha extends ExchangeStructure3 {
		    	private int nInitialSimpleDefinition = 0;
		    	private int nInitialComplexDefinition = 0;
		    	protected ListaPlanFecha(String strName, boolean bRepeatable, boolean bMandatory) {
		    		super(strName,bRepeatable,bMandatory);
		    		ExchangeVariable simpleDefinitions[] = {new ExchangeVariable_DateTime("Fecha",new String(""),true)};
		    		nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		    		ExchangeStructure complexDefinitions[] = {new DatosFechaHoraVariacion()};
		    		nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		    	}
		    	public ListaPlanFecha() {
		    		this("ListaPlanFecha",true,true);
		    		writeArranger(new StructureArrangerNudeImpl2(this));
		    	}
		    	public int getDatosFechaHoraVariacionCount() throws InvalidRequest {
		    		return readFinalStructureForRead(nInitialComplexDefinition).readInstanceCount();
		    	}
		        public DatosFechaHoraVariacion getDatosFechaHoraVariacion(int n) throws InvalidRequest {
		            return (DatosFechaHoraVariacion)readFinalStructureForRead(nInitialComplexDefinition).readInstance(n);
		        }
		        public boolean existsDatosFechaHoraVariacion() {
		            try {
		                return getDatosFechaHoraVariacionCount() > 0;
		            }
		            catch (InvalidRequest exception) {
		                return false;
		            }
		        }
		    	public Date getFecha() throws InvalidRequest {
		    		// The converted value depends on whichever session
		    		// __CenTibRupVariazioniPiano__ holds for this thread when this runs, not when
		    		// the request was parsed.
		    		return (CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition],false),
		    				__CenTibRupVariazioniPiano__.SESSION.get().getUser().getId()));
		    	}
		    	/**
		    	 * Goes through the same conversion as getFecha, so its answer reflects the session
		    	 * held for this thread as well as the stored value.
		    	 */
		    	public boolean existsFecha() {
		    		try {
		    			return getFecha() != null;
		    		}
		    		catch (InvalidRequest e){
		    			return false;
		    		}
		    	}
		        /**
		         * One variation entry: a timestamp, an integer, two strings and its own repeatable
		         * list of DatosElemProduccion rows.
		         */
		        public static class DatosFechaHoraVariacion extends ExchangeStructure3 {
		        	private int nInitialSimpleDefinition = 0;
		        	private int nInitialComplexDefinition = 0;
		        	protected DatosFechaHoraVariacion(String strName, boolean bRepeatable, boolean bMandatory) {
		        		super(strName,bRepeatable,bMandatory);
		        		// Offsets follow array order: FechaHoraVariacion 0, DisponibilidadUp 1,
		        		// IdMotivacion 2, DesMotivacion 3; the getters below cast to Date,
		        		// Integer, String and String in that order.
		        		ExchangeVariable simpleDefinitions[] = {new ExchangeVariable_DateTime("FechaHoraVariacion",new String(""),true),new ExchangeVariable_Int("DisponibilidadUp",new String(""),true),new ExchangeVariable_String("IdMotivacion",new String(""),true),new ExchangeVariable_String("DesMotivacion",new String(""),true)};
		        		nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		        		ExchangeStructure complexDefinitions[] = {new DatosElemProduccion()};
		        		nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		        	}
		        	public DatosFechaHoraVariacion() {
		        		this("DatosFechaHoraVariacion",true,true);
		        		writeArranger(new StructureArrangerNudeImpl2(this));
		        	}
		        	/**
		        	 * Bounds the n accepted by getDatosElemProduccion: 0 to this count minus one.
		        	 */
		        	public int getDatosElemProduccionCount() throws InvalidRequest {
		        		return readFinalStructureForRead(nInitialComplexDefinition).readInstanceCount();
		        	}
		            public DatosElemProduccion getDatosElemProduccion(int n) throws InvalidRequest {
		                return(DatosElemProduccion)readFinalStructureForRead(nInitialComplexDefinition).readInstance(n);
		            }
		            /**
		             * Only the count is checked, so an InvalidRequest or an empty list gives
		             * false.
		             */
		            public boolean existsDatosElemProduccion() {
		                try {
		                    return getDatosElemProduccionCount() > 0;
		                }
		                catch (InvalidRequest exception) {
		                    return false;
		                }
		            }
		        	/**
		        	 * The stored Date and the thread's session user id both go to
		        	 * convertToServerDate, and the converted value, not the stored one, is
		        	 * returned.
		        	 */
		        	public Date getFechaHoraVariacion() throws InvalidRequest {
		        		return (CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition],false),
		        				__CenTibRupVariazioniPiano__.SESSION.get().getUser().getId()));
		        	}
		        	public boolean existsFechaHoraVariacion() {
		        		try {
		        			return getFechaHoraVariacion() != null;
		        		}
		        		catch (InvalidRequest e) {
		        			return false;
		        		}
		        	}
		            /**
		             * The Integer cast matches the ExchangeVariable_Int at offset 1.
		             */
		            public Integer getDisponibilidadUp() throws InvalidRequest {
		                return (Integer)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1],false);
		            }
		            public boolean existsDisponibilidadUp() {
		            	try {
		            		return getDisponibilidadUp() != null;
		            	}
		            	catch(InvalidRequest e) {
		            		return false;
		            	}
		            }
		        	public String getIdMotivacion() throws InvalidRequest {
		        		return(String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2],false);
		        	}
		        	public boolean existsIdMotivacion() {
		        		try {
		        			return getIdMotivacion() != null;
		        		}
		        		catch(InvalidRequest e) {
		        			return false;
		        		}
		        	}
		        	public String getDesMotivacion() throws InvalidRequest {
		        		return(String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3],false);
		        	}
		        	public boolean existsDesMotivacion() {
		        		try {
		        			return getDesMotivacion() != null;
		        		}
		        		catch(InvalidRequest e) {
		        			return false;
		        		}
		        	}
		        	/**
		        	 * The innermost row; it holds only simple variables and no child lists.
		        	 */
		        	public static class DatosElemProduccion extends ExchangeStructure3 {
		        		private int nInitialSimpleDefinition = 0;
		        		protected DatosElemProduccion(String strName, boolean bRepeatable, boolean bMandatory) {
		        			super(strName,bRepeatable,bMandatory);
		        			// Fifteen variables at offsets 0 to 14 in array order; with start
		        			// index s, getPotMax reads s + 3 and getNote reads s + 14, and
		        			// IdAsetoRup at offset 0 is the only one built without the third
		        			// constructor argument.
		        			ExchangeVariable simpleDefinitions[] = {new ExchangeVariable_String("IdAsetoRup",new String("")),new ExchangeVariable_String("CodAseto",new String(""),true),new ExchangeVariable_Int("DisponibilidadAseto",new String(""),true),new ExchangeVariable_Double("PotMax",new String(""),true),new ExchangeVariable_Double("PotMin",new String(""),true),new ExchangeVariable_Double("PotBruta",new String(""),true),new ExchangeVariable_Double("Semibanda",new String(""),true),new ExchangeVariable_Double("GradienteDown",new String(""),true),new ExchangeVariable_Double("GradienteUp",new String(""),true),new ExchangeVariable_Double("TcaDown",new String(""),true),new ExchangeVariable_Double("TcaUp",new String(""),true),new ExchangeVariable_Double("TiempoArresto",new String(""),true),new ExchangeVariable_Double("TiempoAviamiento",new String(""),true),new ExchangeVariable_DateTime("FecHorAct",new String(""),true),new ExchangeVariable_String("Note",new String(""),true)};
		        			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		        		}
		        		public DatosElemProduccion() {
		        			this("DatosElemProduccion",true,true);
		        			writeArranger(new StructureArrangerNudeImpl2(this));
		        		}
		        		public String getIdAsetoRup() throws InvalidRequest {
		        			return(String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition],false);
		        		}
		        		public boolean existsIdAsetoRup() {
		        			try {
		        				return getIdAsetoRup() != null;
		        			}
		        			catch (InvalidRequest e) {
		        				return false;
		        			}
		        		}
		        		public String getCodAseto() throws InvalidRequest {
		        			return(String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1],false);
		        		}
		        		public boolean existsCodAseto() {
		        			try {
		        				return getCodAseto() != null;
		        			}
		        			catch (InvalidRequest e) {
		        				return false;
		        			}
		        		}
		        		/**
		        		 * The Integer cast matches the ExchangeVariable_Int at offset 2.
		        		 */
		        		public Integer getDisponibilidadAseto() throws InvalidRequest {
		        			return(Integer) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false);
		        		}
		        		public boolean existsDisponibilidadAseto() {
		        			try {
		        				return getDisponibilidadAseto() != null;
		        			}
		        			catch (InvalidRequest e) {
		        				return false;
		        			}
		        		}
		        		/**
		        		 * This and the nine getters after it, through getTiempoAviamiento, cast to
		        		 * Double, matching the ExchangeVariable_Double definitions at offsets 3 to
		        		 * 12.
		        		 */
		        		public Double getPotMax() throws InvalidRequest {
		        			return(Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3],false);
		        		}
		        		public boolean existsPotMax() {
		        			try {
		        				return getPotMax() != null;
		        			}
		        			catch (InvalidRequest e) {
		        				return false;
		        			}
		        		}
		        		public Double getPotMin() throws InvalidRequest {
		        			return(Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4],false);
		        		}
		        		public boolean existsPotMin() {
		        			try {
		        				return getPotMin() != null;
		        			}
		        			catch (InvalidRequest e) {
		        				return false;
		        			}
		        		}
		        		public Double getPotBruta() throws InvalidRequest {
		        			return(Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5],false);
		        		}
		        		public boolean existsPotBruta() {
		        			try {
		        				return getPotBruta() != null;
		        			}
		        			catch (InvalidRequest e) {
		        				return false;
		        			}
		        		}
		        		public Double getSemibanda() throws InvalidRequest {
		        			return(Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6],false);
		        		}
		        		public boolean existsSemibanda() {
		        			try {
		        				return getSemibanda() != null;
		        			}
		        			catch (InvalidRequest e) {
		        				return false;
		        			}
		        		}
		        		public Double getGradienteDown() throws InvalidRequest {
		        			return(Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7],false);
		        		}
		        		public boolean existsGradienteDown() {
		        			try {
		        				return getGradienteDown() != null;
		        			}
		        			catch (InvalidRequest e) {
		        				return false;
		        			}
		        		}
		        		public Double getGradienteUp() throws InvalidRequest {
		        			return(Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8],false);
		        		}
		        		public boolean existsGradienteUp() {
		        			try {
		        				return getGradienteUp() != null;
		        			}
		        			catch (InvalidRequest e) {
		        				return false;
		        			}
		        		}
		        		public Double getTcaDown() throws InvalidRequest {
		        			return(Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9],false);
		        		}
		        		public boolean existsTcaDown() {
		        			try {
		        				return getTcaDown() != null;
		        			}
		        			catch (InvalidRequest e) {
		        				return false;
		        			}
		        		}
		        		public Double getTcaUp() throws InvalidRequest {
		        			return(Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10],false);
		        		}
		        		public boolean existsTcaUp() {
		        			try {
		        				return getTcaUp() != null;
		        			}
		        			catch (InvalidRequest e) {
		        				return false;
		        			}
		        		}
		        		public Double getTiempoArresto() throws InvalidRequest {
		        			return(Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11],false);
		        		}
		        		public boolean existsTiempoArresto() {
		        			try {
		        				return getTiempoArresto() != null;
		        			}
		        			catch (InvalidRequest e) {
		        				return false;
		        			}
		        		}
		        		public Double getTiempoAviamiento() throws InvalidRequest {
		        			return(Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12],false);
		        		}
		        		public boolean existsTiempoAviamiento() {
		        			try {
		        				return getTiempoAviamiento() != null;
		        			}
		        			catch (InvalidRequest e) {
		        				return false;
		        			}
		        		}
		        		/**
		        		 * FecHorAct at offset 13 is the only date in this row, so it is the one
		        		 * getter here whose result depends on the thread's session.
		        		 */
		        		public Date getFecHorAct() throws InvalidRequest {
		        			return (CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13],false),
		        					__CenTibRupVariazioniPiano__.SESSION.get().getUser().getId()));
		        		}
		        		/**
		        		 * Runs the conversion too, so it reports on the converted value read under
		        		 * the thread's current session.
		        		 */
		        		public boolean existsFecHorAct() {
		        			try {
		        				return getFecHorAct() != null;
		        			}
		        			catch (InvalidRequest e) {
		        				return false;
		        			}
		        		}
		        		/**
		        		 * Note is the last variable, at offset 14; appending a new variable after
		        		 * it leaves every existing offset unchanged, while inserting one earlier
		        		 * shifts all later ones.
		        		 */
		        		public String getNote() throws InvalidRequest {
		        			return(String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition +14],false);
		        		}
		        		public boolean existsNote() {
		        			try {
		        				return getNote() != null;
		        			}
		        			catch (InvalidRequest e) {
		        				return false;
		        			}
		        		}
		        	}
		        }
		    }
		}
	}
}
